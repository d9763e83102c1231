package com.ibm.wps.state.outputmediators;

import com.ibm.portal.state.OutputMediator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Chooses the output mediator for one request. RuntimeContext carries the request and response.
 * markupAware only asks for a markup specific mediator; when none exists, a general one is
 * returned.
 */
public interface OutputMediatorFactory {

    /**
     * context parameter for the factory to create an output mediator.
     */
    public static interface RuntimeContext {
        
        /**
         * Returns core request
         */
        HttpServletRequest getRequest();
        
        /**
         * Returns the response.
         */
        HttpServletResponse getResponse();

    }

    /**
     * Returns the output mediator to use.
     * @param context runtime context
     * @param markupAware true if the factory should return a markup specific
     *  mediator. This parameter has no effect if no codec has been configured
     *  for the markup.
     */
    public OutputMediator getOutputMediator(RuntimeContext context, boolean markupAware);
}
