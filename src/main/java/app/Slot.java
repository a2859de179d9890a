package app;

/**
 * One slot of a TypeBinding.
 */
public interface Slot {
}
