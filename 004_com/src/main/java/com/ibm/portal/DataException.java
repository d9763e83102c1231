package com.ibm.portal;

import com.ibm.wps.util.MessageCode;

/**
 * An exception thrown by the Model API if data
 * is invalid.
 */
public class DataException extends ModelException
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
    public DataException( final MessageCode msgCode, final Throwable nestedException )
    {
        // Goes through the two-argument ModelException constructor, which substitutes an empty
        // array, so the message gets no parameters.
        super( msgCode, nestedException );
    }
    
    /**
     * Generic constructor.
     */
    public DataException( final MessageCode msgCode, final Object[] params, final Throwable nestedException )
    {
        // The params array is passed on as given, together with the nested exception.
        super( msgCode, params, nestedException );
    }

    /**
     * Generic constructor
     */
    public DataException( final MessageCode msgCode, final Object[] params )
    {
        // Form for a data error that has no underlying cause.
        super( msgCode, params );
    }
}
