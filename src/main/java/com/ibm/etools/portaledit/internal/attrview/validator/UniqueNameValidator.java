package com.ibm.etools.portaledit.internal.attrview.validator;

import com.ibm.etools.portaledit.internal.model.ModelUtil;

import java.text.MessageFormat;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.StructuredSelection;

/**
 * A Validator to check whether a name is unique within the model of the given object.
 * The current name of the object itself is always accepted.
 * 
 * @see #isValueAllowed()
 * @see #setValue(String)
 */
public class UniqueNameValidator extends PortalValidator {
	
	protected EObject object = null;

public UniqueNameValidator(String value) {
	super(value);
}
/**
 * Constructor with no initial value.
 * @see #UniqueNameValidator(String)
 */
public UniqueNameValidator() {
	super();
}
public String getErrorMessage() {
	String message = null;
	
	if (!isValueAllowed()) {
		if (value != null) {
			message = MessageFormat.format(ERR_VALUE, value);
		} else {
			message = ERR_VALUE_EMPTY;
		}
	}
	return message;
}
public int getErrorLevel() {
	int level = 0;
	if (!isValueAllowed())
		level = 3;
	return level;
}
/**
 * Reads object, so setObject must come first. Null is rejected. A value equal to the object's
 * current name passes without a model check. Any other value must be unique under the object's
 * root.
 */
public boolean isValueAllowed() {
	boolean allowed = (value != null);
	String objectName = ModelUtil.getUniqueName(new StructuredSelection(object));	

	if (value != null && !value.equals(objectName)) {
		allowed = ModelUtil.isUnique(ModelUtil.getRoot(object), value);
	}
	return allowed;
}
/**
 * @return the object
 */
public EObject getObject() {
	return object;
}
/**
 * @param object the object to set
 */
public void setObject(EObject object) {
	this.object = object;
}
}
