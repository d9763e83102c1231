/*
 * Builds Fault objects by classifier ID: create sends ID 0 to createFault, which returns a new
 * FaultImpl, and rejects any other EClass with IllegalArgumentException. The two package accessors
 * return FaultPackage, either through this factory's own package or through the shared eINSTANCE.
 */
package com.ibm.wps.wpai.mediator.peoplesoft.fault.impl;

import com.ibm.wps.wpai.mediator.peoplesoft.fault.Fault;
import com.ibm.wps.wpai.mediator.peoplesoft.fault.FaultFactory;
import com.ibm.wps.wpai.mediator.peoplesoft.fault.FaultPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

public class FaultFactoryImpl extends EFactoryImpl implements FaultFactory {

	public EObject create(EClass eClass) {
      switch (eClass.getClassifierID()) {
         case 0: return createFault();
         // Only the Fault class, ID 0, is known to this factory, so any other classifier ends
         // here.
         default:
            throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
      }
	}
	  
	public Fault createFault() {
      return new FaultImpl();
   }
	  
	public FaultPackage getFaultPackage() {
      return (FaultPackage)getEPackage();
   }
	  
	public static FaultPackage getPackage() {
      return FaultPackage.eINSTANCE;
   }
	
	
}
