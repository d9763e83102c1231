package com.ibm.portal.resolver.mashup.helper;

import com.ibm.portal.resolver.mashup.MashupSitemapContentHandler;
import com.ibm.portal.resolver.xml.helper.LeafContentHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A MashupSitemap content handler that ignores the MashupSitemap events; subclasses override those they need. The
 * plain events go to the handler set with {@link #setContentHandler(org.xml.sax.ContentHandler)},
 * and are dropped while none is set.
 */
public class EmptyMashupSitemapContentHandler extends LeafContentHandler implements MashupSitemapContentHandler {

	public EmptyMashupSitemapContentHandler() {
		super();
	}

	@Override
	public void endEntry() throws SAXException {
	}

	@Override
	public void endParameter() throws SAXException {
	}

	@Override
	public void endSiteMap() throws SAXException {
	}

	@Override
	public void endValue() throws SAXException {
	}

	@Override
	public void startEntry(String anURIPath, String aMode, Attributes someAtts) throws SAXException {
	}

	@Override
	public void startParameter(String aName, Attributes someAtts) throws SAXException {
	}

	@Override
	public void startSiteMap(Attributes someAtts) throws SAXException {
	}

	@Override
	public void startValue(Attributes someAtts) throws SAXException {
	}
}
