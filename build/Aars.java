/*
 * Builds one aapt command while walking the AAR list: the app's manifest, the framework APK from
 * the second argument and src/main/res come first, then one -S per AAR that has res, in aars.txt
 * order. The same loop fills target/classes from the jars and collects manifest packages, so aapt
 * can only run after it. The generated R sources go to target/generated-sources/r and the packaged
 * resources to target/resources.ap_. The properties file then points at that same absolute APK
 * path, so it is written last.
 */
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Build step (generate-sources): Maven puts no AAR on a class path, so this unpacks every AAR that
 * target/aars.txt lists, expands its classes.jar and libs/*.jar into target/classes, and runs
 * Debian's aapt over the app's res and each AAR's res to make R for the app and every library
 * package. It also writes Robolectric's test_config.properties.
 * Usage: java build/Aars.java TARGET_DIR FRAMEWORK_RES_APK
 */
public class Aars {
    /**
     * args[0] is the Maven target directory and args[1] the framework resource APK given to aapt
     * -I; with fewer than two arguments this throws ArrayIndexOutOfBoundsException.
     */
    public static void main(String[] args) throws Exception {
        Path target = Path.of(args[0]);
        Path classes = Files.createDirectories(target.resolve("classes"));
        Path unpacked = target.resolve("aars");
        List<String> command = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", "src/main/AndroidManifest.xml", "-I", args[1],
                "-S", "src/main/res"));
        List<String> packages = new ArrayList<>();
        Pattern packageAttribute = Pattern.compile("package=\"([^\"]+)\"");
        // The file is trimmed and then split on the platform path separator, e.g.
        // "/m2/a.aar:/m2/b.aar" on Unix; an empty file yields one empty string, which the next
        // line skips.
        for (String aar : Files.readString(target.resolve("aars.txt")).trim().split(File.pathSeparator)) {
            if (aar.isEmpty()) continue;
            // Each AAR unpacks into a directory named after its file name only, e.g. /m2/x/lib.aar
            // into target/aars/lib.aar.
            Path dir = unpacked.resolve(Path.of(aar).getFileName().toString());
            unzip(Path.of(aar), dir);
            // A later jar overwrites same-named class files from an earlier one, because unzip
            // replaces existing files.
            if (Files.exists(dir.resolve("classes.jar"))) unzip(dir.resolve("classes.jar"), classes);
            if (Files.isDirectory(dir.resolve("libs"))) {
                try (var libs = Files.list(dir.resolve("libs"))) {
                    for (Path lib : (Iterable<Path>) libs::iterator) {
                        if (lib.toString().endsWith(".jar")) unzip(lib, classes);
                    }
                }
            }
            // AndroidManifest.xml must exist in every AAR, or readString throws; only the first
            // package="..." match is taken, and a package already listed is not added twice.
            Matcher m = packageAttribute.matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
            if (m.find() && !packages.contains(m.group(1))) packages.add(m.group(1));
            if (Files.isDirectory(dir.resolve("res"))) {
                command.add("-S");
                command.add(dir.resolve("res").toString());
            }
        }
        Path rDir = Files.createDirectories(target.resolve("generated-sources/r"));
        Path apk = target.resolve("resources.ap_").toAbsolutePath();
        // aapt takes the extra packages as one colon-joined argument, e.g.
        // "androidx.core:androidx.appcompat", and writes an R class for each; with no AARs this
        // argument is an empty string.
        command.addAll(List.of("--extra-packages", String.join(":", packages), "-J", rDir.toString(),
                "-F", apk.toString()));
        // inheritIO sends aapt's output to the build log; a non-zero exit stops the build here,
        // before the test config is written.
        Process aapt = new ProcessBuilder(command).inheritIO().start();
        if (aapt.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // Robolectric reads com/android/tools/test_config.properties from the test class path,
        // which is why the file goes under this package path.
        Path config = Files.createDirectories(target.resolve("generated-test-resources/com/android/tools"));
        Files.writeString(config.resolve("test_config.properties"),
                "android_resource_apk=" + apk + "\n"
                        + "android_merged_manifest=" + Path.of("src/main/AndroidManifest.xml").toAbsolutePath() + "\n"
                        + "android_custom_package=com.obrelin.startplustvshow\n");
    }

    /**
     * Extracts every file entry of zip under into, leaving out directory entries and anything
     * under META-INF/; files that already exist are overwritten.
     */
    private static void unzip(Path zip, Path into) throws IOException {
        try (ZipFile file = new ZipFile(zip.toFile())) {
            for (ZipEntry entry : file.stream().toList()) {
                if (entry.isDirectory() || entry.getName().startsWith("META-INF/")) continue;
                Path out = into.resolve(entry.getName());
                // Parent directories are created per file because directory entries are skipped
                // and need not come first in the archive.
                Files.createDirectories(out.getParent());
                try (InputStream in = file.getInputStream(entry)) {
                    Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }
}
