/*
 * Holds the meta data of one pick list as an EMF object with four string attributes, the pick map
 * field, the pick list name, a command hint and an EMF name, using feature IDs 0 to 3. Each setter
 * stores the value and notifies attached adapters, if there are any, using the same ID that the
 * reflective eGet, eSet, eUnset and eIsSet switches use. Every attribute defaults to null, so an
 * attribute counts as set exactly when it holds a non-null value.
 */
package com.ibm.wps.wpai.mediator.siebel.impl;

import com.ibm.wps.wpai.mediator.siebel.PickListMetaData;
import com.ibm.wps.wpai.mediator.siebel.SiebelPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class PickListMetaDataImpl extends EObjectImpl implements PickListMetaData {
	
	/**
	 * Every default in this class is null; eUnset writes these constants back, and eIsSet compares
	 * against them.
	 */
	protected static final String PICK_MAP_FIELD_EDEFAULT = null;
	protected String pickMapField = PICK_MAP_FIELD_EDEFAULT;
	protected static final String PICK_LIST_NAME_EDEFAULT = null;
	protected String pickListName = PICK_LIST_NAME_EDEFAULT;
	protected static final String PICK_LIST_COMMAND_HINT_EDEFAULT = null;
	protected String pickListCommandHint = PICK_LIST_COMMAND_HINT_EDEFAULT;
	protected static final String EMF_NAME_EDEFAULT = null;
	protected String emfName = EMF_NAME_EDEFAULT;

	/**
	 * The constructor is protected, so instances come only from this package or from a subclass.
	 */
	protected PickListMetaDataImpl() {
		super();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.ecore.impl.BasicEObjectImpl#eStaticClass()
	 */
	protected EClass eStaticClass() {
		return SiebelPackage.eINSTANCE.getPickListMetaData();
	}

	/**
	 * @return Returns the pickMapField.
	 */
	public String getPickMapField() {
		return pickMapField;
	}
	/**
	 * @param newPickMapField The pickMapField to set.
	 */
	public void setPickMapField(String newPickMapField) {
		// The old value is kept so that the SET notification can report both values; feature ID 0
		// must match case 0 in the reflective switches below.
		String oldPickMapField = pickMapField;
		pickMapField = newPickMapField;
		// eNotificationRequired() avoids building a notification object when no adapter is
		// listening.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldPickMapField, pickMapField));
	}

	/**
	 * @return Returns the pickListName.
	 */
	public String getPickListName() {
		return pickListName;
	}
	/**
	 * @param newPickListName The pickListName to set.
	 */
	public void setPickListName(String newPickListName) {
		String oldPickListName = pickListName;
		pickListName = newPickListName;
		// Feature ID 1 pairs this setter with case 1 for the pick list name.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldPickListName, pickListName));
	}

	/**
	 * @return Returns the pickListCommandHint.
	 */
	public String getPickListCommandHint() {
		return pickListCommandHint;
	}
	/**
	 * @param newPickListCommandHint The pickListCommandHint to set.
	 */
	public void setPickListCommandHint(String newPickListCommandHint) {
		String oldPickListCommandHint = pickListCommandHint;
		pickListCommandHint = newPickListCommandHint;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldPickListCommandHint, pickListCommandHint));
	}

	/**
	 * @return Returns the emfName.
	 */
	public String getEmfName() {
		return emfName;
	}
	/**
	 * @param newEmfName The emfName to set.
	 */
	public void setEmfName(String newEmfName) {
		String oldEmfName = emfName;
		emfName = newEmfName;
		// Feature ID 3 pairs this setter with case 3 for the EMF name.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldEmfName, emfName));
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.ecore.impl.BasicEObjectImpl#eGet(org.eclipse.emf.ecore.EStructuralFeature, boolean)
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// IDs are resolved through eDerivedStructuralFeatureID, so a subclass's extra features
		// fall through to eDynamicGet.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getPickMapField();
			case 1:
				return getPickListName();
			case 2:
				return getPickListCommandHint();
			case 3:
				return getEmfName();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.ecore.impl.BasicEObjectImpl#eSet(org.eclipse.emf.ecore.EStructuralFeature, java.lang.Object)
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		// Each value is cast to String, so a value of any other type throws ClassCastException,
		// while null is accepted and stored.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setPickMapField((String)newValue);
				return;
			case 1:
				setPickListName((String)newValue);
				return;
			case 2:
				setPickListCommandHint((String)newValue);
				return;
			case 3:
				setEmfName((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.ecore.impl.BasicEObjectImpl#eUnset(org.eclipse.emf.ecore.EStructuralFeature)
	 */
	public void eUnset(EStructuralFeature eFeature) {
		// Unsetting goes through the normal setters, so adapters receive a SET notification whose
		// new value is null.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setPickMapField(PICK_MAP_FIELD_EDEFAULT);
				return;
			case 1:
				setPickListName(PICK_LIST_NAME_EDEFAULT);
				return;
			case 2:
				setPickListCommandHint(PICK_LIST_COMMAND_HINT_EDEFAULT);
				return;
			case 3:
				setEmfName(EMF_NAME_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.ecore.impl.BasicEObjectImpl#eIsSet(org.eclipse.emf.ecore.EStructuralFeature)
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// With a null default this is simply pickMapField != null; an empty string still
				// counts as set.
				return PICK_MAP_FIELD_EDEFAULT == null ? pickMapField != null : !PICK_MAP_FIELD_EDEFAULT.equals(pickMapField);
			case 1:
				return PICK_LIST_NAME_EDEFAULT == null ? pickListName != null : !PICK_LIST_NAME_EDEFAULT.equals(pickListName);
			case 2:
				return PICK_LIST_COMMAND_HINT_EDEFAULT == null ? pickListCommandHint != null : !PICK_LIST_COMMAND_HINT_EDEFAULT.equals(pickListCommandHint);
			case 3:
				return EMF_NAME_EDEFAULT == null ? emfName != null : !EMF_NAME_EDEFAULT.equals(emfName);
		}
		return eDynamicIsSet(eFeature);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#toString()
	 */
	public String toString() {
		// For a proxy, only the base description is printed.
		if (eIsProxy()) return super.toString();

		// The four attributes are appended in declaration order, with null printed as "null".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (pickMapField: ");
		result.append(pickMapField);
		result.append(", pickListName: ");
		result.append(pickListName);
		result.append(", pickListCommandHint: ");
		result.append(pickListCommandHint);
		result.append(", emfName: ");
		result.append(emfName);
		result.append(')');
		return result.toString();
	}
}
