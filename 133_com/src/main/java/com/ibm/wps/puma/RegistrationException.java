/*
 * Checked exception that carries an optional message; both constructors are package-private, so
 * only classes in this package can create it.
 */
package com.ibm.wps.puma;

public class RegistrationException extends Exception
{
    private static final String       COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    RegistrationException( String msg )
    {
        super( msg );
    }
    
    RegistrationException()
    {
        super();
    }
}
