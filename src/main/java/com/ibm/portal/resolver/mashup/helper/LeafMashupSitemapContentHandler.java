/*
 * Ends a chain of MashupSitemap handlers by forwarding each typed event to one exchangeable
 * delegate and sending the plain SAX events the same way. The delegate is both the sitemap target
 * and the superclass's content handler, so setting it moves both streams together. The content
 * handler accessors then reach past the delegate to its own downstream handler. With no delegate,
 * typed events are dropped and the plain ones go to the superclass's handler.
 */
package com.ibm.portal.resolver.mashup.helper;

import com.ibm.portal.resolver.mashup.MashupSitemapContentHandler;
import com.ibm.portal.resolver.mashup.ResettableMashupSitemapContentHandler;
import com.ibm.portal.resolver.xml.helper.EmptyContentHandler;
import com.ibm.portal.resolver.xml.helper.LeafContentHandler;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;

/**
 * The end of a chain of MashupSitemap content handlers: passes all events on to the MashupSitemap handler set
 * with {@link #setMashupSitemapContentHandler(MashupSitemapContentHandler)}, and drops them while none is set.
 */
public class LeafMashupSitemapContentHandler extends LeafContentHandler implements ResettableMashupSitemapContentHandler {

	/**
	 * Holds the typed target, and may be null. While it is null, every sitemap event is ignored,
	 * and the plain accessors act on the superclass's own handler.
	 */
	private MashupSitemapContentHandler atomDelegate;

	public LeafMashupSitemapContentHandler() {
		super();
	}

	public LeafMashupSitemapContentHandler(final MashupSitemapContentHandler aDelegate) {
		super();
		// Goes through the setter so that the plain events are routed as well; a null delegate
		// routes them to EmptyContentHandler.SINGLETON.
		setMashupSitemapContentHandler(aDelegate);
	}

	@Override
	public MashupSitemapContentHandler getMashupSitemapContentHandler() {
		return this.atomDelegate;
	}

	@Override
	public void setMashupSitemapContentHandler(final MashupSitemapContentHandler aDelegate) {
		// Setting the delegate replaces any plain handler given to the superclass before it. For
		// example, with setContentHandler(h) first and then setMashupSitemapContentHandler(d),
		// plain events go to d, and h is no longer used.
		this.atomDelegate = aDelegate;
		// the plain events go the same way as the MashupSitemap ones
		super.setContentHandler(aDelegate != null ? aDelegate : EmptyContentHandler.SINGLETON);
	}

	@Override
	public ContentHandler getContentHandler() {
		// With a delegate, this answers the delegate's own downstream handler rather than the
		// delegate, even though the superclass sends plain events to the delegate.
		return this.atomDelegate != null ? this.atomDelegate.getContentHandler() : super.getContentHandler();
	}

	@Override
	public void setContentHandler(final ContentHandler aHandler) {
		// With a delegate, the new handler is placed below the delegate, and the superclass keeps
		// sending plain events to the delegate.
		if (this.atomDelegate != null) {
			this.atomDelegate.setContentHandler(aHandler);
		} else {
			super.setContentHandler(aHandler);
		}
	}

	@Override
	public void endEntry() throws SAXException {
		// Each sitemap event is forwarded unchanged only while a delegate is set, and is dropped
		// otherwise.
		if (this.atomDelegate != null) {
			this.atomDelegate.endEntry();
		}
	}

	@Override
	public void endParameter() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endParameter();
		}
	}

	@Override
	public void endSiteMap() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endSiteMap();
		}
	}

	@Override
	public void endValue() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endValue();
		}
	}

	@Override
	public void startEntry(String anURIPath, String aMode, Attributes someAtts) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startEntry(anURIPath, aMode, someAtts);
		}
	}

	@Override
	public void startParameter(String aName, Attributes someAtts) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startParameter(aName, someAtts);
		}
	}

	@Override
	public void startSiteMap(Attributes someAtts) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startSiteMap(someAtts);
		}
	}

	@Override
	public void startValue(Attributes someAtts) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startValue(someAtts);
		}
	}
}
