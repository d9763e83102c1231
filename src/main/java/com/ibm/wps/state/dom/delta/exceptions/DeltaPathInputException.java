/*
 * Abstract DeltaInputException subtype grouping path-related input errors; it adds no state, and
 * its two constructors forward the model with or without a cause.
 */
package com.ibm.wps.state.dom.delta.exceptions;

import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

public abstract class DeltaPathInputException extends DeltaInputException
{
		private static final Logger LOGGER = 
      LogManager.getLogManager().getLogger(DeltaPathInputException.class);
    
    public DeltaPathInputException(DocumentModel model, Exception e)
    {
        super(model, e);
    }

    public DeltaPathInputException(DocumentModel model)
    {
        super(model);
    }
}
