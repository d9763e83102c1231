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
 * An implementation of the model object '<em><b>Property Meta Data</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.wps.wpai.mediator.peoplesoft.impl.PropertyMetaDataImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.peoplesoft.impl.PropertyMetaDataImpl#getEmfName <em>Emf Name</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.peoplesoft.impl.PropertyMetaDataImpl#getType <em>Type</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.peoplesoft.impl.PropertyMetaDataImpl#getDefaultValueLiteral <em>Default Value Literal</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.peoplesoft.impl.PropertyMetaDataImpl#isReadonly <em>Readonly</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.peoplesoft.impl.PropertyMetaDataImpl#isRequired <em>Required</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.peoplesoft.impl.PropertyMetaDataImpl#isKey <em>Key</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.peoplesoft.impl.PropertyMetaDataImpl#isActive <em>Active</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.peoplesoft.impl.PropertyMetaDataImpl#isCalculated <em>Calculated</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.peoplesoft.impl.PropertyMetaDataImpl#isCreateKey <em>Create Key</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.peoplesoft.impl.PropertyMetaDataImpl#isFindKey <em>Find Key</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.peoplesoft.impl.PropertyMetaDataImpl#isGetKey <em>Get Key</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.peoplesoft.impl.PropertyMetaDataImpl#isCollection <em>Collection</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.peoplesoft.impl.PropertyMetaDataImpl#getCollectionMetaData <em>Collection Meta Data</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.peoplesoft.impl.PropertyMetaDataImpl#isYesNo <em>Yes No</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.peoplesoft.impl.PropertyMetaDataImpl#isPromptTable <em>Prompt Table</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.peoplesoft.impl.PropertyMetaDataImpl#getPromptTableMetaData <em>Prompt Table Meta Data</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.peoplesoft.impl.PropertyMetaDataImpl#isTranslateTable <em>Translate Table</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.peoplesoft.impl.PropertyMetaDataImpl#getTranslateTableMetaData <em>Translate Table Meta Data</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.peoplesoft.impl.PropertyMetaDataImpl#getLabelLong <em>Label Long</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.peoplesoft.impl.PropertyMetaDataImpl#getLabelShort <em>Label Short</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.peoplesoft.impl.PropertyMetaDataImpl#isDefaultValueDynamic <em>Default Value Dynamic</em>}</li>
 * </ul>
 * </p>
 */
public class PropertyMetaDataImpl extends EObjectImpl implements PropertyMetaData {
	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @see #getName()
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @see #getName()
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getEmfName() <em>Emf Name</em>}' attribute.
	 * @see #getEmfName()
	 */
	protected static final String EMF_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getEmfName() <em>Emf Name</em>}' attribute.
	 * @see #getEmfName()
	 */
	protected String emfName = EMF_NAME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getType() <em>Type</em>}' containment reference.
	 * @see #getType()
	 */
	protected TypeMetaData type = null;

	/**
	 * The default value of the '{@link #getDefaultValueLiteral() <em>Default Value Literal</em>}' attribute.
	 * @see #getDefaultValueLiteral()
	 */
	protected static final String DEFAULT_VALUE_LITERAL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDefaultValueLiteral() <em>Default Value Literal</em>}' attribute.
	 * @see #getDefaultValueLiteral()
	 */
	protected String defaultValueLiteral = DEFAULT_VALUE_LITERAL_EDEFAULT;

	/**
	 * The default value of the '{@link #isReadonly() <em>Readonly</em>}' attribute.
	 * @see #isReadonly()
	 */
	protected static final boolean READONLY_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isReadonly() <em>Readonly</em>}' attribute.
	 * @see #isReadonly()
	 */
	protected boolean readonly = READONLY_EDEFAULT;

	/**
	 * The default value of the '{@link #isRequired() <em>Required</em>}' attribute.
	 * @see #isRequired()
	 */
	protected static final boolean REQUIRED_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isRequired() <em>Required</em>}' attribute.
	 * @see #isRequired()
	 */
	protected boolean required = REQUIRED_EDEFAULT;

	/**
	 * The default value of the '{@link #isKey() <em>Key</em>}' attribute.
	 * @see #isKey()
	 */
	protected static final boolean KEY_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isKey() <em>Key</em>}' attribute.
	 * @see #isKey()
	 */
	protected boolean key = KEY_EDEFAULT;

	/**
	 * The default value of the '{@link #isActive() <em>Active</em>}' attribute.
	 * @see #isActive()
	 */
	protected static final boolean ACTIVE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isActive() <em>Active</em>}' attribute.
	 * @see #isActive()
	 */
	protected boolean active = ACTIVE_EDEFAULT;

	/**
	 * The default value of the '{@link #isCalculated() <em>Calculated</em>}' attribute.
	 * @see #isCalculated()
	 */
	protected static final boolean CALCULATED_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isCalculated() <em>Calculated</em>}' attribute.
	 * @see #isCalculated()
	 */
	protected boolean calculated = CALCULATED_EDEFAULT;

	/**
	 * The default value of the '{@link #isCreateKey() <em>Create Key</em>}' attribute.
	 * @see #isCreateKey()
	 */
	protected static final boolean CREATE_KEY_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isCreateKey() <em>Create Key</em>}' attribute.
	 * @see #isCreateKey()
	 */
	protected boolean createKey = CREATE_KEY_EDEFAULT;

	/**
	 * The default value of the '{@link #isFindKey() <em>Find Key</em>}' attribute.
	 * @see #isFindKey()
	 */
	protected static final boolean FIND_KEY_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isFindKey() <em>Find Key</em>}' attribute.
	 * @see #isFindKey()
	 */
	protected boolean findKey = FIND_KEY_EDEFAULT;

	/**
	 * The default value of the '{@link #isGetKey() <em>Get Key</em>}' attribute.
	 * @see #isGetKey()
	 */
	protected static final boolean GET_KEY_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isGetKey() <em>Get Key</em>}' attribute.
	 * @see #isGetKey()
	 */
	protected boolean getKey = GET_KEY_EDEFAULT;

	/**
	 * The default value of the '{@link #isCollection() <em>Collection</em>}' attribute.
	 * @see #isCollection()
	 */
	protected static final boolean COLLECTION_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isCollection() <em>Collection</em>}' attribute.
	 * @see #isCollection()
	 */
	protected boolean collection = COLLECTION_EDEFAULT;

	/**
	 * The cached value of the '{@link #getCollectionMetaData() <em>Collection Meta Data</em>}' containment reference.
	 * @see #getCollectionMetaData()
	 */
	protected CollectionMetaData collectionMetaData = null;

	/**
	 * The default value of the '{@link #isYesNo() <em>Yes No</em>}' attribute.
	 * @see #isYesNo()
	 */
	protected static final boolean YES_NO_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isYesNo() <em>Yes No</em>}' attribute.
	 * @see #isYesNo()
	 */
	protected boolean yesNo = YES_NO_EDEFAULT;

	/**
	 * The default value of the '{@link #isPromptTable() <em>Prompt Table</em>}' attribute.
	 * @see #isPromptTable()
	 */
	protected static final boolean PROMPT_TABLE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isPromptTable() <em>Prompt Table</em>}' attribute.
	 * @see #isPromptTable()
	 */
	protected boolean promptTable = PROMPT_TABLE_EDEFAULT;

	/**
	 * The cached value of the '{@link #getPromptTableMetaData() <em>Prompt Table Meta Data</em>}' containment reference.
	 * @see #getPromptTableMetaData()
	 */
	protected PromptTableMetaData promptTableMetaData = null;

	/**
	 * The default value of the '{@link #isTranslateTable() <em>Translate Table</em>}' attribute.
	 * @see #isTranslateTable()
	 */
	protected static final boolean TRANSLATE_TABLE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isTranslateTable() <em>Translate Table</em>}' attribute.
	 * @see #isTranslateTable()
	 */
	protected boolean translateTable = TRANSLATE_TABLE_EDEFAULT;

	/**
	 * The cached value of the '{@link #getTranslateTableMetaData() <em>Translate Table Meta Data</em>}' containment reference.
	 * @see #getTranslateTableMetaData()
	 */
	protected TranslateTableMetaData translateTableMetaData = null;

	/**
	 * The default value of the '{@link #getLabelLong() <em>Label Long</em>}' attribute.
	 * @see #getLabelLong()
	 */
	protected static final String LABEL_LONG_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getLabelLong() <em>Label Long</em>}' attribute.
	 * @see #getLabelLong()
	 */
	protected String labelLong = LABEL_LONG_EDEFAULT;

	/**
	 * The default value of the '{@link #getLabelShort() <em>Label Short</em>}' attribute.
	 * @see #getLabelShort()
	 */
	protected static final String LABEL_SHORT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getLabelShort() <em>Label Short</em>}' attribute.
	 * @see #getLabelShort()
	 */
	protected String labelShort = LABEL_SHORT_EDEFAULT;

	/**
	 * The default value of the '{@link #isDefaultValueDynamic() <em>Default Value Dynamic</em>}' attribute.
	 * @see #isDefaultValueDynamic()
	 */
	protected static final boolean DEFAULT_VALUE_DYNAMIC_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isDefaultValueDynamic() <em>Default Value Dynamic</em>}' attribute.
	 * @see #isDefaultValueDynamic()
	 */
	protected boolean defaultValueDynamic = DEFAULT_VALUE_DYNAMIC_EDEFAULT;

	/**
	 * Protected, so only subclasses and classes in this package can create instances directly.
	 * Every field starts at its default: strings and references null, flags false.
	 */
	protected PropertyMetaDataImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Binds this instance to the PropertyMetaData EClass of the package. The numeric feature
		// IDs used throughout this class depend on that EClass keeping its feature order.
		return PeoplesoftPackage.eINSTANCE.getPropertyMetaData();
	}

	public String getName() {
		return name;
	}

	// Feature IDs used below follow the declaration order of the features (0 = name ... 21 = defaultValueDynamic).
	public void setName(String newName) {
		// Attribute setters do not compare the new value with the old one, so a SET notification
		// is sent even when the value does not change. A null name is accepted and is then
		// reported as unset, because null is the default.
		String oldName = name;
		name = newName;
		// eNotificationRequired is checked first, so no notification object is built while nobody
		// listens.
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
	 * Replaces the field without touching the other end of the containment and without dispatching
	 * anything. The caller must have updated the child's container link already and must dispatch
	 * the returned chain. When msgs is null, the new notification itself becomes the chain. When
	 * no listener needs notifying, msgs is returned unchanged and may be null.
	 */
	public NotificationChain basicSetType(TypeMetaData newType, NotificationChain msgs) {
		TypeMetaData oldType = type;
		type = newType;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 2, oldType, newType);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Sets the contained type and keeps the child's container pointer in step with this field.
	 * Passing the instance already held detaches and re-attaches nothing, but listeners still
	 * receive a SET notification whose old and new values are the same object. Passing null
	 * detaches the current child and leaves the field null.
	 */
	public void setType(TypeMetaData newType) {
		if (newType != type) {
			NotificationChain msgs = null;
			// Detach the old child first. EOPPOSITE_FEATURE_BASE minus 2 tells the child that the
			// call comes from its container through feature 2. The child then clears its container
			// link instead of one of its own features, and its notification joins msgs.
			if (type != null)
				msgs = ((InternalEObject)type).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			// Attach the new child next. If it currently sits in another container, the inverse
			// add removes it from there, so one child is never held by two containers at once.
			if (newType != null)
				msgs = ((InternalEObject)newType).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			// The field is replaced only after both ends are updated. This object's own SET
			// notification is added to the same chain.
			msgs = basicSetType(newType, msgs);
			// Dispatch once, at the end, so listeners see the notifications only after both sides
			// of the link agree. msgs stays null when no end had a listener to notify.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, newType, newType));
	}

	public String getDefaultValueLiteral() {
		return defaultValueLiteral;
	}

	public void setDefaultValueLiteral(String newDefaultValueLiteral) {
		String oldDefaultValueLiteral = defaultValueLiteral;
		defaultValueLiteral = newDefaultValueLiteral;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldDefaultValueLiteral, defaultValueLiteral));
	}

	public boolean isReadonly() {
		return readonly;
	}

	/**
	 * Boolean flags all default to false, so eIsSet reports a flag as set only while it is true.
	 * An explicit false cannot be told apart from a flag that was never set.
	 */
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
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldCollection, collection));
	}

	public CollectionMetaData getCollectionMetaData() {
		return collectionMetaData;
	}

	/**
	 * Field-only variant of setCollectionMetaData, as in basicSetType. It makes no inverse update
	 * and sends no dispatch; the caller dispatches the returned chain.
	 */
	public NotificationChain basicSetCollectionMetaData(CollectionMetaData newCollectionMetaData, NotificationChain msgs) {
		CollectionMetaData oldCollectionMetaData = collectionMetaData;
		collectionMetaData = newCollectionMetaData;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 13, oldCollectionMetaData, newCollectionMetaData);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same protocol as setType, for feature 13: detach the old child, attach the new one, replace
	 * the field, then dispatch once. Passing the held instance again yields only a notification
	 * with equal old and new values.
	 */
	public void setCollectionMetaData(CollectionMetaData newCollectionMetaData) {
		if (newCollectionMetaData != collectionMetaData) {
			NotificationChain msgs = null;
			if (collectionMetaData != null)
				msgs = ((InternalEObject)collectionMetaData).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 13, null, msgs);
			if (newCollectionMetaData != null)
				msgs = ((InternalEObject)newCollectionMetaData).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 13, null, msgs);
			msgs = basicSetCollectionMetaData(newCollectionMetaData, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, newCollectionMetaData, newCollectionMetaData));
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
			eNotify(new ENotificationImpl(this, Notification.SET, 15, oldPromptTable, promptTable));
	}

	public PromptTableMetaData getPromptTableMetaData() {
		return promptTableMetaData;
	}

	/**
	 * Field-only variant of setPromptTableMetaData. It makes no inverse update and sends no
	 * dispatch; the caller dispatches the returned chain.
	 */
	public NotificationChain basicSetPromptTableMetaData(PromptTableMetaData newPromptTableMetaData, NotificationChain msgs) {
		PromptTableMetaData oldPromptTableMetaData = promptTableMetaData;
		promptTableMetaData = newPromptTableMetaData;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 16, oldPromptTableMetaData, newPromptTableMetaData);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same protocol as setType, for feature 16, with the same handling of null and of the instance
	 * already held.
	 */
	public void setPromptTableMetaData(PromptTableMetaData newPromptTableMetaData) {
		if (newPromptTableMetaData != promptTableMetaData) {
			NotificationChain msgs = null;
			if (promptTableMetaData != null)
				msgs = ((InternalEObject)promptTableMetaData).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 16, null, msgs);
			if (newPromptTableMetaData != null)
				msgs = ((InternalEObject)newPromptTableMetaData).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 16, null, msgs);
			msgs = basicSetPromptTableMetaData(newPromptTableMetaData, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 16, newPromptTableMetaData, newPromptTableMetaData));
	}

	public boolean isTranslateTable() {
		return translateTable;
	}

	public void setTranslateTable(boolean newTranslateTable) {
		boolean oldTranslateTable = translateTable;
		translateTable = newTranslateTable;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 17, oldTranslateTable, translateTable));
	}

	public TranslateTableMetaData getTranslateTableMetaData() {
		return translateTableMetaData;
	}

	/**
	 * Field-only variant of setTranslateTableMetaData. It makes no inverse update and sends no
	 * dispatch; the caller dispatches the returned chain.
	 */
	public NotificationChain basicSetTranslateTableMetaData(TranslateTableMetaData newTranslateTableMetaData, NotificationChain msgs) {
		TranslateTableMetaData oldTranslateTableMetaData = translateTableMetaData;
		translateTableMetaData = newTranslateTableMetaData;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 18, oldTranslateTableMetaData, newTranslateTableMetaData);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same protocol as setType, for feature 18, with the same handling of null and of the instance
	 * already held.
	 */
	public void setTranslateTableMetaData(TranslateTableMetaData newTranslateTableMetaData) {
		if (newTranslateTableMetaData != translateTableMetaData) {
			NotificationChain msgs = null;
			if (translateTableMetaData != null)
				msgs = ((InternalEObject)translateTableMetaData).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 18, null, msgs);
			if (newTranslateTableMetaData != null)
				msgs = ((InternalEObject)newTranslateTableMetaData).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 18, null, msgs);
			msgs = basicSetTranslateTableMetaData(newTranslateTableMetaData, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 18, newTranslateTableMetaData, newTranslateTableMetaData));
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
			eNotify(new ENotificationImpl(this, Notification.SET, 20, oldLabelShort, labelShort));
	}

	public boolean isDefaultValueDynamic() {
		return defaultValueDynamic;
	}

	public void setDefaultValueDynamic(boolean newDefaultValueDynamic) {
		boolean oldDefaultValueDynamic = defaultValueDynamic;
		defaultValueDynamic = newDefaultValueDynamic;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 21, oldDefaultValueDynamic, defaultValueDynamic));
	}

	/**
	 * Called from the other end of a containment link while that end updates itself. It returns
	 * the chain for that caller to dispatch and never dispatches itself.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// A non-negative ID means one of this object's own contained children is leaving. The
		// child has already dropped its container link, so only the field is cleared here; calling
		// the public setter would start the inverse removal a second time.
		if (featureID >= 0) {
			// The ID is first translated through baseClass, so that IDs given relative to a
			// supertype or interface map onto this class's 0 to 21 numbering.
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 2:
					return basicSetType(null, msgs);
				case 13:
					return basicSetCollectionMetaData(null, msgs);
				case 16:
					return basicSetPromptTableMetaData(null, msgs);
				case 18:
					return basicSetTranslateTableMetaData(null, msgs);
			}
			// IDs other than the four containment features are passed to the dynamic handling.
			return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
		}
		// A negative ID means this object itself is being removed from its own container, so its
		// container link is cleared and the resulting notification is added to msgs.
		return eBasicSetContainer(null, featureID, msgs);
	}

	@Override
	public Object eGet(EStructuralFeature feature, boolean resolve) {
		// Reflective read keyed by feature ID. The case numbers must match the IDs used in the
		// setter notifications and the order of features in the EClass. Boolean flags come back
		// boxed. resolve has no effect on the 22 listed features and is passed on only to the
		// dynamic fallback.
		switch (eDerivedStructuralFeatureID(feature)) {
			case 0:
				return getName();
			case 1:
				return getEmfName();
			case 2:
				return getType();
			case 3:
				return getDefaultValueLiteral();
			case 4:
				return isReadonly();
			case 5:
				return isRequired();
			case 6:
				return isKey();
			case 7:
				return isActive();
			case 8:
				return isCalculated();
			case 9:
				return isCreateKey();
			case 10:
				return isFindKey();
			case 11:
				return isGetKey();
			case 12:
				return isCollection();
			case 13:
				return getCollectionMetaData();
			case 14:
				return isYesNo();
			case 15:
				return isPromptTable();
			case 16:
				return getPromptTableMetaData();
			case 17:
				return isTranslateTable();
			case 18:
				return getTranslateTableMetaData();
			case 19:
				return getLabelLong();
			case 20:
				return getLabelShort();
			case 21:
				return isDefaultValueDynamic();
		}
		return eDynamicGet(feature, resolve);
	}

	@Override
	public void eSet(EStructuralFeature feature, Object newValue) {
		// newValue must match the feature's type: a wrong type throws ClassCastException. Null for
		// a boolean feature throws NullPointerException when it is unboxed. Containment features
		// go through the public setters so that the container bookkeeping runs.
		switch (eDerivedStructuralFeatureID(feature)) {
			case 0:
				setName((String)newValue);
				return;
			case 1:
				setEmfName((String)newValue);
				return;
			case 2:
				setType((TypeMetaData)newValue);
				return;
			case 3:
				setDefaultValueLiteral((String)newValue);
				return;
			case 4:
				setReadonly((Boolean)newValue);
				return;
			case 5:
				setRequired((Boolean)newValue);
				return;
			case 6:
				setKey((Boolean)newValue);
				return;
			case 7:
				setActive((Boolean)newValue);
				return;
			case 8:
				setCalculated((Boolean)newValue);
				return;
			case 9:
				setCreateKey((Boolean)newValue);
				return;
			case 10:
				setFindKey((Boolean)newValue);
				return;
			case 11:
				setGetKey((Boolean)newValue);
				return;
			case 12:
				setCollection((Boolean)newValue);
				return;
			case 13:
				setCollectionMetaData((CollectionMetaData)newValue);
				return;
			case 14:
				setYesNo((Boolean)newValue);
				return;
			case 15:
				setPromptTable((Boolean)newValue);
				return;
			case 16:
				setPromptTableMetaData((PromptTableMetaData)newValue);
				return;
			case 17:
				setTranslateTable((Boolean)newValue);
				return;
			case 18:
				setTranslateTableMetaData((TranslateTableMetaData)newValue);
				return;
			case 19:
				setLabelLong((String)newValue);
				return;
			case 20:
				setLabelShort((String)newValue);
				return;
			case 21:
				setDefaultValueDynamic((Boolean)newValue);
				return;
		}
		eDynamicSet(feature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature feature) {
		// Restores each feature to its default through the public setter. Listeners are therefore
		// notified, and a contained child is detached from this object rather than just dropped
		// from the field.
		switch (eDerivedStructuralFeatureID(feature)) {
			case 0:
				setName(NAME_EDEFAULT);
				return;
			case 1:
				setEmfName(EMF_NAME_EDEFAULT);
				return;
			case 2:
				setType((TypeMetaData)null);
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
				setCollectionMetaData((CollectionMetaData)null);
				return;
			case 14:
				setYesNo(YES_NO_EDEFAULT);
				return;
			case 15:
				setPromptTable(PROMPT_TABLE_EDEFAULT);
				return;
			case 16:
				setPromptTableMetaData((PromptTableMetaData)null);
				return;
			case 17:
				setTranslateTable(TRANSLATE_TABLE_EDEFAULT);
				return;
			case 18:
				setTranslateTableMetaData((TranslateTableMetaData)null);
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
		eDynamicUnset(feature);
	}

	@Override
	public boolean eIsSet(EStructuralFeature feature) {
		// Every string default is null, so these tests reduce to a non-null check, and an empty
		// string counts as set. The general form keeps the right answer if a default is ever
		// changed to a non-null value. Containment references count as set while non-null.
		switch (eDerivedStructuralFeatureID(feature)) {
			case 0:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 1:
				return EMF_NAME_EDEFAULT == null ? emfName != null : !EMF_NAME_EDEFAULT.equals(emfName);
			case 2:
				return type != null;
			case 3:
				return DEFAULT_VALUE_LITERAL_EDEFAULT == null ? defaultValueLiteral != null : !DEFAULT_VALUE_LITERAL_EDEFAULT.equals(defaultValueLiteral);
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
		return eDynamicIsSet(feature);
	}

	@Override
	public String toString() {
		// A proxy holds no loaded values to show, so only the base description is printed.
		if (eIsProxy()) return super.toString();

		// Only attributes are listed; the four contained objects are left out. Null strings print
		// as the word null.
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

} //PropertyMetaDataImpl
