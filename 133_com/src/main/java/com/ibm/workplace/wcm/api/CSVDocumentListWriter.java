package com.ibm.workplace.wcm.api;

import com.aptrix.util.ResourceBundleUtils;

import java.io.IOException;
import java.io.Writer;
import java.util.Locale;

/**
 * This class is used to write a comma separated value (CSV) text document.
 */
public class CSVDocumentListWriter implements DocumentListWriter
{
  public static final String COPYRIGHT = "Copyright Example Corp. All rights reserved.";

  /**
   * The default property value separator character.
   */
  public static final String DEFAULT_SEPARATOR = ",";

  protected final Writer delegate;
  protected final String separator;
  /**
   * Reset at each document start so that separators go only between values, never before the first
   * value.
   */
  protected boolean firstEntryInRow;
  /**
   * Counts writeEndDocument calls since the last writeStartDocumentList. Used for the closing
   * summary.
   */
  protected long documentCount;
  /**
   * Null until writeStartDocumentList is called. Used only for the summary label lookup.
   */
  protected Locale locale;

  /**
   * Creates this document list writer with the specified delegate.
   * <i>In order to avoid memory allocation, the <code>delegate</code> writer is not buffered so you
   * should strongly consider using a <code>BufferedWriter</code> as the delegate unless you have a good reason not to.</i>
   * Setting the separator character to the default comma character("<code>,</code>").
   * 
   * @param delegate The output writer receiving the generated CSV file.
   */
  public CSVDocumentListWriter(Writer delegate)
  {
    this(delegate, DEFAULT_SEPARATOR);
  }

  /**
   * Creates this document list writer with the specified delegate and separator character.
   * In order to avoid memory allocation, the <code>delegate</code> writer is not buffered so you
   * should strongly consider using a <code>BufferedWriter</code> as the delegate unless you have a good reason not to.
   * 
   * @param delegate The output writer receiving the generated CSV file.
   * @param separator The separator written between the property values of a document.
   */
  public CSVDocumentListWriter(Writer delegate, String separator)
  {
    this.delegate = delegate;
    this.separator = separator;
  }

  /**
   * @see DocumentListWriter#writeEndDocument()
   */
  @Override
  public void writeEndDocument() throws IOException
  {
    ++documentCount;
    // Each document row ends with a single '\n', with no carriage return.
    delegate.write((int)'\n');
  }

  /**
   * @see DocumentListWriter#writeEndDocumentList()
   */
  @Override
  public void writeEndDocumentList() throws IOException
  {
    // Appends a summary after the last row: the bundle label, a space, then the document count. It
    // is skipped if the lookup returns null, and no newline follows it.
    String count = ResourceBundleUtils.getString("com.ibm.workplace.wcm.services.report.report", "SUMMARY_TOTAL_ITEMS_COUNT", locale);
    if (count != null)
    {
      delegate.write(count);
      delegate.write(" ");
      delegate.write(String.valueOf(documentCount));
    }
  }

  /**
   * @see DocumentListWriter#writeEndProperty()
   */
  @Override
  public void writeEndProperty() throws IOException
  {
  }

  /**
   * @see DocumentListWriter#writeEndType()
   */
  @Override
  public void writeEndType() throws IOException
  {
  }

  /**
   * @see DocumentListWriter#writeStartDocument()
   */
  @Override
  public void writeStartDocument() throws IOException
  {
    firstEntryInRow = true;
  }

  /**
   * @see DocumentListWriter#writeStartDocumentList(Locale)
   */
  @Override
  public void writeStartDocumentList(Locale locale) throws IOException
  {
    this.locale = locale;
    documentCount = 0;
  }

  /**
   * @see DocumentListWriter#writeStartProperty()
   */
  @Override
  public void writeStartProperty() throws IOException
  {
    // Writes the separator before every property except the first in a row, so three values
    // produce "a","b","c".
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
   * @see DocumentListWriter#writeStartType(String)
   */
  @Override
  public void writeStartType(String type) throws IOException
  {
  }

  /**
   * @see DocumentListWriter#writeValue(String)
   */
  @Override
  public void writeValue(String value) throws IOException
  {
    // Every value is enclosed in double quotes, with any double quote inside it doubled. A null value becomes
    // an empty quoted field.
    delegate.write((int)'\"');
    if (value != null)
    {
      delegate.write(value.replace("\"", "\"\""));
    }
    else
    {
      delegate.write("");
    }
    delegate.write((int)'\"');
  }

}
