/*
 * Models an interval test on one SAP field as an EMF object: a between flag and default low and
 * high strings, alongside the inherited parameter name (feature 0) and field metadata (feature 1).
 * The typed setters and the reflective eGet, eSet, eUnset and eIsSet switches share feature IDs 0
 * to 4, so each ID must mean the same feature in every switch and notification. getInstance builds
 * a concrete condition text from a DataObject of parameters, while toString shows the same shape
 * with placeholders.
 */
package com.ibm.wps.wpai.mediator.sap.impl;

import com.ibm.wps.mediator.util.DataGraphUtil;
import com.ibm.wps.wpai.mediator.sap.IntervalCondition;
import com.ibm.wps.wpai.mediator.sap.SapPackage;
import com.ibm.wps.wpai.mediator.sap.SimpleFieldMetaData;

import commonj.sdo.DataObject;
import commonj.sdo.Property;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class IntervalConditionImpl
		extends ConditionImpl
		implements IntervalCondition {

	/**
	 * Because the default is false, a new condition renders NOT BETWEEN until setBetween(true) is
	 * called.
	 */
	protected static final boolean BETWEEN_EDEFAULT = false;

	protected boolean between = BETWEEN_EDEFAULT;

	/**
	 * Both defaults are null, so eIsSet reports a default as set exactly when it holds a non-null
	 * string.
	 */
	protected static final String DEFAULT_LOW_EDEFAULT = null;

	protected String defaultLow = DEFAULT_LOW_EDEFAULT;

	protected static final String DEFAULT_HIGH_EDEFAULT = null;

	protected String defaultHigh = DEFAULT_HIGH_EDEFAULT;

	protected IntervalConditionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return SapPackage.eINSTANCE.getIntervalCondition();
	}

	public boolean isBetween() {
		return between;
	}

	public void setBetween(boolean newBetween) {
		// The old value is kept before assignment so the SET notification can carry both old and
		// new values; ID 2 must match case 2 below.
		boolean oldBetween = between;
		between = newBetween;
		if (eNotificationRequired())
			eNotify(
				new ENotificationImpl(
					this,
					Notification.SET,
					2,
					oldBetween,
					between));
	}

	public String getDefaultLow() {
		return defaultLow;
	}

	public void setDefaultLow(String newDefaultLow) {
		String oldDefaultLow = defaultLow;
		defaultLow = newDefaultLow;
		if (eNotificationRequired())
			eNotify(
				new ENotificationImpl(
					this,
					Notification.SET,
					3,
					oldDefaultLow,
					defaultLow));
	}

	public String getDefaultHigh() {
		return defaultHigh;
	}

	public void setDefaultHigh(String newDefaultHigh) {
		String oldDefaultHigh = defaultHigh;
		defaultHigh = newDefaultHigh;
		if (eNotificationRequired())
			eNotify(
				new ENotificationImpl(
					this,
					Notification.SET,
					4,
					oldDefaultHigh,
					defaultHigh));
	}

	/**
	 * With resolve true, feature 1 goes through getSimpleFieldMetaData, which may resolve a proxy;
	 * with false it returns the stored reference as is. IDs outside 0 to 4 fall through to the
	 * dynamic lookup.
	 */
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
				return isBetween() ? Boolean.TRUE : Boolean.FALSE;
			case 3 :
				return getDefaultLow();
			case 4 :
				return getDefaultHigh();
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
				setBetween(((Boolean) newValue).booleanValue());
				return;
			case 3 :
				setDefaultLow((String) newValue);
				return;
			case 4 :
				setDefaultHigh((String) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Resets go through the setters, so listeners get the same SET notifications as an explicit
	 * assignment.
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
				setBetween(BETWEEN_EDEFAULT);
				return;
			case 3 :
				setDefaultLow(DEFAULT_LOW_EDEFAULT);
				return;
			case 4 :
				setDefaultHigh(DEFAULT_HIGH_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * A feature counts as set when it differs from its default, so setDefaultLow("100") makes case
	 * 3 true and eUnset makes it false again.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return PARAM_ATTR_NAME_EDEFAULT == null
					? paramAttrName != null
					: !PARAM_ATTR_NAME_EDEFAULT.equals(paramAttrName);
			case 1 :
				return simpleFieldMetaData != null;
			case 2 :
				return between != BETWEEN_EDEFAULT;
			case 3 :
				return DEFAULT_LOW_EDEFAULT == null
					? defaultLow != null
					: !DEFAULT_LOW_EDEFAULT.equals(defaultLow);
			case 4 :
				return DEFAULT_HIGH_EDEFAULT == null
					? defaultHigh != null
					: !DEFAULT_HIGH_EDEFAULT.equals(defaultHigh);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * This shows only the shape, with placeholders instead of bound values.
	 */
	public String toString() {
		StringBuffer sbuf = new StringBuffer();
		// With no field metadata the ternary yields a null String, which StringBuffer appends as
		// the text null, giving "null NOT BETWEEN '?' AND '?'".
		sbuf.append(getSimpleFieldMetaData() == null ? null : getSimpleFieldMetaData().getFieldName());
		if (this.isBetween()) {
			sbuf.append(" BETWEEN ");
		} else {
			sbuf.append(" NOT BETWEEN ");
		}
		sbuf.append("'?' AND '?'");
		return sbuf.toString();
	}

	/**
	 * With paramAttrName "AMT", this reads properties "AMT_low" and "AMT_high"; if they hold 10
	 * and 20 and the field name is NETWR, the result is "NETWR BETWEEN '10' AND '20'".
	 */
	public String getInstance(DataObject params) {
		String paramName = this.getParamAttrName();
		String low = new StringBuffer().append(paramName).append("_low").toString();
		String high = new StringBuffer().append(paramName).append("_high").toString();

		StringBuffer sbuf = new StringBuffer();
		// Unlike toString, this dereferences the field metadata without a check, so it must be set
		// before calling.
		sbuf.append(getSimpleFieldMetaData().getFieldName());
		if (this.isBetween()) {
			sbuf.append(" BETWEEN ");
		} else {
			sbuf.append(" NOT BETWEEN ");
		}

		Property lowProp = params.getType().getProperty(low);
		Property highProp = params.getType().getProperty(high);
		String lowStr = DataGraphUtil.INSTANCE.getString(params, lowProp);
		String highStr = DataGraphUtil.INSTANCE.getString(params, highProp);

		// The defaults apply only when the parameter value is null, never to a value that is
		// present.
		if (lowStr == null) {
			lowStr = getDefaultLow();
		}

		if (highStr == null) {
			highStr = getDefaultHigh();
		}

		// Escaping runs after the fallback, so defaults are escaped too; a null default reaches
		// escapeQuotes and becomes empty text.
		lowStr = escapeQuotes(lowStr);
		highStr = escapeQuotes(highStr);

		sbuf.append("'").append(lowStr).append("' AND '").append(highStr).append("'");
		return sbuf.toString();
	}

	// Doubles single quotes so a value cannot end its quoted literal early.
	private static String escapeQuotes(String value) {
		// For example a'b becomes a''b, and null becomes the empty string.
		return value == null ? "" : value.replaceAll("'", "''");
	}

} //IntervalConditionImpl
