package com.ibm.wps.wpai.mediator.sap.impl;

import com.ibm.wps.wpai.mediator.sap.HVSelectionMetaData;
import com.ibm.wps.wpai.mediator.sap.OperatorType;
import com.ibm.wps.wpai.mediator.sap.SapPackage;
import com.ibm.wps.wpai.mediator.sap.Sign;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>HV Selection MetaData</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.wps.wpai.mediator.sap.impl.HVSelectionMetaDataImpl#getSelectFieldName <em>Select Field Name</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.sap.impl.HVSelectionMetaDataImpl#getExternalFieldName <em>External Field Name</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.sap.impl.HVSelectionMetaDataImpl#getSign <em>Sign</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.sap.impl.HVSelectionMetaDataImpl#getOperatorType <em>Operator Type</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class HVSelectionMetaDataImpl extends EObjectImpl implements HVSelectionMetaData
{
	/**
     * The default value of the '{@link #getSelectFieldName() <em>Select Field Name</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getSelectFieldName()
     * @generated
     * @ordered
     */
	protected static final String SELECT_FIELD_NAME_EDEFAULT = null;

	/**
     * The cached value of the '{@link #getSelectFieldName() <em>Select Field Name</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getSelectFieldName()
     * @generated
     * @ordered
     */
	protected String selectFieldName = SELECT_FIELD_NAME_EDEFAULT;

	/**
     * The default value of the '{@link #getExternalFieldName() <em>External Field Name</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getExternalFieldName()
     * @generated
     * @ordered
     */
	protected static final String EXTERNAL_FIELD_NAME_EDEFAULT = null;

	/**
     * The cached value of the '{@link #getExternalFieldName() <em>External Field Name</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getExternalFieldName()
     * @generated
     * @ordered
     */
	protected String externalFieldName = EXTERNAL_FIELD_NAME_EDEFAULT;

	/**
     * The default value of the '{@link #getSign() <em>Sign</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getSign()
     * @generated
     * @ordered
     */
	protected static final Sign SIGN_EDEFAULT = Sign.INCLUDE_LITERAL;

	/**
     * The cached value of the '{@link #getSign() <em>Sign</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getSign()
     * @generated
     * @ordered
     */
	protected Sign sign = SIGN_EDEFAULT;

	/**
     * The default value of the '{@link #getOperatorType() <em>Operator Type</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getOperatorType()
     * @generated
     * @ordered
     */
	protected static final OperatorType OPERATOR_TYPE_EDEFAULT = OperatorType.EQ_LITERAL;

	/**
     * The cached value of the '{@link #getOperatorType() <em>Operator Type</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getOperatorType()
     * @generated
     * @ordered
     */
	protected OperatorType operatorType = OPERATOR_TYPE_EDEFAULT;

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	protected HVSelectionMetaDataImpl()
	{
		super();
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	protected EClass eStaticClass()
	{
		return SapPackage.eINSTANCE.getHVSelectionMetaData();
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	public String getSelectFieldName()
	{
		return selectFieldName;
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	public void setSelectFieldName(String newSelectFieldName)
	{
		String oldSelectFieldName = selectFieldName;
		selectFieldName = newSelectFieldName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldSelectFieldName, selectFieldName));
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	public String getExternalFieldName()
	{
		return externalFieldName;
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	public void setExternalFieldName(String newExternalFieldName)
	{
		String oldExternalFieldName = externalFieldName;
		externalFieldName = newExternalFieldName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldExternalFieldName, externalFieldName));
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	public Sign getSign()
	{
		return sign;
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	public void setSign(Sign newSign)
	{
		Sign oldSign = sign;
		sign = newSign == null ? SIGN_EDEFAULT : newSign;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldSign, sign));
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	public OperatorType getOperatorType()
	{
		return operatorType;
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	public void setOperatorType(OperatorType newOperatorType)
	{
		OperatorType oldOperatorType = operatorType;
		operatorType = newOperatorType == null ? OPERATOR_TYPE_EDEFAULT : newOperatorType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldOperatorType, operatorType));
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getSelectFieldName();
			case 1:
				return getExternalFieldName();
			case 2:
				return getSign();
			case 3:
				return getOperatorType();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setSelectFieldName((String)newValue);
				return;
			case 1:
				setExternalFieldName((String)newValue);
				return;
			case 2:
				setSign((Sign)newValue);
				return;
			case 3:
				setOperatorType((OperatorType)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	public void eUnset(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setSelectFieldName(SELECT_FIELD_NAME_EDEFAULT);
				return;
			case 1:
				setExternalFieldName(EXTERNAL_FIELD_NAME_EDEFAULT);
				return;
			case 2:
				setSign(SIGN_EDEFAULT);
				return;
			case 3:
				setOperatorType(OPERATOR_TYPE_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	public boolean eIsSet(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return SELECT_FIELD_NAME_EDEFAULT == null ? selectFieldName != null : !SELECT_FIELD_NAME_EDEFAULT.equals(selectFieldName);
			case 1:
				return EXTERNAL_FIELD_NAME_EDEFAULT == null ? externalFieldName != null : !EXTERNAL_FIELD_NAME_EDEFAULT.equals(externalFieldName);
			case 2:
				return sign != SIGN_EDEFAULT;
			case 3:
				return operatorType != OPERATOR_TYPE_EDEFAULT;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	public String toString()
	{
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (selectFieldName: ");
		result.append(selectFieldName);
		result.append(", externalFieldName: ");
		result.append(externalFieldName);
		result.append(", sign: ");
		result.append(sign);
		result.append(", operatorType: ");
		result.append(operatorType);
		result.append(')');
		return result.toString();
	}

} //HVSelectionMetaDataImpl
