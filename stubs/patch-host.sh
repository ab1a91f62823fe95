#!/bin/sh
# Stand-in for the two hosts in Main: serves a jar and the patched classes on 127.0.0.1:$1.
set -e
dir=$(mktemp -d)
mkdir -p $dir/info/landaro/SolarApocalypse
cp target/classes/info/landaro/SolarApocalypse/SnowBiome113.class $dir
cd $dir
for name in BlockChangeHandler ApocWorld Apoc_ComCore GameListener 'GameListener$1' SolarApocalypse SnowBiome113 PlayerEfects; do
    touch "info/landaro/SolarApocalypse/$name.class"
    [ -f "$name.class" ] || echo "patches $name" > "$name.class"
done
jar cf SolarApocalypse.jar info
exec python3 -m http.server -b 127.0.0.1 "$1"
