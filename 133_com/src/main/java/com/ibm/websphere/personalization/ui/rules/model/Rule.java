/*
 * Represents a personalization rule whose metadata and XML body are stored as properties on a
 * backing resource. The type, output type, collection type, implementor and template flag are read
 * and written straight through to the resource. The rule body has two in-memory forms: the raw XML
 * text cached in _ruleContents, and a parsed parameter model in _ruleParams. getRuleParams lazily
 * parses the stored body into the model, and getModelContents serializes the model back to XML.
 * prepareForSync writes the model (when present) into the text, then pushes the text to the
 * resource, zipped when large-rule support is configured.
 */
package com.ibm.websphere.personalization.ui.rules.model;

import com.ibm.websphere.personalization.PersConfig;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.resources.Resource;
import com.ibm.websphere.personalization.resources.cm.CmResource;
import com.ibm.websphere.personalization.ui.IPznManagedArtifact;
import com.ibm.websphere.personalization.ui.PersonalizationAuthoringException;
import com.ibm.websphere.personalization.ui.PznContext;
import com.ibm.websphere.personalization.ui.managers.AbstractPznManagedArtifact;
import com.ibm.websphere.personalization.ui.managers.ResourceCollectionManager;
import com.ibm.websphere.personalization.ui.resources.model.ResourceCollection;
import com.ibm.websphere.personalization.util.EqualityUtil;
import com.ibm.websphere.personalization.vocabulary.VocabularyContextManager;
import com.ibm.websphere.personalization.vocabulary.model.ICollectionParametersVocabularyProvider;
import com.ibm.websphere.personalization.vocabulary.model.IVocabularyProvider;
import com.ibm.websphere.personalization.xml.PznDOMWriter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.apache.xerces.dom.DocumentImpl;
import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 *
 * The abstract base class for all rules. Rules all have a "type" field
 */

public abstract class Rule extends AbstractPznManagedArtifact implements IPznManagedArtifact {    
    private static final String COPYRIGHT = 
        "Licensed Materials - Property of Example Corp, 5724S31, " + //$NON-NLS-1$
        "\u00a9 Copyright Example Corp. 2007 - All Rights reserved. " + //$NON-NLS-1$
        "US Government Users Restricted Rights - Use, duplication or " + //$NON-NLS-1$
        "disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
    private static final Logger log = LogFactory.getLog(Rule.class);
    
    /**
     * Node type reported by getResourceNodeType for every rule.
     */
    public static final String NODE_TYPE = "ibmpersonalization:rule";
    /**
     * Resource property keys. The getters cast what they find, so the first four keys are read as
     * String, the template key as Boolean, and the contents key as an InputStream or any other
     * object.
     */
    public static final String OUTPUT_TYPE_CM_PROP_NAME = "ibmpersonalization:outputType";
    public static final String COLLECTION_TYPE_CM_PROP_NAME = "ibmpersonalization:collectionType";
    public static final String TYPE_CM_PROP_NAME = "ibmpersonalization:type";
    public static final String IMPLEMENTOR_CM_PROP_NAME = "ibmpersonalization:implementor";
    public static final String CONTENTS_CM_PROP_NAME = "ibmpersonalization:contents";
    public static final String IS_TEMPLATE = "ibmpersonalization:template";
    
    /**
     * Read once at class load; it is enabled only when the setting equals "true" ignoring case, so
     * a missing setting or any other value leaves stored bodies uncompressed.
     */
    static final boolean LARGE_RULE_SUPPORT = PersConfig.getString("rulesRepository.enableLargeRules", "false").equalsIgnoreCase("true");
    
    /**
     * Attribute name under which generateContentsToDOM records the resource path on the rule
     * element.
     */
    protected static final String CONTEXT_ID_PROPERTY = "contextId"; //$NON-NLS-1$

    /**
     * Parsed model of the rule body. A null value means it has not been parsed yet or was
     * discarded by setContents; a non-null value makes getModelContents and prepareForSync
     * serialize the model instead of using the raw text.
     */
    protected AbstractRuleParams _ruleParams;
    /**
     * Sticky rename flag, set by setResourceName and cleared only through
     * setHasResourceNameChanged(false).
     */
    private boolean _fNameChanged = false;
    
    /**
     * Cached body text, valid only while _fRuleLoaded is true; it may be null if the resource had
     * no contents property.
     */
    private String _ruleContents = null;
    /**
     * True once the body has been cached by getContents or setContents; from then on
     * getContentStream serves the cached text instead of the resource.
     */
    private boolean _fRuleLoaded = false;
    
    public Rule(Resource resource, PznContext context) {
        super(resource, context);
    }

    public Rule(String path, PznContext context) {
        super(path, context);
    }

    /**
     * Prefers the model: when _ruleParams exists, a fresh DocumentImpl is filled by
     * generateToDocument and written to a string. Otherwise the raw body is returned through
     * getContents. A serialization IOException is logged and null is returned.
     */
    public String getModelContents() {
        String modelContents = null;
        if(_ruleParams != null){
            if(log.isDebugEnabled()){
                log.debug("getModelContents", "getting contents from model");
            }                
            try {
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                PznDOMWriter writer = new PznDOMWriter(outputStream,false);
                Document doc = new DocumentImpl();
                generateToDocument(doc);
                modelContents = writer.nodeToString(doc);
            } catch (IOException e) {
                log.error(Rule.class.getName(),"getModelContents","can't serialize model",e);
            }
        }else{
            if(log.isDebugEnabled()){
                log.debug("getModelContents", "getting contents from artifact");
            }                
            modelContents = getContents();
        }
        return modelContents;
    }        

    /**
     * Empty attribute values are omitted rather than written as empty strings; for example, an
     * output type of "" produces no outputType attribute. getRuleParams may parse the stored body
     * first if no model exists yet.
     */
    protected void generateContentsToDOM(Element ruleElement){
        if (log.isEntryExitEnabled())
            log.entering(Rule.class.getName(),"generateContentsToDOM");

        if ((this.getRuleType() != null) && (this.getRuleType().length() > 0))
            ruleElement.setAttribute("type", this.getRuleType());
        if ((this.getResourcePath() != null) && (this.getResourcePath().length() > 0))
            ruleElement.setAttribute(CONTEXT_ID_PROPERTY, this.getResourcePath());
        if ((this.getOutputType() != null) && (this.getOutputType().length() > 0))
            ruleElement.setAttribute("outputType", this.getOutputType());

        // The parameter model appends its own children under the rule element after the attributes
        // are set.
        getRuleParams().generateToDOMParent(ruleElement);
    }
    
    /**
     * Initialize the object form the specified DOM document.
     * 
     * @param doc
     */
    public void initializeFromDocument(Document doc){
        if (log.isEntryExitEnabled())
            log.entering(Rule.class.getName(),"initializeFromDocument", new Object[] { doc } );
        // A null document fails immediately instead of passing a null root element to the
        // subclass.
        if(doc != null)
            initializeFromDOM(doc.getDocumentElement());
        else
            throw new NullPointerException("The specified Document is invalid");         
    }

    /**
     * Initialize the object from the specified DOM element.
     * 
     * @param ruleElement
     */
    protected abstract void initializeFromDOM(Element ruleElement);

    /**
     * Appends a new rule element directly under the given document.
     */
    public void generateToDocument(Document document) {
        if (log.isEntryExitEnabled())
            log.entering(Rule.class.getName(), "generateToDocument",
                    new Object[] { document });
        generateToDOMParent(document);
    }
    
    /**
     * A Document has no owner document, so that case is detected and the node itself is used; any
     * other node without an owner is skipped silently and nothing is generated.
     */
    protected void generateToDOMParent(Node parent){
        Document doc = parent.getOwnerDocument();
        if (null == doc){
            if (parent instanceof Document)
                doc = (Document) parent;
            else
                return;
        }

        Element ruleEl = doc.createElement("rule");
        parent.appendChild(ruleEl);

        generateContentsToDOM(ruleEl);
    }
    
    /**
     * Lazily builds the model. The stored body is parsed as UTF-8 XML and handed to
     * initializeFromDocument, which the subclass's initializeFromDOM is expected to use to set
     * _ruleParams, because the field is returned after parsing. Any failure is wrapped in a
     * RuntimeException, and the stream is closed in every case.
     */
    public AbstractRuleParams getRuleParams() {
    	if (log.isEntryExitEnabled())
    		log.entering(Rule.class.getName(),"getRuleParams", _ruleParams );
    	
        if (_ruleParams != null){
        	if (log.isEntryExitEnabled())
        		log.exiting(Rule.class.getName(),"getRuleParams", _ruleParams );
            return _ruleParams;
        }
        InputStream contentStream = null;
        try {
            contentStream = getContentStream();
            // UTF-8 here matches the encoding used by getContentStream and
            // setInternalContentsToBinary when they turn text into bytes.
            InputStreamReader streamReader = new InputStreamReader(contentStream, Charset.forName("UTF-8"));
            DOMParser p = new DOMParser();
            // do not resolve external entities from rule XML
            p.setFeature("http://xml.org/sax/features/external-general-entities", false);
            p.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            p.parse(new InputSource(streamReader));
            initializeFromDocument(p.getDocument());
        } catch (Exception e) {
              throw new RuntimeException("error occured when trying to parse rule XML", e); //$NON-NLS-1$
        } finally {
            closeQuietly(contentStream);
        }
        
        if (log.isEntryExitEnabled())
            log.exiting(Rule.class.getName(),"getRuleParams", _ruleParams );
        
        return _ruleParams;
    }    
    
    /**
     * Tolerates null, and only logs a failure to close so that the caller's own outcome is not
     * replaced.
     */
    private static void closeQuietly(InputStream stream){
        if(stream != null){
            try{
                stream.close();
            }catch(IOException e){
                log.error(Rule.class.getName(),"closeQuietly","can't close stream",e);
            }
        }
    }
    
    /**
     * Replaces only the model. The cached text keeps its old value until prepareForSync
     * regenerates it from the model.
     */
    public void setRuleParams(AbstractRuleParams ruleParams){
        if(log.isDebugEnabled()){
            log.debug("setRuleParams", "setting rule params", ruleParams);
        }
        _ruleParams = ruleParams;
    }
    
    /**
     * Checks length without trimming, so an output type of " " counts as typed, while
     * getCollectionParametersVocabularyProvider trims it and treats it as blank.
     */
    public boolean isTyped(){
        String outputType = getOutputType();
        return outputType !=null && outputType.length() > 0;
    }
    public void setResourceName(String newNodeName) {
        if (log.isEntryExitEnabled())
            log.entering(Rule.class.getName(),"setResourceName", new Object[]{newNodeName});
        // A rename away from the root name "/" is not flagged; for example, changing "/" to "a"
        // leaves the flag unchanged, while changing "a" to "b" sets it.
        if (!"/".equals(getResourceName()) &&
                !EqualityUtil.areEqual(newNodeName,getResourceName())){
            if(log.isDebugEnabled()){
                log.debug("setResourceName", "name changed", this.getResourceName());
            }
            _fNameChanged = true;
        }
        // The new name is always passed to the superclass, whether or not the flag was set.
        super.setResourceName(newNodeName);
        if (log.isEntryExitEnabled())
            log.exiting(Rule.class.getName(),"setResourceName", getResourceName());
    }    
    public boolean hasResourceNameChanged(){
        return _fNameChanged;
    }
    public void setHasResourceNameChanged(boolean hasChanged){
        _fNameChanged = hasChanged;
    }
    
    public String getResourceNodeType() {
        return NODE_TYPE;
    }
    
    public String getOutputType(){
        // The cast throws ClassCastException if the property holds a non-String value; the same
        // applies to the other string getters.
        return (String) getResource().get(OUTPUT_TYPE_CM_PROP_NAME);
    }
    
    public void setOutputType(String outputType){
        getResource().put(OUTPUT_TYPE_CM_PROP_NAME, outputType);
    }

    public String getCollectionType(){
        return (String) getResource().get(COLLECTION_TYPE_CM_PROP_NAME);
    }
    
    public void setCollectionType(String collectionType){
        getResource().put(COLLECTION_TYPE_CM_PROP_NAME, collectionType);
    }
    
    public String getRuleType() {
        return (String) getResource().get(TYPE_CM_PROP_NAME);
    }
    
    public void setRuleType(String type){
        getResource().put(TYPE_CM_PROP_NAME, type);
    }
    
    public String getImplementor() {
        return (String) getResource().get(IMPLEMENTOR_CM_PROP_NAME);
    }
    
    public void setImplementor(String implementor){
        getResource().put(IMPLEMENTOR_CM_PROP_NAME, implementor);
    }
    
    public boolean isTemplate() {
        // A missing property reads as false instead of raising an error.
        Boolean value = (Boolean) getResource().get(IS_TEMPLATE);
        return (value != null) ? value.booleanValue() : false;
    }
    
    public void setTemplate(boolean isTemplate){
        // The primitive is autoboxed to Boolean, matching the cast in isTemplate.
        getResource().put(IS_TEMPLATE, isTemplate);
    }
    
    /**
     * Return the rule as a stream. Should be closed when finished.
     */
    public InputStream getContentStream(){
        
        
        // The caller owns the returned stream; it can be null if the resource has no contents.
        InputStream stream = null;
        
        // Cached text wins over the resource, so unsaved edits from setContents are what
        // getRuleParams parses.
        if(_fRuleLoaded){
            
            try{
                stream = new ByteArrayInputStream(_ruleContents.getBytes("UTF-8"));
            }catch(UnsupportedEncodingException e){
                log.error(Rule.class.getName(),"getContentStream","caught exception getting rule contents as stream",e);
            }
            
        }else{
            
            if(log.isDebugEnabled()){
                log.debug("getContentStream", "Retrieving rule");                
            }
            // The stored body is probed as a zip: a non-null first entry means it was zipped by
            // setInternalContentsToBinary, and the ZipInputStream, positioned at that entry's
            // data, is returned in place of the raw stream.
            stream = (InputStream) getResource().get(CONTENTS_CM_PROP_NAME);
            
            try{
                ZipInputStream input = new ZipInputStream(stream);
                if(input.getNextEntry() != null){
                    if(log.isDebugEnabled()){
                        log.debug("getContentStream", "Expanding rule data");
                    }
                    stream = input;
                }else{
                    if(log.isDebugEnabled()){
                        log.debug("getContentStream", "Uncompressed rule found");
                    }
                    // Closing the ZipInputStream also closes the stream it wraps, so the property
                    // is fetched again to get a readable stream.
                    closeQuietly(input);
                    stream = (InputStream) getResource().get(CONTENTS_CM_PROP_NAME);
                }
            }catch(IOException e){
                if(log.isDebugEnabled()){
                    log.debug("getContentStream", "Could not expand rule data, using base stream",e);
                }
                // The probe may have consumed bytes, so the property is fetched again rather than
                // reusing the partly read stream.
                closeQuietly(stream);
                stream = (InputStream) getResource().get(CONTENTS_CM_PROP_NAME);
            }
        }
        
        return stream;
        
    }
    
    /**
     * Loads the body at most once per load state; later calls return the cache until setContents
     * replaces it.
     */
    public String getContents() {
        if (log.isEntryExitEnabled())
            log.entering(Rule.class.getName(),"getContents", new Object[]{_fRuleLoaded});        
        
        if(!_fRuleLoaded){
            
            if(log.isDebugEnabled()){
                log.debug("getContents", "loading contents of rule into memory large rule support");
            }
            InputStream ruleBody = null;
            // The body may be a stream, possibly zipped, which is decoded as UTF-8. Any other
            // non-null object is used through toString. A null property leaves the cache null but
            // still marks it loaded.
            Object bodyObj = getResource().get(CONTENTS_CM_PROP_NAME);
            if (bodyObj instanceof InputStream) {               
                try {
                    try{
                        ZipInputStream input = new ZipInputStream((InputStream)bodyObj);
                        // This uses the same zip detection as getContentStream: an entry means the
                        // body was compressed, and no entry means the raw property is fetched
                        // again, because closing the probe closed the original.
                        if(input.getNextEntry() != null){
                            if(log.isDebugEnabled()){
                                log.debug("getContents", "Expanding rule data");
                            }
                            bodyObj = input;
                        }else{
                            if(log.isDebugEnabled()){
                                log.debug("getContents", "Uncompressed rule found");
                            }
                            closeQuietly(input);
                            bodyObj = getResource().get(CONTENTS_CM_PROP_NAME);
                        }
                    }catch(IOException e){
                        if(log.isDebugEnabled()){
                            log.debug("getContentStream", "Could not expand rule data, using base stream",e);
                        }
                        closeQuietly((InputStream)bodyObj);
                        bodyObj = getResource().get(CONTENTS_CM_PROP_NAME);
                    }
                    
                    ruleBody = (InputStream)bodyObj;
                    ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    int read = 0;
                    // Copies in 8192-byte chunks until read reports end of stream with -1. For
                    // example, a 20000-byte body arrives as reads of 8192, 8192 and 3616 bytes.
                    while ((read = ruleBody.read(buffer)) > 0) {
                        byteStream.write(buffer, 0, read);
                    }
                    _ruleContents = byteStream.toString("UTF-8");
                } catch(IOException e){
                    log.error(Rule.class.getName(),"getContents","can't read body",e); 
                    // A read failure caches an empty body and, because the loaded flag is still
                    // set below, it is not retried on later calls.
                    _ruleContents = "";
                } finally {
                    if (ruleBody != null) {
                        try {
                            ruleBody.close();
                        } catch (IOException e) {
                            log.error(Rule.class.getName(),"getContents","can't close stream",e);
                        }
                    }
                }
            } else if(bodyObj != null){
                if(log.isDebugEnabled()){
                    log.debug("getContents","loading from non-binary");
                }
                _ruleContents = bodyObj.toString();
            }
            // Set even when no contents were found, so a missing body is not looked up again.
            _fRuleLoaded = true;
        }
        if (log.isEntryExitEnabled())
            log.exiting(Rule.class.getName(),"getContents", _ruleContents);
        
        return _ruleContents;
    }
    /**
     * Clearing the model makes the next getRuleParams parse this text, and marking it loaded makes
     * getContentStream serve it.
     */
    public void setContents(String contents){
        if (log.isEntryExitEnabled())
            log.entering(Rule.class.getName(),"setContents", new Object[]{contents});
        _ruleParams = null;
        _ruleContents = contents;
        _fRuleLoaded = true;
        if (log.isEntryExitEnabled())
            log.exiting(Rule.class.getName(),"setContents");
    }
    /**
     * Writes the cached text back to the resource, but only if it was ever loaded or set;
     * otherwise the stored body is left untouched.
     */
    private void setInternalContentsToBinary(){
        if(log.isEntryExitEnabled()){
            log.entering(Rule.class.getName(), "setInternalContentsToBinary", new Object[]{_fRuleLoaded, LARGE_RULE_SUPPORT});
        }
        if(_fRuleLoaded){
            try{
                Resource resource = getResource();
                if(_ruleContents != null){
                    InputStream ruleData;
                    String mimeType = "text/xml";
                    
                    // The body is wrapped in a single zip entry named "rulebody" with an
                    // application/zip type; the zip probes in getContents and getContentStream
                    // unpack it again.
                    if(LARGE_RULE_SUPPORT){
                        ByteArrayOutputStream output = new ByteArrayOutputStream();
                        ZipOutputStream zipOutput = new ZipOutputStream(output);
                        ZipEntry rulebody = new ZipEntry("rulebody");
                        zipOutput.putNextEntry(rulebody);
                        zipOutput.write(_ruleContents.getBytes("UTF-8"));
                        zipOutput.close();
                        ruleData = new ByteArrayInputStream(output.toByteArray());
                        mimeType = "application/zip";
                    }else{
                        ruleData = new ByteArrayInputStream(_ruleContents.getBytes("UTF-8"));
                    }
                    // Only CmResource receives the MIME type; other resources get the bare stream.
                    if (resource instanceof CmResource) {
                        ((CmResource) resource).putBinaryValue(CONTENTS_CM_PROP_NAME, ruleData, mimeType);
                    } else {
                        resource.put(CONTENTS_CM_PROP_NAME, ruleData);
                    }
                }else{
                    // A loaded but null body clears the stored contents.
                    resource.put(CONTENTS_CM_PROP_NAME, null);
                }
            }catch(UnsupportedEncodingException e){
                // Encoding and zip failures become unchecked, so prepareForSync reports them as
                // IllegalStateException rather than PersonalizationAuthoringException.
                throw new IllegalStateException(e.getMessage());
            }catch(IOException e){
                throw new IllegalStateException(e.getMessage());
            }
        }
        if(log.isEntryExitEnabled()){
            log.exiting(Rule.class.getName(), "setInternalContentsToBinary");
        }
    }

    /**
     * give rule subclasses a chance to change the "Save" error text
     * @param errorType
     */
    public String getErrorTextKey(int errorType){
        // Maps an error code to a message key; for example, 2 yields ERR_DUPLICATE_RESOURCE_NAME,
        // and any code other than 1, 2 or 3 yields ERR_UNKNOWN. Subclasses may override this
        // method.
        switch(errorType){
        case 1:
            return "ERR_RULE_SAVE";
        case 2:
            return "ERR_DUPLICATE_RESOURCE_NAME";
        case 3:
            return "ERR_RULE_ADD"; 
        default:
            return "ERR_UNKNOWN";
        }
    }
    
    
    /**
     * The order matters: the superclass runs first, then an existing model is serialized into the
     * text, then the text is pushed to the resource. Because setContents clears _ruleParams, the
     * model is null afterwards. If serialization returned null, the stored body is cleared.
     */
    public void prepareForSync() throws PersonalizationAuthoringException{
        super.prepareForSync();
        if(_ruleParams != null){
            if (log.isDebugEnabled())
                log.debug("prepareForSync", "writing rule parameters to XML");
            setContents(getModelContents());
        }        
        setInternalContentsToBinary();
    }
    
    /**
     * Includes the model but not the body text, and reports the concrete subclass name as the
     * type.
     */
    public String toString(){
        StringBuffer sbfOut = new StringBuffer();
        sbfOut.append("[Rule@");
        sbfOut.append(hashCode());
        sbfOut.append(" path=");
        sbfOut.append(getResourcePath());
        sbfOut.append(" type=");
        sbfOut.append(getClass().getName());
        sbfOut.append(" ruleParams=");
        sbfOut.append(_ruleParams);
        sbfOut.append(" super=");
        sbfOut.append(super.toString());
        sbfOut.append("]");
        return sbfOut.toString();
    }
    
    
    /**
     * Returns null for a null or whitespace-only output type. Otherwise the collection is found by
     * the collection type path, and a lookup failure is logged and also yields null.
     */
    public ICollectionParametersVocabularyProvider getCollectionParametersVocabularyProvider() {
        if( getOutputType() == null || getOutputType().trim().length() == 0 ){
            return null;
        }
        
        ResourceCollectionManager mgr = new ResourceCollectionManager();
        ResourceCollection collection = null;
        try {
           collection = mgr.findByPath(getCollectionType(),getPznContext());
        } catch (PersonalizationAuthoringException e) {
            log.error(Rule.class.getName(),"getCollectionParametersVocabularyProvider","error finding resource collection",e);
        }

        if(collection != null){
            return VocabularyContextManager.createCollectionParametersVocabularyProvider(collection);
        }else{
            return null;
        }
    }

    /**
     * Only null values are rejected here, not empty ones. The provider is built from the
     * collection type, the output type, the found collection's properties and the request context,
     * and null is returned when the collection cannot be found.
     */
    public IVocabularyProvider getOutputTypeVocabularyProvider() {
        if( getCollectionType() == null || getOutputType() == null ){
            return null;
        }
        
        ResourceCollectionManager mgr = new ResourceCollectionManager();
        ResourceCollection collection = null;
        try {
           collection = mgr.findByPath(getCollectionType(),getPznContext());
        } catch (PersonalizationAuthoringException e) {
            log.error(Rule.class.getName(),"getCollectionParametersVocabularyProvider","error finding resource collection",e);
        }
        if(collection != null){
            return VocabularyContextManager.createVocabularyProvider( getCollectionType(), getOutputType(),collection.getCollectionProperties(), getPznContext().getRequestContext() );
        }else{
            return null;
        }
    }   
}
