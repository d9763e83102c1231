package com.ibm.wps.resolver.misc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.ibm.portal.resolver.atom.AtomContentHandler;
import com.ibm.portal.resolver.atom.AtomPublishingContentHandler;
import com.ibm.portal.resolver.atom.AtomThreadingContentHandler;
import com.ibm.portal.resolver.misc.EntryDemultiplexer;
import com.ibm.portal.resolver.misc.MiscXMLReaderFactory;
import com.ibm.portal.resolver.misc.properties.PropertiesXMLReader;
import com.ibm.portal.resolver.misc.properties.helper.LeafPropertiesContentHandler;
import com.ibm.portal.resolver.streams.MultipartContentHandler;
import com.ibm.portal.resolver.streams.MultipartParserOutputStream;
import com.ibm.portal.resolver.streams.MultipartStream.Entry;
import com.ibm.portal.resolver.xml.helper.LeafContentHandler;
import com.ibm.wps.resolver.impl.Platform;
import com.ibm.wps.resolver.streams.StreamFactoryImpl;
import com.ibm.ws.extensionregistry.GlobalExtensionRegistry;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Set;

import javax.mail.internet.ContentType;

import org.junit.Test;
import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

/** The misc reader factory (config/plugin.xml) reads properties documents and takes multipart documents apart. */
public class MiscXMLReaderFactoryTest {

    private final StringBuilder xml = new StringBuilder();
    private final StringWriter text = new StringWriter();
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

    /** Takes every kind of entry it is offered: XML as SAX events, text as characters, the rest as bytes. */
    private final EntryDemultiplexer entries = new EntryDemultiplexer() {
        public Set<Class> getClasses(Set<Class> defaults, ContentType ct, Entry e) {
            return defaults;
        }
        public AtomContentHandler getAtomContentHandler(ContentType ct, Entry e) {
            return null;
        }
        public AtomPublishingContentHandler getAtomPublishingContentHandler(ContentType ct, Entry e) {
            return null;
        }
        public AtomThreadingContentHandler getAtomThreadingContentHandler(ContentType ct, Entry e) {
            return null;
        }
        public ContentHandler getContentHandler(ContentType ct, Entry e) {
            return new DefaultHandler() {
                public void startElement(String uri, String local, String name, Attributes atts) {
                    xml.append('<').append(local).append('>');
                }
                public void characters(char[] ch, int start, int length) {
                    xml.append(ch, start, length);
                }
            };
        }
        public MultipartContentHandler getMultipartContentHandler(ContentType ct, Entry e) {
            return null;
        }
        public Writer getWriter(ContentType ct, Entry e) {
            return text;
        }
        public OutputStream getOutputStream(ContentType ct, Entry e) {
            return bytes;
        }
    };

    private static MiscXMLReaderFactory factory() throws Exception {
        GlobalExtensionRegistry.bind();
        return (MiscXMLReaderFactory) Platform.createInstance(MiscXMLReaderFactory.class.getName(),
            "com.ibm.wps.resolver.misc.MiscXMLReaderFactory", "class");
    }

    @Test
    public void aPropertiesDocumentIsReadIntoItsEntries() throws Exception {
        final StringBuilder read = new StringBuilder();
        PropertiesXMLReader reader = factory().createPropertiesXMLReader();
        reader.setPropertiesContentHandler(new LeafPropertiesContentHandler() {
            public void startEntry(String key, Attributes atts) {
                read.append(key).append('=');
            }
            public void characters(char[] ch, int start, int length) {
                read.append(ch, start, length);
            }
            public void endEntry() {
                read.append(';');
            }
        });
        reader.parse(new InputSource(new StringReader("<properties version=\"1.0\"><entry key=\"a\">1</entry>"
            + "<entry key=\"b\">x y</entry></properties>")));
        assertEquals("a=1;b=x y;", read.toString());
    }

    @Test
    public void aPreferencesEntryBecomesAnEntryElement() throws Exception {
        LeafContentHandler elements = new LeafContentHandler();
        elements.setContentHandler(new DefaultHandler() {
            public void startElement(String uri, String local, String name, Attributes atts) {
                xml.append('<').append(local).append(' ').append(atts.getValue("key"))
                    .append('=').append(atts.getValue("value")).append('>');
            }
        });
        factory().createPreferencesContentHandler(elements).preferencesEntry("a", "1");
        assertEquals("<entry a=1>", xml.toString());
    }

    @Test
    public void eachEntryOfAMultipartGoesToTheHandlerOfItsContentType() throws Exception {
        MultipartParserOutputStream parser = StreamFactoryImpl.SINGLETON.createMultipartParserOutputStream(
            factory().createMultipartContentHandlerDemultiplexer(entries), "xyz");
        byte[] document = ("\r\n--xyz\r\nContent-Type: text/xml\r\n\r\n<a>first</a>"
            + "\r\n--xyz\r\nContent-Type: text/plain; charset=ISO-8859-1\r\n\r\ncaf\u00e9"
            + "\r\n--xyz\r\nContent-Disposition: attachment\r\n\r\n\u0001\u0002\r\n--xyz--\r\n").getBytes("ISO-8859-1");
        parser.write(document, 0, document.length);
        parser.close();
        assertEquals("<a>first", xml.toString());
        assertEquals("caf\u00e9", text.toString());
        assertArrayEquals(new byte[] {1, 2}, bytes.toByteArray());
    }
}
