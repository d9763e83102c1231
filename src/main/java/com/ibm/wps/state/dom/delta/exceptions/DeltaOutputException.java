/*
 * Abstract DeltaException counterpart of DeltaInputException for output problems, holding the
 * DocumentModel and optionally a cause handed to the superclass.
 */
package com.ibm.wps.state.dom.delta.exceptions;

import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

public abstract class DeltaOutputException extends DeltaException
{
		private static final Logger LOGGER = 
      LogManager.getLogManager().getLogger(DeltaOutputException.class);
    
    protected final DocumentModel model;

    public DeltaOutputException(DocumentModel model, Exception e)
    {
        super(e);
        
        this.model = model;
    }

    /**
     * Leaves the cause unset; the model is stored without a null check.
     */
    public DeltaOutputException(DocumentModel model)
    {
        this.model = model;
    }

    public DocumentModel getModel()
    {
        return model;
    }

}
