package com.ibm.etools.portaledit.internal.attrview.validator;

import java.util.ArrayList;
import java.util.List;

/**
 * A validator collector and grouper of one of more PortalValidator objects.
 * Each collected validator is asked to compute the error, if any, in order of collection.
 * The collector will return the first error message. A similar rule applies to the error level.
 * If there are no collected subvalidators, then there are no errors.
 * Changing the collector value will set the same value on the subvalidators.
 * This is usually the desired behavior (all validators work on or validate against the same
 *  value).
 */
public class PortalValidatorCollector extends PortalValidator  {

	/**
	 * Collection of the AVValidator's collected.
	 */
	List /* of PortalValidator */ validators;

/**
 * super(value) calls the overridden setValue while validators is still null, which is why setValue
 * checks for null. initValidators then stores the value again.
 */
public PortalValidatorCollector(String value) {
	super(value);
	initValidators();
}
public PortalValidatorCollector() {
	super();
	initValidators();
}
/**
 * Add a sub-validator in the given position of the grouped validators.
 */
public void add(int position, PortalValidator pv) {
	// position must lie in 0..size-1, so this cannot append, and an empty collector rejects every
	// call. Duplicates are rejected. The new validator takes the collector's current value.
	if (pv != null && validators != null && !validators.contains(pv)
			&& 0 <= position && position < validators.size()) {
		
		pv.setValue(value);
		validators.add(position, pv);
	}
}
/**
 * Add a sub-validator as the last of the grouped validators.
 */
public void add(PortalValidator pv) {
	if (pv != null && validators != null && !validators.contains(pv)) {
		pv.setValue(value);
		validators.add(pv);
	}
}
/**
 * Clear all subvalidators
 */
public void clear() {
	if (validators != null)
		validators.clear();
}
/**
 * Returns the first non-null message in collection order. An empty list means no error.
 */
public String getErrorMessage() {
	if (validators == null)
		return null;
	int size = validators.size();
	for (int i=0; i<size; i++) {
		PortalValidator validator = (PortalValidator) validators.get(i);
		if (validator != null) {
			String msg = validator.getErrorMessage();
			if (msg != null)
				return msg;
		}
	}
	return null;
}
/**
 * Returns the first non-zero level in collection order, otherwise 0.
 */
public int getErrorLevel() {
	if (validators == null)
		return 0;
	int size = validators.size();
	for (int i=0; i<size; i++) {
		PortalValidator validator = (PortalValidator) validators.get(i);
		if (validator != null) {
			int level = validator.getErrorLevel();
			if (level != 0) return level;
		}
	}
	return 0;
}
/**
 * Creates a collection for the sub-validators.
 */
private void initValidators() {
	validators = new ArrayList();
	setValueAll();
}
/**
 * @see com.ibm.etools.attrview.sdk.AVValidator#isValueAllowed()
 */
public boolean isValueAllowed() {
	if (validators == null)
		return true; //no validators means nothing to validate
	int size = validators.size();
	for (int i=0; i<size; i++) {
		PortalValidator validator = (PortalValidator) validators.get(i);
		if (validator != null) {
			boolean allowed = validator.isValueAllowed();
			if (!allowed)
				return allowed;
		}
	}
	return true;
}
/** 
 * Removes a validator from the collected ones
 * @param pv
 */
public void remove(PortalValidator pv) {
	// Only the first equal element is removed. Its value is left as it was.
	if (pv != null && validators != null && validators.contains(pv))
			validators.remove(pv);
}
/**
 * Sets the value to be validated.
 * The value is set for all subvalidators.
 * @see #setValueAll
 */
public void setValue(String v) {
	// Runs during super construction before validators exists, so the null check is required.
	super.setValue(v);
	if (validators == null)
		return;
	int size = validators.size();
	for (int i=0; i<size; i++) {
		PortalValidator validator = (PortalValidator) validators.get(i);
		if (validator != null)
			validator.setValue(v);
	}
}
/**
 * Sets the current value again for the collector and all subvalidators.
 * @see #setValue
 */
private void setValueAll() {
	setValue(value);
}
}
