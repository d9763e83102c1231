/*
 * Lists output descriptors for a structured viewer. Given an IResourceModel, it uses
 * ExtensionsMitigator to look up the runtime generation scheme for the model's deployment protocol
 * and returns that scheme's output descriptors. Any other input yields an empty array.
 */
package com.ibm.wcm.resource.wizards.provider;

import com.ibm.wcm.resource.wizards.codegen.schemes.IGenerationScheme;
import com.ibm.wcm.resource.wizards.model.IResourceModel;
import com.ibm.wcm.resource.wizards.plugin.ExtensionsMitigator;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class PersOutputContentProvider implements IStructuredContentProvider {
	private final static String copyright = "Licensed Materials - Property of Example Corp.\n\n5724-B88\n\n\u00a9 Copyright Example Corp.  2001, 2002";
	
	public Object[] getElements(Object inputElement) {
		List list = new ArrayList();
		if (inputElement instanceof IResourceModel) {
			IGenerationScheme scheme = ExtensionsMitigator.getRuntimeGenerationScheme(((IResourceModel)inputElement).getDeploymentProtocol());
			IGenerationScheme author_scheme = ExtensionsMitigator.getAuthorGenerationScheme(((IResourceModel)inputElement).getAuthoringProtocol());
			Object [] raw_output_descriptions = scheme.getOutputDescriptors((IResourceModel)inputElement);
			// Each descriptor is copied into the list, so the viewer receives a new Object array
			// rather than the scheme's own array.
			for (Object raw_output_description : raw_output_descriptions) {
				list.add(raw_output_description);
			}
		}
		
		return list.toArray();
	}

	public void dispose() {
	}

	/**
	 * No state is kept; the input is read again on every getElements call.
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

}
