/*
 * Adapts the multipart handler callbacks onto a MultipartOutputStream, writing each parsed entry
 * back out through the delegate. startEntry opens a new entry on the delegate and keeps the stream
 * it returns, write copies bytes into that stream, and endEntry closes the entry. endDocument
 * finishes the delegate without closing it. close and isOpen pass straight through to the
 * delegate, so the object can also serve as a Channel.
 */
package com.ibm.wps.resolver.streams;

import com.ibm.portal.resolver.streams.MultipartOutputStream;
import com.ibm.portal.resolver.streams.MultipartStream.Entry;
import com.ibm.portal.resolver.streams.helper.DefaultMultipartContentHandler;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.channels.Channel;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Delegates to a {@link MultipartOutputStream} to unbox the given entrys.
 */
public class MultipartContentHandlerOnMultipartOutputStream
     extends DefaultMultipartContentHandler 
  implements
  DebugParser, Closeable, Channel
{
  /**
   * The copyright notice.
   */
  protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

  /**
   * Our log class.
   */
  private static final String            LOG_CLASS        = MultipartContentHandlerOnMultipartOutputStream.class.getName();
  /**
   * Our log level.
   */
  private static final Level             LOG_LEVEL        = Level.FINER;
  /**
   * Our logger.
   */
  private static final Logger            LOGGER           = Logger.getLogger(LOG_CLASS);

  // Member variables.
  private boolean                        bIsLogging       = LOGGER.isLoggable(LOG_LEVEL);
  /**
   * Receives every entry; close and isOpen are forwarded to it unchanged.
   */
  private final MultipartOutputStream    delegate;
  /**
   * Stream for the current entry's body, taken from putNextEntry. endEntry clears it, so a write
   * between entries trips the assertion in write.
   */
  private OutputStream                   out;
  
  /**
   * Constructs an instance of this class.
   * 
   * @param delegate - the delegate.
   */
  public MultipartContentHandlerOnMultipartOutputStream(final MultipartOutputStream delegate)
  {
    assert(delegate != null);
    
    this.delegate = delegate;
  }

  /* (non-Javadoc)
   * @see java.io.Closeable#close()
   */
  public void close()
          throws IOException
  {
    if (bIsLogging) LOGGER.entering(LOG_CLASS, "close()");

    delegate.close();

    if (bIsLogging) LOGGER.exiting(LOG_CLASS, "close()");
  }

  //
  // MultipartContentHandler methods
  //

  /* (non-Javadoc)
   * @see com.ibm.portal.resolver.streams.MultipartContentHandler#endDocument()
   */
  @Override
  public void endDocument()
           throws IOException
  {
    if (bIsLogging) LOGGER.entering(LOG_CLASS, "endDocument()");
    // Calls finish rather than close, so closing remains a separate step done through close().
    delegate.finish();
    if (bIsLogging) LOGGER.exiting(LOG_CLASS, "endDocument()");
  }
  
  /* (non-Javadoc)
   * @see com.ibm.portal.resolver.streams.MultipartContentHandler#endEntry()
   */
  public void endEntry()
          throws IOException
  {
    if (bIsLogging) LOGGER.entering(LOG_CLASS, "endEntry()");

    // The delegate's entry is closed before the reference is dropped, so the next startEntry
    // begins a fresh entry.
    delegate.closeEntry();

    out = null;
    
    if (bIsLogging) LOGGER.exiting(LOG_CLASS, "endEntry()");
  }

  /**
   * @return a reader that dumps the state of this instance.
   */
  public XMLReader getDumpReader(final Map map)
  {
    try
    {
      // Anonymous parser whose dump reports only the delegate.
      return new DebugParserBase(this, map)
      {
        @Override
        public void dump(final Object context)
                       throws SAXException, IOException
        {
          dumpObject("delegate", MultipartContentHandlerOnMultipartOutputStream.this.delegate);
        }
      };
    }
    catch (final Throwable t)
    {
      // Any failure, checked exceptions included, is rethrown unchanged through the rethrow
      // helper.
      throw rethrow(t);
    }
    
  }
  
  /**
   * Determines if this <code>Channel</code> is open.
   *
   * @return <code>true</code> if, and only if, this channel is open.
   */
  public boolean isOpen()
  {
    return delegate.isOpen();
  }

  /* (non-Javadoc)
   * @see com.ibm.portal.resolver.streams.MultipartContentHandler#startDocument()
   */
  @Override
  public void startDocument()
           throws IOException
  {
    // Only refreshes the logging flag; the delegate needs no start call.
    bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
  }

  /* (non-Javadoc)
   * @see com.ibm.portal.resolver.streams.MultipartContentHandler#startEntry(com.ibm.portal.resolver.streams.MultipartStream.Entry)
   */
  public void startEntry(final Entry e)
           throws IOException
  {
    if (bIsLogging) LOGGER.entering(LOG_CLASS, "startEntry(entry)", new Object[] { e });

    // The delegate opens the entry and returns the stream that its body bytes are written to.
    out = delegate.putNextEntry(e);
    
    if (bIsLogging) LOGGER.exiting(LOG_CLASS, "startEntry(entry)");
  }

  /** (non-Javadoc)
   * @see java.lang.Object#toString()
   */
  @Override
  public String toString()
  {
    return Helper.toString(this);
  }
  
  /* (non-Javadoc)
   * @see com.ibm.portal.resolver.streams.MultipartContentHandler#write(byte[], int, int)
   */
  @Override
  public void write(final byte[] b, final int off, final int len)
              throws IOException
  {
    // write is valid only between startEntry and endEntry.
    assert(out != null);

    if (bIsLogging) LOGGER.entering(LOG_CLASS, "write(b, off, len)", new Object[] { b, off, len });

    out.write(b, off, len);
    
    if (bIsLogging) LOGGER.exiting(LOG_CLASS, "write(b, off, len)");
  }

  // Rethrows the given throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown)
                                                         throws T
  {
    // The cast to the type parameter is unchecked, so the throw is treated as unchecked and the
    // caller's throw rethrow(t) needs no throws clause. The declared return value is never
    // produced.
    throw (T) thrown;
  }
}
