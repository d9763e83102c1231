package com.ibm.wps.resolver.webdav.data;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.exceptions.ResolutionException;
import com.ibm.portal.resolver.webdav.data.WebDavDataFactory;
import com.ibm.portal.resolver.webdav.data.WebdavDataSource;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;
import java.net.URI;
import java.util.Map;

import org.xml.sax.SAXException;

/**
 * WebDAV data sink for copy requests.
 *
 */
public class CopyDataSinkImpl
   extends WebdavDataSinkImpl
{
  /**
   * This class logs through the portal LogManager, not through java.util.logging as
   * AbstractDataSinkImpl does.
   */
  protected static final Logger             LOGGER  = LogManager.getLogManager().getLogger(CopyDataSinkImpl.class);
  protected static final int                LOG_LEVEL = 111;
  /**
     Creates an instance of a WebDAV data sink for the supplied reference and object resolver
     parameters.
     @param        theParams
                   dependency parameters
     @exception    IOException
                   if I/O problems occur during this operation
  */
  public CopyDataSinkImpl(Parameters theParams) throws IOException
  {
    // Nothing is set up beyond the superclass. The sink is configured later through reset.
    super(theParams);
  }

  @Override
  /**
     Creates a new WebDAV copy data source for the current request parameters.
     @param        theURI
                   the URI for this repository item
     @param        theMode
                   the resolution mode to get the data source
     @param        theParams
                   custom user-defined parameters to be provided to the data source
     @param        theEncoding
                   the encoding for any returned data
     @param        theCtx
                   the resolution context for this request
     @param        theWebdavFct
                   the WebdavDataFactory for this request
     @return       Returns a WebdavDataSource instance.
     @exception    IOException
                   if some I/O problem occurred creating the WebdavDataSource instance
     @exception    SAXException
                   if any low-level SAX errors occur
     @exception    ResolutionException
                   if some errors occur in the resolution framework
    */
  protected WebdavDataSource newWebdavDataSource(URI theURI, String theMode,
                                        Map<String, String[]> theParams, 
                                        String theEncoding,
                                        Context theCtx, 
                                        WebDavDataFactory theWebdavFct)
      throws IOException, SAXException, ResolutionException
  {
    // theParams goes through getParameters rather than being handed over directly. The copy data
    // source therefore receives the derived request parameters, not the caller's map.
    return theWebdavFct.newCopyDataSource(theURI, theMode, getParameters(theParams), theEncoding, theCtx);
  }
  public static final String COPYRIGHT = "(C) Copyright Example Vendor - All Rights reserved.";
}
