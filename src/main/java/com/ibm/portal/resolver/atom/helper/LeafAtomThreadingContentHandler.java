/*
 * Ends a chain of SAX handlers by routing Atom threading events, and by default the plain SAX
 * events, to one delegate. Setting that delegate also sets the plain handler of
 * LeafContentHandler, falling back to EmptyContentHandler.SINGLETON for null. While a delegate is
 * set, the downstream-handler accessors reach through it.
 */
package com.ibm.portal.resolver.atom.helper;

import com.ibm.portal.resolver.atom.AtomThreadingContentHandler;
import com.ibm.portal.resolver.atom.ResettableAtomThreadingContentHandler;
import com.ibm.portal.resolver.xml.helper.EmptyContentHandler;
import com.ibm.portal.resolver.xml.helper.LeafContentHandler;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;

/**
 * The end of a chain of Atom threading content handlers: passes all events on to the Atom threading handler set
 * with {@link #setAtomThreadingContentHandler(AtomThreadingContentHandler)}, and drops them while none is set.
 */
public class LeafAtomThreadingContentHandler extends LeafContentHandler implements ResettableAtomThreadingContentHandler {

	/**
	 * Null until set; the four event methods skip the call while it is null.
	 */
	private AtomThreadingContentHandler atomDelegate;

	public LeafAtomThreadingContentHandler() {
		super();
	}

	public LeafAtomThreadingContentHandler(final AtomThreadingContentHandler aDelegate) {
		super();
		setAtomThreadingContentHandler(aDelegate);
	}

	@Override
	public AtomThreadingContentHandler getAtomThreadingContentHandler() {
		return this.atomDelegate;
	}

	@Override
	public void setAtomThreadingContentHandler(final AtomThreadingContentHandler aDelegate) {
		// This replaces any plain handler set through setContentHandler while no delegate was
		// held.
		this.atomDelegate = aDelegate;
		// the plain events go the same way as the Atom threading ones
		super.setContentHandler(aDelegate != null ? aDelegate : EmptyContentHandler.SINGLETON);
	}

	@Override
	public ContentHandler getContentHandler() {
		// While a delegate is set, the superclass holds the delegate itself, so this answers with
		// the delegate's downstream handler instead.
		return this.atomDelegate != null ? this.atomDelegate.getContentHandler() : super.getContentHandler();
	}

	@Override
	public void setContentHandler(final ContentHandler aHandler) {
		// With a delegate, the superclass keeps pointing at the delegate, so plain events keep
		// passing through it.
		if (this.atomDelegate != null) {
			this.atomDelegate.setContentHandler(aHandler);
		} else {
			super.setContentHandler(aHandler);
		}
	}

	@Override
	public void endInReplyTo() throws SAXException {
		// A SAXException from the delegate passes up unchanged.
		if (this.atomDelegate != null) {
			this.atomDelegate.endInReplyTo();
		}
	}

	@Override
	public void endTotal() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endTotal();
		}
	}

	@Override
	public void startInReplyTo(String ref, String href, String source, String type, Attributes attributes) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startInReplyTo(ref, href, source, type, attributes);
		}
	}

	@Override
	public void startTotal(Attributes attributes) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startTotal(attributes);
		}
	}
}
