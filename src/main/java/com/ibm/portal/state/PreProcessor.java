package com.ibm.portal.state;

import com.ibm.portal.state.exceptions.PreProcessorException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * A portal model preprocessor has the chance to participate in the portal life cycle
 * prior to the action processing.
 * A preprocessor is executed prior to the execution of the
 * InputMediator. At this time the model may be still empty.
 */
public interface PreProcessor
    extends ProcessingPhase
{
    /**
     * Differs from PortletPreProcessor.EXTENSION_POINT_ID only in its last segment. Keep the two
     * distinct so their registrations stay separate.
     */
    public final static String EXTENSION_POINT_ID =
        "com.ibm.portal.model.PreProcessor";

    /**
     *
     * The process will be invoked only once per request.
     *
     * @param hreq HttpServletRequest
     * @param hres HttpServletResponse
     * @param state StateHolderController that the implementation is allowed to work with.
     *
     */
    public void process(HttpServletRequest hreq, HttpServletResponse hres, StateHolderController state)
        throws PreProcessorException;
}
