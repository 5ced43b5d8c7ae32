/*
 * Loads one JSON object of per-language text maps from a file and answers lookups against it. A
 * file that can't be read or parsed gives an empty object, so every lookup then returns "" and no
 * language is listed.
 */
package unnamed;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * The adplay texts by language, read from a JSON file: {"en": {"poor_net": "...", ...}, ...}.
 */
public final class WordingTable {
    private final JSONObject table;

    public WordingTable(String path) {
        this.table = read(path);
    }

    /**
     * A missing language and a missing key both give "", so callers can't tell either apart from
     * an empty text.
     */
    public final String get(String language, String key) {
        JSONObject words = table.optJSONObject(language);
        return words == null ? "" : words.optString(key, "");
    }

    /**
     * Reads and parses the file again on each call, independent of any instance, and lists the
     * top-level keys of that object.
     */
    public static ArrayList<String> getSupportedLanguages(String path) {
        ArrayList<String> languages = new ArrayList<>();
        for (Iterator<String> keys = read(path).keys(); keys.hasNext(); ) {
            languages.add(keys.next());
        }
        return languages;
    }

    public static boolean isSupported(String tag, ArrayList<String> languages) {
        return languages.contains(tag);
    }

    /** The tag in "xx-YY" form; null (no language set by the user) stays null. */
    public static String resolveLanguageTag(String language) {
        return language == null ? null : language.replace('_', '-');
    }

    /**
     * Any failure (missing file, bad bytes, invalid JSON) is swallowed and yields an empty object
     * rather than an exception.
     */
    private static JSONObject read(String path) {
        try {
            return new JSONObject(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
        } catch (Exception e) {
            return new JSONObject();
        }
    }
}
