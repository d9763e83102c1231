package com.ibm.wps.wpai.mediator.peoplesoft.fault.util;

import com.ibm.wps.wpai.mediator.peoplesoft.fault.Fault;
import com.ibm.wps.wpai.mediator.peoplesoft.fault.FaultPackage;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * The switch for the model's inheritance hierarchy: {@link #doSwitch(EObject) doSwitch(object)}
 * calls the <code>caseXXX</code> method of the object's class, then of its super types, until one
 * returns a non-null result (the {@link FaultPackage} classifier IDs select the case).
 */
public class FaultSwitch {
	protected static FaultPackage modelPackage;

	public FaultSwitch() {
		if (modelPackage == null) {
			modelPackage = FaultPackage.eINSTANCE;
		}
	}

	/**
	 * Calls <code>caseXXX</code> for the object's class and then its super types until one
	 * returns a non-null result, and yields that result.
	 */
	public Object doSwitch(EObject theEObject) {
		return doSwitch(theEObject.eClass(), theEObject);
	}

	protected Object doSwitch(EClass theEClass, EObject theEObject) {
		if (theEClass.eContainer() == modelPackage) {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		}
		else {
			List eSuperTypes = theEClass.getESuperTypes();
			return eSuperTypes.isEmpty() ? defaultCase(theEObject) : doSwitch((EClass) eSuperTypes.get(0), theEObject);
		}
	}

	protected Object doSwitch(int classifierID, EObject theEObject) {
		switch (classifierID) {
			case FaultPackage.FAULT : {
				Fault fault = (Fault) theEObject;
				Object result = caseFault(fault);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			default:
				return defaultCase(theEObject);
		}
	}

	public Object caseFault(Fault object) {
		return null;
	}

	public Object defaultCase(EObject object) {
		return null;
	}
}
