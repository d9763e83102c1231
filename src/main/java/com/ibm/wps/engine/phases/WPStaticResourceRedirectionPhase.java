package com.ibm.wps.engine.phases;

import com.ibm.portal.state.StateManager;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.phases.RenderPhase;
import com.ibm.wps.state.phases.TerminalPhase;
import com.ibm.wps.state.phases.exceptions.PhaseException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This redirection phase redirects the remote client to a location in the Portal using a specific URL.
 */
public class WPStaticResourceRedirectionPhase extends WPRedirection {

  public final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

  protected static final Logger LOGGER = LogManager.getLogManager().getLogger(WPStaticResourceRedirectionPhase.class);
  protected static final int LOG_LEVEL = 111;

  /**
   * Initializes this redirection phase by passing its parameters on to the super class.
   *
   * @param aURL
   *          The URL that the remote client should get redirected to.
   * @param aReq
   *          The accepted HTTP request.
   * @param aResp
   *          The response being sent to the remote client.
   * @param aSuperPhase
   *          The previous render phase, which is passed through to ensure the navigation integrity in a phase chain.
   */
  public WPStaticResourceRedirectionPhase(String aURL, HttpServletRequest aReq, HttpServletResponse aResp, RenderPhase aSuperPhase) {
    // The super class keeps aURL, which next() later reads as iRedirectURL.
    super(aURL, aReq, aResp, aSuperPhase);
  }

  /**
   * Performs the redirection process by finalizing the response to the remote client according to the prepared redirection settings.
   *
   * @param aReq
   *          The accepted HTTP request.
   * @param aResp
   *          The response being sent to the remote client.
   * @param aManager
   *          The servlet's state manager.
   * @param aSuperPhase
   *          This phase's super phase.
   * @return This phase is a terminal one, so the given super phase that is linked to this phase is returned as the next phase on the chain.
   * @throws PhaseException
   *           This exception is thrown if anything went wrong during the preparation of the redirection phase and is wrapped up here to present the needed information to the
   *           Portal in a flexible way.
   */
  @Override
  protected TerminalPhase next(HttpServletRequest aReq, HttpServletResponse aResp, StateManager aManager, TerminalPhase aSuperPhase) throws PhaseException {

    try {
      // 301 marks the move as permanent, so clients may cache the redirect. encodeRedirectURL lets
      // the servlet container add session tracking to the Location value when it needs to.
      aResp.setStatus(HttpServletResponse.SC_MOVED_PERMANENTLY);
      aResp.setHeader("Location", aResp.encodeRedirectURL(iRedirectURL));
    } finally {
      // dispose runs even if setting the status or the header throws.
      dispose(aReq);
    }

    // Nothing else is produced; the chain continues with the terminal phase it was given.
    return aSuperPhase;
  }
}
