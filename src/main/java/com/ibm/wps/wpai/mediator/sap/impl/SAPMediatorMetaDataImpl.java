package com.ibm.wps.wpai.mediator.sap.impl;

import com.ibm.wps.mediator.CommandMediatorType;
import com.ibm.wps.mediator.impl.CommandMediatorMetaDataImpl;
import com.ibm.wps.wpai.mediator.sap.Action;
import com.ibm.wps.wpai.mediator.sap.HelpValueMetaData;
import com.ibm.wps.wpai.mediator.sap.SAPCommandMetaData;
import com.ibm.wps.wpai.mediator.sap.SAPMediatorMetaData;
import com.ibm.wps.wpai.mediator.sap.SAPReadTableMetaData;
import com.ibm.wps.wpai.mediator.sap.SapPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>SAP Mediator Meta Data</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.wps.wpai.mediator.sap.impl.SAPMediatorMetaDataImpl#getHelpValueMetaData
 * <em>Help Value Meta Data</em>}</li>
 * <li>{@link com.ibm.wps.wpai.mediator.sap.impl.SAPMediatorMetaDataImpl#getSAPCommandMetaData
 * <em>SAP Command Meta Data</em>}</li>
 * <li>{@link com.ibm.wps.wpai.mediator.sap.impl.SAPMediatorMetaDataImpl#getAction
 * <em>Action</em>}</li>
 * <li>{@link com.ibm.wps.wpai.mediator.sap.impl.SAPMediatorMetaDataImpl#getSAPReadTableMetaData
 * <em>SAP Read Table Meta Data</em>}</li>
 * </ul>
 * </p>
 * <p>
 * Feature IDs 0 to 15 are inherited from the command mediator meta data;
 * 16 to 19 are the features listed above, in that order.
 * </p>
 * 
 * @generated
 */
public class SAPMediatorMetaDataImpl extends CommandMediatorMetaDataImpl
		implements SAPMediatorMetaData {
	/**
	 * The cached value of the '{@link #getHelpValueMetaData() <em>Help Value Meta Data</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getHelpValueMetaData()
	 * @generated
	 * @ordered
	 */
	protected HelpValueMetaData helpValueMetaData = null;

	/**
	 * The cached value of the '{@link #getSAPCommandMetaData() <em>SAP Command Meta Data</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSAPCommandMetaData()
	 * @generated
	 * @ordered
	 */
	protected SAPCommandMetaData sAPCommandMetaData = null;

	/**
	 * The default value of the '{@link #getAction() <em>Action</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getAction()
	 * @generated
	 * @ordered
	 */
	protected static final Action ACTION_EDEFAULT = Action.GET_HELP_VALUES_LITERAL;

	/**
	 * The cached value of the '{@link #getAction() <em>Action</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getAction()
	 * @generated
	 * @ordered
	 */
	protected Action action = ACTION_EDEFAULT;

	/**
	 * The cached value of the '{@link #getSAPReadTableMetaData() <em>SAP Read Table Meta Data</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSAPReadTableMetaData()
	 * @generated
	 * @ordered
	 */
	protected SAPReadTableMetaData sAPReadTableMetaData = null;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected SAPMediatorMetaDataImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected EClass eStaticClass() {
		return SapPackage.eINSTANCE.getSAPMediatorMetaData();
	}

	/**
	 * Returns the value of the '<em><b>Help Value Meta Data</b></em>' containment reference.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the value of the '<em>Help Value Meta Data</em>' containment reference.
	 * @see com.ibm.wps.wpai.mediator.sap.SAPMediatorMetaData#getHelpValueMetaData()
	 * @generated
	 */
	public HelpValueMetaData getHelpValueMetaData() {
		return helpValueMetaData;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetHelpValueMetaData(
			HelpValueMetaData newHelpValueMetaData, NotificationChain msgs) {
		HelpValueMetaData oldHelpValueMetaData = helpValueMetaData;
		helpValueMetaData = newHelpValueMetaData;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(
					this,
					Notification.SET,
					16,
					oldHelpValueMetaData, newHelpValueMetaData);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Sets the value of the '{@link com.ibm.wps.wpai.mediator.sap.SAPMediatorMetaData#getHelpValueMetaData <em>Help Value Meta Data</em>}' containment reference.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @param newHelpValueMetaData the new value of the '<em>Help Value Meta Data</em>' containment reference.
	 * @see #getHelpValueMetaData()
	 * @generated
	 */
	public void setHelpValueMetaData(HelpValueMetaData newHelpValueMetaData) {
		if (newHelpValueMetaData != helpValueMetaData) {
			NotificationChain msgs = null;
			if (helpValueMetaData != null)
				msgs = ((InternalEObject) helpValueMetaData).eInverseRemove(
						this, EOPPOSITE_FEATURE_BASE
								- 16,
						null, msgs);
			if (newHelpValueMetaData != null)
				msgs = ((InternalEObject) newHelpValueMetaData).eInverseAdd(
						this, EOPPOSITE_FEATURE_BASE
								- 16,
						null, msgs);
			msgs = basicSetHelpValueMetaData(newHelpValueMetaData, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(
					this,
					Notification.SET,
					16,
					newHelpValueMetaData, newHelpValueMetaData));
	}

	/**
	 * Returns the value of the '<em><b>SAP Command Meta Data</b></em>' containment reference.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the value of the '<em>SAP Command Meta Data</em>' containment reference.
	 * @see com.ibm.wps.wpai.mediator.sap.SAPMediatorMetaData#getSAPCommandMetaData()
	 * @generated
	 */
	public SAPCommandMetaData getSAPCommandMetaData() {
		return sAPCommandMetaData;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetSAPCommandMetaData(
			SAPCommandMetaData newSAPCommandMetaData, NotificationChain msgs) {
		SAPCommandMetaData oldSAPCommandMetaData = sAPCommandMetaData;
		sAPCommandMetaData = newSAPCommandMetaData;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(
					this,
					Notification.SET,
					17,
					oldSAPCommandMetaData, newSAPCommandMetaData);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Sets the value of the '{@link com.ibm.wps.wpai.mediator.sap.SAPMediatorMetaData#getSAPCommandMetaData <em>SAP Command Meta Data</em>}' containment reference.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @param newSAPCommandMetaData the new value of the '<em>SAP Command Meta Data</em>' containment reference.
	 * @see #getSAPCommandMetaData()
	 * @generated
	 */
	public void setSAPCommandMetaData(SAPCommandMetaData newSAPCommandMetaData) {
		if (newSAPCommandMetaData != sAPCommandMetaData) {
			NotificationChain msgs = null;
			if (sAPCommandMetaData != null)
				msgs = ((InternalEObject) sAPCommandMetaData)
						.eInverseRemove(
								this,
								EOPPOSITE_FEATURE_BASE
										- 17,
								null, msgs);
			if (newSAPCommandMetaData != null)
				msgs = ((InternalEObject) newSAPCommandMetaData)
						.eInverseAdd(
								this,
								EOPPOSITE_FEATURE_BASE
										- 17,
								null, msgs);
			msgs = basicSetSAPCommandMetaData(newSAPCommandMetaData, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(
					this,
					Notification.SET,
					17,
					newSAPCommandMetaData, newSAPCommandMetaData));
	}

	/**
	 * Returns the value of the '<em><b>Action</b></em>' attribute.
	 * The literals are from the enumeration {@link com.ibm.wps.wpai.mediator.sap.Action}.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the value of the '<em>Action</em>' attribute.
	 * @see com.ibm.wps.wpai.mediator.sap.Action
	 * @see #setAction(Action)
	 * @generated
	 */
	public Action getAction() {
		return action;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see com.ibm.wps.wpai.mediator.sap.Action
	 * @generated
	 */
	public void setAction(Action newAction) {
		Action oldAction = action;
		action = newAction == null ? ACTION_EDEFAULT : newAction;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					18, oldAction,
					action));
		}
	}

	/**
	 * Returns the value of the '<em><b>SAP Read Table Meta Data</b></em>' containment reference.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the value of the '<em>SAP Read Table Meta Data</em>' containment reference.
	 * @see com.ibm.wps.wpai.mediator.sap.SAPMediatorMetaData#getSAPReadTableMetaData()
	 * @generated
	 */
	public SAPReadTableMetaData getSAPReadTableMetaData() {
		return sAPReadTableMetaData;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetSAPReadTableMetaData(
			SAPReadTableMetaData newSAPReadTableMetaData, NotificationChain msgs) {
		SAPReadTableMetaData oldSAPReadTableMetaData = sAPReadTableMetaData;
		sAPReadTableMetaData = newSAPReadTableMetaData;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(
					this,
					Notification.SET,
					19,
					oldSAPReadTableMetaData, newSAPReadTableMetaData);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Sets the value of the '{@link com.ibm.wps.wpai.mediator.sap.SAPMediatorMetaData#getSAPReadTableMetaData <em>SAP Read Table Meta Data</em>}' containment reference.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @param newSAPReadTableMetaData the new value of the '<em>SAP Read Table Meta Data</em>' containment reference.
	 * @see #getSAPReadTableMetaData()
	 * @generated
	 */
	public void setSAPReadTableMetaData(
			SAPReadTableMetaData newSAPReadTableMetaData) {
		if (newSAPReadTableMetaData != sAPReadTableMetaData) {
			NotificationChain msgs = null;
			if (sAPReadTableMetaData != null)
				msgs = ((InternalEObject) sAPReadTableMetaData)
						.eInverseRemove(
								this,
								EOPPOSITE_FEATURE_BASE
										- 19,
								null, msgs);
			if (newSAPReadTableMetaData != null)
				msgs = ((InternalEObject) newSAPReadTableMetaData)
						.eInverseAdd(
								this,
								EOPPOSITE_FEATURE_BASE
										- 19,
								null, msgs);
			msgs = basicSetSAPReadTableMetaData(newSAPReadTableMetaData, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(
					this,
					Notification.SET,
					19,
					newSAPReadTableMetaData, newSAPReadTableMetaData));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 16:
				return basicSetHelpValueMetaData(null, msgs);
			case 17:
				return basicSetSAPCommandMetaData(null, msgs);
			case 19:
				return basicSetSAPReadTableMetaData(null, msgs);
			default:
				return eDynamicInverseRemove(otherEnd, featureID, baseClass,
						msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return getName();
		case 1:
			return getNamespace();
		case 2:
			return new Integer(getMajorVersion());
		case 3:
			return new Integer(getMinorVersion());
		case 4:
			return getDescription();
		case 5:
			return getDataSourceType();
		case 6:
			return getSupportedDataSourceVersions();
		case 7:
			return getParamClassName();
		case 8:
			return getParamMethodName();
		case 9:
			return getMainClassName();
		case 10:
			return getMainMethodName();
		case 11:
			return getEmptyMainMethodName();
		case 12:
			return getApplyChangesMethodName();
		case 13:
			return getOutputClassName();
		case 14:
			return getFaultClassName();
		case 15:
			return getType();
		case 16:
			return getHelpValueMetaData();
		case 17:
			return getSAPCommandMetaData();
		case 18:
			return getAction();
		case 19:
			return getSAPReadTableMetaData();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setName((String) newValue);
			return;
		case 1:
			setNamespace((String) newValue);
			return;
		case 2:
			setMajorVersion(((Integer) newValue).intValue());
			return;
		case 3:
			setMinorVersion(((Integer) newValue).intValue());
			return;
		case 4:
			setDescription((String) newValue);
			return;
		case 7:
			setParamClassName((String) newValue);
			return;
		case 8:
			setParamMethodName((String) newValue);
			return;
		case 9:
			setMainClassName((String) newValue);
			return;
		case 10:
			setMainMethodName((String) newValue);
			return;
		case 11:
			setEmptyMainMethodName((String) newValue);
			return;
		case 12:
			setApplyChangesMethodName((String) newValue);
			return;
		case 13:
			setOutputClassName((String) newValue);
			return;
		case 14:
			setFaultClassName((String) newValue);
			return;
		case 15:
			setType((CommandMediatorType) newValue);
			return;
		case 16:
			setHelpValueMetaData((HelpValueMetaData) newValue);
			return;
		case 17:
			setSAPCommandMetaData((SAPCommandMetaData) newValue);
			return;
		case 18:
			setAction((Action) newValue);
			return;
		case 19:
			setSAPReadTableMetaData((SAPReadTableMetaData) newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setName(NAME_EDEFAULT);
			return;
		case 1:
			setNamespace(NAMESPACE_EDEFAULT);
			return;
		case 2:
			setMajorVersion(1);
			return;
		case 3:
			setMinorVersion(0);
			return;
		case 4:
			setDescription(DESCRIPTION_EDEFAULT);
			return;
		case 7:
			setParamClassName(PARAM_CLASS_NAME_EDEFAULT);
			return;
		case 8:
			setParamMethodName(PARAM_METHOD_NAME_EDEFAULT);
			return;
		case 9:
			setMainClassName(MAIN_CLASS_NAME_EDEFAULT);
			return;
		case 10:
			setMainMethodName(MAIN_METHOD_NAME_EDEFAULT);
			return;
		case 11:
			setEmptyMainMethodName(EMPTY_MAIN_METHOD_NAME_EDEFAULT);
			return;
		case 12:
			setApplyChangesMethodName(APPLY_CHANGES_METHOD_NAME_EDEFAULT);
			return;
		case 13:
			setOutputClassName(OUTPUT_CLASS_NAME_EDEFAULT);
			return;
		case 14:
			setFaultClassName(FAULT_CLASS_NAME_EDEFAULT);
			return;
		case 15:
			setType(TYPE_EDEFAULT);
			return;
		case 16:
			setHelpValueMetaData((HelpValueMetaData) null);
			return;
		case 17:
			setSAPCommandMetaData((SAPCommandMetaData) null);
			return;
		case 18:
			setAction(ACTION_EDEFAULT);
			return;
		case 19:
			setSAPReadTableMetaData((SAPReadTableMetaData) null);
			return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT
					.equals(name);
		case 1:
			return NAMESPACE_EDEFAULT == null ? namespace != null
					: !NAMESPACE_EDEFAULT.equals(namespace);
		case 2:
			return majorVersion != 1;
		case 3:
			return minorVersion != 0;
		case 4:
			return DESCRIPTION_EDEFAULT == null ? description != null
					: !DESCRIPTION_EDEFAULT.equals(description);
		case 5:
			return DATA_SOURCE_TYPE_EDEFAULT == null ? dataSourceType != null
					: !DATA_SOURCE_TYPE_EDEFAULT.equals(dataSourceType);
		case 6:
			return supportedDataSourceVersions != null
					&& !supportedDataSourceVersions.isEmpty();
		case 7:
			return PARAM_CLASS_NAME_EDEFAULT == null ? paramClassName != null
					: !PARAM_CLASS_NAME_EDEFAULT.equals(paramClassName);
		case 8:
			return PARAM_METHOD_NAME_EDEFAULT == null ? paramMethodName != null
					: !PARAM_METHOD_NAME_EDEFAULT.equals(paramMethodName);
		case 9:
			return MAIN_CLASS_NAME_EDEFAULT == null ? mainClassName != null
					: !MAIN_CLASS_NAME_EDEFAULT.equals(mainClassName);
		case 10:
			return MAIN_METHOD_NAME_EDEFAULT == null ? mainMethodName != null
					: !MAIN_METHOD_NAME_EDEFAULT.equals(mainMethodName);
		case 11:
			return EMPTY_MAIN_METHOD_NAME_EDEFAULT == null ? emptyMainMethodName != null
					: !EMPTY_MAIN_METHOD_NAME_EDEFAULT
							.equals(emptyMainMethodName);
		case 12:
			return APPLY_CHANGES_METHOD_NAME_EDEFAULT == null ? applyChangesMethodName != null
					: !APPLY_CHANGES_METHOD_NAME_EDEFAULT
							.equals(applyChangesMethodName);
		case 13:
			return OUTPUT_CLASS_NAME_EDEFAULT == null ? outputClassName != null
					: !OUTPUT_CLASS_NAME_EDEFAULT.equals(outputClassName);
		case 14:
			return FAULT_CLASS_NAME_EDEFAULT == null ? faultClassName != null
					: !FAULT_CLASS_NAME_EDEFAULT.equals(faultClassName);
		case 15:
			return type != TYPE_EDEFAULT;
		case 16:
			return helpValueMetaData != null;
		case 17:
			return sAPCommandMetaData != null;
		case 18:
			return action != ACTION_EDEFAULT;
		case 19:
			return sAPReadTableMetaData != null;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (action: ");
		result.append(action);
		result.append(')');
		return result.toString();
	}

} //SAPMediatorMetaDataImpl
