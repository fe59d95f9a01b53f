/*
 * Shows the help screen. It loads a scroll view layout, loads the help layout into that view's
 * inner panel, sizes the panel so all the help can be scrolled, and ends the activity when the
 * close button is clicked.
 */
package com.solrovik.ballbuster;

import anywheresoftware.b4a.BA;

public class help extends anywheresoftware.b4a.B4AActivity{
public static help mostCurrent;
public static BA processBA;
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _vscroll = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlhelp = null;
public static Class<?> getObject() {
return help.class;
}
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("scrollview",mostCurrent.activityBA);
// Loading the help layout binds pnlhelp, which the next line reads, so it must come first.
mostCurrent._vscroll.getPanel().LoadLayout("help",mostCurrent.activityBA);
// The scrolling panel is as tall as the help it holds.
mostCurrent._vscroll.getPanel().setHeight((int) (mostCurrent._pnlhelp.getTop()+mostCurrent._pnlhelp.getHeight()));
return "";
}
public static String  _btnclose_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
}
