package com.ibm.wps.scriptportlet.cmdln;

import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import java.io.Closeable;
import java.util.List;

/**
 * Helpers of the command line client: walking response JSON and releasing resources.
 */
public class Utilities {

	private Utilities() {}

	/**
	 * Follows the given keys through nested JSON objects.
	 *
	 * @return the value at the end of the path, or null where a step is missing or no object
	 */
	public static Object getObject(final JSONObject json, final String... path) {
		Object current = json;
		for (String key : path) {
			if (!(current instanceof JSONObject)) {
				return null;
			}
			current = ((JSONObject) current).get(key);
		}
		return current;
	}

	/**
	 * Like {@link #getObject(JSONObject, String...)}, giving the value as a string (null stays null).
	 */
	public static String getString(final JSONObject json, final String... path) {
		Object value = getObject(json, path);
		return (value == null) ? null : value.toString();
	}

	/**
	 * Adds each error found in a command's result (its own and those of the nested responses)
	 * to the given list.
	 *
	 * @return the given list
	 */
	public static List<String> listErrors(final Object result, final List<String> errors) {
		if (result instanceof JSONObject) {
			JSONObject json = (JSONObject) result;
			Object error = json.get(GenericResponseHandler.ERROR);
			if (error != null) {
				errors.add(error.toString());
			}
			for (Object value : json.values()) {
				if (value != error) {
					listErrors(value, errors);
				}
			}
		} else if (result instanceof JSONArray) {
			for (Object value : (JSONArray) result) {
				listErrors(value, errors);
			}
		}
		return errors;
	}

	/**
	 * Closes the given resource, if any, ignoring a failure to close.
	 */
	public static void safeDispose(final Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (Exception ex) {
				// nothing more can be done with it
			}
		}
	}

	/**
	 * Closes the given logger, if any.
	 */
	public static void safeDispose(final Logger logger) {
		if (logger != null) {
			logger.close();
		}
	}
}
