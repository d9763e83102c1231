/*
 * Holds one SAP fault as an EMF object: an integer error group, string error key, message and
 * stack trace, and a list of BAPI error message strings. Each scalar setter stores its value and
 * sends a SET notification even when the value is unchanged. The list is created lazily and keeps
 * its entries unique. The generic accessors map feature IDs 0 to 4 onto these members and defer
 * others to EMF's dynamic handling, and toString prints every field.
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

public class SAPFaultImpl extends EObjectImpl implements SAPFault {
  /**
   * These defaults are what eUnset writes back and what eIsSet compares against; with a default of
   * 0, a fault whose group is set to 0 reports as unset.
   */
  protected static final int ERROR_GROUP_EDEFAULT = 0;
  protected int errorGroup = ERROR_GROUP_EDEFAULT;
  protected static final String ERROR_KEY_EDEFAULT = null;
  protected String errorKey = ERROR_KEY_EDEFAULT;
  protected static final String MESSAGE_EDEFAULT = null;
  protected String message = MESSAGE_EDEFAULT;
  protected static final String STACK_TRACE_EDEFAULT = null;
  protected String stackTrace = STACK_TRACE_EDEFAULT;
  protected EList bapiErrorMessages = null;

  protected SAPFaultImpl() {
    super();
  }

  protected EClass eStaticClass() {
    return SapPackage.eINSTANCE.getSAPFault();
  }

  public int getErrorGroup() {
    return errorGroup;
  }

  public void setErrorGroup(int newErrorGroup) {
    int oldErrorGroup = errorGroup;
    errorGroup = newErrorGroup;
    // There is no equality check, so setting the same value again still notifies, with equal old
    // and new values.
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 0, oldErrorGroup, errorGroup));
  }

  public String getErrorKey() {
    return errorKey;
  }

  public void setErrorKey(String newErrorKey) {
    String oldErrorKey = errorKey;
    errorKey = newErrorKey;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 1, oldErrorKey, errorKey));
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

  public String getStackTrace() {
    return stackTrace;
  }

  public void setStackTrace(String newStackTrace) {
    String oldStackTrace = stackTrace;
    stackTrace = newStackTrace;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 3, oldStackTrace, stackTrace));
  }

  public EList getBapiErrorMessages() {
    if (bapiErrorMessages == null) {
      // A unique list: adding a string equal to one already present leaves the list unchanged. It
      // is created on first access.
      bapiErrorMessages = new EDataTypeUniqueEList(String.class, this, 4);
    }
    return bapiErrorMessages;
  }

  public Object eGet(EStructuralFeature eFeature, boolean resolve) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        // The int is boxed because eGet returns Object; for example, group 5 comes back as Integer
        // 5.
        return new Integer(getErrorGroup());
      case 1:
        return getErrorKey();
      case 2:
        return getMessage();
      case 3:
        return getStackTrace();
      case 4:
        return getBapiErrorMessages();
    }
    return eDynamicGet(eFeature, resolve);
  }

  public void eSet(EStructuralFeature eFeature, Object newValue) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        // newValue must be an Integer; a null throws NullPointerException at intValue.
        setErrorGroup(((Integer) newValue).intValue());
        return;
      case 1:
        setErrorKey((String) newValue);
        return;
      case 2:
        setMessage((String) newValue);
        return;
      case 3:
        setStackTrace((String) newValue);
        return;
      case 4:
        // Replaces the whole list; because it is a unique list, duplicate strings in newValue end
        // up as a single entry.
        getBapiErrorMessages().clear();
        getBapiErrorMessages().addAll((Collection) newValue);
        return;
    }
    eDynamicSet(eFeature, newValue);
  }

  public void eUnset(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        // Unset writes the defaults back through the setters, so listeners are notified as for any
        // set.
        setErrorGroup(ERROR_GROUP_EDEFAULT);
        return;
      case 1:
        setErrorKey(ERROR_KEY_EDEFAULT);
        return;
      case 2:
        setMessage(MESSAGE_EDEFAULT);
        return;
      case 3:
        setStackTrace(STACK_TRACE_EDEFAULT);
        return;
      case 4:
        getBapiErrorMessages().clear();
        return;
    }
    eDynamicUnset(eFeature);
  }

  public boolean eIsSet(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        return errorGroup != ERROR_GROUP_EDEFAULT;
      case 1:
        // Each string counts as set when it differs from its default; with null defaults this
        // reduces to a non-null check, so an empty string counts as set.
        return ERROR_KEY_EDEFAULT == null ? errorKey != null : !ERROR_KEY_EDEFAULT.equals(errorKey);
      case 2:
        return MESSAGE_EDEFAULT == null ? message != null : !MESSAGE_EDEFAULT.equals(message);
      case 3:
        return STACK_TRACE_EDEFAULT == null ? stackTrace != null : !STACK_TRACE_EDEFAULT.equals(stackTrace);
      case 4:
        // A list that was never accessed and an empty one both count as unset.
        return bapiErrorMessages != null && !bapiErrorMessages.isEmpty();
    }
    return eDynamicIsSet(eFeature);
  }

  public String toString() {
    // A proxy prints only the base form, without field values.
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
    // Prints null if the list was never accessed, otherwise the list's own string form.
    result.append(bapiErrorMessages);
    result.append(')');
    return result.toString();
  }
}
