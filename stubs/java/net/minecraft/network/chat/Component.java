// Stand-in for Minecraft's Component: literal or translated text, with the words read from the lang files on the class path.
package net.minecraft.network.chat;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

public final class Component {
    private static Map<String, String> language;
    private final String text;
    private final Object[] args;
    private final boolean translate;

    private Component(String text, Object[] args, boolean translate) {
        this.text = text;
        this.args = args;
        this.translate = translate;
    }

    public static Component translatable(String key, Object... args) { return new Component(key, args, true); }
    public static Component empty() { return new Component("", new Object[0], false); }

    /** A key without a translation reads as itself, as in the game. */
    public String getString() {
        if (!translate) return text;
        Object[] values = Arrays.stream(args).map(arg -> arg instanceof Component c ? c.getString() : arg).toArray();
        String format = language().get(text);
        // String.format stands in for the game's own parser, which takes only %s, %n$s and %%; a
        // format that parser rejects shows as written in the game but throws here.
        return format == null ? text : String.format(format, values);
    }

    /** Reads assets/NAMESPACE/lang/en_us.json from each class path folder. */
    private static synchronized Map<String, String> language() {
        if (language != null) return language;
        language = new HashMap<>();
        try {
            for (URL assets : Collections.list(ClassLoader.getSystemResources("assets"))) {
                // Assets inside jars are skipped, so only class folders supply translations.
                if (!assets.getProtocol().equals("file")) continue;
                List<Path> files;
                try (Stream<Path> namespaces = Files.list(Path.of(assets.toURI()))) {
                    files = namespaces.map(namespace -> namespace.resolve("lang/en_us.json")).filter(Files::exists).toList();
                }
                for (Path file : files)
                    JsonParser.parseString(Files.readString(file)).getAsJsonObject().entrySet()
                            .forEach(entry -> language.put(entry.getKey(), entry.getValue().getAsString()));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return language;
    }
}
