/*
 * Replacement of B4A's runtime (not the original): the file keywords (Common.File). DirAssets
 * names the app's assets; a map file is a text file of keys and values, read back as text.
 */
package anywheresoftware.b4a.objects.streams;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Every path goes through java.io.File except OpenInput, which alone maps the DirAssets name to
 * the app's assets, so Exists and Delete treat DirAssets as a plain folder path, whereas B4A's
 * File.Exists also finds asset files.
 */
public class File {
	private static final String ASSETS = "AssetsDir";

	public String getDirInternal() {
		return BA.applicationContext.getFilesDir().toString();
	}

	public String getDirAssets() {
		return ASSETS;
	}

	public boolean Exists(String dir, String fileName) {
		return new java.io.File(dir, fileName).exists();
	}

	public boolean Delete(String dir, String fileName) {
		return new java.io.File(dir, fileName).delete();
	}

	public InputStreamWrapper OpenInput(String dir, String fileName) throws IOException {
		InputStreamWrapper in = new InputStreamWrapper();
		in.stream = ASSETS.equals(dir) ? BA.applicationContext.getAssets().open(fileName)
				: new FileInputStream(new java.io.File(dir, fileName));
		return in;
	}

	public void WriteMap(String dir, String fileName, Map map) throws IOException {
		Properties p = new Properties();
		for (java.util.Map.Entry<Object, Object> e : map.getObject().entrySet())
			p.setProperty(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
		OutputStream out = new FileOutputStream(new java.io.File(dir, fileName));
		try {
			p.store(new java.io.OutputStreamWriter(out, StandardCharsets.UTF_8), null);
		} finally {
			out.close();
		}
	}

	/** Puts every key and value of the file into the map and returns it. */
	public Map ReadMap2(String dir, String fileName, Map map) throws IOException {
		Properties p = new Properties();
		InputStream in = OpenInput(dir, fileName).getObject();
		try {
			p.load(new InputStreamReader(in, StandardCharsets.UTF_8));
		} finally {
			in.close();
		}
		if (map == null || map.getObject() == null) {
			map = new Map();
			map.Initialize();
		}
		for (String key : p.stringPropertyNames())
			map.Put(key, p.getProperty(key));
		return map;
	}

	public static class InputStreamWrapper {
		InputStream stream;

		public InputStream getObject() {
			return stream;
		}
	}

	public static class TextReaderWrapper {
		private BufferedReader reader;

		public void Initialize(InputStream in) {
			reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
		}

		public boolean IsInitialized() {
			return reader != null;
		}

		/** The next line, or null at the end. */
		public String ReadLine() throws IOException {
			return reader.readLine();
		}

		public void Close() throws IOException {
			reader.close();
		}
	}
}
