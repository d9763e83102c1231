/*
 * Starts the portal over an in-memory database and renders the anonymous home page. It then
 * creates a page under the content root through the scripting MBean and renders the home page
 * again, checking that the processing error is gone. executeAsWpsadmin is shared with the
 * navigation test: it installs the server's command factory, looks up the scripting MBean, logs in
 * and runs one wire command under that login.
 */
package com.ibm.wps.scripting.server;

import static org.junit.Assert.assertTrue;

import com.ibm.portal.ObjectID;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.wps.engine.tags.ComponentRenderTagTest;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.scripting.cmdadapter.PortalCommandFactory;
import com.ibm.wps.scripting.cmdifce.AbstractCommandFactory;
import com.ibm.wps.scripting.cmdifce.composition.CreateCompositionCommand;
import com.ibm.wps.scripting.wire.MethodWrapper;
import com.ibm.wps.scripting.wire.WireCommand;
import com.ibm.wps.services.identification.IdentificationMgr;
import java.util.Locale;
import javax.management.ObjectName;
import org.eclipse.jetty.server.Server;
import org.junit.Test;

/**
 * A page created through the scripting server invalidates the public pages' content model with
 * the command's key of its parent; the portal's next request reads that model again.
 */
public class ScriptedPageRenderTest {

    @Test
    public void thePortalRendersAfterAPageIsCreatedThroughTheScriptingServer() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        Server server = PortalLauncher.start(0, "memory:scriptedpage", "src/main/webapp");
        try {
            assertTrue(ComponentRenderTagTest.homePage(server).contains("Log in"));

            WireCommand create = new WireCommand(CreateCompositionCommand.class.getName());
            // Only the content parent is set, so this page has none of the type, title or markup
            // that the navigation test gives. The parent's ObjectID goes on the wire in the form
            // ServerMarshall writes.
            create.addMethodCall(new MethodWrapper(CreateCompositionCommand.class.getMethod("setContentParent", ObjectID.class)),
                new Object[] {ServerMarshall.writeObjectID(IdentificationMgr.getIdentification().resolveUniqueName("wps.content.root"))});
            executeAsWpsadmin(create);

            // it failed: the content model looked up the derivation children of the key (EJPEJ0070E)
            String page = ComponentRenderTagTest.homePage(server);
            // Both conditions are checked on the same rendered page, and the page text is the
            // failure message.
            assertTrue(page, page.contains("Log in") && !page.contains("could not process"));
        } finally {
            server.stop();
        }
    }

    /**
     * Installs the server's default command factory on every call, before the command runs. The
     * query takes the first MBean registered with type WPScriptLink, and iterator().next() throws
     * NoSuchElementException if none is registered.
     */
    static void executeAsWpsadmin(WireCommand command) throws Exception {
        AbstractCommandFactory.setDefaultFactory(new PortalCommandFactory());
        WPScriptMBean link = (WPScriptMBean) AdminServiceFactory.getMBeanFactory()
            .getCollaborator(com.ibm.ws.management.LocalApplicationServer.getInstance().getMBeanServer()
                .queryNames(new ObjectName("WebSphere:type=WPScriptLink,*"), null).iterator().next());
        // Each call logs in again, so the ticket it gets serves this one command only.
        link.executeCommand(link.loginUser(null, "wpsadmin", "wpsadmin", Locale.ENGLISH), command);
    }
}
