package com.ibm.wps.propertybroker.common.cluster;

import com.ibm.websphere.cache.ChangeEvent;
import com.ibm.websphere.cache.ChangeListener;
import com.ibm.websphere.cache.DistributedMap;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pb.utils.lock.WriterPriorityRWLock;
import com.ibm.wps.propertybroker.core.cluster.ClusterEventListener;
import com.ibm.wps.propertybroker.core.cluster.ClusterEventManager;
import com.ibm.ws.cache.spi.DistributedMapFactory;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Map;
import java.util.Properties;

/**
 * This class is a singleton that implements the ClusterEventManager. 
 */
public class ClusterEventManagerImpl implements ClusterEventManager, ChangeListener {


    /**
     * The name of the DistributedMap that this object will persist ClusterEvents into.
     */


    private static final String DISTRIBUTED_MAP_NAME = "com.ibm.wps.propertybroker.common.cluster.ClusterEventManagerImpl.DistributedMap";

    /**
     * A string representing the distributed map cache size of the distributed 
     * event cache.
     */    
    private static final String DISTRIBUTED_MAP_CACHE_SIZE = "com.ibm.wps.propertybroker.common.cluster.ClusterEventManagerImpl.com.ibm.ws.cache.CacheConfig.CACHE_SIZE";
    
    /**
     * A string representing the ENABLE_DISK_OFFLOAD parameter in the distributed cache.  
     */
    private static final String DISTRIBUTED_MAP_ENABLE_DISK_OFFLOAD = "com.ibm.wps.propertybroker.common.cluster.ClusterEventManagerImpl.com.ibm.ws.cache.CacheConfig.ENABLE_DISK_OFFLOAD";
    
    /**
     * A string the representing the DISK OFFLOAD LOCATION FOR PATH parameter in the distributed cache. 
     */
    private static final String DISTRIBUTED_MAP_DISK_OFFLOAD_LOCATION = "com.ibm.wps.propertybroker.common.cluster.ClusterEventManagerImpl.com.ibm.ws.cache.CacheConfig.CACHE_DISK_OFFLOAD_LOCATION";

    /**
     * Sharing policy to use for PropertyBroker state via the distributed cache.  
     */
    private static final String DISTRIBUTED_MAP_SHARING_POLICY = "com.ibm.wps.propertybroker.common.cluster.ClusterEventManagerImpl.DistributedMap.SharingPolicy";

    /**
     * Default size of the distributed cache. 
     */    
    private static int DMAP_DEFAULT_CACHE_SIZE = 1000;
  
    /**
     * Minimum size of the distributed cache.  If a value is set lower than this, it will be ignored.  
     */
    private static int DMAP_MIN_CACHE_SIZE = 500;
   
    /**
     * Default sharing policy.  One of SHARED_PUSH, SHARED_PULL, SHARED_PUSH_PULL, NOT_SHARED. 
     */
    private static int DMAP_DEFAULT_SHARING_POLICY = DistributedMap.SHARED_PUSH;
   
    /**
     * Size of cache to use for entries only valid for this instance.  Read from a portal config value. 
     */
    private int cacheSize = DMAP_DEFAULT_CACHE_SIZE;
    
    /**
     * Stays SHARED_PUSH unless setSharingPolicy recognises a configured name. It must be final
     * before init fetches the map, because dm.setSharingPolicy reads it there.
     */
    private int sharingPolicy = DMAP_DEFAULT_SHARING_POLICY;
    
    /**
     * A boolean that will be set to false if the portal is configured to not be 
     * cluster aware.
     */
    private boolean isClusterAware=true;

    /**
     * Log object that this class will write to.
     */
    private static Logger log = LogManager.getLogManager().getLogger(ClusterEventManagerImpl.class);


    /**
     * The only instance that this class will have in its entire lifetime.
     */
    private static ClusterEventManager instance = new ClusterEventManagerImpl();


    /**
     * An ArrayList that will contain all of the handles to all of the registered ClusterEventListener
     * callback handlers. It will be populated in the init method and updated by the registerClusterEventListener 
     * method.
     */
    private ArrayList registeredListeners;


    // look into changing this to a Java 1.5 ReentrantReadWriteLock when possible
    private WriterPriorityRWLock dmapRWLock = new WriterPriorityRWLock();


    /**
     * The distributed map used for cross cluster communication. Retrieved from the
     * DistributedMapFactory singleton in the init method. All objects added to this
     * map must implement the ClusterEvent interface, and must be serializable.
     */
    private DistributedMap dm;


    /**
     * This form of the constructor will be called only once, and it will be 
     * called when the associated static singleton is created. This method 
     * will only trigger a log message that it's been called, it does 
     * not have any other functionality.
     */
    private ClusterEventManagerImpl() {
        if(log.isLogging(111)) {
            log.text(111, "constructor", "singleton for ClusterEventManagerImpl has been created");
        }
    }


    /**
     * Returns the singleton instance of this class.
     * @return the singleton instance of this class.
     */
    public static ClusterEventManager getInstance() {
        // The instance is created eagerly when the class loads, so this needs no locking.
        return instance;
    }


    /**
     * This method will initialize the DistributedMap, if it hasn't been initialized
     * already.
     *
     * @param initParams The initialization parameters.
     */
    public void init(Map initParams){

        // make sure this is not called multiple times...
        if(dm!=null && registeredListeners!=null) {
            // When cluster awareness is off, dm stays null, so this guard does not stop a repeated
            // call. Each such call then builds a new listener list.
            return;
        }

        if(log.isLogging(111)) {
            log.text(111, "init", "about to retrieve distributed map...");
        }


        // check, and set the cache size of the distributed map
        String cacheSize = (String) initParams.get(DISTRIBUTED_MAP_CACHE_SIZE);
        String enableDiskOffload = (String) initParams.get(DISTRIBUTED_MAP_ENABLE_DISK_OFFLOAD);
        String diskOffloadLocation = (String) initParams.get(DISTRIBUTED_MAP_DISK_OFFLOAD_LOCATION);
        String sharingPolicyName = (String) initParams.get(DISTRIBUTED_MAP_SHARING_POLICY);
       
        if(cacheSize!=null && cacheSize.trim()!="") {
            // An unparsable value keeps the current size, which is 1000 unless set earlier.
            try {

                // parse the string into the cache size
                this.cacheSize = Integer.parseInt(cacheSize.trim());

                // since this may stop things from returning, make sure that the cache isn't too small...
                if(this.cacheSize < DMAP_MIN_CACHE_SIZE) {
                    // Values below the minimum are raised to it. Example: a configured 200 becomes
                    // 500, while 800 is used as given.
                    this.cacheSize = DMAP_MIN_CACHE_SIZE;
                }


            } catch(NumberFormatException nfe) {
                // log it and keep the current cache size
                log.text(111, "init", "NumberFormatException encountered when parsing DistributedMap cache size");
            }
        }

        // check to make sure it's valid
        setSharingPolicy(sharingPolicyName);
        		
        Properties properties = new Properties();
        // The cache size is always passed, even when it is the default.
        properties.put("com.ibm.ws.cache.CacheConfig.cacheSize", new Integer(this.cacheSize).toString());
        // Disk offload settings are added only when configured and non-blank, so no empty value is
        // passed on.
        if (enableDiskOffload != null && !enableDiskOffload.trim().equals("")) {
         	properties.put("com.ibm.ws.cache.CacheConfig.enableDiskOffload", enableDiskOffload);
        }
	
        if (diskOffloadLocation != null && !diskOffloadLocation.trim().equals("")) {
         	properties.put("com.ibm.ws.cache.CacheConfig.diskOffloadLocation", diskOffloadLocation);
        }

        // initialize ArrayList of registered ClusterEventListeners, before this object can
        // receive change events
        registeredListeners = new ArrayList();

        // get the clustered configuration info
        if((initParams.get("com.ibm.wps.pb.clusteraware"))!=null &&
            ((String)initParams.get("com.ibm.wps.pb.clusteraware")).trim().equals("false")) {
            // Only the exact text "false" (after trimming) turns this off; "FALSE" or any other
            // value keeps it on. When off, no map is fetched and propagated events are built but
            // never stored.
            isClusterAware=false;
        } else {
            
            // Order matters. The sharing policy is applied and listening enabled before this
            // object registers for change events.
            dm = DistributedMapFactory.getMap(DISTRIBUTED_MAP_NAME, properties);
            dm.setSharingPolicy(sharingPolicy);
            dm.enableListener(true);
            dm.addChangeListener(this);
            isClusterAware=true;
        }


        if(log.isLogging(111)) {
            log.text(111, "init", "finished initialization");
        }
    }


    /**
     * @see com.ibm.wps.propertybroker.core.cluster.ClusterEventManager#propagateEventAcrossCluster
     */
    public void propagateEventAcrossCluster(Object[] payload, String type) {
        if(log.isLogging(111)) {
            log.text(111, "propagateEventAcrossCluster", "about to create a new ClusterEvent and add it to the DistributedMap");
        }

        // get a write lock
        dmapRWLock.request_write();
        try {

        // create the new ClusterEvent
        ClusterEventImpl cei = new ClusterEventImpl(payload, type);

        // generate a NEW, unique key to put into the DistributedMap
        String key = "change_event_"+System.currentTimeMillis()+"_"+new java.rmi.dgc.VMID();

        // add the ClusterEvent instance to the DistributedMap,
        // but only if the isClusterAware member is set to true
        if(isClusterAware) {
            // Without cluster awareness the event is dropped. Local listeners are not called
            // either.
            dm.put(key, cei);
        }

        } finally {
        // release the write lock
        dmapRWLock.release_write();
        }

        if(log.isLogging(111)) {
            log.text(111, "propagateEventAcrossCluster", "finished modifying the DistributedMap, the payload will be propated across the cluster");
        }
    }


    /**
     * @see com.ibm.wps.propertybroker.core.cluster.ClusterEventManager#registerClusterEventListener
     */
    public void registerClusterEventListener(ClusterEventListener cel) {
        // Duplicates are detected with equals. Listeners are notified in the order they were
        // registered.
        if(!registeredListeners.contains(cel)) {
            registeredListeners.add(cel);
            if(log.isLogging(111)) {
                log.text(111, "registerClusterEventListener", "Just registered event listener.");
            }
        } else {
            if(log.isLogging(111)) {
                log.text(111, "registerClusterEventListener", "The same event listener cannot be registered twice.");
            }
        }
    }


    /**
     * This method will retrieve a ClusterEvent from a ChangeEvent that will have been generated when an
     * event takes place that will need to be propagated throughout the cluster. This is called when the 
     * DistributedMap that was added to this class as the ChangeListener is changed.
     *
     * @param change The ChangeEvent that has just taken place.
     */
    public void cacheEntryChanged(ChangeEvent change) {
        if(log.isLogging(111)) {
            log.text(111, "cacheEntryChanged", "about to retrieve ClusterEvent from ChangeEvent");
        }
        ClusterEventImpl cevt = null;
        try{
            // The value may arrive as the event object itself or as its serialized bytes. The
            // catch below handles the second form.
            cevt = (ClusterEventImpl) change.getValue();
        } catch(Throwable t) {
            if(log.isLogging(111)) {
                log.text(111, "cacheEntryChanged", "exception caught retrieving cluster event: "+t.toString());
                t.printStackTrace();
                log.text(111, "cacheEntryChanged", "when the exception was caught, the class of the object returned by change.getValue() was: "+change.getValue().getClass().getName());
            }
            try {
                // Second attempt: treat the value as a byte array and rebuild the object with Java
                // deserialization.
                byte[] data = (byte[]) change.getValue();
                if(log.isLogging(111)) {
                    log.text(111, "cacheEntryChanged", "the serialized object was successfully retrieved as a byte array: "+data);
                }
                Object newobj = deserializeByteArray(data);
                if(log.isLogging(111)) {
                    log.text(111, "cacheEntryChanged", "the byte array was deserialized as an object: "+newobj.getClass().getName()+":::"+newobj.toString());
                }
                // If both attempts fail, cevt stays null and the listeners below are not called.
                cevt = (ClusterEventImpl) newobj;
            } catch(Throwable t2) {
                if(log.isLogging(111)) {
                    log.text(111, "cacheEntryChanged", "exception caught deserializing the byte array: "+t2.toString());
                    t2.printStackTrace();
                }
            }
        }

        if(log.isLogging(111)) {
            log.text(111, "cacheEntryChanged", "retrieved ClusterEvent, about to pass it on to all registered ClusteredEventListeners");
        }

        if (cevt == null) {
            return;
        }

        // call the processClusterEvent method on all of the ClusteredEventListeners
        for(int i=0;i<registeredListeners.size();i++) {
            ((ClusterEventListener)registeredListeners.get(i)).processClusterEvent(cevt);
        }

        if(log.isLogging(111)) {
            log.text(111, "cacheEntryChanged", "finished notifying registered ClusterEventListeners");
        }

    }


    /**
     * Deserializes the given byte array into an object.
     */
    private Object deserializeByteArray(byte[] data) throws IOException, ClassNotFoundException {
        // Plain Java deserialization. The event class must be loadable here, or
        // ClassNotFoundException is thrown to the caller, which catches it.
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        ObjectInputStream ois = new ObjectInputStream(bais);
        return ois.readObject();
    }
    
    private void setSharingPolicy(String sharingPolicyName) {    
        //set the property before we get the map
        if (log.isLogging(112)) {
        	log.entry(112, "setSharingPolicy", new Object[] {sharingPolicyName});    	
        }            
    	// The name is trimmed and matched ignoring case. An unrecognised name leaves the policy
    	// unchanged.
    	if(sharingPolicyName!=null && sharingPolicyName.trim()!="") {
    		sharingPolicyName=sharingPolicyName.trim();
    		if (sharingPolicyName.equalsIgnoreCase( "NOT_SHARED")){
    			sharingPolicy = DistributedMap.NOT_SHARED;
    		} else if (sharingPolicyName.equalsIgnoreCase( "SHARED_PUSH")){
    			sharingPolicy = DistributedMap.SHARED_PUSH;
    		} else if (sharingPolicyName.equalsIgnoreCase( "SHARED_PULL")){
    			sharingPolicy = DistributedMap.SHARED_PULL;
    		} else if (sharingPolicyName.equalsIgnoreCase( "SHARED_PUSH_PULL")){
    			sharingPolicy = DistributedMap.SHARED_PUSH_PULL;
    		} 
    				
    	}
        if (log.isLogging(112)) {
        	// Logs the resulting numeric policy constant, not the name.
        	log.exit(112, "setSharingPolicy", new Object[] {""+sharingPolicy});    	
        }
    	
    }
}
