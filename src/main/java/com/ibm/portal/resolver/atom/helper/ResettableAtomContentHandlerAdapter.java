/*
 * Forwards every Atom content event and both Atom handler accessors to one resettable Atom
 * handler, while the superclass is given the same object for the plain SAX events. No state is
 * kept besides that reference, so setting or reading the downstream Atom handler acts on the
 * delegate. Each event reaches the delegate in the order received, and both its arguments and any
 * SAXException it throws pass through unchanged.
 */
package com.ibm.portal.resolver.atom.helper;

import com.ibm.portal.resolver.atom.AtomContentHandler;
import com.ibm.portal.resolver.atom.ResettableAtomContentHandler;
import com.ibm.portal.resolver.xml.helper.ResettableContentHandlerAdapter;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Wraps a resettable Atom content handler: all events go to it, and the accessors of the
 * downstream handlers reach its own.
 */
public class ResettableAtomContentHandlerAdapter extends ResettableContentHandlerAdapter implements ResettableAtomContentHandler {

	/**
	 * The same object handed to the superclass, kept with its Atom type so the Atom methods below
	 * can call it. It is final, so the adapter wraps one delegate for its whole life.
	 */
	private final ResettableAtomContentHandler atomDelegate;

	/**
	 * The delegate is not checked for null here; with null, the first Atom call would throw
	 * NullPointerException.
	 */
	public ResettableAtomContentHandlerAdapter(final ResettableAtomContentHandler aDelegate) {
		super(aDelegate);
		this.atomDelegate = aDelegate;
	}

	@Override
	public AtomContentHandler getAtomContentHandler() {
		// Returns what the delegate forwards its Atom events to, never this adapter.
		return this.atomDelegate.getAtomContentHandler();
	}

	@Override
	public void setAtomContentHandler(final AtomContentHandler aHandler) {
		// Changes where the delegate sends its Atom events. The adapter keeps no copy, so a later
		// getAtomContentHandler reads the delegate's new value.
		this.atomDelegate.setAtomContentHandler(aHandler);
	}

	@Override
	public void endAuthor() throws SAXException {
		// End events carry no arguments. Pairing each with its start event is left to the
		// delegate, as nothing is counted or checked here.
		this.atomDelegate.endAuthor();
	}

	@Override
	public void endCategory() throws SAXException {
		this.atomDelegate.endCategory();
	}

	@Override
	public void endContent() throws SAXException {
		this.atomDelegate.endContent();
	}

	@Override
	public void endContributor() throws SAXException {
		this.atomDelegate.endContributor();
	}

	@Override
	public void endEMail() throws SAXException {
		this.atomDelegate.endEMail();
	}

	@Override
	public void endEntry() throws SAXException {
		this.atomDelegate.endEntry();
	}

	@Override
	public void endFeed() throws SAXException {
		this.atomDelegate.endFeed();
	}

	@Override
	public void endGenerator() throws SAXException {
		this.atomDelegate.endGenerator();
	}

	@Override
	public void endIcon() throws SAXException {
		this.atomDelegate.endIcon();
	}

	@Override
	public void endId() throws SAXException {
		this.atomDelegate.endId();
	}

	@Override
	public void endLink() throws SAXException {
		this.atomDelegate.endLink();
	}

	@Override
	public void endLogo() throws SAXException {
		this.atomDelegate.endLogo();
	}

	@Override
	public void endName() throws SAXException {
		this.atomDelegate.endName();
	}

	@Override
	public void endPublished() throws SAXException {
		this.atomDelegate.endPublished();
	}

	@Override
	public void endRights() throws SAXException {
		this.atomDelegate.endRights();
	}

	@Override
	public void endSource() throws SAXException {
		this.atomDelegate.endSource();
	}

	@Override
	public void endSubtitle() throws SAXException {
		this.atomDelegate.endSubtitle();
	}

	@Override
	public void endSummary() throws SAXException {
		this.atomDelegate.endSummary();
	}

	@Override
	public void endTitle() throws SAXException {
		this.atomDelegate.endTitle();
	}

	@Override
	public void endUpdated() throws SAXException {
		this.atomDelegate.endUpdated();
	}

	@Override
	public void endURI() throws SAXException {
		this.atomDelegate.endURI();
	}

	@Override
	public void startAuthor(Attributes atts) throws SAXException {
		this.atomDelegate.startAuthor(atts);
	}

	@Override
	public void startCategory(String term, String scheme, String label, Attributes atts) throws SAXException {
		// The named values and the remaining attributes are passed in the order received; nothing
		// is read from atts here.
		this.atomDelegate.startCategory(term, scheme, label, atts);
	}

	@Override
	public void startContent(String type, String src, Attributes atts) throws SAXException {
		// Like startCategory, only forwards; any handling of a null type or src is up to the
		// delegate.
		this.atomDelegate.startContent(type, src, atts);
	}

	@Override
	public void startContributor(Attributes atts) throws SAXException {
		this.atomDelegate.startContributor(atts);
	}

	@Override
	public void startEMail(Attributes atts) throws SAXException {
		this.atomDelegate.startEMail(atts);
	}

	@Override
	public void startEntry(Attributes atts) throws SAXException {
		this.atomDelegate.startEntry(atts);
	}

	@Override
	public void startFeed(Attributes atts) throws SAXException {
		this.atomDelegate.startFeed(atts);
	}

	@Override
	public void startGenerator(String uri, String version, Attributes atts) throws SAXException {
		this.atomDelegate.startGenerator(uri, version, atts);
	}

	@Override
	public void startIcon(Attributes atts) throws SAXException {
		this.atomDelegate.startIcon(atts);
	}

	@Override
	public void startId(Attributes atts) throws SAXException {
		this.atomDelegate.startId(atts);
	}

	@Override
	public void startLink(String href, String rel, String type, String hreflang, String title, String length, Attributes atts) throws SAXException {
		// All seven arguments go on in the declared order. Six of them are Strings, so a
		// reordering in this call would still compile; keep it matched with the signature.
		this.atomDelegate.startLink(href, rel, type, hreflang, title, length, atts);
	}

	@Override
	public void startLogo(Attributes atts) throws SAXException {
		this.atomDelegate.startLogo(atts);
	}

	@Override
	public void startName(Attributes atts) throws SAXException {
		this.atomDelegate.startName(atts);
	}

	@Override
	public void startPublished(Attributes atts) throws SAXException {
		this.atomDelegate.startPublished(atts);
	}

	@Override
	public void startRights(Attributes atts) throws SAXException {
		this.atomDelegate.startRights(atts);
	}

	@Override
	public void startSource(Attributes atts) throws SAXException {
		this.atomDelegate.startSource(atts);
	}

	@Override
	public void startSubtitle(String type, Attributes atts) throws SAXException {
		// startSubtitle, startSummary and startTitle each pass the type string ahead of the
		// attributes, in the same position as received.
		this.atomDelegate.startSubtitle(type, atts);
	}

	@Override
	public void startSummary(String type, Attributes atts) throws SAXException {
		this.atomDelegate.startSummary(type, atts);
	}

	@Override
	public void startTitle(String type, Attributes atts) throws SAXException {
		this.atomDelegate.startTitle(type, atts);
	}

	@Override
	public void startUpdated(Attributes atts) throws SAXException {
		this.atomDelegate.startUpdated(atts);
	}

	@Override
	public void startURI(Attributes atts) throws SAXException {
		// Like every event here, it returns only after the delegate's call returns, so the
		// delegate runs on the caller's thread and in the caller's order.
		this.atomDelegate.startURI(atts);
	}
}
