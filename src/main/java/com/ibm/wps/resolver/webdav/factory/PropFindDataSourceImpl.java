/*
 * Supplies the content handler and the SAX error handler for parsing a WebDAV PROPFIND request
 * body. Each call to getWebdavContentHandlerFilter creates a new PropFindHandler and resets it
 * with the depth, base URI, request URI, mode, URL style, If header, parameters, context and
 * command factory of this data source. Fatal parse errors are rethrown as a PROPFIND-specific
 * parsing exception, while the other error callbacks keep the behaviour inherited from
 * WebdavErrorHandler.
 */
package com.ibm.wps.resolver.webdav.factory;

import com.ibm.portal.resolver.exceptions.ResolutionException;
import com.ibm.portal.resolver.webdav.WebdavContentHandlerFilter;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.impl.exceptions.LocalizedResolverException;
import com.ibm.wps.resolver.servlet.exceptions.URISyntaxIOException;
import com.ibm.wps.resolver.webdav.data.WebdavErrorHandler;
import com.ibm.wps.resolver.webdav.factory.exceptions.WebdavPropFindParsingException;

import java.io.IOException;
import java.net.URISyntaxException;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class PropFindDataSourceImpl extends AbstractWebdavDataSource
{
  public static final String COPYRIGHT =
    "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Examplesoft 2001, "
      + "2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure "
      + "restricted by GSA ADP Schedule Contract with Examplesoft.";
  protected static final Logger LOGGER =
      LogManager.getLogManager().getLogger(PropFindDataSourceImpl.class);
  protected static final int LOG_LEVEL = 111;

  /**
   * Specifies additional parameters required by this command handler that it does not inherit from
   * its parent classes.
   */
  public static interface Parameters extends PropFindHandler.Parameters
  {
  }

  /**
   * Declares no fields, so the one instance below is shared by every data source of this class.
   */
  private static final class PropFindErrorHandler extends WebdavErrorHandler
  {
    /**
     * {@inheritDoc}
     */
    @Override
    public void fatalError(final SAXParseException aExc) throws SAXException
    {
      // Converts a fatal XML error in the request body into a WebdavPropFindParsingException,
      // which ends the parse with that exception.
      throw new WebdavPropFindParsingException(aExc);
    }
  }

  private static final ErrorHandler ERROR_HANDLER = new PropFindErrorHandler();

  /**
   * Passed unchanged to each PropFindHandler created here.
   */
  private final Parameters envParams;

  /**
   * Initializes this data source implementation with the specified environment parameters.
   *
   * @param aEnvParams
   *          the environment parameter that provides access to the environment specific things in
   *          the local environment and in the WebSphere Portal server environment.
   */
  public PropFindDataSourceImpl(final Parameters aEnvParams)
  {
    envParams = aEnvParams;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public ErrorHandler getErrorHandler()
  {
    return ERROR_HANDLER;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public WebdavContentHandlerFilter getWebdavContentHandlerFilter() throws ResolutionException,
      IOException
  {
    final boolean bIsLogging = LOGGER.isLogging(LOG_LEVEL);
    if (bIsLogging)
      LOGGER.entry(LOG_LEVEL, "getWebdavContentHandlerFilter()");

    final PropFindHandler h;
    try
    {
      // A new handler is created on each call, so no request data carries over between requests.
      h = new PropFindHandler(envParams);
      h.reset(getDepth(), getBaseURI(), getURI(), getMode(), getUseAbsoluteURL(), getIf(),
          getParameters(), getContext(), getWebdavCommandFactory());
    }
    catch (final StateException e)
    {
      throw new LocalizedResolverException(e, e);
    }
    catch (final URISyntaxException e)
    {
      // URI syntax errors are reported here as a URISyntaxIOException, while the mkcol data source
      // reports them as a ResolutionURIException.
      throw new URISyntaxIOException(e);
    }

    // The exit record includes the handler that is returned.
    if (bIsLogging)
      LOGGER.exit(LOG_LEVEL, "getWebdavContentHandlerFilter()", h);

    return h;
  }
}
