package com.ibm.portal.resolver.mashup;

/**
 * A MashupSitemap content handler that passes its MashupSitemap events on to another one, which can be exchanged
 * so that the handler can be used again.
 */
public interface ResettableMashupSitemapContentHandler extends MashupSitemapContentHandler {

	/**
	 * @return the handler that receives the MashupSitemap events
	 */
	MashupSitemapContentHandler getMashupSitemapContentHandler();

	/**
	 * @param handler
	 *            the handler that is to receive the MashupSitemap events
	 */
	void setMashupSitemapContentHandler(MashupSitemapContentHandler handler);
}
