/*
 * Replacement of B4A's runtime (not the original): JavaObject, reflection over classes named with
 * dots (a nested class as Outer.Inner too). A method is chosen by name and by whether its
 * parameters take the given arguments (boxed primitives and arrays included).
 */
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.BA;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Each Initialize call replaces the held object that RunMethod reads: a held Class gives a static
 * call with a null target, anything else an instance call; the first public member in reflection's
 * order that accepts the arguments wins, and its thrown exception is rethrown unwrapped.
 */
public class JavaObject {
	private Object object;

	public Object getObject() {
		return object;
	}

	public void setObject(Object object) {
		this.object = object;
	}

	public JavaObject InitializeContext(BA ba) {
		object = ba.context;
		return this;
	}

	/** Static methods of the class are then run through RunMethod. */
	public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
		object = classFor(className);
		return this;
	}

	public JavaObject InitializeNewInstance(String className, Object[] args) throws Exception {
		args = args == null ? new Object[0] : args;
		for (Constructor<?> c : classFor(className).getConstructors()) {
			if (accepts(c.getParameterTypes(), args)) {
				object = invoke(c, null, args);
				return this;
			}
		}
		throw new NoSuchMethodException("No constructor of " + className + " takes these arguments");
	}

	/** An array of the named element type holding the values. */
	public JavaObject InitializeArray(String className, Object[] values) throws ClassNotFoundException {
		Object array = Array.newInstance(classFor(className), values.length);
		for (int i = 0; i < values.length; i++)
			Array.set(array, i, values[i]);
		object = array;
		return this;
	}

	public Object RunMethod(String methodName, Object[] args) throws Exception {
		args = args == null ? new Object[0] : args;
		Class<?> cls = object instanceof Class ? (Class<?>) object : object.getClass();
		for (Method m : cls.getMethods()) {
			if (m.getName().equals(methodName) && accepts(m.getParameterTypes(), args))
				return invoke(m, object instanceof Class ? null : object, args);
		}
		throw new NoSuchMethodException(cls.getName() + "." + methodName);
	}

	public JavaObject RunMethodJO(String methodName, Object[] args) throws Exception {
		JavaObject jo = new JavaObject();
		jo.object = RunMethod(methodName, args);
		return jo;
	}

	private static Object invoke(Object member, Object target, Object[] args) throws Exception {
		try {
			return member instanceof Method ? ((Method) member).invoke(target, args) : ((Constructor<?>) member).newInstance(args);
		} catch (InvocationTargetException e) {
			throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
		}
	}

	private static Class<?> classFor(String name) throws ClassNotFoundException {
		while (true) {
			try {
				return Class.forName(name);
			} catch (ClassNotFoundException e) {
				int dot = name.lastIndexOf('.');
				if (dot < 0)
					throw e;
				name = name.substring(0, dot) + "$" + name.substring(dot + 1);
			}
		}
	}

	private static boolean accepts(Class<?>[] types, Object[] args) {
		if (types.length != args.length)
			return false;
		for (int i = 0; i < types.length; i++) {
			Class<?> t = types[i].isPrimitive() ? Array.get(Array.newInstance(types[i], 1), 0).getClass() : types[i];
			if (args[i] == null ? types[i].isPrimitive() : !t.isInstance(args[i]))
				return false;
		}
		return true;
	}
}
