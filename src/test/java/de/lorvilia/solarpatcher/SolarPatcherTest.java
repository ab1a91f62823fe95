package de.lorvilia.solarpatcher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.FileOutputStream;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.bukkit.plugin.java.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SolarPatcherTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void joiningPlayerGetsTheNotice() throws Exception {
        List<String> messages = new ArrayList<>();
        // Server loads plugin.yml, creates the main class and calls onEnable; messages::add stands
        // in as the Player.
        new Server().join(messages::add);
        assertEquals(1, messages.size());
        assertTrue(messages.get(0).contains("This is just a patcher"));
    }

    @Test
    public void patchesTheEightClassesInTheJar() throws Exception {
        Path host = folder.getRoot().toPath();
        Path work = folder.newFolder().toPath();
        // GameListener$1 is an inner class; each patch file holds just its own name as bytes.
        String[] names = "BlockChangeHandler ApocWorld Apoc_ComCore GameListener GameListener$1 SolarApocalypse SnowBiome113 PlayerEfects".split(" ");
        try (ZipOutputStream jar = new ZipOutputStream(new FileOutputStream(host + "/SolarApocalypse.jar"))) {
            for (String name : names) {
                // Jar entries are left empty, so matching bytes later prove Main replaced each
                // one.
                jar.putNextEntry(new ZipEntry("info/landaro/SolarApocalypse/" + name + ".class"));
                Files.write(host.resolve(name + ".class"), name.getBytes());
            }
        }
        // Main runs in its own JVM with work as directory, so its jar lands there.
        new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Dsolar.url=" + host.toUri() + "SolarApocalypse.jar",
                "-Dpatch.url=" + host.toUri(), "-cp", System.getProperty("java.class.path"), Main.class.getName())
                .directory(work.toFile()).inheritIO().start().waitFor();
        try (FileSystem fs = FileSystems.newFileSystem(work.resolve("SolarApocalypse.jar"), null)) {
            for (String name : names) {
                assertArrayEquals(name.getBytes(), Files.readAllBytes(fs.getPath("info/landaro/SolarApocalypse/" + name + ".class")));
            }
        }
    }
}
