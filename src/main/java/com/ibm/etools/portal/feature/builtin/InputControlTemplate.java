package com.ibm.etools.portal.feature.builtin;

import com.ibm.etools.portal.feature.controls.ITemplateControl;
import com.ibm.etools.portal.feature.controls.IValueChangeListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Base of the built-in input controls: the variable id, whether the value is boolean, and the
 * listeners told of value changes. Subclasses implement ITemplateControl.
 */
public abstract class InputControlTemplate {
	private String id;
	private boolean isBoolean;
	private final List listeners = new ArrayList();

	/** Called first by createControl. */
	protected void init(String id, boolean isBoolean) {
		this.id = id;
		this.isBoolean = isBoolean;
	}

	public String getId() {
		return id;
	}

	public boolean isBoolean() {
		return isBoolean;
	}

	public void addValueChangeListener(IValueChangeListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void notifyValueChange() {
		for (Iterator it = listeners.iterator(); it.hasNext();) {
			((IValueChangeListener) it.next()).valueChanged((ITemplateControl) this);
		}
	}
}
