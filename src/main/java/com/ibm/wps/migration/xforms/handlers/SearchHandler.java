/*
 * Searches a document for an element that passes a name and attribute filter, and can also collect
 * the text of a sub tag below a given node. An element is tested when its name equals m_name, or
 * when m_name is null. It passes if any m_attrs entry has the m_vals value at the same index and
 * no exclusion pair matches; the last element that passes is kept. Once a tested element renders
 * as m_specificNode, the next tested m_subtag turns on text capture in characters. The m_subtag
 * end tag stores that text in m_contents and stops collection. Callers read the results through
 * the getters after parsing.
 */
package com.ibm.wps.migration.xforms.handlers;

import com.ibm.wps.migration.xforms.elements.Element;
import com.ibm.wps.migration.xforms.helpers.ParserHelper;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SearchHandler extends DefaultHandler {

    private String m_contents;

    private StringBuffer m_convertBuff;

    /**
     * True between a qualifying m_subtag start tag and its end tag; characters only buffers text
     * while it is set.
     */
    private boolean m_gettext;

    private boolean m_getsubNodesContents;

    private String m_subtag;

    /**
     * Starts from the constructor flag and is cleared once sub tag text is stored, so contents are
     * collected at most once per parse.
     */
    private boolean m_getContents;

    private String m_specificNode;

    private ArrayList m_exclusionVals;

    private ArrayList m_exclusionAtts;

    String m_name;

    ArrayList m_attrs;

    ArrayList m_vals;

    String m_resName;

    Element m_resElement;

    /**
     * Position of the current start tag in document order, counting from 1; it is passed into the
     * Element built for a match.
     */
    private int m_nodeCount;
    

    public SearchHandler(String name, ArrayList attrs, ArrayList vals,
            ArrayList exclusionAtts, ArrayList exclusionVals,
            String specificNode, String subtag,
            boolean getsubtagContents) {
        m_name = name;
        m_attrs = attrs;
        m_vals = vals;
        m_exclusionAtts = exclusionAtts;
        m_exclusionVals = exclusionVals;
        m_specificNode = specificNode;
        m_getContents = getsubtagContents;
        m_subtag = subtag;
        m_convertBuff = null;
         m_nodeCount = 0;

    }

    /**
     * @see org.xml.sax.ContentHandler#endElement(java.lang.String,
     *      java.lang.String, java.lang.String)
     */
    public void endElement(String namespaceURI, String sName, // simple name
            String qName // qualified name
    ) throws SAXException {

        String element = ParserHelper.getElementName(sName, qName);

        if (m_subtag != null && m_subtag.equals(element) && m_gettext) {

            // writeText returns null when no text arrived, so an empty sub tag leaves m_contents
            // null.
            m_contents = writeText();
            m_gettext = false;
            m_getContents = false;
            m_convertBuff = null;
            m_getsubNodesContents = false;

        }
    }

    /**
     * @return the name of the matching element
     */
    public String getName() {
        return m_resName;
    }

    /**
     * @return the matching element
     */
    public Element getElement() {
        return m_resElement;
    }

    /**
     * @return the collected text of the sub tag
     */
    public String getContents() {

        return m_contents;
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

        m_nodeCount++;
        
        boolean testAttrs = false;
        boolean inPortlet = false;
        String element = ParserHelper.getElementName(sName, qName);

        if (m_name == null) {
            testAttrs = true;

        } else {
            if (m_name.equals(element)) {
                testAttrs = true;
                if ("portlet".equals(m_name)) {
                    inPortlet = true;
                }
            }
        }

        // The filter is skipped entirely unless both lists are given, and then no element can
        // match or start contents collection.
        if (testAttrs && attrs != null && m_vals != null && m_attrs != null) {
            int size = m_attrs.size();
            boolean matches = false;
            boolean foundroot = false;
            // The loop stops at the first matching pair, so exclusions are checked only once;
            // m_vals must be at least as long as m_attrs, since it is read by the same index.
            for (int i = 0; i < size && !matches; i++) {

                String name = (String) m_attrs.get(i);
                String val = (String) m_vals.get(i);

                if (val != null && name != null
                        && val.equals(attrs.getValue(name))) {

                    matches = true;

                    // handle exclusion lists

                    if (m_exclusionAtts != null && m_exclusionVals != null) {
                        int exsize = m_exclusionAtts.size();

                        // Any single matching exclusion pair rejects the element; for example, an
                        // exclusion of type implicit rejects an element with that value even
                        // though its name pair matched.
                        for (int j = 0; j < exsize; j++) {

                            String excName = (String) m_exclusionAtts.get(j);
                            String excVal = (String) m_exclusionVals.get(j);

                            if (excVal != null && excName != null
                                    && excVal.equals(attrs.getValue(excName))) {

                                matches = false;

                            }
                        }
                    }

                }
            }

            if (matches) {

                m_resName = element;
                m_resElement = new Element(attrs, null, m_nodeCount);

            }

            if (m_getContents && !m_getsubNodesContents) {
                // The node is identified by its name followed by ParserHelper's rendering of its
                // attributes, so m_specificNode must be built the same way to match.
                String tag = element
                        + ParserHelper.getAttributes(attrs);

                if (tag.equals(m_specificNode)) {

                    m_getsubNodesContents = true;
                }
            
            }

            // Can become true on the same element that set m_getsubNodesContents, when the
            // specific node is itself named m_subtag.
            if (m_getsubNodesContents && m_subtag.equals(element)) {

                m_gettext = true;
            }

        }
    }

    /**
     * @see
     * org.xml.sax.ContentHandler#characters(char[], int, int)
     */
    public void characters(char[] buf, int offset, int len) throws SAXException {

        String s = new String(buf, offset, len);

        if (m_gettext) {

            if (m_convertBuff == null) {

                m_convertBuff = new StringBuffer(s);

            } else {

                m_convertBuff.append(s);

            }

        }

    }

    /**
     * Returns the collected text, or null if there is none.
     */
    public String writeText() {

        if (m_convertBuff == null) {
            return null;
        }

        // Concatenation turns the buffer into a new String that holds the text collected so far.
        return "" + m_convertBuff;

    }

}
