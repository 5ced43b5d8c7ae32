// Part of the Parse stand-in: the rows of each class, kept as JSON in <files dir>/parse/<class>.json
// of the context given to Parse.initialize.
package com.parse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

final class LocalStore {
	private static File file(String className) {
		File dir = new File(Parse.context.getFilesDir(), "parse");
		dir.mkdirs();
		return new File(dir, className + ".json");
	}

	static synchronized List<ParseObject> load(String className) {
		List<ParseObject> rows = new ArrayList<ParseObject>();
		File file = file(className);
		if (!file.exists())
			return rows;
		try {
			JSONArray array = new JSONArray(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
			for (int i = 0; i < array.length(); i++) {
				JSONObject json = array.getJSONObject(i);
				ParseObject row = new ParseObject(className);
				row.objectId = json.getString("objectId");
				JSONObject values = json.getJSONObject("values");
				for (Iterator<String> keys = values.keys(); keys.hasNext();) {
					String key = keys.next();
					row.values.put(key, values.get(key));
				}
				rows.add(row);
			}
		} catch (IOException | JSONException e) {
			throw new IllegalStateException("unreadable store " + file, e);
		}
		return rows;
	}

	/**
	 * ParseObject.saveEventually in the Parse SDK queues the save and sends it to the Parse server
	 * later. Here it rewrites the class's whole JSON file at once, on the caller's thread, and a
	 * save never fails for lack of a network.
	 */
	static synchronized void save(ParseObject object) {
		List<ParseObject> rows = load(object.className);
		remove(rows, object.objectId);
		if (object.objectId == null)
			object.objectId = UUID.randomUUID().toString();
		ParseObject copy = new ParseObject(object.className);
		copy.objectId = object.objectId;
		copy.values.putAll(object.values);
		rows.add(copy);
		write(object.className, rows);
	}

	static synchronized void delete(ParseObject object) {
		List<ParseObject> rows = load(object.className);
		if (remove(rows, object.objectId))
			write(object.className, rows);
	}

	private static boolean remove(List<ParseObject> rows, String objectId) {
		for (Iterator<ParseObject> it = rows.iterator(); it.hasNext();) {
			if (it.next().objectId.equals(objectId)) {
				it.remove();
				return true;
			}
		}
		return false;
	}

	private static void write(String className, List<ParseObject> rows) {
		try {
			JSONArray array = new JSONArray();
			for (ParseObject row : rows)
				array.put(new JSONObject().put("objectId", row.objectId).put("values", new JSONObject(row.values)));
			Files.write(file(className).toPath(), array.toString().getBytes(StandardCharsets.UTF_8));
		} catch (IOException | JSONException e) {
			throw new IllegalStateException("cannot write store " + className, e);
		}
	}
}
