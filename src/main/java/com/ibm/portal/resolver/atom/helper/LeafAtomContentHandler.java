/*
 * Forwards every Atom callback to one replaceable AtomContentHandler and keeps the plain SAX
 * events on the same path by making that delegate its superclass's content handler too. The Atom
 * methods read the delegate field at each call and skip the call while it is null.
 * setAtomContentHandler and setContentHandler act on each other, so the order in which they are
 * called decides where a plain handler ends up.
 */
package com.ibm.portal.resolver.atom.helper;

import com.ibm.portal.resolver.atom.AtomContentHandler;
import com.ibm.portal.resolver.atom.ResettableAtomContentHandler;
import com.ibm.portal.resolver.xml.helper.EmptyContentHandler;
import com.ibm.portal.resolver.xml.helper.LeafContentHandler;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;

/**
 * The end of a chain of Atom content handlers: passes all events on to the Atom handler set
 * with {@link #setAtomContentHandler(AtomContentHandler)}, and drops them while none is set.
 */
public class LeafAtomContentHandler extends LeafContentHandler implements ResettableAtomContentHandler {

	/**
	 * The Atom target; null means Atom events are dropped, and it also decides whether
	 * getContentHandler and setContentHandler act on the delegate or on the superclass.
	 */
	private AtomContentHandler atomDelegate;

	/**
	 * Leaves the delegate null without calling setAtomContentHandler, so the superclass keeps
	 * whatever plain handler its own constructor set, unlike new LeafAtomContentHandler(null),
	 * which installs EmptyContentHandler.SINGLETON.
	 */
	public LeafAtomContentHandler() {
		super();
	}

	/**
	 * Goes through setAtomContentHandler so the plain handler is set up in the same step.
	 */
	public LeafAtomContentHandler(final AtomContentHandler aDelegate) {
		super();
		setAtomContentHandler(aDelegate);
	}

	@Override
	public AtomContentHandler getAtomContentHandler() {
		return this.atomDelegate;
	}

	/**
	 * Replacing the delegate overwrites the superclass handler, so a plain handler given earlier
	 * through setContentHandler with no delegate set is lost: setContentHandler(h) followed by
	 * setAtomContentHandler(d) sends plain events to d, and h is never passed to d.
	 */
	@Override
	public void setAtomContentHandler(final AtomContentHandler aDelegate) {
		this.atomDelegate = aDelegate;
		// the plain events go the same way as the Atom ones
		super.setContentHandler(aDelegate != null ? aDelegate : EmptyContentHandler.SINGLETON);
	}

	/**
	 * With a delegate set, this returns the delegate's own plain handler, not the delegate that
	 * the superclass actually sends plain events to; without one it returns the superclass
	 * handler, which after setAtomContentHandler(null) is the empty singleton.
	 */
	@Override
	public ContentHandler getContentHandler() {
		return this.atomDelegate != null ? this.atomDelegate.getContentHandler() : super.getContentHandler();
	}

	/**
	 * With a delegate d set, the handler h is passed to d while the superclass keeps sending plain
	 * events to d, which now holds h; set the Atom delegate first and the plain handler second to
	 * keep both.
	 */
	@Override
	public void setContentHandler(final ContentHandler aHandler) {
		if (this.atomDelegate != null) {
			this.atomDelegate.setContentHandler(aHandler);
		} else {
			super.setContentHandler(aHandler);
		}
	}

	/**
	 * Each forwarding method from here on checks the field at call time, so swapping the delegate
	 * in the middle of a document sends the remaining events to the new one, and a start already
	 * passed to the old delegate gets its end at the new one.
	 */
	@Override
	public void endAuthor() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endAuthor();
		}
	}

	@Override
	public void endCategory() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endCategory();
		}
	}

	@Override
	public void endContent() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endContent();
		}
	}

	@Override
	public void endContributor() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endContributor();
		}
	}

	@Override
	public void endEMail() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endEMail();
		}
	}

	@Override
	public void endEntry() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endEntry();
		}
	}

	/**
	 * Ending a feed neither clears nor resets the delegate; it stays in place for the next
	 * document until setAtomContentHandler is called again.
	 */
	@Override
	public void endFeed() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endFeed();
		}
	}

	@Override
	public void endGenerator() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endGenerator();
		}
	}

	@Override
	public void endIcon() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endIcon();
		}
	}

	@Override
	public void endId() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endId();
		}
	}

	@Override
	public void endLink() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endLink();
		}
	}

	@Override
	public void endLogo() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endLogo();
		}
	}

	@Override
	public void endName() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endName();
		}
	}

	@Override
	public void endPublished() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endPublished();
		}
	}

	@Override
	public void endRights() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endRights();
		}
	}

	@Override
	public void endSource() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endSource();
		}
	}

	@Override
	public void endSubtitle() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endSubtitle();
		}
	}

	@Override
	public void endSummary() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endSummary();
		}
	}

	@Override
	public void endTitle() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endTitle();
		}
	}

	@Override
	public void endUpdated() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endUpdated();
		}
	}

	@Override
	public void endURI() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endURI();
		}
	}

	@Override
	public void startAuthor(Attributes atts) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startAuthor(atts);
		}
	}

	/**
	 * Arguments, including the attribute object, are handed on unchanged; the delegate gets the
	 * very references the caller passed.
	 */
	@Override
	public void startCategory(String term, String scheme, String label, Attributes atts) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startCategory(term, scheme, label, atts);
		}
	}

	/**
	 * Passes type and src in the order it received them, matching AtomContentHandler.
	 */
	@Override
	public void startContent(String type, String src, Attributes atts) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startContent(type, src, atts);
		}
	}

	@Override
	public void startContributor(Attributes atts) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startContributor(atts);
		}
	}

	@Override
	public void startEMail(Attributes atts) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startEMail(atts);
		}
	}

	@Override
	public void startEntry(Attributes atts) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startEntry(atts);
		}
	}

	@Override
	public void startFeed(Attributes atts) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startFeed(atts);
		}
	}

	@Override
	public void startGenerator(String uri, String version, Attributes atts) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startGenerator(uri, version, atts);
		}
	}

	@Override
	public void startIcon(Attributes atts) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startIcon(atts);
		}
	}

	@Override
	public void startId(Attributes atts) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startId(atts);
		}
	}

	/**
	 * The length string goes on unparsed, with all seven arguments in their original order.
	 */
	@Override
	public void startLink(String href, String rel, String type, String hreflang, String title, String length, Attributes atts) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startLink(href, rel, type, hreflang, title, length, atts);
		}
	}

	@Override
	public void startLogo(Attributes atts) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startLogo(atts);
		}
	}

	@Override
	public void startName(Attributes atts) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startName(atts);
		}
	}

	@Override
	public void startPublished(Attributes atts) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startPublished(atts);
		}
	}

	@Override
	public void startRights(Attributes atts) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startRights(atts);
		}
	}

	@Override
	public void startSource(Attributes atts) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startSource(atts);
		}
	}

	@Override
	public void startSubtitle(String type, Attributes atts) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startSubtitle(type, atts);
		}
	}

	@Override
	public void startSummary(String type, Attributes atts) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startSummary(type, atts);
		}
	}

	@Override
	public void startTitle(String type, Attributes atts) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startTitle(type, atts);
		}
	}

	@Override
	public void startUpdated(Attributes atts) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startUpdated(atts);
		}
	}

	/**
	 * As in every forwarding method here, a SAXException thrown by the delegate reaches the caller
	 * as it is, and nothing is forwarded while the delegate is null.
	 */
	@Override
	public void startURI(Attributes atts) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startURI(atts);
		}
	}
}
