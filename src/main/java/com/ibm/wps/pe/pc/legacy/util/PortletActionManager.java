package com.ibm.wps.pe.pc.legacy.util;

import com.ibm.portal.ObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.legacy.cs.information.DynamicInformationProvider;
import com.ibm.wps.pe.pc.legacy.cs.information.InformationProvider;
import com.ibm.wps.pe.pc.legacy.event.ActionEventImpl;
import com.ibm.wps.pe.pc.legacy.impl.PortletSessionImpl;
import com.ibm.wps.pe.util.ThreadAttributesManager;
import com.ibm.wps.util.SecurityConfigHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.jetspeed.portlet.PortletAction;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;

/**
 * Portlet action manager utility.
 */
public class PortletActionManager {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " + "5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US "
        + "Government Users Restricted Rights - Use, duplication or disclosure restricted " + "by GSA ADP Schedule Contract with IBM Corp.";

    // Logger
    private static final Logger logger = LogManager.getLogManager().getLogger(PortletActionManager.class);

    /** ActionReference */
    public static final String ACTION_REFERENCE = "org.apache.jetspeed.portletcontainer.util.PortletActionManager.ActionReference";

    /**
     * Namespace for actions that do not have an object. These will be encoded and stored differently that others.
     */
    public static final String SIMPLE_ACTION_NAMESPACE = "sa.";

    /**
     * Name of the session action table.
     */
    protected static final String ACTION_TABLE_NAME = "PortletActionTable";

    /**
     * Name of the param that contains the CPIID for each action. This is used to encode the namespace under which the action is stored.
     */
    private static final String ACTION_REFERENCE_PARAM_CPIID = ACTION_REFERENCE + ".cpiid";

    /**
     * 
     * Store the portlet action object in session scope
     * 
     * @param action
     *            the portlet action
     * @param portletWindow
     *            the portlet window
     * @param portletRequest
     *            the portlet request
     * @param response
     *            the servlet response
     * @param portletSession
     *            the portlet session
     * @return action reference
     */
    public static String storePortletAction(PortletAction action, PortletWindow portletWindow, PortletRequest portletRequest,
                                            HttpServletResponse response, PortletSessionImpl portletSession) {
        if (logger.isLogging(112))
            logger.entry(112, "storePortletAction", new Object[] { action, portletWindow, portletSession });        

        // The window id scopes everything below: it picks the action table, so each window keeps
        // its own actions.
        ObjectID cpiid = portletWindow.getId();

        if (logger.isLogging(112))
            logger.text(112, "storePortletAction", "cpiid: " + cpiid);

        // Encode the table name for this portlet window
        // This is used to store information needed specifically for
        // each portlet window.
        String tableName = getActionTableKey(cpiid, portletRequest, response);

        Map requestTable = null;

        // synchronize on the session while doing session open/close
        synchronized (portletSession) {
            // Lookup runs under the session lock. The map is used below with no null check, so
            // this call must return a map.
            requestTable = PortletSessionImpl.getNamespacedMap(tableName, portletSession.getServletSession(), true);
        }

        if (logger.isLogging(112))
            logger.text(112, "storePortletAction", "action table: " + requestTable);

        // The search starts at the action's hash code. A clash adds a random offset of 0 to 999:
        // if 12345 is taken, the next try lies between 12345 and 13344. The loop ends only on a
        // free key.
        int keyInt = action.hashCode();
        String key = null;
        Object existingEntry = null;

        // Find a unique key for storing the action.
        do {
            // Keys are plain decimal strings without the "sa." prefix, so getSimpleAction returns
            // null for them.
            key = Integer.toString(keyInt);

            // An entry mapped to null counts as free.
            if ((existingEntry = requestTable.get(key)) != null) {
                // if the key is already taken, add a random offset below 1000 and try again
                keyInt = (int) (keyInt + (Math.random() * 1000));
            }
        } while (existingEntry != null);

        if (logger.isLogging(112))
            logger.text(112, "storePortletAction", "storing action " + action + " under " + key);

        // The free-key search and this put run outside the session lock taken above.
        requestTable.put(key, action);

        if (logger.isLogging(112))
            logger.text(112, "storePortletAction", "new action table: " + requestTable);

        if (logger.isLogging(112))
            logger.exit(112, "storePortletAction", key);

        // The caller gets this key back, and it is later matched in getPortletAction against the
        // thread's ACTION_REFERENCE.
        return key;
    }

    /**
     * 
     * Generates a simple action reference for storage in the simple action table.
     * 
     * @param rawReference
     * @return the namespaced reference
     */
    public static String generateSimpleActionReference(String rawReference) {
        if (logger.isLogging(112))
            logger.entry(112, "generateSimpleActionReference", rawReference);

        String result = encodeReference(rawReference);

        if (logger.isLogging(112))
            logger.exit(112, "generateSimpleActionReference", result);

        return result;
    }

    /**
     * Encode the raw action reference by adding a namespace identifier.
     * 
     * @param rawReference
     * @return the namespaced reference
     */
    private static String encodeReference(String rawReference) {
        if (logger.isLogging(112))
            logger.entry(112, "encodeReference", rawReference);

        String result = null;

        // Encoding is idempotent: "sa.save" stays as it is, and "save" becomes "sa.save". A null
        // reference throws NullPointerException.
        if (rawReference.startsWith(SIMPLE_ACTION_NAMESPACE)) {
            result = rawReference;
        } else {
            // write the namespace and then append the raw value
            StringBuffer sb = new StringBuffer(32);
            sb.append(SIMPLE_ACTION_NAMESPACE).append(rawReference);
            result = sb.toString();
        }

        if (logger.isLogging(112))
            logger.exit(112, "encodeReference", result);

        return result;
    }

    /**
     * Decode the raw action reference by stripping the namespace identifier.
     * 
     * @param actionReference
     * @return the raw reference, or null if the reference is not namespaced
     */
    private static String decodeReference(String actionReference) {
        if (logger.isLogging(112))
            logger.entry(112, "decodeReference", actionReference);

        String result = null;

        // A null reference throws NullPointerException. A reference without the prefix yields
        // null, not the input.
        if (actionReference.startsWith(SIMPLE_ACTION_NAMESPACE)) {
            int nsLength = SIMPLE_ACTION_NAMESPACE.length();
            // Strips exactly the prefix: "sa.save" gives "save".
            result = actionReference.substring(nsLength);
        }

        if (logger.isLogging(112))
            logger.exit(112, "decodeReference", result);

        return result;
    }

    /**
     * Gets the id of the simple action being fired. If no simple action is being fired then the method will return null.
     */
    public static String getSimpleAction() {
        if (logger.isLogging(112))
            logger.entry(112, "getSimpleAction");

        // Set on this thread by getActionEventWithoutPortletAction, which must run first in the
        // same thread.
        String actionReference = (String) ThreadAttributesManager.getAttribute(ACTION_REFERENCE);
        String result = decodeReference(actionReference);

        if (logger.isLogging(112))
            logger.exit(112, "getSimpleAction", result);

        return result;
    }

    /**
     * Retrieve the portlet action for an action request, using the key to retrieve the portlet action object from session scope
     * 
     * @param request
     *            the portlet request
     * @param response
     *            the servlet response
     * @param session
     *            the servlet session
     * @return portlet action
     */
    public static PortletAction getPortletAction(PortletRequest request, HttpServletResponse response, HttpSession session) {
        if (logger.isLogging(112))
            logger.entry(112, "getPortletAction", session);

        // Both values come from the thread attributes set in getActionEventWithoutPortletAction.
        // The window id rebuilds the same table key that storePortletAction used.
        String actionRef = (String) ThreadAttributesManager.getAttribute(ACTION_REFERENCE);
        ObjectID cpiid = (ObjectID) ThreadAttributesManager.getAttribute(ACTION_REFERENCE_PARAM_CPIID);

        if (logger.isLogging(112))
            logger.text(112, "getPortletAction", "action reference: " + actionRef + ", cpiid: " + cpiid);

        PortletAction action = null;

        // Without a session no action can be found, and null is returned.
        if (session != null) {
            String tableName = getActionTableKey(cpiid, request, response);

            Map requestTable = null;

            synchronized (session) {
                // The map may be missing here, so it is null-checked before the lookup.
                requestTable = PortletSessionImpl.getNamespacedMap(tableName, session, false);

                if (logger.isLogging(112))
                    logger.text(112, "getPortletAction", "action table: " + requestTable);

                if (requestTable != null)
                    action = (PortletAction) requestTable.get(actionRef);

                // The whole table is dropped after one lookup, done or not. An action can be
                // fetched only once, and the window's other stored actions are discarded too.
                PortletSessionImpl.removeNamespacedMap(tableName, session);

            }
        } else {
            if (logger.isLogging(112))
                logger.text(112, "getPortletAction", "no session available!");
        }
        if (logger.isLogging(112))
            logger.exit(112, "getPortletAction", action);
        return action;
    }

    /**
     * Returns the action stored under the given reference for the window, and empties the window's
     * action table as getPortletAction does.
     */
    public static PortletAction getStoredPortletAction(String actionRef, PortletWindow window, PortletRequest request,
                                                       PortletResponse response, HttpSession session) {
        ThreadAttributesManager.setAttribute(ACTION_REFERENCE, actionRef);
        ThreadAttributesManager.setAttribute(ACTION_REFERENCE_PARAM_CPIID, window.getId());
        return getPortletAction(request, response, session);
    }

    /**
     * clearPortletActions -- clear all Portlet actions of the window from the session
     * 
     * @param request
     * @param response
     * @param window
     * @param session
     */
    public static void clearPortletActions(HttpServletRequest request, HttpServletResponse response, PortletWindow window, HttpSession session) {
        if (logger.isLogging(112))
            logger.entry(112, "clearPortletActions", new Object[] { request, window, session });

        if (session != null) {
            // Uses the same key as store and lookup, so every stored action of this window goes at
            // once.
            String tableName = getActionTableKey(window.getId(), request, response);

            PortletSessionImpl.removeNamespacedMap(tableName, session);
        }

        if (logger.isLogging(112))
            logger.exit(112, "clearPortletActions");
    }

    /**
     * Normally, to get an ActionEvent, you have to have the PortletAction that got fired. In this case, we don't have it, and thus will return an
     * ActionEvent that does not have a PortletAction as a source.
     */
    public static ActionEventImpl getActionEventWithoutPortletAction(String actionRef, PortletWindow window, PortletRequest request,
                                                                     PortletResponse response) {
        if (logger.isLogging(112))
            logger.entry(112, "getActionEventWithoutPortletAction", new Object[] { actionRef, window, request });

        // These thread attributes are what getPortletAction and getSimpleAction read later on this
        // thread.
        ThreadAttributesManager.setAttribute(ACTION_REFERENCE, actionRef);
        ThreadAttributesManager.setAttribute(ACTION_REFERENCE_PARAM_CPIID, window.getId());
        ActionEventImpl result;

        // When Java 2 security is on, the proxy class is built instead. It is assignable to
        // ActionEventImpl, so callers see one type.
        if (SecurityConfigHelper.isJava2SecEnabled) {
            result = new com.ibm.wps.proxies.com_ibm_wps_pe_pc_legacy_event.ActionEventImpl(window, request, response, null, actionRef);
        } else {
            result = new ActionEventImpl(window, request, response, null, actionRef);
        }

        if (logger.isLogging(112))
            logger.exit(112, "getActionEventWithoutPortletAction", result);

        return result;
    }

    /**
     * Given a <CODE>PortletWindow</CODE> and the <CODE>HttpServletRequest</CODE> for its action request, go through the parameters and make sure
     * that parameter names are encoded.
     * 
     * @param window
     *            the <CODE>PortletWindow</CODE> with the action request. Its parameters must then be encoded like this to avoid name conflicts with
     *            other portlets.
     * @param servletRequest
     *            The incoming request
     * @param servletResponse
     *            The outgoing response
     */
    public static void transformServletRequestParameter(org.apache.pluto.om.window.PortletWindow window, HttpServletRequest servletRequest, HttpServletResponse servletResponse) {
        if (logger.isLogging(112))
            logger.entry(112, "transformServletRequestParameter", new Object[] { window, servletRequest, servletResponse });

        NamespaceMapper namespaceMapper = NamespaceMapperAccess.getNamespaceMapper();

        ObjectID cpiid = ((PortletWindow) window).getId();

        // We need to get the request map, so we can read it out
        // without getting concurrent modification exceptions
        Map parameterMap = new HashMap(servletRequest.getParameterMap());

        if (logger.isLogging(112))
            logger.text(112, "transformServletRequestParameter", "Looking into the following servlet parameters: {0}", new Object[] { parameterMap });

        for (Iterator iter = parameterMap.keySet().iterator(); iter.hasNext();) {
            String parameterName = (String) iter.next();

            // Null names are skipped.
            if (parameterName == null)
                continue;

            // Rename parameters that are not yet in the window's namespace
            if (!namespaceMapper.isInNamespace(cpiid, parameterName)) {
                DynamicInformationProvider ip = InformationProvider.getDynamicProvider(servletRequest, servletResponse);
                ip.modifyParameterKey(parameterName, namespaceMapper.encode(cpiid, parameterName));
            }
        }

        if (logger.isLogging(112))
            logger.exit(112, "transformServletRequestParameter");
    }

    /**
     * Get action table key -- private method to unilaterally generate the action table key. The name of the table key is not the same as the name of
     * the table; the key is used to store the table, inside which all action objects are kept.
     * 
     * @param cpiid
     * @return table name encoded in the cpiid namespace
     */
    private static String getActionTableKey(ObjectID cpiid, HttpServletRequest request, HttpServletResponse response) {
        NamespaceMapper namespaceMapper = NamespaceMapperAccess.getNamespaceMapper();

        // get partition if it exists
        DynamicInformationProvider ip = InformationProvider.getDynamicProvider(request, response);
        // The partition id, when present, goes into the key. Store, lookup and clear all build
        // keys here, so they agree for the same window and partition.
        String partitionName = ip.getPartitionID();

        String tableName;
        if (partitionName != null) {
            tableName = namespaceMapper.encode(cpiid, ACTION_TABLE_NAME, partitionName);
        } else {
            tableName = namespaceMapper.encode(cpiid, ACTION_TABLE_NAME);
        }
        return tableName;
    }
}
