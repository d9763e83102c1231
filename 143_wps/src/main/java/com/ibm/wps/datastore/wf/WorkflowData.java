/*
 * Declares a resource that pairs a byte payload with a type string. Two constants give type
 * values.
 */
package com.ibm.wps.datastore.wf;

import com.ibm.wps.datastore.Resource;

public interface WorkflowData extends Resource {
    String TYPE_WORKFLOW_DEFINITION = "TYPE_WORKFLOW_DEFINITION";
    String TYPE_WORKFLOW_FORM = "TYPE_WORKFLOW_FORM";

    byte[] getData();

    void setData(byte[] data);

    String getType();

    void setType(String type);
}
