package com.ibm.wps.migration.util;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.xml.sax.SAXException;

/**
 * Copies any XML file with one element or attribute edit, through the request handler
 * com.ibm.wps.migration.xforms.handlers.ReplaceHandler; the output is opened by setWriter, and the
 * copy starts with the XML declaration only, as the file is no XML access request.
 */
public class ReplaceHandler extends com.ibm.wps.migration.xforms.handlers.ReplaceHandler {

	public ReplaceHandler(int replaceType, String element, String attr, String value) {
		super(replaceType, element, attr, value, null, null, null);
	}

	/**
	 * Opens the file the copy is written to (UTF-8).
	 */
	public void setWriter(String outputFilePath) throws UnsupportedEncodingException, IOException {
		m_outFilepath = outputFilePath;
		openWriter();
	}

	public void startDocument() throws SAXException {
		try {
			m_writer.write("<?xml version='1.0' encoding='UTF-8'?>");
			m_writer.newLine();
		} catch (IOException e) {
			throw new SAXException(e);
		}
	}
}
