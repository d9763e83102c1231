/*
 * Represents one field's metadata as an EMF object that sits in at most one of two containers: a
 * struct (container feature 0) or a parameter (container feature 1). When a setter changes the
 * container, it detaches the field from its current owner. It then asks the new owner to add the
 * field to that owner's opposite feature (3 on a struct, 4 on a parameter) and records the new
 * container. Notifications from all these steps are gathered in one chain and dispatched once at
 * the end. The reflective eGet, eSet, eUnset and eIsSet methods send feature IDs 0 and 1 to the
 * typed accessors and every other ID to EMF's dynamic handling.
 */
package com.ibm.wps.wpai.mediator.sap.impl;

import com.ibm.wps.wpai.mediator.sap.FieldMetaData;
import com.ibm.wps.wpai.mediator.sap.ParamMetaData;
import com.ibm.wps.wpai.mediator.sap.SapPackage;
import com.ibm.wps.wpai.mediator.sap.StructMetaData;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class FieldMetaDataImpl extends EObjectImpl implements FieldMetaData {
	protected FieldMetaDataImpl() {
		super();
	}

	/**
	 * EMF uses this EClass to map structural features to the IDs used in the switches below.
	 */
	protected EClass eStaticClass() {
		return SapPackage.eINSTANCE.getFieldMetaData();
	}

	// Container feature 0 is the owning struct, 1 the owning parameter.
	public StructMetaData getStruct() {
		if (eContainerFeatureID != 0)
			return null;
		return (StructMetaData) eContainer;
	}

	public void setStruct(StructMetaData newStruct) {
		// Real work happens only when the container changes: either a different object, or the
		// same object reached through the other feature (for example a field held by a parameter
		// under feature 1 being set as a struct). Otherwise the method only sends a SET
		// notification with equal old and new values, and only if listeners exist.
		if (newStruct != eContainer
			|| (eContainerFeatureID != 0
				&& newStruct != null)) {
			// Rejects a new owner that is this field or one of its descendants, because that would
			// create a containment cycle.
			if (EcoreUtil.isAncestor(this, newStruct))
				throw new IllegalArgumentException(
					"Recursive containment not allowed for "
						+ toString());
			NotificationChain msgs = null;
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			// Feature 3 is the struct-side list. The Class is looked up on first use and cached in
			// the static field.
			if (newStruct != null)
				msgs =
					((InternalEObject) newStruct).eInverseAdd(
						this,
						3,
						structMetaDataClass
							== null
							? (structMetaDataClass =
								classForName(
									"com.ibm.wps.wpai.mediator.sap.StructMetaData"))
							: structMetaDataClass,
						msgs);
			msgs =
				eBasicSetContainer(
					(InternalEObject) newStruct,
					0,
					msgs);
			// The chain is null when nothing produced a notification.
			if (msgs != null)
				msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(
				new ENotificationImpl(
					this,
					Notification.SET,
					0,
					newStruct,
					newStruct));
	}

	public ParamMetaData getParamMetaData() {
		if (eContainerFeatureID
			!= 1)
			return null;
		return (ParamMetaData) eContainer;
	}

	/**
	 * Mirrors setStruct, but uses container feature 1 and the parameter's opposite feature 4.
	 */
	public void setParamMetaData(ParamMetaData newParamMetaData) {
		if (newParamMetaData != eContainer
			|| (eContainerFeatureID
				!= 1
				&& newParamMetaData != null)) {
			if (EcoreUtil.isAncestor(this, newParamMetaData))
				throw new IllegalArgumentException(
					"Recursive containment not allowed for "
						+ toString());
			NotificationChain msgs = null;
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			if (newParamMetaData != null)
				msgs =
					((InternalEObject) newParamMetaData).eInverseAdd(
						this,
						4,
						paramMetaDataClass
							== null
							? (paramMetaDataClass =
								classForName(
									"com.ibm.wps.wpai.mediator.sap.ParamMetaData"))
							: paramMetaDataClass,
						msgs);
			msgs =
				eBasicSetContainer(
					(InternalEObject) newParamMetaData,
					1,
					msgs);
			if (msgs != null)
				msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(
				new ENotificationImpl(
					this,
					Notification.SET,
					1,
					newParamMetaData,
					newParamMetaData));
	}

	/**
	 * An owner calls this from its side while adding the field. The field leaves any previous
	 * container, then records otherEnd under the mapped feature. No call goes back to otherEnd,
	 * because it is already adding.
	 */
	public NotificationChain eInverseAdd(
		InternalEObject otherEnd,
		int featureID,
		Class baseClass,
		NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(
				featureID,
				baseClass)) {
				case 0 :
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(
						otherEnd,
						0,
						msgs);
				case 1 :
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(
						otherEnd,
						1,
						msgs);
				default :
					return eDynamicInverseAdd(
						otherEnd,
						featureID,
						baseClass,
						msgs);
			}
		}
		// A negative featureID comes from an opposite that has no feature here, so it is stored as
		// given.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * Only clears the container reference. otherEnd is already removing this field from its own
	 * list.
	 */
	public NotificationChain eInverseRemove(
		InternalEObject otherEnd,
		int featureID,
		Class baseClass,
		NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(
				featureID,
				baseClass)) {
				case 0 :
					return eBasicSetContainer(
						null,
						0,
						msgs);
				case 1 :
					return eBasicSetContainer(
						null,
						1,
						msgs);
				default :
					return eDynamicInverseRemove(
						otherEnd,
						featureID,
						baseClass,
						msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * Asks the current owner to drop this field from the owner's opposite feature: 3 for a struct,
	 * 4 for a parameter.
	 */
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case 0 :
					return eContainer.eInverseRemove(
						this,
						3,
						structMetaDataClass
							== null
							? (structMetaDataClass =
								classForName(
									"com.ibm.wps.wpai.mediator.sap.StructMetaData"))
							: structMetaDataClass,
						msgs);
				case 1 :
					return eContainer.eInverseRemove(
						this,
						4,
						paramMetaDataClass
							== null
							? (paramMetaDataClass =
								classForName(
									"com.ibm.wps.wpai.mediator.sap.ParamMetaData"))
							: paramMetaDataClass,
						msgs);
				default :
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// With a negative container feature ID, the owner's feature ID is recovered as
		// EOPPOSITE_FEATURE_BASE minus that ID, with no base class.
		return eContainer.eInverseRemove(
			this,
			EOPPOSITE_FEATURE_BASE - eContainerFeatureID,
			null,
			msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getStruct();
			case 1 :
				return getParamMetaData();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setStruct((StructMetaData) newValue);
				return;
			case 1 :
				setParamMetaData((ParamMetaData) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Unsetting stores null, which detaches the field from that container.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setStruct((StructMetaData) null);
				return;
			case 1 :
				setParamMetaData((ParamMetaData) null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * True only while the field is contained through that particular feature.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getStruct() != null;
			case 1 :
				return getParamMetaData() != null;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Cached on first use by the ternaries above, so the lookup by name runs at most once per
	 * class after a successful load.
	 */
	static Class structMetaDataClass;
	static Class paramMetaDataClass;

	/**
	 * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so the
	 * inline ternary lookups need no try block.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
