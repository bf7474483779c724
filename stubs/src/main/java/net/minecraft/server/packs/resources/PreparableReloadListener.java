// Stand-in for Minecraft's reload listener: run over the resource packs at each reload.
package net.minecraft.server.packs.resources;

public interface PreparableReloadListener {
    void reload(ResourceManager manager);
} // interface PreparableReloadListener
