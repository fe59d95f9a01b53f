/*
 * Scales every view, then stretches the scroll view over the whole screen.
 */
package com.solrovik.ballbuster.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

//B4A=true
public class LS_scrollview{
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		LayoutBuilder.setScaleRate(0.3);
// Replaces the 0.3 rate before scaleAll runs, so scaling uses 0.5.
LayoutBuilder.setScaleRate(0.5);
LayoutBuilder.scaleAll(views);
// vscroll fills the whole screen
views.get("vscroll").vw.setLeft((int)((0d / 100 * width)));views.get("vscroll").vw.setWidth((int)((100d / 100 * width) - (0d / 100 * width)));
// Top 0 and height equal to the screen height.
views.get("vscroll").vw.setTop((int)((0d / 100 * height)));views.get("vscroll").vw.setHeight((int)((100d / 100 * height) - (0d / 100 * height)));
}
}
