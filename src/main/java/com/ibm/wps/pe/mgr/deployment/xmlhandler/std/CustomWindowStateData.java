/*
 * Holds one custom-window-state entry from a portlet deployment descriptor: an id given at
 * construction, plus an optional description and the state value set later. verify checks that a
 * window state was set. On failure it appends the error to a message code list created on first
 * use and, as localized text, to a buffer; getMessageCodeList and getErrorMsg expose both.
 * toString writes the entry back as an indented XML fragment. setWindowState must be called before
 * verify for the check to see the value.
 */
package com.ibm.wps.pe.mgr.deployment.xmlhandler.std;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.IVerifiableData;
import com.ibm.wps.services.localizer.Localizer;
import com.ibm.wps.util.MessageCode;
import com.ibm.wps.util.MessageCodeList;
import com.ibm.wps.util.StringUtils;

public class CustomWindowStateData implements IVerifiableData {

    private String _id = null;
    private String _description = null;
    private String _windowState = null;

    /**
     * True only after setWindowState receives a non-null value; verify's result is this flag.
     */
    private boolean _hasWindowState = false;

    /* Initialize the message buffer and code list for verification failure */
    private StringBuffer _msgBuffer = new StringBuffer(100);
    /**
     * Left null until a message is recorded, so a caller gets null here when verification has
     * never failed.
     */
    private MessageCodeList _msgCodeList = null;

    private static final Logger logger = LogManager.getLogManager().getLogger( CustomWindowStateData.class );

    public CustomWindowStateData(String id) {

        _id = id;

    }

    /**
     * The first call creates the list and starts it with a status message naming the
     * custom-window-state element; a non-null aCode is then appended with its parameters.
     */
    private void addMessageCode(MessageCode aCode, Object[] aParm) {

        if (_msgCodeList == null) {

            /* Set message code list's message residence here */
            _msgCodeList = new MessageCodeList("PEDM", 'E');
            _msgCodeList.add(DeploymentManagerMessages.DPM_PORTLET_XML_ELEMENT_STATUS_INFO_1, new Object[] {"custom-window-state" });	
        }

        if (aCode != null)
            _msgCodeList.add(aCode, aParm);

    }

    /**
     * This method add aList to current message code list. It
     * creates the message code list with default root message
     * if the message code list is null.
     * @param aList message code list which needs to add to current message code list
     */
    private void addMessageCode(MessageCodeList aList) {

        if (aList != null) {

            // Passing a null code only creates the list with its leading status message, so the
            // merged list lands after that entry.
            if (_msgCodeList == null)
                addMessageCode(null, null);

            _msgCodeList.add(aList);

        }

    }

    public MessageCodeList getMessageCodeList() {

        return _msgCodeList;

    }

    public String getErrorMsg() {

        return _msgBuffer.toString();

    }

    /**
     * Repeated failing calls each add one more message to the list and one more line to the
     * buffer.
     */
    public boolean verify() {

        if (!_hasWindowState) {

            MessageCode mCode = DeploymentManagerMessages.DPM_PORTLET_XML_NO_OR_ERRONEOUS_VALUE_FOR_ELEMENT_ERROR_1;
            Object[] param={ "window-state"};    	        
            addMessageCode(mCode, param);

            // The buffer gets the same message as text, localized with the default localizer and
            // ended with the platform line separator.
            _msgBuffer.append(mCode.formatMessage(Localizer.getDefault(), param));
            _msgBuffer.append(StringUtils.lineSeparator);

        }

        return _hasWindowState;

    }

    public String getId() {

        return _id;

    }

    public void setDescription(String description) {

        _description = description;

    }

    public String getDescription() {

        return _description;

    }

    public void setWindowState(String windowState) {

        _windowState = windowState;

        // Only null clears the flag; an empty string is accepted as a state.
        _hasWindowState = (_windowState != null);

    }

    public String getWindowState() {

        return _windowState;

    }

    /**
     * Example: id null, description "max" and state "solo" give the opening tag without an id
     * attribute, then a description line and a window-state line holding those values, then the
     * closing tag. The values are not escaped, and a null state prints as null.
     */
    public String toString() {

        StringBuffer sb = new StringBuffer(1024);

        if (_id != null) {
            sb.append("   <custom-window-state id=\"").append(_id).append("\">").append(StringUtils.lineSeparator);
        } else {
            sb.append("   <custom-window-state>").append(StringUtils.lineSeparator);
        }

        if (_description != null)
            sb.append("      <description>").append(_description).append("</description>").append(StringUtils.lineSeparator);

        sb.append("      <window-state>").append(_windowState).append("</window-state>").append(StringUtils.lineSeparator);
        sb.append("   </custom-window-state>").append(StringUtils.lineSeparator);

        return sb.toString();

    }

}
