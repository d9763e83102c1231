package com.ibm.wps.wpai.mediator.siebel;

import org.eclipse.emf.ecore.EObject;

/**
 * Combines all Siebel error parts in one class.
 */
public interface Fault extends EObject
{
  /**
   * Returns the value of the '<em><b>Major Number</b></em>' attribute.
   * @see #setMajorNumber(int)
   * @model
   *   reveal="true"
   * @generated
   */
  int getMajorNumber();

  /**
   * Sets the value of the '{@link Fault#getMajorNumber <em>Major Number</em>}' attribute.
   * @param value the new value of the '<em>Major Number</em>' attribute.
   * @see #getMajorNumber()
   * @generated
   */
  void setMajorNumber(int value);

  /**
   * Returns the value of the '<em><b>Minor Number</b></em>' attribute.
   * @see #setMinorNumber(int)
   * @model
   *   reveal="true"
   * @generated
   */
  int getMinorNumber();

  /**
   * Sets the value of the '{@link Fault#getMinorNumber <em>Minor Number</em>}' attribute.
   * @param value the new value of the '<em>Minor Number</em>' attribute.
   * @see #getMinorNumber()
   * @generated
   */
  void setMinorNumber(int value);

  /**
   * Returns the value of the '<em><b>Message</b></em>' attribute.
   * @see #setMessage(String)
   * @model
   *   reveal="true"
   * @generated
   */
  String getMessage();

  /**
   * Sets the value of the '{@link Fault#getMessage <em>Message</em>}' attribute.
   * @param value the new value of the '<em>Message</em>' attribute.
   * @see #getMessage()
   * @generated
   */
  void setMessage(String value);

  /**
   * Returns the value of the '<em><b>Detailed Message</b></em>' attribute.
   * @see #setDetailedMessage(String)
   * @model
   *   reveal="true"
   * @generated
   */
  String getDetailedMessage();

  /**
   * Sets the value of the '{@link Fault#getDetailedMessage <em>Detailed Message</em>}' attribute.
   * @param value the new value of the '<em>Detailed Message</em>' attribute.
   * @see #getDetailedMessage()
   * @generated
   */
  void setDetailedMessage(String value);

  /**
   * Returns the value of the '<em><b>Stack Trace</b></em>' attribute.
   * @see #setStackTrace(String)
   * @model
   *   reveal="true"
   * @generated
   */
  String getStackTrace();

  /**
   * Sets the value of the '{@link Fault#getStackTrace <em>Stack Trace</em>}' attribute.
   * @param value the new value of the '<em>Stack Trace</em>' attribute.
   * @see #getStackTrace()
   * @generated
   */
  void setStackTrace(String value);

} // Fault
