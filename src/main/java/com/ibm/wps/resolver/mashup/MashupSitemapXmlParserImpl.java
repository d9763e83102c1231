package com.ibm.wps.resolver.mashup;

import com.ibm.portal.resolver.mashup.MashupSitemapContentHandler;
import com.ibm.portal.resolver.mashup.MashupSitemapXMLReader;
import com.ibm.portal.resolver.xml.ResettableContentHandler;
import com.ibm.portal.resolver.xml.helper.LeafContentHandler;
import com.ibm.wps.resolver.xml.ParserConfig;
import com.ibm.wps.state.xml.utils.XMLReaderBase;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;

/**
 * Mashup Sitemap XML Reader implementation
 */
public class MashupSitemapXmlParserImpl extends XMLReaderBase implements ResettableContentHandler, MashupSitemapXMLReader, Constants {
	/**
	 * Copyright
	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";
	
	/**
	 * Delegate
	 */
	private MashupSitemapContentHandler delegate;

	/**
	 * Parser configuration instance
	 */
	protected final ParserConfig.Instance instance = MashupSitemapParserConfig.SINGLETON.newInstance();
	
	/**
	 * Default constructor
	 */
	public MashupSitemapXmlParserImpl() {
		// The default delegate wraps a fresh LeafContentHandler, so a reader built this way
		// already has a delegate before any content handler is set.
		this(new MashupSitemapContentHandlerImpl(new LeafContentHandler()));
	}
	
	/**
	 * Mashup Sitemap XML parser wrapper
	 * 
	 * @param c content handler
	 */
	public MashupSitemapXmlParserImpl(MashupSitemapContentHandler c) {
		// Goes through internalSetContentHandler so the delegate field and the handler registered
		// with the base reader are the same object from the start.
		internalSetContentHandler(c);
	}
	
	/**
	 * Elements in the mashup sitemap namespace go to the parser configuration,
	 * all others to the base reader.
	 */
	@Override
	public void endElement(String uri, String localName, String rawName) throws SAXException {
		// The namespace is matched by exact string comparison, so any other namespace goes to the
		// base reader. A null uri also goes there, because equals is called on the constant.
		if("http://www.ibm.com/xmlns/prod/websphere/portal/v6.0.2/mashup-sitemap".equals(uri)) {
			// The parser configuration handles mashup sitemap elements and reports them to the
			// delegate rather than to the base reader.
			instance.endElement(localName, delegate);
		} else {
			super.endElement(uri, localName, rawName);
		}
	}
	
	/**
	 * Returns the content handler of the delegate
	 */
	@Override
	public ContentHandler getContentHandler() {
		// The base reader's handler is the delegate itself. This returns the handler the delegate
		// forwards to.
		return delegate.getContentHandler();
	}

	/**
	 * Sets the delegate and registers it with the base reader
	 */
	private void internalSetContentHandler(MashupSitemapContentHandler c) {
		// The field is assigned before registration so the two cannot differ once this returns.
		this.delegate = c;
		super.setContentHandler(this.delegate);
	}
	
	/**
	 * Passes the content handler on to the delegate
	 */
	@Override
	public void setContentHandler(ContentHandler c) {
		// The delegate is not replaced and the base reader keeps it as its handler. Only the
		// handler the delegate forwards to changes, so mashup elements still reach the delegate.
		this.delegate.setContentHandler(c);
	}
	
	/**
	 * Replaces the mashup sitemap content handler
	 */
	public void setMashupSitemapContentHandler(MashupSitemapContentHandler c) {
		// Replacing the delegate registers the new one with the base reader too. The parser
		// configuration instance is kept.
		internalSetContentHandler(c);
	}
	
	/**
	 * Elements in the mashup sitemap namespace go to the parser configuration,
	 * all others to the base reader.
	 */
	@Override
	public void startElement(String uri, String localName, String qName, Attributes attrs) throws SAXException {
		// Same namespace routing as endElement. Both must test the same namespace, or start and
		// end events would reach different handlers.
		if("http://www.ibm.com/xmlns/prod/websphere/portal/v6.0.2/mashup-sitemap".equals(uri)) {
			this.instance.startElement(localName, attrs, this.delegate);
		} else {
			super.startElement(uri, localName, qName, attrs);
		}
	}
}
