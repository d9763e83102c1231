package com.ibm.workplace.wcm.api;

/**
 * WCM_WorkflowStage implements the WorkflowStage interface.
 *
 */
class WCM_WorkflowStage extends WCM_ADocument implements WorkflowStage
{

    /* Only implements the base document interface.
     */

}
