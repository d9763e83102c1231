// Stand-in for the IDE page designer's attribute validators (com.ibm.etools.webedit.common.attrview.validator),
// a host framework: the validators of one data, all of which must accept a value.
package com.ibm.etools.webedit.common.attrview.validator;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVValidator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HTMLValidatorCollector implements AVValidator {
	private final List validators = new ArrayList();

	public void addFirst(AVValidator validator) {
		validators.add(0, validator);
	}

	public void add(AVValidator validator) {
		validators.add(validator);
	}

	/** Removes the validators of this class. */
	public void remove(Class validatorClass) {
		for (Iterator it = validators.iterator(); it.hasNext();) {
			if (validatorClass.isInstance(it.next())) {
				it.remove();
			}
		}
	}

	public boolean isValid(AVData data) {
		for (Iterator it = validators.iterator(); it.hasNext();) {
			if (!((AVValidator) it.next()).isValid(data)) {
				return false;
			}
		}
		return true;
	}
}
