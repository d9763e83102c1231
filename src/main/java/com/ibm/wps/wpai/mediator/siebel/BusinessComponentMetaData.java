package com.ibm.wps.wpai.mediator.siebel;

import java.util.Map;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface BusinessComponentMetaData extends EObject
{
  /**
   * Returns the value of the '<em><b>Name</b></em>' attribute.
   * <p>
   * If the meaning of the '<em>Name</em>' attribute isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- begin-model-doc -->
   * Name of the Siebel Business Component, like 'Account(SBA 7.0)' or 'Account(SBA 7.5)'.
   * <!-- end-model-doc -->
   * @return the value of the '<em>Name</em>' attribute.
   * @see #setName(String)
   * @model
   *   reveal="true"
   * @generated
   * @wbp.parser.attribute = "busCompName"
   */
  String getName();

  /**
   * Sets the value of the '{@link BusinessComponentMetaData#getName <em>Name</em>}' attribute.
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
   * Sets the value of the '{@link BusinessComponentMetaData#getEmfName <em>Emf Name</em>}' attribute.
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
   * Field metadata properties.
   * <!-- end-model-doc -->
   * @return the value of the '<em>Field Meta Data</em>' containment reference list.
   * @model type="com.ibm.wps.wpai.mediator.siebel.FieldMetaData" containment="true"
   *   reveal="true"
   * @generated
   * @wbp.parser.collection
   */
  EList getFieldMetaData();

  Map getFieldMetaDataMap();
  
  /**
   * Returns the value of the '<em><b>Multi Value Link Meta Data</b></em>' containment reference list.
   * <p>
   * If the meaning of the '<em>Multi Value Link Meta Data</em>' containment reference list isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- begin-model-doc -->
   * MultiValue Link Properties for this component.
   * <!-- end-model-doc -->
   * @return the value of the '<em>Multi Value Link Meta Data</em>' containment reference list.
   * @model containment="true"
   *   reveal="true"
   * @generated
   */
  EList getMultiValueLinkMetaData();

  /**
   * Returns the {@link MultiValueLinkMetaData} instance for the specified link name, if it exists.
   * @param linkName
   * @return MultiValueLinkMetaData
   */
  MultiValueLinkMetaData getMultiValueLinkMetaData(String linkName);
  
  
  /**
   * Returns the value of the '<em><b>View Mode</b></em>' attribute.
   * The literals are from the enumeration {@link ViewMode}.
   * <p>
   * If the meaning of the '<em>View Mode</em>' attribute isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- begin-model-doc -->
   * View mode for the Business Component.
   * <!-- end-model-doc -->
   * @return the value of the '<em>View Mode</em>' attribute.
   * @see com.ibm.wps.wpai.mediator.siebel.ViewMode
   * @see #setViewMode(ViewMode)
   * @model
   *   reveal="true"
   * @generated
   */
  ViewMode getViewMode();

  /**
   * Sets the value of the '{@link BusinessComponentMetaData#getViewMode <em>View Mode</em>}' attribute.
   * @param value the new value of the '<em>View Mode</em>' attribute.
   * @see com.ibm.wps.wpai.mediator.siebel.ViewMode
   * @see #getViewMode()
   * @generated
   */
  void setViewMode(ViewMode value);

  /**
   * Returns the value of the '<em><b>Search Expression</b></em>' attribute.
   * <p>
   * If the meaning of the '<em>Search Expression</em>' attribute isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- begin-model-doc -->
   * Search Expression for the Business Component.
   * <!-- end-model-doc -->
   * @return the value of the '<em>Search Expression</em>' attribute.
   * @see #setSearchExpression(String)
   * @model
   *   reveal="true"
   * @generated
   * @wbp.parser.attribute = "searchExpression"
   */
  String getSearchExpression();

  /**
   * Sets the value of the '{@link BusinessComponentMetaData#getSearchExpression <em>Search Expression</em>}' attribute.
   * @param value the new value of the '<em>Search Expression</em>' attribute.
   * @see #getSearchExpression()
   * @generated
   */
  void setSearchExpression(String value);

  /**
   * Returns the value of the '<em><b>Default Sort Spec</b></em>' attribute.
   * <p>
   * If the meaning of the '<em>Default Sort Spec</em>' attribute isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- begin-model-doc -->
   * Default Sort Spec for the Business Component.
   * <!-- end-model-doc -->
   * @return the value of the '<em>Default Sort Spec</em>' attribute.
   * @see #setDefaultSortSpec(SortSpec)
   * @model dataType="com.ibm.wps.wpai.mediator.siebel.SortSpec"
   *   reveal="true"
   * @generated
   */
  SortSpec getDefaultSortSpec();

  /**
   * Sets the value of the '{@link BusinessComponentMetaData#getDefaultSortSpec <em>Default Sort Spec</em>}' attribute.
   * @param value the new value of the '<em>Default Sort Spec</em>' attribute.
   * @see #getDefaultSortSpec()
   * @generated
   */
  void setDefaultSortSpec(SortSpec value);

} // BusinessComponentMetaData
