/*
 * Shows ten high-score rows, each with an editable name, a score and a mode, taken from the scores
 * object that main shares. On create it loads the layout, gathers the thirty views into three
 * parallel arrays indexed 0 to 9, fills every row from keyed entries and adds a Clear menu item.
 * On pause it copies the typed names back under the same keys and writes the scores out. The
 * arrays are built in create, and pause and Clear both rely on them.
 */
package com.solrovik.ballbuster;

import anywheresoftware.b4a.BA;

public class highscores extends anywheresoftware.b4a.B4AActivity{
public static highscores mostCurrent;
public static BA processBA;
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtname1 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtname2 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtname3 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtname4 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtname5 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtname6 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtname7 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtname8 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtname9 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtname10 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblscore1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblscore2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblscore3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblscore4 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblscore5 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblscore6 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblscore7 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblscore8 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblscore9 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblscore10 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblmode1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblmode2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblmode3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblmode4 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblmode5 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblmode6 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblmode7 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblmode8 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblmode9 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblmode10 = null;
/**
 * Parallel arrays: index i in each of the three holds the view for table entry i. They stay null
 * until create builds them.
 */
public anywheresoftware.b4a.objects.EditTextWrapper[] _nameboxes = null;
public anywheresoftware.b4a.objects.LabelWrapper[] _scoreboxes = null;
public anywheresoftware.b4a.objects.LabelWrapper[] _modeboxes = null;
/**
 * Gives access to main's static scores object.
 */
public com.solrovik.ballbuster.main _main = null;
public static Class<?> getObject() {
return highscores.class;
}
public static String  _activity_create(boolean _firsttime) throws Exception{
int _i = 0;
mostCurrent._activity.LoadLayout("highscores",mostCurrent.activityBA);
// The order of each array literal is the row order, so txtname1 becomes index 0. One loop can then
// reach every row by its number.
mostCurrent._nameboxes = new anywheresoftware.b4a.objects.EditTextWrapper[]{mostCurrent._txtname1,mostCurrent._txtname2,mostCurrent._txtname3,mostCurrent._txtname4,mostCurrent._txtname5,mostCurrent._txtname6,mostCurrent._txtname7,mostCurrent._txtname8,mostCurrent._txtname9,mostCurrent._txtname10};
mostCurrent._scoreboxes = new anywheresoftware.b4a.objects.LabelWrapper[]{mostCurrent._lblscore1,mostCurrent._lblscore2,mostCurrent._lblscore3,mostCurrent._lblscore4,mostCurrent._lblscore5,mostCurrent._lblscore6,mostCurrent._lblscore7,mostCurrent._lblscore8,mostCurrent._lblscore9,mostCurrent._lblscore10};
mostCurrent._modeboxes = new anywheresoftware.b4a.objects.LabelWrapper[]{mostCurrent._lblmode1,mostCurrent._lblmode2,mostCurrent._lblmode3,mostCurrent._lblmode4,mostCurrent._lblmode5,mostCurrent._lblmode6,mostCurrent._lblmode7,mostCurrent._lblmode8,mostCurrent._lblmode9,mostCurrent._lblmode10};
// Row n shows entry n-1 of the table.
{
final int step5 = 1;
final int limit5 = (int) (9);
for (_i = (int) (0) ; (step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5); _i = ((int)(0 + _i + step5)) ) {
// The key joins a prefix with the index, so index 9 reads Name9. Whatever value is stored becomes
// the label text through ObjectToCharSequence.
mostCurrent._nameboxes[_i].setText(BA.ObjectToCharSequence(mostCurrent._main._scores._getvalue("Name"+BA.NumberToString(_i))));
mostCurrent._scoreboxes[_i].setText(BA.ObjectToCharSequence(mostCurrent._main._scores._getvalue("Score"+BA.NumberToString(_i))));
mostCurrent._modeboxes[_i].setText(BA.ObjectToCharSequence(mostCurrent._main._scores._getvalue("Mode"+BA.NumberToString(_i))));
 }
};
// The event name mnuClear sends a tap on this item to _mnuclear_click.
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Clear"),"mnuClear");
return "";
}
// Keeps the names typed into the rows.
public static String  _activity_pause(boolean _userclosed) throws Exception{
int _i = 0;
{
final int step1 = 1;
final int limit1 = (int) (9);
for (_i = (int) (0) ; (step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1); _i = ((int)(0 + _i + step1)) ) {
// Only names go back into the table. Scores and modes are shown in labels and are not copied back.
mostCurrent._main._scores._putvalue("Name"+BA.NumberToString(_i),mostCurrent._nameboxes[_i].getText());
 }
};
// Runs on every pause, whether or not the user closed the screen, so each of the ten names is
// saved in one write.
mostCurrent._main._scores._write_scores();
return "";
}
public static String  _mnuclear_click() throws Exception{
// Hands over the views themselves, which create must already have gathered into the arrays.
mostCurrent._main._scores._clear_scores(mostCurrent._nameboxes,mostCurrent._scoreboxes,mostCurrent._modeboxes);
return "";
}
}
