/*
 * Represents a condition that matches one field against a pattern with LIKE or NOT LIKE, and turns
 * it into condition text. Its own attributes are the like flag, a default value and a default
 * escape value, under feature IDs 2 to 4. IDs 0 and 1 are the inherited parameter attribute name
 * and field metadata. The reflective eGet, eSet, eUnset and eIsSet methods dispatch on those five
 * IDs and pass any other ID to the dynamic handlers. getInstance reads the parameter value from a
 * data object to build the condition, while toString prints the same shape with a placeholder.
 */
package com.ibm.wps.wpai.mediator.sap.impl;

import com.ibm.wps.mediator.util.DataGraphUtil;
import com.ibm.wps.wpai.mediator.sap.SapPackage;
import com.ibm.wps.wpai.mediator.sap.SimpleFieldMetaData;
import com.ibm.wps.wpai.mediator.sap.StringCompareCondition;

import commonj.sdo.DataObject;
import commonj.sdo.Property;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>String Compare Condition</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.wps.wpai.mediator.sap.impl.StringCompareConditionImpl#isLike <em>Like</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.sap.impl.StringCompareConditionImpl#getDefaultValue <em>Default Value</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.sap.impl.StringCompareConditionImpl#getDefaultEscapeValue <em>Default Escape Value</em>}</li>
 * </ul>
 * </p>
 */
public class StringCompareConditionImpl extends ConditionImpl implements StringCompareCondition {
	/**
	 * The default value of the '{@link #isLike() <em>Like</em>}' attribute.
	 * @see #isLike()
	 */
	protected static final boolean LIKE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isLike() <em>Like</em>}' attribute.
	 * @see #isLike()
	 */
	protected boolean like = LIKE_EDEFAULT;

	/**
	 * The default value of the '{@link #getDefaultValue() <em>Default Value</em>}' attribute.
	 * @see #getDefaultValue()
	 */
	protected static final String DEFAULT_VALUE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDefaultValue() <em>Default Value</em>}' attribute.
	 * @see #getDefaultValue()
	 */
	protected String defaultValue = DEFAULT_VALUE_EDEFAULT;

	/**
	 * The default value of the '{@link #getDefaultEscapeValue() <em>Default Escape Value</em>}' attribute.
	 * @see #getDefaultEscapeValue()
	 */
	protected static final String DEFAULT_ESCAPE_VALUE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDefaultEscapeValue() <em>Default Escape Value</em>}' attribute.
	 * @see #getDefaultEscapeValue()
	 */
	protected String defaultEscapeValue = DEFAULT_ESCAPE_VALUE_EDEFAULT;

	protected StringCompareConditionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return SapPackage.eINSTANCE.getStringCompareCondition();
	}

	public boolean isLike() {
		return like;
	}

	/**
	 * The IDs 2, 3 and 4 passed to the notifications in these setters must match the eGet cases,
	 * so that listeners and reflective access agree on which feature changed.
	 */
	public void setLike(boolean newLike) {
		boolean oldLike = like;
		like = newLike;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldLike, like));
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String newDefaultValue) {
		String oldDefaultValue = defaultValue;
		defaultValue = newDefaultValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldDefaultValue, defaultValue));
	}

	public String getDefaultEscapeValue() {
		return defaultEscapeValue;
	}

	public void setDefaultEscapeValue(String newDefaultEscapeValue) {
		String oldDefaultEscapeValue = defaultEscapeValue;
		defaultEscapeValue = newDefaultEscapeValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldDefaultEscapeValue, defaultEscapeValue));
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getParamAttrName();
			case 1:
				// When resolve is false, basicGetSimpleFieldMetaData returns the reference as
				// stored, which, per EMF convention, skips proxy resolution.
				if (resolve) return getSimpleFieldMetaData();
				return basicGetSimpleFieldMetaData();
			case 2:
				return isLike() ? Boolean.TRUE : Boolean.FALSE;
			case 3:
				return getDefaultValue();
			case 4:
				return getDefaultEscapeValue();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setParamAttrName((String)newValue);
				return;
			case 1:
				setSimpleFieldMetaData((SimpleFieldMetaData)newValue);
				return;
			case 2:
				// Unboxing fails with a NullPointerException if newValue is null and with a
				// ClassCastException if it is not a Boolean, so unset the feature through eUnset
				// instead.
				setLike(((Boolean)newValue).booleanValue());
				return;
			case 3:
				setDefaultValue((String)newValue);
				return;
			case 4:
				setDefaultEscapeValue((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Unsetting restores each feature to its default: like becomes false and the two string
	 * features become null.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setParamAttrName(PARAM_ATTR_NAME_EDEFAULT);
				return;
			case 1:
				setSimpleFieldMetaData((SimpleFieldMetaData)null);
				return;
			case 2:
				setLike(LIKE_EDEFAULT);
				return;
			case 3:
				setDefaultValue(DEFAULT_VALUE_EDEFAULT);
				return;
			case 4:
				setDefaultEscapeValue(DEFAULT_ESCAPE_VALUE_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return PARAM_ATTR_NAME_EDEFAULT == null ? paramAttrName != null : !PARAM_ATTR_NAME_EDEFAULT.equals(paramAttrName);
			case 1:
				return simpleFieldMetaData != null;
			case 2:
				return like != LIKE_EDEFAULT;
			case 3:
				// Both string defaults are null, so these features count as set whenever they are
				// non-null, including an empty string.
				return DEFAULT_VALUE_EDEFAULT == null ? defaultValue != null : !DEFAULT_VALUE_EDEFAULT.equals(defaultValue);
			case 4:
				return DEFAULT_ESCAPE_VALUE_EDEFAULT == null ? defaultEscapeValue != null : !DEFAULT_ESCAPE_VALUE_EDEFAULT.equals(defaultEscapeValue);
		}
		return eDynamicIsSet(eFeature);
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		// Without field metadata, the ternary yields a null String, which StringBuffer prints as
		// "null" instead of throwing.
		buffer.append(getSimpleFieldMetaData() == null ? null : getSimpleFieldMetaData().getFieldName());
		if (isLike()) {
			buffer.append(" LIKE ");
		} else {
			buffer.append(" NOT LIKE ");
		}
		// Prints a fixed placeholder, because no data object is available here to supply a value.
		buffer.append("'?'");
		return buffer.toString();
	}

	public String getInstance(DataObject dataObject) {
		StringBuffer buffer = new StringBuffer();
		// Unlike toString, this requires the field metadata to be present, or it throws a
		// NullPointerException.
		buffer.append(getSimpleFieldMetaData().getFieldName());
		if (isLike()) {
			buffer.append(" LIKE ");
		} else {
			buffer.append(" NOT LIKE ");
		}
		// The value is taken from the property named by the parameter attribute name on the data
		// object's own type.
		Property property = dataObject.getType().getProperty(getParamAttrName());
		String value = DataGraphUtil.INSTANCE.getString(dataObject, property);
		// The default value is used only when the data object yields null, not when it yields an
		// empty string.
		if (value == null) {
			value = getDefaultValue();
		}
		// Double single quotes so the value cannot end the quoted literal
		if (value != null) {
			value = value.replace("'", "''");
		}
		// For a field NAME with like set and the value O'Brien, the result is NAME LIKE
		// 'O''Brien'. With no value and no default, it is NAME LIKE ''.
		buffer.append("'").append(value == null ? "" : value).append("'");
		return buffer.toString();
	}

}
