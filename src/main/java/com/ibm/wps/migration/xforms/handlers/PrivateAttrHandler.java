/*
 * Copies a SAX event stream to m_writer and rewrites access-control elements found inside
 * implicitly derived content-node elements. A content-node with create-type implicit and a
 * derivation-parentref that is neither undefined nor empty sets m_inImplicit. An access-control
 * start tag inside such a node is withheld, and the tags that follow are gathered in m_saveBuff
 * while m_save is set. A new access-control start tag with private="true" releases them, plus an
 * owner from the subjectid of the first mapping start tag, or with no owner if the access-control
 * element ends first. The request element gets fixed update, schema and create-oids attributes
 * instead of its own.
 */
package com.ibm.wps.migration.xforms.handlers;

import com.ibm.wps.migration.xforms.helpers.OutputHandlerHelper;
import com.ibm.wps.migration.xforms.helpers.ParserHelper;

import java.io.IOException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PrivateAttrHandler extends OutputHandler {

	private static final int BUFF_SIZE = 275;

	private StringBuffer m_convertBuff = null;

	private StringBuffer m_saveBuff = null;

	/**
	 * Set by a qualifying content-node start tag and cleared by any content-node end tag,
	 * including a nested one.
	 */
	private boolean m_inImplicit;

	/**
	 * True while an access-control start tag is being withheld; tags then go to m_saveBuff instead
	 * of m_writer.
	 */
	private boolean m_save;

	private static final String open = "<";

	private static final String slash = "/";

	private static final String close = ">";

	private static final String SPACE = " ";

	/**
	 * Constructor for PrivateAttrHandler.
	 *  
	 */
	public PrivateAttrHandler(String ouputFilePath) {
		super();
		m_outFilepath = ouputFilePath;
		m_inImplicit = false;
	}

	/**
	 * @see
	 * org.xml.sax.ContentHandler#endElement(java.lang.String,
	 * java.lang.String, java.lang.String)
	 */
	public void endElement(String namespaceURI, String sName, // simple name
			String qName // qualified name
	) throws SAXException {

        String element = sName;
		if ("".equals(element)) {
			element = qName;
		}

		if ("content-node".equals(element)) {
			m_inImplicit = false;
		}

		if (m_save) {
			keepText();
			if ("access-control".equals(element)) {
				// No mapping arrived, so the held access-control element is written out now.
				m_save = false;
				try {
					m_writer.write("<");
					m_writer.write("access-control");
					OutputHandlerHelper.printAttr("private", "true", m_writer);
					m_writer.write(">");
					m_writer.write(m_saveBuff.toString());
					m_writer.write("</");
					m_writer.write(element);
					m_writer.write(">");
				} catch (IOException e) {

					throw new SAXException(e);
				}
			} else {
				// Other end tags inside the withheld element are buffered so they come after the
				// rewritten start tag.
				m_saveBuff.append("</");
				m_saveBuff.append(element);
				m_saveBuff.append(">");
			}

		} else {
			writeText();
			try {
				m_writer.write("</");
				m_writer.write(element);
				m_writer.write(">");

			} catch (IOException e) {

				throw new SAXException(e);
			}

		}

	}

	/**
	 * Moves pending text into the save buffer.
	 */
	public void keepText() throws SAXException {

		// Appends to m_saveBuff, so it is only called while m_save is set, after startElement has
		// created that buffer.
		if (m_convertBuff != null) {
			String s = "" + m_convertBuff;
			m_saveBuff.append(s);
			m_convertBuff = null;
		}
	}

	/**
	 * @see
	 * org.xml.sax.ContentHandler#startDocument()
	 */
	public void startDocument() throws SAXException {

		try {
			m_writer.write("<?xml version='1.0' encoding='UTF-8'?>");
			m_writer.newLine();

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

		String element = ParserHelper.getElementName(sName, qName);

		if (m_save) {
			keepText();
			if ("mapping".equals(element)) {

				// From here on writing is direct again, so the mapping's children and the closing
				// access-control tag are written as they arrive.
				m_save = false;
				try {

					m_writer.write("<");
					m_writer.write("access-control");
					OutputHandlerHelper.printAttr("private", "true", m_writer);
					// For example, a mapping with subjectid u1 adds an owner attribute with value
					// u1 to the rewritten access-control tag; with no subjectid only private is
					// written.
					String owner = attrs.getValue("subjectid");
					if (owner != null) {
						OutputHandlerHelper.printAttr("owner",
								owner, m_writer);

					}
					m_writer.write(">");
					m_writer.write(m_saveBuff.toString());
					m_writer.write("<");
					m_writer.write(element);
					OutputHandlerHelper.printAttributes(attrs, m_writer);
					m_writer.write(">");

				} catch (IOException e) {

					throw new SAXException(e);
				}

			} else {

				m_saveBuff.append("<");
				m_saveBuff.append(element);
				m_saveBuff.append(OutputHandlerHelper.getAttributes(attrs));
				m_saveBuff.append(">");

			}

		} else {

			// Flushes pending text first so that it comes before the tag whether the tag is
			// withheld or written.
			writeText();
			if (m_inImplicit
					&& "access-control".equals(element)) {
				// The original access-control start tag is dropped here. Nothing saved reaches the
				// writer until a mapping start tag or the access-control end tag arrives.
				m_save = true;
				m_saveBuff = new StringBuffer();
			} else {

				try {
					m_writer.write("<");
					m_writer.write(element);

					// The content-node's attributes are still written in full below; this check
					// only decides whether access-control elements inside it are withheld.
					if ("content-node".equals(element) && attrs != null) {
						String dparent = attrs
								.getValue("derivation-parentref");
						String cType = attrs
								.getValue("create-type");
						if ("implicit".equals(cType)
								&& dparent != null
								&& !"undefined".equals(dparent)
								&& !"".equals(dparent)) {
							m_inImplicit = true;
						}

					}

					// The request's incoming attributes are not copied; include-mapping is only
					// checked for presence, and any value adds export-mapping true.
					if ("request".equals(element)) {
						// print type attribute
						OutputHandlerHelper.printAttr("type",
								"update", m_writer);
						OutputHandlerHelper.printAttr("xmlns:xsi",
								"http://www.w3.org/2001/XMLSchema-instance", m_writer);
						OutputHandlerHelper.printAttr(
								"xsi:noNamespaceSchemaLocation",
								"PortalConfig_1.2.xsd",
								m_writer);

						OutputHandlerHelper.printAttr(
								"create-oids", "true",
								m_writer);
						if (attrs != null) {
							String incmapVal = attrs
									.getValue("include-mapping");
							if (incmapVal != null) {
								OutputHandlerHelper.printAttr(
										"export-mapping",
										"true", m_writer);

							}

						}
					} else {

						OutputHandlerHelper.printAttributes(attrs, m_writer);

					}
					m_writer.write(">");

				} catch (IOException e) {

					throw new SAXException(e);
				}

			}
		}
	}
}
