/*
 * Holds one init-param entry from a portlet deployment descriptor: an id given at construction,
 * plus an optional description and the name and value set later. verify checks only that a name
 * was set; the value is not part of the check. A failure is recorded as a message code in a list
 * created on first use and as localized text in a buffer, read back through getMessageCodeList and
 * getErrorMsg. toString renders the entry as an indented XML fragment with newline line ends.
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

public class InitParamData implements IVerifiableData {

    private String _id = null;
    private String _description = null;
    private String _name = null;
    private String _value = null;

    /**
     * Set by setName to true only for a non-null name; verify returns this flag.
     */
    private boolean _hasName = false;
    private boolean _hasValue = false;

    /* Initialize the message buffer and code list for verification failure */
    private StringBuffer _msgBuffer = new StringBuffer(100);
    /**
     * Null until the first message is added, so getMessageCodeList returns null when verification
     * has never failed.
     */
    private MessageCodeList _msgCodeList = null;

    private static final Logger logger = LogManager.getLogManager().getLogger( InitParamData.class );

    public InitParamData(String id) {

        _id = id;

    }

    /**
     * On first use, creates the list with a leading status message naming the init-param element,
     * then appends a non-null aCode with its parameters.
     */
    private void addMessageCode(MessageCode aCode, Object[] aParm) {

        if (_msgCodeList == null) {

            /* Set message code list's message residence here */
            _msgCodeList = new MessageCodeList( "PEDM", 'E');
            _msgCodeList.add(DeploymentManagerMessages.DPM_PORTLET_XML_ELEMENT_STATUS_INFO_1, new Object[] {"init-param" });	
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

            // A null code creates only the list and its status message, so the merged list follows
            // that entry.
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
     * Only the name is checked, so an entry with a name and a null value passes. Each failing call
     * adds another message to both the list and the buffer.
     */
    public boolean verify() {

        if (!_hasName) {

            MessageCode mCode = DeploymentManagerMessages.DPM_PORTLET_XML_NO_OR_ERRONEOUS_VALUE_FOR_ELEMENT_ERROR_1;
            Object[] param={ "name"};    	        
            addMessageCode(mCode, param);

            // The buffer receives the same error as text, localized with the default localizer and
            // ended with the platform line separator.
            _msgBuffer.append(mCode.formatMessage(Localizer.getDefault(), param));
            _msgBuffer.append(StringUtils.lineSeparator);

        }

        return _hasName;

    }

    public void setDescription(String description) {

        _description = description;

    }

    public String getDescription() {

        return _description;

    }

    public void setName(String name) {

        _name = name;

        // An empty name still counts as set; only null clears the flag.
        _hasName = (_name != null);

    }

    public String getName() {

        return _name;

    }

    public void setValue(String value) {

        _value = value;

        _hasValue = (_value != null);

    }

    public String getValue() {

        return _value;

    }

    /**
     * Lines end in a newline character rather than the platform separator used elsewhere. Example:
     * id "p1", name "size", value "10" give the opening tag with id="p1", a name line and a value
     * line with those values, then the closing tag. A null name or value prints as null.
     */
    public String toString() {

        StringBuffer sb = new StringBuffer(1024);

        if (_id != null) {
            sb.append("      <init-param id=\"")
                .append(_id)
                .append("\">\n");
        } else {
            sb.append("      <init-param>\n");
        }

        if (_description != null) {
            sb.append("         <description>")
                .append(_description)
                .append("</description>\n");
        }

        sb.append("         <name>")
            .append(_name)
            .append("</name>\n");

        sb.append("         <value>")
            .append(_value)
            .append("</value>\n");
        sb.append("      </init-param>\n");

        return sb.toString();

    }

}
