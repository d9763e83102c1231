package com.ibm.wps.portlets.managegroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.portlets.LegacyPortletApp;
import com.ibm.wps.puma.Group;
import com.ibm.wps.puma.GroupManager;

import java.util.List;

import org.junit.Test;

/**
 * The group management portlet, used by a manager of the portal's user groups: its view offers
 * group creation, and its create action stores the group in the member manager and lists it;
 * an empty or taken name is refused, and the delete action removes the group.
 */
public class ManageGroupTest
{
    @Test
    public void aManagerOfUserGroupsCreatesAGroup() throws Exception
    {
        LegacyPortletApp app = new LegacyPortletApp(ManageGroup.class);
        try
        {
            assertTrue(app.page, app.page.contains("<p>groups: create true</p>"));
            String page = app.post("create", "currentAction=createGroupAction&groupname=sales");
            List groups = GroupManager.instance().findByAttribute("cn", "sales");
            assertEquals(1, groups.size());
            String id = ((Group) groups.get(0)).getId();
            assertTrue(page, page.contains("<p>groups: create true CREATE_GROUP_SUCCESSFUL</p><p>group: " + id + "</p>"));

            // an empty name and a name taken are refused; deleting the chosen group removes it
            assertTrue(app.post("create", "currentAction=createGroupAction&groupname=").contains("create true NO_GROUP_NAME</p>"));
            assertTrue(app.post("create", "currentAction=createGroupAction&groupname=sales").contains("create true DUPLICATE_RESOURCE</p>"));
            assertEquals(1, GroupManager.instance().findByAttribute("cn", "sales").size());
            page = app.post("create", "currentAction=deleteGroupAction&groupList=" + id);
            assertTrue(GroupManager.instance().findByAttribute("cn", "sales").isEmpty());
            assertTrue(page, !page.contains("<p>group: "));
        }
        finally
        {
            app.stop();
        }
    }
}
