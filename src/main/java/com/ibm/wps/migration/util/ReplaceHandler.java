package com.ibm.wps.migration.util;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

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

	/**
	 * The file is parsed as it is on disk, not with its ampersands escaped first as the xforms tasks
	 * do, so the parsed text is escaped again before the copy writes it unchanged.
	 */
	public void characters(char[] buf, int offset, int len) throws SAXException {
		String s = escape(new String(buf, offset, len));
		super.characters(s.toCharArray(), 0, s.length());
	}

	/**
	 * Attribute values are escaped again for the same reason before they are copied.
	 */
	public void startElement(String namespaceURI, String sName, String qName, Attributes attrs) throws SAXException {
		AttributesImpl escaped = new AttributesImpl(attrs);
		for (int i = 0; i < escaped.getLength(); i++) {
			escaped.setValue(i, escape(escaped.getValue(i)));
		}
		super.startElement(namespaceURI, sName, qName, escaped);
	}

	private static String escape(String s) {
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '&') {
				sb.append("&amp;");
			} else if (c == '<') {
				sb.append("&lt;");
			} else if (c == '>') {
				sb.append("&gt;");
			} else if (c == '"') {
				sb.append("&quot;");
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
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
