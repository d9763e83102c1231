/*
 * Drives a CSVDocumentListWriter through one list holding one type with two rows, and compares the
 * whole output.
 */
package com.ibm.workplace.wcm.api;

import static org.junit.Assert.assertEquals;

import java.io.StringWriter;
import java.util.Locale;

import org.junit.Test;

public class CSVDocumentListWriterTest {

    /**
     * Writes one document as one row, each value wrapped in its own start-property and
     * end-property calls.
     */
    private static void row(DocumentListWriter w, String... values) throws Exception {
        w.writeStartDocument();
        for (String v : values) {
            w.writeStartProperty();
            w.writeValue(v);
            w.writeEndProperty();
        }
        w.writeEndDocument();
    }

    @Test
    public void writesQuotedRowsAndTheCountOfDocuments() throws Exception {
        StringWriter out = new StringWriter();
        DocumentListWriter w = new CSVDocumentListWriter(out, ";");
        w.writeStartDocumentList(Locale.ENGLISH);
        w.writeStartType("Content");
        row(w, "News", "he said \"hi\"");
        row(w, null, "x");
        w.writeEndType();
        w.writeEndDocumentList();
        // Each value is quoted with inner quotes doubled, a null value becomes an empty quoted
        // field, values are joined by the given separator, rows end with a newline, and ending the
        // list appends the row count with no trailing newline.
        assertEquals("\"News\";\"he said \"\"hi\"\"\"\n\"\";\"x\"\nTotal items: 2", out.toString());
    }
}
