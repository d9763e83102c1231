/*
 * Produces the content handler filter for a WebDAV copy: each call creates a fresh CopyHandler
 * from the environment parameters and resets it with the destination, the request URI, the
 * overwrite flag, depth, If header and the request state inherited from the data source. A
 * StateException is rethrown as LocalizedResolverException and a URISyntaxException as
 * URISyntaxIOException.
 */
package com.ibm.wps.resolver.webdav.factory;

import com.ibm.portal.resolver.exceptions.ResolutionException;
import com.ibm.portal.resolver.webdav.WebdavContentHandlerFilter;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.resolver.impl.exceptions.LocalizedResolverException;
import com.ibm.wps.resolver.servlet.exceptions.URISyntaxIOException;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CopyDataSourceImpl extends TargetDataSourceImpl
{
  protected static final String COPYRIGHT =
     "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  private static final String LOG_CLASS = CopyDataSourceImpl.class.getName();

  private static final Level LOG_LEVEL = Level.FINER;

  private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

  /**
   * Adds nothing to the copy handler's parameters, so the same object passes straight into each
   * new CopyHandler.
   */
  public interface Parameters extends CopyHandler.Parameters
  { }

  private final Parameters envParams;

  public CopyDataSourceImpl(Parameters params)
  { envParams = params; }

  public WebdavContentHandlerFilter getWebdavContentHandlerFilter() throws ResolutionException, IOException
  { boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

    if(bIsLogging)
      LOGGER.entering(LOG_CLASS, "getWebdavContentHandlerFilter()");

    CopyHandler filter;
    
    try
    { final URI copyURI = getDestination();

      if(bIsLogging)
        LOGGER.log(LOG_LEVEL,"targetURI [{0}]",copyURI);

        try
        { filter = new CopyHandler(envParams);

          // The destination goes right after the base URI, while the request's own URI follows the
          // depth. getDepth can throw NumberFormatException for a non-numeric Depth, which
          // propagates unconverted since neither catch block covers it.
          filter.reset(getBaseURI(), copyURI, getMode(), getUseAbsoluteURL(), isOverwrite(), getDepth(), getURI(),
                       getIf(), getParameters(), getContext(), getWebdavCommandFactory()); }

        catch( StateException exc )
        { throw new LocalizedResolverException(exc, exc);
        }
    }
    catch(URISyntaxException exc)
    { throw new URISyntaxIOException( exc ); }
    
    if(bIsLogging)
      LOGGER.exiting(LOG_CLASS, "getWebdavContentHandlerFilter()");
    
    return filter;

  }
}
