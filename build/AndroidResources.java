import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Android's resource step, done with Debian's aapt (v1, API 29 framework) instead of the Android
 * Gradle plugin. It unpacks the AARs that Maven copied to target/aar, puts their classes on the
 * class path, rewrites their resources into a form aapt v1 reads, links them with src/main/res
 * into target/app.ap_, writes the R classes from the linked symbols and points Robolectric at
 * the result. Run by Maven in generate-sources: java build/AndroidResources.java BASEDIR
 */
public class AndroidResources {
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static final String APP_PACKAGE = "group.radio.point";

    public static void main(String[] args) throws Exception {
        Path base = Path.of(args[0]).toAbsolutePath();
        Path target = base.resolve("target");
        Path work = target.resolve("android");
        deleteTree(work);
        Path classes = Files.createDirectories(target.resolve("classes"));
        Path testClasses = Files.createDirectories(target.resolve("test-classes"));

        List<Path> resDirs = new ArrayList<>();
        Map<String, Path> libraryRTxt = new TreeMap<>();
        Path appRes = work.resolve("app/res");
        copyAppResources(base.resolve("src/main/res"), appRes);
        resDirs.add(appRes);

        for (String scope : List.of("main", "test")) {
            Path dir = target.resolve("aar").resolve(scope);
            if (!Files.isDirectory(dir)) continue;
            for (Path aar : list(dir)) {
                String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
                Path out = work.resolve("aar").resolve(name);
                unzip(aar, out, entry -> true);
                Path into = scope.equals("main") ? classes : testClasses;
                if (Files.exists(out.resolve("classes.jar"))) unzip(out.resolve("classes.jar"), into, AndroidResources::isClass);
                if (Files.isDirectory(out.resolve("libs")))
                    for (Path jar : list(out.resolve("libs"))) unzip(jar, into, AndroidResources::isClass);
                if (!scope.equals("main")) continue;
                String pkg = manifestPackage(out.resolve("AndroidManifest.xml"));
                if (Files.isDirectory(out.resolve("res"))) {
                    Path res = work.resolve("lib").resolve(name).resolve("res");
                    rewriteLibraryResources(out.resolve("res"), res);
                    resDirs.add(res);
                }
                if (Files.exists(out.resolve("R.txt")) && !pkg.equals(APP_PACKAGE))
                    libraryRTxt.put(pkg, out.resolve("R.txt"));
            }
        }

        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", FRAMEWORK,
                "-F", target.resolve("app.ap_").toString(), "-J", work.toString(), "--output-text-symbols", work.toString()));
        for (Path res : resDirs) {
            cmd.add("-S");
            cmd.add(res.toString());
        }
        Process aapt = new ProcessBuilder(cmd).inheritIO().start();
        if (aapt.waitFor() != 0) throw new IllegalStateException("aapt failed: " + String.join(" ", cmd));

        Map<String, Map<String, String>> symbols = readSymbols(work.resolve("R.txt"));
        // aapt v1 has no navigation type: the graphs were linked as xml and keep those ids.
        for (String graph : navigationGraphs(base.resolve("src/main/res/navigation")))
            symbols.computeIfAbsent("navigation", k -> new TreeMap<>()).put(graph, symbols.get("xml").get(graph));
        Path gen = target.resolve("generated-sources/r");
        deleteTree(gen);
        writeR(gen, APP_PACKAGE, symbols);
        for (Map.Entry<String, Path> lib : libraryRTxt.entrySet())
            writeR(gen, lib.getKey(), pick(symbols, readSymbols(lib.getValue())));

        Path config = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_resource_apk=" + target.resolve("app.ap_") + "\n"
                + "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_custom_package=" + APP_PACKAGE + "\n");
    }

    /** src/main/res as it is, but res/navigation goes to res/xml. */
    static void copyAppResources(Path from, Path to) throws IOException {
        try (Stream<Path> files = Files.walk(from)) {
            for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                Path rel = from.relativize(file);
                if (rel.getName(0).toString().equals("navigation")) rel = Path.of("xml").resolve(rel.subpath(1, rel.getNameCount()));
                Files.createDirectories(to.resolve(rel).getParent());
                Files.copy(file, to.resolve(rel), StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static List<String> navigationGraphs(Path dir) throws IOException {
        List<String> names = new ArrayList<>();
        if (Files.isDirectory(dir)) for (Path p : list(dir)) names.add(p.getFileName().toString().replaceFirst("\\.xml$", ""));
        return names;
    }

    static final Pattern QUALIFIED_VERSION = Pattern.compile("-v(\\d+)$");
    static final Pattern MACRO = Pattern.compile("\\s*<macro name=\"([^\"]+)\">([^<]*)</macro>");
    static final Pattern MACRO_USE = Pattern.compile("@macro/(\\w+)");
    static final Pattern STYLEABLE = Pattern.compile("<declare-styleable[^>]*>.*?</declare-styleable>", Pattern.DOTALL);
    static final Pattern STYLEABLE_ATTR = Pattern.compile("\\s*<attr [^>]*?name=\"([^\"]+)\"[^>]*?(/>|>.*?</attr>)", Pattern.DOTALL);

    /** The rewrites aapt v1 against API 29 needs; folders for API 30 and later are left out. */
    static void rewriteLibraryResources(Path from, Path to) throws IOException {
        Map<String, String> macros = new LinkedHashMap<>();
        for (Path dir : list(from))
            if (dir.getFileName().toString().startsWith("values"))
                for (Path file : list(dir)) {
                    Matcher m = MACRO.matcher(Files.readString(file));
                    while (m.find()) macros.put(m.group(1), m.group(2).trim());
                }
        for (Path dir : list(from)) {
            String dirName = dir.getFileName().toString();
            Matcher version = QUALIFIED_VERSION.matcher(dirName);
            if (version.find() && Integer.parseInt(version.group(1)) >= 30) continue;
            Files.createDirectories(to.resolve(dirName));
            for (Path file : list(dir)) {
                Path out = to.resolve(dirName).resolve(file.getFileName());
                if (!file.toString().endsWith(".xml")) {
                    Files.copy(file, out);
                    continue;
                }
                String xml = Files.readString(file);
                xml = xml.replaceAll("\\s*android:lStar=\"[^\"]*\"", "");
                for (int i = 0; i < 5 && xml.contains("@macro/"); i++)
                    xml = MACRO_USE.matcher(xml).replaceAll(m -> Matcher.quoteReplacement(macros.get(m.group(1))));
                if (dirName.startsWith("values")) {
                    xml = MACRO.matcher(xml).replaceAll("");
                    xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                    xml = xml.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item type=\"dimen\" name=\"$1\">$2</item>");
                    xml = xml.replaceAll("\\s*<attr name=\"android:lStar\"\\s*/>", "");
                    xml = xml.replaceAll("\\s*<item name=\"android:lStar\">[^<]*</item>", "");
                    xml = xml.replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"", "<attr name=\"$1\"");
                    xml = STYLEABLE.matcher(xml).replaceAll(s -> Matcher.quoteReplacement(dropDuplicateAttrs(s.group())));
                } else {
                    xml = xml.replace("\"@id/", "\"@+id/");
                }
                Files.writeString(out, xml);
            }
        }
    }

    static String dropDuplicateAttrs(String styleable) {
        Set<String> seen = new LinkedHashSet<>();
        StringBuilder out = new StringBuilder();
        Matcher m = STYLEABLE_ATTR.matcher(styleable);
        while (m.find()) m.appendReplacement(out, seen.add(m.group(1)) ? Matcher.quoteReplacement(m.group()) : "");
        m.appendTail(out);
        return out.toString();
    }

    /** type -> name -> value, from aapt's R.txt: "int id name 0x7f0a0001" and "int[] styleable name { ... }". */
    static Map<String, Map<String, String>> readSymbols(Path rTxt) throws IOException {
        Map<String, Map<String, String>> symbols = new TreeMap<>();
        for (String line : Files.readAllLines(rTxt)) {
            String[] parts = line.split(" ", 4);
            if (parts.length < 4) continue;
            String type = parts[0].equals("int[]") ? "styleable[]" : parts[1];
            symbols.computeIfAbsent(type, k -> new TreeMap<>()).put(parts[2], parts[3]);
        }
        return symbols;
    }

    /** A library's own symbols, with the values they got in the linked app; gone ones are 0. */
    static Map<String, Map<String, String>> pick(Map<String, Map<String, String>> app, Map<String, Map<String, String>> library) {
        Map<String, Map<String, String>> picked = new TreeMap<>();
        library.forEach((type, names) -> names.keySet().forEach(name -> {
            String value = app.getOrDefault(type, Map.of()).get(name);
            // androidx.core reads this index on API 31+; android:lStar is gone, its app twin is not.
            if (value == null && name.equals("ColorStateListItem_android_lStar"))
                value = app.get("styleable").get("ColorStateListItem_lStar");
            if (value == null) value = type.equals("styleable[]") ? "{ }" : "0";
            picked.computeIfAbsent(type, k -> new TreeMap<>()).put(name, value);
        }));
        return picked;
    }

    static void writeR(Path gen, String pkg, Map<String, Map<String, String>> symbols) throws IOException {
        StringBuilder java = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        Map<String, Map<String, String>> byClass = new TreeMap<>();
        symbols.forEach((type, names) -> byClass.computeIfAbsent(type.replace("[]", ""), k -> new TreeMap<>())
                .putAll(type.endsWith("[]") ? arrays(names) : names));
        byClass.forEach((type, names) -> {
            java.append("  public static final class ").append(type).append(" {\n");
            names.forEach((name, value) -> java.append(value.startsWith("{") ? "    public static int[] " : "    public static int ")
                    .append(name).append(" = ").append(value).append(";\n"));
            java.append("  }\n");
        });
        java.append("}\n");
        Path file = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, java);
    }

    static Map<String, String> arrays(Map<String, String> names) {
        Map<String, String> out = new TreeMap<>();
        names.forEach((name, value) -> out.put(name, "{" + value.replaceAll("^\\{|}$", "") + "}"));
        return out;
    }

    static String manifestPackage(Path manifest) throws IOException {
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : "";
    }

    static void unzip(Path zip, Path to, Predicate<String> keep) throws IOException {
        try (ZipFile z = new ZipFile(zip.toFile())) {
            for (ZipEntry e : java.util.Collections.list(z.entries())) {
                if (e.isDirectory() || !keep.test(e.getName())) continue;
                Path out = to.resolve(e.getName()).normalize();
                Files.createDirectories(out.getParent());
                try (InputStream in = z.getInputStream(e)) {
                    Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /** Class files and their META-INF, without module-info and multi-release versions. */
    static boolean isClass(String name) {
        return (name.endsWith(".class") || name.startsWith("META-INF/"))
                && !name.startsWith("META-INF/versions/") && !name.endsWith("module-info.class");
    }

    static List<Path> list(Path dir) throws IOException {
        try (Stream<Path> s = Files.list(dir)) {
            return s.sorted().toList();
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            for (Path p : (Iterable<Path>) s.sorted((a, b) -> b.compareTo(a))::iterator) Files.delete(p);
        }
    }
}
