/*
 * Ends a chain of SAX handlers by routing Atom publishing events, and by default the plain SAX
 * events too, to one delegate. Setting the Atom delegate also sets the plain handler kept by
 * LeafContentHandler, so both kinds of events reach the same object. With a null delegate the
 * plain handler becomes EmptyContentHandler.SINGLETON and every Atom event method returns without
 * a call. While a delegate is set, the downstream-handler accessors reach through it.
 */
package com.ibm.portal.resolver.atom.helper;

import com.ibm.portal.resolver.atom.AtomPublishingContentHandler;
import com.ibm.portal.resolver.atom.ResettableAtomPublishingContentHandler;
import com.ibm.portal.resolver.xml.helper.EmptyContentHandler;
import com.ibm.portal.resolver.xml.helper.LeafContentHandler;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;

/**
 * The end of a chain of Atom publishing content handlers: passes all events on to the Atom publishing handler set
 * with {@link #setAtomPublishingContentHandler(AtomPublishingContentHandler)}, and drops them while none is set.
 */
public class LeafAtomPublishingContentHandler extends LeafContentHandler implements ResettableAtomPublishingContentHandler {

	/**
	 * Null until set. Each Atom event method tests it on every call, so it may be swapped or
	 * cleared between events.
	 */
	private AtomPublishingContentHandler atomDelegate;

	public LeafAtomPublishingContentHandler() {
		super();
	}

	/**
	 * Passing null gives the same state as calling the setter with null, so the plain handler
	 * becomes EmptyContentHandler.SINGLETON. The no-argument constructor instead leaves the plain
	 * handler as LeafContentHandler sets it.
	 */
	public LeafAtomPublishingContentHandler(final AtomPublishingContentHandler aDelegate) {
		super();
		setAtomPublishingContentHandler(aDelegate);
	}

	@Override
	public AtomPublishingContentHandler getAtomPublishingContentHandler() {
		return this.atomDelegate;
	}

	@Override
	public void setAtomPublishingContentHandler(final AtomPublishingContentHandler aDelegate) {
		// A plain handler set earlier through setContentHandler while no delegate was held is
		// replaced here, both when a delegate is set and when null clears it.
		this.atomDelegate = aDelegate;
		// the plain events go the same way as the Atom publishing ones
		super.setContentHandler(aDelegate != null ? aDelegate : EmptyContentHandler.SINGLETON);
	}

	@Override
	public ContentHandler getContentHandler() {
		// While a delegate is set, the superclass's plain handler is the delegate itself, so this
		// returns the handler downstream of the delegate instead; without one it returns what the
		// superclass holds.
		return this.atomDelegate != null ? this.atomDelegate.getContentHandler() : super.getContentHandler();
	}

	@Override
	public void setContentHandler(final ContentHandler aHandler) {
		// With a delegate, the new handler becomes the delegate's downstream handler while the
		// superclass keeps the delegate, so plain events still pass through it. Without one, plain
		// events go straight to the new handler until a delegate is set.
		if (this.atomDelegate != null) {
			this.atomDelegate.setContentHandler(aHandler);
		} else {
			super.setContentHandler(aHandler);
		}
	}

	@Override
	public void endAccept() throws SAXException {
		// Each Atom event is forwarded with its arguments unchanged, and a SAXException from the
		// delegate passes up. With no delegate the call does nothing.
		if (this.atomDelegate != null) {
			this.atomDelegate.endAccept();
		}
	}

	@Override
	public void endCategories() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endCategories();
		}
	}

	@Override
	public void endCollection() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endCollection();
		}
	}

	@Override
	public void endControl() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endControl();
		}
	}

	@Override
	public void endDraft() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endDraft();
		}
	}

	@Override
	public void endEdited() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endEdited();
		}
	}

	@Override
	public void endService() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endService();
		}
	}

	@Override
	public void endWorkspace() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endWorkspace();
		}
	}

	@Override
	public void startAccept(Attributes attrs) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startAccept(attrs);
		}
	}

	@Override
	public void startCategories(String fixedOption, String schemeURI, String hrefValue, Attributes otherAttrs) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startCategories(fixedOption, schemeURI, hrefValue, otherAttrs);
		}
	}

	@Override
	public void startCollection(String hrefValue, Attributes otherAttrs) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startCollection(hrefValue, otherAttrs);
		}
	}

	@Override
	public void startControl(Attributes attrs) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startControl(attrs);
		}
	}

	@Override
	public void startDraft(Attributes attrs) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startDraft(attrs);
		}
	}

	@Override
	public void startEdited(Attributes attrs) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startEdited(attrs);
		}
	}

	@Override
	public void startService(Attributes attrs) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startService(attrs);
		}
	}

	@Override
	public void startWorkspace(Attributes attrs) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startWorkspace(attrs);
		}
	}
}
