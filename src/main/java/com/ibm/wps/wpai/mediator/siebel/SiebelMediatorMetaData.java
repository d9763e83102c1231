package com.ibm.wps.wpai.mediator.siebel;

import com.ibm.wps.mediator.CommandMediatorMetaData;

public interface SiebelMediatorMetaData extends CommandMediatorMetaData
{

  /**
   * Returns the value of the '<em><b>Action</b></em>' attribute.
   * The literals are from the enumeration {@link Action}.
   * <p>
   * If the meaning of the '<em>Action</em>' attribute isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- begin-model-doc -->
   * Can be CRUD, +
   * <!-- end-model-doc -->
   * @return the value of the '<em>Action</em>' attribute.
   * @see com.ibm.wps.wpai.mediator.siebel.Action
   * @see #setAction(Action)
   * @model
   *   reveal="true"
   * @generated
   */
  Action getAction();

  /**
   * Sets the value of the '{@link SiebelMediatorMetaData#getAction <em>Action</em>}' attribute.
   * @param value the new value of the '<em>Action</em>' attribute.
   * @see com.ibm.wps.wpai.mediator.siebel.Action
   * @see #getAction()
   * @generated
   */
  void setAction(Action value);

  /**
   * Returns the value of the '<em><b>Business Object Name</b></em>' attribute.
   * <p>
   * If the meaning of the '<em>Business Object Name</em>' attribute isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- begin-model-doc -->
   * This is unique for a data source, like Account.
   * <!-- end-model-doc -->
   * @return the value of the '<em>Business Object Name</em>' attribute.
   * @see #setBusinessObjectName(String)
   * @model
   *   reveal="true"
   * @generated
   */
  String getBusinessObjectName();

  /**
   * Sets the value of the '{@link SiebelMediatorMetaData#getBusinessObjectName <em>Business Object Name</em>}' attribute.
   * @param value the new value of the '<em>Business Object Name</em>' attribute.
   * @see #getBusinessObjectName()
   * @generated
   */
  void setBusinessObjectName(String value);

  /**
   * Returns the value of the '<em><b>Business Component Meta Data</b></em>' containment reference.
   * <p>
   * If the meaning of the '<em>Business Component Meta Data</em>' containment reference isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- begin-model-doc -->
   * Multiple versions are allowed.
   * <!-- end-model-doc -->
   * @return the value of the '<em>Business Component Meta Data</em>' containment reference.
   * @see #setBusinessComponentMetaData(BusinessComponentMetaData)
   * @model containment="true"
   *   reveal="true"
   * @generated
   */
  BusinessComponentMetaData getBusinessComponentMetaData();

  /**
   * Sets the value of the '{@link SiebelMediatorMetaData#getBusinessComponentMetaData <em>Business Component Meta Data</em>}' containment reference.
   * @param value the new value of the '<em>Business Component Meta Data</em>' containment reference.
   * @see #getBusinessComponentMetaData()
   * @generated
   */
  void setBusinessComponentMetaData(BusinessComponentMetaData value);

  /**
   * Returns the value of the '<em><b>Maximum Records To Retrieve</b></em>' attribute.
   * The default value is <code>"-1"</code>.
   * <p>
   * If the meaning of the '<em>Maximum Records To Retrieve</em>' attribute isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- begin-model-doc -->
   * 
   * Maximum number of record to return when retrieving multiple records
   * <!-- end-model-doc -->
   * @return the value of the '<em>Maximum Records To Retrieve</em>' attribute.
   * @see #setMaximumRecordsToRetrieve(int)
   * @model default="-1" dataType="org.eclipse.emf.ecore.EInt"
   *   reveal="true"
   * @generated
   */
  int getMaximumRecordsToRetrieve();

  /**
   * Sets the value of the '{@link SiebelMediatorMetaData#getMaximumRecordsToRetrieve <em>Maximum Records To Retrieve</em>}' attribute.
   * @param value the new value of the '<em>Maximum Records To Retrieve</em>' attribute.
   * @see #getMaximumRecordsToRetrieve()
   * @generated
   */
  void setMaximumRecordsToRetrieve(int value);

} // SiebelMediatorMetaData
