/*
 * Forwards the Atom threading events and both threading handler accessors to one resettable
 * handler, which the superclass also receives for plain SAX events. Nothing else is stored, and
 * events pass through in the order received.
 */
package com.ibm.portal.resolver.atom.helper;

import com.ibm.portal.resolver.atom.AtomThreadingContentHandler;
import com.ibm.portal.resolver.atom.ResettableAtomThreadingContentHandler;
import com.ibm.portal.resolver.xml.helper.ResettableContentHandlerAdapter;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Wraps a resettable Atom threading content handler: all events go to it, and the accessors of the
 * downstream handlers reach its own.
 */
public class ResettableAtomThreadingContentHandlerAdapter extends ResettableContentHandlerAdapter implements ResettableAtomThreadingContentHandler {

	private final ResettableAtomThreadingContentHandler atomDelegate;

	public ResettableAtomThreadingContentHandlerAdapter(final ResettableAtomThreadingContentHandler aDelegate) {
		super(aDelegate);
		this.atomDelegate = aDelegate;
	}

	@Override
	public AtomThreadingContentHandler getAtomThreadingContentHandler() {
		return this.atomDelegate.getAtomThreadingContentHandler();
	}

	@Override
	public void setAtomThreadingContentHandler(final AtomThreadingContentHandler aHandler) {
		// Changes the delegate's downstream handler; the adapter keeps no copy.
		this.atomDelegate.setAtomThreadingContentHandler(aHandler);
	}

	@Override
	public void endInReplyTo() throws SAXException {
		this.atomDelegate.endInReplyTo();
	}

	@Override
	public void endTotal() throws SAXException {
		this.atomDelegate.endTotal();
	}

	@Override
	public void startInReplyTo(String ref, String href, String source, String type, Attributes attributes) throws SAXException {
		// Four String arguments are passed in the declared order, so a reordering here would still
		// compile; keep them matched.
		this.atomDelegate.startInReplyTo(ref, href, source, type, attributes);
	}

	@Override
	public void startTotal(Attributes attributes) throws SAXException {
		this.atomDelegate.startTotal(attributes);
	}
}
