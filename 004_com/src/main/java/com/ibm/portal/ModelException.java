/*
 * Model API exception that passes a message code, message parameters and an optional nested cause
 * up to WpsException; DataException and ObjectNotFoundException build on these constructors.
 */
package com.ibm.portal;

import com.ibm.wps.util.MessageCode;

/**
 * An exception thrown by the Model API.
 */
public class ModelException extends WpsException
{
    /**
     * The copyright statement.
     */
    private static final String COPYRIGHT = 
       "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
       "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
       "US Government Users Restricted Rights - Use, duplication or " +
       "disclosure restricted by GSA ADP Schedule Contract with " +
       "IBM Corp.";

       
    /**
     * Utility 0-length parameters array
     */    
    private static final Object[] iNoParms = new Object[ 0 ];

    
    
    /**
     * Generic constructor.
     */
    public ModelException( final MessageCode msgCode, final Throwable nestedException )
    {
        // Uses the shared zero-length iNoParms array, so this constructor never gives the
        // superclass a null parameter array.
        super( msgCode, iNoParms, nestedException );
    }
    
    /**
     * Generic constructor.
     */
    public ModelException( final MessageCode msgCode, final Object[] params, final Throwable nestedException )
    {
        super( msgCode, params, nestedException );
    }

    /**
     * Generic constructor
     */
    public ModelException( final MessageCode msgCode, final Object[] params )
    {
        // This constructor records no nested cause.
        super( msgCode, params );
    }
}
