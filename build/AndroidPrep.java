import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/** java build/AndroidPrep.java BASEDIR ANDROID_ALL_JAR  (JDK 17 single-file program) */
public class AndroidPrep {
  static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"; // API 29
  static Path base;

  record Aar(String pkg, Path res, String rTxt) {}

  public static void main(String[] args) throws Exception {
    base = Paths.get(args[0]).toAbsolutePath().normalize();
    Path t = base.resolve("target"), out = t.resolve("aapt"), gen = t.resolve("generated-sources/aapt");
    run(List.of("rm", "-rf", out.toString(), gen.toString(), t.resolve("aar/res").toString(), // kapt: Hilt writes its
        t.resolve("kapt-classes").toString(), t.resolve("generated-sources/kapt").toString()), true); // root only anew
    Files.createDirectories(gen);
    List<Aar> aars = unpack(t.resolve("aar/main"), t.resolve("classes"), t.resolve("aar/res"));
    unpack(t.resolve("aar/test"), t.resolve("test-classes"), null);
    fixResources(aars);
    Path extra = frameworkExtra(out, Paths.get(args[1]));

    List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--no-crunch", "--auto-add-overlay",
        "-M", "src/main/AndroidManifest.xml", "-I", FRAMEWORK, "-I", base.relativize(extra).toString(),
        "-S", "src/main/res")); // the first -S wins: the app's res, then the AARs' as overlays
    for (Aar a : aars) if (a.res != null) cmd.addAll(List.of("-S", base.relativize(a.res).toString()));
    if (Files.isDirectory(base.resolve("src/main/assets"))) cmd.addAll(List.of("-A", "src/main/assets"));
    cmd.addAll(List.of("-J", "target/generated-sources/aapt", "--output-text-symbols", "target/aapt",
        "-F", "target/aapt/resources.ap_"));
    run(cmd, true);
    if (pinTreeIds(out)) run(cmd, true); // public.xml changed: link again with the pins

    Map<String, String> ids = new HashMap<>(); // "type name" -> value, from the app's R.txt
    for (String l : Files.readAllLines(out.resolve("R.txt"))) {
      String[] p = l.split(" ", 4);
      if (p.length == 4) ids.put(p[1] + " " + p[2], p[3]);
    }
    String appPkg = attr(Files.readString(base.resolve("src/main/AndroidManifest.xml")), "package");
    Set<String> pkgs = new TreeSet<>();
    for (Aar a : aars)
      if (a.rTxt != null && !a.rTxt.isBlank() && !a.pkg.equals(appPkg) && !inTree(a.pkg) && pkgs.add(a.pkg)) libraryR(gen, a.pkg, a.rTxt, ids);
    // packages whose R the code uses and nobody ships: the app's R under their name
    String appR = Files.readString(gen.resolve(appPkg.replace('.', '/')).resolve("R.java"));
    for (String pkg : SHARED_R) {
      Path file = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
      Files.createDirectories(file.getParent());
      Files.writeString(file, appR.replace("package " + appPkg + ";", "package " + pkg + ";"));
    }
    System.out.println("AndroidPrep: " + aars.size() + " AARs; R for " + appPkg + " + " + pkgs);
  }

  static final List<String> SHARED_R = List.of("com.braberio.watermelon.core.res", "com.privilin.hmcp", "com.media.atkit");

  static boolean inTree(String pkg) {
    return Files.exists(base.resolve("src/main/java").resolve(pkg.replace('.', '/')).resolve("R.java"));
  }

  // res/values/public.xml pins every id that an R.java of the tree gives, for each resource that exists
  static boolean pinTreeIds(Path out) throws Exception {
    Map<String, String> real = new HashMap<>(); // "type name_with_underscores" -> real name, of the linked table
    Matcher m = Pattern.compile("spec resource 0x7f\\w{6} [\\w.]+:(\\w+)/(\\S+):")
        .matcher(run(List.of("aapt", "dump", "resources", "target/aapt/resources.ap_"), false));
    while (m.find()) real.put(m.group(1) + " " + m.group(2).replace('.', '_'), m.group(2));
    Map<String, String> pins = new TreeMap<>();
    List<Path> rs;
    try (Stream<Path> s = Files.walk(base.resolve("src/main/java"))) {
      rs = s.filter(p -> p.getFileName().toString().equals("R.java")).sorted().collect(Collectors.toList());
    }
    Pattern type = Pattern.compile("class (\\w+)"), field = Pattern.compile("int (\\w+) = (0x7f[0-9a-f]{6}|213\\d{7});"); // hex or decimal
    for (Path r : rs) {
      String t = null;
      for (String l : Files.readAllLines(r)) {
        Matcher c = type.matcher(l), f = field.matcher(l);
        if (c.find() && !c.group(1).equals("R")) t = c.group(1);
        else if (t != null && f.find() && real.containsKey(t + " " + f.group(1))) {
          String id = f.group(2).startsWith("0x") ? f.group(2) : String.format("0x%08x", Long.parseLong(f.group(2)));
          pins.put(id, String.format("  <public type=\"%s\" name=\"%s\" id=\"%s\"/>%n", t, real.get(t + " " + f.group(1)), id));
        }
      }
    }
    // aapt v1 needs attr first of the types it holds: the types no R.java pins go after the pinned ones
    int next = 0;
    for (String id : pins.keySet()) next = Math.max(next, Integer.parseInt(id.substring(4, 6), 16) + 1);
    Set<String> types = new TreeSet<>();
    for (String p : pins.values()) types.add(attr(p, "type"));
    for (Map.Entry<String, String> e : new TreeMap<>(real).entrySet()) {
      String t = e.getKey().split(" ")[0];
      if (types.add(t)) {
        String id = String.format("0x7f%02x0000", next++);
        pins.put(id, String.format("  <public type=\"%s\" name=\"%s\" id=\"%s\"/>%n", t, e.getValue(), id));
      }
    }
    StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<!-- written by build/AndroidPrep.java: the ids that the R.java files of src/main/java give -->\n<resources>\n");
    pins.values().forEach(b::append);
    String xml = b.append("</resources>\n").toString();
    Path file = base.resolve("src/main/res/values/public.xml");
    if (Files.exists(file) && Files.readString(file).equals(xml)) return false;
    Files.createDirectories(file.getParent());
    Files.writeString(file, xml);
    return true;
  }

  static List<Aar> unpack(Path dir, Path classes, Path resRoot) throws IOException {
    List<Aar> result = new ArrayList<>();
    if (!Files.isDirectory(dir)) return result;
    List<Path> files;
    try (Stream<Path> s = Files.list(dir)) {
      files = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
    }
    for (Path f : files) {
      String name = f.getFileName().toString().replaceFirst("\\.aar$", ""), pkg = null, rTxt = null;
      Path res = null;
      try (ZipFile zip = new ZipFile(f.toFile())) {
        for (ZipEntry e : Collections.list(zip.entries())) {
          String n = e.getName();
          if (n.equals("classes.jar") || n.startsWith("libs/") && n.endsWith(".jar")) {
            try (ZipInputStream jar = new ZipInputStream(zip.getInputStream(e))) {
              for (ZipEntry c; (c = jar.getNextEntry()) != null; ) {
                Path p = classes.resolve(c.getName()).normalize();
                if (!c.isDirectory() && !c.getName().equals("META-INF/MANIFEST.MF") && p.startsWith(classes))
                  copy(jar, p);
              }
            }
          } else if (n.equals("AndroidManifest.xml")) {
            pkg = attr(new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8), "package");
          } else if (n.equals("R.txt")) {
            rTxt = new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
          } else if (resRoot != null && n.startsWith("res/") && n.split("/").length == 3) {
            res = resRoot.resolve(name);
            try (InputStream in = zip.getInputStream(e)) { copy(in, res.resolve(n.substring(4))); }
          }
        }
      }
      result.add(new Aar(pkg, res, rTxt));
    }
    return result;
  }

  // aapt v1 rejects some aapt2-era syntax found in AAR res: rewrite it
  static final Pattern MACRO = Pattern.compile("\\s*<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL),
      MACRO_REF = Pattern.compile("@macro/([\\w.]+)"),
      ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)"),
      ANDROID_ATTR = Pattern.compile("<attr\\b[^>]*name=\"android:[^>]*>"),
      PERCENT_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*(-?[0-9.]+%p?)\\s*</dimen>"),
      ID_REF = Pattern.compile("@id/([\\w.]+)"),
      ID_ITEM = Pattern.compile("<item\\b[^>]*type=\"id\"[^>]*>");

  static void fixResources(List<Aar> aars) throws IOException {
    Map<String, String> macros = new HashMap<>();
    for (Aar a : aars)
      for (Path f : xmlFiles(a.res))
        for (Matcher m = MACRO.matcher(Files.readString(f)); m.find(); ) macros.put(m.group(1), m.group(2).trim());
    for (Aar a : aars) {
      Set<String> used = new TreeSet<>(), declared = new HashSet<>();
      for (Path f : xmlFiles(a.res)) {
        String s = Files.readString(f), orig = s, folder = f.getParent().getFileName().toString();
        if (folder.startsWith("values")) {
          s = MACRO.matcher(s).replaceAll("");                                  // <macro>: aapt2 only
          s = ID_TAG.matcher(s).replaceAll("<item type=\"id\" name=\"$1\"/>");  // <id>: aapt2 only
          s = ANDROID_ATTR.matcher(s).replaceAll(r ->                           // "already defined"
              Matcher.quoteReplacement(r.group().replaceAll("\\s+format=\"[^\"]*\"", "")));
          s = PERCENT_DIMEN.matcher(s).replaceAll(                              // "Fraction types not allowed"
              "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
          if (folder.equals("values"))
            for (Matcher m = ID_ITEM.matcher(s); m.find(); ) declared.add(attr(m.group(), "name"));
        }
        s = MACRO_REF.matcher(s).replaceAll(r -> Matcher.quoteReplacement(macro(r.group(1), macros, 0)));
        for (Matcher m = ID_REF.matcher(s); m.find(); ) used.add(m.group(1));
        if (!s.equals(orig)) Files.writeString(f, s);
      }
      used.removeAll(declared); // aapt v1 fails on an @id/x that no earlier file created with @+id/x
      if (used.isEmpty()) continue;
      StringBuilder b = new StringBuilder("<resources>\n");
      for (String id : used) b.append("<item type=\"id\" name=\"").append(id).append("\"/>\n");
      Files.createDirectories(a.res.resolve("values"));
      Files.writeString(a.res.resolve("values/zz_aapt1_ids.xml"), b.append("</resources>\n"));
    }
  }

  static String macro(String name, Map<String, String> macros, int depth) {
    String v = macros.get(name);
    if (v == null || depth > 9) throw new IllegalStateException("unknown @macro/" + name);
    Matcher m = MACRO_REF.matcher(v);
    return m.matches() ? macro(m.group(1), macros, depth + 1) : v;
  }

  static final Map<String, String> STUB = Map.of("attr", "<attr name=\"%s\"/>", // no format: any value
      "color", "<color name=\"%s\">#0000</color>", "dimen", "<dimen name=\"%s\">0dp</dimen>",
      "string", "<string name=\"%s\">x</string>", "style", "<style name=\"%s\" parent=\"\"/>");

  // an "android" package (aapt -x: id 0x01) holding each public resource that API 35 has and API 29 lacks
  static Path frameworkExtra(Path out, Path androidAll) throws Exception {
    Set<String> have = new HashSet<>();
    Map<String, String> typeIds = new HashMap<>();
    Matcher m = Pattern.compile("spec resource 0x01(\\w\\w)\\w{4} android:(\\w+)/(\\S+): flags=0x(\\w+)")
        .matcher(run(List.of("aapt", "dump", "resources", FRAMEWORK), false));
    while (m.find()) {
      typeIds.put(m.group(2), m.group(1));
      if ((Long.parseLong(m.group(4), 16) & 0x40000000L) != 0) have.add(m.group(2) + "/" + m.group(3));
    }
    StringBuilder v = new StringBuilder("<resources>\n");
    try (var cl = new java.net.URLClassLoader(new java.net.URL[] {androidAll.toUri().toURL()}, null)) {
      for (String type : STUB.keySet())
        for (var f : Class.forName("android.R$" + type, false, cl).getDeclaredFields()) {
          int id = f.getInt(null);
          String name = type.equals("style") ? f.getName().replace('_', '.') : f.getName();
          // skip what API 29 has, and flagged (staged) ids outside the type's id range
          if (!have.contains(type + "/" + name) && String.format("%08x", id).substring(2, 4).equals(typeIds.get(type)))
            v.append(String.format(STUB.get(type) + "<public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n",
                name, type, name, id));
        }
    }
    Path dir = out.resolve("framework-extra"), apk = out.resolve("framework-extra.apk");
    Files.createDirectories(dir.resolve("res/values"));
    Files.writeString(dir.resolve("res/values/values.xml"), v.append("</resources>\n"));
    Files.writeString(dir.resolve("AndroidManifest.xml"),
        "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
    run(List.of("aapt", "package", "-f", "-x", "-M", dir + "/AndroidManifest.xml", "-S", dir + "/res",
        "-F", apk.toString()), true);
    return apk;
  }

  // a library's R: the symbols of its R.txt with the app's final values (as AGP does); absent ones get 0
  static void libraryR(Path gen, String pkg, String rTxt, Map<String, String> ids) throws IOException {
    Map<String, StringBuilder> types = new TreeMap<>();
    for (String line : rTxt.split("\n")) {
      String[] p = line.trim().split(" ", 4);
      if (p.length < 4) continue;
      String value = ids.getOrDefault(p[1] + " " + p[2], p[0].equals("int[]") ? "{}" : "0");
      types.computeIfAbsent(p[1], k -> new StringBuilder()).append("    public static final ")
          .append(p[0]).append(' ').append(p[2]).append(" = ").append(value).append(";\n");
    }
    StringBuilder b = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
    types.forEach((type, body) -> b.append("  public static final class ").append(type).append(" {\n")
        .append(body).append("  }\n"));
    Path file = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
    Files.createDirectories(file.getParent());
    Files.writeString(file, b.append("}\n"));
  }

  static String run(List<String> cmd, boolean show) throws Exception {
    Process p = new ProcessBuilder(cmd).directory(base.toFile()).redirectErrorStream(true).start();
    String s = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    int rc = p.waitFor(); // drop the expected warnings on look-ups that framework-extra.apk answers
    String shown = s.lines().filter(l -> !l.matches(".*(beyond type entryCount|entry count inconsistent|larger"
        + " than entry count|Package not found for resource #01).*")).collect(Collectors.joining("\n"));
    if (rc != 0) {
      System.err.println(String.join(" ", cmd) + "\n" + shown);
      System.exit(rc);
    }
    if (show && !shown.isBlank()) System.out.println(shown);
    return s;
  }

  static String attr(String xml, String name) {
    Matcher m = Pattern.compile("\\b" + name + "=\"([^\"]*)\"").matcher(xml);
    return m.find() ? m.group(1) : null;
  }

  static List<Path> xmlFiles(Path res) throws IOException {
    if (res == null) return List.of();
    try (Stream<Path> s = Files.walk(res)) {
      return s.filter(p -> p.toString().endsWith(".xml")).sorted().collect(Collectors.toList());
    }
  }

  static void copy(InputStream in, Path to) throws IOException {
    Files.createDirectories(to.getParent());
    Files.copy(in, to, StandardCopyOption.REPLACE_EXISTING);
  }
}
