package com.zalnenex.util;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * DOM helpers of the blox: their documents keep each value in a child element (its text or an
 * attribute) of the element that owns it, created when first set.
 */
public class XmlUtils
{
    /** Returns the first child element of parent with the tag name, or null. */
    public static Element getFirstElementByTagName(Element parent, String name)
    {
        if (parent == null) return null;
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE && n.getNodeName().equals(name)) {
                return (Element) n;
            }
        }
        return null;
    }

    /** Returns the text of the child element, or "" when there is none. */
    public static String getSubElemText(Element parent, String name)
    {
        Element e = getFirstElementByTagName(parent, name);
        if (e == null) return "";
        StringBuffer buf = new StringBuffer();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.TEXT_NODE || n.getNodeType() == Node.CDATA_SECTION_NODE) {
                buf.append(n.getNodeValue());
            }
        }
        return buf.toString();
    }

    /** Replaces the text of the child element, creating the element when there is none. */
    public static void setSubElemText(Element parent, String name, String text)
    {
        Element e = getOrCreateSubElem(parent, name);
        while (e.getFirstChild() != null) {
            e.removeChild(e.getFirstChild());
        }
        if (text != null) {
            e.appendChild(parent.getOwnerDocument().createTextNode(text));
        }
    }

    /** Returns the attribute of the child element, or "" when either is missing. */
    public static String getSubElemAttr(Element parent, String name, String attr)
    {
        Element e = getFirstElementByTagName(parent, name);
        return e == null ? "" : e.getAttribute(attr);
    }

    /** Sets the attribute of the child element, creating the element when there is none. */
    public static void setSubElemAttr(Element parent, String name, String attr, String value)
    {
        getOrCreateSubElem(parent, name).setAttribute(attr, value);
    }

    /** Returns the attribute as a number, 0 when it is missing or not a number. */
    public static int getIntAttr(Element e, String attr)
    {
        try {
            return Integer.parseInt(e.getAttribute(attr).trim());
        }
        catch (NumberFormatException ex) {
            return 0;
        }
    }

    public static boolean getBooleanAttr(Element e, String attr)
    {
        return "true".equalsIgnoreCase(e.getAttribute(attr));
    }

    public static void setBooleanAttr(Element e, String attr, boolean b)
    {
        e.setAttribute(attr, String.valueOf(b));
    }

    public static boolean getSubElemBooleanAttr(Element parent, String name, String attr)
    {
        return "true".equalsIgnoreCase(getSubElemAttr(parent, name, attr));
    }

    public static void setSubElemBooleanAttr(Element parent, String name, String attr, boolean b)
    {
        setSubElemAttr(parent, name, attr, String.valueOf(b));
    }

    /** Removes the first child element with the tag name, if there is one. */
    public static void removeFirstElementByTagName(Element parent, String name)
    {
        Element e = getFirstElementByTagName(parent, name);
        if (e != null) {
            parent.removeChild(e);
        }
    }

    /** Removes every child element with the tag name. */
    public static void removeElementsByTagName(Element parent, String name)
    {
        for (Element e = getFirstElementByTagName(parent, name); e != null;
             e = getFirstElementByTagName(parent, name)) {
            parent.removeChild(e);
        }
    }

    public static void setIntAttr(Element e, String attr, int value)
    {
        e.setAttribute(attr, Integer.toString(value));
    }

    /** Returns the attribute of the child element as a number, 0 when it is missing. */
    public static int getSubElemIntAttr(Element parent, String name, String attr)
    {
        Element e = getFirstElementByTagName(parent, name);
        return e == null ? 0 : getIntAttr(e, attr);
    }

    public static void setSubElemIntAttr(Element parent, String name, String attr, int value)
    {
        setSubElemAttr(parent, name, attr, Integer.toString(value));
    }

    /**
     * Returns the attribute as a JavaScript property (jsName, assign, the value as a literal,
     * separator), or "" when the element lacks the attribute.
     */
    public static String getJSFromAttr(Element e, String attr, String jsName, char assign, char separator)
    {
        if (e == null || !e.hasAttribute(attr)) return "";
        return JavaScriptUtils.buildJsStatement(jsName, e.getAttribute(attr), assign, separator);
    }

    /** Returns the text of the child element as a JavaScript property, or "" when there is none. */
    public static String getJSFromSubElemText(Element parent, String name, String jsName, char assign, char separator)
    {
        if (getFirstElementByTagName(parent, name) == null) return "";
        return JavaScriptUtils.buildJsStatement(jsName, getSubElemText(parent, name), assign, separator);
    }

    /** Returns every attribute of the element as a JavaScript property under its own name. */
    public static String getJSForAllAttribs(Element e, char assign, char separator)
    {
        if (e == null) return "";
        StringBuffer buf = new StringBuffer();
        org.w3c.dom.NamedNodeMap attrs = e.getAttributes();
        for (int i = 0; i < attrs.getLength(); i++) {
            Node a = attrs.item(i);
            buf.append(JavaScriptUtils.buildJsStatement(a.getNodeName(), a.getNodeValue(), assign, separator));
        }
        return buf.toString();
    }

    /** Escapes the characters that may not stand as they are in XML text or attribute values. */
    public static String encode(String s)
    {
        if (s == null) return "";
        StringBuffer buf = new StringBuffer(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': buf.append("&amp;"); break;
                case '<': buf.append("&lt;"); break;
                case '>': buf.append("&gt;"); break;
                case '"': buf.append("&quot;"); break;
                case '\'': buf.append("&apos;"); break;
                default: buf.append(c);
            }
        }
        return buf.toString();
    }

    private static Element getOrCreateSubElem(Element parent, String name)
    {
        Element e = getFirstElementByTagName(parent, name);
        if (e == null) {
            e = parent.getOwnerDocument().createElement(name);
            parent.appendChild(e);
        }
        return e;
    }
}
