/*
 * Static helpers that look up portlet stubs for a user and derive things from them: sorted lists,
 * joined markups, titles and edit-mode URLs. getPortletStub is the shared lookup, and
 * getMarkupsAsString and getPortletTitle both call it. getPortletStub and getMarkupsAsString log
 * failures through ErrorUtil and return null or a partial result instead of throwing.
 * getPortletEditUrl relies on a "status" Hashtable in the portlet session that holds the current
 * composition id.
 */
package com.ibm.wps.portlets.admin.customizer.util;

import com.ibm.portal.WpsException;
import com.ibm.portal.content.ControlCompositionNode;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.portlets.PortletStub;
import com.ibm.wps.command.portlets.QueryPortletCommand;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.CompositionNodeHelper;
import com.ibm.wps.portlets.admin.shared.AdminContextUtil;
import com.ibm.wps.util.ObjectID;

import java.io.Serializable;
import java.text.Collator;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletRequest;

/**
 * 
 * Title: PortletListUtil Description: Utility methods for managing
 * portletstubs.
 */
public class PortletListUtil implements Serializable {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, " + "5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor "
            + "2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, "
            + "duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Holds this class's Class object once class$ has loaded it for the logger initialiser.
     */
    static Class portletListUtilClass;

    /**
     * The conditional stores the loaded Class in portletListUtilClass, so class$ runs at most once
     * for this lookup.
     */
    private static Logger logger = LogManager.getLogManager().getLogger(portletListUtilClass == null ? (portletListUtilClass = class$("com.ibm.wps.portlets.admin.customizer.util.PortletListUtil"))
                    : portletListUtilClass);

    // Sort a list of PortletStubs by their titles.
    public static List sortList(List aList, PortletRequest request) {
        // Captured as final so the anonymous comparator can use it; the same locale picks both the
        // collator and the titles being compared.
        final Locale aLocale = request.getLocale();
        try {
            // Sorts aList in place and returns the same reference. Every element must be a
            // PortletStub; any exception, such as a failed cast, is swallowed and the list is
            // still returned.
            Collections.sort(aList, new Comparator() {
                public int compare(Object o1, Object o2) {
                    int result;
                    // PRIMARY strength ignores case and accents, so "Editor" and "éditor" compare
                    // equal and the stable sort keeps their original relative order.
                    Collator myCollator = Collator.getInstance(aLocale);
                    myCollator.setStrength(Collator.PRIMARY);
                    String s1 = ((PortletStub) o1).determineTitle(aLocale);
                    String s2 = ((PortletStub) o2).determineTitle(aLocale);
                    result = myCollator.compare(s1, s2);

                    return result;
                }
            });
        } catch (Exception ex) {};
        return aList;
    } // end sortList

    // Concatenates the markups of the root portlet of the given stub.
    public static String getMarkupsAsString(User aUser, PortletStub aStub) {
        String aMarkup = null;
        StringBuffer markupBuf = new StringBuffer();
        Iterator markups = null;
        ObjectKey root = null;
        try {
            // root is declared outside the try so the failure message can include it; it is still
            // null if getRootKey throws.
            root = aStub.getRootKey();
            // Markups come from the root portlet's stub, not from aStub itself.
            PortletStub rootStub = getPortletStub(aUser, root);
            markups = rootStub.getMarkups(); // list of strings
            while (markups.hasNext()) {
                aMarkup = (String) markups.next();
                // Markups are joined with no separator, so "html" then "wml" gives "htmlwml".
                markupBuf.append(aMarkup);
            }
        } catch (Exception e) {
            ErrorUtil.doException(logger,"getMarkupsAsString","APCL::get markups failed portletstub:"+aStub.getObjectID()+"rootKey:"+ root, e);
        }

        // Never returns null; the result is empty when nothing was appended before a failure.
        return (new String(markupBuf));
    } // end getMarkupsAsString

    public static PortletStub getPortletStub(User aUser, ObjectKey aKey) {
        PortletStub aStub = null;
        QueryPortletCommand cmd = new QueryPortletCommand();
        try {
            // User and key must be set before execute; the stub is read only after execute returns
            // normally.
            cmd.setUser(aUser);
            cmd.setPortletKey(aKey);
            cmd.execute();
            aStub = cmd.getPortletStub();
        } catch (Exception e) {
            ErrorUtil.doException(logger,"getPortletStub","APCL::getPortletStub failed user:" + aUser.getID() + " portletkey:" + aKey.toString(), e);
        }
        // Null when the query threw, after the failure has been logged.
        return aStub;
    } // end getPortletStub


    //This method return Portlet title given the portlet control node
    public static String getPortletTitle(PortletRequest request,ControlCompositionNode aNode) {
        String title = null;
        // The control node is mapped to its portlet definition id, and the stub is then looked up
        // for the requesting user.
        ObjectKey aPid =   CompositionNodeHelper.getPortletDefinitionID(aNode);
        PortletStub aStub = PortletListUtil.getPortletStub(AdminContextUtil.getUser(request),aPid);
        title = aStub.determineTitle(request.getLocale());
        ErrorUtil.doText(logger,"getPortletTitle", "APCL::portletTitle:" + title);
        return title;
    }// end getPortletTitle

    // Returns the edit mode URL of the given control on the current composition.
    public static String getPortletEditUrl(PortletRequest request,
            ControlCompositionNode aControl) {
        String url = null;
        try {
            // Expects a session "status" Hashtable whose "current_composition_id" entry is an
            // ObjectID.
            Hashtable aTable = (Hashtable) request.getPortletSession().getAttribute("status");
            ObjectID aContentNodeID = (ObjectID) aTable.get("current_composition_id");
            com.ibm.portal.ObjectID aControlID = aControl.getObjectID();
            url = CompositionNodeHelper.getURL(request,aContentNodeID,aControlID, Portlet.Mode.EDIT);
        } catch (WpsException e) {
            ErrorUtil.doException(logger,"getPortletEditUrl", "APCL;:failed to get portlet edit url", e);
        }
        ErrorUtil.doText(logger,"getPortletEditUrl", "APCL::Edit mode url for portlet is " + url);

        return url;
    } // end  getPortletEditUrl

    /**
     * A missing class is rethrown as NoClassDefFoundError, an Error, so a failure here aborts the
     * static logger initialiser.
     */
    static Class class$(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

} // end public class PortletListUtil implements Serializable
