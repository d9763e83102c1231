/*
 * Holds two path strings, mainPath and prePostPath, as an EMF object whose setters notify
 * listeners and whose reflective eGet, eSet, eUnset and eIsSet map feature IDs 0 and 1 to those
 * paths. Both start as null, and toString lists them unless the object is a proxy.
 */
package com.ibm.wps.wpai.mediator.sap.impl;

import com.ibm.wps.wpai.mediator.sap.MappingMetaData;
import com.ibm.wps.wpai.mediator.sap.SapPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class MappingMetaDataImpl
		extends EObjectImpl
		implements MappingMetaData {

	/**
	 * Null defaults mean eIsSet reports a path as set exactly when it is non-null.
	 */
	protected static final String MAIN_PATH_EDEFAULT = null;

	protected String mainPath = MAIN_PATH_EDEFAULT;

	protected static final String PRE_POST_PATH_EDEFAULT = null;

	protected String prePostPath = PRE_POST_PATH_EDEFAULT;

	protected MappingMetaDataImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return SapPackage.eINSTANCE.getMappingMetaData();
	}

	public String getMainPath() {
		return mainPath;
	}

	public void setMainPath(String newMainPath) {
		// The old value is kept so the SET notification for feature 0 carries both values;
		// setPrePostPath does the same for feature 1.
		String oldMainPath = mainPath;
		mainPath = newMainPath;
		if (eNotificationRequired()) {
			eNotify(
				new ENotificationImpl(
					this,
					Notification.SET,
					0,
					oldMainPath,
					mainPath));
		}
	}

	public String getPrePostPath() {
		return prePostPath;
	}

	public void setPrePostPath(String newPrePostPath) {
		String oldPrePostPath = prePostPath;
		prePostPath = newPrePostPath;
		if (eNotificationRequired()) {
			eNotify(
				new ENotificationImpl(
					this,
					Notification.SET,
					1,
					oldPrePostPath,
					prePostPath));
		}
	}

	/**
	 * IDs other than 0 and 1 fall through to the dynamic lookup inherited from EObjectImpl.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getMainPath();
			case 1 :
				return getPrePostPath();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setMainPath((String) newValue);
				return;
			case 1 :
				setPrePostPath((String) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Resetting goes through the setters, so a reset also sends a SET notification back to null.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setMainPath(MAIN_PATH_EDEFAULT);
				return;
			case 1 :
				setPrePostPath(PRE_POST_PATH_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return MAIN_PATH_EDEFAULT == null
					? mainPath != null
					: !MAIN_PATH_EDEFAULT.equals(mainPath);
			case 1 :
				return PRE_POST_PATH_EDEFAULT == null
					? prePostPath != null
					: !PRE_POST_PATH_EDEFAULT.equals(prePostPath);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// An unresolved proxy has no loaded attribute values, so only the inherited text is
		// returned for it.
		if (eIsProxy())
			return super.toString();

		// A resolved object prints as the inherited text followed by, for example, " (mainPath:
		// P/F, prePostPath: null)".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (mainPath: ");
		result.append(mainPath);
		result.append(", prePostPath: ");
		result.append(prePostPath);
		result.append(')');
		return result.toString();
	}

} //MappingMetaDataImpl
