/*
 * Forwards every Atom publishing event and both Atom publishing handler accessors to one
 * resettable handler, which the superclass also receives for the plain SAX events. Apart from that
 * reference the adapter holds no state, so events, arguments and SAXExceptions pass straight
 * through in the order received.
 */
package com.ibm.portal.resolver.atom.helper;

import com.ibm.portal.resolver.atom.AtomPublishingContentHandler;
import com.ibm.portal.resolver.atom.ResettableAtomPublishingContentHandler;
import com.ibm.portal.resolver.xml.helper.ResettableContentHandlerAdapter;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Wraps a resettable Atom publishing content handler: all events go to it, and the accessors of the
 * downstream handlers reach its own.
 */
public class ResettableAtomPublishingContentHandlerAdapter extends ResettableContentHandlerAdapter implements ResettableAtomPublishingContentHandler {

	/**
	 * The same object given to the superclass, kept here with its publishing type. It is final and
	 * not checked for null.
	 */
	private final ResettableAtomPublishingContentHandler atomDelegate;

	public ResettableAtomPublishingContentHandlerAdapter(final ResettableAtomPublishingContentHandler aDelegate) {
		super(aDelegate);
		this.atomDelegate = aDelegate;
	}

	@Override
	public AtomPublishingContentHandler getAtomPublishingContentHandler() {
		// Answers with the delegate's downstream publishing handler, never with this adapter.
		return this.atomDelegate.getAtomPublishingContentHandler();
	}

	@Override
	public void setAtomPublishingContentHandler(final AtomPublishingContentHandler aHandler) {
		// Rewires the delegate itself, so a later get returns the new handler without any copy
		// here.
		this.atomDelegate.setAtomPublishingContentHandler(aHandler);
	}

	@Override
	public void endAccept() throws SAXException {
		this.atomDelegate.endAccept();
	}

	@Override
	public void endCategories() throws SAXException {
		this.atomDelegate.endCategories();
	}

	@Override
	public void endCollection() throws SAXException {
		this.atomDelegate.endCollection();
	}

	@Override
	public void endControl() throws SAXException {
		this.atomDelegate.endControl();
	}

	@Override
	public void endDraft() throws SAXException {
		this.atomDelegate.endDraft();
	}

	@Override
	public void endEdited() throws SAXException {
		this.atomDelegate.endEdited();
	}

	@Override
	public void endService() throws SAXException {
		this.atomDelegate.endService();
	}

	@Override
	public void endWorkspace() throws SAXException {
		this.atomDelegate.endWorkspace();
	}

	@Override
	public void startAccept(Attributes attrs) throws SAXException {
		this.atomDelegate.startAccept(attrs);
	}

	@Override
	public void startCategories(String fixedOption, String schemeURI, String hrefValue, Attributes otherAttrs) throws SAXException {
		// Three of the four arguments are Strings, so their order must stay matched with the
		// signature; a swap would still compile.
		this.atomDelegate.startCategories(fixedOption, schemeURI, hrefValue, otherAttrs);
	}

	@Override
	public void startCollection(String hrefValue, Attributes otherAttrs) throws SAXException {
		this.atomDelegate.startCollection(hrefValue, otherAttrs);
	}

	@Override
	public void startControl(Attributes attrs) throws SAXException {
		this.atomDelegate.startControl(attrs);
	}

	@Override
	public void startDraft(Attributes attrs) throws SAXException {
		this.atomDelegate.startDraft(attrs);
	}

	@Override
	public void startEdited(Attributes attrs) throws SAXException {
		this.atomDelegate.startEdited(attrs);
	}

	@Override
	public void startService(Attributes attrs) throws SAXException {
		this.atomDelegate.startService(attrs);
	}

	@Override
	public void startWorkspace(Attributes attrs) throws SAXException {
		// Returns only after the delegate returns; nothing is buffered.
		this.atomDelegate.startWorkspace(attrs);
	}
}
