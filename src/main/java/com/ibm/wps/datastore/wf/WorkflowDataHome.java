package com.ibm.wps.datastore.wf;

import com.ibm.wps.datastore.ResourceHome;

/**
 * <p>
 * Home interface for storing and managing WF data.
 * </p>
 * 
 */
public interface WorkflowDataHome extends ResourceHome<WorkflowData>
{
    /**
     * <p>
     * Constant for defining an entity that stores a definition.
     * </p>
     */
    final public static String TYPE_WORKFLOW_DEFINITION = "WorkflowDataHome.TYPE_WORKFLOW_DEFINITION";

    /**
     * <p>
     * Constant for defining an entity that stores BLOB data of a form.
     * </p>
     */
    final public static String TYPE_WORKFLOW_FORM = "WorkflowDataHome.TYPE_WORKFLOW_FORM";

    /**
     * <p>
     * Persist a new data item.
     * </p>
     * 
     * @param type type of the data item
     * @param data the payload
     * @return the created data item
     */
    WorkflowData create(String type, byte[] data);

    /**
     * Copyright notice.
     */
    static final String COPYRIGHT = "Licensed Materials - Property of ExampleCo, " +
    		"5724-E76, 5655-R17, and 5655-M44, (C) Copyright ExampleCo Corp. 2001, 2008 - " +
    		"All Rights reserved. US Government Users Restricted Rights - Use, duplication or " +
    		"disclosure restricted by GSA ADP Schedule Contract with ExampleCo Corp.";
}
