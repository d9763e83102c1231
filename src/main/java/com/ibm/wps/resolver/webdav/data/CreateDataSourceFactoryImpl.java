package com.ibm.wps.resolver.webdav.data;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.cor.ContentOperationsRegistryDependencies;
import com.ibm.portal.resolver.data.CreateDataSinkFactoryEx;
import com.ibm.portal.resolver.data.DataSink;
import com.ibm.portal.resolver.exceptions.LocalizedIOException;
import com.ibm.portal.resolver.exceptions.ResolutionException;
import com.ibm.portal.resolver.exceptions.ServiceNotFoundException;
import com.ibm.portal.resolver.webdav.data.WebDavDataFactory;
import com.ibm.wps.resolver.helper.MapHelper;
import com.ibm.wps.resolver.servlet.exceptions.ResolutionIOException;
import com.ibm.wps.resolver.servlet.exceptions.URISyntaxIOException;
import com.ibm.wps.state.utils.collections.Collections;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.NamingException;

import org.eclipse.core.runtime.CoreException;

/**
 * Creates WebDAV data sinks for the create mode, using the WebDAV data factory
 * found for the WebDAV URI of the requested resource.
 */
public class CreateDataSourceFactoryImpl
  extends WebdavDataSourceFactoryImpl
  implements CreateDataSinkFactoryEx
{
  protected static final String COPYRIGHT = "(C) Copyright Example Vendor - All Rights reserved.";

  /** Encapsulates the dependencies needed by this {@link CreateDataSourceFactoryImpl}
      implementation.  This provides the flexibility to configure
      {@link CreateDataSourceFactoryImpl} with differing implementations while maintaining
      code reuse.
   */
  public static interface Dependencies
    extends WebdavDataSourceFactoryImpl.Dependencies
  {
  }

  private static final String LOG_CLASS = CreateDataSourceFactoryImpl.class.getName();
  private static final Level  LOG_LEVEL = Level.FINER;
  private static final Logger LOGGER    = Logger.getLogger (LOG_CLASS);

  /**
   * Constructor for the WebDAV CreateDataSinkFactory.
   * @param theDependencies An implementation of the {@link
   *          ContentOperationsRegistryDependencies} object that returns
   *          dependencies needed by this <code>CreateDataSourceFactoryImpl</code>
   *          implementation.
   */
  public CreateDataSourceFactoryImpl(ContentOperationsRegistryDependencies theDependencies)
    throws IOException
  {
    this (new DefaultWebdavDataSourceFactoryParameters(theDependencies));
  }

  /** Creates an instance of this class with the default dependency parameters. */
  public CreateDataSourceFactoryImpl() throws IOException, NamingException
  {
    this(new DefaultWebdavDataSourceFactoryParameters());
  }

  /** Creates an instance of this class.
    * @param theParameters An object that implements the {@link Dependencies}
    *   interface.
    */
  public CreateDataSourceFactoryImpl(final Dependencies theParameters)
  {
    super (theParameters);
  }

  /** Returns a parameter {@link Map} from the provided source parameter {@link Map}
      that includes the headers for the provided context.
      @param        theParams
                    a {@link Map} object instance that maps a {@link String} key to
                    one or more corresponding {@link String} values.
      @param        theCtx
                    a {@link Context} object instance that represents the data source
                    factory invocation context.
      @return       Returns a {@link Map} object instance that maps a {@link String}
                    key to one or more corresponding {@link String} values.
      @exception    IOException
                    if an I/O error occurred creating the parameter.
   */
  protected final Map<String, String[]> getParameters(Map<String, String[]> theParams, Context theCtx)
    throws IOException
  {
    // theParams must not be null, or putAll throws NullPointerException. The copy leaves the
    // caller's map unchanged, and headers from the context are added only to the copy. With
    // logging on, theCtx must also be non-null.
    final boolean log  = LOGGER.isLoggable(LOG_LEVEL);
    if (log) {
      LOGGER.entering(LOG_CLASS, "getParameters(aParams, ctx)", new Object[]{MapHelper.toString(theParams), theCtx.getClass()});
    }
    Map<String, String[]> retval = Collections.newHashMap();
    retval.putAll(theParams);
    addHeaders (retval, theCtx);
    if (log) {
      LOGGER.exiting(LOG_CLASS, "getParameters(aParams, ctx)", MapHelper.toString(retval));
    }
    return retval;
  }
  /** Creates an instance of a DataSink for the provided resource based on the
      supplied parameters.
      @param theURI The URI of the WebDAV resource on which the method will be performed.
      @param theMode The mode of the method.
      @param theMimeEncoding Hint about the encoding of data that the caller will provide
             on the written <code>OutputStream</code>.
      @param theParams a {@link Map} of String keys mapped to String[] parameters.
      @return The converted DataSink, or <em>null</em> if no WebDAV data factory is found
              for the WebDAV URI.
      @exception URISyntaxIOException if the WebDAV URI could not be computed from the
                 supplied URI
      @exception IOException if some I/O problem occurred creating the DataSink.
   */
  public DataSink newSink(URI theURI, String theMode, Map<String, String[]> theParams, String theMimeEncoding, Context theCtx)
    throws IOException
  {
    // The logging calls theCtx.getClass(), so a null context fails only when logging is enabled.
    final boolean log = LOGGER.isLoggable (LOG_LEVEL);
    if (log) {
      LOGGER.entering
        (LOG_CLASS,
         "newSink(uri, mode, params, mimeType, ctx)",
         new Object[]{theURI, theMode, MapHelper.toString(theParams), theMimeEncoding, theCtx.getClass()});
    }
    // Stays null when no factory is found, so callers must handle a null sink.
    DataSink retval = null;
    try
    {
      // ------------------------------------------------------------------------------
      // Try and find a WebDAV URI for this resource.
      // ------------------------------------------------------------------------------
      URI          webdavURI = getWebDavURI(theURI);
      assert webdavURI != null;

      // Looked up by the WebDAV URI, not by the request URI.
      WebDavDataFactory webDavDataFactory = getWebDavDataFactory (webdavURI, theCtx);
      // A missing factory is not an error here. The method logs it and returns null. A
      // ServiceNotFoundException from the lookup is still rethrown as an IOException.
      if (webDavDataFactory != null) {
        // Now convert data sink to one that is suitable for the supplied MIME type.
        DataSink dataSink = webDavDataFactory.newCreateDataSink (webdavURI,
                                                                 theMode,
                                                                 getParameters (theParams, theCtx),
                                                                 theMimeEncoding,
                                                                 theCtx);
        // Conversion uses the caller's original parameters, not the copy with headers added.
        retval = convert (theParams, dataSink, theCtx);
      // ------------------------------------------------------------------------------
      // If we didn't get a WebDavDataFactory we need to bail out gracefully.
      // ------------------------------------------------------------------------------
      } 
      else {
        if (log) {
          LOGGER.logp (LOG_LEVEL,
                        LOG_CLASS,
                        "newSink(uri, mode, params, mimeType, ctx)",
                        "No [{0}] found for uri = [{1}].",
                        new Object[]{WebDavDataFactory.class, webdavURI});
        }
      }
    }
    catch (ServiceNotFoundException ex) {
      // Every checked failure becomes an IOException subclass, keeping the method to its
      // IOException signature.
      throw new LocalizedIOException (ex);
    }
    catch (CoreException ex) {
      throw new LocalizedIOException (ex);
    }
    catch (URISyntaxException e) {
      throw new URISyntaxIOException (e);
    }
    catch (ResolutionException e) {
      // Covers failures from creating the sink and from convert.
      throw new ResolutionIOException(e);
    }
    if (log) {
      LOGGER.exiting (LOG_CLASS, "newSink(uri, mode, params, mimeType, ctx)", retval);
    }
    return retval;
  }

}
