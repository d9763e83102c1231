package com.ibm.workplace.wcm.api;

/**
 * Represents the Email Action used in Workflows.
 */
public interface EmailAction extends Document
{

}
