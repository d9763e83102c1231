package com.ibm.portal.state.accessors.policy;

/**
 * A theme policy accessor controller provides modification access to a theme policy definition.
 * 
 * This class extends ThemePolicyAccessor.
 */
public interface ThemePolicyAccessorController extends ThemePolicyAccessor
{
	/**
	 * Set the name of the theme policy.
	 * 
	 * @param name
	 *            the name of the theme policy
	 */
	public void setPolicyName(String name);
}
