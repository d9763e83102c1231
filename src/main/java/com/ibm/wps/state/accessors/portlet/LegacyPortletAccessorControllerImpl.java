package com.ibm.wps.state.accessors.portlet;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.state.accessors.portlet.LegacyPortletAccessorController;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.accessors.mappers.PortletModeMapper;
import com.ibm.wps.state.accessors.mappers.WindowStateMapper;
import com.ibm.wps.state.accessors.portlet.util.LegacyPortletAccessorHelper;
import com.ibm.wps.state.dom.PathCreator;
import com.ibm.wps.state.dom.PathSelector;

import javax.portlet.PortletMode;
import javax.portlet.WindowState;

/**
 * Controller of the state of a legacy portlet. Besides the state of a portlet it keeps the
 * history of the portlet's modes and window states: each change pushes the mode or state that
 * is left, and the pop calls go back to it.
 */
public class LegacyPortletAccessorControllerImpl extends PortletAccessorControllerImpl implements
        LegacyPortletAccessorController {

    /** Name of the node that holds the portlet mode history. */
    private static final String MODE_HISTORY = "portlet-mode-history";

    /** Name of the node that holds the window state history. */
    private static final String STATE_HISTORY = "window-state-history";

    protected final PathSelector modeHistorySelector;

    protected final PathSelector stateHistorySelector;

    public LegacyPortletAccessorControllerImpl(final ObjectIDMapper idMapper, final PortletModeMapper modeMapper,
            final WindowStateMapper stateMapper, final PathSelector rootSelector, final PathSelector modeSelector,
            final PathSelector modeHistorySelector, final PathSelector stateSelector,
            final PathSelector stateHistorySelector, final PathSelector paramSelector,
            final PathCreator parentCreator, final ObjectPool pool) {
        super(idMapper, modeMapper, stateMapper, rootSelector, modeSelector, stateSelector, paramSelector,
                parentCreator, pool);
        this.modeHistorySelector = modeHistorySelector;
        this.stateHistorySelector = stateHistorySelector;
    }

    public PortletMode getPreviousPortletMode() {
        final PortletMode mode = LegacyPortletAccessorHelper.currentPortletMode(getHistory(modeHistorySelector));
        return mode != null ? mode : PortletMode.VIEW;
    }

    public WindowState getPreviousWindowState() {
        final WindowState state = LegacyPortletAccessorHelper.currentWindowState(getHistory(stateHistorySelector));
        return state != null ? state : WindowState.NORMAL;
    }

    public PortletMode popPreviousPortletMode() {
        final PortletMode mode = getPreviousPortletMode();
        final String history = getHistory(modeHistorySelector);
        if (history != null) {
            setHistory(modeHistorySelector, MODE_HISTORY, LegacyPortletAccessorHelper.pop(history));
        }
        super.setPortletMode(mode);
        return mode;
    }

    public WindowState popPreviousWindowState() {
        final WindowState state = getPreviousWindowState();
        final String history = getHistory(stateHistorySelector);
        if (history != null) {
            setHistory(stateHistorySelector, STATE_HISTORY, LegacyPortletAccessorHelper.pop(history));
        }
        super.setWindowState(state);
        return state;
    }

    /**
     * Sets the mode and pushes the mode that is left onto the history.
     */
    @Override
    public void setPortletMode(final PortletMode portletMode) {
        if (portletMode != null) {
            final PortletMode current = getPortletMode();
            if (!portletMode.equals(current)) {
                setHistory(modeHistorySelector, MODE_HISTORY,
                        LegacyPortletAccessorHelper.push(getHistory(modeHistorySelector), current));
            }
        }
        super.setPortletMode(portletMode);
    }

    /**
     * Sets the window state and pushes the state that is left onto the history.
     */
    @Override
    public void setWindowState(final WindowState windowState) {
        if (windowState != null) {
            final WindowState current = getWindowState();
            if (!windowState.equals(current)) {
                setHistory(stateHistorySelector, STATE_HISTORY,
                        LegacyPortletAccessorHelper.push(getHistory(stateHistorySelector), current));
            }
        }
        super.setWindowState(windowState);
    }

    /**
     * @return the history held below the portlet's node, or <code>null</code> if there is none
     */
    protected String getHistory(final PathSelector selector) {
        final Node node = selector.getNode(root, model);
        return node != null ? node.getNodeValue() : null;
    }

    /**
     * Writes the history below the portlet's node, creating its node if needed.
     */
    protected void setHistory(final PathSelector selector, final String name, final String history) {
        final Node node = selector.getNode(root, model);
        if (node == null) {
            final Node created = controller.setValue(controller.create("", name), history);
            controller.insert(created, null, root);
        } else {
            controller.setValue(node, history);
        }
        resolve();
    }

    @Override
    public String toString() {
        return "LegacyPortletAccessorController@" + root;
    }
}
