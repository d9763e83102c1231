package com.ibm.wps.pagelaunching;

import com.ibm.portal.ObjectID;

import java.util.EventListener;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * PageLauncherListener designed to be registered with the TransientPageService.
 * pageCreated will be called with a launched page's id.
 * This is just an interface, which contains no infos about specific pages.
 */
public interface PropertyBrokerTransientPageEventListener extends EventListener
{
	/**
	 * Called by the TransientPageService upon page creation.
	 * @param ctx
	 * @param parentId
	 * @param newNodeId
	 * @param properties
	 */
	public void pageCreated ( HttpServletRequest ctx, ObjectID parentId, ObjectID newNodeId, Map properties);	
	
	
	/**
	 * Called by the TransientPageService upon page removal.
	 *
	 */
	public void pageDeleted ( ObjectID nodeId);	
	
	
		
}
