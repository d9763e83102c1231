package com.ibm.policy.manager;

/**
 * The portal's policy manager service (looked up as portal:service/policy/PolicyManager): it hands
 * out the policy manager, whose PolicyUtil side tells whether the user may edit a theme policy.
 */
public interface PolicyManagerService {

	Object getPolicyManager();
}
