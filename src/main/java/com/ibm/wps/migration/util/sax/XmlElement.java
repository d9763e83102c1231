/*
 * Builds an in-memory tree of XML elements from SAX input: each node keeps a name, a uid, an
 * optional text value, a lazily created attribute map and children grouped by name and uid in an
 * ArrayListByCategory. addChild links a child back to its parent, so getParent walks up the tree
 * while getChildren and getChild walk down. print writes the whole subtree to standard output as
 * open tag, value, children, close tag, recursing through the children.
 */
package com.ibm.wps.migration.util.sax;

import com.ibm.wps.migration.util.ArrayListByCategory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.xml.sax.Attributes;

public class XmlElement {

    protected String m_name = null;
    protected String m_uid = null;
    protected String m_value = null;
    /**
     * Stays null until the first attribute is stored, so getAttributes returns null for an element
     * that has none.
     */
    protected HashMap m_attributes = null;
    protected XmlElement m_parent = null;
    protected ArrayListByCategory m_children = null;

    public XmlElement(String name, String uid) {
        m_name = name;
        m_uid = uid;
    }

    /**
     * attrs must not be null, since getLength is called on it. When the SAX parser reports an
     * empty local name, as it does without namespace processing, the qualified name is used as the
     * key instead; a repeated key keeps the last value put.
     */
    public XmlElement(String name, String uid, Attributes attrs) {
        this(name, uid);
        int count = attrs.getLength();

        if ((count > 0) && (m_attributes == null))
            m_attributes = new HashMap();

        for (int i = 0; i < count; ++i) {
            String localName = attrs.getLocalName(i);
            String qualifiedName = attrs.getQName(i);
            String attrName = localName.equals("") ? qualifiedName : localName;
            m_attributes.put(attrName, attrs.getValue(i));
        }
    }

    public String getName() {
        return m_name;
    }

    public String getUid() {
        return m_uid;
    }

    public String getValue() {
        return m_value;
    }

    public String getAttribute(String name) {
        return (String) ((m_attributes == null) ? null
                : m_attributes.get(name));
    }

    public HashMap getAttributes() {
        return m_attributes;
    }

    public ArrayList getChildren() {
        return (m_children != null) ? m_children.elements() : null;
    }

    public ArrayList getChildren(String elementName) {
        return (m_children != null) ? m_children.elements(elementName) : null;
    }

    /**
     * Returns null when no child was ever added; otherwise the match on name and uid is left to
     * the category list's getFirst.
     */
    public XmlElement getChild(String name, String uid) {
        if (m_children != null)
            return (XmlElement) m_children.getFirst(name, uid);

        return null;
    }

    public XmlElement getParent() {
        return m_parent;
    }

    public void setName(String name) {
        m_name = name;
    }

    public void setUid(String uid) {
        m_uid = uid;
    }

    public void setValue(String value) {
        m_value = value;
    }

    public void addAttribute(String name, String value) {
        if (m_attributes == null) {
            m_attributes = new HashMap();
        }

        m_attributes.put(name, value);
    }

    /**
     * The child is added before its parent link is set, so if add throws, the child keeps whatever
     * parent it had before.
     */
    public void addChild(String name, String uid, XmlElement element)
            throws Exception {
        if (m_children == null)
            m_children = new ArrayListByCategory();

        m_children.add(name, uid, element);
        element.m_parent = this;
    }

    public void setParent(XmlElement parent) {
        m_parent = parent;
    }

    /**
     * Each pair is written with a leading space, so an id of 5 gives  id="5", in HashMap iteration
     * order; an element with no attributes yields an empty string.
     */
    public String printAttribs() {
        StringBuffer buff = new StringBuffer(1024);

        int count = (m_attributes == null) ? 0 : m_attributes.size();

        if (count > 0) {
            Iterator itr = m_attributes.keySet().iterator();

            while (itr.hasNext()) {
                String key = (String) itr.next();
                buff.append(" ");
                buff.append(key);
                buff.append("=\"");
                buff.append((String) m_attributes.get(key));
                buff.append("\"");
            }
        }

        return buff.toString();
    }

    public void print() {
        System.out.println(new StringBuffer().append("<").append(m_name).append(
                printAttribs()).append(">").toString());

        if (m_value != null)
            System.out.println(m_value);

        // Children print in the order elements() returns them, each as a complete nested subtree
        // before this element's closing tag.
        ArrayList children = (m_children == null) ? null : m_children
                .elements();
        int count = (children == null) ? 0 : children.size();
        for (int i = 0; i < count; ++i) {
            XmlElement child = (XmlElement) children.get(i);
            child.print();
        }
        System.out.println(new StringBuffer().append("</").append(m_name)
                .append(">").toString());
    }
}
