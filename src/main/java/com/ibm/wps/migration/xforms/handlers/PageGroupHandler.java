/*
 * Collects pagegroup elements into PageGroupElement objects in document order, adding a
 * PageRefElement for each pageref inside a group. While a group is open, the tags, attributes and
 * text of its localedata, supported-markup and access-right elements are re-serialized into a
 * buffer. That buffer is appended to the group's contents when the group closes, and getPageGroups
 * returns the list once parsing ends.
 */
package com.ibm.wps.migration.xforms.handlers;

import com.ibm.wps.migration.xforms.elements.PageGroupElement;
import com.ibm.wps.migration.xforms.elements.PageRefElement;
import com.ibm.wps.migration.xforms.helpers.ParserHelper;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class PageGroupHandler extends DefaultHandler
{

    private ArrayList m_pageGroups;

    private PageGroupElement m_latestpg = null;
    private ArrayList m_pageRefs = null;
    private boolean m_pageGroupFound = false;
    private boolean m_pageRefFound = false;

    private static final String PAGEREF = "pageref";
    /**
     * Markup captured for the open page group; null outside a group.
     */
    private StringBuffer m_contents;
    /**
     * True from the start to the end of a localedata, supported-markup or access-right element
     * inside a group; everything nested there is captured too.
     */
    private boolean m_captureText = false;

    /**
     * Initial capacity only; the buffer grows as needed.
     */
    private static final int BUFFER_SIZE = 250;
    private boolean m_startRecording;

    public PageGroupHandler()
    {
        m_pageGroups = new ArrayList();
    }

    public ArrayList getPageGroups()
    {
        return m_pageGroups;
    }

    public void endElement(java.lang.String namespaceURI,
                           java.lang.String sName,
                           java.lang.String qName)
                    throws org.xml.sax.SAXException
    {
        String element = ParserHelper.getElementName(sName, qName);

        // Handled first, so the group's own end tag is not captured: m_contents is already null
        // when the capture step below runs.
        if ("pagegroup".equals(element) && m_latestpg != null)
        {
            m_latestpg.appendToContents(m_contents.toString());
            m_pageGroups.add(m_latestpg);
            m_latestpg = null;
            m_contents = null;
        }

        // Capture is turned off only after this step, so the end tag of the captured element
        // itself is recorded.
        if (m_contents != null && m_captureText)
        {
            m_contents.append("</");
            m_contents.append(element);
            m_contents.append(">");
        }

        if (("localedata".equals(element) ||
             "supported-markup".equals(element) ||
             "access-right".equals(element)) &&
            m_latestpg != null)
        {
            m_captureText = false;
        }
    }

    public void startElement(java.lang.String namespaceURI,
                             java.lang.String sName,
                             java.lang.String qName,
                             org.xml.sax.Attributes attrs) throws org.xml.sax.SAXException
    {

        String element = ParserHelper.getElementName(sName, qName);

        if ("pagegroup".equals(element) && attrs != null)
        {
            m_latestpg = new PageGroupElement(attrs.getValue("name"), attrs.getValue("themeref"), attrs.getValue("handle"), attrs.getValue("ordinal"));
            m_contents = new StringBuffer(BUFFER_SIZE);
        }

        // Pagerefs are attached only while a group is open, and they carry that group's handle.
        if (PAGEREF.equals(element) && attrs != null && m_latestpg != null)
        {
            PageRefElement m_latestpr = new PageRefElement(attrs.getValue("page"), attrs.getValue("ordinal"), m_latestpg.getHandle());
            m_latestpg.addPageRef(m_latestpr);
        }

        // The flag is set before the append below, so the start tag of the captured element itself
        // is recorded.
        if (("localedata".equals(element) ||
             "supported-markup".equals(element) ||
             "access-right".equals(element)) &&
            m_latestpg != null)
            m_captureText = true;


        if (m_contents != null && m_captureText)
        {
            m_contents.append("<");
            m_contents.append(element);
            appendAttributes(attrs);
            m_contents.append(">");
        }

    }

    public void characters(char[] buf, int offset, int len) throws SAXException
    {

        // Only text inside the captured elements is kept; SAX may deliver it in several chunks,
        // and all of them are appended.
        if (m_captureText)
        {
            String s = new String(buf, offset, len);

            if (m_contents != null)
                m_contents.append(s);
        }
    }

    /**
     * Writes each attribute as a space, its name, an equals sign and the quoted value as the
     * parser returns it.
     */
    private void appendAttributes(Attributes attrs)
    {
        if (attrs != null)
        {
            int size = attrs.getLength();

            for (int i = 0; i < size; i++)
            {
                String attr = ParserHelper.getAttributeName(attrs, i);

                m_contents.append(" ");
                m_contents.append(attr);
                m_contents.append("=\"");
                m_contents.append(attrs.getValue(i));
                m_contents.append("\"");
            }
        }
    }
}
