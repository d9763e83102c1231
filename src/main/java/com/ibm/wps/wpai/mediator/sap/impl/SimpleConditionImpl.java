package com.ibm.wps.wpai.mediator.sap.impl;

import com.ibm.wps.mediator.util.DataGraphUtil;
import com.ibm.wps.wpai.mediator.sap.SQLOp;
import com.ibm.wps.wpai.mediator.sap.SapPackage;
import com.ibm.wps.wpai.mediator.sap.SimpleCondition;
import com.ibm.wps.wpai.mediator.sap.SimpleFieldMetaData;

import commonj.sdo.DataObject;
import commonj.sdo.Property;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * This is a condition of fieldName operator value of
 * a given parameter attribute.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.wps.wpai.mediator.sap.impl.SimpleConditionImpl#getOperator <em>Operator</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.sap.impl.SimpleConditionImpl#getDefaultValue <em>Default Value</em>}</li>
 * </ul>
 * </p>
 */
public class SimpleConditionImpl extends ConditionImpl implements SimpleCondition
{
  /**
	 * The default value of the '{@link #getOperator() <em>Operator</em>}' attribute.
	 * @see #getOperator()
	 */
	protected static final SQLOp OPERATOR_EDEFAULT = SQLOp.EQ_LITERAL;

	/**
	 * The cached value of the '{@link #getOperator() <em>Operator</em>}' attribute.
	 * @see #getOperator()
	 */
	protected SQLOp operator = OPERATOR_EDEFAULT;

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

	protected SimpleConditionImpl()
	{
		super();
	}

	protected EClass eStaticClass()
	{
		return SapPackage.eINSTANCE.getSimpleCondition();
	}

	public SQLOp getOperator()
	{
		return operator;
	}

	public void setOperator(SQLOp newOperator)
	{
		SQLOp oldOperator = operator;
		// A null argument resets the operator to EQ. The operator is therefore never null, which
		// toString and getInstance rely on.
		operator = newOperator == null ? OPERATOR_EDEFAULT : newOperator;
		// Feature ID 2 in this notification must match the operator case in eGet and eSet.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldOperator, operator));
	}

	public String getDefaultValue()
	{
		return defaultValue;
	}

	public void setDefaultValue(String newDefaultValue)
	{
		String oldDefaultValue = defaultValue;
		defaultValue = newDefaultValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldDefaultValue, defaultValue));
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		// IDs 0 and 1 are the inherited ConditionImpl features and 2 and 3 are declared here. The
		// order must match the feature IDs in SapPackage.
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				return getParamAttrName();
			case 1:
				// With resolve false, the stored reference is returned without proxy resolution.
				if (resolve) return getSimpleFieldMetaData();
				return basicGetSimpleFieldMetaData();
			case 2:
				return getOperator();
			case 3:
				return getDefaultValue();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				setParamAttrName((String)newValue);
				return;
			case 1:
				setSimpleFieldMetaData((SimpleFieldMetaData)newValue);
				return;
			case 2:
				setOperator((SQLOp)newValue);
				return;
			case 3:
				setDefaultValue((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				setParamAttrName(PARAM_ATTR_NAME_EDEFAULT);
				return;
			case 1:
				setSimpleFieldMetaData((SimpleFieldMetaData)null);
				return;
			case 2:
				setOperator(OPERATOR_EDEFAULT);
				return;
			case 3:
				setDefaultValue(DEFAULT_VALUE_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				return PARAM_ATTR_NAME_EDEFAULT == null ? paramAttrName != null : !PARAM_ATTR_NAME_EDEFAULT.equals(paramAttrName);
			case 1:
				return simpleFieldMetaData != null;
			case 2:
				// The identity comparison is valid because the operator is never null and
				// enumerator literals are singletons.
				return operator != OPERATOR_EDEFAULT;
			case 3:
				// The default is null, so "set" simply means non-null.
				return DEFAULT_VALUE_EDEFAULT == null ? defaultValue != null : !DEFAULT_VALUE_EDEFAULT.equals(defaultValue);
		}
		return eDynamicIsSet(eFeature);
	}

    //====================================================
    // Non generated methods
    //====================================================
    /**
     * return the string that looks like 
     *    fieldname SQLOP '?'
     * with a placeholder for the value.
     * The default value is ignored here but is used in the 
     * getInstance method.
     */
    public String toString()
    {
    	StringBuffer sbuf = new StringBuffer();
    	sbuf.append(getSimpleFieldMetaData() == null ? null : getSimpleFieldMetaData().getFieldName());
    	sbuf.append(" ").append(getOperator().getOperatorAsString()).append(" ");
    	// This is a fixed placeholder: the default value is never substituted here.
    	sbuf.append("'?'");
    	return sbuf.toString();
    }

    /**
     * return the string that looks like a single VALUE from 
     * the parameter data. 
     *    fieldname SQLOP 'value'
     * Only handles the case where one param maps to one
     * field.
     * 
     * @param params the parameter data object
     * @return the part of a where clause that looks something like:
     *    P_ID eq '1234567'
     */
    public String getInstance(DataObject params)
    {
    	StringBuffer sbuf = new StringBuffer();
    	sbuf.append(getSimpleFieldMetaData().getFieldName());
    	sbuf.append(" ").append(getOperator().getOperatorAsString()).append(" ");
    
        // The value is looked up on the parameter object's type by paramAttrName. Exactly one
        // parameter attribute maps to this field.
        Property p = params.getType().getProperty(getParamAttrName());
        String valStr = DataGraphUtil.INSTANCE.getString(params,p);
        // When the parameter has no value, the condition's default value stands in.
        if(valStr == null)
        	valStr = getDefaultValue();
        // double embedded quotes so the value stays inside the literal
        if(valStr != null)
        	valStr = valStr.replaceAll("'", "''");
        // Example: a parameter value of O'Neil is appended as 'O''Neil', after the quote doubling
        // above.
        sbuf.append("'").append(valStr == null ? "" : valStr).append("'");
        return sbuf.toString();

    }


} //SimpleConditionImpl
