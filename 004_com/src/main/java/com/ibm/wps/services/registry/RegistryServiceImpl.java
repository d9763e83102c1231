/*
 * Builds and schedules registry buckets from configuration properties. init reads a
 * comma-separated list of bucket names and creates one bucket per configured entry class. It keeps
 * those buckets in a map keyed by that class for getBucket, and groups the reloadable ones by
 * interval in iReloadable before starting an UpdateTrigger on this object. getReloadTime reports
 * the wait until the next due group. reload counts every group down by that wait, reloads the
 * buckets that reached zero and regroups them under their full interval.
 */
package com.ibm.wps.services.registry;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.ServicesMessages;
import com.ibm.wps.services.events.EventBrokerService;
import com.ibm.wps.util.Properties;
import com.ibm.wps.util.Reloadable;
import com.ibm.wps.util.UpdateTrigger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * The RegistryServiceImpl implements all features which RegistryService aspires.
 */
public class RegistryServiceImpl extends RegistryService implements Reloadable
{
    private static final String  COPYRIGHT =
        "Licensed Materials - Property of Acme Software, 5724-E76 and 5724-E77, "
            + "(C) Copyright Acme Software 2001, 2003 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with Acme Software";

    private final static Logger logger = LogManager.getLogManager()
        .getLogger( RegistryServiceImpl.registryServiceImplClass == null ? (RegistryServiceImpl.registryServiceImplClass = classForName("com.ibm.wps.services.registry.RegistryServiceImpl")) : RegistryServiceImpl.registryServiceImplClass);

    /**
     * Suffixes of the per-bucket keys: the entry class name, the reloadable flag (default true),
     * the interval (default taken from default.interval) and the sorted flag (default false).
     */
    private final static String BUCKET_CLASS = ".class";
    private final static String BUCKET_MODE = ".reload";
    private final static String BUCKET_INTERVAL = ".interval";
    private final static String BUCKET_SORTED = ".sorted";
    /**
     * the time to current reload
     */
    protected Integer iCurrent;
    /**
     * Map of all reloadable buckets.
     *  iReloadable
     *    Map.Key  =  Integer reloadinterval
     *    Map.Data =  List of Buckets, which belongs to this group
     *
     */
    protected Map iReloadable;
    /**
     * Set at the end of init even when some buckets failed to load, stays false when init returns
     * early, and is reset by destroy.
     */
    protected volatile boolean iIsActive = false;

    /**
     * Keyed by entry descriptor Class; a second bucket for the same class replaces the first here,
     * though both stay in the reload schedule.
     */
    private Map iBuckets;
    /**
     * Created only when at least one reloadable bucket exists, that is when iCurrent is non-null.
     */
    private UpdateTrigger iTrigger = null;

    /**
     * @see com.ibm.wps.util.Reloadable#getReloadTime()
     */
    public long getReloadTime() { return iCurrent.intValue(); }

    /**
     * @see com.ibm.wps.util.Reloadable#reload()
     */
    public void reload() {

        final boolean tracing = logger.isLogging( 110 );
        if ( tracing ) {
            logger.entry( 110, "reload" );
        }

        // Ends up as the smallest remaining wait across all groups after this pass, which becomes
        // the next iCurrent.
        Integer newWaitTime = null;

        // Rebuilt schedule mapping remaining wait to its buckets; it replaces iReloadable as a
        // whole.
        HashMap tmp = new HashMap();
        List reloadmind = new LinkedList();

        Iterator it = iReloadable.keySet().iterator();
        while (it.hasNext()) {
            Integer key = (Integer)it.next();
            // Example: intervals 60 and 90 give {60:[A], 90:[B]} with iCurrent 60; this pass
            // reloads A under key 60 and moves B to 30, so iCurrent becomes 30.
            if ( key.intValue() <= iCurrent.intValue() ) {
                Iterator it2 =  ((List)iReloadable.get(key)).iterator();
                while(it2.hasNext()) {
                    Bucket entry = (Bucket)it2.next();
                    Integer entryInt = entry.getReloadTime();
                    if (tmp.containsKey(entryInt)) {
                        ((List)tmp.get(entryInt)).add(entry);
                    } else {
                        List tmpList = new LinkedList();
                        tmpList.add(entry);
                        tmp.put(entryInt,tmpList);
                    }
                    // Buckets are only collected here and reloaded after the new schedule is in
                    // place.
                    reloadmind.add(entry);
                    if (newWaitTime == null || entryInt.intValue() < newWaitTime.intValue()) {
                        newWaitTime = entryInt;
                    }
                }
            } else {
                // still wait, but less
                Integer newEntry = new Integer( key.intValue() - iCurrent.intValue() );
                List tmpList = (List) iReloadable.get(key);
                // The whole list moves to the reduced key, merged with any group already there,
                // such as an expired bucket whose full interval equals the reduced wait.
                if (tmp.containsKey(newEntry)) {
                    ((List)tmp.get(newEntry)).addAll(tmpList);
                } else {
                    tmp.put(newEntry,tmpList);
                }
                if (newWaitTime == null || newEntry.intValue() < newWaitTime.intValue()) {
                    newWaitTime = newEntry;
                }
            }
        }
        // The schedule is swapped before any bucket reloads, so it has already advanced if a
        // bucket reload throws.
        iReloadable = tmp;
        iCurrent = newWaitTime;

        // reload buckets whose interval has expired
        Iterator it1 = reloadmind.iterator();
        while (it1.hasNext()) {
            ((Bucket)it1.next()).reload();
        }

        if ( tracing ) {
            logger.exit( 110, "reload" );
        }
    }

    /**
     * return if this Reloadable is active or not.
     */
    public boolean isActive() { return iIsActive; }

    /**
     * Init Registry, loads all configure Buckets including buckets
     * which contain static data
     * @param aProperties Properties to configure this service
     * @throws Exception Thrown when the service cannot be started.
     */
    protected void init( Properties aProperties ) throws Exception
    {
        final boolean tracing = logger.isLogging( 110 );
        if ( tracing ) {
            logger.entry( 110, "init", aProperties );
        }

        iBuckets = new HashMap();

        // Interval used for every bucket without its own interval key.
        int default_interval = aProperties.getInteger( "default.interval", 1800 );
        Map sortedBuckets = new HashMap();

        String _names = aProperties.getString( "bucket.names" );
        // Without bucket names there are no buckets, no trigger, and the service stays inactive.
        if ( _names == null ) {
            logger.message( 101, "init", ServicesMessages.WARNING_INITIALIZED_WITHOUT_BUCKETS );
            return;
        }

        EventBrokerService brokerService = (EventBrokerService)ServiceManager.getService( eventBrokerServiceClass == null ? (eventBrokerServiceClass = classForName("com.ibm.wps.services.events.EventBrokerService")) : eventBrokerServiceClass, true );

        StringTokenizer token = new StringTokenizer( _names, "," );
        while ( token.hasMoreTokens() ) {
            // Token x reads the subset named bucket.x; tokens are not trimmed, and names without a
            // subset are skipped.
            String name = new StringBuffer().append("bucket.").append(token.nextToken()).toString();
            Properties prop = aProperties.getSubSet( name );

            if ( prop == null ) {
                continue;
            }

            String classname = prop.getString( BUCKET_CLASS, "foo.bar" );
            boolean reload   = prop.getBoolean( BUCKET_MODE, true );
            boolean sorted   = prop.getBoolean( BUCKET_SORTED, false );
            int bInterval = prop.getInteger( BUCKET_INTERVAL, default_interval );

            try {
                // A class that cannot be loaded, including the default name, lands in the catch
                // below; it is logged and the loop continues with the next bucket.
                Class descriptor = Class.forName( classname );

                Bucket buck = null;
                if ( reload ) {
                    // Only unsorted reloadable buckets get a per-request checker listener; sorted
                    // ones rely on the timed reload alone.
                    if ( sorted ) {
                        buck = new SortedBucket( descriptor );
                    } else {
                        buck = new ReloadableBucket( descriptor );
                        brokerService.addListener( new PerRequestReloadableBucketChecker( (ReloadableBucket)buck ) );
                    }
                    buck.setReloadTime( bInterval );
                    // iCurrent keeps the smallest interval seen, so intervals 600 and 1800 start
                    // the trigger at 600.
                    if (  iCurrent == null || bInterval < iCurrent.intValue() ) {
                        iCurrent = new Integer( bInterval );
                    }
                    addReloadable( buck );
                } else {
                    buck = new NotReloadableBucket( descriptor );
                }

                iBuckets.put( descriptor, buck );
            } catch ( Exception exc ) {
                logger.message( 100, "init", ServicesMessages.ERROR_UNABLE_TO_INITIALIZE_BUCKET, new Object[] { name, classname}, exc );
            }
        }
        
        // Active even if every configured bucket failed.
        iIsActive = true;
        // Without a reloadable bucket iCurrent stays null and there is nothing to reload.
        if ( iCurrent != null ) {
            iTrigger = new UpdateTrigger(this);
            iTrigger.start();
        }

        if ( tracing ) {
            logger.exit( 110, "init" );
        }
    }

    /**
     * Destroy this service.  Clears all internal indices.
     * @throws Exception Thrown when the service cannot be stopped.
     */
    protected void destroy() throws Exception
    {
        // Cleared first so isActive reports false while the buckets are being removed.
        iIsActive = false;
        synchronized(iBuckets) {
            iBuckets.clear();
        }
    }

    /**
     * @see com.ibm.wps.services.registry.RegistryService#getBucket(java.lang.Class)
     */
    protected Bucket getBucket( Class aClass ) {
        // Null for a class with no configured bucket, or for every class after destroy.
        return ( (Bucket) iBuckets.get( aClass ) );
    }

    /**
     * add the bucket to the reloadable map, grouped by its reload time
     */
    private void addReloadable(Bucket aBucket) {
        // Created lazily on the first reloadable bucket; buckets with equal intervals share one
        // list.
        if (iReloadable==null) {// no one reloadable exists
            iReloadable = new HashMap();
        }

        Integer entry = aBucket.getReloadTime();
        if (iReloadable.containsKey(entry)) {
            ((List)iReloadable.get(entry)).add(aBucket);
        } else {
            List tmp = new LinkedList();
            tmp.add(aBucket);
            iReloadable.put(entry,tmp);
        }
    }
    /**
     * Class objects cached on first use by classForName.
     */
    static Class registryServiceImplClass;
    static Class eventBrokerServiceClass;

    /**
     * Get the Class for a String if the class is not accessible in this Classloader an NoClassDefError is thrown.
     *
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Turns the checked exception into an Error, so a missing class fails static
            // initialisation or the caller without a throws clause.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
