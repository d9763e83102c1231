package com.ibm.wps.services.registry;

import com.ibm.portal.cache.Cache;
import com.ibm.portal.cache.CacheFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.cache.CacheManager;
import com.ibm.wps.services.pmi.Pmi;
import com.ibm.wps.util.ObjectID;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Bucket. Wrapper around cache for the type specified by this bucket.
*/
public class ReloadableBucket extends Bucket {

    private static final String  COPYRIGHT =
        "Licensed Materials - Property of Acme Software, 5724-E76 and 5724-E77, "
        + "(C) Copyright Acme Software 2001, 2003 - All Rights reserved. "
        + "US Government Users Restricted Rights - Use, duplication or disclosure "
        + "restricted by GSA ADP Schedule Contract with Acme Software";

    /**
     * The cache with which we record cluster synchronization information so that
     * changes to portal resources get propagated across all JVMs in a
     * cluster of JVMs.
     */
    private static Cache iCache = null;

    /**
     * The logger is static but is assigned again by every constructor call.
     */
    private static Logger logger = null;

    /**
     * FindAll method for initilaizing
     */
    private Method iFindAll;
    /**
     * Find method to reload a single entry
     */
    private Method iFind;

    /**
     * GetOID method to create the key for a entry
     */
    private Method iGetOID;

    /**
     * the class of the Entries managed by this bucket
     */
    private Class iClass;

    /**
     * the name of the Entries managed by this bucket
     */
    private String iClassName;

    /**
     * map for the storage of Entries,
     * key = ObjectID
     * Entry = Object
     */
    private Map iEntries;

    /**
     * Construct new Bucket using given class.
     * Use classname as bucketname.
     * @throws IllegalArgumentException On null argument for Class
     * @throws IllegalStateException when Class does not provide needed functionality
     */
    public ReloadableBucket( Class aClass )
    {
        if ( aClass == null ) {
            throw new IllegalArgumentException( "Bucket: Unable to create new Bucket without Class" );
        }

        logger = LogManager.getLogManager().getLogger( reloadableBucketClass == null ? (reloadableBucketClass = classForName("com.ibm.wps.services.registry.ReloadableBucket")) : reloadableBucketClass );

        // One cache named "RegistryService" is shared by all ReloadableBucket instances. It is
        // fetched by the first constructor.
        if ( iCache == null ) {
            CacheFactory iCacheFactory = CacheManager.getCacheFactory();
            iCache = iCacheFactory.getCache( "RegistryService" );
        }
        iClass = aClass;
        iClassName = iClass.getName();
        iEntries   = new HashMap();

        if ( logger.isLogging( 110 ) && iClass != null ) {
            logger.text( 110, "ReloadableBucket()", new StringBuffer(). append("iCache.getClass().getName() = ").append(iCache.getClass().getName()).toString() );
        }

        try {
            Class[] tmp = new Class[0];
            // findAll must be declared on the class itself, while getObjectID and find may be
            // inherited. findAll and find are invoked with a null target, so both must be static.
            iFindAll   = iClass.getDeclaredMethod( "findAll", tmp );
            iGetOID    = iClass.getMethod( "getObjectID", tmp );
            tmp    = new Class[1];
            tmp[0] = objectIdClass == null ? (objectIdClass = classForName("com.ibm.portal.ObjectID")) : objectIdClass;
            iFind      = iClass.getMethod( "find", tmp );
            // The first load runs in the constructor. reloadInternal catches its own failures, so
            // only a missing method reaches the IllegalStateException below.
            reloadInternal();
        } catch (Exception exc) {
            exc.printStackTrace();
            throw new IllegalStateException(new StringBuffer().append("ReloadableBucket: Unable to init with class ").append(iClassName).toString());
        }
    }


    /**
     * perform a reload to determine if the clusterwide flag for this entry type is present (for example, to be sure that if another JVM invalidates the entry we would know it's invalid in this JVM, too.)
     */
    public void reloadCheck() {

        // The cache entry keyed by the class name is a cluster-wide sync flag. If it is absent,
        // another JVM has invalidated it. A full reload here puts the flag back.
        Object reloadCheckEntry = iCache.get( iClassName );
        if ( reloadCheckEntry == null) {
            if( logger.isLogging( 112 ) ) {
                logger.text( 112, "getEntry()", new StringBuffer().append("Sync flag not found - forcing reload of bucket ").append(iClassName).toString() );
            }
            reloadInternal();
        }
    }

    /**
     * return an instance of the entry specified by aID
     * @param aID identifier of an entry
     * @return Object belonging to the identifier, null if found no entry
     */
    public Object getEntry( ObjectID aID ) {
        Object obj = null;

        synchronized (iEntries) {
            // On a miss, find is queried each time. The result is returned but not stored in
            // iEntries.
            obj = iEntries.get(aID);
        }
        Pmi.cacheRead(iClassName, obj);
        if ( obj == null ) {
            obj = getNewEntry(aID);
        }
        return (obj);
    }

    /**
     * return an iterator of instances of this portal resource type
     * @return an iterator of objects
     */
    public Iterator getEntries() {
        Object obj = null;

        obj = iCache.get( iClassName );
        if ( obj == null) {
            if( logger.isLogging( 112 ) ) {
                logger.text( 112, "getEntries()", new StringBuffer().append("Sync flag not found - forcing reload of bucket for ").append(iClassName).toString() );
            }
            reloadInternal();
        }
        synchronized(iEntries) {
            // A copy, so a later reload of one entry does not change the map under the iterator.
            return new ArrayList(iEntries.values()).iterator();
        }
    }

    /**
     * reload all entries managed by this bucket
     */
    protected void reload() {

        if( logger.isLogging( 112 ) ) {
            logger.text( 112, "reload()", new StringBuffer().append("explicit reload requested - forcing clusterwide reload for ").append(iClassName).toString() );
        }

        // do clusterwide invalidation of existing entries

        iCache.invalidate( iClassName );

        // The invalidation removes the flag for all JVMs, so their next check reloads.
        // reloadInternal then sets the flag again here.
        reloadInternal();
    }

    /**
     * reload the entry specified by ObjectID
     */
    public void reload( ObjectID aID )
    {
        Object obj = getNewEntry(aID);

        synchronized(iEntries)
        {
            // A null result from find means the entry no longer exists, so it is dropped locally.
            if ( obj == null )
            {
                if ( iEntries.containsKey( aID ) ) {
                    iEntries.remove( aID );
                }
            }
            else
            {
                iEntries.put( aID, obj );
            }
        }

        // Observers are notified after the local map already holds the new entry.
        sendNotification();

        if( logger.isLogging( 112 ) ) {
            logger.text( 112, "reload(ObjectID)", new StringBuffer().append("explicit reload requested - forcing clusterwide reload for ").append(iClassName).toString() );
        }

        // do clusterwide invalidation of all existing entries

        iCache.invalidate( iClassName );

        // The invalidation above forces other JVMs to reload the whole bucket. The flag is put
        // back below so that this JVM, already current, does not reload too.
        Pmi.cacheSize(iClassName, iEntries);
        Pmi.cacheReload(iClassName);

        // do clusterwide registration of single updated entry
        iCache.put( iClassName, iClassName );

    }

    /**
     * Get String Representation of this Bucket
     */
    public String toString()
    {
        StringBuffer buffer = new StringBuffer();
        buffer.append( "Bucket for Class: " );
        buffer.append( iClass.getName() );
        buffer.append( '\n' );
        buffer.append( "Bucket size: " );
        buffer.append( iEntries.size() );
        buffer.append( '\n' );
        buffer.append( "Bucket reloadinterval: " );
        buffer.append( getReloadTime() );
        buffer.append( '\n' );
        return  buffer.toString();
    }

    /**
     * request a new Entry
     */
    private Object getNewEntry( ObjectID aID )
    {
        Object result = null;
        try
        {
            Object[] tmp = new Object[1];
            tmp[0] = aID;
            // Any failure of find is swallowed and yields null, which reload(ObjectID) treats as a
            // deleted entry.
            result = iFind.invoke( null, tmp );
        }
        catch (Exception exc) {}
        return result;
    }

    /**
     * reload this entire registry
     */
    private void reloadInternal() {

        try {
            if ( logger.isLogging( 112 ) ) {
                logger.entry( 112, "reloadInternal()" );
                logger.text( 112, "reloadInternal()", new StringBuffer().append("starting reloadInternal for class ").append(iClassName).toString() );
            }

            HashMap hash = new HashMap();

            Class[] empty = new Class[0];
            Object[]  tmp = (Object[])iFindAll.invoke(null,empty);
            // An empty or null result keeps the previous entries and does not set the sync flag,
            // so the next check tries again. Pmi.cacheReload is skipped on this path.
            if (tmp == null || tmp.length <= 0) {
                if ( logger.isLogging( 112 ) ) {
                    logger.text( 112, "reloadInternal()", " no answer from DB tray again later" );
                    logger.exit( 112, "reloadInternal()" );
                }
                return;
            }

            for (int i=0;i<tmp.length;i++) {
                ObjectID id = (ObjectID)iGetOID.invoke(tmp[i],empty);
                // If two objects return the same ObjectID, the later one wins.
                hash.put(id,tmp[i]);
            }
            synchronized(iEntries) {
                // The map is built aside and then copied in under the lock, so readers never see a
                // partly filled map.
                iEntries.clear();
                iEntries.putAll(hash);
            }

            // do cluster-wide sync of managed objects

            iCache.put( iClassName, iClassName );
            sendNotification();
            Pmi.cacheSize(iClassName, iEntries);

        } catch ( Exception exc ) {
            if ( logger.isLogging( 112 ) ) {
                logger.text( 112, "reloadInternal()", new StringBuffer().append(" Woops caught an exception:").append(exc.getMessage()).toString());
                logger.exit( 112, "reloadInternal()" );
            }
            // On failure the old entries stay in place. If the failure came before the cache put,
            // the flag stays unset.
            exc.printStackTrace();
        }
        Pmi.cacheReload(iClassName);
        if ( logger.isLogging( 112 ) ) {
            logger.exit( 112, "reloadInternal()" );
        }
    }
    static Class reloadableBucketClass;
    static Class objectIdClass;

    /**
     * Get the Class for a String if the class is not accessible in this Classloader an NoClassDefError is thrown.
     *
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
