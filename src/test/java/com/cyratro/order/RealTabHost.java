/*
 * Empty shadows for TabHost and TabHost.TabSpec. Once listed in robolectric.properties, they
 * replace Robolectric's built-in ones, so the framework's real tab code runs.
 */
package com.cyratro.order;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost and TabSpec shadows put tab indicators on the TabHost instead of its
 * TabWidget, where MainActivity looks them up. These shadows implement nothing, so the real
 * TabHost runs (listed in robolectric.properties).
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    /**
     * Empty like the outer class, so TabSpec keeps its real behaviour too.
     */
    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }
}
