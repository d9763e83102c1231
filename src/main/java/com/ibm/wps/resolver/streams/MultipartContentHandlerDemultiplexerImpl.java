/*
 * Routes each entry of a multipart stream to an output stream chosen from what an
 * EntryDemultiplexer can accept for the entry's content type. startEntry parses the entry's
 * content type, getDefaultHandlers builds the candidate handler classes for it, the demultiplexer
 * narrows them with getClasses, and getOutputStream tries the candidates in a fixed order that
 * ends with a raw byte stream. Bytes passed to write go to the chosen stream, and endEntry closes
 * it. The XML parser stream and the charset stream are cached in fields and reset for each entry,
 * so one instance serves one entry at a time. setEntryDemultiplexer must be called before
 * startDocument, because every lookup goes through the demultiplexer.
 */
package com.ibm.wps.resolver.streams;

import com.ibm.portal.resolver.atom.AtomContentHandler;
import com.ibm.portal.resolver.atom.AtomPublishingContentHandler;
import com.ibm.portal.resolver.atom.AtomThreadingContentHandler;
import com.ibm.portal.resolver.atom.AtomXMLReaderFactory;
import com.ibm.portal.resolver.exceptions.LocalizedIOException;
import com.ibm.portal.resolver.misc.EntryDemultiplexer;
import com.ibm.portal.resolver.misc.MultipartContentHandlerDemultiplexer;
import com.ibm.portal.resolver.streams.MultipartContentHandler;
import com.ibm.portal.resolver.streams.MultipartParserOutputStream;
import com.ibm.portal.resolver.streams.MultipartStream.Entry;
import com.ibm.portal.resolver.streams.StreamFactory;
import com.ibm.portal.resolver.streams.helper.DefaultMultipartContentHandler;
import com.ibm.portal.resolver.xml.XMLFactory;
import com.ibm.portal.resolver.xml.XMLOutputStream;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.atom.AtomXMLReaderFactoryImpl;
import com.ibm.wps.resolver.servlet.exceptions.SAXIOException;
import com.ibm.wps.resolver.xml.XMLFactoryImpl;
import com.ibm.wps.state.streams.ResettableOutputStream;
import com.ibm.wps.state.streams.charset.CharsetOutputStream;
import com.ibm.wps.state.streams.charset.Charsets;
import com.ibm.wps.state.utils.LeafWriter;
import com.ibm.wps.state.utils.collections.Collections;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.Set;

import javax.mail.internet.ContentType;
import javax.mail.internet.ParseException;

import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;

/**
 * Demultiplexes the sub-entrys of a multipart onto different content handlers.
 */
public class MultipartContentHandlerDemultiplexerImpl
     extends DefaultMultipartContentHandler
  implements MultipartContentHandler,
             MultipartContentHandlerDemultiplexer
{
  // Constants.
  /**
   * The copyright notice.
   */
  public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

  /**
   * The primary type of an application.
   */
  public static final String APPLICATION_PRIMARY_TYPE = "application";

  /**
   * The primary type of a multipart.
   */
  public static final String MULTIPART_PRIMARY_TYPE = "multipart";

  /**
   * The primary type of a text.
   */
  public static final String TEXT_PRIMARY_TYPE = "text";
  
  /**
   * The sub-type of an xml.
   */
  public static final String XML_SUB_TYPE = "xml";
  
  /**
   * The sub-type of an xml suffix.
   */
  public static final String XML_SUFFIX_SUB_TYPE = "+xml";
  
  /**
   * The content type of atom.
   */
  public static final String ATOM_CONTENT_TYPE = "application/atom+xml";
  
  /**
   * The content type if atom app.
   */
  public static final String ATOM_APP_CONTENT_TYPE = "application/atomsvc+xml";
  
  /**
   * Well known key to the param boundary.
   */
  public static final String KEY_BOUNDARY = "boundary";

  /**
   * Well known key to the param charset.
   */
  public static final String KEY_CHARSET = "charset";

  /**
   * Our logger.
   */
  protected static final Logger LOGGER;

  /**
   * Our log level.
   */
  protected static final int LOG_LEVEL;

  /**
   * Resolves the logger once for the class; LOG_LEVEL is the single level that every trace call in
   * this class checks.
   */
  static
  {
    LogManager logManager = LogManager.getLogManager();
    
    LOGGER = logManager.getLogger(MultipartContentHandlerDemultiplexerImpl.class);
    LOG_LEVEL = 111;
  }
  
  // Member variables.
  private final AtomXMLReaderFactory atomFct = AtomXMLReaderFactoryImpl.SINGLETON;
  /**
   * Cached flag, refreshed on each startDocument. Methods that test it trace only if logging was
   * on when the document started, while the stream getters query the logger again on every call.
   */
  private boolean bIsLogging = LOGGER.isLogging(LOG_LEVEL);
  private final int bufferSize;
  /**
   * charset and charsetStream form a cache pair: the stream is rebuilt only when an entry's
   * charset differs from the one it was built for, and otherwise it is reset onto the new writer.
   */
  private Charset charset;
  private ResettableOutputStream charsetStream;
  /**
   * Used by getCharset when the content type carries no charset parameter or an empty one.
   */
  private final Charset defaultCharset;
  /**
   * Supplies the sink for each entry; it stays null until setEntryDemultiplexer is called, and
   * every stream lookup dereferences it.
   */
  private EntryDemultiplexer handler;
  /**
   * One set reused by getDefaultHandlers, which clears and refills it on each call, so its
   * contents are only valid until the next entry.
   */
  private final Set<Class> handlerClasses = Collections.newHashSet();
  /**
   * Sink for the current entry's bytes. It is null between entries or when no handler accepted the
   * entry, and in both cases write drops the bytes.
   */
  private OutputStream out;
  private final StreamFactory streamFct = StreamFactoryImpl.SINGLETON;
  private final XMLFactory xmlFct = XMLFactoryImpl.SINGLETON;
  /**
   * A single XML parsing stream, created lazily and shared by the Atom and plain SAX paths; each
   * use replaces its content handler and resets it.
   */
  private XMLOutputStream xmlParser;
  
  /**
   * Constructs an instance of this class using the default preferences.
   */
  public MultipartContentHandlerDemultiplexerImpl()
  {
    // Entries that name no charset are decoded as UTF-8, and the charset stream gets a buffer of
    // 1024.
    this(Charsets.UTF8, 1024);
  }
  
  /**
   * Constructs an instance of this class using the specified preferences.
   * 
   * @param defaultCharset - the charset to use when the content type names none.
   * @param bufferSize - the buffer size to use.
   */
  public MultipartContentHandlerDemultiplexerImpl(final Charset defaultCharset, final int bufferSize)
  {
    super();
    this.defaultCharset = defaultCharset;
    this.bufferSize = bufferSize;
  }
  
  /* (non-Javadoc)
   * @see com.ibm.portal.resolver.streams.MultipartContentHandler#endDocument()
   */
  @Override
  public void endDocument()
           throws IOException
  {
    if (bIsLogging) LOGGER.entry(LOG_LEVEL, "endDocument()");

    // Drops the reference to the last entry's stream without closing it; closing that stream is
    // endEntry's job.
    out         = null;
    
    if (bIsLogging) LOGGER.exit(LOG_LEVEL, "endDocument()");
  }

  /* (non-Javadoc)
   * @see com.ibm.portal.resolver.streams.MultipartContentHandler#endEntry()
   */
  public void endEntry()
          throws IOException
  {
    final boolean bVerboseLogging = LOGGER.isLogging(LOG_LEVEL);

    if (bVerboseLogging) LOGGER.entry(LOG_LEVEL, "endEntry()");

    // Closing ends the current entry's stream. Clearing out afterwards makes any write before the
    // next startEntry be ignored.
    if (out != null)
    {
      out.close();
      out = null;
    }
    
    if (bVerboseLogging) LOGGER.exit(LOG_LEVEL, "endEntry()");
  }

  private OutputStream getAtomOutputStream(final ContentType ct, final Entry e)
                       throws SAXException, IOException
  {
    final boolean bVerboseLogging = LOGGER.isLogging(LOG_LEVEL);
    
    if (bVerboseLogging) LOGGER.entry(LOG_LEVEL, "getAtomOutputStream(ct)", new Object[] { ct });
    
    OutputStream ret         = null;
    // A null handler means the demultiplexer declines this type, and getOutputStream then moves on
    // to the next candidate class.
    final AtomContentHandler atom = handler.getAtomContentHandler(ct, e);
    if (atom != null)
    {
      if (xmlParser == null)
      {
        xmlParser = xmlFct.createXMLOutputStream();
      }
      // Wraps the Atom handler as a SAX handler so the shared XML stream can feed it. The reset
      // after setting the handler clears whatever state the previous entry left in the parser.
      xmlParser.setContentHandler(atomFct.createContentHandler(atom));
      xmlParser.reset();
      ret = xmlParser;
    }
    else if (bVerboseLogging) LOGGER.text(LOG_LEVEL, "getAtomOutputStream(ct)", "Unable to get a [{0}] from [{1}].", new Object[] { AtomContentHandler.class, handler.getClass() });

    if (bVerboseLogging) LOGGER.exit(LOG_LEVEL, "getAtomOutputStream(ct)");

    return ret;
  }
  
  private OutputStream getAtomPublishingOutputStream(final ContentType ct, final Entry e)
                       throws SAXException, IOException
  {
    final boolean bVerboseLogging = LOGGER.isLogging(LOG_LEVEL);
    
    if (bVerboseLogging) LOGGER.entry(LOG_LEVEL, "getAtomPublishingOutputStream(ct)", new Object[] { ct });
    
    OutputStream ret         = null;
    final AtomPublishingContentHandler atom = handler.getAtomPublishingContentHandler(ct, e);
    if (atom != null)
    {
      if (xmlParser == null)
      {
        xmlParser = xmlFct.createXMLOutputStream();
      }
      // Same steps as the Atom path, using a wrapper for the publishing handler on the shared XML
      // stream.
      xmlParser.setContentHandler(atomFct.createContentHandler(atom));
      xmlParser.reset();
      ret = xmlParser;
    }
    else if (bVerboseLogging) LOGGER.text(LOG_LEVEL, "getAtomPublishingOutputStream(ct)", "Unable to get a [{0}] from [{1}].", new Object[] { AtomPublishingContentHandler.class, handler.getClass() });

    if (bVerboseLogging) LOGGER.exit(LOG_LEVEL, "getAtomPublishingOutputStream(ct)");

    return ret;
  }
  
  private OutputStream getAtomThreadingOutputStream(final ContentType ct, final Entry e)
                       throws SAXException, IOException
  {
    final boolean bVerboseLogging = LOGGER.isLogging(LOG_LEVEL);
    
    if (bVerboseLogging) LOGGER.entry(LOG_LEVEL, "getAtomThreadingOutputStream(ct)", new Object[] { ct });
    
    OutputStream ret         = null;
    final AtomThreadingContentHandler atom = handler.getAtomThreadingContentHandler(ct, e);
    if (atom != null)
    {
      if (xmlParser == null)
      {
        xmlParser = xmlFct.createXMLOutputStream();
      }
      // Same steps as the Atom path, using a wrapper for the threading handler on the shared XML
      // stream.
      xmlParser.setContentHandler(atomFct.createContentHandler(atom));
      xmlParser.reset();
      ret = xmlParser;
    }
    else if (bVerboseLogging) LOGGER.text(LOG_LEVEL, "getAtomThreadingOutputStream(ct)", "Unable to get a [{0}] from [{1}].", new Object[] { AtomThreadingContentHandler.class, handler.getClass() });

    if (bVerboseLogging) LOGGER.exit(LOG_LEVEL, "getAtomThreadingOutputStream(ct)");

    return ret;
  }
  
  /**
   * A null result leaves the entry without a sink, so its bytes are dropped.
   */
  private OutputStream getByteOutputStream(final ContentType ct, final Entry e) 
                       throws IOException
  {
    // The binary case is handled by a simple call to the delegate.
    return handler.getOutputStream(ct, e);
  }

  private OutputStream getCharOutputStream(final ContentType ct, final Entry e) 
                       throws IOException
  {
    final boolean bVerboseLogging = LOGGER.isLogging(LOG_LEVEL);

    if (bVerboseLogging) LOGGER.entry(LOG_LEVEL, "getCharOutputStream(ct)", new Object[] { ct });

    OutputStream ret = null;
      // The writer receives decoded characters, and the byte stream returned here decodes the
      // entry's bytes with the entry's charset.
      final Writer w   = handler.getWriter(ct, e);
      if (w != null)
      {
        final Charset charset = getCharset(ct);
        // The stream is rebuilt when none exists yet or when the charset changed. For example, a
        // UTF-8 entry followed by an ISO-8859-1 entry creates a new stream, while two UTF-8
        // entries in a row reuse one. reset then hands the stream this entry's writer.
        if (charsetStream == null ||
            !this.charset.equals(charset))
        {
          this.charset = charset;
          charsetStream = CharsetOutputStream.newInstance(new LeafWriter(), this.charset, bufferSize);
        }
        charsetStream.reset(w);
        ret = charsetStream;
      }
      else if (bVerboseLogging) LOGGER.text(LOG_LEVEL, "getCharOutputStream(ct)", "Unable to get a [{0}] from [{1}].", new Object[] { Writer.class, handler.getClass() });
  
      if (bVerboseLogging) LOGGER.exit(LOG_LEVEL, "getCharOutputStream(ct)");
  
      return ret;
  }
  
  /**
   * Reads the charset parameter, and an empty or missing value falls back to defaultCharset. An
   * unknown or illegal name makes Charset.forName throw an unchecked exception, which leaves
   * startEntry unwrapped.
   */
  private Charset getCharset(final ContentType ct)
  {
    if (bIsLogging) LOGGER.entry(LOG_LEVEL, "getCharset(ct)", new Object[] { ct });
    final String charset    = ct.getParameter(KEY_CHARSET);
    final Charset ret;
    if (StringUtils.isStringNonEmpty(charset))
    {
      ret = Charset.forName(charset);
    }
    else
    {
      ret = defaultCharset;
    }
    if (bIsLogging) LOGGER.exit(LOG_LEVEL, "getCharset(ct)", ret);
    return ret;
  }
  
  private OutputStream getContentHandlerOutputStream(final ContentType ct, final Entry e) 
                       throws SAXException, IOException
  {
    final boolean bVerboseLogging = LOGGER.isLogging(LOG_LEVEL);
    
    if (bVerboseLogging) LOGGER.entry(LOG_LEVEL, "getContentHandlerOutputStream(ct)", new Object[] { ct });
    
    OutputStream ret = null;
      // A plain SAX handler is installed directly on the shared XML stream, with no Atom wrapper.
      final ContentHandler h = handler.getContentHandler(ct, e);
      if (h != null)
      {
        if (xmlParser == null)
        {
          xmlParser = xmlFct.createXMLOutputStream();
        }
        xmlParser.setContentHandler(h);
        xmlParser.reset();
        ret = xmlParser;
      }
      else if (bVerboseLogging) LOGGER.text(LOG_LEVEL, "getContentHandlerOutputStream(ct)", "Unable to get a [{0}] from [{1}].", new Object[] { ContentHandler.class, handler.getClass() });
    
      if (bVerboseLogging) LOGGER.exit(LOG_LEVEL, "getContentHandlerOutputStream(ct)");
  
      return ret;
  }
  
  /**
   * Builds the handler classes the content type could use. OutputStream is always present.
   * multipart adds MultipartContentHandler. text adds Writer, plus ContentHandler for text/xml.
   * application/xml or any application subtype ending in +xml adds ContentHandler, and
   * application/atom+xml also adds AtomContentHandler while application/atomsvc+xml adds
   * AtomPublishingContentHandler. For example, application/atom+xml yields OutputStream,
   * ContentHandler and AtomContentHandler. AtomThreadingContentHandler is never added here.
   */
  private Set<Class> getDefaultHandlers(final ContentType ct)
  {
    if (bIsLogging) LOGGER.entry(LOG_LEVEL, "getDefaultHandlers(ct)", new Object[] { ct });
    
    handlerClasses.clear();
    
    handlerClasses.add(OutputStream.class);
    
    final String primaryType = ct.getPrimaryType();
    final String subType     = ct.getSubType();
    final String ctBase      = ct.getBaseType();
    
    if (MULTIPART_PRIMARY_TYPE.equals(primaryType))
    {
      handlerClasses.add(MultipartContentHandler.class);
    }
    else if (TEXT_PRIMARY_TYPE.equals(primaryType))
    {
      handlerClasses.add(Writer.class);
      
      if (XML_SUB_TYPE.equals(subType))
      {
        handlerClasses.add(ContentHandler.class);
      }
    }
    else if (APPLICATION_PRIMARY_TYPE.equals(primaryType))
    {
      if (XML_SUB_TYPE.equals(subType) || subType.endsWith(XML_SUFFIX_SUB_TYPE))
      {
        handlerClasses.add(ContentHandler.class);
      }
      if (ATOM_CONTENT_TYPE.equals(ctBase))
      {
        handlerClasses.add(AtomContentHandler.class);
      }
      else if (ATOM_APP_CONTENT_TYPE.equals(ctBase))
      {
        handlerClasses.add(AtomPublishingContentHandler.class);
      }
    }
    
    if (bIsLogging) LOGGER.exit(LOG_LEVEL, "getDefaultHandlers(ct)", handlerClasses);

    return handlerClasses;
  }

  /* (non-Javadoc)
   * @see com.ibm.portal.resolver.misc.MultipartContentHandlerDemultiplexer#getEntryDemultiplexer()
   */
  public EntryDemultiplexer getEntryDemultiplexer()
  {
    return handler;
  }

  private OutputStream getMultipartOutputStream(final ContentType ct, final Entry e) 
                       throws IOException
  {
    final boolean bVerboseLogging = LOGGER.isLogging(LOG_LEVEL);

    if (bVerboseLogging) LOGGER.entry(LOG_LEVEL, "getMultipartOutputStream(ct)", new Object[] { ct });

    // A nested multipart cannot be split without a boundary parameter. In that case the entry gets
    // no stream here, and getOutputStream falls through to the Writer or OutputStream path.
    final String boundary = ct.getParameter(KEY_BOUNDARY);
    final MultipartParserOutputStream ret;
    if (StringUtils.isStringNonEmpty(boundary))
    {
      final MultipartContentHandler mph = handler.getMultipartContentHandler(ct, e);
      if (mph != null)
      {
        // A new parser stream is created for each nested multipart entry, unlike the cached XML
        // and charset streams, so the nested handler receives its own entry callbacks.
        ret = streamFct.createMultipartParserOutputStream(mph, boundary);
      }
      else
      {
        ret = null;
        if (bVerboseLogging) LOGGER.text(LOG_LEVEL, "getMultipartOutputStream(ct)", "Unable to get a [{0}] from [{1}].", new Object[] { MultipartContentHandler.class, handler.getClass() });
      }
    }
    else
    {
      ret = null;
      if (bVerboseLogging) LOGGER.text(LOG_LEVEL, "getMultipartOutputStream(ct)", "The content type [{0}] does not contain a boundary token [{1}].", new Object[] { ct, KEY_BOUNDARY });
    }

    if (bVerboseLogging) LOGGER.exit(LOG_LEVEL, "getMultipartOutputStream(ct)");

    return ret;
  }

  /**
   * Gets the proper output stream for this entry.

   * @param ct - the content type of the entry.
   * @param e - the entry.
   * @return the output stream if found one. Otherwise <code>null</code>.
   * @throws SAXException - if a SAX error occurred.
   * @throws IOException - if an I/O error occurred.
   */
  private OutputStream getOutputStream(final ContentType ct, final Entry e)
                         throws SAXException, IOException
  {
    if (bIsLogging) LOGGER.entry(LOG_LEVEL, "getOutputStream(ct, e)", new Object[] { ct, e });
    
    // The demultiplexer receives the default classes together with the entry and returns the set
    // that drives the choice below; only classes in that returned set are tried.
    final Set c = handler.getClasses(getDefaultHandlers(ct), ct, e);
    if (bIsLogging) LOGGER.text(LOG_LEVEL, "getOutputStream(ct, e)", "Supported handlers for ct = [{0}] are [{1}].", new Object[] { ct, c });
    
    OutputStream out = null;
    // Each step runs only if the earlier ones produced nothing, either because their class was
    // absent or because their getter returned null. For example, for application/atom+xml with no
    // Atom handler available, the plain ContentHandler path is tried next and OutputStream last.
    if (out == null && c.contains(AtomThreadingContentHandler.class))
    {
      out = getAtomThreadingOutputStream(ct, e);
    }
    if (out == null && c.contains(AtomPublishingContentHandler.class))
    {
      out = getAtomPublishingOutputStream(ct, e);
    }
    if (out == null && c.contains(AtomContentHandler.class))
    {
      out = getAtomOutputStream(ct, e);
    }
    if (out == null && c.contains(ContentHandler.class))
    {
      out = getContentHandlerOutputStream(ct, e);
    }
    if (out == null && c.contains(MultipartContentHandler.class))
    {
      out = getMultipartOutputStream(ct, e);
    }
    if (out == null && c.contains(Writer.class))
    {
      out = getCharOutputStream(ct, e);
    }
    if (out == null && c.contains(OutputStream.class))
    {
      out = getByteOutputStream(ct, e);
    }

    if (bIsLogging) LOGGER.exit(LOG_LEVEL, "getOutputStream(ct, e)");
    
    return out;
  }
  
  /**
   * Sets the entry demultiplexer.
   * 
   * @param e - the entry demultiplexer.
   * @return the formerly set entry demultiplexer.
   */
  public EntryDemultiplexer setEntryDemultiplexer(final EntryDemultiplexer e)
  {
    final EntryDemultiplexer old = handler;
    handler = e;
    return old;
  }

  /* (non-Javadoc)
   * @see com.ibm.portal.resolver.streams.MultipartContentHandler#startDocument()
   */
  @Override
  public void startDocument()
           throws IOException
  {
    // handler must be set before parsing starts. With assertions disabled, a null handler instead
    // fails later, in startEntry.
    assert(handler != null);

    // Refreshes the cached logging flag once per document.
    bIsLogging = LOGGER.isLogging(LOG_LEVEL);

    if (bIsLogging) LOGGER.entry(LOG_LEVEL, "startDocument()");
    
    out         = null;

    if (bIsLogging) LOGGER.exit(LOG_LEVEL, "startDocument()");
  }

  /**
   * Entries without a content type are treated as application/octet-stream, which qualifies only
   * for the byte stream.
   */
  private static String getContentType(final Entry e)
  {
    final String ret = e.getContentType();
    if (StringUtils.isStringNonEmpty(ret))
    {
      return ret;
    }
    
    return "application/octet-stream";
  }
  
  /* (non-Javadoc)
   * @see com.ibm.portal.resolver.streams.MultipartContentHandler#startEntry(com.ibm.portal.resolver.streams.MultipartStream.Entry)
   */
  public void startEntry(final Entry e)
           throws IOException
  {
    if (bIsLogging) LOGGER.entry(LOG_LEVEL, "startEntry(entry)", new Object[] { e });
    
    try
    {
      // A malformed content type raises a ParseException, and setting up an XML stream can raise a
      // SAXException. Both are rethrown as IOException subclasses, so callers only need to handle
      // IOException.
      final ContentType ct = new ContentType(getContentType(e));
      
      out = getOutputStream(ct, e);
    }
    catch (final ParseException ex)
    {
      throw new LocalizedIOException(ex);
    }
    catch (final SAXException ex)
    {
      throw new SAXIOException(ex);
    }

    if (bIsLogging) LOGGER.exit(LOG_LEVEL, "startEntry(entry)");
  }

  /* (non-Javadoc)
   * @see com.ibm.portal.resolver.streams.MultipartContentHandler#write(byte[], int, int)
   */
  @Override
  public void write(final byte[] b, final int off, final int len)
              throws IOException
  {
    // Bytes of an entry that no handler accepted are silently discarded.
    if (out != null)
    {
      out.write(b, off, len);
    }
  }

}
