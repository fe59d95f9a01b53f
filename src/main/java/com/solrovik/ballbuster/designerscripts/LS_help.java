/*
 * Sizes and centres the help panel and its text labels at run time. After all views are scaled,
 * the panel is set to the full screen width and centred at 50%x. Five labels each get a 5dip left
 * margin and a width taken from the panel's right edge. The close button is placed 5dip below
 * label12 and centred on the screen. The panel and label12 are set before the lines that read
 * their bounds.
 */
package com.solrovik.ballbuster.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

//B4A=true
public class LS_help{
/**
 * 50%x is half of width, and dip values are multiplied by scale.
 */
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		// This rate is replaced by 0.5 before scaleAll runs, so scaling uses 0.5.
		LayoutBuilder.setScaleRate(0.3);
//BA.debugLineNum = 2;BA.debugLine="pnlhelp.Left = 50%x -(pnlhelp.Width/2)";
LayoutBuilder.setScaleRate(0.5);
LayoutBuilder.scaleAll(views);
// The width is set to the full screen before centring, so the left works out to 0; with width 720,
// it is 360 - 720/2 = 0. Each label's width is the panel's right edge minus two 5dip margins; at
// scale 1.5 that gives 720 - 7.5 - 7.5, truncated to 705. btnclose's top uses label12's top and
// height as they stand after scaling.
views.get("pnlhelp").vw.setLeft((int)((0d / 100 * width)));views.get("pnlhelp").vw.setWidth((int)((100d / 100 * width) - (0d / 100 * width)));views.get("pnlhelp").vw.setLeft((int)((50d / 100 * width) -(views.get("pnlhelp").vw.getWidth() / 2)));
//BA.debugLineNum = 3;BA.debugLine="label1.Left = 5dip";
views.get("label1").vw.setLeft((int)((5d*scale)));
//BA.debugLineNum = 4;BA.debugLine="label1.Width = pnlhelp.Left+pnlhelp.Width-5dip-5d";
views.get("label1").vw.setWidth((int)((views.get("pnlhelp").vw.getLeft()+views.get("pnlhelp").vw.getWidth()) - (5d*scale) - (5d*scale)));
//BA.debugLineNum = 6;BA.debugLine="label8.Left = 5dip";
views.get("label8").vw.setLeft((int)((5d*scale)));
//BA.debugLineNum = 7;BA.debugLine="label8.Width = pnlhelp.Left+pnlhelp.Width-5dip-5d";
views.get("label8").vw.setWidth((int)((views.get("pnlhelp").vw.getLeft()+views.get("pnlhelp").vw.getWidth()) - (5d*scale) - (5d*scale)));
//BA.debugLineNum = 9;BA.debugLine="label9.Left = 5dip";
views.get("label9").vw.setLeft((int)((5d*scale)));
//BA.debugLineNum = 10;BA.debugLine="label9.Width = pnlhelp.Left+pnlhelp.Width-5dip-5d";
views.get("label9").vw.setWidth((int)((views.get("pnlhelp").vw.getLeft()+views.get("pnlhelp").vw.getWidth()) - (5d*scale) - (5d*scale)));
//BA.debugLineNum = 12;BA.debugLine="label11.Left = 5dip";
views.get("label11").vw.setLeft((int)((5d*scale)));
//BA.debugLineNum = 13;BA.debugLine="label11.Width = pnlhelp.Left+pnlhelp.Width-5dip-5";
views.get("label11").vw.setWidth((int)((views.get("pnlhelp").vw.getLeft()+views.get("pnlhelp").vw.getWidth()) - (5d*scale) - (5d*scale)));
//BA.debugLineNum = 14;BA.debugLine="label12.Left = 5dip";
views.get("label12").vw.setLeft((int)((5d*scale)));
//BA.debugLineNum = 15;BA.debugLine="label12.Width = pnlhelp.Left+pnlhelp.Width-5dip-5";
views.get("label12").vw.setWidth((int)((views.get("pnlhelp").vw.getLeft()+views.get("pnlhelp").vw.getWidth()) - (5d*scale) - (5d*scale)));
//BA.debugLineNum = 16;BA.debugLine="btnclose.Top = label12.Top+label12.Height + 5dip";
views.get("btnclose").vw.setTop((int)(views.get("label12").vw.getTop()+views.get("label12").vw.getHeight() + (5d*scale)));
//BA.debugLineNum = 17;BA.debugLine="btnclose.Left = 50%x -(btnclose.Width/2)";
views.get("btnclose").vw.setLeft((int)((50d / 100 * width) -(views.get("btnclose").vw.getWidth() / 2)));
//BA.debugLineNum = 33;BA.debugLine="End Sub";
}
}
