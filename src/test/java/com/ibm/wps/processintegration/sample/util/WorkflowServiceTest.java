/*
 * Tests terminateAndDeleteProcessInstance against a BusinessProcess proxy that records the name
 * and first argument of each call. An instance in execution state 3 is only deleted. An instance
 * in state 2 is force-terminated before it is deleted. The recorded list fixes both which calls
 * are made and their order.
 */
package com.ibm.wps.processintegration.sample.util;

import static org.junit.Assert.*;

import com.ibm.bpe.api.BusinessProcess;
import com.ibm.bpe.api.ProcessInstanceData;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class WorkflowServiceTest {

    /** A business process whose instances are all in the given execution state; it records the calls. */
    static BusinessProcess engine(final int executionState, final List<String> calls) {
        // Every method of this instance proxy returns the boxed executionState, so the execution
        // state read by WorkflowService is the value given to engine.
        final ProcessInstanceData instance = (ProcessInstanceData) Proxy.newProxyInstance(
                ProcessInstanceData.class.getClassLoader(), new Class[] {ProcessInstanceData.class},
                (proxy, m, a) -> executionState);
        // getProcessInstance returns the instance proxy and every other method returns null; each
        // call first appends "name firstArgument" to calls.
        return (BusinessProcess) Proxy.newProxyInstance(BusinessProcess.class.getClassLoader(),
                new Class[] {BusinessProcess.class}, (proxy, m, a) -> {
                    calls.add(m.getName() + " " + a[0]);
                    return m.getName().equals("getProcessInstance") ? instance : null;
                });
    }

    @Test
    public void finishedInstancesAreDeletedOthersTerminatedFirst() throws Exception {
        List<String> calls = new ArrayList<>();
        new WorkflowService().terminateAndDeleteProcessInstance(engine(3, calls), "p1");
        // The list's toString form checks the calls and their order together: a single lookup,
        // then delete, with no termination.
        assertEquals("[getProcessInstance p1, delete p1]", calls.toString());

        calls.clear();
        new WorkflowService().terminateAndDeleteProcessInstance(engine(2, calls), "p2");
        assertEquals("[getProcessInstance p2, forceTerminate p2, delete p2]", calls.toString());
    }
}
