/* Stand-in for the application server's configuration model: the resources' model package
 * (com.ibm.ejs.models.base.resources.ResourcesPackage): it names its classes, and registers no
 * model, so no configuration document is read into it. Only the members the project calls. */
package com.ibm.ejs.models.base.resources;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EcoreFactory;

public class ResourcesPackage {
	public static final ResourcesPackage eINSTANCE = new ResourcesPackage();

	private final EClass resourceProvider = EcoreFactory.eINSTANCE.createEClass();

	private ResourcesPackage() {
		resourceProvider.setName("J2EEResourceProvider");
	}

	public EClass getJ2EEResourceProvider() {
		return resourceProvider;
	}
}
