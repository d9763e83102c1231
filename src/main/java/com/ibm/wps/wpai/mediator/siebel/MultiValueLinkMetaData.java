package com.ibm.wps.wpai.mediator.siebel;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface MultiValueLinkMetaData extends EObject
{
  /**
   * Returns the value of the '<em><b>Name</b></em>' attribute.
   * <p>
   * If the meaning of the '<em>Name</em>' attribute isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- begin-model-doc -->
   * Name of the source link to the destination business component under the parent.
   * <!-- end-model-doc -->
   * @return the value of the '<em>Name</em>' attribute.
   * @see #setName(String)
   * @model
   *   reveal="true"
   * @generated
   */
  String getName();

  /**
   * Sets the value of the '{@link MultiValueLinkMetaData#getName <em>Name</em>}' attribute.
   * @param value the new value of the '<em>Name</em>' attribute.
   * @see #getName()
   * @generated
   */
  void setName(String value);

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
   * Sets the value of the '{@link MultiValueLinkMetaData#getEmfName <em>Emf Name</em>}' attribute.
   * @param value the new value of the '<em>Emf Name</em>' attribute.
   * @see #getEmfName()
   * @generated
   */
  void setEmfName(String value);

  /**
   * Returns the value of the '<em><b>Field Meta Data</b></em>' containment reference list.
   * The list contents are of type {@link FieldMetaData}.
   * <p>
   * If the meaning of the '<em>Field Meta Data</em>' containment reference list isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- begin-model-doc -->
   * Fields (columns) of a Many To Many row.
   * <!-- end-model-doc -->
   * @return the value of the '<em>Field Meta Data</em>' containment reference list.
   * @model type="com.ibm.wps.wpai.mediator.siebel.FieldMetaData" containment="true"
   *   reveal="true"
   * @generated
   */
  EList getFieldMetaData();

  FieldMetaData getFieldMetaData(String fieldName);
  
  /**
   * Returns the value of the '<em><b>Auto Primary</b></em>' attribute.
   * The literals are from the enumeration {@link AutoPrimary}.
   * <p>
   * If the meaning of the '<em>Auto Primary</em>' attribute isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- begin-model-doc -->
   * Auto Primary attribute for this link.
   * <!-- end-model-doc -->
   * @return the value of the '<em>Auto Primary</em>' attribute.
   * @see com.ibm.wps.wpai.mediator.siebel.AutoPrimary
   * @see #setAutoPrimary(AutoPrimary)
   * @model
   *   reveal="true"
   * @generated
   */
  AutoPrimary getAutoPrimary();

  /**
   * Sets the value of the '{@link MultiValueLinkMetaData#getAutoPrimary <em>Auto Primary</em>}' attribute.
   * @param value the new value of the '<em>Auto Primary</em>' attribute.
   * @see com.ibm.wps.wpai.mediator.siebel.AutoPrimary
   * @see #getAutoPrimary()
   * @generated
   */
  void setAutoPrimary(AutoPrimary value);

  /**
   * Returns the value of the '<em><b>Destination Bus Comp</b></em>' attribute.
   * <p>
   * If the meaning of the '<em>Destination Bus Comp</em>' attribute isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- begin-model-doc -->
   * The name of the business component forming the destination of a relation.
   * <!-- end-model-doc -->
   * @return the value of the '<em>Destination Bus Comp</em>' attribute.
   * @see #setDestinationBusComp(String)
   * @model
   *   reveal="true"
   * @generated
   */
  String getDestinationBusComp();

  /**
   * Sets the value of the '{@link MultiValueLinkMetaData#getDestinationBusComp <em>Destination Bus Comp</em>}' attribute.
   * @param value the new value of the '<em>Destination Bus Comp</em>' attribute.
   * @see #getDestinationBusComp()
   * @generated
   */
  void setDestinationBusComp(String value);

  /**
   * Returns the value of the '<em><b>Destination Link</b></em>' attribute.
   * <p>
   * If the meaning of the '<em>Destination Link</em>' attribute isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- begin-model-doc -->
   * The name of the Many(CHILD) To Many(PARENT) Link.
   * <!-- end-model-doc -->
   * @return the value of the '<em>Destination Link</em>' attribute.
   * @see #setDestinationLink(String)
   * @model
   *   reveal="true"
   * @generated
   */
  String getDestinationLink();

  /**
   * Sets the value of the '{@link MultiValueLinkMetaData#getDestinationLink <em>Destination Link</em>}' attribute.
   * @param value the new value of the '<em>Destination Link</em>' attribute.
   * @see #getDestinationLink()
   * @generated
   */
  void setDestinationLink(String value);

  /**
   * Returns the value of the '<em><b>Primary Id Field</b></em>' attribute.
   * <p>
   * If the meaning of the '<em>Primary Id Field</em>' attribute isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- begin-model-doc -->
   * The name of the primary key field for the child row.
   * <!-- end-model-doc -->
   * @return the value of the '<em>Primary Id Field</em>' attribute.
   * @see #setPrimaryIdField(String)
   * @model
   *   reveal="true"
   * @generated
   */
  String getPrimaryIdField();

  /**
   * Sets the value of the '{@link MultiValueLinkMetaData#getPrimaryIdField <em>Primary Id Field</em>}' attribute.
   * @param value the new value of the '<em>Primary Id Field</em>' attribute.
   * @see #getPrimaryIdField()
   * @generated
   */
  void setPrimaryIdField(String value);

  /**
   * Returns the value of the '<em><b>Source Field</b></em>' attribute.
   * <p>
   * If the meaning of the '<em>Source Field</em>' attribute isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- begin-model-doc -->
   * The name of the source field used in link comparisons.
   * <!-- end-model-doc -->
   * @return the value of the '<em>Source Field</em>' attribute.
   * @see #setSourceField(String)
   * @model
   *   reveal="true"
   * @generated
   */
  String getSourceField();

  /**
   * Sets the value of the '{@link MultiValueLinkMetaData#getSourceField <em>Source Field</em>}' attribute.
   * @param value the new value of the '<em>Source Field</em>' attribute.
   * @see #getSourceField()
   * @generated
   */
  void setSourceField(String value);

  /**
   * Returns the value of the '<em><b>Many To Many</b></em>' attribute.
   * The default value is <code>"false"</code>.
   * <p>
   * If the meaning of the '<em>Many To Many</em>' attribute isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- begin-model-doc -->
   * True if the Multi Value Link is a Many To Many Link
   * <!-- end-model-doc -->
   * @return the value of the '<em>Many To Many</em>' attribute.
   * @see #setManyToMany(boolean)
   * @model default="false"
   *   reveal="true"
   * @generated
   */
  boolean isManyToMany();

  /**
   * Sets the value of the '{@link MultiValueLinkMetaData#isManyToMany <em>Many To Many</em>}' attribute.
   * @param value the new value of the '<em>Many To Many</em>' attribute.
   * @see #isManyToMany()
   * @generated
   */
  void setManyToMany(boolean value);

} // MultiValueLinkMetaData
