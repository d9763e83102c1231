package com.ibm.wps.datastore.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.DataStoreMessages;
import com.ibm.wps.datastore.LegacyPreferencesSupport;
import com.ibm.wps.datastore.PreferencesSupport;
import com.ibm.wps.datastore.TransformationDescriptor;
import com.ibm.wps.datastore.TransformationInstance;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.Iterator;

/**
 * The transformation instance data object. Preferences are kept in a PreferencesMap whose entries
 * may be placeholders that are read on first access.
 */
public class TransformationInstanceImpl extends ResourceImpl
                         implements TransformationInstance, ResourceImpl.PreferenceDO, PreferencesSupport,LegacyPreferencesSupport
{
    /** The logger for this class. */
    public static final Logger logger = LogManager.getLogManager().
        getLogger( TransformationInstanceImpl.class ); //$NON-NLS-1$

    /**
     * Fixed so that serialized forms stay compatible when the class changes.
     */
    private static final long serialVersionUID=588575324982341945L;

   /** the object id of the transformation descriptor of this transformation instance */
    private ObjectID transformationDescriptorObjectID = null;

   /** the object id of the session scope of this transformation instance */
    private ObjectID sessionScopeObjectID = null;

    /**
     * The preferences of this transformation instance.
     */
    private com.ibm.wps.datastore.impl.PreferencesMap preferences = new PreferencesMap();

    /** Whether the resource type read from the database matches this type. */
    boolean correctResourceType = false;

    
    /**
     * Creates a TransformationInstance from a Persister and an ObjectID.
     *
     * @param aPersister
     * @param aOID
     */
    public TransformationInstanceImpl(
        TransformationInstancePersister aPersister,
        ObjectID aOID)
    {
        super(aPersister);
        this.setObjectID(aOID);
    }

    /**
     * Creates an empty unstored TransformationInstance.
     *
     * @param aPersister
     */
    public TransformationInstanceImpl(TransformationInstancePersister aPersister)
    {
        super(aPersister);
    }

    /**
     * Creates a new TransformationInstance for the given TransformationDescriptor.
     *
     * @param aPersister
     * @param aTransformationDescriptor
     */
    public TransformationInstanceImpl(
        TransformationInstancePersister aPersister,
        TransformationDescriptor aTransformationDescriptor)
    {
        super(aPersister);
        
        // Requires an ObjectIDImpl; any other ObjectID implementation throws ClassCastException
        // here. This constructor does not check that the descriptor is stored.
        transformationDescriptorObjectID = (ObjectIDImpl) aTransformationDescriptor.getObjectID();
    }

    public ObjectID getTransformationDescriptorObjectID() {
        return transformationDescriptorObjectID;
    }

    /**
     * Sets the transformationDescriptorObjectID.
     * @param transformationDescriptorObjectID The transformationDescriptorObjectID to set
     */
    void setTransformationDescriptorObjectID(ObjectID transformationDescriptorObjectID) {
        // Null clears the reference without a type check; any other OID must be of the
        // descriptor's resource type.
        if (transformationDescriptorObjectID!=null){
          checkResourceType(transformationDescriptorObjectID,(TransformationDescriptorPersister.getPersister()).theMapping.getResourceType());
        }
        this.transformationDescriptorObjectID = transformationDescriptorObjectID;
    }

    public ObjectID getSessionScopeObjectID(){

        return this.sessionScopeObjectID;
    }

    void setSessionScopeObjectID( ObjectID aSessionScopeOID ){

       // The session scope OID is checked against this instance's own resource type, not the
       // descriptor's.
       checkResourceType(aSessionScopeOID,persister.theMapping.getResourceType());
       this.sessionScopeObjectID = aSessionScopeOID;
    }

    /**
     * Sets the object id; it also becomes the session scope object id if none is set yet.
     */
    public void setObjectID(ObjectID anObjectID)
    {
       // The type check runs before any state changes, so a rejected OID leaves the object
       // untouched.
       checkResourceType(anObjectID,persister.theMapping.getResourceType());
       // Only the first OID assigned becomes the session scope; later calls leave it as it is.
       if( this.sessionScopeObjectID == null )
          this.sessionScopeObjectID = anObjectID;

       super.setObjectID(anObjectID);
    }

    public Collection getPreferenceNames() {
        return preferences.getCleanedSelectors();
    }

    public Object getPreferenceValueAsObject(String name)
    {
        com.ibm.wps.datastore.impl.PreferenceDO pref = _getPreference(name);
        if( pref == null )
            return null;

        return pref.getValueAsObject();
    }

    public Collection getPreferenceValue(String name) {
        com.ibm.wps.datastore.impl.PreferenceDO pref = _getPreference(name);
        if( pref == null )
          return null;

        // Unreadable preference data is logged and reported as null, the same result as for an
        // unknown name.
        try
        {
          return pref.getValue();
        }
        catch( DataBackendException dbe )
        {
          logger.message( 100,
                          "getPreferenceValue", DataStoreMessages.INVALID_PREFERENCE_DATA_1,
                          new Object[]{name}, dbe );
          return null;
        }
    }

    public void setPreference(String name, Collection value) {
        com.ibm.wps.datastore.impl.PreferenceDO pref = _getPreference(name);
        if( pref != null )
            pref.setValue(value);

        // An existing entry keeps its read-only flag; putting it again marks the map dirty.
        preferences.put( name, pref != null ? pref : new com.ibm.wps.datastore.impl.PreferenceDO(true, value));
    }

    public void setPreference(String name, Object value) {
        com.ibm.wps.datastore.impl.PreferenceDO pref = _getPreference(name);
        if( pref != null )
            pref.setValue(value);

        preferences.put( name, pref != null ? pref : new com.ibm.wps.datastore.impl.PreferenceDO(true, value));
    }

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

    /**
     * An unknown preference is reported as not read-only.
     */
    public boolean isPreferenceReadOnly(String name) {
        com.ibm.wps.datastore.impl.PreferenceDO pref = _getPreference(name);
        if( pref == null )
            return false;
        return !pref.isModifiable;
    }

    public void setPreferenceReadOnly(String name, boolean readOnly) {
        com.ibm.wps.datastore.impl.PreferenceDO pref = _getPreference(name);
        // Unlike the getters, an unknown name here is an error.
        if(pref == null )
            throw new IllegalArgumentException( "Unknown preference " + name );
        pref.isModifiable = !readOnly;
    }

    /**
     * Convenience method for removing a single preference.
     *
     * @param name the name (fully-qualified)
     */
    public void removePreference(String name) {
        preferences.remove(name);
    }

    /**
     * Convenience method for removing all preferences
     */
    public void removePreferences() {
        preferences.clear();
    }

    /**
     * Returns the preference with the given name, reading it lazily from the persister if needed.
     */
    private  com.ibm.wps.datastore.impl.PreferenceDO _getPreference(String name) {
       com.ibm.wps.datastore.impl.PreferenceDO pref = (com.ibm.wps.datastore.impl.PreferenceDO)preferences.get(name);

       // A placeholder is resolved through dependant 0, the preference mapping, on each access
       // that finds one.
       if( pref != null && pref.hasPlaceHolder() )
          pref = (com.ibm.wps.datastore.impl.PreferenceDO)((TransformationInstancePersister)persister).readLazyDependant(0, this, name);

      return pref;
    }

    public DependantMap getPreferenceData() {
        return preferences;
    }

    public void toStringBuffer(StringBuffer sb)
    {
        super.toStringBuffer(sb);
        sb.append("\ttransformationDescriptorObjectID: "); printOID(transformationDescriptorObjectID, sb); newLine(sb); //$NON-NLS-1$
        sb.append("\tsessionScopeObjectID: "); printOID(sessionScopeObjectID, sb); newLine(sb); //$NON-NLS-1$
        sb.append("\tpreferences: ").append(preferences); newLine(sb); //$NON-NLS-1$
    }

     
     public boolean equals(Object o)
     {
         if (!(o instanceof TransformationInstanceImpl))
             return false;
         TransformationInstanceImpl other = (TransformationInstanceImpl) o;
         return super.equals(o)&&
                    equal(transformationDescriptorObjectID, other.transformationDescriptorObjectID)&&
                    equal(sessionScopeObjectID, other.sessionScopeObjectID)&&
                    equal(preferences, other.preferences);
     }

    /**
     * A copy of this stored instance with a reset identifier, not yet stored.
     */
    public TransformationInstance duplicate()
    {
        checkIsStored(this);
        return (TransformationInstance) clone();
    }

    /**
     * Loads all lazily read preferences before cloning and resets the identifier of the copy.
     */
    public Object clone()
    {
        // Resolves every lazily read preference before copying, while this object still carries
        // its identifier. The copy's identifier is reset below.
        for (Iterator i = getPreferenceNames().iterator(); i.hasNext(); )
            getPreferenceValueAsObject((String)i.next());

        TransformationInstanceImpl newDO = (TransformationInstanceImpl) super.clone();
        // If the superclass clone yields null, null is returned.
        if (newDO != null)
        {
            newDO.resetIdentifier();
            return newDO;
        }
        return null;
    }

    
}
