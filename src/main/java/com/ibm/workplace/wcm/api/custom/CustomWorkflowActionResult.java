package com.ibm.workplace.wcm.api.custom;

/**
 * The result of a custom workflow action: the directive for the workflow and a message for the
 * document's history.
 */
public interface CustomWorkflowActionResult
{
    public Directive getDirective();

    public String getMessage();
}
