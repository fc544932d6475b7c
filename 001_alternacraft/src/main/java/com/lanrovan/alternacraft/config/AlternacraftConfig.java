package com.lanrovan.alternacraft.config;

/**
 * Shared settings of the mod's AI.
 */
public class AlternacraftConfig {
    /**
     * Whether sleeping AI is on; the big dinos' sleep goals write their last check here and the small
     * dinos' sleep goals start only while it holds.
     */
    public static boolean sleepingAi = true;
}
