/*
 * Checks the JSON streaming classes in both directions. In the first test, CharJsonDataSource
 * turns the events of a hand-built data source into compact text. In the second, the factory's
 * parser reader splits JSON text into typed entries, which are then read until null. Document
 * emits the events in nesting order, and each scalar value sits between its start and end event.
 */
package com.ibm.wps.resolver.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ibm.portal.resolver.data.JsonDataSource;
import com.ibm.portal.resolver.helper.AbstractDataSource;
import com.ibm.portal.streaming.json.DefaultJsonContentHandler;
import com.ibm.portal.streaming.json.JsonParserReader;
import com.ibm.wps.resolver.streams.JsonHandlerFactoryImpl;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class JsonDataTest {

    /** A JSON data source: {"a":[1,"x y"],"b":true,"c":null}, the string in two chunks. */
    private static final class Document extends AbstractDataSource implements JsonDataSource {
        /**
         * Every start has a matching end, nested as in the JSON text, and the handler passed in is
         * returned.
         */
        public DefaultJsonContentHandler write(DefaultJsonContentHandler out) throws IOException {
            out.startDocument();
            out.startObject();
            out.startMember("a");
            out.startArray();
            out.startNumber();
            out.value(1L);
            out.endNumber();
            out.startString();
            // "x y" is delivered as "x " (offset 0, length 2) and then "y" (offset 2, length 1);
            // the serializer must join the chunks into one string.
            out.value("x y".toCharArray(), 0, 2);
            out.value("x y".toCharArray(), 2, 1);
            out.endString();
            out.endArray();
            out.endMember();
            out.startMember("b");
            out.startBoolean();
            out.value(true);
            out.endBoolean();
            out.endMember();
            out.startMember("c");
            out.startNull();
            out.endNull();
            out.endMember();
            out.endObject();
            out.endDocument();
            return out;
        }
    }

    @Test
    public void charSourceWritesTheEventsOfAJsonSourceAsText() throws Exception {
        // The method reference acts as the supplier of the handler factory.
        CharJsonDataSource source = new CharJsonDataSource(JsonHandlerFactoryImpl::singleton);
        source.reset(new Document());
        StringWriter out = new StringWriter();
        source.write(out);
        // The expected text has no whitespace between tokens.
        assertEquals("{\"a\":[1,\"x y\"],\"b\":true,\"c\":null}", out.toString());
    }

    @Test
    public void parserReaderFramesEachValueAndMember() throws Exception {
        JsonParserReader reader = JsonHandlerFactoryImpl.singleton()
            .createJsonParserReader(new StringReader("{\"a\":[1,\"x\"],\"b\":true}"), 16);
        List<String> entries = new ArrayList<String>();
        for (JsonParserReader.Entry e = reader.getNextEntry(); e != null; e = reader.getNextEntry()) {
            String text = e.readString();
            // Entries without text are recorded by type name alone, others as type and text, for
            // example "START_MEMBER a".
            entries.add(text == null ? e.getType().name() : e.getType() + " " + text);
        }
        // Member names come with START_MEMBER, and scalar values with their start entry; end
        // entries and the object and array starts carry no text.
        assertEquals("[START_DOCUMENT, START_OBJECT, START_MEMBER a, START_ARRAY, START_NUMBER 1, END_NUMBER,"
            + " START_STRING x, END_STRING, END_ARRAY, END_MEMBER, START_MEMBER b, START_BOOLEAN true,"
            + " END_BOOLEAN, END_MEMBER, END_OBJECT, END_DOCUMENT]", entries.toString());
        // Once END_DOCUMENT has been read, the reader keeps answering null.
        assertNull(reader.getNextEntry());
        reader.close();
    }
}
