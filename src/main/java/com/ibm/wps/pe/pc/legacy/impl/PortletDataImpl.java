/*
 * Gives a legacy portlet a map of named persistent attributes, backed by the preference set of its
 * portlet entity. PortletDataImpl checks write permission and builds a DataMap lazily on the first
 * call to any attribute method. The DataMap copies only the preference names up front, reads each
 * value on demand and turns byte arrays back into objects. Writes stay in memory and mark the map
 * dirty until store(), which compares the local keys with the preference set's names, adds,
 * replaces or removes preferences and then stores the entity. Writes are refused outside EDIT mode
 * unless restriction is off or the servlet's listeners permit it.
 */
package com.ibm.wps.pe.pc.legacy.impl;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.ControllerObjectAccess;
import com.ibm.wps.pe.om.common.Preference;
import com.ibm.wps.pe.om.common.PreferenceSet;
import com.ibm.wps.pe.om.common.PreferenceSetCtrl;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.definition.ServletDefinition;
import com.ibm.wps.pe.om.entity.PortletEntity;
import com.ibm.wps.pe.pc.PortletContainerMessages;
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
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import org.apache.jetspeed.portlet.AccessDeniedException;
import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletData;
import org.apache.pluto.om.entity.PortletEntityCtrl;

public class PortletDataImpl implements PortletData 
{

    /** Restrict write access to portlet data (Default is true) */
    private static final boolean RESTRICT_ACCESS = Config.getParameters().getBoolean("portletcontainer.restrict.dataaccess",true);
    
    private PortletEntity portletEntity = null;
    private PortletDefinition portletDefinition = null;
    /**
     * Stays null until the first attribute call runs init(). isInitialized() tests exactly this
     * field.
     */
    private DataMap attributes = null;

    final static private Logger logger = LogManager.getLogManager().getLogger( PortletDataImpl.class );

    /**
     * Construct a PortletDataImpl
     * @param portletEntity
     */
    public PortletDataImpl(PortletEntity portletEntity)
    {
        if ( logger.isLogging( 112 ) ) logger.entry(112, "PortletDataImpl", new Object[]{portletEntity} );
        this.portletEntity = portletEntity;
        // The definition is kept so that isAllowed can reach the servlet's listener flags. A null
        // entity fails here with a NullPointerException.
        portletDefinition  = portletEntity.getPortletDefinition();
        if ( logger.isLogging( 112 ) ) logger.exit(112, "PortletDataImpl" );
    }

    public void setAttribute(String name, Object value) throws AccessDeniedException
    {
        if ( logger.isLogging( 112 ) ) logger.entry(112, "setAttribute", new Object[]{name, value} );
        // The map is built before the access check, so even a refused write reads the entity's
        // preference names.
        if ( !isInitialized() ) init();
        if ( !isAllowed() )  throw new AccessDeniedException();
        // A null value is not an instance of Serializable, so it is rejected here; removeAttribute
        // is the way to drop a name. A caller without write access gets AccessDeniedException
        // before this check.
        if( !(value instanceof Serializable) ){
            throw new java.lang.IllegalArgumentException( "The given value is not serializable!" );
        }
        // The change only lives in memory and marks the map dirty; nothing is persisted until
        // store().
        attributes.put(name, value);
        if ( logger.isLogging( 112 ) ) logger.exit(112, "setAttribute");
    }

    public Object getAttribute(String name)
    {
        if ( logger.isLogging( 112 ) ) logger.entry(112, "getAttribute", name );
        if ( !isInitialized() ) init();
        // get is evaluated twice. For Strings and successfully converted objects the second call
        // hits the cache, but a value whose conversion failed is deserialized again.
        if ( logger.isLogging( 112 ) ) logger.exit(112, "getAttribute", new Object[]{attributes.get(name)});
        return attributes.get(name);
    }

    public Enumeration getAttributeNames()
    {
        if ( logger.isLogging( 112 ) ) logger.entry(112, "getAttributeNames" );
        if ( !isInitialized() ) init();
        // Copying into a Vector lets the caller walk the enumeration while attributes are added or
        // removed. The names include preferences whose values have not been read yet.
        Vector names = new Vector(attributes.keySet());
        if ( logger.isLogging( 112 ) ) logger.exit(112, "getAttributeNames", new Object[]{names});
        return names.elements();
    }

    public void removeAttribute(String name) throws AccessDeniedException
    {
        if ( logger.isLogging( 112 ) ) logger.entry(112, "removeAttribute", name );
        if ( !isInitialized() ) init();
        if ( !isAllowed() ) throw new AccessDeniedException();
        // The preference itself is only removed when store() later finds the name missing from the
        // map.
        attributes.remove(name);
        if ( logger.isLogging( 112 ) ) logger.exit(112, "removeAttribute");
    }

    public void removeAllAttributes() throws AccessDeniedException
    {
        if ( logger.isLogging( 112 ) ) logger.entry(112, "removeAllAttributes" );
        if ( !isInitialized() ) init();
        if ( !isAllowed() ) throw new AccessDeniedException();
        // After clearing, a following store() removes every preference of the entity.
        attributes.clear();
        if ( logger.isLogging( 112 ) ) logger.exit(112, "removeAllAttributes");
    }

    /**
     *
     * @throws AccessDeniedException
     * @throws IOException
     */
    public void store() throws AccessDeniedException, IOException
    {
        if ( logger.isLogging( 112 ) ) logger.entry(112, "store" );
        if ( !isInitialized() ) init();
        if ( !isAllowed() ) throw new AccessDeniedException();
        try
        {
            // DataMap.store does nothing when no put, remove or clear happened since the last
            // successful store.
            attributes.store();
        }
        catch (IOException e)
        {
            logger.message( 100, "store", PortletContainerMessages.UNABLE_STORE_PORTLET_INSTANCE_DATA_1, new Object[]{portletEntity}, e);
            // Rethrown after logging so the caller still sees that the data was not persisted.
            throw e;
        }
        if ( logger.isLogging( 112 ) ) logger.exit(112, "store");
    }

    private boolean isInitialized()
    {
        return (attributes != null);
    }

    /**
     * is the portlet allowed to store persistent data?
     * @return
     */
    private boolean isAllowed()
    {
        if ( logger.isLogging( 112 ) ) logger.entry( 112,"isAllowed" );
        if (RESTRICT_ACCESS)
        {
            // Check if the portlet's listeners allow storing data regardless of the mode
            ServletDefinition servletDefinition = portletDefinition.getServletDefinition();
            // The listener flags are an int, which ListenerConverter checks for permission to
            // store data in any mode.
            int listeners = servletDefinition.getListeners();
            if ( !ListenerConverter.isIgnoreModeToStoreData( listeners ) )
            {
                // Only in EDIT mode is allowed to store data
                Portlet.Mode mode = (Portlet.Mode)ThreadAttributesManager.getAttribute("com.ibm.wps.portletcontainer.Portlet.Mode");
                // The mode is compared by reference against the EDIT constant; the null check
                // makes the missing-attribute case explicit.
                if (mode == null || mode != Portlet.Mode.EDIT)
                {
                    if ( logger.isLogging( 112 ) ) logger.exit(112, "isAllowed", false);
                    return false;
                }
            }
        }
        if ( logger.isLogging( 112 ) ) logger.exit(112, "isAllowed", true);
        return true;
    }

    /**
     * initializes the attributes
     */
    private void init()
    {
        if ( logger.isLogging( 112 ) ) logger.entry(112, "init" );
        if ( !isInitialized() )
        {
            // The context class loader of the thread making the first call is captured here and
            // used for every later serialization and deserialization.
            attributes =
                new DataMap(portletEntity,Thread.currentThread().getContextClassLoader());
        }
        if ( logger.isLogging( 112 ) ) logger.exit(112, "init");
    }

    /**
     * Class DataMap is an utility class to store portlet data.
     * It uses the preferenceset of the portletEntity to store
     * the data. The DataMap itself behaves like an ordinary map.
     */
    private static class DataMap
    {

        final static private Logger logger = LogManager.getLogManager().getLogger( DataMap.class );

        /**
         * Set by put, remove and clear, even if they change nothing. It is reset only after the
         * entity has been stored.
         */
        private boolean isDirty = false;
        private PortletEntity portletEntity = null;
        private PreferenceSet preferenceSet = null;
        private ClassLoader servletContextClassLoader = null;

        /**
         * map is used for local admistration of datas
         */
        private HashMap map = new HashMap();

        public DataMap(PortletEntity portletEntity, ClassLoader servletContextClassLoader)
        {
            if ( logger.isLogging( 112 ) ) logger.entry(112, "DataMap", new Object[]{portletEntity, servletContextClassLoader} );
            this.portletEntity = portletEntity;
            this.servletContextClassLoader = servletContextClassLoader;
            isDirty = false;
            /**
             * fill the new map with the preferenceset referenced by the portletEntity.
             */
            preferenceSet = (PreferenceSet) portletEntity.getPreferenceSet();
            // Only names are copied here; values are fetched lazily in get().
            Collection all = preferenceSet.getPreferenceNames();
            Iterator itr = all.iterator();
            while (itr.hasNext())
            {
                Object name = itr.next();
                map.put(name, null);
            }
            if ( logger.isLogging( 112 ) ) logger.exit(112, "DataMap");
        }

        private boolean isDirty()
        {
            return isDirty;
        }

        private void setDirty(boolean isDirty)
        {
            this.isDirty = isDirty;
        }

        public Object put(Object key, Object value)
        {
            if ( logger.isLogging( 112 ) ) logger.entry(112, "put", new Object[]{key, value} );
            map.put(key, value);
            setDirty(true);
            if ( logger.isLogging( 112 ) ) logger.exit(112, "put");
            // Always returns null, unlike HashMap.put, which returns the previous value.
            return null;
        }

        public Object get(Object key)
        {
            if ( logger.isLogging( 112 ) ) logger.entry(112, "get", key );
            Object _ret = null;
            // A key that is not in the map returns null without consulting the preference set, so
            // only known names cause a lookup.
            if (map.containsKey(key))
            {
                _ret = map.get(key);
                if (_ret == null)
                {
                    Preference pref = preferenceSet.findByPreferenceName((String) key);
                    if (pref != null)
                    {
                        // Only the first value of the preference is used; any further values are
                        // ignored.
                        _ret = pref.getValues().get(0);
                        // what type is _ret?
                        if ( _ret instanceof String )
                        {
                            // Strings are cached as they are, so later calls skip the preference
                            // lookup.
                            map.put(key,_ret);
                        }
                        else if ( _ret instanceof byte[] )
                        {
                            // try to convert the bytes to an object
                            Object tmp = convertToObject( key, (byte[])_ret );
                            // On a failed conversion the entry stays null. The next get retries
                            // the conversion and again returns null.
                            if ( tmp != null )
                            {
                                map.put(key, tmp);
                            }
                            // A value that is neither a String nor a byte array is returned but
                            // not cached.
                            _ret = tmp;
                        }
                    }
                }
            }
            if ( logger.isLogging( 112 ) ) logger.exit(112, "get", _ret);
            return _ret;
        }

        public void clear()
        {
            if ( logger.isLogging( 112 ) ) logger.entry(112, "clear" );
            map.clear();
            setDirty(true);
            if ( logger.isLogging( 112 ) ) logger.exit(112, "clear");
        }

        public Object remove(Object key)
        {
            if ( logger.isLogging( 112 ) ) logger.entry(112, "remove", key );
            // The dirty flag is set even if the key was not present, which forces the next store()
            // to run.
            Object ret = map.remove(key);
            setDirty(true);
            if ( logger.isLogging( 112 ) ) logger.exit(112, "remove", ret);
            return ret;
        }

        public Set keySet()
        {
            // This is the live key set of the internal map, not a copy.
            return map.keySet();
        }

        /**
         * stores the portlet data in the preference set of the portlet entity
         * and stores the portlet entity.
         *
         * @throws IOException
         *
         * @see PortletDataImpl#store()
         */
        public void store() throws IOException
        {
            if ( logger.isLogging( 112 ) ) logger.entry(112, "store" );
            if ( isDirty() )
            {
                // Get all original preference names
                Collection originalPrefNames = preferenceSet.getPreferenceNames();
                if ( logger.isLogging( 112 ) ) logger.text(112, "store", "Processing the following original preference names: {0}", new Object[]{originalPrefNames} );

                if ( logger.isLogging( 112 ) ) logger.text(112, "store", "Processing the following new preference names: {0}", new Object[]{map.keySet()} );

                Object key=null;
                // Sort map entries
                HashMap addedOnes = new HashMap();
                HashMap replacedOnes = new HashMap();
                Collection removedStringKeys = new ArrayList();
                // All original names start out as removal candidates. Each name still present in
                // the map is taken off the list, so only names that were removed or cleared
                // locally remain.
                removedStringKeys.addAll(originalPrefNames);
                Iterator itr = map.keySet().iterator();
                while (itr.hasNext())
                {
                    key = itr.next();
                    Object value = map.get(key);

                    // The key must be removed from remove list anyway
                    removedStringKeys.remove(key);

                    // Example: original names {a, b, c}, map keys {a (changed), b (never read,
                    // null), d (new)}. Then d is added, a is replaced, c is removed and b keeps
                    // its stored value.
                    if (!originalPrefNames.contains(key))
                    {
                        // The key is not in the original set. Hence it needs to be added.
                        addedOnes.put(key,value);
                    }
                    else
                    {
                        // The key is part of the original set. Hence it could be changed
                        // only if its value is not null; otherwise the original entry is kept.
                        if ( value != null )
                        {
                            replacedOnes.put(key,value);
                        }
                    }
                }

                // Process sorted keys
                PreferenceSetCtrl pSetCtrl = (PreferenceSetCtrl)ControllerObjectAccess.get( preferenceSet );
                itr = addedOnes.keySet().iterator();
                while (itr.hasNext())
                {
                    key = itr.next();
                    Object value = addedOnes.get(key);
                    if ( logger.isLogging( 112 ) ) logger.text(112, "store", "Processing added preference with name={0} and value={1}", new Object[]{key,value} );
                    // Check if value is a String or byte[]. If not, then convert it. Throw it away if conversion fails.
                    if ( ! (value instanceof String) && ! (value instanceof byte[])   )
                    {
                        // Objects are serialized to bytes. A failed conversion yields null, so the
                        // entry is skipped below.
                        value = convertToByte( key, value );
                    }
                    // if the value is null, don't store the entry
                    if ( value != null )
                    {
                        // Each preference is stored with exactly one value, which matches get()
                        // reading index 0.
                        pSetCtrl.add( (String)key, Collections.singletonList(value) );
                    }
                }
                itr = replacedOnes.keySet().iterator();
                while (itr.hasNext())
                {
                    key = itr.next();
                    Object value = replacedOnes.get(key);
                    if ( logger.isLogging( 112 ) ) logger.text(112, "store", "Processing replaced preference with name={0} and value={1}", new Object[]{key,value} );
                    // Check if value is a String or byte[]. If not, then convert it. Throw it away if conversion fails.
                    if ( ! (value instanceof String) && ! (value instanceof byte[])   )
                    {
                        // Same conversion rule as for added entries; a value that cannot be
                        // serialized leaves the stored preference unchanged.
                        value = convertToByte( key, value );
                    }
                    if ( value != null )
                    {
                        // The key came from the original names; the set's add replaces its value.
                        pSetCtrl.add( (String)key, Collections.singletonList(value) );
                    }
                }
                // Removals run after adds and replacements. A name is never in both lists, so the
                // order does not affect the result.
                itr = removedStringKeys.iterator();
                while (itr.hasNext())
                {
                    key = itr.next();
                    if ( logger.isLogging( 112 ) ) logger.text(112, "store", "Remove preference with name={0}", new Object[]{key} );
                    pSetCtrl.remove( (String)key );
                }
                // store all persistent information
                ((PortletEntityCtrl)ControllerObjectAccess.get( portletEntity )).store();
                setDirty(false);
            }
            if ( logger.isLogging( 112 ) ) logger.exit(112, "store");
        }

        private Object convertToObject( Object key, byte[] value )
        {
            if ( logger.isLogging( 112 ) ) logger.entry(112, "convertToObject", new Object[]{value} );
            Object ret = null;
            try
            {
                ByteArrayInputStream in = new ByteArrayInputStream( value );
                // The stream is given the class loader captured at init, so that classes the
                // portlet's data refers to can be resolved.
                PortletAppObjectInputStream ois = new PortletAppObjectInputStream(in);
                ois.setClassLoader(servletContextClassLoader);
                // read only once; a second read would hit the end of the stream
                ret = ois.readObject();
                if ( logger.isLogging( 112 ) ) logger.exit(112, "convertToObject", new Object[]{ret} );
                return ret;
            }
            catch (IOException e)
            {
                // Unreadable bytes are logged under the key and reported to get() as null instead
                // of an exception.
                logger.message( 100, "convertToObject", PortletContainerMessages.COULD_NOT_READ_DATA_OBJECT_1, new Object[]{key}, e);
                return null;
            }
            catch (ClassNotFoundException e)
            {
                // A missing class is handled the same way as a stream error: logged, and null
                // returned.
                logger.message( 100, "convertToObject", PortletContainerMessages.COULD_NOT_READ_DATA_OBJECT_1, new Object[]{key}, e);
                return null;
            }
        }

        private byte[] convertToByte( Object key, Object value )
        {
            if ( logger.isLogging( 112 ) ) logger.entry(112, "convertToByte", value);
            try
            {
                // 4000 is only the starting buffer size; ByteArrayOutputStream grows as needed.
                ByteArrayOutputStream baos = new ByteArrayOutputStream(4000);
                PortletAppObjectOutputStream out = new PortletAppObjectOutputStream(baos);
                out.setClassLoader (servletContextClassLoader);
                out.writeObject(value);
                if ( logger.isLogging( 112 ) ) logger.exit(112, "convertToByte");
                return baos.toByteArray();
            }
            catch (StreamCorruptedException e)
            {
                // StreamCorruptedException is a subclass of IOException and is handled the same
                // way: logged and null returned, so store() drops the entry.
                logger.message( 100, "convertToByte", PortletContainerMessages.COULD_NOT_WRITE_DATA_OBJECT_1, new Object[]{key}, e);
                return null;
            }
            catch (IOException e)
            {
                // Any other write failure, for example a non-serializable object inside the value,
                // also returns null, and the entry is not stored.
                logger.message( 100, "convertToByte", PortletContainerMessages.COULD_NOT_WRITE_DATA_OBJECT_1, new Object[]{key}, e);
                return null;
            }
        }

    } // DataMap

}
