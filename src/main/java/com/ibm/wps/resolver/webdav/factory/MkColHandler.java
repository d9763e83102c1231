package com.ibm.wps.resolver.webdav.factory;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.exceptions.ResolutionException;
import com.ibm.portal.resolver.webdav.commands.WebdavCommandFactory;
import com.ibm.portal.resolver.webdav.commands.WebdavMkColCommand;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.servlet.exceptions.IOSAXException;
import com.ibm.wps.resolver.servlet.exceptions.ResolutionSAXException;
import com.ibm.wps.resolver.webdav.Constants;
import com.ibm.wps.resolver.webdav.commands.WebdavHandler;
import com.ibm.wps.resolver.webdav.commands.WebdavMkColHandler;
import com.ibm.wps.resolver.webdav.factory.exceptions.WebdavMkColCommandNotAvailableException;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Content handler filter that runs the MKCOL command when the SAX stream ends. It passes the
 * segment name set by reset.
 */
public class MkColHandler extends AbstractWebdavContentHandlerFilter implements DebugParser,
    Constants
{
  public static final String COPYRIGHT =
    "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Examplesoft 2001, "
      + "2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure "
      + "restricted by GSA ADP Schedule Contract with Examplesoft.";
  protected static final Logger LOGGER =
      LogManager.getLogManager().getLogger(MkColHandler.class);
  protected static final int LOG_LEVEL = 111;

  private final Parameters envParams;
  private boolean bIsLogging;

  /**
   * Specifies additional parameters required by this command handler that it does not inherit from
   * its parent classes.
   */
  public static interface Parameters extends AbstractWebdavContentHandlerFilter.Parameters,
        WebdavHandler.RequestImpl.Parameters,
        WebdavHandler.ResponseImpl.Parameters
  {
  }

  /**
   * Name of the collection segment to create. It is set by reset and cleared by dispose.
   */
  private String name;

  /**
   * Initializes this webdav command handler for the specified set of environment parameters.
   *
   * @param aEnvParams
   *          the environment parameter that provides access to the environment specific things in
   *          the local environment and in the WebSphere Portal server environment.
   */
  public MkColHandler(final Parameters aEnvParams)
  {
    super(aEnvParams);
    // The logging state is cached here and read again on every reset, so a level change takes
    // effect at the next reset, not on each call.
    bIsLogging = LOGGER.isLogging(LOG_LEVEL);

    envParams = aEnvParams;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void dispose()
  {
    // Cleared before the superclass dispose, so a disposed handler keeps no reference to the
    // request's name.
    name = null;

    super.dispose();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void endDocument() throws SAXException
  {
    if (bIsLogging)
      LOGGER.entry(LOG_LEVEL, "endDocument()");

    // Request and response are built before the try, so the finally block always disposes them,
    // whatever the command does.
    final WebdavMkColHandler.RequestImpl req =
        new WebdavMkColHandler.RequestImpl(name, null, getIfHeader(), getWebdavURIResolver(),
            getContext(), envParams);

    final WebdavHandler.ResponseImpl rsp =
        new WebdavHandler.ResponseImpl(getBaseURI(), getBaseURL(), getUseAbsoluteURL(),
            getDefaultWebdavContentHandler(), getPocURLFactory(), envParams);

    try
    {
      // this method also detects if the cmd is available
      final WebdavMkColCommand cmd = getWebdavMkColCommand();
      try
      {
        cmd.parse(req, rsp);
      }
      finally
      {
        // The command is disposed even when parse throws. Its exception then goes on to the outer
        // catch blocks.
        cmd.dispose();
      }

      // The default handler sees the end of document only after the command parsed without an
      // exception.
      getDefaultWebdavContentHandler().endDocument();
    }
    catch (final IOException e)
    {
      // endDocument may only throw SAXException, so IO and resolution failures are wrapped in SAX
      // exception types.
      throw new IOSAXException(e);
    }
    catch (final ResolutionException e)
    {
      throw new ResolutionSAXException(e);
    }
    finally
    {
      req.dispose();
      rsp.dispose();
    }

    if (bIsLogging)
      LOGGER.exit(LOG_LEVEL, "endDocument()");
  }

  /**
   * {@inheritDoc}
   */
  @SuppressWarnings("unchecked")
  @Override
  public XMLReader getDumpReader(final Map aProps)
  {
    // The dump output adds the pending segment name to what the superclass dumps.
    return new DebugParserBase(this, aProps, super.getDumpReader(aProps))
    {
      public void dump(final Object aObj) throws SAXException, IOException
      {
        dumpObject("name", MkColHandler.this.name);
      }
    };
  }

  /**
   * Returns the webdav mkcol command.
   *
   * @return the webdav mkcol command
   * @throws IOException
   *           when the command cannot be created
   * @throws ResolutionException
   *           when no mkcol command is available or the command cannot be created
   */
  protected WebdavMkColCommand getWebdavMkColCommand() throws IOException, ResolutionException
  {
    final WebdavCommandFactory webdavCmdFct = getWebdavCommandFactory();
    final WebdavMkColCommand cmd =
        webdavCmdFct.createWebdavMkColCommand(getURI(), getMode(), getParameters(), getContext());

    // This method never returns null. If the factory offers no MKCOL command for this URI and
    // mode, it throws instead.
    if (cmd != null)
      return cmd;

    throw new WebdavMkColCommandNotAvailableException(webdavCmdFct);
  }

  /**
   * Resets this content handler to the specified data for the start of a stream of SAX events.
   *
   * @param aName
   *          not null, the name of the new collection segment.
   * @param aBaseURI
   *          not null, the base URI of the WebDAV server.
   * @param aURI
   *          not null, the URI of the parent collection.
   * @param aMode
   *          the processing mode.
   * @param aUseAbsoluteURLs
   *          tells to use relative or absolute URL at the output.
   * @param aIfHeader
   *          the header 'if' for the webdav request.
   * @param aParams
   *          a map with parsed parameters from the request.
   * @param aCtx
   *          not null, the context from the request.
   * @param aFct
   *          the webdav command factory actually used for the request processing.
   * @throws StateManagerException
   *           if the state of the command handler cannot be reset.
   * @throws IOException
   *           if the handler cannot be reset.
   * @throws URISyntaxException
   *           if a URI is malformed.
   */
  public void reset(final String aName, final URI aBaseURI, final URI aURI, final String aMode,
      final boolean aUseAbsoluteURLs, final String aIfHeader,
      final Map<String, String[]> aParams, final Context aCtx, final WebdavCommandFactory aFct)
      throws StateManagerException, IOException, URISyntaxException
  {
    // These checks run only when assertions are enabled. Otherwise null arguments pass through
    // unchecked.
    assert (aName != null);
    assert (aBaseURI != null);
    assert (aURI != null);
    assert (aCtx != null);

    bIsLogging = LOGGER.isLogging(LOG_LEVEL);
    if (bIsLogging)
      LOGGER.entry(LOG_LEVEL, "reset(aName, aBaseURI, aURI, aMode, aIfHeader, aParams, aCtx, aFct)",
          new Object[]
          { aName, aBaseURI, aURI, aMode, aIfHeader, aParams });

    // The inherited state is reset first and the name after it, so the whole handler is
    // reinitialized before a new stream starts.
    super.reset(aBaseURI, aURI, aMode, aUseAbsoluteURLs, aIfHeader, aParams, aCtx, aFct);

    name = aName;

    if (bIsLogging)
      LOGGER.exit(LOG_LEVEL, "reset(aName, aBaseURI, aURI, aMode, aIfHeader, aParams, aCtx, aFct)");
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void startDocument() throws SAXException
  {
    if (bIsLogging)
      LOGGER.entry(LOG_LEVEL, "startDocument()");

    // The start of document is forwarded unchanged. The command itself runs only at the end of the
    // document.
    getDefaultWebdavContentHandler().startDocument();

    if (bIsLogging)
      LOGGER.exit(LOG_LEVEL, "startDocument()");
  }
}
