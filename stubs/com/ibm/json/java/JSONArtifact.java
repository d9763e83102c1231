// Stand-in for com.ibm.json.java.JSONArtifact of the JSON4J library, which no registry serves:
// the common type of JSON objects and arrays. Parsing and writing hand on to jackson-core.
package com.ibm.json.java;

import java.io.IOException;
import java.io.Writer;

public interface JSONArtifact {

	/** Writes the JSON text of this artifact. */
	void serialize(Writer writer) throws IOException;

	/** @return the JSON text, indented when verbose */
	String serialize(boolean verbose) throws IOException;
}
