package com.ibm.wps.wpai.mediator.siebel.impl;

import com.ibm.wps.wpai.mediator.siebel.Fault;
import com.ibm.wps.wpai.mediator.siebel.SiebelPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Fault</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.wps.wpai.mediator.siebel.impl.FaultImpl#getMajorNumber <em>Major Number</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.siebel.impl.FaultImpl#getMinorNumber <em>Minor Number</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.siebel.impl.FaultImpl#getMessage <em>Message</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.siebel.impl.FaultImpl#getDetailedMessage <em>Detailed Message</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.siebel.impl.FaultImpl#getStackTrace <em>Stack Trace</em>}</li>
 * </ul>
 * </p>
 */
public class FaultImpl extends EObjectImpl implements Fault {
	/**
	 * The default value of the '{@link #getMajorNumber() <em>Major Number</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMajorNumber()
	 */
	protected static final int MAJOR_NUMBER_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getMajorNumber() <em>Major Number</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMajorNumber()
	 */
	protected int majorNumber = MAJOR_NUMBER_EDEFAULT;

	/**
	 * The default value of the '{@link #getMinorNumber() <em>Minor Number</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMinorNumber()
	 */
	protected static final int MINOR_NUMBER_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getMinorNumber() <em>Minor Number</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMinorNumber()
	 */
	protected int minorNumber = MINOR_NUMBER_EDEFAULT;

	/**
	 * The default value of the '{@link #getMessage() <em>Message</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMessage()
	 */
	protected static final String MESSAGE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMessage() <em>Message</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMessage()
	 */
	protected String message = MESSAGE_EDEFAULT;

	/**
	 * The default value of the '{@link #getDetailedMessage() <em>Detailed Message</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDetailedMessage()
	 */
	protected static final String DETAILED_MESSAGE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDetailedMessage() <em>Detailed Message</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDetailedMessage()
	 */
	protected String detailedMessage = DETAILED_MESSAGE_EDEFAULT;

	/**
	 * The default value of the '{@link #getStackTrace() <em>Stack Trace</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getStackTrace()
	 */
	protected static final String STACK_TRACE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getStackTrace() <em>Stack Trace</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getStackTrace()
	 */
	protected String stackTrace = STACK_TRACE_EDEFAULT;

	protected FaultImpl() {
		super();
	}

	/**
	 * The feature IDs 0 to 4 used by the setters and by eGet, eSet, eUnset and eIsSet are
	 * positions in the class returned here. They must stay in the order majorNumber, minorNumber,
	 * message, detailedMessage, stackTrace.
	 */
	protected EClass eStaticClass() {
		return SiebelPackage.eINSTANCE.getFault();
	}

	public int getMajorNumber() {
		return majorNumber;
	}

	/**
	 * Notifies only when eNotificationRequired reports a listener. The event carries feature ID 0
	 * with the old and new value, even when both are equal.
	 */
	public void setMajorNumber(int newMajorNumber) {
		int oldMajorNumber = majorNumber;
		majorNumber = newMajorNumber;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldMajorNumber, majorNumber));
	}

	public int getMinorNumber() {
		return minorNumber;
	}

	public void setMinorNumber(int newMinorNumber) {
		int oldMinorNumber = minorNumber;
		minorNumber = newMinorNumber;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldMinorNumber, minorNumber));
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String newMessage) {
		String oldMessage = message;
		message = newMessage;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldMessage, message));
	}

	public String getDetailedMessage() {
		return detailedMessage;
	}

	public void setDetailedMessage(String newDetailedMessage) {
		String oldDetailedMessage = detailedMessage;
		detailedMessage = newDetailedMessage;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldDetailedMessage, detailedMessage));
	}

	public String getStackTrace() {
		return stackTrace;
	}

	public void setStackTrace(String newStackTrace) {
		String oldStackTrace = stackTrace;
		stackTrace = newStackTrace;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldStackTrace, stackTrace));
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// Primitive ints are boxed because the reflective API returns Object.
				return new Integer(getMajorNumber());
			case 1:
				return new Integer(getMinorNumber());
			case 2:
				return getMessage();
			case 3:
				return getDetailedMessage();
			case 4:
				return getStackTrace();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * A null or non-Integer value for feature 0 or 1 fails with NullPointerException or
	 * ClassCastException before anything changes. Unknown features go to the dynamic store.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setMajorNumber(((Integer)newValue).intValue());
				return;
			case 1:
				setMinorNumber(((Integer)newValue).intValue());
				return;
			case 2:
				setMessage((String)newValue);
				return;
			case 3:
				setDetailedMessage((String)newValue);
				return;
			case 4:
				setStackTrace((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Unsetting goes through the setters, so listeners see an ordinary SET back to the default.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setMajorNumber(MAJOR_NUMBER_EDEFAULT);
				return;
			case 1:
				setMinorNumber(MINOR_NUMBER_EDEFAULT);
				return;
			case 2:
				setMessage(MESSAGE_EDEFAULT);
				return;
			case 3:
				setDetailedMessage(DETAILED_MESSAGE_EDEFAULT);
				return;
			case 4:
				setStackTrace(STACK_TRACE_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Set means different from the default. A number stored as 0 or a text stored as null reports
	 * unset, exactly as if it had never been assigned.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return majorNumber != MAJOR_NUMBER_EDEFAULT;
			case 1:
				return minorNumber != MINOR_NUMBER_EDEFAULT;
			case 2:
				// With a null default the first branch always applies, so an empty string still
				// counts as set.
				return MESSAGE_EDEFAULT == null ? message != null : !MESSAGE_EDEFAULT.equals(message);
			case 3:
				return DETAILED_MESSAGE_EDEFAULT == null ? detailedMessage != null : !DETAILED_MESSAGE_EDEFAULT.equals(detailedMessage);
			case 4:
				return STACK_TRACE_EDEFAULT == null ? stackTrace != null : !STACK_TRACE_EDEFAULT.equals(stackTrace);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// For an unresolved proxy only the superclass text is printed, not the field values.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (majorNumber: ");
		result.append(majorNumber);
		result.append(", minorNumber: ");
		result.append(minorNumber);
		result.append(", message: ");
		result.append(message);
		result.append(", detailedMessage: ");
		result.append(detailedMessage);
		result.append(", stackTrace: ");
		result.append(stackTrace);
		result.append(')');
		return result.toString();
	}

}
