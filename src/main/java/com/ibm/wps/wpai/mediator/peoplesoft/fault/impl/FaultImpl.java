/*
 * Holds one fault record as an EMF object with five attributes: a long code plus text, explain
 * text, source and stack trace strings. The typed setters store the new value and send a SET
 * notification with the old and new value when listeners require it. The reflective eGet, eSet,
 * eUnset and eIsSet map a feature's ID from FaultPackage to the matching typed accessor or
 * default, and they pass any other feature to EMF's dynamic handling.
 */
package com.ibm.wps.wpai.mediator.peoplesoft.fault.impl;

import com.ibm.wps.wpai.mediator.peoplesoft.fault.Fault;
import com.ibm.wps.wpai.mediator.peoplesoft.fault.FaultPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class FaultImpl extends EObjectImpl implements Fault {


	/**
	 * Each attribute has a default constant: the field starts at it, eUnset restores it and eIsSet
	 * compares against it. As a result, a code of 0 or a null string counts as unset.
	 */
	protected static final long CODE_EDEFAULT = 0L;
	protected long code=CODE_EDEFAULT;
	protected static final String TEXT_EDEFAULT = null;
	protected String text=TEXT_EDEFAULT;
	protected static final String EXPLAIN_TEXT_EDEFAULT = null;
	protected String explainText=EXPLAIN_TEXT_EDEFAULT;
	protected static final String SOURCE_EDEFAULT = null;
	protected String source=SOURCE_EDEFAULT;
	protected static final String STACK_TRACE_EDEFAULT = null;
	protected String stackTrace=STACK_TRACE_EDEFAULT;

	/**
	 * Protected, so instances come through the factory, as createFault does.
	 */
	protected FaultImpl() {
	}

	/**
	 * Supplies the EClass that eDerivedStructuralFeatureID resolves features against, so the
	 * switch cases below line up with the FaultPackage feature constants.
	 */
	protected EClass eStaticClass() {
		return FaultPackage.eINSTANCE.getFault();
	}

	 public long getCode() {
	      return code;
	   }

    public void setCode(long newCode) {
      // The old value is saved before assignment so the notification can report both values. With
      // no adapters attached, eNotificationRequired is false and no notification object is built.
      // The other setters follow the same pattern.
      long oldCode = code;
      code = newCode;
      if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET, FaultPackage.FAULT__CODE, oldCode, code));
   }

    public String getText() {
        return text;
     }

     public void setText(String newText) {
        String oldText = text;
        text = newText;
        if (eNotificationRequired())
           eNotify(new ENotificationImpl(this, Notification.SET, FaultPackage.FAULT__TEXT, oldText, text));
     }

     public String getExplainText() {
         return explainText;
      }

      public void setExplainText(String newExplainText) {
         String oldExplainText = explainText;
         explainText = newExplainText;
         if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, FaultPackage.FAULT__EXPLAIN_TEXT, oldExplainText, explainText));
      }

     public String getSource() {
         return source;
      }

      public void setSource(String newSource) {
         String oldSource = source;
         source = newSource;
         if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, FaultPackage.FAULT__SOURCE, oldSource, source));
      }

     public String getStackTrace() {
         return stackTrace;
      }

      public void setStackTrace(String newStackTrace) {
         String oldStackTrace = stackTrace;
         stackTrace = newStackTrace;
         if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, FaultPackage.FAULT__STACK_TRACE, oldStackTrace, stackTrace));
      }

     public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
           case FaultPackage.FAULT__CODE:
              // The primitive code is boxed as a Long because reflective access returns Object.
              return new Long(getCode());
           case FaultPackage.FAULT__TEXT:
              return getText();
           case FaultPackage.FAULT__EXPLAIN_TEXT:
              return getExplainText();
           case FaultPackage.FAULT__SOURCE:
              return getSource();
           case FaultPackage.FAULT__STACK_TRACE:
              return getStackTrace();
        }
        // Features outside the five known IDs fall through to EMF's dynamic lookup.
        return eDynamicGet(eFeature, resolve);
      }

     public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
           case FaultPackage.FAULT__CODE:
              // The value must be a Long; an Integer causes ClassCastException, and null causes
              // NullPointerException when it is unboxed.
              setCode(((Long)newValue).longValue());
              return;
           case FaultPackage.FAULT__TEXT:
              setText((String)newValue);
              return;
           case FaultPackage.FAULT__EXPLAIN_TEXT:
              setExplainText((String)newValue);
              return;
           case FaultPackage.FAULT__SOURCE:
              setSource((String)newValue);
              return;
           case FaultPackage.FAULT__STACK_TRACE:
              setStackTrace((String)newValue);
              return;
        }
        eDynamicSet(eFeature, newValue);
      }

     /**
      * Unsetting goes through the setters, so listeners are notified of the return to the default
      * value.
      */
     public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
           case FaultPackage.FAULT__CODE:
              setCode(CODE_EDEFAULT);
              return;
           case FaultPackage.FAULT__TEXT:
              setText(TEXT_EDEFAULT);
              return;
           case FaultPackage.FAULT__EXPLAIN_TEXT:
              setExplainText(EXPLAIN_TEXT_EDEFAULT);
              return;
           case FaultPackage.FAULT__SOURCE:
              setSource(SOURCE_EDEFAULT);
              return;
           case FaultPackage.FAULT__STACK_TRACE:
              setStackTrace(STACK_TRACE_EDEFAULT);
              return;
        }
        eDynamicUnset(eFeature);
      }

     public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
           case FaultPackage.FAULT__CODE:
              // For example, after setCode(42) this is true and after eUnset it is false again. A
              // real code of 0 looks the same as unset.
              return code != CODE_EDEFAULT;
           case FaultPackage.FAULT__TEXT:
              // The default is null, so only the null check runs; the equals branch would apply
              // only to a non-null default.
              return TEXT_EDEFAULT == null ? text != null : !TEXT_EDEFAULT.equals(text);
           case FaultPackage.FAULT__EXPLAIN_TEXT:
              return EXPLAIN_TEXT_EDEFAULT == null ? explainText != null : !EXPLAIN_TEXT_EDEFAULT.equals(explainText);
           case FaultPackage.FAULT__SOURCE:
              return SOURCE_EDEFAULT == null ? source != null : !SOURCE_EDEFAULT.equals(source);
           case FaultPackage.FAULT__STACK_TRACE:
              return STACK_TRACE_EDEFAULT == null ? stackTrace != null : !STACK_TRACE_EDEFAULT.equals(stackTrace);
        }
        return eDynamicIsSet(eFeature);
      }

     public String toString() {
        // A proxy shows only the inherited form, without attribute values.
        if (eIsProxy()) return super.toString();

        // Yields the inherited text followed by, for example, " (code: 42, text: null,
        // explainText: null, source: null, stackTrace: null)".
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (code: ");
        result.append(code);
        result.append(", text: ");
        result.append(text);
        result.append(", explainText: ");
        result.append(explainText);
        result.append(", source: ");
        result.append(source);
        result.append(", stackTrace: ");
        result.append(stackTrace);
        result.append(')');
        return result.toString();
     }
	

}
