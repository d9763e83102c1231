package com.ibm.wps.engine.commands;

import com.ibm.portal.URL;
import com.ibm.portal.WpsException;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.composition.CreatePortletShadowCommand;
import com.ibm.wps.composition.Composition;
import com.ibm.wps.composition.CompositionMap;
import com.ibm.wps.engine.Command;
import com.ibm.wps.engine.DynamicURL;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.Tracker;
import com.ibm.wps.engine.tags.PortletRenderTag;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.loader.Loader;
import com.ibm.wps.util.InvalidURLException;
import com.ibm.wps.util.ObjectID;
import com.ibm.wps.util.StringUtils;

import org.apache.jetspeed.portlet.Capability;
import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletWindow;

/**
This command changes the mode of the current portlet window  from 
normal mode to edit, help or view mode. If the mode parameter 
is "-" the previous mode is restored.
<p>
The command parameters munabered as follows:
<li>  Tracker.PARAMETER_COMPOSITION -- The "mixed" object id of the Composition
  whitch contains the window (== portlet component) which needs to change it's mode.
<li> Tracker.PARAMETER_COMPONENT -- The "mixed" object id og the window (or the portlet component) which needs to change ite`s mode.
<li> Tracker.PARAMETER_PORTLET -- The "mixed" portlet id of the window.
<li> Tracker.PARAMETER_PORTLET_MODE -- The mode as "edit", "help", "view" or "-". In this case the previous mode is restored.
<p>
*/

public class ChangePortletMode extends Command {

    private static final String COPYRIGHT= "Licensed Materials - Property of Northwind Systems, 5724-E76 and 5724-E77, " +
                                               "(C) Copyright Northwind Systems 2001, 2003 - " +
                                               "All Rights reserved. US Government Users Restricted Rights - " +
                                               "Use, duplication or disclosure restricted by GSA ADP Schedule " +
                                               "Contract with Northwind Systems.";

	private static final String CLASS_NAME = StringUtils.nameOf(ChangePortletMode.class);
    private static final Logger logger = LogManager.getLogManager().getLogger(ChangePortletMode.class);

	// represents the previous state;
	private static final String VALUE_PREVIOUS = "-"; 

	/**
	* Request key for a dummy ID;
	*/
	private static final String REQUEST_DUMMY_KEY = "wps.engine.ChangePortletMode.dvalue";

	/**
	* Default Ctor.
	*/
	public ChangePortletMode() {
		super();
	}

	/**
	* Execute this command. Set portlet in portlet mode.
	* @param aRunData The RunData object to use.
	* @exception WpsException
	*/
	public void execute(RunData aRunData) throws WpsException {

		ObjectID compositionID;
		ObjectID componentID;
		ObjectID portletID;

		String dummyField = Tracker.getParameter(aRunData, Tracker.PARAMETER_DUMMY,false);
		
		try {
			compositionID = Tracker.getParameterOID(aRunData, Tracker.PARAMETER_COMPOSITION);
			componentID = Tracker.getParameterOID(aRunData, Tracker.PARAMETER_COMPONENT);
			portletID = Tracker.getParameterOID(aRunData, Tracker.PARAMETER_PORTLET);
			if (dummyField !=null && dummyField.length()>0){
				Integer newDummyValue = null;
				try {
					// The incoming dummy value is advanced by one, modulo 10. For example, "9"
					// gives 0 and "23" gives 4. A negative value stays negative: "-3" gives -2. A
					// non-numeric value gives 0. URLs built later in the request then carry a
					// different dummy than the one just followed.
					int d = Integer.parseInt(dummyField);
					d = d % 10;
					d++;
					d = d % 10;
					newDummyValue = new Integer(d);
				} catch (NumberFormatException ex){
					newDummyValue = new Integer(0);
				}
				aRunData.setAttribute(REQUEST_DUMMY_KEY,newDummyValue);
			}
		} catch (NumberFormatException e) {
			throw new InvalidURLException(EngineMessages.ERROR_INVALID_URL, new Object[0], e);
		}
		catch (IllegalArgumentException e) {
			throw new InvalidURLException(EngineMessages.ERROR_INVALID_URL, new Object[0], e);
		}

		Portlet.Mode mode = Tracker.getParameterPortletMode(aRunData, Tracker.PARAMETER_PORTLET_MODE);

		change(aRunData, compositionID, componentID, portletID, mode);
		
        // The redirect is skipped when change has selected the CloseWindow template, so that
        // template is rendered instead.
        if(Tracker.REDIRECT_COMMANDS && (aRunData.getSession(false) != null) && !"CloseWindow".equals(aRunData.getScreenTemplate())) aRunData.setCommand(null); // Force redirect after command execution to current page.
	}

	/**
	* Change the mode of the portlet window in the composition.
	* @param aRunData The RunData object to use.
	* @param aCompositionID the ID off the Composition whitch contains the window to change it's mode.
	* @param aComponentID the ID of the portlet compoinent who's window needs to change it's mode.
	* @param aPortletID the ID of the portlet in composition.
	* @param aMode the mode to set, valid values are: Portlet.Mode.EDIT, Portlet.Mode.VIEW, Portlet.Mode.HELP. If this parameter is null the previous mode is used.
	*/
	public static void change(RunData aRunData,
							  ObjectID aCompositionID,
							  ObjectID aComponentID,
							  ObjectID aPortletID,
							  Portlet.Mode aMode)
							  throws WpsException {

		CompositionMap compositionMap = CompositionMap.from(aRunData);
		Composition composition = compositionMap.get(aCompositionID);

		if (composition == null) throw new WpsException(EngineMessages.ERROR_INVALID_ARGUMENT, new Object[] {"Composition"});

		// An empty slot below the top of the mode stack means the window is in its last mode. The
		// session partition is then deleted and the window closed. If there is no partition,
		// nothing changes.
		if (aMode == null) {
			if (Tracker.getPortletMode(aRunData, aComponentID, -1) == null) {
				// Last portlet mode on stack - terminate window.
				String spid = Tracker.getSessionPartitionID(aRunData);
				if(spid != null) {
					Tracker.deleteSessionPartition(aRunData, spid);
					aRunData.setScreenTemplate("CloseWindow"); // Mark request for return to close window template.
				}
			}
			else {
				// Restore previous mode.
				Tracker.popPortletMode(aRunData, aComponentID);
				// The window state is restored only if an earlier state exists on the state stack.
				if (Tracker.getPortletState(aRunData, aComponentID, -1) != null) {
					// Restore previous window state.
					ChangePortletState.change(aRunData, aCompositionID, aComponentID, null);		
				}				
			}
		}
		else if (isAuthorized(aRunData, composition, aPortletID, aMode)) {
			
			if (aMode == Portlet.Mode.EDIT) {

				// Edit mode does not literally change portlet mode, but replaces the running portlet
				// with a shadow portlet created via command.
				CreatePortletShadowCommand command = new CreatePortletShadowCommand();
				// The shadow is created in this request's composition map and for the current
				// user.
				command.setCompositionMap(CompositionMap.from(aRunData));
				command.setUser(aRunData.getUser());
				command.setPortletInstance(ObjectKey.getObjectKey(aPortletID));
				command.setComposition(ObjectKey.getObjectKey(composition.getID()));

				try {
					command.execute();
					ObjectID oid = command.getNewPortletKey();
					if (oid != null) aPortletID = oid; // If shadow portlet - continue task replacing portlet key to shadow portlet.
				} catch (CommandException exc) {
					throw new WpsException(
						EngineMessages.ERROR_PORTLET_MODE_CHANGE,
						new Object[] { "Composition" },
						new IllegalStateException(
							"ChangePortletMode: Unable to change Mode to edit for id : "
								+ aPortletID
								+ " exception was thrown "
								+ exc.getMessage()));
				}

			}
			// The mode is pushed rather than replaced so that a later "-" request can pop back to
			// the previous mode.
			Tracker.pushPortletMode(aRunData, aComponentID, aMode);
			// Switch window to max state when in HELP, EDIT or CONFIGURE.
			if (aMode == Portlet.Mode.HELP || aMode == Portlet.Mode.EDIT || aMode == Portlet.Mode.CONFIGURE) {
				ChangePortletState.change(aRunData, aCompositionID, aComponentID, PortletWindow.State.MAXIMIZED);
			}
		}
	}

	/**
	* Get a URL for this command.
	* @param aRunData a RunData object that holds the running state of this request.
	* @param aCompositionID the ID off the Composition whitch contains the window to change it's mode.
	* @param aComponentID the ID of the portlet compoinent who's window needs to change it's mode.
	* @param aPortletID the ID of the portlet in composition.
	* @param aMode the mode to set, valid values are: Portlet.Mode.EDIT, Portlet.Mode.VIEW, Portlet.Mode.HELP, if this value is null the previous mode will be set
	* @exception WpsException.
	*/
	public static URL getURL(RunData aRunData, ObjectID aCompositionID, ObjectID aComponentID, ObjectID aPortletID, Portlet.Mode aMode)
		throws WpsException {

		// All IDs are required. A null argument fails with WpsException instead of producing a
		// URL.
		if (aRunData == null) throw new WpsException(EngineMessages.ERROR_INVALID_ARGUMENT, new Object[] { "aRunData" });
		if (aCompositionID == null) throw new WpsException(EngineMessages.ERROR_INVALID_ARGUMENT, new Object[] { "aCompositionID" });
		if (aComponentID == null) throw new WpsException(EngineMessages.ERROR_INVALID_ARGUMENT, new Object[] { "aComponentID" });
		if (aPortletID == null) throw new WpsException(EngineMessages.ERROR_INVALID_ARGUMENT, new Object[] { "aPortletID" });

		DynamicURL url = new DynamicURL(aRunData);
		url.addPathData(Tracker.PARAMETER_COMMAND, Loader.abbreviateCommand(CLASS_NAME));
		url.addPathData(Tracker.PARAMETER_COMPOSITION, aCompositionID);
		url.addPathData(Tracker.PARAMETER_COMPONENT, aComponentID);
		url.addPathData(Tracker.PARAMETER_PORTLET, aPortletID);
        
        if(aMode != null)        
		    Tracker.appendPortletMode(aRunData, url, aMode);
        else
            url.addPathData(Tracker.PARAMETER_PORTLET_MODE,VALUE_PREVIOUS);
		
		Tracker.appendRequestID(aRunData, url);
		// If force properties to minimize as part of URI.
		Tracker.appendSelection(aRunData, url, null, null, false);
		// If force properties to minimize as part of URI.
		Tracker.appendState(aRunData, url);
		// add PC specific portlet window IDs as anchor to the url.
		if (aRunData.getClient().isCapableOf(Capability.FRAGMENT)) {
				// This uses the value stored by execute earlier in this request, or 0 if execute
				// has not run.
				Integer newDummyValue = (Integer)aRunData.getAttribute(REQUEST_DUMMY_KEY);
				if (newDummyValue==null) newDummyValue = new Integer(0);
				url.addPathData(Tracker.PARAMETER_DUMMY,newDummyValue.toString());	
				// The anchor is the component ID.
				url.addFragmentIdentifier(aComponentID.toString());
			}
		return url;
	}

	// Privates /////////////////////////////////////////////////////////////////////

	private static boolean isAuthorized(RunData aRunData, Composition aComposition, ObjectID aPortletID, Portlet.Mode aMode) {

		// On denial the attempt is logged with the request URI, and the response switches to the
		// ErrorNotAuthorized template.
		boolean result = PortletRenderTag.isAuthorized(aRunData, aComposition, aPortletID, aMode);
		if(!result) {
			// Exit to error not authorized template.
			logger.message(100, "isAuthorized", EngineMessages.INFO_UNAUTHORIZED_ACCESS_TO_URI, new Object[] {aRunData.getRequest().getRequestURI() });
			aRunData.setScreenTemplate("ErrorNotAuthorized");
		}
		return result;
	}
}
