package com.ibm.wps.engine.action;

import com.ibm.portal.engine.action.ActionProtectionService;

public interface Constants {

    /**
     * Key of the setting that allows recalling the results of processed actions.
     */
    String KEY_MULTIPLE_ACTION_EXECUTION_ALLOWED = "wps.multiple.action.execution";
    
    /**
     * Reflects the current status of the Action Protection.
     */
    String KEY_ACTION_PROTECTION_MODE = "action.protection.mode";
    
    /**
     * Suffix used for internal Replayable Action IDs.
     */
    public static final String REPLAYABLE_ACTION_ID_SUFFIX = "ra";
    
    /**
     * Action ID value meaning that there is no action ID.
     */
    public static final String NO_ACTION_ID = "0";
    
    /**
     * Action ID counter key.
     */
    String KEY_ACTION_ID_COUNTER = ActionProtectionService.class.getName() + "#counter";

    /**
     * The key to store the ActionResultManager instance in the session.
     */
    String KEY_ACTION_RESULT_MANAGER = ActionProtectionService.class.getName() + "#results";

    /**
     * The key to store the set of definitions and components which are used
     * by the protection logic of the action service.
     */
    String KEY_ACTION_PROTECTION_ENVIRONMENT = ActionProtectionService.class.getName() + "#env";

    /**
     * The property key for the maximum number of stored action IDs.
     */
    String MULTIPLE_ACTION_CACHE_KEY_MAXSIZE = "wps.multiple.action.cache.key.maxsize";
    
    /**
     * The property key for the maximum number of stored action results.
     */
    String MULTIPLE_ACTION_CACHE_VALUE_MAXSIZE = "wps.multiple.action.cache.value.maxsize";
}
