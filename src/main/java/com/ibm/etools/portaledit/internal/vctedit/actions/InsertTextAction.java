package com.ibm.etools.portaledit.internal.vctedit.actions;

import com.ibm.etools.portaledit.internal.vctedit.dialogs.WpsTextDialog;
import com.ibm.etools.portaledit.internal.vctedit.factories.WPSAttributeNodeFactory;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.window.Window;

public class InsertTextAction extends AbstractInsertNodeAction {
	public InsertTextAction() {
		super("InsertTextAction", "InsertTextAction");

		wpsTagName = "text";
	}

	/**
	 * Asks for a bundle and key in a dialog, then inserts a text node carrying both. Returns null
	 * when no editor is active, the edited file is outside the workspace or the dialog is cancelled.
	 */
	protected Command getCommandForExec() {
		HTMLEditDomain domain = getTarget();
		if (domain == null) {
			return null;
		}

		String location = domain.getActiveModel().getBaseLocation();
		// The project owning the edited file, found from the model's base location, is handed to
		// the dialog.
		IFile file = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(new Path(location));
		if (file == null) {
			return null;
		}
		IProject project = file.getProject();

		WpsTextDialog dialog = new WpsTextDialog(domain.getDialogParent(), project, Messages.getString("_UI_InsertTextAction.2")); //$NON-NLS-1$
		if (dialog.open() == Window.CANCEL) {
			return null;
		}

		WPSAttributeNodeFactory nodeFactory = (WPSAttributeNodeFactory) createNodeFactory();
		// The bundle attribute is pushed before the key attribute.
		nodeFactory.pushAttribute("bundle", dialog.getBundle());
		nodeFactory.pushAttribute("key", dialog.getKey());

		return createInsertNodeCommand(nodeFactory);
	}
}
