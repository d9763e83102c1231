package com.ibm.workplace.wcm.api;

import java.io.IOException;
import java.io.Writer;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Implementation of a DocumentListWriter for CSV (comma separated value) format.
 * <p>
 * The writer will generate one line per document, with fields separated by commas, or whatever separator string is set at 
 * construction time.
 * <p>
 * Note the writer will write all field values wrapped in quotes to ensure that fields containing 
 * the separator string are safely handled.
 */
public class CSVDocumentListWriter implements DocumentListWriter
{
    /**
     * Copyright statement
     */
    public static final String COPYRIGHT = "(C) Copyright Example Corp. - All Rights reserved.";

    /**
     * The default separator to use (",")
     */
    public static final String DEFAULT_SEPARATOR = ",";

    /**
     * The wrapped Writer object to which the CSV output will be sent
     */
    protected final Writer delegate;

    /**
     * The column separator string
     */
    protected final String separator;

    /**
     * true when writing the first field in a new row,
     * false at all other times
     */
    protected boolean firstEntryInRow;

    /**
     * Tracks how many documents were output, for the end summary
     */
    protected long documentCount;

    /**
     * Extract from the locale to be used for internationalised messages
     */
    protected Locale locale;

    /**
     * Resource bundle configured based on the locale of the data returned
     */
    protected ResourceBundle resources;

    /**
     * Construct a CSVDocumentListWriter with the default separator, which is a comma.
     * All of the responses to the DocumentListWriter API will be written out to the
     * associated Writer, which cannot be null.
     * 
     * @param writer  the output Writer object
     */
    public CSVDocumentListWriter(Writer writer)
    {
        this(writer, DEFAULT_SEPARATOR);
    }

    /**
     * Construct a CSVDocumentListWriter which will use the given string as the separator.
     * 
     * @param writer  the output Writer object
     * @param separator  the separator string
     */
    public CSVDocumentListWriter(Writer writer, String separator)
    {
        // This class never flushes or closes the writer; the caller keeps ownership of it.
        this.delegate = writer;
        this.separator = separator;
    }

    /**
     * Track how many documents are being serialised, then write a newline to finish off
     * the row for the document.
     * 
     * @throws IOException  thrown if there was a problem writing to the writer
     */
    public void writeEndDocument() throws IOException
    {
        // The count only goes up when a row is finished, so the summary counts completed documents
        // only.
        documentCount++;
        // Every row ends with a newline, so the summary line always starts on a line of its own.
        delegate.write('\n');
    }

    /**
     * Write a summary of the number of documents parsed.
     * In the CSV format the summary will be preceeded by a newline.
     * 
     * @throws IOException  thrown if there was a problem writing to the writer
     */
    public void writeEndDocumentList() throws IOException
    {
        // Only writeStartDocumentList sets resources, so without that call no summary is written.
        if (resources != null)
        {
            String totaltitle = resources.getString("TOTAL_ITEMS_COUNT");
            if ((totaltitle != null))
            {
                // The summary line is the bundle text, a space, then the count; for 42 rows it
                // ends in " 42". No newline follows it.
                delegate.write(totaltitle);
                delegate.write(" ");
                delegate.write(String.valueOf(documentCount));
            }
        }
    }

    /**
     * This is a no-op for this writer
     * 
     * @throws IOException  never thrown
     */
    public void writeEndProperty() throws IOException
    {
    }

    /**
     * This is a no-op for this writer
     * 
     * @throws IOException  never thrown
     */
    public void writeEndType() throws IOException
    {
    }

    /**
     * Start a new row; the next property written will be the first field in it.
     * 
     * @throws IOException  never thrown
     */
    public void writeStartDocument() throws IOException
    {
        // This must run before the first writeStartProperty of each row. The flag starts out
        // false, so without this call the first field gets a leading separator.
        firstEntryInRow = true;
    }

    /**
     * Record the locale, from which the resource bundle will be initialised. 
     * Reset the document count for this new List.
     * 
     * @param locale  the locale of the document list, from which strings (eg summary) will be built
     * @throws IOException  never thrown
     */
    public void writeStartDocumentList(Locale locale) throws IOException
    {
        this.locale = locale;
        // The bundle is looked up again for each list, using that list's locale. getBundle throws
        // MissingResourceException if no bundle is found.
        resources = ResourceBundle.getBundle("com.ibm.workplace.wcm.services.report.report", locale);
        // The count is reset so that each list's total covers only its own documents.
        documentCount = 0;

    }

    /**
     * Write the separator before every field except the first one in a row.
     * 
     * @throws IOException  thrown if there was a problem writing to the writer
     */
    public void writeStartProperty() throws IOException
    {
        // The separator goes before every field except the first. A row of three values therefore
        // gets exactly two separators: "a","b","c".
        if (!firstEntryInRow)
        {
            delegate.write(separator);
        }
        else
        {
            firstEntryInRow = false;
        }

    }

    /**
     * This is a no-op for this writer
     * 
     * @throws IOException  never thrown
     */
    public void writeStartType(String type) throws IOException
    {
    }

    /**
     * Write the value string to the wrapped writer.  
     * Note the String will be wrapped in quotation marks, and quotation marks
     * inside it are doubled.
     * 
     * @param value the value of the field output. 
     * @throws IOException  thrown if there was a problem writing to the writer
     */
    public void writeValue(String value) throws IOException
    {
        delegate.write('"');
        // A null value is written as an empty quoted field (""), so the columns after it stay in
        // place.
        if (value != null)
        {
            // Embedded quotes are doubled so the value stays a single field. For example, he said
            // "hi" is written as "he said ""hi""".
            delegate.write(value.replace("\"", "\"\""));
        }
        delegate.write('"');
    }

}
