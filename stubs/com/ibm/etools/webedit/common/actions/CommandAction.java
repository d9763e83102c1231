// Stand-in for the IDE's web page editor (com.ibm.etools.webedit.common.actions), a host program: a
// menu or toolbar action of the page editor that runs a page command on its target edit domain. The
// editor sets the target when it is activated (setTarget); only the members the project calls.
package com.ibm.etools.webedit.common.actions;

import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

public abstract class CommandAction extends Action {
	private HTMLEditDomain target;

	public CommandAction(String id, String text) {
		super(text);
		setId(id);
	}

	public CommandAction(String id, String text, ImageDescriptor image, ImageDescriptor disabledImage,
			ImageDescriptor hoverImage) {
		this(id, text, text, image, disabledImage, hoverImage);
	}

	public CommandAction(String id, String text, String tooltip, ImageDescriptor image,
			ImageDescriptor disabledImage, ImageDescriptor hoverImage) {
		this(id, text);
		setToolTipText(tooltip);
		setImageDescriptor(image);
		setDisabledImageDescriptor(disabledImage);
		setHoverImageDescriptor(hoverImage);
	}

	/** The edit domain of the active page editor, or null. */
	protected HTMLEditDomain getTarget() {
		return target;
	}

	public void setTarget(HTMLEditDomain target) {
		this.target = target;
	}

	/** A new command to run now, or null. */
	protected abstract Command getCommandForExec();

	/** The command whose state enables the action, or null. */
	protected abstract Command getCommandForUpdate();

	public void run() {
		Command command = prepare(getCommandForExec());
		if (command != null && command.canExecute())
			command.execute();
	}

	public void update() {
		Command command = prepare(getCommandForUpdate());
		setEnabled(command != null && command.canExecute());
	}

	private Command prepare(Command command) {
		if (command instanceof HTMLCommand)
			((HTMLCommand) command).setCommandTarget(target);
		return command;
	}
}
