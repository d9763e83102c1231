/*
 * Creates one virtual portal and queries it with the list command, first under the administrator's
 * access control and then unrestricted. The same command object is run inside a privileged action,
 * so the setters called on it carry over between runs. The unique-name query is followed by a
 * title query added to the same command.
 */
package com.ibm.wps.command.vp;

import static org.junit.Assert.assertEquals;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.command.SearchType;
import com.ibm.wps.command.ac.ExecuteUnrestrictedCommand;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.VirtualPortalDescriptor;
import com.ibm.wps.datastore.VirtualPortalDescriptorHome;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.services.puma.Puma;

import java.security.PrivilegedExceptionAction;
import java.util.Collection;
import java.util.Collections;
import java.util.Locale;

import org.junit.Test;

/** The virtual portal list command finds portals by their unique name and their title, and lists only those its user may see. */
public class QueryVPListCommandTest {

    @Test
    public void findsAPortalByItsUniqueNameAndItsTitle() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:vplist", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-wmm");
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());
        // Stores a portal descriptor with a name and a title; the title "Sales portal" is what the
        // title query below matches against.
        VirtualPortalDescriptor portal = ((VirtualPortalDescriptorHome) ResourceHomeFactory
            .getResourceHome(VirtualPortalDescriptorHome.class)).create("sales", "Sales portal");
        portal.store();
        ObjectID id = portal.getObjectID();
        // The portal is found by this unique name, not by the name given to create.
        IdentificationMgr.getIdentification().setUniqueName(id, "wps.vp.sales");

        final QueryVPListCommand cmd = new QueryVPListCommand();
        cmd.setUser((User) Puma.findUserByAttribute("uid", "wpsadmin").get(0));
        cmd.setActionSet(ACManager.getAccessControl().getActionFactory().getDisplayResourceActions());
        // "wps.vp.sal" is a prefix of "wps.vp.sales", so the pattern matches the stored portal.
        cmd.setUniqueNamePattern("wps.vp.sal");
        // wpsadmin has no role on the portal
        cmd.execute();
        // The query runs under wpsadmin's rights, which do not include the display actions on this
        // portal, so the result is empty.
        assertEquals(Collections.emptyList(), cmd.getResult());

        // run unrestricted, as the portal's own lookups run
        ExecuteUnrestrictedCommand<Collection> unrestricted = new ExecuteUnrestrictedCommand<Collection>();
        // The privileged action re-runs the outer cmd and returns its result, so the unrestricted
        // command's result is whatever cmd finds with its current settings.
        unrestricted.setPrivilegedExceptionAction(new PrivilegedExceptionAction<Collection>() {
            public Collection run() throws Exception {
                cmd.execute();
                return cmd.getResult();
            }
        });
        unrestricted.execute();
        // Without the access check, the single match is the portal's ID.
        assertEquals(Collections.singletonList(id), unrestricted.getResult());

        cmd.setSearchType(SearchType.STARTSWITH);
        // The title is looked up under the default locale, the locale in effect when the portal
        // was created without one.
        cmd.setLocale(Locale.getDefault());
        // With STARTSWITH, "Sales" matches the start of "Sales portal". The unique-name pattern is
        // still set, so the same single ID is expected.
        cmd.setTitlePattern("Sales");
        unrestricted.execute();
        assertEquals(Collections.singletonList(id), unrestricted.getResult());
    }
}
