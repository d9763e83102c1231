// Stand-in for the IDE's structured source editor DOM (com.ibm.sse.model.xml.document): thrown when a
// node's new source holds characters its kind of node cannot.
package com.ibm.sse.model.xml.document;

public class InvalidCharacterException extends Exception {
	public InvalidCharacterException(String message) {
		super(message);
	}
}
