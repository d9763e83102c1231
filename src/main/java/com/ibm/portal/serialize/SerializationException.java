/*
 * An abstract checked exception base for serialization errors, marked Localized, created either
 * bare or around a cause.
 */
package com.ibm.portal.serialize;

import com.ibm.portal.Localized;

/**
 * A base class for exceptions.
 *
 *
 */
public abstract class SerializationException extends Exception implements Localized
{
    /**
     * The copyright statement.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    protected SerializationException()
    {
    }

    protected SerializationException( final Throwable cause )
    {
        super( cause );
    }

    /**
     * The version is 5100, not the 5101 of the other localized bases; changing it stops older
     * serialized instances from being read.
     */
    static final long serialVersionUID = 5100L;
} //class
