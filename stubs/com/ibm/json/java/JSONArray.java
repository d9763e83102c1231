// Stand-in for com.ibm.json.java.JSONArray of the JSON4J library, which no registry serves: a list
// of JSON values whose toString() is its JSON text (see JSON).
package com.ibm.json.java;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;

@SuppressWarnings("rawtypes")
public class JSONArray extends ArrayList implements JSONArtifact {

	private static final long serialVersionUID = 1L;

	public static JSONArray parse(final String text) throws IOException {
		return cast(JSON.parse(text));
	}

	public static JSONArray parse(final Reader reader) throws IOException {
		return cast(JSON.parse(reader));
	}

	private static JSONArray cast(final JSONArtifact artifact) throws IOException {
		if (!(artifact instanceof JSONArray)) {
			throw new IOException("JSON text is not an array");
		}
		return (JSONArray) artifact;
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
