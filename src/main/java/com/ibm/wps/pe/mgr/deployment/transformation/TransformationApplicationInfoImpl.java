package com.ibm.wps.pe.mgr.deployment.transformation;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.mgr.PortletAppMgmtMessages;
import com.ibm.wps.pe.mgr.TransformationApplicationInfo;
import com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.DOMHelper;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.WebXmlData;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.transformation.TransformationAppData;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.transformation.TransformationData;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.transformation.TransformationXmlDataHandler;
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
 * Title:        TransformationApplicationInfoImpl
 * Description:  An implementation of the 
 * TransformationApplicationInfo interface to
 * represent a transformation application
 */

public class TransformationApplicationInfoImpl implements TransformationApplicationInfo {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, " +
    "5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
    "by GSA ADP Schedule Contract with Example Corp.";

    // Debug flag
    private final boolean debug = false; // !!! set to false for production !!!

    /** Transformation Application descriptor **/
    private TransformationAppData transformationAppData;

    /** Web Application deployment descriptor **/
    private WebXmlData webXmlData = null;

    /** Flag indicates whether there is a webXmlData **/
    private boolean _hasWebXmlData = false;

    /** Flag indicates whether there is a transformationAppData **/
    private boolean _hasTransformationAppData;

    /** The document representing transformation.xml **/
    private org.w3c.dom.Document document;

    /** The data handler **/
    private TransformationXmlDataHandler handler;

    /** The error message **/
    private StringBuffer _msgBuffer = new StringBuffer(100);

    /** The message code entry when running verification method **/
    private MessageCodeList _msgCodeList;

    /**
     * Constructor.
     * @param webXmlData
     */
    public TransformationApplicationInfoImpl(WebXmlData webXmlData) {
        // Does not parse anything, so the application data stays null until
        // setTransformationAppData is called.
        setWebXmlData(webXmlData);
    }

    /**
     * Constructor.
     * @param doc
     * @param webXmlData
     */
    public TransformationApplicationInfoImpl(org.w3c.dom.Document doc, WebXmlData webXmlData) throws SAXException {
        // document must be assigned before parseDoc, which reads it; a null doc fails there with a
        // NullPointerException.
        setWebXmlData(webXmlData);
        document = doc;
        parseDoc();
    }

    /**
     * Add to internal message code list.
     */
    private void addMessageCode(MessageCode aCode, Object[] aParm) {
        // The first call creates the list with a leading status entry, so every non-null list
        // starts with it.
        if(_msgCodeList == null){
            _msgCodeList = new MessageCodeList("PEDM", 'E');
            _msgCodeList.add(DeploymentManagerMessages.DPM_PA_INFO_STATUS_INFO_1,
                             new Object[]{"std/TransformationApplicationInfoImpl"});
        }
        // A null code only creates the list and its leading entry.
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
        // Walk the transformation.xml DOM with the data handler
        handler = new TransformationXmlDataHandler(this);
        // Only the document constructor sets document; otherwise this throws a
        // NullPointerException.
        org.w3c.dom.Element domNode = document.getDocumentElement();

        DOMHelper domHelper = new DOMHelper(handler);
        domHelper.parseElement(domNode);
    }

    /**
     * Get the transformation application data
     * @return	TransformationAppData object
     */
    public TransformationAppData getTransformationAppData() {
        return transformationAppData;
    }

    /**
     * Set the transformation application data
     * @param transformationAppData
     */
    public void setTransformationAppData(TransformationAppData transformationAppData) {
        this.transformationAppData = transformationAppData;
        // No cached list is reset here, because getTransformations rebuilds its result on every
        // call.
        _hasTransformationAppData = (this.transformationAppData != null);
    }

    /**
     * Verify and reconcile with other data.
     */
    public boolean verify() throws XmlDescriptorException {
        boolean status = true;

        // Flags are recomputed from the fields, so the checks below use the current state.
        _hasTransformationAppData = (transformationAppData != null);
        _hasWebXmlData = (webXmlData != null);

        // A missing web.xml adds only buffer text, not a message code.
        if(!_hasWebXmlData){
            _msgBuffer.append("No web.xml data object present !!" + StringUtils.lineSeparator);
            status = false;
        }

        if(_hasTransformationAppData){
            if(!transformationAppData.verify()) {
                status = false;
                addMessageCode(transformationAppData.getMessageCodeList());
                _msgBuffer.append(transformationAppData.getErrorMsg());
                _msgBuffer.append(StringUtils.lineSeparator);
            }
        } else { // Missing Transformation Application information
            // This reuses the portlet.xml missing-element code, with "transformation-app" as the
            // element name.
            MessageCode mCode = DeploymentManagerMessages.DPM_PORTLET_XML_MISSING_ELEMENT_ERROR_1;
            Object[] param = new Object[]{"transformation-app"};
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
        sb.append("<TransformationApplicationInfoImpl>" + StringUtils.lineSeparator);
        if(_hasTransformationAppData)
            sb.append(transformationAppData.toString());
        if(_hasWebXmlData)
            sb.append(webXmlData.toString());
        sb.append(StringUtils.lineSeparator);
        sb.append("</TransformationApplicationInfoImpl>"   + StringUtils.lineSeparator + StringUtils.lineSeparator);
        return sb.toString();
    }

    /**
     * Get the application name
     * @return the transformation application id, else a placeholder text
     */
    public String getName() {
        // Only the id is used, with no manifest fallback; a null id yields the fixed text.
        String appName = null;
        if(transformationAppData != null) {
            appName = transformationAppData.getId();
        }
        if(appName == null) {
            if(appName == null) {
                appName = "Application Name not available for this Application";
            }
        }
        return appName;
    }

    /**
     * Gets the transformations defined for this transformation application.
     *
     * @return a List containing a TransformationInfo for each transformation 
     * defined in this transformation application.
     */
    public List getTransformations() {
        // A new list with new info objects is built on each call; this throws a
        // NullPointerException when no application data is set.
        List transformations = new ArrayList();
        Iterator iter = getTransformationAppData().getTransformations().iterator();
        while( iter.hasNext() ) {
            TransformationData transformationData = (TransformationData)iter.next();
            transformations.add(new TransformationInfoImpl(transformationData));
        }
        return transformations;
    }


	/**
	 *
	 * <code>getTransformationApplications</code> returns list of 
	 * TransformationApplicationInfo objects
	 *
	 * @return a List containing just this object
	 */
	public List getTransformationApplications() {
		// A new one-element list each call, holding only this object.
		ArrayList list = new ArrayList(1);
		list.add(this);

		return list;
	}
	
	
    private static final String M_V = "verify";
    private static final Logger logger = LogManager.getLogManager().getLogger(TransformationApplicationInfoImpl.class);
}
