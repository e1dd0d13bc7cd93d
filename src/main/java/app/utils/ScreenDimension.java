/*
 * Selects what AppHelper.getDisplayDimension returns: density dpi, or width or height in pixels.
 */
package app.utils;

public enum ScreenDimension {
    DENSITY, Width, HEIGHT
}
