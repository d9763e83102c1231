/*
 * Abstract service with no behaviour of its own. It declares a store of custom workflow action
 * factories looked up by name, with calls to check, register, fetch and list them. It also
 * declares two ways to build action results from a directive and a comment.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.custom.CustomWorkflowActionFactory;
import com.ibm.workplace.wcm.api.custom.CustomWorkflowActionResult;
import com.ibm.workplace.wcm.api.custom.Directive;
import com.ibm.workplace.wcm.api.custom.DirectiveParams;
import com.ibm.wps.services.Service;

public abstract class WebContentCustomWorkflowService extends Service
{

    public abstract boolean factoryExists(String name);

    public abstract void registerFactory(CustomWorkflowActionFactory factory);

    public abstract CustomWorkflowActionFactory getFactory(String name);

    public abstract CustomWorkflowActionFactory[] getAllFactories();

    public abstract CustomWorkflowActionResult createResult(Directive directive,
                                                            String comment);

    /**
     * Same as the overload above, but also carries DirectiveParams with the result.
     */
    public abstract CustomWorkflowActionResult createResult(Directive directive,
                                                            String comment,
                                                            DirectiveParams params);

}
