/*
 * Gives each Atom callback an empty body on top of LeafContentHandler, so a subclass overrides
 * only the elements it cares about and inherits the plain event routing unchanged. None of the
 * Atom methods touches the plain content handler, so an Atom start or end produces no plain event
 * here.
 */
package com.ibm.portal.resolver.atom.helper;

import com.ibm.portal.resolver.atom.AtomContentHandler;
import com.ibm.portal.resolver.xml.helper.LeafContentHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * An Atom content handler that ignores the Atom events; subclasses override those they need. The
 * plain events go to the handler set with {@link #setContentHandler(org.xml.sax.ContentHandler)},
 * and are dropped while none is set.
 */
public class EmptyAtomContentHandler extends LeafContentHandler implements AtomContentHandler {

	/**
	 * Adds no state; all setup is LeafContentHandler's.
	 */
	public EmptyAtomContentHandler() {
		super();
	}

	/**
	 * The end methods from here down do nothing and throw nothing, so an override needs no call to
	 * super.
	 */
	@Override
	public void endAuthor() throws SAXException {
	}

	@Override
	public void endCategory() throws SAXException {
	}

	@Override
	public void endContent() throws SAXException {
	}

	@Override
	public void endContributor() throws SAXException {
	}

	@Override
	public void endEMail() throws SAXException {
	}

	@Override
	public void endEntry() throws SAXException {
	}

	@Override
	public void endFeed() throws SAXException {
	}

	@Override
	public void endGenerator() throws SAXException {
	}

	@Override
	public void endIcon() throws SAXException {
	}

	@Override
	public void endId() throws SAXException {
	}

	@Override
	public void endLink() throws SAXException {
	}

	@Override
	public void endLogo() throws SAXException {
	}

	@Override
	public void endName() throws SAXException {
	}

	@Override
	public void endPublished() throws SAXException {
	}

	@Override
	public void endRights() throws SAXException {
	}

	@Override
	public void endSource() throws SAXException {
	}

	@Override
	public void endSubtitle() throws SAXException {
	}

	@Override
	public void endSummary() throws SAXException {
	}

	@Override
	public void endTitle() throws SAXException {
	}

	@Override
	public void endUpdated() throws SAXException {
	}

	@Override
	public void endURI() throws SAXException {
	}

	/**
	 * The start methods likewise ignore every argument, including the attribute set, so no
	 * attribute value is read or kept.
	 */
	@Override
	public void startAuthor(Attributes atts) throws SAXException {
	}

	@Override
	public void startCategory(String term, String scheme, String label, Attributes atts) throws SAXException {
	}

	/**
	 * Type is the first string and src the second, as in the interface; an override that reads
	 * them must take them in that order, since the compiler cannot tell the two apart.
	 */
	@Override
	public void startContent(String type, String src, Attributes atts) throws SAXException {
	}

	@Override
	public void startContributor(Attributes atts) throws SAXException {
	}

	@Override
	public void startEMail(Attributes atts) throws SAXException {
	}

	@Override
	public void startEntry(Attributes atts) throws SAXException {
	}

	@Override
	public void startFeed(Attributes atts) throws SAXException {
	}

	@Override
	public void startGenerator(String uri, String version, Attributes atts) throws SAXException {
	}

	@Override
	public void startIcon(Attributes atts) throws SAXException {
	}

	@Override
	public void startId(Attributes atts) throws SAXException {
	}

	/**
	 * The length string is neither checked nor parsed, so even a malformed value passes without
	 * error.
	 */
	@Override
	public void startLink(String href, String rel, String type, String hreflang, String title, String length, Attributes atts) throws SAXException {
	}

	@Override
	public void startLogo(Attributes atts) throws SAXException {
	}

	@Override
	public void startName(Attributes atts) throws SAXException {
	}

	@Override
	public void startPublished(Attributes atts) throws SAXException {
	}

	@Override
	public void startRights(Attributes atts) throws SAXException {
	}

	@Override
	public void startSource(Attributes atts) throws SAXException {
	}

	@Override
	public void startSubtitle(String type, Attributes atts) throws SAXException {
	}

	@Override
	public void startSummary(String type, Attributes atts) throws SAXException {
	}

	@Override
	public void startTitle(String type, Attributes atts) throws SAXException {
	}

	/**
	 * Dates get no parsing here; a subclass that needs the published or updated value must collect
	 * it itself, for instance with an AtomDateParser from the factory.
	 */
	@Override
	public void startUpdated(Attributes atts) throws SAXException {
	}

	@Override
	public void startURI(Attributes atts) throws SAXException {
	}
}
