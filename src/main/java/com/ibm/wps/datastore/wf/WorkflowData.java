package com.ibm.wps.datastore.wf;

import com.ibm.wps.datastore.Resource;

/**
 * <p>
 * WF data resource.
 * </p>
 * 
 */
public interface WorkflowData extends Resource
{
    /**
     * <p>
     * Constant for defining an entity that stores a definition.
     * </p>
     */
    final public static String TYPE_WORKFLOW_DEFINITION = "TYPE_WORKFLOW_DEFINITION";

    /**
     * <p>
     * Constant for defining an entity that stores BLOB data of a form.
     * </p>
     */
    final public static String TYPE_WORKFLOW_FORM = "TYPE_WORKFLOW_FORM";

    /**
     * <p>
     * Get the data payload.
     * </p>
     * 
     * @return byte array
     */
    byte[] getData();

    /**
     * <p>
     * Set the data payload.
     * </p>
     * 
     * @param data the payload
     */
    void setData(byte[] data);

    /**
     * <p>
     * Get the type of the entity.
     * </p>
     * 
     * @return String
     */
    String getType();

    /**
     * <p>
     * Set the type of the entity
     * </p>
     * 
     * @param type the entity type
     */
    void setType(String type);

    /**
     * Copyright notice.
     */
    static final String COPYRIGHT = "Licensed Materials - Property of ExampleCo, " +
    		"5724-E76, 5655-R17, and 5655-M44, (C) Copyright ExampleCo Corp. 2001, 2008 - " +
    		"All Rights reserved. US Government Users Restricted Rights - Use, duplication or " +
    		"disclosure restricted by GSA ADP Schedule Contract with ExampleCo Corp.";
}
