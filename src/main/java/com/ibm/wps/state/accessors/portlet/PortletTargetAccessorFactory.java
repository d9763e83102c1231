/*
 * Declares three ways to obtain a PortletTargetAccessor: from a servlet request, which may throw
 * StateNotInRequestException, from a StateHolder, or from a node together with its DocumentModel.
 */
package com.ibm.wps.state.accessors.portlet;

import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.accessors.exceptions.StateNotInRequestException;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;

import javax.servlet.http.HttpServletRequest;

public interface PortletTargetAccessorFactory 
    extends com.ibm.portal.state.accessors.portlet.PortletTargetAccessorFactory {	
	
    public PortletTargetAccessor getPortletTargetAccessor(HttpServletRequest request)
    	throws StateNotInRequestException;
    
    public PortletTargetAccessor getPortletTargetAccessor(StateHolder stateHolder);

    public PortletTargetAccessor getPortletTargetAccessor(Node node,
            DocumentModel model);

}
