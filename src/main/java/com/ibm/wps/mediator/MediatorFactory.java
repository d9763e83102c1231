package com.ibm.wps.mediator;

import com.ibm.wps.mediator.impl.MediatorFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc -->
 * The <b>Factory</b> for the model.
 * <!-- end-user-doc -->
 * @see com.ibm.wps.mediator.MediatorPackage
 * @generated
 */
public interface MediatorFactory extends EFactory {
   /**
    * The singleton instance of the factory.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    */
   MediatorFactory eINSTANCE = new MediatorFactoryImpl();

   /**
    * Returns the package supported by this factory.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @return the package supported by this factory.
    * @generated
    */
   MediatorPackage getMediatorPackage();

} // MediatorFactory
