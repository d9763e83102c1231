package com.ibm.workplace.wcm.api;

/**
 * The WorkflowAction interface is used to allow control over workflow actions.
 */
public interface WorkflowAction extends Editable
{
    /**
     * No new methods on this interface
     */
}
