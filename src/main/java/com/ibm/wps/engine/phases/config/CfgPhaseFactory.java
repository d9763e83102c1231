package com.ibm.wps.engine.phases.config;

import com.ibm.portal.state.StateManager;
import com.ibm.wps.state.config.Initializable;
import com.ibm.wps.state.phases.ActionPhase;
import com.ibm.wps.state.phases.PhaseManager;
import com.ibm.wps.state.phases.RenderPhase;
import com.ibm.wps.state.phases.TerminalPhase;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * A factory responsible to create configurable phases.
 * <p>
 * Implementors of this interface will create a set of configurable
 * phases given a regular parent phase as well as a single
 * configurable parent phase.
 * <p>
 * If the method is created without a configurable parent (null-value
 * passed) expect that the phase is being used as outer aspect using a
 * facade pattern. The implementation must set up an aspect that does
 * well when used this way. 
 */
public interface CfgPhaseFactory extends Initializable
{
    /**
     * parent_phase is the phase being wrapped. CfgPhase passes the result of the parent's next
     * call, which is null when that wrapper had no parent itself, so each method must accept null.
     * The returned phase becomes the next step of the chain, so one factory shapes every step.
     */
    public static final String COPYRIGHT =
            "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " +
            "(C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government " +
            "Users Restricted Rights - Use, duplication or disclosure restricted by " +
            "GSA ADP Schedule Contract with Example Vendor.";

  /**
   * Creates a new Phase for the phase-chain.
   */
  public PhaseManager newInitPhase(HttpServletRequest http_request, HttpServletResponse http_response, PhaseManager parent_phase);

  /**
   * Creates a new Phase for the phase-chain.
   */
  public ActionPhase newActionPhase(HttpServletRequest http_request, HttpServletResponse http_response, StateManager state_manager, ActionPhase parent_phase);

  /**
   * Creates a new Phase for the phase-chain.
   */
  public RenderPhase newRenderPhase(HttpServletRequest http_request, HttpServletResponse http_response, StateManager state_manager, RenderPhase parent_phase);

  /**
   * Creates a new Phase for the phase-chain.
   */
  public TerminalPhase newTerminalPhase(HttpServletRequest http_request, HttpServletResponse http_response, StateManager state_manager, TerminalPhase parent_phase);

}
