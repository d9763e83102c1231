package com.ibm.websphere.personalization.xml;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.ls.DOMImplementationLS;
import org.w3c.dom.ls.LSOutput;
import org.w3c.dom.ls.LSSerializer;

/**
 * Writes rule documents as XML text. The canonical form, and a node that is not a whole document,
 * leave out the XML declaration.
 */
public class PznDOMWriter {

    private final OutputStream out;

    private final boolean canonical;

    public PznDOMWriter(OutputStream out, boolean canonical) {
        this.out = out;
        this.canonical = canonical;
    }

    /**
     * Writes the node as UTF-8 XML text to the stream given at construction.
     */
    public void print(Node node) throws UnsupportedEncodingException {
        Writer writer = new OutputStreamWriter(out, "UTF-8");
        try {
            writer.write(nodeToString(node));
            writer.flush();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String nodeToString(Node node) throws IOException {
        Document doc = node instanceof Document ? (Document) node : node.getOwnerDocument();
        DOMImplementationLS ls = (DOMImplementationLS) doc.getImplementation().getFeature("LS", "3.0");
        if (ls == null) {
            throw new IOException("no DOM serializer for " + doc.getClass().getName());
        }
        LSSerializer serializer = ls.createLSSerializer();
        serializer.getDomConfig().setParameter("xml-declaration", Boolean.valueOf(!canonical && node == doc));
        LSOutput output = ls.createLSOutput();
        StringWriter text = new StringWriter();
        output.setEncoding("UTF-8");
        output.setCharacterStream(text);
        serializer.write(node, output);
        return text.toString();
    }
}
