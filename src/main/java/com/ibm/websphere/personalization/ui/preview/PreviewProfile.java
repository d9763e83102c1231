/*
 * Keeps a preview profile as a managed artifact: the uuid of the profile collection it belongs to,
 * a profile id, and an XML body held in a resource property. The body is read lazily into a cached
 * string, changed in memory through setContents, and written back as a UTF-8 stream only when
 * prepareForSync calls setInternalContentsToBinary. The static helpers turn a profile into a live
 * object. getProfileObject checks the profile's transient preview object first, then a
 * caller-supplied map keyed by collection uuid. Next it parses the stored XML into a bean made by
 * the collection's resource domain, and last it falls back to a blank instance from
 * createProfileObject.
 */
package com.ibm.websphere.personalization.ui.preview;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.resources.Resource;
import com.ibm.websphere.personalization.resources.ResourceCreator;
import com.ibm.websphere.personalization.resources.cm.CmResource;
import com.ibm.websphere.personalization.resources.collections.ResourceCollection;
import com.ibm.websphere.personalization.resources.collections.ResourceCollectionRegistry;
import com.ibm.websphere.personalization.ui.PersonalizationAuthoringException;
import com.ibm.websphere.personalization.ui.PznContext;
import com.ibm.websphere.personalization.ui.managers.AbstractPznManagedArtifact;
import com.ibm.websphere.personalization.ui.managers.ManagerProvider;
import com.ibm.websphere.personalization.ui.managers.ResourceClassInfoManager;
import com.ibm.websphere.personalization.ui.resources.model.ResourceCollectionInfo;
import com.ibm.websphere.personalization.xml.ResourceXmlUtility;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.Map;

public class PreviewProfile extends AbstractPznManagedArtifact 
{

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, "
            + "(C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, "
            + "duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final Logger log = LogFactory.getLog(PreviewProfile.class);
    public static final String NODE_TYPE = "ibmpersonalization:previewProfile";

    public static final String PROFILE_COLLECTION_CM_PROP_NAME = "ibmpersonalization:profileCollectionType";
    public static final String PROFILE_ID_CM_PROP_NAME = "ibmpersonalization:profileId";
    public static final String PROFILE_CONTENTS_CM_PROP_NAME = "ibmpersonalization:profileContents";
    
    /**
     * True once _previewContents holds the body, either read from the resource or set through
     * setContents; while false, getContents reads the property again and prepareForSync writes
     * nothing back.
     */
    private boolean _fProfileLoaded = false;
    /**
     * Cached body text; stays null when the property was absent or setContents was given null.
     */
    private String _previewContents = null;
    /**
     * Held only in memory and never written to the resource; getProfileObject fills it so later
     * calls skip the lookup.
     */
    private Object _previewObject = null;
    
    
    public PreviewProfile(String path, PznContext context) {
        super(path, context);
    }

    public PreviewProfile(Resource resource, PznContext context) {
        super(resource, context);
    }

 
    public String getResourceNodeType() {
        return NODE_TYPE;
    }
    
    public String getProfileCollectionUuid() {
        return (String) getResource().get(PROFILE_COLLECTION_CM_PROP_NAME);
    }

    /**
     * The value is stored under the collection-type property, which getProfileCollectionUuid reads
     * back and the static helpers look up as a collection uuid.
     */
    public void setProfileCollectionUuid(String collectionName) {
        getResource().put(PROFILE_COLLECTION_CM_PROP_NAME, collectionName);
    }
 
    public String getProfileId() {
        return (String) getResource().get(PROFILE_ID_CM_PROP_NAME);
    }

    public void setProfileId(String id) {
        // A null id removes the property outright instead of storing a null value.
        if (id == null) { 
            getResource().remove(PROFILE_ID_CM_PROP_NAME);
        } else {
            getResource().put(PROFILE_ID_CM_PROP_NAME, id);
        }
    }

    
    /**
     * Unlike getContents this does no conversion, so the property must hold a stream or nothing
     * for the cast to succeed.
     */
    public InputStream getContentStream() {
        return (InputStream) getResource().get(PROFILE_CONTENTS_CM_PROP_NAME);
    }

    public void setContentStream(InputStream is) {
        getResource().put(PROFILE_CONTENTS_CM_PROP_NAME, is);
        // Clearing the flag makes the next getContents read the new stream. It also keeps
        // prepareForSync from overwriting that stream with stale cached text.
        _fProfileLoaded = false;
        _previewContents = null;
    }
    
    public String getContents() {
        if (log.isEntryExitEnabled()) log.entering(PreviewProfile.class.getName(), "getContents", Boolean.valueOf(_fProfileLoaded));
        
        // The stream is drained once and the text cached, so later calls return the cached string
        // rather than reading the consumed stream again.
        if (!_fProfileLoaded) {
            if (log.isDebugEnabled()) log.debug("getContents", "loading contents of profile into memory");
            Object bodyObj = getResource().get(PROFILE_CONTENTS_CM_PROP_NAME);
            if (bodyObj instanceof InputStream) {
                try {
                    if (log.isDebugEnabled()) log.debug("getContents", "got input stream");
                    InputStream ruleBody = (InputStream) bodyObj;
                    ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
                    // Copies in 8 KB chunks until read returns -1, then decodes the whole buffer
                    // as UTF-8; a 20,000-byte body takes reads of 8192, 8192 and 3616 bytes.
                    byte[] buffer = new byte[8192];
                    int read = 0;
                    while ((read = ruleBody.read(buffer)) > 0) {
                        byteStream.write(buffer, 0, read);
                    }
                    _previewContents = byteStream.toString("UTF-8");
                } catch (IOException e) {
                    log.error(PreviewProfile.class.getName(), "getContents", "can't read body", e);
                    // A failed read returns an empty string without marking the profile as
                    // loaded, so a save leaves the stored property untouched.
                    return "";
                }
            } else if (bodyObj != null) {
                if (log.isDebugEnabled()) log.debug("getContents", "loading from non-binary");
                // A value that is not a stream, such as text stored directly, is converted with
                // toString.
                _previewContents = bodyObj.toString();
            }
            // Also reached when the property is absent, so a missing body is cached as null and
            // not read again until setContentStream resets the flag.
            _fProfileLoaded = true;
        }
        if (log.isEntryExitEnabled()) log.exiting(PreviewProfile.class.getName(), "getContents", _previewContents);

        return _previewContents;
    }
    
    public void setContents(String contents) {
        if (log.isEntryExitEnabled()) log.entering(PreviewProfile.class.getName(), "setContents", new Object[] { contents });
        // Marking the contents loaded makes prepareForSync push this string to the resource, and a
        // null here clears the stored body.
        _previewContents = contents;
        _fProfileLoaded = true;
        if (log.isEntryExitEnabled()) log.exiting(PreviewProfile.class.getName(), "setContents");
    }

    /**
     * Writes the cached text back only when it was loaded or set, so an untouched profile keeps
     * its stored stream as is. A CmResource gets a binary value with the text/xml mime type; any
     * other resource gets a plain byte stream.
     */
    private void setInternalContentsToBinary() {
        if (_fProfileLoaded) {
            if (_previewContents != null) {
                try {
                    Resource resource = getResource();
                    if (resource instanceof CmResource) {
                    ((CmResource) resource).putBinaryValue(PROFILE_CONTENTS_CM_PROP_NAME,
                            new ByteArrayInputStream(_previewContents.getBytes("UTF-8")), "text/xml");
                    } else {
                        resource.put(PROFILE_CONTENTS_CM_PROP_NAME, new ByteArrayInputStream(_previewContents.getBytes("UTF-8")));
                    }
                } catch (UnsupportedEncodingException e) {
                    log.debug("getErrorTextKey", "unsupported encoding", e);
                    // Every Java platform must support UTF-8; the checked exception is turned into
                    // an unchecked one.
                    throw new IllegalStateException(e.getMessage());
                }
            } else { /* set to null */
                // Stores null under the key instead of removing the property.
                getResource().put(PROFILE_CONTENTS_CM_PROP_NAME, null);
            }
        }
    }

    /**
     * Get the preview object stored in this object.
     * @return The preview object, or null if none has been set.
     */
    public Object getPreviewObject() {
        return _previewObject;
    }

    /**
     * Set the preview object.  This object is not saved, but is only transient.
     * @param previewObject The preview object.
     */
    public void setPreviewObject(Object previewObject) {
        this._previewObject = previewObject;
    }
    
    /**
     * Maps reason codes to message keys, for example 2 gives ERR_DUPLICATE_RESOURCE_NAME; any
     * value other than 1, 2 or 3 gives ERR_UNKNOWN.
     */
    public String getErrorTextKey(int reason) {
        String errorKey = null;
        switch (reason) {
            case 1:
                errorKey = "ERR_PROFILE_SAVE";
                break;

            case 2:
                errorKey = "ERR_DUPLICATE_RESOURCE_NAME";
                break;

            case 3:
                errorKey = "ERR_PROFILE_ADD";
                break;

            default:
                errorKey = "ERR_UNKNOWN";
                break;
        }

        return errorKey;
    }

    /**
     * Return a representation of this managed artifact as a String that is suitable for debugging.
     * @return The String representing this artifact.
     **/
    public String toString() {
        StringBuffer sbfOut = new StringBuffer();
        sbfOut.append("[PreviewProfile path=");
        sbfOut.append(getId());
        sbfOut.append(" type=");
        sbfOut.append(getResourceNodeType());
        sbfOut.append(" fLoaded=");
        sbfOut.append(_fProfileLoaded);
        sbfOut.append(" profileContents=");
        sbfOut.append(_previewContents);
        // These getters read from the resource, and a runtime failure there is caught so the debug
        // string is still built, with an error marker.
        try {
            sbfOut.append(" profileCollectionName=");
            sbfOut.append(getProfileCollectionUuid());
            sbfOut.append(" profileId=");
            sbfOut.append(getProfileId());
        } catch (RuntimeException t) {
            sbfOut.append(" <error>");
        }
        sbfOut.append(" super=");
        sbfOut.append(super.toString());
        sbfOut.append(']');
        return sbfOut.toString();
    }

    public void prepareForSync() throws PersonalizationAuthoringException {
        // The superclass preparation runs first, and only then is the in-memory body converted
        // into the resource property.
        super.prepareForSync();
        setInternalContentsToBinary();
    }


    /**
     * Create the object represented by this preview profile.  It will be an empty object, since
     * there is no XML representation.
     * @param profile The profile.
     * @param context The PZN context.
     * @return The object, or null if it could not be created.
     */
    public static Object createProfileObject(PreviewProfile profile, PznContext context) {
        if (log.isEntryExitEnabled()) log.entering(PreviewProfile.class.getName(), "createProfileObject", new Object[] { profile, context });

        Object profileObject = null;
        try {
	        // Finds the collection by the profile's uuid. It tries the collection's resource
	        // domain first and falls back to instantiating the class by name with the profile id.
	        // Authoring failures are logged and give null.
	        ResourceClassInfoManager classInfoManager = ManagerProvider.getResourceInfoManager(context);
	        ResourceCollectionInfo info = classInfoManager.getResourceCollectionInfoByUuid(
	                profile.getProfileCollectionUuid(), context);
	        
	        // An unknown collection uuid leaves the result null.
	        if (info != null) { 
	        	if (log.isDebugEnabled()) log.debug("createProfileObject", "resource class", info.getResourceName());
	            profileObject = instantiateBeanViaDomain(info.getResourceCollectionName(), profile.getProfileId(), info.getResourceName(), context);
	            if (profileObject == null) {
	                profileObject = ResourceXmlUtility.instantiateResourceObject(info.getResourceName(), profile.getProfileId());
	            }
	           
	        }
	    } catch (PersonalizationAuthoringException e) {
	        log.error(PreviewProfile.class.getName(), "createProfileObject", "can't get profile collection", e);
	    }
	        
        if (log.isEntryExitEnabled()) log.exiting(PreviewProfile.class.getName(), "createProfileObject", profileObject);
        return profileObject;
    }
    
    /**
     * Create the object represented by this preview profile.
     * @param profile The profile.
     * @param pznContext The PZN context.
     * @param profileObjectMap Cache of profile objects keyed by profile collection uuid.
     * @param cl The class loader used to load the object from its XML.
     * @return The object, or null if it could not be created.
     */
    public static Object getProfileObject(PreviewProfile profile, PznContext pznContext, Map profileObjectMap, ClassLoader cl) {
        if (log.isEntryExitEnabled()) log.entering(PreviewProfile.class.getName(), "getProfileObject", new Object[] { profile, pznContext, profileObjectMap, cl });

        // Lookup order: the object cached on the profile, then the shared map, then the parsed XML
        // body, then a blank instance.
        Object profileObject = profile.getPreviewObject();
        if (profileObject == null) {
            //get the profile object if not already loaded
            if (profile.getProfileCollectionUuid() != null && profile.getProfileCollectionUuid().trim().length() > 0) {
                // The map is keyed only by collection uuid, so every profile of the same
                // collection that goes through this map gets the same object, whatever its own id
                // or body.
                profileObject = profileObjectMap.get(profile.getProfileCollectionUuid());
                if (profileObject == null) {
                    //get the object contents from the profile CM resources
                    String objectContents = profile.getContents();
                    if (log.isDebugEnabled()) log.debug("getProfileObject", "object contents", objectContents);
                    // An empty or whitespace-only body skips parsing and goes straight to the
                    // blank-instance fallback.
                    if (objectContents != null && objectContents.trim().length() > 0) {
                        StringReader reader = new StringReader(objectContents);
                        try {
                            ResourceClassInfoManager classInfoManager = ManagerProvider.getResourceInfoManager(pznContext);
                            ResourceCollectionInfo info = classInfoManager.getResourceCollectionInfoByUuid(
                                    profile.getProfileCollectionUuid(), pznContext);
                            
                            if (info != null) { 
                                // The domain-created bean, which may be null, is handed to the XML
                                // loader together with the caller's class loader.
                                Object bean = instantiateBeanViaDomain(info.getResourceCollectionName(), profile.getProfileId(), info.getResourceName(), pznContext);
                                profileObject = ResourceXmlUtility.createResourceFromXML(reader, bean, cl);
                            }
                        } catch (PersonalizationAuthoringException e) {
                            log.error(PreviewProfile.class.getName(), "getProfileObject", "can't load bean", e);
                        }
                    } 
                    //if the bean cannot be loaded from the xml, or doesn't exist, then create a new one.
                    if (profileObject == null) {
                        if (log.isDebugEnabled()) log.debug("getProfileObject", "no object, create blank instance");
                        profileObject = createProfileObject(profile, pznContext);
                    }
                    // A null result is stored too, but map.get then returns null again, so a later
                    // call repeats the whole load.
                    profileObjectMap.put(profile.getProfileCollectionUuid(), profileObject);
                }
            } else {
                if (log.isDebugEnabled()) log.debug("getProfileObject", "can't get profile object, collection name is not set");
            }
            // Caching on the profile lets the next call return straight from the first check,
            // without touching the map.
            profile.setPreviewObject(profileObject);
        }

        if (log.isEntryExitEnabled()) log.exiting(PreviewProfile.class.getName(), "getProfileObject", profileObject);
        return profileObject;
    }
    
    /**
     * Instantiate a bean using the resource domain, if the resource domain implements ResourceCreator.
     * @param collectionName The name of the resource collection.
     * @param id The id of the bean.
     * @param beanName The class name of the bean.
     * @param context The PZN context.
     * @return The bean, or null if the domain could not create it.
     */
   public static Object instantiateBeanViaDomain(String collectionName, String id, String beanName, PznContext context) {
        if (log.isEntryExitEnabled()) log.entering(PreviewProfile.class.getName(), "instantiateBeanViaDomain", new Object[] { collectionName, id, beanName, context });

       Object bean = null;
       // Resolves the collection by name for the current request; a missing collection or domain
       // leaves the bean null.
       ResourceCollection rcChosenCollection = ResourceCollectionRegistry.getResourceCollection(collectionName, context.getRequestContext());
       if (rcChosenCollection != null && rcChosenCollection.getResourceDomain() != null) {
            Object resourceDomainObject = rcChosenCollection.getResourceDomain().getResourceDomainObject();
            // Only a domain object that implements ResourceCreator can build the bean. Otherwise
            // null is returned and callers fall back to their own instantiation.
            if (resourceDomainObject instanceof ResourceCreator) {
                if (log.isDebugEnabled()) log.debug("instantiateViaDomain", "manager is a ResourceCreator");
                ResourceCreator creator = (ResourceCreator) resourceDomainObject;
                bean = creator.createResource(id, beanName);
            }
       }

        if (log.isEntryExitEnabled()) log.exiting(PreviewProfile.class.getName(), "instantiateBeanViaDomain", bean);
        return bean;
    }
    
   
 
}
