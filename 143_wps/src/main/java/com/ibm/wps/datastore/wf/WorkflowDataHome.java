/*
 * Declares the home that creates workflow data from a type and bytes.
 */
package com.ibm.wps.datastore.wf;

import com.ibm.wps.datastore.ResourceHome;

public interface WorkflowDataHome extends ResourceHome<WorkflowData> {
    /**
     * These values differ from the same-named constants in WorkflowData, which lack the
     * "WorkflowDataHome." prefix.
     */
    public final String TYPE_WORKFLOW_DEFINITION = "WorkflowDataHome.TYPE_WORKFLOW_DEFINITION";
    public final String TYPE_WORKFLOW_FORM = "WorkflowDataHome.TYPE_WORKFLOW_FORM";

    WorkflowData create(String type, byte[] data);
}
