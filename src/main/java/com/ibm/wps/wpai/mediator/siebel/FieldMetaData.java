package com.ibm.wps.wpai.mediator.siebel;

import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;

public interface FieldMetaData extends EObject
{

  String getFieldName();

  /**
   * Returns the value of the '<em><b>Emf Name</b></em>' attribute.
   * The default value is <code>""</code>.
   * <p>
   * If the meaning of the '<em>Emf Name</em>' attribute isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- begin-model-doc -->
   * Certain name character (_ $ #) are invalid in an EMF model.
   * <!-- end-model-doc -->
   * @return the value of the '<em>Emf Name</em>' attribute.
   * @see #setEmfName(String)
   * @model default=""
   * @generated
   */
  String getEmfName();

  /**
   * Sets the value of the '{@link FieldMetaData#getEmfName <em>Emf Name</em>}' attribute.
   * @param value the new value of the '<em>Emf Name</em>' attribute.
   * @see #getEmfName()
   * @generated
   */
  void setEmfName(String value);

  /**
   * Returns the value of the '<em><b>Field Type</b></em>' attribute.
   * The default value is <code>""</code>.
   * <p>
   * If the meaning of the '<em>Field Type</em>' attribute isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- begin-model-doc -->
   * Field's data type.
   * <!-- end-model-doc -->
   * @return the value of the '<em>Field Type</em>' attribute.
   * @see #setFieldType(EDataType)
   * @model default=""
   *   reveal="true"
   * @generated
   */
  EDataType getFieldType();

  /**
   * Sets the value of the '{@link FieldMetaData#getFieldType <em>Field Type</em>}' attribute.
   * @param value the new value of the '<em>Field Type</em>' attribute.
   * @see #getFieldType()
   * @generated
   */
  void setFieldType(EDataType value);

  /**
   * Returns the value of the '<em><b>Default Value Literal</b></em>' attribute.
   * <p>
   * If the meaning of the '<em>Default Value Literal</em>' attribute isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- begin-model-doc -->
   * Default value literal as it came back in the meta data.
   * <!-- end-model-doc -->
   * @return the value of the '<em>Default Value Literal</em>' attribute.
   * @see #setDefaultValueLiteral(String)
   * @model
   *   reveal="true"
   * @generated
   */
  String getDefaultValueLiteral();

  /**
   * Sets the value of the '{@link FieldMetaData#getDefaultValueLiteral <em>Default Value Literal</em>}' attribute.
   * @param value the new value of the '<em>Default Value Literal</em>' attribute.
   * @see #getDefaultValueLiteral()
   * @generated
   */
  void setDefaultValueLiteral(String value);


  
  
  
  /**
   * Returns the value of the '<em><b>Readonly</b></em>' attribute.
   * The default value is <code>"false"</code>.
   * <p>
   * If the meaning of the '<em>Readonly</em>' attribute isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- begin-model-doc -->
   * If read only, cannot be persisted back to Siebel.
   * <!-- end-model-doc -->
   * @return the value of the '<em>Readonly</em>' attribute.
   * @see #setReadonly(boolean)
   * @model default="false"
   *   reveal="true"
   * @generated
   */
  boolean isReadonly();

  /**
   * Sets the value of the '{@link FieldMetaData#isReadonly <em>Readonly</em>}' attribute.
   * @param value the new value of the '<em>Readonly</em>' attribute.
   * @see #isReadonly()
   * @generated
   */
  void setReadonly(boolean value);

  /**
   * Returns the value of the '<em><b>Required</b></em>' attribute.
   * The default value is <code>"false"</code>.
   * <p>
   * If the meaning of the '<em>Required</em>' attribute isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- begin-model-doc -->
   * Field is required for an update.
   * <!-- end-model-doc -->
   * @return the value of the '<em>Required</em>' attribute.
   * @see #setRequired(boolean)
   * @model default="false"
   *   reveal="true"
   * @generated
   */
  boolean isRequired();

  /**
   * Sets the value of the '{@link FieldMetaData#isRequired <em>Required</em>}' attribute.
   * @param value the new value of the '<em>Required</em>' attribute.
   * @see #isRequired()
   * @generated
   */
  void setRequired(boolean value);

  void setFieldName(String value);

  /**
   * Returns the value of the '<em><b>Primary Key</b></em>' attribute.
   * The default value is <code>"false"</code>.
   * <p>
   * If the meaning of the '<em>Primary Key</em>' attribute isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- begin-model-doc -->
   * Boolean TRUE if this is a primary key field (Name or Id) for the bus comp.
   * <!-- end-model-doc -->
   * @return the value of the '<em>Primary Key</em>' attribute.
   * @see #setPrimaryKey(boolean)
   * @model default="false"
   *   reveal="true"
   * @generated
   */
  boolean isPrimaryKey();

  /**
   * Sets the value of the '{@link FieldMetaData#isPrimaryKey <em>Primary Key</em>}' attribute.
   * @param value the new value of the '<em>Primary Key</em>' attribute.
   * @see #isPrimaryKey()
   * @generated
   */
  void setPrimaryKey(boolean value);

  /**
   * Returns the value of the '<em><b>Active</b></em>' attribute.
   * The default value is <code>"false"</code>.
   * <p>
   * If the meaning of the '<em>Active</em>' attribute isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- begin-model-doc -->
   * Active field flag.
   * <!-- end-model-doc -->
   * @return the value of the '<em>Active</em>' attribute.
   * @see #setActive(boolean)
   * @model default="false"
   *   reveal="true"
   * @generated
   */
  boolean isActive();

  /**
   * Sets the value of the '{@link FieldMetaData#isActive <em>Active</em>}' attribute.
   * @param value the new value of the '<em>Active</em>' attribute.
   * @see #isActive()
   * @generated
   */
  void setActive(boolean value);

  /**
   * Returns the value of the '<em><b>Calculated</b></em>' attribute.
   * The default value is <code>"false"</code>.
   * <p>
   * If the meaning of the '<em>Calculated</em>' attribute isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- begin-model-doc -->
   * Calculated field flag.
   * <!-- end-model-doc -->
   * @return the value of the '<em>Calculated</em>' attribute.
   * @see #setCalculated(boolean)
   * @model default="false"
   *   reveal="true"
   * @generated
   */
  boolean isCalculated();

  /**
   * Sets the value of the '{@link FieldMetaData#isCalculated <em>Calculated</em>}' attribute.
   * @param value the new value of the '<em>Calculated</em>' attribute.
   * @see #isCalculated()
   * @generated
   */
  void setCalculated(boolean value);

  /**
   * Returns the value of the '<em><b>Pick List</b></em>' attribute.
   * The default value is <code>"false"</code>.
   * <p>
   * If the meaning of the '<em>Pick List</em>' attribute isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- begin-model-doc -->
   * Pick List Field.
   * <!-- end-model-doc -->
   * @return the value of the '<em>Pick List</em>' attribute.
   * @see #setPickList(boolean)
   * @model default="false"
   *   reveal="true"
   * @generated
   */
  boolean isPickList();

  /**
   * Sets the value of the '{@link FieldMetaData#isPickList <em>Pick List</em>}' attribute.
   * @param value the new value of the '<em>Pick List</em>' attribute.
   * @see #isPickList()
   * @generated
   */
  void setPickList(boolean value);

  
  
  /**
   * Returns the value of the '<em><b>Multi Valued</b></em>' attribute.
   * The default value is <code>"false"</code>.
   * <p>
   * If the meaning of the '<em>Multi Valued</em>' attribute isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- begin-model-doc -->
   * If true, the field can hold multiple values (delimited).
   * <!-- end-model-doc -->
   * @return the value of the '<em>Multi Valued</em>' attribute.
   * @see #setMultiValued(boolean)
   * @model default="false"
   *   reveal="true"
   * @generated
   */
  boolean isMultiValued();

  /**
   * Sets the value of the '{@link FieldMetaData#isMultiValued <em>Multi Valued</em>}' attribute.
   * @param value the new value of the '<em>Multi Valued</em>' attribute.
   * @see #isMultiValued()
   * @generated
   */
  void setMultiValued(boolean value);




  
  /**
   * Returns the value of the '<em><b>Destination Field</b></em>' attribute.
   * The default value is <code>""</code>.
   * <p>
   * If the meaning of the '<em>Destination Field</em>' attribute isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- begin-model-doc -->
   * Field Name in the destination Business Component.
   * <!-- end-model-doc -->
   * @return the value of the '<em>Destination Field</em>' attribute.
   * @see #setDestinationField(String)
   * @model default=""
   *   reveal="true"
   * @generated
   */
  String getDestinationField();

  /**
   * Sets the value of the '{@link FieldMetaData#getDestinationField <em>Destination Field</em>}' attribute.
   * @param value the new value of the '<em>Destination Field</em>' attribute.
   * @see #getDestinationField()
   * @generated
   */
  void setDestinationField(String value);

  /**
   * Returns the value of the '<em><b>Search Spec</b></em>' attribute.
   * The default value is <code>""</code>.
   * <p>
   * If the meaning of the '<em>Search Spec</em>' attribute isn't clear,
   * there really should be more of a description here...
   * </p>
   * @return the value of the '<em>Search Spec</em>' attribute.
   * @see #setSearchSpec(String)
   * @model default=""
   *   reveal="true"
   * @generated
   */
  String getSearchSpec();

  /**
   * Sets the value of the '{@link FieldMetaData#getSearchSpec <em>Search Spec</em>}' attribute.
   * @param value the new value of the '<em>Search Spec</em>' attribute.
   * @see #getSearchSpec()
   * @generated
   */
  void setSearchSpec(String value);

  /**
   * Returns the value of the '<em><b>Picklist Meta Data</b></em>' containment reference.
   * <p>
   * If the meaning of the '<em>Picklist Meta Data</em>' containment reference isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- begin-model-doc -->
   * Meta Data for the pick list if applicable.
   * <!-- end-model-doc -->
   * @return the value of the '<em>Picklist Meta Data</em>' containment reference.
   * @see #setPickListMetaData(PickListMetaData)
   * @model containment="true"
   *   reveal="true"
   * @generated
   */
  PickListMetaData getPickListMetaData();

  /**
   * Sets the value of the '{@link FieldMetaData#getPickListMetaData <em>Picklist Meta Data</em>}' containment reference.
   * @param value the new value of the '<em>Picklist Meta Data</em>' containment reference.
   * @see #getPickListMetaData()
   * @generated
   */
  void setPickListMetaData(PickListMetaData value);

  /**
   * Returns the value of the '<em><b>Multi Value Link Meta Data</b></em>' containment reference.
   * <p>
   * If the meaning of the '<em>Multi Value Link Meta Data</em>' containment reference isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- begin-model-doc -->
   * Multi-value properties for this field.
   * <!-- end-model-doc -->
   * @return the value of the '<em>Multi Value Link Meta Data</em>' containment reference.
   * @see #setMultiValueLinkMetaData(MultiValueLinkMetaData)
   * @model containment="true"
   *   reveal="true"
   * @generated
   */
  MultiValueLinkMetaData getMultiValueLinkMetaData();

  /**
   * Sets the value of the '{@link FieldMetaData#getMultiValueLinkMetaData <em>Multi Value Link Meta Data</em>}' containment reference.
   * @param value the new value of the '<em>Multi Value Link Meta Data</em>' containment reference.
   * @see #getMultiValueLinkMetaData()
   * @generated
   */
  void setMultiValueLinkMetaData(MultiValueLinkMetaData value);

} // FieldMetaData
