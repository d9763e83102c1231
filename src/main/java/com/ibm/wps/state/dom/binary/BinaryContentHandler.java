/*
 * Builds a BinaryTreeModel from SAX events in first-child/next-sibling form: an element's first
 * child hangs off left and each later sibling off the previous one's right. The fragments stack
 * holds the open elements with the model root at the bottom. The children stack holds one slot per
 * open level with the last completed child, or null before the first. Text goes into a writer per
 * open element, and finished writers are recycled through freeWriters. setDocument must be called
 * before startDocument, which clears that model.
 */
package com.ibm.wps.state.dom.binary;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.utils.Stack;
import com.ibm.wps.state.xml.utils.AttributesImpl;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class BinaryContentHandler extends DefaultHandler {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(BinaryContentHandler.class);
    /**
     * One writer per open element plus one for document level. Text that follows a child's end
     * goes back into the still-open parent writer, so mixed content ends up as one concatenated
     * value.
     */
    protected final Stack writers = new Stack();
    protected final Stack freeWriters = new Stack();
    protected final Stack fragments = new Stack();
    protected final Stack children = new Stack();
    protected BinaryTreeModel model;

    public BinaryContentHandler() {
    }

    @Override
    public void characters(char ch[], int start, int length) throws SAXException {
        getWriter().write(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String name) throws SAXException {
        BinaryTreeModel.Fragment obj = (BinaryTreeModel.Fragment) fragments.pop();
        BinaryTreeModel.Fragment parent = (BinaryTreeModel.Fragment) fragments.peek();
        // popPeek drops this element's own slot and returns the parent's slot, which holds the
        // previous sibling or null.
        BinaryTreeModel.Fragment child = (BinaryTreeModel.Fragment) children.popPeek();
        // Example <a><b/><c/></a>: when b ends, a's slot is null, so a.left = b and the slot
        // becomes b; when c ends, the slot is b, so b.right = c.
        if (child != null) {
            child.right = obj;
        } else {
            parent.left = obj;
        }
        children.replace(obj);
        // Records the real XML parent rather than the tree predecessor, so in that example c maps
        // to a even though it is linked from b.
        model.parents.put(obj, parent);
        CharWriter content = popWriter();
        // Only non-empty text is stored; otherwise the fragment's value is left as newFragment
        // produced it.
        if (!content.isEmpty()) {
            obj.value = content.toString();
        }
        return;
    }

    private CharWriter getWriter() {
        return (CharWriter) writers.peek();
    }

    private CharWriter newWriter() {
        return new CharWriter();
    }

    private CharWriter popWriter() {
        // Moves the writer to the free stack and returns it; its text stays readable because reset
        // happens only when pushWriter reuses it.
        return (CharWriter) freeWriters.push(writers.pop());
    }

    private void pushWriter() {
        if (freeWriters.isEmpty()) {
            CharWriter writer = newWriter();
            writers.push(writer);
        } else {
            CharWriter writer = (CharWriter) freeWriters.pop();
            writer.reset();
            writers.push(writer);
        }
    }

    public void setDocument(BinaryTreeModel document) {
        model = document;
    }

    @Override
    public void startDocument() throws SAXException {
        model.clear();
        fragments.clear();
        fragments.push(model.root);
        children.clear();
        children.push(null);
        // Writers left open by an earlier, unfinished parse are recycled before the document-level
        // writer is pushed.
        freeWriters.pushAll(writers);
        writers.clear();
        pushWriter();
        return;
    }

    @Override
    public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
        BinaryTreeModel.Fragment obj = model.newFragment();
        // Attributes are copied into a model-owned object, since SAX parsers may reuse the
        // Attributes instance after the callback returns.
        if (attributes.getLength() > 0) {
            AttributesImpl attrs = model.newAttributes();
            attrs.setAttributes(attributes);
            obj.attributes = attrs;
        }
        obj.uri = uri;
        // Only the qualified name is kept and localName is discarded; BinaryParser later emits
        // this one name as both names.
        obj.name = name;
        fragments.push(obj);
        pushWriter();
        children.push(null);
    }

}
