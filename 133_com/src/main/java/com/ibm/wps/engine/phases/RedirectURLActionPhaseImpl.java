/*
 * Turns an action phase into a redirect: next lets EmptyActionPhase build the following render
 * phase, then wraps it in a WPRedirection along with the request and response kept from
 * construction. The constructor used decides whether a target URL is passed on or left null.
 */
package com.ibm.wps.engine.phases;

import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.exceptions.StateNotInRequestException;
import com.ibm.portal.state.accessors.exceptions.StateNotWriteableException;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.portal.state.exceptions.StorageException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.wps.state.phases.EmptyActionPhase;
import com.ibm.wps.state.phases.RenderPhase;
import com.ibm.wps.state.phases.exceptions.PhaseException;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Action phase for redirect to URL
 */
public class RedirectURLActionPhaseImpl extends EmptyActionPhase
{

  //if set, the request will be redirected to this URL
  private String redirectURL;
  /**
   * Request and response are kept so next can hand them to WPRedirection, so they must still be
   * usable when next runs.
   */
  private HttpServletRequest req;
  private HttpServletResponse resp;

  public RedirectURLActionPhaseImpl(StateHolder stateHolder, HttpServletRequest req, HttpServletResponse resp, String redirectURL)
  {
    super(stateHolder);
    this.redirectURL = redirectURL;
    this.req = req;
    this.resp = resp;
  }

  /**
   * Leaves redirectURL null, so next takes the branch that builds WPRedirection without a URL.
   */
  public RedirectURLActionPhaseImpl(StateHolder stateHolder, HttpServletRequest req, HttpServletResponse resp)
  {
    super(stateHolder);
    this.req = req;
    this.resp = resp;
  }

  public RenderPhase next(StateManager stateManager)
    throws StateException,
    StateNotWriteableException,
    StateNotInRequestException,
    StateManagerException,
    UnknownAccessorTypeException,
    CannotInstantiateAccessorException,
    StorageException,
    IOException,
    PhaseException
  {
    // A null URL selects the WPRedirection constructor without a URL, and super.next runs in both
    // branches, so the wrapped render phase is always built.
    if (redirectURL != null) {
      return new WPRedirection(redirectURL, req, resp, super.next(stateManager));

    } else {
      return new WPRedirection(req, resp, super.next(stateManager));
    }
  }
}
