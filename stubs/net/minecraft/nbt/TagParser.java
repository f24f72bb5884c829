// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.nbt;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

// Reads text such as {power:[0.01,-0.5,0.02],ExplosionPower:1,Name:"x"} (numbers may end in b s l f d).
public class TagParser {
    private final String s;
    private int i;

    private TagParser(String s) { this.s = s; }
    public static CompoundTag parseTag(String text) throws CommandSyntaxException {
        TagParser p = new TagParser(text);
        CompoundTag t = p.compound();
        if (p.more()) throw p.err("Unexpected trailing data");
        return t;
    }

    private CommandSyntaxException err(String m) { return new CommandSyntaxException(m + " at position " + i + ": " + s); }
    /**
     * Only plain spaces are skipped here, while the real parser skips any whitespace.
     */
    private boolean more() { while (i < s.length() && s.charAt(i) == ' ') i++; return i < s.length(); }
    private boolean at(char c) { return more() && s.charAt(i) == c; }
    private void expect(char c) throws CommandSyntaxException { if (!at(c)) throw err("Expected '" + c + "'"); i++; }

    private CompoundTag compound() throws CommandSyntaxException {
        expect('{');
        CompoundTag t = new CompoundTag();
        if (!at('}')) do { String k = word(); expect(':'); t.m_128365_(k, value()); } while (at(',') && ++i > 0);
        expect('}');
        return t;
    }
    private Tag value() throws CommandSyntaxException {
        if (at('{')) return compound();
        if (at('[')) {
            i++;
            ListTag l = new ListTag();
            // Lists may mix element types here, whereas the real parser rejects a mixed list.
            if (!at(']')) do l.add(value()); while (at(',') && ++i > 0);
            expect(']');
            return l;
        }
        // Only double quotes open a string here; the real parser also takes single quotes and
        // typed arrays such as [I;1,2].
        boolean quoted = at('"');
        String w = word();
        return quoted ? new ValueTag(8, w) : scalar(w);
    }
    private String word() throws CommandSyntaxException {
        StringBuilder b = new StringBuilder();
        if (at('"')) {
            // Any escaped character is kept here, whereas the real parser accepts only escaped
            // backslashes and quotes.
            for (i++; i < s.length() && s.charAt(i) != '"'; i++) b.append(s.charAt(i) == '\\' && i + 1 < s.length() ? s.charAt(++i) : s.charAt(i));
            expect('"');
            return b.toString();
        }
        while (i < s.length() && (Character.isLetterOrDigit(s.charAt(i)) || "_-.+".indexOf(s.charAt(i)) >= 0)) b.append(s.charAt(i++));
        if (b.isEmpty()) throw err("Expected value");
        return b.toString();
    }
    private static Tag scalar(String w) {
        if (w.equals("true") || w.equals("false")) return new ValueTag(1, (byte) (w.equals("true") ? 1 : 0));
        try {
            char e = Character.toLowerCase(w.charAt(w.length() - 1));
            String n = w.substring(0, w.length() - 1);
            if (w.matches("[-+]?\\d+[bslBSL]")) return e == 'b' ? new ValueTag(1, Byte.parseByte(n)) : e == 's' ? new ValueTag(2, Short.parseShort(n)) : new ValueTag(4, Long.parseLong(n));
            if (w.matches("[-+]?(\\d+\\.?\\d*|\\.\\d+)(e[-+]?\\d+)?[fF]")) return new ValueTag(5, Float.parseFloat(n));
            if (w.matches("[-+]?\\d+")) return new ValueTag(3, Integer.parseInt(w));
            if (w.matches("[-+]?(\\d+\\.?\\d*|\\.\\d+)(e[-+]?\\d+)?[dD]?")) return new ValueTag(6, Double.parseDouble(w));
        } catch (NumberFormatException ignored) { }
        return new ValueTag(8, w);
    }
}
