package com.ibm.wps.wpai.mediator.peoplesoft.fault;

import com.ibm.wps.wpai.mediator.peoplesoft.fault.impl.FaultFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc -->
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * <!-- end-user-doc -->
 * @see com.ibm.wps.wpai.mediator.peoplesoft.fault.FaultPackage
 * @generated
 */
public interface FaultFactory extends EFactory {
	/**
	   * The singleton instance of the factory.
	   * <!-- begin-user-doc -->
	   * <!-- end-user-doc -->
	   * @generated
	   */
	  FaultFactory eINSTANCE = new FaultFactoryImpl();

	  /**
	   * Returns a new object of class '<em>Fault</em>'.
	   * <!-- begin-user-doc -->
	   * <!-- end-user-doc -->
	   * @return a new object of class '<em>Fault</em>'.
	   * @generated
	   */
	  Fault createFault();

	  /**
	   * Returns the package supported by this factory.
	   * <!-- begin-user-doc -->
	   * <!-- end-user-doc -->
	   * @return the package supported by this factory.
	   * @generated
	   */
	  FaultPackage getFaultPackage();

}
