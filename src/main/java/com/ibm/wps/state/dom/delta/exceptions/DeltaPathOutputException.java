/*
 * Abstract DeltaOutputException subtype grouping path-related output errors; it adds no state, and
 * both constructors forward the model, one also forwarding a cause.
 */
package com.ibm.wps.state.dom.delta.exceptions;

import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

public abstract class DeltaPathOutputException extends DeltaOutputException
{
		private static final Logger LOGGER = 
      LogManager.getLogManager().getLogger(DeltaPathOutputException.class);
    
    public DeltaPathOutputException(DocumentModel model, Exception e)
    {
        super(model, e);
    }

    public DeltaPathOutputException(DocumentModel model)
    {
        super(model);
    }

}
