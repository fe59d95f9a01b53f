/*
 * An Android service that main starts on the first create of a process. Each lifecycle callback
 * forwards to an empty sub, and START_NOT_STICKY asks Android not to recreate the service after it
 * is killed.
 */
package com.solrovik.ballbuster;

public class starter extends android.app.Service{
public anywheresoftware.b4a.keywords.Common __c = null;
public static Class<?> getObject() {
return starter.class;
}
@Override
public void onCreate() {
super.onCreate();
_service_create();
}
@Override
public int onStartCommand(android.content.Intent intent, int flags, int startId) {
_service_start(intent);
return START_NOT_STICKY;
}
@Override
public void onDestroy() {
_service_destroy();
super.onDestroy();
}
@Override
public android.os.IBinder onBind(android.content.Intent intent) {
return null;
}
public static String  _service_create() {
return "";
}
public static String  _service_start(android.content.Intent _startingintent) {
return "";
}
public static String  _service_destroy() {
return "";
}
}
