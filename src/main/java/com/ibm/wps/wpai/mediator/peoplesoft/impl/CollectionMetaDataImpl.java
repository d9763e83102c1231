package com.ibm.wps.wpai.mediator.peoplesoft.impl;

import com.ibm.wps.wpai.mediator.peoplesoft.CollectionMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftPackage;
import com.ibm.wps.wpai.mediator.peoplesoft.PropertyMetaData;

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
 * <p>An implementation of the model object '<em><b>Collection MetaData</b></em>'.</p>
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.wps.wpai.mediator.peoplesoft.impl.CollectionMetaDataImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.peoplesoft.impl.CollectionMetaDataImpl#getEmfName <em>Emf Name</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.peoplesoft.impl.CollectionMetaDataImpl#getProperties <em>Properties</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class CollectionMetaDataImpl extends EObjectImpl implements CollectionMetaData {
	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getEmfName() <em>Emf Name</em>}' attribute.
	 * @see #getEmfName()
	 * @generated
	 * @ordered
	 */
	protected static final String EMF_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getEmfName() <em>Emf Name</em>}' attribute.
	 * @see #getEmfName()
	 * @generated
	 * @ordered
	 */
	protected String emfName = EMF_NAME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getProperties() <em>Properties</em>}' containment reference list.
	 * @see #getProperties()
	 * @generated
	 * @ordered
	 */
	protected EList properties = null;

	protected CollectionMetaDataImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * Essentially returns the <b>EClass</b> (PeoplesoftPackage.eINSTANCE.getCollectionMetaData()) object associated with the class that implements this <b>CollectionMetaData</b>.
	 * <!-- end-user-doc -->
	 *
	 * @return the <code>EClass</code> object associated with this <b>CollectionMetaDataImpl</b>.
	 * @generated
	 */
	protected EClass eStaticClass() {
		return PeoplesoftPackage.eINSTANCE.getCollectionMetaData();
	}

	/**
	 * <!-- begin-user-doc -->
	 * Returns value of the '{@link com.ibm.wps.wpai.mediator.peoplesoft.impl.CollectionMetaDataImpl#getName <em>Name</em>}' attribute.
	 * <!-- end-user-doc -->
	 *
	 * @return value of the '<em>Name</em>' attribute.
	 * @see #setName(String)
	 * @generated
	 */
	public String getName() {
		return name;
	}

	/**
	 * <!-- begin-user-doc -->
	 * Sets the value of the '{@link com.ibm.wps.wpai.mediator.peoplesoft.impl.CollectionMetaDataImpl#getName <em>Name</em>}' attribute.
	 * <!-- end-user-doc -->
	 *
	 * @param newName the new value of the '<em>Name</em>' attribute.
	 * @see #getName()
	 * @generated
	 */
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldName, name));
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * Returns value of the '{@link com.ibm.wps.wpai.mediator.peoplesoft.impl.CollectionMetaDataImpl#getEmfName <em>Emf Name</em>}' attribute.
	 * <!-- end-user-doc -->
	 *
	 * @return value of the '<em>Emf Name</em>' attribute.
	 * @see #setEmfName(String)
	 * @generated
	 */
	public String getEmfName() {
		return emfName;
	}

	/**
	 * <!-- begin-user-doc -->
	 * Sets the value of the '{@link com.ibm.wps.wpai.mediator.peoplesoft.impl.CollectionMetaDataImpl#getEmfName <em>Emf Name</em>}' attribute.
	 * <!-- end-user-doc -->
	 *
	 * @param newEmfName the new value of the '<em>Emf Name</em>' attribute.
	 * @see #getEmfName()
	 * @generated
	 */
	public void setEmfName(String newEmfName) {
		String oldEmfName = emfName;
		emfName = newEmfName;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldEmfName, emfName));
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * Returns value of the '{@link com.ibm.wps.wpai.mediator.peoplesoft.impl.CollectionMetaDataImpl#getProperties <em>Properties</em>}' containment reference list.
	 * <!-- end-user-doc -->
	 *
	 * @return value of the '<em>Properties</em>' containment reference list.
	 * @generated
	 */
	public EList getProperties() {
		if (properties == null) {
			properties = new EObjectContainmentEList(PropertyMetaData.class, this, 2);
		}
		return properties;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 *
	 * @generated
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 2 :
					return ((InternalEList) getProperties()).basicRemove(otherEnd, msgs);
				default :
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 *
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getName();
			case 1 :
				return getEmfName();
			case 2 :
				return getProperties();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 *
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setName((String) newValue);
				return;
			case 1 :
				setEmfName((String) newValue);
				return;
			case 2 :
				getProperties().clear();
				getProperties().addAll((Collection) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 *
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setName(NAME_EDEFAULT);
				return;
			case 1 :
				setEmfName(EMF_NAME_EDEFAULT);
				return;
			case 2 :
				getProperties().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 *
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 1 :
				return EMF_NAME_EDEFAULT == null ? emfName != null : !EMF_NAME_EDEFAULT.equals(emfName);
			case 2 :
				return properties != null && !properties.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 *
	 * @generated
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", emfName: ");
		result.append(emfName);
		result.append(')');
		return result.toString();
	}

} //CollectionMetaDataImpl
