package com.ibm.wps.wpai.mediator.siebel.impl;

import com.ibm.wps.wpai.mediator.siebel.FieldMetaData;
import com.ibm.wps.wpai.mediator.siebel.MultiValueLinkMetaData;
import com.ibm.wps.wpai.mediator.siebel.PickListMetaData;
import com.ibm.wps.wpai.mediator.siebel.SiebelPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Field Meta Data</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.wps.wpai.mediator.siebel.impl.FieldMetaDataImpl#getFieldName <em>Field Name</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.siebel.impl.FieldMetaDataImpl#isPrimaryKey <em>Primary Key</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.siebel.impl.FieldMetaDataImpl#isActive <em>Active</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.siebel.impl.FieldMetaDataImpl#isPickList <em>Pick List</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.siebel.impl.FieldMetaDataImpl#isMultiValued <em>Multi Valued</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.siebel.impl.FieldMetaDataImpl#getSearchSpec <em>Search Spec</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.siebel.impl.FieldMetaDataImpl#isCalculated <em>Calculated</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.siebel.impl.FieldMetaDataImpl#getFieldType <em>Field Type</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.siebel.impl.FieldMetaDataImpl#isReadonly <em>Readonly</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.siebel.impl.FieldMetaDataImpl#isRequired <em>Required</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.siebel.impl.FieldMetaDataImpl#getDefaultValueLiteral <em>Default Value Literal</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.siebel.impl.FieldMetaDataImpl#getDestinationField <em>Destination Field</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.siebel.impl.FieldMetaDataImpl#getEmfName <em>Emf Name</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.siebel.impl.FieldMetaDataImpl#getPickListMetaData <em>Pick List Meta Data</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.siebel.impl.FieldMetaDataImpl#getMultiValueLinkMetaData <em>Multi Value Link Meta Data</em>}</li>
 * </ul>
 * </p>
 */
public class FieldMetaDataImpl extends EObjectImpl implements FieldMetaData {
	/**
	 * The default value of the '{@link #getFieldName() <em>Field Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFieldName()
	 */
	protected static final String FIELD_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFieldName() <em>Field Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFieldName()
	 */
	protected String fieldName = FIELD_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #isPrimaryKey() <em>Primary Key</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isPrimaryKey()
	 */
	protected static final boolean PRIMARY_KEY_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isPrimaryKey() <em>Primary Key</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isPrimaryKey()
	 */
	protected boolean primaryKey = PRIMARY_KEY_EDEFAULT;

	/**
	 * The default value of the '{@link #isActive() <em>Active</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isActive()
	 */
	protected static final boolean ACTIVE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isActive() <em>Active</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isActive()
	 */
	protected boolean active = ACTIVE_EDEFAULT;

	/**
	 * The default value of the '{@link #isPickList() <em>Pick List</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isPickList()
	 */
	protected static final boolean PICK_LIST_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isPickList() <em>Pick List</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isPickList()
	 */
	protected boolean pickList = PICK_LIST_EDEFAULT;

	/**
	 * The default value of the '{@link #isMultiValued() <em>Multi Valued</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isMultiValued()
	 */
	protected static final boolean MULTI_VALUED_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isMultiValued() <em>Multi Valued</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isMultiValued()
	 */
	protected boolean multiValued = MULTI_VALUED_EDEFAULT;

	/**
	 * The default value of the '{@link #getSearchSpec() <em>Search Spec</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSearchSpec()
	 */
	protected static final String SEARCH_SPEC_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSearchSpec() <em>Search Spec</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSearchSpec()
	 */
	protected String searchSpec = SEARCH_SPEC_EDEFAULT;

	/**
	 * The default value of the '{@link #isCalculated() <em>Calculated</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isCalculated()
	 */
	protected static final boolean CALCULATED_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isCalculated() <em>Calculated</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isCalculated()
	 */
	protected boolean calculated = CALCULATED_EDEFAULT;

	/**
	 * The default value of the '{@link #getFieldType() <em>Field Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFieldType()
	 */
	protected static final EDataType FIELD_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFieldType() <em>Field Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFieldType()
	 */
	protected EDataType fieldType = FIELD_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #isReadonly() <em>Readonly</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isReadonly()
	 */
	protected static final boolean READONLY_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isReadonly() <em>Readonly</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isReadonly()
	 */
	protected boolean readonly = READONLY_EDEFAULT;

	/**
	 * The default value of the '{@link #isRequired() <em>Required</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isRequired()
	 */
	protected static final boolean REQUIRED_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isRequired() <em>Required</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isRequired()
	 */
	protected boolean required = REQUIRED_EDEFAULT;

	/**
	 * The default value of the '{@link #getDefaultValueLiteral() <em>Default Value Literal</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDefaultValueLiteral()
	 */
	protected static final String DEFAULT_VALUE_LITERAL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDefaultValueLiteral() <em>Default Value Literal</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDefaultValueLiteral()
	 */
	protected String defaultValueLiteral = DEFAULT_VALUE_LITERAL_EDEFAULT;

	/**
	 * The default value of the '{@link #getDestinationField() <em>Destination Field</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDestinationField()
	 */
	protected static final String DESTINATION_FIELD_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDestinationField() <em>Destination Field</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDestinationField()
	 */
	protected String destinationField = DESTINATION_FIELD_EDEFAULT;

	/**
	 * The default value of the '{@link #getEmfName() <em>Emf Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEmfName()
	 */
	protected static final String EMF_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getEmfName() <em>Emf Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEmfName()
	 */
	protected String emfName = EMF_NAME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getPickListMetaData() <em>Pick List Meta Data</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPickListMetaData()
	 */
	protected PickListMetaData pickListMetaData = null;

	/**
	 * The cached value of the '{@link #getMultiValueLinkMetaData() <em>Multi Value Link Meta Data</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMultiValueLinkMetaData()
	 */
	protected MultiValueLinkMetaData multiValueLinkMetaData = null;

	protected FieldMetaDataImpl() {
		super();
	}

	/**
	 * Feature IDs 0 to 14 used throughout this class are positions in the class returned here, in
	 * field order: fieldName is 0 through emfName at 12, then pickListMetaData 13 and
	 * multiValueLinkMetaData 14. Reordering the model means changing every literal ID in this
	 * class.
	 */
	protected EClass eStaticClass() {
		return SiebelPackage.eINSTANCE.getFieldMetaData();
	}

	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String newFieldName) {
		String oldFieldName = fieldName;
		fieldName = newFieldName;
		// Notifies only when eNotificationRequired reports a listener. The event carries feature
		// ID 0 and is sent even when the value did not change.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldFieldName, fieldName));
	}

	public boolean isPrimaryKey() {
		return primaryKey;
	}

	public void setPrimaryKey(boolean newPrimaryKey) {
		boolean oldPrimaryKey = primaryKey;
		primaryKey = newPrimaryKey;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldPrimaryKey, primaryKey));
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean newActive) {
		boolean oldActive = active;
		active = newActive;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldActive, active));
	}

	public boolean isPickList() {
		return pickList;
	}

	public void setPickList(boolean newPickList) {
		boolean oldPickList = pickList;
		pickList = newPickList;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldPickList, pickList));
	}

	public boolean isMultiValued() {
		return multiValued;
	}

	public void setMultiValued(boolean newMultiValued) {
		boolean oldMultiValued = multiValued;
		multiValued = newMultiValued;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldMultiValued, multiValued));
	}

	public String getSearchSpec() {
		return searchSpec;
	}

	public void setSearchSpec(String newSearchSpec) {
		String oldSearchSpec = searchSpec;
		searchSpec = newSearchSpec;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldSearchSpec, searchSpec));
	}

	public boolean isCalculated() {
		return calculated;
	}

	public void setCalculated(boolean newCalculated) {
		boolean oldCalculated = calculated;
		calculated = newCalculated;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldCalculated, calculated));
	}

	public PickListMetaData getPickListMetaData() {
		return pickListMetaData;
	}

	/**
	 * Changes only the field and queues the event; it never calls the other end. eInverseAdd and
	 * eInverseRemove use it so the two ends do not keep calling each other. When msgs is null the
	 * new event starts the chain. The caller must dispatch the returned chain.
	 */
	public NotificationChain basicSetPickListMetaData(PickListMetaData newPickListMetaData, NotificationChain msgs) {
		PickListMetaData oldPickListMetaData = pickListMetaData;
		pickListMetaData = newPickListMetaData;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 13, oldPickListMetaData, newPickListMetaData);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * pickListMetaData is a containment reference. The old child is detached from this container
	 * and the new child attached before the field changes, so a child never has two containers.
	 * All events from both ends are gathered in one chain and sent once at the end, after both
	 * sides agree.
	 */
	public void setPickListMetaData(PickListMetaData newPickListMetaData) {
		// Passing the object already held skips all inverse work but still sends a SET event whose
		// old and new values are the same object.
		if (newPickListMetaData != pickListMetaData) {
			NotificationChain msgs = null;
			if (pickListMetaData != null)
				msgs = ((InternalEObject)pickListMetaData).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 13, null, msgs);
			if (newPickListMetaData != null)
				msgs = ((InternalEObject)newPickListMetaData).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 13, null, msgs);
			msgs = basicSetPickListMetaData(newPickListMetaData, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, newPickListMetaData, newPickListMetaData));
	}

	public EDataType getFieldType() {
		return fieldType;
	}

	/**
	 * fieldType is an attribute value, so assigning an EDataType makes no inverse call on it.
	 */
	public void setFieldType(EDataType newFieldType) {
		EDataType oldFieldType = fieldType;
		fieldType = newFieldType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldFieldType, fieldType));
	}

	public boolean isReadonly() {
		return readonly;
	}

	public void setReadonly(boolean newReadonly) {
		boolean oldReadonly = readonly;
		readonly = newReadonly;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldReadonly, readonly));
	}

	public boolean isRequired() {
		return required;
	}

	public void setRequired(boolean newRequired) {
		boolean oldRequired = required;
		required = newRequired;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldRequired, required));
	}

	public String getDefaultValueLiteral() {
		return defaultValueLiteral;
	}

	public void setDefaultValueLiteral(String newDefaultValueLiteral) {
		String oldDefaultValueLiteral = defaultValueLiteral;
		defaultValueLiteral = newDefaultValueLiteral;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldDefaultValueLiteral, defaultValueLiteral));
	}

	public String getDestinationField() {
		return destinationField;
	}

	public void setDestinationField(String newDestinationField) {
		String oldDestinationField = destinationField;
		destinationField = newDestinationField;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldDestinationField, destinationField));
	}

	public MultiValueLinkMetaData getMultiValueLinkMetaData() {
		return multiValueLinkMetaData;
	}

	/**
	 * Same contract as basicSetPickListMetaData: it changes only the field and queues the event,
	 * with no call to the opposite end.
	 */
	public NotificationChain basicSetMultiValueLinkMetaData(MultiValueLinkMetaData newMultiValueLinkMetaData, NotificationChain msgs) {
		MultiValueLinkMetaData oldMultiValueLinkMetaData = multiValueLinkMetaData;
		multiValueLinkMetaData = newMultiValueLinkMetaData;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 14, oldMultiValueLinkMetaData, newMultiValueLinkMetaData);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * multiValueLinkMetaData is a bidirectional reference whose opposite is feature 8 of
	 * MultiValueLinkMetaData. The old target drops its back pointer and the new target points back
	 * here before the field is stored. Passing the same object skips this and only sends a SET
	 * event with equal old and new values.
	 */
	public void setMultiValueLinkMetaData(MultiValueLinkMetaData newMultiValueLinkMetaData) {
		if (newMultiValueLinkMetaData != multiValueLinkMetaData) {
			NotificationChain msgs = null;
			if (multiValueLinkMetaData != null)
				msgs = ((InternalEObject)multiValueLinkMetaData).eInverseRemove(this, 8, MultiValueLinkMetaData.class, msgs);
			if (newMultiValueLinkMetaData != null)
				msgs = ((InternalEObject)newMultiValueLinkMetaData).eInverseAdd(this, 8, MultiValueLinkMetaData.class, msgs);
			msgs = basicSetMultiValueLinkMetaData(newMultiValueLinkMetaData, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, newMultiValueLinkMetaData, newMultiValueLinkMetaData));
	}

	public String getEmfName() {
		return emfName;
	}

	public void setEmfName(String newEmfName) {
		String oldEmfName = emfName;
		emfName = newEmfName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldEmfName, emfName));
	}

	/**
	 * Called by the other end when it adds this object. A non-negative ID names an opposite
	 * reference. A negative ID means otherEnd becomes the container.
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				// Another MultiValueLinkMetaData is linking to this object. The previous target is
				// told first to drop its pointer, so two targets never both point here.
				case 14:
					if (multiValueLinkMetaData != null)
						msgs = ((InternalEObject)multiValueLinkMetaData).eInverseRemove(this, 8, MultiValueLinkMetaData.class, msgs);
					return basicSetMultiValueLinkMetaData((MultiValueLinkMetaData)otherEnd, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// An object has at most one container, so it leaves the old one before the new one is
		// recorded.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * Called by the other end when it lets go. Only the local field is cleared, since the other
	 * end has already changed its own side.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 13:
					return basicSetPickListMetaData(null, msgs);
				case 14:
					return basicSetMultiValueLinkMetaData(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative ID means this object is leaving its container.
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getFieldName();
			case 1:
				// Booleans come back as the shared Boolean.TRUE and Boolean.FALSE constants rather
				// than new objects.
				return isPrimaryKey()?Boolean.TRUE:Boolean.FALSE;
			case 2:
				return isActive()?Boolean.TRUE:Boolean.FALSE;
			case 3:
				return isPickList()?Boolean.TRUE:Boolean.FALSE;
			case 4:
				return isMultiValued()?Boolean.TRUE:Boolean.FALSE;
			case 5:
				return getSearchSpec();
			case 6:
				return isCalculated()?Boolean.TRUE:Boolean.FALSE;
			case 7:
				return getFieldType();
			case 8:
				return isReadonly()?Boolean.TRUE:Boolean.FALSE;
			case 9:
				return isRequired()?Boolean.TRUE:Boolean.FALSE;
			case 10:
				return getDefaultValueLiteral();
			case 11:
				return getDestinationField();
			case 12:
				return getEmfName();
			case 13:
				return getPickListMetaData();
			case 14:
				return getMultiValueLinkMetaData();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * A value of the wrong type fails with ClassCastException, and a null for a boolean feature
	 * throws NullPointerException, both before anything changes. Unknown features go to the
	 * dynamic store.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setFieldName((String)newValue);
				return;
			case 1:
				setPrimaryKey(((Boolean)newValue).booleanValue());
				return;
			case 2:
				setActive(((Boolean)newValue).booleanValue());
				return;
			case 3:
				setPickList(((Boolean)newValue).booleanValue());
				return;
			case 4:
				setMultiValued(((Boolean)newValue).booleanValue());
				return;
			case 5:
				setSearchSpec((String)newValue);
				return;
			case 6:
				setCalculated(((Boolean)newValue).booleanValue());
				return;
			case 7:
				setFieldType((EDataType)newValue);
				return;
			case 8:
				setReadonly(((Boolean)newValue).booleanValue());
				return;
			case 9:
				setRequired(((Boolean)newValue).booleanValue());
				return;
			case 10:
				setDefaultValueLiteral((String)newValue);
				return;
			case 11:
				setDestinationField((String)newValue);
				return;
			case 12:
				setEmfName((String)newValue);
				return;
			case 13:
				setPickListMetaData((PickListMetaData)newValue);
				return;
			case 14:
				setMultiValueLinkMetaData((MultiValueLinkMetaData)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setFieldName(FIELD_NAME_EDEFAULT);
				return;
			case 1:
				setPrimaryKey(PRIMARY_KEY_EDEFAULT);
				return;
			case 2:
				setActive(ACTIVE_EDEFAULT);
				return;
			case 3:
				setPickList(PICK_LIST_EDEFAULT);
				return;
			case 4:
				setMultiValued(MULTI_VALUED_EDEFAULT);
				return;
			case 5:
				setSearchSpec(SEARCH_SPEC_EDEFAULT);
				return;
			case 6:
				setCalculated(CALCULATED_EDEFAULT);
				return;
			case 7:
				setFieldType(FIELD_TYPE_EDEFAULT);
				return;
			case 8:
				setReadonly(READONLY_EDEFAULT);
				return;
			case 9:
				setRequired(REQUIRED_EDEFAULT);
				return;
			case 10:
				setDefaultValueLiteral(DEFAULT_VALUE_LITERAL_EDEFAULT);
				return;
			case 11:
				setDestinationField(DESTINATION_FIELD_EDEFAULT);
				return;
			case 12:
				setEmfName(EMF_NAME_EDEFAULT);
				return;
			case 13:
				// Unsetting a reference goes through the setter. A contained pick list therefore
				// loses its container, and a linked MultiValueLinkMetaData loses its back pointer.
				setPickListMetaData((PickListMetaData)null);
				return;
			case 14:
				setMultiValueLinkMetaData((MultiValueLinkMetaData)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Set means different from the default. A flag holding false, or a text or type holding null,
	 * reports unset. References count as set whenever they are non-null.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return FIELD_NAME_EDEFAULT == null ? fieldName != null : !FIELD_NAME_EDEFAULT.equals(fieldName);
			case 1:
				return primaryKey != PRIMARY_KEY_EDEFAULT;
			case 2:
				return active != ACTIVE_EDEFAULT;
			case 3:
				return pickList != PICK_LIST_EDEFAULT;
			case 4:
				return multiValued != MULTI_VALUED_EDEFAULT;
			case 5:
				return SEARCH_SPEC_EDEFAULT == null ? searchSpec != null : !SEARCH_SPEC_EDEFAULT.equals(searchSpec);
			case 6:
				return calculated != CALCULATED_EDEFAULT;
			case 7:
				// With a null default only the null check runs, so equals on fieldType is never
				// called.
				return FIELD_TYPE_EDEFAULT == null ? fieldType != null : !FIELD_TYPE_EDEFAULT.equals(fieldType);
			case 8:
				return readonly != READONLY_EDEFAULT;
			case 9:
				return required != REQUIRED_EDEFAULT;
			case 10:
				return DEFAULT_VALUE_LITERAL_EDEFAULT == null ? defaultValueLiteral != null : !DEFAULT_VALUE_LITERAL_EDEFAULT.equals(defaultValueLiteral);
			case 11:
				return DESTINATION_FIELD_EDEFAULT == null ? destinationField != null : !DESTINATION_FIELD_EDEFAULT.equals(destinationField);
			case 12:
				return EMF_NAME_EDEFAULT == null ? emfName != null : !EMF_NAME_EDEFAULT.equals(emfName);
			case 13:
				return pickListMetaData != null;
			case 14:
				return multiValueLinkMetaData != null;
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// For an unresolved proxy only the superclass text is printed. The two references are
		// never printed, only the attributes.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (fieldName: ");
		result.append(fieldName);
		result.append(", primaryKey: ");
		result.append(primaryKey);
		result.append(", active: ");
		result.append(active);
		result.append(", pickList: ");
		result.append(pickList);
		result.append(", multiValued: ");
		result.append(multiValued);
		result.append(", searchSpec: ");
		result.append(searchSpec);
		result.append(", calculated: ");
		result.append(calculated);
		result.append(", fieldType: ");
		result.append(fieldType);
		result.append(", readonly: ");
		result.append(readonly);
		result.append(", required: ");
		result.append(required);
		result.append(", defaultValueLiteral: ");
		result.append(defaultValueLiteral);
		result.append(", destinationField: ");
		result.append(destinationField);
		result.append(", emfName: ");
		result.append(emfName);
		result.append(')');
		return result.toString();
	}

}
