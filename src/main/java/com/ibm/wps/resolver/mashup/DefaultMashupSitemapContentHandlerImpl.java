/*
 * Writes mashup sitemaps as SAX events: nested start/end calls inherited from the adapter produce
 * site map, entry, parameter and value elements. The convenience methods here fill in empty
 * attributes and expand a parameter map into one parameter element per key, each holding one value
 * element per value. Typed text output (dates, numbers, URIs and strings) is handed to a
 * DefaultContentHandlerImpl that is constructed with this handler. The delegate's internal
 * document start runs before the base startDocument, and its internal end runs after the base
 * endDocument.
 */
package com.ibm.wps.resolver.mashup;

import com.ibm.portal.resolver.mashup.DefaultMashupSitemapContentHandler;
import com.ibm.portal.resolver.mashup.ResettableMashupSitemapContentHandler;
import com.ibm.portal.resolver.mashup.helper.ResettableMashupSitemapContentHandlerAdapter;
import com.ibm.wps.resolver.atom.DefaultContentHandlerImpl;
import com.ibm.wps.state.xml.utils.AttributesImpl;

import java.io.Writer;
import java.net.URI;
import java.net.URL;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;

public class DefaultMashupSitemapContentHandlerImpl extends ResettableMashupSitemapContentHandlerAdapter implements DefaultMashupSitemapContentHandler {

	private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, " +
	"(C) Copyright Example Corp. 2001, 2009 - All Rights reserved. " +
	"US Government Users Restricted Rights - Use, duplication or " +
	"disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Shared empty attribute set, used by every overload that takes no attributes.
	 */
	protected static final Attributes NULL_ATTRS = AttributesImpl.NULL_ATTRS;

	/**
	 * Receives this handler at construction, so the typed text it produces is tied to this object.
	 */
	private final DefaultContentHandlerImpl delegate = new DefaultContentHandlerImpl(this);

	protected DefaultMashupSitemapContentHandlerImpl(final ResettableMashupSitemapContentHandler xcontentHandler) {
		super(xcontentHandler);
	}

	public void dateTime(final Date dateArg) throws SAXException {

		this.delegate.dateTime(dateArg);
	}

	public void dateTime(final long dateMillis) throws SAXException {

		this.delegate.dateTime(dateMillis);
	}

	@Override
	public void endDocument() throws SAXException {

		super.endDocument();

		this.delegate.internalEndDocument();
	}

	public ContentHandler getInnerContentHandler() {

		return this.delegate.getInnerContentHandler();
	}

	public Writer getWriter() {

		return this.delegate.getWriter();
	}

	public void number(final int num) throws SAXException {

		this.delegate.number(num);

	}

	public void number(final long num) throws SAXException {

		this.delegate.number(num);
	}

	/**
	 * Opens an entry, writes one parameter element per map entry, and closes it. A null or empty
	 * map yields an empty entry.
	 */
	public void sitemapEntry(final URI masterURI, final String id, final Map<String, String[]> parameters) throws SAXException {

		startEntry(masterURI, id);

			sitemapParameters(parameters);

		endEntry();
	}

	/**
	 * Wraps the values in a single parameter element named after the key; the List and array
	 * overloads below follow the same pattern.
	 */
	public void sitemapParameter(final String name, final Collection<String> values) throws SAXException {

		startParameter(name);

			sitemapValues(values);

		endParameter();
	}

	@Override
	public void sitemapParameter(final String name, final List<String> values) throws SAXException {

		startParameter(name);

			sitemapValues(values);

		endParameter();
	}

	public void sitemapParameter(final String name, final String[] values) throws SAXException {

		startParameter(name);

			sitemapValues(values);

		endParameter();
	}

	/**
	 * A null or empty map writes nothing. Otherwise parameters are written in the map's iteration
	 * order.
	 */
	public void sitemapParameters(final Map<String, String[]> parameters) throws SAXException {

		if((parameters != null) && !parameters.isEmpty()) {
			for(Map.Entry<String, String[]> entry : parameters.entrySet()) {

				sitemapParameter(entry.getKey(), entry.getValue());
			}
		}
	}

	/**
	 * Each value becomes its own value element containing the text.
	 */
	public void sitemapValue(final String value) throws SAXException {

		startValue();

			text(value);

		endValue();
	}

	/**
	 * Accepts null and empty collections and writes nothing for them.
	 */
	public void sitemapValues(final Collection<String> values) throws SAXException {

		if((values != null) && !values.isEmpty()) {
			for(String value : values) {

				sitemapValue(value);
			}
		}
	}

	/**
	 * Unlike the Collection overload, this one does not accept a null list.
	 */
	public void sitemapValues(final List<String> values) throws SAXException {

		final int max = values.size();
		for(int i = 0; i < max; i++) {

			sitemapValue(values.get(i));
		}
	}

	/**
	 * Unlike the Collection overload, this one does not accept a null array.
	 */
	public void sitemapValues(final String[] values) throws SAXException {

		for(int i = 0; i < values.length; i++) {

			sitemapValue(values[i]);
		}
	}

	@Override
	public void startDocument() throws SAXException {

		// The delegate is started before the base so that it is ready before any base
		// start-of-document events are emitted.
		this.delegate.internalStartDocument();

		super.startDocument();
	}

	@Override
	public void startEntry(final String masterURI, final String id) throws SAXException {

		startEntry(masterURI, id, NULL_ATTRS);
	}

	/**
	 * The URI must not be null, since it is converted to a string before delegating.
	 */
	public void startEntry(final URI masterURI, final String id) throws SAXException {

		startEntry(masterURI.toString(), id);
	}

	public void startParameter(final String name) throws SAXException {

		startParameter(name, NULL_ATTRS);
	}

	@Override
	public void startSiteMap() throws SAXException {

		startSiteMap(NULL_ATTRS);
	}

	public void startValue() throws SAXException {

		startValue(NULL_ATTRS);
	}

	public void text(final String text) throws SAXException {

		this.delegate.text(text);
	}

	public void text(final StringBuffer text) throws SAXException {

		this.delegate.text(text);
	}

	public void uri(final String uri) throws SAXException {

		this.delegate.uri(uri);
	}

	public void uri(final URI uri) throws SAXException {

		this.delegate.uri(uri);
	}

	public void uri(final URL url) throws SAXException {

		this.delegate.uri(url);
	}

	public void uri(final URL contextURL, final URL url, final Boolean escape) throws SAXException {

		this.delegate.uri(contextURL, url, escape);
	}
}
