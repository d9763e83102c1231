package com.ibm.wps.ac.factories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.PermissionCollection;

/**
 * Returns the permissions needed for workflow definition operations. Creation takes no argument;
 * every other operation is checked on the given definition. Updating data and updating meta data
 * are separate checks, and changing the startable flag has its own check. Tagging, deploying and
 * undeploying are three distinct steps, each with its own method.
 */
public interface WorkflowDefinitionPermissionFactory extends BasePermissionFactory {
    static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
            + "(C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Returns the action which is needed to create a new WorkflowDefinition
     *
     * @return PermissionCollection
     */
    public PermissionCollection getCreateWorkflowDefinitionPermissions();

    /**
     * Returns the action which is needed to delete a WorkflowDefinition
     *
     * @param workflowDefinitionOID
     * @return PermissionCollection
     */
    public PermissionCollection getDeleteWorkflowDefinitionPermissions(ObjectID workflowDefinitionOID);

    /**
     * Returns the action which is needed to update data but not the meta data
     * for a WorkflowDefinition
     *
     * @param workflowDefinitionOID
     * @return PermissionCollection
     */
    public PermissionCollection getUpdateWorkflowDefinitionDataPermissions(ObjectID workflowDefinitionOID);

    /**
     * Returns the action which is needed to update non-data meta data for a
     * WorkflowDefinition
     *
     * @param workflowDefinitionOID
     * @return PermissionCollection
     */
    public PermissionCollection getUpdateWorkflowDefinitionMetaDataPermissions(ObjectID workflowDefinitionOID);

    /**
     * Updates whether or not a WorkflowDefinition can be started
     *
     * @param workflowDefinitionOID
     * @return PermissionCollection
     */
    public PermissionCollection getUpdateStartableFlagPermissions(ObjectID workflowDefinitionOID);

    /**
     * Tag a workflow definition for deployment
     * @param workflowDefinitionOID
     * @return PermissionCollection
     */
    public PermissionCollection getTagWorkflowDefinitionPermissions(ObjectID workflowDefinitionOID);

    /**
     * Load a workflow definition into the deployment domain
     * @param workflowDefinitionOID
     * @return PermissionCollection
     */
    public PermissionCollection getDeployWorkflowDefinitionPermissions(ObjectID workflowDefinitionOID);

    /**
     * Remove definition from the deployment domain
     * @param workflowDefinitionOID
     * @return PermissionCollection
     */
    public PermissionCollection getUndeployWorkflowDefinitionPermissions(ObjectID workflowDefinitionOID);
}
