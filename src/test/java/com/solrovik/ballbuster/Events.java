package com.solrovik.ballbuster;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.util.ArrayList;

/** A B4A event target for the tests: records each sub called on it with its arguments. */
public class Events extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	public final ArrayList<String> got = new ArrayList<String>();

	public Events(BA parent) {
		// Passing this as the delegator routes every sub raised on this target into callSub.
		ba = new BA(parent, this, null, "com.solrovik.ballbuster.Events");
	}

	@Override
	public Object callSub(String sub, Object sender, Object[] args) {
		StringBuilder s = new StringBuilder(sub);
		for (Object a : args) {
			// An error argument becomes "error <Error> code <Code>" so tests can compare plain
			// strings; other arguments print as they are.
			s.append(' ').append(a instanceof clsconnection._typerror
					? "error " + ((clsconnection._typerror) a).Error + " code " + ((clsconnection._typerror) a).Code : a);
		}
		got.add(s.toString());
		return "";
	}
}
