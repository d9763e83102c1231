/*
 * Turns a WebDAV MKCOL request into a content handler by splitting the scheme-specific part of the
 * request URI into a parent collection and the name of the collection to create. A new
 * MkColHandler is reset with that name, the parent URI and the request data held by this data
 * source. When its SAX document ends, it asks the command factory for a mkcol command on the
 * parent URI.
 */
package com.ibm.wps.resolver.webdav.factory;

import com.ibm.portal.resolver.exceptions.ResolutionException;
import com.ibm.portal.resolver.exceptions.uri.ResolutionURIException;
import com.ibm.portal.resolver.webdav.WebdavContentHandlerFilter;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.impl.exceptions.LocalizedResolverException;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

public class MkColDataSourceImpl extends AbstractWebdavDataSource
{
  public static final String COPYRIGHT =
    "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Examplesoft 2001, "
      + "2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure "
      + "restricted by GSA ADP Schedule Contract with Examplesoft.";
  protected static final Logger LOGGER =
      LogManager.getLogManager().getLogger(MkColDataSourceImpl.class);
  protected static final int LOG_LEVEL = 111;

  /**
   * Environment parameters handed unchanged to every MkColHandler this data source creates.
   */
  private final Parameters envParams;

  /**
   * Specifies additional parameters required by this command handler that it does not inherit from
   * its parent classes.
   */
  public static interface Parameters extends MkColHandler.Parameters
  {
  }

  /**
   * Initializes this data source implementation with the specified environment parameters.
   *
   * @param aEnvParams
   *          the environment parameter that provides access to the environment specific things in
   *          the local environment and in the WebSphere Portal server environment.
   */
  public MkColDataSourceImpl(final Parameters aEnvParams)
  {
    envParams = aEnvParams;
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

    final MkColHandler h;
    try
    {
      final URI uri = getURI();
      assert uri != null;
      final String ssp = uri.getSchemeSpecificPart();
      assert ssp != null;

      if (bIsLogging)
        LOGGER.text(LOG_LEVEL, "getWebdavContentHandlerFilter()", "Splitting [{0}].",
            new Object[]
            { ssp });
      // Excludes one trailing slash, so that "a/b/c/" and "a/b/c" both name the segment "c".
      final int end;
      if (ssp.endsWith("/"))
        end = ssp.length() - 1;
      else
        end = ssp.length();
      int e = end - 1;
      // Searches backwards from the last character of the segment. For "a/b/c/", end is 5, so the
      // search starts at 4 and finds the slash at 3; start is then 4, base is "a/b/" and name is
      // "c". Without any slash, as in "c", start is 0, base is empty and name is the whole string.
      final int i = ssp.lastIndexOf('/', e);
      final int start;
      if (i < 0)
        start = 0;
      else
        start = i + 1;

      if (bIsLogging)
        LOGGER.text(LOG_LEVEL, "getWebdavContentHandlerFilter()", "Start [{0}] and end [{1}].",
            new Object[]
            { start, end });

      final String base = ssp.substring(0, start);
      final String name = ssp.substring(start, end);

      // An empty base, which comes from a single segment or from "/" alone, becomes "/", so the
      // parent is the root of the same scheme; no fragment is kept.
      final URI newBaseURI = new URI(uri.getScheme(), base.length() > 0 ? base : "/", null);
      if (bIsLogging)
        LOGGER
            .text(
                LOG_LEVEL,
                "getWebdavContentHandlerFilter()",
                "Splitting the URI [{0}] into the base [{1}] and the new segment [{2}].",
                new Object[]
                { uri, newBaseURI, name });

      // The handler's URI is the parent collection, not the request URI.
      h = new MkColHandler(envParams);
      h.reset(name, getBaseURI(), newBaseURI, getMode(), getUseAbsoluteURL(), getIf(),
          getParameters(), getContext(), getWebdavCommandFactory());
    }
    catch (final URISyntaxException e)
    {
      throw new ResolutionURIException(e);
    }
    catch (final StateException e)
    {
      throw new LocalizedResolverException(e, e);
    }

    if (bIsLogging)
      LOGGER.exit(LOG_LEVEL, "getWebdavContentHandlerFilter()", h);

    return h;
  }
}
