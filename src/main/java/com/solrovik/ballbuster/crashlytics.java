/*
 * Starts Crashlytics under Fabric entirely through JavaObject reflection and keeps the kit
 * instance for later calls. _initialize must run before _logmessage or _setkey, because only
 * _initialize creates the kit instance. Before that, _kitobject is an empty JavaObject wrapper.
 */
package com.solrovik.ballbuster;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class crashlytics extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.solrovik.ballbuster.crashlytics");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.solrovik.ballbuster.crashlytics.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * This field holds the Crashlytics kit instance. Messages and keys are sent by calling methods on
 * it.
 */
public anywheresoftware.b4j.object.JavaObject _kitobject = null;
public com.solrovik.ballbuster.main _main = null;
public com.solrovik.ballbuster.highscores _highscores = null;
public com.solrovik.ballbuster.help _help = null;
public com.solrovik.ballbuster.starter _starter = null;
public String  _class_globals() throws Exception{
_kitobject = new anywheresoftware.b4j.object.JavaObject();
return "";
}
public String  _logmessage(String _logstr) throws Exception{
// The message is passed to the kit's "log" method.
_kitobject.RunMethod("log",new Object[]{(Object)(_logstr)});
return "";
}
// Creates the Crashlytics kit and registers it with Fabric through reflection.
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4j.object.JavaObject _jo) throws Exception{
innerInitialize(_ba);
anywheresoftware.b4j.object.JavaObject _fabric = null;
anywheresoftware.b4j.object.JavaObject _kits = null;
anywheresoftware.b4j.object.JavaObject _f = null;
_fabric = new anywheresoftware.b4j.object.JavaObject();
// The kit is created with no constructor arguments.
_kitobject.InitializeNewInstance("com.crashlytics.android.Crashlytics",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
_kits = new anywheresoftware.b4j.object.JavaObject();
// Fabric's kits call takes an array of Kit, so the single kit is wrapped in a one-element array.
_kits.InitializeArray("io.fabric.sdk.android.Kit",new Object[]{(Object)(_kitobject.getObject())});
// The object passed as _jo becomes the Builder's constructor argument. The kits call returns the
// builder, which is kept for build.
_fabric = _fabric.InitializeNewInstance("io.fabric.sdk.android.Fabric.Builder",new Object[]{(Object)(_jo.getObject())}).RunMethodJO("kits",new Object[]{(Object)(_kits.getObject())});
// The built Fabric instance replaces the builder inside the same JavaObject.
_fabric.setObject(_fabric.RunMethod("build",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
_f = new anywheresoftware.b4j.object.JavaObject();
_f = _f.InitializeStatic("io.fabric.sdk.android.Fabric");
// The static Fabric.with call receives the built instance.
_f.RunMethod("with",new Object[]{(Object)(_fabric.getObject())});
return "";
}
public String  _setkey(String _key,String _value) throws Exception{
// Each call passes one string key and its value to the kit's setString method.
_kitobject.RunMethod("setString",new Object[]{(Object)(_key),(Object)(_value)});
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
