package com.ibm.wps.resolver.webdav.tree.sync;

import com.ibm.portal.Disposable;
import com.ibm.portal.ModelException;
import com.ibm.portal.resolver.data.ByteDataSource;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.streams.ArchiveInputStream;
import com.ibm.portal.resolver.webdav.tree.WebdavTreeModel;
import com.ibm.wps.resolver.data.DataConverter;
import com.ibm.wps.resolver.data.DataConverterImpl;
import com.ibm.wps.resolver.streams.StreamClosedException;
import com.ibm.wps.state.logging.CloseableLogger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.streams.NullInputStream;
import com.ibm.wps.state.utils.ByteStream;
import com.ibm.wps.state.utils.Disposer;
import com.ibm.wps.state.utils.Stack;
import com.ibm.wps.stl.SAXTraversalIterator;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Archive input stream over the items of a WebDAV tree model.
 * 
 */
public class WebdavArchiveInputStream<T> extends ArchiveInputStream implements DebugParser {

  /**
   * An entry in a WebdavArchiveInputStream.
   * 
   */
  private final class ArchiveEntry extends ArchiveInputStream.Entry {

    //$JL-EXC$
    private final void assertOpen() throws IOException {
      // Checks only the entry flag, not whether the outer stream is open. The one entry object is
      // reused for every item, so a kept reference is only valid until the next getNextEntry or
      // closeEntry.
      if ( !WebdavArchiveInputStream.this.isEntryOpen() ) {
        throw new StreamClosedException(this);
      }
    }

    public final int available() throws IOException {
      assertOpen();
      return WebdavArchiveInputStream.this.available();
    }

    public final void close() throws IOException {
      // Closes only the current entry. The archive stream stays open for further getNextEntry
      // calls.
      assertOpen();
      WebdavArchiveInputStream.this.closeEntry();
    }

    public final Date getLastModified() {
      return dataSource != null ? dataSource.getLastModified() : null;
    }

    public final String getPath() {
      // The top of the stack is the path pushed by startElement for the item that produced this
      // entry.
      assert !paths.isEmpty();
      return paths.peek();
    }

    public final boolean isDirectory() {
      return bIsDirectory;
    }

    public final boolean isOpen() {
      return isEntryOpen();
    }

    /**
     * No open check. This does nothing until the first read has created the stream.
     */
    public final void mark(int aReadLimit) {
      WebdavArchiveInputStream.this.mark(aReadLimit);
    }

    public final boolean markSupported() {
      return WebdavArchiveInputStream.this.markSupported();
    }

    public final int read() throws IOException {
      assertOpen();
      return WebdavArchiveInputStream.this.read();
    }

    public final int read(byte[] aBuf) throws IOException {
      assertOpen();
      return WebdavArchiveInputStream.this.read(aBuf);
    }

    public final int read(byte[] aBuf, int aOffset, int aByteCount) throws IOException {
      assertOpen();
      return WebdavArchiveInputStream.this.read(aBuf, aOffset, aByteCount);
    }

    public final void reset() throws IOException {
      assertOpen();
      WebdavArchiveInputStream.this.reset();
    }

    public final long skip(long aByteCount) throws IOException {
      assertOpen();
      return WebdavArchiveInputStream.this.skip(aByteCount);
    }
  }

  /**
   * The encapsulating class name.
   */
  private static final String LOG_CLASS = WebdavArchiveInputStream.class.getName();

  /**
   * The logging level used by this class.
   */
  private static final Level LOG_LEVEL = Level.FINER;

  /**
   * The logger for this class.
   */
  private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

  /** An empty input stream. */
  private static final InputStream NULL_STREAM = NullInputStream.SINGLETON;

  /**
   * The root path.
   */
  private static final String ROOT_PATH = "";

  /**
   * <code>true</code> if the current entry is a directory.
   */
  private boolean bIsDirectory;

  /**
   * <code>true</code> if logging within this class.
   */
  private final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

  /**
   * <code>true</code> if an entry is open.
   */
  private boolean bOpenEntry;

  /**
   * Buffer for building entry paths.
   */
  private final StringBuilder buffer = new StringBuilder();

  /**
   * Buffer for data source reads.
   */
  private final ByteStream byteBuffer = new ByteStream();

  private final DataConverter dataConverter = DataConverterImpl.SINGLETON;

  /**
   * The data source.
   */
  private DataSource dataSource;

  /**
   * The underlying iterator.
   */
  private Iterator<SAXTraversalIterator.Event<T>> delegate;

  /**
   * The disposable reference for the data source.
   */
  private Disposable disposable;

  /**
   * The current archive entry.
   */
  private final ArchiveInputStream.Entry entry;

  /**
   * Current event.
   */
  private SAXTraversalIterator.Event<T> event;

  /**
   * The current input stream.
   */
  private InputStream is;

  /**
   * The hierarchical namespace path stack.
   */
  private final Stack<String> paths = new Stack();

  /**
   * The WebDAV tree model.
   */
  private final WebdavTreeModel<T> webdavModel;

  /**
   * Creates a new <code>WebdavArchiveInputStream</code>.
   * 
   * @param aRoot The root item. Cannot be <code>null</code>.
   * @param aWebdavModel The family of tree models to traverse. Cannot be <code>null</code>.
   */
  public WebdavArchiveInputStream(T aRoot, WebdavTreeModel<T> aWebdavModel) {
    super();

    assert aRoot != null : "aRoot"; //$NON-NLS-1$
    assert aWebdavModel != null : "aWebdavModel"; //$NON-NLS-1$

    if (bIsLogging)
      LOGGER.entering(LOG_CLASS, "WebdavArchiveInputStream(aRoot, aWebdavModel)", new Object[] { //$NON-NLS-1$
          aRoot, aWebdavModel});

    webdavModel = aWebdavModel;
    // The traversal yields start/end document and start/end element events. getNextEntry turns
    // each start element into one entry.
    delegate = new SAXTraversalIterator(aRoot, aWebdavModel.getTreeModel());
    // A single entry instance serves every item. Its state comes from this stream's current
    // fields.
    entry = new ArchiveEntry();

    if (bIsLogging)
      LOGGER.exiting(LOG_CLASS, "WebdavArchiveInputStream(aRoot, aWebdavModel)"); //$NON-NLS-1$
  }

  /**
   * Convenience constructor.
   * 
   * @param aURI Reference to a <code>WebdavResource</code>. Cannot be <code>null</code>.
   * @param aWebdavModel The WebDAV tree model. Cannot be <code>null</code>.
   * @throws ModelException If the specified URI is not found.
   */
  @SuppressWarnings("unchecked")
  public WebdavArchiveInputStream(URI aURI, WebdavTreeModel<T> aWebdavModel)
      throws ModelException, IOException {
    // The cast is unchecked. A wrong item type surfaces later, in the model calls.
    this(aWebdavModel.getItem(aURI), aWebdavModel);
  }

  /**
   * Convenience constructor. The root of the tree model is used as the initial item.
   * 
   * @param aWebdavModel The WebDAV model. Cannot be <code>null</code>.
   * @throws ModelException On model error.
   */
  @SuppressWarnings("unchecked")
  public WebdavArchiveInputStream(WebdavTreeModel<T> aWebdavModel) throws ModelException {
    this(aWebdavModel.getTreeModel().getRoot(), aWebdavModel);
  }

  //$JL-EXC$
  private final void assertOpen() throws IOException {
    // A null delegate marks the whole stream as closed. Only internalClose sets it.
    if (delegate == null) {
      throw new StreamClosedException(this);
    }
  }

  /** See <code>InputStream.available()</code>. */
  public int available() throws IOException {
    assertOpen();
    // This may load the whole entry content into memory, as internalGetInputStream does.
    return internalGetInputStream().available();
  }

  /** See <code>InputStream.close()</code>. */
  public void close() throws IOException {
    if (bIsLogging) {
      LOGGER.entering(LOG_CLASS, "close()"); //$NON-NLS-1$
      CloseableLogger.logClose();
    }

    // Unlike the other public methods this skips assertOpen, so calling close on an already closed
    // stream does not throw.
    internalClose();

    // The data source of the current entry must have been released by internalCloseEntry.
    assert disposable == null;

    if (bIsLogging)
      LOGGER.exiting(LOG_CLASS, "close()"); //$NON-NLS-1$
  }

  /**
   * Closes the current entry. It is an error to use any entry methods after calling this method.
   * 
   * @throws IOException On I/O error.
   */
  public void closeEntry() throws IOException {
    if (bIsLogging) {
      LOGGER.entering(LOG_CLASS, "closeEntry()"); //$NON-NLS-1$
    }

    assertOpen();
    // Needs an open stream but not an open entry. Closing with no entry open only clears the
    // already empty state.
    internalCloseEntry();

    if (bIsLogging)
      LOGGER.exiting(LOG_CLASS, "closeEntry()"); //$NON-NLS-1$
  }

  /**
   * Helper method to process the end document event.
   */
  private void endDocument() {
    if (bIsLogging) {
      LOGGER.entering(LOG_CLASS, "endDocument()"); //$NON-NLS-1$
    }

    // Clear for reuse later.
    paths.clear();

    if (bIsLogging)
      LOGGER.exiting(LOG_CLASS, "endDocument()"); //$NON-NLS-1$
  }

  /**
   * Helper method to process an end element event.
   * 
   * @param aItem Item. Cannot be <code>null</code>.
   */
  private void endElement(T aItem) {
    assert aItem != null : "aItem"; //$NON-NLS-1$
    assert !paths.isEmpty();
    // Balances the push in startElement, so the top of the stack returns to the parent's path.
    paths.pop();
  }

  /** Closes the current entry without checking whether the stream is open. */
  public void finish() throws IOException {
    if (bIsLogging) {
      LOGGER.entering(LOG_CLASS, "finish()"); //$NON-NLS-1$
    }

    // Unlike closeEntry, this never throws on a closed stream.
    internalCloseEntry();

    if (bIsLogging)
      LOGGER.exiting(LOG_CLASS, "finish()"); //$NON-NLS-1$
  }

  public XMLReader getDumpReader(Map aProperties) {
    return new DebugParserBase(this, aProperties) {

      public void dump(Object anObject) throws SAXException, IOException {
        dumpObject("dataSource", dataSource); //$NON-NLS-1$
      }
    };
  }

  /**
   * See <code>ArchiveInputStream.getNextEntry()</code>.
   */
  public ArchiveInputStream.Entry getNextEntry() throws IOException {
    if (bIsLogging) {
      LOGGER.entering(LOG_CLASS, "getNextEntry()"); //$NON-NLS-1$
    }

    assertOpen();

    // Ignore any previous entry.
    internalCloseEntry();

    Entry entry = null;
    // Document and end-element events only update the path stack. The loop stops at the first
    // start element, or returns null once the traversal is exhausted.
    while ( (entry == null) && delegate.hasNext() ) {
      event = delegate.next();
      switch (event.getType()) {
        case START_DOCUMENT:
          startDocument();
          break;
        case END_DOCUMENT:
          endDocument();
          break;
        case START_ELEMENT:
          entry = startElement(event.getNode());
          break;
        case END_ELEMENT:
          endElement(event.getNode());
          break;
        // An undefined event type cannot be mapped to an entry, so the traversal is aborted.
        case UNDEFINED:
          throw new IllegalStateException();
      }
    }

    // When the stream is exhausted the flag stays false, so entry methods called afterwards throw
    // StreamClosedException.
    bOpenEntry = entry != null;
    if (bIsLogging)
      LOGGER.exiting(LOG_CLASS, "getNextEntry()", entry); //$NON-NLS-1$

    return entry;
  }

  /**
   * See close().
   */
  private void internalClose() throws IOException {
    internalCloseEntry();
    delegate = null;
  }

  /**
   * See closeEntry().
   */
  private void internalCloseEntry() {
    // Releases whatever the entry holds, either the original data source or its byte conversion.
    disposable = Disposer.dispose(disposable);
    dataSource = null;
    is = null;
    // After this, entry methods throw until getNextEntry opens another entry.
    bOpenEntry = false;
  }

  /**
   * Helper method to get the current input stream, creating it if necessary.
   * 
   * @return Input stream. Never <code>null</code>.
   * @throws IOException On I/O error.
   */
  private InputStream internalGetInputStream() throws IOException {
    if (bIsLogging) {
      LOGGER.entering(LOG_CLASS, "internalGetInputStream()"); //$NON-NLS-1$
    }

    // The content is materialized lazily, only on the first read, available, skip or reset of an
    // entry. An entry that is never read is never converted.
    if (is == null) {
      if (dataSource != null) {
        // Need to switch from a stream based data source to a byte based data source.
        final ByteDataSource source = dataConverter.convert(dataSource);
        // A data source that cannot be converted to bytes reads as an empty stream, just like an
        // entry without a data source.
        if (source != null) {
          // From here the converted source is the reference released when the entry closes.
          disposable = source;
          // The byte buffer is shared by all entries. Resetting it drops the previous entry's
          // bytes before this entry's full content is written.
          byteBuffer.reset();
          source.write(byteBuffer);
          byteBuffer.close();
          is = byteBuffer.newInputStream();
        } else {
          is = NULL_STREAM;
        }
      } else {
        is = NULL_STREAM;
      }
    }

    assert is != null;
    if (bIsLogging)
      LOGGER.exiting(LOG_CLASS, "internalGetInputStream()"); //$NON-NLS-1$

    return is;
  }

  /**
   * @return <code>true</code> if an entry is open.
   */
  private final boolean isEntryOpen() {
    return bOpenEntry;
  }

  /**
   * See <code>ArchiveInputStream.isOpen()</code>.
   * 
   * @return <code>true</code> if this stream is open.
   */
  public boolean isOpen() {
    return delegate != null;
  }

  /** See <code>InputStream.mark()</code>. */
  public void mark(int aReadLimit) {
    // Before the first read there is no stream, so the mark is not recorded.
    if (is != null) {
      is.mark(aReadLimit);
    }
  }

  /** See <code>InputStream.markSupported()</code>. */
  public boolean markSupported() {
    // Reports false until the stream has been created by a read.
    return (is != null) ? is.markSupported() : false;
  }

  /** See <code>InputStream.read()</code>. */
  public int read() throws IOException {
    assertOpen();
    return internalGetInputStream().read();
  }

  /** See <code>InputStream.read(byte[])</code>. */
  public int read(byte[] aBuf) throws IOException {
    assertOpen();
    return internalGetInputStream().read(aBuf);
  }

  /** See <code>InputStream.read(byte[], int, int)</code>. */
  public int read(byte[] aBuf, int aOffset, int aByteCount) throws IOException {
    assertOpen();
    return internalGetInputStream().read(aBuf, aOffset, aByteCount);
  }

  /** See <code>InputStream.reset()</code>. */
  public void reset() throws IOException {
    assertOpen();
    internalGetInputStream().reset();
  }

  /** See <code>InputStream.skip(long)</code>. */
  public long skip(long aByteCount) throws IOException {
    assertOpen();
    return internalGetInputStream().skip(aByteCount);
  }

  /**
   * Helper method to process the start document event.
   */
  private void startDocument() {
    if (bIsLogging) {
      LOGGER.entering(LOG_CLASS, "startDocument()"); //$NON-NLS-1$
    }

    // Clear for reuse later.
    paths.clear();
    // The empty root prefix gives top-level items bare names. For example, collection "docs"
    // becomes "docs/" and its child "a.txt" becomes "docs/a.txt".
    paths.push(ROOT_PATH);

    if (bIsLogging)
      LOGGER.exiting(LOG_CLASS, "startDocument()"); //$NON-NLS-1$
  }

  /**
   * Helper method to process a start element event.
   * 
   * @param aItem Item. Cannot be <code>null</code>.
   * @return Entry. Never <code>null</code>.
   * @throws IOException On I/O error.
   */
  private ArchiveInputStream.Entry startElement(T aItem) throws IOException {
    assert aItem != null : "aItem"; //$NON-NLS-1$
    assert !paths.isEmpty();
    // getNextEntry always runs internalCloseEntry before dispatching, so the previous entry's
    // source is gone by now.
    assert dataSource == null;
    assert webdavModel != null;

    if (bIsLogging) {
      LOGGER.entering(LOG_CLASS, "startElement(item)", new Object[] {aItem}); //$NON-NLS-1$
    }

    // Build the hierarchical path for this item.
    buffer.setLength(0);
    buffer.append(paths.peek()).append(webdavModel.getName(aItem));

    bIsDirectory = webdavModel.isCollection(aItem);
    if (bIsDirectory) {
      // The trailing slash marks collections. It also makes each child path extend its parent's
      // path directly.
      buffer.append('/');
    }

    // Pushed even for leaves, so that the matching end element event pops exactly one level.
    paths.push(buffer.toString());

    // The source is created eagerly for every item, but its bytes are read only on first access.
    dataSource = webdavModel.createDataSource(aItem);
    disposable = dataSource;

    if (bIsLogging)
      LOGGER.exiting(LOG_CLASS, "startElement(item)"); //$NON-NLS-1$

    return entry;
  }

  /** See <code>Object.toString()</code>. */
  public String toString() {
    return super.toString();
  }
}
