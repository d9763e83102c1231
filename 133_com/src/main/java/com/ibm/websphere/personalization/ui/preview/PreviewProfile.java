/*
 * Wraps a stored personalization resource that holds a preview profile. It keeps string properties
 * for the collection or application-object UUID, the profile id and the profile type, plus a
 * contents property that may hold an InputStream. getContents reads the contents once into a UTF-8
 * string cache, and setContents replaces that cache; prepareForSync writes a loaded cache back as
 * a UTF-8 byte stream. The static helpers turn a profile into a Java object. They look up class
 * info by profile type, ask a reflectively built PreviewObjectCreator for a starting object, fill
 * it from the XML contents and fall back to a blank instance. getProfileObject caches the result
 * on the profile and in a caller-supplied map keyed by profile UUID.
 */
package com.ibm.websphere.personalization.ui.preview;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.resources.PreviewObjectCreator;
import com.ibm.websphere.personalization.resources.Resource;
import com.ibm.websphere.personalization.resources.cm.CmResource;
import com.ibm.websphere.personalization.ui.PersonalizationAuthoringException;
import com.ibm.websphere.personalization.ui.PznContext;
import com.ibm.websphere.personalization.ui.managers.AbstractPznManagedArtifact;
import com.ibm.websphere.personalization.ui.managers.ManagerProvider;
import com.ibm.websphere.personalization.ui.managers.ResourceClassInfoManager;
import com.ibm.websphere.personalization.ui.resources.model.ApplicationObject;
import com.ibm.websphere.personalization.ui.resources.model.IResourceClassInfo;
import com.ibm.websphere.personalization.ui.resources.model.ResourceCollection;
import com.ibm.websphere.personalization.util.WASUtils;
import com.ibm.websphere.personalization.xml.ResourceXmlUtility;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Constructor;
import java.util.Map;
import java.util.Properties;

/**
 * Represents the profile associated with a preview.  This profile is just a
 * string of XML.
 */
public class PreviewProfile extends AbstractPznManagedArtifact {

    /**
     * Shared by the static helpers and the instance methods; entry and exit calls are guarded by
     * isEntryExitEnabled, so their argument arrays are only built when tracing is on.
     */
    private static final Logger log = LogFactory
            .getLog(PreviewProfile.class);

    /**
     * resource node type
     */
    public static final String NODE_TYPE = "ibmpersonalization:previewProfile";

    /**
     * The UUID of the collection that represents the preview profile
     */
    public static final String PROFILE_CM_PROP_NAME = "ibmpersonalization:profileCollectionType";

    /**
     * Profile ID for the profile
     */
    public static final String PROFILE_ID_CM_PROP_NAME = "ibmpersonalization:profileId";

    /**
     * CM property storing the profile contents.
     */
    public static final String PROFILE_CONTENTS_CM_PROP_NAME = "ibmpersonalization:profileContents";

    /**
     * type of profile
     */
    public static final String PROFILE_TYPE_PROP_NAME = "ibmpersonalization:dataTypeOfProfile";

    /**
     * resource collection type
     */
    public static final String PROFILE_TYPE_RESOURCE_COLLECTION = "resourceCollection";

    /**
     * application object
     */
    public static final String PROFILE_TYPE_APP_OBJECT = "appobject";

    /**
     * True once _previewContents holds the contents to persist, either read by getContents or
     * given to setContents. setInternalContentsToBinary writes only when this is true, so a
     * profile whose contents were never touched leaves the stored property as it is.
     */
    private boolean _fProfileLoaded = false;
    /**
     * Cached text of the profile; null when the property was absent, when nothing has been loaded
     * yet, or when setContents was given null.
     */
    private String _previewContents = null;
    /**
     * In-memory object built from the profile; it is never written to the resource, and neither
     * setContents nor setContentStream clears it.
     */
    private Object _previewObject = null;

    /**
     * Constructor.
     * @param resourceId
     * @param pznContext
     */
    public PreviewProfile(String resourceId, PznContext pznContext) {
        super(resourceId, pznContext);
    }

    /**
     * Constructor.
     * @param resource The underlying resource.
     * @param pznContext
     */
    public PreviewProfile(Resource resource, PznContext pznContext) {
        super(resource, pznContext);
    }

    /**
     * @see com.ibm.websphere.personalization.ui.managers.AbstractPznManagedArtifact#getResourceNodeType()
     */
    public String getResourceNodeType() {
        return NODE_TYPE;
    }

    /**
     * Gets the profile UUID.
     * @return
     */
    public String getProfileUuid() {
        // Cast to String, so a property of another type stored under this name fails here with
        // ClassCastException. The value is the UUID that both static helpers pass to the
        // class-info lookups.
        return (String) getResource().get(PROFILE_CM_PROP_NAME);
    }

    /**
     * Sets the profile UUID.
     * @param collectionName
     */
    public void setProfileUuid(String collectionName) {
        // The value is stored under the same property that getProfileUuid reads; toString prints
        // it as profileCollectionName.
        getResource().put(PROFILE_CM_PROP_NAME, collectionName);
    }

    /**
     * @return profile ID, might be null
     */
    public String getProfileId() {
        return (String) getResource().get(PROFILE_ID_CM_PROP_NAME);
    }

    /**
     * Sets the profile ID; null removes it.
     * @param id
     */
    public void setProfileId(String id) {
        // Removing the property rather than storing null means a later getProfileId returns null
        // through the missing-key path.
        if (id == null)
            getResource().remove(PROFILE_ID_CM_PROP_NAME);
        else
            getResource().put(PROFILE_ID_CM_PROP_NAME, id);
    }

    /**
     * Returns the contents of the profile as a binary input stream
     */
    public InputStream getContentStream() {
        // Returns the raw property, so this cast fails if the contents were stored as a non-stream
        // value; getContents accepts both forms.
        return (InputStream) getResource().get(PROFILE_CONTENTS_CM_PROP_NAME);
    }

    /**
     * Loads the profile contents
     */
    public void setContentStream(InputStream is) {
        // Unlike setContents, this writes the resource property at once instead of waiting for
        // prepareForSync.
        getResource().put(PROFILE_CONTENTS_CM_PROP_NAME, is);
        // flush cached profile
        _fProfileLoaded = false;
        // Resetting both fields makes the next getContents read the new stream. Without the reset,
        // a loaded flag would let prepareForSync overwrite the new stream with the old cached
        // text.
        _previewContents = null;
    }

    /**
     * Returns the profile contents as a string (if the profile is
     * an XML string) or null (if profile is binary and can't be 
     * loaded as a string) 
     */
    public String getContents() {
        if (log.isEntryExitEnabled()) {
            log.entering(PreviewProfile.class.getName(), "getContents", Boolean
                    .valueOf(_fProfileLoaded));
        }
        if (!_fProfileLoaded) {
            if (log.isDebugEnabled()) {
                log
                        .debug("getContents",
                                "loading contents of profile into memory");
            }

            // The property can be an InputStream for binary storage, or any other object whose
            // toString is used as the text.
            Object bodyObj = getResource().get(PROFILE_CONTENTS_CM_PROP_NAME);
            if (bodyObj instanceof InputStream) {
                try {
                    if (log.isDebugEnabled()) {
                        log.debug("getContents", "got input stream");
                    }
                    InputStream ruleBody = (InputStream) bodyObj;
                    // All bytes are collected first and decoded once, so a multi-byte UTF-8
                    // character split across two 8192-byte reads still decodes correctly.
                    ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    int read = 0;

                    // The stream is read to its end and not reset or closed here. From then on the
                    // cached string, not the stream, serves later calls.
                    while ((read = ruleBody.read(buffer)) > 0) {
                        byteStream.write(buffer, 0, read);
                    }

                    // UTF-8 matches the encoding that setInternalContentsToBinary uses when
                    // writing, so text round-trips unchanged.
                    _previewContents = byteStream.toString("UTF-8");
                } catch (IOException e) {
                    log.error(PreviewProfile.class.getName(), "getContents",
                            "can't read body", e);
                    // After a read failure an empty string is returned, but the profile is not
                    // marked as loaded, so a save leaves the stored property untouched.
                    return "";
                }
            } else if (bodyObj != null) {
                if (log.isDebugEnabled()) {
                    log.debug("getContents", "loading from non-binary");
                }
                // Non-stream values such as a plain String property are taken via toString without
                // copying bytes.
                _previewContents = bodyObj.toString();
            }
            // The flag is set even when the property is missing. A null result is then returned
            // on every call until setContents or setContentStream resets the cache.
            _fProfileLoaded = true;
        }

        if (log.isEntryExitEnabled()) {
            log.exiting(PreviewProfile.class.getName(), "getContents",
                    _previewContents);
        }
        return _previewContents;
    }

    /**
     * Sets the contents of the profile.
     * 
     * @param contents
     */
    public void setContents(String contents) {
        if (log.isEntryExitEnabled()) {
            log
                    .entering(PreviewProfile.class.getName(), "setContents",
                            new Object[] { contents });
        }
        // Only the cache changes here; the resource property is rewritten at prepareForSync. A
        // null argument still marks the profile loaded, so the next sync clears the stored
        // contents.
        _previewContents = contents;
        _fProfileLoaded = true;
        if (log.isEntryExitEnabled()) {
            log.exiting(PreviewProfile.class.getName(), "setContents");
        }
    }

    /**
     * Stores the contents to a binary form in the content resource.
     */
    private void setInternalContentsToBinary() {
        // Nothing is written when the contents were never loaded or set, so syncing an untouched
        // profile keeps its stored bytes.
        if (_fProfileLoaded) {
            if (_previewContents != null) {
                try {
                    Resource resource = getResource();
                    // A CmResource gets the bytes together with the text/xml content type through
                    // putBinaryValue; any other Resource gets a plain stream with no type.
                    if (resource instanceof CmResource) {
                        ((CmResource) resource).putBinaryValue(
                                PROFILE_CONTENTS_CM_PROP_NAME, 
                                new ByteArrayInputStream(
                                        _previewContents.getBytes("UTF-8")), 
                                "text/xml");
                    }
                    else {
                        resource.put(
                                PROFILE_CONTENTS_CM_PROP_NAME, 
                                new ByteArrayInputStream(
                                        _previewContents.getBytes("UTF-8")));
                    }
                } catch (UnsupportedEncodingException e) {
                    // this should never happen
                    log.debug("getErrorTextKey",
                            "unsupported encoding", e);
                    // Every Java platform must support UTF-8, so this branch is not expected to
                    // run; it turns the checked exception into an unchecked one.
                    throw new IllegalStateException(e.getMessage());
                }
            }
            else {
                // clear the profile property when there are no contents
                getResource().put(PROFILE_CONTENTS_CM_PROP_NAME,
                        null);
            }
        }
    }

    /**
     * Returns the object created from the profile string.
     * 
     * @return
     */
    public Object getPreviewObject() {
        return _previewObject;
    }

    /**
     * Set the object created from the profile string XML. This is generally
     * used if one wants to act as the profile creation tool.
     * 
     * @param previewObject
     */
    public void setPreviewObject(Object previewObject) {
        this._previewObject = previewObject;
    }

    /**
     * Gets the profile type - resourceCollection or appobject 
     * 
     * @return profile type
     */
    public String getType() {
        // Only the values resourceCollection and appobject are recognised by the static helpers;
        // any other value, including null, makes them find no class info.
        return (String) getResource().get(PROFILE_TYPE_PROP_NAME);
    }

    /**
     * Sets the profile type
     * @param profileType 
     */
    public void setType(String profileType) {
        getResource().put(PROFILE_TYPE_PROP_NAME, profileType);
    }

    /**
     * Returns the i18n text accessor key for the specified error code.
     * @param errorId
     * @return i18n text accessor key for the specified error code.
     */
    public String getErrorTextKey(int errorId) {
        // Codes 1, 2 and 3 map to save, duplicate-name and add errors; any other value, such as 0
        // or 4, yields ERR_UNKNOWN.
        switch (errorId) {
        case 1:
            return "ERR_PROFILE_SAVE";
        case 2:
            return "ERR_DUPLICATE_RESOURCE_NAME";
        case 3:
            return "ERR_PROFILE_ADD";
        default:
            return "ERR_UNKNOWN";
        }
    }

    /**
     * Override of {@link Object#toString()}.  For debugging.
     */
    public String toString() {
        // The cached contents are printed in full, so the output can be as long as the profile
        // XML.
        StringBuffer sbfOut = new StringBuffer();

        sbfOut.append("[PreviewProfile path=");
        sbfOut.append(this.getId());
        sbfOut.append(" type=");
        sbfOut.append(this.getResourceNodeType());
        sbfOut.append(" fLoaded=");
        sbfOut.append(this._fProfileLoaded);
        sbfOut.append(" profileContents=");
        sbfOut.append(this._previewContents);
        // The property getters go through getResource, so a RuntimeException there is caught and
        // shown as <error> instead of breaking the debug output.
        try {
            sbfOut.append(" profileCollectionName=");
            sbfOut.append(this.getProfileUuid());
            sbfOut.append(" profileId=");
            sbfOut.append(this.getProfileId());
        } catch (RuntimeException t) {
            sbfOut.append(" <error>");
        }
        sbfOut.append(" super=");
        sbfOut.append(super.toString());
        sbfOut.append(']');
        return sbfOut.toString();
    }

    /* (non-Javadoc)
     * @see com.ibm.websphere.personalization.ui.managers.AbstractPznManagedArtifact#prepareForSync()
     */
    public void prepareForSync() throws PersonalizationAuthoringException {
        // Changes made through setContents reach the resource only here, after the superclass
        // step.
        super.prepareForSync();
        setInternalContentsToBinary();
    }

    /**
     * From a profile create the profile object
     * @param profile
     * @param pznContext
     * @return
     */
    public static Object createProfileObject(PreviewProfile profile,
            PznContext pznContext) {

        if (log.isEntryExitEnabled()) {
            log.entering(PreviewProfile.class.getName(),
                    "createProfileObject", new Object[] {
                    profile, pznContext });
        }

        Object profileObject = null;

        // The lookup, instantiation and fallback below all sit in one try. A
        // PersonalizationAuthoringException anywhere ends the attempt, and the null or partly
        // built result is returned.
        try {

            // get the appropriate collection
            ResourceClassInfoManager classInfoManager = ManagerProvider
                    .getResourceInfoManager(pznContext);

            IResourceClassInfo info = null;
            // The type decides both which class-info lookup runs and which creator is asked below.
            String profileType = profile.getType();

            if (PROFILE_TYPE_RESOURCE_COLLECTION.equals(profileType)) {
                info = classInfoManager.getResourceCollectionInfoByUuid(profile
                        .getProfileUuid(), pznContext);
            } else if (PROFILE_TYPE_APP_OBJECT.equals(profileType)) {
                info = classInfoManager
                        .getApplicationObjectInfoByUuid(profile
                                .getProfileUuid(), pznContext);
            }

            // With no class info, for example an unknown type or a UUID not found, the method
            // returns null without trying the bean fallback.
            if (info != null) {
                if (log.isDebugEnabled()) {
                    log.debug("createProfileObject", "resource class", info
                            .getResourceName());
                }

                // Both branches pass info.getResourceCollectionUuid; in the appobject case it is
                // the UUID looked up as an application object.
                if (PROFILE_TYPE_RESOURCE_COLLECTION.equals(profileType)) {
                    profileObject = instantiateBeanViaDomain(info
                            .getResourceCollectionUuid(),
                            profile.getProfileId(), info.getResourceName(),
                            pznContext);

                } else if (PROFILE_TYPE_APP_OBJECT.equals(profileType)) {

                    profileObject = instantiateApplicationObject(info
                            .getResourceCollectionUuid(), 
                            profile.getProfileId(), 
                            info.getResourceName(), pznContext);
                }

                // fallback: pure bean instantiation
                if (profileObject == null) {
                    // Example: for type appobject whose class is not a PreviewObjectCreator,
                    // instantiateApplicationObject returns null, so the object is built here from
                    // the resource name and the profile id.
                    log.debug("createProfileObject",
                            "profile object was null");
                    profileObject = ResourceXmlUtility
                            .instantiateResourceObject(info.getResourceName(),
                                    profile.getProfileId());
                }

            }
        } catch (PersonalizationAuthoringException e) {
            log.error(PreviewProfile.class.getName(),
                    "createProfileObject", "can't get profile collection", e);
        }

        if (log.isEntryExitEnabled()) {
            log.exiting(PreviewProfile.class.getName(),
                    "createProfileObject", profileObject);
        }

        return profileObject;
    }

    /**
     * From a profile get the profile object
     * 
     * @param profile
     * @param pznContext
     * @return
     */
    public static Object getProfileObject(PreviewProfile profile,
            PznContext pznContext, Map profileObjectMap, ClassLoader cl) {

        if (log.isEntryExitEnabled()) {
            log.entering(PreviewProfile.class.getName(), "getProfileObject",
                    new Object[] { profile, pznContext, profileObjectMap, cl });
        }

        // An object already built or set on this profile wins, and no lookup, cache or XML parsing
        // happens.
        Object profileObject = profile.getPreviewObject();

        if (profileObject == null) {
            // A null or blank UUID skips all creation; profileObject stays null and null is stored
            // on the profile below.
            if(profile.getProfileUuid() != null && profile.getProfileUuid().trim().length() > 0){
                // The map is keyed only by the profile UUID, so profiles naming the same
                // collection or application object share one cached object, whatever their profile
                // ids.
                profileObject = profileObjectMap.get(profile
                            .getProfileUuid());
    
                if (profileObject == null) {
                    // This may read the contents stream from the resource for the first time and
                    // fill the string cache.
                    String objectContents = profile.getContents();
    
                    if (log.isDebugEnabled()) {
                        log.debug("getProfileObject", "object contents",
                                objectContents);
                    }
    
                    // Null or whitespace-only contents skip XML parsing and go straight to the
                    // blank-instance fallback.
                    if (objectContents != null
                                && objectContents.trim().length() > 0) {
    
                        // The reader is consumed by createResourceFromXML and is created only once
                        // the contents are known to be non-blank.
                        StringReader reader = new StringReader(objectContents);
    
                        try {
                            // get the appropriate collection
                            ResourceClassInfoManager classInfoManager = ManagerProvider
                                    .getResourceInfoManager(pznContext);
    
                            IResourceClassInfo info = null;
    
                            String profileType = profile.getType();
    
                            if (PROFILE_TYPE_RESOURCE_COLLECTION
                                        .equals(profileType)) {
                                info = classInfoManager
                                        .getResourceCollectionInfoByUuid(profile
                                                .getProfileUuid(), pznContext);
                            } else if (PROFILE_TYPE_APP_OBJECT
                                        .equals(profileType)) {
                                info = classInfoManager
                                        .getApplicationObjectInfoByUuid(profile
                                                .getProfileUuid(), pznContext);
                            }
    
                            if (info != null) {
    
                                Object bean = null;
                                // profileType cannot be null here, because a non-null info means
                                // it equalled one of the two constants above.
                                if (profileType
                                            .equals(PROFILE_TYPE_RESOURCE_COLLECTION)) {
                                    bean = instantiateBeanViaDomain(
                                                info.getResourceCollectionUuid(),
                                                profile.getProfileId(), info
                                                        .getResourceName(),
                                                pznContext);
                                } else if (profileType
                                            .equals(PROFILE_TYPE_APP_OBJECT)) {
                                    bean = instantiateApplicationObject(
                                                info.getResourceCollectionUuid(),
                                                profile.getProfileId(), info
                                                        .getResourceName(),
                                                pznContext);
                                }
                                // The creator's bean, which may be null, is handed to the XML
                                // loader as the object to fill, together with the caller's class
                                // loader.
                                profileObject = ResourceXmlUtility
                                            .createResourceFromXML(reader, bean,
                                                    cl);
                            }
    
                        } catch (PersonalizationAuthoringException e) {
                            // A lookup or parse failure is only logged; profileObject stays null
                            // and the blank-instance path below runs.
                            log.error(PreviewProfile.class.getName(),
                                        "getProfileObject", "can't load bean", e);
                        }
    
                    }
    
                    if (profileObject == null) {
                        if (log.isDebugEnabled()) {
                                log.debug("getProfileObject",
                                    "no object, create blank instance");
                        }
                        // createProfileObject repeats the class-info lookup and may itself return
                        // null. A null stored in the map reads back as null, just as an absent key
                        // does, so a failed creation is tried again on the next call.
                        profileObject = createProfileObject(profile, pznContext);
                    }
                    // we cache the profile, even if we failed to create an
                    // object.
                    profileObjectMap.put(profile.getProfileUuid(), profileObject);
                }
            }
            else{
                if (log.isDebugEnabled()) {
                    log.debug("getProfileObject", "can't get profile object, collection name is not set");
                }
            }
            // The profile caches even a null result, but the null check above means a null is
            // recomputed on the next call.
            profile.setPreviewObject(profileObject);
        }

        if (log.isEntryExitEnabled()) {
            log.exiting(PreviewProfile.class.getName(), "getProfileObject",
                    profileObject);
        }

        return profileObject;
    }

    /**
     * Tries to create an instance of the passed bean name using the
     * givens bean collection UUID. If this does not work null is returned.
     * 
     * @param beanName
     * @param context
     * @return bean or null
     */
    public static Object instantiateBeanViaDomain(String collectionUuid, String id, 
            String beanName, PznContext context) {

        if (log.isEntryExitEnabled()) {
            log
                    .entering(PreviewProfile.class.getName(),
                            "instantiateBeanViaDomain", new Object[] {
                                    collectionUuid, id, beanName, context });
        }

        // Stays null whenever the collection, its domain class name or a usable
        // PreviewObjectCreator is missing; callers treat null as the cue for their own fallback.
        Object bean = null;

        try {
            // The collection manager's result is cast to ResourceCollection; a missing UUID gives
            // null and the method returns null.
            ResourceCollection collection = (ResourceCollection) ManagerProvider
                    .getResourceCollectionManager(context).getByUuid(
                            collectionUuid, context);

            if (collection != null) {
                String domainClass = collection.getDomainClassName();
                if (domainClass != null) {
                    // The domain class is loaded through the resource class loader from WASUtils,
                    // not the caller's loader.
                    ClassLoader cl = WASUtils.getResourceClassLoader();

                    Object resourceDomainObject = getPreviewCreator(cl,
                            domainClass);
                    // getPreviewCreator returns null on any failure, and instanceof is false for
                    // null, so a failed load falls through to returning null.
                    if (resourceDomainObject instanceof PreviewObjectCreator) {

                        if (log.isDebugEnabled()) {
                            log
                                    .debug("instantiateBeanViaDomain",
                                            "manager is a PreviewObjectCreator");
                        }

                        PreviewObjectCreator creator = (PreviewObjectCreator) resourceDomainObject;
                        // The creator builds the object from the profile id and the request
                        // context of the current PznContext.
                        bean = creator.createProfileObject(id, context
                                .getRequestContext());
                    }
                }
            }
        } catch (PersonalizationAuthoringException e) {
            // The failure is logged only at debug level and the method returns null, so callers
            // fall back without an error entry.
            if (log.isDebugEnabled()) {
                log.debug(PreviewProfile.class.getName(),
                        "instantiateBeanViaDomain", e);
            }
        }

        if (log.isEntryExitEnabled()) {
            log.exiting(PreviewProfile.class.getName(),
                    "instantiateBeanViaDomain", bean);
        }

        return bean;
    }

    /**
     * Instantiates an application object given a UUID and  an app object collection
     * @param appObjUuid
     * @param id
     * @param beanName
     * @param context
     * @return
     */
    public static Object instantiateApplicationObject(String appObjUuid, String id, 
            String beanName, PznContext context) {

        // Only the UUID and the context are traced; id and beanName are not logged.
        if (log.isEntryExitEnabled()) {
            log.entering(PreviewProfile.class.getName(),
                    "instantiateApplicationObject", new Object[] {
                    appObjUuid, context });
        }

        Object obj = null;

        try {
            ApplicationObject appObj = (ApplicationObject) ManagerProvider
                    .getApplicationObjectManager(context).getByUuid(appObjUuid,
                            context);

            if (appObj != null) {

                // The application object's class name plays the role the domain class name plays
                // in instantiateBeanViaDomain.
                String className = appObj.getClassName();
                if (className != null) {
                    ClassLoader cl = WASUtils.getResourceClassLoader();

                    Object resourceAppObject = getPreviewCreator(cl, className);
                    if (resourceAppObject instanceof PreviewObjectCreator) {

                        if (log.isDebugEnabled()) {
                            log
                                    .debug("instantiateApplicationObject",
                                            "manager is a PreviewObjectCreator");
                        }

                        PreviewObjectCreator creator = (PreviewObjectCreator) resourceAppObject;
                        obj = creator.createProfileObject(id, context.getRequestContext());

                    } else if (log.isDebugEnabled()) {
                        log
                                .debug(
                                        "instantiateBeanViaDomain",
                                        className
                                                + " is not an instance of PreviewObjectCreator");
                    }
                }
            }

        } catch (PersonalizationAuthoringException e) {
            if (log.isDebugEnabled()) {
                log.debug(PreviewProfile.class.getName(),
                        "instantiateApplicationObject", e);
            }
        }

        if (log.isEntryExitEnabled()) {
            log.exiting(PreviewProfile.class.getName(),
                    "instantiateApplicationObject", obj);
        }

        return obj;
    }

    /**
     * Loads the named class and tries a public constructor taking a Map, passing null; otherwise
     * it uses the no-argument constructor. The trace and error entries use the name
     * getResourceDomainInstance. Example: a class with only a no-argument constructor fails the
     * Map lookup with NoSuchMethodException, which is not logged, and is then built with
     * newInstance. Returns null when loading or every construction attempt fails.
     */
    private static Object getPreviewCreator(ClassLoader cl,
            String classBasedOnMode) {
        if (log.isEntryExitEnabled()) {
            log.entering(PreviewProfile.class.getName(),
                    "getResourceDomainInstance", new Object[] { classBasedOnMode });
        }

        Object resourceDomain = null;
        Class domClass = null;

        try {
            // Passing true runs the class's static initialisers. A load failure is printed to
            // standard error and leaves domClass null, so null is returned.
            domClass = Class.forName(classBasedOnMode, true, cl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Create the ctor parms to use, if any. May be null.
        Class[] ctorTypesArray = { Map.class };
        // Properties implements Map, so this one-element array passes to newInstance as its
        // argument array and supplies a single null Map argument.
        Properties[] ctorPropsArray = { null };

        try {
            if (domClass != null) {
                try {
                    Constructor ctor = domClass.getConstructor(ctorTypesArray);
                    resourceDomain = ctor.newInstance(ctorPropsArray);
                } catch (Exception e) {
                    // A missing Map constructor is the expected case and is not logged. Any other
                    // failure, such as the constructor throwing, is logged before the no-argument
                    // attempt.
                    if (!(e instanceof NoSuchMethodException)) {
                        log.error(PreviewProfile.class.getName(),
                                "getResourceDomainInstance",
                                "Dom class: " + domClass.getName(), e);
                    }
                    // Requires an accessible no-argument constructor; if that also fails, the
                    // outer catch logs it and null is returned.
                    resourceDomain = domClass.newInstance();
                }
            }
        } catch (Exception e) {
            log.error(PreviewProfile.class.getName(),
                    "getResourceDomainInstance",
                    "problem attaining new instance of domClass", e);
        }

        if (log.isEntryExitEnabled()) {
            log.exiting(PreviewProfile.class.getName(),
                    "getResourceDomainInstance", resourceDomain);
        }

        return resourceDomain;
    }
}
