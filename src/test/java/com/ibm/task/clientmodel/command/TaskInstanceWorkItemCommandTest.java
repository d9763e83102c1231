/*
 * Runs the work-item and task-input commands against a dynamic proxy of HumanTaskManagerService.
 * The proxy is rebound in JNDI for each connection and records every call as its method name and
 * first three arguments. Each test gives a command an HTMConnection built on that name and a
 * proxied context, executes it on a list of beans, then compares the recorded calls and the
 * collected messages. A flag makes the service throw WrongStateException so the error path can be
 * checked.
 */
package com.ibm.task.clientmodel.command;

import static org.junit.Assert.*;

import com.ibm.bpc.clientcore.command.WorkItemCreateContext;
import com.ibm.bpc.clientcore.exception.ErrorsInCommandException;
import com.ibm.task.api.HumanTaskManagerService;
import com.ibm.task.api.TKIID;
import com.ibm.task.api.TKTID;
import com.ibm.task.api.WrongStateException;
import com.ibm.task.clientmodel.HTMConnection;
import com.ibm.task.clientmodel.bean.TaskInstanceBean;
import com.ibm.task.clientmodel.bean.TaskTemplateBean;
import com.ibm.task.clientmodel.bean.WorkItemBeanExt;
import com.ibm.task.clientmodel.exception.TaskWrongStateException;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.naming.InitialContext;

import org.junit.Test;

/** The task client model's commands on the human task manager bound in JNDI, which records the calls. */
public class TaskInstanceWorkItemCommandTest {

    /**
     * Every proxy of one test writes here; JUnit 4 makes a new test instance per test method, so
     * the lists start empty each time, and the tests clear calls themselves between commands.
     */
    final List<String> calls = new ArrayList<>();
    final List<Object> messages = new ArrayList<>();

    HTMConnection connection(final boolean wrongState) throws Exception {
        // Rebinding replaces what an earlier call bound, so each command sees the service made for
        // it, with its own wrongState flag.
        new InitialContext().rebind("test/htm", Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {HumanTaskManagerService.class}, (proxy, m, a) -> {
                    // An Object[] first argument, as in a bulk call, is turned into a list so its
                    // ids print as [t1, t2] rather than as an array identity.
                    calls.add(m.getName() + " " + (a[0] instanceof Object[] ? Arrays.asList((Object[]) a[0]) : a[0])
                            + " " + a[1] + " " + a[2]);
                    // The call is recorded before the throw, so a failed call still shows in
                    // calls.
                    if (wrongState) {
                        throw new WrongStateException("finished");
                    }
                    return m.getReturnType() == List.class ? Collections.emptyList() : null;
                }));
        return new HTMConnection("test/htm");
    }

    /**
     * Methods other than the four named return their own name, so the context never answers those
     * with null.
     */
    Object context(final String recipient, final String... reasons) {
        return Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {WorkItemCreateContext.class},
                (proxy, m, a) -> {
                    switch (m.getName()) {
                    case "getRecipient": return recipient;
                    case "getReasons": return Arrays.asList(reasons);
                    case "getLocale": return Locale.ENGLISH;
                    case "setMessages": messages.addAll((List<?>) a[0]); return null;
                    default: return m.getName();
                    }
                });
    }

    @Test
    public void createsAWorkItemPerReasonTransfersInBulkAndDeletes() throws Exception {
        TaskInstanceCreateWorkItemCommand create = new TaskInstanceCreateWorkItemCommand();
        create.setHTMConnection(connection(false));
        create.setContext(context("bob", "1", "2"));
        // With reasons 1 and 2 the command makes one createWorkItem per reason for the single task
        // and returns null; each creation adds a message with the task name, reason and recipient.
        assertNull(create.execute(Collections.singletonList(new TaskInstanceBean(new TKIID("t1"), "Approve", 2, 1))));
        assertEquals("[createWorkItem t1 1 bob, createWorkItem t1 2 bob]", calls.toString());
        assertEquals("[TASK.WORKITEM.CREATED.MSG[Approve, 1, bob], TASK.WORKITEM.CREATED.MSG[Approve, 2, bob]]",
                messages.toString());

        calls.clear();
        TaskInstanceTransferWorkItemCommand transfer = new TaskInstanceTransferWorkItemCommand();
        transfer.setHTMConnection(connection(false));
        transfer.setContext(context("carl"));
        // Both items share reason 1 and owner ann, so they go out in one bulkTransferWorkItem
        // whose first argument is the array of both ids.
        transfer.execute(Arrays.asList(new WorkItemBeanExt(new TKIID("t1"), 1, "ann", null, false, "Approve"),
                new WorkItemBeanExt(new TKIID("t2"), 1, "ann", null, false, "Review")));
        assertEquals("[bulkTransferWorkItem [t1, t2] 1 ann]", calls.toString());

        calls.clear();
        TaskInstanceDeleteWorkItemCommand delete = new TaskInstanceDeleteWorkItemCommand();
        delete.setHTMConnection(connection(false));
        delete.setContext(context("carl"));
        delete.execute(Arrays.asList(new WorkItemBeanExt(new TKIID("t1"), 2, null, "staff", false, "Approve"),
                new WorkItemBeanExt(new TKIID("t2"), 1, "ann", null, true, "Review")));
        // The first item has a null third argument and is deleted for its group, staff; the second
        // has true as its fifth argument and is deleted for EVERYBODY.
        assertEquals("[deleteWorkItem t1 2 staff, deleteWorkItem t2 1 EVERYBODY]", calls.toString());
    }

    @Test
    public void failedTasksAreReportedByIdAndMissingRecipientStopsTheCommand() throws Exception {
        TaskInstanceCreateWorkItemCommand create = new TaskInstanceCreateWorkItemCommand();
        create.setHTMConnection(connection(true));
        create.setContext(context("bob", "1"));
        try {
            create.execute(Collections.singletonList(new TaskInstanceBean(new TKIID("t1"), "Approve", 5, 1)));
            fail("the task is finished");
        } catch (ErrorsInCommandException e) {
            // The WrongStateException does not escape: the command gathers errors per task, keyed
            // by task id, as TaskWrongStateException.
            assertTrue(e.getErrors().get(new TKIID("t1")) instanceof TaskWrongStateException);
        }

        calls.clear();
        // A recipient of only a space counts as missing; the empty calls list shows the command
        // stops before reaching the service.
        create.setContext(context(" ", "1"));
        try {
            create.execute(Collections.singletonList(new TaskInstanceBean(new TKIID("t1"), "Approve", 2, 1)));
            fail("no recipient");
        } catch (com.ibm.bpc.clientcore.exception.MissingParameterException e) {
            assertTrue(calls.isEmpty());
        }
    }

    @Test
    public void submittingATemplatesInputCreatesAndStartsTheTask() throws Exception {
        SubmitTaskInputMessageCommand submit = new SubmitTaskInputMessageCommand("done");
        submit.setHTMConnection(connection(false));
        submit.setContext(Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {TaskMessageContext.class},
                (proxy, m, a) -> m.getName().equals("getCallMode") ? SubmitTaskInputMessageCommand.CREATE_AND_START_TASK : null));
        assertEquals("done", submit.execute(Collections.singletonList(new TaskTemplateBean(new TKTID("tt1"), "Approve", "urn:x"))));
        assertEquals(1, calls.size());
        // Only the method and the template's first two recorded values are checked; the third
        // argument is left open.
        assertTrue(calls.get(0).startsWith("createAndStartTask Approve urn:x "));
    }
}
