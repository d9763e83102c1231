package com.ibm.portal.portlet.service.transientstate;

import com.ibm.portal.portlet.service.PortletService;
import com.ibm.portal.portlet.transientstate.RetrieveTransientState;
import com.ibm.portal.portlet.transientstate.StoreTransientState;
import com.ibm.portal.portlet.transientstate.exceptions.TransientStateException;
import com.ibm.portal.portlet.transientstate.exceptions.TransientStateRuntimeException;

import javax.portlet.ActionRequest;

/**
 * The portlet service through which a JSR 168 portlet stores its transient state with a favorite
 * (the sink) and reads it back when the favorite is restored (the source). The handle is the one
 * the portal broadcast to the portlet.
 */
public interface TransientStateManager extends PortletService {

    RetrieveTransientState getSource(ActionRequest request, Object handle)
            throws TransientStateRuntimeException, TransientStateException;

    StoreTransientState getSink(ActionRequest request, Object handle) throws TransientStateRuntimeException;
}
