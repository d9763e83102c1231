package com.ibm.wps.state.accessors.portlet;

import com.ibm.portal.ObjectID;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.state.accessors.portlet.LegacyPortletAccessor;
import com.ibm.wps.state.accessors.AccessorBase;

import java.util.Collections;
import java.util.Map;

import javax.portlet.PortletMode;
import javax.portlet.WindowState;

/**
 * The accessor of a portlet that has no node in the navigational state: no parameters, the given
 * (else the standard) portlet mode and window state, and VIEW and NORMAL as the previous ones, as
 * the legacy accessor answers without a history. Pooled: {@link #reset(ObjectID)} binds it to the
 * portlet, {@link #dispose()} hands it back.
 */
public class DefaultPortletAccessor extends AccessorBase implements LegacyPortletAccessor {

    private ObjectID id;

    public DefaultPortletAccessor(final ObjectPool pool) {
        super(pool);
    }

    public void reset(final ObjectID anID) {
        id = anID;
    }

    public void dispose() {
        id = null;
        super.dispose();
    }

    public ObjectID getObjectID() {
        return id;
    }

    public Map<String, String[]> getParameters() {
        return Collections.emptyMap();
    }

    public PortletMode getPortletMode() {
        return PortletMode.VIEW;
    }

    public PortletMode getPortletMode(final PortletMode suggestion) {
        return suggestion;
    }

    public WindowState getWindowState() {
        return WindowState.NORMAL;
    }

    public WindowState getWindowState(final WindowState suggestion) {
        return suggestion;
    }

    public PortletMode getPreviousPortletMode() {
        return PortletMode.VIEW;
    }

    public WindowState getPreviousWindowState() {
        return WindowState.NORMAL;
    }
}
