package com.ibm.wps.pe.pc.waspc.services;

import com.ibm.wps.pe.om.entity.PortletEntity;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wsspi.portletcontainer.services.persistence.PersistenceProvider;

/**
 * Extends the SPI PersistenceProvider with a container-internal entity lookup used for preference
 * changes.
 */
public interface InternalPersistenceProvider extends PersistenceProvider {

    /**
     * returns an non up-to-date portlet entity to store preferences in.<br>
     * <B>Do NOT use store() or cancel() methods in this interface to store the Portlet Entity.</B>
     * Store or cancel the changes earlier returned through the command context
     *
     * @param window the portlet window of the portlet to use
     * @return portlet entity to change as described above
     */
    public PortletEntity getPortletEntityChange(PortletWindow window);
}
