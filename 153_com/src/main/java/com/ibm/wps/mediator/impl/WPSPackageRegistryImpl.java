/*
 * Maps namespace URIs to EMF packages, storing either a package or a descriptor and resolving
 * descriptors on lookup.
 */
package com.ibm.wps.mediator.impl;

import java.util.HashMap;

import org.eclipse.emf.ecore.EPackage;

/**
 *  A WPS specific implementation of EPackage.Registry interface
 */

public class WPSPackageRegistryImpl extends HashMap implements
		EPackage.Registry {

	public WPSPackageRegistryImpl() {
		super();
		System.err.println("***WPS_PKG_REG*** Created");
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.ecore.EPackage.Registry#getEPackage(java.lang.String)
	 */
	public EPackage getEPackage(String nsURI) {
		Object entry = this.get(nsURI);
		EPackage ep = null;
		if (entry instanceof EPackage) {
			ep = (EPackage)entry;
		}
		else if (entry instanceof EPackage.Descriptor) {
			// A descriptor is resolved on each call; the result is not written back into the map.
			ep = ((EPackage.Descriptor)entry).getEPackage();
		}
		
		// Null when the URI is absent or maps to any other type.
		return ep;
		
	}

}
