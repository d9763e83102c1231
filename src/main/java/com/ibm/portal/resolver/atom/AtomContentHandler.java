/*
 * Declares one start and one end callback for each of the 21 Atom elements it covers, from feed
 * and entry down to name, e-mail and URI, on top of the plain content handler events it inherits.
 * Each start callback takes the element's attribute set, and some also take selected attribute
 * values as separate strings, so an implementation can use them without searching the attribute
 * set.
 */
package com.ibm.portal.resolver.atom;

import com.ibm.portal.resolver.xml.ResettableContentHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Receives the elements of an Atom feed as events.
 */
public interface AtomContentHandler extends ResettableContentHandler {

	void endAuthor() throws SAXException;

	void endCategory() throws SAXException;

	void endContent() throws SAXException;

	void endContributor() throws SAXException;

	void endEMail() throws SAXException;

	void endEntry() throws SAXException;

	void endFeed() throws SAXException;

	void endGenerator() throws SAXException;

	void endIcon() throws SAXException;

	void endId() throws SAXException;

	void endLink() throws SAXException;

	void endLogo() throws SAXException;

	void endName() throws SAXException;

	void endPublished() throws SAXException;

	void endRights() throws SAXException;

	void endSource() throws SAXException;

	void endSubtitle() throws SAXException;

	void endSummary() throws SAXException;

	void endTitle() throws SAXException;

	void endUpdated() throws SAXException;

	void endURI() throws SAXException;

	void startAuthor(Attributes atts) throws SAXException;

	/**
	 * Term, scheme and label arrive as separate strings ahead of the full attribute set.
	 */
	void startCategory(String term, String scheme, String label, Attributes atts) throws SAXException;

	/**
	 * The type comes before src here, while DefaultAtomContentHandler's two-string startContent
	 * takes src first; both are strings, so swapped arguments still compile.
	 */
	void startContent(String type, String src, Attributes atts) throws SAXException;

	void startContributor(Attributes atts) throws SAXException;

	void startEMail(Attributes atts) throws SAXException;

	void startEntry(Attributes atts) throws SAXException;

	void startFeed(Attributes atts) throws SAXException;

	void startGenerator(String uri, String version, Attributes atts) throws SAXException;

	void startIcon(Attributes atts) throws SAXException;

	void startId(Attributes atts) throws SAXException;

	/**
	 * The length arrives as a string, not a number, so any parsing of it is left to the handler.
	 */
	void startLink(String href, String rel, String type, String hreflang, String title, String length, Attributes atts) throws SAXException;

	void startLogo(Attributes atts) throws SAXException;

	void startName(Attributes atts) throws SAXException;

	void startPublished(Attributes atts) throws SAXException;

	void startRights(Attributes atts) throws SAXException;

	void startSource(Attributes atts) throws SAXException;

	void startSubtitle(String type, Attributes atts) throws SAXException;

	void startSummary(String type, Attributes atts) throws SAXException;

	void startTitle(String type, Attributes atts) throws SAXException;

	void startUpdated(Attributes atts) throws SAXException;

	void startURI(Attributes atts) throws SAXException;
}
