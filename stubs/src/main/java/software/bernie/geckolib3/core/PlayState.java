// Stand-in for GeckoLib's PlayState: only what the mod calls.
package software.bernie.geckolib3.core;

public enum PlayState {
    CONTINUE,
    STOP
}
