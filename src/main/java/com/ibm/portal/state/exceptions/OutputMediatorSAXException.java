package com.ibm.portal.state.exceptions;

import com.ibm.portal.state.OutputMediator;

import org.xml.sax.SAXException;

/**
 * OutputMediatorSAXException is the abstract Base class for all SAXExceptions an OutputMediator
 * can throw.
 * 
 * 
 */
public abstract class OutputMediatorSAXException extends OutputMediatorException
{

	/**
	 * Constructor
	 * 
	 * @param theOutputMediator The OutputMediator causing the exception
	 * @param cause The SAXException
	 */
    public OutputMediatorSAXException(OutputMediator theOutputMediator, SAXException cause)
    {
        // The SAXException is passed on as the original exception, so it becomes the cause in
        // StateException. Narrowing the parameter type is all this level adds.
        super(theOutputMediator, cause);
    }

    /**
     * Serial version UID
     */
    static final long serialVersionUID = 5100L;

    /** Copyright */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
}
