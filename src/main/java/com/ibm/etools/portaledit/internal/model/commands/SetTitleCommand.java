/*
 * Swaps the owner's "title" feature, found reflectively, for a fresh Title holding copies of the
 * strings, and keeps the old title for undo; prepare fails when the owner has no such feature.
 */
package com.ibm.etools.portaledit.internal.model.commands;

import com.ibm.etools.portaledit.internal.model.base.BaseFactory;
import com.ibm.etools.portaledit.internal.model.base.Title;

import java.util.Collection;

import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;

/** Gives the owner a new title of copies of these language strings. Undoable. */
public class SetTitleCommand extends AbstractCommand {
	private final EObject owner;
	private final Collection nlsStrings;
	private Object oldTitle;

	public SetTitleCommand(EObject owner, Collection nlsStrings) {
		this.owner = owner;
		this.nlsStrings = nlsStrings;
	}

	private EStructuralFeature feature() {
		return owner.eClass().getEStructuralFeature("title"); //$NON-NLS-1$
	}

	protected boolean prepare() {
		return owner != null && nlsStrings != null && feature() != null;
	}

	public void execute() {
		// Read on every run, so a redo after undo saves whatever title is then current.
		oldTitle = owner.eGet(feature());
		Title title = BaseFactory.eINSTANCE.createTitle();
		// Copies, so the given strings stay in the container they came from.
		title.getNlsString().addAll(EcoreUtil.copyAll(nlsStrings));
		owner.eSet(feature(), title);
	}

	public void undo() {
		owner.eSet(feature(), oldTitle);
	}

	public void redo() {
		execute();
	}
}
