/*
 * Checks that WebdavReaderImpl, wrapping a namespace-aware SAX reader, turns a PROPFIND body into
 * typed start and end calls on a WebdavContentHandler, which a dynamic proxy records by method
 * name. Elements in the DAV: namespace reach named callbacks such as startGetLastModified, while
 * the urn:x element comes through the generic startElement and endElement.
 */
package com.ibm.wps.resolver.webdav;

import static org.junit.Assert.assertEquals;

import com.ibm.portal.resolver.webdav.WebdavContentHandler;

import java.io.StringReader;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.xml.sax.InputSource;

public class WebdavRequestBodyTest {

	/** The body of a PROPFIND request turned into the WebDAV handler's calls; other namespaces are not DAV elements. */
	@Test
	public void propfindBodyReachesTheWebdavHandler() throws Exception {
		final List<String> calls = new ArrayList<String>();
		final WebdavContentHandler recorder = (WebdavContentHandler) Proxy.newProxyInstance(
				WebdavContentHandler.class.getClassLoader(), new Class<?>[] { WebdavContentHandler.class },
				new InvocationHandler() {
					public Object invoke(Object proxy, Method m, Object[] args) {
						// Keeps only start or end callbacks with an uppercase letter after the
						// prefix, and drops startDocument, endDocument and the prefix-mapping
						// calls, so the list holds just element events in document order.
						if (m.getName().matches("(start|end)[A-Z].*") && !m.getName().matches(".*(Document|PrefixMapping)")) {
							calls.add(m.getName());
						}
						return null;
					}
				});
		final SAXParserFactory sax = SAXParserFactory.newInstance();
		// Needed so the D: prefix resolves to the DAV: namespace URI, which is what selects the
		// typed callbacks.
		sax.setNamespaceAware(true);
		final WebdavReaderImpl reader = new WebdavReaderImpl(sax.newSAXParser().getXMLReader());
		reader.setWebdavContentHandler(recorder);
		reader.parse(new InputSource(new StringReader("<D:propfind xmlns:D='DAV:' xmlns:x='urn:x'>"
				+ "<D:prop><D:getlastmodified/><D:current-user-privilege-set/><x:other/></D:prop></D:propfind>")));
		// x:other is the only element reported as startElement and endElement, in its place
		// between the DAV elements.
		assertEquals(Arrays.asList("startPropFind", "startProp", "startGetLastModified", "endGetLastModified",
				"startCurrentUserPrivilegeSet", "endCurrentUserPrivilegeSet", "startElement", "endElement", "endProp",
				"endPropFind"), calls);
	}
}
