// Stand-in for Minecraft's Material: only what the mod and the stand-in call.
package net.minecraft.world.level.material;

public class Material {
    public static final Material f_76296_ = new Material(false, false, false);
    public static final Material f_76305_ = new Material(true, false, false);
    public static final Material f_76321_ = new Material(false, false, false);
    public static final Material f_164531_ = new Material(false, false, false);
    public static final Material f_76278_ = new Material(false, true, true);

    private final boolean liquid;
    private final boolean solid;
    private final boolean blocksMotion;

    /**
     * This stub has only three flags; Minecraft's Material also carries a map colour,
     * flammability, replaceability and push reaction.
     */
    public Material(boolean liquid, boolean solid, boolean blocksMotion) {
        this.liquid = liquid;
        this.solid = solid;
        this.blocksMotion = blocksMotion;
    }

    public boolean m_76332_() {
        return liquid;
    }

    public boolean m_76333_() {
        return solid;
    }

    public boolean m_76334_() {
        return blocksMotion;
    }
}
