/* Stand-in for the application server's configuration model: the J2C resources' model package
 * (com.ibm.ejs.models.base.resources.j2c.J2cPackage): it names its classes, and registers no model,
 * so no configuration document is read into it. Only the members the project calls. */
package com.ibm.ejs.models.base.resources.j2c;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EcoreFactory;

public class J2cPackage {
	public static final J2cPackage eINSTANCE = new J2cPackage();

	private final EClass resourceAdapter = EcoreFactory.eINSTANCE.createEClass();

	private J2cPackage() {
		resourceAdapter.setName("J2CResourceAdapter");
	}

	public EClass getJ2CResourceAdapter() {
		return resourceAdapter;
	}
}
