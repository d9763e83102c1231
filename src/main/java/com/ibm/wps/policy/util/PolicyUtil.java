package com.ibm.wps.policy.util;

/**
 * The policy manager's checks on policies, by policy path (such as theme/SingleTopNav).
 */
public interface PolicyUtil {

	boolean hasEditAccess(String policyPath);
}
