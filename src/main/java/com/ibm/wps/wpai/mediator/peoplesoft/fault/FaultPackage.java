package com.ibm.wps.wpai.mediator.peoplesoft.fault;

import com.ibm.wps.wpai.mediator.peoplesoft.fault.impl.FaultPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * <!-- begin-user-doc -->
 * The <b>Package</b> for the model.
 * It contains accessors for the meta objects to represent
 * <ul>
 *   <li>each class,</li>
 *   <li>each feature of each class,</li>
 *   <li>each operation of each class,</li>
 *   <li>each enum,</li>
 *   <li>and each data type</li>
 * </ul>
 * <!-- end-user-doc -->
 * @see com.ibm.wps.wpai.mediator.peoplesoft.fault.FaultFactory
 * @model kind="package"
 * @generated
 */
public interface FaultPackage extends EPackage{
	/**
   * The package name.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  String eNAME = "fault";

  /**
   * The package namespace URI.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  String eNS_URI = "http:///com/ibm/wps/wpai/mediator/peoplesoft/fault.ecore";

  /**
   * The package namespace name.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  String eNS_PREFIX = "com.ibm.wps.wpai.mediator.peoplesoft.fault";

  /**
   * The singleton instance of the package.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
	FaultPackage eINSTANCE = FaultPackageImpl.init();

	/**
	   * The meta object id for the '{@link com.ibm.wps.wpai.mediator.peoplesoft.fault.impl.FaultImpl <em>Fault</em>}' class.
	   * <!-- begin-user-doc -->
	   * <!-- end-user-doc -->
	   * @see com.ibm.wps.wpai.mediator.peoplesoft.fault.impl.FaultImpl
	   * @see com.ibm.wps.wpai.mediator.peoplesoft.fault.impl.FaultPackageImpl#getFault()
	   * @generated
	   */
	  int FAULT = 0;

	  /**
	   * The feature id for the '<em><b>Code</b></em>' attribute.
	   * <!-- begin-user-doc -->
	   * <!-- end-user-doc -->
	   * @generated
	   * @ordered
	   */
	  int FAULT__CODE = 0;

	  /**
	   * The feature id for the '<em><b>Text</b></em>' attribute.
	   * <!-- begin-user-doc -->
	   * <!-- end-user-doc -->
	   * @generated
	   * @ordered
	   */
	  int FAULT__TEXT = 1;

	  /**
	   * The feature id for the '<em><b>Explain Text</b></em>' attribute.
	   * <!-- begin-user-doc -->
	   * <!-- end-user-doc -->
	   * @generated
	   * @ordered
	   */
	  int FAULT__EXPLAIN_TEXT = 2;

	  /**
	   * The feature id for the '<em><b>Source</b></em>' attribute.
	   * <!-- begin-user-doc -->
	   * <!-- end-user-doc -->
	   * @generated
	   * @ordered
	   */
	  int FAULT__SOURCE = 3;

	  /**
	   * The feature id for the '<em><b>Stack Trace</b></em>' attribute.
	   * <!-- begin-user-doc -->
	   * <!-- end-user-doc -->
	   * @generated
	   * @ordered
	   */
	  int FAULT__STACK_TRACE = 4;

	  /**
	   * The number of structural features of the '<em>Fault</em>' class.
	   * <!-- begin-user-doc -->
	   * <!-- end-user-doc -->
	   * @generated
	   * @ordered
	   */
	  int FAULT_FEATURE_COUNT = 5;

	  /**
	   * Returns the meta object for class '{@link com.ibm.wps.wpai.mediator.peoplesoft.fault.Fault <em>Fault</em>}'.
	   * <!-- begin-user-doc -->
	   * <!-- end-user-doc -->
	   * @return the meta object for class '<em>Fault</em>'.
	   * @see com.ibm.wps.wpai.mediator.peoplesoft.fault.Fault
	   * @generated
	   */
	  EClass getFault();

	  /**
	   * Returns the meta object for the attribute '{@link com.ibm.wps.wpai.mediator.peoplesoft.fault.Fault#getCode <em>Code</em>}'.
	   * <!-- begin-user-doc -->
	   * <!-- end-user-doc -->
	   * @return the meta object for the attribute '<em>Code</em>'.
	   * @see com.ibm.wps.wpai.mediator.peoplesoft.fault.Fault#getCode()
	   * @see #getFault()
	   * @generated
	   */
	  EAttribute getFault_Code();

	  /**
	   * Returns the meta object for the attribute '{@link com.ibm.wps.wpai.mediator.peoplesoft.fault.Fault#getText <em>Text</em>}'.
	   * <!-- begin-user-doc -->
	   * <!-- end-user-doc -->
	   * @return the meta object for the attribute '<em>Text</em>'.
	   * @see com.ibm.wps.wpai.mediator.peoplesoft.fault.Fault#getText()
	   * @see #getFault()
	   * @generated
	   */
	  EAttribute getFault_Text();

	  /**
	   * Returns the meta object for the attribute '{@link com.ibm.wps.wpai.mediator.peoplesoft.fault.Fault#getExplainText <em>Explain Text</em>}'.
	   * <!-- begin-user-doc -->
	   * <!-- end-user-doc -->
	   * @return the meta object for the attribute '<em>Explain Text</em>'.
	   * @see com.ibm.wps.wpai.mediator.peoplesoft.fault.Fault#getExplainText()
	   * @see #getFault()
	   * @generated
	   */
	  EAttribute getFault_ExplainText();

	  /**
	   * Returns the meta object for the attribute '{@link com.ibm.wps.wpai.mediator.peoplesoft.fault.Fault#getSource <em>Source</em>}'.
	   * <!-- begin-user-doc -->
	   * <!-- end-user-doc -->
	   * @return the meta object for the attribute '<em>Source</em>'.
	   * @see com.ibm.wps.wpai.mediator.peoplesoft.fault.Fault#getSource()
	   * @see #getFault()
	   * @generated
	   */
	  EAttribute getFault_Source();

	  /**
	   * Returns the meta object for the attribute '{@link com.ibm.wps.wpai.mediator.peoplesoft.fault.Fault#getStackTrace <em>Stack Trace</em>}'.
	   * <!-- begin-user-doc -->
	   * <!-- end-user-doc -->
	   * @return the meta object for the attribute '<em>Stack Trace</em>'.
	   * @see com.ibm.wps.wpai.mediator.peoplesoft.fault.Fault#getStackTrace()
	   * @see #getFault()
	   * @generated
	   */
	  EAttribute getFault_StackTrace();

	  /**
	   * Returns the factory that creates the instances of the model.
	   * <!-- begin-user-doc -->
	   * <!-- end-user-doc -->
	   * @return the factory that creates the instances of the model.
	   * @generated
	   */
	  FaultFactory getFaultFactory();

} //FaultPackage
