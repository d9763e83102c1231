/*
 * Stores an association between a portlet action, a page and a portlet window, then reads it back
 * by page. It binds an in-memory Derby data store and member manager, restarts the service
 * manager, stores a portlet placed on the home page, and stores one action for it through
 * CommandUtils. The action's stored ID and the window's instance ID go into the association. That
 * association is saved as the administrator and then queried for the home page. The test is
 * single-threaded, and its steps must run in this order because each one uses IDs produced by the
 * one before.
 */
package com.ibm.wps.command.propertybroker.pageassociation;

import static org.junit.Assert.assertEquals;

import com.ibm.portal.ObjectID;
import com.ibm.portal.portlet.PortletAPIVersion;
import com.ibm.wps.command.propertybroker.action.ActionStub;
import com.ibm.wps.command.propertybroker.action.ParameterStub;
import com.ibm.wps.datastore.ComponentInstance;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.engine.tags.ComponentRenderTagTest;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.propertybroker.common.utils.command.CommandUtils;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.services.puma.Puma;
import com.ibm.ws.extensionregistry.GlobalExtensionRegistry;

import org.junit.Test;

/** A portlet action offered as a target on a page, stored by the broker's commands in the page action association tables and queried back by its page. */
public class PageActionAssociationsCommandTest {

    @Test
    public void aStoredPageActionAssociationIsQueriedByItsPage() throws Exception {
        // Sends Derby's error log under target instead of the working directory.
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:pageassociation", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-wmm");
        GlobalExtensionRegistry.bind();
        // Tears down any services already running before init starts them against the data store
        // and member manager bound above.
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());
        PortletDescriptor portlet = ComponentRenderTagTest.storedPortlet("Weather", PortletAPIVersion.JSR_168, null);
        ComponentInstance window = ComponentRenderTagTest.placeOnHomePage(portlet);
        ActionStub action = new ActionStub();
        action.setCpid(portlet.getObjectID());
        action.setActionName("showWeather");
        action.setPortletActionType("SIMPLE_PORTLET_ACTION");
        action.setParameters(new ParameterStub[0]);
        // Stores the action with an empty parameter array, so it is a plain action with no inputs.
        CommandUtils.storeActions(null, portlet.getObjectID(), new ActionStub[] { action }, false);
        // Reads the action's ID back from the store. Index 0 is correct only because this is the
        // one action stored for the portlet.
        ObjectID actionID = CommandUtils.queryActions(null, portlet.getObjectID(), false)[0].getGuid();
        // The home page's ID is rebuilt from its serialized form, and the association and the
        // query both refer to it.
        ObjectID home = IdentificationMgr.getIdentification().deserialize("Z6_00000000000000000000000030");
        // wpsadmin administers the portal
        User admin = (User) Puma.findUserByAttribute("uid", "wpsadmin").get(0);

        PageActionAssociationStub association = new PageActionAssociationStub();
        association.setPageId(home);
        association.setActionId(actionID);
        // The instance ID comes from the window that placeOnHomePage created, so the association
        // points at that placement of the portlet.
        association.setPortletInstanceId(window.getPortletInstanceObjectID());
        CommandUtils.storePageActionAssociations(admin, new PageActionAssociationStub[] { association }, false);

        PageActionAssociationStub[] found = CommandUtils.queryPageActionAssociations(admin, home, null, false);
        // Exactly one association must be found for the page, and it must hold the same action and
        // instance IDs that were stored.
        assertEquals(1, found.length);
        assertEquals(actionID, found[0].getActionId());
        assertEquals(window.getPortletInstanceObjectID(), found[0].getPortletInstanceId());
    }
}
