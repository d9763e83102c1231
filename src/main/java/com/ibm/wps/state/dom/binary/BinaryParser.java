/*
 * Replays a BinaryTreeModel as SAX events to the content handler set on this reader, reversing
 * what BinaryContentHandler builds. Callers wrap a model with getInputSource and pass the result
 * to parse. The traversal is depth-first: start the element, emit its text, walk its left child
 * chain, end the element, then continue with its right sibling. All parse calls on one instance
 * share a single character buffer.
 */
package com.ibm.wps.state.dom.binary;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.xml.utils.SAXGenerator;
import com.ibm.wps.state.xml.utils.XMLReaderBase;

import java.io.IOException;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class BinaryParser extends XMLReaderBase {

    /**
     * Carries only the model, with no stream or system id, so only this parser's parse can read
     * it.
     */
    protected static class BinaryInputSource extends InputSource {

        public BinaryTreeModel getModel() {
            return src;
        }

        protected final BinaryTreeModel src;

        protected BinaryInputSource(BinaryTreeModel src) {
            this.src = src;
        }
    }
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(BinaryParser.class);
    protected static final Attributes NULL_ATTRS;

    static {
        // Fragments without attributes get this shared empty set, so handlers never receive null.
        NULL_ATTRS = SAXGenerator.NULL_ATTRS;
    }
    protected final CharWriter buffer = new CharWriter();

    public BinaryParser() {
    }

    public InputSource getInputSource(BinaryTreeModel document) {
        return new BinaryInputSource(document);
    }

    private void parse(BinaryTreeModel document) throws IOException, SAXException {
        parse(getContentHandler(), document);
    }

    private void parse(ContentHandler handler, BinaryTreeModel document) throws IOException, SAXException {
        // The root fragment is never emitted. Its left chain gives the top-level elements, so a
        // root with no left child yields only start and end document.
        handler.startDocument();
        if (document.root.left != null) {
            parse(handler, document.root.left);
        }
        handler.endDocument();
    }

    private void parse(ContentHandler handler, BinaryTreeModel.Fragment node) throws IOException, SAXException {
        // The single stored name is passed as both localName and qName.
        handler.startElement(node.uri, node.name, node.name, (node.attributes == null ? NULL_ATTRS : node.attributes));
        if (node.value != null) {
            // Text is emitted once, before any children, so <a>x<b/>y</a> stored as value "xy"
            // replays as <a>xy<b/></a>.
            write(handler, buffer, node.value);
        }
        if (node.left != null) {
            parse(handler, node.left);
        }
        handler.endElement(node.uri, node.name, node.name);
        // The sibling is visited after endElement so it comes out as a sibling, not a child.
        // Recursion depth grows with both nesting and sibling count.
        if (node.right != null) {
            parse(handler, node.right);
        }
    }

    public void parse(InputSource src) throws SAXException, IOException {
        // Any InputSource not produced by getInputSource fails with ClassCastException.
        parse(((BinaryInputSource) src).getModel());
    }

    private void write(ContentHandler handler, CharWriter w, String content) throws IOException, SAXException {
        // The string is copied into the reused buffer to get a char array. Under the SAX contract,
        // handlers must not keep that array after characters returns.
        w.reset();
        w.write(content);
        handler.characters(w.getData(), w.getBegin(), w.getSize());
    }

}
