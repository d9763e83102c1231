/*
 * Copies a document to m_writer, removing each skin and theme element with its content, and writes
 * the supplied skins and themes markup right after the portal start tag. A skin or theme start tag
 * sets m_stopWriting, and the next skin or theme end tag clears it, so the tags in between are not
 * written.
 */
package com.ibm.wps.migration.xforms.handlers;

import com.ibm.wps.migration.xforms.helpers.OutputHandlerHelper;
import com.ibm.wps.migration.xforms.helpers.ParserHelper;

import java.io.IOException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TSMoveHandler extends OutputHandler {

	private StringBuffer m_skins = null;

    private StringBuffer m_themes = null;
 
	public TSMoveHandler(StringBuffer skins, StringBuffer themes, String outfile) {
		super();

		m_outFilepath = outfile;
		m_skins = skins;
        m_themes = themes;
		m_stopWriting = false;

	}

	/**
	 * @see
	 * org.xml.sax.ContentHandler#endElement(java.lang.String,
	 * java.lang.String, java.lang.String)
	 */
	public void endElement(String namespaceURI, String sName, // simple name
			String qName // qualified name
	) throws SAXException {
		writeText();
		String element = ParserHelper.getElementName(sName, qName);

		// The skin or theme end tag itself is skipped, because the flag is cleared only after this
		// check.
		if (!m_stopWriting) {

			try {
				m_writer.write("</");
				m_writer.write(element);
				m_writer.write(">");

			} catch (IOException e) {

				throw new SAXException(e);
			}
		}

        if ("theme".equals(element)
                || "skin".equals(element))
            {
                // A skin nested in a theme, or the reverse, turns writing back on at the inner end
                // tag.
                m_stopWriting = false; 
                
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
		writeText();

 		if ("skin".equals(element) || "theme".equals(element)) {
		   m_stopWriting = true; 	

		   } else {
			if (!m_stopWriting) {
				try {
					m_writer.write("<");
					m_writer.write(element);

					OutputHandlerHelper.printAttributes(attrs, m_writer);

					m_writer.write(">");

				} catch (IOException e) {

					throw new SAXException(e);
				}

			}
		}
		
		// Runs after the portal start tag has been written, so the supplied markup becomes its
		// first content; a null buffer is skipped.
		if ("portal".equals(element)) {

			try {
				if (m_skins != null) {
					m_writer.write(m_skins.toString());

				}
				
                if (m_themes !=null)
                {
                    m_writer.write(m_themes.toString());
                    
                    
                }

			} catch (IOException e) {
				throw new SAXException(e);
			}

		} 

	}

	/**
	 * @see
	 * org.xml.sax.ContentHandler#startDocument()
	 */
	public void startDocument() throws SAXException {

		try {
			m_writer.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");

		} catch (IOException e) {

			throw new SAXException(e);
		}
	}

}
