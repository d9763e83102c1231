package com.ibm.portal.state.accessors.policy;

import com.ibm.portal.state.accessors.Accessor;

/**
 * A theme policy accessor provides read-only access to a theme policy definition.
 * 
 * This class extends Accessor.
 */
public interface ThemePolicyAccessor extends Accessor
{
	/**
	 * Get the name associated with the current theme policy.
	 * 
	 * @return the theme policy name
	 */
	public String getPolicyName();
}
