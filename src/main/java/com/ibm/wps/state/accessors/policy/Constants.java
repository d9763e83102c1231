package com.ibm.wps.state.accessors.policy;

/**
 * Constants for the theme policy accessors.
 */

public interface Constants extends com.ibm.wps.state.accessors.Constants {
    
    /**
     * Element name of the theme policy node. THEME_POLICY_SELECTOR locates it under the
     * navigational state.
     */
    final String THEME_POLICY = "theme-policy"; //$NON-NLS-1$


    // The XPath expression for the theme policy accessor.
    
    final String THEME_POLICY_SELECTOR = "/root/state[@type='navigational']/theme-policy"; //$NON-NLS-1$

}
