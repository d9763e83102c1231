/*
 * Abstract input error recording an integer verb value that was rejected, with the document model
 * stored by DeltaInputException; the verb is fixed at construction.
 */
package com.ibm.wps.state.dom.delta.exceptions;

import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

public abstract class DeltaIllegalVerbException extends DeltaInputException
{
		private static final Logger LOGGER = 
      LogManager.getLogManager().getLogger(DeltaIllegalVerbException.class);
    
    /**
     * Raw int stored without any range check.
     */
    protected final int verb;

    /**
     * Constructs new DeltaIllegalVerbException.
     * 
     * @param verb
     *            the illegal verb.
     */
    public DeltaIllegalVerbException(int verb, DocumentModel model)
    {
        super(model);

        this.verb = verb;
    }

    /**
     * Returns the illegal verb.
     */
    public int getVerb()
    {
        return this.verb;
    }
}
