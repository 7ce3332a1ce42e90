/*
 * Copies the compiled classes out of each AAR in one folder into a single plain class folder for
 * the build. Each entry keeps its path, taken relative to the output folder. Each archive's inner
 * classes.jar is read as a zip nested inside the AAR, so nothing is unpacked to disk first.
 */
import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/** Build step: unpacks the classes.jar of every AAR in args[0] into the class folder args[1]. */
public class UnpackAars {
    public static void main(String[] args) throws IOException {
        Path out = Paths.get(args[1]);
        try (DirectoryStream<Path> aars = Files.newDirectoryStream(Paths.get(args[0]), "*.aar")) {
            for (Path aar : aars) {
                try (ZipFile zip = new ZipFile(aar.toFile())) {
                    ZipEntry classes = zip.getEntry("classes.jar");
                    if (classes == null) {
                        continue;
                    }
                    try (ZipInputStream jar = new ZipInputStream(zip.getInputStream(classes))) {
                        for (ZipEntry e = jar.getNextEntry(); e != null; e = jar.getNextEntry()) {
                            // Directories are made by createDirectories below, and the jar's own
                            // META-INF files are kept out of the class folder.
                            if (e.isDirectory() || e.getName().startsWith("META-INF/")) {
                                continue;
                            }
                            Path target = out.resolve(e.getName());
                            Files.createDirectories(target.getParent());
                            // The copy reads only the current entry's bytes, because the stream
                            // ends at each entry's end. A file already at that path, even one from
                            // another AAR, is overwritten.
                            Files.copy(jar, target, StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                }
            }
        }
    }
}
