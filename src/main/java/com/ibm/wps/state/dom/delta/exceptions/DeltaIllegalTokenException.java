/*
 * Abstract input error that keeps the token text which could not be used, alongside the model held
 * by DeltaInputException; getData returns that text as given.
 */
package com.ibm.wps.state.dom.delta.exceptions;

import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

public abstract class DeltaIllegalTokenException extends DeltaInputException
{
		private static final Logger LOGGER = 
      LogManager.getLogManager().getLogger(DeltaIllegalTokenException.class);
    
    /**
     * The constructor stores it unchecked, so null is kept.
     */
    protected final String data;

    /**
     * Constructs new DeltaIllegalTokenException.
     */
    public DeltaIllegalTokenException(
        String data,
        DocumentModel model)
    {
        super(model);

        this.data = data;
    }
    /**
     * @return the illegal token data
     */
    public String getData()
    {
        return this.data;
    }
}
