// Stand-in for the IDE's validation framework (com.ibm.etools.validation), a host framework: only the
// members the project calls.
package com.ibm.etools.validation;

public interface IValidator {
	void validate(IHelper helper, IReporter reporter, IFileDelta[] changedFiles);

	void cleanup(IReporter reporter);
}
