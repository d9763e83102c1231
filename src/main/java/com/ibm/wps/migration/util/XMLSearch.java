/*
 * Reads xmlaccess files into a DOM and finds nodes in it. parseXmlInput builds the document, and
 * every child lookup ends in collect. collect walks the children of a start node, tests each
 * against node type, name, parent name and attribute filters (through attributesMatch and
 * HelperString), and gathers the matches into a Vector. The getChild helpers narrow that result to
 * the first element found, or follow a path of names one step at a time.
 */
package com.ibm.wps.migration.util;

import java.io.File;
import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * Lookups in the DOM of xmlaccess requests and exports. In the child searches, resolve looks
 * below the children that do not match, and recurse also below those that match.
 */
public class XMLSearch
{
    private XMLSearch()
    {
    }

    public static Document parseXmlInput(String fileName) throws ParserConfigurationException, SAXException, IOException
    {
        // Uses the JAXP default factory, which is not namespace aware, so the node names compared
        // later are the qualified names as written, prefix included.
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(fileName));
    }

    /** The attribute's value, or null when the element has no such attribute. */
    public static String getAttribute(Element element, String name)
    {
        // Checking hasAttribute first tells a missing attribute (null) apart from one present with
        // an empty value, as getAttribute returns "" for both.
        return element == null || !element.hasAttribute(name) ? null : element.getAttribute(name);
    }

    public static boolean getBooleanAttribute(Element element, String name)
    {
        // A missing attribute gives null, which Boolean.valueOf reads as false; only "true" in any
        // letter case gives true, so "yes" or "1" give false.
        return Boolean.valueOf(getAttribute(element, name)).booleanValue();
    }

    public static Attr[] getAttributes(NamedNodeMap map)
    {
        // A node without attributes, such as a text node, has a null map, and the result is then
        // null rather than an empty array.
        if (map == null)
            return null;
        Attr[] attrs = new Attr[map.getLength()];
        for (int i = 0; i < attrs.length; i++)
            attrs[i] = (Attr)map.item(i);
        return attrs;
    }

    /** The text of an element, or the value of any other node. */
    public static String getNodeValue(Node node)
    {
        if (node == null)
            return null;
        if (node.getNodeType() != Node.ELEMENT_NODE)
            return node.getNodeValue();
        // Only direct text and CDATA children are joined, and text inside child elements is left
        // out; for <a> x <b>y</b> z</a> the joined " x  z" is trimmed to "x  z".
        StringBuffer text = new StringBuffer();
        for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling())
        {
            if (child.getNodeType() == Node.TEXT_NODE || child.getNodeType() == Node.CDATA_SECTION_NODE)
                text.append(child.getNodeValue());
        }
        return text.toString().trim();
    }

    public static Node getFirstNode(Node parent, short type)
    {
        for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling())
        {
            if (child.getNodeType() == type)
                return child;
        }
        return null;
    }

    public static Vector getChildNodes(Node start, short type, boolean resolve, boolean recurse)
    {
        return getChildNodes(start, type, resolve, (String[])null, null, null, null, recurse);
    }

    public static Vector getChildNodes(Node start, short type, boolean resolve, String name, boolean recurse)
    {
        // The single name is wrapped in an array, and collect matches it exactly and case
        // sensitively.
        return getChildNodes(start, type, resolve, new String[] {name}, null, null, null, recurse);
    }

    public static Vector getChildNodes(Node start, short type, boolean resolve, String[] names, boolean recurse)
    {
        return getChildNodes(start, type, resolve, names, null, null, null, recurse);
    }

    /**
     * The children of the type whose name is one of names, whose parent's name is one of
     * parentNames, and whose attributes attrNames have the values attrValues (any of them for a
     * single attribute name; only present when attrValues is null). A null list matches all.
     */
    public static Vector getChildNodes(Node start, short type, boolean resolve, String[] names, String[] parentNames,
        String[] attrNames, String[] attrValues, boolean recurse)
    {
        Vector found = new Vector();
        collect(start, type, resolve, names, parentNames, attrNames, attrValues, recurse, false, found);
        return found;
    }

    /** As getChildNodes, with '*' in attrValues standing for any text. */
    public static Vector getChildNodesWithWildCard(Node start, short type, boolean resolve, String[] names,
        String[] parentNames, String[] attrNames, String[] attrValues, boolean recurse)
    {
        Vector found = new Vector();
        collect(start, type, resolve, names, parentNames, attrNames, attrValues, recurse, true, found);
        return found;
    }

    public static Element getChildElement(Node start, boolean resolve, String[] names, String[] parentNames,
        String[] attrNames, String[] attrValues)
    {
        // recurse is false, so nothing below a matching element is searched; with resolve the
        // first element found depth-first wins, otherwise the first direct child that matches.
        Vector found = getChildNodes(start, Node.ELEMENT_NODE, resolve, names, parentNames, attrNames, attrValues, false);
        return found.isEmpty() ? null : (Element)found.elementAt(0);
    }

    public static Element getChildWithName(Node start, String name)
    {
        return getChildWithName(start, name, false);
    }

    public static Element getChildWithName(Node start, String name, boolean resolve)
    {
        return getChildElement(start, resolve, new String[] {name}, null, null, null);
    }

    public static Element getChildWithAttribValue(Node start, boolean resolve, String name, String attrName, String attrValue)
    {
        return getChildElement(start, resolve, new String[] {name}, null, new String[] {attrName}, new String[] {attrValue});
    }

    /** The node at the '/' separated path of element names; the first name may be the start's own. */
    public static Node getChildWithPath(Element start, String path)
    {
        if (start == null || path == null)
            return null;
        StringTokenizer names = new StringTokenizer(path, "/");
        Node node = start;
        if (names.hasMoreTokens())
        {
            String first = names.nextToken();
            // For a start named request, the path "request/portal" skips its first name as the
            // start itself, while "portal/content-node" looks the first name up as a child; an
            // empty path returns start.
            if (!first.equals(start.getNodeName()))
                node = getChildWithName(node, first);
        }
        // Each step looks only among direct children, and a missing step ends the walk with null.
        while (node != null && names.hasMoreTokens())
            node = getChildWithName(node, names.nextToken());
        return node;
    }

    private static void collect(Node parent, short type, boolean resolve, String[] names, String[] parentNames,
        String[] attrNames, String[] attrValues, boolean recurse, boolean wildCard, Vector found)
    {
        if (parent == null)
            return;
        for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling())
        {
            // names and parentNames are compared case sensitively, and parent is the node whose
            // children are being walked, so parentNames tests the direct parent.
            boolean matches = child.getNodeType() == type
                && (names == null || HelperString.find(names, child.getNodeName(), true) >= 0)
                && (parentNames == null || HelperString.find(parentNames, parent.getNodeName(), true) >= 0)
                && attributesMatch(child, attrNames, attrValues, wildCard);
            // A match is added before its own subtree is searched, so the Vector holds the nodes
            // in document order.
            if (matches)
                found.addElement(child);
            // A matching child is descended into only with recurse, a non-matching one only with
            // resolve; with both false only direct children are seen.
            if (matches ? recurse : resolve)
                collect(child, type, resolve, names, parentNames, attrNames, attrValues, recurse, wildCard, found);
        }
    }

    private static boolean attributesMatch(Node node, String[] attrNames, String[] attrValues, boolean wildCard)
    {
        if (attrNames == null)
            return true;
        // Only elements carry attributes, so any other node type fails an attribute filter.
        if (!(node instanceof Element))
            return false;
        Element element = (Element)node;
        for (int i = 0; i < attrNames.length; i++)
        {
            if (!element.hasAttribute(attrNames[i]))
                return false;
            if (attrValues == null)
                continue;
            String value = element.getAttribute(attrNames[i]);
            // One attribute name accepts any of attrValues, while several names pair with
            // attrValues by index: attrNames {a, b} with attrValues {1, 2} needs a="1" and b="2",
            // so attrValues needs at least as many entries as attrNames.
            String[] allowed = attrNames.length == 1 ? attrValues : new String[] {attrValues[i]};
            int index = wildCard ? HelperString.findWithWildCard(allowed, value, true) : HelperString.find(allowed, value, true);
            if (index < 0)
                return false;
        }
        return true;
    }
}
