package com.ibm.wps.mediator.impl;

import com.ibm.wps.mediator.CommandMediatorMetaData;
import com.ibm.wps.mediator.CommandMediatorType;
import com.ibm.wps.mediator.MediatorPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EDataTypeUniqueEList;

/**
 * An implementation of the model object '<em><b>Command Mediator Meta Data</b></em>'.
 */
public abstract class CommandMediatorMetaDataImpl extends EObjectImpl  implements CommandMediatorMetaData {

	/**
	 * The class is abstract and the constructor protected, so instances come from a concrete
	 * subclass. Every attribute starts at its default: the names, namespace and description as
	 * null, majorVersion at 1, minorVersion at 0 and type at EXECUTE_LITERAL.
	 */
	protected CommandMediatorMetaDataImpl() {
		super();
	}

	/**
	 * The feature IDs 0 to 15 used in the notifications and in the eGet, eSet, eUnset and eIsSet
	 * switches are positions within the metaclass returned here. They must stay in step with it
	 * and with one another.
	 */
	protected EClass eStaticClass() {
		return MediatorPackage.eINSTANCE.getCommandMediatorMetaData();
	}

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

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		// A notification is built only when some adapter listens, so a plain set allocates nothing
		// extra. The event carries feature ID 0, which must match case 0 of eGet and the other
		// reflective switches.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldName, name));
	}

	/**
	 * The default value of the '{@link #getNamespace() <em>Namespace</em>}' attribute.
	 * @see #getNamespace()
	 */
	protected static final String NAMESPACE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getNamespace() <em>Namespace</em>}' attribute.
	 * @see #getNamespace()
	 */
	protected String namespace = NAMESPACE_EDEFAULT;

	public String getNamespace() {
		return namespace;
	}

	public void setNamespace(String newNamespace) {
		String oldNamespace = namespace;
		namespace = newNamespace;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldNamespace, namespace));
	}

	/**
	 * The default value of the '{@link #getMajorVersion() <em>Major Version</em>}' attribute.
	 * @see #getMajorVersion()
	 */
	protected static final int MAJOR_VERSION_EDEFAULT = 1;

	/**
	 * The cached value of the '{@link #getMajorVersion() <em>Major Version</em>}' attribute.
	 * @see #getMajorVersion()
	 */
	protected int majorVersion = MAJOR_VERSION_EDEFAULT;

	public int getMajorVersion() {
		return majorVersion;
	}

	public void setMajorVersion(int newMajorVersion) {
		int oldMajorVersion = majorVersion;
		majorVersion = newMajorVersion;
		// The old and new int values go into the notification as primitives, while eGet returns
		// this attribute boxed as an Integer under feature ID 2.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldMajorVersion, majorVersion));
	}

	/**
	 * The default value of the '{@link #getMinorVersion() <em>Minor Version</em>}' attribute.
	 * @see #getMinorVersion()
	 */
	protected static final int MINOR_VERSION_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getMinorVersion() <em>Minor Version</em>}' attribute.
	 * @see #getMinorVersion()
	 */
	protected int minorVersion = MINOR_VERSION_EDEFAULT;

	public int getMinorVersion() {
		return minorVersion;
	}

	public void setMinorVersion(int newMinorVersion) {
		int oldMinorVersion = minorVersion;
		minorVersion = newMinorVersion;
		// Setting minorVersion back to 0 makes eIsSet report it as unset, since that check
		// compares against the default.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldMinorVersion, minorVersion));
	}

	/**
	 * The default value of the '{@link #getDescription() <em>Description</em>}' attribute.
	 * @see #getDescription()
	 */
	protected static final String DESCRIPTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDescription() <em>Description</em>}' attribute.
	 * @see #getDescription()
	 */
	protected String description = DESCRIPTION_EDEFAULT;

	public String getDescription() {
		return description;
	}

	public void setDescription(String newDescription) {
		String oldDescription = description;
		description = newDescription;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldDescription, description));
	}

	/**
	 * The default value of the '{@link #getDataSourceType() <em>Data Source Type</em>}' attribute.
	 * @see #getDataSourceType()
	 */
	protected static final String DATA_SOURCE_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDataSourceType() <em>Data Source Type</em>}' attribute.
	 * @see #getDataSourceType()
	 */
	protected String dataSourceType = DATA_SOURCE_TYPE_EDEFAULT;

	/**
	 * This class has no setter for dataSourceType, so it stays null unless a subclass assigns the
	 * field, and eSet has no case for feature 5.
	 */
	public String getDataSourceType() {
		return dataSourceType;
	}

	/**
	 * The cached value of the '{@link #getSupportedDataSourceVersions() <em>Supported Data Source Versions</em>}' attribute list.
	 * @see #getSupportedDataSourceVersions()
	 */
	protected EList supportedDataSourceVersions = null;

	public EList getSupportedDataSourceVersions() {
		// The list is created on first request, so toString prints null until someone calls this
		// getter. It is tied to this object as feature 6, so adding or removing entries sends
		// notifications. Being a unique list, it does not add a value that is already present a
		// second time.
		if (supportedDataSourceVersions == null) {
			supportedDataSourceVersions = new EDataTypeUniqueEList(String.class, this, 6);
		}
		return supportedDataSourceVersions;
	}

	/**
	 * The default value of the '{@link #getParamClassName() <em>Param Class Name</em>}' attribute.
	 * @see #getParamClassName()
	 */
	protected static final String PARAM_CLASS_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getParamClassName() <em>Param Class Name</em>}' attribute.
	 * @see #getParamClassName()
	 */
	protected String paramClassName = PARAM_CLASS_NAME_EDEFAULT;

	public String getParamClassName() {
		return paramClassName;
	}

	public void setParamClassName(String newParamClassName) {
		String oldParamClassName = paramClassName;
		paramClassName = newParamClassName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldParamClassName, paramClassName));
	}

	/**
	 * The default value of the '{@link #getParamMethodName() <em>Param Method Name</em>}' attribute.
	 * @see #getParamMethodName()
	 */
	protected static final String PARAM_METHOD_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getParamMethodName() <em>Param Method Name</em>}' attribute.
	 * @see #getParamMethodName()
	 */
	protected String paramMethodName = PARAM_METHOD_NAME_EDEFAULT;

	public String getParamMethodName() {
		return paramMethodName;
	}

	public void setParamMethodName(String newParamMethodName) {
		String oldParamMethodName = paramMethodName;
		paramMethodName = newParamMethodName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldParamMethodName, paramMethodName));
	}

	/**
	 * The default value of the '{@link #getMainClassName() <em>Main Class Name</em>}' attribute.
	 * @see #getMainClassName()
	 */
	protected static final String MAIN_CLASS_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMainClassName() <em>Main Class Name</em>}' attribute.
	 * @see #getMainClassName()
	 */
	protected String mainClassName = MAIN_CLASS_NAME_EDEFAULT;

	public String getMainClassName() {
		return mainClassName;
	}

	public void setMainClassName(String newMainClassName) {
		String oldMainClassName = mainClassName;
		mainClassName = newMainClassName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldMainClassName, mainClassName));
	}

	/**
	 * The default value of the '{@link #getMainMethodName() <em>Main Method Name</em>}' attribute.
	 * @see #getMainMethodName()
	 */
	protected static final String MAIN_METHOD_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMainMethodName() <em>Main Method Name</em>}' attribute.
	 * @see #getMainMethodName()
	 */
	protected String mainMethodName = MAIN_METHOD_NAME_EDEFAULT;

	public String getMainMethodName() {
		return mainMethodName;
	}

	public void setMainMethodName(String newMainMethodName) {
		String oldMainMethodName = mainMethodName;
		mainMethodName = newMainMethodName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldMainMethodName, mainMethodName));
	}

	/**
	 * The default value of the '{@link #getEmptyMainMethodName() <em>Empty Main Method Name</em>}' attribute.
	 * @see #getEmptyMainMethodName()
	 */
	protected static final String EMPTY_MAIN_METHOD_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getEmptyMainMethodName() <em>Empty Main Method Name</em>}' attribute.
	 * @see #getEmptyMainMethodName()
	 */
	protected String emptyMainMethodName = EMPTY_MAIN_METHOD_NAME_EDEFAULT;

	public String getEmptyMainMethodName() {
		return emptyMainMethodName;
	}

	public void setEmptyMainMethodName(String newEmptyMainMethodName) {
		String oldEmptyMainMethodName = emptyMainMethodName;
		emptyMainMethodName = newEmptyMainMethodName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldEmptyMainMethodName, emptyMainMethodName));
	}

	/**
	 * The default value of the '{@link #getApplyChangesMethodName() <em>Apply Changes Method Name</em>}' attribute.
	 * @see #getApplyChangesMethodName()
	 */
	protected static final String APPLY_CHANGES_METHOD_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getApplyChangesMethodName() <em>Apply Changes Method Name</em>}' attribute.
	 * @see #getApplyChangesMethodName()
	 */
	protected String applyChangesMethodName = APPLY_CHANGES_METHOD_NAME_EDEFAULT;

	public String getApplyChangesMethodName() {
		return applyChangesMethodName;
	}

	public void setApplyChangesMethodName(String newApplyChangesMethodName) {
		String oldApplyChangesMethodName = applyChangesMethodName;
		applyChangesMethodName = newApplyChangesMethodName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldApplyChangesMethodName, applyChangesMethodName));
	}

	/**
	 * The default value of the '{@link #getOutputClassName() <em>Output Class Name</em>}' attribute.
	 * @see #getOutputClassName()
	 */
	protected static final String OUTPUT_CLASS_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getOutputClassName() <em>Output Class Name</em>}' attribute.
	 * @see #getOutputClassName()
	 */
	protected String outputClassName = OUTPUT_CLASS_NAME_EDEFAULT;

	public String getOutputClassName() {
		return outputClassName;
	}

	public void setOutputClassName(String newOutputClassName) {
		String oldOutputClassName = outputClassName;
		outputClassName = newOutputClassName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldOutputClassName, outputClassName));
	}

	/**
	 * The default value of the '{@link #getFaultClassName() <em>Fault Class Name</em>}' attribute.
	 * @see #getFaultClassName()
	 */
	protected static final String FAULT_CLASS_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFaultClassName() <em>Fault Class Name</em>}' attribute.
	 * @see #getFaultClassName()
	 */
	protected String faultClassName = FAULT_CLASS_NAME_EDEFAULT;

	public String getFaultClassName() {
		return faultClassName;
	}

	public void setFaultClassName(String newFaultClassName) {
		String oldFaultClassName = faultClassName;
		faultClassName = newFaultClassName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, oldFaultClassName, faultClassName));
	}

	/**
	 * The default value of the '{@link #getType() <em>Type</em>}' attribute.
	 * @see #getType()
	 */
	protected static final CommandMediatorType TYPE_EDEFAULT = CommandMediatorType.EXECUTE_LITERAL;

	/**
	 * The cached value of the '{@link #getType() <em>Type</em>}' attribute.
	 * @see #getType()
	 */
	protected CommandMediatorType type = TYPE_EDEFAULT;

	public CommandMediatorType getType() {
		return type;
	}

	/**
	 * Sets the type; <code>null</code> falls back to the default type.
	 */
	public void setType(CommandMediatorType newType) {
		CommandMediatorType oldType = type;
		// setType never stores null: a null argument becomes EXECUTE_LITERAL, and the notification
		// reports that default as the new value. An eSet with a null value for feature 15
		// therefore resets the type rather than clearing it.
		type = newType == null ? TYPE_EDEFAULT : newType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 15, oldType, type));
	}

	public boolean isDataSourceVersionSupported(String dataSourceVersions) {
    throw new java.lang.UnsupportedOperationException() ;
	}

	/**
	 * Feature IDs 0 to 15 map to the getters in declaration order, and any other feature falls
	 * through to eDynamicGet. The resolve flag is not used for these attributes. The two int
	 * attributes are boxed, so callers get an Integer, never a primitive.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getName();
			case 1:
				return getNamespace();
			case 2:
				// A new Integer is created on each call, so compare results with equals, not ==.
				return new Integer(getMajorVersion());
			case 3:
				return new Integer(getMinorVersion());
			case 4:
				return getDescription();
			case 5:
				return getDataSourceType();
			case 6:
				return getSupportedDataSourceVersions();
			case 7:
				return getParamClassName();
			case 8:
				return getParamMethodName();
			case 9:
				return getMainClassName();
			case 10:
				return getMainMethodName();
			case 11:
				return getEmptyMainMethodName();
			case 12:
				return getApplyChangesMethodName();
			case 13:
				return getOutputClassName();
			case 14:
				return getFaultClassName();
			case 15:
				return getType();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Features 5 (dataSourceType) and 6 (supportedDataSourceVersions) have no case here, so they
	 * go to eDynamicSet. Values are cast without a check, so a value of the wrong type throws
	 * ClassCastException.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setName((String)newValue);
				return;
			case 1:
				setNamespace((String)newValue);
				return;
			case 2:
				// A null value throws NullPointerException here when it is unboxed, so an int
				// attribute cannot be set to null through eSet.
				setMajorVersion(((Integer)newValue).intValue());
				return;
			case 3:
				setMinorVersion(((Integer)newValue).intValue());
				return;
			case 4:
				setDescription((String)newValue);
				return;
			case 7:
				setParamClassName((String)newValue);
				return;
			case 8:
				setParamMethodName((String)newValue);
				return;
			case 9:
				setMainClassName((String)newValue);
				return;
			case 10:
				setMainMethodName((String)newValue);
				return;
			case 11:
				setEmptyMainMethodName((String)newValue);
				return;
			case 12:
				setApplyChangesMethodName((String)newValue);
				return;
			case 13:
				setOutputClassName((String)newValue);
				return;
			case 14:
				setFaultClassName((String)newValue);
				return;
			case 15:
				setType((CommandMediatorType)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Each attribute is reset through its setter, so listeners see the change as a SET event back
	 * to the default value. Features 5 and 6 go to eDynamicUnset.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setName(NAME_EDEFAULT);
				return;
			case 1:
				setNamespace(NAMESPACE_EDEFAULT);
				return;
			case 2:
				setMajorVersion(MAJOR_VERSION_EDEFAULT);
				return;
			case 3:
				setMinorVersion(MINOR_VERSION_EDEFAULT);
				return;
			case 4:
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case 7:
				setParamClassName(PARAM_CLASS_NAME_EDEFAULT);
				return;
			case 8:
				setParamMethodName(PARAM_METHOD_NAME_EDEFAULT);
				return;
			case 9:
				setMainClassName(MAIN_CLASS_NAME_EDEFAULT);
				return;
			case 10:
				setMainMethodName(MAIN_METHOD_NAME_EDEFAULT);
				return;
			case 11:
				setEmptyMainMethodName(EMPTY_MAIN_METHOD_NAME_EDEFAULT);
				return;
			case 12:
				setApplyChangesMethodName(APPLY_CHANGES_METHOD_NAME_EDEFAULT);
				return;
			case 13:
				setOutputClassName(OUTPUT_CLASS_NAME_EDEFAULT);
				return;
			case 14:
				setFaultClassName(FAULT_CLASS_NAME_EDEFAULT);
				return;
			case 15:
				setType(TYPE_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * An attribute counts as set only when it differs from its default. For the strings whose
	 * default is null this means non-null; for majorVersion, a value of 1 counts as unset and 2
	 * counts as set.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 1:
				return NAMESPACE_EDEFAULT == null ? namespace != null : !NAMESPACE_EDEFAULT.equals(namespace);
			case 2:
				return majorVersion != MAJOR_VERSION_EDEFAULT;
			case 3:
				return minorVersion != MINOR_VERSION_EDEFAULT;
			case 4:
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
			case 5:
				return DATA_SOURCE_TYPE_EDEFAULT == null ? dataSourceType != null : !DATA_SOURCE_TYPE_EDEFAULT.equals(dataSourceType);
			case 6:
				// An empty list counts as unset, even after the getter has created it.
				return supportedDataSourceVersions != null && !supportedDataSourceVersions.isEmpty();
			case 7:
				return PARAM_CLASS_NAME_EDEFAULT == null ? paramClassName != null : !PARAM_CLASS_NAME_EDEFAULT.equals(paramClassName);
			case 8:
				return PARAM_METHOD_NAME_EDEFAULT == null ? paramMethodName != null : !PARAM_METHOD_NAME_EDEFAULT.equals(paramMethodName);
			case 9:
				return MAIN_CLASS_NAME_EDEFAULT == null ? mainClassName != null : !MAIN_CLASS_NAME_EDEFAULT.equals(mainClassName);
			case 10:
				return MAIN_METHOD_NAME_EDEFAULT == null ? mainMethodName != null : !MAIN_METHOD_NAME_EDEFAULT.equals(mainMethodName);
			case 11:
				return EMPTY_MAIN_METHOD_NAME_EDEFAULT == null ? emptyMainMethodName != null : !EMPTY_MAIN_METHOD_NAME_EDEFAULT.equals(emptyMainMethodName);
			case 12:
				return APPLY_CHANGES_METHOD_NAME_EDEFAULT == null ? applyChangesMethodName != null : !APPLY_CHANGES_METHOD_NAME_EDEFAULT.equals(applyChangesMethodName);
			case 13:
				return OUTPUT_CLASS_NAME_EDEFAULT == null ? outputClassName != null : !OUTPUT_CLASS_NAME_EDEFAULT.equals(outputClassName);
			case 14:
				return FAULT_CLASS_NAME_EDEFAULT == null ? faultClassName != null : !FAULT_CLASS_NAME_EDEFAULT.equals(faultClassName);
			case 15:
				// This comparison is by reference. type is never null here, because setType
				// replaces null with the default.
				return type != TYPE_EDEFAULT;
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// A proxy prints only the inherited description, without the attribute values.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", namespace: ");
		result.append(namespace);
		result.append(", majorVersion: ");
		result.append(majorVersion);
		result.append(", minorVersion: ");
		result.append(minorVersion);
		result.append(", description: ");
		result.append(description);
		result.append(", dataSourceType: ");
		result.append(dataSourceType);
		result.append(", supportedDataSourceVersions: ");
		result.append(supportedDataSourceVersions);
		result.append(", paramClassName: ");
		result.append(paramClassName);
		result.append(", paramMethodName: ");
		result.append(paramMethodName);
		result.append(", mainClassName: ");
		result.append(mainClassName);
		result.append(", mainMethodName: ");
		result.append(mainMethodName);
		result.append(", emptyMainMethodName: ");
		result.append(emptyMainMethodName);
		result.append(", applyChangesMethodName: ");
		result.append(applyChangesMethodName);
		result.append(", outputClassName: ");
		result.append(outputClassName);
		result.append(", faultClassName: ");
		result.append(faultClassName);
		result.append(", type: ");
		result.append(type);
		result.append(')');
		return result.toString();
	}

} // CommandMediatorMetaDataImpl
