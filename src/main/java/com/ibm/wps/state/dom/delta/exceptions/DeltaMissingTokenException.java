/*
 * Abstract path-input error whose only constructor takes both the model and an underlying
 * exception, which becomes the cause.
 */
package com.ibm.wps.state.dom.delta.exceptions;

import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

public abstract class DeltaMissingTokenException extends
        DeltaPathInputException
{
		private static final Logger LOGGER = 
      LogManager.getLogManager().getLogger(DeltaMissingTokenException.class);
    
    public DeltaMissingTokenException(DocumentModel model, Exception e)
    {
        super(model, e);
    }
}
