/*
 * Builds an InsertAttrCommand for the attribute named by wpsAttrName, which the shown subclasses
 * set in their constructors. getCommandForExec checks getTarget() and returns a fresh command each
 * time. getCommandForUpdate checks the domain field set by setActiveExtendedEditor, and returns a
 * command only for files in a project with the portal nature. Both go through
 * createInsertAttrCommand.
 */
package com.ibm.etools.portaledit.internal.vctedit.actions;

import com.ibm.etools.portaledit.internal.vctedit.commands.InsertAttrCommand;
import com.ibm.etools.webedit.common.commands.EditRangeCommand;
import com.ibm.etools.webedit.common.commands.RangeCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * AbstractInsertAttrAction - base class for actions in PTE - insert attribute
 */
public abstract class AbstractInsertAttrAction extends AbstractInsertAction{

	/**
	 * Read unchecked by createInsertAttrCommand, so it must be set before any command is built.
	 */
	protected String wpsAttrName;
	protected String wpsTagName;

	/**
	 * Constructor for the class
	 */
	public AbstractInsertAttrAction(String id, String text) {
		super(id, text);
	}

	/**
	 * Constructor for the class
	 */
	public AbstractInsertAttrAction(String id, String text,
			ImageDescriptor image, ImageDescriptor disabledImage,
			ImageDescriptor hoverImage) {
		super(id, text, image, disabledImage, hoverImage);
	}

	/**
	 * Constructor for the class
	 */
	public AbstractInsertAttrAction(String id, String text, String tooltip,
			ImageDescriptor image, ImageDescriptor disabledImage,
			ImageDescriptor hoverImage) {
		super(id, text, tooltip, image, disabledImage, hoverImage);
	}

	/*
	 * @see AbstractInsertAction#getCommandForExec()
	 */
	protected Command getCommandForExec() {
		// This local shadows the domain field, so exec depends on getTarget() rather than the
		// active editor.
		HTMLEditDomain domain = getTarget();
		if (domain == null) {
			return null;
		}
		return createInsertAttrCommand();
	}

	/*
	 * @see AbstractInsertAction#getCommandForUpdate()
	 */
	protected Command getCommandForUpdate() {
		if (domain == null) {
			return null;
		}
		// no command will be returned for non-WPS project case
		if (!ActionUtil.isPortalProject(domain)) {
			return null;
		}

		// Built once and then reused; nothing here clears it, so a later change to wpsAttrName
		// does not reach it.
		if (commandForUpdate == null) {
			commandForUpdate = createInsertAttrCommand();
		}
		return commandForUpdate;
	}

	/**
	 * Create InsertAttrCommand instance.
	 */
	protected EditRangeCommand createInsertAttrCommand() {
		EditRangeCommand command = new InsertAttrCommand(wpsAttrName);
		command.setFreeLayoutSupport(RangeCommand.FLM_NA);
		return command;
	}
}
