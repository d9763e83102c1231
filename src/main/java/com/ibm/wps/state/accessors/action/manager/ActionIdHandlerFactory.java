package com.ibm.wps.state.accessors.action.manager;

import javax.servlet.http.HttpServletRequest;

/**
 * Implementations of this class provide an 'ActionIDHandler' instance for
 * a given servlet HTTP request.
 */

public interface ActionIdHandlerFactory {
    
    /**
     * Returns an 'ActionIdHandler' instance for the specified HTTP request.
     * 
     * @param request the current HTTP servlet request.
     * @return the obtained action ID handler.
     */
    public ActionIdHandler getActionIdHandler(HttpServletRequest request);
}
