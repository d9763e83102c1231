/*
 * Checks that the scheduler task bean, for each task it processes, runs every registered task
 * runner in ordinal order. It then runs the task handlers whose task uid occurs in the task's
 * name. The bean finds them through a private Eclipse extension registry bound in JNDI, with the
 * portal extensions lookup context added. Runners and handler append to the shared calls list,
 * whose order the assertion checks.
 */
package com.ibm.wps.datastore.ejb.cleanup;

import static org.junit.Assert.assertEquals;

import com.ibm.portal.ObjectID;
import com.ibm.portal.scheduler.TaskHandler;
import com.ibm.websphere.scheduler.TaskStatus;
import com.ibm.wps.jndi.portal.RootPortalJNDIContext;
import com.ibm.wps.services.extreg.ExtensionsLookupContext;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.naming.Context;
import javax.naming.InitialContext;

import org.eclipse.core.runtime.ContributorFactorySimple;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.RegistryFactory;
import org.junit.After;
import org.junit.Test;

public class SchedulerTaskBeanTest {

    /**
     * Static, so the runner and handler instances that the registry makes from their class names
     * write to the same list the assertion reads.
     */
    static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    public static class Handler implements TaskHandler {
        public void run(String jobName, ObjectID jobID) {
            calls.add("handler " + jobName);
        }
    }

    /**
     * Read when JUnit creates the test instance, before the test sets its own factory, so restore
     * can put back the earlier value or clear the property if there was none.
     */
    private String oldFactory = System.getProperty(Context.INITIAL_CONTEXT_FACTORY);

    @After
    public void restore() {
        if (oldFactory == null) System.clearProperty(Context.INITIAL_CONTEXT_FACTORY);
        else System.setProperty(Context.INITIAL_CONTEXT_FACTORY, oldFactory);
    }

    private static TaskStatus task(final String name) {
        return new TaskStatus() {
            public String getName() { return name; }
        };
    }

    public static class RunnerA implements TaskRunner {
        public void run(TaskStatus status) { calls.add("runner a " + status.getName()); }
    }

    public static class RunnerB implements TaskRunner {
        public void run(TaskStatus status) { calls.add("runner b " + status.getName()); }
    }

    /**
     * Wraps the fragment in a plugin element and adds it as a non-persistent contribution under
     * the namespace, passing the same token the registry was created with.
     */
    private static void contribute(IExtensionRegistry registry, Object token, String namespace, String xml) {
        String plugin = "<?xml version=\"1.0\"?><plugin>" + xml + "</plugin>";
        registry.addContribution(new ByteArrayInputStream(plugin.getBytes(StandardCharsets.UTF_8)),
            ContributorFactorySimple.createContributor(namespace), false, namespace, null, token);
    }

    @Test
    public void runsEveryRunnerThenTheHandlerWhoseTaskUidTheNameHolds() throws Exception {
        System.setProperty(Context.INITIAL_CONTEXT_FACTORY, "com.ibm.ws.naming.LocalInitialContextFactory");
        Object token = new Object();
        IExtensionRegistry registry = RegistryFactory.createRegistry(null, token, token);
        // RunnerB is contributed before RunnerA but has ordinal 2, so the expected a-then-b order
        // comes from the ordinals, not from contribution order.
        contribute(registry, token, "com.ibm.wps.scheduler", "<extension-point id=\"TaskRunner\" name=\"runners\"/>"
            + "<extension id=\"b\" point=\"com.ibm.wps.scheduler.TaskRunner\"><provider class=\""
            + RunnerB.class.getName() + "\" ordinal=\"2\"/></extension>"
            + "<extension id=\"a\" point=\"com.ibm.wps.scheduler.TaskRunner\"><provider class=\""
            + RunnerA.class.getName() + "\" ordinal=\"1\"/></extension>");
        contribute(registry, token, "com.ibm.portal.scheduler", "<extension-point id=\"TaskHandler\" name=\"handlers\"/>"
            + "<extension point=\"com.ibm.portal.scheduler.TaskHandler\"><provider class=\""
            + Handler.class.getName() + "\"/><task uid=\"cleanup\" vpScoped=\"TRUE\"/></extension>");
        new InitialContext().rebind("services/extensionregistry/global", registry);
        RootPortalJNDIContext.addCustomSubcontext("portal:extensions", new ExtensionsLookupContext());

        SchedulerTaskBean bean = new SchedulerTaskBean();
        // "daily-cleanup-1" contains the handler's task uid "cleanup", so the handler runs after
        // the runners; "other" does not, so only the runners run for it.
        bean.process(task("daily-cleanup-1"));
        bean.process(task("other"));

        assertEquals(Arrays.asList("runner a daily-cleanup-1", "runner b daily-cleanup-1",
            "handler daily-cleanup-1", "runner a other", "runner b other"), calls);
        registry.stop(token);
    }
}
