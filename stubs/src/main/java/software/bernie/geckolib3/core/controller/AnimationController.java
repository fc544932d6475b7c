// Stand-in for GeckoLib's AnimationController: only what the mod and its host part call.
package software.bernie.geckolib3.core.controller;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;

public class AnimationController<T extends IAnimatable> {
    public interface IAnimationPredicate<P extends IAnimatable> {
        PlayState test(AnimationEvent<P> event);
    }

    private final String name;
    private final IAnimationPredicate<T> predicate;
    private AnimationBuilder animation;

    public AnimationController(T animatable, String name, float transitionLengthTicks, IAnimationPredicate<T> predicate) {
        this.name = name;
        this.predicate = predicate;
    }

    public String getName() {
        return this.name;
    }

    public void setAnimation(AnimationBuilder builder) {
        this.animation = builder;
    }

    // What the host does each frame: hands the event to the predicate with this controller on it.
    public PlayState runPredicate(AnimationEvent<T> event) {
        event.setController(this);
        return this.predicate.test(event);
    }

    // The first animation of what the predicate last set, or null when it set none.
    public String getCurrentAnimationName() {
        return this.animation == null || this.animation.getAnimationNames().isEmpty() ? null : this.animation.getAnimationNames().get(0);
    }
}
