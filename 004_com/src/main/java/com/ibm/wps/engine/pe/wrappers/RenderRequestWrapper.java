package com.ibm.wps.engine.pe.wrappers;

import com.ibm.portal.ObjectID;
import com.ibm.wps.engine.pe.StateManager;
import com.ibm.wps.engine.pe.factory.FactoryAccess;
import com.ibm.wps.engine.pe.factory.StateManagerFactory;
import com.ibm.wps.engine.pe.util.ParameterMerger;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class RenderRequestWrapper extends BaseRequestWrapper {

	final private static String COPYRIGHT = "Licensed Materials - Property of Example Vendor - All Rights reserved.";
    private ObjectID portletWindowID = null;
	private Map renderParameterMap = null;
	
	/**
	 * portletWindowID must not be null, because equals is called on it here and on every parameter
	 * lookup.
	 */
	public RenderRequestWrapper(HttpServletRequest request, ObjectID portletWindowID) {
        super(request);
        
		this.portletWindowID = portletWindowID;
		
        // get the RenderState
        StateManagerFactory stateManagerFactory = FactoryAccess.getStateManagerFactory();
        StateManager stateManager = stateManagerFactory.getStateManager();
        
        ObjectID objectID = (ObjectID) getRequest().getAttribute("com.ibm.wps.engine.pe.targetportletid");
        // for the target portlet, take the render parameter map from the request attribute
        //
        if (portletWindowID.equals(objectID)) {
            // Only the target window reads its map from the request attribute. Other windows, and
            // a missing attribute, fall back to the render state.
            renderParameterMap = (Map)request.getAttribute("com.ibm.wps.engine.pe.umnenderparammap");
        }
        if (renderParameterMap == null) {
            // The render parameter map is not found in the request. We read it from the render state
            Map renderStateMap = stateManager.getRenderStateMap(getRequest());
            renderParameterMap = (Map)renderStateMap.get(portletWindowID);
        }
	}

    /**
     * Recomputed on every call, so each call returns a new map built from the current request.
     */
    protected Map _getParameterMap() {
        Map requestParameterMap = null;
        Map tempParameterMap = null;

        if (renderParameterMap != null) {
            if (tempParameterMap == null) tempParameterMap = new HashMap();
            
            tempParameterMap.putAll(renderParameterMap);
        }
        
        // check if we need to add the request parameters
        //
        ObjectID objectID = (ObjectID) getRequest().getAttribute("com.ibm.wps.engine.pe.targetportletid");
        // Request parameters are merged in only for the target window. Other windows see their
        // render parameters alone.
        if (portletWindowID.equals(objectID)) {
            // get the request parameter map
            //
            requestParameterMap = this.getRequest().getParameterMap();

            // Request values go before render values for shared names. The result is null when
            // neither map exists.
            tempParameterMap = ParameterMerger.merge(renderParameterMap, requestParameterMap);
        }
        else {
            // add parameters from the render state
            //
            if (renderParameterMap != null) {
                if (tempParameterMap == null) tempParameterMap = new HashMap();
                
                tempParameterMap.putAll(renderParameterMap);
            }
        }

        return tempParameterMap;
    }
}
