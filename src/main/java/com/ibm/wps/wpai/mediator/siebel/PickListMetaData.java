package com.ibm.wps.wpai.mediator.siebel;

import org.eclipse.emf.ecore.EObject;

public interface PickListMetaData extends EObject
{
  /**
   * Returns the value of the '<em><b>Pick List Name</b></em>' attribute.
   * <p>
   * If the meaning of the '<em>Pick List Name</em>' attribute isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- begin-model-doc -->
   * Name of the picklist, like 'Account Status Active'.
   * <!-- end-model-doc -->
   * @return the value of the '<em>Pick List Name</em>' attribute.
   * @see #setPickListName(String)
   * @model
   *   reveal="true"
   * @generated
   */
  String getPickListName();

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
   * Sets the value of the '{@link PickListMetaData#getEmfName <em>Emf Name</em>}' attribute.
   * @param value the new value of the '<em>Emf Name</em>' attribute.
   * @see #getEmfName()
   * @generated
   */
  void setEmfName(String value);

  /**
   * Sets the value of the '{@link PickListMetaData#getPickListName <em>Pick List Name</em>}' attribute.
   * @param value the new value of the '<em>Pick List Name</em>' attribute.
   * @see #getPickListName()
   * @generated
   */
  void setPickListName(String value);

  /**
   * Returns the value of the '<em><b>Pick Map Field</b></em>' attribute.
   * <p>
   * If the meaning of the '<em>Pick Map Field</em>' attribute isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- begin-model-doc -->
   * Name of the field this picklist encompasses.
   * <!-- end-model-doc -->
   * @return the value of the '<em>Pick Map Field</em>' attribute.
   * @see #setPickMapField(String)
   * @model
   *   reveal="true"
   * @generated
   */
  String getPickMapField();

  /**
   * Sets the value of the '{@link PickListMetaData#getPickMapField <em>Pick Map Field</em>}' attribute.
   * @param value the new value of the '<em>Pick Map Field</em>' attribute.
   * @see #getPickMapField()
   * @generated
   */
  void setPickMapField(String value);

  /**
   * Returns the value of the '<em><b>Pick List Command Hint</b></em>' attribute.
   * <p>
   * If the meaning of the '<em>Pick List Command Hint</em>' attribute isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- begin-model-doc -->
   * Command hint for populating this picklist.
   * <!-- end-model-doc -->
   * @return the value of the '<em>Pick List Command Hint</em>' attribute.
   * @see #setPickListCommandHint(String)
   * @model
   *   reveal="true"
   * @generated
   */
  String getPickListCommandHint();

  /**
   * Sets the value of the '{@link PickListMetaData#getPickListCommandHint <em>Pick List Command Hint</em>}' attribute.
   * @param value the new value of the '<em>Pick List Command Hint</em>' attribute.
   * @see #getPickListCommandHint()
   * @generated
   */
  void setPickListCommandHint(String value);

} // PickListMetaData
