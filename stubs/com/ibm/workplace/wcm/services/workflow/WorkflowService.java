// Stand-in for the web content engine's workflow service: only the members the project calls.
// Its custom action support is the engine's setting, here the system property named below (on
// unless set to false).
package com.ibm.workplace.wcm.services.workflow;

public class WorkflowService
{
    public static final String CUSTOM_ACTION_SUPPORT = "com.ibm.workplace.wcm.services.workflow.customActionSupport";

    public boolean isCustomActionSupportEnabled()
    {
        return Boolean.valueOf(System.getProperty(CUSTOM_ACTION_SUPPORT, "true")).booleanValue();
    }
}
