/*
 * Configuration keys and default values for the history manager: whether it is enabled (default
 * true), its threshold (default 10), and which public render parameter removal strategy applies.
 * The default strategy constant holds the explicit bucket assignment value. WCM_PRP_SCOPE_PREFIX
 * holds the prefix used for the WCM-related parameter scope.
 */
package com.ibm.wps.state.preprocessors.history;

public interface HistoryConstants {
    
    public static final String CONFIG_KEY_HISTORY_ENABLING = 
        "historymanager.enabled";
    
    public static final boolean DEFAULT_VALUE_HISTORY_ENABLED = 
        true;
    
    public static final String CONFIG_KEY_HISTORY_THRESHOLD = 
        "historymanager.threshold";
    
    public static final int DEFAULT_VALUE_HISTORY_THRESHOLD = 
        10;
    
    /**
     * Its value is one of the four strategy strings declared below.
     */
    public static final String CONFIG_KEY_HISTORY_PRP_REMOVAL_STRATEGY = 
        "historymanager.prp.removalstrategy";
    
    public static final String VALUE_PRP_REMOVAL_STRATEGY_NO_REMOVAL = 
        "no_removal";
    
    public static final String VALUE_PRP_REMOVAL_STRATEGY_WCM_ID =
        "wcm_id";
    
    public static final String VALUE_PRP_REMOVAL_STRATEGY_EXPLICIT_BUCKET_ASSIGNMENT =
        "explicit_bucket_assignment";
    public static final String VALUE_PRP_REMOVAL_STRATEGY_DEPENDENCY_CALCULATION =
        "dependency_calculation";

    public static final String DEFAULT_VALUE_PRP_REMOVAL_STRATEGY_DEPENDENCY_CALCULATION =
        VALUE_PRP_REMOVAL_STRATEGY_EXPLICIT_BUCKET_ASSIGNMENT;
    
    public static final String WCM_PRP_SCOPE_PREFIX = "ibm.wcm.";
}
