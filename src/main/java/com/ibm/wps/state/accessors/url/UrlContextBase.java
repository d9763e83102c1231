package com.ibm.wps.state.accessors.url;

import com.ibm.portal.Disposable;
import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.streams.misc.ResettableXmlEscapeWriter;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * UrlContextBase provides a base class for {@link com.ibm.portal.state.accessors.url.URLContext}
 * implementations.
 */
public abstract class UrlContextBase implements DebugParser, UrlContext, Constants
{
	// ---J---Inner Clases-------------------------------------------------------
  
  private final class ParamVisitor implements QueryParameters.Visitor, Disposable
  {
    // ---J---Fields-------------------------------------------------------------
    
    private String delimiter;
    /**
     * After the first parameter, this separator is used. It is "&amp;" when the output is XML
     * escaped, so the URL can be embedded in markup.
     */
    private String nextParam;
    private Writer out;
    
    // ---J---Disposable---------------------------------------------------------
    
    public void dispose()
    {
      // Only the writer is released. The delimiters are set again by the next reset.
      if (bIsLogging)
      {
        LOGGER.entering(LOG_CLASS, "dispose()");
        DisposableLogger.logDispose();
      }

      out = null;
      
      if (bIsLogging)
      {
        LOGGER.exiting(LOG_CLASS, "dispose()");
      }
    }
    
    // ---J---Visitor------------------------------------------------------------
    
    /* 
     * @see com.ibm.wps.state.accessors.url.QueryParameters.Visitor#onParameter(java.lang.String, java.lang.String)
     */
    public void onParameter(String aName, String aValue) throws IOException
    {
      assert aName != null;
      assert aValue != null;
      
      // The first parameter is preceded by "?" and each later one by nextParam. For example, a=1
      // and b=2 with escaping give "?a=1&amp;b=2".
      out.write(delimiter);
      // Names and values pass through the encoder, while "=" and the delimiters are written raw.
      encoder.write(out, aName, 0, aName.length());
      out.write("=");
      encoder.write(out, aValue, 0, aValue.length());
      delimiter = nextParam;
    }
    
    /**
     * This must run before each visit, so every parameter sequence starts again with "?".
     */
    private void reset(Writer aOut, boolean aEscapeXml)
    {
      out = aOut;
      delimiter = "?";
      nextParam = aEscapeXml ? "&amp;" : "&";
    }
  }

  // ---J---Static Fields------------------------------------------------------

  private static final String LOG_CLASS = UrlContextBase.class.getName();
  private static final Level LOG_LEVEL = Level.FINER;
  private static final Logger LOGGER = Logger.getLogger(UrlContextBase.LOG_CLASS);

  // ---J---Static Methods-----------------------------------------------------
  
  /**
   * Returns a value that indicates whether the base flag and that condition flag are equals.
   * 
   * @param aFlag the base flag
   * @param aCondition the condition flag.
   * @return {@code true} when the base flag and the condition flag ar equals, or when the condition
   *         flag is {@code null}, otherwise {@code false}
   */
  protected static final boolean flagEquals(boolean aFlag, Boolean aCondition)
  {
    // A null condition means "any value" and always matches. For example, flagEquals(false, null)
    // is true and flagEquals(true, Boolean.FALSE) is false.
    return aCondition == null || aFlag == aCondition.booleanValue(); 
  }
  
  /**
   * Writes the HTTP prefix into the serialized output.
   * 
   * @param out the output stream to write to.
   * @param aServerContext the server context to get the server host and port information from.
   * @param aEscapeXml whether the prefix needs to be XML encoded or not.
   * @return the given output stream
   * @throws IOException if writing to the output stream fails.
   */
  public static Writer writeHttpPrefix(Writer out,
                                       ServerContext aServerContext,
                                       boolean aEscapeXml) throws IOException
  {
    out.write("http://", 0, HTTP_PROTOCOL_SEP_LEN);
    out.write(aServerContext.getHostName());
    String servPort = aServerContext.getHostPortHTTP();
    if (servPort != null && !"80".equals(servPort))
    {
      out.write(":", 0, HOST_SEP_LEN);
      out.write(servPort);
    }  
    
    return out;
  }  
  
  /**
   * Writes the HTTP prefix, not XML encoded.
   */
  public static Writer writeHttpPrefix(Writer out, ServerContext aServerContext) throws IOException
  {
    return writeHttpPrefix(out, aServerContext, false);
  }

  /**
   * Writes the HTTPS prefix, not XML encoded.
   */
  public static Writer writeHttpsPrefix(Writer out, ServerContext aServerContext) throws IOException
  {
    return writeHttpsPrefix(out, aServerContext, false);
  }

  /**
   * Writes the HTTPS prefix into the serialized output.
   * 
   * @param out the output stream to write to.
   * @param aServerContext the server context to get the server host and port information from.
   * @param aEscapeXml whether the prefix needs to be XML encoded or not.
   * @return the given output stream
   * @throws IOException if writing to the output stream fails.
   */
  public static Writer writeHttpsPrefix(Writer out,
                                        ServerContext aServerContext,
                                        boolean aEscapeXml) throws IOException
  {
    out.write("https://", 0, HTTPS_PROTOCOL_SEP_LEN);
    out.write(aServerContext.getHostName());
    String servPort = aServerContext.getHostPortHTTPS();
    // A null port or the default port 443 is omitted from the HTTPS prefix.
    if (servPort != null && !"443".equals(servPort))
    {
      out.write(":", 0, HOST_SEP_LEN);
      out.write(servPort);
    }  
    
    return out;
  }  
  
  // ---J---Fields-------------------------------------------------------------
  
  private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
  /**
   * The encoder is set by reset and cleared by dispose. writeSuffix needs it whenever there are
   * parameters.
   */
  private UrlEncoder encoder;
  protected boolean isProtected;
  /**
   * One visitor is reused by every writeSuffix call on this context. Its writer is set for the
   * call and released after the visit.
   */
  private final ParamVisitor paramVisitor = new ParamVisitor();

  // ---J---Constructors-------------------------------------------------------

  protected UrlContextBase()
  {
  }

  // ---J---Disposable---------------------------------------------------------
  
  /*
   * @see com.ibm.portal.Disposable#dispose()
   */
  public void dispose()
  {
    if (bIsLogging)
    {
      LOGGER.entering(LOG_CLASS, "dispose()");
      DisposableLogger.logDispose();
    }
    
    encoder = null;
    
    if (bIsLogging)
    {
      LOGGER.exiting(LOG_CLASS, "dispose()");
    }
  }
  
  // ---J---DebugParser--------------------------------------------------------
  
  public XMLReader getDumpReader(Map aContext) {
    return new DebugParserBase(this, aContext)
    {
      public void dump(Object aParser) throws SAXException, IOException
      {
        dumpBoolean("protected", isProtected);
        dumpObject("encoder", encoder);
      }     
    };
  }  

  // ---J---UrlContext---------------------------------------------------------
  
  /**
   * @see com.ibm.portal.state.accessors.url.URLContext#getProtected()
   */
  public boolean getProtected()
  {
    return isProtected();
  }
  
  /**
   * @see com.ibm.portal.state.accessors.url.URLContext#getSecure()
   */
  public final boolean getSecure()
  {
    return isSecure();
  }
  
  // ---J---Instance Methods---------------------------------------------------
  
  /**
   * @return the protected state of this context
   */
  protected final boolean isProtected()
  {
    return isProtected;
  }

  protected final boolean isProtected(Boolean aProtected)
  {
    if (bIsLogging)
    {
      LOGGER.entering(LOG_CLASS, "isProtected(bProtected)", new Object[] { aProtected });
    }

    // An explicit flag overrides the context's own protected state.
    boolean isProtect =  aProtected != null ? aProtected.booleanValue() : isProtected();

    if (bIsLogging)
    {
      LOGGER.exiting(LOG_CLASS, "isProtected(bProtected)", Boolean.valueOf(isProtect));
    }
    return isProtect;
  }

  /**
   * @return the secure state of this context
   */
  protected abstract boolean isSecure();

  /**
   * @return the given secure flag, or the secure state of this context if the flag is {@code null}
   */
  protected final boolean isSecure(Boolean aSecure)
  {
    if (bIsLogging)
    {
      LOGGER.entering(LOG_CLASS, "isSecure(bSecure)", new Object[] { aSecure });
    }

    boolean isSecure = aSecure != null ? aSecure.booleanValue() : isSecure();

    if (bIsLogging)
    {
      LOGGER.exiting(LOG_CLASS, "isSecure(bSecure)", Boolean.valueOf(isSecure));
    }
    return isSecure;
  }

  protected final boolean protectedEquals(Boolean aCondition)
  {
    return flagEquals(isProtected(), aCondition);
  }
  
  /**
   * Resets this context with the specified parameters.
   * 
   * @param isProtected the new protected state.
   * @param aEncoder used to encode URL parts.
   */
  public void reset(boolean isProtected, UrlEncoder aEncoder)
  {  
    assert aEncoder != null;
    
    // The logging level is read again on every reset, so level changes take effect from the next
    // reset onwards.
    bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
     
    if (bIsLogging)
    {
      LOGGER.entering(LOG_CLASS, 
                      "reset(aIsProtected, aEncoder)", 
                      new Object[] { Boolean.valueOf(isProtected), aEncoder.getClass() });
    }
    
    this.isProtected = isProtected;
    this.encoder = aEncoder;
    
    if (bIsLogging)
    {
      LOGGER.exiting(LOG_CLASS, "reset(aIsProtected, aEncoder)");
    }
  }

  /**
   * @return whether the secure state of this context matches the given condition
   */
  protected final boolean secureEquals(Boolean aCondition)
  {
    return flagEquals(isSecure(), aCondition);
  }
  
  // ---J---Object-------------------------------------------------------------

  /*
   * @see java.lang.Object#toString()
   */
  public String toString()
  {
    return Helper.toDebugString(this);
  }

  /**
   * @param aServerContext
   * @return the debug representation of the server context
   */
  protected final String toString(ServerContext aServerContext)
  {
    return Helper.toString(aServerContext);
  }

  /**
   * @param aParameters
   * @return the debug representation of the parameters
   */
  protected final String toString(QueryParameters aParameters)
  {
    return Helper.toString(aParameters);
  }

  // ---J---UrlContext (continued)---------------------------------------------

  public Writer writeSuffix(Writer aWriter, QueryParameters aParameters, String aFragment) throws IOException
  {
    return writeSuffix(aWriter, aParameters, aFragment, false);
  }

  /**
   * Writes the parameter sequence and fragment to a stream.
   * 
   * @param aWriter [OUT] Where to write the request.
   * @param aParameters [IN] the request parameters.
   * @param aFragment [IN] the fragment to follow the parameter sequence.
   * @param aEscapeXml [IN] indicates whether the generated URL should be XML escaped.
   * @throws IOException if writing to the writer fails.
   */
  public Writer writeSuffix(Writer aWriter,
                            QueryParameters aParameters,
                            String aFragment,
                            boolean aEscapeXml) throws IOException
  {
    if (bIsLogging)
    {
      LOGGER.entering(LOG_CLASS, "writeSuffix(out, params, fragment, bEscapeXML)", new Object[]
        {
                  aWriter,     
          toString(aParameters), 
                  aFragment,   
          Boolean.valueOf(aEscapeXml)                               
        });
    }

    // Null or empty parameters write nothing at all, not even "?".
    if (aParameters != null && ! aParameters.isEmpty()) {
      // Write the optional parameter sequence.
      paramVisitor.reset(aWriter, aEscapeXml);
      aParameters.visit(paramVisitor);
      paramVisitor.dispose();
    }

    // Write the optional fragment.
    if ( StringUtils.isStringNonEmpty(aFragment) ) {
      aWriter.write("#", 0, FRAGMENT_ID_SEP_LEN);
      
      if (aEscapeXml) {
        // The fragment is only XML escaped, and only on request. It is never passed through the
        // URL encoder.
        ResettableXmlEscapeWriter.escape(aWriter, aFragment);  
      }
      else {
        aWriter.write(aFragment);
      }
    }

    if (bIsLogging)
    {
      LOGGER.exiting(LOG_CLASS, "writeSuffix(out, params, fragment, bEscapeXML)");
    }

    return aWriter;
  }
}
