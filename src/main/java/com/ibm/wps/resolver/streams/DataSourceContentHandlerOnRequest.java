/*
 * Streams data source output directly into an HTTP servlet response. The nested headers handler
 * maps headers onto the response, and the nested body handler writes to the response's output
 * stream. reset binds the request and response, records whether the user is logged in, and fetches
 * a per-request PortalPocService. startDocument then obtains the localized context used for locale
 * choice, which endDocument drops. dispose releases the request, response and poc service, and a
 * later reset binds new ones.
 */
package com.ibm.wps.resolver.streams;

import com.ibm.portal.Disposable;
import com.ibm.portal.Localized;
import com.ibm.portal.auth.extensions.ExtendedAuthenticationService;
import com.ibm.portal.auth.extensions.exceptions.SecurityContextNotRetrievableException;
import com.ibm.portal.model.LocalizedContext;
import com.ibm.portal.model.PortalLocalizedContextHome;
import com.ibm.portal.resolver.service.PortalPocService;
import com.ibm.portal.resolver.service.PortalPocServiceHome;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.wps.resolver.servlet.Constants;
import com.ibm.wps.state.utils.Disposer;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class DataSourceContentHandlerOnRequest extends TeeDataSourceContentHandler implements Disposable, Constants {
  /**
   * Adds the services this class needs to the nested handlers' dependencies; the constructor reads
   * them once.
   */
  public static interface Dependencies extends AbstractHeadersDataSourceContentHandler.Dependencies, AbstractByteDataSourceContentHandler.Dependencies {
    ExtendedAuthenticationService getExtendedAuthenticationService();

    PortalLocalizedContextHome getPortalLocalizedContextHome();

    PortalPocServiceHome getPortalPocServiceHome();
  }

  private static final class BodyContentHandler extends AbstractByteDataSourceContentHandler {
    private DataSourceContentHandlerOnRequest parent;

    private BodyContentHandler(final AbstractByteDataSourceContentHandler.Dependencies aDependencies) {
      super(aDependencies);
    }

    @Override
    protected OutputStream getOutputStream() throws IOException {
      // Looked up on each call, so the body goes to the response bound by the latest reset. The
      // servlet API throws IllegalStateException here if getWriter was already used on that
      // response.
      final HttpServletResponse response = this.parent.response;
      assert response != null;

      return response.getOutputStream();
    }

    private void setParent(final DataSourceContentHandlerOnRequest aParent) {
      this.parent = aParent;
    }
  } // BodyContentHandler

  private static final class HeadersContentHandler extends AbstractHeadersDataSourceContentHandler {
    private DataSourceContentHandlerOnRequest parent;

    private HeadersContentHandler(final AbstractHeadersDataSourceContentHandler.Dependencies aDependencies) {
      super(aDependencies);
    }

    @Override
    protected void addDateHeader(final String aName, final Date aValue) throws IOException {
      assert aName != null;
      assert aValue != null;
      assert this.parent != null;

      final HttpServletResponse response = this.parent.response;
      assert response != null;

      // Converted to epoch milliseconds, the form addDateHeader takes.
      response.addDateHeader(aName, aValue.getTime());
    }

    @Override
    protected void addHeader(final String aName, final String aValue) throws IOException {
      assert aName != null;
      assert aValue != null;
      assert this.parent != null;

      final HttpServletResponse response = this.parent.response;
      assert response != null;

      // Content-Type goes through setContentType, so the response's content type, including any
      // charset parameter, is set rather than only a header being added.
      if ("Content-Type".equals(aName)) {
        response.setContentType(aValue);
      } else {
        response.addHeader(aName, aValue);
      }
    }

    @Override
    protected void addIntHeader(final String aName, final int aValue) throws IOException {
      assert aName != null;
      assert this.parent != null;

      final HttpServletResponse response = this.parent.response;
      assert response != null;

      // X-Status-Code sets the HTTP status and is still added as a header; for example, value 404
      // gives status 404 plus header X-Status-Code: 404.
      if ("X-Status-Code".equals(aName)) {
        response.setStatus(aValue);
      }

      response.addIntHeader(aName, aValue);
    }

    @Override
    protected String getDigest() {
      assert this.parent != null;

      // pocService comes from reset, so the digest is available only after reset.
      final PortalPocService pocService = this.parent.pocService;
      return pocService.getContext().getDigest();
    }

    @Override
    protected Locale getPreferredLocale(final Localized aTarget) {
      assert aTarget != null;
      assert this.parent != null;

      // locCxt exists only between startDocument and endDocument; a locale request outside that
      // span fails the assertion.
      final LocalizedContext localizedCxt = this.parent.locCxt;
      assert localizedCxt != null;

      return localizedCxt.getPreferredLocale(aTarget.getLocales());
    }

    @Override
    protected boolean isUserLoggedIn() throws IOException {
      assert this.parent != null;
      return this.parent.isUserLoggedIn;
    }

    private void setParent(final DataSourceContentHandlerOnRequest aParent) {
      this.parent = aParent;
    }
  } // HeadersContentHandler

  protected static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5655-R17, and " + "5655-M44, (C) Copyright Acme Software Ltd. 2001, 2009 - All Rights " + "reserved. US Government Users Restricted Rights - Use, " + "duplication or disclosure restricted by GSA ADP Schedule "
      + "Contract with Acme Software Ltd.";
  private static final String LOG_CLASS = DataSourceContentHandlerOnRequest.class.getName();
  private static final Level LOG_LEVEL = Level.FINER;
  private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

  /**
   * Fixed at construction; a later change of logging level does not affect this instance.
   */
  private final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

  /**
   * Services taken from the dependencies once; the fields below hold per-request state that reset
   * replaces.
   */
  private final ExtendedAuthenticationService extAuthService;
  private boolean isUserLoggedIn;
  private final PortalLocalizedContextHome localizedContextHome;
  private final PortalPocServiceHome pocHome;

  private LocalizedContext locCxt;
  private HttpServletRequest request;
  private HttpServletResponse response;
  private PortalPocService pocService;

  public DataSourceContentHandlerOnRequest(final Dependencies aDependencies) {
    this(new HeadersContentHandler(aDependencies), new BodyContentHandler(aDependencies), aDependencies);
  }

  /**
   * setParent runs after super, because this cannot be passed on before super returns; until then
   * the nested handlers have no parent.
   */
  private DataSourceContentHandlerOnRequest(final HeadersContentHandler aHeadersHandler, final BodyContentHandler aBodyHandler, final Dependencies aDependencies) {
    super(aHeadersHandler, aBodyHandler);
    aHeadersHandler.setParent(this);
    aBodyHandler.setParent(this);
    this.extAuthService = aDependencies.getExtendedAuthenticationService();
    this.localizedContextHome = aDependencies.getPortalLocalizedContextHome();
    this.pocHome = aDependencies.getPortalPocServiceHome();

  }

  private void clear() {
    // EMPTY
  }

  public void dispose() {
    clear();
    this.request = null;
    this.response = null;
    // The disposed service is replaced by whatever Disposer.dispose returns.
    this.pocService = Disposer.dispose(this.pocService);
  }

  @Override
  public void endDocument() throws IOException {
    super.endDocument();
    // Drops the localized context, so the next document fetches one for its own request.
    this.locCxt = null;
  }

  public HttpServletRequest getRequest() {
    return this.request;
  }

  public HttpServletResponse getResponse() {
    return this.response;
  }

  /**
   * Must run before startDocument, whose assertions require request and response. Login state and
   * poc service are fixed here for the whole request.
   */
  public void reset(final HttpServletRequest aRequest, final HttpServletResponse aResponse) throws SecurityContextNotRetrievableException, StateManagerException {
    assert aRequest != null;
    assert aResponse != null;

    if (this.bIsLogging) {
      LOGGER.entering(LOG_CLASS, "reset(aRequest, aResponse)", new Object[] { aRequest.getClass(), aResponse.getClass() });
    }

    this.request = aRequest;
    this.response = aResponse;
    this.isUserLoggedIn = this.extAuthService.isUserLoggedIn(this.request);
    this.pocService = this.pocHome.getPortalPocService(aRequest, aResponse);

    if (this.bIsLogging) {
      LOGGER.exiting(LOG_CLASS, "reset(aRequest, aResponse)");
    }
  }

  @Override
  public void startDocument() throws IOException {
    assert this.request != null;
    assert this.response != null;

    // Fetched before super.startDocument, so locale lookups made during the document find it.
    this.locCxt = this.localizedContextHome.getLocalizedContext(this.request);

    super.startDocument();
  }

} // DataSourceContentHandlerOnRequest
