package com.ibm.wps.wpai.mediator.peoplesoft.fault;

import org.eclipse.emf.ecore.EObject;

/**
 * This is an EMF generated model interface for the data object used to notify WPS of application errors.
 * @model
 */
public interface Fault extends EObject {
	/**
	 * Returns the value of the '<em><b>Code</b></em>' attribute.
	 * <!-- begin-model-doc -->
	 * <!-- end-model-doc -->
	 * @return the value of the '<em>Code</em>' attribute.
	 * @see #setCode(long)
	 * @generated
	 */
	long getCode();

	/**
	 * Sets the value of the '{@link com.ibm.wps.wpai.mediator.peoplesoft.fault.Fault#getCode <em>Code</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Code</em>' attribute.
	 * @see #getCode()
	 * @generated
	 */
	void setCode(long value);

	/**
	 * Returns the value of the '<em><b>Text</b></em>' attribute.
	 * <!-- begin-model-doc -->
	 * <!-- end-model-doc -->
	 * @return the value of the '<em>Text</em>' attribute.
	 * @see #setText(String)
	 * @generated
	 */
	String getText();

	/**
	 * Sets the value of the '{@link com.ibm.wps.wpai.mediator.peoplesoft.fault.Fault#getText <em>Text</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Text</em>' attribute.
	 * @see #getText()
	 * @generated
	 */
	void setText(String value);

	/**
	 * Returns the value of the '<em><b>Explain Text</b></em>' attribute.
	 * <!-- begin-model-doc -->
	 * <!-- end-model-doc -->
	 * @return the value of the '<em>Explain Text</em>' attribute.
	 * @see #setExplainText(String)
	 * @generated
	 */
	String getExplainText();

	/**
	 * Sets the value of the '{@link com.ibm.wps.wpai.mediator.peoplesoft.fault.Fault#getExplainText <em>Explain Text</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Explain Text</em>' attribute.
	 * @see #getExplainText()
	 * @generated
	 */
	void setExplainText(String value);

	/**
	 * Returns the value of the '<em><b>Source</b></em>' attribute.
	 * <!-- begin-model-doc -->
	 * <!-- end-model-doc -->
	 * @return the value of the '<em>Source</em>' attribute.
	 * @see #setSource(String)
	 * @generated
	 */
	String getSource();

	/**
	 * Sets the value of the '{@link com.ibm.wps.wpai.mediator.peoplesoft.fault.Fault#getSource <em>Source</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Source</em>' attribute.
	 * @see #getSource()
	 * @generated
	 */
	void setSource(String value);

	/**
	 * Returns the value of the '<em><b>Stack Trace</b></em>' attribute.
	 * <!-- begin-model-doc -->
	 * <!-- end-model-doc -->
	 * @return the value of the '<em>Stack Trace</em>' attribute.
	 * @see #setStackTrace(String)
	 * @generated
	 */
	String getStackTrace();

	/**
	 * Sets the value of the '{@link com.ibm.wps.wpai.mediator.peoplesoft.fault.Fault#getStackTrace <em>Stack Trace</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Stack Trace</em>' attribute.
	 * @see #getStackTrace()
	 * @generated
	 */
	void setStackTrace(String value);

}
