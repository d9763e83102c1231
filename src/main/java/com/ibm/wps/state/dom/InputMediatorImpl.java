/*
 * SAX content handler that builds document nodes in a DocumentController as parse events arrive.
 * An element stack tracks the current parent, starting from the controller's root. A parallel
 * stack holds one text buffer per open element, and finished buffers move to a free stack so later
 * elements can reuse them. setDocument must be called before parsing, and dispose clears the
 * controller and returns the instance to its pool.
 */
package com.ibm.wps.state.dom;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.DocumentInputMediator;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.utils.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class InputMediatorImpl extends DefaultHandler implements DocumentInputMediator {

	private static final Logger LOGGER = LogManager.getLogManager()
			.getLogger(InputMediatorImpl.class);
			
	protected final ObjectPool pool;
	
	protected DocumentController ctrl;

	/**
	 * During parsing, elementStack holds one more entry than bufferStack, because the root gets no
	 * buffer.
	 */
	protected final Stack elementStack = new Stack();
	protected final Stack bufferStack = new Stack();
	protected final Stack freeStack = new Stack();

	public InputMediatorImpl(ObjectPool pool) {
		this.pool = pool;
	}

	public InputMediatorImpl(InputMediatorImpl impl)
		throws CloneNotSupportedException {
		this.pool = impl.pool;
	}

	public void setDocument(DocumentController ctrl) {
		this.ctrl = ctrl;
	}

	public void characters(char[] ch, int start, int length)
		throws SAXException {
		CharWriter buffer = currentBuffer();
		// Text goes only to the innermost open element's buffer; for element a holding text x,
		// then child b with text y, then text z, a gets the value xz and b gets y.
		buffer.write(ch, start, length);
	}

	public void endDocument() throws SAXException {
		elementStack.clear();
	}

	public void endElement(
		String namespaceURI,
		String localName,
		String qName)
		throws SAXException {
		Node node = (Node) elementStack.pop();
		CharWriter buffer = (CharWriter) bufferStack.pop();
		if (!buffer.isEmpty()) {
			// Elements without text keep their value unset instead of receiving an empty string.
			ctrl.setValue(node, buffer.toString());
		}
		freeStack.push(buffer);
	}

	public void startDocument() throws SAXException {
		elementStack.clear();
		elementStack.push(ctrl.getRoot());
	}

	protected Node currentNode() {
		return (Node) elementStack.peek();
	}

	protected CharWriter currentBuffer() {
		return (CharWriter) bufferStack.peek();
	}

	protected CharWriter getBuffer() {
		if (freeStack.isEmpty()) {
			return new CharWriter();
		} else {
			return (CharWriter) freeStack.pop();
		}
	}

	protected void putBuffer(CharWriter buffer) {
		freeStack.push(buffer);
	}

	public void startElement(
		String namespaceURI,
		String localName,
		String qName,
		Attributes atts)
		throws SAXException {
		Node e = ctrl.create(namespaceURI, qName);
		// setAttributes may return a different node, and that returned node is the one pushed and
		// inserted.
		e = ctrl.setAttributes(e, atts);

		// The parent is read before the push, so the new element is inserted under the enclosing
		// element and not under itself.
		Node parent = currentNode();
		elementStack.push(e);
		ctrl.insert(e, null, parent);
		CharWriter buffer = getBuffer();
		// Recycled buffers still hold text from earlier elements, so they are cleared here.
		buffer.reset();
		bufferStack.push(buffer);
	}

	public Object clone() throws CloneNotSupportedException {
		return new InputMediatorImpl(this);
	}

	public void dispose() {
		this.ctrl = null;
		if (pool != null) {
			pool.put(this);
		}
	}

	public DocumentController getDocument() {
		return ctrl;
	}

}
