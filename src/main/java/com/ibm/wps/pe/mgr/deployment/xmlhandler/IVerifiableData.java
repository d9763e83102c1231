package com.ibm.wps.pe.mgr.deployment.xmlhandler;

import com.ibm.wps.pe.mgr.exceptions.XmlDescriptorException;
import com.ibm.wps.util.MessageCodeList;

/**
 * Interface for verifying the correctness (valid-ness) of information. 
 * Data which are in a state as loaded from a persistent store with little to none information on the internal structure they 
 * represent must be verified before use. those data objects implement IVerifiableData to get this functionality
 */
public interface IVerifiableData
{
    /**
     * Implementations collect problems as both text and message codes, so callers can use either
     * form.
     */
    static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, "
            + "(C) Copyright Sample Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted Rights "
            + "- Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor";

    /**
     * Verify the correctness (valid-ness) of the implementing object.
     * @return <code>true</code> iff the implementing object is in a valid state
     * @throws com.ibm.wps.pe.mgr.exceptions.XmlDescriptorException an invalid state has been detected based on content
     */
    boolean verify() throws XmlDescriptorException;

    /**
     * Returns the problems found as text. The classes in this package return an empty string when
     * nothing has been recorded.
     */
    String getErrorMsg ();

    /**
     * Get the list of message codes with optional parameters to qualify problems
     * @return MessageCodeList list of message codes
     */
    MessageCodeList getMessageCodeList();

}
