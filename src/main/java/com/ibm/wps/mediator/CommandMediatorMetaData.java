package com.ibm.wps.mediator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Command Mediator Meta Data</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.wps.mediator.CommandMediatorMetaData#getName <em>Name</em>}</li>
 *   <li>{@link com.ibm.wps.mediator.CommandMediatorMetaData#getNamespace <em>Namespace</em>}</li>
 *   <li>{@link com.ibm.wps.mediator.CommandMediatorMetaData#getMajorVersion <em>Major Version</em>}</li>
 *   <li>{@link com.ibm.wps.mediator.CommandMediatorMetaData#getMinorVersion <em>Minor Version</em>}</li>
 *   <li>{@link com.ibm.wps.mediator.CommandMediatorMetaData#getDescription <em>Description</em>}</li>
 *   <li>{@link com.ibm.wps.mediator.CommandMediatorMetaData#getDataSourceType <em>Data Source Type</em>}</li>
 *   <li>{@link com.ibm.wps.mediator.CommandMediatorMetaData#getSupportedDataSourceVersions <em>Supported Data Source Versions</em>}</li>
 *   <li>{@link com.ibm.wps.mediator.CommandMediatorMetaData#getParamClassName <em>Param Class Name</em>}</li>
 *   <li>{@link com.ibm.wps.mediator.CommandMediatorMetaData#getParamMethodName <em>Param Method Name</em>}</li>
 *   <li>{@link com.ibm.wps.mediator.CommandMediatorMetaData#getMainClassName <em>Main Class Name</em>}</li>
 *   <li>{@link com.ibm.wps.mediator.CommandMediatorMetaData#getMainMethodName <em>Main Method Name</em>}</li>
 *   <li>{@link com.ibm.wps.mediator.CommandMediatorMetaData#getEmptyMainMethodName <em>Empty Main Method Name</em>}</li>
 *   <li>{@link com.ibm.wps.mediator.CommandMediatorMetaData#getApplyChangesMethodName <em>Apply Changes Method Name</em>}</li>
 *   <li>{@link com.ibm.wps.mediator.CommandMediatorMetaData#getOutputClassName <em>Output Class Name</em>}</li>
 *   <li>{@link com.ibm.wps.mediator.CommandMediatorMetaData#getFaultClassName <em>Fault Class Name</em>}</li>
 *   <li>{@link com.ibm.wps.mediator.CommandMediatorMetaData#getType <em>Type</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.ibm.wps.mediator.MediatorPackage#getCommandMediatorMetaData()
 * @model
 * @generated
 */
public interface CommandMediatorMetaData extends EObject {
   /**
    * Returns the value of the '<em><b>Name</b></em>' attribute.
    * <!-- begin-user-doc -->
    * <p>
    * If the meaning of the '<em>Name</em>' attribute isn't clear,
    * there really should be more of a description here...
    * </p>
    * <!-- end-user-doc -->
    * @return the value of the '<em>Name</em>' attribute.
    * @see #setName(String)
    * @see com.ibm.wps.mediator.MediatorPackage#getCommandMediatorMetaData_Name()
    * @model required="true"
    * @generated
    */
   String getName();

   /**
    * Sets the value of the '{@link com.ibm.wps.mediator.CommandMediatorMetaData#getName <em>Name</em>}' attribute.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @param value the new value of the '<em>Name</em>' attribute.
    * @see #getName()
    * @generated
    */
   void setName(String value);

   /**
    * Returns the value of the '<em><b>Namespace</b></em>' attribute.
    * <!-- begin-user-doc -->
    * <p>
    * If the meaning of the '<em>Namespace</em>' attribute isn't clear,
    * there really should be more of a description here...
    * </p>
    * <!-- end-user-doc -->
    * @return the value of the '<em>Namespace</em>' attribute.
    * @see #setNamespace(String)
    * @see com.ibm.wps.mediator.MediatorPackage#getCommandMediatorMetaData_Namespace()
    * @model required="true"
    * @generated
    */
   String getNamespace();

   /**
    * Sets the value of the '{@link com.ibm.wps.mediator.CommandMediatorMetaData#getNamespace <em>Namespace</em>}' attribute.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @param value the new value of the '<em>Namespace</em>' attribute.
    * @see #getNamespace()
    * @generated
    */
   void setNamespace(String value);

   /**
    * Returns the value of the '<em><b>Major Version</b></em>' attribute.
    * The default value is <code>"1"</code>.
    * <!-- begin-user-doc -->
    * <p>
    * If the meaning of the '<em>Major Version</em>' attribute isn't clear,
    * there really should be more of a description here...
    * </p>
    * <!-- end-user-doc -->
    * @return the value of the '<em>Major Version</em>' attribute.
    * @see #setMajorVersion(int)
    * @see com.ibm.wps.mediator.MediatorPackage#getCommandMediatorMetaData_MajorVersion()
    * @model default="1" required="true"
    * @generated
    */
   int getMajorVersion();

   /**
    * Sets the value of the '{@link com.ibm.wps.mediator.CommandMediatorMetaData#getMajorVersion <em>Major Version</em>}' attribute.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @param value the new value of the '<em>Major Version</em>' attribute.
    * @see #getMajorVersion()
    * @generated
    */
   void setMajorVersion(int value);

   /**
    * Returns the value of the '<em><b>Minor Version</b></em>' attribute.
    * The default value is <code>"0"</code>.
    * <!-- begin-user-doc -->
    * <p>
    * If the meaning of the '<em>Minor Version</em>' attribute isn't clear,
    * there really should be more of a description here...
    * </p>
    * <!-- end-user-doc -->
    * @return the value of the '<em>Minor Version</em>' attribute.
    * @see #setMinorVersion(int)
    * @see com.ibm.wps.mediator.MediatorPackage#getCommandMediatorMetaData_MinorVersion()
    * @model default="0" required="true"
    * @generated
    */
   int getMinorVersion();

   /**
    * Sets the value of the '{@link com.ibm.wps.mediator.CommandMediatorMetaData#getMinorVersion <em>Minor Version</em>}' attribute.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @param value the new value of the '<em>Minor Version</em>' attribute.
    * @see #getMinorVersion()
    * @generated
    */
   void setMinorVersion(int value);

   /**
    * Returns the value of the '<em><b>Description</b></em>' attribute.
    * <!-- begin-user-doc -->
    * <p>
    * If the meaning of the '<em>Description</em>' attribute isn't clear,
    * there really should be more of a description here...
    * </p>
    * <!-- end-user-doc -->
    * @return the value of the '<em>Description</em>' attribute.
    * @see #setDescription(String)
    * @see com.ibm.wps.mediator.MediatorPackage#getCommandMediatorMetaData_Description()
    * @model
    * @generated
    */
   String getDescription();

   /**
    * Sets the value of the '{@link com.ibm.wps.mediator.CommandMediatorMetaData#getDescription <em>Description</em>}' attribute.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @param value the new value of the '<em>Description</em>' attribute.
    * @see #getDescription()
    * @generated
    */
   void setDescription(String value);

   /**
    * Returns the value of the '<em><b>Data Source Type</b></em>' attribute.
    * <!-- begin-user-doc -->
    * <p>
    * If the meaning of the '<em>Data Source Type</em>' attribute isn't clear,
    * there really should be more of a description here...
    * </p>
    * <!-- end-user-doc -->
    * @return the value of the '<em>Data Source Type</em>' attribute.
    * @see com.ibm.wps.mediator.MediatorPackage#getCommandMediatorMetaData_DataSourceType()
    * @model required="true"
    * @generated
    */
   String getDataSourceType();

   /**
    * Returns the value of the '<em><b>Supported Data Source Versions</b></em>' attribute.
    * <!-- begin-user-doc -->
    * <p>
    * If the meaning of the '<em>Supported Data Source Versions</em>' attribute isn't clear,
    * there really should be more of a description here...
    * </p>
    * <!-- end-user-doc -->
    * @return the value of the '<em>Supported Data Source Versions</em>' attribute.
    * @see com.ibm.wps.mediator.MediatorPackage#getCommandMediatorMetaData_SupportedDataSourceVersions()
    * @model required="true"
    * @generated
    */
   EList getSupportedDataSourceVersions();

   boolean isDataSourceVersionSupported(String version);

   /**
    * Returns the value of the '<em><b>Param Class Name</b></em>' attribute.
    * <!-- begin-user-doc -->
    * <p>
    * If the meaning of the '<em>Param Class Name</em>' attribute isn't clear,
    * there really should be more of a description here...
    * </p>
    * <!-- end-user-doc -->
    * @return the value of the '<em>Param Class Name</em>' attribute.
    * @see #setParamClassName(String)
    * @see com.ibm.wps.mediator.MediatorPackage#getCommandMediatorMetaData_ParamClassName()
    * @model required="true"
    * @generated
    */
   String getParamClassName();

   /**
    * Sets the value of the '{@link com.ibm.wps.mediator.CommandMediatorMetaData#getParamClassName <em>Param Class Name</em>}' attribute.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @param value the new value of the '<em>Param Class Name</em>' attribute.
    * @see #getParamClassName()
    * @generated
    */
   void setParamClassName(String value);

   /**
    * Returns the value of the '<em><b>Param Method Name</b></em>' attribute.
    * <!-- begin-user-doc -->
    * <p>
    * If the meaning of the '<em>Param Method Name</em>' attribute isn't clear,
    * there really should be more of a description here...
    * </p>
    * <!-- end-user-doc -->
    * @return the value of the '<em>Param Method Name</em>' attribute.
    * @see #setParamMethodName(String)
    * @see com.ibm.wps.mediator.MediatorPackage#getCommandMediatorMetaData_ParamMethodName()
    * @model default="" required="true"
    * @generated
    */
   String getParamMethodName();

   /**
    * Sets the value of the '{@link com.ibm.wps.mediator.CommandMediatorMetaData#getParamMethodName <em>Param Method Name</em>}' attribute.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @param value the new value of the '<em>Param Method Name</em>' attribute.
    * @see #getParamMethodName()
    * @generated
    */
   void setParamMethodName(String value);

   /**
    * Returns the value of the '<em><b>Main Class Name</b></em>' attribute.
    * <!-- begin-user-doc -->
    * <p>
    * If the meaning of the '<em>Main Class Name</em>' attribute isn't clear,
    * there really should be more of a description here...
    * </p>
    * <!-- end-user-doc -->
    * @return the value of the '<em>Main Class Name</em>' attribute.
    * @see #setMainClassName(String)
    * @see com.ibm.wps.mediator.MediatorPackage#getCommandMediatorMetaData_MainClassName()
    * @model required="true"
    * @generated
    */
   String getMainClassName();

   /**
    * Sets the value of the '{@link com.ibm.wps.mediator.CommandMediatorMetaData#getMainClassName <em>Main Class Name</em>}' attribute.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @param value the new value of the '<em>Main Class Name</em>' attribute.
    * @see #getMainClassName()
    * @generated
    */
   void setMainClassName(String value);

   /**
    * Returns the value of the '<em><b>Main Method Name</b></em>' attribute.
    * <!-- begin-user-doc -->
    * <p>
    * If the meaning of the '<em>Main Method Name</em>' attribute isn't clear,
    * there really should be more of a description here...
    * </p>
    * <!-- end-user-doc -->
    * @return the value of the '<em>Main Method Name</em>' attribute.
    * @see #setMainMethodName(String)
    * @see com.ibm.wps.mediator.MediatorPackage#getCommandMediatorMetaData_MainMethodName()
    * @model default="" required="true"
    * @generated
    */
   String getMainMethodName();

   /**
    * Sets the value of the '{@link com.ibm.wps.mediator.CommandMediatorMetaData#getMainMethodName <em>Main Method Name</em>}' attribute.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @param value the new value of the '<em>Main Method Name</em>' attribute.
    * @see #getMainMethodName()
    * @generated
    */
   void setMainMethodName(String value);

   /**
    * Returns the value of the '<em><b>Empty Main Method Name</b></em>' attribute.
    * <!-- begin-user-doc -->
    * <p>
    * If the meaning of the '<em>Empty Main Method Name</em>' attribute isn't clear,
    * there really should be more of a description here...
    * </p>
    * <!-- end-user-doc -->
    * @return the value of the '<em>Empty Main Method Name</em>' attribute.
    * @see #setEmptyMainMethodName(String)
    * @see com.ibm.wps.mediator.MediatorPackage#getCommandMediatorMetaData_EmptyMainMethodName()
    * @model default="" required="true"
    * @generated
    */
   String getEmptyMainMethodName();

   /**
    * Sets the value of the '{@link com.ibm.wps.mediator.CommandMediatorMetaData#getEmptyMainMethodName <em>Empty Main Method Name</em>}' attribute.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @param value the new value of the '<em>Empty Main Method Name</em>' attribute.
    * @see #getEmptyMainMethodName()
    * @generated
    */
   void setEmptyMainMethodName(String value);

   /**
    * Returns the value of the '<em><b>Apply Changes Method Name</b></em>' attribute.
    * <!-- begin-user-doc -->
    * <p>
    * If the meaning of the '<em>Apply Changes Method Name</em>' attribute isn't clear,
    * there really should be more of a description here...
    * </p>
    * <!-- end-user-doc -->
    * @return the value of the '<em>Apply Changes Method Name</em>' attribute.
    * @see #setApplyChangesMethodName(String)
    * @see com.ibm.wps.mediator.MediatorPackage#getCommandMediatorMetaData_ApplyChangesMethodName()
    * @model default="applyChanges" required="true"
    * @generated
    */
   String getApplyChangesMethodName();

   /**
    * Sets the value of the '{@link com.ibm.wps.mediator.CommandMediatorMetaData#getApplyChangesMethodName <em>Apply Changes Method Name</em>}' attribute.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @param value the new value of the '<em>Apply Changes Method Name</em>' attribute.
    * @see #getApplyChangesMethodName()
    * @generated
    */
   void setApplyChangesMethodName(String value);

   /**
    * Returns the value of the '<em><b>Output Class Name</b></em>' attribute.
    * <!-- begin-user-doc -->
    * <p>
    * If the meaning of the '<em>Output Class Name</em>' attribute isn't clear,
    * there really should be more of a description here...
    * </p>
    * <!-- end-user-doc -->
    * @return the value of the '<em>Output Class Name</em>' attribute.
    * @see #setOutputClassName(String)
    * @see com.ibm.wps.mediator.MediatorPackage#getCommandMediatorMetaData_OutputClassName()
    * @model required="true"
    * @generated
    */
   String getOutputClassName();

   /**
    * Sets the value of the '{@link com.ibm.wps.mediator.CommandMediatorMetaData#getOutputClassName <em>Output Class Name</em>}' attribute.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @param value the new value of the '<em>Output Class Name</em>' attribute.
    * @see #getOutputClassName()
    * @generated
    */
   void setOutputClassName(String value);

   /**
    * Returns the value of the '<em><b>Fault Class Name</b></em>' attribute.
    * <!-- begin-user-doc -->
    * <p>
    * If the meaning of the '<em>Fault Class Name</em>' attribute isn't clear,
    * there really should be more of a description here...
    * </p>
    * <!-- end-user-doc -->
    * @return the value of the '<em>Fault Class Name</em>' attribute.
    * @see #setFaultClassName(String)
    * @see com.ibm.wps.mediator.MediatorPackage#getCommandMediatorMetaData_FaultClassName()
    * @model required="true"
    * @generated
    */
   String getFaultClassName();

   /**
    * Sets the value of the '{@link com.ibm.wps.mediator.CommandMediatorMetaData#getFaultClassName <em>Fault Class Name</em>}' attribute.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @param value the new value of the '<em>Fault Class Name</em>' attribute.
    * @see #getFaultClassName()
    * @generated
    */
   void setFaultClassName(String value);

   /**
    * Returns the value of the '<em><b>Type</b></em>' attribute.
    * The literals are from the enumeration {@link com.ibm.wps.mediator.CommandMediatorType}.
    * <!-- begin-user-doc -->
    * <p>
    * If the meaning of the '<em>Type</em>' attribute isn't clear,
    * there really should be more of a description here...
    * </p>
    * <!-- end-user-doc -->
    * @return the value of the '<em>Type</em>' attribute.
    * @see com.ibm.wps.mediator.CommandMediatorType
    * @see #setType(CommandMediatorType)
    * @see com.ibm.wps.mediator.MediatorPackage#getCommandMediatorMetaData_Type()
    * @model required="true"
    * @generated
    */
   CommandMediatorType getType();

   /**
    * Sets the value of the '{@link com.ibm.wps.mediator.CommandMediatorMetaData#getType <em>Type</em>}' attribute.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @param value the new value of the '<em>Type</em>' attribute.
    * @see com.ibm.wps.mediator.CommandMediatorType
    * @see #getType()
    * @generated
    */
   void setType(CommandMediatorType value);

} // CommandMediatorMetaData
