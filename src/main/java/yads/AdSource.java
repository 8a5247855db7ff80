package yads;

/**
 * Where an ad break comes from; AdBreak keeps it as given.
 */
public final class AdSource {
}
