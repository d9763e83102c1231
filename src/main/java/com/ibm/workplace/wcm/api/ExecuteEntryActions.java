package com.ibm.workplace.wcm.api;

/**
 * A copy option relating to the execution of the actions configured on a workflow stage.
 */
public class ExecuteEntryActions implements CopyOption {

}
