package com.ibm.portal.state;

import com.ibm.portal.state.exceptions.PostProcessorException;

/**
 * The PostProcessor is executed after building up the model by the
 * InputMediator.
 * The postprocessor enables the plug-in to modify/enrich
 * the model to carry additional information.
*/
public interface PostProcessor
    extends ProcessingPhase
{
    /**
     *
     * The process will be invoked only once per request.
     *
     * @param state StateHolderController that the implementation is allowed to work with.
     *
     */
    public void process(StateHolderController state)
        throws PostProcessorException;
}
