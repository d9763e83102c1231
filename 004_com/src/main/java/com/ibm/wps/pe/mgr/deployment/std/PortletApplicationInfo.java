package com.ibm.wps.pe.mgr.deployment.std;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.mgr.PortletAppMgmtMessages;
import com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.DOMHelper;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.std.PortletAppData;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.std.PortletData;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.std.PortletXmlDataHandler;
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
 * Holds the parsed portlet-app data and optional manifest data for one portlet.xml document. It
 * also collects message codes and error text produced by verify.
 */
public class PortletApplicationInfo implements com.ibm.wps.pe.mgr.PortletApplicationInfo {
    
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76 and 5724-E77, " + "(C) Copyright Acme Ltd. 2001, 2003 - All Rights reserved. " + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd."; 
    private final boolean debug = false;
    
    private PortletAppData portletAppData;
    private ManifestData manifestData;
    private boolean _hasPortletAppData;
    private org.w3c.dom.Document document;
    private PortletXmlDataHandler handler;
    
    /**
     * Error lines from every verify call accumulate here. The buffer is never reset, so calling
     * verify again appends the same errors a second time.
     */
    private StringBuffer _msgBuffer = new StringBuffer(100);
    private MessageCodeList _msgCodeList;
    
    // Resources
    private static final String M_V = "verify";
    
    // Trace and Log
    private static final Logger logger = LogManager.getLogManager().getLogger(PortletApplicationInfo.class);

    public PortletApplicationInfo(){
    }
    
    /**
     * Builds the application info by parsing the given portlet.xml document.
     */
    public PortletApplicationInfo(org.w3c.dom.Document doc) throws SAXException {
        document = doc;
        // parseDoc reads the document field, so it has to be assigned first.
        parseDoc();
    }
    
    // Update the message code list
    private void addMessageCode(MessageCode aCode, Object[] aParm) {
        
        // The list is created lazily. Its first entry is always a status message naming this
        // class, added before any caller-supplied code.
        if (_msgCodeList == null) {
            _msgCodeList = new MessageCodeList("PEDM", 'E');
            _msgCodeList.add( DeploymentManagerMessages.DPM_PA_INFO_STATUS_INFO_1,
                    new Object[]{ "std/PortletApplicationInfo" });
        }
        // A null code only creates the list with its header entry. The list overload below relies
        // on this.
        if (aCode != null) {
            _msgCodeList.add(aCode, aParm);
        }
    }
        
    /**
     * Update the message list with sublist
     * @param aList MessageCodeList
     */
    private void addMessageCode(MessageCodeList aList) {
        if (aList != null) {
            if (_msgCodeList == null) {
                // Creates the list first so the header entry comes before the merged sublist.
                addMessageCode(null, null);
            }
            _msgCodeList.add(aList);
        }
    }
    
    /**
     * Returns a messagecode list for a particular failure
     * @return MessageCodeList
     */
    public MessageCodeList getMessageCodeList() {
        // Returns null until some message code has been added.
        return _msgCodeList;
    }

    /**
     * Use the portlet xml data handler amd do a parse using the DOM helper
     *
     */
    public void parseDoc() throws SAXException {
        System.err.println("PAI:parseDoc(): Setting the handler");
        handler = new PortletXmlDataHandler(this);
        System.err.println("PAI: Running the DOMHelper");
        DOMHelper dh = new DOMHelper(handler);
        // Needs a non-null document. With the no-argument constructor the document is null unless
        // it is set some other way.
        dh.parseElement(document.getDocumentElement());
    }
    /**
     * This method returns the portlet application info for this object
     */
    public PortletAppData getPortletAppData(){
        return portletAppData;
    }
    /**
     * This method sets the protlet application info for this object
     *
     * @param data - The instance of portlet application data class object
     */
    public void setPortletAppData(PortletAppData data) {
         this.portletAppData = data;
         // The flag only mirrors whether data is present. verify recomputes it before use.
         _hasPortletAppData = ( portletAppData != null );
    }
    /**
     * This method returns the manifest data for this object
     */
    public ManifestData getManifestData(){
        return manifestData;
    }
    /**
     * This method sets the manifest data for this object
     *
     * @param manifestData - The instance of manifest data class object
     */
    public void setManifestData(ManifestData manifestData) {
        this.manifestData = manifestData;
    }
    /**
     * Call the verify call on each of the objects. If the verify failed within the object, get the 
     * message codes from the object and add to our messge code list;
     */
    public boolean verify() throws XmlDescriptorException{
        
        boolean status = true;
        
        _hasPortletAppData = ( portletAppData != null );
        if ( _hasPortletAppData ) {
            if ( !portletAppData.verify() ) {
                status = false;
                addMessageCode(portletAppData.getMessageCodeList());
                _msgBuffer.append(portletAppData.getErrorMsg());
                _msgBuffer.append(StringUtils.lineSeparator);
            }
        } else { // no portlet application
            MessageCode mCode = DeploymentManagerMessages.DPM_PORTLET_XML_MISSING_ELEMENT_ERROR_1;
            Object[] param = new Object[] {"portlet-app"};
            addMessageCode(mCode,param);
            _msgBuffer.append(mCode.formatMessage(Localizer.getDefault(),param));
            _msgBuffer.append(StringUtils.lineSeparator);            
            status = false;
        }
        
        // Failure is never reported by returning false. It is logged and thrown, so any value that
        // does return is always true.
        if ( !status ) {
            // A fairly serious level of errors, so throw an error
            logger.message(100, M_V, PortletAppMgmtMessages.PAM_WAR_FILE_PARSING_XML_DESCRIPTORS_ERROR_1, 
                            new Object[] {_msgBuffer.toString()} );
            throw new XmlDescriptorException(PortletAppMgmtMessages.PAM_WAR_FILE_PARSING_XML_DESCRIPTORS_ERROR_1,
                new Object[] {_msgCodeList.formatMessage(Locale.getDefault(), null)} );
        }
        
        return status; // return true, if no errors.
    }
    /**
     * Get the full error message for display puroses
     * @return java.lang.String with the collected error messages
     */
    public String getErrorMsg(){ 
        return _msgBuffer.toString(); 
    }
    /**
     * Concatanate all the portlet information using the toString method from the objects.
     *
     * @return java.lang.String with all the portlet information.
     */
    public String toString(){
        if(portletAppData != null)
            return portletAppData.toString();
        else
            return "Empty PortletApplicationInfo Object";
    }
    /**
     * Gets the name of the portlet application from the information provided by the portlet data.
     * First checks if there is a name from the the portlet application data. If a name is not provided 
     * then check the title of the application from the manifest data.If no name is available from either 
     * of these then return a default name indicating that portlet application name is not available.
     */
    public String getName() {
    	//
        // Precedence 
        // 1. Portlet Application Id
        // 2. Manifest Title
        // 3. Default name
        //
        String appName = null;
        // The id wins over the manifest title. The default text is used only when both are null or
        // absent.
        if (portletAppData != null) appName = portletAppData.getId();
        
        if (appName == null) {
            if (manifestData != null) appName = manifestData.getTitle();
            if (appName == null) appName = "Application Name not available for this Application";
        }
        return appName;
    }
    /**
     * Collect the information for that application and return a List containing portlet info objects.
     * @return java.util.List
     */
    public List getPortlets(){
        ArrayList portlets = new ArrayList();
        // Requires portlet app data to be set, because getPortletAppData returns the field as is,
        // even when it is null.
        for ( Iterator iter = getPortletAppData().getPortlets().iterator(); iter.hasNext(); ) {
            PortletData portletData = (PortletData) iter.next();
            portlets.add(new PortletInfo(portletData));
        }
        return portlets;
    }
    
    /**
     * @return List of portlet applications for this file starting at the portlet-app level
     */
    public List getPortletApplications() {
        // Always holds exactly one entry, this object.
        ArrayList list = new ArrayList(1);
        list.add(this);
        return list;
    }
    
}
