// Stand-in for GeckoLib's AnimationFactory: only what the mod and its host part call.
package software.bernie.geckolib3.core.manager;

import java.util.HashMap;
import java.util.Map;

import software.bernie.geckolib3.core.IAnimatable;

public class AnimationFactory {
    private final IAnimatable animatable;
    private final Map<Integer, AnimationData> dataById = new HashMap<>();

    public AnimationFactory(IAnimatable animatable) {
        this.animatable = animatable;
    }

    // The first call for an id lets the animatable register its controllers.
    public AnimationData getOrCreateAnimationData(int uniqueID) {
        return this.dataById.computeIfAbsent(uniqueID, id -> {
            AnimationData data = new AnimationData();
            this.animatable.registerControllers(data);
            return data;
        });
    }
}
