package com.ibm.wps.wpai.mediator.sap.impl;

import com.ibm.wps.wpai.mediator.sap.HVResultMetaData;
import com.ibm.wps.wpai.mediator.sap.HVSelectionMetaData;
import com.ibm.wps.wpai.mediator.sap.HelpValueMetaData;
import com.ibm.wps.wpai.mediator.sap.SapPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Help Value Meta Data</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.wps.wpai.mediator.sap.impl.HelpValueMetaDataImpl#getObjectType <em>Object Type</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.sap.impl.HelpValueMetaDataImpl#getObjectName <em>Object Name</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.sap.impl.HelpValueMetaDataImpl#getMethodName <em>Method Name</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.sap.impl.HelpValueMetaDataImpl#getParameter <em>Parameter</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.sap.impl.HelpValueMetaDataImpl#getField <em>Field</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.sap.impl.HelpValueMetaDataImpl#getSelectionMetaData <em>Selection Meta Data</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.sap.impl.HelpValueMetaDataImpl#getResultMetaData <em>Result Meta Data</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.sap.impl.HelpValueMetaDataImpl#getDomainName <em>Domain Name</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.sap.impl.HelpValueMetaDataImpl#getRollName <em>Roll Name</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.sap.impl.HelpValueMetaDataImpl#getHelpPosition <em>Help Position</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class HelpValueMetaDataImpl extends EObjectImpl implements HelpValueMetaData {
	/**
	 * The default value of the '{@link #getObjectType() <em>Object Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getObjectType()
	 * @generated
	 * @ordered
	 */
	protected static final String OBJECT_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getObjectType() <em>Object Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getObjectType()
	 * @generated
	 * @ordered
	 */
	protected String objectType = OBJECT_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getObjectName() <em>Object Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getObjectName()
	 * @generated
	 * @ordered
	 */
	protected static final String OBJECT_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getObjectName() <em>Object Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getObjectName()
	 * @generated
	 * @ordered
	 */
	protected String objectName = OBJECT_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getMethodName() <em>Method Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMethodName()
	 * @generated
	 * @ordered
	 */
	protected static final String METHOD_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMethodName() <em>Method Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMethodName()
	 * @generated
	 * @ordered
	 */
	protected String methodName = METHOD_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getParameter() <em>Parameter</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getParameter()
	 * @generated
	 * @ordered
	 */
	protected static final String PARAMETER_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getParameter() <em>Parameter</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getParameter()
	 * @generated
	 * @ordered
	 */
	protected String parameter = PARAMETER_EDEFAULT;

	/**
	 * The default value of the '{@link #getField() <em>Field</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getField()
	 * @generated
	 * @ordered
	 */
	protected static final String FIELD_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getField() <em>Field</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getField()
	 * @generated
	 * @ordered
	 */
	protected String field = FIELD_EDEFAULT;

	/**
	 * The cached value of the '{@link #getSelectionMetaData() <em>Selection Meta Data</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSelectionMetaData()
	 * @generated
	 * @ordered
	 */
	protected EList selectionMetaData = null;

	/**
	 * The cached value of the '{@link #getResultMetaData() <em>Result Meta Data</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getResultMetaData()
	 * @generated
	 * @ordered
	 */
	protected EList resultMetaData = null;

	/**
	 * The default value of the '{@link #getDomainName() <em>Domain Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDomainName()
	 * @generated
	 * @ordered
	 */
	protected static final String DOMAIN_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDomainName() <em>Domain Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDomainName()
	 * @generated
	 * @ordered
	 */
	protected String domainName = DOMAIN_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getRollName() <em>Roll Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRollName()
	 * @generated
	 * @ordered
	 */
	protected static final String ROLL_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRollName() <em>Roll Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRollName()
	 * @generated
	 * @ordered
	 */
	protected String rollName = ROLL_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getHelpPosition() <em>Help Position</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getHelpPosition()
	 * @generated
	 * @ordered
	 */
	protected static final int HELP_POSITION_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getHelpPosition() <em>Help Position</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getHelpPosition()
	 * @generated
	 * @ordered
	 */
	protected int helpPosition = HELP_POSITION_EDEFAULT;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected HelpValueMetaDataImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return SapPackage.eINSTANCE.getHelpValueMetaData();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getObjectType() {
		return objectType;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setObjectType(String newObjectType) {
		String oldObjectType = objectType;
		objectType = newObjectType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldObjectType, objectType));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getObjectName() {
		return objectName;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setObjectName(String newObjectName) {
		String oldObjectName = objectName;
		objectName = newObjectName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldObjectName, objectName));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getMethodName() {
		return methodName;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setMethodName(String newMethodName) {
		String oldMethodName = methodName;
		methodName = newMethodName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldMethodName, methodName));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getParameter() {
		return parameter;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setParameter(String newParameter) {
		String oldParameter = parameter;
		parameter = newParameter;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldParameter, parameter));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getField() {
		return field;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setField(String newField) {
		String oldField = field;
		field = newField;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldField, field));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList getSelectionMetaData() {
		if (selectionMetaData == null) {
			selectionMetaData = new EObjectContainmentEList(HVSelectionMetaData.class, this, 5);
		}
		return selectionMetaData;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList getResultMetaData() {
		if (resultMetaData == null) {
			resultMetaData = new EObjectContainmentEList(HVResultMetaData.class, this, 6);
		}
		return resultMetaData;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getDomainName() {
		return domainName;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setDomainName(String newDomainName) {
		String oldDomainName = domainName;
		domainName = newDomainName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldDomainName, domainName));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getRollName() {
		return rollName;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setRollName(String newRollName) {
		String oldRollName = rollName;
		rollName = newRollName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldRollName, rollName));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public int getHelpPosition() {
		return helpPosition;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setHelpPosition(int newHelpPosition) {
		int oldHelpPosition = helpPosition;
		helpPosition = newHelpPosition;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldHelpPosition, helpPosition));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 5:
					return ((InternalEList)getSelectionMetaData()).basicRemove(otherEnd, msgs);
				case 6:
					return ((InternalEList)getResultMetaData()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getObjectType();
			case 1:
				return getObjectName();
			case 2:
				return getMethodName();
			case 3:
				return getParameter();
			case 4:
				return getField();
			case 5:
				return getSelectionMetaData();
			case 6:
				return getResultMetaData();
			case 7:
				return getDomainName();
			case 8:
				return getRollName();
			case 9:
				return new Integer(getHelpPosition());
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setObjectType((String)newValue);
				return;
			case 1:
				setObjectName((String)newValue);
				return;
			case 2:
				setMethodName((String)newValue);
				return;
			case 3:
				setParameter((String)newValue);
				return;
			case 4:
				setField((String)newValue);
				return;
			case 5:
				getSelectionMetaData().clear();
				getSelectionMetaData().addAll((Collection)newValue);
				return;
			case 6:
				getResultMetaData().clear();
				getResultMetaData().addAll((Collection)newValue);
				return;
			case 7:
				setDomainName((String)newValue);
				return;
			case 8:
				setRollName((String)newValue);
				return;
			case 9:
				setHelpPosition(((Integer)newValue).intValue());
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setObjectType(OBJECT_TYPE_EDEFAULT);
				return;
			case 1:
				setObjectName(OBJECT_NAME_EDEFAULT);
				return;
			case 2:
				setMethodName(METHOD_NAME_EDEFAULT);
				return;
			case 3:
				setParameter(PARAMETER_EDEFAULT);
				return;
			case 4:
				setField(FIELD_EDEFAULT);
				return;
			case 5:
				getSelectionMetaData().clear();
				return;
			case 6:
				getResultMetaData().clear();
				return;
			case 7:
				setDomainName(DOMAIN_NAME_EDEFAULT);
				return;
			case 8:
				setRollName(ROLL_NAME_EDEFAULT);
				return;
			case 9:
				setHelpPosition(HELP_POSITION_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return OBJECT_TYPE_EDEFAULT == null ? objectType != null : !OBJECT_TYPE_EDEFAULT.equals(objectType);
			case 1:
				return OBJECT_NAME_EDEFAULT == null ? objectName != null : !OBJECT_NAME_EDEFAULT.equals(objectName);
			case 2:
				return METHOD_NAME_EDEFAULT == null ? methodName != null : !METHOD_NAME_EDEFAULT.equals(methodName);
			case 3:
				return PARAMETER_EDEFAULT == null ? parameter != null : !PARAMETER_EDEFAULT.equals(parameter);
			case 4:
				return FIELD_EDEFAULT == null ? field != null : !FIELD_EDEFAULT.equals(field);
			case 5:
				return selectionMetaData != null && !selectionMetaData.isEmpty();
			case 6:
				return resultMetaData != null && !resultMetaData.isEmpty();
			case 7:
				return DOMAIN_NAME_EDEFAULT == null ? domainName != null : !DOMAIN_NAME_EDEFAULT.equals(domainName);
			case 8:
				return ROLL_NAME_EDEFAULT == null ? rollName != null : !ROLL_NAME_EDEFAULT.equals(rollName);
			case 9:
				return helpPosition != HELP_POSITION_EDEFAULT;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (objectType: ");
		result.append(objectType);
		result.append(", objectName: ");
		result.append(objectName);
		result.append(", methodName: ");
		result.append(methodName);
		result.append(", parameter: ");
		result.append(parameter);
		result.append(", field: ");
		result.append(field);
		result.append(", domainName: ");
		result.append(domainName);
		result.append(", rollName: ");
		result.append(rollName);
		result.append(", helpPosition: ");
		result.append(helpPosition);
		result.append(')');
		return result.toString();
	}

} //HelpValueMetaDataImpl
