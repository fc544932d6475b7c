// Stand-in for Minecraft's MultiBufferSource: the mod only names the type.
package net.minecraft.client.renderer;

public interface MultiBufferSource {
}
