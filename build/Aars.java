/*
 * Turns the AARs on a class path into inputs a plain Java build can use. Each AAR is unpacked into
 * WORK_DIR/mode/<n>, where n counts only the .aar entries, and the class files of its classes.jar
 * and libs jars are then unpacked again straight into the class output. Library res folders that
 * hold at least one file are collected, together with the package read from each AAR's manifest.
 * In main mode these go, after the app's own res, to a single aapt run. That run writes R sources
 * under generated-sources/r and resources.ap_ in the parent of WORK_DIR. Every class file passes
 * through a version rewrite on its way out.
 */
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Build step: Maven puts no AAR on a class path. Unzips each AAR of the given class path into its
 * own numbered folder, copies its classes.jar and libs/*.jar contents into the class output, and
 * (for the main AARs) runs aapt over the app's res and every AAR's res, giving R for the app and
 * for each library package, and the resources apk that Robolectric reads.
 *
 * Usage: java build/Aars.java main|test AAR_CLASSPATH CLASSES_DIR WORK_DIR [BASEDIR]
 */
public class Aars {
    /**
     * Takes the first package="..." attribute in the manifest text, allowing spaces around the =;
     * it is a regex over the raw text, not an XML parse.
     */
    private static final Pattern PACKAGE = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"");

    public static void main(String[] args) throws Exception {
        String mode = args[0];
        Path classes = Paths.get(args[2]);
        // Resolving mode under the work folder keeps the main and test runs from unpacking into
        // the same numbered folders.
        Path work = Paths.get(args[3], mode);
        List<Path> resDirs = new ArrayList<>();
        List<String> packages = new ArrayList<>();
        int n = 0;
        // Class path entries that are not .aar files are skipped without advancing n, so the
        // folders are numbered 0, 1, 2 across the AARs only.
        for (String aar : args[1].split(File.pathSeparator)) {
            if (!aar.endsWith(".aar")) {
                continue;
            }
            Path dir = work.resolve(String.valueOf(n++));
            unzip(Paths.get(aar), dir);
            List<Path> jars = new ArrayList<>();
            // classes.jar is listed unconditionally and only checked for existence below, so an
            // AAR without it still contributes its libs jars.
            jars.add(dir.resolve("classes.jar"));
            Path libs = dir.resolve("libs");
            if (Files.isDirectory(libs)) {
                try (java.util.stream.Stream<Path> s = Files.list(libs)) {
                    s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
                }
            }
            for (Path jar : jars) {
                if (Files.exists(jar)) {
                    // Every jar unpacks into the same class output, so a class name that appears
                    // in two jars ends up with the copy from the later one.
                    unzip(jar, classes);
                }
            }
            Path res = dir.resolve("res");
            // A res folder holding only empty subfolders is left out of aapt. A kept folder always
            // adds a -S, even if its manifest yields no package.
            if (Files.isDirectory(res) && hasFiles(res)) {
                resDirs.add(res);
                // A kept res folder requires AndroidManifest.xml in the AAR root; otherwise
                // readAllBytes throws and the build stops.
                Matcher m = PACKAGE.matcher(new String(Files.readAllBytes(dir.resolve("AndroidManifest.xml")), "UTF-8"));
                if (m.find()) {
                    packages.add(m.group(1));
                }
            }
        }
        if (mode.equals("main")) {
            // args[4], the base directory, is read only here, so the test run can omit it. The
            // aapt target is the parent of WORK_DIR, not WORK_DIR itself.
            aapt(Paths.get(args[4]), Paths.get(args[3]).getParent(), resDirs, packages);
        }
    }

    private static void aapt(Path base, Path target, List<Path> resDirs, List<String> packages) throws Exception {
        // With -m, -J writes each R.java into folders named after its package below this
        // directory.
        Path gen = target.resolve("generated-sources/r");
        Files.createDirectories(gen);
        List<String> cmd = new ArrayList<>();
        cmd.add("aapt");
        cmd.add("package");
        cmd.add("-f");
        cmd.add("-m");
        // --auto-add-overlay lets the library res folders add resources that the app's own res
        // does not define, instead of only overriding existing ones.
        cmd.add("--auto-add-overlay");
        cmd.add("-M");
        cmd.add(base.resolve("src/main/AndroidManifest.xml").toString());
        cmd.add("-I");
        cmd.add("/usr/share/android-framework-res/framework-res.apk");
        cmd.add("-J");
        cmd.add(gen.toString());
        cmd.add("-F");
        cmd.add(target.resolve("resources.ap_").toString());
        cmd.add("-S");
        cmd.add(base.resolve("src/main/res").toString());
        for (Path res : resDirs) {
            cmd.add("-S");
            cmd.add(res.toString());
        }
        if (Files.isDirectory(base.resolve("src/main/assets"))) {
            cmd.add("-A");
            cmd.add(base.resolve("src/main/assets").toString());
        }
        // --extra-packages makes aapt emit one more R class per library package, joined with ':'.
        // For example, libraries a.b and c.d give "a.b:c.d".
        if (!packages.isEmpty()) {
            cmd.add("--extra-packages");
            cmd.add(String.join(":", packages));
        }
        // inheritIO sends aapt's messages to the build's console, and a nonzero exit aborts the
        // build with an exception.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }
    }

    private static boolean hasFiles(Path dir) throws IOException {
        try (java.util.stream.Stream<Path> s = Files.walk(dir)) {
            return s.anyMatch(Files::isRegularFile);
        }
    }

    /**
     * Some SDKs (the WeChat one) ship Java 7 classes stripped of their stack maps, which Android
     * does not need but the JVM's verifier refuses; as Java 6 classes the JVM verifies them by type
     * inference instead.
     */
    private static byte[] withoutStackMapsAsJava6(byte[] b) throws IOException {
        // Bytes 6 and 7 of a class file hold its major version, and 51 is Java 7. Decoding as
        // ISO-8859-1 maps each byte to one char, so the attribute name can be searched in the raw
        // bytes. The length check keeps b[7] in range.
        if (b.length > 8 && b[6] == 0 && b[7] == 51 && !new String(b, "ISO-8859-1").contains("StackMapTable")) {
            b[7] = 50;
        }
        return b;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        // Stops at end of stream, where read returns -1.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void unzip(Path zip, Path into) throws IOException {
        try (ZipFile z = new ZipFile(zip.toFile())) {
            Enumeration<? extends ZipEntry> e = z.entries();
            while (e.hasMoreElements()) {
                ZipEntry entry = e.nextElement();
                // Normalizing before the startsWith check drops any entry whose name, through '..'
                // parts, would land outside the target folder.
                Path out = into.resolve(entry.getName()).normalize();
                // META-INF entries are skipped, so the manifests and signature files of the many
                // merged jars don't pile up in the class output.
                if (!out.startsWith(into) || entry.isDirectory() || entry.getName().startsWith("META-INF/")) {
                    continue;
                }
                Files.createDirectories(out.getParent());
                try (InputStream in = z.getInputStream(entry)) {
                    if (entry.getName().endsWith(".class")) {
                        Files.write(out, withoutStackMapsAsJava6(readAll(in)));
                    } else {
                        // REPLACE_EXISTING, like Files.write above, lets a rerun overwrite what an
                        // earlier run left behind.
                        Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
        }
    }
}
