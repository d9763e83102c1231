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
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>String Compare Condition</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.wps.wpai.mediator.sap.impl.StringCompareConditionImpl#isLike <em>Like</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.sap.impl.StringCompareConditionImpl#getDefaultValue <em>Default Value</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.sap.impl.StringCompareConditionImpl#getDefaultEscapeValue <em>Default Escape Value</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class StringCompareConditionImpl extends ConditionImpl implements StringCompareCondition {
        /**
     * The default value of the '{@link #isLike() <em>Like</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #isLike()
     * @generated
     * @ordered
     */
        protected static final boolean LIKE_EDEFAULT = false;

        /**
     * The cached value of the '{@link #isLike() <em>Like</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #isLike()
     * @generated
     * @ordered
     */
        protected boolean like = LIKE_EDEFAULT;

        /**
     * The default value of the '{@link #getDefaultValue() <em>Default Value</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getDefaultValue()
     * @generated
     * @ordered
     */
        protected static final String DEFAULT_VALUE_EDEFAULT = null;

        /**
     * The cached value of the '{@link #getDefaultValue() <em>Default Value</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getDefaultValue()
     * @generated
     * @ordered
     */
        protected String defaultValue = DEFAULT_VALUE_EDEFAULT;

        /**
     * The default value of the '{@link #getDefaultEscapeValue() <em>Default Escape Value</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getDefaultEscapeValue()
     * @generated
     * @ordered
     */
        protected static final String DEFAULT_ESCAPE_VALUE_EDEFAULT = null;

        /**
     * The cached value of the '{@link #getDefaultEscapeValue() <em>Default Escape Value</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getDefaultEscapeValue()
     * @generated
     * @ordered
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
                                return DEFAULT_VALUE_EDEFAULT == null ? defaultValue != null : !DEFAULT_VALUE_EDEFAULT.equals(defaultValue);
                        case 4:
                                return DEFAULT_ESCAPE_VALUE_EDEFAULT == null ? defaultEscapeValue != null : !DEFAULT_ESCAPE_VALUE_EDEFAULT.equals(defaultEscapeValue);
                }
                return eDynamicIsSet(eFeature);
        }

        /**
         * Return the search clause with a '?' placeholder for the value.
         */
        public String toString() {
            
            StringBuffer sbuf = new StringBuffer();
    
            sbuf.append(getSimpleFieldMetaData() == null ? null : getSimpleFieldMetaData().getFieldName());
    
            if (isLike()) sbuf.append(" LIKE ");
            else sbuf.append(" NOT LIKE ");
    
            sbuf.append("'?'");
    
            return sbuf.toString();
    
        }
    
        /**
         * Return the search clause with the value taken from the given parameters,
         * or the default value if the parameter is not set.
         */
        public String getInstance(DataObject params) {
            
            StringBuffer sbuf = new StringBuffer();
    
            sbuf.append(getSimpleFieldMetaData().getFieldName());
    
            if (isLike()) sbuf.append(" LIKE ");
            else sbuf.append(" NOT LIKE ");
    
            Property property = params.getType().getProperty(getParamAttrName());
    
            String valStr = DataGraphUtil.INSTANCE.getString(params, property);
    
            if (valStr == null) valStr = getDefaultValue();

            // double embedded quotes so the value cannot end the literal
            valStr = (valStr == null) ? "" : valStr.replaceAll("'", "''");
    
            sbuf.append("'").append(valStr).append("'");
            
            return sbuf.toString();
    
        }
    
    } //StringCompareConditionImpl
