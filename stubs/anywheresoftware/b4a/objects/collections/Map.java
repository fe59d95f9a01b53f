/*
 * Replacement of B4A's runtime (not the original): B4A's Map, keys kept in insertion order.
 */
package anywheresoftware.b4a.objects.collections;

import java.util.LinkedHashMap;

public class Map {
	private LinkedHashMap<Object, Object> map;

	public void Initialize() {
		map = new LinkedHashMap<Object, Object>();
	}

	public Object Put(Object key, Object value) {
		return map.put(key, value);
	}

	/** The value of the key, or null. */
	public Object Get(Object key) {
		return map.get(key);
	}

	public LinkedHashMap<Object, Object> getObject() {
		return map;
	}
}
