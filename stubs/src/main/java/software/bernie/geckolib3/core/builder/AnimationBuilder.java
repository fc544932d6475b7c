// Stand-in for GeckoLib's AnimationBuilder: only what the mod and its host part call.
package software.bernie.geckolib3.core.builder;

import java.util.ArrayList;
import java.util.List;

public class AnimationBuilder {
    private final List<String> names = new ArrayList<>();

    // The loop flag is inert here: the stand-in plays nothing, it only records the names in order.
    public AnimationBuilder addAnimation(String animationName, boolean loop) {
        this.names.add(animationName);
        return this;
    }

    public List<String> getAnimationNames() {
        return this.names;
    }
}
