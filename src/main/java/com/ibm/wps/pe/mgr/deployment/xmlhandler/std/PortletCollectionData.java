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
 * Container class for internal representation of portlet collection data.
 */

public class PortletCollectionData implements IVerifiableData {

    String _id = null;

    private Vector _portlets = null;

    private boolean _hasPortlets = false;

    private StringBuffer _msgBuffer = new StringBuffer(100);

    private MessageCodeList _msgCodeList = null;

    private final static Logger logger = LogManager.getLogManager().getLogger(
            com.ibm.wps.pe.mgr.deployment.xmlhandler.std.InitParamData.class);

    /**
     * Constructor.
     * 
     * @param id String with id.
     */
    public PortletCollectionData(String id) {
        _id = id;
        // The vector exists from construction, so getPortlets() never returns null.
        _portlets = new Vector(10);
    }

    /**
     * The first call creates the list headed by a status-info entry for "portlet-collection". A
     * null code only creates that header.
     */
    private void addMessageCode(MessageCode aCode, Object[] aParm) {

        if (_msgCodeList == null) {
            _msgCodeList = new MessageCodeList("PEDM", 'E');
            _msgCodeList.add(DeploymentManagerMessages.DPM_PORTLET_XML_ELEMENT_STATUS_INFO_1,
                    new Object[] {"portlet-collection"});
        }
        if (aCode != null) {
            _msgCodeList.add(aCode, aParm);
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

    /**
     * Get last error messages resulting from verify() call.
     * 
     * @return String with error message.
     */
    public String getErrorMsg() {
        return _msgBuffer.toString();
    }

    /**
     * Verify this PortletCollectionData object.
     * 
     * @return boolean indicating if data is complete as expected. StringBuffer
     * holding information about errors encountered may be requested by a call
     * to getErrorMsg().
     */
    public boolean verify() {

        MessageCode mCode;
        Object[] param;

        // An empty collection reports an error for the element "portlet-collection". The buffer
        // and list keep growing on repeated calls.
        if (!_hasPortlets) {
            mCode = DeploymentManagerMessages.DPM_PORTLET_XML_NO_OR_ERRONEOUS_VALUE_FOR_ELEMENT_ERROR_1;
            param = new Object[] {"portlet-collection"};
            addMessageCode(mCode, param);
            _msgBuffer.append(mCode.formatMessage(Localizer.getDefault(), param));
            _msgBuffer.append(StringUtils.lineSeparator);
        }

        // The result depends only on the flag set by addPortlet(). Names put directly into the
        // vector from getPortlets() are not seen here, because the flag is not recomputed from the
        // size.
        return _hasPortlets;
    }

    /**
     * Add portlet name string representation to this JSR168 portlet description.
     * 
     * @param portletName String with portlet name to be added to this
     * portlet collection instance
     */
    public void addPortlet(String portletName) {
        _portlets.add(portletName);
        _hasPortlets = (_portlets.size() > 0);
    }

    /**
     * Get vector of String representing the portlet names held by this
     * portlet collection.
     * If none were added, the vector is empty.
     * 
     * @return Vector with String objects (non null).
     */
    public Vector getPortlets() {
        return _portlets;
    }

    /**
     * Generate XML snippet for this object.
     * 
     * @return String with XML data.
     */
    public String toString() {

        StringBuffer sb = new StringBuffer(1024);

        sb.append("      <portlet-collection>").append(StringUtils.lineSeparator);

        for (int i = 0; i < _portlets.size(); i++) {
            // Each name goes on its own indented line. For example, names A and B give two
            // <portlet-name> lines between the opening and closing tags.
            sb.append("         <portlet-name>").append(_portlets.elementAt(i)).append("</portlet-name>").append(
                    StringUtils.lineSeparator);
        }

        sb.append("      </portlet-collection>").append(StringUtils.lineSeparator);

        return sb.toString();
    }
}
