/*
 * Adds convenience methods on top of a resettable Atom handler: atom methods that take an
 * element's content or value directly, and start methods that take only the values an element
 * needs, without an attribute set. Dates can be given as Date, long or String, identifiers, icons
 * and logos as String, URI or URL, and languages as Locale or String, so callers can pass
 * whichever form they hold.
 */
package com.ibm.portal.resolver.atom;

import com.ibm.portal.resolver.xml.DefaultContentHandler;

import java.net.URI;
import java.net.URL;
import java.util.Date;
import java.util.Locale;

import org.xml.sax.SAXException;

/**
 * An Atom content handler with methods that write whole elements of a feed.
 */
public interface DefaultAtomContentHandler extends ResettableAtomContentHandler, DefaultContentHandler {

	void atomAuthor(String name) throws SAXException;

	void atomCategory(String term, String scheme, String label) throws SAXException;

	/**
	 * A bare null for lang does not compile with these overloads, since both the Locale and the
	 * String form accept it; cast it, as in (String) null, or use the three-argument form.
	 */
	void atomCategory(String term, String scheme, String label, Locale lang) throws SAXException;

	void atomCategory(String term, String scheme, String label, String lang) throws SAXException;

	void atomContent(String content) throws SAXException;

	void atomContent(String content, Locale lang) throws SAXException;

	void atomContent(String content, String lang) throws SAXException;

	void atomContributor(String name) throws SAXException;

	void atomEMail(String mail) throws SAXException;

	void atomGenerator(String uri, String version, String text) throws SAXException;

	void atomIcon(String uri) throws SAXException;

	void atomIcon(URI uri) throws SAXException;

	void atomIcon(URL url) throws SAXException;

	void atomId(String uri) throws SAXException;

	void atomId(URI uri) throws SAXException;

	void atomLink(String href) throws SAXException;

	void atomLink(String href, String rel) throws SAXException;

	void atomLink(String href, String rel, String type) throws SAXException;

	/**
	 * The long and String forms differ only in the last argument; a null length can only match the
	 * String form, since long cannot hold null, so atomLink(href, rel, type, lang, title, null)
	 * picks it.
	 */
	void atomLink(String href, String rel, String type, String hrefLang, String title, long length) throws SAXException;

	void atomLink(String href, String rel, String type, String hrefLang, String title, String length) throws SAXException;

	void atomLogo(String uri) throws SAXException;

	void atomLogo(URI uri) throws SAXException;

	void atomLogo(URL url) throws SAXException;

	void atomName(String name) throws SAXException;

	/**
	 * atomPublished(null) does not compile, because the Date and String forms both accept null and
	 * neither is more specific; the long form never receives null.
	 */
	void atomPublished(Date date) throws SAXException;

	void atomPublished(long date) throws SAXException;

	void atomPublished(String date) throws SAXException;

	void atomRights(String content) throws SAXException;

	void atomSubtitle(String content) throws SAXException;

	void atomSubtitle(String content, Locale lang) throws SAXException;

	void atomSubtitle(String content, String lang) throws SAXException;

	void atomSummary(String content) throws SAXException;

	void atomSummary(String content, Locale lang) throws SAXException;

	void atomSummary(String content, String lang) throws SAXException;

	void atomTitle(String content) throws SAXException;

	void atomTitle(String content, Locale lang) throws SAXException;

	void atomTitle(String content, String lang) throws SAXException;

	void atomUpdated(Date date) throws SAXException;

	void atomUpdated(long date) throws SAXException;

	void atomUpdated(String date) throws SAXException;

	void atomURI(String uri) throws SAXException;

	void atomURI(URI uri) throws SAXException;

	void atomURI(URL url) throws SAXException;

	/**
	 * The no-argument start methods from here on overload the inherited ones that take Attributes,
	 * so startAuthor() and startAuthor(atts) both exist.
	 */
	void startAuthor() throws SAXException;

	void startCategory(String term, String scheme, String label) throws SAXException;

	void startCategory(String term, String scheme, String label, Locale lang) throws SAXException;

	void startCategory(String term, String scheme, String label, String lang) throws SAXException;

	/**
	 * Here src comes before type, the reverse of the inherited startContent(type, src, atts); both
	 * are strings, so a swap still compiles.
	 */
	void startContent(String src, String type) throws SAXException;

	void startContent(String src, String type, Locale locale) throws SAXException;

	void startContent(String src, String type, String lang) throws SAXException;

	void startContributor() throws SAXException;

	void startEMail() throws SAXException;

	void startEntry() throws SAXException;

	void startFeed() throws SAXException;

	void startGenerator(String uri, String version) throws SAXException;

	void startIcon() throws SAXException;

	void startId() throws SAXException;

	/**
	 * Unlike atomLink, this start method takes the length only as a string.
	 */
	void startLink(String href, String rel, String type, String hrefLang, String title, String length) throws SAXException;

	void startLogo() throws SAXException;

	void startName() throws SAXException;

	void startPublished() throws SAXException;

	void startRights() throws SAXException;

	void startSource() throws SAXException;

	void startSubtitle(String src) throws SAXException;

	void startSubtitle(String src, Locale lang) throws SAXException;

	void startSubtitle(String src, String lang) throws SAXException;

	void startSummary(String src) throws SAXException;

	void startSummary(String src, Locale lang) throws SAXException;

	void startSummary(String src, String lang) throws SAXException;

	void startTitle(String src) throws SAXException;

	void startTitle(String src, Locale lang) throws SAXException;

	void startTitle(String src, String lang) throws SAXException;

	void startUpdated() throws SAXException;

	void startURI() throws SAXException;
}
