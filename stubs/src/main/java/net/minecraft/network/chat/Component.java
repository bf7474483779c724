// Stand-in for Minecraft's text component: a literal text and its style.
package net.minecraft.network.chat;

public record Component(String text, Style style) {
    public static Component literal(String text) {
        return new Component(text, Style.EMPTY);
    }

    public static Component empty() {
        return literal("");
    }

    public Component withStyle(Style newStyle) {
        return new Component(text, newStyle);
    }

    public String getString() {
        return text;
    }
} // record Component
