package com.ibm.wps.pb.utils.page;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pb.common.ActionHolder;
import com.ibm.wps.pb.common.PropertyValueHolder;

import java.util.Hashtable;
import java.util.Map;

import org.apache.jetspeed.portlet.Portlet;

/**
 * Maps a reference name (property type followed by the collection ID) to a Hashtable
 * that maps portlet cpids to the name of the action targeted on that portlet.
 */
public class PortletCollectionInfo{
	private static Logger log =
		LogManager.getLogManager().getLogger(
			PortletCollectionInfo.class);

	private static PortletCollectionInfo instance = null;

	//refName2PageTargetsInfo: <Hashtable[pageRefName] : Hashtable[cpid -> action name]>
	private Hashtable refName2PageTargetsInfo = new Hashtable();

	/**
	 * Private constructor; callers obtain the shared instance through getInstance().
	 */
	private PortletCollectionInfo(){
	}

	/**
	 * Get an instance for this class
	 * @return an instance for this class
	 */
	public static synchronized PortletCollectionInfo getInstance(){
		// The instance is created on first use and is separate from the PageTargetsInfo instance,
		// so the two hold independent mappings.
		if (instance == null){
			instance = new PortletCollectionInfo();
		}
		return instance;
	}

	/**
	 * Get the reference name for a property-targets pair where the targets are the Actions a portlet has in the collection.
	 * @param source the Source object
	 * @param portlets the Portlet objects in this collection
	 * @param actions the actions performed for an input parameter source
	 * @return the reference name built from the property type and the collection ID
	 */
	public String getRefName(PropertyValueHolder source, Portlet[] portlets, ActionHolder[] actions){
		if (log.isLogging(112)){
			log.entry(112, "getRefName");
		}
		String refName = null;
		//get the ID for this portlet collection
		int pageCollection = PortletCollectionIdFactory.getCollectionId(portlets);
		if (log.isLogging(112)){
			log.text(112, "getRefName", "pageId=" + pageCollection);
		}
		// The type's string form is followed by the collection ID; for example, type "T" with
		// collection 3 gives "T3".
		refName = source.getProperty().getType() + pageCollection;
		// Only the first call for a given refName stores its actions. Later calls with the same
		// refName keep the original mapping.
		createMap(refName, actions);
		if (log.isLogging(112)){
			log.exit(112, "getRefName", refName);
		}
		return refName;
	}

	/**
	 * Return the PortletCpid mapping for one collection
	 * @param refName the reference name
	 * @return the PortletCpid mapping for one collection
	 */
	public Map getCollectionInfo(String refName){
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
		// This returns the stored Hashtable itself, so changes made through the Map are shared by
		// later lookups.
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
		for (int i = 0; i < actions.length; i++){
			String actionName = actions[i].getAction().getName();
			String portletName = actions[i].getCpid().toString();
			// Keys are cpid strings; when two actions share a cpid, the later action's name
			// replaces the earlier one.
			t.put(portletName, actionName);
		}
		return t;
	}
}
