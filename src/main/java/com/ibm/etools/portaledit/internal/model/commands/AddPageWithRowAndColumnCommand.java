package com.ibm.etools.portaledit.internal.model.commands;

import com.ibm.etools.portaledit.internal.model.ModelUtil;
import com.ibm.etools.portaledit.internal.model.topology.Container;
import com.ibm.etools.portaledit.internal.project.ProjectUtil;

import java.util.Locale;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.domain.EditingDomain;

/** Adds a new page, as AddPageCommand does, that holds a row with one column. Undoable. */
public class AddPageWithRowAndColumnCommand extends AddPageCommand {

	public AddPageWithRowAndColumnCommand(EditingDomain domain, EObject owner, Locale displayLocale, int index, boolean setCache) {
		super(domain, owner, displayLocale, index, setCache);
		Container row = ProjectUtil.createRow();
		ModelUtil.setParameter(row.getParameter(), "ordinal", "-1"); //$NON-NLS-1$ //$NON-NLS-2$
		row.getContainer().add(ProjectUtil.createColumn());
		page.getContainer().add(row);
	}
}
