package com.ibm.wps.mediator.impl;

import java.util.HashMap;

import org.eclipse.emf.ecore.EFactory;
import org.eclipse.emf.ecore.EPackage;

public class WPSPackageRegistryImpl extends HashMap<String, Object> implements EPackage.Registry {
	public WPSPackageRegistryImpl( ) {
		System.err.println( "***WPS_PKG_REG*** Created");
	}
	
	/**
	 * The registry entry may be an <code>EPackage</code> or a
	 * <code>Descriptor</code>. A <code>Descriptor</code>
	 * is resolved to its <code>EPackage</code>; any other
	 * entry yields <code>null</code>.
	 */
	
	public EPackage getEPackage(String nsURI) {
		EPackage result = null;
		// An unknown or null nsURI finds no entry and yields null.
		Object ePackage = get( nsURI);
		if ( ePackage instanceof EPackage)
			result = (EPackage) ePackage;
		else if ( ePackage instanceof EPackage.Descriptor) {
			EPackage.Descriptor ePackageDescriptor = (EPackage.Descriptor) ePackage;
			// The resolved package is not stored back, so every lookup of this URI calls the
			// descriptor again.
			result = ePackageDescriptor.getEPackage();
		}	
		return result;
	}

	/**
	 * The factory of the entry: a <code>Descriptor</code> gives its own, a package its
	 * factory instance; no entry yields <code>null</code>.
	 */
	public EFactory getEFactory(String nsURI) {
		Object entry = get( nsURI);
		if ( entry instanceof EPackage.Descriptor)
			return ((EPackage.Descriptor) entry).getEFactory();
		EPackage ePackage = getEPackage( nsURI);
		return ePackage == null ? null : ePackage.getEFactoryInstance();
	}
}
