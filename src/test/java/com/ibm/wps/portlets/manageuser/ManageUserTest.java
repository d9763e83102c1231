package com.ibm.wps.portlets.manageuser;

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
import com.ibm.wps.portlets.managegroup.ErrorBean;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.ac.VirtualResources;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.wps.util.ObjectIDConstants;
import com.ibm.ws.extensionregistry.GlobalExtensionRegistry;

import java.lang.reflect.Proxy;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.jetspeed.portlet.DefaultPortletAction;
import org.apache.jetspeed.portlet.Portlet;
import org.junit.Test;

/**
 * The user management portlet: a manager of the portal's users is offered user creation and
 * goes on to the enrollment form; a user without that role is sent back with a warning.
 */
public class ManageUserTest
{
    @Test
    public void onlyAManagerOfUsersGoesOnToCreateAUser() throws Exception
    {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:wps", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-wmm");
        GlobalExtensionRegistry.bind();
        ServiceManager.init(new EngineServletConfig());

        LegacyApiFake api = request(user("ann", true));
        ManageUser portlet = new ManageUser();
        portlet.init(api.config);
        portlet.doView(api.request, api.response);
        assertEquals(Boolean.TRUE, api.attributes.get("hasCreatePermission"));
        assertTrue(api.context.calls.contains("include /WEB-INF/jsp/UserManagement.jsp"));
        api.parameters.put("currentAction", "createUserAction");
        portlet.actionPerformed(api.action(new DefaultPortletAction("createUser")));
        assertEquals("createUserState", api.session.attributes.get("state"));

        LegacyApiFake other = request(user("bob", false));
        other.parameters.put("currentAction", "createUserAction");
        portlet.actionPerformed(other.action(new DefaultPortletAction("createUser")));
        assertEquals("mainState", other.session.attributes.get("state"));
        assertEquals("NO_CREATE_USER_PERMISSION", ((ErrorBean) other.session.attributes.get("errorBean")).getMessageKey());
    }

    /** the portlet API objects of a request of the given user, with its run data */
    private static LegacyApiFake request(User user)
    {
        LegacyApiFake api = new LegacyApiFake(Portlet.Mode.VIEW);
        api.answers.put("getSession", Proxy.newProxyInstance(ManageUserTest.class.getClassLoader(), new Class[] {HttpSession.class}, api.session));
        new RunData((HttpServletRequest) api.request, null, null).setUser(user);
        return api;
    }

    /** a user, with the Manager role on the users' virtual resource if manager */
    private static User user(String name, boolean manager) throws Exception
    {
        PrincipalDescriptorHome users = (PrincipalDescriptorHome) ResourceHomeFactory.getResourceHome(PrincipalDescriptorHome.class, null);
        PrincipalDescriptor descriptor = users.create(name, "uid=" + name, ResourceType.USER);
        descriptor.store();
        if (manager)
        {
            com.ibm.portal.ObjectID usersResource = ACManager.getAccessControl().getVirtualResourceOID(VirtualResources.USERS);
            ProtectedResourceHome resources = (ProtectedResourceHome) ResourceHomeFactory.getResourceHome(ProtectedResourceHome.class, null);
            RoleInstanceHome roles = (RoleInstanceHome) ResourceHomeFactory.getResourceHome(RoleInstanceHome.class, null);
            RoleInstance role = roles.create(resources.findByExternalResource(usersResource).getObjectID(), ObjectIDConstants.ACTION_SET_MANAGER);
            role.setName("Manager@VIRTUAL");
            role.setResourceType(ResourceType.VIRTUAL);
            role.store();
            LinkUserToRoleHome links = (LinkUserToRoleHome) ResourceHomeFactory.getResourceHome(LinkUserToRoleHome.class, null);
            links.create(descriptor.getObjectID(), role.getObjectID()).store();
        }
        User user = new User("uid=" + name);
        user.setObjectID(descriptor.getObjectID());
        return user;
    }
}
