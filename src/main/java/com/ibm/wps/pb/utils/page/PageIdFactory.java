package com.ibm.wps.pb.utils.page;

import java.util.Hashtable;

import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletConfig;

/**
 * Use to create ID for different portlet page.
 * Each portlet page will correspond to one ID.  
 * If some of portlets are delete or some portlets are add to this page then this page is change,
 * it likes to the original page is deleted, so we should give the new ID. 
 */
public class PageIdFactory{
	private static int id = 0;

	private static String delimiter = "#";

	private static Hashtable pageIdMap = new Hashtable();

	/**
	 * Get one ID for the page with portlets. 
	 * @param portlets the objects with type Portlet on this page
	 * @return the ID for this page
	 */
	public static synchronized int getPageId(Portlet[] portlets){
		// The key is the config names in array order, each followed by '#'. For example, portlets
		// A and B give "A#B#", while B, A gives a different key and a different ID.
		StringBuffer pageKeyBuf = new StringBuffer();
		for (int i = 0; i < portlets.length; i++){
			PortletConfig config = portlets[i].getPortletConfig();
			pageKeyBuf.append(config.getName());
			if (i < portlets.length)
				pageKeyBuf.append(delimiter);
		}
		String pageKey = pageKeyBuf.toString();
		Integer pageId = (Integer) pageIdMap.get(pageKey);
		// A new key takes the current counter value. IDs start at 0 and are never reused, and the
		// map only grows.
		if (pageId == null){
			pageId = new Integer(id);
			pageIdMap.put(pageKey, pageId);
			incrementId();
		}
		return pageId.intValue();
	}

	private static synchronized void incrementId(){
		id++;
	}

}
