// Stand-in of Forge, not Forge: a plain replacement that lets buddymod build and run here.
package net.minecraftforge.fml.loading;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

public enum FMLPaths {
    CONFIGDIR("config");

    private static Path gameDir = Path.of(".");
    private final String folder;

    FMLPaths(String folder) { this.folder = folder; }

    public static void setGameDir(Path dir) { gameDir = dir; }

    /** The folder under the game directory, made if missing. */
    public Path get() {
        Path path = gameDir.resolve(folder);
        try {
            return Files.createDirectories(path);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
