/*
 * Shared wallet-kind constants and helpers: the kind set, two smaller kind sets, a whole-string
 * character pattern, and digit normalisation. kindLabel gives each of the five known kinds its own
 * label and every other input one fallback label, and toWesternDigits rewrites input through
 * digitMap one char at a time.
 */
package app.session2;

import kotlin.Pair;
import kotlin.text.Regex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

public abstract class WalletKinds {
    public static final Set<String> walletKinds = kotlin.collections.SetsKt.setOf(new String[]{"jib", "jawali", "cash", "mfloos", "shilling"});

    public static final Set<String> singleKinds;

    public static final Set<String> posKinds;

    /**
     * Matches only whole strings of 4 to 32 ASCII letters, digits, '#' or '@'. Arabic-Indic digits
     * fail unless they are first passed through toWesternDigits.
     */
    public static final Regex phonePattern;

    /** Arabic-Indic digits mapped to their ASCII digits. */
    public static final Map<Character, Character> digitMap;

    static {
        singleKinds = Collections.singleton("mfloos");
        posKinds = kotlin.collections.SetsKt.setOf(new String[]{"pos", "subscriber"});
        phonePattern = new Regex("^[0-9A-Za-z#@]{4,32}$");
        // Only U+0660 to U+0669 are keys, so every other character, including other digit forms,
        // passes through unchanged.
        digitMap = kotlin.collections.MapsKt.mapOf(new Pair[]{
                new Pair<>('\u0660', '0'),
                new Pair<>('\u0661', '1'),
                new Pair<>('\u0662', '2'),
                new Pair<>('\u0663', '3'),
                new Pair<>('\u0664', '4'),
                new Pair<>('\u0665', '5'),
                new Pair<>('\u0666', '6'),
                new Pair<>('\u0667', '7'),
                new Pair<>('\u0668', '8'),
                new Pair<>('\u0669', '9')});
    }

    /** Arabic display label of a wallet kind; a generic label for any other kind. */
    public static String kindLabel(String kind) {
        // The null check keeps the String switch from throwing. Null and unknown kinds such as
        // "pos" both reach the fallback label.
        if (kind != null) {
            switch (kind) {
                case "jawali":
                    return "\u062c\u0648\u0627\u0644\u064a";
                case "mfloos":
                    return "\u0625\u0645 \u0641\u0644\u0648\u0633";
                case "shilling":
                    return "\u0634\u0644\u0646";
                case "jib":
                    return "\u062c\u064a\u0628";
                case "cash":
                    return "\u0648\u0646 \u0643\u0627\u0634";
                default:
                    break;
            }
        }
        return "\u0646\u0648\u0639 \u0645\u062d\u0641\u0638\u0629";
    }

    /** Replaces Arabic-Indic digits in {@code input} with ASCII digits. */
    public static String toWesternDigits(String input) {
        ArrayList<Character> list = new ArrayList<>(input.length());
        for (int i = 0; i < input.length(); i++) {
            char current = input.charAt(i);
            Character mapped = digitMap.get(current);
            if (mapped != null) {
                current = mapped;
            }
            list.add(current);
        }
        // A limit of -1 means no truncation, so the "..." marker is never added.
        return kotlin.collections.CollectionsKt.joinToString(list, "", "", "", -1, "...", null);
    }
}
