/*
 * Turns one zipped external log file into a single Atom entry emitted through a
 * DefaultAtomContentHandler. parse expects an ExternalLogFileInputSource and builds two download
 * URLs for the file's URI under the external-log-file scheme: an absolute one used as xml:base and
 * as the alternate link, and one with mime-type application/zip used as the enclosure link. After
 * writing the entry metadata, parseContent renders the archive as xhtml content:
 * ExternalZipLogFileXMLReader reads the zip, and the supplied transformer, given a URIResolver
 * that reads from the same zip, writes its output into the handler. Transformer, URI-syntax and
 * state exceptions are rethrown as IOException subclasses.
 */
package com.ibm.wps.resolver.impl.logging;

import com.ibm.portal.resolver.PocURL;
import com.ibm.portal.resolver.accessors.url.PocURLFactory;
import com.ibm.portal.resolver.atom.AtomXMLReaderFactory;
import com.ibm.portal.resolver.atom.DefaultAtomContentHandler;
import com.ibm.portal.resolver.exceptions.LocalizedIOException;
import com.ibm.portal.resolver.service.PocService;
import com.ibm.portal.state.DisposableURL;
import com.ibm.portal.state.accessors.url.URLContext;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.resolver.servlet.exceptions.TransformerIOException;
import com.ibm.wps.resolver.servlet.exceptions.URISyntaxIOException;
import com.ibm.wps.services.product.ProductService;
import com.ibm.wps.state.accessors.url.URLContextConstants;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.utils.URLUtils;
import com.ibm.wps.state.xml.utils.AttributesImpl;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.sax.SAXResult;
import javax.xml.transform.sax.SAXSource;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLFilterImpl;

public class ExternalLogFileXMLReader
  extends XMLFilterImpl
  implements Constants, com.ibm.portal.resolver.atom.Constants, com.ibm.portal.resolver.Constants {
  /******************************************************************************
   * Constants
   ******************************************************************************/
  public static final URLContext ABSOLUTE_URL = URLContextConstants.FORCE_ABSOLUTE_URLS;
  /**
   * The copyright notice.
   */
  protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  /**
   * The log class.
   */
  private static final String LOG_CLASS = ExternalLogFileXMLReader.class.getName();
  /**
   * The log level.
   */
  private static final Level LOG_LEVEL = Level.FINER;
  /**
   * The logger.
   */
  private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
  /**
   * The exception file name.
   */
  public static final String FILE_EXCEPTION = "exception.txt";
  /**
   * The request dump file name.
   */
  public static final String FILE_REQUEST_DUMP = "request.dump.xml";
  /**
   * The atom category to use.
   */
  public static final String LOGGING_CATEGORY = "logging";

  /******************************************************************************
   * Instance variables
   ******************************************************************************/
  private final AttributesImpl attrs = new AttributesImpl();
  /**
   * Scratch buffer reused by every toStringAndDispose call to turn URLs into strings.
   */
  private final CharWriter buffer = new CharWriter();
  /**
   * Obtained from the reader factory with this filter passed in; all Atom events in parse go
   * through it.
   */
  private final DefaultAtomContentHandler handler;
  /**
   * Reads the zip archive as the SAX source that the content transformer consumes.
   */
  private final XMLReader listReader;
  // Constructor injections
  private final ProductService productService;

  /******************************************************************************
   * Methods
   ******************************************************************************/

  public ExternalLogFileXMLReader(final Parameters parameters) throws SAXException {
    final AtomXMLReaderFactory readerFct = parameters.getAtomXMLReaderFactory();
    this.handler = readerFct.createAtomContentHandler(this);
    this.productService = parameters.getProductService();
    this.listReader = new ExternalZipLogFileXMLReader();
  }

  public void parse(final InputSource in) throws SAXException, IOException {
    assert in != null;
    final boolean isLoggable = LOGGER.isLoggable(LOG_LEVEL);
    final String method = "parse(in)";
    if (isLoggable) {
      LOGGER.entering(LOG_CLASS, method, new Object[] { in });
    }
    try {
      // Any other InputSource type fails here with a ClassCastException.
      final ExternalLogFileInputSource inst = (ExternalLogFileInputSource) in;
      final ZipFile zip = inst.getZipFile();
      assert zip != null;
      final File file = inst.getFile();
      assert file != null;
      // The product parameter becomes the entry's author.
      final String product = this.productService.getParameter("product");
      final PocService pocService = inst.getPocService();
      final PocURLFactory urlFct = pocService.getURLFactory();
      // The URI is built only from the scheme and the file name, so the file name alone identifies
      // the log file in the links.
      final URI uri = pocService.createURI(SCHEME_EXTERNAL_LOG_FILE, file.getName());
      assert uri != null;
      // Forced absolute so the value works as xml:base and as the alternate link outside the
      // request's context.
      final PocURL contentUrl = urlFct.newURL(ABSOLUTE_URL, Boolean.FALSE);
      contentUrl.setURI(uri);
      contentUrl.setMode("download");
      // The URL is disposed during conversion, so contentUrl must not be used after this line.
      final String content = this.toStringAndDispose(contentUrl);
      assert content != null;
      // attrs is instance state reused by each parse, so it is cleared before the xml:base
      // attribute is added.
      this.attrs.clear();
      this.attrs.addAttribute("xml:base", content);

      // and store the data content url
      final PocURL dataUrl = urlFct.newURL(Boolean.FALSE);
      dataUrl.setURI(uri);
      dataUrl.setMode("download");
      // Passes application/zip as the mime-type request parameter so the download is typed as a
      // zip archive.
      dataUrl.getParameters().put("mime-type", new String[] { "application/zip" });

      // Events follow the Atom nesting: document, entry, metadata, links, content, then the
      // closing entry and document.
      this.handler.startDocument();
      this.handler.startEntry(this.attrs);
      this.handler.atomId(file.toURI());
      this.handler.atomTitle(file.getName());
      this.handler.atomAuthor(product);
      this.handler.atomCategory(LOGGING_CATEGORY,null,null);
      // File.lastModified returns milliseconds since the epoch, or 0 if the file no longer exists.
      this.handler.atomUpdated(file.lastModified());
      this.handler.atomLink(content, "alternate", "application/atom+xml", null, file.getName(),null);
      // The enclosure carries the archive's byte length as a string, for example "2048" for a
      // 2048-byte zip.
      this.handler.atomLink(this.toStringAndDispose(dataUrl), "enclosure", "application/zip", null, file.getName(),String.valueOf(file.length()));
      this.parseContent(zip,file,inst.getTransformer());
      this.handler.endEntry();
      this.handler.endDocument();
    } catch (final TransformerException cause) {
      // Checked exceptions are wrapped so callers only need to handle SAXException and
      // IOException.
      throw new TransformerIOException(cause);
    } catch (final URISyntaxException cause) {
      throw new URISyntaxIOException(cause);
    } catch (final StateException e) {
      throw new LocalizedIOException(e);
    }
    // The exit trace is written only on normal return, not when an exception is thrown.
    if (isLoggable) {
      LOGGER.exiting(LOG_CLASS, method);
    }
  }

  /**
   * @param aZipFile
   * @param aFile
   * @param aTransformer
   * @throws ZipException
   * @throws IOException
   * @throws SAXException
   * @throws TransformerException
   */
  protected void parseContent(final ZipFile aZipFile, final File aFile, final Transformer aTransformer) throws SAXException, ZipException, IOException, TransformerException {
    assert aZipFile != null;
    assert aFile != null;
    assert aTransformer != null;
    final boolean isLoggable = LOGGER.isLoggable(LOG_LEVEL);
    final String method = "parseContent(aZipFile, aFile, trfrm)";
    if (isLoggable) {
      LOGGER.entering(LOG_CLASS, method, new Object[] { aZipFile, aFile, aTransformer.getClass() });
    }
    // Content is opened as xhtml before the transformer writes into the handler's inner content
    // handler.
    this.handler.startContent("xhtml",null);
    // Replaces any resolver already on the transformer, and it stays installed after this method
    // returns.
    aTransformer.setURIResolver(new ZipFileURIResolver(aZipFile));
    {
      // The archive listing is produced by listReader and transformed straight into the Atom
      // content, with no intermediate document.
      aTransformer.transform(new SAXSource(this.listReader,new ExternalZipLogFileInputSource(aZipFile,aFile)),new SAXResult(this.handler.getInnerContentHandler()));
    }
    this.handler.endContent();
    if (isLoggable) {
      LOGGER.exiting(LOG_CLASS, method);
    }
  }

  /**
   * @param url
   * @return the string form of the url. The URL will be disposed.
   * @throws StateException
   * @throws IOException
   */
  protected String toStringAndDispose(final DisposableURL url) throws StateException, IOException {
    // Delegates to URLUtils with the shared buffer; the URL is disposed as part of the conversion.
    return URLUtils.toStringAndDispose(this.buffer, url);
  }

  /**
   * The only dependencies the reader needs: an Atom reader factory for the content handler and the
   * product service for the author name.
   */
  public interface Parameters {
    AtomXMLReaderFactory getAtomXMLReaderFactory();
    ProductService getProductService();
  }
}
