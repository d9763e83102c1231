/*
 * Abstract DeltaException for input problems that also keeps the DocumentModel involved; one
 * constructor adds a cause.
 */
package com.ibm.wps.state.dom.delta.exceptions;

import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

public abstract class DeltaInputException extends DeltaException
{
		private static final Logger LOGGER = 
      LogManager.getLogManager().getLogger(DeltaInputException.class);
    
    protected final DocumentModel model;

    public DeltaInputException(DocumentModel model, Exception e)
    {
        super(e);

        this.model = model;
    }

    /**
     * No cause is set here, and the model is stored without a null check.
     */
    public DeltaInputException(DocumentModel model)
    {
        this.model = model;
    }

    public DocumentModel getModel()
    {
        return model;
    }

}
