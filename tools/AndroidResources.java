// java tools/AndroidResources.java <basedir> <target> <android-all.jar> <framework-res.apk> <not-joined.txt>  [-Daapt2=path]
// src/main/java minus the paths/globs in not-joined.txt -> target/joined-src (the only main source root, R goes there too);
// target/aar/*.aar -> target/aars/<name>/; classes.jar+libs/*.jar -> target/classes; all res -> Debian aapt2 ->
// target/joined-src/**/R.java, target/resources.ap_, target/test-classes/com/android/tools/test_config.properties
import java.lang.reflect.*; import java.net.*; import java.nio.file.*; import java.util.*; import java.util.regex.*; import java.util.zip.*;

/**
 * All methods are static and share usedR. unzip fills usedR while AAR jars are extracted, and main
 * copies it only after every AAR is unpacked, so that order must hold.
 */
public class AndroidResources {
  /**
   * Set with -Daapt2 on the java command line; otherwise the bare name is resolved through PATH
   * when ProcessBuilder starts it.
   */
  static final String AAPT2 = System.getProperty("aapt2", "aapt2");
  static final Set<String> usedR = new TreeSet<>();
  /**
   * Matches internal class names in class-file bytes, such as com/example/lib/R$string; group 1 is
   * com/example/lib, which unzip turns into com.example.lib.
   */
  static final Pattern CLASS_R = Pattern.compile("([a-z][a-z0-9_]*(?:/[a-z0-9_]+)+)/R\\$[a-z]+");

  public static void main(String[] a) throws Exception {
    // a[0] to a[3] are required and missing ones throw ArrayIndexOutOfBoundsException; only a[4],
    // the not-joined list, may be absent.
    Path base = Path.of(a[0]), tgt = Path.of(a[1]), work = tgt.resolve("android-res"), src = base.resolve("src/main/java"), joined = tgt.resolve("joined-src");
    // Clearing these drops removed sources, old AARs and stale R.java from an earlier run;
    // Files.copy below would also fail on an existing target. target/classes is not in this list.
    for (Path p : List.of(work, tgt.resolve("aars"), joined)) deleteTree(p);
    List<PathMatcher> notJoined = new ArrayList<>();
    if (a.length > 4 && Files.isRegularFile(Path.of(a[4]))) for (String l : Files.readAllLines(Path.of(a[4])))
      if (!(l = l.replaceAll("#.*", "").trim()).isEmpty()) notJoined.add(FileSystems.getDefault().getPathMatcher("glob:" + l));
    int skipped = 0;
    try (var s = Files.walk(src)) { for (Path f : s.filter(Files::isRegularFile).toList()) {
      Path rel = src.relativize(f);
      if (notJoined.stream().anyMatch(m -> m.matches(rel))) { skipped++; continue; }
      Files.createDirectories(joined.resolve(rel).getParent()); Files.copy(f, joined.resolve(rel));
    } }
    Path assets = base.resolve("src/main/assets");
    List<Path> resDirs = new ArrayList<>(), aars; Set<String> aarPkgs = new TreeSet<>();
    // Sorting fixes the order of resDirs, so the numbered flat archives and the -R overlay order
    // are the same on every run; a missing target/aar directory throws.
    try (var s = Files.list(tgt.resolve("aar"))) { aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().toList(); }
    for (Path aar : aars) {
      // foo-1.0.aar is unpacked into target/aars/foo-1.0/.
      Path dir = tgt.resolve("aars").resolve(aar.getFileName().toString().replaceAll("\\.aar$", ""));
      unzip(aar, dir, n -> true);
      List<Path> jars = new ArrayList<>(List.of(dir.resolve("classes.jar")));
      // The libs jars join classes.jar, and all extract into the one target/classes tree, where a
      // later jar overwrites an entry of the same name.
      if (Files.isDirectory(dir.resolve("libs"))) try (var s = Files.list(dir.resolve("libs"))) { s.forEach(jars::add); }
      for (Path j : jars) if (Files.isRegularFile(j)) unzip(j, tgt.resolve("classes"),  // keep *.kotlin_module: kotlinc finds top-level functions (by viewModels()) through them
          n -> (!n.startsWith("META-INF/") || n.endsWith(".kotlin_module")) && !n.equals("module-info.class"));
      // Each AAR's manifest package becomes a candidate for an extra R class; pkg throws if the
      // manifest has no package attribute.
      aarPkgs.add(pkg(dir.resolve("AndroidManifest.xml")));
      // Macros are inlined in the unpacked copy because that extracted res tree is what aapt2
      // compile reads below.
      if (Files.isDirectory(dir.resolve("res"))) { expandMacros(dir.resolve("res")); resDirs.add(dir.resolve("res")); }
    }
    Path manifest = base.resolve("src/main/AndroidManifest.xml"); String appPkg = pkg(manifest);
    // R only for library packages named by library bytecode or by our sources (javac time grows with every R)
    Set<String> pkgs = new TreeSet<>(usedR);
    for (Path root : List.of(joined, base.resolve("src/test/java"))) if (Files.isDirectory(root))
      try (var s = Files.walk(root)) { for (Path f : s.filter(Files::isRegularFile).toList())
        Pattern.compile("\\b([a-z][a-z0-9_]*(?:\\.[a-z0-9_]+)+)\\.R\\b").matcher(Files.readString(f)).results().forEach(r -> pkgs.add(r.group(1))); }
    // Only packages of unpacked AARs get an R. The app's R already comes from --manifest, so its
    // package is removed from the extra list.
    pkgs.retainAll(aarPkgs); pkgs.remove(appPkg);
    resDirs.add(base.resolve("src/main/res"));  // -R overlays: the last wins, so app res override library res
    // sdkSupplement runs here, while the list is built, and creates work/sdk; that also makes the
    // work directory that the compile outputs below go into.
    List<String> link = new ArrayList<>(List.of(AAPT2, "link", "-I", a[3], "-I", sdkSupplement(work.resolve("sdk"), Path.of(a[2]), a[3]),
        "--manifest", manifest.toString(), "--auto-add-overlay", "-o", tgt.resolve("resources.ap_").toString(), "--java", joined.toString(),
        "--extra-packages", String.join(":", pkgs), "--emit-ids", work.resolve("ids.txt").toString(), "-A", assets.toString()));
    // Each res dir compiles to its own flat archive named by position: 0.zip is the first AAR and
    // the highest number is the app's res. The archives are added as -R in that order.
    for (int i = 0; i < resDirs.size(); i++) {
      String flat = work.resolve(i + ".zip").toString();
      run(AAPT2, "compile", "--dir", resDirs.get(i).toString(), "-o", flat);
      link.addAll(List.of("-R", flat));
    }
    run(link.toArray(String[]::new));
    // Placed under test-classes so the test classpath sees it as
    // com/android/tools/test_config.properties. It points tests at the manifest, the assets, the
    // linked resources.ap_ and the app package.
    Path cfg = tgt.resolve("test-classes/com/android/tools/test_config.properties");
    Files.createDirectories(cfg.getParent());
    Files.writeString(cfg, "android_merged_manifest=" + manifest + "\nandroid_merged_assets=" + assets
        + "\nandroid_resource_apk=" + tgt.resolve("resources.ap_") + "\nandroid_custom_package=" + appPkg + "\n");
    System.out.println("[android-res] " + skipped + " sources not joined, " + aars.size() + " AARs, " + resDirs.size() + " res dirs, R for " + appPkg + " + " + pkgs);
  }

  /**
   * Takes the first package="..." attribute that follows whitespace; orElseThrow raises
   * NoSuchElementException when there is none.
   */
  static String pkg(Path manifest) throws Exception {
    return Pattern.compile("\\spackage=\"([^\"]+)\"").matcher(Files.readString(manifest)).results().findFirst().orElseThrow().group(1);
  }

  // Debian's aapt2 (Android 10) has no <macro> (material >= 1.9 uses it): inline every @macro/NAME, drop the definitions
  static void expandMacros(Path res) throws Exception {
    // Works in two passes: definitions are collected from every values* file before any reference
    // is replaced. A macro may be used in a file other than the one defining it.
    Map<String, String> macros = new HashMap<>(); List<Path> xml;
    // Only single-line, text-only definitions match, e.g. <macro name="m">@string/x</macro>. The
    // indent and line break are consumed so no blank line is left behind.
    Pattern def = Pattern.compile("[ \t]*<macro name=\"([^\"]+)\">([^<]*)</macro>[ \t]*\r?\n?");
    try (var s = Files.walk(res)) { xml = s.filter(p -> p.toString().endsWith(".xml")).toList(); }
    for (Path f : xml) if (f.getParent().getFileName().toString().startsWith("values")) {
      String t = Files.readString(f); int n = macros.size();
      def.matcher(t).results().forEach(r -> macros.put(r.group(1), r.group(2).trim()));
      if (macros.size() > n) Files.writeString(f, def.matcher(t).replaceAll(""));
    }
    // quoteReplacement keeps any $ or \ in a macro value literal instead of reading it as a group
    // reference.
    if (!macros.isEmpty()) for (Path f : xml) { String t = Files.readString(f); if (t.contains("@macro/")) Files.writeString(f,
        Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(t).replaceAll(r -> Matcher.quoteReplacement(macros.get(r.group(1))))); }
  }

  // Public resources of the runtime SDK (android.R in android-all) that API-29 framework-res.apk lacks (android:lStar,
  // @android:color/system_*, ...): a stub package "android" with the SAME ids, given to aapt2 as a second -I
  static String sdkSupplement(Path dir, Path androidAll, String fwRes) throws Exception {
    // have holds type/name pairs the framework apk already defines, with dots turned to
    // underscores to match Java field names; typeIds maps each type name to its type byte in that
    // apk.
    Set<String> have = new HashSet<>(); Map<String, Integer> typeIds = new HashMap<>();
    Matcher m = Pattern.compile("type ([a-z]+) id=([0-9a-f]+)|resource 0x[0-9a-f]+ ([a-z]+)/(\\S+)").matcher(run(AAPT2, "dump", "resources", fwRes));
    while (m.find()) if (m.group(1) != null) typeIds.put(m.group(1), Integer.parseInt(m.group(2), 16)); else have.add(m.group(3) + "/" + m.group(4).replace('.', '_'));
    StringBuilder values = new StringBuilder("<resources>\n"), pub = new StringBuilder("<resources>\n");
    // A null parent loader means android.R is loaded from android-all alone, not from this tool's
    // own classpath.
    try (URLClassLoader cl = new URLClassLoader(new URL[] {androidAll.toUri().toURL()}, null)) {
      for (Class<?> c : cl.loadClass("android.R").getClasses()) for (Field f : c.getFields()) {
        // Style fields use _ where the resource name has a dot, so a field Theme_Material is
        // emitted as style Theme.Material.
        String type = c.getSimpleName(), name = type.equals("style") ? f.getName().replace('_', '.') : f.getName();
        if (type.equals("styleable") || f.getType() != int.class || have.contains(type + "/" + f.getName())) continue;
        int id = f.getInt(null);
        // Ids read 0xPPTTEEEE, with bits 16 to 23 as the type byte. If attr has type byte 0x01 in
        // the framework apk, an attr with id 0x01b70003 (type byte 0xb7) is skipped.
        if (typeIds.containsKey(type) && ((id >> 16) & 0xff) != typeIds.get(type)) continue;  // staged 0x01b7xxxx attrs
        // Values are placeholders; linking against this apk needs only the names and their ids.
        values.append(switch (type) {
          case "attr" -> "<attr name=\"" + name + "\"/>";
          case "style" -> "<style name=\"" + name + "\"/>";
          case "dimen" -> "<dimen name=\"" + name + "\">0dp</dimen>";
          case "bool" -> "<bool name=\"" + name + "\">false</bool>";
          case "integer" -> "<integer name=\"" + name + "\">0</integer>";
          case "array" -> "<array name=\"" + name + "\"/>";
          case "id" -> "<item type=\"id\" name=\"" + name + "\"/>";
          default -> "<item type=\"" + type + "\" name=\"" + name + "\">#00000000</item>";  // color, drawable
        }).append('\n');
        // public.xml pins each stub resource to the runtime's own id, so references resolved
        // through this apk match android.R.
        pub.append(String.format("<public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", type, name, id));
      }
    }
    Files.createDirectories(dir.resolve("res/values"));
    Files.writeString(dir.resolve("res/values/values.xml"), values + "</resources>\n");
    Files.writeString(dir.resolve("res/values/public.xml"), pub + "</resources>\n");
    Files.writeString(dir.resolve("AndroidManifest.xml"), "<manifest package=\"android\"/>\n");
    // Built as its own package "android" and linked with no -I, so it depends on nothing else.
    run(AAPT2, "compile", "--dir", dir.resolve("res").toString(), "-o", dir.resolve("res.zip").toString());
    run(AAPT2, "link", "--manifest", dir.resolve("AndroidManifest.xml").toString(), "-o", dir.resolve("sdk.apk").toString(), dir.resolve("res.zip").toString());
    return dir.resolve("sdk.apk").toString();
  }

  /**
   * Directories, names rejected by want, and entries that normalize to a path outside dest are
   * skipped. Class bytes are decoded as ISO_8859_1 so every byte maps to one char for CLASS_R.
   */
  static void unzip(Path zip, Path dest, java.util.function.Predicate<String> want) throws Exception {
    try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        Path out = dest.resolve(e.getName()).normalize();
        if (e.isDirectory() || !want.test(e.getName()) || !out.startsWith(dest)) continue;
        byte[] b = in.readAllBytes();
        Files.createDirectories(out.getParent()); Files.write(out, b);
        if (e.getName().endsWith(".class"))
          CLASS_R.matcher(new String(b, java.nio.charset.StandardCharsets.ISO_8859_1)).results().forEach(r -> usedR.add(r.group(1).replace('/', '.')));
      }
    }
  }

  static String run(String... cmd) throws Exception {  // returns stdout; stderr passes through
    Process p = new ProcessBuilder(cmd).redirectError(ProcessBuilder.Redirect.INHERIT).start();
    // stdout is read to the end before waitFor, so a child that fills the pipe cannot block. On a
    // nonzero exit the captured stdout goes into the exception message.
    String out = new String(p.getInputStream().readAllBytes());
    if (p.waitFor() != 0) throw new IllegalStateException("failed: " + String.join(" ", cmd) + "\n" + out);
    return out;
  }

  static void deleteTree(Path p) throws Exception {
    // Reverse order puts children before their directory, so each directory is already empty when
    // it is deleted.
    if (Files.exists(p)) try (var s = Files.walk(p)) { for (Path x : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(x); }
  }
}
