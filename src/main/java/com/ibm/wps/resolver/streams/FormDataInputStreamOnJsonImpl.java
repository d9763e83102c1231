/*
 * Turns a stream of JSON parser events into a sequence of form-data entries, one for each scalar
 * value (string, number, boolean or null), each named by the dot-joined member names leading to
 * it. getNextEntry drives nextValue, which pulls parser entries and hands each to a
 * handleStart/handleEnd method. Those handlers keep the current name in prefix (with a stack of
 * earlier lengths in positions) and stop the loop at the next scalar. The current value's reader,
 * input stream, content type and disposition are kept in fields of this object, which the single
 * EntryImpl and every read, skip and write call share. Reading is only possible after getNextEntry
 * has returned an entry and before the stream is closed.
 */
package com.ibm.wps.resolver.streams;

import com.ibm.portal.model.CountableIterableListModel;
import com.ibm.portal.resolver.data.FileTypeMap;
import com.ibm.portal.resolver.streams.FormDataInputStream;
import com.ibm.portal.streaming.json.JsonParserReader;
import com.ibm.utilities.collections.iterators.AbstractUnmodifiableIterator;
import com.ibm.utilities.collections.iterators.UnmodifiableIterator;
import com.ibm.utilities.streams.LeafReader;
import com.ibm.utilities.streams.Streamable;
import com.ibm.utilities.streams.charset.Charsets;
import com.ibm.utilities.streams.charset.ResettableCharsetInputStream;
import com.ibm.utilities.streams.data.ResettableDataInputStream;
import com.ibm.utilities.streams.util.NullInputStream;
import com.ibm.utilities.streams.util.ResettableMarkReader;
import com.ibm.utilities.streams.util.Utils;
import com.ibm.wps.resolver.impl.PocFileTypeMap;
import com.ibm.wps.resolver.servlet.Constants;
import com.ibm.wps.state.logging.CloseableLogger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.utils.Stack;
import com.ibm.wps.util.collections.Lists;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.mail.internet.ContentDisposition;
import javax.mail.internet.ContentType;
import javax.mail.internet.ParameterList;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
  * Presents the values of a JSON document as form data entries,
  * named by the dot separated path of their members.
  */
public class FormDataInputStreamOnJsonImpl extends FormDataInputStream
  implements DebugParser, Constants {

  /** The copyright statement. */
  protected static final String COPYRIGHT = "Licensed Materials - Property of Sample Systems Ltd., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Systems Ltd. 2001, 2010 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Systems Ltd.";

  /**
   * View of the current value that forwards all reading to the enclosing stream, so it changes
   * whenever getNextEntry is called again; the same instance is handed out for every entry.
   */
  private final class EntryImpl extends Entry implements Streamable, DebugParser {
    public int available() throws IOException {
      return FormDataInputStreamOnJsonImpl.this.available();
    }

    public void close() throws IOException {
      FormDataInputStreamOnJsonImpl.this.closeEntry();
    }

    public Charset getCharset() {
      return CHARSET;
    }

    @Override
    public ContentDisposition getContentDisposition() {
      // The disposition object is reused across entries; its name and filename parameters are
      // rewritten by getNextEntry and handleStartString.
      return contentDisposition;
    }

    @Override
    public String getContentType() {
      return contentType;
    }

    /**@see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)*/
    public XMLReader getDumpReader(Map aNamespaceMap) {
      return new DebugParserBase(this, aNamespaceMap) {
        /**@see com.ibm.wps.state.logging.DebugParserBase#dump(java.lang.Object)*/
        public void dump( Object aRoot ) throws SAXException, IOException {
          dumpString("name", getName());
          dumpString("contentType", getContentType());
          dumpObject("contentDisposition", getContentDisposition());
          dumpObject("jsonEntry", jsonEntry);
        }
      };
    }

    @Override
    public String getName() {
      return name;
    }

    @Override
    public CountableIterableListModel<String> getNames() {
      // Exactly two header names are listed, and getValue answers only these two.
      return HEADER_NAMES;
    }

    /**@see FormDataInputStream.Entry#getValue(java.lang.String)*/
    @Override
    public String getValue(final String aName) {
      if(bIsLogging)
        LOGGER.entering(LOG_CLASS, "getValue(aName)", new Object[] {aName});

      // Names other than the two headers give null, and Content-Disposition also gives null if the
      // disposition object is missing.
      String value = null;
      if("Content-Type".equals(aName))
        value = getContentType();
      else if("Content-Disposition".equals(aName)) {
        if(contentDisposition != null)
          value = contentDisposition.toString();
      }

      if(bIsLogging)
        LOGGER.exiting(LOG_CLASS, "getValue(aName)", value);

      return value;
    }

    @Override
    public boolean isOpen() {
      // False once the parser has run out of values or the stream was closed, since jsonEntry is
      // then null.
      return jsonEntry != null && jsonEntry.isOpen();
    }

    @Override
    public UnmodifiableIterator<Map.Entry<String, String>> iterator() {
      return new IteratorImpl(this);
    }

    /**@see java.io.InputStream#mark(int)*/
    public void mark(int readLimit) {
      FormDataInputStreamOnJsonImpl.this.mark(readLimit);
    }

    public boolean markSupported() {
      return FormDataInputStreamOnJsonImpl.this.markSupported();
    }

    public int read() throws IOException {
      return FormDataInputStreamOnJsonImpl.this.read();
    }

    public int read(byte[] aBuffer) throws IOException {
      return FormDataInputStreamOnJsonImpl.this.read(aBuffer);
    }

    public int read(byte[] aBuffer, int aOffset, int aLength) throws IOException {
      return FormDataInputStreamOnJsonImpl.this.read(aBuffer, aOffset, aLength);
    }

    public int read(final Writer dst) throws IOException {
      return FormDataInputStreamOnJsonImpl.this.read(dst);
    }

    public String readString() throws IOException {
      return FormDataInputStreamOnJsonImpl.this.readString();
    }

    public void reset() throws IOException {
      FormDataInputStreamOnJsonImpl.this.reset();
    }

    public long skip(long aByteCount) throws IOException {
      return FormDataInputStreamOnJsonImpl.this.skip(aByteCount);
    }

    /**@see java.lang.Object#toString()*/
    @Override
    public String toString() {
      return Helper.toDebugString(this);
    }

    @Override
    public void write(final OutputStream dst) throws IOException {
      FormDataInputStreamOnJsonImpl.this.write(dst);
    }
  }

  /**
   * Iterates the header names of an entry and returns itself as each Map.Entry, so the value of a
   * returned pair changes on the next call to next; read it before advancing.
   */
  private static final class IteratorImpl extends AbstractUnmodifiableIterator<Map.Entry<String, String>> implements Map.Entry<String, String> {
    private final EntryImpl entry;
    private final Iterator<String> delegate;
    private String key;

    private IteratorImpl(final EntryImpl aEntry) {
      this.entry = aEntry;
      this.delegate = entry.getNames().iterator();
    }

    @Override
    public String getKey() {
      return key;
    }

    @Override
    public String getValue() {
      // The value is looked up when asked for, not when next is called, so it reflects the entry's
      // state at that moment.
      return this.entry.getValue(this.key);
    }

    @Override
    public boolean hasNext() {
      return delegate.hasNext();
    }

    @Override
    public Map.Entry<String, String> next() {
      this.key = delegate.next();
      return this;
    }

    /**@see java.util.Map.Entry#setValue(java.lang.Object)*/
    @Override
    public String setValue(final String aValue) {
      throw new UnsupportedOperationException();
    }
  }

  private static final String LOG_CLASS = FormDataInputStreamOnJsonImpl.class.getName();
  private static final Level LOG_LEVEL = Level.FINER;
  private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

  private final JsonParserReader jsonReader;
  private final Entry formEntry = new EntryImpl();
  /**
   * Current parser entry; null before the first getNextEntry, after the document ends and after
   * close, and assertOpen treats null as end of input.
   */
  private JsonParserReader.Entry jsonEntry;
  private final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
  /**
   * Byte view of the current value, built lazily by getInputStream or set directly for a data
   * string; handleEnd and resetEntry clear it.
   */
  private InputStream inputStream;
  private boolean bIsOpen;

  private static final Charset CHARSET = Charsets.UTF8;
  /**
   * Holds the prefix length saved by each object or member start, so the matching end can cut the
   * name back to what it was.
   */
  private final Stack<Integer> positions = new Stack<Integer>();
  /**
   * Dotted name of the value being read, grown by member names and separators and shrunk by
   * popPrefix.
   */
  private final CharWriter prefix = new CharWriter();
  private final CharWriter buffer = new CharWriter();

  private static final char NAME_SEPARATOR = '.';

  private String contentType;
  private final ContentDisposition contentDisposition = new ContentDisposition();

  /**
   * Character source of the current value; stays null for null values, which then read as empty.
   */
  private Reader reader;
  private ResettableCharsetInputStream<Reader> charsetInputStream;
  private ResettableDataInputStream<Reader> dataUriInputStream;

  private String name;

  /**
   * Booleans, numbers and nulls carry no content type, so getContentType and the Content-Type
   * header give null for them.
   */
  private static final String CONTENT_TYPE_BOOLEAN = null;
  private static final String CONTENT_TYPE_NUMBER = null;
  private static final String CONTENT_TYPE_NULL = null;
  private static final String CONTENT_TYPE_STRING = "text/plain";

  private static final CountableIterableListModel<String> HEADER_NAMES = Lists.listModel(new String[] {"Content-Type", "Content-Disposition"});

  private final FileTypeMap fileTypeMap = PocFileTypeMap.SINGLETON;

  /**
   * Number of characters the string reader can rewind if the data stream probe decides the string
   * is plain text.
   */
  private static final int MARK_BUFFER_SIZE = 128;
  private static final String CONTENT_TYPE_BINARY = "application/octet-stream";

  private ResettableMarkReader<Reader> markReader;

  /**
   * Allocated on the first write and reused by later ones.
   */
  private byte[] copyBuffer;

  /**
    * Constructs an instance that reads the values of the
    * given JSON parser as form data entries.
    */
  public FormDataInputStreamOnJsonImpl(JsonParserReader aJsonReader) {
    if(bIsLogging)
      LOGGER.entering(LOG_CLASS, "FormDataInputStreamOnJsonImpl(aParser)", new Object[] {aJsonReader});

    jsonReader = aJsonReader;
    // The open state is taken from the parser once; close later turns it off, and isOpen also
    // rechecks the parser.
    bIsOpen = jsonReader.isOpen();

    // Gives the disposition an empty parameter list so that setParameter and handleEnd's remove
    // have a list to work on from the start.
    contentDisposition.setParameterList(new ParameterList());

    if(bIsLogging)
      LOGGER.exiting(LOG_CLASS, "FormDataInputStreamOnJsonImpl(aParser)");
  }

  /**
   * A closed stream raises StreamClosedException first; an open stream with no current value
   * raises EOFException.
   */
  private final void assertOpen() throws IOException {
    if(!bIsOpen)
      throw new StreamClosedException(this);
    else if(jsonEntry == null)
      throw new EOFException();
  }

  /**@see java.io.InputStream#close()*/
  public void close() throws IOException {
    if(bIsLogging) {
      LOGGER.entering(LOG_CLASS, "close()");
      CloseableLogger.logClose();
    }

    // Only the first close does any work; later calls find bIsOpen false and return.
    if(bIsOpen) {
      jsonReader.close();
      bIsOpen = false;
      jsonEntry = null;
      resetEntry();
    }
    if(bIsLogging)
      LOGGER.exiting(LOG_CLASS, "close()");
  }

  /**
    * Closes the current entry.
    *
    * @throws IOException if there was an i/o problem.
    */
  public void closeEntry() throws IOException {
    if(bIsLogging)
      LOGGER.entering(LOG_CLASS, "closeEntry()");
    resetEntry();
    if(bIsLogging)
      LOGGER.exiting(LOG_CLASS, "closeEntry()");
  }

  /**
   * Reuses one mark-capable reader, rebinding it to each new string value instead of creating a
   * new wrapper per value.
   */
  private final Reader createReader(final Reader aDelegate) throws IOException {
    if(bIsLogging)
      LOGGER.entering(LOG_CLASS, "createReader(aDelegate)", new Object[] {aDelegate});

    if(markReader == null)
      markReader = new ResettableMarkReader<Reader>(new LeafReader());

    markReader.reset(aDelegate);
    return markReader;
  }

  /**
   * Encodes the value's characters as UTF-8 bytes; the instance is created once and rebound to
   * each value.
   */
  private final InputStream getCharsetInputStream(final Reader aDelegate) throws IOException {
    assert aDelegate != null;

    if(charsetInputStream == null)
      charsetInputStream = new ResettableCharsetInputStream<Reader>(new LeafReader(), CHARSET);
    charsetInputStream.reset(aDelegate);

    return charsetInputStream;
  }

  /**
   * Like the other helpers, one instance is rebound to each string value; whether it opens tells
   * handleStartString if the string holds encoded data.
   */
  private final ResettableDataInputStream<Reader> getDataInputStream(final Reader aDelegate) throws IOException {
    assert aDelegate != null;

    if(dataUriInputStream == null)
      dataUriInputStream = new ResettableDataInputStream<Reader>(new LeafReader());
    dataUriInputStream.reset(aDelegate);

    return dataUriInputStream;
  }

  /**@see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)*/
  public XMLReader getDumpReader(Map aNamespaceMap) {
    return new DebugParserBase(this, aNamespaceMap) {
      /**@see com.ibm.wps.state.logging.DebugParserBase#dump(java.lang.Object)*/
      public void dump( Object aRoot ) throws SAXException, IOException {
        dumpObject("delegate", jsonReader);
      }
    };
  }

  /**
   * Built once per value: after assertOpen, a null value gives an empty stream, anything else the
   * UTF-8 view of its reader. A data string already set inputStream, so that stream is returned
   * unchanged.
   */
  private final InputStream getInputStream() throws IOException {
    if(inputStream == null) {
      assertOpen();
      if(reader == null)
        inputStream = NullInputStream.SINGLETON;
      else
        inputStream = getCharsetInputStream(reader);
    }

    return inputStream;
  }

  /**
    * Closes the current form data entry and
    * moves on to the next value of the JSON document.
    *
    * @return the entry for reading the contents of the
    *   form field or <code>null</code> if there are no more entries
    *
    * @exception IOException if an I/O error has occurred
    */
  public Entry getNextEntry() throws IOException {
    if(bIsLogging)
      LOGGER.entering(LOG_CLASS, "getNextEntry()");

    // The previous value's streams are closed first, so any data left unread from it is dropped.
    resetEntry();
    nextValue();

    Entry entry = null;
    if(jsonEntry != null) {
      // For example, in {"a":{"b":1}} the number 1 gets the name "a.b", and a top-level scalar
      // gets the empty name.
      name = prefix.toString();
      contentDisposition.setDisposition("form-data");
      contentDisposition.setParameter("name", name);
      entry = formEntry;
    }
    else
      name = null;

    if(bIsLogging)
      LOGGER.exiting(LOG_CLASS, "getNextEntry()");
    return entry;
  }

  /**
   * Returns true so nextValue keeps reading; the filename is dropped here so it does not carry
   * over to a later value.
   */
  private final boolean handleEnd() {
    inputStream = null;
    reader = null;
    contentType = null;
    contentDisposition.getParameterList().remove("filename");
    return true;
  }

  private final boolean handleEndArray() throws IOException {
    return handleEnd();
  }

  private final boolean handleEndBoolean() throws IOException {
    return handleEnd();
  }

  /**
   * Returns false with jsonEntry null, which makes getNextEntry return null.
   */
  private final boolean handleEndDocument() throws IOException {
    jsonEntry = null;
    return false;
  }

  private final boolean handleEndMember() throws IOException {
    popPrefix();
    return handleEnd();
  }

  private final boolean handleEndNull() throws IOException {
    return handleEnd();
  }

  private final boolean handleEndNumber() throws IOException {
    return handleEnd();
  }

  private final boolean handleEndObject() throws IOException {
    popPrefix();
    return handleEnd();
  }

  private final boolean handleEndString() throws IOException {
    return handleEnd();
  }

  /**
   * Arrays add nothing to the name, so in {"t":[1,2]} both numbers become entries named "t".
   */
  private final boolean handleStartArray() throws IOException {
    return true;
  }

  private final boolean handleStartBoolean() throws IOException {
    contentType = CONTENT_TYPE_BOOLEAN;
    reader = jsonEntry;
    return false;
  }

  /**
   * Starts each document with an empty name and an empty stack.
   */
  private final boolean handleStartDocument() throws IOException {
    prefix.reset();
    positions.clear();
    return true;
  }

  /**
   * Saves the length first, then appends the member name, so handleEndMember can cut the name back
   * to its previous length.
   */
  private final boolean handleStartMember() throws IOException {
    pushPrefix();
    jsonEntry.write(prefix);
    return true;
  }

  /**
   * No reader is set, so a null value reads as an empty stream and readString returns null.
   */
  private final boolean handleStartNull() throws IOException {
    contentType = CONTENT_TYPE_NULL;
    return false;
  }

  private final boolean handleStartNumber() throws IOException {
    contentType = CONTENT_TYPE_NUMBER;
    reader = jsonEntry;
    return false;
  }

  /**
   * The dot is added only after an existing name, so {"a":{"b":1}} gives "a.b" and a top-level
   * object adds no leading dot. The length is saved before the dot, so handleEndObject removes it
   * too.
   */
  private final boolean handleStartObject() throws IOException {
    pushPrefix();
    if(!prefix.isEmpty())
      prefix.append(NAME_SEPARATOR);
    return true;
  }

  private final boolean handleStartString() throws IOException {
    reader = createReader(jsonEntry);
    // Marks the start so the characters consumed while probing for data can be given back; this
    // only works if the probe reads no more than MARK_BUFFER_SIZE characters.
    reader.mark(MARK_BUFFER_SIZE);

    final ResettableDataInputStream<Reader> dataInputStream = getDataInputStream(reader);
    // An open data stream means the string encodes binary content; its bytes become the entry's
    // input stream and its content type becomes the entry's.
    if(dataInputStream.isOpen()) {
      inputStream = dataInputStream;
      final ContentType actualContentType = dataInputStream.getContentType();
      assert actualContentType != null;
      final ParameterList parameterList =  actualContentType.getParameterList();
      if(parameterList != null) {
        String filename = parameterList.get("filename");
        // The filename moves from the content type parameters into the disposition, so it shows as
        // a filename parameter of Content-Disposition only.
        if(filename != null) {
          parameterList.remove("filename");
          contentDisposition.setParameter("filename", filename);
          // Only the generic binary type is refined; for a file named x.png, if the map gives
          // image/png, the primary type becomes image and the subtype png.
          if(actualContentType.match(CONTENT_TYPE_BINARY)) {
            // refine the generic binary type from the file name
            final String mimeType = fileTypeMap.getContentType(filename);
            final int separatorIndex = mimeType.indexOf('/');
            // A mapped type with no slash, or a slash in first position, leaves the content type
            // unchanged.
            if(separatorIndex > 0) {
              actualContentType.setPrimaryType(mimeType.substring(0, separatorIndex));
              actualContentType.setSubType(mimeType.substring(separatorIndex + 1));
            }
          }
        }
      }
      contentType = actualContentType.toString();
    }
    else {
      // Not data: rewinds to the mark so the whole string is read as plain text.
      reader.reset();
      contentType = CONTENT_TYPE_STRING;
    }
    return false;
  }

  public boolean isOpen() {
    // Both this stream and the parser must still be open.
    return bIsOpen && jsonReader.isOpen();
  }

  /**
    * @see java.io.InputStream#markSupported()
    */
  public boolean markSupported() {
    return false;
  }

  /**
   * Loops until a handler returns false, which start handlers for scalars and END_DOCUMENT do, or
   * until the parser has no more entries. Structural events and every end event only update state
   * and keep the loop going.
   */
  private final void nextValue() throws IOException {
    if(bIsLogging)
      LOGGER.entering(LOG_CLASS, "nextValue()");

    boolean continueReading = true;
    while(continueReading) {
      jsonEntry = jsonReader.getNextEntry();
      if(jsonEntry == null)
        continueReading = false;
      else {
        switch(jsonEntry.getType()) {
          case START_DOCUMENT:
            continueReading = handleStartDocument();
            break;

          case END_DOCUMENT:
            continueReading = handleEndDocument();
            break;

          case START_OBJECT:
            continueReading = handleStartObject();
            break;

          case END_OBJECT:
            continueReading = handleEndObject();
            break;

          case START_BOOLEAN:
            continueReading = handleStartBoolean();
            break;

          case END_BOOLEAN:
            continueReading = handleEndBoolean();
            break;

          case START_NUMBER:
            continueReading = handleStartNumber();
            break;

          case END_NUMBER:
            continueReading = handleEndNumber();
            break;

          case START_NULL:
            continueReading = handleStartNull();
            break;

          case END_NULL:
            continueReading = handleEndNull();
            break;

          case START_STRING:
            continueReading = handleStartString();
            break;

          case END_STRING:
            continueReading = handleEndString();
            break;

          case START_MEMBER:
            continueReading = handleStartMember();
            break;

          case END_MEMBER:
            continueReading = handleEndMember();
            break;

          case START_ARRAY:
            continueReading = handleStartArray();
            break;

          case END_ARRAY:
            continueReading = handleEndArray();
            break;
        }
      }
    }
    if(bIsLogging)
      LOGGER.exiting(LOG_CLASS, "nextValue()");
  }

  private final void popPrefix() {
    // Restores the name to the length saved by the matching pushPrefix; start and end events must
    // stay balanced for the stack to match.
    prefix.seek(positions.pop());
  }

  private final void pushPrefix() {
    // Saves the current name length before a start handler extends it.
    positions.push(prefix.getSize());
  }

  /**
    * Reads the next byte of data of the current entry.
    *
    * @return - the next byte of data, or <code>-1</code> if the end of the stream is reached.
    *
    * @exception IOException - if an i/o problem occurs
    */
  public int read() throws IOException {
    if(bIsLogging)
      LOGGER.entering(LOG_CLASS, "read()");
    final int result = getInputStream().read();
    if(bIsLogging)
      LOGGER.exiting(LOG_CLASS, "read()", result);
    return result;
  }

  /**
    * Reads up to <code>aBuffer.length</code> bytes of data from this input stream into an array of bytes.
    *
    * @param aBuffer - byte[] to read data into.
    * @return number of bytes read, or -1 at the end of file.
    *
    * @throws IOException - if an i/o problem occurs
    */
  public int read(byte[] aBuffer) throws IOException {
    assert aBuffer != null;
    return read(aBuffer, 0, aBuffer.length);
  }

  /**
    * Reads up to <code>aLength</code> bytes of data from this input stream into an array of bytes.
    *
    * @param aBuffer - byte[] to read data into.
    * @param aOffset - the start offset in <code>aBuffer</code>.
    * @param aLength - the maximum number of bytes to read.
    * @return number of bytes read, or -1 at the end of file.
    * @exception IOException if an i/o error occurs.
    *
    */
  public int read(byte[] aBuffer, int aOffset, int aLength) throws IOException {
    assert aBuffer != null;
    if(bIsLogging)
      LOGGER.entering(LOG_CLASS, "read(b, off, len)", new Object[] {aOffset, aLength});
    final int result = getInputStream().read(aBuffer, aOffset, aLength);
    if(bIsLogging)
      LOGGER.exiting(LOG_CLASS, "read(b, off, len)", result);
    return result;
  }

  /**
    * Copies the characters of the current value to the given writer.
    */
  public int read(final Writer dst) throws IOException {
    if(bIsLogging)
      LOGGER.entering(LOG_CLASS, "read(dst)", new Object[] {dst});

    int result;
    // Unlike getInputStream, this reads the characters of the value directly and does not take the
    // data stream of an encoded string.
    assertOpen();
    if(reader != null) {
      // The count of copied characters is narrowed to int.
      result = (int)buffer.copyTo(dst, reader);
    }
    else
      result = 0;

    if(bIsLogging)
      LOGGER.exiting(LOG_CLASS, "read(dst)", result);
    return result;
  }

  public String readString() throws IOException {
    if(bIsLogging)
      LOGGER.entering(LOG_CLASS, "readString()");

    String result;
    assertOpen();
    if(reader != null) {
      // Clears text left from an earlier value before reading the rest of this value's characters.
      buffer.reset();
      buffer.read(reader);
      result = buffer.toString();
    }
    else
      result = null;

    if(bIsLogging)
      LOGGER.exiting(LOG_CLASS, "readString()", result);
    return result;
  }

  /**
   * Closes and forgets the current value's streams; the reusable wrappers stay allocated and are
   * rebound to the next value.
   */
  private final void resetEntry() throws IOException {
    if(inputStream != null) {
      inputStream.close();
      inputStream = null;
    }
    if(reader != null) {
      reader.close();
      reader = null;
    }
  }

  /**
    * Skips over and discards <code>n</code> bytes of data from this input stream. The <code>skip</code> method may,
    * for a variety of reasons,  end up skipping over some smaller number of bytes, possibly <code>0</code>. This may
    * result from any of a number of conditions; reaching end of file before <code>n</code> bytes have been skipped is
    * only one possibility. The actual number of bytes skipped is returned.
    *
    * @param n the number of bytes to be skipped.
    *
    * @return the actual number of bytes skipped.
    *
    * @exception IOException - if an i/o problem occurs
    */
  public long skip(long n) throws IOException {
    if(bIsLogging)
      LOGGER.entering(LOG_CLASS, "skip(n)", new Object[] {n});
    final long result = getInputStream().skip(n);
    if(bIsLogging)
      LOGGER.exiting(LOG_CLASS, "skip(n)", result);
    return result;
  }

  /**@see java.lang.Object#toString()*/
  public String toString() {
    return Helper.toDebugString(this);
  }

  private final void write(final OutputStream dst) throws IOException {
    assert dst != null;
    if(copyBuffer == null)
      copyBuffer = new byte[512];
    // Copies the current value's bytes through this stream's read methods, so the data stream of
    // an encoded string is copied, not its text.
    Utils.copyTo(dst, this, copyBuffer);
  }
}
