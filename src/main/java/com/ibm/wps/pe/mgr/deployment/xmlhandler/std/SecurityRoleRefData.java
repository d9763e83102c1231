/*
 * Holds one parsed security-role-ref element, filled through setters for description, role name
 * and role link. verify checks only that a role name was set. Failures are recorded both as
 * message codes, under a header naming security-role-ref, and as localized text returned by
 * getErrorMsg. toString writes the element back as XML indented to sit inside a portlet entry.
 */
package com.ibm.wps.pe.mgr.deployment.xmlhandler.std;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.IVerifiableData;
import com.ibm.wps.util.MessageCode;
import com.ibm.wps.util.MessageCodeList;

/**
 * Captures the data found in a security-role-ref element of the xml file
 * - a required role-name, an optional role-link and an optional description
 */
public class SecurityRoleRefData  implements IVerifiableData { 

    private String _id = null;
    private String _description = null; 
    private String _roleName = null;
    private String _roleLink = null;
    
    // error reporting
    private boolean _hasRoleName = false;
    private StringBuffer _msgBuffer = new StringBuffer(100);
    /**
     * Null until the first error is recorded, so callers get null when verification never failed.
     */
    private MessageCodeList _msgCodeList = null;
    
    // Logger
	private static final Logger logger = LogManager.getLogManager().getLogger(
			SecurityRoleRefData.class);
	
    
    public SecurityRoleRefData(String id) {
        _id = id;
    }

    /**
     * Lazily creates the PEDM error list with a status header naming security-role-ref; the header
     * is added once, before the first real code, and a null code only creates the list.
     */
    private void addMessageCode(MessageCode aCode, Object aParm[]) {
        if (_msgCodeList == null) {
            _msgCodeList = new MessageCodeList("PEDM",'E');
            _msgCodeList.add(com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages.DPM_PORTLET_XML_ELEMENT_STATUS_INFO_1, new Object[] {"security-role-ref"});
        } 
        if (aCode != null) {                   
            _msgCodeList.add(aCode,aParm);            
        }
    }
    
    /**
     * Merges another list after this element's header, creating the header first if needed; a null
     * list is ignored.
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
     * Relies on the flag kept by setRoleName instead of rechecking the field; only null counts as
     * missing, so an empty role name passes.
     */
    public boolean verify() {
        if (!_hasRoleName) {
            MessageCode mCode = DeploymentManagerMessages.DPM_PORTLET_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1;
            Object param[] = new Object[1];
            param[0] = "role-name";
            addMessageCode(mCode,  param);
            _msgBuffer.append(mCode.formatMessage(com.ibm.wps.services.localizer.Localizer.getDefault(),param));
            _msgBuffer.append(com.ibm.wps.util.StringUtils.lineSeparator);            
        }        
        return _hasRoleName;
    }    
    
    public void setDescription(String description) {
        _description = description;
    }
    
    public String getDescription() {
        return _description;
    }
    
    public void setRoleName(String roleName) {
        _roleName = roleName;
        // Tracks the most recent call, so setting null after a valid name makes verify fail again.
        _hasRoleName = _roleName != null;
    }
    
    public String getRoleName() {
        return _roleName;
    }
    
    public void setRoleLink(String roleLink) {
        _roleLink = roleLink;
    }
    
    public String getRoleLink() {
        return _roleLink;
    }
    
    /**
     * toString of all security info contained in the instance, written as xml
     */
    public String toString() {
        StringBuffer sb = new StringBuffer(1024);
        if (_id != null) {
            sb.append("      <security-role-ref id=\"").append(_id).append("\">").append(com.ibm.wps.util.StringUtils.lineSeparator);
        } else {
            sb.append("      <security-role-ref>").append(com.ibm.wps.util.StringUtils.lineSeparator);
        }
        if (_description != null) {
            sb.append("         <description>").append(_description).append("</description>").append(com.ibm.wps.util.StringUtils.lineSeparator);
        }
        // role-name is always written; when it is null, StringBuffer writes the text null in its
        // place.
        sb.append("         <role-name>").append(_roleName).append("</role-name>").append(com.ibm.wps.util.StringUtils.lineSeparator);        
        if (_roleLink != null) {
            sb.append("         <role-link>").append(_roleLink).append("</role-link>").append(com.ibm.wps.util.StringUtils.lineSeparator);
        }
        sb.append("      </security-role-ref>").append(com.ibm.wps.util.StringUtils.lineSeparator);
        return sb.toString();
    }
    
    
}
