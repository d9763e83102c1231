/*
 * Reports the legacy window state of one portlet component instance. A state supplied for the
 * current action takes precedence and is returned unchanged. Otherwise the state is read through
 * accessors from the state manager: SOLO is returned when the solo accessor names this component,
 * and otherwise the portlet accessor's window state is converted to the legacy type. A
 * StateException is logged and leaves the result null.
 */
package com.ibm.wps.state.information.legacy;

import com.ibm.portal.ObjectID;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.portlet.LegacyPortletAccessor;
import com.ibm.portal.state.accessors.portlet.PortletAccessorFactory;
import com.ibm.portal.state.accessors.solo.SoloAccessor;
import com.ibm.portal.state.accessors.solo.SoloAccessorFactory;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.pc.legacy.cs.information.PortletLayoutWindow;
import com.ibm.wps.pe.pc.util.WindowStateHelper;
import com.ibm.wps.state.StateHandlingMessages;

import org.apache.jetspeed.portlet.PortletWindow;

public class PortletLayoutWindowImpl implements PortletLayoutWindow {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(PortletLayoutWindowImpl.class);

    /**
     * When non-null this overrides anything stored in the state holder; it is never changed after
     * construction.
     */
    private PortletWindow.State actionCurrentWindowState = null;
    private final ObjectID iComponentInstanceID;
    private final StateHolder iStateHolder;
    private final StateManager iStateMgr;

    /**
     * Only stores its arguments; no state is read until getWindowState is called.
     */
    public PortletLayoutWindowImpl(StateManager pStateMgr, StateHolder pStateHolder, ObjectID pComponentInstanceID,
                                   PortletWindow.State pActionCurrentWindowState) {
        if (LOGGER.isLogging(112)) {
            LOGGER.entry(112, "PortletLayoutWindowImpl", pComponentInstanceID, pActionCurrentWindowState); //$NON-NLS-1$
        }
        this.iStateMgr = pStateMgr;
        this.iStateHolder = pStateHolder;
        this.iComponentInstanceID = pComponentInstanceID;
        this.actionCurrentWindowState = pActionCurrentWindowState;
        if (LOGGER.isLogging(112)) {
            LOGGER.exit(112, "PortletLayoutWindowImpl"); //$NON-NLS-1$
        }
    }

    public PortletWindow.State getWindowState() {

        if (LOGGER.isLogging(112)) {
            LOGGER.entry(112, "getWindowState()"); //$NON-NLS-1$
        }
        // Stays null if reading the state fails, so callers may receive null.
        PortletWindow.State windowState = null;
        if (this.actionCurrentWindowState != null) {
            windowState = this.actionCurrentWindowState;
        } else {
            LegacyPortletAccessor sacc = null;
            SoloAccessor soloAcc = null;
            try {
                // Obtained before the solo accessor; if the solo lookup below throws, only this
                // accessor is non-null in the finally block and it alone is disposed.
                sacc = this.iStateMgr.getAccessorFactory(PortletAccessorFactory.class).getLegacyPortletAccessor(this.iComponentInstanceID, this.iStateHolder);

                soloAcc = this.iStateMgr.getAccessorFactory(SoloAccessorFactory.class).getSoloAccessor(this.iStateHolder);

                // equals is called on the component ID, so a null solo portlet simply compares
                // false and the normal window state is used.
                if (this.iComponentInstanceID.equals(soloAcc.getSoloPortlet())) {
                    windowState = PortletWindow.State.SOLO;
                } else {
                    windowState = WindowStateHelper.convertFromWindowState(sacc.getWindowState());
                }
            } catch (final StateException e) {
                // The failure is logged with the component ID and not rethrown.
                LOGGER.message(100, "getWindowState()", StateHandlingMessages.FWST_CANNOT_ACCESS_WINDOW_STATE_2, //$NON-NLS-1$
                                new Object[] { this.iComponentInstanceID, e });
            } finally {
                // Any accessors obtained are disposed once the state has been read.
                if (soloAcc != null) {
                    soloAcc.dispose();
                }
                if (sacc != null) {
                    sacc.dispose();
                }
            }
        }
        if (LOGGER.isLogging(112)) {
            LOGGER.exit(112, "getWindowState()", windowState); //$NON-NLS-1$
        }
        return windowState;
    }
}
