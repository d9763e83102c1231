package com.ibm.wps.portlets.manageuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.portlets.LegacyPortletApp;
import com.ibm.wps.puma.User;
import com.ibm.wps.puma.UserManager;

import org.junit.Test;

/**
 * The user management portlet: a manager of the portal's users is offered user creation and
 * goes on to the enrollment form; deleting himself is refused.
 */
public class ManageUserTest
{
    @Test
    public void aManagerOfUsersGoesOnToCreateAUserButMayNotDeleteHimself() throws Exception
    {
        LegacyPortletApp app = new LegacyPortletApp(ManageUser.class);
        try
        {
            assertTrue(app.page, app.page.contains("<p>users: create true</p>"));
            // he may not delete himself
            String id = ((User) UserManager.instance().findByAttribute("uid", "wpsadmin").get(0)).getId();
            String refused = app.post("create", "currentAction=deleteUserAction&userSearchResult=" + id);
            assertTrue(refused, refused.contains("<p>users: create true SELF_DELETE_NOT_ALLOWED</p>"));
            assertEquals(id, UserManager.instance().findById(id).getId());
            // the enrollment form is the portal's own screen (the view of the create state includes it)
            String page = app.follow("create");
            assertTrue(page, page.contains("<div class=\"title\">ManageUser report</div></div>"));
        }
        finally
        {
            app.stop();
        }
    }
}
