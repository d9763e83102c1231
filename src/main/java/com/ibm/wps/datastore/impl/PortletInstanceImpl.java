package com.ibm.wps.datastore.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.DataStoreMessages;
import com.ibm.wps.datastore.LegacyPreferencesSupport;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.datastore.PreferencesSupport;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.Iterator;

/**
 * 
 * Default implementation of a portlet instance.
 * 
 */
public class PortletInstanceImpl extends ResourceImpl implements PortletInstance, ResourceImpl.PreferenceDO, PreferencesSupport, LegacyPreferencesSupport
{
    /**
     * Tells who owns and can use the source code.
     */
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure"
           + " restricted by GSA ADP Schedule Contract with IBM Corp.";

    /** Log, tracing and logging codes */
    public final static Logger          logger = LogManager.getLogManager().getLogger(PortletInstanceImpl.class);

    /** serialVersionUID support */
    private static final long serialVersionUID = 588575324982341945L;

    private ObjectID       portletDescriptorObjectID =null;
    private ObjectID sessionScopeObjectID =null;
    private String wscInstanceHandle = null;
    private PreferencesMap preferences = new PreferencesMap();

    /**
     * Set only by Mapping.getValues from the TYPE column. It stays false for instances not read
     * from a row, and findInternal drops loaded instances whose flag is false.
     */
    boolean                correctResourceType = false;
    
    private boolean wspIsProvided=false;
    private boolean wspIsProducerOffered=false;

    /* the content node (collaboration) whose preferences this instance holds; null: none */
    private ObjectID preferencesScope = null;
    private String validationBase = null;
    private Boolean validationState = null;
    private boolean isJsrData = false;
    private boolean isPoolInstance = false;
    
    /**
     * @param p_PI
     *            the persister.
     * @param aOID
     *            ObjectID for the created ResourceImpl object.
     */
    public PortletInstanceImpl(PortletInstancePersister p_PI, ObjectID aOID) {
        // setObjectID runs after super() so that the persister field it casts is already set.
        // Field initializers have also run by then, so sessionScopeObjectID is null and the
        // instance becomes its own session scope.
        super(p_PI);
        setObjectID(aOID);
    }

    /**
     * Creates a new PortletInstanceImpl bound to the specified persister.
     * 
     * @param p_PI
     *            the persister.
     */
    public PortletInstanceImpl(PortletInstancePersister p_PI)
    {
        super(p_PI);
    }

    /**
     * Creates a new Portlet Instance object.
     * 
     * @param p_PI
     *            the persister to use for this object.
     * @param aPortletDescriptor
     *            the portlet descriptor this instance belongs to.
     */
    public PortletInstanceImpl(PortletInstancePersister p_PI, PortletDescriptor aPortletDescriptor) {

        super(p_PI);
        // The id is stored directly, so unlike setPortletDescriptorObjectID there is no resource
        // type check. An ObjectID that is not an ObjectIDImpl fails the cast with
        // ClassCastException.
        this.portletDescriptorObjectID= ((ObjectIDImpl)aPortletDescriptor.getObjectID());
    }

    /**
     * Creates a new Portlet Instance object.
     * 
     * @param p_PI
     *            the persister to use for this object.
     * @param aPortletDescriptor
     *            the portlet descriptor this instance belongs to.
     * @param sessionScope
     *            the session scope instance, may be null.
     */
    public PortletInstanceImpl(PortletInstancePersister p_PI, PortletDescriptor aPortletDescriptor,
                               PortletInstance sessionScope) {
        super(p_PI);
        this.portletDescriptorObjectID= ((ObjectIDImpl)aPortletDescriptor.getObjectID());
        // A null scope leaves the field null, so a later setObjectID makes this instance its own
        // session scope.
        if(sessionScope!=null) {
            this.sessionScopeObjectID=(ObjectIDImpl)sessionScope.getObjectID();
        } else {
            this.sessionScopeObjectID=null;
        }
    }


    /* (non-Javadoc)
     * @see com.ibm.wps.datastore.PortletInstance#getPortletDescriptorObjectID()
     */
    public ObjectID getPortletDescriptorObjectID() {
        return portletDescriptorObjectID;
    }

    void setPortletDescriptorObjectID(ObjectID portletDescriptorObjectID) {
        // A null descriptor id is accepted unchecked; any other id must have the portlet
        // descriptor mapping's resource type.
        if (portletDescriptorObjectID != null)
        {
            checkResourceType(portletDescriptorObjectID, ResourceType.PORTLET_DEFINITION);
        }
        this.portletDescriptorObjectID = portletDescriptorObjectID;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.datastore.PortletInstance#getSessionScopeObjectID()
     */
    public ObjectID getSessionScopeObjectID() {
        return sessionScopeObjectID;
    }

    /* package */void setSessionScopeObjectID(ObjectID sessionScopeObjectID) {
        // Rows read by the persister pass through here with an id read as PORTLET_ENTITY.
        checkResourceType(sessionScopeObjectID, ResourceType.PORTLET_ENTITY);
        this.sessionScopeObjectID = sessionScopeObjectID;
    }

    /** @see com.ibm.wps.datastore.PortletInstance#getWscInstanceHandle() */
    /** The instance this one derives from: its session scope, unless that is the instance itself. */
    public ObjectID getParentObjectID() {
        return equal(sessionScopeObjectID, getObjectID()) ? null : sessionScopeObjectID;
    }

    public ObjectID getPreferencesScope() {
        return preferencesScope;
    }

    public void setParentObjectIDAndPreferencesScope(ObjectID parentObjectID, ObjectID preferencesScope) {
        if (parentObjectID != null)
            checkResourceType(parentObjectID, ResourceType.PORTLET_ENTITY);
        // without a parent the instance is its own session scope again, as a new one is
        this.sessionScopeObjectID = parentObjectID != null ? parentObjectID : getObjectID();
        this.preferencesScope = preferencesScope;
    }

    void setPreferencesScope(ObjectID preferencesScope) {
        this.preferencesScope = preferencesScope;
    }

    public String getValidationBase() {
        return validationBase;
    }

    public void setValidationBase(String validationBase) {
        this.validationBase = validationBase;
    }

    public Boolean getValidationState() {
        return validationState;
    }

    public void setValidationState(Boolean validationState) {
        this.validationState = validationState;
    }

    public boolean isJsrData() {
        return isJsrData;
    }

    public void setJsrData(boolean isJsrData) {
        this.isJsrData = isJsrData;
    }

    public boolean isPoolInstance() {
        return isPoolInstance;
    }

    public void setPoolInstance(boolean poolInstance) {
        this.isPoolInstance = poolInstance;
    }

    /** A copy with the same descriptor, parent, scope and preferences, not yet stored. */
    public PortletInstance duplicate() {
        PortletInstanceImpl copy = (PortletInstanceImpl) clone();
        // the copy of an instance without a parent has none: it becomes its own session scope when stored
        if (getParentObjectID() == null) copy.sessionScopeObjectID = null;
        return copy;
    }

    public String getWscInstanceHandle() {
        return wscInstanceHandle;
    }

    /** @see com.ibm.wps.datastore.PortletInstance#setWscInstanceHandle(java.lang.String) */
    public void setWscInstanceHandle(String handle) {
        wscInstanceHandle = handle;
    }

    /** @see com.ibm.wps.datastore.PortletInstance#isWspProvided() */
    public boolean isWspProvided() {
        return wspIsProvided;
    }    
    
    /** @see com.ibm.wps.datastore.PortletInstance#setWspProvided(boolean) */
    public void setWspProvided(boolean state) {
        this.wspIsProvided = state;
    }    
    
    /** @see com.ibm.wps.datastore.PortletInstance#isWspProducerOffered() */
    public boolean isWspProducerOffered() {
        return wspIsProducerOffered;
    }    
    
    /** @see com.ibm.wps.datastore.PortletInstance#setWspProducerOffered(boolean) */
    public void setWspProducerOffered(boolean state) {
        this.wspIsProducerOffered = state;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wps.datastore.impl.ResourceImpl#setObjectID(com.ibm.portal.ObjectID)
     */
    public void setObjectID(ObjectID objectID) {
        // The id must carry this persister's resource type, which is always PORTLET_ENTITY.
        checkResourceType(objectID, ((PortletInstancePersister) persister).theMapping.getResourceType());
        
        // An instance without its own session scope becomes its own scope. A scope that is already
        // set, for example from the constructor or a database row, is kept.
        if (sessionScopeObjectID == null) {
            sessionScopeObjectID = objectID;
        }
        super.setObjectID(objectID);
    }


    /**
     * @see com.ibm.wps.datastore.Preferences#getPreferenceNames()
     */
    public Collection getPreferenceNames() {
        return preferences.getCleanedSelectors();
    }

    /**
     * @see com.ibm.wps.datastore.Preferences#getPreferenceValueAsObject(java.lang.String)
     */
    public Object getPreferenceValueAsObject(String name) {
        com.ibm.wps.datastore.impl.PreferenceDO pref = _getPreference(name);
        if (pref == null) {
            return null;
        }
        return pref.getValueAsObject();
    }
    
    /**
     * @see com.ibm.wps.datastore.Preferences#getPreferenceValue(java.lang.String)
     */
    public Collection getPreferenceValue(String name) {
        // Null stands both for an unknown name and for data that could not be read; only the
        // second case is logged.
        com.ibm.wps.datastore.impl.PreferenceDO pref = _getPreference(name);
        if (pref == null)
            return null;
        try {
            return pref.getValue();
        } catch (DataBackendException dbe) {
            logger.message(100, "getPreferenceValue", DataStoreMessages.INVALID_PREFERENCE_DATA_1, new Object[] {name}, dbe);
            return null;
        }
    }

    /**
     * @see com.ibm.wps.datastore.Preferences#setPreference(java.lang.String, java.util.Collection)
     */
    public void setPreference(String name, Collection value) {
        // A known name keeps its entry and read-only flag; putting it again marks the map dirty.
        com.ibm.wps.datastore.impl.PreferenceDO pref = _getPreference(name);
        if (pref != null) {
            pref.setValue(value);
        }
        preferences.put(name, pref != null ? pref : new com.ibm.wps.datastore.impl.PreferenceDO(true, value));
    }
    
    /**
     * @see com.ibm.wps.datastore.Preferences#setPreference(java.lang.String, java.lang.Object)
     */
    public void setPreference(String name, Object value) {
        com.ibm.wps.datastore.impl.PreferenceDO pref = _getPreference(name);
        if (pref != null) {
            pref.setValue(value);
        }
        preferences.put(name, pref != null ? pref : new com.ibm.wps.datastore.impl.PreferenceDO(true, value));
    }
    
    /**
     * @see com.ibm.wps.datastore.Preferences#isPreferenceReadOnly(java.lang.String)
     */
    public boolean isPreferenceReadOnly(String name) {
        // Unknown names report as writable.
        com.ibm.wps.datastore.impl.PreferenceDO pref = _getPreference(name);
        if (pref == null) {
            return false;
        }
        return !pref.isModifiable;
    }

    /**
     * @see com.ibm.wps.datastore.Preferences#setPreferenceReadOnly(java.lang.String, boolean)
     */
    public void setPreferenceReadOnly(String name, boolean readOnly) {
        // Unlike isPreferenceReadOnly, an unknown name is rejected here with
        // IllegalArgumentException.
        com.ibm.wps.datastore.impl.PreferenceDO pref = _getPreference(name);
        if (pref == null) {
            throw new IllegalArgumentException("Unknown preference " + name);
        }
        pref.isModifiable = !readOnly;
    }

    /**
     * @see com.ibm.wps.datastore.Preferences#removePreference(java.lang.String)
     */
    public boolean hasPreference(String name) {
        return preferences.containsKey(name);
    }

    public void setPreferenceAsObject(String name, Object value) {
        setPreference(name, value);
    }

    public void setPreference(String name, String value) {
        setPreference(name, (Object) value);
    }

    public void setPreference(String name, byte[] value) {
        setPreference(name, (Object) value);
    }

    public void removePreference(String name) {
        // The entry is removed without loading any lazy placeholder first.
        preferences.remove(name);
    }
    
    /**
     * @see com.ibm.wps.datastore.Preferences#removePreferences()
     */
    public void removePreferences() {
        preferences.clear();
    }

    /**
     * Returns the named preference, loading it lazily if only a placeholder is present.
     */
    private com.ibm.wps.datastore.impl.PreferenceDO _getPreference(String name) {
        com.ibm.wps.datastore.impl.PreferenceDO pref = (com.ibm.wps.datastore.impl.PreferenceDO) preferences.get(name);

        // A placeholder is resolved through the persister. 0 selects the first dependant mapping,
        // which is the PreferencesMapping in PortletInstancePersister.Mapping.
        if (pref != null && pref.hasPlaceHolder()) {
            pref = (com.ibm.wps.datastore.impl.PreferenceDO) ((PortletInstancePersister) persister).readLazyDependant(
                                                                                                                     0,
                                                                                                                     this,
                                                                                                                     name
                                                                                                                     );
        }
        return pref;
    }

    /**
     * Returns the DependantMap for the preferences
     * @return The DependantMap for the preferences
     * @see com.ibm.wps.datastore.impl.ResourceImpl$PreferenceDO#getPreferenceData()
     */
    public DependantMap getPreferenceData() {
        // The live map is returned, not a copy, so changes made by the caller affect this
        // instance.
        return preferences;
    }

    /**
     * Append values of fields to a StringBuffer.
     * 
     * @param buffer
     *            the buffer to which the values are appended
     */
    public void toStringBuffer(StringBuffer buffer) {
        super.toStringBuffer(buffer);

        buffer.append("\tsessionScopeObjectID: ");
        printOID(sessionScopeObjectID, buffer);
        newLine(buffer);

        buffer.append("\tportletDescriptorObjectID: ");
        printOID(portletDescriptorObjectID, buffer);
        newLine(buffer);

        buffer.append("\twscInstanceHandle: ").append(wscInstanceHandle);
        newLine(buffer);

        buffer.append("\twspIsProvided: ").append(wspIsProvided);
        newLine(buffer);
        
        buffer.append("\twspIsProducerOfferedInstance: ").append(wspIsProducerOffered);
        newLine(buffer);
        
        buffer.append("\tpreferences: ").append(preferences);
        newLine(buffer);
    }

    /**
     * Compare field values with another PortletInstanceImpl.
     * 
     * @param obj
     *            object to compare.
     * @return true if objects have equal values.
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof PortletInstanceImpl))
            return false;
        PortletInstanceImpl other = (PortletInstanceImpl) obj;
        return super.equals(obj) 
            && equal(sessionScopeObjectID, other.sessionScopeObjectID) 
            && equal(portletDescriptorObjectID, other.portletDescriptorObjectID)
            && equal(wscInstanceHandle, other.wscInstanceHandle)
            && wspIsProvided == other.isWspProvided()
            && wspIsProducerOffered == other.isWspProducerOffered()
            && equal(preferences, other.preferences);
    }

    /**
     * Clone this object. Trigger the lazy loading of LazyDependants and reset the identifier
     * of the clone.
     * 
     * @return the new clone.
     */
    public Object clone() {
        // Every preference is read through _getPreference before copying, so placeholders are
        // loaded while this instance is the owner passed to the persister.
        for (Iterator iter = getPreferenceNames().iterator(); iter.hasNext();) {
            String name = (String) iter.next();
            _getPreference(name);
        }
        PortletInstanceImpl newDO = (PortletInstanceImpl) super.clone();
        // The clone gets a reset identifier so it is handled as a separate object.
        newDO.resetIdentifier();
        // super.clone would share the same map; copying it keeps later preference changes on the
        // clone and the original apart.
        newDO.preferences = (PreferencesMap) preferences.clone();
        return newDO;
    }
}
