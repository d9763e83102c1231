/*
 * Reads and writes the DOM of xmlaccess files and edits nodes in place. parseInput and writeOutput
 * wrap XMLSearch.parseXmlInput and printDOM, turning a failure into a printed stack trace and a
 * null or false result. printDOM serializes any node through DOM Load and Save to a writer.
 */
package com.ibm.wps.migration.util;

import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Writer;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.ls.DOMImplementationLS;
import org.w3c.dom.ls.LSOutput;
import org.w3c.dom.ls.LSSerializer;

/**
 * Changes to the DOM of xmlaccess requests and exports, and their reading and writing.
 */
public class XMLWriter
{
    private XMLWriter()
    {
    }

    /** The parsed file, or null when it cannot be read. */
    public static Document parseInput(String fileName)
    {
        try
        {
            return XMLSearch.parseXmlInput(fileName);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Callers must check for null, since any parse or read failure ends here.
            return null;
        }
    }

    public static Document parseInput(File file)
    {
        return parseInput(file.getPath());
    }

    public static boolean writeOutput(Document doc, File file)
    {
        return writeOutput(doc, file.getPath());
    }

    /** Writes the document to the file in UTF-8; false when that fails. */
    public static boolean writeOutput(Document doc, String fileName)
    {
        try
        {
            OutputStreamWriter writer = HelperIO.openOutputStreamWriter(fileName, null);
            try
            {
                printDOM(doc, writer);
            }
            finally
            {
                // Closing in finally releases the file even when serializing fails.
                writer.close();
            }
            return true;
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return false;
        }
    }

    public static void printDOM(Node node, Writer writer) throws IOException
    {
        // A Document serializes itself; any other node gets its serializer from its owner
        // document's implementation.
        Document doc = node instanceof Document ? (Document)node : node.getOwnerDocument();
        DOMImplementationLS ls = (DOMImplementationLS)doc.getImplementation().getFeature("LS", "3.0");
        LSSerializer serializer = ls.createLSSerializer();
        // Only a whole Document gets an XML declaration, so an element can be written into the
        // middle of another stream without one.
        serializer.getDomConfig().setParameter("xml-declaration", Boolean.valueOf(node instanceof Document));
        LSOutput output = ls.createLSOutput();
        output.setEncoding("UTF-8");
        output.setCharacterStream(writer);
        serializer.write(node, output);
        // Flushing pushes the text through writers the caller keeps open, such as the console
        // writer, which is never closed.
        writer.flush();
    }

    /** Prints the node to the console. */
    public static void printDOM(Node node)
    {
        try
        {
            printDOM(node, new PrintWriter(System.out));
            System.out.println();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    /** Replaces the element's text with value, or sets the value of any other node. */
    public static void setNodeValue(Node node, String value)
    {
        if (node.getNodeType() != Node.ELEMENT_NODE)
        {
            node.setNodeValue(value);
            return;
        }
        // Only direct text and CDATA children are removed and child elements stay, so
        // <p>old<b/></p> with value new becomes <p><b/>new</p>.
        removeChild(node, Node.TEXT_NODE);
        removeChild(node, Node.CDATA_SECTION_NODE);
        node.appendChild(node.getOwnerDocument().createTextNode(value));
    }

    /** Removes the child elements of that name. */
    public static void removeChild(Node parent, String name)
    {
        for (Node child = parent.getFirstChild(); child != null; )
        {
            // The next sibling is read before removing, because a removed node no longer links to
            // its former siblings.
            Node next = child.getNextSibling();
            if (child.getNodeType() == Node.ELEMENT_NODE && child.getNodeName().equals(name))
                parent.removeChild(child);
            child = next;
        }
    }

    /** Removes the children of that node type. */
    public static void removeChild(Node parent, short type)
    {
        for (Node child = parent.getFirstChild(); child != null; )
        {
            Node next = child.getNextSibling();
            if (child.getNodeType() == type)
                parent.removeChild(child);
            child = next;
        }
    }

    public static void copyAttributes(Element to, Element from)
    {
        NamedNodeMap attrs = from.getAttributes();
        for (int i = 0; i < attrs.getLength(); i++)
        {
            Attr attr = (Attr)attrs.item(i);
            // An attribute of the same name already on to is overwritten, and the other attributes
            // on to are kept.
            to.setAttribute(attr.getName(), attr.getValue());
        }
    }
}
