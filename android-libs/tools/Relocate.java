import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

/**
 * Rewrites a jar's references to old support-library classes to their AndroidX names (as jetifier does).
 * Usage: java -cp asm:asm-commons Relocate.java MAP IN.jar OUT.jar. Each line of MAP is "old new" in internal
 * names; an old name ending in '/' moves a whole package. Inner classes follow their outer class.
 */
public class Relocate {
  public static void main(String[] args) throws Exception {
    Map<String, String> map = new LinkedHashMap<>();
    for (String line : Files.readAllLines(Paths.get(args[0]))) {
      String[] pair = line.trim().split("\\s+");
      if (pair.length == 2 && !line.startsWith("#")) {
        map.put(pair[0], pair[1]);
      }
    }
    Remapper remapper = new Remapper() {
      @Override
      public String map(String name) {
        int inner = name.indexOf('$');
        String outer = inner < 0 ? name : name.substring(0, inner);
        String to = map.get(outer);
        if (to != null) {
          return to + name.substring(outer.length());
        }
        String pkg = name.substring(0, name.lastIndexOf('/') + 1);
        to = map.get(pkg);
        return to == null ? name : to + name.substring(pkg.length());
      }
    };
    try (ZipFile in = new ZipFile(args[1]); ZipOutputStream out = new ZipOutputStream(new FileOutputStream(args[2]))) {
      for (Enumeration<? extends ZipEntry> e = in.entries(); e.hasMoreElements(); ) {
        ZipEntry entry = e.nextElement();
        byte[] bytes = in.getInputStream(entry).readAllBytes();
        if (entry.getName().endsWith(".class")) {
          ClassReader reader = new ClassReader(bytes);
          ClassWriter writer = new ClassWriter(0);
          reader.accept(new ClassRemapper(writer, remapper), 0);
          bytes = writer.toByteArray();
        }
        out.putNextEntry(new ZipEntry(entry.getName()));
        out.write(bytes);
        out.closeEntry();
      }
    }
  }
}
