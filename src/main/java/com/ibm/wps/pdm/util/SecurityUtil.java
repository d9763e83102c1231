package com.ibm.wps.pdm.util;

import com.ibm.dm.base.User;
import com.ibm.wps.puma.Group;

import java.util.Iterator;

import javax.servlet.http.Cookie;

import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletRequest;

/**
 * The security helpers of the document portlets: the user's LTPA token for the repository's
 * calls, and the check that the user belongs to a group (the reviewers of drafts).
 */
public class SecurityUtil {

    /** the value of the request's LTPA token cookie (LtpaToken2 before LtpaToken), null without one */
    public static String getLtpaToken(PortletRequest request, PortletContext context) {
        Cookie[] cookies = request.getCookies();
        String token = null;
        for (int i = 0; cookies != null && i < cookies.length; i++) {
            if ("LtpaToken2".equals(cookies[i].getName())) return cookies[i].getValue();
            if ("LtpaToken".equals(cookies[i].getName())) token = cookies[i].getValue();
        }
        return token;
    }

    /**
     * Whether the request's portal user, who is the repository's user, is a member (directly or
     * nested) of the group of the given name; false for no group, another user or groups that
     * cannot be read.
     */
    public static boolean isUserInGroup(PortletRequest request, User user, String groupName) {
        if (groupName == null || !(request.getUser() instanceof com.ibm.wps.puma.User)) return false;
        com.ibm.wps.puma.User portalUser = (com.ibm.wps.puma.User) request.getUser();
        if (user != null && !user.getUniqueId().equals(portalUser.getID())) return false;
        try {
            for (Iterator i = portalUser.getNestedGroups().iterator(); i.hasNext();) {
                if (groupName.equalsIgnoreCase(((Group) i.next()).getName())) return true;
            }
        } catch (Exception e) {
            // the member manager could not tell the groups: not a member
        }
        return false;
    }
}
