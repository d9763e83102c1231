/*
 * Starts WebContentCustomWorkflowServiceImpl with empty properties and looks the service up in the
 * portal naming context. It then registers a factory through it, reads the factory back, and
 * builds a result from a directive and a message. Finally it destroys the service and expects the
 * lookup to fail. init binds the name and destroy removes it, so the lookup has to come between
 * the two.
 */
package com.ibm.workplace.wcm.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.workplace.wcm.api.custom.CustomWorkflowAction;
import com.ibm.workplace.wcm.api.custom.CustomWorkflowActionFactory;
import com.ibm.workplace.wcm.api.custom.CustomWorkflowActionResult;
import com.ibm.workplace.wcm.api.custom.Directives;
import com.ibm.wps.jndi.portal.RootPortalJNDIContext;
import com.ibm.wps.util.Properties;

import javax.naming.NamingException;

import org.junit.Test;

/** The portal service of custom workflow actions: bound in the portal's naming context, it keeps the factories registered through it. */
public class WebContentCustomWorkflowServiceImplTest {

    /**
     * The portal JNDI name the service is bound under while it is started.
     */
    private static final String NAME = "portal:service/wcm/WebContentCustomWorkflowService";

    @Test
    public void boundServiceRegistersFactories() throws Exception {
        WebContentCustomWorkflowServiceImpl started = new WebContentCustomWorkflowServiceImpl();
        // Empty properties are enough for init to bind the service.
        started.init(new Properties());
        // The test works through the bound object rather than the started instance, so it also
        // checks what the binding hands out.
        WebContentCustomWorkflowService service = (WebContentCustomWorkflowService) RootPortalJNDIContext.lookupObject(NAME);
        CustomWorkflowActionFactory factory = new CustomWorkflowActionFactory() {
            public String getName() { return "approvals"; }
            public String[] getActionNames() { return new String[] { "notify" }; }
            public CustomWorkflowAction getAction(String action, Document document) { return null; }
        };
        service.registerFactory(factory);
        assertTrue(service.factoryExists("approvals"));
        assertSame(factory, service.getFactory("approvals"));
        // createResult keeps the directive instance and the message as given.
        CustomWorkflowActionResult result = service.createResult(Directives.CONTINUE, "sent");
        assertSame(Directives.CONTINUE, result.getDirective());
        assertEquals("sent", result.getMessage());
        // After destroy the name no longer resolves, and lookupObject throws NamingException.
        started.destroy();
        try {
            RootPortalJNDIContext.lookupObject(NAME);
            fail("still bound");
        } catch (NamingException expected) {
        }
    }
}
