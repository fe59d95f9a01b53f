package com.solrovik.ballbuster;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;

/** Test helpers: the app started as Android starts it, its files and its log. */
public final class App {
	/** Starts main and lets the main looper run what it posted. */
	public static ActivityController<main> start() {
		// setup() runs the activity through create, start and resume; idle then runs whatever
		// those steps posted.
		ActivityController<main> c = Robolectric.buildActivity(main.class).setup();
		idle();
		return c;
	}

	/** The process ends: its globals go, its files stay; the next start is a first start. */
	public static void newProcess() {
		// main's static objects stay set; the first-time create initializes them again.
		main.processBA = null;
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static File file(String name) {
		return new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
	}

	public static void write(String name, String text) throws IOException {
		Files.write(file(name).toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	public static String read(String name) throws IOException {
		return new String(Files.readAllBytes(file(name).toPath()), StandardCharsets.UTF_8);
	}

	/**
	 * The tag must match exactly, while the text need only appear somewhere in the message.
	 */
	public static boolean logged(String tag, String text) {
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			if (item.tag.equals(tag) && item.msg.contains(text))
				return true;
		}
		return false;
	}

	/** An entity of a service interface whose getters answer the given values (others 0, false or null). */
	@SuppressWarnings("unchecked")
	public static <T> T entity(Class<T> type, Object... namesAndValues) {
		final HashMap<String, Object> values = new HashMap<String, Object>();
		// Names and values alternate. An odd count throws, and a repeated name keeps its last
		// value.
		for (int i = 0; i < namesAndValues.length; i += 2)
			values.put((String) namesAndValues[i], namesAndValues[i + 1]);
		// A primitive default comes from a fresh one-element array. Void and reference returns
		// give null, so toString gives null, hashCode 0 and equals false.
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, m, args) ->
				values.containsKey(m.getName()) ? values.get(m.getName())
						: m.getReturnType().isPrimitive() && m.getReturnType() != void.class ? Array.get(Array.newInstance(m.getReturnType(), 1), 0) : null);
	}
}
