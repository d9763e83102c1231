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
 * This class contains the deployment data details specified in a
 * portlet application deployment descriptor.
 * It contains all information under the 'portlet-app' element.
 */
public class PortletAppData implements IVerifiableData {
    private final static String   COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, " +
        "(C) Copyright Example Vendor Inc. 2001, 2005 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
        "by GSA ADP Schedule Contract with Example Vendor Inc.";
    private String                _version = null;
    private String                _id = null;
    /**
     * This is created in the constructor and is never null. The other collections are created
     * lazily on their first add and stay null until then.
     */
    private Vector                _portlets = null;
    private Vector                _custPortModes = null;
    private Vector                _custWindStates = null;
    private Vector                _userAttribs = null;
    private Vector                _secConstraints = null;
    private boolean               _anonymousSession = false;
    private boolean               _hasVersion = false;
    private boolean               _hasPortlets = false;
    /**
     * Messages are appended on every verify call and nothing clears them. Calling verify twice
     * repeats each message.
     */
    private StringBuffer          _msgBuffer = new StringBuffer(100);
    private MessageCodeList       _msgCodeList = null;
    private static final String   M_V = "verify";
    private static final Logger   logger = LogManager.getLogManager().getLogger(PortletAppData.class);

    /**
     * Constructor
     * @param version The version of the portlet-app structure to use.
     * @param id The ID of the portlet-app.
     */
    public PortletAppData(String version, String id) {
        // Initial capacity 5, growing by 5 at a time: 5, 10, 15 and so on.
        _portlets = new Vector(5, 5);
        setVersion(version);
        setId(id);
    }

    /**
     * The first call creates the list and puts a status entry naming "portlet-app" at its head.
     * All later codes follow that entry. A null code only makes sure the list and its header
     * exist.
     */
    private void addMessageCode(MessageCode aCode, Object[] aParm) {
        if (_msgCodeList == null) {
            _msgCodeList = new MessageCodeList("PEDM", 'E');
            _msgCodeList.add(DeploymentManagerMessages.DPM_PORTLET_XML_ELEMENT_STATUS_INFO_1,
                new Object[]{"portlet-app"});
        }
        if (aCode != null)
            _msgCodeList.add(aCode, aParm);
    }

    /**
     * A child's list is appended after this object's header. A null list adds nothing and does not
     * create the header.
     */
    private void addMessageCode(MessageCodeList aList) {
        if (aList != null) {
            if (_msgCodeList == null)
                addMessageCode(null, null);
            _msgCodeList.add(aList);
        }
    }

    /**
     * Returns null until verify has reported at least one problem.
     */
    public MessageCodeList getMessageCodeList() {
        return _msgCodeList;
    }

    /**
     * Adds a portlet to this deployment data.
     * @param portlet The PortletData this adds.
     */
    public void addPortlet(PortletData portlet) {
        _portlets.add(portlet);
        // The flag becomes true on the first add and stays true, since nothing removes portlets.
        _hasPortlets = (_portlets.size() > 0);
    }
    
    /**
     * Record whether the session information for the portlet app is anonymous
     */
    public void setAnonymousSession(boolean session) {
        _anonymousSession = session;
    }
    
    /**
     * Return whether the session information for the portlet app is anonymous
     */
    public boolean getAnonymousSession() {
        return _anonymousSession;
    }

    /**
     * Sets the version string of the portlet-app.
     * @param version The version of the portlet-app as a String.
     */
    public void setVersion(String version) {
        _version = version;
        _hasVersion = (_version != null);
    }

    /**
     * Returns the version string of the portlet-app.
     * @return The version of the portlet-app as a String.
     */
    public String getVersion() {
        return _version;
    }

    /**
     * Sets the id string of the portlet-app.
     * @param id The id of the portlet-app as a String.
     */
    public void setId(String id) {
        _id = id;
    }

    /**
     * Returns the id string of the portlet-app.
     * @return The id of the portlet-app as a String.
     */
    public String getId() {
        return _id;
    }

    /**
     * Returns the number of portlets contained.
     * @return The number of portlets.
     */
    public int getNumPortlets() {
        return _portlets.size();
    }

    /**
     * Returns the PortletData with the specified portlet unique id.
     * @param id The portlet unique id.
     * @return PortletData The requested PortletData, or null if none matches.
     */
    public PortletData getPortletData(String id) {
        PortletData portlet = null;
        for(int i = 0; i < _portlets.size(); i++) {
            PortletData candidate = (PortletData)_portlets.elementAt(i);
            // The id must not be null, or this throws NullPointerException. The first portlet with
            // an equal id wins.
            if (id.equals(candidate.getId())) {
                portlet = candidate;
                break;
            }
        }
        return portlet;
    }

    /**
     * Retrieve a PortletData based on the portlet name
     */
    public PortletData getPortletDataByName(String portletName) {
        for(int i=0; i<_portlets.size(); i++) {
            PortletData portlet = (PortletData)_portlets.get(i);
            // The name must not be null. The first portlet with an equal name is returned, and
            // null if none matches.
            if (portletName.equals(portlet.getPortletName()))
                return portlet;
        }
        return null;
    }

    /**
     * Returns the vector of PortletData portlets this contains.
     * @return The vector of portlet deployment descriptors.
     */
    public Vector getPortlets() {
        // This is the internal vector itself, so changes made by callers change this object.
        return _portlets;
    }

    /**
     * Method to add a security constraint to the portlet application.
     * @param secConstraint The SecurityConstraintData object containing the security constraint data.
     */
    public void addSecurityConstraint(SecurityConstraintData secConstraint) {
        if (_secConstraints == null)
            _secConstraints = new Vector(10);
        _secConstraints.add(secConstraint);
    }

    /**
     * Method to get the vector of security constraints for this portlet application.
     * @return Vector The vector of all security constraints specified for this portlet application.
     */
    public Vector getSecurityConstraints() {
        // Returns null if no constraint was ever added, so callers must check before iterating.
        return _secConstraints;
    }

    /**
     * Method to add a custom portlet mode to the portlet application.
     * @param portletMode The CustomPortletModeData object containing the custom portlet mode data.
     */
    public void addCustomPortletMode(CustomPortletModeData portletMode) {
        if (_custPortModes == null)
            _custPortModes = new Vector(10);
        _custPortModes.add(portletMode);
    }

    /**
     * Method to get the vector of portlet modes for this portlet application.
     * @return Vector The vector of all custom portlet modes specified for this portlet application.
     */
    public Vector getCustomPortletModes() {
        // Returns null if no custom mode was added.
        return _custPortModes;
    }

    /**
     * Method to add a user attribute to the portlet application.
     * @param attrib The UserAttributeData object containing the user attribute data.
     */
    public void addUserAttribute(UserAttributeData attrib) {
        if (_userAttribs == null)
            _userAttribs = new Vector(10);
        _userAttribs.add(attrib);
    }

    /**
     * Method to get the vector of user attributes for this portlet application.
     * @return Vector The vector of all user attributes specified for this portlet application.
     */
    public Vector getUserAttributes() {
        // Returns null if no user attribute was added.
        return _userAttribs;
    }

    /**
     * Method to add a custom window state to the portlet application.
     * @param windowState The CustomWindowStateData object containing the custom window state data.
     */
    public void addCustomWindowState(CustomWindowStateData windowState) {
        if (_custWindStates == null)
            _custWindStates = new Vector(10);
        _custWindStates.add(windowState);
    }

    /**
     * Method to get the vector of custom window states for this portlet application.
     * @return Vector The vector of all custom window states specified for this portlet application.
     */
    public Vector getCustomWindowStates() {
        // Returns null if no custom window state was added.
        return _custWindStates;
    }

    /**
     * Returns any errors with the verification as a String.
     * @return String Error messages.
     */
    public String getErrorMsg() {
        // Returns an empty string until verify finds a problem. The text grows with each verify
        // call.
        return _msgBuffer.toString();
    }

    /**
     * Verifies if the specified portlet-application and all its portlets are valid.
     * @return boolean True if the specified setup is valid.
     */
    public boolean verify() {
        // The flags are recomputed here rather than trusted.
        _hasPortlets = (_portlets.size() > 0);
        _hasVersion = (_version != null);
        // This is the starting result. Any child that fails verification below forces it to false,
        // but nothing turns it back to true.
        boolean status = (_hasVersion && _hasPortlets);
        MessageCode mCode;
        Object[] param;
        if (!_hasVersion) {
            mCode = DeploymentManagerMessages.DPM_PORTLET_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1;
            param = new Object[]{ "version" };
            addMessageCode(mCode, param);
            // Each message is recorded twice: as a code for the structured list and as localized
            // text for getErrorMsg.
            _msgBuffer.append(mCode.formatMessage(Localizer.getDefault(), param));
            _msgBuffer.append(StringUtils.lineSeparator);
        }
        if (!_hasPortlets) {
            mCode = DeploymentManagerMessages.DPM_PORTLET_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1;
            param = new Object[]{ "portlets" };
            addMessageCode(mCode, param);
            _msgBuffer.append(mCode.formatMessage(Localizer.getDefault(), param));
            _msgBuffer.append(StringUtils.lineSeparator);
        }

        if (_hasPortlets) {
            // A NullPointerException, for example from a null element added through addPortlet,
            // ends this loop early. Portlets after it are not verified, and status is left as it
            // was.
            try {
                for(int i = 0; i < _portlets.size(); i++) {
                    // Only failing portlets contribute their codes and text. Passing portlets
                    // leave no trace.
                    if (!((PortletData)_portlets.elementAt(i)).verify()) {
                        addMessageCode(((PortletData)_portlets.elementAt(i)).getMessageCodeList());
                        _msgBuffer.append(((PortletData)_portlets.elementAt(i)).getErrorMsg());
                        status = false;
                    }
                }
            } catch(NullPointerException e) {
                logger.message(100, M_V, DeploymentManagerMessages.DPM_NULL_POINTER_EXCEPTION_ERROR_0, new Object[0], e);
            }
        }

        // Optional lists are checked only when present. A null list counts as valid.
        if (_custWindStates != null) {
            try {
                for(int i = 0; i < _custWindStates.size(); i++) {
                    CustomWindowStateData custWindowState = (CustomWindowStateData)_custWindStates.elementAt(i);
                    if (!custWindowState.verify()) {
                        addMessageCode(custWindowState.getMessageCodeList());
                        _msgBuffer.append(custWindowState.getErrorMsg());
                        status = false;
                    }
                }
            } catch(NullPointerException e) {
                logger.message(100, M_V, DeploymentManagerMessages.DPM_NULL_POINTER_EXCEPTION_ERROR_0, new Object[0], e);
            }
        }

        if (_custPortModes != null) {
            try {
                for(int i = 0; i < _custPortModes.size(); i++) {
                    CustomPortletModeData custPortletMode = (CustomPortletModeData)_custPortModes.elementAt(i);
                    if (!custPortletMode.verify()) {
                        addMessageCode(custPortletMode.getMessageCodeList());
                        _msgBuffer.append(custPortletMode.getErrorMsg());
                        status = false;
                    }
                }
            } catch(NullPointerException e) {
                logger.message(100, M_V, DeploymentManagerMessages.DPM_NULL_POINTER_EXCEPTION_ERROR_0, new Object[0], e);
            }
        }

        if (_secConstraints != null) {
            try {
                for(int i = 0; i < _secConstraints.size(); i++) {
                    SecurityConstraintData secContraint = (SecurityConstraintData)_secConstraints.elementAt(i);
                    if (!secContraint.verify()) {
                        addMessageCode(secContraint.getMessageCodeList());
                        _msgBuffer.append(secContraint.getErrorMsg());
                        status = false;
                    }
                }
            } catch(NullPointerException e) {
                logger.message(100, M_V, DeploymentManagerMessages.DPM_NULL_POINTER_EXCEPTION_ERROR_0, new Object[0], e);
            }
        }

        if (_userAttribs != null) {
            try {
                for(int i = 0; i < _userAttribs.size(); i++) {
                    UserAttributeData userAttrib = (UserAttributeData)_userAttribs.elementAt(i);
                    if (!userAttrib.verify()) {
                        addMessageCode(userAttrib.getMessageCodeList());
                        _msgBuffer.append(userAttrib.getErrorMsg());
                        status = false;
                    }
                }
            } catch(NullPointerException e) {
                logger.message(100, M_V, DeploymentManagerMessages.DPM_NULL_POINTER_EXCEPTION_ERROR_0, new Object[0], e);
            }
        }

        return status;
    }

    /**
     * Method override that will write the XML form of this structure to string.
     * @return A string containing the xml form of this portlet application.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer(1024);
        // The version is written even when it is null, which gives version="null". The id
        // attribute appears only when the id is set. For example, version "1.0" with no id gives
        // <portlet-app version="1.0" > and with id "a" gives <portlet-app version="1.0" id="a">.
        sb.append("<portlet-app version=\"").append(_version).append("\" ").append(_id != null ? "id=\"" +_id + "\">\n" : ">\n");
        // Children are written in a fixed order: portlets, custom portlet modes, custom window
        // states, user attributes, then security constraints. Each element supplies its own XML
        // through toString.
        for(int i = 0; i < _portlets.size(); i++)
            sb.append(_portlets.elementAt(i));
        if (_custPortModes != null) {
            for(int i = 0; i < _custPortModes.size(); i++) {
                sb.append(_custPortModes.elementAt(i));
            }
        }
        if (_custWindStates != null) {
            for(int i = 0; i < _custWindStates.size(); i++) {
                sb.append(_custWindStates.elementAt(i));
            }
        }
        if (_userAttribs != null) {
            for(int i = 0; i < _userAttribs.size(); i++) {
                sb.append(_userAttribs.elementAt(i));
            }
        }
        if (_secConstraints != null) {
            for(int i = 0; i < _secConstraints.size(); i++) {
                sb.append(_secConstraints.elementAt(i));
            }
        }
        sb.append("</portlet-app>");
        return sb.toString();
    }

    /**
     * Returns whether a version and at least one portlet were found.
     */
    public boolean validate() {
        // This only reads the flags. _hasVersion is kept current by setVersion, so a present
        // version counts without verify having run.
        return (_hasVersion && _hasPortlets);
    }

}
