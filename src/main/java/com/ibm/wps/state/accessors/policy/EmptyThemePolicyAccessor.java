/*
 * A theme policy accessor with no backing node: getPolicyName always returns null and dispose does
 * nothing, so one shared instance can be returned wherever a state document has no theme policy
 * node.
 */
package com.ibm.wps.state.accessors.policy;

import com.ibm.portal.state.accessors.policy.ThemePolicyAccessor;

/**
 * A theme policy accessor that has no policy.
 */
public class EmptyThemePolicyAccessor implements ThemePolicyAccessor {

    // IMPLEMENTATION ////////////////////////////////////////////////////////

    /**
     * Constructor.
     */
    public EmptyThemePolicyAccessor() {
        super();
    }


    // ThemePolicyAccessor ///////////////////////////////////////////////////

    public String getPolicyName() {
        return null;
    }


    // Accessor //////////////////////////////////////////////////////////////

    public void dispose() {
    }
}
