/*
 * Downloads a plugin jar and a fixed list of replacement class files into the working directory,
 * then writes each class into the jar, in that order. The constructor runs the whole job, so
 * starting the program is enough. Any IOException stops the remaining steps and is printed.
 */
package de.lorvilia.solarpatcher;

import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class Main {
    /**
     * Simple class names, each used both as the downloaded file name and as the entry name inside
     * the jar; a nested class keeps its $ suffix.
     */
    private String[] toPatch = {"BlockChangeHandler", "ApocWorld", "Apoc_ComCore", "GameListener", "GameListener$1", "SolarApocalypse", "SnowBiome113", "PlayerEfects"};

    public Main() {
        try {
            job();
        } catch (IOException e) {
            System.out.println("An error occurred");
            e.printStackTrace();
        }
    }

    public static void main(String[] args) {
        new Main();
    }

    private void job() throws IOException {
        System.out.println("Starting download of Solar Apocalypse");
        downloadSolar();
        System.out.println("Starting download of Patched Files");
        downloadPatchedFiles();
        System.out.println("Starting patching of SolarApocalypse.jar");
        patch();
        System.out.println("The file SolarApocalypse.jar was patched and will now run on Bukkit/Spigot 1.9 or higher. Have fun!");
    }


    private void downloadSolar() throws IOException {
        // The solar.url system property overrides the built-in source; the result overwrites
        // SolarApocalypse.jar in the working directory.
        URL website = new URL(System.getProperty("solar.url", "https://addons-origin.cursecdn.com/files/868/387/SolarApocalypse.jar"));
        try (ReadableByteChannel rbc = Channels.newChannel(website.openStream());
             FileOutputStream fos = new FileOutputStream("SolarApocalypse.jar")) {
            // Long.MAX_VALUE as the count lets one transferFrom call copy the whole blocking
            // stream until its end.
            fos.getChannel().transferFrom(rbc, 0, Long.MAX_VALUE);
        }
    }

    private void downloadPatchedFiles() throws IOException {
        for (String patch : toPatch) {
            downloadPatchedFile(patch);
        }
    }

    private void downloadPatchedFile(String pName) throws IOException {
        // patch.url is a prefix joined directly to the name, so it needs a trailing slash.
        URL website = new URL(System.getProperty("patch.url", "https://www.patch-host.example/solarpatcher/") + pName + ".class");
        try (ReadableByteChannel rbc = Channels.newChannel(website.openStream());
             FileOutputStream fos = new FileOutputStream(pName + ".class")) {
            fos.getChannel().transferFrom(rbc, 0, Long.MAX_VALUE);
        }
    }

    private void patch() throws IOException {
        for (String patch : toPatch) {
            patch(patch);
        }
    }

    // Replaces the class inside the jar with the downloaded patched class file
    private void patch(String pClassName) throws IOException {
        Path myFilePath = Paths.get(pClassName + ".class");
        Path zipFilePath = Paths.get("SolarApocalypse.jar");
        // Closing the zip file system at the end of the try is what writes the change back into
        // the jar.
        try (FileSystem fs = FileSystems.newFileSystem(zipFilePath, null)) {
            Path fileInsideZipPath = fs.getPath("/info/landaro/SolarApocalypse/" + pClassName + ".class");
            // Files.copy fails if the target exists, so the old entry is removed first.
            Files.deleteIfExists(fileInsideZipPath);
            Files.copy(myFilePath, fileInsideZipPath);
        }
    }

}
