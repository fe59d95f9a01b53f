/*
 * Holds the settings of one level: its number, column counts, theme, difficulty, board size and
 * time limit, plus bonus, lives, maximum score and a completed flag, all exposed through getters
 * and setters. _initialize must run first: innerInitialize resets every field through
 * _class_globals, which also builds the three theme names, and then the arguments fill in the
 * level. Area is width times height and is kept current by _setwidth and _setheight only when both
 * dimensions are positive. The bonus threshold is computed once in _initialize from the area, and
 * no setter updates it.
 */
package com.solrovik.ballbuster;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class clslevel extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public anywheresoftware.b4a.keywords.Common __c = null;
public int _levelnumber = 0;
/**
 * Set equal to the start column count in _initialize and never changed afterwards, so it keeps the
 * original value after _setstartcolumns changes _startcolumns.
 */
public int _initialcolumns = 0;
public int _startcolumns = 0;
public int _difficulty = 0;
public int _width = 0;
public int _height = 0;
public int _area = 0;
public int _timelimit = 0;
public int _lives = 0;
public int _bonus = 0;
public int _maxscore = 0;
public boolean _completed = false;
/**
 * Derived once from the area in _initialize; later changes to width or height leave it unchanged.
 */
public int _bonusthreshold = 0;
/**
 * Three entries, so a theme index outside 0 to 2 makes _getthemename throw
 * ArrayIndexOutOfBoundsException.
 */
public String[] _themenames = null;
public int _themeindex = 0;
public main _main = null;
public highscores _highscores = null;
public help _help = null;
public starter _starter = null;
 
public clslevel() {
}
/**
 * Static, shared by all instances and filled once by the first innerInitialize.
 */
private static HashMap<String, Method> htSubs;
/**
 * Creates the BA only on the first call but reaches class_globals each time, which resets every
 * field to its default.
 */
private void innerInitialize(BA _ba) throws Exception {
    if (ba == null) {
        ba = new BA(_ba, this, htSubs, "com.solrovik.ballbuster.clslevel");
        if (htSubs == null) {
            ba.loadHtSubs(this.getClass());
            htSubs = ba.htSubs;
        }
        
    }
    if (BA.isShellModeRuntimeCheck(ba)) 
			this.getClass().getMethod("_class_globals", clslevel.class).invoke(this, new Object[] {null});
        else 
			ba.raiseEvent2(null, true, "class_globals", false);
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
    BA.senderHolder.set(sender);
    return BA.SubDelegator.SubNotFound;
}

/**
 * Defaults before _initialize: every number is zero and the theme index points at the first of the
 * three names.
 */
public String  _class_globals() throws Exception{
_levelnumber = 0;
_startcolumns = 0;
_initialcolumns = 0;
_difficulty = 0;
_width = 0;
_height = 0;
_area = 0;
_timelimit = 0;
_lives = 0;
_bonus = 0;
_maxscore = 0;
_completed = false;
_bonusthreshold = 0;
_themenames = new String[]{"orange", "emboss", "glowing"};
_themeindex = 0;
return "";
}
public int  _getbonus() throws Exception{
return _bonus;
}
public int  _getarea() throws Exception{
return _area;
}
public int  _getheight() throws Exception{
return _height;
}
public int  _getinitialcolumns() throws Exception{
return _initialcolumns;
}
public int  _getstartcolumns() throws Exception{
return _startcolumns;
}
/**
 * No range check: the index comes straight from _initialize or _settheme.
 */
public String  _getthemename() throws Exception{
return _themenames[_themeindex];
}
public int  _gettimelimit() throws Exception{
return _timelimit;
}
public boolean  _getcompleted() throws Exception{
return _completed;
}
public int  _getbonusthreshold() throws Exception{
return _bonusthreshold;
}
public int  _getdifficulty() throws Exception{
return _difficulty;
}
public int  _getwidth() throws Exception{
return _width;
}
public int  _getlives() throws Exception{
return _lives;
}
public int  _getmaxscore() throws Exception{
return _maxscore;
}
public int  _getlevelnumber() throws Exception{
return _levelnumber;
}
public String  _initialize(anywheresoftware.b4a.BA _ba,int levelno,int startcolumns,int themeindex,int difficulty,int boardwidth,int boardheight,int timelimit) throws Exception{
innerInitialize(_ba);
_levelnumber = levelno;
_startcolumns = startcolumns;
_initialcolumns = _startcolumns;
_themeindex = themeindex;
_difficulty = difficulty;
_width = boardwidth;
_height = boardheight;
// For an 8 by 10 board the area is 80, which gives a bonus threshold of (80+1)*5 = 405.
_area = (int) (_width*_height);
_timelimit = timelimit;
// The threshold comes from this level's area: an area of 3 gives (3+1)*5 = 20.
_bonusthreshold = (int) ((_getarea()+1)*5);
// Bonus and lives start at zero and the maximum score at 1000, whatever the arguments are.
_bonus = (int) (0);
_lives = (int) (0);
_maxscore = (int) (1000);
return "";
}
public String  _setbonus(int n) throws Exception{
_bonus = n;
return "";
}
public String  _setstartcolumns(int i) throws Exception{
_startcolumns = i;
return "";
}
public String  _setwidth(int i) throws Exception{
_width = i;
// the area is only recomputed once both dimensions are set
if (_height>0 && _width>0) { 
_area = (int) (_width*_height);};
return "";
}
public String  _setcompleted(boolean b) throws Exception{
_completed = b;
return "";
}
public String  _setdifficulty(int i) throws Exception{
_difficulty = i;
return "";
}
public String  _setheight(int i) throws Exception{
_height = i;
// A zero or negative value leaves _area at its old value: a 6 by 4 board keeps area 24 after its
// height is set to 0.
if (_height>0 && _width>0) { 
_area = (int) (_width*_height);};
return "";
}
public String  _setlevelnumber(int i) throws Exception{
_levelnumber = i;
return "";
}
public String  _setlives(int i) throws Exception{
_lives = i;
return "";
}
public String  _setmaxscore(int i) throws Exception{
_maxscore = i;
return "";
}
/**
 * Accepts any int; _getthemename only works for 0 to 2.
 */
public String  _settheme(int i) throws Exception{
_themeindex = i;
return "";
}
public String  _settimelimit(int i) throws Exception{
_timelimit = i;
return "";
}
}
