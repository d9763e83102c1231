package com.ibm.workplace.wcm.api;

/**
 * Represents an authoring template document.
 */
public interface AuthoringTemplate extends Editable, WorkflowedDocument
{

}
