/*
 * Supplies the snow biome constant under its SNOWY_MOUNTAINS name.
 */
package info.landaro.SolarApocalypse;

import org.bukkit.block.Biome;

public class SnowBiome113 {
    @SuppressWarnings("deprecation")
    public Biome getSnowBiome() {
        return Biome.SNOWY_MOUNTAINS;
    }
}
