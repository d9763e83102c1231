package com.ibm.wps.pe.pc.legacy.impl;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.ControllerObjectAccess;
import com.ibm.wps.pe.om.common.Preference;
import com.ibm.wps.pe.om.common.PreferenceCtrl;
import com.ibm.wps.pe.om.common.PreferenceSet;
import com.ibm.wps.pe.om.common.PreferenceSetCtrl;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.definition.ServletDefinition;
import com.ibm.wps.pe.om.entity.PortletEntity;
import com.ibm.wps.pe.pc.PortletContainerMessages;
import com.ibm.wps.pe.pc.legacy.om.entity.PortletEntityCtrl;
import com.ibm.wps.pe.util.ThreadAttributesManager;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.util.ListenerConverter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import org.apache.jetspeed.portlet.AccessDeniedException;
import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletData;

/**
 * This class serves as a wrapper around the PreferenceSet object of a portlet entity.
 * Reading the portlet instance data is always possible. Modifying and storing it is only
 * allowed in EDIT mode, unless access restriction is turned off or the portlet's listeners
 * ignore the mode.
 */
public class PortletDataImpl implements PortletData {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
        "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Obtain a suitable logger.
     */
    private static final Logger logger = LogManager.getLogManager().getLogger(
        (PortletDataImpl.portletDataImplClass != null ? PortletDataImpl.portletDataImplClass:
            (PortletDataImpl.portletDataImplClass = classForName("com.ibm.wps.pe.pc.legacy.impl.PortletDataImpl"))));

    /**
     * Flag to turn on/off access restriction handling
     */
    private static final boolean RESTRICT_ACCESS = Config.getParameters().getBoolean("portletcontainer.restrict.dataaccess",true);

    /**
     * Fixed at construction; the same entity backs every DataMap created by init().
     */
    private PortletEntity portletEntity = null;

    /**
     * Kept only so isAllowed() can reach the servlet definition's listeners.
     */
    private PortletDefinition portletDefinition = null;

    /**
     * Stays null until the first attribute call, so preference names are not read before they are
     * needed.
     */
    private DataMap attributes = null;

    /**
     * Constructor.
     *
     * @param portletEntity
     */
    public PortletDataImpl(PortletEntity portletEntity) {
        // Read once so entry and exit logging stay paired even if the level changes mid-call.
        boolean isLogging = logger.isLogging(112);

        if(isLogging){
            logger.entry(112,"PortletDataImpl",new Object[] {portletEntity});
        }

        this.portletEntity = portletEntity;
        // The entity's definition is captured here; later changes to the entity's definition are
        // not seen.
        this.portletDefinition = (PortletDefinition)portletEntity.getPortletDefinition();

        if(isLogging){
            logger.exit(112,"PortletDataImpl");
        }
    }

    /**
     * See <code>PortletData</code>
     */
    public void setAttribute(String name, Object value)
        throws AccessDeniedException {
        boolean isLogging = logger.isLogging(112);

        if(isLogging){
            logger.entry(112,"setAttribute",new Object[] {name, value});
        }

        // Loading happens before the access check, so a denied call still builds the DataMap.
        if (!isInitialized()){
            init();
        }
        
        // The access check comes before the type check: a caller outside EDIT mode gets
        // AccessDeniedException even for a non-serializable value.
        if (!isAllowed()){
            throw new AccessDeniedException();
        }

        // A null value also fails this test, so null can never be stored; a null in the map
        // therefore always means "not yet loaded".
        if(!(value instanceof Serializable)){
            throw new IllegalArgumentException("The given value is not serializable!");
        }

        // Only the cache changes; nothing reaches the store until store() succeeds.
        attributes.put(name, value);

        if(isLogging){
            logger.exit(112,"setAttribute");
        }
    }

    /**
     * @see org.apache.jetspeed.portlet.PortletData#getAttribute(java.lang.String)
     */
    public Object getAttribute(String name) {
        boolean isLogging = logger.isLogging(112);

        if(isLogging){
            logger.entry(112,"getAttribute",name);
        }

        if (!isInitialized()){
            init();
        }

        if(isLogging){
            // With logging on, this first get() already loads and caches the value, so the get()
            // below reads the cache unless deserialization failed.
            logger.exit(112,"getAttribute",new Object[] {attributes.get(name)});
        }

        // Unknown or removed names return null.
        return attributes.get(name);
    }

    /**
     * See <code>PortletData</code>
     */
    public Enumeration getAttributeNames() {
        boolean isLogging = logger.isLogging(112);

        if(isLogging){
            logger.entry(112,"getAttributeNames");
        }

        if (!isInitialized()){
            init();
        }


        // A copy of the names, so later puts and removes do not change the returned enumeration.
        // Names whose values were never loaded are included.
        Vector names = new Vector(attributes.keySet());

        if(isLogging){
            logger.exit(112,"getAttributeNames",new Object[] {names});
        }

        return names.elements();
    }

    /**
     * See <code>PortletData</code>
     */
    public void removeAttribute(String name)
        throws AccessDeniedException {
        boolean isLogging = logger.isLogging(112);

        if(isLogging){
            logger.entry(112,"removeAttribute",name);
        }

        if (!isInitialized()){
            init();
        }

        if (!isAllowed()){
            throw new AccessDeniedException();
        }

        // The name disappears from reads at once; it is deleted from the store only by store().
        attributes.remove(name);

        if(isLogging){
            logger.exit(112,"removeAttribute");
        }
    }


    /**
     * @see org.apache.jetspeed.portlet.PortletData#removeAllAttributes()
     */
    public void removeAllAttributes() throws AccessDeniedException {
        boolean isLogging = logger.isLogging(112);

        if(isLogging){
            logger.entry(112,"removeAllAttributes");
        }

        if (!isInitialized()){
            init();
        }
        
        if (!isAllowed()){
            throw new AccessDeniedException();
        }

        // A following store() removes every preference name the entity had.
        attributes.clear();

        if(isLogging){
            logger.exit(112,"removeAllAttributes");
        }
    }

    /**
     * See <code>PortletData</code>
     */
    public void store()
        throws AccessDeniedException, IOException {
        boolean isLogging = logger.isLogging(112);

        if(isLogging){
            logger.entry(112,"store");
        }

        if (!isInitialized()){
            init();
        }

        if (!isAllowed()){
            throw new AccessDeniedException();
        }

        try  {
            // Writes nothing unless something was put, removed or cleared since the last
            // successful store.
            attributes.store();
        } catch (IOException ioe) {
            // Logged here with the entity id, then rethrown so the portlet still sees the failure.
            logger.message(100,"store", PortletContainerMessages.UNABLE_STORE_PORTLET_INSTANCE_DATA, new Object[] { portletEntity.getId() }, ioe);
            throw ioe;
        }

        if(isLogging){
            logger.exit(112,"store");
        }
    }

    /**
     * Determines whether the PortletDataImpl object is initialized.
     *
     * @return boolean 	true if initialized, otherwise false.
     */
    private boolean isInitialized(){
        return (attributes != null);
    }

    /**
     * Determines whether the PortletDataImpl object is allowed to modify or store portlet instance
     * data.  Access is granted if access restriction is turned off, if
     * <code>com.ibm.wps.util.ListenerConverter.isIgnoreModeToStoreData()</code> returns true
     * for the listeners of the servlet definition, or if the current portlet mode is EDIT.
     *
     * @return boolean 		true if allowed, otherwise false.
     */
    private boolean isAllowed(){
        boolean isLogging = logger.isLogging(112);

        if(isLogging){
            logger.entry(112,"isAllowed");
        }

        // When restriction is off, the short-circuit skips the listener lookup entirely.
        // Otherwise, listeners that ignore the mode grant access in any mode.
        if(RESTRICT_ACCESS && !ListenerConverter.isIgnoreModeToStoreData(((ServletDefinition)this.portletDefinition.getServletDefinition()).getListeners()))
        {
            // check if the current mode allows access
            Portlet.Mode mode = (Portlet.Mode)ThreadAttributesManager.getAttribute("com.ibm.wps.portletcontainer.Portlet.Mode");

            // No mode attribute on the current thread counts as "not EDIT" and denies access.
            if(mode == null || mode != Portlet.Mode.EDIT)
            {
                if(isLogging){
                    logger.exit(112, "isAllowed",false);
                }
                return false;
            }
        }

        if(isLogging){
            logger.exit(112,"isAllowed",true);
        }
        return true;
    }

    /**
     * Initialize the object.
     */
    private void init(){
        boolean isLogging = logger.isLogging(112);

        if(isLogging){
            logger.entry(112,"init");
        }

        if (!isInitialized()){
            // The class loader of the thread making the first access is kept and used for every
            // later deserialization and serialization of this entity's data.
            attributes = new DataMap(portletEntity, Thread.currentThread().getContextClassLoader());
        }

        if(isLogging){
            logger.exit(112,"init");
        }
    }



    /**
     * Filled in by the logger initializer above. This declaration has no initializer, so it does
     * not reset that value.
     */
    static Class portletDataImplClass;
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            // Rethrown as an Error because a checked exception cannot leave a static field
            // initializer.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }




    /**
     * DataMap is a map-like helper used by PortletDataImpl to cache portlet instance data.
     * Changes are written back to the PreferenceSet when store() is called.
     */
    private static class DataMap{

        // the value HashMap
        // the key is the same as key in the store
        // the value is null until loaded from the store, then a String or the deserialized Object;
        // values set by the portlet are kept as given until store()

        /**
         * Obtain a suitable logger.
         */
        private static final Logger logger = LogManager.getLogManager().getLogger(
            (DataMap.dataMapClass != null ? DataMap.dataMapClass:
                (DataMap.dataMapClass = classForName("com.ibm.wps.pe.pc.legacy.impl.PortletDataImpl$DataMap"))));

        /**
         * Flag is used to determine whether or not the DataMap has been modified
         */
        private boolean isDirty = false;

        /**
         * PortletEntity object
         */
        private PortletEntity portletEntity = null;


        /**
         * PreferenceSet object
         */
        private PreferenceSet preferenceSet = null;

        /**
         * Classloader for this application
         */
        private ClassLoader servletContextClassLoader = null;
        /**
         * Constructor
         *
         */
        public DataMap(PortletEntity portletEntity, ClassLoader servletContextClassLoader)
        {
            boolean isLogging = logger.isLogging(112);

            if(isLogging){
                logger.entry(112,"DataMap",new Object[] {portletEntity, servletContextClassLoader});
            }

            this.portletEntity = portletEntity;
            this.servletContextClassLoader = servletContextClassLoader;
            // A new map starts clean; loading the names below does not count as a change.
            this.isDirty = false;

            this.preferenceSet = (PreferenceSet)this.portletEntity.getPreferenceSet();
            Iterator iterator = this.preferenceSet.getPreferenceNames().iterator();

            while(iterator.hasNext()){
                // Only the names are read now; each value is fetched from the store on its first
                // get().
                map.put(iterator.next(), null);
            }

            if (isLogging){
                logger.exit(112,"DataMap");
            }
        }

        /**
         * Used to determine if the DataMap has been modified
         *
         * @return boolean		true is it has been modified
         */
        private boolean isDirty(){
            return this.isDirty;
        }

        /**
         * Indicates whether the DataMap has been modified.
         *
         * @param isDirty		true if it has been modified.
         */
        private void setDirty(boolean isDirty){
            this.isDirty = isDirty;
        }

        /**
         * Maps specified key to the specified value in this collection.
         *
         * @param key 			The key.
         * @param value  		The value.
         * @return Object
         */
        public Object put(Object key, Object value)
        {
            boolean isLogging = logger.isLogging(112);

            if(isLogging){
                logger.entry(112,"put",new Object[] {key, value});
            }

            // Marks the map dirty even if the value is unchanged, so the next store() writes.
            map.put(key, value);
            setDirty(true);

            if(isLogging){
                logger.exit(112,"put");
            }

            // Unlike HashMap.put, the previous value is never returned.
            return null;
        }

        /**
         * Get the value to which the specified key is mapped in this collection.
         *
         * A value not loaded yet is read from the store: a String is cached as is,
         * a byte [] is deserialized and the object cached. If deserialization fails
         * the byte [] is returned.
         *
         * @param key 		The key.
         * @return Object 	value
         */
        public Object get(Object key){
            boolean isLogging = logger.isLogging(112);

            if(isLogging){
                logger.entry(112,"get",key);
            }

            Object returnvalue = null;

            // Names absent from the map are never looked up in the store, so removed names stay
            // hidden until store() deletes them.
            if(map.containsKey(key))
            {
                returnvalue = map.get(key);
                if(returnvalue == null)
                {
                    // initialize from store
                    Preference storePreference = preferenceSet.findByPreferenceName((String)key);
                    if(storePreference != null){
                        // Only the first value of the preference is used.
                        returnvalue = storePreference.getValues().next();
                        if(returnvalue instanceof String)
                        {
                            map.put(key, returnvalue);
                        }else if(returnvalue instanceof byte []) {

                            // try to convert to an object
                            Object _returnvalue = convertToObject((byte[])returnvalue);
                            // On failure the raw byte [] is returned but not cached, so the next
                            // get() tries again and logs again.
                            if(_returnvalue == null){
                                logger.message(100,"get",PortletContainerMessages.COULD_NOT_READ_OBJECT,new Object[] { key });
                            }else{
                                returnvalue = _returnvalue;
                                map.put(key, returnvalue);
                            }
                        }
                    }
                }
            }

            if(isLogging){
                logger.exit(112,"get",returnvalue);
            }
            return returnvalue;
        }

        /**
         * Removes all of the mappings from this map.
         */
        public void clear()
        {
            boolean isLogging = logger.isLogging(112);

            if(isLogging){
                logger.entry(112,"clear");
            }

            map.clear();
            // Dirty even when the map was already empty.
            setDirty(true);

            if(isLogging){
                logger.exit(112,"clear");
            }
        }

        /**
         * Removes the mapping for this key from this map if present.
         *
         * @param 		key The key
         * @return Object 		the removed value
         */
        public Object remove(Object key){
            boolean isLogging = logger.isLogging(112);

            if(isLogging){
                logger.entry(112,"remove",key);
            }

            Object o = map.remove(key);
            // Dirty even if the key was not present.
            setDirty(true);

            if(isLogging){
                logger.exit(112,"remove",o);
            }

            return o;
        }

        /**
         * Returns a set view of the keys contained in this map.
         *
         * @return Set
         */
        public Set keySet() {
            // A live view of the cache; PortletDataImpl copies it before handing it out.
            return map.keySet();
        }

        /**
         * Save the value(s) to the store.
         *
         * New names are added, changed values are replaced and names no longer present
         * are removed. Values other than String and byte [] are serialized first.
         * Nothing is done if the DataMap has not been modified.
         */
        public void store()
            throws IOException
        {
            boolean isLogging = logger.isLogging(112);

            if(isLogging){
                logger.entry(112,"store");
            }

            if(isDirty())
            {

                // Taken from the preference set at store time, not from the names read in the
                // constructor.
                Collection originalPreferenceNames = preferenceSet.getPreferenceNames();
                if(isLogging){
                    logger.text(112,"store","Processing the following original preference names: {0}",new Object[]{originalPreferenceNames});
                }


                if(isLogging){
                    logger.text(112,"store","Processing the following new preference names: {0}",new Object[]{map.keySet()});
                }

                // 3 sets - added, replaced, and removed

                // added preferences
                HashMap addedPreferences = new HashMap();

                // replaced preferences
                HashMap replacedPreferences = new HashMap();

                // removed preferences
                Collection removedPreferenceNames = new ArrayList();
                // Starts with every original name. Each name still in the map is removed from this
                // list, which leaves exactly the names that were deleted. Example: original {a, b,
                // c}, map {a (loaded), c (null), d}: d is added, a is replaced, c is untouched,
                // and b is removed.
                removedPreferenceNames.addAll(originalPreferenceNames);


                Iterator iterator = this.map.keySet().iterator();
                while(iterator.hasNext())
                {
                    String name = (String)iterator.next();
                    Object value = this.map.get(name);
                    removedPreferenceNames.remove(name);
                    if(!originalPreferenceNames.contains(name))
                    {
                        addedPreferences.put(name,value);
                        continue;
                    }
                    // A null value was never loaded, so the stored value is left as it is. A value
                    // that was only read is non-null by now and gets rewritten unchanged.
                    if(value != null)
                        replacedPreferences.put(name,value);
                }

                PreferenceSetCtrl controller = (PreferenceSetCtrl)ControllerObjectAccess.get(this.preferenceSet);
                // process the added entries
                iterator = addedPreferences.keySet().iterator();
                while(iterator.hasNext())
                {
                    String name = (String)iterator.next();
                    Object value = addedPreferences.get(name);

                    if(isLogging){
                        logger.text(112,"store","Processing added preference with name={0} and value={1}",new Object[]{name,value});
                    }

                    // convert to byte[] if not a String or byte[] already
                    if(!(value instanceof String) && !(value instanceof byte []))
                    {
                        byte [] _value = this.convertToByte(value);
                        if(_value == null) throw new IOException("Unable to serialize the value of preference " + name);
                        value = _value;
                    }

                    Collection values = new ArrayList();
                    values.add(value);
                    controller.add(name,values);
                }

                // process the replaced entries
                iterator = replacedPreferences.keySet().iterator();
                while(iterator.hasNext())
                {
                    String name = (String)iterator.next();
                    Object value = replacedPreferences.get(name);

                    if(isLogging){
                        logger.text(112,"store","Processing replaced preference with name={0} and value={1}",new Object[]{name,value});
                    }

                    // convert to byte[] if not a String or byte[] already
                    if(!(value instanceof String) && !(value instanceof byte []))
                    {
                        byte [] _value = this.convertToByte(value);
                        if(_value == null) throw new IOException("Unable to serialize the value of preference " + name);
                        value = _value;
                    }

                    Collection values = new ArrayList();
                    values.add(value);
                    // Each replaced name came from originalPreferenceNames, so the preference
                    // exists in the set.
                    Preference preference = preferenceSet.findByPreferenceName(name);
                    PreferenceCtrl _controller = (PreferenceCtrl)ControllerObjectAccess.get(preference);
                    _controller.setValues(values);

                }

                // process the removed entries
                iterator = removedPreferenceNames.iterator();
                while(iterator.hasNext())
                {
                    String name = (String)iterator.next();

                    if(isLogging){
                        logger.text(112,"store","Remove preference with name={0}",new Object[]{name});
                    }

                    // The three name sets are disjoint, so the order of adds, replaces and removes
                    // does not matter here.
                    controller.remove(name);
                }
                PortletEntityCtrl controller2 = (PortletEntityCtrl)ControllerObjectAccess.get(this.portletEntity);
                // The preference set changes are made first, then the entity is stored.
                controller2.store();

                // Cleared only after the entity store returns. If anything above throws, the map
                // stays dirty and a later store() writes again.
                setDirty(false);
            } // is dirty

            if(isLogging){
                logger.exit(112,"store");
            }
        }

        /**
         * Convert from a byte[] to object.
         *
         * @return Object The de-serialized object, or null if it could not be read.
         */
        private Object convertToObject(byte[] data) {
            boolean isLogging = logger.isLogging(112);

            if(isLogging){
                logger.entry(112,"convertToObject",new Object[] {data});
            }

            try {
                PortletAppObjectInputStream objectStream = new PortletAppObjectInputStream(new ByteArrayInputStream(data));
                // Classes in the stream are resolved through the loader captured when the DataMap
                // was built.
                objectStream.setClassLoader(this.servletContextClassLoader);

                Object object = objectStream.readObject();

                if(isLogging){
                    logger.exit(112,"convertToObject",new Object[] {object});
                }

                return object;
            } catch (IOException e) {
                // The key is not known here, so an empty argument is logged; get() logs the key as
                // well.
                logger.message(100,"convertToObject",PortletContainerMessages.COULD_NOT_READ_OBJECT,new Object[] { "" },e);
            } catch (ClassNotFoundException e) {
                logger.message(100,"convertToObject",PortletContainerMessages.COULD_NOT_READ_OBJECT,new Object[] { "" },e);
            }
            return null;
        }

        /**
         * Convert an object to a byte[].
         *
         * @param o 	Object
         * @return 		byte[]
         */
        private byte [] convertToByte(Object o) {
            boolean isLogging = logger.isLogging(112);

            if(isLogging){
                logger.entry(112,"convertToByte",o);
            }

            try {
                // 4000 is only the initial capacity; the buffer grows for larger objects.
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(4000);
                PortletAppObjectOutputStream out = new PortletAppObjectOutputStream(byteArrayOutputStream);
                out.setClassLoader(this.servletContextClassLoader);
                out.writeObject(o);

                if(isLogging){
                    logger.exit(112,"convertToByte");
                }

                return byteArrayOutputStream.toByteArray();
            } catch (StreamCorruptedException e) {
                logger.message(100,"convertToByte",PortletContainerMessages.COULD_NOT_READ_OBJECT,new Object[] { "" },e);
            } catch (IOException e) {
                logger.message(100,"convertToByte",PortletContainerMessages.COULD_NOT_READ_OBJECT,new Object[] { "" },e);
            }
            return null;
        }

        static Class dataMapClass;
        static Class classForName(String name) {
            try {
                return Class.forName(name);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }



        /**
         * Declared last, but instance field initializers run before the constructor body, so the
         * map already exists when the constructor fills it.
         */
        private HashMap map = new HashMap();
    } // end of DataMap class
}
