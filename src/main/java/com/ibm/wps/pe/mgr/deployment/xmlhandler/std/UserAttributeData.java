/*
 * Holds one parsed user-attribute element, made of a required name and an optional description.
 * Setters fill the fields. verify reports a missing name as both a message code and localized
 * text. toString writes the element back as XML indented three spaces.
 */
package com.ibm.wps.pe.mgr.deployment.xmlhandler.std;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.IVerifiableData;
import com.ibm.wps.util.MessageCode;
import com.ibm.wps.util.MessageCodeList;

/**
 * Captures the data found in a user-attribute element of the xml file
 * - a required name and an optional description
 */
public class UserAttributeData  implements IVerifiableData { 

    private String _id = null;
    private String _description = null; 
    private String _name = null;
    
    // error reporting
    private boolean _hasName = false;
    /**
     * Accumulates localized error text on every failing verify call; nothing clears it.
     */
    private StringBuffer _msgBuffer = new StringBuffer(100);
    /**
     * Null until the first error is recorded.
     */
    private MessageCodeList _msgCodeList = null;
    
    // Logger    
	private static final Logger logger = LogManager.getLogManager().getLogger(
			UserAttributeData.class);
	
	
    public UserAttributeData(String id) {
        _id = id;
    }

    /**
     * Lazily creates the PEDM error list with one status header naming user-attribute before any
     * real code; a null code only creates the list.
     */
    private void addMessageCode(MessageCode aCode, Object aParm[]) {
        if (_msgCodeList == null) {
            _msgCodeList = new MessageCodeList("PEDM",'E');
            _msgCodeList.add(com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages.DPM_PORTLET_XML_ELEMENT_STATUS_INFO_1, new Object[] {"user-attribute"});
        } 
        if (aCode != null) {                   
            _msgCodeList.add(aCode,aParm);            
        }
    }
    
    /**
     * Appends another list after this element's header, creating the header first if needed; a
     * null list is ignored.
     */
    private void addMessageCode(MessageCodeList aList) {
        if (aList != null) {
            if (_msgCodeList == null) {
                addMessageCode(null, null);
            }        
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
     * Uses the flag from setName rather than the field; only null counts as missing, so an empty
     * name passes and returns true.
     */
    public boolean verify() {
        if (!_hasName) {
            MessageCode mCode = DeploymentManagerMessages.DPM_PORTLET_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1;
            Object param[] = new Object[1];
            param[0] = "name";
            addMessageCode(mCode,  param);
            _msgBuffer.append(mCode.formatMessage(com.ibm.wps.services.localizer.Localizer.getDefault(),param));
            _msgBuffer.append(com.ibm.wps.util.StringUtils.lineSeparator);            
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
        // Tracks the last call, so setting null after a valid name makes verify fail again.
        _hasName = _name != null;
    }
    
    public String getName() {
        return _name;
    }
    
    /**
     * toString of all data contained in the instance, written as xml
     */
    public String toString() {
        StringBuffer sb = new StringBuffer(1024);
        if (_id != null) {
            sb.append("   <user-attribute id=\"").append(_id).append("\">").append(com.ibm.wps.util.StringUtils.lineSeparator);
        } else {
            sb.append("   <user-attribute>").append(com.ibm.wps.util.StringUtils.lineSeparator);
        }
        if (_description != null) {
            sb.append("      <description>").append(_description).append("</description>").append(com.ibm.wps.util.StringUtils.lineSeparator);
        }
        // The name is always written; a null name appears as the text null because StringBuffer
        // appends null that way.
        sb.append("      <name>").append(_name).append("</name>").append(com.ibm.wps.util.StringUtils.lineSeparator);
        sb.append("   </user-attribute>").append(com.ibm.wps.util.StringUtils.lineSeparator);
        return sb.toString();
    }
    
    
}
