/*
 * A PostProcessor whose process method does nothing, so placing it in a chain leaves the
 * controller unchanged. It holds no instance state, which is why cloning just builds a new
 * instance through the copy constructor instead of calling Object.clone.
 */
package com.ibm.wps.state.postprocessors;

import com.ibm.portal.state.PostProcessor;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.exceptions.PostProcessorException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

public class RequestStateCleanupPostProcessor implements PostProcessor, Cloneable
{
    private static final String COPYRIGHT = "Licensed Materials - Property of ExampleVendor, "
                                            + "5724-E76, 5655-R17, and 5655-M44, "
                                            + "(C) Copyright ExampleVendor 2001, 2008 - All Rights reserved. "
                                            + "US Government Users Restricted Rights - Use, duplication "
                                            + "or disclosure restricted by GSA ADP Schedule Contract with ExampleVendor.";
    
    private static final Logger LOGGER = LogManager.getLogManager()
                                                   .getLogger(RequestStateCleanupPostProcessor.class);
 
    /**
     * Copy Constructor, used in the cloning.
     */
    public RequestStateCleanupPostProcessor(RequestStateCleanupPostProcessor orig) throws CloneNotSupportedException
    {
    }
    
    /** Default constructor. */
    public RequestStateCleanupPostProcessor()
    {
    }
    
    // Implements PostProcessor
    @Override
    public void process(StateHolderController controller) throws PostProcessorException
    {
    }
    
    @Override
    public Object clone() throws CloneNotSupportedException
    {
        // Returns a distinct object rather than this, so each holder of a clone gets its own
        // instance. The copy constructor reads nothing from the original, even though its
        // signature declares CloneNotSupportedException.
        return new RequestStateCleanupPostProcessor(this);
    }
}
