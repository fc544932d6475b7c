package com.lanrovan.alternacraft.config;

/**
 * Shared settings of the mod's AI.
 */
public class AlternacraftConfig {
    /** Whether sleeping AI is on. */
    public static boolean sleepingAi = true;
}
