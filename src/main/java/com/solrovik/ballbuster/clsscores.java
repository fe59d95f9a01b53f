/*
 * Keeps a ten-row high-score table in a B4A Map and saves it to a map file in the app's internal
 * folder. The keys are "Name0" to "Name9", "Mode0" to "Mode9" and "Score0" to "Score9", and row 0
 * is the top rank. _initialize must run before any other method, because it sets the folder, fills
 * every key with a default, converts the old comma-separated file if one exists and then loads the
 * saved map. _check_high_score and _clear_scores change the map and then save it through
 * _write_scores. _putvalue changes only the map in memory and does not save it.
 */
package com.solrovik.ballbuster;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class clsscores extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * This table is static, so all instances share it. The first instance to initialize fills it
     * by reflection, and later instances reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA is created only once per instance. A second call still reruns class_globals,
        // which resets every field to its default.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.solrovik.ballbuster.clsscores");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode class_globals is invoked by reflection, otherwise it is raised as an
        // event. Either way the field defaults come from _class_globals.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.solrovik.ballbuster.clsscores.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public String dirPath = "";
public String fileName = "";
public String newFileName = "";
/**
 * Values may be Strings, after a read, a conversion or a reset, or ints, after an insertion.
 * _toint reads scores for that reason.
 */
public anywheresoftware.b4a.objects.collections.Map scores = null;
public int _mode_easy = 0;
public int _mode_medium = 0;
public int _mode_hard = 0;
public com.solrovik.ballbuster.main _main = null;
public com.solrovik.ballbuster.highscores _highscores = null;
public com.solrovik.ballbuster.help _help = null;
public com.solrovik.ballbuster.starter _starter = null;
// Inserts the score into the ten-entry table, shifting lower entries down.
// Returns the rank it took, or 99 if it did not place.
public int  _check_high_score(int _mode,int _score) throws Exception{
int _i = 0;
int _j = 0;
String _modename = "";
// A mode other than the three constants matches no case, so the stored mode name stays empty.
switch (BA.switchObjectToInt(_mode,_mode_easy,_mode_medium,_mode_hard)) {
case 0:
_modename = "Easy";
 break;
case 1:
_modename = "Medium";
 break;
case 2:
_modename = "Hard";
 break;
}
;
{
final int step4 = 1;
final int limit4 = 9;
// The scan runs from the top, and the first row whose score is strictly lower takes the new entry,
// so a tie goes below the existing equal score. Example: with 500, 400, 300 in rows 0 to 2, a
// score of 350 skips rows 0 and 1 and lands in row 2.
for (_i = (int) (0) ; (step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4); _i = ((int)(0 + _i + step4)) ) {
if (_score<=_toint(scores.Get((Object)("Score"+BA.NumberToString(_i))))) { 
continue;
};
{
final int step12 = -1;
// Rows are copied from the bottom up, so no row is overwritten before it has been copied. For i =
// 2, rows 8 to 2 move down to 9 to 3 and the old row 9 is dropped. For i = 9 the loop does not
// run, because 9 >= 10 is false, and row 9 is simply replaced.
final int limit12 = (int) ((_i+1));
for (_j = (int) (9) ; (step12 > 0 && _j <= limit12) || (step12 < 0 && _j >= limit12); _j = ((int)(0 + _j + step12)) ) {
scores.Put((Object)("Name"+BA.NumberToString(_j)),scores.Get((Object)("Name"+BA.NumberToString(_j-1))));
scores.Put((Object)("Mode"+BA.NumberToString(_j)),scores.Get((Object)("Mode"+BA.NumberToString(_j-1))));
scores.Put((Object)("Score"+BA.NumberToString(_j)),scores.Get((Object)("Score"+BA.NumberToString(_j-1))));
 }
};
// An anonymous player (not signed in to Google Play Games) is stored with an empty name, and an
// empty configured name falls back to "Player".
if (main._options._getlogin()==anywheresoftware.b4a.keywords.Common.False) { 
scores.Put((Object)("Name"+_i),(Object)(""));
 }else if((main._options._getplayername()).equals("") == false) { 
scores.Put((Object)("Name"+_i),(Object)(main._options._getplayername()));
 }else {
scores.Put((Object)("Name"+_i),(Object)("Player"));
 };
scores.Put((Object)("Mode"+_i),(Object)(_modename));
scores.Put((Object)("Score"+_i),(Object)(_score));
// The file is saved only when the score places.
_write_scores();
return _i;
 }
};
// 99 means the score did not place. For example, a score of 0 on a cleared table fails at every
// row, because 0 <= 0.
return 99;
}
public int  _toint(Object _n) throws Exception{
int _r = 0;
_r = (int) (0);
try {
// Floor truncates a numeric text such as "12.7" to 12. Text that is not a number throws, the
// exception is recorded, and the method returns 0.
_r = (int) (anywheresoftware.b4a.keywords.Common.Floor(BA.ObjectToNumber(_n)));
 } 
       catch (Exception e2) {
			ba.setLastException(e2);
 };
return _r;
}
public String  _class_globals() throws Exception{
dirPath = "";
// fileName is the old comma-separated file and is only converted. newFileName is the map file that
// is read and written.
fileName = "HighScores.dat";
newFileName = "HighScoresNew.dat";
// The Map object is created here, but it cannot be used until _init_map calls Initialize.
scores = new anywheresoftware.b4a.objects.collections.Map();
_mode_easy = (int) (0);
_mode_medium = (int) (1);
_mode_hard = (int) (2);
return "";
}
/**
 * Each of the three arrays needs at least ten elements, or indexing throws partway through the
 * reset. The map and the on-screen boxes are reset in step, and the result is then saved.
 */
public String  _clear_scores(anywheresoftware.b4a.objects.EditTextWrapper[] _nameboxes,anywheresoftware.b4a.objects.LabelWrapper[] _scoreboxes,anywheresoftware.b4a.objects.LabelWrapper[] _modeboxes) throws Exception{
int _i = 0;
{
final int step2 = 1;
final int limit2 = 9;
for (_i = (int) (0) ; (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2)) ) {
scores.Put((Object)("Name"+_i),(Object)(""));
scores.Put((Object)("Mode"+_i),(Object)(""));
// The score is stored as the string "0", matching _init_map, so _toint parses it the same way.
scores.Put((Object)("Score"+_i),(Object)("0"));
_nameboxes[_i].setText(BA.ObjectToCharSequence(""));
_scoreboxes[_i].setText(BA.ObjectToCharSequence("0"));
_modeboxes[_i].setText(BA.ObjectToCharSequence(""));
 }
};
_write_scores();
return "";
}
// Imports the old comma-separated score file into the map, saves it and deletes the old file.
public String  _convert_scores() throws Exception{
anywheresoftware.b4a.objects.streams.File.TextReaderWrapper _reader = null;
String _line = "";
String[] _parts = null;
int _i = 0;
_reader = new anywheresoftware.b4a.objects.streams.File.TextReaderWrapper();
_parts = new String[(int) (0)];
java.util.Arrays.fill(_parts,"");
try {
// Each line must hold name, score and mode in that order; fewer than three fields throws, and the
// catch then closes the file and skips the save and the delete, so the old file is kept and
// conversion is retried on the next initialize.
_reader.Initialize((java.io.InputStream)(anywheresoftware.b4a.keywords.Common.File.OpenInput(dirPath,fileName).getObject()));
_line = _reader.ReadLine();
_i = (int) (0);
while (_line!= null) {
// Fields after the third are ignored. The values are stored exactly as read, so the scores stay
// strings.
_parts = anywheresoftware.b4a.keywords.Common.Regex.Split(",",_line);
scores.Put((Object)("Name"+_i),(Object)(_parts[(int) (0)]));
scores.Put((Object)("Score"+_i),(Object)(_parts[(int) (1)]));
scores.Put((Object)("Mode"+_i),(Object)(_parts[(int) (2)]));
// _i counts lines, so line n of the old file fills row n.
_i = (int) (_i+1);
_line = _reader.ReadLine();
}
_reader.Close();
_write_scores();
// The old file is deleted only after the new map file has been written. File.Exists then fails on
// later starts, so the conversion happens once.
anywheresoftware.b4a.keywords.Common.File.Delete(dirPath,fileName);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Existing high scores converted to new format."),anywheresoftware.b4a.keywords.Common.False);
 } 
       catch (Exception e) {
			ba.setLastException(e);
if (_reader.IsInitialized()) { 
_reader.Close();};
anywheresoftware.b4a.keywords.Common.LogImpl("413828119",anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage(),0);
 };
return "";
}
public String  _getvalue(String _key) throws Exception{
return BA.ObjectToString(scores.Get((Object)(_key)));
}
public String  _init_map() throws Exception{
// Every key gets a default here, before any file is read. Rows absent from the old file or the map
// file therefore keep empty names and modes and a "0" score.
scores.Initialize();
scores.Put((Object)("Name0"),(Object)(""));
scores.Put((Object)("Name1"),(Object)(""));
scores.Put((Object)("Name2"),(Object)(""));
scores.Put((Object)("Name3"),(Object)(""));
scores.Put((Object)("Name4"),(Object)(""));
scores.Put((Object)("Name5"),(Object)(""));
scores.Put((Object)("Name6"),(Object)(""));
scores.Put((Object)("Name7"),(Object)(""));
scores.Put((Object)("Name8"),(Object)(""));
scores.Put((Object)("Name9"),(Object)(""));
scores.Put((Object)("Mode0"),(Object)(""));
scores.Put((Object)("Mode1"),(Object)(""));
scores.Put((Object)("Mode2"),(Object)(""));
scores.Put((Object)("Mode3"),(Object)(""));
scores.Put((Object)("Mode4"),(Object)(""));
scores.Put((Object)("Mode5"),(Object)(""));
scores.Put((Object)("Mode6"),(Object)(""));
scores.Put((Object)("Mode7"),(Object)(""));
scores.Put((Object)("Mode8"),(Object)(""));
scores.Put((Object)("Mode9"),(Object)(""));
scores.Put((Object)("Score0"),(Object)("0"));
scores.Put((Object)("Score1"),(Object)("0"));
scores.Put((Object)("Score2"),(Object)("0"));
scores.Put((Object)("Score3"),(Object)("0"));
scores.Put((Object)("Score4"),(Object)("0"));
scores.Put((Object)("Score5"),(Object)("0"));
scores.Put((Object)("Score6"),(Object)("0"));
scores.Put((Object)("Score7"),(Object)("0"));
scores.Put((Object)("Score8"),(Object)("0"));
scores.Put((Object)("Score9"),(Object)("0"));
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
// The order matters. dirPath is used by the conversion and the read. The defaults are filled
// before the conversion. The conversion writes the new file before _read_scores loads it.
dirPath = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
_init_map();
if (anywheresoftware.b4a.keywords.Common.File.Exists(dirPath,fileName)) { 
_convert_scores();
 };
_read_scores();
return "";
}
public void  _read_scores() throws Exception{
// resume runs synchronously until the first Sleep. The map is therefore already loaded when this
// method returns, and only the final state change is deferred.
ResumableSub_Read_Scores rsub = new ResumableSub_Read_Scores(this);
rsub.resume(ba, null);
}
// Loads the saved score map if present, then yields once; errors are logged.
public static class ResumableSub_Read_Scores extends BA.ResumableSub {
public ResumableSub_Read_Scores(com.solrovik.ballbuster.clsscores parent) {
this.parent = parent;
}
com.solrovik.ballbuster.clsscores parent;

@Override
public void resume(BA _ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
//try
this.state = 10;
// While catchState is 9, any exception in the states that follow sends the machine to state 9,
// which logs the message instead of throwing.
this.catchState = 9;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 9;
if (true) break;

case 4:
//if
this.state = 7;
// If the map file is missing, the machine skips to state 7 and the map keeps its defaults.
if (anywheresoftware.b4a.keywords.Common.File.Exists(parent.dirPath,parent.newFileName)) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
// ReadMap2 adds the file's entries to the given map, so keys the file lacks keep their current
// values.
parent.scores = anywheresoftware.b4a.keywords.Common.File.ReadMap2(parent.dirPath,parent.newFileName,parent.scores);
// Sleep(0) yields back to the caller. The framework later calls resume again, and the machine
// continues at state 11.
anywheresoftware.b4a.keywords.Common.Sleep(parent.getActivityBA(),this,(int) (0));
this.state = 11;
return;
case 11:
this.state = 7;
;
 if (true) break;

case 7:
this.state = 10;
;
 if (true) break;

case 9:
this.state = 10;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("413697031",anywheresoftware.b4a.keywords.Common.LastException(parent.getActivityBA()).getMessage(),0);
 if (true) break;

case 10:
this.state = -1;
this.catchState = 0;
;
if (true) break;

            }
        }
        catch (Exception e) {
            // A catchState of 0 means no handler is active, so the exception propagates. Otherwise
            // the exception is recorded for LastException and the machine jumps to the handler
            // state.
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            _ba.setLastException(e);
        }
    }
}
}
public String  _putvalue(String _key,String _val) throws Exception{
// Nothing is saved here. The value reaches the file only when a later _check_high_score,
// _clear_scores or _convert_scores writes the map.
scores.Put((Object)(_key),(Object)(_val));
return "";
}
public void  _write_scores() throws Exception{
ResumableSub_Write_Scores rsub = new ResumableSub_Write_Scores(this);
rsub.resume(ba, null);
}
// Saves the score map, then yields once.
public static class ResumableSub_Write_Scores extends BA.ResumableSub {
public ResumableSub_Write_Scores(com.solrovik.ballbuster.clsscores parent) {
this.parent = parent;
}
com.solrovik.ballbuster.clsscores parent;

@Override
public void resume(BA _ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// This state machine has no catch state, so an error from WriteMap propagates out of _write_scores
// to its caller. In _convert_scores that caller's catch keeps the old file.
anywheresoftware.b4a.keywords.Common.File.WriteMap(parent.dirPath,parent.newFileName,parent.scores);
anywheresoftware.b4a.keywords.Common.Sleep(parent.getActivityBA(),this,(int) (0));
this.state = 2;
return;
case 2:
this.state = 1;
;
if (true) break;

case 1:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is recorded, and SubNotFound is returned for every name, so no sub is dispatched from
// here.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
