package com.ibm.wps.pe.mgr.deployment.xmlhandler.legacy;

import com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.IVerifiableData;
import com.ibm.wps.util.MessageCode;
import com.ibm.wps.util.MessageCodeList;
import com.ibm.wps.util.StringUtils;

/**
 * Flags of the <allows> element. Each defaults to false, so a flag that is never set means the
 * action is not allowed.
 */
public class AllowsData implements IVerifiableData
{

    private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, "
            + "(C) Copyright Sample Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted Rights "
            + "- Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor";

    private boolean _maximized = false;
    private boolean _minimized = false;
    private boolean _detached = false;
    private boolean _moving = false;
    private boolean _resizing = false;
    private boolean _closed = false;

    private StringBuffer _msgBuffer             = new StringBuffer(100);
    
    // Message Code Support
    private MessageCodeList _msgCodeList       = null;

    /**
     * Adds a message code, creating the list with an element prefix on first use.
     */
    private void addMessageCode(MessageCode aCode, Object[] aParm) {
        // The list is created on first use, and its first entry is always the status-info code
        // naming the "allows" element. So the first added code produces two entries and each later
        // one produces one.
        if (_msgCodeList == null) {
            // The list arguments are passed as given.
            _msgCodeList = new MessageCodeList("PEDM",
                                                                                'E');
            MessageCode prefixCode = DeploymentManagerMessages.DPM_PORTLET_XML_ELEMENT_STATUS_INFO_1;
            Object[] prefixArg = new Object[] {"allows"};
            _msgCodeList.add(prefixCode, prefixArg);
            }
        _msgCodeList.add(aCode, aParm);
    }


    /**
     * Gets the "maximized"-state of the portlet
     *
     * @return true, if portlet can be maximized
     */
    public boolean allowsMaximized()
    {
        return _maximized;
    }

    /**
     * Gets the "minimized"-state of the portlet
     *
     * @return true, if portlet can be minimized
     */
    public boolean allowsMinimized()
    {
        return _minimized;
    }

    /**
     * Gets the "detached"-state of the portlet
     *
     * @return true, if portlet can be displayed in detached mode
     */
    public boolean allowsDetached()
    {
        return _detached;
    }

    /**
     * Gets the "moving"-state of the portlet
     *
     * @return true, if portlet can be moved
     */
    public boolean allowsMoving()
    {
        return _moving;
    }

    /**
     * Gets the "resizing"-state of the portlet
     *
     * @return true, if portlet can be resized
     */
    public boolean allowsResizing()
    {
        return _resizing;
    }

    /**
     * Gets the "closed"-state of the portlet
     *
     * @return true, if user can close the portlet
     */
    public boolean allowsClosed()
    {
        return _closed;
    }

    /**
     * Sets the "maximized"-state of a portlet
     *
     * @param value boolean value
     */
    public void setMaximized(boolean value)
    {
        _maximized = value;
    }

    /**
     * Sets the "minimized"-state of a portlet
     *
     * @param value boolean value
     */
    public void setMinimized(boolean value)
    {
        _minimized = value;
    }

    /**
     * Sets the "detached"-state of a portlet
     *
     * @param value boolean value
     */
    public void setDetached(boolean value)
    {
        _detached = value;
    }

    /**
     * Sets the "moving"-state of a portlet
     *
     * @param value boolean value
     */
    public void setMoving(boolean value)
    {
        _moving = value;
    }

    /**
     * Sets the "resizing"-state of a portlet
     *
     * @param value boolean value
     */
    public void setResizing(boolean value)
    {
        _resizing = value;
    }

    /**
     * Sets the "closed"-state of a portlet
     *
     * @param value boolean value
     */
    public void setClosed(boolean value)
    {
        _closed = value;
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
        // Returns null while no message code has been added.
        return _msgCodeList;
    }

    /**
     * Verify the correctness (valid-ness) of the data.
     * @return <code>true</code> iff the data is valid
     */
    public boolean verify()
    {
        //  no verification is done here for the following reasons :
        //  this is a pure information object. there is no structure which could be considered an invalid state.
        //  any values found are accepted as valid.
        boolean valid = true;

        // Always true, so verify never records a message here.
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
        // The fixed six- and eight-space indentation matches the nesting inside a portlet dump.
        // The output ends with two line separators.
        StringBuffer sbDebug = new StringBuffer(1024);

        sbDebug.append("      <allows>");
        sbDebug.append(StringUtils.lineSeparator);
        sbDebug.append("        maximized:  " + _maximized);
        sbDebug.append(StringUtils.lineSeparator);
        sbDebug.append("        minimized:  " + _minimized);
        sbDebug.append(StringUtils.lineSeparator);
        sbDebug.append("        detched:    " + _detached);
        sbDebug.append(StringUtils.lineSeparator);
        sbDebug.append("        moving:     " + _moving);
        sbDebug.append(StringUtils.lineSeparator);
        sbDebug.append("        resizing:   " + _resizing);
        sbDebug.append(StringUtils.lineSeparator);
        sbDebug.append("        closed:     " + _closed);
        sbDebug.append(StringUtils.lineSeparator);
        sbDebug.append(StringUtils.lineSeparator);
        sbDebug.append("      </allows>");
        sbDebug.append(StringUtils.lineSeparator);
        sbDebug.append(StringUtils.lineSeparator);
        return (sbDebug.toString());
    }
    
}
