package com.e1c.g5rt.appengine.ui.auto.designtime;

/**
 * A target that names are rendered for.
 */
public interface RenderTarget {
}
