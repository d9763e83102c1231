/*
 * Holds one parsed security-constraint element as mutable data. Callers add display names and
 * portlet collections, optionally set a user-data-constraint, then call verify and read the
 * outcome through getMessageCodeList and getErrorMsg. Verification needs at least one added
 * portlet collection. It then runs each collection's own verify and folds every child failure into
 * this object's message list and text buffer. toString rebuilds the element as indented XML,
 * placing the collections' and the constraint's own toString output inside it.
 */
package com.ibm.wps.pe.mgr.deployment.xmlhandler.std;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.IVerifiableData;
import com.ibm.wps.util.MessageCode;
import com.ibm.wps.util.MessageCodeList;

import java.util.Vector;

/**
 * Captures the data found in the security-constraint element of the xml file
 *
 * A security-constraint element defines both
 * - a portlet-collection which are the resources in the application that require
 *   protection by security constraints
 * - a user-data-constraint element which defines the required security level between
 *   the browser and the portal
 */
public class SecurityConstraintData implements IVerifiableData {

    /**
     * Optional id; when null, toString writes the start tag without an id attribute.
     */
    private String _id = null;
    private Vector _displayNames = null;
    private Vector _portletCollections = null;
    private UserDataConstraintData _userDataConstraint = null;

    // error reporting
    private boolean _hasCollection = false;
    /**
     * Localized error text that grows on each failing verify call and is never cleared, so
     * verifying twice repeats the messages.
     */
    private StringBuffer _msgBuffer = new StringBuffer(100);
    /**
     * Stays null until the first error is recorded, so a null from getMessageCodeList means
     * nothing was collected.
     */
    private MessageCodeList _msgCodeList = null;
    
    // Logger        
	private static final Logger logger = LogManager.getLogManager().getLogger(
			SecurityConstraintData.class);
	
	
    public SecurityConstraintData(String id) {
        _id = id;
    }

    /**
     * Creates the list on first use with prefix PEDM and type 'E', seeding it with one status
     * entry naming security-constraint so that header precedes the real errors exactly once; a
     * null code only creates the list.
     */
    private void addMessageCode(MessageCode aCode, Object aParm[]) {
        if (_msgCodeList == null) {
            _msgCodeList = new MessageCodeList("PEDM",'E');
            _msgCodeList.add(com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages.DPM_PORTLET_XML_ELEMENT_STATUS_INFO_1, new Object[] {"security-constraint"});
        } 
        if (aCode != null) {                   
            _msgCodeList.add(aCode,aParm);            
        }
    }
    
    /**
     * Appends a child's whole list after this element's header; calling the other overload with
     * nulls forces the header in first, and a null child list is ignored.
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
     * Starts from whether any collection was added; with none, a missing portlet-collection error
     * is recorded and the loop below is skipped, which also keeps the still-null vector from being
     * touched.
     */
    public boolean verify() {
        boolean status = _hasCollection;       
        if (!_hasCollection) {
            MessageCode mCode = DeploymentManagerMessages.DPM_PORTLET_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1;
            Object param[] = new Object[1];
            param[0] = "portlet-collection";
            addMessageCode(mCode,  param);
            _msgBuffer.append(mCode.formatMessage(com.ibm.wps.services.localizer.Localizer.getDefault(),param));
            _msgBuffer.append(com.ibm.wps.util.StringUtils.lineSeparator);            
        }  
            
        PortletCollectionData coll = null;          
        if (_hasCollection) {
            // Every collection is verified without stopping at the first failure, so if two of
            // three collections fail, both contribute messages and the result is false.
            for (int i=0; i<_portletCollections.size(); i++) {   
                coll = (PortletCollectionData)_portletCollections.elementAt(i);
                if (!coll.verify()) {
                    addMessageCode(coll.getMessageCodeList());
                    _msgBuffer.append(coll.getErrorMsg());                                    
                    status = false;
                }
            }
        }
        return status;
    }    
    
    public void addDisplayName(String displayName) {
        if (_displayNames == null) {
            _displayNames = new Vector(10);
        }
        _displayNames.add(displayName);
    }
    
    public Vector getDisplayNames() {
        return _displayNames;
    }
    
    public void addPortletCollection(PortletCollectionData coll) {
        if (_portletCollections == null) {
            _portletCollections = new Vector(10);
        }
        _portletCollections.add(coll);
        // Recomputed after each add; since an element was just added the size is at least one, so
        // the flag is true from the first call on.
        _hasCollection = _portletCollections.size() > 0;
    }
    
    public Vector getPortletCollections() {
        return _portletCollections;
    }
    
    public void setUserDataConstraint(UserDataConstraintData constraint) {
        _userDataConstraint = constraint;
    }
    
    public UserDataConstraintData getUserDataConstraint() {
        return _userDataConstraint;
    }
    
    public String getId() {
        return _id;
    }
    
    /**
     * toString of all security info contained in the instance, written as xml
     */
    public String toString() {
        StringBuffer sb = new StringBuffer(1024);
        if (_id != null) {
            sb.append("   <security-constraint id=\"").append(_id).append("\">").append(com.ibm.wps.util.StringUtils.lineSeparator);            
        } else {
            sb.append("   <security-constraint>").append(com.ibm.wps.util.StringUtils.lineSeparator);
        }        
        if (_displayNames != null) {
            for (int i=0; i<_displayNames.size(); i++) {
                sb.append("      <display-name>").append(_displayNames.elementAt(i)).append("</display-name>").append(com.ibm.wps.util.StringUtils.lineSeparator);
            }    
        }    
        if (_portletCollections != null) {
            for (int i=0; i<_portletCollections.size(); i++) {
                // StringBuffer.append on an object uses its toString, so the layout of each nested
                // collection and of the constraint comes from those classes.
                sb.append(_portletCollections.elementAt(i));
            }
        } 
        if (_userDataConstraint != null) {
            sb.append(_userDataConstraint);
        }
        sb.append("   </security-constraint>").append(com.ibm.wps.util.StringUtils.lineSeparator);
        return sb.toString();
    }    
    
    
}
