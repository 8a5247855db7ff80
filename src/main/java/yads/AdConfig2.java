package yads;

/**
 * Ad-break settings; AdBreak keeps it as given.
 */
public final class AdConfig2 {
}
