package com.ibm.wps.portlets.managegroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.portlets.LegacyPortletApp;
import com.ibm.wps.portlets.admin.AdminViews;
import com.ibm.wps.puma.Group;
import com.ibm.wps.puma.GroupManager;

import java.util.List;

import org.junit.Test;

/**
 * The group management portlet (its shipped application), used by a manager of the portal's user
 * groups: its view offers group creation, and its create action stores the group in the member
 * manager and lists it; an empty or taken name is refused, and the delete action removes the group.
 */
public class ManageGroupTest
{
    @Test
    public void aManagerOfUserGroupsCreatesAGroup() throws Exception
    {
        LegacyPortletApp app = new LegacyPortletApp(ManageGroup.class);
        try
        {
            assertTrue(app.page, app.page.contains("<form name=\"create\""));
            String page = AdminViews.submit(app, "create", "currentAction=createGroupAction&groupname=sales");
            List groups = GroupManager.instance().findByAttribute("cn", "sales");
            assertEquals(1, groups.size());
            String id = ((Group) groups.get(0)).getId();
            assertTrue(page, page.contains("The group was created.")
                && page.contains("<input type=\"radio\" name=\"groupList\" value=\"" + id + "\" checked></td><td>sales</td>"));

            // an empty name and a name taken are refused; deleting the chosen group removes it
            assertTrue(AdminViews.submit(app, "create", "currentAction=createGroupAction&groupname=").contains("Enter a name for the group."));
            assertTrue(AdminViews.submit(app, "create", "currentAction=createGroupAction&groupname=sales").contains("A group of that name exists already."));
            assertEquals(1, GroupManager.instance().findByAttribute("cn", "sales").size());
            page = AdminViews.submit(app, "groups", "currentAction=deleteGroupAction&groupList=" + id);
            assertTrue(GroupManager.instance().findByAttribute("cn", "sales").isEmpty());
            assertTrue(page, !page.contains("<td>sales</td>"));
        }
        finally
        {
            app.stop();
        }
    }
}
