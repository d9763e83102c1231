/*
 * Stores an element's SAX attributes, converted by ParserHelper.buildAttrs, together with a
 * generated node id, a handle, a supported-markup flag, URL text and accumulated markup text.
 * hashCode depends only on the hash reference given to the constructor, while equals is inherited
 * from Object.
 */
package com.ibm.wps.migration.xforms.elements;

import com.ibm.wps.migration.xforms.helpers.ParserHelper;

import java.util.HashMap;

import org.xml.sax.Attributes;

public class Element {

    private HashMap m_attrs;

    private String m_hashRef;

    private String m_objectId;

    private String m_handle;

    private boolean m_supMark;

    private String m_urlText;

    private String m_markups;

    public Element(Attributes attrs, String hashRef, int counter) {

        m_attrs = ParserHelper.buildAttrs(attrs);
        m_hashRef = hashRef;
        m_objectId = createId(counter);
        m_supMark = false;
        m_urlText = null;
        m_markups = "";
        m_handle = null;
    }

    /**
     * Concatenates with no separator, so appending html then wml gives htmlwml; a null argument
     * makes String.concat throw NullPointerException.
     */
    public void appendMarkups(String markups) {
        m_markups = m_markups.concat(markups);
    }

    /**
     * Positive counters map to N plus the number, so 3 gives N3; zero or a negative counter gives
     * a null id.
     */
    private String createId(int counter) {

        String objectId = null;

        //If counter is positive
        if (counter > 0) {

            objectId = "N" + counter;
        }

        return objectId;

    }

    public HashMap getAttributes() {
        return m_attrs;
    }

    public String getHandle() {
        return m_handle;
    }

    public String getMarkups() {
        return m_markups;
    }

    //Return node id m_objectId
    public String getNodeNumber() {
        return m_objectId;
    }
    
    public boolean getSupMark() {
        return m_supMark;
    }

    public String getUrlText() {
        return m_urlText;
    }

    public void setAttributes(Attributes attrs) {
        m_attrs = ParserHelper.buildAttrs(attrs);
    }

    public void setHandle(String handle) {
        m_handle = handle;
    }

    public void setSupMark(boolean supMark) {
        m_supMark = supMark;
    }

    public void setURLText(String url) {
        m_urlText = url;
    }
    
    /**
     * m_hashRef must not be null here, or this throws NullPointerException.
     */
    public int hashCode() {
        return m_hashRef.hashCode();
    }
}
