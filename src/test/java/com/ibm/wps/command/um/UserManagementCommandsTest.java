package com.ibm.wps.command.um;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.portal.ResourceType;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandFailedException;
import com.ibm.wps.command.MissingAccessRightsException;
import com.ibm.wps.command.MissingParameterException;
import com.ibm.wps.command.puma.CreateCNCommand;
import com.ibm.wps.command.util.DatastoreUtil;
import com.ibm.wps.datastore.PBPortletWire;
import com.ibm.wps.datastore.PBPortletWireHome;
import com.ibm.wps.datastore.PrincipalDescriptor;
import com.ibm.wps.datastore.PrincipalDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.wps.services.puma.Puma;
import com.ibm.ws.extensionregistry.GlobalExtensionRegistry;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

/** The user management commands, run by the portal's administrator (wpsadmin) over the member service's user store. */
public class UserManagementCommandsTest {

    private static User admin;

    @BeforeClass
    public static void start() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:wps-um", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-um-wmm");
        GlobalExtensionRegistry.bind();
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());
        admin = (User) Puma.findUserByAttribute("uid", "wpsadmin").get(0);
    }

    /** erin is created, found by her user ID, read by her ID, gets a new family name and its common name, and is deleted. */
    @Test
    public void createsFindsUpdatesAndDeletesAUser() throws Exception {
        CreateUserCommand create = new CreateUserCommand();
        create.setCaller(admin);
        create.setUserID("erin");
        create.setPassword("secret");
        create.setGivenName("Erin");
        create.setFamilyName("Fox");
        create.execute();

        FindUserCommand find = new FindUserCommand();
        find.setCaller(admin);
        find.setAttribute("uid");
        find.setValue("erin");
        find.execute();
        assertEquals(1, find.getUsers().size());

        GetUserCommand get = new GetUserCommand();
        get.setCaller(admin);
        get.setObjectID(((User) find.getUsers().get(0)).getObjectID());
        get.execute();
        User erin = (User) get.getUser();
        assertEquals("Fox", erin.get("sn"));

        UpdateUserCommand update = new UpdateUserCommand();
        update.setCaller(admin);
        update.setUser(erin);
        update.setFamilyName("Gray");
        update.execute();
        erin = (User) Puma.findUserByAttribute("uid", "erin").get(0);
        assertEquals("Gray", erin.get("sn"));

        CreateCNCommand cn = new CreateCNCommand();
        cn.setUser(erin);
        cn.execute();
        assertEquals("Erin Gray", cn.getCommonName());

        DeleteUserCommand delete = new DeleteUserCommand();
        delete.setCaller(admin);
        delete.setUser(erin);
        delete.execute();
        assertTrue(Puma.findUserByAttribute("uid", "erin").isEmpty());
    }

    /** A new user is refused without a password, with an ID of characters the validator does not take, with a taken ID, and to a caller without the right to create users. */
    @Test
    public void refusesAnIncompleteInvalidOrTakenUserAndACallerWithoutRights() throws Exception {
        assertTrue(createUser(admin, "hal", null) instanceof MissingParameterException);
        assertTrue(createUser(admin, "h*l", "secret") instanceof CommandFailedException);
        assertTrue(createUser(admin, "wpsadmin", "secret") instanceof CommandFailedException);
        assertEquals(null, createUser(admin, "ivy", "secret"));
        User ivy = (User) Puma.findUserByAttribute("uid", "ivy").get(0);
        assertTrue(createUser(ivy, "jo", "secret") instanceof MissingAccessRightsException);
        assertTrue(Puma.findUserByAttribute("uid", "jo").isEmpty());
    }

    /** A user is not deleted by a caller without rights, by himself, or when his ID is unknown. */
    @Test
    public void refusesToDeleteAUserWithoutRightsOneselfOrAnUnknownId() throws Exception {
        assertEquals(null, createUser(admin, "kim", "secret"));
        User kim = (User) Puma.findUserByAttribute("uid", "kim").get(0);
        DeleteUserCommand delete = new DeleteUserCommand();
        delete.setCaller(kim);
        delete.setUser(admin);
        assertTrue(failure(delete) instanceof MissingAccessRightsException);
        delete.setCaller(admin);
        assertEquals(CommandFailedException.class, failure(delete).getClass());
        delete = new DeleteUserCommand();
        delete.setCaller(admin);
        delete.setUserID("nobody");
        assertEquals(CommandFailedException.class, failure(delete).getClass());
        assertEquals(1, Puma.findUserByAttribute("uid", "wpsadmin").size());
    }

    /** A user is not updated by a caller without rights, nor with one attribute both added and set. */
    @Test
    public void refusesAnUpdateWithoutRightsOrWithAnAttributeAddedAndSet() throws Exception {
        assertEquals(null, createUser(admin, "lee", "secret"));
        User lee = (User) Puma.findUserByAttribute("uid", "lee").get(0);
        UpdateUserCommand update = new UpdateUserCommand();
        update.setCaller(lee);
        update.setUser(admin);
        update.setFamilyName("Taken");
        assertTrue(failure(update) instanceof MissingAccessRightsException);
        assertFalse("Taken".equals(((User) Puma.findUserByAttribute("uid", "wpsadmin").get(0)).get("sn")));
        update = new UpdateUserCommand();
        update.setCaller(admin);
        update.setUser(lee);
        update.addAttribute("cn", "Lee");
        update.setAttribute("cn", Arrays.asList("Lee Lane"));
        assertTrue(failure(update) instanceof MissingParameterException);
    }

    /** A group is not created by a caller without rights, with a name of characters the validator does not take, or without a name. */
    @Test
    public void refusesAGroupWithoutRightsOrWithAnInvalidOrMissingName() throws Exception {
        assertEquals(null, createUser(admin, "max", "secret"));
        User max = (User) Puma.findUserByAttribute("uid", "max").get(0);
        assertTrue(createGroup(max, "critics") instanceof MissingAccessRightsException);
        assertEquals(CommandFailedException.class, createGroup(admin, "crit*ics").getClass());
        assertTrue(createGroup(admin, null) instanceof MissingParameterException);
        assertTrue(groups("critics").isEmpty());
    }

    /** A group is refused to a caller without the right to view it, and the command then holds no group. */
    @Test
    public void refusesAGroupToACallerWithoutTheRightToViewIt() throws Exception {
        assertEquals(null, createUser(admin, "ned", "secret"));
        assertEquals(null, createGroup(admin, "auditors"));
        com.ibm.wps.command.puma.GetGroupCommand get = new com.ibm.wps.command.puma.GetGroupCommand();
        get.setCaller((User) Puma.findUserByAttribute("uid", "ned").get(0));
        get.setGroupId("auditors");
        assertTrue(failure(get) instanceof MissingAccessRightsException);
        assertEquals(null, get.getGroup());
    }

    private static CommandException createGroup(User caller, String name) {
        CreateGroupCommand create = new CreateGroupCommand();
        create.setCaller(caller);
        create.setGroupID(name);
        return failure(create);
    }

    private static CommandException failure(com.ibm.wps.command.Command command) {
        try {
            command.execute();
            return null;
        } catch (CommandException e) {
            return e;
        }
    }

    private static CommandException createUser(User caller, String uid, String password) {
        CreateUserCommand create = new CreateUserCommand();
        create.setCaller(caller);
        create.setUserID(uid);
        create.setPassword(password);
        create.setFamilyName("Test");
        return failure(create);
    }

    /** The property broker wires of a deleted user go with her (the listener that config/plugin.xml contributes to the engine's event listeners). */
    @Test
    public void deletesTheWiresOfADeletedUser() throws Exception {
        CreateUserCommand create = new CreateUserCommand();
        create.setCaller(admin);
        create.setUserID("gina");
        create.setPassword("secret");
        create.setFamilyName("Hart");
        create.execute();
        User gina = (User) Puma.findUserByAttribute("uid", "gina").get(0);
        PBPortletWireHome wires = DatastoreUtil.getPBPortletWireHome(DatabaseDomain.DOMAIN_CUSTOMIZATION);
        PBPortletWire wire = wires.create();
        wire.setUserDescriptorObjectID(gina.getObjectID());
        wire.store();
        assertEquals(1, wires.findByUser(gina.getObjectID()).size());

        DeleteUserCommand delete = new DeleteUserCommand();
        delete.setCaller(admin);
        delete.setUser(gina);
        delete.execute();
        assertTrue(wires.findByUser(gina.getObjectID()).isEmpty());
    }

    /** A group of reviewers is created, found by its name, read by its ID, and deleted. */
    @Test
    public void createsFindsAndDeletesAGroup() throws Exception {
        CreateGroupCommand create = new CreateGroupCommand();
        create.setCaller(admin);
        create.setGroupID("reviewers");
        create.execute();

        assertEquals(1, groups("reviewers").size());

        GetGroupCommand get = new GetGroupCommand();
        get.setCaller(admin);
        get.setObjectID(create.getGroup().getObjectID());
        get.execute();
        assertEquals(create.getGroup().getObjectID(), get.getGroup().getObjectID());

        DeleteGroupCommand delete = new DeleteGroupCommand();
        delete.setCaller(admin);
        delete.setGroup(get.getGroup());
        delete.execute();
        assertEquals(0, groups("reviewers").size());
    }

    /** The realms of config/wmm/xml/wmmur.xml are listed; a group is found in its realm, an unknown realm is refused. */
    @Test
    public void listsTheRealmsAndFindsAGroupInOne() throws Exception {
        RetrieveDefinedRealmsCommand realms = new RetrieveDefinedRealmsCommand();
        realms.setCaller(admin);
        realms.execute();
        assertEquals(Arrays.asList("defaultWIMFileBasedRealm"), realms.getDefinedRealms());
        assertEquals("defaultWIMFileBasedRealm", realms.getDefaultRealm());

        CreateGroupCommand create = new CreateGroupCommand();
        create.setCaller(admin);
        create.setGroupID("editors");
        create.execute();
        FindGroupInRealmCommand find = new FindGroupInRealmCommand();
        find.setCaller(admin);
        find.setAttribute("cn");
        find.setValue("editors");
        find.setRealmName("defaultWIMFileBasedRealm");
        find.execute();
        assertEquals(create.getGroup().getObjectID(), ((com.ibm.portal.Identifiable) find.getGroups().get(0)).getObjectID());

        find.reset();
        find.setCaller(admin);
        find.setValue("editors");
        find.setRealmName("elsewhere");
        try {
            find.execute();
            fail();
        } catch (com.ibm.wps.command.CommandException expected) {
        }
    }

    private static java.util.List groups(String name) throws Exception {
        FindGroupCommand find = new FindGroupCommand();
        find.setCaller(admin);
        find.setAttribute("cn");
        find.setValue(name);
        find.execute();
        return find.getGroups();
    }

    /** A user that the portal knows and the user registry does not is found invalid, and is deregistered. */
    @Test
    public void findsAndDeregistersAUserTheRegistryNoLongerHolds() throws Exception {
        PrincipalDescriptor ghost = ((PrincipalDescriptorHome) ResourceHomeFactory.getResourceHome(PrincipalDescriptorHome.class, null))
            .create("uid=ghost,o=defaultWIMFileBasedRealm", "uid=ghost,o=defaultWIMFileBasedRealm", ResourceType.USER);
        ghost.store();
        assertTrue(invalidUsers().contains(ghost.getObjectID()));

        DeregisterPrincipalCommand deregister = new DeregisterPrincipalCommand();
        deregister.setCaller(admin);
        deregister.setObjectID(ghost.getObjectID());
        deregister.setPrincipalType(ResourceType.USER);
        deregister.execute();
        assertFalse(invalidUsers().contains(ghost.getObjectID()));
    }

    /** One command deregisters a user by DN, then, given the next user's DN, deregisters that user and not the first again. */
    @Test
    public void deregistersEachNewlyGivenDN() throws Exception {
        PrincipalDescriptorHome home = (PrincipalDescriptorHome) ResourceHomeFactory.getResourceHome(PrincipalDescriptorHome.class, null);
        home.create("uid=ghost1,o=defaultWIMFileBasedRealm", "uid=ghost1,o=defaultWIMFileBasedRealm", ResourceType.USER).store();
        PrincipalDescriptor second = home.create("uid=ghost2,o=defaultWIMFileBasedRealm", "uid=ghost2,o=defaultWIMFileBasedRealm", ResourceType.USER);
        second.store();

        DeregisterPrincipalCommand deregister = new DeregisterPrincipalCommand();
        deregister.setCaller(admin);
        deregister.setPrincipalType(ResourceType.USER);
        deregister.setPrincipalID("uid=ghost1,o=defaultWIMFileBasedRealm");
        deregister.execute();
        deregister.setPrincipalID("uid=ghost2,o=defaultWIMFileBasedRealm");
        deregister.execute();
        assertFalse(invalidUsers().contains(second.getObjectID()));
    }

    /** A group that the portal knows and the user registry does not is found invalid; the portal's own groups are not. */
    @Test
    public void findsAGroupTheRegistryNoLongerHolds() throws Exception {
        PrincipalDescriptor ghosts = ((PrincipalDescriptorHome) ResourceHomeFactory.getResourceHome(PrincipalDescriptorHome.class, null))
            .create("cn=ghosts,o=defaultWIMFileBasedRealm", "cn=ghosts,o=defaultWIMFileBasedRealm", ResourceType.USER_GROUP);
        ghosts.store();
        FindInvalidGroupsCommand find = new FindInvalidGroupsCommand();
        find.setCaller(admin);
        find.execute();
        assertEquals(1, find.getGroups().size());
        assertEquals(ghosts.getObjectID(), ((com.ibm.portal.Identifiable) find.getGroups().get(0)).getObjectID());
    }

    private static java.util.List<Object> invalidUsers() throws Exception {
        FindInvalidUsersCommand find = new FindInvalidUsersCommand();
        find.setCaller(admin);
        find.execute();
        java.util.List<Object> ids = new java.util.ArrayList<>();
        for (Object user : find.getUsers()) {
            ids.add(((com.ibm.portal.Identifiable) user).getObjectID());
        }
        return ids;
    }

    /** The attributes that a new user needs are the ones that the member schema requires. */
    @Test
    public void answersTheRequiredUserAttributes() throws Exception {
        GetRequiredAttributesCommand required = new GetRequiredAttributesCommand();
        required.execute();
        assertEquals(Arrays.asList("uid", "sn"), required.getResult());
    }
}
