/*
 * Holds one parsed user-data-constraint element, made of an optional description and a
 * transport-guarantee. verify accepts the guarantee only if it is one of three exact constants. A
 * missing value and an unknown value are reported with different message parameters. toString
 * writes the element as XML indented to sit inside a security-constraint, escaping only the
 * description.
 */
package com.ibm.wps.pe.mgr.deployment.xmlhandler.std;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.IVerifiableData;
import com.ibm.wps.util.MessageCode;
import com.ibm.wps.util.MessageCodeList;

/**
 * Captures the data found in the user-data-constraint element of a
 * security-constraint - an optional description and a transport-guarantee,
 * which is expected to be NONE, INTEGRAL or CONFIDENTIAL
 */
public class UserDataConstraintData  implements IVerifiableData { 
    
    /**
     * Compared with equals, so matching is case-sensitive: INTEGRAL is accepted while integral or
     * Integral is rejected.
     */
    private final static String TRASNPORT_GUARANTEE_NONE="NONE";
    private final static String TRASNPORT_GUARANTEE_INTEGRAL="INTEGRAL";
    private final static String TRASNPORT_GUARANTEE_CONFIDENTIAL="CONFIDENTIAL";

    private String _id = null;
    private String _description = null; 
    private String _transportGuarantee = null;
    
    // error reporting
    private boolean _hasTransportGuarantee = false;
    /**
     * Grows with each failing verify call and is never reset.
     */
    private StringBuffer _msgBuffer = new StringBuffer(100);
    /**
     * Null until the first error is recorded, so a passing verify leaves getMessageCodeList
     * returning null.
     */
    private MessageCodeList _msgCodeList = null;
    
    // Logger    
	private static final Logger logger = LogManager.getLogManager().getLogger(
			UserDataConstraintData.class);
	
	
    public UserDataConstraintData(String id) {
        _id = id;
    }

    /**
     * Lazily creates the PEDM error list headed once by a status entry naming
     * user-data-constraint; a null code only creates the list.
     */
    private void addMessageCode(MessageCode aCode, Object aParm[]) {
        if (_msgCodeList == null) {
            _msgCodeList = new MessageCodeList("PEDM",'E');
            _msgCodeList.add(com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages.DPM_PORTLET_XML_ELEMENT_STATUS_INFO_1, new Object[] {"user-data-constraint"});
        } 
        if (aCode != null) {                   
            _msgCodeList.add(aCode,aParm);            
        }
    }
    
    /**
     * Merges another list after the header, creating the header first if needed; a null list is
     * ignored.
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
    
    public boolean verify() {
        // Recomputes the flag from the field, so the result reflects the current value even if the
        // setter was bypassed.
        _hasTransportGuarantee = _transportGuarantee != null;
        if (!_hasTransportGuarantee) {
            // A missing value is reported with user-data-constraint as the message parameter, and
            // false is returned through the flag at the end.
            MessageCode mCode = DeploymentManagerMessages.DPM_PORTLET_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1;
            Object param[] = new Object[1];
            param[0] = "user-data-constraint";
            addMessageCode(mCode,  param);
            _msgBuffer.append(mCode.formatMessage(com.ibm.wps.services.localizer.Localizer.getDefault(),param));
            _msgBuffer.append(com.ibm.wps.util.StringUtils.lineSeparator);  
        } else if (! (_transportGuarantee.equals(TRASNPORT_GUARANTEE_NONE)|| _transportGuarantee.equals(TRASNPORT_GUARANTEE_CONFIDENTIAL) || _transportGuarantee.equals(TRASNPORT_GUARANTEE_INTEGRAL) ) ){
            MessageCode mCode = DeploymentManagerMessages.DPM_PORTLET_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1;
            Object param[] = new Object[1];
            param[0] = "transport-guarantee";
            addMessageCode(mCode,  param);
            _msgBuffer.append(mCode.formatMessage(com.ibm.wps.services.localizer.Localizer.getDefault(),param));
            _msgBuffer.append(com.ibm.wps.util.StringUtils.lineSeparator);  
            return false;
        }
        // Here the transport-guarantee is either missing or accepted, so the result reflects whether it is present.
        return _hasTransportGuarantee;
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
    
    public void setTransportGuarantee(String transportGuarantee) {
        _transportGuarantee = transportGuarantee;
        // Kept in step with the field for callers of the setter; verify recomputes it anyway.
        _hasTransportGuarantee = _transportGuarantee != null;
    }
    
    public String getTransportGuarantee() {
        return _transportGuarantee;
    }
    
    /**
     * Replaces only ampersand, less-than and greater-than with entities, so a<b & c becomes a&lt;b
     * &amp; c; quotes pass through unchanged, and the caller must pass non-null text.
     */
    private static String escapeXml(String text) {
        StringBuffer out = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '&') out.append("&amp;");
            else if (c == '<') out.append("&lt;");
            else if (c == '>') out.append("&gt;");
            else out.append(c);
        }
        return out.toString();
    }
    
    /**
     * toString of all security info contained in the instance, written as xml
     */
    public String toString() {
        StringBuffer sb = new StringBuffer(1024);
        sb.append("      <user-data-constraint>").append(com.ibm.wps.util.StringUtils.lineSeparator);
        if (_description != null) {
            // The description is escaped before being placed in the element, and is written only
            // when set.
            sb.append("         <description>").append(escapeXml(_description)).append("</description>").append(com.ibm.wps.util.StringUtils.lineSeparator);
        }
        // The transport-guarantee is written as stored, and a null value appears as the text null.
        sb.append("         <transport-guarantee>").append(_transportGuarantee).append("</transport-guarantee>").append(com.ibm.wps.util.StringUtils.lineSeparator);
        sb.append("      </user-data-constraint>").append(com.ibm.wps.util.StringUtils.lineSeparator);
        return sb.toString();
    }
    
}
