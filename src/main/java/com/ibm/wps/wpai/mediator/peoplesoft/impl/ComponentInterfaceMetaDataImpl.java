package com.ibm.wps.wpai.mediator.peoplesoft.impl;

import com.ibm.wps.wpai.mediator.peoplesoft.ComponentInterfaceMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftPackage;
import com.ibm.wps.wpai.mediator.peoplesoft.PropertyMetaData;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Map;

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
 * <p>An implementation of the model object '<em><b>Component Interface MetaData</b></em>'.</p>
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.wps.wpai.mediator.peoplesoft.impl.ComponentInterfaceMetaDataImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.peoplesoft.impl.ComponentInterfaceMetaDataImpl#getEmfName <em>Emf Name</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.peoplesoft.impl.ComponentInterfaceMetaDataImpl#getProperties <em>Properties</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.peoplesoft.impl.ComponentInterfaceMetaDataImpl#getPropertyMetaDataMap <em>Property Meta Data Map</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.peoplesoft.impl.ComponentInterfaceMetaDataImpl#getFindKeys <em>Find Keys</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.peoplesoft.impl.ComponentInterfaceMetaDataImpl#getGetKeys <em>Get Keys</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.peoplesoft.impl.ComponentInterfaceMetaDataImpl#getCreateKeys <em>Create Keys</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.peoplesoft.impl.ComponentInterfaceMetaDataImpl#getUserDefinedDeleteMethodName <em>User Defined Delete Method Name</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.peoplesoft.impl.ComponentInterfaceMetaDataImpl#isEditHistoryItems <em>Edit History Items</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.peoplesoft.impl.ComponentInterfaceMetaDataImpl#isGetHistoryItems <em>Get History Items</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class ComponentInterfaceMetaDataImpl extends EObjectImpl implements ComponentInterfaceMetaData {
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
	 * The cached value of the '{@link #getPropertyMetaDataMap() <em>Property Meta Data Map</em>}' attribute.
	 * @see #getPropertyMetaDataMap()
	 * @generated
	 * @ordered
	 */
	protected Map propertyMetaDataMap = null;
	/**
	 * The cached value of the '{@link #getProperties() <em>Properties</em>}' containment reference list.
	 * @see #getProperties()
	 * @generated
	 * @ordered
	 */
	protected EList properties = null;

	/**
	 * The cached value of the '{@link #getFindKeys() <em>Find Keys</em>}' containment reference list.
	 * @see #getFindKeys()
	 * @generated
	 * @ordered
	 */
	protected EList findKeys = null;

	/**
	 * The cached value of the '{@link #getGetKeys() <em>Get Keys</em>}' containment reference list.
	 * @see #getGetKeys()
	 * @generated
	 * @ordered
	 */
	protected EList getKeys = null;

	/**
	 * The cached value of the '{@link #getCreateKeys() <em>Create Keys</em>}' containment reference list.
	 * @see #getCreateKeys()
	 * @generated
	 * @ordered
	 */
	protected EList createKeys = null;

	/**
	 * The default value of the '{@link #getUserDefinedDeleteMethodName() <em>User Defined Delete Method Name</em>}' attribute.
	 * @see #getUserDefinedDeleteMethodName()
	 * @generated
	 * @ordered
	 */
	protected static final String USER_DEFINED_DELETE_METHOD_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getUserDefinedDeleteMethodName() <em>User Defined Delete Method Name</em>}' attribute.
	 * @see #getUserDefinedDeleteMethodName()
	 * @generated
	 * @ordered
	 */
	protected String userDefinedDeleteMethodName = USER_DEFINED_DELETE_METHOD_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #isEditHistoryItems() <em>Edit History Items</em>}' attribute.
	 * @see #isEditHistoryItems()
	 * @generated
	 * @ordered
	 */
	protected static final boolean EDIT_HISTORY_ITEMS_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isEditHistoryItems() <em>Edit History Items</em>}' attribute.
	 * @see #isEditHistoryItems()
	 * @generated
	 * @ordered
	 */
	protected boolean editHistoryItems = EDIT_HISTORY_ITEMS_EDEFAULT;

	/**
	 * The default value of the '{@link #isGetHistoryItems() <em>Get History Items</em>}' attribute.
	 * @see #isGetHistoryItems()
	 * @generated
	 * @ordered
	 */
	protected static final boolean GET_HISTORY_ITEMS_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isGetHistoryItems() <em>Get History Items</em>}' attribute.
	 * @see #isGetHistoryItems()
	 * @generated
	 * @ordered
	 */
	protected boolean getHistoryItems = GET_HISTORY_ITEMS_EDEFAULT;

	protected ComponentInterfaceMetaDataImpl() {
		super();
		// register the shared adapter that reacts to property metadata list changes
		this.eAdapters().add(PropertyMetaDataListChangeAdapter.INSTANCE);
	}

	/**
	 * <!-- begin-user-doc -->
	 * Essentially returns the <b>EClass</b> (PeoplesoftPackage.eINSTANCE.getComponentInterfaceMetaData()) object associated with the class that implements this <b>ComponentInterfaceMetaData</b>.
	 * <!-- end-user-doc -->
	 *
	 * @return the <code>EClass</code> object associated with this <b>ComponentInterfaceMetaDataImpl</b>.
	 * @generated
	 */
	protected EClass eStaticClass() {
		return PeoplesoftPackage.eINSTANCE.getComponentInterfaceMetaData();
	}

	/**
	 * <!-- begin-user-doc -->
	 * Returns value of the '{@link com.ibm.wps.wpai.mediator.peoplesoft.impl.ComponentInterfaceMetaDataImpl#getName <em>Name</em>}' attribute.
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
	 * Sets the value of the '{@link com.ibm.wps.wpai.mediator.peoplesoft.impl.ComponentInterfaceMetaDataImpl#getName <em>Name</em>}' attribute.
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
	 * Returns value of the '{@link com.ibm.wps.wpai.mediator.peoplesoft.impl.ComponentInterfaceMetaDataImpl#getEmfName <em>Emf Name</em>}' attribute.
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
	 * Sets the value of the '{@link com.ibm.wps.wpai.mediator.peoplesoft.impl.ComponentInterfaceMetaDataImpl#getEmfName <em>Emf Name</em>}' attribute.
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
	 * Returns value of the '{@link com.ibm.wps.wpai.mediator.peoplesoft.impl.ComponentInterfaceMetaDataImpl#getProperties <em>Properties</em>}' containment reference list.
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
	 * Returns value of the '{@link com.ibm.wps.wpai.mediator.peoplesoft.impl.ComponentInterfaceMetaDataImpl#getPropertyMetaDataMap <em>Property Meta Data Map</em>}' attribute.
	 * <!-- end-user-doc -->
	 *
	 * @return value of the '<em>Property Meta Data Map</em>' attribute.
	 * @generated
	 */
	public Map getPropertyMetaDataMap() {
		// lazily initialize this reference
		if (propertyMetaDataMap == null) {
			propertyMetaDataMap = new Hashtable();
		}
		return propertyMetaDataMap;
	}

	/**
	 * <!-- begin-user-doc -->
	 * Returns value of the '{@link com.ibm.wps.wpai.mediator.peoplesoft.impl.ComponentInterfaceMetaDataImpl#getFindKeys <em>Find Keys</em>}' containment reference list.
	 * <!-- end-user-doc -->
	 *
	 * @return value of the '<em>Find Keys</em>' containment reference list.
	 * @generated
	 */
	public EList getFindKeys() {
		if (findKeys == null) {
			findKeys = new EObjectContainmentEList(PropertyMetaData.class, this, 3);
		}
		return findKeys;
	}

	/**
	 * <!-- begin-user-doc -->
	 * Returns value of the '{@link com.ibm.wps.wpai.mediator.peoplesoft.impl.ComponentInterfaceMetaDataImpl#getGetKeys <em>Get Keys</em>}' containment reference list.
	 * <!-- end-user-doc -->
	 *
	 * @return value of the '<em>Get Keys</em>' containment reference list.
	 * @generated
	 */
	public EList getGetKeys() {
		if (getKeys == null) {
			getKeys = new EObjectContainmentEList(PropertyMetaData.class, this, 4);
		}
		return getKeys;
	}

	/**
	 * <!-- begin-user-doc -->
	 * Returns value of the '{@link com.ibm.wps.wpai.mediator.peoplesoft.impl.ComponentInterfaceMetaDataImpl#getCreateKeys <em>Create Keys</em>}' containment reference list.
	 * <!-- end-user-doc -->
	 *
	 * @return value of the '<em>Create Keys</em>' containment reference list.
	 * @generated
	 */
	public EList getCreateKeys() {
		if (createKeys == null) {
			createKeys = new EObjectContainmentEList(PropertyMetaData.class, this, 5);
		}
		return createKeys;
	}

	/**
	 * <!-- begin-user-doc -->
	 * Returns value of the '{@link com.ibm.wps.wpai.mediator.peoplesoft.impl.ComponentInterfaceMetaDataImpl#getUserDefinedDeleteMethodName <em>User Defined Delete Method Name</em>}' attribute.
	 * <!-- end-user-doc -->
	 *
	 * @return value of the '<em>User Defined Delete Method Name</em>' attribute.
	 * @see #setUserDefinedDeleteMethodName(String)
	 * @generated
	 */
	public String getUserDefinedDeleteMethodName() {
		return userDefinedDeleteMethodName;
	}

	/**
	 * <!-- begin-user-doc -->
	 * Sets the value of the '{@link com.ibm.wps.wpai.mediator.peoplesoft.impl.ComponentInterfaceMetaDataImpl#getUserDefinedDeleteMethodName <em>User Defined Delete Method Name</em>}' attribute.
	 * <!-- end-user-doc -->
	 *
	 * @param newUserDefinedDeleteMethodName the new value of the '<em>User Defined Delete Method Name</em>' attribute.
	 * @see #getUserDefinedDeleteMethodName()
	 * @generated
	 */
	public void setUserDefinedDeleteMethodName(String newUserDefinedDeleteMethodName) {
		String oldUserDefinedDeleteMethodName = userDefinedDeleteMethodName;
		userDefinedDeleteMethodName = newUserDefinedDeleteMethodName;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldUserDefinedDeleteMethodName, userDefinedDeleteMethodName));
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * Returns value of the '{@link com.ibm.wps.wpai.mediator.peoplesoft.impl.ComponentInterfaceMetaDataImpl#isEditHistoryItems <em>Edit History Items</em>}' attribute.
	 * <!-- end-user-doc -->
	 *
	 * @return value of the '<em>Edit History Items</em>' attribute.
	 * @see #setEditHistoryItems(boolean)
	 * @generated
	 */
	public boolean isEditHistoryItems() {
		return editHistoryItems;
	}

	/**
	 * <!-- begin-user-doc -->
	 * Sets the value of the '{@link com.ibm.wps.wpai.mediator.peoplesoft.impl.ComponentInterfaceMetaDataImpl#isEditHistoryItems <em>Edit History Items</em>}' attribute.
	 * <!-- end-user-doc -->
	 *
	 * @param newEditHistoryItems the new value of the '<em>Edit History Items</em>' attribute.
	 * @see #isEditHistoryItems()
	 * @generated
	 */
	public void setEditHistoryItems(boolean newEditHistoryItems) {
		boolean oldEditHistoryItems = editHistoryItems;
		editHistoryItems = newEditHistoryItems;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldEditHistoryItems, editHistoryItems));
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * Returns value of the '{@link com.ibm.wps.wpai.mediator.peoplesoft.impl.ComponentInterfaceMetaDataImpl#isGetHistoryItems <em>Get History Items</em>}' attribute.
	 * <!-- end-user-doc -->
	 *
	 * @return value of the '<em>Get History Items</em>' attribute.
	 * @see #setGetHistoryItems(boolean)
	 * @generated
	 */
	public boolean isGetHistoryItems() {
		return getHistoryItems;
	}

	/**
	 * <!-- begin-user-doc -->
	 * Sets the value of the '{@link com.ibm.wps.wpai.mediator.peoplesoft.impl.ComponentInterfaceMetaDataImpl#isGetHistoryItems <em>Get History Items</em>}' attribute.
	 * <!-- end-user-doc -->
	 *
	 * @param newGetHistoryItems the new value of the '<em>Get History Items</em>' attribute.
	 * @see #isGetHistoryItems()
	 * @generated
	 */
	public void setGetHistoryItems(boolean newGetHistoryItems) {
		boolean oldGetHistoryItems = getHistoryItems;
		getHistoryItems = newGetHistoryItems;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldGetHistoryItems, getHistoryItems));
		}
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
				case 3 :
					return ((InternalEList) getFindKeys()).basicRemove(otherEnd, msgs);
				case 4 :
					return ((InternalEList) getGetKeys()).basicRemove(otherEnd, msgs);
				case 5 :
					return ((InternalEList) getCreateKeys()).basicRemove(otherEnd, msgs);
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
			case 3 :
				return getFindKeys();
			case 4 :
				return getGetKeys();
			case 5 :
				return getCreateKeys();
			case 6 :
				return getUserDefinedDeleteMethodName();
			case 7 :
				return isEditHistoryItems() ? Boolean.TRUE : Boolean.FALSE;
			case 8 :
				return isGetHistoryItems() ? Boolean.TRUE : Boolean.FALSE;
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
			case 3 :
				getFindKeys().clear();
				getFindKeys().addAll((Collection) newValue);
				return;
			case 4 :
				getGetKeys().clear();
				getGetKeys().addAll((Collection) newValue);
				return;
			case 5 :
				getCreateKeys().clear();
				getCreateKeys().addAll((Collection) newValue);
				return;
			case 6 :
				setUserDefinedDeleteMethodName((String) newValue);
				return;
			case 7 :
				setEditHistoryItems(((Boolean) newValue).booleanValue());
				return;
			case 8 :
				setGetHistoryItems(((Boolean) newValue).booleanValue());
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
			case 3 :
				getFindKeys().clear();
				return;
			case 4 :
				getGetKeys().clear();
				return;
			case 5 :
				getCreateKeys().clear();
				return;
			case 6 :
				setUserDefinedDeleteMethodName(USER_DEFINED_DELETE_METHOD_NAME_EDEFAULT);
				return;
			case 7 :
				setEditHistoryItems(EDIT_HISTORY_ITEMS_EDEFAULT);
				return;
			case 8 :
				setGetHistoryItems(GET_HISTORY_ITEMS_EDEFAULT);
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
			case 3 :
				return findKeys != null && !findKeys.isEmpty();
			case 4 :
				return getKeys != null && !getKeys.isEmpty();
			case 5 :
				return createKeys != null && !createKeys.isEmpty();
			case 6 :
				return USER_DEFINED_DELETE_METHOD_NAME_EDEFAULT == null ? userDefinedDeleteMethodName != null : !USER_DEFINED_DELETE_METHOD_NAME_EDEFAULT.equals(userDefinedDeleteMethodName);
			case 7 :
				return editHistoryItems != EDIT_HISTORY_ITEMS_EDEFAULT;
			case 8 :
				return getHistoryItems != GET_HISTORY_ITEMS_EDEFAULT;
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
		result.append(", userDefinedDeleteMethodName: ");
		result.append(userDefinedDeleteMethodName);
		result.append(", editHistoryItems: ");
		result.append(editHistoryItems);
		result.append(", getHistoryItems: ");
		result.append(getHistoryItems);
		result.append(')');
		return result.toString();
	}

} //ComponentInterfaceMetaDataImpl
