package com.ibm.wps.wpai.mediator.siebel.util;

import com.ibm.wps.mediator.CommandMediatorMetaData;
import com.ibm.wps.wpai.mediator.siebel.BusinessComponentMetaData;
import com.ibm.wps.wpai.mediator.siebel.Fault;
import com.ibm.wps.wpai.mediator.siebel.FieldMetaData;
import com.ibm.wps.wpai.mediator.siebel.MultiValueLinkMetaData;
import com.ibm.wps.wpai.mediator.siebel.PickListMetaData;
import com.ibm.wps.wpai.mediator.siebel.SiebelMediatorMetaData;
import com.ibm.wps.wpai.mediator.siebel.SiebelPackage;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> The <b>Switch</b> for the model's inheritance hierarchy.
 * It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model, starting with the actual
 * class of the object and proceeding up the inheritance hierarchy until a
 * non-null result is returned, which is the result of the switch.
 * <!-- end-user-doc -->
 * @see com.ibm.wps.wpai.mediator.siebel.SiebelPackage
 * @generated
 */
public class SiebelSwitch {
	/**
	 * The cached model package
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected static SiebelPackage modelPackage;

	/**
	 * Creates an instance of the switch.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public SiebelSwitch() {
		if (modelPackage == null) {
			modelPackage = SiebelPackage.eINSTANCE;
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 * @generated
	 */
	public Object doSwitch(EObject theEObject) {
		return doSwitch(theEObject.eClass(), theEObject);
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 * @generated
	 */
	protected Object doSwitch(EClass theEClass, EObject theEObject) {
		if (theEClass.eContainer() == modelPackage) {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		}
		else {
			List eSuperTypes = theEClass.getESuperTypes();
			return eSuperTypes.isEmpty() ? defaultCase(theEObject) : doSwitch((EClass) eSuperTypes.get(0), theEObject);
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 * @generated
	 */
	protected Object doSwitch(int classifierID, EObject theEObject) {
		switch (classifierID) {
			case 0 : {
				BusinessComponentMetaData businessComponentMetaData = (BusinessComponentMetaData) theEObject;
				Object result = caseBusinessComponentMetaData(businessComponentMetaData);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 1 : {
				Fault fault = (Fault) theEObject;
				Object result = caseFault(fault);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 2 : {
				FieldMetaData fieldMetaData = (FieldMetaData) theEObject;
				Object result = caseFieldMetaData(fieldMetaData);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 3 : {
				SiebelMediatorMetaData siebelMediatorMetaData = (SiebelMediatorMetaData) theEObject;
				Object result = caseSiebelMediatorMetaData(siebelMediatorMetaData);
				if (result == null) result = caseCommandMediatorMetaData(siebelMediatorMetaData);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 4 : {
				PickListMetaData pickListMetaData = (PickListMetaData) theEObject;
				Object result = casePickListMetaData(pickListMetaData);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 5 : {
				MultiValueLinkMetaData multiValueLinkMetaData = (MultiValueLinkMetaData) theEObject;
				Object result = caseMultiValueLinkMetaData(multiValueLinkMetaData);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			default:
				return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Business Component Meta Data</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Business Component Meta Data</em>'.
	 * @see #doSwitch(EObject)
	 * @generated
	 */
	public Object caseBusinessComponentMetaData(BusinessComponentMetaData object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Fault</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Fault</em>'.
	 * @see #doSwitch(EObject)
	 * @generated
	 */
	public Object caseFault(Fault object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Field Meta Data</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Field Meta Data</em>'.
	 * @see #doSwitch(EObject)
	 * @generated
	 */
	public Object caseFieldMetaData(FieldMetaData object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Mediator Meta Data</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Mediator Meta Data</em>'.
	 * @see #doSwitch(EObject)
	 * @generated
	 */
	public Object caseSiebelMediatorMetaData(SiebelMediatorMetaData object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Pick List Meta Data</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Pick List Meta Data</em>'.
	 * @see #doSwitch(EObject)
	 * @generated
	 */
	public Object casePickListMetaData(PickListMetaData object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Multi Value Link Meta Data</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Multi Value Link Meta Data</em>'.
	 * @see #doSwitch(EObject)
	 * @generated
	 */
	public Object caseMultiValueLinkMetaData(MultiValueLinkMetaData object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Meta Data</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Meta Data</em>'.
	 * @see #doSwitch(EObject)
	 * @generated
	 */
	public Object caseCommandMediatorMetaData(CommandMediatorMetaData object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>EObject</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch, but this is the last case anyway.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>EObject</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 * @generated
	 */
	public Object defaultCase(EObject object) {
		return null;
	}

}
