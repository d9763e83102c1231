package com.ibm.wps.engine.phases;

import com.ibm.portal.resolver.PocURL;
import com.ibm.portal.resolver.accessors.url.PocURLFactory;
import com.ibm.portal.resolver.service.PortalPocService;
import com.ibm.portal.resolver.service.PortalPocServiceHome;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.StateAccessor;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.config.ConfigService;
import com.ibm.wps.state.accessors.url.StaticPageResourceTargetAccessor;
import com.ibm.wps.state.accessors.url.StaticPageResourceTargetAccessorFactory;
import com.ibm.wps.state.nls.exceptions.NlsPhaseException;
import com.ibm.wps.state.phases.AbstractActionPhase;
import com.ibm.wps.state.phases.ActionPhase;
import com.ibm.wps.state.phases.RenderPhase;
import com.ibm.wps.state.phases.exceptions.PhaseException;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.io.StringWriter;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;

import javax.ccpp.ProfileFactory;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Action phase used when a static resource is requested. It decides whether the remote client is redirected to the POC servlet or whether the resource is
 * rendered by a {@link WPStaticResourceRenderPhase}.
 */
public class WPStaticResourceActionPhase extends AbstractActionPhase {

  public final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

  /* LOGGING: static */
  protected static final int LOG_LEVEL = 111;
  protected static final Logger LOGGER = LogManager.getLogManager().getLogger(WPStaticResourceActionPhase.class);

  /**
   * The mode set on the POC URL that the remote client is redirected to.
   */
  public static final String VALUE_DOWNLOAD = "download";

  /** The Portal POC service home. */
  private final PortalPocServiceHome pocHome;

  /** The profile factory used to retrieve the client's markup profile */
  private final ProfileFactory profileFactory;

  /**
   * Supplies the collaborators for the constructor, which copies the POC service home and the
   * profile factory out of it; the Parameters object itself is not kept.
   */
  public static interface Parameters {

    PortalPocServiceHome getPortalPocServiceHome();

    ConfigService getConfigService();

    ProfileFactory getProfileFactory();

  }

  /**
   * Initializes the Phase using the little amount of parameters it needs to perform its certain actions.
   * 
   * @param parameters
   *          The parameter object from which the required values will be copied.
   * @param aReq
   *          The processed request information.
   * @param aResp
   *          The information to respond to the remote client.
   * @param aSuperPhase
   *          The previous action phase, which is passed through to ensure the navigation integrity in a phase chain.
   */
  public WPStaticResourceActionPhase(Parameters parameters, HttpServletRequest aReq, HttpServletResponse aResp, ActionPhase aSuperPhase) {
    // The previous action phase is passed on so that the phase chain can still be navigated from
    // this phase.
    super(aReq, aResp, aSuperPhase);

    pocHome = parameters.getPortalPocServiceHome();
    profileFactory = parameters.getProfileFactory();
  }

  /**
   * Determines the URL to which the user's client should get redirected to. This function internally constructs an URL addressing the POC servlet and its
   * parameters.
   * 
   * @param aPocURI
   *          The POC URI that identifies the resource.
   * @param aVerb
   *          The verb to use to give the POC servlet instruction.
   * @param aParams
   *          The parameters to add to the URL we are currently building.
   * @param aReq
   *          The accepted request.
   * @param aResp
   *          The response destined to the remote client.
   * @return Returns the URL to redirect to.
   * @throws IOException
   *           This wrapper exception is thrown if an I/O exception occurs while assembling the redirection URL.
   * @throws StateException
   *           This wrapper exception is thrown if the Portal's state model cannot carry out operations.
   */
  protected String getPocRedirectURL(URI aPocURI, String aVerb, Map<String, String[]> aParams, HttpServletRequest aReq, HttpServletResponse aResp)
      throws IOException, StateException {

    // These checks only run when assertions are enabled; otherwise a null argument surfaces later
    // as a NullPointerException. aVerb is not checked.
    assert aPocURI != null;
    assert aParams != null;
    assert aReq != null;
    assert aResp != null;

    final boolean isLogging = LOGGER.isLogging(LOG_LEVEL);
    String thisResult;

    if (isLogging) {
      LOGGER.entry(LOG_LEVEL, "getPocRedirectURL(aPocURI, aVerb, aParams, aReq, aResp)", new Object[] { aPocURI, aVerb, aParams, aReq.getClass(),
          aResp.getClass() });
    }

    // A service is obtained for each call and must be disposed. The finally block disposes it even
    // when building the URL throws. In that case the exit trace is skipped.
    final PortalPocService theService = pocHome.getPortalPocService(aReq, aResp);
    try {
      final PocURLFactory theFactory = theService.getURLFactory();
      assert theFactory != null;

      final PocURL theURL = theFactory.newURL(Boolean.FALSE);
      assert theURL != null;

      theURL.setMode(aVerb);
      theURL.setURI(aPocURI);
      // Map.putAll semantics apply: an entry in aParams replaces any parameter of the same name
      // already on the URL.
      theURL.getParameters().putAll(aParams);

      // The URL is written out and then not touched again; the string result is what the client is
      // redirected to.
      thisResult = theURL.writeDispose(new StringWriter()).toString();

      assert thisResult != null;
    } finally {
      theService.dispose();
    }

    if (isLogging) {
      LOGGER.exit(LOG_LEVEL, "getPocRedirectURL(aPocURI, aVerb, aParams, aReq, aResp)", thisResult);
    }

    return thisResult;
  }

  /**
   * Determines the URL to which the remote client should get redirected to in order to invoke the certain POC servlet. If the URI is not a static portal resource, a null
   * value is returned.
   * 
   * @param aReq
   *          The accepted request.
   * @param aResp
   *          The response destined to the remote client.
   * @param aState
   *          The state holder addressing the Portal structure and the static resource.
   * @param aManager
   *          The servlet's state manager.
   * @throws URISyntaxException
   *           This wrapper exception is thrown if a URI syntax error is encountered.
   * @throws IOException
   *           This wrapper exception is thrown if an I/O exception occurs while assembling the redirection URL.
   * @throws StateException
   *           This wrapper exception is thrown if the Portal's state model cannot carry out operations.
   */
  protected String getStaticResourceRedirectURL(HttpServletRequest aReq, HttpServletResponse aResp, StateHolder aState, StateManager aManager)
      throws URISyntaxException, IOException, StateException {
    assert aReq != null;
    assert aResp != null;
    assert aState != null;
    assert aManager != null;

    final boolean isLogging = LOGGER.isLogging(LOG_LEVEL);

    String thisResult;

    if (isLogging) {
      LOGGER.entry(LOG_LEVEL, "getStaticResourceRedirectURL()");
    }

    /*
     * Before we determine the URL, we need to get an accessor for the target the state requests. The sole purpose of that accessor is the determination of a target URI.
     * A target URI can only validly be determined if the state contains a static page resource that can be referenced by the caller. If this is not the case, the
     * accessor is unable to provide a URI and thus indicates such a condition by a null return value.
     */
    final StaticPageResourceTargetAccessorFactory theFactory = aManager
        .getAccessorFactory(StaticPageResourceTargetAccessorFactory.class);
    assert theFactory != null;

    /*
     * The accessor will return the target to be rendered.
     */
    final StaticPageResourceTargetAccessor theAccessor = theFactory.getStaticPageResourceTargetAccessor(aState);
    assert theAccessor != null;

    try {
      // The markup derived from the client's profile selects the URI. A null URI means the state
      // addresses no static page resource, and this method then returns null.
      final URI theURI = theAccessor.getURI(getMarkup(aReq, profileFactory));

      if (theURI != null) {
        // The accessor's parameters must be read here, inside the try, because the accessor is
        // disposed in the finally block below.
        thisResult = getPocRedirectURL(theURI, VALUE_DOWNLOAD, theAccessor.getParameters(), aReq, aResp);
        if (isLogging) {
          LOGGER.text(LOG_LEVEL, "getStaticResourceRedirectURL()", "Constructed a redirect URL to the URI [{0}].", new Object[] { theURI });
        }
      } else {
        thisResult = null;
        if (isLogging) {
          LOGGER.text(LOG_LEVEL, "getStaticResourceRedirectURL()",
              "No redirect to a static page required, because the state does not address a static resource.");
        }
      }
    } finally {
      // Runs whether or not building the redirect URL throws, so the accessor is always released.
      theAccessor.dispose();
    }

    if (isLogging) {
      LOGGER.exit(LOG_LEVEL, "getStaticResourceRedirectURL()", thisResult);
    }

    return thisResult;
  }

  /**
   * Determines the URL to which the remote client should get redirected to in order to invoke the certain POC servlet. If the URI is not a static portal resource, a null
   * value is returned.
   * 
   * @param aReq
   *          The accepted request.
   * @param aResp
   *          The response destined to the remote client.
   * @param aManager
   *          The servlet's state manager.
   * @throws URISyntaxException
   *           This wrapper exception is thrown if a URI syntax error is encountered.
   * @throws IOException
   *           This wrapper exception is thrown if an I/O exception occurs while assembling the redirection URL.
   * @throws StateException
   *           This wrapper exception is thrown if the Portal's state model cannot carry out operations.
   */
  protected String getStaticResourceRedirectURL(HttpServletRequest aReq, HttpServletResponse aResp, StateManager aManager) throws URISyntaxException,
      IOException, StateException {

    assert aReq != null;
    assert aResp != null;
    assert aManager != null;

    final boolean isLogging = LOGGER.isLogging(LOG_LEVEL);
    String thisResult;

    if (isLogging) {
      LOGGER.entry(LOG_LEVEL, "getStaticResourceRedirectURL(req, resp, manager)");
    }

    /*
     * To start our search, we first need to retrieve the state holder from the state accessor.
     */
    StateAccessor theAccessor = (StateAccessor) getStateAccessor(aManager);
    assert theAccessor != null;

    try {
      // The holder is only used inside the try, because the accessor that produced it is disposed
      // in the finally block.
      final StateHolder theHolder = theAccessor.getStateHolder(aReq);
      assert theHolder != null;

      thisResult = getStaticResourceRedirectURL(aReq, aResp, theHolder, aManager);
    } finally {
      theAccessor.dispose();
    }

    if (isLogging) {
      LOGGER.exit(LOG_LEVEL, "getStaticResourceRedirectURL(req, resp, manager)", thisResult);
    }

    return thisResult;
  }

  /**
   * Creates the next phase of this phase chain.
   * 
   * @param aReq
   *          The accepted request.
   * @param aResp
   *          The response destined to the remote client.
   * @param aManager
   *          The servlet's state manager.
   * @param aSuperPhase
   *          This phase's super phase, which is used to allow the navigation through the chain.
   * @return If the user's state references a static resource, a new instance of <code>WPStaticResourceRedirectionPhase</code> is returned, otherwise a new
   *         instance of <code>WPStaticResourceRenderPhase</code> is returned.
   * @throws StateException
   *           This wrapper exception is thrown if the Portal's state model cannot carry out operations.
   */
  @Override
  protected RenderPhase next(HttpServletRequest aReq, HttpServletResponse aResp, StateManager aManager, RenderPhase aSuperPhase) throws StateException,
      IOException, PhaseException {

    final boolean isLogging = LOGGER.isLogging(LOG_LEVEL);
    WPAbstractRenderPhase thisNext;

    if (isLogging) {
      LOGGER.entry(LOG_LEVEL, "next(req, resp, manager, parent)");
    }

    try {
      final String theURL = getStaticResourceRedirectURL(aReq, aResp, aManager);

      // A null result and an empty string both fall through to rendering. Only a non-empty URL
      // leads to a redirect.
      if (StringUtils.isStringNonEmpty(theURL)) {
        thisNext = new WPStaticResourceRedirectionPhase(theURL, aReq, aResp, aSuperPhase);
      }
      else {
        /*
         * No redirect URL could be determined, so we'll continue with a WPStaticResourceRenderPhase.
         */
        thisNext = new WPStaticResourceRenderPhase(aReq, aResp, aSuperPhase);
      }
    } catch (URISyntaxException e) {
      // Only URISyntaxException is wrapped here; StateException and IOException propagate
      // unchanged as declared.
      throw new NlsPhaseException(this, e);
    }

    if (isLogging) {
      LOGGER.exit(LOG_LEVEL, "next(req, resp, manager, parent)", thisNext);
    }

    return thisNext;
  }
}
