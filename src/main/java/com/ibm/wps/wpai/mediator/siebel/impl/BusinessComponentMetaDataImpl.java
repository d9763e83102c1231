package com.ibm.wps.wpai.mediator.siebel.impl;

import com.ibm.wps.wpai.mediator.siebel.BusinessComponentMetaData;
import com.ibm.wps.wpai.mediator.siebel.FieldMetaData;
import com.ibm.wps.wpai.mediator.siebel.MultiValueLinkMetaData;
import com.ibm.wps.wpai.mediator.siebel.SiebelPackage;
import com.ibm.wps.wpai.mediator.siebel.SortSpec;
import com.ibm.wps.wpai.mediator.siebel.ViewMode;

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
 * Represents toplevel BC operation node.
 */
public class BusinessComponentMetaDataImpl extends EObjectImpl implements BusinessComponentMetaData {
	
	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected String name = NAME_EDEFAULT;
	
	/**
	 * Map of FieldName -> FieldMetaData
	 */
	protected Map fieldMetaDataMap = null;

	/**
	 * The default value of the '{@link #getViewMode() <em>View Mode</em>}' attribute
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getViewMode()
	 * @generated
	 * @ordered
	 */
	protected static final ViewMode VIEW_MODE_EDEFAULT = ViewMode.SALES_REP_LITERAL;

	/**
	 * The cached value of the '{@link #getViewMode() <em>View Mode</em>}' attribute
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getViewMode()
	 * @generated
	 * @ordered
	 */
	protected ViewMode viewMode = VIEW_MODE_EDEFAULT;

	/**
	 * The default value of the '{@link #getSearchExpression() <em>Search Expression</em>}' attribute
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSearchExpression()
	 * @generated
	 * @ordered
	 */
	protected static final String SEARCH_EXPRESSION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSearchExpression() <em>Search Expression</em>}' attribute
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSearchExpression()
	 * @generated
	 * @ordered
	 */
	protected String searchExpression = SEARCH_EXPRESSION_EDEFAULT;

	/**
	 * The default value of the '{@link #getDefaultSortSpec() <em>Default Sort Spec</em>}' attribute
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDefaultSortSpec()
	 * @generated
	 * @ordered
	 */
	protected static final SortSpec DEFAULT_SORT_SPEC_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDefaultSortSpec() <em>Default Sort Spec</em>}' attribute
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDefaultSortSpec()
	 * @generated
	 * @ordered
	 */
	protected SortSpec defaultSortSpec = DEFAULT_SORT_SPEC_EDEFAULT;

	/**
	 * The default value of the '{@link #getEmfName() <em>Emf Name</em>}' attribute
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEmfName()
	 * @generated
	 * @ordered
	 */
	protected static final String EMF_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getEmfName() <em>Emf Name</em>}' attribute
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEmfName()
	 * @generated
	 * @ordered
	 */
	protected String emfName = EMF_NAME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getFieldMetaData() <em>Field Meta Data</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFieldMetaData()
	 * @generated
	 * @ordered
	 */
	protected EList fieldMetaData = null;

	/**
	 * The cached value of the '{@link #getMultiValueLinkMetaData() <em>Multi Value Link Meta Data</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMultiValueLinkMetaData()
	 * @generated
	 * @ordered
	 */
	protected EList multiValueLinkMetaData = null;

	/**
	 * Constructor for BusinessComponentMetaDataImpl.
	 */
	protected BusinessComponentMetaDataImpl() {
		super();
		this.eAdapters().add(FieldMetaDataListChangeAdapter.INSTANCE);
	}
	
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return SiebelPackage.eINSTANCE.getBusinessComponentMetaData();
	}

	public MultiValueLinkMetaData getMultiValueLinkMetaData(String name) {
		//Make sure list is created
		getMultiValueLinkMetaData();
		for (int i = 0; i < multiValueLinkMetaData.size(); i++) {
			MultiValueLinkMetaData mvlmd = (MultiValueLinkMetaData)multiValueLinkMetaData.get(i);
			if (mvlmd.getName().equals(name))
				return mvlmd;
		}
		return null;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getName() {
		return name;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired()) {
			eNotify(
				new ENotificationImpl(this, Notification.SET, 0, oldName, name));
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList getFieldMetaData() {
		if (fieldMetaData == null) {
			fieldMetaData = new EObjectContainmentEList(FieldMetaData.class, this, 5);
		}
		return fieldMetaData;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Map getFieldMetaDataMap() {
		if (fieldMetaDataMap == null)
			fieldMetaDataMap = new Hashtable();
		return fieldMetaDataMap;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ViewMode getViewMode() {
		return viewMode;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setViewMode(ViewMode newViewMode) {
		ViewMode oldViewMode = viewMode;
		viewMode = newViewMode == null ? VIEW_MODE_EDEFAULT : newViewMode;
		if (eNotificationRequired()) {
			eNotify(
				new ENotificationImpl(this, Notification.SET, 1, oldViewMode, viewMode));
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getSearchExpression() {
		return searchExpression;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setSearchExpression(String newSearchExpression) {
		String oldSearchExpression = searchExpression;
		searchExpression = newSearchExpression;
		if (eNotificationRequired()) {
			eNotify(
				new ENotificationImpl(
					this,
					Notification.SET,
					2,
					oldSearchExpression,
					searchExpression));
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public SortSpec getDefaultSortSpec() {
		return defaultSortSpec;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setDefaultSortSpec(SortSpec newDefaultSortSpec) {
		SortSpec oldDefaultSortSpec = defaultSortSpec;
		defaultSortSpec = newDefaultSortSpec;
		if (eNotificationRequired()) {
			eNotify(
				new ENotificationImpl(
					this,
					Notification.SET,
					3,
					oldDefaultSortSpec,
					defaultSortSpec));
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList getMultiValueLinkMetaData() {
		if (multiValueLinkMetaData == null) {
			multiValueLinkMetaData =
				new EObjectContainmentEList(MultiValueLinkMetaData.class, this, 6);
		}
		return multiValueLinkMetaData;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getEmfName() {
		return emfName;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setEmfName(String newEmfName) {
		String oldEmfName = emfName;
		emfName = newEmfName;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldEmfName, emfName));
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 5 : // field meta data
					return ((InternalEList) getFieldMetaData()).basicRemove(otherEnd, msgs);
				case 6 : // multi value link meta data
					return ((InternalEList) getMultiValueLinkMetaData()).basicRemove(otherEnd, msgs);
				default :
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
			case 0 :
				return getName();
			case 1 :
				return getViewMode();
			case 2 :
				return getSearchExpression();
			case 3 :
				return getDefaultSortSpec();
			case 4 :
				return getEmfName();
			case 5 :
				return getFieldMetaData();
			case 6 :
				return getMultiValueLinkMetaData();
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
			case 0 :
				setName((String) newValue);
				return;
			case 1 :
				setViewMode((ViewMode) newValue);
				return;
			case 2 :
				setSearchExpression((String) newValue);
				return;
			case 3 :
				setDefaultSortSpec((SortSpec) newValue);
				return;
			case 4 :
				setEmfName((String) newValue);
				return;
			case 5 :
				getFieldMetaData().clear();
				getFieldMetaData().addAll((Collection) newValue);
				return;
			case 6 :
				getMultiValueLinkMetaData().clear();
				getMultiValueLinkMetaData().addAll((Collection) newValue);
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
			case 0 :
				setName(NAME_EDEFAULT);
				return;
			case 1 :
				setViewMode(VIEW_MODE_EDEFAULT);
				return;
			case 2 :
				setSearchExpression(SEARCH_EXPRESSION_EDEFAULT);
				return;
			case 3 :
				setDefaultSortSpec(DEFAULT_SORT_SPEC_EDEFAULT);
				return;
			case 4 :
				setEmfName(EMF_NAME_EDEFAULT);
				return;
			case 5 :
				getFieldMetaData().clear();
				return;
			case 6 :
				getMultiValueLinkMetaData().clear();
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
			case 0 :
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 1 :
				return viewMode != VIEW_MODE_EDEFAULT;
			case 2 :
				return SEARCH_EXPRESSION_EDEFAULT == null
					? searchExpression != null
					: !SEARCH_EXPRESSION_EDEFAULT.equals(searchExpression);
			case 3 :
				return DEFAULT_SORT_SPEC_EDEFAULT == null
					? defaultSortSpec != null
					: !DEFAULT_SORT_SPEC_EDEFAULT.equals(defaultSortSpec);
			case 4 :
				return EMF_NAME_EDEFAULT == null ? emfName != null : !EMF_NAME_EDEFAULT.equals(emfName);
			case 5 :
				return fieldMetaData != null && !fieldMetaData.isEmpty();
			case 6 :
				return multiValueLinkMetaData != null && !multiValueLinkMetaData.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", viewMode: ");
		result.append(viewMode);
		result.append(", searchExpression: ");
		result.append(searchExpression);
		result.append(", defaultSortSpec: ");
		result.append(defaultSortSpec);
		result.append(", emfName: ");
		result.append(emfName);
		result.append(')');
		return result.toString();
	}

} //BusinessComponentMetaDataImpl
