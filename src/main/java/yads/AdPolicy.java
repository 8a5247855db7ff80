package yads;

/**
 * Rules an ad break is played by; AdBreak keeps it as given.
 */
public final class AdPolicy {
}
