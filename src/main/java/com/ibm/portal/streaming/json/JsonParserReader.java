package com.ibm.portal.streaming.json;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.channels.Channel;

/**
 * Reads a JSON document as a sequence of entries, one for each event of
 * {@link JsonContentHandler}: the document, each object, array, member and value starts and
 * ends. The start entry of a member carries its name, that of a string, number or boolean its
 * text; an entry is a reader over that text.
 */
public interface JsonParserReader extends Channel {

    /**
     * The kinds of entries.
     */
    enum TYPE {
        START_DOCUMENT, END_DOCUMENT, START_OBJECT, END_OBJECT, START_ARRAY, END_ARRAY,
        START_MEMBER, END_MEMBER, START_STRING, END_STRING, START_NUMBER, END_NUMBER,
        START_BOOLEAN, END_BOOLEAN, START_NULL, END_NULL
    }

    /**
     * One entry: its kind, and a reader over its text (empty for entries without text).
     */
    abstract class Entry extends Reader {

        public abstract TYPE getType();

        public abstract boolean isOpen();

        /**
         * @return the text not read yet, or <code>null</code> for an entry without text
         */
        public abstract String readString() throws IOException;

        /**
         * Writes the text not read yet to <code>out</code>.
         */
        public abstract Writer write(Writer out) throws IOException;
    }

    /**
     * @return the next entry, or <code>null</code> after the end of the document
     */
    Entry getNextEntry() throws IOException;
}
