package com.ibm.wps.mediator;

import com.ibm.wps.mediator.impl.MediatorPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;

/**
 * <!-- begin-user-doc -->
 * The <b>Package</b> for the model.
 * It contains accessors for the meta objects to represent
 * <ul>
 *   <li>each class,</li>
 *   <li>each feature of each class,</li>
 *   <li>each enum,</li>
 *   <li>and each data type</li>
 * </ul>
 * <!-- end-user-doc -->
 * @see com.ibm.wps.mediator.MediatorFactory
 * @model kind="package"
 * @generated
 */
public interface MediatorPackage extends EPackage {
   /**
    * The package name.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    */
   String eNAME = "mediator";

   /**
    * The package namespace URI.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    */
   String eNS_URI = "http:///com/ibm/wps/wpai/mediator.ecore";

   /**
    * The package namespace name.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    */
   String eNS_PREFIX = "com.ibm.wps.wpai.mediator";

   /**
    * The singleton instance of the package.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    */
   MediatorPackage eINSTANCE = MediatorPackageImpl.init();

   /**
    * The meta object id for the '{@link com.ibm.wps.mediator.impl.CommandMediatorMetaDataImpl <em>Command Mediator Meta Data</em>}' class.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @see com.ibm.wps.mediator.impl.CommandMediatorMetaDataImpl
    * @see com.ibm.wps.mediator.impl.MediatorPackageImpl#getCommandMediatorMetaData()
    * @generated
    */
   int COMMAND_MEDIATOR_META_DATA = 0;

   /**
    * The feature id for the '<em><b>Name</b></em>' attribute.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    * @ordered
    */
   int COMMAND_MEDIATOR_META_DATA__NAME = 0;

   /**
    * The feature id for the '<em><b>Namespace</b></em>' attribute.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    * @ordered
    */
   int COMMAND_MEDIATOR_META_DATA__NAMESPACE = 1;

   /**
    * The feature id for the '<em><b>Major Version</b></em>' attribute.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    * @ordered
    */
   int COMMAND_MEDIATOR_META_DATA__MAJOR_VERSION = 2;

   /**
    * The feature id for the '<em><b>Minor Version</b></em>' attribute.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    * @ordered
    */
   int COMMAND_MEDIATOR_META_DATA__MINOR_VERSION = 3;

   /**
    * The feature id for the '<em><b>Description</b></em>' attribute.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    * @ordered
    */
   int COMMAND_MEDIATOR_META_DATA__DESCRIPTION = 4;

   /**
    * The feature id for the '<em><b>Data Source Type</b></em>' attribute.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    * @ordered
    */
   int COMMAND_MEDIATOR_META_DATA__DATA_SOURCE_TYPE = 5;

   /**
    * The feature id for the '<em><b>Supported Data Source Versions</b></em>' attribute.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    * @ordered
    */
   int COMMAND_MEDIATOR_META_DATA__SUPPORTED_DATA_SOURCE_VERSIONS = 6;

   /**
    * The feature id for the '<em><b>Param Class Name</b></em>' attribute.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    * @ordered
    */
   int COMMAND_MEDIATOR_META_DATA__PARAM_CLASS_NAME = 7;

   /**
    * The feature id for the '<em><b>Param Method Name</b></em>' attribute.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    * @ordered
    */
   int COMMAND_MEDIATOR_META_DATA__PARAM_METHOD_NAME = 8;

   /**
    * The feature id for the '<em><b>Main Class Name</b></em>' attribute.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    * @ordered
    */
   int COMMAND_MEDIATOR_META_DATA__MAIN_CLASS_NAME = 9;

   /**
    * The feature id for the '<em><b>Main Method Name</b></em>' attribute.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    * @ordered
    */
   int COMMAND_MEDIATOR_META_DATA__MAIN_METHOD_NAME = 10;

   /**
    * The feature id for the '<em><b>Empty Main Method Name</b></em>' attribute.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    * @ordered
    */
   int COMMAND_MEDIATOR_META_DATA__EMPTY_MAIN_METHOD_NAME = 11;

   /**
    * The feature id for the '<em><b>Apply Changes Method Name</b></em>' attribute.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    * @ordered
    */
   int COMMAND_MEDIATOR_META_DATA__APPLY_CHANGES_METHOD_NAME = 12;

   /**
    * The feature id for the '<em><b>Output Class Name</b></em>' attribute.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    * @ordered
    */
   int COMMAND_MEDIATOR_META_DATA__OUTPUT_CLASS_NAME = 13;

   /**
    * The feature id for the '<em><b>Fault Class Name</b></em>' attribute.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    * @ordered
    */
   int COMMAND_MEDIATOR_META_DATA__FAULT_CLASS_NAME = 14;

   /**
    * The feature id for the '<em><b>Type</b></em>' attribute.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    * @ordered
    */
   int COMMAND_MEDIATOR_META_DATA__TYPE = 15;

   /**
    * The number of structural features of the '<em>Command Mediator Meta Data</em>' class.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    * @ordered
    */
   int COMMAND_MEDIATOR_META_DATA_FEATURE_COUNT = 16;

   /**
    * The meta object id for the '{@link com.ibm.wps.mediator.CommandMediatorType <em>Command Mediator Type</em>}' enum.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @see com.ibm.wps.mediator.CommandMediatorType
    * @see com.ibm.wps.mediator.impl.MediatorPackageImpl#getCommandMediatorType()
    * @generated
    */
   int COMMAND_MEDIATOR_TYPE = 1;

   /**
    * The meta object id for the '<em>EClass</em>' data type.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @see org.eclipse.emf.ecore.EClass
    * @see com.ibm.wps.mediator.impl.MediatorPackageImpl#getEClass()
    * @generated
    */
   int ECLASS = 2;


   /**
    * Returns the meta object for class '{@link com.ibm.wps.mediator.CommandMediatorMetaData <em>Command Mediator Meta Data</em>}'.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @return the meta object for class '<em>Command Mediator Meta Data</em>'.
    * @see com.ibm.wps.mediator.CommandMediatorMetaData
    * @generated
    */
   EClass getCommandMediatorMetaData();

   /**
    * Returns the meta object for the attribute '{@link com.ibm.wps.mediator.CommandMediatorMetaData#getName <em>Name</em>}'.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @return the meta object for the attribute '<em>Name</em>'.
    * @see com.ibm.wps.mediator.CommandMediatorMetaData#getName()
    * @see #getCommandMediatorMetaData()
    * @generated
    */
   EAttribute getCommandMediatorMetaData_Name();

   /**
    * Returns the meta object for the attribute '{@link com.ibm.wps.mediator.CommandMediatorMetaData#getNamespace <em>Namespace</em>}'.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @return the meta object for the attribute '<em>Namespace</em>'.
    * @see com.ibm.wps.mediator.CommandMediatorMetaData#getNamespace()
    * @see #getCommandMediatorMetaData()
    * @generated
    */
   EAttribute getCommandMediatorMetaData_Namespace();

   /**
    * Returns the meta object for the attribute '{@link com.ibm.wps.mediator.CommandMediatorMetaData#getMajorVersion <em>Major Version</em>}'.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @return the meta object for the attribute '<em>Major Version</em>'.
    * @see com.ibm.wps.mediator.CommandMediatorMetaData#getMajorVersion()
    * @see #getCommandMediatorMetaData()
    * @generated
    */
   EAttribute getCommandMediatorMetaData_MajorVersion();

   /**
    * Returns the meta object for the attribute '{@link com.ibm.wps.mediator.CommandMediatorMetaData#getMinorVersion <em>Minor Version</em>}'.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @return the meta object for the attribute '<em>Minor Version</em>'.
    * @see com.ibm.wps.mediator.CommandMediatorMetaData#getMinorVersion()
    * @see #getCommandMediatorMetaData()
    * @generated
    */
   EAttribute getCommandMediatorMetaData_MinorVersion();

   /**
    * Returns the meta object for the attribute '{@link com.ibm.wps.mediator.CommandMediatorMetaData#getDescription <em>Description</em>}'.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @return the meta object for the attribute '<em>Description</em>'.
    * @see com.ibm.wps.mediator.CommandMediatorMetaData#getDescription()
    * @see #getCommandMediatorMetaData()
    * @generated
    */
   EAttribute getCommandMediatorMetaData_Description();

   /**
    * Returns the meta object for the attribute '{@link com.ibm.wps.mediator.CommandMediatorMetaData#getDataSourceType <em>Data Source Type</em>}'.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @return the meta object for the attribute '<em>Data Source Type</em>'.
    * @see com.ibm.wps.mediator.CommandMediatorMetaData#getDataSourceType()
    * @see #getCommandMediatorMetaData()
    * @generated
    */
   EAttribute getCommandMediatorMetaData_DataSourceType();

   /**
    * Returns the meta object for the attribute '{@link com.ibm.wps.mediator.CommandMediatorMetaData#getSupportedDataSourceVersions <em>Supported Data Source Versions</em>}'.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @return the meta object for the attribute '<em>Supported Data Source Versions</em>'.
    * @see com.ibm.wps.mediator.CommandMediatorMetaData#getSupportedDataSourceVersions()
    * @see #getCommandMediatorMetaData()
    * @generated
    */
   EAttribute getCommandMediatorMetaData_SupportedDataSourceVersions();

   /**
    * Returns the meta object for the attribute '{@link com.ibm.wps.mediator.CommandMediatorMetaData#getParamClassName <em>Param Class Name</em>}'.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @return the meta object for the attribute '<em>Param Class Name</em>'.
    * @see com.ibm.wps.mediator.CommandMediatorMetaData#getParamClassName()
    * @see #getCommandMediatorMetaData()
    * @generated
    */
   EAttribute getCommandMediatorMetaData_ParamClassName();

   /**
    * Returns the meta object for the attribute '{@link com.ibm.wps.mediator.CommandMediatorMetaData#getParamMethodName <em>Param Method Name</em>}'.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @return the meta object for the attribute '<em>Param Method Name</em>'.
    * @see com.ibm.wps.mediator.CommandMediatorMetaData#getParamMethodName()
    * @see #getCommandMediatorMetaData()
    * @generated
    */
   EAttribute getCommandMediatorMetaData_ParamMethodName();

   /**
    * Returns the meta object for the attribute '{@link com.ibm.wps.mediator.CommandMediatorMetaData#getMainClassName <em>Main Class Name</em>}'.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @return the meta object for the attribute '<em>Main Class Name</em>'.
    * @see com.ibm.wps.mediator.CommandMediatorMetaData#getMainClassName()
    * @see #getCommandMediatorMetaData()
    * @generated
    */
   EAttribute getCommandMediatorMetaData_MainClassName();

   /**
    * Returns the meta object for the attribute '{@link com.ibm.wps.mediator.CommandMediatorMetaData#getMainMethodName <em>Main Method Name</em>}'.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @return the meta object for the attribute '<em>Main Method Name</em>'.
    * @see com.ibm.wps.mediator.CommandMediatorMetaData#getMainMethodName()
    * @see #getCommandMediatorMetaData()
    * @generated
    */
   EAttribute getCommandMediatorMetaData_MainMethodName();

   /**
    * Returns the meta object for the attribute '{@link com.ibm.wps.mediator.CommandMediatorMetaData#getEmptyMainMethodName <em>Empty Main Method Name</em>}'.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @return the meta object for the attribute '<em>Empty Main Method Name</em>'.
    * @see com.ibm.wps.mediator.CommandMediatorMetaData#getEmptyMainMethodName()
    * @see #getCommandMediatorMetaData()
    * @generated
    */
   EAttribute getCommandMediatorMetaData_EmptyMainMethodName();

   /**
    * Returns the meta object for the attribute '{@link com.ibm.wps.mediator.CommandMediatorMetaData#getApplyChangesMethodName <em>Apply Changes Method Name</em>}'.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @return the meta object for the attribute '<em>Apply Changes Method Name</em>'.
    * @see com.ibm.wps.mediator.CommandMediatorMetaData#getApplyChangesMethodName()
    * @see #getCommandMediatorMetaData()
    * @generated
    */
   EAttribute getCommandMediatorMetaData_ApplyChangesMethodName();

   /**
    * Returns the meta object for the attribute '{@link com.ibm.wps.mediator.CommandMediatorMetaData#getOutputClassName <em>Output Class Name</em>}'.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @return the meta object for the attribute '<em>Output Class Name</em>'.
    * @see com.ibm.wps.mediator.CommandMediatorMetaData#getOutputClassName()
    * @see #getCommandMediatorMetaData()
    * @generated
    */
   EAttribute getCommandMediatorMetaData_OutputClassName();

   /**
    * Returns the meta object for the attribute '{@link com.ibm.wps.mediator.CommandMediatorMetaData#getFaultClassName <em>Fault Class Name</em>}'.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @return the meta object for the attribute '<em>Fault Class Name</em>'.
    * @see com.ibm.wps.mediator.CommandMediatorMetaData#getFaultClassName()
    * @see #getCommandMediatorMetaData()
    * @generated
    */
   EAttribute getCommandMediatorMetaData_FaultClassName();

   /**
    * Returns the meta object for the attribute '{@link com.ibm.wps.mediator.CommandMediatorMetaData#getType <em>Type</em>}'.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @return the meta object for the attribute '<em>Type</em>'.
    * @see com.ibm.wps.mediator.CommandMediatorMetaData#getType()
    * @see #getCommandMediatorMetaData()
    * @generated
    */
   EAttribute getCommandMediatorMetaData_Type();

   /**
    * Returns the meta object for enum '{@link com.ibm.wps.mediator.CommandMediatorType <em>Command Mediator Type</em>}'.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @return the meta object for enum '<em>Command Mediator Type</em>'.
    * @see com.ibm.wps.mediator.CommandMediatorType
    * @generated
    */
   EEnum getCommandMediatorType();

   /**
    * Returns the meta object for data type '{@link org.eclipse.emf.ecore.EClass <em>EClass</em>}'.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @return the meta object for data type '<em>EClass</em>'.
    * @see org.eclipse.emf.ecore.EClass
    * @model instanceClass="org.eclipse.emf.ecore.EClass"
    *        extendedMetaData="name='EClass' baseType='EObject'"
    * @generated
    */
   EDataType getEClass();

   /**
    * Returns the factory that creates the instances of the model.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @return the factory that creates the instances of the model.
    * @generated
    */
   MediatorFactory getMediatorFactory();

} // MediatorPackage
