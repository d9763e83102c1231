package com.ibm.wps.pe.mgr.deployment.xmlhandler.std;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.IVerifiableData;
import com.ibm.wps.services.localizer.Localizer;
import com.ibm.wps.util.MessageCode;
import com.ibm.wps.util.MessageCodeList;
import com.ibm.wps.util.StringUtils;

import java.util.Vector;

/**
 * 
 * Container class for internal representation of a JSR168 XML description.
 * 
 */
public class PortletAppData implements IVerifiableData {
    private static final String COPYRIGHT = "Licensed Materials - "
            + "Property of Sample Vendor, 5724-E76 and 5724-E77, "
            + "(C) Copyright Sample Vendor 2001, 2003 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use,"
            + " duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with Sample Vendor.";

    private String _version = null;

    private String _id = null;

    private Vector _portlets = null;

    private Vector _custPortModes = null;

    private Vector _custWindStates = null;

    private Vector _userAttribs = null;

    private Vector _secConstraints = null;

    private boolean _hasVersion = false;

    private boolean _hasPortlets = false;

    private StringBuffer _msgBuffer = new StringBuffer(100);

    private MessageCodeList _msgCodeList = null;

    private final static String M_V = "verify";

    private final static Logger logger = LogManager.getLogManager().getLogger(
            com.ibm.wps.pe.mgr.deployment.xmlhandler.std.PortletAppData.class);

    /**
     * Constructor.
     * 
     * @param version String with portlet app version info (might be null).
     * @param id String with portlet-app id (may be null).
     */
    public PortletAppData(String version, String id) {
        // The vector has an initial capacity of 5 and grows by 5, so getPortlets() never returns
        // null.
        _portlets = new Vector(5, 5);

        setVersion(version);
        setId(id);
    }

    /**
     * The first call creates the list and puts a status-info entry for "portlet-app" at its head.
     * Every non-null list returned by getMessageCodeList() therefore starts with that entry. A
     * null code only creates the list with its header.
     */
    private void addMessageCode(MessageCode aCode, Object[] aParm) {

        if (_msgCodeList == null) {
            _msgCodeList = new MessageCodeList("PEDM", 'E');
            _msgCodeList.add(DeploymentManagerMessages.DPM_PORTLET_XML_ELEMENT_STATUS_INFO_1,
                    new Object[] {"portlet-app"});
        }
        if (aCode != null) {
            _msgCodeList.add(aCode, aParm);
        }

    }

    /**
     * A null list from a child adds nothing and does not create the header. When a list is given,
     * the header is ensured first so the child's entries follow it.
     */
    private void addMessageCode(MessageCodeList aList) {

        if (aList != null) {
            if (_msgCodeList == null) {
                addMessageCode(null, null);
            }
            _msgCodeList.add(aList);
        }

    }

    /**
     * This is null until some message has been added, which happens only from verify().
     */
    public MessageCodeList getMessageCodeList() {
        return _msgCodeList;
    }

    /**
     * Add portlet to this portlet application.
     * 
     * @param portlet PortletData object to be added.
     */
    public void addPortlet(PortletData portlet) {
        _portlets.add(portlet);

        // This is always true after an add. It is kept so that validate() sees portlets without
        // verify() having run.
        _hasPortlets = (_portlets.size() > 0);
    }

    /**
     * Set version number string.
     * 
     * @param version String with version info.
     */
    public void setVersion(String version) {
        _version = version;
        _hasVersion = (_version != null);
    }

    /**
     * Get version info string.
     * 
     * @return String with the version info.
     */
    public String getVersion() {
        return _version;
    }

    /**
     * Set id string.
     * 
     * @param id String with the id.
     */
    public void setId(String id) {
        _id = id;
    }

    /**
     * Get id string.
     * 
     * @return Id string.
     */
    public String getId() {
        return _id;
    }

    /**
     * Get the number of portlets currently held in this portlet application
     * data object.
     * 
     * @return int with the number of portlets held.
     */
    public int getNumPortlets() {
        return _portlets.size();
    }

    /**
     * Get PortletData object for portlet with specified id.
     * 
     * @param id Id string of portlet to look up.
     * @return PortletData object or null if we don't have one for this id.
     */
    public PortletData getPortletData(String id) {
        // This returns the first portlet whose id matches. The variable is reset on each miss so
        // that a search without a match, or on an empty vector, yields null. The id must not be
        // null, because id.equals() is called on it.
        PortletData portlet = null;

        for (int i = 0; i < _portlets.size(); i++) {
            portlet = (PortletData) _portlets.elementAt(i);
            if (id.equals(portlet.getId())) {
                break;
            }
            portlet = null;
        }

        return portlet;
    }

    /**
     * Get vector of PortletData objects representing the portlets for this
     * portlet app. data object. If no portlets were assigned, the vector is
     * empty.
     * 
     * @return Vector with portlets (non null).
     */
    public Vector getPortlets() {
        // This returns the internal vector itself, so changes made through it change this object.
        return _portlets;
    }

    /**
     * Add security constraint to this portlet application.
     * 
     * @param secConstraint SecurityConstraintData object.
     */
    public void addSecurityConstraint(SecurityConstraintData secConstraint) {
        // Optional groups are created on first add, so their getters return null rather than an
        // empty vector when nothing was added.
        if (_secConstraints == null) {
            _secConstraints = new Vector(10);
        }
        _secConstraints.add(secConstraint);
    }

    /**
     * Get vector of SecurityConstraintData objects representing the security
     * constraints for the portlets in this portlet app.
     * If not set, null is returned.
     * 
     * @return Vector with security constraints or null.
     */
    public Vector getSecurityConstraints() {
        return _secConstraints;
    }

    /**
     * Add CustomPortletMode instance to this portlet application.
     * 
     * @param portletMode CustomPortletModeData object.
     */
    public void addCustomPortletMode(CustomPortletModeData portletMode) {
        if (_custPortModes == null) {
            _custPortModes = new Vector(10);
        }
        _custPortModes.add(portletMode);
    }

    /**
     * Get vector of CustomPortletModeData objects representing the custom portlet
     * modes for this portlet app.
     * If not set, null is returned.
     * 
     * @return Vector with CustomPortletModeData objects or null.
     */
    public Vector getCustomPortletModes() {
        return _custPortModes;
    }

    /**
     * 
     * Add user attribute instance to this portlet application.
     * 
     * @param attrib UserAttribute object.
     */
    public void addUserAttribute(UserAttributeData attrib) {
        if (_userAttribs == null) {
            _userAttribs = new Vector(10);
        }
        _userAttribs.add(attrib);
    }

    /**
     * Get vector of UserAttributeData objects representing the user attributes
     * for this portlet app.
     * If not set, null is returned.
     * 
     * @return Vector with UserAttributeData objects, or null.
     */
    public Vector getUserAttributes() {
        return _userAttribs;
    }

    /**
     * Add custom window state to this portlet application.
     * 
     * @param windowState CustomWindowStateData object.
     */
    public void addCustomWindowState(CustomWindowStateData windowState) {
        if (_custWindStates == null) {
            _custWindStates = new Vector(10);
        }
        _custWindStates.add(windowState);
    }

    /**
     * Get vector of CustomWindowStateData objects representing custom window states
     * for this portlet application.
     * If not set, null is returned.
     * 
     * @return Vector with CustomWindowStateData objects, or null.
     */
    public Vector getCustomWindowStates() {
        return _custWindStates;
    }

    /**
     * Get last error messages resulting from verify() call.
     * NOTE: Unless verify() is called, the string buffer provided
     * by this getErrorMsg() method is empty!
     * 
     * @return String with error messages.
     */
    public String getErrorMsg() {
        return _msgBuffer.toString();
    }

    /**
     * Verify this portlet application object.
     * 
     * @return boolean indicating if data is complete as expected. Errors may be
     * obtained from StringBuffer by a call to getErrorMsg().
     */
    public boolean verify() {
        boolean status = true;

        // Both flags are recomputed here from the current state. Portlets added straight into the
        // vector from getPortlets() therefore count, and a version set or cleared after
        // construction is honoured.
        _hasPortlets = (_portlets.size() > 0);
        _hasVersion = (_version != null);

        // Status starts as the result of the two required-element checks. The child loops below
        // can only turn it to false, never back to true.
        status = _hasVersion && _hasPortlets;

        MessageCode mCode;
        Object[] param;

        // Messages go both to the code list and to the text buffer. Neither is cleared, so each
        // further verify() call appends the same errors again.
        if (!_hasVersion) {
            mCode = DeploymentManagerMessages.DPM_PORTLET_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1;
            param = new Object[] {"version"};
            addMessageCode(mCode, param);
            _msgBuffer.append(mCode.formatMessage(Localizer.getDefault(), param));
            _msgBuffer.append(StringUtils.lineSeparator);
        }
        if (!_hasPortlets) {
            mCode = DeploymentManagerMessages.DPM_PORTLET_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1;
            param = new Object[] {"portlets"};
            addMessageCode(mCode, param);
            _msgBuffer.append(mCode.formatMessage(Localizer.getDefault(), param));
            _msgBuffer.append(StringUtils.lineSeparator);
        }
        if (_hasPortlets) {
            // A NullPointerException, for example from a null element in the vector, ends the loop
            // for this group only. It is logged, the remaining elements of the group are skipped,
            // and status is not changed by the exception itself.
            try {
                for (int i = 0; i < _portlets.size(); i++) {
                    if (!((PortletData) _portlets.elementAt(i)).verify()) {
                        addMessageCode(((PortletData) _portlets.elementAt(i)).getMessageCodeList());
                        _msgBuffer.append(((PortletData) _portlets.elementAt(i)).getErrorMsg());
                        status = false;
                    }
                }
            }
            catch (NullPointerException e) {
                logger.message(100, M_V, DeploymentManagerMessages.DPM_NULL_POINTER_EXCEPTION_ERROR_0,
                        new Object[0], e);
            }
        }
        if (_custWindStates != null) {
            try {
                for (int i = 0; i < _custWindStates.size(); i++) {
                    CustomWindowStateData custWindowState = (CustomWindowStateData) _custWindStates.elementAt(i);
                    if (!custWindowState.verify()) {
                        addMessageCode(custWindowState.getMessageCodeList());
                        _msgBuffer.append(custWindowState.getErrorMsg());
                        status = false;
                    }
                }
            }
            catch (NullPointerException e) {
                logger.message(100, M_V, DeploymentManagerMessages.DPM_NULL_POINTER_EXCEPTION_ERROR_0,
                        new Object[0], e);
            }
        }
        if (_custPortModes != null) {
            try {
                for (int i = 0; i < _custPortModes.size(); i++) {
                    CustomPortletModeData custPortletMode = (CustomPortletModeData) _custPortModes.elementAt(i);
                    if (!custPortletMode.verify()) {
                        addMessageCode(custPortletMode.getMessageCodeList());
                        _msgBuffer.append(custPortletMode.getErrorMsg());
                        status = false;
                    }
                }
            }
            catch (NullPointerException e) {
                logger.message(100, M_V, DeploymentManagerMessages.DPM_NULL_POINTER_EXCEPTION_ERROR_0,
                        new Object[0], e);
            }
        }
        if (_secConstraints != null) {
            try {
                for (int i = 0; i < _secConstraints.size(); i++) {
                    SecurityConstraintData secContraint = (SecurityConstraintData) _secConstraints.elementAt(i);
                    if (!secContraint.verify()) {
                        addMessageCode(secContraint.getMessageCodeList());
                        _msgBuffer.append(secContraint.getErrorMsg());
                        status = false;
                    }
                }
            }
            catch (NullPointerException e) {
                logger.message(100, M_V, DeploymentManagerMessages.DPM_NULL_POINTER_EXCEPTION_ERROR_0,
                        new Object[0], e);
            }
        }
        if (_userAttribs != null) {
            try {
                for (int i = 0; i < _userAttribs.size(); i++) {
                    UserAttributeData userAttrib = (UserAttributeData) _userAttribs.elementAt(i);
                    if (!userAttrib.verify()) {
                        addMessageCode(userAttrib.getMessageCodeList());
                        _msgBuffer.append(userAttrib.getErrorMsg());
                        status = false;
                    }
                }
            }
            catch (NullPointerException e) {
                logger.message(100, M_V, DeploymentManagerMessages.DPM_NULL_POINTER_EXCEPTION_ERROR_0,
                        new Object[0], e);
            }
        }

        return status;
    }

    /**
     * Generate XML snippet for this object.
     * This method produces the snippet, adding whatever information is held in
     * this object. It does not care if the information is actually valid or not.
     * For verification of the data representation against the XML DTD, the
     * validate() method must be used before calling toString().
     * 
     * @return String with XML data.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer(1024);

        // The version is written as held; nothing here checks it. Child elements supply their own
        // XML through their toString().
        sb.append("<portlet-app version=\"").append(_version).append("\" ");
        // With no id the tag closes after the trailing space. For example, version "1.0" and id
        // null give <portlet-app version="1.0" > and a newline. With id "a" the result is
        // <portlet-app version="1.0" id="a">.
        sb.append((_id == null) ? ">\n" : new StringBuffer("id=\"").append(_id).append("\">\n").toString());

        // first:portlets
        for (int i = 0; i < _portlets.size(); i++) {
            sb.append(_portlets.elementAt(i));
        }

        // second:custom portlet modes
        if (_custPortModes != null) {
            for (int i = 0; i < _custPortModes.size(); i++) {
                sb.append(_custPortModes.elementAt(i));
            }
        }

        // third:custom window state
        if (_custWindStates != null) {
            for (int i = 0; i < _custWindStates.size(); i++) {
                sb.append(_custWindStates.elementAt(i));
            }
        }

        // fourth:user attribute
        if (_userAttribs != null) {
            for (int i = 0; i < _userAttribs.size(); i++) {
                sb.append(_userAttribs.elementAt(i));
            }
        }

        // fifth:security constraint
        if (_secConstraints != null) {
            for (int i = 0; i < _secConstraints.size(); i++) {
                sb.append(_secConstraints.elementAt(i));
            }
        }

        sb.append("</portlet-app>");

        return sb.toString();
    }

    /**
     * Validate this portlet application object.
     * 
     * @return boolean indicating if data is complete as expected. StringBuffer
     * holding information about errors encountered may be requested by a call
     * to getErrorMsg().
     */
    public boolean validate() {
        // This only reads the flags and checks no children. _hasVersion is kept current by
        // setVersion(), so a present version counts without verify() having run.
        return _hasVersion && _hasPortlets;
    }
}
