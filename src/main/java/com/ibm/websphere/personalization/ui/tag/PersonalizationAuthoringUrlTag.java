/*
 * A JSP body tag base class that turns its string attributes into a picker descriptor and hands
 * the rendering to subclasses. The container sets attributes through the setters; doStartTag
 * builds the descriptor from the picker type and stores it, the body is evaluated once into a
 * buffer, and doEndTag passes that text to the subclass's writeContent. Static helpers find a
 * portlet's control object ID in the portal page model and convert object IDs to and from strings.
 * Two nested write-only IContext adapters turn string key/value pairs into URL query data or into
 * a semicolon-delimited encoded event string.
 */
package com.ibm.websphere.personalization.ui.tag;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.ControlLocator;
import com.ibm.portal.content.LayoutModel;
import com.ibm.portal.serialize.DeserializerFactory;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.portal.serialize.SerializerFactory;
import com.ibm.websphere.personalization.PersConfig;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.wps.composition.elements.Control;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.legacy.core.PortletUtils;
import com.ibm.wps.services.serialize.SerializationMgr;
import com.ibm.wps.util.CreateUrlCommand;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.Properties;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;

public abstract class PersonalizationAuthoringUrlTag extends BodyTagSupport {
  public static final String COPYRIGHT = "Licensed Materials - Property of Exemplar, 5724S31, " +
                                           "\u00A9 Copyright Exemplar Corp. 2007 - " +
                                           "All Rights reserved. US Government Users Restricted " +
                                           "Rights - Use, duplication or disclosure restricted by " +
                                           "GSA ADP Schedule Contract with Exemplar Corp.";
  
    /**
     * Shared by every instance; used for entry/exit tracing, debug messages and error reports in
     * both the instance and the static helpers.
     */
    private static final Logger log = LogFactory.getLog(PersonalizationAuthoringUrlTag.class);
    /**
     * A configured picker root that trims to this value is treated as no root at all, so the
     * descriptor keeps its own default root.
     */
    private static final String ROOT_NODE_NAME = "ROOT";
    
    /**
     * Cached descriptor: null until getDescriptor or doStartTag fills it, and replaced on every
     * doStartTag.
     */
    private IPickerDescriptor _descriptor = null;
    private String _pickerType = null;
    private String _pickerRoot = null;
    private String _outputType = null;
    private String _collectionType = null;
    private String _selectedItem = null;
    private String _workspace = null;
    private String _vocabularyContext = null;
    /**
     * Starts as an empty map; setProperties stores the given instance itself, so later addProperty
     * calls write into that caller-supplied object.
     */
    private Properties _extraProperties = new Properties();
    private String _cancelActionId = null;
    private String _actionId = null;
    /**
     * Defaults to true until the tag sets it otherwise.
     */
    private boolean _inline = true;
    private String _functionName = null;
    private boolean _internal = false;
    private String _originatingTask = null;
    private String _currentTask = null;
    
    /**
     * Called once per tag from doEndTag with the buffered body text, which is never null (an empty
     * string when the tag had no body); an IOException thrown here reaches the page as a
     * JspException.
     */
    protected abstract void writeContent(PageContext pageContext, String bodyContent) throws JspException, IOException;
    
    /**
     * Answer is copied into every descriptor built by findDescriptorFromType.
     */
    protected abstract boolean isSelectionRequired();
    
    /**
     * Answer is copied into every descriptor built by findDescriptorFromType.
     */
    protected abstract boolean isMultiSelect();
    
    /**
     * Builds the descriptor on first use when doStartTag has not run yet; later calls return the
     * same instance until setDescriptor or doStartTag replaces it.
     */
    protected IPickerDescriptor getDescriptor() {
        if(_descriptor == null) {
            _descriptor = findDescriptorFromType();
        }
        return _descriptor;
    }
    
    protected void setDescriptor(IPickerDescriptor desciptor) {
        _descriptor = desciptor;
    }
    
    public String getPickerType() {
        return _pickerType;
    }

    public void setPickerType(String string) {
        _pickerType = string;
    }
    
    /**
     * Resolves the root through configuration: for attribute "docs" it looks up key
     * "pickerRoot.docs" with "docs" as the default. A blank result or one that trims to "ROOT"
     * yields null, meaning no root. A null attribute skips the lookup and returns null.
     */
    public String getPickerRoot() {
        String configuredRoot = null;
        if(_pickerRoot != null)
            configuredRoot = PersConfig.getString(new StringBuffer().append("pickerRoot.").append(_pickerRoot).toString(), _pickerRoot);
        
        // A null lookup result falls back to the raw attribute unchanged; only a non-null
        // configured value is tested for blank or the root marker.
        if(configuredRoot == null)
            configuredRoot = _pickerRoot;
        else if(configuredRoot.trim().length() == 0 || ROOT_NODE_NAME.equals(configuredRoot.trim()))
            configuredRoot = null;
        return configuredRoot;
    }

    public void setPickerRoot(String string) {
        _pickerRoot = string;
    }
    
    public String getCollectionType() {
        return _collectionType;
    }

    public void setCollectionType(String string) {
        _collectionType = string;
    }
    
    public String getOutputType() {
        return _outputType;
    }

    public void setOutputType(String string) {
        _outputType = string;
    }

    public String getWorkspace() {
        return _workspace;
    }

    public void setWorkspace(String string) {
        _workspace = string;
    }

    public String getSelectedItem() {
        return _selectedItem;
    }

    public void setSelectedItem(String string) {
        _selectedItem = string;
    }
    
    public String getVocabularyContext() {
        return _vocabularyContext;
    }

    public void setVocabularyContext(String string) {
        _vocabularyContext = string;
    }
    
    public Properties getProperties() {
        return _extraProperties;
    }
    
    public void setProperties(Properties properties) {
        _extraProperties = properties;
    }
    
    /**
     * Adds to the current map; setting the same name twice keeps the last value.
     */
    public void addProperty(String name, String value) {
        _extraProperties.setProperty(name, value);
    }
    
    public String getFunctionName() {
        return _functionName;
    }
    
    public void setFunctionName(String string) {
        _functionName = string;
    }
    
    public boolean isInline() {
        return _inline;
    }
    
    public void setInline(boolean b) {
        _inline = b;
    }
    
    public String getCancelActionId() {
        return _cancelActionId;
    }
    
    public void setCancelActionId(String actId) {
        _cancelActionId = actId;
    }
    
    public String getActionId() {
        return _actionId;
    }
    
    public void setActionId(String actId) {
        _actionId = actId;
    }

    public boolean isInternal() {
        return _internal;
    }
    
    public void setInternal(boolean isInternal) {
        _internal = isInternal;
    }
    
    public String getCurrentTaskDescription() {
        return _currentTask;
    }    
    
    public void setCurrentTaskDescription(String currentTask) {
        _currentTask = currentTask;
    }

    public String getOriginatingTaskDescription() {
        return _originatingTask;
    }    
    
    public void setOriginatingTaskDescription(String originatingTask) {
        _originatingTask = originatingTask;
    }
    
    /**
     * Maps the picker type string to a descriptor. Most rule variants share one Rules class
     * narrowed by a single show call, and any type not listed, including null, becomes a
     * GenericPicker that carries the raw type string. The constant-first equals calls keep a null
     * type from throwing.
     */
    protected IPickerDescriptor findDescriptorFromType() {
        if(log.isEntryExitEnabled()) {
            log.entering(PersonalizationAuthoringUrlTag.class.getName(), "findDescriptorFromType", getPickerType());
        }
        
        PersonalizationPickers.AbstractCommonPicker descriptor = null;
        String pickerType = getPickerType();
        if("contentRulesAndSpots".equals(pickerType)) {
            descriptor = new PersonalizationPickers.RulesAndContentSpots();
        }
        else if("contentRules".equals(pickerType)) {
            PersonalizationPickers.Rules newDescriptor = new PersonalizationPickers.Rules();
            newDescriptor.showAllContentRules();
            descriptor = newDescriptor;
        }
        else if("actionRules".equals(pickerType)) {
            PersonalizationPickers.Rules newDescriptor = new PersonalizationPickers.Rules();
            newDescriptor.showActionRules();
            descriptor = newDescriptor;
        }
        else if("profilerRules".equals(pickerType)) {
            PersonalizationPickers.Rules newDescriptor = new PersonalizationPickers.Rules();
            newDescriptor.showProfilers();
            descriptor = newDescriptor;
        }
        else if("userResourceRules".equals(pickerType)) {
            PersonalizationPickers.Rules newDescriptor = new PersonalizationPickers.Rules();
            newDescriptor.showUserResourceRules();
            descriptor = newDescriptor;
        }
        else if("navigationRules".equals(pickerType)) {
            PersonalizationPickers.Rules newDescriptor = new PersonalizationPickers.Rules();
            newDescriptor.showNavigationRules();
            descriptor = newDescriptor;
        }
        else if("profilersAndNavigationRules".equals(pickerType)) {
            PersonalizationPickers.Rules newDescriptor = new PersonalizationPickers.Rules();
            newDescriptor.showProfilersAndNavigationRules();
            descriptor = newDescriptor;
        }
        else if("rulesByOutputType".equals(pickerType)) {
            PersonalizationPickers.Rules newDescriptor = new PersonalizationPickers.Rules();
            // Reads the output type attribute, so it has to be set before the descriptor is built.
            newDescriptor.showContentRulesByOutputType(getOutputType());
            descriptor = newDescriptor;
        }
        else if("rulesByCollectionType".equals(pickerType)) {
            PersonalizationPickers.Rules newDescriptor = new PersonalizationPickers.Rules();
            // The collection type attribute is passed as a collection UUID.
            newDescriptor.showContentRulesByCollectionUuid(getCollectionType());
            descriptor = newDescriptor;
        }
        else if("contentSpots".equals(pickerType)) {
            PersonalizationPickers.ContentSpots newDescriptor = new PersonalizationPickers.ContentSpots();
            descriptor = newDescriptor;
        }
        else if("folders".equals(pickerType)) {
            PersonalizationPickers.Folders newDescriptor = new PersonalizationPickers.Folders();
            descriptor = newDescriptor;
        }
        else if("resourceCollections".equals(pickerType)) {
            PersonalizationPickers.Collections newDescriptor = new PersonalizationPickers.Collections();
            descriptor = newDescriptor;
        }
        else if("contentSelector".equals(pickerType)) {
            descriptor = new PersonalizationPickers.ContentSelectors();
        }
        else if ("previewProfiles".equals(pickerType)) {
          descriptor = new PersonalizationPickers.PreviewProfiles();
        }
        else if ("groups".equals(pickerType)) {
          descriptor = new PersonalizationPickers.Groups();
        }
        else if ("embed".equals(pickerType)) {
          descriptor = new PersonalizationPickers.EmbeddedRules();
        }
        else {
            descriptor = new PersonalizationPickers.GenericPicker(pickerType);
        }

        // Copies the shared attributes into the descriptor. The selected item and root are set
        // only when non-null, so a missing attribute leaves the descriptor's own default in place.
        if(descriptor != null) {
            descriptor.setWorkspaceName(getWorkspace());
            if(getSelectedItem() != null)
                descriptor.setSelectedItem(getSelectedItem());
            // Root comes from the configuration-resolved getter, not the raw attribute.
            String root = getPickerRoot();
            if(root != null)
                descriptor.setPickerRootItem(root);
            // Selection rules come from the concrete subclass hooks, so the same picker type can
            // behave differently per tag class.
            descriptor.setSelectionRequired(isSelectionRequired());
            descriptor.setMultiSelect(isMultiSelect());
        }
        
        if(log.isEntryExitEnabled()) {
            log.exiting(PersonalizationAuthoringUrlTag.class.getName(), "findDescriptorFromType", descriptor);
        }        
        return descriptor;
    }

    /* (non-Javadoc)
     * @see javax.servlet.jsp.tagext.Tag#doStartTag()
     */
    public int doStartTag() throws JspException {
        // Builds a fresh descriptor rather than using getDescriptor's cache, so a reused handler
        // picks up the attributes set for this invocation.
        IPickerDescriptor descriptor = findDescriptorFromType();
        if(descriptor == null) {
            // Stops page processing when a subclass's override of the lookup returns no
            // descriptor.
            throw new JspException("The picker type specified was not recognized");
        }
        
        setDescriptor(descriptor);

        // Requests a buffered body so doEndTag can read the evaluated body through getBodyContent
        // and use it as the label text.
        return EVAL_BODY_TAG;
    }

    /* (non-Javadoc)
     * @see javax.servlet.jsp.tagext.Tag#doEndTag()
     */
    public int doEndTag() throws JspException {
        // Null when the tag was written with an empty body.
        BodyContent bodyContent = getBodyContent();

        String bodyText = null;
        if(bodyContent != null) {
            bodyText = bodyContent.getString();
        }
        else {
            if(log.isDebugEnabled()) {
                log.debug("doEndTag","No body content for picker tag.  No label will be given.");
            }
            // An empty label keeps writeContent's argument non-null.
            bodyText = "";
        }

        try {
            writeContent(pageContext, bodyText);
        }
        catch(IOException ex) {
            log.throwing(PersonalizationAuthoringUrlTag.class.getName(), "doEndTag", ex);
            // Wraps the I/O failure because doEndTag may only throw JspException.
            throw new JspException(ex);
        }
        
        return EVAL_PAGE;
    }
    /* (non-Javadoc)
     * @see javax.servlet.jsp.tagext.IterationTag#doAfterBody()
     */
    public int doAfterBody() {
        // Ends iteration after the first pass, so the body is evaluated exactly once.
        return SKIP_BODY;
    }
    
    /**
     * Uses the page request directly when it is already a portlet request; otherwise reads the
     * "javax.portlet.request" request attribute, which yields null when that attribute is absent.
     */
    protected PortletRequest getPortletRequest(PageContext pageContext) {
        PortletRequest pRequest = null;
        if(pageContext.getRequest() instanceof PortletRequest) {
            pRequest = (PortletRequest)pageContext.getRequest();
        }
        else {
            if(log.isDebugEnabled())
                log.debug("getPortletRequest", "PageContext's request is not a PortletRequest");
            pRequest = (PortletRequest)pageContext.getRequest().getAttribute("javax.portlet.request");
        }
        return pRequest;
    }

    protected PortletResponse getPortletResponse(PageContext pageContext) {
        PortletResponse pResponse = null;
        if(pageContext.getResponse() instanceof PortletResponse) {
            pResponse = (PortletResponse)pageContext.getResponse();
        }
        else {
            if(log.isDebugEnabled())
                log.debug("getPortletResponse", "PageContext's response is not a PortletResponse");
            // The response is also looked up as an attribute of the request, under
            // "javax.portlet.response", not of the servlet response.
            pResponse = (PortletResponse)pageContext.getRequest().getAttribute("javax.portlet.response");
        }
        return pResponse;
    }
    
    
    /**
     * Loads the page with the given ID from the content model, scans all controls in its layout,
     * and returns the object ID of the first control whose portlet definition ID equals myOid.
     * Returns null when the page is missing, no control matches, or a model or runtime error
     * occurs; errors are logged, not thrown.
     */
    public static ObjectID getControlOidFromPage(PortletRequest requestForDp, ObjectID currentPageNodeOid, ObjectID myOid) {        
        ObjectID navigationNodeOid = null;
        try {
            // get the current portlet's navigation node
            ModelUtil modelUtil = ModelUtil.from(requestForDp);
            ContentModel contentModel = modelUtil.getContentModel();
            LayoutModel layoutModel;
            // If the ID resolves to a node that is not a content page, the cast fails and the
            // RuntimeException handler below returns null.
            ContentPage cp = (ContentPage)contentModel.getLocator().findByID(currentPageNodeOid);
            if (cp != null) {
                layoutModel = contentModel.getLayoutModel(cp);
                ControlLocator loc =  (ControlLocator) layoutModel.getLocator();
                Iterator iterControls = loc.findAllControls().iterator();
                while (iterControls.hasNext()) {
                    Control control = (Control)iterControls.next();
                    if (log.isDebugEnabled()) {
                        log.debug("getControlOidFromPage","check control definition",control.getPortletDefinition());
                    }
                    // A null myOid throws here and is caught as a RuntimeException, giving null.
                    if (myOid.equals(control.getPortletDefinition().getId())) {
                        navigationNodeOid = control.getObjectID();
                        // Stops at the first match, so when several controls share the portlet
                        // definition, the earliest one the locator returns wins.
                        break;
                    }
                }
            } else {
                if (log.isDebugEnabled()) {
                    log.debug("getControlOidFromPage","unable to find the page for ID",currentPageNodeOid);
                }                
            }
        }
        catch (ModelException e) {
            log.error(PersonalizationAuthoringUrlTag.class.getName(), "getControlOidFromPage", "can't get navigation node OID for current portlet", e);
        }
        catch (RuntimeException e) {
            log.error(PersonalizationAuthoringUrlTag.class.getName(), "getControlOidFromPage", "can't get navigation node OID for current portlet", e);
        }
        return navigationNodeOid;        
    }
    
    /**
     * Returns the ID of the portlet window behind the given request; any runtime failure in that
     * lookup is logged at debug level and yields null.
     */
    public static ObjectID getControlOid(PortletRequest requestForDp) {
        ObjectID controlOID = null;
        try {
        PortletWindow portletWindow = PortletUtils.getInternalRequest(requestForDp).getPortletWindow();
            controlOID = portletWindow.getId();
        }
        catch (RuntimeException e) {
            log.debug("getControlOid","can't get control OID for current portlet",e);
        }
        return controlOID;        
    }
    
    /**
     * Parses a serialized object ID string with the portal string deserializer. A
     * SerializationException is printed to standard error and the method returns null, so callers
     * must handle a null result.
     */
    public static ObjectID convertToObjectID(String oidString) {
       if(log.isEntryExitEnabled()) {
          log.entering(PersonalizationAuthoringUrlTag.class.getName(), "convertToObjectID", new Object[] {oidString});
       }

       DeserializerFactory dsf = SerializationMgr.getSerialization().getStringDeserializerFactory(oidString, 0);
       ObjectID.Deserializer dser = (ObjectID.Deserializer)
               dsf.getDeserializer(ObjectID.Deserializer.class);
       ObjectID oid = null;
       try {
          oid = dser.readObjectID();
       }
       catch (SerializationException se) {
          se.printStackTrace();
       }
 
       if(log.isEntryExitEnabled()) {
          log.exiting(PersonalizationAuthoringUrlTag.class.getName(), "convertToObjectID", oid);
       }
       
       return oid;
    }

    /**
     * Inverse of convertToObjectID: writes the ID into a new buffer with the portal serializer. A
     * SerializationException is printed to standard error and whatever was written so far is
     * returned, possibly an empty string.
     */
    public static String convertToString(ObjectID oid) {
        if(log.isEntryExitEnabled()) {
           log.entering(PersonalizationAuthoringUrlTag.class.getName(), "convertToObjectID", new Object[] {oid});
        }

        StringBuffer sbf = new StringBuffer();
        SerializerFactory dsf = SerializationMgr.getSerialization().getStringBufferSerializerFactory(sbf, false);
        ObjectID.Serializer ser = (ObjectID.Serializer)
                dsf.getSerializer(ObjectID.Serializer.class);
        try {
           ser.writeObjectID(oid);
        }
        catch (SerializationException se) {
           se.printStackTrace();
        }
  
        if(log.isEntryExitEnabled()) {
           log.exiting(PersonalizationAuthoringUrlTag.class.getName(), "convertToObjectID", sbf);
        }
        
        return sbf.toString();
     }

    
    /**
     * Write-only IContext that forwards each put as query data on the wrapped URL command. Reads
     * are rejected, keys are not tracked, and reset has nothing to clear.
     */
    protected static class CommandParameterWrapper implements IContext {
        private CreateUrlCommand _command = null;
        
        public CommandParameterWrapper(CreateUrlCommand command) {
            _command = command;
        }
        
        /* (non-Javadoc)
         * @see com.ibm.websphere.personalization.ui.tag.IContext#get(java.lang.Object)
         */
        public Object get(Object key) throws KeyTypeNotSupportedException {
            // Always throws; query data added to the command cannot be read back through this
            // wrapper.
            throw new UnsupportedOperationException("Cannot read data from the query data");
        }

        /* (non-Javadoc)
         * @see com.ibm.websphere.personalization.ui.tag.IContext#put(java.lang.Object, java.lang.Object)
         */
        public void put(Object key, Object value) throws KeyTypeNotSupportedException {
            // Keys must be strings: a null key throws NullPointerException and any other type
            // throws KeyTypeNotSupportedException. A null value is silently dropped, and any value
            // other than a string or string array is rejected.
            if(key instanceof String) {
                if(value instanceof String) {
                    _command.addQueryData((String)key, (String)value);
                }
                else if(value instanceof String[]){
                    // Combine the string array into a single string
                    String []values = (String [])value;
                    // Joins the elements with commas: {"a","b","c"} becomes "a,b,c", and an empty
                    // array still adds the key with an empty string value.
                    StringBuffer sbf = new StringBuffer();
                    if(values.length > 0) sbf.append(values[0]);
                    for(int i=1;i<values.length;i++) {
                        sbf.append(",");
                        sbf.append(values[i]);
                    }
                    _command.addQueryData((String)key, sbf.toString());
                }
                else if(value == null) {
                    /* We will drop the parameter as it is null */
                }
                else throw new UnsupportedOperationException("The value must be a string or array of strings");
            }
            else if(key == null) {
                throw new NullPointerException("Key must not be null");
            }
            else throw new KeyTypeNotSupportedException(key.getClass());
        }

        /* (non-Javadoc)
         * @see com.ibm.websphere.personalization.ui.tag.IContext#reset()
         */
        public void reset() {
        }

        /* (non-Javadoc)
         * @see com.ibm.websphere.personalization.ui.tag.IContext#getKeys()
         */
        public Iterator getKeys() {
            // Empty because put does not record the keys it forwards.
            return Collections.EMPTY_LIST.iterator();
        }
    }

    /**
     * Write-only IContext that appends each put to the wrapped buffer as encoded key=value pairs,
     * each ending with a semicolon. Reads are rejected and reset leaves the buffer untouched.
     */
    protected static class EventStringBufferContextWrapper implements IContext {
        private StringBuffer _event = null;
        
        public EventStringBufferContextWrapper(StringBuffer event) {
            _event = event;
        }
        
        /* (non-Javadoc)
         * @see com.ibm.websphere.personalization.ui.tag.IContext#get(java.lang.Object)
         */
        public Object get(Object key) throws KeyTypeNotSupportedException {
            // Always throws; entries written to the buffer cannot be read back through this
            // wrapper.
            throw new UnsupportedOperationException("Cannot read data from the property map");
        }

        /* (non-Javadoc)
         * @see com.ibm.websphere.personalization.ui.tag.IContext#put(java.lang.Object, java.lang.Object)
         */
        public void put(Object key, Object value) throws KeyTypeNotSupportedException {
            // Same key rules as the query-data wrapper, but a null value is not dropped here: it
            // fails the instanceof checks and throws UnsupportedOperationException.
            if(key instanceof String) {
                if(value instanceof String) {
                    // Both key and value go through StringEncoder before the "=" and ";"
                    // delimiters are added, giving encode(key)=encode(value); per entry.
                    _event.append(new StringEncoder().encode((String)key)).append("=").append(new StringEncoder().encode((String)value)).append(";");
                }
                else if(value instanceof String[]){
                    // Append one key=value entry per array element
                    String []values = (String [])value;
                    // Writes one entry per element, repeating the key: a two-element array appends
                    // two key=value; entries, and an empty array appends nothing.
                    for(int i=0;i<values.length;i++) {
                        _event.append(new StringEncoder().encode((String)key)).append("=").append(new StringEncoder().encode(values[i])).append(";");
                    }
                }
                else throw new UnsupportedOperationException("The value must be a string or array of strings");
            }
            else if(key == null) {
                throw new NullPointerException("Key must not be null");
            }
            else throw new KeyTypeNotSupportedException(key.getClass());
        }

        /* (non-Javadoc)
         * @see com.ibm.websphere.personalization.ui.tag.IContext#reset()
         */
        public void reset() {
        }

        /* (non-Javadoc)
         * @see com.ibm.websphere.personalization.ui.tag.IContext#getKeys()
         */
        public Iterator getKeys() {
            // Empty because the buffer is written to but its keys are never recorded.
            return Collections.EMPTY_LIST.iterator();
        }
    }
}
