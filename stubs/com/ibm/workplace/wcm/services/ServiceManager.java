// Stand-in for the web content engine's service manager: only the members the project calls.
package com.ibm.workplace.wcm.services;

import com.ibm.workplace.wcm.services.workflow.WorkflowService;

public class ServiceManager
{
    private static final WorkflowService s_workflowService = new WorkflowService();

    public static WorkflowService getWorkflowService()
    {
        return s_workflowService;
    }
}
