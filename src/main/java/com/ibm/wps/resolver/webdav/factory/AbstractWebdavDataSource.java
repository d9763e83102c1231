/*
 * Serves as the base data source for WebDAV methods: it stores the per-request base URI, context,
 * command factory, mode and absolute-URL flag, and reads the common WebDAV request values Depth,
 * If, Lock-Token and Overwrite out of the parameter map. Static helpers take the map explicitly,
 * while the instance helpers fetch it through getParameters. reset may run only on a cleared
 * instance and dispose only after reset, clearing the fields those assertions check, so instances
 * cycle reset, dispose, reset.
 */
package com.ibm.wps.resolver.webdav.factory;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.helper.DefaultDataSource;
import com.ibm.portal.resolver.helper.Parameters;
import com.ibm.portal.resolver.webdav.commands.WebdavCommandFactory;
import com.ibm.portal.resolver.webdav.data.WebdavDataSource;
import com.ibm.portal.resolver.xml.Constants;
import com.ibm.wps.resolver.helper.MapHelper;
import com.ibm.wps.resolver.webdav.data.WebdavErrorHandler;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

// Applicable to all DataSources

public abstract class AbstractWebdavDataSource
       extends DefaultDataSource
    implements WebdavDataSource, DebugParser, Constants, com.ibm.portal.resolver.webdav.Constants
{
  protected static final String COPYRIGHT =
     "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  private static final String LOG_CLASS = AbstractWebdavDataSource.class.getName();

  private static final Level LOG_LEVEL = Level.FINER;

  private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

  /*
  ** Methods to access common webdav method parameters
  */

  protected static final int getDepth(final Map<String, String[]> params)
  { 
    boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

    if(bIsLogging)
      LOGGER.entering(LOG_CLASS, "getDepth(params)", new Object[]{params});

    String depth = Parameters.getParameter("Depth", params, "infinity");

    if("infinity".equals(depth))
      return -1;

    final int count = Integer.parseInt(depth);

    if(bIsLogging)
      LOGGER.exiting(LOG_CLASS, "getDepth(params)");
    
    return count; 
  }

  protected static final String getIf(final Map<String, String[]> params)
  { 
    boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
    if(bIsLogging)
      LOGGER.entering(LOG_CLASS, "getIf(params)", new Object[]{params});

    String sIf = Parameters.getParameter("If", params);

    if(bIsLogging)
      LOGGER.exiting(LOG_CLASS, "getIf(params)");
    
    return sIf; 
  }

  /**
   * Takes the text between the first '<' and the next '>' after it, ignoring anything around them:
   * "<urn:x:1>" yields the URI urn:x:1. Null or empty input gives null; no '<' throws
   * URISyntaxException at index 0, and a '<' with no later '>' throws at the index just past the
   * '<'. The enclosed text must itself parse as a URI.
   */
  protected static final URI getLockToken(final Map<String, String[]> params) throws URISyntaxException
  { 
    boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
    if(bIsLogging)
      LOGGER.entering(LOG_CLASS, "getLockToken(params)", new Object[]{params});

    final String data = Parameters.getParameter("Lock-Token", params);

    final URI uri;

    // the lock token is enclosed in angle brackets
    if (StringUtils.isStringNonEmpty(data))
    { final int index = data.indexOf('<');

      if (index >= 0)
      { final int lastIndex = data.indexOf('>', index+1);

        if (lastIndex > index)
          uri = new URI(data.substring(index+1, lastIndex));
        else
          throw new URISyntaxException(data, "Trailing '>' not found.", index+1); }
      else
        throw new URISyntaxException(data, "Starung '<' not found.", 0); }
    else
       uri = null;

    if(bIsLogging)
      LOGGER.exiting(LOG_CLASS, "getLockToken(params)");
    
    return uri;
  }

  protected static final long[] getTimeout(final Map<String, String[]> params)
  { return null; }

  /**
   * An absent header defaults to "T", so overwriting is on unless the header is sent with another
   * value; the comparison is exact and case-sensitive, so "t" and "F" both give false.
   */
  protected static final boolean isOverwrite(final Map<String, String[]> params)
  { return "T".equals(MapHelper.getParameter("Overwrite", params, "T")); }

  private URI baseURI;

  /**
   * Cached result of isLoggable, taken in the instance initializer and again on each reset, so a
   * change of log level shows only from the next reset on.
   */
  private boolean bIsLogging;
  private boolean bUseAbsoluteURL;

  private WebdavCommandFactory cmdFct;

  private Context ctx;

  private String mode;

  { bIsLogging = LOGGER.isLoggable(LOG_LEVEL); }

  /**
   * Requires a prior reset, as the assertions show. Nulling baseURI, ctx and cmdFct is what lets
   * the next reset pass its null assertions; mode and the absolute-URL flag remain but are
   * overwritten by that reset.
   */
  public void dispose()
  { assert ctx != null;
    assert cmdFct != null;
    assert baseURI != null;

    if(bIsLogging)
    { LOGGER.entering(LOG_CLASS, "dispose()");

      DisposableLogger.logDispose(); }

    baseURI = null;
    ctx = null;
    cmdFct = null;

    super.dispose();

    if(bIsLogging)
      LOGGER.exiting(LOG_CLASS, "dispose()"); }

  protected URI getBaseURI()
  { return baseURI; }

  protected Context getContext()
  { return ctx; }

  protected int getDepth()
  { return getDepth(getParameters()); }

  public XMLReader getDumpReader(final Map props)
  { return new DebugParserBase(this, props) {
        public void dump(final Object parser) throws SAXException, IOException
        { dumpObject("baseURI", AbstractWebdavDataSource.this.baseURI);
          dumpObject("bUseAbsoluteURL", AbstractWebdavDataSource.this.bUseAbsoluteURL);
          dumpObject("cmdFct", AbstractWebdavDataSource.this.cmdFct);
          }
      };
  }

  /**
   * Every instance returns the same shared handler object.
   */
  public ErrorHandler getErrorHandler()
  { return WebdavErrorHandler.SINGLETON; }

  protected String getIf()
  { return getIf(getParameters()); }

  protected URI getLockToken() throws URISyntaxException
  { return getLockToken(getParameters()); }

  protected String getMode()
  { return mode; }

  /**
   * Every instance helper such as getDepth or isOverwrite goes through here, so with logging on
   * each header read leaves an entry and exit trace with the printed map.
   */
  public Map<String, String[]> getParameters()
  { 
    if(bIsLogging)
      LOGGER.entering(LOG_CLASS, "getParameters()");
    Map<String, String[]> params = super.getParameters();

    if(bIsLogging)
      LOGGER.exiting(LOG_CLASS, "getParameters()", StringUtils.printMap(params));
    return params; }

  protected long[] getTimeout()
  { return getTimeout(getParameters()); }

  protected boolean getUseAbsoluteURL()
  { return bUseAbsoluteURL; }

  protected WebdavCommandFactory getWebdavCommandFactory()
  { return cmdFct; }

  protected boolean isOverwrite()
  { return isOverwrite(getParameters()); }

  public void reset(final URI aBaseURI, final URI aURI, final String aMode,
                    final boolean aUseAbsoluteURLs,
                    final Map<String, String[]> params, final Context aCtx, final WebdavCommandFactory aFct)
  { assert aBaseURI != null;
    assert aURI != null;
    assert aCtx != null;
    assert aFct != null;
    // These three checks force the reset, dispose, reset order: a second reset without a dispose
    // in between trips them when assertions are enabled.
    assert ctx == null;
    assert cmdFct == null;
    assert baseURI == null;

    bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

    if(bIsLogging)
      LOGGER.entering(LOG_CLASS, "reset(aBaseURI, aURI, aMode, aUseAbsoluteURLs, aParams, aCtx, aFct)", new Object[]{aBaseURI, aURI, aUseAbsoluteURLs ? Boolean.TRUE:Boolean.FALSE, StringUtils.printMap(params) });

    // The content type is fixed to application/xml for every WebDAV data source, and the URI and
    // parameters go to the superclass, where getParameters later reads them.
    setContentType("application/xml");
    setUri(aURI);
    setParameters(params);

    mode = aMode;

    ctx = aCtx;
    cmdFct = aFct;
    baseURI = aBaseURI;
    bUseAbsoluteURL = aUseAbsoluteURLs;

    if(bIsLogging)
      LOGGER.exiting(LOG_CLASS, "reset(aBaseURI, aURI, aMode, aUseAbsoluteURLs, aParams, aCtx, aFct)");

  }

  /**
   * @see java.lang.Object#toString()
   */
  public String toString()
  { return Helper.toDebugString(this); }
}
