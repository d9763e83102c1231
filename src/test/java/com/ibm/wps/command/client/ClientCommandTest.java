/*
 * Starts the services once on an in-memory store and runs the client commands. CreateClientCommand
 * adds a client for a markup and a user-agent pattern and hands out its ObjectKey.
 * QueryClientCommand returns the clients in order, and ChangeClientCommand moves a client, by key,
 * relative to another. A second test checks that a RuntimeClientMap built before a client is
 * created still finds that client for a matching user agent.
 */
package com.ibm.wps.command.client;

import static org.junit.Assert.assertEquals;

import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.model.impl.ModelContextImpl;
import com.ibm.wps.model.impl.RuntimeClientMap;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.ws.extensionregistry.GlobalExtensionRegistry;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/** The client commands create a client, hand out its object key, and move it by that key. */
public class ClientCommandTest {

    @BeforeClass
    public static void start() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:wps-client", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-wmm");
        GlobalExtensionRegistry.bind();
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());
    }

    /**
     * Each call runs a new query, so the list reflects every change made before it.
     */
    private static List ordered() throws Exception {
        QueryClientCommand query = new QueryClientCommand();
        query.execute();
        return query.getOrderedClientList();
    }

    @Test
    public void aCreatedClientIsMovedAfterTheLastClientByItsKey() throws Exception {
        CreateClientCommand create = new CreateClientCommand();
        create.setMarkupName("html");
        create.setUserAgentPattern(".*Foo.*");
        create.execute();
        ObjectKey key = create.getClientKey();

        List clients = ordered();
        // the new client comes first; the shipped html client is the last
        assertEquals(key, ((ClientStub) clients.get(0)).getObjectKey());
        // The key of the client that is currently last, used as the reference point for the move.
        ObjectKey last = ((ClientStub) clients.get(clients.size() - 1)).getObjectKey();
        ChangeClientCommand change = new ChangeClientCommand(key);
        // With false, the assertions below show the client landing after last; for example, [new,
        // A, html] becomes [A, html, new].
        change.changePosition(last, false);
        change.execute();

        clients = ordered();
        assertEquals(last, ((ClientStub) clients.get(clients.size() - 2)).getObjectKey());
        assertEquals(key, ((ClientStub) clients.get(clients.size() - 1)).getObjectKey());
    }

    @Test
    public void aClientCreatedAfterTheListWasLoadedIsFoundForItsUserAgent() throws Exception {
        // The map is built before the client exists, so the lookup below succeeds only if the map
        // sees clients created later.
        RuntimeClientMap clients = new RuntimeClientMap(new ModelContextImpl(null, null, null, null));
        CreateClientCommand create = new CreateClientCommand();
        create.setMarkupName("html");
        create.setUserAgentPattern(".*Bar.*");
        create.execute();
        // Bar/1.0 matches the pattern .*Bar.*; the found client's ObjectID, turned into a key,
        // must equal the key of the created client.
        assertEquals(create.getClientKey(), ObjectKey.getObjectKey(clients.getClient("Bar/1.0").getObjectID()));
    }
}
