package com.ibm.wps.mediator.impl;

import com.ibm.wps.mediator.CommandMediatorType;
import com.ibm.wps.mediator.MediatorFactory;
import com.ibm.wps.mediator.MediatorPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model <b>Factory</b>.
 * <!-- end-user-doc -->
 * 
 * @generated
 */
public class MediatorFactoryImpl extends EFactoryImpl implements MediatorFactory {
	/**
	 * Creates an instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public MediatorFactoryImpl() {
		super();
	}

	/**
	 * @see org.eclipse.emf.ecore.EFactory#create(org.eclipse.emf.ecore.EClass)
	 * @generated
	 */
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			default :
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * @see org.eclipse.emf.ecore.EFactory#createFromString(org.eclipse.emf.ecore.EDataType,
	 *      java.lang.String)
	 * @generated
	 */
	public Object createFromString(EDataType eDataType, String literalValue) {
		switch (eDataType.getClassifierID()) {
			case 1: // command mediator type
				CommandMediatorType result = CommandMediatorType.get(literalValue);
				if (result == null)
					throw new IllegalArgumentException("The value '" + literalValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
				return result;
			case 2: // EClass
				return createEClassFromString(eDataType, literalValue);
			default :
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * @see org.eclipse.emf.ecore.EFactory#convertToString(org.eclipse.emf.ecore.EDataType,
	 *      java.lang.Object)
	 * @generated
	 */
	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
			case 1: // command mediator type
				return instanceValue == null ? null : instanceValue.toString();
			case 2: // EClass
				return convertEClassToString(eDataType, instanceValue);
			default :
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * @generated
	 */
	public EClass createEClassFromString(EDataType eDataType, String initialValue) {
		return (EClass) super.createFromString(eDataType, initialValue);
	}

	/**
	 * @generated
	 */
	public String convertEClassToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	/**
	 * @see com.ibm.wps.mediator.MediatorFactory#getMediatorPackage()
	 * @generated
	 */
	public MediatorPackage getMediatorPackage() {
		return (MediatorPackage) getEPackage();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public static MediatorPackage getPackage() {
		return MediatorPackage.eINSTANCE;
	}

} //MediatorFactoryImpl
