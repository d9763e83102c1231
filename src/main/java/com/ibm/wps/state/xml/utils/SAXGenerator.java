/*
 * Base for classes that produce a SAX event stream from code rather than from parsing text. A
 * subclass implements parse() and calls push, pop, element and the write methods; the argument of
 * the standard parse methods is ignored. Open element names go on elementStack so that pop and
 * endDocument can close them in reverse order, and Name holders are recycled through freeStack.
 * Text from write is gathered in a CharWriter and sent as one characters event just before the
 * next startElement or endElement, or on an explicit flush.
 */
package com.ibm.wps.state.xml.utils;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.utils.Stack;

import java.io.IOException;
import java.io.Writer;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public abstract class SAXGenerator extends XMLReaderBase implements Constants {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, "
            + "(C) Copyright Example Corp. 2001, 2008 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Writer handed out by getWriter. Each write goes straight to characters, bypassing the
     * buffer, and a SAXException is rethrown as an IOException that carries it as the cause. Close
     * and flush do nothing.
     */
    private class XmlWriter extends Writer {

        public void close() throws IOException {
        }

        public void flush() throws IOException {
        }

        public void write(char[] chars, int off, int len) throws IOException {
            try {
                characters(chars, off, len);
            }
            catch (SAXException e) {
                IOException ioe = new IOException();
                ioe.initCause(e);
                throw ioe;
            }
        }
    }

    /**
     * Mutable holder for one element's three names, refilled through reset so that instances can
     * be reused.
     */
    private static class Name {

        protected String localName;
        protected String namespaceURI;
        protected String qName;

        protected Name() {
        }

        public String getLocalName() {
            return localName;
        }

        public String getNamespaceURI() {
            return namespaceURI;
        }

        public String getQName() {
            return qName;
        }

        protected Name reset(String namespaceURI, String localName, String qName) {
            this.namespaceURI = namespaceURI;
            this.localName = localName;
            this.qName = qName;
            return this;
        }

    }

    private static final Logger LOGGER =
        LogManager.getLogManager().getLogger(SAXGenerator.class);

    /**
     * Reused scratch list. addAttribute returns this same instance, so without clearAttributes the
     * previous element's pairs remain in it.
     */
    protected final AttributesImpl attributes = new AttributesImpl();
    protected final CharWriter buffer = new CharWriter();
    /**
     * Names of the currently open elements, innermost on top. freeStack holds spare Name objects
     * for getName.
     */
    private final Stack elementStack = new Stack();
    private final Stack freeStack = new Stack();
    private Writer writer;

    protected Attributes addAttribute(String name, int value) {
        return addAttribute(name, String.valueOf(value));
    }

    protected Attributes addAttribute(String name, String value) {
        attributes.addAttribute(name, value);
        return attributes;
    }

    protected Attributes clearAttributes() {
        attributes.clear();
        return attributes;
    }

    private void disposeName(Name name) {
        freeStack.push(name);
    }

    /**
     * Emits an empty element: a start event immediately followed by its end.
     */
    public void element(String name) throws SAXException {
        push(name);
        pop();
    }

    public void element(String name, Attributes attrs) throws SAXException {
        push(name, attrs);
        pop();
    }

    public void element(String nameURI, String localName, String qName, Attributes attrs)
        throws SAXException {
        push(nameURI, localName, qName, attrs);
        pop();
    }

    /**
     * Closes every element still open, innermost first, before reporting the end of the document.
     */
    public void endDocument() throws SAXException {
        while (!elementStack.isEmpty()) {
            pop();
        }
        super.endDocument();
    }

    public void endElement(String nameURI, String localName, String qName)
        throws SAXException {
        // Pending text belongs inside the element being closed, so it is sent first.
        flush();
        super.endElement(nameURI, localName, qName);
    }

    /**
     * Sends the buffered text, if any, as a single characters event and then empties the buffer.
     */
    public void flush() throws SAXException {
        if (!(buffer.isEmpty())) {
            characters(buffer.getData(), buffer.getBegin(), buffer.getSize());
            buffer.reset();
        }
    }

    protected Attributes getAttributes() {
        return attributes;
    }

    protected Writer getWriter() {
        if (writer == null) {
            writer = new XmlWriter();
        }
        return writer;
    }

    /**
     * Reuses a spare Name when one exists (e.g. after an element was popped) and creates one
     * otherwise.
     */
    private Name getName(String nameURI, String localName, String qName) {
        Name name;
        if (freeStack.isEmpty()) {
            name = new Name();
        }
        else {
            name = (Name) freeStack.pop();
        }
        return name.reset(nameURI, localName, qName);
    }

    public abstract void parse() throws SAXException, IOException;

    /**
     * The source is ignored; output comes only from the subclass's parse().
     */
    public void parse(InputSource source) throws SAXException, IOException {
        parse();
    }

    public void parse(String systemId) throws SAXException, IOException {
        parse();
    }

    /**
     * Closes the innermost open element and returns its Name to the free pool for the next push.
     */
    public void pop() throws SAXException {
        Name name = (Name) elementStack.pop();
        endElement(name.getNamespaceURI(), name.getLocalName(), name.getQName());
        disposeName(name);
    }

    public void push(String name) throws SAXException {
        push(name, NULL_ATTRS);
    }

    public void push(String name, Attributes attrs) throws SAXException {
        // Local name and qName are the same, and the namespace is empty.
        push(DEFAULT_NAMESPACE, name, name, attrs);
    }

    public void push(String nameURI, String localName, String qName, Attributes attrs)
        throws SAXException {
        // The name is recorded before the start event so that a later pop can end the element.
        elementStack.push(getName(nameURI, localName, qName));
        startElement(nameURI, localName, qName, attrs);
    }

    /**
     * Names left open by an earlier run move to the free pool and leftover text is discarded, so
     * each document starts with an empty stack and buffer.
     */
    public void startDocument() throws SAXException {
        super.startDocument();
        freeStack.pushAll(elementStack);
        elementStack.clear();
        buffer.reset();
    }

    public void startElement(String nameURI, String localName, String qName, Attributes attrs)
        throws SAXException {
        // Text written before this element started is sent first, so it lands in the parent.
        flush();
        super.startElement(nameURI, localName, qName, attrs);
    }

    /**
     * Buffered only: nothing reaches the handler until flush runs, either directly or at the next
     * element boundary.
     */
    public void write(char[] chars) throws IOException {
        buffer.write(chars);
    }

    public void write(char[] chars, int pos, int size) throws IOException {
        buffer.write(chars, pos, size);
    }

    public void write(String str) throws IOException {
        buffer.write(str);
    }

    public void write(String str, int pos, int size) throws IOException {
        buffer.write(str, pos, size);
    }

}
