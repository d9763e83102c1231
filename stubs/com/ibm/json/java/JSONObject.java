// Stand-in for com.ibm.json.java.JSONObject of the JSON4J library, which no registry serves: a map
// of names to JSON values whose toString() is its JSON text (see JSON).
package com.ibm.json.java;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.LinkedHashMap;

@SuppressWarnings("rawtypes")
public class JSONObject extends LinkedHashMap implements JSONArtifact {

	private static final long serialVersionUID = 1L;

	public static JSONObject parse(final String text) throws IOException {
		return cast(JSON.parse(text));
	}

	public static JSONObject parse(final Reader reader) throws IOException {
		return cast(JSON.parse(reader));
	}

	private static JSONObject cast(final JSONArtifact artifact) throws IOException {
		if (!(artifact instanceof JSONObject)) {
			throw new IOException("JSON text is not an object");
		}
		return (JSONObject) artifact;
	}

	@Override
	public void serialize(final Writer writer) throws IOException {
		JSON.write(this, writer, false);
	}

	@Override
	public String serialize(final boolean verbose) {
		return JSON.toString(this, verbose);
	}

	@Override
	public String toString() {
		return JSON.toString(this, false);
	}
}
