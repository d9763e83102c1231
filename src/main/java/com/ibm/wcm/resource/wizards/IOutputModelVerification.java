package com.ibm.wcm.resource.wizards;

import com.ibm.wcm.resource.wizards.codegen.schemes.IGenerationScheme;
import com.ibm.wcm.resource.wizards.model.IResourceModel;

/**
 * Contract for checking a generation destination; returning null is the only way to report that
 * nothing is wrong.
 */
public interface IOutputModelVerification {
	/**
	 * Checks the status of the destination container to which the generated code will take place.
	 * The returned string should be null if there is not a problem, a string describing the problem otherwise.
	 * @param schemes
	 * @param resourceModel
	 * @return
	 */
	public String checkOutputModelStatus(IGenerationScheme[] schemes,IResourceModel  resourceModel);
	
}
