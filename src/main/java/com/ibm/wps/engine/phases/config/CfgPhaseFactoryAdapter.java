/*
 * Wraps each phase of the chain in a matching CfgPhase subclass that adds no behaviour of its own.
 * Because every wrapper gets this adapter as its factory, each wrapper's next method calls back
 * here to wrap the phase its parent returns, so wrapping carries on from init through action and
 * render to terminal.
 */
package com.ibm.wps.engine.phases.config;

import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.exceptions.InvalidPropertyException;
import com.ibm.portal.state.exceptions.MissingPropertyException;
import com.ibm.wps.state.phases.ActionPhase;
import com.ibm.wps.state.phases.PhaseManager;
import com.ibm.wps.state.phases.RenderPhase;
import com.ibm.wps.state.phases.TerminalPhase;
import com.ibm.wps.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * An adapter implementation that creates facade or decorator firms of
 * phases that do no functionality of their own.
 */
public class CfgPhaseFactoryAdapter implements CfgPhaseFactory {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government " +
        "Users Restricted Rights - Use, duplication or disclosure restricted by " +
        "GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Ignores any configuration.
     */
    public void init(Properties aConfig) throws InvalidPropertyException, MissingPropertyException {
    }

    /**
     * Creates a facade.
     */
    public PhaseManager newInitPhase(HttpServletRequest aReq, HttpServletResponse aResp, PhaseManager aSuperPhase) {
        // When the parent is null, Init.next skips the parent call and passes a null ActionPhase
        // to newActionPhase.
        return new CfgPhase.Init(aReq, aResp, this, aSuperPhase);
    }

    /**
     * Creates a decorator phase.
     */
    public ActionPhase newActionPhase(HttpServletRequest aReq, HttpServletResponse aResp, StateManager aManager, ActionPhase aSuperPhase) {
        // The manager is not used here; the Action wrapper sends URL writing and state accessor
        // lookups straight to aSuperPhase.
        return new CfgPhase.Action(aReq, aResp, this, aSuperPhase);
    }

    /**
     * Creates a decorator phase.
     */
    public RenderPhase newRenderPhase(HttpServletRequest aReq, HttpServletResponse aResp, StateManager aManager, RenderPhase aSuperPhase) {
        // Render.next passes its parent's TerminalPhase result to newTerminalPhase below.
        return new CfgPhase.Render(aReq, aResp, this, aSuperPhase);
    }

    /**
     * Creates a decorator apparance phase.
     */
    public TerminalPhase newTerminalPhase(HttpServletRequest aReq, HttpServletResponse aResp, StateManager aManager, TerminalPhase aSuperPhase) {
        // aSuperPhase and aManager are dropped, and the Terminal wrapper gets a null factory, so
        // wrapping ends here.
        return new CfgPhase.Terminal(aReq, aResp);
    }

}
