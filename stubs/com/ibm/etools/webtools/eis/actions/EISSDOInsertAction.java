// Stand-in for the IDE's EIS tools insert action (com.ibm.etools.webtools.eis.actions), a host
// program: only the members the project calls. A palette action of the page editor; running it
// executes the command that the subclass makes for the editor it targets.
package com.ibm.etools.webtools.eis.actions;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

public abstract class EISSDOInsertAction extends Action {
	private HTMLEditDomain target;

	public EISSDOInsertAction(String id, String text, ImageDescriptor image, ImageDescriptor disabledImage, ImageDescriptor hoverImage) {
		super(text, image);
		setId(id);
		setDisabledImageDescriptor(disabledImage);
		setHoverImageDescriptor(hoverImage);
	}

	/** The editor the action inserts into; the IDE sets it. */
	public HTMLEditDomain getTarget() {
		return target;
	}

	public void setTarget(HTMLEditDomain target) {
		this.target = target;
	}

	protected abstract Command getCommand();

	public void run() {
		Command command = getCommand();
		if (command != null && command.canExecute())
			command.execute();
	}
}
