package com.ibm.wps.pe.mgr.deployment.std;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.mgr.PortletAppMgmtMessages;
import com.ibm.wps.pe.mgr.PortletApplicationInfo;
import com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.DOMHelper;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.WebXmlData;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.std.PortletAppData;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.std.PortletData;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.std.PortletXmlDataHandler;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.std.ext.PortletXmiDataHandler;
import com.ibm.wps.pe.mgr.exceptions.XmlDescriptorException;
import com.ibm.wps.services.localizer.Localizer;
import com.ibm.wps.util.MessageCode;
import com.ibm.wps.util.MessageCodeList;
import com.ibm.wps.util.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.xml.sax.SAXException;

/**
 * Title:        PortletApplicationInfoStdImpl
 * Description:  An implementation of the PortletApplicationInfo interface to
 *               represent a standard based portlet application
 */
public class PortletApplicationInfoStdImpl implements PortletApplicationInfo {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, " +
    "5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
    "by GSA ADP Schedule Contract with Example Corp.";

    // Debug flag
    private final boolean debug = false; // !!! set to false for production !!!

    /** Portlet Application descriptor **/
    private PortletAppData portletAppData;

    /** Manifest data **/
    private ManifestData manifestData;

    /** Web Application deployment descriptor **/
    private WebXmlData webXmlData = null;

    /** Flag indicates whether there is a webXmlData **/
    private boolean _hasWebXmlData = false;

    /** Flag indicates whether there is a manifestData **/
    private boolean _hasManifestData = false;

    /** Flag indicates whether there is a portletAppData **/
    private boolean _hasPortletAppData = false;

    /** The document representing portlet.xml **/
    private org.w3c.dom.Document document;

    /** The data handler **/
    private PortletXmlDataHandler handler;

    /** The error message **/
    private StringBuffer _msgBuffer = new StringBuffer(100);

    /** The message code entry when running verification method **/
    private MessageCodeList _msgCodeList;

    /** The list of PortletInfoStd objects **/
    private List portletInfos;

    /**
     * Constructor.
     * @param webXmlData
     */
    public PortletApplicationInfoStdImpl(WebXmlData webXmlData) {
        // Does not parse anything, so the application data stays null until setPortletAppData is
        // called.
        setWebXmlData(webXmlData);
    }

    /**
     * Constructor.
     * @param doc
     * @param webXmlData
     */
    public PortletApplicationInfoStdImpl(org.w3c.dom.Document doc, WebXmlData webXmlData) throws SAXException {
        // The web data is set before the walk; document must be assigned before parseDoc, which
        // reads it, and a null doc fails there with a NullPointerException.
        setWebXmlData(webXmlData);
        document = doc;
        parseDoc();
    }

    /**
     * Add to internal message code list.
     */
    private void addMessageCode(MessageCode aCode, Object[] aParm) {
        // The first call creates the list and puts a status entry naming this class in front, so
        // every non-null list starts with that entry before any real error.
        if(_msgCodeList == null){
            _msgCodeList = new MessageCodeList("PEDM", 'E');
            _msgCodeList.add(DeploymentManagerMessages.DPM_PA_INFO_STATUS_INFO_1,
                             new Object[]{"std/PortletApplicationInfoStdImpl"});
        }
        // A null code only creates the list with its leading entry and adds nothing else.
        if(aCode != null) _msgCodeList.add(aCode, aParm);
    }

    /**
     * Add to internal message code list.
     */
    private void addMessageCode(MessageCodeList aList) {
        if(aList != null){
            // This forces the leading status entry to come before the merged codes.
            if(_msgCodeList == null) addMessageCode(null, null);
            _msgCodeList.add(aList);
        }
    }

    /**
     * Get the message code list.
     */
    public MessageCodeList getMessageCodeList(){
        // Stays null until a message is added; a failed verify always leaves it non-null.
        return _msgCodeList;
    }

    /**
     * Set the web application descriptor type of data.
     * @param webXmlData
     */
    public void setWebXmlData(WebXmlData webXmlData) {
        this.webXmlData = webXmlData;
        // The flag is kept in step with the field so toString can rely on it.
        _hasWebXmlData = (this.webXmlData != null);
    }

    /**
     * Get the web application descriptor type of data.
     */
    public WebXmlData getWebXmlData() {
        return webXmlData;
    }

    /**
     * Parse the DOM inside.
     */
    public void parseDoc() throws SAXException {
        // Walk the portlet.xml DOM with the data handler
        handler = new PortletXmlDataHandler(this);
        // Only the document constructor sets document, so calling this on an instance built
        // without one throws a NullPointerException.
        org.w3c.dom.Element domNode = document.getDocumentElement();

        // Each call makes a fresh handler and walks the whole tree again.
        DOMHelper domHelper = new DOMHelper(handler);
        domHelper.parseElement(domNode);
    }

    /**
     * Get the portlet application data
     * @return	PortletAppData object
     */
    public PortletAppData getPortletAppData() {
        return portletAppData;
    }

    /**
     * Set the portlet application data
     * @param portletData
     */
    public void setPortletAppData(PortletAppData portletData) {
        this.portletAppData = portletData;
        _hasPortletAppData = (this.portletAppData != null);
        // Drops the cached portlet list so getPortlets rebuilds it from the new data.
        portletInfos = null;
    }

    /**
     * Get the ManifestData as might come out of a manifest.mf file.
     * @return	 <code>ManifestData</code> instance
     */
    public ManifestData getManifestData() {
        return manifestData;
    }

    /**
     * Set the ManifestData as might come out of a manifest.mf file.
     * @param 	manifestData	<code>ManifestData</code> instance
     */
    public void setManifestData(ManifestData manifestData) {
        this.manifestData = manifestData;
        _hasManifestData = (this.manifestData != null);
    }

    /**
     * Verify and reconcile with other data.
     */
    public boolean verify() throws XmlDescriptorException {
        boolean status = true;

        // Flags are recomputed from the fields, so the checks below use the current state.
        _hasPortletAppData = (portletAppData != null);
        _hasWebXmlData = (webXmlData != null);

        // A missing web.xml adds only buffer text, not a message code, so the exception text
        // carries just the leading status entry for it.
        if(!_hasWebXmlData){
            _msgBuffer.append("No web.xml data object present !!" + StringUtils.lineSeparator);
            status = false;
        }

        // On a nested failure, both its codes and its text are merged here.
        if(_hasPortletAppData){
            if(!portletAppData.verify()) {
                status = false;
                addMessageCode(portletAppData.getMessageCodeList());
                _msgBuffer.append(portletAppData.getErrorMsg());
                _msgBuffer.append(StringUtils.lineSeparator);
            }
        } else { // Missing Portlet Application information
            // The missing element is named as "portlet-app" in the message.
            MessageCode mCode = DeploymentManagerMessages.DPM_PORTLET_XML_MISSING_ELEMENT_ERROR_1;
            Object[] param = new Object[]{"portlet-app"};
            addMessageCode(mCode, param);
            _msgBuffer.append(mCode.formatMessage(Localizer.getDefault(), param));
            _msgBuffer.append(StringUtils.lineSeparator);
            status = false;
        }

        // This method never returns false; it either returns true or throws.
        if(!status){
            logger.message(100,
                           M_V,
                           PortletAppMgmtMessages.PAM_WAR_FILE_PARSING_XML_DESCRIPTORS_ERROR_1,
                           new Object[] { _msgBuffer.toString() } );
            // Ensures the list exists before formatMessage when the web.xml check was the only
            // failure.
            if(_msgCodeList == null) addMessageCode(null, null);
            throw new XmlDescriptorException (
                PortletAppMgmtMessages.PAM_WAR_FILE_PARSING_XML_DESCRIPTORS_ERROR_1,
                new Object[] { _msgCodeList.formatMessage(Locale.getDefault(), null) });
        }

        return status;
    }

    /**
     * Get the error messages.
     */
    public String getErrorMsg(){
        // Text builds up across repeated verify calls; nothing here clears it.
        return _msgBuffer.toString();
    }

    /**
     * A user-presentable debug dump.
     */
    public String toString() {

        StringBuffer sb = new StringBuffer(1024);
        sb.append("<PortletApplicationInfoStdImpl>" + StringUtils.lineSeparator);
        if(_hasPortletAppData)
            sb.append(portletAppData.toString());
        if(_hasWebXmlData)
            sb.append(webXmlData.toString());
        if(_hasManifestData)
            sb.append(manifestData.toString());
        sb.append(StringUtils.lineSeparator);
        sb.append("</PortletApplicationInfoStdImpl>"   + StringUtils.lineSeparator + StringUtils.lineSeparator);
        return sb.toString();
    }

    /**
     * Get the application name
     * @return the portlet application id, else the manifest title, else a placeholder text
     */
    public String getName() {
        String appName = null;
        // Name order is id, then manifest title, then fixed text: with id null and title "Shop"
        // the result is "Shop".
        if(portletAppData != null) {
            appName = portletAppData.getId();
        }
        if(appName == null) {
            if(manifestData != null) {
                appName = manifestData.getTitle();
            }
            if(appName == null) {
                appName = "Application Name not available for this Application";
            }
        }
        return appName;
    }

    /**
     * Gets the portlets defined for this portlet application.
     *
     * @return a List containing a PortletInfo for each portlet defined in this portlet application.
     */
    public List getPortlets() {
        // Built lazily and cached until setPortletAppData resets it; callers share the same
        // mutable list. Throws a NullPointerException when no application data is set.
        if(portletInfos == null){
            portletInfos = new ArrayList();
            Iterator iter = getPortletAppData().getPortlets().iterator();
            while( iter.hasNext() ) {
                PortletData portletData = (PortletData)iter.next();
                portletInfos.add(new PortletInfoStdImpl(portletData));
            }
        }
        return portletInfos;
    }

    /**
     *
     * <code>getPortletApplications</code> returns list of PortletApplicationInfo objects
     *
     * @return a List containing just this object
     */
    public List getPortletApplications()
    {
        // A new one-element list each call, holding only this object.
        ArrayList list = new ArrayList(1);
        list.add(this);

        return list;
    }

    /**
     * Parse the portlet-ext.xmi.
     */
    public void parsePortletXmi(org.w3c.dom.Document document) throws SAXException {
        // Walk the portlet-ext.xmi DOM with the xmi data handler
        PortletXmiDataHandler xmiHandler = new PortletXmiDataHandler(this);
        // Walks the given document, not the document field, with a handler that receives this
        // object.
        org.w3c.dom.Element domNode = document.getDocumentElement();

        DOMHelper domHelper = new DOMHelper(xmiHandler);
        domHelper.parseElement(domNode);
    }

    private static final String M_V = "verify";
    private static final Logger logger = LogManager.getLogManager().getLogger(PortletApplicationInfoStdImpl.class);
}
