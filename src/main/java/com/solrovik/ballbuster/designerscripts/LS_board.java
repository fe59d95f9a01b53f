/*
 * Places the views of the board layout at run time from the screen size in pixels and the dip
 * scale factor. Every view in the map is scaled first. Then the game panel and each shield panel
 * are stretched to the full screen, and each dialog panel is centred horizontally on its shield.
 * Children are placed using their parent's width, so each parent is sized before the children that
 * read it. Views are looked up by name, so every name used must be a key of the map.
 */
package com.solrovik.ballbuster.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

//B4A=true
public class LS_board{
/**
 * width and height are the screen size in pixels, and scale turns dip values into pixels; at scale
 * 2, for example, 10dip becomes 20. A percent value is a fraction of width or height, so 100%x
 * equals width and 0%x equals 0.
 */
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		// The rate set here is replaced by 1.0 before scaleAll runs, so scaling uses 1.0.
		LayoutBuilder.setScaleRate(0.3);
//BA.debugLineNum = 2;BA.debugLine="pnlgame.SetLayoutAnimated(0, 0, 0, 100%x, 100%y)";
LayoutBuilder.setScaleRate(1.0);
// Scaling runs before any explicit placement. The sizes read below, such as a dialog's width when
// it is centred, are therefore the scaled ones, and the settings below are applied on top of the
// scaled layout.
LayoutBuilder.scaleAll(views);
// Example with width 1080 and scale 2: pnlstatus first gets left 20 and width 1080 - 20 - 20 =
// 1040, then is recentred to 0 + 540 - 520 = 20. lbllevel's left is measured inside pnlstatus,
// ending 10 pixels before its right edge, and lblbonus is set so its right edge lines up with
// lbllevel's. txtplayer starts at label2's right edge and ends 40dip short of pnlsplash's width. A
// name missing from the map makes get return null, and the following .vw throws
// NullPointerException.
views.get("pnlgame").vw.setTop((int)((0d / 100 * height)));views.get("pnlgame").vw.setHeight((int)((100d / 100 * height) - (0d / 100 * height)));views.get("pnlgame").vw.setLeft((int)((0d / 100 * width)));views.get("pnlgame").vw.setWidth((int)((100d / 100 * width) - (0d / 100 * width)));
//BA.debugLineNum = 3;BA.debugLine="pnlstatus.Left = 10dip";
views.get("pnlstatus").vw.setLeft((int)((10d*scale)));
//BA.debugLineNum = 4;BA.debugLine="pnlstatus.WIdth = 100%x-10dip-10dip";
views.get("pnlstatus").vw.setWidth((int)((100d / 100 * width) - (10d*scale) - (10d*scale)));
//BA.debugLineNum = 5;BA.debugLine="pnlstatus.Left = (pnlgame.Left + pnlgame.WIdth/2)";
views.get("pnlstatus").vw.setLeft((int)((views.get("pnlgame").vw.getLeft() + views.get("pnlgame").vw.getWidth() / 2) - (views.get("pnlstatus").vw.getWidth() / 2)));
//BA.debugLineNum = 7;BA.debugLine="lbllevel.Left = pnlstatus.WIdth - 5dip - lbllev";
views.get("lbllevel").vw.setLeft((int)(views.get("pnlstatus").vw.getWidth() - (5d*scale) - views.get("lbllevel").vw.getWidth()));
//BA.debugLineNum = 8;BA.debugLine="lblbonus.Left = lbllevel.Left+lbllevel.WIdth - lb";
views.get("lblbonus").vw.setLeft((int)(views.get("lbllevel").vw.getLeft()+views.get("lbllevel").vw.getWidth() - views.get("lblbonus").vw.getWidth()));
//BA.debugLineNum = 19;BA.debugLine="pnlshield.SetLayoutAnimated(0, 0, 0, 100%x, 100%y";
views.get("pnlshield").vw.setTop((int)((0d / 100 * height)));views.get("pnlshield").vw.setHeight((int)((100d / 100 * height) - (0d / 100 * height)));views.get("pnlshield").vw.setLeft((int)((0d / 100 * width)));views.get("pnlshield").vw.setWidth((int)((100d / 100 * width) - (0d / 100 * width)));
//BA.debugLineNum = 20;BA.debugLine="pnlsplash.Left = (pnlshield.Left + pnlshield.WIdt";
views.get("pnlsplash").vw.setLeft((int)((views.get("pnlshield").vw.getLeft() + views.get("pnlshield").vw.getWidth() / 2) - (views.get("pnlsplash").vw.getWidth() / 2)));
//BA.debugLineNum = 21;BA.debugLine="txtplayer.Left = label2.Left+label2.Width";
views.get("txtplayer").vw.setLeft((int)(views.get("label2").vw.getLeft()+views.get("label2").vw.getWidth()));
//BA.debugLineNum = 23;BA.debugLine="txtplayer.WIdth = pnlsplash.WIdth - 40dip - (labe";
views.get("txtplayer").vw.setWidth((int)(views.get("pnlsplash").vw.getWidth() - (40d*scale) - (views.get("label2").vw.getLeft()+views.get("label2").vw.getWidth())));
//BA.debugLineNum = 25;BA.debugLine="pnllevelshield.SetLayoutAnimated(0, 0, 0, 100%x,";
views.get("pnllevelshield").vw.setTop((int)((0d / 100 * height)));views.get("pnllevelshield").vw.setHeight((int)((100d / 100 * height) - (0d / 100 * height)));views.get("pnllevelshield").vw.setLeft((int)((0d / 100 * width)));views.get("pnllevelshield").vw.setWidth((int)((100d / 100 * width) - (0d / 100 * width)));
//BA.debugLineNum = 26;BA.debugLine="pnlleveldone.Left = (pnllevelshield.Left + pnllev";
views.get("pnlleveldone").vw.setLeft((int)((views.get("pnllevelshield").vw.getLeft() + views.get("pnllevelshield").vw.getWidth() / 2) - (views.get("pnlleveldone").vw.getWidth() / 2)));
//BA.debugLineNum = 29;BA.debugLine="btnnextlevel.Left = (pnlleveldone.WIdth/2 - btnne";
views.get("btnnextlevel").vw.setLeft((int)((views.get("pnlleveldone").vw.getWidth() / 2d  -  views.get("btnnextlevel").vw.getWidth() / 2d)));
//BA.debugLineNum = 31;BA.debugLine="pnlsummaryshield.SetLayoutAnimated(0, 0, 0, 100%x";
views.get("pnlsummaryshield").vw.setTop((int)((0d / 100 * height)));views.get("pnlsummaryshield").vw.setHeight((int)((100d / 100 * height) - (0d / 100 * height)));views.get("pnlsummaryshield").vw.setLeft((int)((0d / 100 * width)));views.get("pnlsummaryshield").vw.setWidth((int)((100d / 100 * width) - (0d / 100 * width)));
//BA.debugLineNum = 32;BA.debugLine="pnlsummary.Left = (pnlsummaryshield.Left + pnlsum";
views.get("pnlsummary").vw.setLeft((int)((views.get("pnlsummaryshield").vw.getLeft() + views.get("pnlsummaryshield").vw.getWidth() / 2) - (views.get("pnlsummary").vw.getWidth() / 2)));
//BA.debugLineNum = 33;BA.debugLine="btnok.Left = 35dip";
views.get("btnok").vw.setLeft((int)((35d*scale)));
//BA.debugLineNum = 34;BA.debugLine="btnnewgame.Left = pnlsummary.Width-45dip-btnnewga";
views.get("btnnewgame").vw.setLeft((int)(views.get("pnlsummary").vw.getWidth()-(45d*scale)-views.get("btnnewgame").vw.getWidth()));
//BA.debugLineNum = 36;BA.debugLine="pnlpausedshield.SetLayoutAnimated(0, 0, 0, 100%x,";
views.get("pnlpausedshield").vw.setTop((int)((0d / 100 * height)));views.get("pnlpausedshield").vw.setHeight((int)((100d / 100 * height) - (0d / 100 * height)));views.get("pnlpausedshield").vw.setLeft((int)((0d / 100 * width)));views.get("pnlpausedshield").vw.setWidth((int)((100d / 100 * width) - (0d / 100 * width)));
//BA.debugLineNum = 37;BA.debugLine="pnlpaused.Left = (pnlpausedshield.Left + pnlpause";
views.get("pnlpaused").vw.setLeft((int)((views.get("pnlpausedshield").vw.getLeft() + views.get("pnlpausedshield").vw.getWidth() / 2) - (views.get("pnlpaused").vw.getWidth() / 2)));
//BA.debugLineNum = 38;BA.debugLine="imgplay.Left = (pnlpaused.WIdth/2) - (imgplay.Wid";
views.get("imgplay").vw.setLeft((int)((views.get("pnlpaused").vw.getWidth() / 2d) - (views.get("imgplay").vw.getWidth() / 2)));
//BA.debugLineNum = 39;BA.debugLine="End Sub";
}
}
