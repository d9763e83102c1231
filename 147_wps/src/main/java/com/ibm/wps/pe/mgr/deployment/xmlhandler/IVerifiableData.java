package com.ibm.wps.pe.mgr.deployment.xmlhandler;

import com.ibm.wps.pe.mgr.exceptions.XmlDescriptorException;
import com.ibm.wps.util.MessageCodeList;

/**
 * This provides the ability to verify the XML data and report on an error.
 *
 */
public interface IVerifiableData
{
    // Copyright
    public static final String COPYRIGHT =
      "Licensed Materials - " +
      "Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, " +
      "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. " +
      "US Government Users Restricted Rights - " + 
      "Use, duplication or disclosure restricted by GSA ADP Schedule " +
      "Contract with Example Corp.";
    
    /**
     * This will verify the data.
     * @return boolean
     * @throws XmlDescriptorException
     */
    public boolean verify() throws XmlDescriptorException;

    /**
     * Return the error string.
     * @return String of the error.
     */
    public String getErrorMsg();
    
    /**
     * Get the Message Code List of the verifiable data
     * @return MessageCodeList
     */
    public MessageCodeList getMessageCodeList();
}
