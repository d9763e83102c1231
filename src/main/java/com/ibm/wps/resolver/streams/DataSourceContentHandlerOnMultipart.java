/*
 * Turns the data source events of a tee handler into calls on a MultipartContentHandler, one
 * multipart entry per data source. reset supplies the delegate and the login flag, and
 * startDocument then opens the delegate's document. startMetaData clears the shared entry,
 * metaData adds Content-ID and URI headers, headers from the nested headers handler also land in
 * entry, and endMetaData hands the filled entry to delegate.startEntry. Body bytes from the nested
 * body handler reach delegate.write through the StreamProxy; endDataSource closes the entry and
 * endDocument closes the document.
 */
package com.ibm.wps.resolver.streams;

import com.ibm.portal.Disposable;
import com.ibm.portal.Localized;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.streams.MultipartContentHandler;
import com.ibm.wps.resolver.servlet.Constants;
import com.ibm.wps.resolver.servlet.exceptions.URISyntaxIOException;
import com.ibm.wps.resolver.streams.helper.DefaultMultipartEntry;
import com.ibm.wps.resolver.utils.HeaderParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletResponse;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class DataSourceContentHandlerOnMultipart extends TeeDataSourceContentHandler implements Disposable, Constants {
  /**
   * Combines both nested handlers' dependency sets, since one object is passed to both.
   */
  public static interface Dependencies extends AbstractHeadersDataSourceContentHandler.Dependencies, AbstractByteDataSourceContentHandler.Dependencies {
    // empty
  }

  private static final class BodyContentHandler extends AbstractByteDataSourceContentHandler {
    private DataSourceContentHandlerOnMultipart parent;

    private BodyContentHandler(final AbstractByteDataSourceContentHandler.Dependencies aDependencies) {
      super(aDependencies);
    }

    @Override
    public XMLReader getDumpReader(final Map aImports) {
      return new DebugParserBase(this, aImports, super.getDumpReader(aImports)) {
        @Override
        public void dump(final Object aKey) throws SAXException, IOException {
          dumpObject("parent", BodyContentHandler.this.parent);
        }
      };
    }

    /**
     * Always the parent's StreamProxy, which forwards to whichever delegate the latest reset
     * installed.
     */
    @Override
    protected OutputStream getOutputStream() throws IOException {
      assert this.parent.outputStream != null;
      return this.parent.outputStream;
    }

    /**
     * Set by the outer constructor right after super returns; until then parent is null.
     */
    private void setParent(final DataSourceContentHandlerOnMultipart aParent) {
      this.parent = aParent;
    }
  } // BodyContentHandler

  /**
   * Forwards every header and every query back to the parent. Headers therefore collect in the
   * parent's entry, and status, locale, digest and login state come from the parent's overrides.
   */
  private static final class HeadersContentHandler extends AbstractHeadersDataSourceContentHandler {
    private DataSourceContentHandlerOnMultipart parent;

    private HeadersContentHandler(final AbstractHeadersDataSourceContentHandler.Dependencies aDependencies) {
      super(aDependencies);
    }

    @Override
    protected void addHeader(final String aName, final String aValue) throws IOException {
      assert aName != null;
      assert aValue != null;
      assert this.parent != null;

      this.parent.addHeader(aName, aValue);
    }

    @Override
    protected String getDigest() {
      assert this.parent != null;
      return this.parent.getDigest();
    }

    @Override
    public XMLReader getDumpReader(final Map aImports) {
      return new DebugParserBase(this, aImports, super.getDumpReader(aImports)) {
        @Override
        public void dump(final Object aKey) throws SAXException, IOException {
          dumpObject("parent", HeadersContentHandler.this.parent);
        }
      };
    }

    @Override
    protected Locale getPreferredLocale(final Localized aTarget) {
      assert this.parent != null;
      return this.parent.getPreferredLocale(aTarget);
    }

    @Override
    protected int getStatusCode() {
      assert this.parent != null;
      return this.parent.getStatusCode();
    }

    @Override
    protected boolean isUserLoggedIn() throws IOException {
      assert this.parent != null;
      return this.parent.isUserLoggedIn();
    }

    private void setParent(final DataSourceContentHandlerOnMultipart aParent) {
      this.parent = aParent;
    }
  } // HeadersContentHandler

  /**
   * Reads delegate on each write, so it follows the delegate set by the latest reset. Writes are
   * valid only between reset and dispose.
   */
  private final class StreamProxy extends OutputStream {
    private final byte[] buffer = new byte[1];

    @Override
    public void write(final byte[] aB, final int aOff, final int aLen) throws IOException {
      DataSourceContentHandlerOnMultipart.this.delegate.write(aB, aOff, aLen);
    }

    @Override
    public void write(final int aB) throws IOException {
      // The one-byte array is reused, so single-byte writes allocate nothing per call.
      this.buffer[0] = (byte) aB;
      DataSourceContentHandlerOnMultipart.this.delegate.write(this.buffer, 0, 1);
    }
  } // StreamProxy

  protected static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5655-R17, and " + "5655-M44, (C) Copyright Acme Software Ltd. 2001, 2009 - All Rights " + "reserved. US Government Users Restricted Rights - Use, " + "duplication or disclosure restricted by GSA ADP Schedule "
      + "Contract with Acme Software Ltd.";

  private static final String LOG_CLASS = DataSourceContentHandlerOnMultipart.class.getName();
  private static final Level LOG_LEVEL = Level.FINER;

  private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

  /**
   * Re-read in reset, so a change of logging level takes effect on the next reuse.
   */
  private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
  /**
   * Scratch buffer for getContentID, reset there before each use.
   */
  private final CharWriter buffer = new CharWriter();
  private MultipartContentHandler delegate;
  /**
   * One entry object serves every data source: startMetaData clears it and endMetaData passes it
   * to the delegate.
   */
  private final DefaultMultipartEntry entry = new DefaultMultipartEntry();
  private boolean isUserLoggedIn;
  /**
   * Created once; the target changes with delegate, not the stream object itself.
   */
  private final OutputStream outputStream = new StreamProxy();

  public DataSourceContentHandlerOnMultipart(final Dependencies aDependencies) {
    this(new HeadersContentHandler(aDependencies), new BodyContentHandler(aDependencies), aDependencies);
  }

  /**
   * Private, so the same handler instances passed to super can get this as their parent, which
   * cannot happen before super returns.
   */
  private DataSourceContentHandlerOnMultipart(final HeadersContentHandler aHeadersHandler, final BodyContentHandler aBodyHandler, final Dependencies aDependencies) {
    super(aHeadersHandler, aBodyHandler);
    aHeadersHandler.setParent(this);
    aBodyHandler.setParent(this);
  }

  protected void addHeader(final String aName, final String aValue) throws IOException {
    assert this.entry != null;
    this.entry.setHeader(aName, aValue);
  }

  public void dispose() {
    if (this.bIsLogging) {
      LOGGER.entering(LOG_CLASS, "dispose()");
    }

    // Only the delegate is dropped; entry, buffer and the login flag keep their values until the
    // next reset or startMetaData.
    this.delegate = null;

    if (this.bIsLogging) {
      LOGGER.exiting(LOG_CLASS, "dispose()");
    }
  }

  public void endDataSource(final DataSource aSource) throws IOException {
    assert aSource != null;

    final boolean isLogging = LOGGER.isLoggable(LOG_LEVEL);

    if (isLogging) {
      LOGGER.entering(LOG_CLASS, "endDataSource(ds)", new Object[] { aSource.getClass() });
    }

    // The base class finishes with the data source before the delegate closes the entry, the
    // reverse of the opening order.
    super.endDataSource(aSource);
    this.delegate.endEntry();

    if (isLogging) {
      LOGGER.exiting(LOG_CLASS, "endDataSource(ds)");
    }
  }

  @Override
  public void endDocument() throws IOException {
    assert this.delegate != null;

    if (this.bIsLogging) {
      LOGGER.entering(LOG_CLASS, "endDocument()");
    }

    super.endDocument();
    // Same reversed order as startDocument: the base class ends first, then the delegate's
    // document.
    this.delegate.endDocument();

    if (this.bIsLogging) {
      LOGGER.exiting(LOG_CLASS, "endDocument()");
    }
  }

  public void endMetaData(final DataSource aSource) throws IOException {
    assert aSource != null;

    if (this.bIsLogging) {
      LOGGER.entering(LOG_CLASS, "endMetaData(ds)", new Object[] { aSource.getClass() });
    }

    super.endMetaData(aSource);
    // Runs after super.endMetaData, so every header added up to this point is in entry when the
    // delegate receives it.
    metaData(this.entry);

    if (this.bIsLogging) {
      LOGGER.exiting(LOG_CLASS, "endMetaData(ds)");
    }
  }

  /**
   * A source with a URI and no parameters yields the plain URI string. With parameters it yields
   * the HeaderParser form built in buffer. Without a URI it yields null, which metaData skips.
   */
  protected String getContentID(final DataSource aSource) throws URISyntaxException, IOException {
    assert aSource != null;

    String result;
    final boolean isLogging = LOGGER.isLoggable(LOG_LEVEL);

    if (isLogging) {
      LOGGER.entering(LOG_CLASS, "getContentID(ds)", new Object[] { aSource.getClass() });
    }

    final URI uri = aSource.getURI();

    if (uri != null) {
      final Map<String, String[]> params = aSource.getParameters();

      // Null and empty parameter maps both take the plain URI path.
      if ((params != null) && !params.isEmpty()) {
        // the parameters are appended to the URI in header syntax
        this.buffer.reset();
        new HeaderParser(uri.toString(), params).append(this.buffer);

        result = this.buffer.toString();
      } else {
        result = uri.toString();
      }
    } else {
      result = null;
    }

    if (isLogging) {
      LOGGER.exiting(LOG_CLASS, "getContentID(ds)", result);
    }

    return result;
  }

  /**
   * These three defaults reach the headers handler through its overrides: no digest, no preferred
   * locale, and status SC_OK (200) for every entry.
   */
  protected String getDigest() {
    return null;
  }

  @Override
  public XMLReader getDumpReader(final Map aImports) {
    return new DebugParserBase(this, aImports, super.getDumpReader(aImports)) {
      @Override
      public void dump(final Object aKey) throws SAXException, IOException {
        dumpObject("entry", DataSourceContentHandlerOnMultipart.this.entry);
        dumpObject("delegate", DataSourceContentHandlerOnMultipart.this.delegate);
      }
    };
  }

  protected Locale getPreferredLocale(final Localized aTarget) {
    return null;
  }

  protected int getStatusCode() {
    return HttpServletResponse.SC_OK;
  }

  protected boolean isUserLoggedIn() throws IOException {
    return this.isUserLoggedIn;
  }

  @Override
  public void metaData(final DataSource aSource) throws IOException {
    assert aSource != null;

    if (this.bIsLogging) {
      LOGGER.entering(LOG_CLASS, "metaData(ds)", new Object[] { aSource.getClass() });
    }

    try {
      final String contentID = getContentID(aSource);

      // isStringNonEmpty keeps a null Content-ID, from a source without a URI, out of the headers.
      if (StringUtils.isStringNonEmpty(contentID)) {
        this.entry.setHeader("Content-ID", contentID);
      }

      final URI uri = aSource.getURI();

      if (uri != null) {
        this.entry.setHeader("URI", uri.toString());
      }

      super.metaData(aSource);
    } catch (final URISyntaxException e) {
      // Wrapped so the URI error fits the IOException-only signature.
      throw new URISyntaxIOException(e);
    }

    if (this.bIsLogging) {
      LOGGER.exiting(LOG_CLASS, "metaData(ds)");
    }
  }

  protected void metaData(final DefaultMultipartEntry aEntry) throws IOException {
    assert aEntry != null;

    final boolean isLogging = this.bIsLogging;

    if (isLogging) {
      LOGGER.entering(LOG_CLASS, "metaData(entry)", new Object[] { aEntry });
    }

    // The same entry object is passed for every data source and is cleared by the next
    // startMetaData.
    this.delegate.startEntry(aEntry);

    if (isLogging) {
      LOGGER.exiting(LOG_CLASS, "metaData(entry)");
    }
  }

  /**
   * Must be called before startDocument, whose assertion needs delegate; also re-reads the logging
   * flag.
   */
  public void reset(final MultipartContentHandler aDelegate, final boolean aIsUserLoggedIn) {
    assert aDelegate != null;

    this.bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

    if (this.bIsLogging) {
      LOGGER.entering(LOG_CLASS, "reset(aDelegate, aIsUserLoggedIn)", new Object[] { aDelegate.getClass(), Boolean.valueOf(aIsUserLoggedIn) });
    }

    this.delegate = aDelegate;
    this.isUserLoggedIn = aIsUserLoggedIn;

    if (this.bIsLogging) {
      LOGGER.exiting(LOG_CLASS, "reset(aDelegate, aIsUserLoggedIn)");
    }
  }

  @Override
  public void startDocument() throws IOException {
    assert this.delegate != null;

    if (this.bIsLogging) {
      LOGGER.entering(LOG_CLASS, "startDocument()");
    }

    // The delegate's document opens before the base class starts, the mirror of the order in
    // endDocument.
    this.delegate.startDocument();
    super.startDocument();

    if (this.bIsLogging) {
      LOGGER.exiting(LOG_CLASS, "startDocument()");
    }
  }

  public void startMetaData(final DataSource aSource) throws IOException {
    assert aSource != null;

    if (this.bIsLogging) {
      LOGGER.entering(LOG_CLASS, "startMetaData(ds)", new Object[] { aSource.getClass() });
    }

    // Cleared before super.startMetaData, so headers of the previous data source do not carry over
    // into this entry.
    this.entry.clear();
    super.startMetaData(aSource);

    if (this.bIsLogging) {
      LOGGER.exiting(LOG_CLASS, "startMetaData(ds)");
    }
  }

} // DataSourceContentHandlerOnMultipart
