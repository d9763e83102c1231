/*
 * Holds one parsed supports element: a MIME type plus an ordered list of portlet modes. verify
 * requires a MIME type and records a failure as a message code plus localized text. toString
 * renders the element as indented XML followed by a blank line.
 */
package com.ibm.wps.pe.mgr.deployment.xmlhandler.std;

import com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.IVerifiableData;
import com.ibm.wps.util.MessageCode;
import com.ibm.wps.util.MessageCodeList;

import java.util.Vector;

public class SupportsData implements IVerifiableData {

    private String _id = null;
    private String _mimeType = null;
    /**
     * Created in the constructor, so it is never null; modes keep insertion order and duplicates
     * are kept.
     */
    private Vector _portletModes = null;

    // error reporting
    private boolean _hasMimeType = false;
    private StringBuffer _msgBuffer = new StringBuffer(100);
    /**
     * Stays null until the first error, so getMessageCodeList returns null after a passing verify.
     */
    private MessageCodeList _msgCodeList = null;

    public SupportsData(String id) {
        _id = id;
        _portletModes = new Vector();
    }

    /**
     * Lazily creates the PEDM error list headed by a status entry naming supports; the header is
     * added once and a null code only creates the list.
     */
    private void addMessageCode(MessageCode aCode, Object aParm[]) {
        if (_msgCodeList == null) {
            _msgCodeList = new MessageCodeList("PEDM",'E');
            _msgCodeList.add(com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages.DPM_PORTLET_XML_ELEMENT_STATUS_INFO_1, new Object[] {"supports"});
        } 
        if (aCode != null) {                   
            _msgCodeList.add(aCode,aParm);            
        }
    }
    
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

    public void addPortletMode(String mode) {
        _portletModes.add(mode);
    }

    public Vector getPortletModes() {
        return _portletModes;
    }

    public void setMimeType(String mimeType) {
        _mimeType = mimeType;
        _hasMimeType = _mimeType != null;
    }

    public String getMimeType() {
        return _mimeType;
    }

    public String getId() {
        return _id;
    }

    public String getErrorMsg() {
        return _msgBuffer.toString();
    }

    /**
     * Recomputes the flag from the field rather than trusting the setter, so the result matches
     * the current MIME type; only null fails, so an empty string passes.
     */
    public boolean verify() {
        _hasMimeType = _mimeType != null;
        if (!_hasMimeType) {
            MessageCode mCode = DeploymentManagerMessages.DPM_PORTLET_XML_NO_OR_ERRONEOUS_ATTRIBUTE_FOR_ELEMENT_ERROR_2;
            // Uses the two-parameter attribute message: the first parameter is the attribute text
            // shown, the second names the supports element.
            Object param[] = new Object[2];
            param[0] = "classname=\"...\"";
            param[1] = "supports";
            addMessageCode(mCode, param);
            _msgBuffer.append(mCode.formatMessage(com.ibm.wps.services.localizer.Localizer.getDefault(),param));
            _msgBuffer.append(com.ibm.wps.util.StringUtils.lineSeparator);            
        }
        return _hasMimeType;
    }

    /**
     * No id attribute is written even when an id was given, and a null MIME type is written as the
     * text null.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer(1024);
        sb.append("      <supports>");
        sb.append(com.ibm.wps.util.StringUtils.lineSeparator);
        sb.append("         <mime-type>");
        sb.append(_mimeType);
        sb.append("</mime-type>");
        sb.append(com.ibm.wps.util.StringUtils.lineSeparator);
        if (_portletModes != null) {
            for (int i=0; i<_portletModes.size(); i++) {
                sb.append("         <portlet-mode>").append(_portletModes.elementAt(i)).append("</portlet-mode>").append(com.ibm.wps.util.StringUtils.lineSeparator);
            }
        }
        sb.append("      </supports>");
        sb.append(com.ibm.wps.util.StringUtils.lineSeparator);
        // The second separator leaves a blank line after each supports element.
        sb.append(com.ibm.wps.util.StringUtils.lineSeparator);
        return sb.toString();
    }
}
