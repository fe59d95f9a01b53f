/*
 * Keeps the game's settings in one key-value map, loads it from a map file in the internal
 * directory and saves it there. A one-time step moves an older file with one setting per line into
 * this map. Each getter and setter works on one string key. Booleans are read back by comparing
 * the stored value's text with "true", and numbers are read back through _toint. _initialize must
 * run first, because it builds the fields, fills the defaults and runs the legacy conversion.
 * Changes reach disk only when _write_options is called.
 */
package com.solrovik.ballbuster;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class clsoptions extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so it is shared by all instances; the first instance fills it with loadHtSubs, and
     * later instances reuse it.
     */
    private static HashMap<String, Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
        // The BA is built only on the first call, so calling this again keeps the same BA.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.solrovik.ballbuster.clsoptions");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Both branches run _class_globals, which resets every field below to its starting value.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", clsoptions.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    /**
     * An exact, case-sensitive match: "true" gives true, while "True" or "1" gives false.
     */
    public boolean parseBoolean(String v) throws Exception{return v.equals("true");}
public anywheresoftware.b4a.keywords.Common __c = null;
public String _dir = "";
public String _options2filename = "";
public String _legacyfilename = "";
public com.solrovik.ballbuster.clsoptions._statstype _stats = null;
public anywheresoftware.b4a.objects.collections.Map _optionsmap = null;
/**
 * These three values (0, 1, 2) are the only modes that _get_previouslevel and _set_previouslevel
 * act on.
 */
public int _mode_easy = 0;
public int _mode_medium = 0;
public int _mode_hard = 0;
public com.solrovik.ballbuster.main _main = null;
public com.solrovik.ballbuster.highscores _highscores = null;
public com.solrovik.ballbuster.help _help = null;
public com.solrovik.ballbuster.starter _starter = null;
public String  _class_globals() throws Exception{
_dir = __c.File.getDirInternal();
_options2filename = "Options2.dat";
_legacyfilename = "Options.dat";
_stats = new com.solrovik.ballbuster.clsoptions._statstype();
_optionsmap = new anywheresoftware.b4a.objects.collections.Map();
_mode_easy = (int) (0);
_mode_medium = (int) (1);
_mode_hard = (int) (2);
return "";
}
// Moves the settings of the old line-based options file into the map, deletes it and saves the map format.
public String  _convert_options() throws Exception{
anywheresoftware.b4a.objects.streams.File.TextReaderWrapper _in = null;
String[] _games = null;
String _t = null;
_in = new anywheresoftware.b4a.objects.streams.File.TextReaderWrapper();
// The empty array is only a placeholder until Split replaces it.
_games = new String[(int) (0)];
java.util.Arrays.fill(_games,"");
try { 
if (__c.File.Exists(_dir,_legacyfilename)) { 
_in.Initialize((java.io.InputStream)(__c.File.OpenInput(_dir,_legacyfilename).getObject()));
// Lines are read in a fixed order, and each value is stored as text. Once the file ends, ReadLine
// keeps returning null, so a short file leaves the defaults for every later key.
_t = _in.ReadLine();
if (_t!= null) { 
_optionsmap.Put((Object)("Sound"),(Object)(_t));};
_t = _in.ReadLine();
if (_t!= null) { 
_optionsmap.Put((Object)("Login"),(Object)(_t));};
_t = _in.ReadLine();
// Games, high score and low score share one comma-separated line
if (_t!= null) { 
// For example, "12,900,40" stores Games 12, HighScore 900 and LowScore 40.
_games = __c.Regex.Split(",",_t);
// Index 1 and 2 need at least three comma-separated fields, or the array access throws and the
// catch below runs, closing the file and skipping the file delete and save.
_optionsmap.Put((Object)("Games"),(Object)(_toint(_games[(int) (0)])));
_optionsmap.Put((Object)("HighScore"),(Object)(_toint(_games[(int) (1)])));
_optionsmap.Put((Object)("LowScore"),(Object)(_toint(_games[(int) (2)])));
 };
_t = _in.ReadLine();
if (_t!= null) { 
_optionsmap.Put((Object)("Rated"),(Object)(_t));};
_t = _in.ReadLine();
if (_t!= null) { 
_optionsmap.Put((Object)("Version"),(Object)(_t));};
_t = _in.ReadLine();
if (_t!= null) { 
_optionsmap.Put((Object)("Mode"),(Object)(_t));};
_t = _in.ReadLine();
if (_t!= null) { 
_optionsmap.Put((Object)("PreviousLevel"),(Object)(_t));};
_t = _in.ReadLine();
if (_t!= null) { 
_optionsmap.Put((Object)("PlayerName"),(Object)(_t));};
_t = _in.ReadLine();
if (_t!= null) { 
_optionsmap.Put((Object)("SelectSnd"),(Object)(_t));};
_t = _in.ReadLine();
if (_t!= null) { 
_optionsmap.Put((Object)("PlaceSnd"),(Object)(_t));};
_t = _in.ReadLine();
if (_t!= null) { 
_optionsmap.Put((Object)("WinSnd"),(Object)(_t));};
_t = _in.ReadLine();
if (_t!= null) { 
_optionsmap.Put((Object)("LoseSnd"),(Object)(_t));};
// The reader is closed before the delete, and the new file is written only after a full,
// successful read.
_in.Close();
__c.File.Delete(_dir,_legacyfilename);
_write_options();
 };
 } 
       catch (Exception e33) {
			ba.setLastException(e33);
// The failure can come before Initialize, for example from OpenInput, so the reader is closed only
// if it was opened.
if (_in.IsInitialized()) { 
_in.Close();};
// The exception is logged and not rethrown. _initialize then goes on with the defaults, plus any
// keys stored before the failure.
__c.LogImpl("412845099",__c.LastException(getActivityBA()).getMessage(),0);
 };
return "";
}
/**
 * For example, mode 1 reads LastMedium. Any mode outside 0 to 2 matches no case and returns 1.
 */
public int  _get_previouslevel(int _mode) throws Exception{
int _previouslevel = 0;
_previouslevel = (int) (1);
switch (BA.switchObjectToInt(_mode,_mode_easy,_mode_medium,_mode_hard)) {
case 0: {
_previouslevel = _toint(_optionsmap.Get((Object)("LastEasy")));
 break; }
case 1: {
_previouslevel = _toint(_optionsmap.Get((Object)("LastMedium")));
 break; }
case 2: {
_previouslevel = _toint(_optionsmap.Get((Object)("LastHard")));
 break; }
}
;
return _previouslevel;
}
public int  _getgames() throws Exception{
return _toint(_optionsmap.Get((Object)("Games")));
}
public int  _gethighscore() throws Exception{
return _toint(_optionsmap.Get((Object)("HighScore")));
}
public boolean  _getlogin() throws Exception{
return parseBoolean(BA.ObjectToString(_optionsmap.Get((Object)("Login"))));
}
public boolean  _getlosesnd() throws Exception{
return parseBoolean(BA.ObjectToString(_optionsmap.Get((Object)("LoseSnd"))));
}
public int  _getlowscore() throws Exception{
return _toint(_optionsmap.Get((Object)("LowScore")));
}
public int  _getmode() throws Exception{
return _toint(_optionsmap.Get((Object)("Mode")));
}
public boolean  _getplacesnd() throws Exception{
return parseBoolean(BA.ObjectToString(_optionsmap.Get((Object)("PlaceSnd"))));
}
public String  _getplayername() throws Exception{
return BA.ObjectToString(_optionsmap.Get((Object)("PlayerName")));
}
public boolean  _getrated() throws Exception{
return parseBoolean(BA.ObjectToString(_optionsmap.Get((Object)("Rated"))));
}
public boolean  _getselectsnd() throws Exception{
return parseBoolean(BA.ObjectToString(_optionsmap.Get((Object)("SelectSnd"))));
}
public boolean  _getshowscores() throws Exception{
return parseBoolean(BA.ObjectToString(_optionsmap.Get((Object)("ShowScores"))));
}
public boolean  _getsound() throws Exception{
return parseBoolean(BA.ObjectToString(_optionsmap.Get((Object)("Sound"))));
}
/**
 * Reads PreviousLevel as text, which is separate from the per-mode LastEasy, LastMedium and
 * LastHard. The default stored is the number 1, so this returns false, because "1" is not "true".
 */
public boolean  _getpreviouslevel() throws Exception{
return parseBoolean(BA.ObjectToString(_optionsmap.Get((Object)("PreviousLevel"))));
}
public String  _getversion() throws Exception{
return BA.ObjectToString(_optionsmap.Get((Object)("Version")));
}
public boolean  _getwinsnd() throws Exception{
return parseBoolean(BA.ObjectToString(_optionsmap.Get((Object)("WinSnd"))));
}
/**
 * innerInitialize must come first, since it sets __c and _dir and creates the map object used
 * here.
 */
public String  _initialize(final anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
_optionsmap.Initialize();
_optionsmap.Put((Object)("Sound"),(Object)(__c.True));
_optionsmap.Put((Object)("Login"),(Object)(__c.False));
_optionsmap.Put((Object)("Games"),(Object)(0));
_optionsmap.Put((Object)("HighScore"),(Object)(0));
_optionsmap.Put((Object)("LowScore"),(Object)(0));
_optionsmap.Put((Object)("Rated"),(Object)(__c.False));
_optionsmap.Put((Object)("Version"),(Object)("0"));
_optionsmap.Put((Object)("Mode"),(Object)(0));
_optionsmap.Put((Object)("PreviousLevel"),(Object)(1));
_optionsmap.Put((Object)("PlayerName"),(Object)(""));
_optionsmap.Put((Object)("SelectSnd"),(Object)(__c.True));
_optionsmap.Put((Object)("PlaceSnd"),(Object)(__c.True));
_optionsmap.Put((Object)("WinSnd"),(Object)(__c.True));
_optionsmap.Put((Object)("LoseSnd"),(Object)(__c.True));
_optionsmap.Put((Object)("LastEasy"),(Object)(1));
_optionsmap.Put((Object)("LastMedium"),(Object)(1));
_optionsmap.Put((Object)("LastHard"),(Object)(1));
_optionsmap.Put((Object)("ShowScores"),(Object)(__c.True));
_stats.Initialize();
// A successful conversion deletes the legacy file, so this branch runs only once per install. Its
// values override the defaults set above.
if (__c.File.Exists(_dir,_legacyfilename)) { 
_convert_options();
 };
return "";
}
// Returns true when no saved options could be loaded.
public boolean  _read_options() throws Exception{
boolean _err = false;
_err = __c.False;
try { 
if (__c.File.Exists(_dir,_options2filename)) { 
// ReadMap2 adds the file's entries into the given map, so keys missing from the file keep their
// current values. Values come back as text, which is why the getters parse them.
_optionsmap = __c.File.ReadMap2(_dir,_options2filename,_optionsmap);
 }else {
_optionsmap.Put((Object)("Sound"),(Object)(__c.True));
_err = __c.True;
 };
 } 
       catch (Exception e12) {
			ba.setLastException(e12);
// If ReadMap2 throws, the assignment above never happens, and the map keeps what it had before the
// call.
__c.LogImpl("412779531",__c.LastException(getActivityBA()).getMessage(),0);
_err = __c.True;
 };
return _err;
}
public String  _set_previouslevel(int _mode,int _value) throws Exception{
// A mode outside 0 to 2 matches no case, so nothing is stored.
switch (BA.switchObjectToInt(_mode,_mode_easy,_mode_medium,_mode_hard)) {
case 0: {
_optionsmap.Put((Object)("LastEasy"),(Object)(_value));
 break; }
case 1: {
_optionsmap.Put((Object)("LastMedium"),(Object)(_value));
 break; }
case 2: {
_optionsmap.Put((Object)("LastHard"),(Object)(_value));
 break; }
}
;
return "";
}
public String  _setgames(int _value) throws Exception{
_optionsmap.Put((Object)("Games"),(Object)(_value));
return "";
}
public String  _sethighscore(int _value) throws Exception{
_optionsmap.Put((Object)("HighScore"),(Object)(_value));
return "";
}
public String  _setlogin(boolean _value) throws Exception{
_optionsmap.Put((Object)("Login"),(Object)(_value));
return "";
}
public String  _setlosesnd(boolean _value) throws Exception{
_optionsmap.Put((Object)("LoseSnd"),(Object)(_value));
return "";
}
public String  _setlowscore(int _value) throws Exception{
_optionsmap.Put((Object)("LowScore"),(Object)(_value));
return "";
}
public String  _setmode(int _value) throws Exception{
_optionsmap.Put((Object)("Mode"),(Object)(_value));
return "";
}
public String  _setplacesnd(boolean _value) throws Exception{
_optionsmap.Put((Object)("PlaceSnd"),(Object)(_value));
return "";
}
public String  _setplayername(String _value) throws Exception{
_optionsmap.Put((Object)("PlayerName"),(Object)(_value));
return "";
}
public String  _setrated(boolean _value) throws Exception{
_optionsmap.Put((Object)("Rated"),(Object)(_value));
return "";
}
public String  _setselectsnd(boolean _value) throws Exception{
_optionsmap.Put((Object)("SelectSnd"),(Object)(_value));
return "";
}
public String  _setshowscores(boolean _value) throws Exception{
_optionsmap.Put((Object)("ShowScores"),(Object)(_value));
return "";
}
public String  _setsound(boolean _value) throws Exception{
_optionsmap.Put((Object)("Sound"),(Object)(_value));
return "";
}
/**
 * Stores a Boolean under PreviousLevel. The map file writes it as "true" or "false", which
 * _getpreviouslevel can read back.
 */
public String  _setpreviouslevel(boolean _value) throws Exception{
_optionsmap.Put((Object)("PreviousLevel"),(Object)(_value));
return "";
}
public String  _setversion(String _value) throws Exception{
_optionsmap.Put((Object)("Version"),(Object)(_value));
return "";
}
public String  _setwinsnd(boolean _value) throws Exception{
_optionsmap.Put((Object)("WinSnd"),(Object)(_value));
return "";
}
/**
 * Floors before the cast, so "7.9" gives 7 and "-0.5" gives -1.
 */
public int  _toint(Object _o) throws Exception{
return (int) (__c.Floor(BA.ObjectToNumber(_o)));
}
public String  _write_options() throws Exception{
// Writes the whole map, replacing the previous contents of the file.
__c.File.WriteMap(_dir,_options2filename,_optionsmap);
return "";
}
/**
 * A plain holder of three counters. Initialize sets all of them to zero and marks the holder as
 * initialized.
 */
public static class _statstype{
public boolean IsInitialized;
public int mGames;
public int mHighScore;
public int mLowScore;
public void Initialize() {
IsInitialized = true;
mGames = 0;
mHighScore = 0;
mLowScore = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
