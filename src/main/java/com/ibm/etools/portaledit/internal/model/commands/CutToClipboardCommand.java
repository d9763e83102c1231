package com.ibm.etools.portaledit.internal.model.commands;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * Runs the removal and puts what it removed on the editing domain's clipboard, with a
 * ClipboardInfo naming the parent it came from. Undoable.
 */
public class CutToClipboardCommand extends org.eclipse.emf.edit.command.CutToClipboardCommand {

	/** The command that the owner's item provider makes for cutting the object. */
	public static Command create(EditingDomain domain, EObject owner, Object object, IProject project) {
		List objects = new ArrayList();
		objects.add(object);
		return domain.createCommand(CutToClipboardCommand.class, new CommandParameter(owner, project, null, objects));
	}

	private final EObject owner;

	public CutToClipboardCommand(EditingDomain domain, EObject owner, Command removal) {
		super(domain, removal);
		this.owner = owner;
	}

	public void execute() {
		super.execute();
		addInfo();
	}

	public void redo() {
		super.redo();
		addInfo();
	}

	private void addInfo() {
		List clipboard = new ArrayList(domain.getClipboard());
		clipboard.add(new ClipboardInfo(owner));
		domain.setClipboard(clipboard);
	}

	public Collection getResult() {
		return domain.getClipboard();
	}
}
