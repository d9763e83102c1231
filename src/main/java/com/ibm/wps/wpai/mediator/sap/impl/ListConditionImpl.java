/*
 * Models a membership test on one SAP field as an EMF object: an in flag (feature 2) alongside the
 * inherited parameter name (0) and field metadata (1), exposed through a typed setter and
 * reflective switches that share those IDs. getInstance reads the multi-valued property named by
 * the parameter name from a DataObject and renders each element as a quoted, quote-escaped literal
 * inside IN or NOT IN. toString shows the same shape with placeholders.
 */
package com.ibm.wps.wpai.mediator.sap.impl;

import com.ibm.wps.wpai.mediator.sap.ListCondition;
import com.ibm.wps.wpai.mediator.sap.SapPackage;
import com.ibm.wps.wpai.mediator.sap.SimpleFieldMetaData;

import commonj.sdo.DataObject;
import commonj.sdo.Property;

import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.sdo.EType;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class ListConditionImpl
		extends ConditionImpl
		implements ListCondition {

	/**
	 * With the default false, a new condition renders NOT IN until setIn(true) is called.
	 */
	protected static final boolean IN_EDEFAULT = false;

	protected boolean in = IN_EDEFAULT;

	protected ListConditionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return SapPackage.eINSTANCE.getListCondition();
	}

	public boolean isIn() {
		return in;
	}

	public void setIn(boolean newIn) {
		boolean oldIn = in;
		in = newIn;
		if (eNotificationRequired())
			eNotify(
				new ENotificationImpl(
					this,
					Notification.SET,
					2,
					oldIn,
					in));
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
				return isIn() ? Boolean.TRUE : Boolean.FALSE;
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
				setIn(((Boolean) newValue).booleanValue());
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setParamAttrName(PARAM_ATTR_NAME_EDEFAULT);
				return;
			case 1 :
				setSimpleFieldMetaData((SimpleFieldMetaData) null);
				return;
			case 2 :
				setIn(IN_EDEFAULT);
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
				return in != IN_EDEFAULT;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * This shows only the shape with placeholders.
	 */
	public String toString() {
		StringBuffer sbuf = new StringBuffer();
		sbuf.append(getSimpleFieldMetaData() == null ? null : getSimpleFieldMetaData().getFieldName());
		if (this.isIn()) {
			sbuf.append(" IN ('?',...,'?')");
		} else {
			sbuf.append(" NOT IN ('?',...,'?')");
		}
		return sbuf.toString();
	}

	/**
	 * For a field F and list values A and B'c, the result is "F IN ('A', 'B''c')"; an empty list
	 * yields "F IN ()". The field metadata must be set.
	 */
	public String getInstance(DataObject params) {

		// Each list value is converted to text through the EMF data type of the property.

		StringBuffer sbuf = new StringBuffer();
		sbuf.append(getSimpleFieldMetaData().getFieldName());

		if (this.isIn()) {
			sbuf.append(" IN (");
		} else {
			sbuf.append(" NOT IN (");
		}

		Property p = params.getType().getProperty(this.getParamAttrName());
		// The casts require an EMF-based SDO type whose classifier is a data type; otherwise a
		// ClassCastException is thrown.
		EType type = (EType) p.getType();
		EDataType edt = (EDataType) type.getEClassifier();
		List vals = params.getList(p);
		for (int i = 0; i < vals.size(); i++) {
			if (i > 0) {
				sbuf.append(", ");
			}
			Object valObj = vals.get(i);
			// Conversion uses the EMF data type's string form rather than Object.toString, so the
			// text follows the type's own serialization.
			String valStr = EcoreUtil.convertToString(edt, valObj);
			valStr = escapeQuotes(valStr);
			sbuf.append("'").append(valStr).append("'");
		}
		sbuf.append(")");
		return sbuf.toString();
	}

	// Doubles single quotes so a value cannot end its quoted literal early.
	private static String escapeQuotes(String value) {
		// Unlike the interval version, null stays null, and StringBuffer then appends it as the
		// text null between the quotes.
		return value == null ? null : value.replaceAll("'", "''");
	}

} //ListConditionImpl
