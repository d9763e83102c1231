package com.ibm.wps.pb.utils.page;

import java.util.HashMap;

import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletConfig;

/**
 * Each collection corresponds to one ID.
 */
public class PortletCollectionIdFactory{
	private static int id = 0;

	private static String delimiter = "#";

	private static HashMap collectionIdMap = new HashMap();

	/**
	 * Get one ID for the collection with portlets. 
	 * @param portlets the objects with type Portlet in this collection
	 * @return the ID for this collection
	 */
	public static synchronized int getCollectionId(Portlet[] portlets){
		// The key is the config names in array order, each followed by '#'. Portlets A and B give
		// "A#B#".
		StringBuffer keyBuf = new StringBuffer();
		for (int i = 0; i < portlets.length; i++){
			PortletConfig config = portlets[i].getPortletConfig();
			keyBuf.append(config.getName());
			if (i < portlets.length)
				keyBuf.append(delimiter);
		}
		String key = keyBuf.toString();
		Integer collectionId = (Integer) collectionIdMap.get(key);
		// The counter and map are separate from PageIdFactory, so a collection ID can equal a page
		// ID for a different set of portlets.
		if (collectionId == null){
			collectionId = new Integer(id);
			collectionIdMap.put(key, collectionId);
			incrementId();
		}
		return collectionId.intValue();
	}

	private static synchronized void incrementId(){
		id++;
	}

}
