/*
 * Hands a legacy portlet request the two sides of the transient state kept under a handle:
 * getSource to read the state back, getSink to store it. Only getSource declares the checked
 * TransientStateException, so callers of getSink deal with the runtime exception alone.
 */
package com.ibm.wps.portletservice.transientstate;

import com.ibm.portal.portlet.transientstate.RetrieveTransientState;
import com.ibm.portal.portlet.transientstate.StoreTransientState;
import com.ibm.portal.portlet.transientstate.exceptions.TransientStateException;
import com.ibm.portal.portlet.transientstate.exceptions.TransientStateRuntimeException;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.service.PortletService;

/**
 * The transient state manager for the legacy portlet API (see
 * {@link com.ibm.portal.portlet.service.transientstate.TransientStateManager}).
 */
public interface TransientStateManager extends PortletService {

    RetrieveTransientState getSource(PortletRequest request, Object handle)
            throws TransientStateRuntimeException, TransientStateException;

    StoreTransientState getSink(PortletRequest request, Object handle) throws TransientStateRuntimeException;
}
