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
 * This class is used to contain deployment information for portlet collections as specified
 * by the 'portlet-collection' element.
 */
public class PortletCollectionData implements IVerifiableData {
    public final static String   COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, " +
        "(C) Copyright Example Vendor Inc. 2001, 2005 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
        "by GSA ADP Schedule Contract with Example Vendor Inc.";
    /**
     * Package-private, so other classes in this package can read or set it directly. toString
     * never writes it.
     */
    String                      _id = null;
    private Vector              _portlets = null;
    private boolean             _hasPortlets = false;
    private StringBuffer        _msgBuffer = new StringBuffer(100);
    private MessageCodeList     _msgCodeList = null;
    static Class                initParamDataClass;
    /**
     * The Class is loaded by name once, cached in initParamDataClass, and used to name the logger.
     */
    private static final Logger logger = LogManager.getLogManager().getLogger(initParamDataClass == null
                                         ? (initParamDataClass = classForName("com.ibm.wps.pe.mgr.deployment.xmlhandler.std.InitParamData"))
                                         : initParamDataClass);

    /**
     * Constructor
     */
    public PortletCollectionData(String id) {
        _id = id;
        _portlets = new Vector(10);
    }

    /**
     * The first call creates the list headed by a status entry naming "portlet-collection". A null
     * code creates only that header.
     */
    private void addMessageCode(MessageCode aCode, Object[] aParm) {
        if (_msgCodeList == null) {
            _msgCodeList = new MessageCodeList("PEDM", 'E');
            _msgCodeList.add(DeploymentManagerMessages.DPM_PORTLET_XML_ELEMENT_STATUS_INFO_1,
                new Object[]{"portlet-collection"});
        }
        if (aCode != null)
            _msgCodeList.add(aCode, aParm);
    }

    /**
     * A null list is ignored and does not create the header.
     */
    private void addMessageCode(MessageCodeList aList) {
        if (aList != null) {
            if (_msgCodeList == null)
                addMessageCode(null, null);
            _msgCodeList.add(aList);
        }
    }

    /**
     * Returns null until verify has found the collection empty.
     */
    public MessageCodeList getMessageCodeList() {
        return _msgCodeList;
    }

    public String getErrorMsg() {
        return _msgBuffer.toString();
    }

    /**
     * Verifies that this collection contains at least one portlet.
     * @return The status of the verification.
     */
    public boolean verify() {
        // _hasPortlets is set only by addPortlet, so a collection that never had a portlet added
        // always fails here. Each failing call appends the message again.
        if (!_hasPortlets) {
            MessageCode mCode = DeploymentManagerMessages.DPM_PORTLET_XML_NO_OR_ERRONEOUS_VALUE_FOR_ELEMENT_ERROR_1;
            Object[] param = new Object[]{"portlet-collection"};
            addMessageCode(mCode, param);
            _msgBuffer.append(mCode.formatMessage(Localizer.getDefault(), param));
            _msgBuffer.append(StringUtils.lineSeparator);
        }
        return _hasPortlets;
    }

    /**
     * Adds a portlet to this collection.
     * @param portletName The name of the portlet that is a member of this collection.
     */
    public void addPortlet(String portletName) {
        _portlets.add(portletName);
        // The flag becomes true on the first add and never reverts. Duplicate names are kept as
        // separate entries.
        _hasPortlets = (_portlets.size() > 0);
    }

    /**
     * Returns the vector of portlet names in this collection.
     * @return The vector of portlets in this collection.
     */
    public Vector getPortlets() {
        // This is the internal vector of names, not a copy, so changes made by callers change this
        // collection.
        return _portlets;
    }

    /**
     * Method overrides string representation.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer(1024);
        // The fixed indentation of six and nine spaces assumes this element is nested inside an
        // enclosing element's output. An empty collection still produces the open and close tags.
        sb.append("      <portlet-collection>").append(StringUtils.lineSeparator);
        for(int i = 0; i < _portlets.size(); i++) {
            sb.append("         <portlet-name>").append(_portlets.elementAt(i)).append("</portlet-name>").append(StringUtils.lineSeparator);
        }
        sb.append("      </portlet-collection>").append(StringUtils.lineSeparator);
        return sb.toString();
    }

    // Loads a class by name, rethrowing a missing class as NoClassDefFoundError.
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
