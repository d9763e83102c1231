package com.ibm.wps.portlets.managegroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.datastore.PrincipalDescriptor;
import com.ibm.wps.datastore.PrincipalDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.ac.LinkUserToRoleHome;
import com.ibm.wps.datastore.ac.ProtectedResourceHome;
import com.ibm.wps.datastore.ac.RoleInstance;
import com.ibm.wps.datastore.ac.RoleInstanceHome;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.portlets.LegacyApiFake;
import com.ibm.wps.puma.Group;
import com.ibm.wps.puma.GroupManager;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.ac.VirtualResources;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.wps.util.ObjectIDConstants;
import com.ibm.ws.extensionregistry.GlobalExtensionRegistry;

import java.lang.reflect.Proxy;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.jetspeed.portlet.DefaultPortletAction;
import org.apache.jetspeed.portlet.Portlet;
import org.junit.Test;

/**
 * The group management portlet, used by a manager of the portal's user groups: its view offers
 * group creation, and its create action stores the group in the member manager and lists it.
 */
public class ManageGroupTest
{
    @Test
    public void aManagerOfUserGroupsCreatesAGroup() throws Exception
    {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:wps", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-wmm");
        GlobalExtensionRegistry.bind();
        ServiceManager.init(new EngineServletConfig());

        LegacyApiFake api = new LegacyApiFake(Portlet.Mode.VIEW);
        api.answers.put("getSession", Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {HttpSession.class}, api.session));
        new RunData((HttpServletRequest) api.request, null, null).setUser(manager());
        ManageGroup portlet = new ManageGroup();
        portlet.init(api.config);

        portlet.doView(api.request, api.response);
        assertEquals(Boolean.TRUE, api.attributes.get("hasCreatePermission"));
        assertTrue(api.context.calls.contains("include /WEB-INF/jsp/GroupManagement.jsp"));

        api.parameters.put("currentAction", "createGroupAction");
        api.parameters.put("groupname", "sales");
        portlet.actionPerformed(api.action(new DefaultPortletAction("createGroup")));

        List groups = GroupManager.instance().findByAttribute("cn", "sales");
        assertEquals(1, groups.size());
        assertEquals(((Group) groups.get(0)).getId(), ((Group) ((List) api.session.attributes.get("searchGroupResult")).get(0)).getId());
        assertEquals("CREATE_GROUP_SUCCESSFUL", ((ErrorBean) api.attributes.get("errorBean")).getMessageKey());
    }

    /** a user with the Manager role on the user groups' virtual resource */
    private static User manager() throws Exception
    {
        PrincipalDescriptorHome users = (PrincipalDescriptorHome) ResourceHomeFactory.getResourceHome(PrincipalDescriptorHome.class, null);
        PrincipalDescriptor ann = users.create("ann", "uid=ann", ResourceType.USER);
        ann.store();
        com.ibm.portal.ObjectID groups = ACManager.getAccessControl().getVirtualResourceOID(VirtualResources.USER_GROUPS);
        ProtectedResourceHome resources = (ProtectedResourceHome) ResourceHomeFactory.getResourceHome(ProtectedResourceHome.class, null);
        RoleInstanceHome roles = (RoleInstanceHome) ResourceHomeFactory.getResourceHome(RoleInstanceHome.class, null);
        RoleInstance manager = roles.create(resources.findByExternalResource(groups).getObjectID(), ObjectIDConstants.ACTION_SET_MANAGER);
        manager.setName("Manager@VIRTUAL");
        manager.setResourceType(ResourceType.VIRTUAL);
        manager.store();
        LinkUserToRoleHome links = (LinkUserToRoleHome) ResourceHomeFactory.getResourceHome(LinkUserToRoleHome.class, null);
        links.create(ann.getObjectID(), manager.getObjectID()).store();
        User user = new User("uid=ann");
        user.setObjectID(ann.getObjectID());
        return user;
    }
}
