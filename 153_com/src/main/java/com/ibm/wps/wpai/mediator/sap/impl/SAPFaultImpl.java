/*
 * Represents one SAP error as an EMF object with an int error group, an error key, a message text,
 * a stack trace and a list of BAPI error message strings, numbered as features 0 to 4. Each typed
 * setter stores its value and, while adapters listen, sends a SET notification. The reflective
 * eGet, eSet, eUnset and eIsSet dispatch by feature number to those getters and setters, and
 * toString prints every field.
 */
package com.ibm.wps.wpai.mediator.sap.impl;

import com.ibm.wps.wpai.mediator.sap.SAPFault;
import com.ibm.wps.wpai.mediator.sap.SapPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EDataTypeUniqueEList;

/**
 *SAP specific representation of errors/faults.
 */
public class SAPFaultImpl extends EObjectImpl implements SAPFault {
    
	/**
  * Specifies the error group, which indicates the type of error that occurred.
	*/
   protected int errorGroup = ERROR_GROUP_EDEFAULT;

    /**
	 * The default value of the '{@link #getErrorGroup() <em>Error Group</em>}' attribute.
	 * @see #getErrorGroup()
	 */
	protected static final int ERROR_GROUP_EDEFAULT = 0;

	/**
	 * The default value of the '{@link #getErrorKey() <em>Error Key</em>}' attribute.
	 * @see #getErrorKey()
	 */
	protected static final String ERROR_KEY_EDEFAULT = null;

	/**
  * Specifies a string indicating the exception key.
  */
   protected String errorKey = ERROR_KEY_EDEFAULT;

   /**
	 * The default value of the '{@link #getMessage() <em>Message</em>}' attribute.
	 * @see #getMessage()
	 */
	protected static final String MESSAGE_EDEFAULT = null;

	/**
  * Specifies the message text
  */
   protected String message = MESSAGE_EDEFAULT;

   /**
	 * The default value of the '{@link #getStackTrace() <em>Stack Trace</em>}' attribute.
	 * @see #getStackTrace()
	 */
	protected static final String STACK_TRACE_EDEFAULT = null;

	/**
  * Stack trace belonging to the error; may be null.
  */
   protected String stackTrace = STACK_TRACE_EDEFAULT;

   /**
  * The set of BAPI error messages that occurred.
  */
   protected EList bapiErrorMessages = null;

   /**
    * Every attribute starts at its default: error group 0 and null strings. The message list does
    * not exist until it is first read.
    */
   protected SAPFaultImpl() {
      super();
   }

   /**
    * @return EClass
    */
   protected EClass eStaticClass() {
      return SapPackage.eINSTANCE.getSAPFault();
   }

   /**
	 * @see com.ibm.wps.wpai.mediator.sap.SAPFault#getErrorGroup()
	 */
	public int getErrorGroup() {
      return errorGroup;
   }

   /**
	 * @see com.ibm.wps.wpai.mediator.sap.SAPFault#setErrorGroup(int)
	 */
	public void setErrorGroup(int newErrorGroup) {
      // There is no equality check, so while adapters listen a notification is sent on every call,
      // even when the new group equals the old one.
      int oldErrorGroup = errorGroup;
      errorGroup = newErrorGroup;
      if (eNotificationRequired())
         eNotify(
            new ENotificationImpl(this, Notification.SET, 0, oldErrorGroup, errorGroup));
   }

   /**
	 * @see com.ibm.wps.wpai.mediator.sap.SAPFault#getErrorKey()
	 */
	public String getErrorKey() {
      return errorKey;
   }

   /**
	 * @see com.ibm.wps.wpai.mediator.sap.SAPFault#setErrorKey(java.lang.String)
	 */
	public void setErrorKey(String newErrorKey) {
      String oldErrorKey = errorKey;
      errorKey = newErrorKey;
      if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET, 1, oldErrorKey, errorKey));
   }

   /**
	 * @see com.ibm.wps.wpai.mediator.sap.SAPFault#getMessage()
	 */
	public String getMessage() {
      return message;
   }

   /**
	 * @see com.ibm.wps.wpai.mediator.sap.SAPFault#setMessage(java.lang.String)
	 */
	public void setMessage(String newMessage) {
      String oldMessage = message;
      message = newMessage;
      if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET, 2, oldMessage, message));
   }

   /**
	 * @see com.ibm.wps.wpai.mediator.sap.SAPFault#getStackTrace()
	 */
	public String getStackTrace() {
      return stackTrace;
   }

   /**
	 * @see com.ibm.wps.wpai.mediator.sap.SAPFault#setStackTrace(java.lang.String)
	 */
	public void setStackTrace(String newStackTrace) {
      String oldStackTrace = stackTrace;
      stackTrace = newStackTrace;
      if (eNotificationRequired())
         eNotify(
            new ENotificationImpl(this, Notification.SET, 3, oldStackTrace, stackTrace));
   }

   /**
	 * @see com.ibm.wps.wpai.mediator.sap.SAPFault#getBapiErrorMessages()
	 */
	public EList getBapiErrorMessages() {
      if (bapiErrorMessages == null) {
         // Created on first read as a unique list of String under feature 4, so adding a message
         // that is already present leaves the list unchanged.
         bapiErrorMessages = new EDataTypeUniqueEList(String.class, this, 4);
      }
      return bapiErrorMessages;
   }

   /**
	 * @see org.eclipse.emf.ecore.InternalEObject#eGet(org.eclipse.emf.ecore.EStructuralFeature, boolean)
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
      switch (eDerivedStructuralFeatureID(eFeature)) {
         case 0 :
            // The int is boxed because reflective access returns an Object.
            return new Integer(getErrorGroup());
         case 1 :
            return getErrorKey();
         case 2 :
            return getMessage();
         case 3 :
            return getStackTrace();
         case 4 :
            return getBapiErrorMessages();
      }
      return eDynamicGet(eFeature, resolve);
   }

   /**
	 * @see org.eclipse.emf.ecore.InternalEObject#eSet(org.eclipse.emf.ecore.EStructuralFeature, java.lang.Object)
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
      switch (eDerivedStructuralFeatureID(eFeature)) {
         case 0 :
            // The value must be an Integer: any other type fails with a ClassCastException, and
            // null fails with a NullPointerException when it is unboxed.
            setErrorGroup(((Integer)newValue).intValue());
            return;
         case 1 :
            setErrorKey((String)newValue);
            return;
         case 2 :
            setMessage((String)newValue);
            return;
         case 3 :
            setStackTrace((String)newValue);
            return;
         case 4 :
            // Replaces the whole message list with the given Collection; duplicates in it collapse
            // because the list is unique.
            getBapiErrorMessages().clear();
            getBapiErrorMessages().addAll((Collection)newValue);
            return;
      }
      eDynamicSet(eFeature, newValue);
   }

   /**
	 * @see org.eclipse.emf.ecore.InternalEObject#eUnset(org.eclipse.emf.ecore.EStructuralFeature)
	 */
	public void eUnset(EStructuralFeature eFeature) {
      switch (eDerivedStructuralFeatureID(eFeature)) {
         case 0 :
            // Unset restores each default through the setters, so listeners are notified just as
            // for any other change.
            setErrorGroup(ERROR_GROUP_EDEFAULT);
            return;
         case 1 :
            setErrorKey(ERROR_KEY_EDEFAULT);
            return;
         case 2 :
            setMessage(MESSAGE_EDEFAULT);
            return;
         case 3 :
            setStackTrace(STACK_TRACE_EDEFAULT);
            return;
         case 4 :
            getBapiErrorMessages().clear();
            return;
      }
      eDynamicUnset(eFeature);
   }

   /**
	 * @see org.eclipse.emf.ecore.InternalEObject#eIsSet(org.eclipse.emf.ecore.EStructuralFeature)
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
      switch (eDerivedStructuralFeatureID(eFeature)) {
         case 0 :
            // Because the default is 0, an explicit group of 0 counts as unset: after
            // setErrorGroup(0), eIsSet returns false for this feature.
            return errorGroup != ERROR_GROUP_EDEFAULT;
         case 1 :
            // With a null default this reduces to a null check, so any non-null key counts as set;
            // the message and stack trace below follow the same rule.
            return ERROR_KEY_EDEFAULT == null ? errorKey != null : !ERROR_KEY_EDEFAULT.equals(errorKey);
         case 2 :
            return MESSAGE_EDEFAULT == null ? message != null : !MESSAGE_EDEFAULT.equals(message);
         case 3 :
            return STACK_TRACE_EDEFAULT == null ? stackTrace != null : !STACK_TRACE_EDEFAULT.equals(stackTrace);
         case 4 :
            // Reads the field directly so that the check does not create the list, and an empty
            // list counts as unset.
            return bapiErrorMessages != null && !bapiErrorMessages.isEmpty();
      }
      return eDynamicIsSet(eFeature);
   }

   /**
	 * @see org.eclipse.emf.ecore.EObject#toString()
	 */
	public String toString() {
      // A proxy prints only the base description and none of the attribute values.
      if (eIsProxy())
         return super.toString();

      StringBuffer result = new StringBuffer(super.toString());
      result.append(" (errorGroup: ");
      result.append(errorGroup);
      result.append(", errorKey: ");
      result.append(errorKey);
      result.append(", message: ");
      result.append(message);
      result.append(", stackTrace: ");
      result.append(stackTrace);
      result.append(", bapiErrorMessages: ");
      // Appends the list field itself, so it prints null when the list was never read.
      result.append(bapiErrorMessages);
      result.append(')');
      return result.toString();
   }

}
