/*
 * Holds the meta data of one multi-value link as an EMF object: seven scalar attributes plus a
 * list of field meta data, with feature IDs 0 to 8 used alike by the setters' notifications and by
 * the reflective eGet, eSet, eUnset and eIsSet switches. Each setter stores the value and then
 * notifies attached adapters only if any are present. The field list is bidirectional: adding or
 * removing an entry also updates feature 14 on that field meta data, and eInverseAdd and
 * eInverseRemove apply the matching change on this side when the other end starts it.
 * getFieldMetaData(String) searches that list by Siebel field name.
 */
package com.ibm.wps.wpai.mediator.siebel.impl;

import com.ibm.wps.wpai.mediator.siebel.AutoPrimary;
import com.ibm.wps.wpai.mediator.siebel.FieldMetaData;
import com.ibm.wps.wpai.mediator.siebel.MultiValueLinkMetaData;
import com.ibm.wps.wpai.mediator.siebel.SiebelPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectWithInverseEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class MultiValueLinkMetaDataImpl extends EObjectImpl implements MultiValueLinkMetaData {
	
	protected static final String NAME_EDEFAULT = null;
	protected String name = NAME_EDEFAULT;
	/**
	 * Unlike the string attributes, autoPrimary never holds null: it starts at DEFAULT_LITERAL,
	 * and setAutoPrimary maps null back to it.
	 */
	protected static final AutoPrimary AUTO_PRIMARY_EDEFAULT = AutoPrimary.DEFAULT_LITERAL;
	protected AutoPrimary autoPrimary = AUTO_PRIMARY_EDEFAULT;
	protected static final String DESTINATION_BUS_COMP_EDEFAULT = null;
	protected String destinationBusComp = DESTINATION_BUS_COMP_EDEFAULT;
	protected static final String DESTINATION_LINK_EDEFAULT = null;
	protected String destinationLink = DESTINATION_LINK_EDEFAULT;
	protected static final String PRIMARY_ID_FIELD_EDEFAULT = null;
	protected String primaryIdField = PRIMARY_ID_FIELD_EDEFAULT;
	protected static final String SOURCE_FIELD_EDEFAULT = null;
	protected String sourceField = SOURCE_FIELD_EDEFAULT;
	protected static final boolean MANY_TO_MANY_EDEFAULT = false;
	protected boolean manyToMany = false;
	protected static final String EMF_NAME_EDEFAULT = null;
	protected String emfName = EMF_NAME_EDEFAULT;
	/**
	 * Created lazily by getFieldMetaData(); null means the list has never been touched, and the
	 * name lookup and eIsSet treat that the same as an empty list.
	 */
	protected EList fieldMetaData = null;

	protected MultiValueLinkMetaDataImpl() {
		super();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.ecore.impl.BasicEObjectImpl#eStaticClass()
	 */
	protected EClass eStaticClass() {
		return SiebelPackage.eINSTANCE.getMultiValueLinkMetaData();
	}
	
	/**
	 * Walks the list in order and returns the first entry whose getFieldName() equals fieldName,
	 * or null if none matches. It never creates the list. For example, with entries named "A" and
	 * "B", looking up "B" matches at i = 1.
	 */
	public FieldMetaData getFieldMetaData(String fieldName) {
		if (fieldMetaData == null)
			return null;
		FieldMetaData fmd = null;
		for (int i = 0; i < fieldMetaData.size(); i++) {
			fmd = (FieldMetaData)fieldMetaData.get(i);
			if(fmd.getFieldName().equals(fieldName))
			return fmd;
		}
		return null;
	}

	/**
	 * @return Returns the name.
	 */
	public String getName() {
		return name;
	}
	/**
	 * @param newName The name to set.
	 */
	public void setName(String newName) {
		// The old value is captured before the write so that the notification carries both values;
		// feature ID 0 here must match case 0 in eGet and eSet.
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldName, name));
	}

	/**
	 * @return Returns the fieldMetaData.
	 */
	public EList getFieldMetaData() {
		// Because this is an inverse list, adding a field meta data also sets that field's feature
		// 14 to this object, and removing it clears that back reference.
		if (fieldMetaData == null) {
			// feature 8 here, inverse feature 14 on the field meta data
			fieldMetaData = new EObjectWithInverseEList(FieldMetaData.class, this, 8, 14);
		}
		return fieldMetaData;
	}

	/**
	 * @return Returns the autoPrimary.
	 */
	public AutoPrimary getAutoPrimary() {
		return autoPrimary;
	}
	/**
	 * @param newAutoPrimary The autoPrimary to set.
	 */
	public void setAutoPrimary(AutoPrimary newAutoPrimary) {
		AutoPrimary oldAutoPrimary = autoPrimary;
		// Passing null therefore resets to the default, and eIsSet then reports autoPrimary as
		// unset.
		autoPrimary = newAutoPrimary == null ? AUTO_PRIMARY_EDEFAULT : newAutoPrimary;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldAutoPrimary, autoPrimary));
	}

	/**
	 * @return Returns the destinationBusComp.
	 */
	public String getDestinationBusComp() {
		return destinationBusComp;
	}
	/**
	 * @param newDestinationBusComp The destinationBusComp to set.
	 */
	public void setDestinationBusComp(String newDestinationBusComp) {
		String oldDestinationBusComp = destinationBusComp;
		destinationBusComp = newDestinationBusComp;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldDestinationBusComp, destinationBusComp));
	}

	/**
	 * @return Returns the destinationLink.
	 */
	public String getDestinationLink() {
		return destinationLink;
	}
	/**
	 * @param newDestinationLink The destinationLink to set.
	 */
	public void setDestinationLink(String newDestinationLink) {
		String oldDestinationLink = destinationLink;
		destinationLink = newDestinationLink;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldDestinationLink, destinationLink));
	}

	/**
	 * @return Returns the primaryIdField.
	 */
	public String getPrimaryIdField() {
		return primaryIdField;
	}
	/**
	 * @param newPrimaryIdField The primaryIdField to set.
	 */
	public void setPrimaryIdField(String newPrimaryIdField) {
		String oldPrimaryIdField = primaryIdField;
		primaryIdField = newPrimaryIdField;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldPrimaryIdField, primaryIdField));
	}

	/**
	 * @return Returns the sourceField.
	 */
	public String getSourceField() {
		return sourceField;
	}
	/**
	 * @param newSourceField The sourceField to set.
	 */
	public void setSourceField(String newSourceField) {
		String oldSourceField = sourceField;
		sourceField = newSourceField;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldSourceField, sourceField));
	}

	/**
	 * @return Returns the manyToMany.
	 */
	public boolean isManyToMany() {
		return manyToMany;
	}
	/**
	 * @param newManyToMany The manyToMany to set.
	 */
	public void setManyToMany(boolean newManyToMany) {
		boolean oldManyToMany = manyToMany;
		manyToMany = newManyToMany;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldManyToMany, manyToMany));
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
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldEmfName, emfName));
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.ecore.impl.BasicEObjectImpl#eInverseAdd(org.eclipse.emf.ecore.InternalEObject, int, java.lang.Class, org.eclipse.emf.common.notify.NotificationChain)
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass,
			NotificationChain msgs) {
		// A non-negative ID names one of this object's own features, resolved through
		// eDerivedStructuralFeatureID. Only feature 8 is handled here, and other IDs go to the
		// dynamic handler.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 8:
					// basicAdd inserts without calling back into the other end, which has already
					// set its own side, so the update does not loop.
					return ((InternalEList)getFieldMetaData()).basicAdd(otherEnd, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative ID means otherEnd is becoming this object's container. The current container
		// is detached first so that the object never sits in two containers.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.ecore.impl.BasicEObjectImpl#eInverseRemove(org.eclipse.emf.ecore.InternalEObject, int, java.lang.Class, org.eclipse.emf.common.notify.NotificationChain)
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass,
			NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 8:
					// basicRemove removes without notifying the other end again, mirroring
					// basicAdd.
					return ((InternalEList)getFieldMetaData()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative ID means the container is letting go, so the container reference is cleared.
		return eBasicSetContainer(null, featureID, msgs);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.ecore.impl.BasicEObjectImpl#eGet(org.eclipse.emf.ecore.EStructuralFeature, boolean)
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getName();
			case 1:
				return getAutoPrimary();
			case 2:
				return getDestinationBusComp();
			case 3:
				return getDestinationLink();
			case 4:
				return getPrimaryIdField();
			case 5:
				return getSourceField();
			case 6:
				// The primitive is boxed because the reflective API returns Object.
				return isManyToMany() ? Boolean.TRUE : Boolean.FALSE;
			case 7:
				return getEmfName();
			case 8:
				return getFieldMetaData();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.ecore.impl.BasicEObjectImpl#eSet(org.eclipse.emf.ecore.EStructuralFeature, java.lang.Object)
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setName((String)newValue);
				return;
			case 1:
				setAutoPrimary((AutoPrimary)newValue);
				return;
			case 2:
				setDestinationBusComp((String)newValue);
				return;
			case 3:
				setDestinationLink((String)newValue);
				return;
			case 4:
				setPrimaryIdField((String)newValue);
				return;
			case 5:
				setSourceField((String)newValue);
				return;
			case 6:
				// newValue must be a non-null Boolean here, or the cast or unboxing throws.
				setManyToMany(((Boolean)newValue).booleanValue());
				return;
			case 7:
				setEmfName((String)newValue);
				return;
			case 8:
				// The contents are replaced, not merged: the clear removes every old entry through
				// the inverse list, dropping each one's back reference, and addAll then links the
				// new ones. For example, [a, b] set to [b, c] ends as [b, c], with a no longer
				// pointing here.
				getFieldMetaData().clear();
				getFieldMetaData().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.ecore.impl.BasicEObjectImpl#eUnset(org.eclipse.emf.ecore.EStructuralFeature)
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setName(NAME_EDEFAULT);
				return;
			case 1:
				setAutoPrimary(AUTO_PRIMARY_EDEFAULT);
				return;
			case 2:
				setDestinationBusComp(DESTINATION_BUS_COMP_EDEFAULT);
				return;
			case 3:
				setDestinationLink(DESTINATION_LINK_EDEFAULT);
				return;
			case 4:
				setPrimaryIdField(PRIMARY_ID_FIELD_EDEFAULT);
				return;
			case 5:
				setSourceField(SOURCE_FIELD_EDEFAULT);
				return;
			case 6:
				setManyToMany(MANY_TO_MANY_EDEFAULT);
				return;
			case 7:
				setEmfName(EMF_NAME_EDEFAULT);
				return;
			case 8:
				// The list object is kept and only emptied, so later getFieldMetaData() calls
				// return the same instance.
				getFieldMetaData().clear();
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
				// Since the default is null, this reduces to name != null, and the same holds for
				// each string attribute below.
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 1:
				// The comparison is by reference against the single default literal.
				return autoPrimary != AUTO_PRIMARY_EDEFAULT;
			case 2:
				return DESTINATION_BUS_COMP_EDEFAULT == null ? destinationBusComp != null : !DESTINATION_BUS_COMP_EDEFAULT.equals(destinationBusComp);
			case 3:
				return DESTINATION_LINK_EDEFAULT == null ? destinationLink != null : !DESTINATION_LINK_EDEFAULT.equals(destinationLink);
			case 4:
				return PRIMARY_ID_FIELD_EDEFAULT == null ? primaryIdField != null : !PRIMARY_ID_FIELD_EDEFAULT.equals(primaryIdField);
			case 5:
				return SOURCE_FIELD_EDEFAULT == null ? sourceField != null : !SOURCE_FIELD_EDEFAULT.equals(sourceField);
			case 6:
				return manyToMany != MANY_TO_MANY_EDEFAULT;
			case 7:
				return EMF_NAME_EDEFAULT == null ? emfName != null : !EMF_NAME_EDEFAULT.equals(emfName);
			case 8:
				// A list that is empty, or was never created, counts as unset, so an eSet with an
				// empty collection leaves the feature unset.
				return fieldMetaData != null && !fieldMetaData.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#toString()
	 */
	public String toString() {
		// A proxy prints only the base description, because its attribute values are not loaded.
		if (eIsProxy()) return super.toString();

		// Only the scalar attributes are appended; the field meta data list is left out.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", autoPrimary: ");
		result.append(autoPrimary);
		result.append(", destinationBusComp: ");
		result.append(destinationBusComp);
		result.append(", destinationLink: ");
		result.append(destinationLink);
		result.append(", primaryIdField: ");
		result.append(primaryIdField);
		result.append(", sourceField: ");
		result.append(sourceField);
		result.append(", manyToMany: ");
		result.append(manyToMany);
		result.append(", emfName: ");
		result.append(emfName);
		result.append(')');
		return result.toString();
	}
}
