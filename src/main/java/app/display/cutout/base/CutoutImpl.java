package app.display.cutout.base;

/**
 * Base of the vendor-specific cutout checks that CutoutManager chooses from.
 */
public abstract class CutoutImpl implements CutoutChecker {
}
