/*
 * Holds the per-request state of a WebDAV content handler filter and hands it to subclasses
 * through protected getters. reset stores the normalized base and target URIs, mode, absolute-URL
 * flag, If header, parameters, context and command factory, then obtains a POC service for the
 * context, re-initialises the shared response headers, builds a URI resolver on the base URI and
 * derives a base URL. dispose clears that state and disposes the POC service and headers, so each
 * use runs reset before dispose or getPocURLFactory. The default content handler is set separately
 * and is dropped by dispose.
 */
package com.ibm.wps.resolver.webdav.factory;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.Disposable;
import com.ibm.portal.resolver.accessors.url.PocURLFactory;
import com.ibm.portal.resolver.data.Addressable;
import com.ibm.portal.resolver.service.CorPocServiceHome;
import com.ibm.portal.resolver.service.PocService;
import com.ibm.portal.resolver.webdav.Constants;
import com.ibm.portal.resolver.webdav.DefaultWebdavContentHandler;
import com.ibm.portal.resolver.webdav.WebdavContentHandlerFilter;
import com.ibm.portal.resolver.webdav.commands.WebdavCommandFactory;
import com.ibm.portal.resolver.webdav.helper.EmptyWebdavContentHandler;
import com.ibm.portal.resolver.xml.PooledTemplates;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.helper.MapHelper;
import com.ibm.wps.resolver.webdav.commands.WebdavResponseHeaders;
import com.ibm.wps.resolver.webdav.factory.cor.CorResponseHeaders;
import com.ibm.wps.resolver.webdav.helper.Helper;
import com.ibm.wps.resolver.webdav.helper.WebdavURIResolver;
import com.ibm.wps.resolver.webdav.helper.WebdavURIResolverImpl;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.utils.URLUtils;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.xml.namespace.QName;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class AbstractWebdavContentHandlerFilter
     extends EmptyWebdavContentHandler
  implements WebdavContentHandlerFilter, Addressable, Disposable, DebugParser, Constants, com.ibm.portal.resolver.webdav.commands.Constants
{
  public static final String COPYRIGHT =
     "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * Supplies the two collaborators that stay fixed for the life of the filter; they are read once
   * in the constructor and survive every reset and dispose cycle.
   */
  public interface Parameters
  {
    CorPocServiceHome getCorPocServiceHome();
    PooledTemplates getIdentityTemplates();
  }

  protected final static int LOG_LEVEL = 111;
  protected final static Logger LOGGER =
    LogManager.getLogManager().getLogger(AbstractWebdavContentHandlerFilter.class);

  private URI uri;
  private URI baseURI;
  /**
   * Derived in reset from the baseURL parameter or the request URL; when neither exists it is not
   * assigned, so it keeps its prior value, which is null after construction or dispose.
   */
  private URL baseURL;

  private Map<String, String[]> params;

  private boolean bUseAbsoluteURL;

  private Context ctx;

  private WebdavCommandFactory cmdFct;

  private final CorPocServiceHome pocHome;

  private final PooledTemplates identityTemplates;

  private WebdavURIResolver resolver;

  private PocService pocService;
  private String ifHeader;
  /**
   * One instance for the whole life of the filter: reset re-initialises it with the new context
   * and dispose disposes it, but the field itself is never replaced.
   */
  private final CorResponseHeaders responseHeaders =  new CorResponseHeaders();
  private DefaultWebdavContentHandler handler;
  private String mode;


  public AbstractWebdavContentHandlerFilter(final Parameters parameters)
  {
    pocHome = parameters.getCorPocServiceHome();
    identityTemplates = parameters.getIdentityTemplates();
  }

  protected QName createQName(final String namespaceURI, final String localName, final String preferredPrefix)
  {
    return Helper.createQName(namespaceURI, localName, preferredPrefix);
  }

  /**
   * Needs a prior reset, since the POC service is disposed before its reference is dropped; a
   * second dispose without a reset in between fails the assertion or throws NullPointerException.
   * The handler given to setDefaultWebdavContentHandler is cleared as well and must be set again
   * afterwards.
   */
  public void dispose()
  {
    assert pocService != null;
    uri = null;
    baseURI = null;
    baseURL = null;
    params = null;
    ctx = null;
    cmdFct = null;
    handler = null;
    ifHeader = null;
    resolver = null;
    pocService.dispose();
    pocService = null;
    responseHeaders.dispose();
  }

  protected URI getBaseURI()
  { return baseURI; }

  protected URL getBaseURL()
  { return baseURL; }

  protected Context getContext()
  { return ctx; }

  public DefaultWebdavContentHandler getDefaultWebdavContentHandler()
  { return handler; }

  public XMLReader getDumpReader(final Map props)
  { return new DebugParserBase(this, props)
    { public void dump(final Object parser) throws SAXException, IOException
      { dumpObject("uri", AbstractWebdavContentHandlerFilter.this.uri);
        dumpObject("params", AbstractWebdavContentHandlerFilter.this.params);
        dumpObject("handler", AbstractWebdavContentHandlerFilter.this.handler); } }; }

  protected PooledTemplates getIdentityTemplates()
  { return identityTemplates; }

  protected String getIfHeader()
  { return ifHeader; }

  protected String getMode()
  { return mode; }

  public Map<String, String[]> getParameters()
  { return params; }

  protected PocService getPocService()
  { return pocService; }

  /**
   * Valid only between reset and dispose, because the factory comes from the POC service that
   * reset obtains.
   */
  protected PocURLFactory getPocURLFactory() {
    assert pocService != null;
    return pocService.getURLFactory();
  }

  public URI getURI()
  { return uri; }

  protected boolean getUseAbsoluteURL()
  { return bUseAbsoluteURL; }

  protected WebdavCommandFactory getWebdavCommandFactory()
  { return cmdFct; }

  protected WebdavResponseHeaders getWebdavResponseHeaders()
  { return responseHeaders; }

  protected WebdavURIResolver getWebdavURIResolver()
  { return resolver; }


  /**
   * All four asserted arguments must be non-null. The target and base URIs are stored normalized,
   * so getURI and getBaseURI return the normalized forms and the resolver is built on the
   * normalized base, not on the raw argument.
   */
  public void reset(final URI aBaseURI, final URI aURI,
                    final String aMode, final boolean aUseAbsoluteURLs,
                    final String aIfHeader, final Map<String, String[]> aParams,
                    final Context aCtx, final WebdavCommandFactory aFct)
                 throws StateManagerException, IOException, URISyntaxException
  {
    assert aURI != null;
    assert aCtx != null;
    assert aFct != null;
    assert aBaseURI != null;

    final boolean bLogging = LOGGER.isLogging(LOG_LEVEL);

    if(bLogging)
      LOGGER.entry(LOG_LEVEL,"reset(aBaseURI, aURI, aMode, aUseAbsoluteURLs, aIfHeader, aParams, aCtx, aFct)",new Object[] { aBaseURI, aURI, aMode, aUseAbsoluteURLs ? Boolean.TRUE:Boolean.FALSE,  MapHelper.toString(aParams) } );

    mode = aMode;

    bUseAbsoluteURL = aUseAbsoluteURLs;

    baseURI = URLUtils.normalize(aBaseURI);
    uri = URLUtils.normalize(aURI);
    params = aParams;
    ctx = aCtx;
    cmdFct = aFct;
    ifHeader = aIfHeader;

    if(bLogging)
      LOGGER.text(LOG_LEVEL,"reset(aBaseURI, aURI, aMode, aUseAbsoluteURLs, aIfHeader, aParams, aCtx, aFct)", "BaseURI = [{0}], uri = [{1}].",
      new Object[] {baseURI, uri} );


  /*
  **
  ** Initialize the POC Service
  **
  */

    pocService = pocHome.getCorPocService(ctx);

    /*
    **
    ** Reset/re-initialize the response headers
    **
    */

    responseHeaders.reset(ctx);

    /*
    **
    ** Construct the resolver
    **
    */

    resolver = new WebdavURIResolverImpl(baseURI);

    /*
    **
    ** Initialize the baseURL
    **
    */

    String hostName = MapHelper.getParameter("baseURL", params);

    // A non-empty baseURL request parameter takes precedence over the servlet request URL; a
    // missing or empty value falls through to the request.
    StringBuffer rawURL = StringUtils.isStringNonEmpty(hostName)? new StringBuffer(hostName) :

                              null;

    if(rawURL == null)
    { final HttpServletRequest request = com.ibm.wps.resolver.utils.Helper.getHttpServletRequest(ctx);
      // getRequestURL builds a new StringBuffer on each call, so the query and slash edits below
      // change only this copy. Without a request in the context rawURL stays null and baseURL is
      // left untouched.
      rawURL = request == null ? null : request.getRequestURL(); }

    if(rawURL != null)
    { final int index = rawURL.indexOf("?");

      if(index >= 0)
        rawURL.setLength(index);

      final boolean b = Helper.isCollection(uri);

      // make the trailing slash of the base URL match the target URI
      if(b != Helper.isCollection(rawURL))
        if(b)
          rawURL.append('/');
        else
          rawURL.setLength(rawURL.length()-1);

      // A malformed string makes the URL constructor throw MalformedURLException, an IOException,
      // which leaves reset after the POC service, headers and resolver have already been replaced.
      baseURL = new URL(rawURL.toString()); }

    if(bLogging)
      LOGGER.exit(LOG_LEVEL,"reset(aBaseURI, aURI, aMode, aUseAbsoluteURLs, aIfHeader, aParams, aCtx, aFct)",baseURL);
  }

  /*
  ** Set the default handler.
  */
  /* (non-Javadoc)
   * @see com.ibm.portal.resolver.webdav.WebdavContentHandlerFilter#setDefaultWebdavContentHandler(com.ibm.portal.resolver.webdav.DefaultWebdavContentHandler)
   */
  public void setDefaultWebdavContentHandler(final DefaultWebdavContentHandler aHandler)
  { assert aHandler != null;
    // reset never touches this field, so the handler persists across resets until dispose clears
    // it.
    handler = aHandler;}

  /**
   * @see java.lang.Object#toString()
   */
  public String toString()
  { return com.ibm.wps.state.logging.Helper.toString(this); }
}
