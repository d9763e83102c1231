package com.ibm.etools.portaledit.internal.model.commands;

import com.ibm.etools.portaledit.internal.model.ModelUtil;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElement;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElementType;
import com.ibm.etools.portaledit.internal.model.topology.NavigationContent;
import com.ibm.etools.portaledit.internal.model.topology.NavigationElement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * Puts copies of the elements on the editing domain's clipboard, with the pages, labels and URL
 * links that copied navigation elements show, and a ClipboardInfo naming the parent they came
 * from. Undo gives back the clipboard as it was.
 */
public class CopyToClipboardCommand extends AbstractCommand {

	/** The command that the owner's item provider makes for copying the objects. */
	public static Command create(EditingDomain domain, EObject owner, Collection objects) {
		return domain.createCommand(CopyToClipboardCommand.class, new CommandParameter(owner, null, objects));
	}

	private final EditingDomain domain;
	private final EObject owner;
	private final Collection objects;
	private Collection oldClipboard;

	public CopyToClipboardCommand(EditingDomain domain, EObject owner, Collection objects) {
		this.domain = domain;
		this.owner = owner;
		this.objects = objects;
	}

	protected boolean prepare() {
		return domain != null && objects != null && !objects.isEmpty();
	}

	public void execute() {
		List copied = new ArrayList();
		for (Iterator i = objects.iterator(); i.hasNext();) {
			EObject object = ModelUtil.getModelObject(i.next());
			copied.add(object);
			if (object instanceof NavigationElement) {
				addShown(copied, (NavigationElement) object);
			}
		}
		oldClipboard = domain.getClipboard();
		List clipboard = new ArrayList(EcoreUtil.copyAll(copied));
		clipboard.add(new ClipboardInfo(owner));
		domain.setClipboard(clipboard);
	}

	/** Adds the pages, labels and URL links that the navigation element and those below it show. */
	static void addShown(List list, NavigationElement node) {
		if (node.getLayoutElementRef() != null && ModelUtil.getLayoutElement(node, node.getLayoutElementRef()) != null) {
			list.add(ModelUtil.getLayoutElement(node, node.getLayoutElementRef()));
		}
		for (Iterator i = node.getNavigationContent().iterator(); i.hasNext();) {
			ApplicationElement shown = ModelUtil.getApplicationElement(node, ((NavigationContent) i.next()).getApplicationElementRef());
			if (shown != null && (shown.getType() == ApplicationElementType.LABEL_LITERAL || shown.getType() == ApplicationElementType.URL_LINK_LITERAL)) {
				list.add(shown);
			}
		}
		for (Iterator i = node.getNavigationElement().iterator(); i.hasNext();) {
			addShown(list, (NavigationElement) i.next());
		}
	}

	public void undo() {
		domain.setClipboard(oldClipboard);
	}

	public void redo() {
		execute();
	}

	public Collection getResult() {
		return domain.getClipboard();
	}
}
