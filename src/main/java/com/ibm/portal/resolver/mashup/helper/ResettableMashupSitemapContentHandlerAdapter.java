/*
 * Presents one resettable MashupSitemap handler through the adapter type. Every typed event and
 * both sitemap accessors go straight to the wrapped handler, and the superclass is given the same
 * object. Exchanging the downstream sitemap handler through the adapter therefore changes what the
 * wrapped handler feeds.
 */
package com.ibm.portal.resolver.mashup.helper;

import com.ibm.portal.resolver.mashup.MashupSitemapContentHandler;
import com.ibm.portal.resolver.mashup.ResettableMashupSitemapContentHandler;
import com.ibm.portal.resolver.xml.helper.ResettableContentHandlerAdapter;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Wraps a resettable MashupSitemap content handler: all events go to it, and the accessors of the
 * downstream handlers reach its own.
 */
public class ResettableMashupSitemapContentHandlerAdapter extends ResettableContentHandlerAdapter implements ResettableMashupSitemapContentHandler {

	/**
	 * This field must not be null: every method dereferences it, so a null delegate throws a
	 * NullPointerException on the first call.
	 */
	private final ResettableMashupSitemapContentHandler atomDelegate;

	public ResettableMashupSitemapContentHandlerAdapter(final ResettableMashupSitemapContentHandler aDelegate) {
		// The same delegate is handed to the superclass constructor as well.
		super(aDelegate);
		this.atomDelegate = aDelegate;
	}

	@Override
	public MashupSitemapContentHandler getMashupSitemapContentHandler() {
		// This answers the wrapped handler's downstream handler, not the wrapped handler itself.
		return this.atomDelegate.getMashupSitemapContentHandler();
	}

	@Override
	public void setMashupSitemapContentHandler(final MashupSitemapContentHandler aHandler) {
		this.atomDelegate.setMashupSitemapContentHandler(aHandler);
	}

	@Override
	public void endEntry() throws SAXException {
		// Sitemap events pass through with no null check and no change of arguments.
		this.atomDelegate.endEntry();
	}

	@Override
	public void endParameter() throws SAXException {
		this.atomDelegate.endParameter();
	}

	@Override
	public void endSiteMap() throws SAXException {
		this.atomDelegate.endSiteMap();
	}

	@Override
	public void endValue() throws SAXException {
		this.atomDelegate.endValue();
	}

	@Override
	public void startEntry(String anURIPath, String aMode, Attributes someAtts) throws SAXException {
		this.atomDelegate.startEntry(anURIPath, aMode, someAtts);
	}

	@Override
	public void startParameter(String aName, Attributes someAtts) throws SAXException {
		this.atomDelegate.startParameter(aName, someAtts);
	}

	@Override
	public void startSiteMap(Attributes someAtts) throws SAXException {
		this.atomDelegate.startSiteMap(someAtts);
	}

	@Override
	public void startValue(Attributes someAtts) throws SAXException {
		this.atomDelegate.startValue(someAtts);
	}
}
