package com.ibm.wps.pe.mgr.deployment.legacy;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.mgr.PortletAppMgmtMessages;
import com.ibm.wps.pe.mgr.PortletApplicationInfo;
import com.ibm.wps.pe.mgr.deployment.DeploymentManager;
import com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.DOMHelper;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.WebXmlData;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.legacy.ConcretePortletAppData;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.legacy.ConcretePortletData;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.legacy.PortletAppData;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.legacy.PortletData;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.legacy.PortletXmlDataHandler;
import com.ibm.wps.pe.mgr.exceptions.XmlDescriptorException;
import com.ibm.wps.services.localizer.Localizer;
import com.ibm.wps.util.MessageCode;
import com.ibm.wps.util.MessageCodeList;
import com.ibm.wps.util.StringUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * This class represents the object model of the portlet application info xml doc. For now
 * the class only handles parsing of the xml doc for processing.
 */
public class PortletApplicationInfoV4Impl implements PortletApplicationInfo {

    private final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    // debug flag, not read anywhere
    private final boolean debug = false;

    // Model objects
    private PortletAppData portletAppData = null;

    private Vector concretePortletAppData = null; // Vector of
                                                 // ConcretePortletAppData objects

    private WebXmlData webXmlData = null;

    /**
     * These flags mirror whether webXmlData, portletAppData and the vector are set or non-empty.
     * verify recomputes all three before using them.
     */
    private boolean _hasWebXmlData = false;

    private boolean _hasPortletAppData = false;

    private boolean _hasCPortletAppData = false;

    // end

    private Document document = null;

    /**
     * Created anew on each parseDoc call, with this object as its target.
     */
    private PortletXmlDataHandler handler = null;
    
    
    /**
     * Collects readable messages across verify calls. It is never cleared, so a second verify
     * appends to the earlier text.
     */
    private StringBuffer _msgBuffer = new StringBuffer(100); // buffer to retain
                                                             // error msg string for
                                                             // verify()

    // localization message code list
    private MessageCodeList _msgCodeList = null;

    // Aggregate objects
    private ConcretePortletAppData singleConcretePortletAppData;

    // lists

    private List portletApplicationInfos;

    /**
     * Filled lazily by getPortlets and then cached.
     */
    private List portletInfos;

    /** Method name used in log messages */
    private static final String M_V = "verify";

    /**
     * The logger.
     */
    private static final Logger logger = LogManager.getLogManager().getLogger(com.ibm.wps.pe.mgr.deployment.legacy.PortletApplicationInfoV4Impl.class);

    /**
     * PortletApplicationInfoV4Impl constructor comment. Creates an instance holding
     * only the given web.xml data.
     * 
     * @param pWebXmlData The WebXmlData instance.
     */
    public PortletApplicationInfoV4Impl(WebXmlData pWebXmlData) {
        // This constructor leaves document null. parseDoc reads the document, so only the
        // two-argument constructor prepares for it.
        setWebXmlData(pWebXmlData);
        // Initial capacity 5, growing by 5: the sixth add enlarges it to 10.
        concretePortletAppData = new Vector(5, 5); // init the list
    }

    /**
     * PortletApplicationInfoV4Impl constructor comment. Creates an instance from the
     * given document and parses it into the model objects.
     * 
     * @param pDocument The portlet xml document.
     * @param pWebXmlData The WebXmlData instance.
     */
    public PortletApplicationInfoV4Impl(Document pDocument, WebXmlData pWebXmlData) throws SAXException {
        setWebXmlData(pWebXmlData);
        concretePortletAppData = new Vector(5, 5); // init the list
        document = pDocument;
        // Parsing comes last, so the vector and web.xml data are already set when the handler,
        // which holds this object, runs.
        parseDoc();
    }

    /**
     * PortletApplicationInfoV4Impl constructor comment. This constructor is used for a
     * single ConcretePortletAppData schema only
     * 
     * @param data ConcretePortletAppData The ConcretePortletAppData instance.
     */
    private PortletApplicationInfoV4Impl(ConcretePortletAppData data) {
        // Used only by getPortletApplications. The vector and web.xml data stay unset, and getName
        // and getPortlets read from this data instead of portletAppData.
        singleConcretePortletAppData = data;
    }

    /**
     * Add a Message Code. Allocate the _msgList, the first time through.
     * 
     * @param aCode the parameter object whose message code string needs to be added to
     * the code list
     * @param aParm Object[]
     */
    private void addMessageCode(MessageCode aCode, Object aParm[]) {
        // The first call creates the list with the prefix and severity 'E', and seeds it with a
        // status entry naming this class. Every list therefore starts with that entry.
        if (_msgCodeList == null) {
            _msgCodeList = new MessageCodeList(DeploymentManager.DPM_MSG_PREFIX_4,
                    'E');
            _msgCodeList.add(DeploymentManagerMessages.DPM_PA_INFO_STATUS_INFO_1, new Object[] { "PortletApplicationInfoV4Impl" });
        }
        // A null code only allocates the list, adding nothing beyond the seed entry.
        if (aCode != null) {
            _msgCodeList.add(aCode, aParm);
        }
    } // addMessageCode(MessageCode)

    /**
     * Add a message code list to the _msgCodeList. Allocate the _msgList if needed.
     * 
     * @param aList The message code list to be added.
     */
    private void addMessageCode(MessageCodeList aList) {
        // A null list is ignored and does not allocate _msgCodeList.
        if (aList != null) {
            if (_msgCodeList == null) {
                // allocate the list
                addMessageCode(null, null); // this allocates the list
                // if needed
            }
            _msgCodeList.add(aList);
        }
    } // addMessageCode( MessageCodeList )

    /**
     * Gets the message code list.
     * 
     * @return The message code list.
     */
    public MessageCodeList getMessageCodeList() {
        return _msgCodeList;
    } // getMessageCodeList

    /**
     * Sets a WebXmlData instance into this class.
     * 
     * @param xdh The WebXmlData instance.
     */
    public void setWebXmlData(WebXmlData xdh) {
        webXmlData = xdh;
        _hasWebXmlData = webXmlData != null;
    }

    /**
     * Parses the doc to the model object.
     */
    public void parseDoc() throws SAXException {
        handler = new PortletXmlDataHandler(this);
        DOMHelper dh = new DOMHelper(handler);
        dh.parseElement(document.getDocumentElement());
    }

    /**
     * Adds a ConcretePortletAppData.
     * 
     * @param data The ConcretePortletAppData instance.
     */
    public void addConcretePortletAppData(ConcretePortletAppData data) {
        concretePortletAppData.add(data);
        // Always true after an add; the flag never returns to false here.
        _hasCPortletAppData = concretePortletAppData.size() > 0;
    }

    /**
     * Gets the vector of ConcretePortletAppData instances.
     * 
     * @return The vector of ConcretePortletAppData instances.
     */
    public Vector getConcretePortletAppData() {
        return concretePortletAppData;
    }

    /**
     * Gets the PortletAppData.
     * 
     * @return The PortletAppData.
     */
    public PortletAppData getPortletAppData() {
        return portletAppData;
    }

    /**
     * Gets the WebXmlData.
     * 
     * @return The WebXmlData.
     */
    public WebXmlData getWebXmlData() {
        return webXmlData;
    }

    /**
     * Sets portlet application data.
     * 
     * @param _data PortletAppData instance.
     */
    public void setPortletAppData(PortletAppData _data) {
        portletAppData = _data;
        _hasPortletAppData = portletAppData != null;
    }

    /**
     * Verify the contents of the PortletApplicationInfoV4Impl.
     * 
     * @return boolean Return the status of the verify operation.
     */
    public boolean verify() throws XmlDescriptorException {
        boolean status = true;
        // Recomputed so the checks below reflect the current fields, whichever setter or
        // constructor filled them.
        _hasPortletAppData = portletAppData != null;
        _hasCPortletAppData = concretePortletAppData.size() > 0;
        _hasWebXmlData = webXmlData != null;
        // there must be a webXmlData object.
        if (_hasWebXmlData) {
            if (!webXmlData.verify()) {
                status = false;
                addMessageCode(webXmlData.getMessageCodeList());
                _msgBuffer.append(webXmlData.getErrorMsg()).append(
                        StringUtils.lineSeparator);
            }
        } else {
            _msgBuffer.append(
                    new StringBuffer().append("No web.xml data object present !!")
                            .append(StringUtils.lineSeparator).toString());
            status = false;
        }
        // Verify the portletAppData object
        if (_hasPortletAppData) {
            if (!portletAppData.verify()) {
                status = false;
                addMessageCode(portletAppData.getMessageCodeList());
                _msgBuffer.append(portletAppData.getErrorMsg()).append(
                        StringUtils.lineSeparator);
            }
        } else {
            // The portletAppData object was not set into this object.
            status = false;
            MessageCode mCode = DeploymentManagerMessages.DPM_PORTLET_XML_MISSING_ELEMENT_ERROR_1;
            Object[] param = new Object[] { "portlet-app" };
            addMessageCode(mCode, param);
            // The same message goes into the code list and, formatted with the default localizer,
            // into _msgBuffer.
            _msgBuffer.append(mCode.formatMessage(Localizer.getDefault(), param)).append(
                    StringUtils.lineSeparator);
        }
        // Verify the concretePortletAppData object
        if (_hasCPortletAppData) {
            // Every entry is checked and a failure does not end the loop, so errors from all
            // concrete apps are collected.
            for (int i = 0; i < concretePortletAppData.size(); i++) {
                if (!((ConcretePortletAppData) concretePortletAppData.elementAt(i)).verify()) {
                    addMessageCode(
                            ((ConcretePortletAppData) concretePortletAppData.elementAt(i)).getMessageCodeList());
                    _msgBuffer.append(
                            ((ConcretePortletAppData) concretePortletAppData.elementAt(i)).getErrorMsg());
                    status = false;
                }
            }
        } else {
            // The concretePortletAppData object was not set into this object.
            status = false;
            MessageCode mCode = DeploymentManagerMessages.DPM_PORTLET_XML_MISSING_ELEMENT_ERROR_1;
            Object[] param = new Object[] { "concrete-portlet-app" };
            addMessageCode(mCode, param);
            _msgBuffer.append(mCode.formatMessage(Localizer.getDefault(), param)).append(
                    StringUtils.lineSeparator);
        }
        // Verify the servlet ref and id contents of the Web.xml and
        // Portlet.xml.
        // We do this only if the above passed the status.
        if (status) {
            // After these removals servletRefs holds only refs with no matching servlet ID.
            // Example: IDs {a,b} and refs {b,c} leave refs {c}, which fails verification.
            HashSet servletIDs = this.webXmlData.getServletIDs();
            HashSet servletRefs = this.portletAppData.getServletRefs();
            // check and see that the servlet IDs and refs match
            servletRefs.removeAll(servletIDs);
            servletIDs.removeAll(servletRefs);
            servletRefs.removeAll(this.webXmlData.getServletIDs());
            if (!servletRefs.isEmpty()) { // the servlet id refs, need to be all
                // present in servlet ids.
                // the two objects dont match i.e
                // servlet-ids != servlet-refs
                MessageCode mCode = DeploymentManagerMessages.DPM_WEB_XML_SERVLET_IDS_INFO_2;
                // The message parameters take the sets again from the getters, not the reduced
                // sets above.
                Object[] param = new Object[] { "servlet ids",
                        this.webXmlData.getServletIDs() };
                addMessageCode(mCode, param);
                _msgBuffer.append(mCode.formatMessage(Localizer.getDefault(), param)).append(
                        StringUtils.lineSeparator);
                mCode = DeploymentManagerMessages.DPM_PORTLET_XML_SERVLET_REFS_INFO_2;
                param = new Object[] { "servlet refs",
                        this.portletAppData.getServletRefs() };
                addMessageCode(mCode, param);
                _msgBuffer.append(mCode.formatMessage(Localizer.getDefault(), param)).append(
                        StringUtils.lineSeparator);
                mCode = DeploymentManagerMessages.DPM_PA_DESCRIPTOR_ID_REF_MATCH_ERROR_0;
                param = new Object[] {};
                addMessageCode(mCode, param);
                _msgBuffer.append(mCode.formatMessage(Localizer.getDefault(), param)).append(
                        StringUtils.lineSeparator);
                mCode = DeploymentManagerMessages.DPM_PA_DESCRIPTOR_ID_REF_MISMATCH_LIST_INFO_1;
                param = new Object[] { servletRefs };
                addMessageCode(mCode, param);
                _msgBuffer.append(mCode.formatMessage(Localizer.getDefault(), param)).append(
                        StringUtils.lineSeparator);
                status = false;
            }
        }
        // Any failure logs the buffered text and then throws. The exception carries the code list
        // formatted in the default locale.
        if (!status) {
            // need to throw an XmlDescriptorException...
            logger.message(100, M_V,
                    PortletAppMgmtMessages.PAM_WAR_FILE_PARSING_XML_DESCRIPTORS_ERROR_1,
                    new Object[] { _msgBuffer.toString() });
            if (_msgCodeList == null) {
                // a missing web.xml alone adds no message code
                addMessageCode(null, null);
            }
            throw new com.ibm.wps.pe.mgr.exceptions.XmlDescriptorException(
                    PortletAppMgmtMessages.PAM_WAR_FILE_PARSING_XML_DESCRIPTORS_ERROR_1,
                    new Object[] { _msgCodeList.formatMessage(Locale.getDefault(), null) });
        }
        // Reached only when status is true, so verify never returns false; failure always ends in
        // the exception.
        return status;
    }

    /**
     * Get the error message.
     * 
     * @return String Return the error message.
     */
    public String getErrorMsg() {
        return _msgBuffer.toString();
    }
    
    /**
     * Converts the PortletApplicationInfoV4Impl to string.
     * 
     * @return String Return the string representation of the
     * PortletApplicationInfoV4Impl.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer(1024);
        sb.append(
                new StringBuffer().append("<PortletApplicationInfoV4Impl>").append(
                        StringUtils.lineSeparator).toString());
        // Sections appear only when present, in the order portlet-app, concrete apps, web.xml.
        if (_hasPortletAppData) {
            sb.append(portletAppData.toString());
        }
        if (_hasCPortletAppData) {
            for (int i = 0; i < concretePortletAppData.size(); i++) {
                sb.append(concretePortletAppData.elementAt(i).toString());
            } // for-loop
        }
        if (_hasWebXmlData)
            sb.append(webXmlData.toString());
        sb.append(StringUtils.lineSeparator);
        sb.append(
                new StringBuffer().append("</PortletApplicationInfoV4Impl>").append(
                        StringUtils.lineSeparator).append(StringUtils.lineSeparator).toString());
        return sb.toString();
    }

    /**
     * @see com.ibm.wps.pe.mgr.ApplicationInfo#getName()
     */
    public String getName() {
        // A single-data instance takes its name from its concrete app. Otherwise portletAppData
        // must be set.
        return singleConcretePortletAppData == null ? getPortletAppData().getName()
                : singleConcretePortletAppData.getName();
    }

    /**
     * Gets the portlet infos.
     * 
     * @return The portlet infos.
     */
    public List getPortlets() {
        // Built once and cached, so portlets added to the data later are not shown.
        if (portletInfos == null) {
            portletInfos = new ArrayList();
            List portletAppDataList = singleConcretePortletAppData == null ? getPortletAppData().getPortlets()
                    : singleConcretePortletAppData.getPortlets();
            for (Iterator iter = portletAppDataList.iterator(); iter.hasNext();) {
                Object portletData = iter.next();
                // The list may mix both kinds. Anything that is not ConcretePortletData is cast to
                // PortletData.
                if (portletData instanceof ConcretePortletData) {
                    portletInfos.add(new PortletInfoV4Impl(
                            (ConcretePortletData) portletData));
                } else {
                    portletInfos.add(new PortletInfoV4Impl(
                            (PortletData) portletData));
                }
            }
        }
        return portletInfos;
    }

    /**
     * Gets the list of PortletApplicationInfoV4Impl aggregated by this
     * PortletApplicationInfoV4Impl. Returns an empty list if there are no such
     * PortletApplicationInfoV4Impl objects aggregated. This interface will call
     * getConcretePortletAppData and wrap each ConcretePortletAppData as a
     * PortletApplicationInfoV4Impl object.
     * 
     * @return The list of PortletApplicationInfoV4Impl aggregated by this
     * PortletApplicationInfoV4Impl.
     */
    public List getPortletApplications() {
        // Cached after the first call. On a single-data instance the list stays empty.
        if (portletApplicationInfos == null) {
            portletApplicationInfos = new ArrayList();
            // allows 'single' model to override 'aggregation' model
            if (singleConcretePortletAppData == null) {
                // Each child wraps one ConcretePortletAppData through the private constructor.
                for (Iterator iter = this.getConcretePortletAppData().iterator(); 
                	iter.hasNext();) {
                    ConcretePortletAppData cpaData = (ConcretePortletAppData) iter.next();
                	portletApplicationInfos.add(new PortletApplicationInfoV4Impl(
                			cpaData));
                }
            }
        }
        return portletApplicationInfos;
    }

}
