/*
 * Holds the expires and shared values of a cache descriptor element. Each setter checks its input.
 * An accepted value is stored and its has-flag is set. A rejected value leaves the earlier state
 * as it was and adds an error to both the message code list and the text buffer. verify, called
 * after the setters, reports each element that never received an accepted value. Errors pile up
 * across calls and are never cleared.
 */
package com.ibm.wps.pe.mgr.deployment.xmlhandler.legacy;

import com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.IVerifiableData;
import com.ibm.wps.services.localizer.Localizer;
import com.ibm.wps.util.MessageCode;
import com.ibm.wps.util.MessageCodeList;
import com.ibm.wps.util.StringUtils;

public class CacheData implements IVerifiableData
{

    private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, "
            + "(C) Copyright Sample Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted Rights "
            + "- Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor";

    private String _expires = null;
    private String _shared = null;

    /**
     * Each flag becomes true only once its setter accepts a value, and it never returns to false.
     */
    private boolean _hasExpires = false;
    private boolean _hasShared = false;
    
    /**
     * Formatted error text, one line per error, returned by getErrorMsg.
     */
    private StringBuffer _msgBuffer             = new StringBuffer(100);
    
    // Message Code Support
    private MessageCodeList _msgCodeList       = null;
    
    public CacheData()
    {
    }

    /**
     * Runs both setters, so bad input records errors at construction time instead of throwing. A
     * null shared value throws a NullPointerException, because setShared calls equalsIgnoreCase on
     * its argument.
     */
    public CacheData(String expires, String shared)
    {
        setExpires(expires);
        setShared(shared);
    }

    /**
     * Adds a message code, creating the list with an element prefix on first use.
     */
    private void addMessageCode(MessageCode aCode, Object[] aParm) {
        // The first call puts in a prefix entry naming "cache" ahead of the real error. Later
        // calls only append.
        if (_msgCodeList == null) {
            _msgCodeList = new MessageCodeList("PEDM",
                                                                                'E');
            MessageCode prefixCode = DeploymentManagerMessages.DPM_PORTLET_XML_ELEMENT_STATUS_INFO_1;
            Object[] prefixArg = new Object[] {"cache"};
            _msgCodeList.add(prefixCode, prefixArg);
            }
        _msgCodeList.add(aCode, aParm);
    }


    public String getExpires()
    {
        return _expires;
    }

    public String getShared()
    {
        return _shared;
    }

    public void setExpires(String value)
    {
        try
        {
            // The parsed number is thrown away and the original string is stored. For example,
            // "3600" and "-1" are accepted. "abc", "1.5", "99999999999" (outside int range) and
            // null throw NumberFormatException.
            Integer.parseInt(value);
            _expires = value;
            // Always true at this point, since parseInt has already rejected null.
            _hasExpires = (_expires != null);
        }
        catch (NumberFormatException nfe)
        {
            // Each rejection is recorded twice: as a code with parameters {value, "expires"}, and
            // as text formatted with the default localizer.
            MessageCode mCode    = DeploymentManagerMessages.DPM_PORTLET_XML_INVALID_VALUE_FOR_ELEMENT_ERROR_2;
            Object[]    param    = new Object[] {value,"expires"};
            addMessageCode(mCode,param);
            _msgBuffer.append(mCode.formatMessage(Localizer.getDefault(),param));
            _msgBuffer.append(StringUtils.lineSeparator);
        }
    }

    /**
     * Matching ignores case: "Yes", "TRUE" and "1" store "true", and "no", "False" and "0" store
     * "false". Any other value, such as "maybe", records an error and keeps the earlier state.
     */
    public void setShared(String value)
    {
        // only boolean values are supported. Translate to java-boolean which also covers types used in other environments (0,1)
        if (     value.equalsIgnoreCase("NO")
              || value.equalsIgnoreCase("FALSE")
              || value.equalsIgnoreCase("0"))
        {
            _shared = "false";
            _hasShared = true;
        }
        else if (    value.equalsIgnoreCase("YES")
                  || value.equalsIgnoreCase("TRUE")
                  || value.equalsIgnoreCase("1"))
        {
            _shared = "true";
            _hasShared = true;
        }
        else {
            MessageCode mCode    = DeploymentManagerMessages.DPM_PORTLET_XML_INVALID_VALUE_FOR_ELEMENT_ERROR_2;
            Object[]    param    = new Object[] {value, "shared"};
            addMessageCode(mCode, param);
            _msgBuffer.append(mCode.formatMessage(Localizer.getDefault(),param));
            _msgBuffer.append(StringUtils.lineSeparator);
        }
    }

    /**
     * Get the consolidated list of error messages. 
     * 
     * @return the consolidated list of error messages.
     */
    public String getErrorMsg ()
    {
        return _msgBuffer.toString();
    }
    /**
     * Get the list of message codes with optional parameters to qualify problems
     * @return MessageCodeList list of message codes
     */
    public MessageCodeList getMessageCodeList(){
        return _msgCodeList;
    }

    /**
     * Verify the correctness (valid-ness) of the data.
     * @return <code>true</code> iff the data is valid
     */
    public boolean verify()
    {
        // valid is computed before any messages are added. Each call adds a message for every
        // element still missing, so calling verify twice duplicates those messages.
        boolean valid = _hasExpires && _hasShared;

        if (_hasExpires == false)
        {
            MessageCode mCode    = DeploymentManagerMessages.DPM_PORTLET_XML_NO_OR_ERRONEOUS_VALUE_FOR_ELEMENT_ERROR_1;
            Object[]    param    = new Object[] {"expires"};
            addMessageCode(mCode,param);
            _msgBuffer.append(mCode.formatMessage(Localizer.getDefault(),param));
            _msgBuffer.append(StringUtils.lineSeparator);
        }

        if (_hasShared == false)
        {
            MessageCode mCode    = DeploymentManagerMessages.DPM_PORTLET_XML_NO_OR_ERRONEOUS_VALUE_FOR_ELEMENT_ERROR_1;
            Object[]    param    = new Object[] {"shared"};
            addMessageCode(mCode,param);
            _msgBuffer.append(mCode.formatMessage(Localizer.getDefault(),param));
            _msgBuffer.append(StringUtils.lineSeparator);
        }      
        return valid;
    }

    
    ////////////////////////////////////////////////////////////////////////////
    //
    // --> OVERRIDES -------------------------------------------------
    //
    ////////////////////////////////////////////////////////////////////////////
    
    /**
     * Return a human-readable String for this portlet decriptor.
     * 
     * @return a human-readable String for this portlet decriptor.
     */
    public String toString()
    {
        StringBuffer sbDebug = new StringBuffer(1024);

        sbDebug.append("      <cache>");

        // Only elements that were accepted are printed, so an element whose value was rejected is
        // silently left out of the output.
        if (_hasExpires)
        {
            sbDebug.append(StringUtils.lineSeparator);
            sbDebug.append("        <expires>" + _expires + "</expires>");
        }
         
        if (_hasShared)
        {
            sbDebug.append(StringUtils.lineSeparator);
            sbDebug.append("        <shared>" + _shared + "</shared>");
        }
        sbDebug.append(StringUtils.lineSeparator);
        sbDebug.append("      </cache>");
        sbDebug.append(StringUtils.lineSeparator);
        sbDebug.append(StringUtils.lineSeparator);

        return (sbDebug.toString());
    }
    
}
