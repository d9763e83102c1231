package com.ibm.wps.pb.utils.page;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pb.common.ActionHolder;
import com.ibm.wps.pb.common.PropertyValueHolder;

import java.util.Hashtable;

import org.apache.jetspeed.portlet.Portlet;

/**
 * Maps a reference name (property type followed by the page ID) to a Hashtable
 * that maps portlet cpids to the name of the action targeted on that portlet.
 */
public class PageTargetsInfo{
	private static Logger log =
		LogManager.getLogManager().getLogger(
			PageTargetsInfo.class);

	private static PageTargetsInfo instance = null;

	//refName2PageTargetsInfo: <Hashtable[pageRefName] : Hashtable[cpid -> action name]>
	private Hashtable refName2PageTargetsInfo = new Hashtable();
	
	
	/**
	 * Private constructor; callers obtain the shared instance through getInstance().
	 */
	private PageTargetsInfo(){
	}

	/**
	 * Get an instance for this class
	 * @return an instance for this class
	 */
	public static synchronized PageTargetsInfo getInstance(){
		// The instance is created on first use and then shared by every caller.
		if (instance == null){
			instance = new PageTargetsInfo();
		}
		return instance;
	}

	/**
	 * Get the reference name for a property-targets pair where the targets are the Actions a portlet has on the page.
	 * @param source the Source object
	 * @param portlets the Portlet objects on this page
	 * @param actions the actions performed for an input parameter source
	 * @return the reference name built from the property type and the page ID
	 */
	public String getRefName(PropertyValueHolder source, Portlet[] portlets, ActionHolder[] actions){
		if (log.isLogging(112)){
			log.entry(112, "getRefName");
		}
		String refName = null;
		//get pageId for this portlets page
		int pageId = PageIdFactory.getPageId(portlets);
		if (log.isLogging(112)){
			log.text(112, "getRefName", "pageId=" + pageId);
		}
		//build the reference name from the property type and the page ID
		refName = source.getProperty().getType() + pageId;
		// Only the first call for a given refName stores its actions. Later calls with the same
		// refName leave the stored mapping unchanged.
		createMap(refName, actions);
		if (log.isLogging(112)){
			log.exit(112, "getRefName", refName);
		}
		return refName;
	}

	/**
	 * Return the action PortletCpid mapping for one page
	 * @param refName the reference name
	 * @return the PortletCpid mapping for one page
	 */
	public Hashtable getTargetsInfo(String refName){
		if (log.isLogging(112)){
			log.entry(112, "getTargetsInfo", refName);
		}
		// A null refName returns null without logging an exit.
		if (refName == null){
			return null;
		}
		Hashtable pageTargets = (Hashtable) refName2PageTargetsInfo.get(refName);
		if (log.isLogging(112)){
			log.exit(112, "getTargetsInfo");
		}
		// This is the stored table itself, so changes made by a caller are visible to later
		// lookups.
		return pageTargets;
	}

	private void createMap(String refName, ActionHolder[] actions){
		Hashtable pageTargets = (Hashtable) refName2PageTargetsInfo.get(refName);
		if (pageTargets == null){
			pageTargets = processActions(actions);
			refName2PageTargetsInfo.put(refName, pageTargets);
		}
	}
	
	// one ObjectID(portlet) corresponds to one Action
	private Hashtable processActions(ActionHolder[] actions){
		Hashtable t = new Hashtable();
		for (int i=0; i<actions.length; i++) {
			String actionName = actions[i].getAction().getName();
			String portletName = actions[i].getCpid().toString();
			// Keys are cpid strings; when two actions share a cpid, the later action's name
			// replaces the earlier one.
			t.put(portletName, actionName);
		}
		return t;
	}
}
