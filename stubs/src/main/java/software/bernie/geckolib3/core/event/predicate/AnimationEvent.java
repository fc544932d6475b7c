// Stand-in for GeckoLib's AnimationEvent: only what the mod and its host part call.
package software.bernie.geckolib3.core.event.predicate;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.controller.AnimationController;

public class AnimationEvent<T extends IAnimatable> {
    private final boolean isMoving;
    private AnimationController<T> controller;

    /**
     * Keeps only isMoving, where GeckoLib also keeps the animatable and limb values.
     */
    public AnimationEvent(T animatable, float limbSwing, float limbSwingAmount, float partialTick, boolean isMoving) {
        this.isMoving = isMoving;
    }

    public boolean isMoving() {
        return this.isMoving;
    }

    public AnimationController<T> getController() {
        return this.controller;
    }

    public void setController(AnimationController<T> controller) {
        this.controller = controller;
    }
}
