// Stand-in for Minecraft's namespaced id, "namespace:path", with its character rules.
package net.minecraft.resources;

import java.util.regex.Pattern;

import org.jetbrains.annotations.Nullable;

public record ResourceLocation(String namespace, String path) implements Comparable<ResourceLocation> {
    private static final Pattern NAMESPACE = Pattern.compile("[a-z0-9_.-]+");
    private static final Pattern PATH = Pattern.compile("[a-z0-9_./-]*");

    public ResourceLocation {
        if (!NAMESPACE.matcher(namespace).matches() || !PATH.matcher(path).matches()) {
            throw new IllegalArgumentException("Invalid id " + namespace + ":" + path);
        }
    }

    public static ResourceLocation fromNamespaceAndPath(String namespace, String path) {
        return new ResourceLocation(namespace, path);
    }

    /** @return the id the text names, in "minecraft" when it names no namespace, or null for a character not allowed. */
    public static @Nullable ResourceLocation tryParse(String text) {
        int colon = text.indexOf(':');
        String namespace = colon < 1 ? "minecraft" : text.substring(0, colon);
        String path = text.substring(colon + 1);
        if (!NAMESPACE.matcher(namespace).matches() || !PATH.matcher(path).matches()) return null;
        return new ResourceLocation(namespace, path);
    }

    public String getPath() {
        return path;
    }

    @Override
    public int compareTo(ResourceLocation other) {
        int byNamespace = namespace.compareTo(other.namespace);
        return byNamespace != 0 ? byNamespace : path.compareTo(other.path);
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
} // record ResourceLocation
