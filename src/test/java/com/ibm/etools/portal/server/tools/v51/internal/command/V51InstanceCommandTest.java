/*
 * Backs a v5.1 test server with a proxy working copy whose attributes live in a HashMap. The test
 * runs SetJMSProviderCommand to change the jmsProvider attribute from "embedded" to "mq" and then
 * undoes it. No files are involved: the map is the only state.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import static org.junit.Assert.assertEquals;

import com.ibm.etools.portal.server.tools.v51.WPTestServerWorkingCopy;
import com.ibm.wtp.server.core.IServer;
import com.ibm.wtp.server.core.IServerWorkingCopy;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.Test;

/** A command of the v5.1 server editor changes the v5.1 test server's setting, and its undo restores it. */
public class V51InstanceCommandTest {
    @Test
    public void setsAndUndoesTheJmsProvider() {
        Map<Object, Object> attributes = new HashMap<>();
        attributes.put("jmsProvider", "embedded");
        // The IDE's server working copy: its attributes in a map.
        IServerWorkingCopy workingCopy = (IServerWorkingCopy) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {IServerWorkingCopy.class}, (proxy, method, args) -> {
                    // setAttribute stores the pair and returns the previous value, as HashMap.put
                    // does.
                    if (method.getName().equals("setAttribute"))
                        return attributes.put(args[0], args[1]);
                    // getAttribute takes a key and a default, and the default comes back when the
                    // key is missing. Every other method answers null, so only methods that return
                    // objects can be served.
                    return method.getName().equals("getAttribute") ? attributes.getOrDefault(args[0], args[1]) : null;
                });
        WPTestServerWorkingCopy server = new WPTestServerWorkingCopy();
        // The cast succeeds only because IServerWorkingCopy is an IServer. Both initialize
        // overloads receive the proxy, so whichever one the server reads from sees this map.
        server.initialize((IServer) workingCopy);
        server.initialize(workingCopy);

        SetJMSProviderCommand command = new SetJMSProviderCommand(server, "mq");
        command.execute(new NullProgressMonitor());
        assertEquals("mq", server.getJmsProvider());

        command.undo();
        // The original value comes back, so the command kept the value it replaced.
        assertEquals("embedded", server.getJmsProvider());
    }
}
