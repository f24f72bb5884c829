// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft;

public enum ChatFormatting {
    BLUE('9'), AQUA('b'), GREEN('a'), YELLOW('e'), RED('c'), GOLD('6'), GRAY('7'), DARK_GRAY('8'), DARK_RED('4'), WHITE('f'), BOLD('l');

    private final char code;
    ChatFormatting(char code) { this.code = code; }
    public String toString() { return "\u00a7" + code; }
}
