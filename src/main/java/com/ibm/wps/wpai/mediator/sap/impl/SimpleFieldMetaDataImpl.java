package com.ibm.wps.wpai.mediator.sap.impl;

import com.ibm.wps.wpai.mediator.sap.ParamMetaData;
import com.ibm.wps.wpai.mediator.sap.SAPEDataTypeMap;
import com.ibm.wps.wpai.mediator.sap.SapPackage;
import com.ibm.wps.wpai.mediator.sap.SimpleFieldMetaData;
import com.ibm.wps.wpai.mediator.sap.StructMetaData;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Simple Field Meta Data</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.wps.wpai.mediator.sap.impl.SimpleFieldMetaDataImpl#getFieldName <em>Field Name</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.sap.impl.SimpleFieldMetaDataImpl#getTabName <em>Tab Name</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.sap.impl.SimpleFieldMetaDataImpl#getExternalName <em>External Name</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.sap.impl.SimpleFieldMetaDataImpl#getSAPType <em>SAP Type</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.sap.impl.SimpleFieldMetaDataImpl#isHelpValue <em>Help Value</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.sap.impl.SimpleFieldMetaDataImpl#getCheckTable <em>Check Table</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.sap.impl.SimpleFieldMetaDataImpl#getHelpValueCommandHint <em>Help Value Command Hint</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.sap.impl.SimpleFieldMetaDataImpl#getDefaultValueString <em>Default Value String</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.sap.impl.SimpleFieldMetaDataImpl#getDecimals <em>Decimals</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.sap.impl.SimpleFieldMetaDataImpl#getFieldLength <em>Field Length</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.sap.impl.SimpleFieldMetaDataImpl#isKey <em>Key</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.sap.impl.SimpleFieldMetaDataImpl#isRequired <em>Required</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.sap.impl.SimpleFieldMetaDataImpl#isNotNullEnforced <em>Not Null Enforced</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.sap.impl.SimpleFieldMetaDataImpl#isActive <em>Active</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class SimpleFieldMetaDataImpl extends FieldMetaDataImpl implements SimpleFieldMetaData
{
    /**
     * The default value of the '{@link #getFieldName() <em>Field Name</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getFieldName()
     * @generated
     * @ordered
     */
    protected static final String FIELD_NAME_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getFieldName() <em>Field Name</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getFieldName()
     * @generated
     * @ordered
     */
    protected String fieldName = FIELD_NAME_EDEFAULT;

    /**
     * The default value of the '{@link #getTabName() <em>Tab Name</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getTabName()
     * @generated
     * @ordered
     */
    protected static final String TAB_NAME_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getTabName() <em>Tab Name</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getTabName()
     * @generated
     * @ordered
     */
    protected String tabName = TAB_NAME_EDEFAULT;

    /**
     * The default value of the '{@link #getExternalName() <em>External Name</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getExternalName()
     * @generated
     * @ordered
     */
    protected static final String EXTERNAL_NAME_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getExternalName() <em>External Name</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getExternalName()
     * @generated
     * @ordered
     */
    protected String externalName = EXTERNAL_NAME_EDEFAULT;

    /**
     * The default value of the '{@link #getSAPType() <em>SAP Type</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getSAPType()
     * @generated
     * @ordered
     */
    protected static final int SAP_TYPE_EDEFAULT = 0;

    /**
     * The cached value of the '{@link #getSAPType() <em>SAP Type</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getSAPType()
     * @generated
     * @ordered
     */
    protected int sAPType = SAP_TYPE_EDEFAULT;

    /**
     * The default value of the '{@link #isHelpValue() <em>Help Value</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #isHelpValue()
     * @generated
     * @ordered
     */
    protected static final boolean HELP_VALUE_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isHelpValue() <em>Help Value</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #isHelpValue()
     * @generated
     * @ordered
     */
    protected boolean helpValue = HELP_VALUE_EDEFAULT;

    /**
     * The default value of the '{@link #getCheckTable() <em>Check Table</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getCheckTable()
     * @generated
     * @ordered
     */
    protected static final String CHECK_TABLE_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getCheckTable() <em>Check Table</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getCheckTable()
     * @generated
     * @ordered
     */
    protected String checkTable = CHECK_TABLE_EDEFAULT;

    /**
     * The default value of the '{@link #getHelpValueCommandHint() <em>Help Value Command Hint</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getHelpValueCommandHint()
     * @generated
     * @ordered
     */
    protected static final String HELP_VALUE_COMMAND_HINT_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getHelpValueCommandHint() <em>Help Value Command Hint</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getHelpValueCommandHint()
     * @generated
     * @ordered
     */
    protected String helpValueCommandHint = HELP_VALUE_COMMAND_HINT_EDEFAULT;

    /**
     * The default value of the '{@link #getDefaultValueString() <em>Default Value String</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getDefaultValueString()
     * @generated
     * @ordered
     */
    protected static final String DEFAULT_VALUE_STRING_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getDefaultValueString() <em>Default Value String</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getDefaultValueString()
     * @generated
     * @ordered
     */
    protected String defaultValueString = DEFAULT_VALUE_STRING_EDEFAULT;

    /**
     * The default value of the '{@link #getDecimals() <em>Decimals</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getDecimals()
     * @generated
     * @ordered
     */
    protected static final int DECIMALS_EDEFAULT = 0;

    /**
     * The cached value of the '{@link #getDecimals() <em>Decimals</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getDecimals()
     * @generated
     * @ordered
     */
    protected int decimals = DECIMALS_EDEFAULT;

    /**
     * The default value of the '{@link #getFieldLength() <em>Field Length</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getFieldLength()
     * @generated
     * @ordered
     */
    protected static final int FIELD_LENGTH_EDEFAULT = 0;

    /**
     * The cached value of the '{@link #getFieldLength() <em>Field Length</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getFieldLength()
     * @generated
     * @ordered
     */
    protected int fieldLength = FIELD_LENGTH_EDEFAULT;

    /**
     * The default value of the '{@link #isKey() <em>Key</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #isKey()
     * @generated
     * @ordered
     */
    protected static final boolean KEY_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isKey() <em>Key</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #isKey()
     * @generated
     * @ordered
     */
    protected boolean key = KEY_EDEFAULT;

    /**
     * The default value of the '{@link #isRequired() <em>Required</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #isRequired()
     * @generated
     * @ordered
     */
    protected static final boolean REQUIRED_EDEFAULT = true;

    /**
     * The cached value of the '{@link #isRequired() <em>Required</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #isRequired()
     * @generated
     * @ordered
     */
    protected boolean required = REQUIRED_EDEFAULT;

    /**
     * The default value of the '{@link #isNotNullEnforced() <em>Not Null Enforced</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #isNotNullEnforced()
     * @generated
     * @ordered
     */
    protected static final boolean NOT_NULL_ENFORCED_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isNotNullEnforced() <em>Not Null Enforced</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #isNotNullEnforced()
     * @generated
     * @ordered
     */
    protected boolean notNullEnforced = NOT_NULL_ENFORCED_EDEFAULT;

    /**
     * The default value of the '{@link #isActive() <em>Active</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #isActive()
     * @generated
     * @ordered
     */
    protected static final boolean ACTIVE_EDEFAULT = true;

    /**
     * The cached value of the '{@link #isActive() <em>Active</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #isActive()
     * @generated
     * @ordered
     */
    protected boolean active = ACTIVE_EDEFAULT;

    protected SimpleFieldMetaDataImpl()
    {
        super();
        this.eAdapters().add(StructFieldsListChangeAdapter.INSTANCE);
    }

    protected EClass eStaticClass()
    {
        return SapPackage.eINSTANCE.getSimpleFieldMetaData();
    }

    public String getFieldName()
    {
        return fieldName;
    }

    public void setFieldName(String newFieldName)
    {
        String oldFieldName = fieldName;
        fieldName = newFieldName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 2, oldFieldName, fieldName));
    }

    public String getTabName()
    {
        return tabName;
    }

    public void setTabName(String newTabName)
    {
        String oldTabName = tabName;
        tabName = newTabName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 3, oldTabName, tabName));
    }

    public String getExternalName()
    {
        return externalName;
    }

    public void setExternalName(String newExternalName)
    {
        String oldExternalName = externalName;
        externalName = newExternalName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 4, oldExternalName, externalName));
    }

    public int getSAPType()
    {
        return sAPType;
    }

    public void setSAPType(int newSAPType)
    {
        int oldSAPType = sAPType;
        sAPType = newSAPType;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 5, oldSAPType, sAPType));
    }

    public boolean isHelpValue()
    {
        return helpValue;
    }

    public void setHelpValue(boolean newHelpValue)
    {
        boolean oldHelpValue = helpValue;
        helpValue = newHelpValue;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 6, oldHelpValue, helpValue));
    }

    public String getCheckTable()
    {
        return checkTable;
    }

    public void setCheckTable(String newCheckTable)
    {
        String oldCheckTable = checkTable;
        checkTable = newCheckTable;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 7, oldCheckTable, checkTable));
    }

    public String getHelpValueCommandHint()
    {
        return helpValueCommandHint;
    }

    public void setHelpValueCommandHint(String newHelpValueCommandHint)
    {
        String oldHelpValueCommandHint = helpValueCommandHint;
        helpValueCommandHint = newHelpValueCommandHint;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 8, oldHelpValueCommandHint, helpValueCommandHint));
    }

    public String getDefaultValueString()
    {
        return defaultValueString;
    }

    public void setDefaultValueString(String newDefaultValueString)
    {
        String oldDefaultValueString = defaultValueString;
        defaultValueString = newDefaultValueString;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 9, oldDefaultValueString, defaultValueString));
    }

    public int getDecimals()
    {
        return decimals;
    }

    public void setDecimals(int newDecimals)
    {
        int oldDecimals = decimals;
        decimals = newDecimals;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 10, oldDecimals, decimals));
    }

    public int getFieldLength()
    {
        return fieldLength;
    }

    public void setFieldLength(int newFieldLength)
    {
        int oldFieldLength = fieldLength;
        fieldLength = newFieldLength;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 11, oldFieldLength, fieldLength));
    }

    public boolean isKey()
    {
        return key;
    }

    public void setKey(boolean newKey)
    {
        boolean oldKey = key;
        key = newKey;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 12, oldKey, key));
    }

    public boolean isRequired()
    {
        return required;
    }

    public void setRequired(boolean newRequired)
    {
        boolean oldRequired = required;
        required = newRequired;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 13, oldRequired, required));
    }

    public boolean isNotNullEnforced()
    {
        return notNullEnforced;
    }

    public void setNotNullEnforced(boolean newNotNullEnforced)
    {
        boolean oldNotNullEnforced = notNullEnforced;
        notNullEnforced = newNotNullEnforced;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 14, oldNotNullEnforced, notNullEnforced));
    }

    public boolean isActive()
    {
        return active;
    }

    public void setActive(boolean newActive)
    {
        boolean oldActive = active;
        active = newActive;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 15, oldActive, active));
    }

    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
    {
        if (featureID >= 0)
        {
            switch (eDerivedStructuralFeatureID(featureID, baseClass))
            {
                case 0:
                    if (eContainer != null)
                        msgs = eBasicRemoveFromContainer(msgs);
                    return eBasicSetContainer(otherEnd, 0, msgs);
                case 1:
                    if (eContainer != null)
                        msgs = eBasicRemoveFromContainer(msgs);
                    return eBasicSetContainer(otherEnd, 1, msgs);
                default:
                    return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
            }
        }
        if (eContainer != null)
            msgs = eBasicRemoveFromContainer(msgs);
        return eBasicSetContainer(otherEnd, featureID, msgs);
    }

    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
    {
        if (featureID >= 0)
        {
            switch (eDerivedStructuralFeatureID(featureID, baseClass))
            {
                case 0:
                    return eBasicSetContainer(null, 0, msgs);
                case 1:
                    return eBasicSetContainer(null, 1, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }

    public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs)
    {
        if (eContainerFeatureID >= 0)
        {
            switch (eContainerFeatureID)
            {
                case 0:
                    return eContainer.eInverseRemove(this, 3, StructMetaData.class, msgs);
                case 1:
                    return eContainer.eInverseRemove(this, 4, ParamMetaData.class, msgs);
                default:
                    return eDynamicBasicRemoveFromContainer(msgs);
            }
        }
        return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
    }

    public Object eGet(EStructuralFeature eFeature, boolean resolve)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case 0:
                return getStruct();
            case 1:
                return getParamMetaData();
            case 2:
                return getFieldName();
            case 3:
                return getTabName();
            case 4:
                return getExternalName();
            case 5:
                return new Integer(getSAPType());
            case 6:
                return isHelpValue() ? Boolean.TRUE : Boolean.FALSE;
            case 7:
                return getCheckTable();
            case 8:
                return getHelpValueCommandHint();
            case 9:
                return getDefaultValueString();
            case 10:
                return new Integer(getDecimals());
            case 11:
                return new Integer(getFieldLength());
            case 12:
                return isKey() ? Boolean.TRUE : Boolean.FALSE;
            case 13:
                return isRequired() ? Boolean.TRUE : Boolean.FALSE;
            case 14:
                return isNotNullEnforced() ? Boolean.TRUE : Boolean.FALSE;
            case 15:
                return isActive() ? Boolean.TRUE : Boolean.FALSE;
        }
        return eDynamicGet(eFeature, resolve);
    }

    public void eSet(EStructuralFeature eFeature, Object newValue)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case 0:
                setStruct((StructMetaData)newValue);
                return;
            case 1:
                setParamMetaData((ParamMetaData)newValue);
                return;
            case 2:
                setFieldName((String)newValue);
                return;
            case 3:
                setTabName((String)newValue);
                return;
            case 4:
                setExternalName((String)newValue);
                return;
            case 5:
                setSAPType(((Integer)newValue).intValue());
                return;
            case 6:
                setHelpValue(((Boolean)newValue).booleanValue());
                return;
            case 7:
                setCheckTable((String)newValue);
                return;
            case 8:
                setHelpValueCommandHint((String)newValue);
                return;
            case 9:
                setDefaultValueString((String)newValue);
                return;
            case 10:
                setDecimals(((Integer)newValue).intValue());
                return;
            case 11:
                setFieldLength(((Integer)newValue).intValue());
                return;
            case 12:
                setKey(((Boolean)newValue).booleanValue());
                return;
            case 13:
                setRequired(((Boolean)newValue).booleanValue());
                return;
            case 14:
                setNotNullEnforced(((Boolean)newValue).booleanValue());
                return;
            case 15:
                setActive(((Boolean)newValue).booleanValue());
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    public void eUnset(EStructuralFeature eFeature)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case 0:
                setStruct((StructMetaData)null);
                return;
            case 1:
                setParamMetaData((ParamMetaData)null);
                return;
            case 2:
                setFieldName(FIELD_NAME_EDEFAULT);
                return;
            case 3:
                setTabName(TAB_NAME_EDEFAULT);
                return;
            case 4:
                setExternalName(EXTERNAL_NAME_EDEFAULT);
                return;
            case 5:
                setSAPType(SAP_TYPE_EDEFAULT);
                return;
            case 6:
                setHelpValue(HELP_VALUE_EDEFAULT);
                return;
            case 7:
                setCheckTable(CHECK_TABLE_EDEFAULT);
                return;
            case 8:
                setHelpValueCommandHint(HELP_VALUE_COMMAND_HINT_EDEFAULT);
                return;
            case 9:
                setDefaultValueString(DEFAULT_VALUE_STRING_EDEFAULT);
                return;
            case 10:
                setDecimals(DECIMALS_EDEFAULT);
                return;
            case 11:
                setFieldLength(FIELD_LENGTH_EDEFAULT);
                return;
            case 12:
                setKey(KEY_EDEFAULT);
                return;
            case 13:
                setRequired(REQUIRED_EDEFAULT);
                return;
            case 14:
                setNotNullEnforced(NOT_NULL_ENFORCED_EDEFAULT);
                return;
            case 15:
                setActive(ACTIVE_EDEFAULT);
                return;
        }
        eDynamicUnset(eFeature);
    }

    public boolean eIsSet(EStructuralFeature eFeature)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case 0:
                return getStruct() != null;
            case 1:
                return getParamMetaData() != null;
            case 2:
                return FIELD_NAME_EDEFAULT == null ? fieldName != null : !FIELD_NAME_EDEFAULT.equals(fieldName);
            case 3:
                return TAB_NAME_EDEFAULT == null ? tabName != null : !TAB_NAME_EDEFAULT.equals(tabName);
            case 4:
                return EXTERNAL_NAME_EDEFAULT == null ? externalName != null : !EXTERNAL_NAME_EDEFAULT.equals(externalName);
            case 5:
                return sAPType != SAP_TYPE_EDEFAULT;
            case 6:
                return helpValue != HELP_VALUE_EDEFAULT;
            case 7:
                return CHECK_TABLE_EDEFAULT == null ? checkTable != null : !CHECK_TABLE_EDEFAULT.equals(checkTable);
            case 8:
                return HELP_VALUE_COMMAND_HINT_EDEFAULT == null ? helpValueCommandHint != null : !HELP_VALUE_COMMAND_HINT_EDEFAULT.equals(helpValueCommandHint);
            case 9:
                return DEFAULT_VALUE_STRING_EDEFAULT == null ? defaultValueString != null : !DEFAULT_VALUE_STRING_EDEFAULT.equals(defaultValueString);
            case 10:
                return decimals != DECIMALS_EDEFAULT;
            case 11:
                return fieldLength != FIELD_LENGTH_EDEFAULT;
            case 12:
                return key != KEY_EDEFAULT;
            case 13:
                return required != REQUIRED_EDEFAULT;
            case 14:
                return notNullEnforced != NOT_NULL_ENFORCED_EDEFAULT;
            case 15:
                return active != ACTIVE_EDEFAULT;
        }
        return eDynamicIsSet(eFeature);
    }

    public String toString()
    {
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (fieldName: ");
        result.append(fieldName);
        result.append(", tabName: ");
        result.append(tabName);
        result.append(", externalName: ");
        result.append(externalName);
        result.append(", sAPType: ");
        result.append(sAPType);
        result.append(", helpValue: ");
        result.append(helpValue);
        result.append(", checkTable: ");
        result.append(checkTable);
        result.append(", helpValueCommandHint: ");
        result.append(helpValueCommandHint);
        result.append(", defaultValueString: ");
        result.append(defaultValueString);
        result.append(", decimals: ");
        result.append(decimals);
        result.append(", fieldLength: ");
        result.append(fieldLength);
        result.append(", key: ");
        result.append(key);
        result.append(", required: ");
        result.append(required);
        result.append(", notNullEnforced: ");
        result.append(notNullEnforced);
        result.append(", active: ");
        result.append(active);
        result.append(')');
        return result.toString();
    }

    /**
     * Returns the EMF data type mapped from the SAP type, falling back to EString.
     */
    public EDataType getFieldType()
    {
        EDataType edt = SAPEDataTypeMap.getEDataType(getSAPType());
		if (edt == null)
			edt = EcorePackage.eINSTANCE.getEString();
		return edt;
    }
} //SimpleFieldMetaDataImpl
