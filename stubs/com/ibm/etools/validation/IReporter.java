// Stand-in for the IDE's validation framework (com.ibm.etools.validation), a host framework: only the
// members the project calls.
package com.ibm.etools.validation;

/** Where a validator's messages go (the IDE shows them as problem markers). */
public interface IReporter {
	void addMessage(IValidator origin, IMessage message);

	void removeAllMessages(IValidator origin);
}
