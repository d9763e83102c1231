// Stand-in for the IDE's validation framework (com.ibm.etools.validate.registry.ValidatorMetaData): a
// validator as the framework registers it, by its unique name.
package com.ibm.etools.validate.registry;

public class ValidatorMetaData {
	private final String uniqueName;

	public ValidatorMetaData(String uniqueName) {
		this.uniqueName = uniqueName;
	}

	public String getValidatorUniqueName() {
		return uniqueName;
	}
}
