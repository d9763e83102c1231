/*
 * Abstract DeltaIllegalTokenException subtype that adds no state; it passes the token text and
 * model straight up, so this case can be caught on its own.
 */
package com.ibm.wps.state.dom.delta.exceptions;

import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

public abstract class DeltaIllegalIntTokenException extends
        DeltaIllegalTokenException
{
		private static final Logger LOGGER = 
      LogManager.getLogManager().getLogger(DeltaIllegalIntTokenException.class);
    
    public DeltaIllegalIntTokenException(String data, DocumentModel model)
    {
        super(data, model);
    }
}
