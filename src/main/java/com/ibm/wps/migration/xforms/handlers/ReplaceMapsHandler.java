/*
 * Copies a request document to m_writer, dropping each page whose create-type is implicit together
 * with all its content. It also writes the start and end tags of a map only when the map's handle
 * was already seen on an earlier written element. Handles are added to m_handles as other elements
 * are written, so document order decides which maps keep their tags. m_ignorePage and
 * m_stopWriting turn output off at an implicit page start tag and back on at its matching end tag,
 * and m_nestedPages counts the pages opened in between.
 */
package com.ibm.wps.migration.xforms.handlers;

import com.ibm.wps.migration.xforms.helpers.OutputHandlerHelper;
import com.ibm.wps.migration.xforms.helpers.ParserHelper;

import java.io.IOException;
import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ReplaceMapsHandler extends OutputHandler {
    /**
     * Handle values seen on written elements other than map; each is stored as both key and value.
     */
    private HashMap m_handles;

    /**
     * Set by each map start tag and read at later map end tags; a nested map overwrites the outer
     * map's value.
     */
    private boolean m_printMapEnd;

    private String m_dtd;

    private String m_publicId;

    private boolean m_ignorePage;

    /**
     * Number of page elements opened inside an ignored page and not yet closed.
     */
    private int m_nestedPages;

    /**
     * @param outfile
     */
    public ReplaceMapsHandler(String outfile, String publicid, String dtd) {
        super();
        m_outFilepath = outfile;
        m_handles = new HashMap();
        m_publicId = publicid;
        m_dtd = dtd;
        m_ignorePage = false;
        m_stopWriting = false;

    }

    /**
     * @see org.xml.sax.ContentHandler#endElement(java.lang.String,
     *      java.lang.String, java.lang.String)
     */
    public void endElement(String namespaceURI, String sName, // simple name
            String qName // qualified name
    ) throws SAXException {
        writeText();

        String element = ParserHelper.getElementName(sName, qName);

        // A map whose handle was never recorded leaves m_printMapEnd false, so its end tag is
        // skipped as its start tag was, while its child elements are still written.
        if ((!"map".equals(element) || m_printMapEnd)
                && !m_ignorePage) {

            try {
                m_writer.write("</");
                m_writer.write(element);
                m_writer.write(">");

            } catch (IOException e) {

                throw new SAXException(e);
            }
        }

        // Ignoring ends at the end tag of the page where it began.
        if ("page".equals(element) && m_ignorePage) {
            // A nested page closing only lowers the count, and the ignored page stays ignored.
            if (m_nestedPages > 0) {
                m_nestedPages--;
            } else {
                m_ignorePage = false;
                m_stopWriting = false;
            }
        }

    }

    /**
     * @see org.xml.sax.ContentHandler#startElement(java.lang.String,
     *      java.lang.String, java.lang.String, org.xml.sax.Attributes)
     */
    public void startElement(String namespaceURI, String sName, // simple name
            String qName, // qualified name
            Attributes attrs) throws SAXException {

        String element = ParserHelper.getElementName(sName, qName);
        
        writeText();
        
        if ("page".equals(element)) {
            // Counted before create-type is read, so every page opened inside an ignored page,
            // implicit or not, is matched by one decrement at its end tag.
            if (m_ignorePage) {
                m_nestedPages++;
            }
            String createType = null;

            if (attrs != null) {
                createType = attrs.getValue("create-type");

            }

            if (createType != null && "implicit".equals(createType)) {

                m_ignorePage = true;
                m_stopWriting = true;
            }
        }

        if ("map".equals(element)) {
            m_printMapEnd = false;

            // Only handles seen so far count, so a map placed before the element that carries its
            // handle loses its tags.
            if (attrs != null && !m_ignorePage
                    && m_handles.containsKey(attrs
                            .getValue("handle"))) {

               
                try {
                    m_writer.write("<");
                    m_writer.write(element);
                    OutputHandlerHelper.printAttributes(attrs, m_writer);

                    m_writer.write(">");

                } catch (IOException e) {
                    throw new SAXException(e);
                }
                m_printMapEnd = true;

            }

        } else {

            if (!m_ignorePage) {
               

                if (attrs != null && !"map".equals(element)) {
                    String handle = attrs.getValue("handle");
                    // Only elements outside ignored pages reach this point, so handles inside an
                    // implicit page never let a map keep its tags.
                    if (handle != null) {

                        m_handles.put(handle, handle);
                    }
                }

                try {
                    m_writer.write("<");
                    m_writer.write(element);
                    OutputHandlerHelper.printAttributes(attrs, m_writer);

                    m_writer.write(">");
                    // A line break follows these start tags but not the map start tags above.
                    m_writer.newLine();

                } catch (IOException e) {
                    throw new SAXException(e);
                }
            }
        }

    }

    /**
     * @see org.xml.sax.ContentHandler#startDocument()
     */
    public void startDocument() throws SAXException {

        try {
            m_writer.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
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
            m_writer.newLine();

        } catch (IOException e) {
            throw new SAXException(e);
        }

    }

}
