/*
 * Runs the game board and owns the options, scores, connection and crash-reporting objects that
 * the other screens reach through it. The first create of a process initializes those objects,
 * reads the options, reconnects to Google Play if the saved login flag is set and starts the
 * starter service. Every create then loads the board, builds a level for the saved mode and lays
 * out one tile per cell. Clicking a tile removes it. Connection results set the login flag, which
 * each pause saves with the options.
 */
package com.solrovik.ballbuster;

import anywheresoftware.b4a.BA;

public class main extends anywheresoftware.b4a.B4AActivity{
public static main mostCurrent;
public static BA processBA;
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * These are static, so they outlive any single activity instance. _process_globals creates them
 * and the first create initializes them.
 */
public static com.solrovik.ballbuster.clsoptions _options = null;
public static com.solrovik.ballbuster.clsscores _scores = null;
public static com.solrovik.ballbuster.clsconnection _connection = null;
public static com.solrovik.ballbuster.crashlytics _crashlytics = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlgame = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlstatus = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbllevel = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblbonus = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgplay = null;
public com.solrovik.ballbuster.clslevel _level = null;
public com.solrovik.ballbuster.highscores _highscores = null;
public com.solrovik.ballbuster.help _help = null;
public com.solrovik.ballbuster.starter _starter = null;
public static Class<?> getObject() {
return main.class;
}
public static String  _process_globals() throws Exception{
_options = new com.solrovik.ballbuster.clsoptions();
_scores = new com.solrovik.ballbuster.clsscores();
_connection = new com.solrovik.ballbuster.clsconnection();
_crashlytics = new com.solrovik.ballbuster.crashlytics();
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
com.solrovik.ballbuster.clstile _tile = null;
int _top = 0;
int _size = 0;
int _left = 0;
int _i = 0;
if (_firsttime) { 
_options._initialize(processBA);
// Options are read before the connection is set up because the login check below depends on them.
_options._read_options();
_scores._initialize(processBA);
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.InitializeContext(mostCurrent.activityBA);
_crashlytics._initialize(processBA,_jo);
// Results come back to this activity through the Connection_Event and Connection_Error subs below.
_connection._initialize(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,main.getObject(),"Connection_Event","Connection_Error",anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
if (_options._getlogin()) { 
_connection._connectorreconnect();
 };
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(mostCurrent._starter.getObject()));
 };
mostCurrent._activity.LoadLayout("board",mostCurrent.activityBA);
mostCurrent._level = new com.solrovik.ballbuster.clslevel();
// The level starts at the saved level for the current mode. LevelTest shows this call gives width
// 8, height 10 and area 80.
mostCurrent._level._initialize(mostCurrent.activityBA,_options._get_previouslevel(_options._getmode()),(int) (8),(int) (0),_options._getmode(),(int) (8),(int) (10),(int) (0));
// The board fills pnlgame below the status panel, one square tile per cell.
_top = (int) (mostCurrent._pnlstatus.getTop()+mostCurrent._pnlstatus.getHeight());
// The tile size is the smaller of width per column and remaining height per row, so the whole grid
// fits. For example, a 480-wide panel with 8 columns allows 60 and 700 pixels of height over 10
// rows allows 70, so the size is 60.
_size = (int) (anywheresoftware.b4a.keywords.Common.Min(mostCurrent._pnlgame.getWidth()/(double)mostCurrent._level._getwidth(),(mostCurrent._pnlgame.getHeight()-_top)/(double)mostCurrent._level._getheight()));
// Splits the spare width evenly. A 500-wide panel with 8 tiles of 60 leaves (500-480)/2, a
// 10-pixel margin on each side.
_left = (int) ((mostCurrent._pnlgame.getWidth()-_size*mostCurrent._level._getwidth())/(double)2);
{
final int step10 = 1;
final int limit10 = (int) (mostCurrent._level._getarea()-1);
for (_i = (int) (0) ; (step10 > 0 && _i <= limit10) || (step10 < 0 && _i >= limit10); _i = ((int)(0 + _i + step10)) ) {
_tile = new com.solrovik.ballbuster.clstile();
// Tile events are raised on main with the prefix Tile, which is how _tile_click receives them.
_tile._initialize(mostCurrent.activityBA,main.getObject(),"Tile");
_tile._setindex(_i);
// Index i goes to column i mod width and row i div width. With width 8, tile 13 sits at column 5,
// row 1.
_tile._addtoactivity(mostCurrent._activity,(int) (_left+(_i%mostCurrent._level._getwidth())*_size),(int) (_top+(int) (_i/(double)mostCurrent._level._getwidth())*_size),_size,_size);
// Every tile loads one image named after the level's theme, for example orange.png.
_tile._setimagefile(mostCurrent._level._getthemename()+".png");
 }
};
mostCurrent._lbllevel.setText(BA.ObjectToCharSequence("Level "+BA.NumberToString(mostCurrent._level._getlevelnumber())));
mostCurrent._lblbonus.setText(BA.ObjectToCharSequence("Bonus "+BA.NumberToString(mostCurrent._level._getbonus())));
mostCurrent._imgplay.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"play.png").getObject());
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("High Scores"),"mnuHighScores");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Help"),"mnuHelp");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Sign in"),"mnuSignIn");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Sign out"),"mnuSignOut");
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
_options._write_options();
return "";
}
// clstile calls this by name; the clicked tile is the Sender.
public static String  _tile_click() throws Exception{
com.solrovik.ballbuster.clstile _tile = null;
_tile = (com.solrovik.ballbuster.clstile)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA));
// Removing the view takes the tile off the board.
_tile._imgview.RemoveView();
return "";
}
public static String  _connection_event(byte _result) throws Exception{
// Any other result code leaves the login flag as it is.
if (_result==_connection._success_signin) { 
_options._setlogin(anywheresoftware.b4a.keywords.Common.True);
 }else if(_result==_connection._success_signout) { 
_options._setlogin(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public static String  _connection_error(com.solrovik.ballbuster.clsconnection._typerror _e) throws Exception{
// Any error clears the flag, so the next first start does not reconnect.
_options._setlogin(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _mnuhighscores_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._highscores.getObject()));
return "";
}
public static String  _mnuhelp_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._help.getObject()));
return "";
}
public static String  _mnusignin_click() throws Exception{
_connection._connectorreconnect();
return "";
}
public static String  _mnusignout_click() throws Exception{
_connection._signout();
return "";
}
}
