/*
 * Models a null test on one SAP field as an EMF object: a notNull flag (feature 2) alongside the
 * inherited parameter name (0) and field metadata (1), with a typed setter and reflective switches
 * sharing those IDs. Its condition text depends only on the field name and the flag, so
 * getInstance ignores its parameters and returns toString, which needs the field metadata set.
 */
package com.ibm.wps.wpai.mediator.sap.impl;

import com.ibm.wps.wpai.mediator.sap.NotNullCondition;
import com.ibm.wps.wpai.mediator.sap.SapPackage;
import com.ibm.wps.wpai.mediator.sap.SimpleFieldMetaData;

import commonj.sdo.DataObject;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class NotNullConditionImpl
		extends ConditionImpl
		implements NotNullCondition {

	/**
	 * With the default false, a new condition renders IS NULL until setNotNull(true) is called.
	 */
	protected static final boolean NOT_NULL_EDEFAULT = false;

	protected boolean notNull = NOT_NULL_EDEFAULT;

	protected NotNullConditionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return SapPackage.eINSTANCE.getNotNullCondition();
	}

	public boolean isNotNull() {
		return notNull;
	}

	public void setNotNull(boolean newNotNull) {
		// The old value is kept so the notification for feature 2 carries both values.
		boolean oldNotNull = notNull;
		notNull = newNotNull;
		if (eNotificationRequired())
			eNotify(
				new ENotificationImpl(
					this,
					Notification.SET,
					2,
					oldNotNull,
					notNull));
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getParamAttrName();
			case 1 :
				if (resolve) {
					return getSimpleFieldMetaData();
				}
				return basicGetSimpleFieldMetaData();
			case 2 :
				return isNotNull() ? Boolean.TRUE : Boolean.FALSE;
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setParamAttrName((String) newValue);
				return;
			case 1 :
				setSimpleFieldMetaData((SimpleFieldMetaData) newValue);
				return;
			case 2 :
				// newValue must be a non-null Boolean; the cast and unboxing throw otherwise.
				setNotNull(((Boolean) newValue).booleanValue());
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Resets go through the setters, so listeners see a SET notification back to the default.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setParamAttrName(PARAM_ATTR_NAME_EDEFAULT);
				return;
			case 1 :
				setSimpleFieldMetaData((SimpleFieldMetaData) null);
				return;
			case 2 :
				setNotNull(NOT_NULL_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return PARAM_ATTR_NAME_EDEFAULT == null
					? paramAttrName != null
					: !PARAM_ATTR_NAME_EDEFAULT.equals(paramAttrName);
			case 1 :
				return simpleFieldMetaData != null;
			case 2 :
				return notNull != NOT_NULL_EDEFAULT;
		}
		return eDynamicIsSet(eFeature);
	}

	/*
	 * For this class, none of the parameters in an instance will
	 * be used to compile a sap where condition. Therefore, this method
	 * just delegates to toString
	 */
	public String getInstance(DataObject params) {
		// Because params is never read, any value, null included, gives the same text.
		return this.toString();
	}

	public String toString() {
		StringBuffer sbuf = new StringBuffer();
		// This dereferences the field metadata without the null check the other condition classes
		// use in toString.
		sbuf.append(getSimpleFieldMetaData().getFieldName());
		if (this.isNotNull()) {
			sbuf.append(" IS NOT NULL");
		} else {
			// Only this branch ends with a trailing space, so the two texts differ by more than
			// the word NOT.
			sbuf.append(" IS NULL ");
		}
		return sbuf.toString();
	}

} //NotNullConditionImpl
