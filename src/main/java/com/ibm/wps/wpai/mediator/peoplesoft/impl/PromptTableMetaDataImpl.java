package com.ibm.wps.wpai.mediator.peoplesoft.impl;

import com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftPackage;
import com.ibm.wps.wpai.mediator.peoplesoft.PromptTableMetaData;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Prompt Table Meta Data</b></em>'.
 * <p>
 * The following features are implemented:
 *   <li>{@link com.ibm.wps.wpai.mediator.peoplesoft.impl.PromptTableMetaDataImpl#getPromptTableName <em>Prompt Table Name</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.peoplesoft.impl.PromptTableMetaDataImpl#getEmfName <em>Emf Name</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.peoplesoft.impl.PromptTableMetaDataImpl#getPromptTableCommandHint <em>Prompt Table Command Hint</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.peoplesoft.impl.PromptTableMetaDataImpl#getPromptTableValueField <em>Prompt Table Value Field</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.peoplesoft.impl.PromptTableMetaDataImpl#getPromptTableDisplayField <em>Prompt Table Display Field</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.peoplesoft.impl.PromptTableMetaDataImpl#getComponentInterfaceName <em>Component Interface Name</em>}</li>
 * </p>
 */
public class PromptTableMetaDataImpl extends EObjectImpl implements PromptTableMetaData {
	/**
	 * The default value of the '{@link #getPromptTableName() <em>Prompt Table Name</em>}' attribute.
	 * @see #getPromptTableName()
	 */
	protected static final String PROMPT_TABLE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPromptTableName() <em>Prompt Table Name</em>}' attribute.
	 * @see #getPromptTableName()
	 */
	protected String promptTableName = PROMPT_TABLE_NAME_EDEFAULT;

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
	 * The default value of the '{@link #getPromptTableCommandHint() <em>Prompt Table Command Hint</em>}' attribute.
	 * @see #getPromptTableCommandHint()
	 */
	protected static final String PROMPT_TABLE_COMMAND_HINT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPromptTableCommandHint() <em>Prompt Table Command Hint</em>}' attribute.
	 * @see #getPromptTableCommandHint()
	 */
	protected String promptTableCommandHint = PROMPT_TABLE_COMMAND_HINT_EDEFAULT;

	/**
	 * The default value of the '{@link #getPromptTableValueField() <em>Prompt Table Value Field</em>}' attribute.
	 * @see #getPromptTableValueField()
	 */
	protected static final String PROMPT_TABLE_VALUE_FIELD_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPromptTableValueField() <em>Prompt Table Value Field</em>}' attribute.
	 * @see #getPromptTableValueField()
	 */
	protected String promptTableValueField = PROMPT_TABLE_VALUE_FIELD_EDEFAULT;

	/**
	 * The default value of the '{@link #getPromptTableDisplayField() <em>Prompt Table Display Field</em>}' attribute.
	 * @see #getPromptTableDisplayField()
	 */
	protected static final String PROMPT_TABLE_DISPLAY_FIELD_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPromptTableDisplayField() <em>Prompt Table Display Field</em>}' attribute.
	 * @see #getPromptTableDisplayField()
	 */
	protected String promptTableDisplayField = PROMPT_TABLE_DISPLAY_FIELD_EDEFAULT;

	/**
	 * The default value of the '{@link #getComponentInterfaceName() <em>Component Interface Name</em>}' attribute.
	 * @see #getComponentInterfaceName()
	 */
	protected static final String COMPONENT_INTERFACE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getComponentInterfaceName() <em>Component Interface Name</em>}' attribute.
	 * @see #getComponentInterfaceName()
	 */
	protected String componentInterfaceName = COMPONENT_INTERFACE_NAME_EDEFAULT;

	/**
	 * Feature ids 0 to 5 follow the order of the features listed in the class comment. The
	 * setters, eGet, eSet, eUnset and eIsSet all rely on these numbers, so they must stay in step
	 * with the package.
	 */
	protected PromptTableMetaDataImpl() {
		super();
	}

	/**
	 * Reflective access and feature-id lookup both resolve against the class returned here.
	 */
	protected EClass eStaticClass() {
		return PeoplesoftPackage.eINSTANCE.getPromptTableMetaData();
	}

	public String getPromptTableName() {
		return promptTableName;
	}

	public void setPromptTableName(String newPromptTableName) {
		// Null is accepted and stored as is; no check is made against the previous value.
		String oldPromptTableName = promptTableName;
		promptTableName = newPromptTableName;
		// A notification object is only built when adapters are attached and delivery is on. Every
		// call sends a SET event with old and new values, even if they are equal.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldPromptTableName, promptTableName));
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

	public String getPromptTableCommandHint() {
		return promptTableCommandHint;
	}

	public void setPromptTableCommandHint(String newPromptTableCommandHint) {
		String oldPromptTableCommandHint = promptTableCommandHint;
		promptTableCommandHint = newPromptTableCommandHint;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldPromptTableCommandHint, promptTableCommandHint));
	}

	public String getPromptTableValueField() {
		return promptTableValueField;
	}

	public void setPromptTableValueField(String newPromptTableValueField) {
		String oldPromptTableValueField = promptTableValueField;
		promptTableValueField = newPromptTableValueField;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldPromptTableValueField, promptTableValueField));
	}

	public String getPromptTableDisplayField() {
		return promptTableDisplayField;
	}

	public void setPromptTableDisplayField(String newPromptTableDisplayField) {
		String oldPromptTableDisplayField = promptTableDisplayField;
		promptTableDisplayField = newPromptTableDisplayField;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldPromptTableDisplayField, promptTableDisplayField));
	}

	public String getComponentInterfaceName() {
		return componentInterfaceName;
	}

	public void setComponentInterfaceName(String newComponentInterfaceName) {
		String oldComponentInterfaceName = componentInterfaceName;
		componentInterfaceName = newComponentInterfaceName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldComponentInterfaceName, componentInterfaceName));
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// Ids outside 0 to 5 go to the dynamic fallback. The resolve flag matters only there,
		// since all six features are plain strings.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getPromptTableName();
			case 1:
				return getEmfName();
			case 2:
				return getPromptTableCommandHint();
			case 3:
				return getPromptTableValueField();
			case 4:
				return getPromptTableDisplayField();
			case 5:
				return getComponentInterfaceName();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// newValue must be a String or null; any other type throws ClassCastException.
				setPromptTableName((String)newValue);
				return;
			case 1:
				setEmfName((String)newValue);
				return;
			case 2:
				setPromptTableCommandHint((String)newValue);
				return;
			case 3:
				setPromptTableValueField((String)newValue);
				return;
			case 4:
				setPromptTableDisplayField((String)newValue);
				return;
			case 5:
				setComponentInterfaceName((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Every default here is null, so unsetting amounts to a setter call with null. It fires a SET
	 * notification, not an UNSET one.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setPromptTableName(PROMPT_TABLE_NAME_EDEFAULT);
				return;
			case 1:
				setEmfName(EMF_NAME_EDEFAULT);
				return;
			case 2:
				setPromptTableCommandHint(PROMPT_TABLE_COMMAND_HINT_EDEFAULT);
				return;
			case 3:
				setPromptTableValueField(PROMPT_TABLE_VALUE_FIELD_EDEFAULT);
				return;
			case 4:
				setPromptTableDisplayField(PROMPT_TABLE_DISPLAY_FIELD_EDEFAULT);
				return;
			case 5:
				setComponentInterfaceName(COMPONENT_INTERFACE_NAME_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// With null defaults, any non-null value counts as set. Unsetting a feature, or
				// setting it to null, makes it read as unset again.
				return PROMPT_TABLE_NAME_EDEFAULT == null ? promptTableName != null : !PROMPT_TABLE_NAME_EDEFAULT.equals(promptTableName);
			case 1:
				return EMF_NAME_EDEFAULT == null ? emfName != null : !EMF_NAME_EDEFAULT.equals(emfName);
			case 2:
				return PROMPT_TABLE_COMMAND_HINT_EDEFAULT == null ? promptTableCommandHint != null : !PROMPT_TABLE_COMMAND_HINT_EDEFAULT.equals(promptTableCommandHint);
			case 3:
				return PROMPT_TABLE_VALUE_FIELD_EDEFAULT == null ? promptTableValueField != null : !PROMPT_TABLE_VALUE_FIELD_EDEFAULT.equals(promptTableValueField);
			case 4:
				return PROMPT_TABLE_DISPLAY_FIELD_EDEFAULT == null ? promptTableDisplayField != null : !PROMPT_TABLE_DISPLAY_FIELD_EDEFAULT.equals(promptTableDisplayField);
			case 5:
				return COMPONENT_INTERFACE_NAME_EDEFAULT == null ? componentInterfaceName != null : !COMPONENT_INTERFACE_NAME_EDEFAULT.equals(componentInterfaceName);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// Proxies print only the inherited form, without the attribute values.
		if (eIsProxy()) return super.toString();

		// Output looks like "<base> (promptTableName: A, emfName: null, ...)"; null fields appear
		// as the text "null".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (promptTableName: ");
		result.append(promptTableName);
		result.append(", emfName: ");
		result.append(emfName);
		result.append(", promptTableCommandHint: ");
		result.append(promptTableCommandHint);
		result.append(", promptTableValueField: ");
		result.append(promptTableValueField);
		result.append(", promptTableDisplayField: ");
		result.append(promptTableDisplayField);
		result.append(", componentInterfaceName: ");
		result.append(componentInterfaceName);
		result.append(')');
		return result.toString();
	}

}
