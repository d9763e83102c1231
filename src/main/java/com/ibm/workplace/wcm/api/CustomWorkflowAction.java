package com.ibm.workplace.wcm.api;

/**
 * Representation of a Custom Workflow Action. This is implemented by a custom
 * action implementation.
 * 
 * @see WorkflowAction
 */
public interface CustomWorkflowAction extends Document
{

}
