/*
 * Adds write operations to the read-only page-mode accessor it extends. Each setActive call sets
 * or clears one mode's bit in the inherited tracker, writes the tracker's decimal string as the
 * value of the mode node through the document controller, and then resolves the root node again
 * through that controller. reset must run before any setActive so that iController, the inherited
 * root and the tracker are all filled in; the factory does this each time it hands out a pooled
 * instance. The string and no-argument overloads both end up in the PageMode overload.
 */
package com.ibm.wps.state.accessors.pagemode;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.state.accessors.pagemode.PageMode;
import com.ibm.portal.state.accessors.pagemode.PageModeAccessorController;
import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.Node;

import java.util.logging.Level;
import java.util.logging.Logger;

public class PageModeAccessorControllerImpl extends PageModeAccessorImpl implements PageModeAccessorController {
    protected static final String COPYRIGHT = "Licensed Materials - Property of "
            + "Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
            + "(C) Copyright Example Vendor 2001, 2012 - "
            + "All Rights reserved. US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with Example Vendor.";

    private static final String LOG_CLASS = PageModeAccessorControllerImpl.class.getName();

    private static final Level LOG_LEVEL = Level.FINER;

    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * Kept alongside the model stored by the superclass because only the controller type offers
     * setValue and resolve.
     */
    protected DocumentController iController;

    public PageModeAccessorControllerImpl(final ObjectPool<? extends PageModeAccessorController> aPool) {
        super(aPool);
    }

    public void reset(final Node aRoot, final DocumentController aController) {
        assert aRoot != null;
        assert aController != null;

        // The superclass stores the controller as the model and loads the tracker from the node's
        // current value, so reads and writes start from the same bits.
        super.reset(aRoot, aController);
        iController = aController;
    }

    protected void resolve() {
        // Replaces iRoot with the node the controller returns, so later writes act on that node
        // rather than on the one passed in.
        iRoot = iController.resolve(iRoot);
    }

    @Override
    public void setActive(final PageMode aPageMode, final boolean active) {
        assert aPageMode != null;

        boolean traceEnabled = LOGGER.isLoggable(LOG_LEVEL);
        if (traceEnabled) {
            LOGGER.entering(LOG_CLASS, "setActive(aPageMode, active)", new Object[] {
                    aPageMode, Boolean.valueOf(active) });
        }

        if (active) {
            modeTracker.set(aPageMode);
        } else {
            modeTracker.remove(aPageMode);
        }

        // The returned node is kept because later calls act on iRoot. For example, turning on the
        // mode with ordinal 2 when the node holds "1" writes "5".
        iRoot = iController.setValue(iRoot, modeTracker.toString());
        resolve();

        if (traceEnabled) {
            LOGGER.exiting(LOG_CLASS, "setActive(aPageMode, active)");
        }
    }

    @Override
    public void setActive(final String pageModeName, final boolean active) {
        assert pageModeName != null;
        // The name is converted through PageMode.valueOf.unFct and cast, so the result must be a
        // PageMode.
        setActive((PageMode) PageMode.valueOf.unFct(pageModeName), active);
    }

    @Override
    public void setActive(boolean active) {
        // Calls setActive once per mode, so the document is written and resolved once per mode
        // rather than once in total. With false, each mode's bit is cleared in turn.
        PageMode[] modes = PageMode.values();
        for (PageMode mode : modes) {
            setActive(mode, active);
        }
    }
}
