/*
 * Checked exception for log text that cannot be turned into a value; DateTimeProcessor throws it
 * when no time zone ID matches an offset, with a message naming that offset.
 */
package com.ibm.wcp.runtime.feedback.sa.datacollection.logprocessor;

public class FormatException extends Exception
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, "
            + "(C) Copyright Sample Vendor 2001, 2004 - All Rights reserved. "
            + "US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with Sample Vendor.";
    
    public FormatException()
    {
        super();
    }
    
    public FormatException(String msg)
    {
        super(msg);
    }
}
