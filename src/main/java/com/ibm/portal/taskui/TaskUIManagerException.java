/*
 * Abstract checked exception that implements Localized and may wrap a cause. Concrete subclasses
 * supply the localized text.
 */
package com.ibm.portal.taskui;

import com.ibm.portal.Localized;

public abstract class TaskUIManagerException extends Exception implements
		Localized {

	static final long serialVersionUID = 5100L;

	public TaskUIManagerException() {

	}

	public TaskUIManagerException(Throwable e) {
		super(e);
	}
}
