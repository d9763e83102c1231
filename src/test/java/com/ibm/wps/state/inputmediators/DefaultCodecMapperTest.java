/*
 * Configures a DefaultCodecMapper with one codec factory class under a codec ID and fetches the
 * codec for that ID. It writes a namespaced XML document through the codec's XML writer into a URL
 * token: a root element holding a selection element with an id attribute. It then parses the token
 * back through the codec's reader and XML reader, recording each element's local name and id
 * attribute. Two codec factories are round-tripped this way. A third test expects the mapper's
 * init to refuse an unknown factory class with an InvalidPropertyException.
 */
package com.ibm.wps.state.inputmediators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.portal.state.exceptions.InvalidPropertyException;
import com.ibm.wps.state.config.ClassLoaderInstantiator;
import com.ibm.wps.state.config.Instantiator;
import com.ibm.wps.state.namemapper.NameMapperFactoryImpl;
import com.ibm.wps.state.parsers.tokenizers.GreedyTokenizer;
import com.ibm.wps.state.streams.ResettableReader;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.xml.Factory;
import com.ibm.wps.state.xml.XMLWriter;
import com.ibm.wps.util.Properties;
import com.ibm.wps.util.pool.DefaultObjectPoolFactory;

import java.io.StringReader;
import java.io.StringWriter;

import org.junit.Test;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.AttributesImpl;
import org.xml.sax.helpers.DefaultHandler;

public class DefaultCodecMapperTest {

	private static final String NS = "urn:example:portal-state";

	/**
	 * The name mapper factory creates instances through a ClassLoaderInstantiator, and the
	 * mapper's last constructor argument is null. The factory class is configured under
	 * Constants.FACTORY plus the codec ID, for example FACTORY + "c5". It is handled in init, so a
	 * bad class fails while this helper runs.
	 */
	private static DefaultCodecMapper newMapper(String codecId, String factoryClass) throws Exception {
		final NameMapperFactoryImpl names = new NameMapperFactoryImpl(new NameMapperFactoryImpl.Context() {
			public Instantiator getInstantiator() {
				return new ClassLoaderInstantiator();
			}
		});
		final DefaultCodecMapper mapper = new DefaultCodecMapper(names, new GreedyTokenizer(), new DefaultObjectPoolFactory(), null);
		final Properties props = new Properties();
		props.put(Constants.FACTORY + codecId, factoryClass);
		mapper.init(props);
		return mapper;
	}

	/** The state manager's codec mapper builds the configured codec, which writes a state into a URL token and reads it back. */
	@Test
	public void configuredCodecEncodesAndDecodesState() throws Exception {
		assertRoundTrip("c5", "com.ibm.wps.state.inputmediators.codecfactories.CXMLCodecFactory");
	}

	/** The uncompressed base64 codec maps the names through the codec mapper's name mapper as well. */
	@Test
	public void base64CodecEncodesAndDecodesState() throws Exception {
		assertRoundTrip("d1", "com.ibm.wps.state.inputmediators.codecfactories.UncompressedDeltaCodecFactory");
	}

	private static void assertRoundTrip(String codecId, String factoryClass) throws Exception {
		final DefaultCodecMapper mapper = newMapper(codecId, factoryClass);
		// The codec ID goes through the mapper's name mapper, and getFactory takes the key this
		// returns.
		final Factory codec = mapper.getFactory(mapper.getMapper().get(codecId));

		final StringWriter url = new StringWriter();
		final ResettableWriter out = codec.newWriter();
		final XMLWriter xml = codec.newXMLWriter();
		// The XML writer is bound to the token writer first; the token writer is then reset onto
		// the URL buffer that receives the token.
		xml.setWriter(out);
		out.reset(url);
		final AttributesImpl attrs = new AttributesImpl();
		attrs.addAttribute("", "id", "id", "CDATA", "6_0G0000");
		xml.startDocument();
		xml.startPrefixMapping("", NS);
		xml.startElement(NS, "root", "root", new AttributesImpl());
		xml.startElement(NS, "selection", "selection", attrs);
		xml.endElement(NS, "selection", "selection");
		xml.endElement(NS, "root", "root");
		xml.endPrefixMapping("");
		xml.endDocument(); // closes the token's writer
		final String token = url.toString();
		// The token must be non-empty and contain no '<', so the XML does not appear in the URL as
		// plain markup.
		assertTrue(token, token.length() > 0 && token.indexOf('<') < 0);

		final StringBuilder read = new StringBuilder();
		final XMLReader parser = codec.newXMLReader();
		parser.setContentHandler(new DefaultHandler() {
			public void startElement(String uri, String local, String qName, Attributes a) {
				// Root carries no id, so its entry is "root[null]".
				read.append(local).append('[').append(a.getValue("id")).append(']');
			}
		});
		final ResettableReader in = codec.newReader();
		// The codec's reader decodes the token, and the XML reader parses what it yields.
		in.reset(new StringReader(token));
		parser.parse(new InputSource(in));
		assertEquals("root[null]selection[6_0G0000]", read.toString());
	}

	@Test
	public void unknownCodecFactoryIsAConfigurationError() throws Exception {
		// Building the mapper runs init, where the unknown class must be refused.
		try {
			newMapper("c9", "com.ibm.wps.state.inputmediators.codecfactories.NoSuchCodecFactory");
			fail("an unknown codec factory class must be refused");
		} catch (InvalidPropertyException expected) {
		}
	}
}
