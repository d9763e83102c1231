package com.ibm.wps.propertybroker.common.cluster;

import com.ibm.websphere.cache.ChangeEvent;
import com.ibm.websphere.cache.ChangeListener;
import com.ibm.websphere.cache.DistributedMap;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pb.utils.lock.WriterPriorityRWLock;
import com.ibm.wps.propertybroker.core.cluster.ClusterEvent;
import com.ibm.wps.propertybroker.core.cluster.ClusterEventListener;
import com.ibm.wps.propertybroker.core.cluster.ClusterEventManager;
import com.ibm.ws.cache.spi.DistributedMapFactory;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.rmi.dgc.VMID;
import java.util.ArrayList;
import java.util.Map;
import java.util.Properties;

public class ClusterEventManagerImpl
	implements ClusterEventManager, ChangeListener {
	
	//static fields with defaults
	private static final String DISTRIBUTED_MAP_NAME = "com.ibm.wps.propertybroker.common.cluster.ClusterEventManagerImpl.DistributedMap";
	private static final String DISTRIBUTED_MAP_CACHE_SIZE = "com.ibm.wps.propertybroker.common.cluster.ClusterEventManagerImpl.com.ibm.ws.cache.CacheConfig.CACHE_SIZE";
	private static final String DISTRIBUTED_MAP_ENABLE_DISK_OFFLOAD = "com.ibm.wps.propertybroker.common.cluster.ClusterEventManagerImpl.com.ibm.ws.cache.CacheConfig.ENABLE_DISK_OFFLOAD";
	private static final String DISTRIBUTED_MAP_DISK_OFFLOAD_LOCATION = "com.ibm.wps.propertybroker.common.cluster.ClusterEventManagerImpl.com.ibm.ws.cache.CacheConfig.CACHE_DISK_OFFLOAD_LOCATION";
	private static final String DISTRIBUTED_MAP_SHARING_POLICY = "com.ibm.wps.propertybroker.common.cluster.ClusterEventManagerImpl.DistributedMap.SharingPolicy";
	private static int DMAP_DEFAULT_CACHE_SIZE = 1000; // if the cache size is not specified in the config file
	private static int DMAP_MIN_CACHE_SIZE = 500; // if the specified cache size is less than the min, the min size is used
	private static int DMAP_DEFAULT_SHARING_POLICY = 2; // SHARED_PUSH, if the sharing policy is not specified in the config file

	
	//fields/flags that can be changed based on configure info
	private int cacheSize = DMAP_DEFAULT_CACHE_SIZE;
	private int sharingPolicy = DMAP_DEFAULT_SHARING_POLICY;

	private static Logger log = LogManager.getLogManager().getLogger(ClusterEventManagerImpl.class);

	//singleton
	private static ClusterEventManager instance = new ClusterEventManagerImpl();
	private WriterPriorityRWLock dmapRWLock = new WriterPriorityRWLock();
	
	//fields that are determined at runtime
	private DistributedMap dm;
	private ArrayList registeredListeners;
	
	private ClusterEventManagerImpl() {
		if (log.isLogging(111)) log.text(111, "constructor", "singleton for ClusterEventManagerImpl has been created");
	}

	public static ClusterEventManager getInstance() {
		return ClusterEventManagerImpl.instance;
	}

	public void init(Map config) {
		// the following ensures that initialization only happens once
		if ((this.dm != null) && (this.registeredListeners != null)) {
			return;
		}
		
		if (log.isLogging(111)) log.text(111, "init", "about to retrieve distributed map...");

		// grab the configs.  If the configs aren't set, the defaults/flags specified above will be used
		String cacheSizeString = (String)config.get(DISTRIBUTED_MAP_CACHE_SIZE);
		String enableDiskOffload = (String)config.get(DISTRIBUTED_MAP_ENABLE_DISK_OFFLOAD);
		String diskOffloadLocation = (String)config.get(DISTRIBUTED_MAP_DISK_OFFLOAD_LOCATION);
		String sharingPolicyString = (String)config.get(DISTRIBUTED_MAP_SHARING_POLICY);
		
		// setup configs 
		if ((cacheSizeString != null) && (!cacheSizeString.trim().equals(""))){
			try {
				this.cacheSize = Integer.parseInt(cacheSizeString.trim());
				if (this.cacheSize < DMAP_MIN_CACHE_SIZE) {
					this.cacheSize = DMAP_MIN_CACHE_SIZE;
				}
			}
			catch (NumberFormatException nfe) {
				log.text(111, "init", "NumberFormatException encountered when parsing DistributedMap cache size");
			}
		}
		setSharingPolicy(sharingPolicyString);
		Properties distMapProps = new Properties();
		
		//set cache size
		distMapProps.put("com.ibm.ws.cache.CacheConfig.cacheSize", (new Integer(cacheSize)).toString());
		
		// get disk offload settings if specified
		if ((null != enableDiskOffload) && (!enableDiskOffload.trim().equals(""))) {
			distMapProps.put("com.ibm.ws.cache.CacheConfig.enableDiskOffload", enableDiskOffload);
		}
			
		if ((null != diskOffloadLocation) && (!diskOffloadLocation.trim().equals(""))) {
			distMapProps.put("com.ibm.ws.cache.CacheConfig.diskOffloadLocation", diskOffloadLocation);
		}
			
		dm = DistributedMapFactory.getMap(DISTRIBUTED_MAP_NAME, distMapProps);
		dm.setSharingPolicy(sharingPolicy);
		dm.enableListener(true);
		registeredListeners = new ArrayList();
		dm.addChangeListener(this);
		if (log.isLogging(111)) log.text(111, "init", "finished initialization");
	}

	public void propagateEventAcrossCluster(Object[] payload, String clusterEventType) {
		if (log.isLogging(111)) log.text(111, "propagateEventAcrossCluster", "about to create a new ClusterEvent and add it to the DistributedMap");
		
		// take the write version of the read/write lock
		this.dmapRWLock.request_write();
		try {
			// create an new ClusterEvent with the necessary info
			ClusterEvent event = new ClusterEventImpl(payload, clusterEventType);
			
			// create a key to the map storing the cluster events, based on the current time and a unique id
			String key = (new StringBuffer()).append("change_event_").append(System.currentTimeMillis()).append("_").append(new VMID().toString()).toString();
			
			// store the generated cluster event in the map
			this.dm.put(key, event);
		}
		finally {
			// release the lock on the distributed map
			this.dmapRWLock.release_write();
		}
		
		if (log.isLogging(111)) log.text(111, "propagateEventAcrossCluster", "finished modifying the DistributedMap, the payload will be propated across the cluster");
	}

	public void registerClusterEventListener(ClusterEventListener cl) {
		if (!registeredListeners.contains(cl)) {
			registeredListeners.add(cl);
			if (log.isLogging(111)) log.text(111, "registerClusterEventListener", "Just registered event listener.");
		}
		else {
			if (log.isLogging(111)) log.text(111, "registerClusterEventListener", "The same event listener cannot be registered twice.");
		}
	}
	
	public void cacheEntryChanged(ChangeEvent change) {
		if (log.isLogging(111)) log.text(111, "cacheEntryChanged", "about to retrieve ClusterEvent from ChangeEvent");
		
		// retrieve the new cluster event from the payload
		// the value returned by the ChangeEvent may be the event itself
		// or its serialized form as a byte[]
		ClusterEvent event = null;
		
		// attempt to cast the object as a ClusterEventImpl
		try {
			event = (ClusterEventImpl)change.getValue();
		}
		// if the event could not be cast as a ClusterEventImpl
		// it is expected to be a byte array.  Deserialize it and cast as a ClusterEventImpl
		catch (Throwable t) {
			if (log.isLogging(111)) 
				log.text(111, "cacheEntryChanged", (new StringBuffer()).append("exception caught retrieving cluster event: ").append(t.toString()).toString());
			if (log.isLogging(111)) t.printStackTrace();
			if (log.isLogging(111)) 
				log.text(111, "cacheEntryChanged", (new StringBuffer()).append("when the exception was caught, the class of the object returned by change.getValue() was: ").append(change.getValue().getClass().getName()).toString());
			try {
				byte[] ba = (byte[])change.getValue();
				if (log.isLogging(111)) 
					log.text(111, "cacheEntryChanged", (new StringBuffer()).append("the serialized object was successfully retrieved as a byte array: ").append(ba).toString());
				Object o = deserializeByteArray(ba);
				if (log.isLogging(111)) 
					log.text(111, "cacheEntryChanged", (new StringBuffer()).append("the byte array was deserialized as an object: ").append(o.getClass().getName()).append(":::").append(o.toString()).toString());
				event = (ClusterEventImpl)o;
			}
			catch (Throwable s) {
				if (log.isLogging(111)) 
					log.text(111, "cacheEntryChanged", (new StringBuffer()).append("exception caught deserializing the byte array: ").append(s.toString()).toString());
				if (log.isLogging(111)) s.printStackTrace();
			}
		}
		
		if (event == null) {
			if (log.isLogging(111)) log.text(111, "cacheEntryChanged", "no ClusterEvent could be retrieved, listeners are not notified");
			return;
		}
		
		// Tell all registered cluster event listeners about the cluster event
		if (log.isLogging(111)) log.text(111, "cacheEntryChanged", "retrieved ClusterEvent, about to pass it on to all registered ClusteredEventListeners");
		for (int i = 0; i < this.registeredListeners.size(); i++) {
			ClusterEventListener listener = (ClusterEventListener)this.registeredListeners.get(i); 
			listener.processClusterEvent(event);
		}
		if (log.isLogging(111)) log.text(111, "cacheEntryChanged", "finished notifying registered ClusterEventListeners");
	}
	
	private Object deserializeByteArray(byte[] ba) 
		throws IOException, ClassNotFoundException {
			ByteArrayInputStream bais = new ByteArrayInputStream(ba);
			ObjectInputStream ois = new ObjectInputStream(bais);
			return ois.readObject();
	}
	
	private void setSharingPolicy(String _sp) {
		if (log.isLogging(112)) log.entry(112, "setSharingPolicy", new Object[]{_sp});
		if ((_sp != null) && (!_sp.trim().equals(""))){
			String sp = _sp.trim();
			if(sp.equalsIgnoreCase("NOT_SHARED")) {
				this.sharingPolicy = 1;
			}
			else if (sp.equalsIgnoreCase("SHARED_PUSH")) {
				this.sharingPolicy = 2;
			}
			else if (sp.equalsIgnoreCase("SHARED_PULL")) {
				this.sharingPolicy = 3;
			}
			else if (sp.equalsIgnoreCase("SHARED_PUSH_PULL")) {
				this.sharingPolicy = 4;
			}
		}
		if (log.isLogging(112)) log.exit(112, "setSharingPolicy", new Object[]{(new StringBuffer()).append("").append(this.sharingPolicy).toString()});
	}


}
