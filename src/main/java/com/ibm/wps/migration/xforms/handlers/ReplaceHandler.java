/*
 * Copies a SAX event stream to m_writer and applies one edit chosen by m_replaceType. The edit
 * either renames elements named m_element to m_value, or sets attribute m_attr on them to m_value,
 * or adds m_attr="m_value" to them. startDocument writes an XML declaration and a DOCTYPE for a
 * request root, built from the public id and DTD passed to the constructor. startElement and
 * endElement flush pending text and then switch on the edit type; only the rename changes end
 * tags. The entity and notation callbacks print their arguments to standard output and add nothing
 * to the document.
 */
package com.ibm.wps.migration.xforms.handlers;

import com.ibm.wps.migration.xforms.helpers.ParserHelper;

import java.io.IOException;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class ReplaceHandler extends OutputHandler {

	private StringBuffer m_convertBuff = null;

	private String m_dtd;

	private String m_publicId;

	private String m_element;

	/**
	 * Expected to be one of the three constants below; for any other value startElement writes no
	 * start tag, while endElement still writes end tags.
	 */
	private int m_replaceType;

	private String m_value;

	private String m_attr;

	private static final int BUFF_SIZE = 275;

	/**
	 * Replace an attribute here
	 */
	private static final int REPLACE_ATTRIBUTE = 1;

	/**
	 * Raplace an element
	 */
	private static final int REPLACE_ELEMENT = 2;

	/**
	 * Add an attribute
	 */
	private static final int ADD_ATTRIBUTE = 3;

	private static final String open = "<";

	private static final String slash = "/";

	private static final String close = ">";

	private static final String SPACE = " ";

	/**
	 * @param replaceType
	 * @param element
	 * @param attr
	 * @param value
	 * @param ouputFilePath
	 * @param dtd
	 * @param publicid
	 */

	public ReplaceHandler(int replaceType, String element, String attr,
			String value, String ouputFilePath, String dtd, String publicid) {
		super();
		m_replaceType = replaceType;
		m_element = element;
		m_attr = attr;
		m_value = value;
		m_outFilepath = ouputFilePath;
		m_dtd = dtd;
		m_publicId = publicid;

	}

	/**
	 * @param element
	 * @param attrs
	 */
	private void addAttribute(String element, Attributes attrs)
			throws IOException {
		m_writer.write(open);
		m_writer.write(element);

		// The added attribute comes before the existing ones; for example, with m_element input,
		// m_attr size and m_value 10, an input tag with type text gets size first and then type.
		if (m_element != null && m_element.equals(element)) {
			m_writer.write(SPACE);
			m_writer.write(m_attr);
			m_writer.write("=\"");
			m_writer.write(m_value);
			m_writer.write("\"");

		}

		m_writer.write(processAttr(attrs, true));
		m_writer.write(close);
	}

	/**
	 * Writes the end tag, renamed if the element is being replaced.
	 * 
	 * @see org.xml.sax.ContentHandler#endElement
	 */

	public void endElement(String namespaceURI, String sName, // simple name
			String qName // qualified name
	) throws SAXException {

		writeText();

		String element = sName;
		if ("".equals(element)) {
			element = qName;
		}
		StringBuffer results = new StringBuffer(open);
		results.append("/");

		switch (m_replaceType) {
		case REPLACE_ELEMENT:
			// For example, with m_element page and m_value node, the end tag of a page is written
			// as the end tag of a node.
			if (m_element.equals(element)) {
				results.append(m_value);
			} else {
				results.append(element);
			}
			break;

		case REPLACE_ATTRIBUTE:
			results.append(element);
			break;

		case ADD_ATTRIBUTE:
			results.append(element);
			break;

		default:
			results.append(element);
		}

		results.append(close);
		try {
			m_writer.write(results.toString());

		} catch (IOException e) {
			throw new SAXException(e);
		}

	}

	/**
	 * Prints the public id and system id for testing
	 *  
	 */
	public InputSource resolveEntity(String publicId, String systemId)
			throws IOException, SAXException {

		System.out.println("More fun with resolveingEntities");
		System.out.println("publicId " + publicId);
		System.out.println("systemId " + systemId);
		// A null InputSource tells the SAX parser to resolve the entity in its default way.
		return null;

	}

	/**
	 * @param attrs
	 */
	private String processAttr(Attributes attrs, boolean justPrint) {

		// Each attribute is written with a leading space, named by its local name or, when that is
		// empty, its qualified name.
		StringBuffer results = new StringBuffer(BUFF_SIZE);

		if (attrs != null) {

			for (int i = 0; i < attrs.getLength(); i++) {
				String attr = attrs.getLocalName(i);
				if ("".equals(attr)) {
					attr = attrs.getQName(i);
				}
				results.append(SPACE);
				results.append(attr);
				results.append("=\"");
				// In replace mode only the value changes, and the name and position stay; for
				// example, with m_attr href and m_value a.html, href="b.html" becomes
				// href="a.html".
				if (!justPrint && m_attr.equals(attr)) {

					results.append(m_value);

				} else {
					results.append(attrs.getValue(i));
				}
				results.append("\"");

			}

			return results.toString();

		}

		return null;
	}

	/**
	 * @param element
	 * @param attrs
	 */
	private void replaceAttribute(String element, Attributes attrs)
			throws IOException {

		String attributes = "";
		// Only elements named m_element get the new value; all other elements are copied as they
		// are.
		if (m_element.equals(element)) {

			attributes = processAttr(attrs, false);
		}

		else {

			attributes = processAttr(attrs, true);
		}

		m_writer.write(open);
		m_writer.write(element);
		m_writer.write(attributes);
		m_writer.write(close);

	}

	public void unparsedEntityDecl(String name, String publicId,
			String systemId, String notationName) throws SAXException {

		System.out.println("Fun with unparsed entities ");
		System.out.println("name " + name);
		System.out.println("publicId " + publicId);
		System.out.println("systemId " + systemId);
		System.out.println("notationName " + notationName);

	}

	public void notationDecl(String name, String publicId, String systemId)
			throws SAXException {

		System.out.println("Fun with notationdecl ");
		System.out.println("name " + name);
		System.out.println("publicId " + publicId);
		System.out.println("systemId " + systemId);

	}

	/**
	 * Writes the XML declaration and the DOCTYPE.
	 * 
	 * @see org.xml.sax.ContentHandler#startDocument
	 */
	public void startDocument() throws SAXException {

		try {
			m_writer.write("<?xml version='1.0' encoding='UTF-8'?>");
			m_writer.newLine();
			m_writer.write("<!DOCTYPE request PUBLIC");
			m_writer.write(" ");
			m_writer.write("\"");
			m_writer.write(m_publicId);
			m_writer.write("\"");
			m_writer.write(" ");
			m_writer.write("\"");
			m_writer.write(m_dtd);
			m_writer.write("\"");
			m_writer.write(">");

		} catch (IOException e) {

			throw new SAXException(e);

		}

	}

	/**
	 * @see
	 * org.xml.sax.ContentHandler#startElement(java.lang.String,
	 * java.lang.String, java.lang.String,
	 * org.xml.sax.Attributes)
	 */
	public void startElement(String namespaceURI, String sName, // simple name
			String qName, // qualified name
			Attributes attrs) throws SAXException {

		// Pending text is flushed before every tag so that character data stays in document order.
		writeText();

		String element = ParserHelper.getElementName(sName, qName);
		String results = null;
		switch (m_replaceType) {
		case REPLACE_ATTRIBUTE:
			try {
				replaceAttribute(element, attrs);
			} catch (IOException e) {
				throw new SAXException(e);
			}
			break;

		case REPLACE_ELEMENT:

			try {
				m_writer.write(open);
				// A renamed element keeps its attributes unchanged.
				if (m_element.equals(element)) {
					m_writer.write(m_value);
				} else {
					m_writer.write(element);
				}

				m_writer.write(SPACE);
				m_writer.write(processAttr(attrs, true));
				m_writer.write(close);

			} catch (IOException e) {
				throw new SAXException(e);
			}
			break;

		case ADD_ATTRIBUTE:

			try {
				addAttribute(element, attrs);
			} catch (IOException e) {
				throw new SAXException(e);
			}
			break;

		}
	}

}
