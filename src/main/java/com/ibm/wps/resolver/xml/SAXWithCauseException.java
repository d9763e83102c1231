/*
 * SAXException built from any Exception: the SAXException constructor keeps it as the wrapped
 * exception, and Helper.assertCause is then called with this exception and the same argument.
 */
package com.ibm.wps.resolver.xml;

import com.ibm.wps.state.logging.Helper;

import org.xml.sax.SAXException;

public class SAXWithCauseException extends SAXException
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, " + 
                                           "5724-E76, 5655-R17, and 5655-M44, " +                                       
                                           "(C) Copyright Example Vendor 2001, 2009 - All Rights reserved. " + 
                                           "US Government Users Restricted Rights - Use, duplication or disclosure restricted " + 
                                           "by GSA ADP Schedule Contract with Example Vendor.";

    private static final long serialVersionUID = 1L;

    
    public SAXWithCauseException(Exception e)
    {
        super(e);
        Helper.assertCause(this, e);
    }
}
