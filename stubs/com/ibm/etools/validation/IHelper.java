// Stand-in for the IDE's validation framework (com.ibm.etools.validation), a host framework: only the
// members the project calls.
package com.ibm.etools.validation;

/** What a validator is handed to reach the resources it checks. */
public interface IHelper {
	String getTargetObjectName(Object targetObject);
}
