/*
 * Prepares an Android library project for JVM tests in two phases. main first fills the static
 * base and build paths, which every later path lookup reads. It then unpacks each listed AAR,
 * sends its classes to the main or test output, and collects aapt2-compiled resource zips and
 * manifest packages from the main, non-support AARs. Unless resources are skipped, linkResources
 * turns the committed R.java files into stable ids and expected values. It then links everything
 * with aapt2, checks the resulting R.txt against those values, and copies only the libraries'
 * generated R sources.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step run by Maven (exec-maven-plugin) before compiling: puts each AAR's classes on the
 * class path, links src/main/res with aapt2 under the ids of the committed R.java files, checks the
 * linked table against them and writes Robolectric's test_config.properties.
 * Usage: java tools/AndroidBuild.java BASEDIR BUILDDIR SKIP_RES
 */
public class AndroidBuild {

    /**
     * Prefixes every stable-id line, so ids from both committed R files are declared under this
     * package, and it is Robolectric's custom package.
     */
    static final String PACKAGE = "com.obnovia.yhservice";
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * Paths relative to base; a type/name present in both files keeps the later file's value in
     * the stable and expected maps.
     */
    static final String[] COMMITTED_R = {
            "src/main/java/com/obnovia/yhservice/R.java",
            "src/main/java/com/obnovia/easypermission/R.java"};

    static Path base;
    static Path build;

    public static void main(String[] args) throws Exception {
        base = Path.of(args[0]);
        build = Path.of(args[1]);
        boolean skipRes = Boolean.parseBoolean(args[2]);
        // readList gives an empty list when the file is absent, and then every AAR goes to
        // test-classes and no library resources are linked.
        List<String> mainAars = readList(build.resolve("aars.txt"));
        List<String> linkedRes = new ArrayList<>();
        List<String> packages = new ArrayList<>();
        // Only AARs named in aars-test.txt are visited, so a main AAR must also appear there to be
        // unpacked at all.
        for (String aar : readList(build.resolve("aars-test.txt"))) {
            Path dir = unpackAar(Path.of(aar));
            boolean main = mainAars.contains(aar);
            unzip(dir.resolve("classes.jar"), build.resolve(main ? "classes" : "test-classes"));
            // the support library is only there for Glide's class look-ups; androidx holds the res
            boolean linkRes = main && !aar.contains("/com/android/support/") && !aar.contains("/android/arch/");
            // A zip that already exists is reused without recompiling, so only the first run for a
            // given AAR name pays for aapt2 compile.
            if (linkRes && Files.isDirectory(dir.resolve("res")) && hasFiles(dir.resolve("res"))) {
                Path zip = build.resolve("aar-res").resolve(dir.getFileName() + ".zip");
                if (!Files.exists(zip)) {
                    Files.createDirectories(zip.getParent());
                    run("aapt2", "compile", "--dir", dir.resolve("res").toString(), "-o", zip.toString());
                }
                linkedRes.add(zip.toString());
            }
            Path rTxt = dir.resolve("R.txt");
            // An AAR with an empty or missing R.txt has no package added, so aapt2 generates no R
            // class for it through --extra-packages.
            if (linkRes && Files.exists(rTxt) && Files.size(rTxt) > 0) {
                packages.add(manifestPackage(dir.resolve("AndroidManifest.xml")));
            }
        }
        // The class extraction above still runs when resources are skipped; only compiling the app
        // resources and linking are left out.
        if (skipRes) {
            return;
        }
        linkResources(linkedRes, packages);
    }

    static void linkResources(List<String> libraryRes, List<String> packages) throws Exception {
        Path out = build.resolve("android");
        Files.createDirectories(out);
        Path appZip = out.resolve("app-res.zip");
        // The app resources are recompiled on every run, unlike the cached library zips.
        Files.deleteIfExists(appZip);
        run("aapt2", "compile", "--dir", base.resolve("src/main/res").toString(), "-o", appZip.toString());

        Map<String, Long> expected = new LinkedHashMap<>();
        Map<String, String> stable = new TreeMap<>();
        Map<String, String> names = resourceNames();
        for (String file : COMMITTED_R) {
            readCommittedR(Files.readString(base.resolve(file)), expected, stable, names);
        }
        Path ids = out.resolve("stable-ids.txt");
        StringBuilder idText = new StringBuilder();
        // One line per resource, e.g. "com.obnovia.yhservice:drawable/icon = 0x7f080001", which
        // --stable-ids makes aapt2 assign instead of fresh ids.
        stable.forEach((name, id) -> idText.append(PACKAGE).append(':').append(name).append(" = ").append(id).append('\n'));
        Files.writeString(ids, idText);

        Path javaOut = out.resolve("r-java");
        deleteTree(javaOut);
        Files.createDirectories(javaOut);
        List<String> cmd = new ArrayList<>(List.of("aapt2", "link", "-o", out.resolve("resources.ap_").toString(),
                "-I", FRAMEWORK, "--manifest", base.resolve("src/main/AndroidManifest.xml").toString(),
                "--auto-add-overlay", "--java", javaOut.toString(), "--stable-ids", ids.toString(),
                "--output-text-symbols", out.resolve("R.txt").toString()));
        if (!packages.isEmpty()) {
            cmd.add("--extra-packages");
            cmd.add(String.join(":", packages));
        }
        if (Files.isDirectory(base.resolve("src/main/assets"))) {
            cmd.add("-A");
            cmd.add(base.resolve("src/main/assets").toString());
        }
        // The app zip is added after all library zips, so where names clash aapt2's overlay rule
        // lets the app's resource win.
        for (String zip : libraryRes) {
            cmd.add("-R");
            cmd.add(zip);
        }
        cmd.add("-R");
        cmd.add(appZip.toString());
        run(cmd.toArray(new String[0]));

        // A mismatch throws here, before the generated sources below are deleted and rewritten.
        checkTable(Files.readAllLines(out.resolve("R.txt")), expected);

        // the libraries' R classes are compiled; the app keeps its committed R
        Path gen = build.resolve("generated-sources/r");
        deleteTree(gen);
        try (Stream<Path> files = Files.walk(javaOut)) {
            for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                String rel = javaOut.relativize(f).toString();
                if (rel.startsWith("com/obnovia/")) {
                    continue;
                }
                Path dest = gen.resolve(rel);
                Files.createDirectories(dest.getParent());
                Files.copy(f, dest, StandardCopyOption.REPLACE_EXISTING);
            }
        }

        // Robolectric looks up this file at com/android/tools on the test class path; the source
        // manifest is given as the merged one.
        Path config = build.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + out.resolve("resources.ap_") + "\n"
                + "android_custom_package=" + PACKAGE + "\n");
    }

    /** Maps each R field name (dots become underscores) to the resource name that res/ gives it. */
    static Map<String, String> resourceNames() throws IOException {
        Map<String, String> names = new TreeMap<>();
        // Captures the name attribute of any element that has one, e.g. <style name="Theme.App">
        // maps Theme_App to Theme.App; item names inside a style are captured too.
        Pattern name = Pattern.compile("<(\\w[\\w-]*)\\s[^>]*?name=\"([^\"]+)\"");
        try (Stream<Path> files = Files.walk(base.resolve("src/main/res"))) {
            for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                String dir = f.getParent().getFileName().toString();
                if (dir.startsWith("values")) {
                    Matcher m = name.matcher(Files.readString(f));
                    while (m.find()) {
                        // Only files in values* folders are scanned; when two names share an
                        // underscored form, the last file walked wins.
                        names.put(m.group(2).replace('.', '_'), m.group(2));
                    }
                }
            }
        }
        return names;
    }

    static void readCommittedR(String source, Map<String, Long> expected, Map<String, String> stable,
                               Map<String, String> names) {
        // These patterns expect one declaration per line, as committed R files are laid out; the
        // int pattern cannot match int[] lines.
        Pattern type = Pattern.compile("static final class (\\w+)");
        Pattern field = Pattern.compile("public static final int (\\w+) = (-?\\d+);");
        Pattern array = Pattern.compile("public static final int\\[\\] (\\w+) = \\{([^}]*)\\};");
        String current = null;
        for (String line : source.split("\n")) {
            Matcher t = type.matcher(line);
            if (t.find()) {
                current = t.group(1);
            }
            Matcher f = field.matcher(line);
            if (f.find() && current != null) {
                // Values are read as decimal, e.g. 2131034112 is written to the stable ids as
                // 0x7f050000.
                long value = Long.parseLong(f.group(2));
                expected.put(current + " " + f.group(1), value);
                // Styleable index fields are still checked against R.txt but are not resources, so
                // they get no stable id.
                if (!current.equals("styleable")) {
                    // Restores dotted resource names from the R field names, and falls back to the
                    // field name itself.
                    String resName = names.getOrDefault(f.group(1), f.group(1));
                    stable.put(current + "/" + resName, String.format("0x%08x", value));
                }
            }
            Matcher a = array.matcher(line);
            if (a.find()) {
                // Hashes the element text with whitespace removed; checkTable hashes decimal
                // values joined by commas, so the two agree only when the committed array is
                // written in decimal.
                expected.put("styleable[] " + a.group(1), (long) a.group(2).replaceAll("\\s", "").hashCode());
            }
        }
    }

    /** Fails the build when the linked table gives any committed R field another value. */
    static void checkTable(List<String> rTxt, Map<String, Long> expected) {
        Map<String, Long> linked = new TreeMap<>();
        for (String line : rTxt) {
            // R.txt lines are "int drawable icon 0x7f080001" or "int[] styleable Name {
            // 0x7f010001, 0x7f010002 }"; the limit of 4 keeps the whole brace list in p[3].
            String[] p = line.split(" ", 4);
            if (p[0].equals("int[]")) {
                StringBuilder values = new StringBuilder();
                // The list above becomes "2130771969,2130771970" before hashing; an empty list
                // gives "" and hash 0.
                for (String v : p[3].replaceAll("[{}\\s]", "").split(",")) {
                    if (!v.isEmpty()) {
                        values.append(values.length() > 0 ? "," : "").append(Long.decode(v));
                    }
                }
                linked.put("styleable[] " + p[2], (long) values.toString().hashCode());
            } else {
                linked.put(p[1] + " " + p[2], Long.decode(p[3]));
            }
        }
        List<String> wrong = new ArrayList<>();
        // Only committed entries are checked, so resources that exist only in the linked table
        // pass silently.
        expected.forEach((key, value) -> {
            Long got = linked.get(key);
            if (!value.equals(got)) {
                wrong.add(key + (got == null ? " is missing" : " differs"));
            }
        });
        if (!wrong.isEmpty()) {
            wrong.forEach(w -> System.err.println("R.java mismatch: " + w));
            throw new IllegalStateException(wrong.size() + " entries of R.java differ from the linked resources");
        }
    }

    static Path unpackAar(Path aar) throws IOException {
        // The unpacked folder is kept between runs and reused, so each AAR is extracted only once
        // per build directory.
        String name = aar.getFileName().toString().replace(".aar", "");
        Path dir = build.resolve("aar").resolve(name);
        if (!Files.exists(dir)) {
            unzip(aar, dir);
        }
        return dir;
    }

    static void unzip(Path zip, Path dest) throws IOException {
        if (!Files.exists(zip)) {
            return;
        }
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Directory entries and META-INF files are skipped; the parent folders are created
                // per file instead.
                Path target = dest.resolve(e.getName()).normalize();
                if (e.isDirectory() || e.getName().startsWith("META-INF/")) {
                    continue;
                }
                Files.createDirectories(target.getParent());
                // Copies only the current entry, because the zip stream reports end of input at
                // each entry's end.
                Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static String manifestPackage(Path manifest) throws IOException {
        // Takes the first package attribute in the manifest text.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        if (!m.find()) {
            throw new IllegalStateException("no package in " + manifest);
        }
        return m.group(1);
    }

    static boolean hasFiles(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) {
            return s.anyMatch(Files::isRegularFile);
        }
    }

    static List<String> readList(Path file) throws IOException {
        List<String> list = new ArrayList<>();
        if (Files.exists(file)) {
            // Entries are separated by the platform path separator, ':' on Unix; the trim drops a
            // trailing newline, and empty pieces are skipped.
            for (String p : Files.readString(file).trim().split(java.io.File.pathSeparator)) {
                if (!p.isEmpty()) {
                    list.add(p);
                }
            }
        }
        return list;
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) {
            return;
        }
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order puts each child before its parent, so every directory is already empty
            // when it is deleted.
            for (Path p : (Iterable<Path>) s.sorted((a, b) -> b.compareTo(a))::iterator) {
                Files.delete(p);
            }
        }
    }

    static void run(String... cmd) throws IOException, InterruptedException {
        // Stderr is merged and fully read before waitFor, so a chatty tool cannot block on a full
        // pipe; output is shown only on failure, with the command cut to 300 characters.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String output;
        try (InputStream in = p.getInputStream()) {
            output = new String(in.readAllBytes());
        }
        if (p.waitFor() != 0) {
            System.err.println(output);
            throw new IllegalStateException("failed: " + String.join(" ", cmd).substring(0, Math.min(300, String.join(" ", cmd).length())));
        }
    }
}
