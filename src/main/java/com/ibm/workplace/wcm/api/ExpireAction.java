package com.ibm.workplace.wcm.api;

/**
 * Represents the Expire Action used in Workflows.
 */
public interface ExpireAction extends Document
{

}
