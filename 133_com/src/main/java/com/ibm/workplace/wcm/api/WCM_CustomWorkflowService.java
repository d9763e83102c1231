/*
 * Keeps one shared instance that registers, checks and looks up custom workflow action factories
 * by passing each of those calls to the registry singleton, so every caller works against the same
 * set of factories. It also builds action results from a directive and a message without touching
 * the registry.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.custom.CustomWorkflowActionFactory;
import com.ibm.workplace.wcm.api.custom.CustomWorkflowActionResult;
import com.ibm.workplace.wcm.api.custom.CustomWorkflowService;
import com.ibm.workplace.wcm.api.custom.Directive;

/**
 * WCM Implementation for registering and retrieving custom workflow action factories
 *
 */
class WCM_CustomWorkflowService implements CustomWorkflowService
{
/* ****************  Start of Singleton Implementation *****************/
    private static final WCM_CustomWorkflowService s_instance = new WCM_CustomWorkflowService();
    /**
     * Private, so the eagerly created static instance is the only one; callers reach it through
     * getInstance.
     */
    private WCM_CustomWorkflowService()
    {
    }
    static WCM_CustomWorkflowService getInstance()
    {
        return s_instance;
    }

/* ****************  End of Singleton Implementation *****************/

    public boolean factoryExists(String p_factoryName)
    {
        // The same registry instance backs all four factory methods, so a factory registered
        // through registerFactory is what factoryExists and getFactory see afterwards.
        return CustomWorkflowRegistry.getInstance().factoryExists(p_factoryName);
    }

    public void registerFactory(CustomWorkflowActionFactory p_factory)
    {
        CustomWorkflowRegistry.getInstance().registerFactory(p_factory);
    }

    public CustomWorkflowActionFactory getFactory(String p_factoryName)
    {
        return CustomWorkflowRegistry.getInstance().getFactory(p_factoryName);
    }

    public CustomWorkflowActionFactory[] getAllFactories()
    {
        return CustomWorkflowRegistry.getInstance().getFactories();
    }

    public CustomWorkflowActionResult createResult(Directive p_directive, String p_message)
    {
    	// A new result is built on every call; nothing is stored or registered here.
    	return new WCM_CustomWorkflowActionResult(p_directive, p_message);
    }
}
