/*
 * Abstract StateException base for delta errors, built either without a cause or with the given
 * exception passed to the superclass as its cause.
 */
package com.ibm.wps.state.dom.delta.exceptions;

import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

public abstract class DeltaException extends StateException
{
		private static final Logger LOGGER = 
      LogManager.getLogManager().getLogger(DeltaException.class);
    
    public DeltaException()
    {
    }

    public DeltaException(Exception e)
    {
        super(e);
    }
}
