/*
 * Moves the name-value state of legacy (non-standard) portlets between the live page and stored
 * data. notifyOnStore sends a save-context action to each non-standard portlet window on the page.
 * storeContexts copies each legacy portlet instance's Context into a map, serializes it with
 * PrefsHelper and stores it under the entity that the proto-favorite maps the window to.
 * restoreContexts reverses this: it finds each window's base portlet entity through the page
 * layout, reads and deserializes the stored map and writes its entries back into the instance's
 * Context. The three static methods share no state except the logger.
 */
package com.ibm.wps.favorites.service;

import com.ibm.isc.api.services.tasks.Context;
import com.ibm.isc.base.tasks.PageOperations;
import com.ibm.isc.extensions.registry.PageHandleImpl;
import com.ibm.isc.extensions.registry.PortletInstanceHandleImpl;
import com.ibm.portal.ObjectID;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.LayoutControl;
import com.ibm.portal.content.LayoutModel;
import com.ibm.wps.dynamicui.InternalTransientControl;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.favorites.FavoritesMessages;
import com.ibm.wps.favorites.ProtoFavorite;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.pb.utils.portlet.PortletUtils;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.PortletContainer;
import com.ibm.wps.pe.pc.PortletContainerService;
import com.ibm.wps.services.ServiceManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Utility class for additional support of ISC legacy portlets.
 */
public final class LegacySupport {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(LegacySupport.class);

    /* ISC legacy portlets keep their state in a Context; it is stored
     * as serialized name-value-pairs.  */

    private static final String MTHnos = "notifyOnStore";
    /**
     * Method names used only as labels in the logger's entry, exit and text records.
     */
    private static final String MTHstc = "storeContexts";   // store context
    private static final String MTHrec = "restoreContexts"; // restore context

    /**
     * Private so the class is never instantiated; all of its methods are static.
     */
    private LegacySupport() { }

    /**
     * Notify the ISC legacy portlets on the current page that their
     * context should be saved, by processing a save action for each.
     * @param rd request data
     * @throws Exception
     */
    public static final void notifyOnStore(RunData rd) throws Exception {
        if (LOGGER.isLogging(112)) {
            LOGGER.entry(112, MTHnos);
        }

        // The container is fetched once and reused for every window on the page.
        PortletContainerService pcs = (PortletContainerService) ServiceManager.getService(PortletContainerService.class, true);
        PortletContainer pc = pcs.getContainer();

        // action that makes ISC legacy portlets save their context
        String action = "sa.com.ibm.isc.ISCSaveContextAction";

        // A null result is treated the same as an empty page by the loop condition.
        PortletWindow[] pwins = PortletUtils.getPortletWindowsOnPage(rd.getRequest());
        for (int i = 0; pwins != null && i < pwins.length; i++) {
            PortletWindow pwin = pwins[i];
            // Standard portlets are skipped; only the others receive the save-context action.
            if (! PortletUtils.isStandardPortlet(pwin)) {
                if (LOGGER.isLogging(110)) {
                    LOGGER.text(110, MTHnos, "notifying " + pwin);
                }
                // No exception is caught here, so one failing window ends the loop and the
                // exception goes to the caller, and later windows get no action.
                pc.processPortletAction(pwin, rd.getRequest(), rd.getResponse(), action);
            }
        }

        if (LOGGER.isLogging(112)) {
            LOGGER.exit(112, MTHnos);
        }
    }

    /**
     * Store the context for any ISC legacy portlet found on the client page.
     * The context is stored for the portlet entity that the proto-favorite
     * maps the portlet window to.
     * @param req request
     * @param proto proto-favorite
     * @throws Exception
     */
    public static final void storeContexts(HttpServletRequest req, ProtoFavorite proto) throws Exception {
        if (LOGGER.isLogging(112)) {
            LOGGER.entry(112, MTHstc);
        }

        // A null page handle ends the method early with nothing stored; the exit record calls this
        // case not a transient page.
        PageHandleImpl phi = (PageHandleImpl) PageOperations.getCurrentPage(req);
        if (phi == null) {
            if (LOGGER.isLogging(112)) {
                LOGGER.exit(112, MTHstc, "not a transient page");
            }
            return;
        }

        for (Iterator iter = phi.getPortletInstanceHandleIterator(); iter.hasNext(); ) {
            PortletInstanceHandleImpl pihi = (PortletInstanceHandleImpl) iter.next();

            // Only legacy instances have a Context to copy; all other instances are passed over.
            if (pihi.isISCLegacy()) {
                Context ctxt = pihi.getContext();

                Iterator keys = ctxt.getContextKeys();
                // An instance whose context has no keys is skipped, and nothing is stored for it.
                if (keys.hasNext()) {

		    // copy context as a set of name-value-pairs
                    Map copy = new HashMap();
                    // A do-while is used because hasNext was already checked above, so the first
                    // key is known to exist.
                    do {
                        String key = (String) keys.next();
                        String val = ctxt.getContextValue(key);
                        copy.put(key, val);
                    } while (keys.hasNext());

                    if (LOGGER.isLogging(110)) {
                        LOGGER.text(110, MTHstc, "storing context " + copy + " for " + pihi);
                    }

		    // The try is per instance, so a failed mapping, serialization or store is logged and
		    // the loop goes on with the next instance.
		    try {
			// The proto-favorite translates the window ID on the live page to the entity on the
			// favorite; a null result means the window has no counterpart and is only traced.
			ObjectID pe = proto.getMappedPE(pihi.getPortletWindowID());
			if (pe != null) {
			    byte[] data = PrefsHelper.serialize(copy);
			    PrefsHelper.storeLegacyContext(pe, data);
			}
			else if (LOGGER.isLogging(110)) {
			    LOGGER.text(110, MTHstc, "can't map to favorite: " + pihi);
			}
		    }
		    catch (Exception x) {
			LOGGER.message(100, MTHstc, FavoritesMessages.LSH_FAILED_TO_STORE_1, new Object[] { pihi }, x);
		    }
                }
            }
        }

        if (LOGGER.isLogging(112)) {
            LOGGER.exit(112, MTHstc);
        }
    }

    /**
     * Restore the context of any ISC legacy portlet residing on the current
     * page. This finds the base page entity for each portlet.
     * @param rd request data
     * @throws Exception
     */
    public static final void restoreContexts(RunData rd) throws Exception {
        if (LOGGER.isLogging(112)) {
            LOGGER.entry(112, MTHrec);
        }

        PageHandleImpl phi = (PageHandleImpl) PageOperations.getCurrentPage(rd.getRequest());
        if (phi == null) {
            if (LOGGER.isLogging(112)) {
                LOGGER.exit(112, MTHrec, "not a transient page");
            }
            return;
        }

        // The page handle's page ID is resolved to a ContentPage so that its layout model can be
        // searched for the controls of each window.
        ModelUtil mu = ModelUtil.from(rd.getRequest());
        ContentModel cm = mu.getContentModel();
        ContentPage cp = (ContentPage) cm.getLocator().findByID(phi.getPageID());
        LayoutModel lm = cm.getLayoutModel(cp);

        for (Iterator iter = phi.getPortletInstanceHandleIterator(); iter.hasNext(); ) {
            PortletInstanceHandleImpl pihi = (PortletInstanceHandleImpl) iter.next();
            if (pihi.isISCLegacy()) {

		// navigate from portlet window to base page entity ID
		ObjectID entity = null;
		// The portlet window ID is used as the ID of its layout control.
		LayoutControl lc = (LayoutControl) lm.getLocator().findByID(pihi.getPortletWindowID());
		// instanceof is also false for a null control, so a missing control and a non-transient
		// control both leave entity null and the instance is skipped.
		if (lc instanceof InternalTransientControl) {
		    InternalTransientControl itc = (InternalTransientControl) lc;
		    entity = itc.getBasePortletEntityID();
		}
                if (entity == null) {
                    if (LOGGER.isLogging(110)) {
                        LOGGER.text(110, MTHrec, "can't map to base page entity: " + pihi);
                    }
                    continue;
                }

		Map context = null;
		// Retrieval or deserialization failures are logged and leave context null, which the next
		// check then treats as no stored context.
		try {
		    byte[] data = PrefsHelper.retrieveLegacyContext(entity);
		    context = PrefsHelper.deserialize(data, null);
		}
		catch (Exception x) {
		    LOGGER.message(100, MTHrec, FavoritesMessages.LSH_FAILED_TO_RESTORE_1, new Object[] { pihi }, x);
		}

		// Null covers both the case where nothing was stored for the entity and a failed read.
		if (context == null) {
		    if (LOGGER.isLogging(112)) {
                        LOGGER.text(112, MTHrec, "no legacy context stored for " + pihi);
                    }
                    continue;
                }

                if (LOGGER.isLogging(110)) {
                    LOGGER.text(110, MTHrec, "restoring legacy context for " + pihi);
                }

                Context cx = pihi.getContext();
                // Stored values overwrite the existing values for the same keys; keys that are
                // absent from the stored map keep their current values.
                for (Iterator it = context.keySet().iterator(); it.hasNext(); ) {
                    String key = (String) it.next();
                    // The cast expects String values; any other type throws ClassCastException,
                    // which is not caught and leaves the method.
                    String val = (String) context.get(key);
                    cx.setContextValue(key, val);

                    if (LOGGER.isLogging(111)) {
                        LOGGER.text(111, MTHrec, key + " = " + val);
                    }
                }
            }
        }

        if (LOGGER.isLogging(112)) {
            LOGGER.exit(112, MTHrec);
        }
    }

}
