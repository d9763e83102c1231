/*
 * Holds the metadata for one property as an EMF model object: several string attributes, a set of
 * boolean flags and four single-valued references (type, collection, prompt-table and
 * translate-table metadata). Each setter stores the new value and, when adapters are listening,
 * sends a SET notification tagged with the feature's numeric ID. The four reference setters also
 * keep the other end of each link in step: they detach the old target, attach the new one, store
 * the field through a basicSet method and then dispatch the collected notifications together. The
 * reflective methods eGet, eSet, eUnset and eIsSet route feature IDs to these typed accessors and
 * hand any ID they do not know to the dynamic handlers of the EMF base class.
 */
package com.ibm.wps.wpai.mediator.peoplesoft.impl;

import com.ibm.wps.wpai.mediator.peoplesoft.CollectionMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftPackage;
import com.ibm.wps.wpai.mediator.peoplesoft.PromptTableMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.PropertyMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.TranslateTableMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.TypeMetaData;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * The constructor is protected, so only same-package code or subclasses can create instances;
 * eStaticClass ties every instance to the property metadata EClass that defines the feature
 * numbering.
 */
public class PropertyMetaDataImpl extends EObjectImpl implements PropertyMetaData {
	/**
	 * Each *_EDEFAULT constant is the value that eUnset restores and that eIsSet compares against;
	 * every string default here is null and every boolean default is false.
	 */
	protected static final String NAME_EDEFAULT = null;

	protected String name = NAME_EDEFAULT;

	protected static final String EMF_NAME_EDEFAULT = null;

	protected String emfName = EMF_NAME_EDEFAULT;

	/**
	 * The reference fields (type, collectionMetaData, promptTableMetaData, translateTableMetaData)
	 * start as null, and eIsSet reports them as set only while they are non-null.
	 */
	protected TypeMetaData type = null;

	protected static final String DEFAULT_VALUE_LITERAL_EDEFAULT = null;

	protected String defaultValueLiteral = DEFAULT_VALUE_LITERAL_EDEFAULT;

	protected static final boolean READONLY_EDEFAULT = false;

	protected boolean readonly = READONLY_EDEFAULT;

	protected static final boolean REQUIRED_EDEFAULT = false;

	protected boolean required = REQUIRED_EDEFAULT;

	protected static final boolean KEY_EDEFAULT = false;

	protected boolean key = KEY_EDEFAULT;

	protected static final boolean ACTIVE_EDEFAULT = false;

	protected boolean active = ACTIVE_EDEFAULT;

	protected static final boolean CALCULATED_EDEFAULT = false;

	protected boolean calculated = CALCULATED_EDEFAULT;

	protected static final boolean CREATE_KEY_EDEFAULT = false;

	protected boolean createKey = CREATE_KEY_EDEFAULT;

	protected static final boolean FIND_KEY_EDEFAULT = false;

	protected boolean findKey = FIND_KEY_EDEFAULT;

	protected static final boolean GET_KEY_EDEFAULT = false;

	protected boolean getKey = GET_KEY_EDEFAULT;

	protected static final boolean COLLECTION_EDEFAULT = false;

	protected boolean collection = COLLECTION_EDEFAULT;

	protected CollectionMetaData collectionMetaData = null;

	protected static final boolean YES_NO_EDEFAULT = false;

	protected boolean yesNo = YES_NO_EDEFAULT;

	protected static final boolean PROMPT_TABLE_EDEFAULT = false;

	protected boolean promptTable = PROMPT_TABLE_EDEFAULT;

	protected PromptTableMetaData promptTableMetaData = null;

	protected static final boolean TRANSLATE_TABLE_EDEFAULT = false;

	protected boolean translateTable = TRANSLATE_TABLE_EDEFAULT;

	protected TranslateTableMetaData translateTableMetaData = null;

	protected static final String LABEL_LONG_EDEFAULT = null;

	protected String labelLong = LABEL_LONG_EDEFAULT;

	protected static final String LABEL_SHORT_EDEFAULT = null;

	protected String labelShort = LABEL_SHORT_EDEFAULT;

	protected static final boolean DEFAULT_VALUE_DYNAMIC_EDEFAULT = false;

	protected boolean defaultValueDynamic = DEFAULT_VALUE_DYNAMIC_EDEFAULT;

	protected PropertyMetaDataImpl() {
		super();
	}

	/**
	 * The reflective methods translate feature IDs against the EClass returned here, so its
	 * feature order must match the case numbers 0 to 21 used below.
	 */
	protected EClass eStaticClass() {
		return PeoplesoftPackage.eINSTANCE.getPropertyMetaData();
	}

	public String getName() {
		return name;
	}

	/**
	 * The same pattern applies to every attribute setter: it assigns first and then, only if
	 * notification is required, sends the old and new values. It notifies even when the value did
	 * not change, for example setName("A") twice sends A to A the second time.
	 */
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		// This check keeps notifications from being allocated when no adapter is attached or
		// delivery is turned off.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldName, name));
	}

	public String getEmfName() {
		return emfName;
	}

	public void setEmfName(String newEmfName) {
		String oldEmfName = emfName;
		emfName = newEmfName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldEmfName, emfName));
	}

	public TypeMetaData getType() {
		return type;
	}

	/**
	 * Stores the type without touching the other end of the link; callers are setType and
	 * eInverseRemove, which deal with the other end themselves. The notification is added to the
	 * chain passed in, or becomes a new chain if that is null, and it is not dispatched here; the
	 * caller must dispatch the returned chain.
	 */
	public NotificationChain basicSetType(TypeMetaData newType, NotificationChain msgs) {
		TypeMetaData oldType = type;
		type = newType;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 2,
					oldType, newType);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setType(TypeMetaData newType) {
		// Compares by identity. Passing the object already held skips both inverse calls but still
		// sends a SET notification whose old and new values are the same object.
		if (newType != type) {
			NotificationChain msgs = null;
			// Tells the old type to drop its link to this object. EOPPOSITE_FEATURE_BASE - 2 is a
			// negative ID naming feature 2 of this object, which the target reads as a container
			// link held by this object.
			if (type != null)
				msgs = ((InternalEObject) type).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 2,
						null, msgs);
			// Attaches the new type, which can also remove it from wherever it was held before;
			// any notifications this produces go into the same chain.
			if (newType != null)
				msgs = ((InternalEObject) newType).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 2,
						null, msgs);
			// The field is assigned only after both inverse calls, so all three steps add to one
			// chain and listeners are notified once, at the end.
			msgs = basicSetType(newType, msgs);
			// The chain stays null when no object involved needed notification, so there is
			// nothing to dispatch.
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, newType, newType));
	}

	public String getDefaultValueLiteral() {
		return defaultValueLiteral;
	}

	public void setDefaultValueLiteral(String newDefaultValueLiteral) {
		String oldDefaultValueLiteral = defaultValueLiteral;
		defaultValueLiteral = newDefaultValueLiteral;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3,
					oldDefaultValueLiteral, defaultValueLiteral));
	}

	public boolean isReadonly() {
		return readonly;
	}

	public void setReadonly(boolean newReadonly) {
		boolean oldReadonly = readonly;
		readonly = newReadonly;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldReadonly, readonly));
	}

	public boolean isRequired() {
		return required;
	}

	public void setRequired(boolean newRequired) {
		boolean oldRequired = required;
		required = newRequired;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldRequired, required));
	}

	public boolean isKey() {
		return key;
	}

	public void setKey(boolean newKey) {
		boolean oldKey = key;
		key = newKey;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldKey, key));
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean newActive) {
		boolean oldActive = active;
		active = newActive;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldActive, active));
	}

	public boolean isCalculated() {
		return calculated;
	}

	public void setCalculated(boolean newCalculated) {
		boolean oldCalculated = calculated;
		calculated = newCalculated;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldCalculated, calculated));
	}

	public boolean isCreateKey() {
		return createKey;
	}

	public void setCreateKey(boolean newCreateKey) {
		boolean oldCreateKey = createKey;
		createKey = newCreateKey;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldCreateKey, createKey));
	}

	public boolean isFindKey() {
		return findKey;
	}

	public void setFindKey(boolean newFindKey) {
		boolean oldFindKey = findKey;
		findKey = newFindKey;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldFindKey, findKey));
	}

	public boolean isGetKey() {
		return getKey;
	}

	public void setGetKey(boolean newGetKey) {
		boolean oldGetKey = getKey;
		getKey = newGetKey;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldGetKey, getKey));
	}

	public boolean isCollection() {
		return collection;
	}

	public void setCollection(boolean newCollection) {
		boolean oldCollection = collection;
		collection = newCollection;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldCollection,
					collection));
	}

	public CollectionMetaData getCollectionMetaData() {
		return collectionMetaData;
	}

	/**
	 * Stores collectionMetaData as feature 13 with no inverse update and adds its notification to
	 * the chain; setCollectionMetaData and eInverseRemove call it.
	 */
	public NotificationChain basicSetCollectionMetaData(CollectionMetaData newCollectionMetaData, NotificationChain msgs) {
		CollectionMetaData oldCollectionMetaData = collectionMetaData;
		collectionMetaData = newCollectionMetaData;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET,
					13, oldCollectionMetaData, newCollectionMetaData);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setCollectionMetaData(CollectionMetaData newCollectionMetaData) {
		// Follows the same detach, attach, store and dispatch order as setType, using feature 13
		// in the negative inverse ID.
		if (newCollectionMetaData != collectionMetaData) {
			NotificationChain msgs = null;
			if (collectionMetaData != null)
				msgs = ((InternalEObject) collectionMetaData).eInverseRemove(this,
						EOPPOSITE_FEATURE_BASE - 13, null, msgs);
			if (newCollectionMetaData != null)
				msgs = ((InternalEObject) newCollectionMetaData).eInverseAdd(this,
						EOPPOSITE_FEATURE_BASE - 13, null, msgs);
			msgs = basicSetCollectionMetaData(newCollectionMetaData, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13,
					newCollectionMetaData, newCollectionMetaData));
	}

	public boolean isYesNo() {
		return yesNo;
	}

	public void setYesNo(boolean newYesNo) {
		boolean oldYesNo = yesNo;
		yesNo = newYesNo;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, oldYesNo, yesNo));
	}

	public boolean isPromptTable() {
		return promptTable;
	}

	public void setPromptTable(boolean newPromptTable) {
		boolean oldPromptTable = promptTable;
		promptTable = newPromptTable;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 15, oldPromptTable,
					promptTable));
	}

	public PromptTableMetaData getPromptTableMetaData() {
		return promptTableMetaData;
	}

	/**
	 * Stores promptTableMetaData as feature 16 without an inverse update; the caller dispatches
	 * the returned chain.
	 */
	public NotificationChain basicSetPromptTableMetaData(PromptTableMetaData newPromptTableMetaData, NotificationChain msgs) {
		PromptTableMetaData oldPromptTableMetaData = promptTableMetaData;
		promptTableMetaData = newPromptTableMetaData;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET,
					16, oldPromptTableMetaData, newPromptTableMetaData);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setPromptTableMetaData(PromptTableMetaData newPromptTableMetaData) {
		// Follows the same steps as setType for feature 16: remove the old target, add the new
		// one, assign, then dispatch once.
		if (newPromptTableMetaData != promptTableMetaData) {
			NotificationChain msgs = null;
			if (promptTableMetaData != null)
				msgs = ((InternalEObject) promptTableMetaData).eInverseRemove(this,
						EOPPOSITE_FEATURE_BASE - 16, null, msgs);
			if (newPromptTableMetaData != null)
				msgs = ((InternalEObject) newPromptTableMetaData).eInverseAdd(this,
						EOPPOSITE_FEATURE_BASE - 16, null, msgs);
			msgs = basicSetPromptTableMetaData(newPromptTableMetaData, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 16,
					newPromptTableMetaData, newPromptTableMetaData));
	}

	public boolean isTranslateTable() {
		return translateTable;
	}

	public void setTranslateTable(boolean newTranslateTable) {
		boolean oldTranslateTable = translateTable;
		translateTable = newTranslateTable;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 17, oldTranslateTable,
					translateTable));
	}

	public TranslateTableMetaData getTranslateTableMetaData() {
		return translateTableMetaData;
	}

	/**
	 * Stores translateTableMetaData as feature 18 without an inverse update; used by the setter
	 * below and by eInverseRemove.
	 */
	public NotificationChain basicSetTranslateTableMetaData(TranslateTableMetaData newTranslateTableMetaData, NotificationChain msgs) {
		TranslateTableMetaData oldTranslateTableMetaData = translateTableMetaData;
		translateTableMetaData = newTranslateTableMetaData;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET,
					18, oldTranslateTableMetaData, newTranslateTableMetaData);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setTranslateTableMetaData(TranslateTableMetaData newTranslateTableMetaData) {
		// Follows the same steps as setType for feature 18; passing null only detaches the current
		// target and leaves the field null.
		if (newTranslateTableMetaData != translateTableMetaData) {
			NotificationChain msgs = null;
			if (translateTableMetaData != null)
				msgs = ((InternalEObject) translateTableMetaData).eInverseRemove(this,
						EOPPOSITE_FEATURE_BASE - 18, null, msgs);
			if (newTranslateTableMetaData != null)
				msgs = ((InternalEObject) newTranslateTableMetaData).eInverseAdd(this,
						EOPPOSITE_FEATURE_BASE - 18, null, msgs);
			msgs = basicSetTranslateTableMetaData(newTranslateTableMetaData, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 18,
					newTranslateTableMetaData, newTranslateTableMetaData));
	}

	public String getLabelLong() {
		return labelLong;
	}

	public void setLabelLong(String newLabelLong) {
		String oldLabelLong = labelLong;
		labelLong = newLabelLong;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 19, oldLabelLong, labelLong));
	}

	public String getLabelShort() {
		return labelShort;
	}

	public void setLabelShort(String newLabelShort) {
		String oldLabelShort = labelShort;
		labelShort = newLabelShort;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 20, oldLabelShort,
					labelShort));
	}

	public boolean isDefaultValueDynamic() {
		return defaultValueDynamic;
	}

	public void setDefaultValueDynamic(boolean newDefaultValueDynamic) {
		boolean oldDefaultValueDynamic = defaultValueDynamic;
		defaultValueDynamic = newDefaultValueDynamic;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 21,
					oldDefaultValueDynamic, defaultValueDynamic));
	}

	// Feature IDs follow the declaration order of the fields above, starting at 0 for name.
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// A non-negative ID means the other end is clearing one of this object's own references;
		// eDerivedStructuralFeatureID maps it to this class's numbering using baseClass. Each case
		// clears the field through basicSet, so no further inverse call goes back to the other
		// end.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 2:
					return basicSetType(null, msgs);
				case 13:
					return basicSetCollectionMetaData(null, msgs);
				case 16:
					return basicSetPromptTableMetaData(null, msgs);
				case 18:
					return basicSetTranslateTableMetaData(null, msgs);
				default:
					// Feature IDs without a generated reference here are handed to EMF's dynamic
					// feature support.
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative ID means this object's container is releasing it, so only the container link
		// is cleared and the reference fields stay as they are.
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * The resolve flag is passed on only to eDynamicGet; the four references are returned straight
	 * from their fields.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getName();
			case 1:
				return getEmfName();
			case 2:
				return getType();
			case 3:
				return getDefaultValueLiteral();
			case 4:
				// Boolean flags are returned as the shared Boolean.TRUE and Boolean.FALSE
				// constants, so callers receive boxed values and can compare them by identity.
				return isReadonly() ? Boolean.TRUE : Boolean.FALSE;
			case 5:
				return isRequired() ? Boolean.TRUE : Boolean.FALSE;
			case 6:
				return isKey() ? Boolean.TRUE : Boolean.FALSE;
			case 7:
				return isActive() ? Boolean.TRUE : Boolean.FALSE;
			case 8:
				return isCalculated() ? Boolean.TRUE : Boolean.FALSE;
			case 9:
				return isCreateKey() ? Boolean.TRUE : Boolean.FALSE;
			case 10:
				return isFindKey() ? Boolean.TRUE : Boolean.FALSE;
			case 11:
				return isGetKey() ? Boolean.TRUE : Boolean.FALSE;
			case 12:
				return isCollection() ? Boolean.TRUE : Boolean.FALSE;
			case 13:
				return getCollectionMetaData();
			case 14:
				return isYesNo() ? Boolean.TRUE : Boolean.FALSE;
			case 15:
				return isPromptTable() ? Boolean.TRUE : Boolean.FALSE;
			case 16:
				return getPromptTableMetaData();
			case 17:
				return isTranslateTable() ? Boolean.TRUE : Boolean.FALSE;
			case 18:
				return getTranslateTableMetaData();
			case 19:
				return getLabelLong();
			case 20:
				return getLabelShort();
			case 21:
				return isDefaultValueDynamic() ? Boolean.TRUE : Boolean.FALSE;
		}
		// Reached only for IDs outside 0 to 21, such as features added dynamically.
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Values are cast to the feature's type. A value of the wrong type throws ClassCastException,
	 * and null for a boolean feature throws NullPointerException when it is unboxed. Reference
	 * features go through their full setters, so the other end is updated too.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setName((String) newValue);
				return;
			case 1:
				setEmfName((String) newValue);
				return;
			case 2:
				setType((TypeMetaData) newValue);
				return;
			case 3:
				setDefaultValueLiteral((String) newValue);
				return;
			case 4:
				setReadonly(((Boolean) newValue).booleanValue());
				return;
			case 5:
				setRequired(((Boolean) newValue).booleanValue());
				return;
			case 6:
				setKey(((Boolean) newValue).booleanValue());
				return;
			case 7:
				setActive(((Boolean) newValue).booleanValue());
				return;
			case 8:
				setCalculated(((Boolean) newValue).booleanValue());
				return;
			case 9:
				setCreateKey(((Boolean) newValue).booleanValue());
				return;
			case 10:
				setFindKey(((Boolean) newValue).booleanValue());
				return;
			case 11:
				setGetKey(((Boolean) newValue).booleanValue());
				return;
			case 12:
				setCollection(((Boolean) newValue).booleanValue());
				return;
			case 13:
				setCollectionMetaData((CollectionMetaData) newValue);
				return;
			case 14:
				setYesNo(((Boolean) newValue).booleanValue());
				return;
			case 15:
				setPromptTable(((Boolean) newValue).booleanValue());
				return;
			case 16:
				setPromptTableMetaData((PromptTableMetaData) newValue);
				return;
			case 17:
				setTranslateTable(((Boolean) newValue).booleanValue());
				return;
			case 18:
				setTranslateTableMetaData((TranslateTableMetaData) newValue);
				return;
			case 19:
				setLabelLong((String) newValue);
				return;
			case 20:
				setLabelShort((String) newValue);
				return;
			case 21:
				setDefaultValueDynamic(((Boolean) newValue).booleanValue());
				return;
		}
		// IDs this class does not declare go to dynamic storage.
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Restores each feature through its normal setter, so listeners still get SET notifications.
	 * For a reference, setting null detaches the current target through eInverseRemove.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setName(NAME_EDEFAULT);
				return;
			case 1:
				setEmfName(EMF_NAME_EDEFAULT);
				return;
			case 2:
				// The cast to TypeMetaData makes this call resolve to the typed setter and passes
				// null, which stands for no type.
				setType((TypeMetaData) null);
				return;
			case 3:
				setDefaultValueLiteral(DEFAULT_VALUE_LITERAL_EDEFAULT);
				return;
			case 4:
				setReadonly(READONLY_EDEFAULT);
				return;
			case 5:
				setRequired(REQUIRED_EDEFAULT);
				return;
			case 6:
				setKey(KEY_EDEFAULT);
				return;
			case 7:
				setActive(ACTIVE_EDEFAULT);
				return;
			case 8:
				setCalculated(CALCULATED_EDEFAULT);
				return;
			case 9:
				setCreateKey(CREATE_KEY_EDEFAULT);
				return;
			case 10:
				setFindKey(FIND_KEY_EDEFAULT);
				return;
			case 11:
				setGetKey(GET_KEY_EDEFAULT);
				return;
			case 12:
				setCollection(COLLECTION_EDEFAULT);
				return;
			case 13:
				setCollectionMetaData((CollectionMetaData) null);
				return;
			case 14:
				setYesNo(YES_NO_EDEFAULT);
				return;
			case 15:
				setPromptTable(PROMPT_TABLE_EDEFAULT);
				return;
			case 16:
				setPromptTableMetaData((PromptTableMetaData) null);
				return;
			case 17:
				setTranslateTable(TRANSLATE_TABLE_EDEFAULT);
				return;
			case 18:
				setTranslateTableMetaData((TranslateTableMetaData) null);
				return;
			case 19:
				setLabelLong(LABEL_LONG_EDEFAULT);
				return;
			case 20:
				setLabelShort(LABEL_SHORT_EDEFAULT);
				return;
			case 21:
				setDefaultValueDynamic(DEFAULT_VALUE_DYNAMIC_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * A feature counts as set when its value differs from its default. Because every string
	 * default is null, a string is set when it is non-null; because every boolean default is
	 * false, a flag is set only while it is true. For example, setKey(true) makes case 6 return
	 * true, and eUnset on the same feature makes it false again.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// The null check on the default picks between a null comparison and equals, so
				// this test still works if a default other than null is ever given.
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 1:
				return EMF_NAME_EDEFAULT == null ? emfName != null : !EMF_NAME_EDEFAULT.equals(emfName);
			case 2:
				// References have no default constant; here, set simply means non-null.
				return type != null;
			case 3:
				return DEFAULT_VALUE_LITERAL_EDEFAULT == null ? defaultValueLiteral != null : !DEFAULT_VALUE_LITERAL_EDEFAULT
						.equals(defaultValueLiteral);
			case 4:
				return readonly != READONLY_EDEFAULT;
			case 5:
				return required != REQUIRED_EDEFAULT;
			case 6:
				return key != KEY_EDEFAULT;
			case 7:
				return active != ACTIVE_EDEFAULT;
			case 8:
				return calculated != CALCULATED_EDEFAULT;
			case 9:
				return createKey != CREATE_KEY_EDEFAULT;
			case 10:
				return findKey != FIND_KEY_EDEFAULT;
			case 11:
				return getKey != GET_KEY_EDEFAULT;
			case 12:
				return collection != COLLECTION_EDEFAULT;
			case 13:
				return collectionMetaData != null;
			case 14:
				return yesNo != YES_NO_EDEFAULT;
			case 15:
				return promptTable != PROMPT_TABLE_EDEFAULT;
			case 16:
				return promptTableMetaData != null;
			case 17:
				return translateTable != TRANSLATE_TABLE_EDEFAULT;
			case 18:
				return translateTableMetaData != null;
			case 19:
				return LABEL_LONG_EDEFAULT == null ? labelLong != null : !LABEL_LONG_EDEFAULT.equals(labelLong);
			case 20:
				return LABEL_SHORT_EDEFAULT == null ? labelShort != null : !LABEL_SHORT_EDEFAULT.equals(labelShort);
			case 21:
				return defaultValueDynamic != DEFAULT_VALUE_DYNAMIC_EDEFAULT;
		}
		// Features not handled above are checked through dynamic storage.
		return eDynamicIsSet(eFeature);
	}

	/**
	 * A proxy gets only the base description, because its attribute fields have not been loaded.
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		// Appends every attribute after the base description in declaration order; the four
		// references are not included. Null strings appear as the text null, so a fresh instance
		// shows "name: null" and every flag as false.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", emfName: ");
		result.append(emfName);
		result.append(", defaultValueLiteral: ");
		result.append(defaultValueLiteral);
		result.append(", readonly: ");
		result.append(readonly);
		result.append(", required: ");
		result.append(required);
		result.append(", key: ");
		result.append(key);
		result.append(", active: ");
		result.append(active);
		result.append(", calculated: ");
		result.append(calculated);
		result.append(", createKey: ");
		result.append(createKey);
		result.append(", findKey: ");
		result.append(findKey);
		result.append(", getKey: ");
		result.append(getKey);
		result.append(", collection: ");
		result.append(collection);
		result.append(", yesNo: ");
		result.append(yesNo);
		result.append(", promptTable: ");
		result.append(promptTable);
		result.append(", translateTable: ");
		result.append(translateTable);
		result.append(", labelLong: ");
		result.append(labelLong);
		result.append(", labelShort: ");
		result.append(labelShort);
		result.append(", defaultValueDynamic: ");
		result.append(defaultValueDynamic);
		result.append(')');
		return result.toString();
	}

}
