/*
 * Checks the mashup URI encoding in two ways. In the first test,
 * MashupSitemapContentHandlerOnWriter writes sitemap events into a string. MashupSitemapParser
 * then parses that string back, and a recording handler proxy (returned by a factory proxy) lists
 * each event with its arguments. In the second test, a MashupHeadersDataSourceContentHandler is
 * reused for two documents to show that adding the empty part leaves the URI of the parts
 * unchanged.
 */
package com.ibm.wps.resolver.mashup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.portal.resolver.mashup.DefaultMashupSitemapContentHandler;
import com.ibm.portal.resolver.mashup.MashupXMLReaderFactory;

import java.io.StringWriter;
import java.net.URI;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.AttributesImpl;

public class MashupSitemapUriTest {

	/** A sitemap written into a mashup URI by the writer and turned back into its entries by the parser. */
	@Test
	public void sitemapWrittenIntoUriIsParsedBack() throws Exception {
		// One empty attribute set is passed to every start event.
		final AttributesImpl none = new AttributesImpl();
		final MashupSitemapContentHandlerOnWriter writer = new MashupSitemapContentHandlerOnWriter();
		final StringWriter uri = new StringWriter();
		// The writer is given its target before the first event.
		writer.reset(uri);
		writer.startDocument();
		writer.startSiteMap(none);
		// The path has '-', '/' and '|' in it, which the encoding must carry through.
		writer.startEntry("/pages/a-b|c", "view", none);
		writer.startParameter("k", none);
		// Two values, one with '%' and one with '-', so the escaping of both is exercised.
		for (String value : new String[] { "1%", "x-y" }) {
			writer.startValue(none);
			writer.characters(value.toCharArray(), 0, value.length());
			writer.endValue();
		}
		writer.endParameter();
		writer.endEntry();
		// The mode is null; the parser reports it as "download".
		writer.startEntry("/second", null, none);
		writer.endEntry();
		writer.endSiteMap();
		writer.endDocument();
		// Only letters, digits and _ . * ! ~ ( ) - may appear, so '/', '|' and '%' must have been
		// escaped.
		assertTrue(uri.toString(), uri.toString().matches("[A-Za-z0-9_.*!~()-]+"));

		final List<String> events = new ArrayList<String>();
		final DefaultMashupSitemapContentHandler recorder = proxy(DefaultMashupSitemapContentHandler.class,
				new InvocationHandler() {
					public Object invoke(Object p, Method m, Object[] args) {
						// Arguments are recorded with deepToString so the array of values shows
						// its contents; calls without arguments are recorded by name alone.
						events.add(m.getName() + (args == null ? "" : Arrays.deepToString(args)));
						return null;
					}
				});
		// Every call on the factory returns the recorder.
		final MashupXMLReaderFactory factory = proxy(MashupXMLReaderFactory.class, new InvocationHandler() {
			public Object invoke(Object p, Method m, Object[] args) {
				return recorder;
			}
		});
		// The String constructor of InputSource sets the system ID, which here is the written URI.
		new MashupSitemapParser(new MashupSitemapParser.Dependencies() {
			public MashupXMLReaderFactory getMashupXMLReaderFactory() {
				return factory;
			}
		}).parse(new InputSource(uri.toString()));
		// The values of a parameter come back together in one sitemapParameter call, and the null
		// mode comes back as "download".
		assertEquals(Arrays.asList("startDocument", "startSiteMap", "startEntry[/pages/a-b|c, view]",
				"sitemapParameter[k, [1%, x-y]]", "endEntry", "startEntry[/second, download]", "endEntry",
				"endSiteMap", "endDocument"), events);
	}

	/** A part without a URI, such as the empty part, is left out of the mashup URI of the parts. */
	@Test
	public void partWithoutUriLeavesTheMashupUriOfThePartsUnchanged() throws Exception {
		final MashupExceptionDataSource part = new MashupExceptionDataSource();
		// The part has status 500, URI "dav:a", no parameters and an exception.
		part.reset(500, new URI("dav:a"), Collections.<String, String[]>emptyMap(), new Exception("x"));
		final MashupHeadersDataSourceContentHandler headers = new MashupHeadersDataSourceContentHandler(null);
		headers.startDocument();
		headers.startDataSource(part);
		headers.endDataSource(part);
		headers.endDocument();
		// This is the URI of the document with the single part.
		final URI alone = headers.getURI();
		// The same handler starts a second document, now with the empty part after the same part.
		headers.startDocument();
		headers.startDataSource(part);
		headers.endDataSource(part);
		headers.startDataSource(MashupEmptyDataSource.SINGLETON);
		headers.endDataSource(MashupEmptyDataSource.SINGLETON);
		headers.endDocument();
		assertEquals(alone, headers.getURI());
	}

	private static <T> T proxy(Class<T> type, InvocationHandler handler) {
		// type.cast checks the result against the requested type, so no unchecked cast is needed.
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, handler));
	}
}
