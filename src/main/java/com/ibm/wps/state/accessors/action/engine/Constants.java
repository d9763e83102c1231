package com.ibm.wps.state.accessors.action.engine;

/**
 * Defines constants used through all engine command accessors
 */
public interface Constants extends com.ibm.wps.state.accessors.Constants {

    /**
     * Default namespace (all)
     */
    String DEFAULT_URI             = "";

    /**
     * Actions Container name
     */
    String ACTIONS                 = "engine-actions";

    /**
     * Selects the actions container
     */
    String ACTIONS_SELECTOR        = ROOT_NODE_SELECTOR + "/" + ACTIONS;

    /**
     * Action name
     */
    String ACTION                  = "action";

    /**
     * Action attribute name
     */
    String ACTION_TYPE             = "type";

    /**
     * Action attribute name
     */
    String ACTION_ID               = "id";

    /**
     * Selects the action with the given id
     */
    String ACTION_SELECTOR         = ACTIONS_SELECTOR + "/" + ACTION + "[@" + ACTION_ID + "={" + ACTION_ID + "}]";

    /**
     * Selects the action with the given type
     */
    String SPECIFIC_ACTION_SELECTOR      = ACTIONS_SELECTOR + "/" + ACTION + "[@" + ACTION_TYPE + "={" + ACTION_TYPE + "}]";

    /**
     * Relative selector, it selects the generic <code>ACTION</code>
     */
    String RELATIVE_ACTION_SELECTOR       = ACTION;

    /**
     * Action parameter
     */
    String PARAM                   = "param";

    /**
     * Action parameter name attribute
     */
    String PARAM_NAME              = "name";

    /**
     * Selector for parameter with given name
     */
    String RELATIVE_PARAM_SELECTOR        = PARAM + "[@" + PARAM_NAME + "={" + PARAM_NAME + "}]";

    /**
     * The value node name
     */
    String VALUE                   = "value";

    /**
     * The value selector
     */
    String RELATIVE_VALUE_SELECTOR        = VALUE;

    /**
     * Given the parameter name as substitution this selects
     * the parameter's value node
     */
    String RELATIVE_PARAM_VALUE_SELECTOR  = RELATIVE_PARAM_SELECTOR + "/" + VALUE;

    /**
     * The parameters selector
     */
    String RELATIVE_PARAMS_SELECTOR       = PARAM;

    /**
     * Default namespace
     */
    String DEFAULT_NAMESPACE       = "";

    /**
     * Where the engine can find an identifier which
     * should uniquely identify an action instance
     */
    String ACTIONS_ID              = ACTION_ID;

    String DELETE_PORTLET          = "dp";

    String MOVE_PORTLET            = "mp";

    String LOGIN                   = "li";

    String LOGOUT                  = "lo";

}
