/*
 * Returns the EPackage for a metadata object's namespace, creating and registering an empty one on
 * first request. The namespace with spaces, line feeds and tabs removed becomes the package name
 * and prefix, and with .ecore appended the registry key and nsURI; a namespace of a b gives ab and
 * ab.ecore.
 */
package com.ibm.wps.mediator.util;

import com.ibm.wps.mediator.CommandMediatorMetaData;
import com.ibm.wps.mediator.impl.MapDataObjectImpl;

import java.util.Map;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

public class PackageFactory {

	public static EPackage getEPackage(CommandMediatorMetaData md) {
		// A null metadata object gives null.
		if (md == null) {
			return null;
		}
		
		String namespace = eliminateWhiteSpaces(md.getNamespace());
		String fullQualifiedEpackageName = namespace + ".ecore";
		
		// guards concurrent access to the EMF package registry
		Map epr = EPackage.Registry.INSTANCE;
		// Lookup and creation share one synchronized block, so two callers locking the registry
		// cannot both create a package for the same key.
		synchronized (epr) {
			if (epr.containsKey(fullQualifiedEpackageName)) {
				return (EPackage)epr.get(fullQualifiedEpackageName);
			} else {
				return createEPackage(epr, namespace, fullQualifiedEpackageName);
			}
		}
	}


	private static EPackage createEPackage(Map epr, String namespace, String fullQualifiedEpackageName) {

		// creates new EPackage
		EPackage ePackage = EcoreFactory.eINSTANCE.createEPackage();
		ePackage.setName(namespace);
		ePackage.setNsURI(fullQualifiedEpackageName);
		ePackage.setNsPrefix(namespace);

		ePackage.setEFactoryInstance(new EFactoryImpl() {
				public EObject basicCreate(EClass eClass) {
					return (EObject) new MapDataObjectImpl(eClass);				
				}			
			});

		// register new EPackage
		epr.put(fullQualifiedEpackageName, ePackage);
		
		return ePackage;
	}


	private static String eliminateWhiteSpaces(String input) {
		StringBuffer ret = new StringBuffer();
		
		int length = input.length();
		char currentChar;
		for (int i = 0; i < length; i++) {
			currentChar = input.charAt(i);
			// space, lf, tab
			if (currentChar == 32 || currentChar == 10 || currentChar == 9) {
				continue;
			} else {
				ret.append(currentChar);
			}
		}
		
		return ret.toString();
	}
	
}
