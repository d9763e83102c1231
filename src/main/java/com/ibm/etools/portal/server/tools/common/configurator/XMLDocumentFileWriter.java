package com.ibm.etools.portal.server.tools.common.configurator;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.w3c.dom.Document;

/** Writes a DOM document to a file, as XMLDocumentWriter writes it to a stream. */
public class XMLDocumentFileWriter extends XMLDocumentWriter {
	public XMLDocumentFileWriter(Document doc, String fileName, String version) {
		super(doc, open(fileName), version);
	}

	/** Writes the document to the file with the 1.0 document type. */
	public static void writeFile(Document doc, String fileName) {
		new XMLDocumentFileWriter(doc, fileName, "1.0");
	}

	private static OutputStream open(String fileName) {
		try {
			return new FileOutputStream(fileName);
		} catch (IOException e) {
			throw new IllegalArgumentException("Cannot write " + fileName + ": " + e.getMessage());
		}
	}
}
