package com.ibm.wps.portlets.manageuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.portlets.LegacyPortletApp;
import com.ibm.wps.portlets.admin.AdminViews;
import com.ibm.wps.puma.User;
import com.ibm.wps.puma.UserManager;

import org.junit.Test;

/**
 * The user management portlet (its shipped application), used by a manager of the portal's users:
 * its search lists the users whose name contains the text, deleting himself is refused, and user
 * creation goes on to the portal's user profile form.
 */
public class ManageUserTest
{
    @Test
    public void aManagerOfUsersFindsUsersAndGoesOnToCreateOne() throws Exception
    {
        LegacyPortletApp app = new LegacyPortletApp(ManageUser.class, "src/main/wps/installableApps/ManageUser");
        try
        {
            String id = ((User) UserManager.instance().findByAttribute("uid", "wpsadmin").get(0)).getId();
            String page = AdminViews.submit(app, "search", "currentAction=getUserAction&MU_nameContains=*&MU_restrictToGroup=");
            assertTrue(page, page.contains("<input type=\"radio\" name=\"userSearchResult\" value=\"" + id + "\"></td><td>"));
            // he may not delete himself
            page = AdminViews.submit(app, "users", "currentAction=deleteUserAction&userSearchResult=" + id);
            assertTrue(page, page.contains("You cannot delete yourself."));
            assertEquals(id, UserManager.instance().findById(id).getId());
            // the portal's user profile form, for a new user
            page = AdminViews.submit(app, "create", "currentAction=createUserAction");
            assertTrue(page, page.contains("<h3>New user</h3>") && page.contains("<input type=\"text\" name=\"wps.uid\" value=\"\">")
                && page.contains("<form name=\"user\""));
        }
        finally
        {
            app.stop();
        }
    }
}
