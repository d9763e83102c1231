package com.ibm.wps.resolver.webdav.data;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.data.Addressable;
import com.ibm.portal.resolver.data.DataSink;
import com.ibm.portal.resolver.exceptions.LocalizedIOException;
import com.ibm.portal.resolver.exceptions.ServiceNotFoundException;
import com.ibm.portal.resolver.helper.CORLookup;
import com.ibm.portal.resolver.helper.Parameters;
import com.ibm.portal.resolver.webdav.commands.Constants;
import com.ibm.portal.resolver.webdav.data.WebDavDataFactory;
import com.ibm.wps.resolver.helper.MapHelper;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.CoreException;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Abstract WebDAV data sink that provides common functionality for WebDAV data sinks.
 *
 */
public class AbstractDataSinkImpl
   implements DebugParser, DataSink, Addressable, Constants
{
  protected static final String COPYRIGHT                      = "(C) Copyright Example Vendor - All Rights reserved.";
  private static final String   LOG_CLASS                      = AbstractDataSinkImpl.class.getName();
  private static final Level    LOG_LEVEL                      = Level.FINER;
  private static final Logger   LOGGER                         = Logger.getLogger(LOG_CLASS);
  /**
     Factory instance used to create the WebDAV data source.
  */
  private WebDavDataFactory     webdavFct;

  /**
     The base URI supplied to {@link #reset}.
  */
  private URI                   baseURI;
  /**
     A WebDAV URI used to access the WebDAV repository item.
  */
  private URI                   uri;
  /**
     The current resolution mode.
  */
  private String                mode;
  /**
     The current resolution parameters.
  */
  private Map<String, String[]> params;
  /**
     The resolution context.
  */
  private Context               ctx;

  /**
     Returns a reference to the WebDAV data factory for the current URI and COR context.
     @param        theURI
                   the URI for which to look up the WebDAV factory
     @param        theCtx
                   the COR resolution context
     @return       Returns the located WebDAV data factory.
     @exception    ServiceNotFoundException
                   if the WebDAV data factory is not found for the supplied parameters
     @exception    CoreException
                   if some other COR problem occurred searching for the WebDAV data factory
  */
  protected static final WebDavDataFactory getWebDavDataFactory(URI theURI, Context theCtx)
    throws ServiceNotFoundException, CoreException
  {
    // The lookup uses the given URI and context. Lookup failures propagate to the caller.
    return (WebDavDataFactory)CORLookup.lookupService(theURI, WebDavDataFactory.class, theCtx);
  }
  /**
     Flag to control logging.
  */
  private boolean               bIsLogging                     = LOGGER.isLoggable(LOG_LEVEL);


  /**
   * Drops every reference from the last reset. Afterwards the getters return null, and reset must
   * be called again before getParameters(Map) can be used.
   */
  public void dispose()
  {
    if (bIsLogging) {
      LOGGER.entering(LOG_CLASS, "dispose()");
      DisposableLogger.logDispose();
    }
    this.uri       = null;
    this.baseURI   = null;
    this.mode      = null;
    this.params    = null;
    this.ctx       = null;
    this.webdavFct = null;
    if (bIsLogging) {
      LOGGER.exiting(LOG_CLASS, "dispose()");
    }
  }
  /**
     Returns the base URI that was supplied to {@link #reset}.
     @return       Return the base URI that was supplied to <code>reset()</code>.
  */
  protected URI getBaseURI()
  {
    return this.baseURI;
  }
  /**
     Returns the context that was supplied to {@link #reset}.
     @return       Return the context that was supplied to <code>reset()</code>.
  */
  protected Context getContext()
  {
    return this.ctx;
  }
  public XMLReader getDumpReader(Map aParams)
  {
    // The fields are read when dump runs, not when the reader is created, so the output reflects
    // the latest reset.
    return new DebugParserBase(this, aParams) {
      public void dump (Object anObject)
        throws SAXException, IOException
      {
        dumpObject("uri", AbstractDataSinkImpl.this.uri);
        dumpObject("mode", AbstractDataSinkImpl.this.mode);
        dumpObject("params", AbstractDataSinkImpl.this.params);
        dumpObject("webdavFct", AbstractDataSinkImpl.this.webdavFct);
      }
    };
  }
  /**
     Returns the value of the current resolution mode.
     @return       Returns the value of the current resolution mode as a <code>String</code> object.
  */
  protected String getMode()
  {
    return this.mode;
  }
  /**
   * Returns the map given to reset itself, not a copy. It is null after dispose.
   */
  public Map<String, String[]> getParameters()
  {
    return this.params;
  }
  /**
     Creates and returns a {@link Map} of the DataSource request parameters for this
     <code>DataSource</code>.
     @param        aParams
                   the user-supplied parameters from which to derive the DataSource request
                   parameters
     @return       Returns a {@link Map} of the DataSource request parameters for this
                   <code>DataSource</code> object.
     @exception    IOException
                   if an I/O error occurred creating the data source request parameters
  */
  protected Map<String, String[]> getParameters(Map<String, String[]> aParams) throws IOException
  {
    if (bIsLogging) {
      LOGGER.entering(LOG_CLASS, "getParameters(aParams)", new Object[]{MapHelper.toString(aParams)});
    }
    // This is a fresh map, so the caller's map is never modified. A null or empty input gives a
    // map holding only the baseURI entry.
    Map<String, String[]> params = new HashMap<String, String[]>();
    if (aParams != null && !aParams.isEmpty()) {
      params.putAll(aParams);
    }
    // reset must have run first. After dispose, or before any reset, the base URI is null and this
    // line throws NullPointerException.
    Parameters.setParameter("baseURI", getBaseURI().toString(), params);
    if (bIsLogging) {
      LOGGER.exiting(LOG_CLASS, "getParameters(aParams)", MapHelper.toString(params));
    }
    return params;
  }
  /**
     Returns a WebDAV URI describing the current WebDAV repository item.
     @return       Returns the URI as an <code>URI</code> object.
  */
  public URI getURI()
  {
    return this.uri;
  }
  /**
     Returns the WebDAV data factory located for the current URI and COR context.
     @return       Returns the located WebDAV data factory.
  */
  protected WebDavDataFactory getWebDavDataFactory()
  {
    return this.webdavFct;
  }
  /**
     Initializes this object for later use with the provided base URI, URI, mode, parameters and
     COR context.
     @param        theBaseURI
                   An URI describing the base URI from which relative references are resolved.
     @param        theURI
                   An URI describing the location of the remote WebDAV repository item.
     @param        theMode
                   The current resolution mode.
     @param        theParams
                   User-defined parameters for this DataSource request.
     @param        theCtx
                   A COR resolution context.
     @exception    IOException
                   if I/O problems occur during this operation
  */
  public void reset(URI theBaseURI, URI theURI, String theMode, Map<String, String[]> theParams, Context theCtx)
    throws IOException
  {
    // These are checked only when assertions are enabled. Mode and params may be null.
    assert theBaseURI != null;
    assert theURI != null;
    assert theCtx != null;

    // The flag is refreshed on every reset, so a logger level changed after construction takes
    // effect for this use. dispose logs according to the value from the last reset.
    this.bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
    if (this.bIsLogging) {
      LOGGER.entering(LOG_CLASS, "reset(aBaseURI, aUri, aMode, aParams, aCtx)", new Object[]{theBaseURI, theURI, theMode, MapHelper.toString(theParams), theCtx.getClass()});
    }
    try {
      // The fields are assigned before the factory lookup. If the lookup fails, they keep the new
      // values while webdavFct keeps the one from the previous reset.
      this.baseURI   = theBaseURI;
      this.uri       = theURI;
      this.mode      = theMode;
      this.params    = theParams;
      this.ctx       = theCtx;
  
      this.webdavFct = getWebDavDataFactory(this.uri, this.ctx);
      // Only checked with assertions enabled. A null factory is stored as is otherwise.
      assert this.webdavFct != null;
    }
    catch (ServiceNotFoundException ex) {
      // Both lookup failures are wrapped, so reset reports only IOException to its callers.
      throw new LocalizedIOException(ex);
    }
    catch (CoreException ex) {
      throw new LocalizedIOException(ex);
    }
    if (this.bIsLogging) {
      LOGGER.exiting(LOG_CLASS, "reset(aBaseURI, aUri, aMode, aParams, aCtx)");
    }
  }
  public String toString()
  {
    return Helper.toString(this);
  }
}
