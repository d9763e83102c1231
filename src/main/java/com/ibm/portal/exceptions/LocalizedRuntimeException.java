/*
 * The unchecked counterpart of the checked localized base: an abstract RuntimeException marked
 * Localized, built either without a cause or around one.
 */
package com.ibm.portal.exceptions;

import com.ibm.portal.Localized;

/**
 * A base class for runtime exceptions.
 *
 *
 */
public abstract class LocalizedRuntimeException extends RuntimeException implements Localized
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    protected LocalizedRuntimeException()
    {
    }
    
    
   /**
    * Throwable's cause constructor sets the detail message to the cause's toString when the cause
    * is non-null, and to null otherwise.
    */
   protected LocalizedRuntimeException( final Throwable cause )
    {
        super( cause );
    }

    static final long serialVersionUID = 5101L;
} //class
