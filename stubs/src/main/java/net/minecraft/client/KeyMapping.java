// Stand-in for Minecraft's key mapping: a named key whose presses count clicks until they are consumed.
package net.minecraft.client;

public class KeyMapping {
    private final String name;
    final int key;
    private final String category;
    int clickCount;

    public KeyMapping(String name, int key, String category) {
        this.name = name;
        this.key = key;
        this.category = category;
    }

    public boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    @Override
    public String toString() {
        return name + " (" + category + ")";
    }
} // class KeyMapping
