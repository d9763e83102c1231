package com.ibm.wps.favorites.commands;

import com.ibm.portal.ObjectID;
import com.ibm.portal.WpsException;
import com.ibm.portal.propertybroker.property.PropertyValue;
import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.action.engine.EngineActionAccessorController;
import com.ibm.portal.state.accessors.action.engine.EngineActionAccessorFactory;
import com.ibm.portal.state.accessors.selection.SelectionAccessorController;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.dynamicui.InternalDynamicUIManager;
import com.ibm.wps.dynamicui.InternalDynamicUIManagerAccess;
import com.ibm.wps.engine.Command;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.favorites.FavoritesMessages;
import com.ibm.wps.favorites.FavoritesUtil;
import com.ibm.wps.favorites.service.LegacySupport;
import com.ibm.wps.favorites.service.ManageFavoritesService;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.propertybroker.common.broadcast.BroadcastDetails;
import com.ibm.wps.propertybroker.common.broadcast.BroadcastSupportImpl;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.loader.Loader;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.accessors.utils.ObjectIDMapperOnIdentification;
import com.ibm.wps.state.utils.StateHelper;
import com.ibm.wps.util.StringUtils;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * RestoreFavoritePageCommand
 * <p>This class is the command that understands how to restore a favorite.
 * It adds the favorite page to an extension point, optionally selects it,
 * and restores the saved request state.
 */
public final class RestoreFavoritePageCommand extends Command
{

    private static final String COPYRIGHT
      = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, "
      + "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - "
      + "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(RestoreFavoritePageCommand.class);
    private static final String MTHexe = "execute";
    private static final String MTHadd = "addTo";
    private static final String MTHurl = "getURL";
    private static final String CLASS_NAME = StringUtils.nameOf(RestoreFavoritePageCommand.class);
    /**
     * These keys are written by addTo and read by execute. Both sides must use identical strings.
     */
    private static final String PARAM_PAGEID = "rfp.pg";
    private static final String PARAM_XPOINT = "rfp.xp";
    private static final String PARAM_SELECT = "rfp.sl";
	
    /**
     * RestoreFavoritePageCommand constructor
     */
    public RestoreFavoritePageCommand() {}

    /**
     * execute
     * <p>This is the method that does all the work. First, it retrieves
     * the two parameters (the add command parameters) and recreates the 
     * ObjectIDs. Then it makes the DynamicUIManager call to add the page.
     *
     * @param rd the request data
     * @throws WpsException
     */
    public void execute(RunData rd) throws WpsException {
        if (LOGGER.isLogging (112))
            LOGGER.entry(112, MTHexe, rd);

	// grab extra data from the request
	Map params = null;
	try {
	    // The parameters come from the engine action state that addTo placed in the URL. A
	    // StateException here is fatal.
	    params = getParameters (rd.getRequest());
	} catch (StateException sx) {
	    throw new WpsException (FavoritesMessages.NO_CMD_PARAMS_0, null, sx);
	}

	// fetch mandatory data
	String [] sa = (String [])params.get (PARAM_PAGEID);
	// Page and extension point are mandatory. Each value arrives as a String array, and only the
	// first element is used.
	if (sa == null  ||  sa.length < 1)
	    throw new WpsException (FavoritesMessages.MISSING_CMD_PARAM_1, 
				    new Object[]{ PARAM_PAGEID });
	String pageidparam = sa[0];
	sa = (String [])params.get (PARAM_XPOINT);
	if (sa == null  ||  sa.length < 1)
	    throw new WpsException (FavoritesMessages.MISSING_CMD_PARAM_1, 
				    new Object[]{ PARAM_XPOINT });
	String xpointparam = sa[0];

	// optional select marker
	sa = (String [])params.get (PARAM_SELECT);
	// Select defaults to true when rfp.sl is absent. Boolean.valueOf gives false for any value
	// other than "true", ignoring case.
	boolean selectparam = true;
	if (sa != null  &&  sa.length > 0)
	    selectparam = Boolean.valueOf (sa[0]).booleanValue();

        // launch the page
        ObjectID pageid, xpoint, launched = null;
        try {
	    // The same mapper type encodes the IDs in addTo, so the strings read here map back to
	    // ObjectIDs.
	    ObjectIDMapper oim = new ObjectIDMapperOnIdentification();
	    pageid = oim.get (pageidparam);
	    xpoint = oim.get (xpointparam);
	    if (LOGGER.isLogging (110))
		LOGGER.text(110, MTHexe, 
			    "launching " + pageid + " into " + xpoint);
            InternalDynamicUIManager duim = InternalDynamicUIManagerAccess.getInternalDynamicUIManager();
            // The ID returned by addPage, not pageid, is used for selection, restore and the
            // broadcast below.
            launched = duim.addPage (rd.getRequest(), rd.getResponse(), pageid, xpoint, null, null);
            if (LOGGER.isLogging (111))
                LOGGER.text(111, MTHexe, "launched " + launched);
        } catch (Exception x) {
            // A launch failure is logged and rethrown, so none of the later steps run.
            LOGGER.message(100, MTHexe, FavoritesMessages.CMD_LAUNCH_FAILED_0, x);
            throw new WpsException(FavoritesMessages.CMD_LAUNCH_FAILED_0, null, x);
        }
	
	// if selected, then get the accessor factory, mark the page as selected
	if (selectparam) {
	// A selection failure is also fatal. This happens after the page was already added.
	try {
	    StateManager smgr = StateHelper.getStateManager();
	    StateHolderController state = StateHelper.getCurrentStateController (rd.getRequest());
	    SelectionAccessorController selctrl = null;
	    try {
		SelectionAccessorFactory saf =
		    smgr.getAccessorFactory (SelectionAccessorFactory.class);
		selctrl = saf.getSelectionController (state);
		selctrl.setSelection (launched);
		if (LOGGER.isLogging (110))
		    LOGGER.text(110, MTHexe, "selected " + launched);
	    } finally {
		// The controller is disposed even when setSelection throws.
		if (selctrl != null)
		    selctrl.dispose();
	    }
	} catch (Exception x) {
	    LOGGER.message(100, MTHexe, FavoritesMessages.CMD_SELECT_FAILED_0, x);
	    throw new WpsException (FavoritesMessages.CMD_SELECT_FAILED_0, null, x);
	} }

	// get restore service, call it to restore this state information
	try {
	    // A restore failure is only logged, and the command carries on with the remaining steps.
	    ManageFavoritesService mfavservice = (ManageFavoritesService)
		ServiceManager.getService (ManageFavoritesService.class, true);
	    mfavservice.restoreRequestState (rd, launched);
	} catch (Exception x) {
	    LOGGER.message(100, MTHexe, FavoritesMessages.CMD_RESTORE_FAILED_0, x);
	}

	// ask legacy helper to reload contextual information
	if (selectparam) {
	// Legacy contexts are reloaded only when the page is selected. A failure here is logged and
	// ignored.
	try {
	    LegacySupport.restoreContexts (rd);
	} catch (Exception x) {
	    LOGGER.message(101, MTHexe, FavoritesMessages.LSH_FAILED_TO_RESTORE_0, x);
	} }

	// store a broadcast of the restore
	String handle = ("restore " + launched);
	PropertyValue [] propvals = {
	    FavoritesUtil.createRetrievePropVal (handle, launched)
	};
	BroadcastDetails bcd = new BroadcastDetails ("com.ibm.portal.portlet.transientstate",
						     "com.ibm.portal.portlet.transientstate",
						     propvals);
	// The broadcast is stored against the launched page, not the original pageid.
	BroadcastSupportImpl.getSingleton().storeBroadcast (rd.getRequest(), launched, bcd);

        if (LOGGER.isLogging (112))
            LOGGER.exit(112, MTHexe);
    }

    /**
     * AddTo
     * <p>Add the stuff about this request to the url, so it can be fired in
     * as an action. The parameters are put into the State space.
     *
     * @param req the incoming request
     * @param url the output url
     * @param pageid the real page ID
     * @param xpoint the real extension point
     * @param select whether to select the restored page
     * @throws StateException when we couldn't do state stuff
     */
    public static final void addTo(HttpServletRequest req, EngineURL url, 
				   ObjectID pageid, ObjectID xpoint, boolean select)
	throws StateException {
        if (LOGGER.isLogging (112))
            LOGGER.entry(112, MTHadd, req, url);
	// The URL's own state is edited in place through the action controller, so the parameters end
	// up in url.
	StateHolderController state = url.getState();
	EngineActionAccessorController aac = null;

	if (LOGGER.isLogging (112)) {
	    StringBuffer sb = new StringBuffer(200);
	    sb.append ("current state in url to add to:\n");
	    sb.append (StateHelper.writeState (url.getState()));
	    LOGGER.text (112, MTHadd, sb.toString());
	}

	// get the action accessor factory, ask for this command's action stuff
	// and set the parameters
	try {
	    ObjectIDMapper oim = new ObjectIDMapperOnIdentification();
	    // IDs are encoded with the same mapper type that execute uses to decode them.
	    String [] pageidparam = { oim.get (pageid) };
	    String [] xpointparam = { oim.get (xpoint) };
	    // The flag is stored as "true" or "false", which execute reads back with Boolean.valueOf.
	    String [] selectparam = { String.valueOf (select) };
	    EngineActionAccessorFactory aaf =
		StateHelper.getStateManager().getAccessorFactory (EngineActionAccessorFactory.class);
	    // The action is bound to the abbreviated name of this command's class.
	    aac = aaf.getActionController (req, Loader.abbreviateCommand (CLASS_NAME), state);
	    Map params = aac.getParameters();
	    params.put (PARAM_PAGEID, pageidparam);
	    params.put (PARAM_XPOINT, xpointparam);
	    params.put (PARAM_SELECT, selectparam);
	} finally {
	    // The controller is disposed even when a put or lookup throws.
	    if (aac != null)
		aac.dispose();
	}

	if (LOGGER.isLogging (111)) {
	    StringBuffer sb = new StringBuffer(200);
	    sb.append ("new state in url:\n");
	    sb.append (StateHelper.writeState (url.getState()));
	    LOGGER.text (111, MTHadd, sb.toString());
	}

        if (LOGGER.isLogging (112))
            LOGGER.exit(112, MTHadd);
    }

    /**
     * GetURL
     * <p>To get the URL for this command, we get the EngineURL for the request
     * data, then add the entry point stuff to it and return it.
     *
     * @param rd the request data
     * @param pageid the real page ID
     * @param xpoint the real extension point
     * @param select whether to select the restored page
     * @return the new URL
     * @throws StateException when we couldn't do state stuff
     */
    public static final EngineURL getURL (RunData rd, ObjectID pageid, ObjectID xpoint, boolean select)
	throws StateException {
        if (LOGGER.isLogging (112))
            LOGGER.entry(112, MTHurl, rd);
	HttpServletRequest req = rd.getRequest();
	HttpServletResponse rsp = rd.getResponse();
	// This starts from a new URL for the current request; addTo then attaches the restore action
	// to its state.
	EngineURL url = getNewURL (req, rsp);
	addTo (req, url, pageid, xpoint, select);
        if (LOGGER.isLogging (112))
            LOGGER.exit(112, MTHurl, url);
	return url;
    }
}
