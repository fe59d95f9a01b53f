/*
 * Wraps one ImageView as a tile that carries an integer index, the name of its asset image and a
 * string tag. The position and size accessors read and write the view directly. _initialize must
 * run first, because it binds the view's event prefix "imgTile" and stores the owner object and
 * event name. A click on the view then reaches _imgtile_click, which forwards it to the owner.
 */
package com.solrovik.ballbuster;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class clstile extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // Same per-instance BA setup as in the other class modules. The method table is shared
        // statically, and class_globals reruns on every call.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.solrovik.ballbuster.clstile");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.solrovik.ballbuster.clstile.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * The index is only stored and returned. The view itself never uses it.
 */
public int _index = 0;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgview = null;
/**
 * This holds a placeholder object until _initialize replaces it with the real owner, which
 * receives the forwarded clicks.
 */
public Object _eventparent = null;
public String _eventname = "";
public String _imgfile = "";
public com.solrovik.ballbuster.main _main = null;
public com.solrovik.ballbuster.highscores _highscores = null;
public com.solrovik.ballbuster.help _help = null;
public com.solrovik.ballbuster.starter _starter = null;
public String  _addtoactivity(anywheresoftware.b4a.objects.ActivityWrapper _targetactivity,int _left,int _top,int _width,int _height) throws Exception{
// The view must already be initialized by _initialize before it is added to the activity.
_targetactivity.AddView((android.view.View)(_imgview.getObject()),_left,_top,_width,_height);
return "";
}
public String  _class_globals() throws Exception{
_index = 0;
_imgview = new anywheresoftware.b4a.objects.ImageViewWrapper();
_eventparent = new Object();
_eventname = "";
_imgfile = "";
return "";
}
public int  _getheight() throws Exception{
return _imgview.getHeight();
}
public String  _getimagefile() throws Exception{
return _imgfile;
}
public int  _getindex() throws Exception{
return _index;
}
public int  _getleft() throws Exception{
return _imgview.getLeft();
}
public String  _gettag() throws Exception{
// The tag is stored as an Object by _settag and converted back to a String here.
return BA.ObjectToString(_imgview.getTag());
}
public int  _gettop() throws Exception{
return _imgview.getTop();
}
public int  _getwidth() throws Exception{
return _imgview.getWidth();
}
// Forwards the click to the owner's "<eventName>_Click" sub.
public String  _imgtile_click() throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_eventparent,_eventname+"_Click");
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _evntparent,String _evntname) throws Exception{
innerInitialize(_ba);
_eventparent = _evntparent;
_eventname = _evntname;
// The event prefix "imgTile" is what routes the view's click to _imgtile_click.
_imgview.Initialize(ba,"imgTile");
// FILL gravity makes the bitmap fill the view's bounds.
_imgview.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
return "";
}
public String  _setheight(int _h) throws Exception{
_imgview.setHeight(_h);
return "";
}
public String  _setimagefile(String _img) throws Exception{
_imgfile = _img;
// The image is loaded from the app's assets folder. The file name is also kept in _imgfile so
// _getimagefile can return it.
_imgview.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_imgfile).getObject());
return "";
}
public String  _setindex(int _i) throws Exception{
_index = _i;
return "";
}
public String  _setleft(int _l) throws Exception{
_imgview.setLeft(_l);
return "";
}
public String  _settag(String _t) throws Exception{
_imgview.setTag((Object)(_t));
return "";
}
public String  _settop(int _t) throws Exception{
_imgview.setTop(_t);
return "";
}
public String  _setwidth(int _w) throws Exception{
_imgview.setWidth(_w);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is recorded, and SubNotFound is returned for every name.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
