package com.ibm.etools.portaledit.internal.model.commands;

import com.ibm.etools.portaledit.internal.model.ModelUtil;
import com.ibm.etools.portaledit.internal.model.base.NlsString;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.emf.ecore.EObject;

/**
 * Sets the string of one language of a title or description (the owner of language strings):
 * changes the value of the string of that language, or adds a string for it. Undoable.
 */
public class SetNlsStringCommand extends AbstractCommand {
	private final EObject owner;
	private final String lang;
	private final String value;
	private NlsString nlsString;
	private String oldValue;
	private boolean added;

	public SetNlsStringCommand(EObject owner, String lang, String value) {
		this.owner = owner;
		this.lang = lang;
		this.value = value;
	}

	protected boolean prepare() {
		return owner != null && lang != null && owner.eClass().getEStructuralFeature("nlsString") != null; //$NON-NLS-1$
	}

	private List strings() {
		return (List) owner.eGet(owner.eClass().getEStructuralFeature("nlsString")); //$NON-NLS-1$
	}

	public void execute() {
		nlsString = null;
		for (Iterator i = strings().iterator(); i.hasNext() && nlsString == null;) {
			NlsString candidate = (NlsString) i.next();
			if (lang.equals(candidate.getLang())) {
				nlsString = candidate;
			}
		}
		added = nlsString == null;
		if (added) {
			nlsString = ModelUtil.createNlsString(lang, value);
			strings().add(nlsString);
		} else {
			oldValue = nlsString.getValue();
			nlsString.setValue(value);
		}
	}

	public void undo() {
		if (added) {
			strings().remove(nlsString);
		} else {
			nlsString.setValue(oldValue);
		}
	}

	public void redo() {
		execute();
	}
}
