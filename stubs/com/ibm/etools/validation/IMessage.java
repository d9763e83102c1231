// Stand-in for the IDE's validation framework (com.ibm.etools.validation), a host framework: only the
// members the project calls.
package com.ibm.etools.validation;

public interface IMessage {
	String getId();

	int getSeverity();

	String[] getParams();

	void setParams(String[] params);

	Object getTargetObject();

	void setTargetObject(Object targetObject);
}
