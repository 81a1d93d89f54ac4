import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The Android part of the Maven build, run in generate-sources (java build/AndroidBuild.java BASEDIR FRAMEWORK_APK):
 * unpacks the AARs that maven-dependency-plugin copied to target/aar (classes into target/classes, resources
 * kept for aapt), links the app's and the libraries' resources with aapt 1 (R classes and target/resources.ap_),
 * tells Robolectric where they are, and writes the data-binding classes of the layouts DataBinderMapperImpl names,
 * as Android's build would.
 */
public class AndroidBuild {
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    public static void main(String[] args) throws Exception {
        Path base = Path.of(args[0]).toAbsolutePath();
        Path target = base.resolve("target");
        Path classes = target.resolve("classes");
        Files.createDirectories(classes);

        List<Path> resDirs = new ArrayList<>();
        TreeSet<String> packages = new TreeSet<>();
        try (Stream<Path> aars = Files.list(target.resolve("aar"))) {
            for (Path aar : aars.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList())) {
                Path dir = target.resolve("aar-unpacked").resolve(aar.getFileName().toString().replace(".aar", ""));
                if (!Files.exists(dir.resolve(".done"))) {
                    unzip(aar, dir);
                    fixResources(dir.resolve("res"));
                    Files.writeString(dir.resolve(".done"), "");
                }
                List<Path> jars = new ArrayList<>();
                jars.add(dir.resolve("classes.jar"));
                if (Files.isDirectory(dir.resolve("libs"))) {
                    try (Stream<Path> libs = Files.list(dir.resolve("libs"))) {
                        libs.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
                    }
                }
                for (Path jar : jars) {
                    if (Files.exists(jar)) {
                        unzip(jar, classes);
                    }
                }
                Path res = dir.resolve("res");
                if (Files.isDirectory(res) && Files.list(res).findAny().isPresent()) {
                    resDirs.add(res);
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
                    if (m.find() && !m.group(1).equals("com.sellerex")) {
                        packages.add(m.group(1));
                    }
                }
            }
        }
        Path rDir = target.resolve("generated-sources/r");
        Files.createDirectories(rDir);
        List<String> aapt = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-S", base.resolve("src/main/res").toString()));
        for (Path res : resDirs) {
            aapt.add("-S");
            aapt.add(res.toString());
        }
        aapt.addAll(List.of("-I", args[1], "-J", rDir.toString(), "--extra-packages", String.join(":", packages),
                "-F", target.resolve("resources.ap_").toString()));
        Process process = new ProcessBuilder(aapt).inheritIO().start();
        if (process.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }

        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_custom_package=com.sellerex\n");

        writeBindings(base, target.resolve("generated-sources/databinding/com/sellerex/databinding"));
    }

    static void unzip(Path zip, Path into) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || e.getName().startsWith("META-INF/")) {
                    continue;
                }
                Path out = into.resolve(e.getName()).normalize();
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** Rewrites the three things in library resources that aapt 1 refuses but aapt2 takes. */
    static void fixResources(Path res) throws IOException {
        if (!Files.isDirectory(res)) {
            return;
        }
        try (Stream<Path> files = Files.walk(res)) {
            for (Path file : files.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList())) {
                String text = Files.readString(file);
                String fixed;
                if (file.getParent().getFileName().toString().startsWith("values")) {
                    fixed = text.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                            .replaceAll("<attr\\s+format=\"[^\"]*\"\\s+name=\"(android:[^\"]+)\"", "<attr name=\"$1\"")
                            .replaceAll("<attr\\s+name=\"(android:[^\"]+)\"\\s+format=\"[^\"]*\"", "<attr name=\"$1\"");
                } else {
                    fixed = text.replace("\"@id/", "\"@+id/");
                }
                if (!fixed.equals(text)) {
                    Files.writeString(file, fixed);
                }
            }
        }
    }

    /** One XxxBinding (the fields) and one XxxBindingImpl per layout that the app's DataBinderMapperImpl names. */
    static void writeBindings(Path base, Path out) throws Exception {
        Files.createDirectories(out);
        String mapper = Files.readString(base.resolve("src/main/java/com/sellerex/DataBinderMapperImpl.java"));
        Matcher m = Pattern.compile("INTERNAL_LAYOUT_ID_LOOKUP\\.put\\(R\\.layout\\.(\\w+),").matcher(mapper);
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        while (m.find()) {
            String layout = m.group(1);
            Element root;
            try (InputStream in = Files.newInputStream(base.resolve("src/main/res/layout/" + layout + ".xml"))) {
                root = factory.newDocumentBuilder().parse(in).getDocumentElement();
            }
            Map<String, String> fields = new LinkedHashMap<>();
            collectFields(root, fields);
            String name = className(layout) + "Binding";
            StringBuilder decl = new StringBuilder();
            StringBuilder init = new StringBuilder();
            fields.forEach((id, type) -> {
                String field = fieldName(id);
                decl.append("    public final ").append(type).append(' ').append(field).append(";\n");
                if (type.endsWith("Binding")) {
                    init.append("        this.").append(field).append(" = ").append(type).append(".bind(root.findViewById(R.id.").append(id).append("));\n");
                } else {
                    init.append("        this.").append(field).append(" = root.findViewById(R.id.").append(id).append(");\n");
                }
            });
            Files.writeString(out.resolve(name + ".java"), "package com.sellerex.databinding;\n\n"
                    + "import android.view.LayoutInflater;\nimport android.view.View;\nimport android.view.ViewGroup;\n\n"
                    + "import androidx.databinding.DataBindingComponent;\nimport androidx.databinding.DataBindingUtil;\n"
                    + "import androidx.databinding.ViewDataBinding;\n\nimport com.sellerex.R;\n\n"
                    + "/** Generated by build/AndroidBuild.java from res/layout/" + layout + ".xml. */\n"
                    + "public abstract class " + name + " extends ViewDataBinding {\n" + decl
                    + "\n    protected " + name + "(DataBindingComponent component, View root) {\n"
                    + "        super(component, root, 0);\n" + init + "    }\n\n"
                    + "    public static " + name + " inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {\n"
                    + "        return DataBindingUtil.inflate(inflater, R.layout." + layout + ", root, attachToRoot);\n    }\n\n"
                    + "    public static " + name + " bind(View view) {\n"
                    + "        return (" + name + ") DataBindingUtil.bind(view);\n    }\n}\n");
            Files.writeString(out.resolve(name + "Impl.java"), "package com.sellerex.databinding;\n\n"
                    + "import android.view.View;\n\nimport androidx.databinding.DataBindingComponent;\n\n"
                    + "/** Generated by build/AndroidBuild.java: the layout has no variables, so there is nothing to bind. */\n"
                    + "public class " + name + "Impl extends " + name + " {\n"
                    + "    public " + name + "Impl(DataBindingComponent component, View root) {\n"
                    + "        super(component, root);\n        setRootTag(root);\n    }\n\n"
                    + "    @Override\n    protected void executeBindings() {\n    }\n\n"
                    + "    @Override\n    public boolean hasPendingBindings() {\n        return false;\n    }\n\n"
                    + "    @Override\n    public void invalidateAll() {\n    }\n\n"
                    + "    @Override\n    public boolean setVariable(int variableId, Object variable) {\n        return false;\n    }\n\n"
                    + "    @Override\n    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {\n        return false;\n    }\n}\n");
        }
    }

    /** Every view with an id, in document order; an include gives the binding of its layout and is not entered. */
    static void collectFields(Element element, Map<String, String> fields) {
        String id = element.getAttributeNS(ANDROID_NS, "id");
        String tag = element.getTagName();
        if (id.startsWith("@+id/") || id.startsWith("@id/")) {
            String name = id.substring(id.indexOf('/') + 1);
            if (tag.equals("include")) {
                String layout = element.getAttribute("layout");
                fields.putIfAbsent(name, className(layout.substring(layout.indexOf('/') + 1)) + "Binding");
            } else {
                fields.putIfAbsent(name, viewClass(tag.equals("view") ? element.getAttribute("class") : tag));
            }
        }
        if (tag.equals("include")) {
            return;
        }
        for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element) {
                collectFields((Element) child, fields);
            }
        }
    }

    /** The class the layout inflater makes for a tag. */
    static String viewClass(String tag) {
        if (tag.contains(".")) {
            return tag;
        }
        switch (tag) {
            case "View":
            case "ViewStub":
            case "SurfaceView":
            case "TextureView":
                return "android.view." + tag;
            case "WebView":
                return "android.webkit.WebView";
            default:
                return "android.widget." + tag;
        }
    }

    static String className(String layout) {
        StringBuilder b = new StringBuilder();
        for (String part : layout.split("_")) {
            if (!part.isEmpty()) {
                b.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
        }
        return b.toString();
    }

    static String fieldName(String id) {
        String name = className(id);
        return Character.toLowerCase(name.charAt(0)) + name.substring(1);
    }
}
