package com.ibm.wps.engine.commands;

import com.ibm.portal.WpsException;
import com.ibm.wps.engine.Command;
import com.ibm.wps.engine.DynamicURL;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.Tracker;
import com.ibm.wps.services.loader.Loader;
import com.ibm.wps.util.StringUtils;

import org.apache.jetspeed.portlet.Capability;
import org.apache.jetspeed.portlet.Client;

/**
* This is the command that changes the expanded state of an (sub-)item in the menu subsystem.
* It takes an item ID as parameter and marks this item as expanded or collapsed.
*/
public class ChangeExpandState extends Command {

	private static final String COPYRIGHT= "Licensed Materials - Property of Northwind Systems, 5724-E76 and 5724-E77, " +
                                               "(C) Copyright Northwind Systems 2001, 2003 - " +
                                               "All Rights reserved. US Government Users Restricted Rights - " +
                                               "Use, duplication or disclosure restricted by GSA ADP Schedule " +
                                               "Contract with Northwind Systems.";

	private static final String CLASS_NAME = StringUtils.nameOf(ChangeExpandState.class);
	private static final String NULL = "null";

	/**
	* Default Ctor.
	*/
	public ChangeExpandState() {
	}

	/**
	* Execute this command. Set the expansion state of the item specified in the given menu.
	* @param aRunData The RunData object to use.
	* @exception WpsException
	*/
	public void execute(RunData aRunData)
		throws WpsException {

		String componentID = Tracker.getParameter(aRunData, Tracker.PARAMETER_EXPANSION);
		String parentComponentID = null;
		String parentComponentIDString = Tracker.getParameter(aRunData, Tracker.PARAMETER_MENUITEMID);
		// The literal "null" marks a missing parent; getURL writes the same NULL constant when
		// aParentComponentID is null, so both sides must keep using it.
		if(!parentComponentIDString.equals(NULL)) parentComponentID = parentComponentIDString;
		// Only the exact lowercase string "true" counts as true; any other value, such as "TRUE",
		// reads as false.
		boolean defaultState = Tracker.getParameter(aRunData, Tracker.PARAMETER_EXPANSION_DEFAULT).equals("true");

		if(Tracker.getParameter(aRunData,Tracker.PARAMETER_EXPANSION_STATE).equals("true")) {
			Tracker.setExpansion(aRunData, componentID, parentComponentID, true, defaultState);
		} else {
			Tracker.setExpansion(aRunData, componentID, parentComponentID, false, defaultState);
		}
	}


	/**
	* Get a URL for this command.
	* @param aRunData The RunData object to use.
	* @param aComponentID the click target.
	* @param aState expanded state.
	* @return URL as a string.
	*/
	public static String getURL(RunData aRunData, String aComponentID, String aParentComponentID, Boolean aState, Boolean aDefaultState) {
		if(aRunData == null) throw new IllegalArgumentException("ChangePage: Argument \"aRunData\" cannot be null!");

		DynamicURL url = new DynamicURL(aRunData);
		url.addPathData(Tracker.PARAMETER_COMMAND, Loader.abbreviateCommand(CLASS_NAME));
		url.addPathData(Tracker.PARAMETER_EXPANSION, aComponentID);
		// When there is no parent, the NULL marker is written in its place; execute turns it back
		// into a null parent ID.
		url.addPathData(Tracker.PARAMETER_MENUITEMID, (aParentComponentID == null? NULL : aParentComponentID));
		url.addPathData(Tracker.PARAMETER_EXPANSION_STATE, aState);
		url.addPathData(Tracker.PARAMETER_EXPANSION_DEFAULT, aDefaultState);

		String screen = aRunData.getScreenTemplate();
		if(screen != null) url.addPathData(Tracker.PARAMETER_SCREEN, screen); // Carry screen over from current page.
				
		Tracker.appendRequestID(aRunData, url);
		Tracker.appendSelection(aRunData, url, null, null, false);
		Tracker.appendState(aRunData, url);
		
		// With fragment support the anchor is the component ID followed by the parent ID when
		// there is one. For example, item "a" under parent "b" gives "ab", so the same item under
		// different parents gets different anchors.
		boolean isFragmetCapable = ((Client)aRunData.getClient()).isCapableOf(Capability.FRAGMENT); 
		if (isFragmetCapable){
			if (aParentComponentID != null)
				url.addFragmentIdentifier(aComponentID+aParentComponentID);
			else
				url.addFragmentIdentifier(aComponentID);
		}

		return url.toString();
	}

}
