package com.ibm.workplace.wcm.api.custom;

/**
 * The directives a custom workflow action can return, to tell the workflow what to do next
 * with the document.
 */
public final class Directives
{
    public static final Directive ROLLBACK_DOCUMENT = WCM_Directive.ROLLBACK_DOCUMENT;
    public static final Directive CONTINUE = WCM_Directive.CONTINUE;
    public static final Directive CREATE_DRAFT = WCM_Directive.CREATE_DRAFT;
    public static final Directive DECLINE = WCM_Directive.DECLINE;
    public static final Directive NEXT_WORKFLOW_STAGE = WCM_Directive.NEXT_WORKFLOW_STAGE;
    public static final Directive RESTART_WORKFLOW = WCM_Directive.RESTART_WORKFLOW;
    public static final Directive STOP = WCM_Directive.STOP;
    public static final Directive DELETE = WCM_Directive.DELETE;
    public static final Directive RESCHEDULE = WCM_Directive.RESCHEDULE;
    public static final Directive PREVIOUS_WORKFLOW_STAGE = WCM_Directive.PREVIOUS_WORKFLOW_STAGE;

    private Directives()
    {
    }
}
