package com.ibm.etools.portaledit.internal.vctedit.actions;

import com.ibm.etools.webedit.common.actions.CommandAction;
import com.ibm.etools.webedit.common.commands.EditRangeCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.sse.editor.extension.IExtendedEditorAction;
import com.ibm.sse.editor.extension.IExtendedSimpleEditor;

import org.eclipse.jface.resource.ImageDescriptor;

/**
 * AbstractInsertAction - abstract class that defines common
 * functionality for all WPS insert actions, such as showing
 * the image, tooltip, enablement, etc.
 */
public abstract class AbstractInsertAction
	extends CommandAction
	implements IExtendedEditorAction {

	/**
	 * Set only through setActiveExtendedEditor, and null while the active editor is not an
	 * HTMLEditDomain. Subclasses then return no update command.
	 */
	protected HTMLEditDomain domain;
	/**
	 * Built once by getCommandForUpdate in subclasses and then reused.
	 */
	protected EditRangeCommand commandForUpdate;

	/**
	 * Constructor for the class
	 */
	public AbstractInsertAction(String id, String text) {
		super(id, text);
	}

	/**
	 * Constructor for the class
	 */
	public AbstractInsertAction(
		String id,
		String text,
		ImageDescriptor image,
		ImageDescriptor disabledImage,
		ImageDescriptor hoverImage) {
		super(id, text, image, disabledImage, hoverImage);
	}

	/**
	 * Constructor for the class
	 */
	public AbstractInsertAction(
		String id,
		String text,
		String tooltip,
		ImageDescriptor image,
		ImageDescriptor disabledImage,
		ImageDescriptor hoverImage) {
		super(id, text, tooltip, image, disabledImage, hoverImage);
	}

	/**
	 * @see IExtendedEditorAction#isVisible()
	 */
	public boolean isVisible() {
		return true;
	}

	/**
	 * @see IExtendedEditorAction#setActiveExtendedEditor(IExtendedSimpleEditor)
	 */
	public void setActiveExtendedEditor(IExtendedSimpleEditor editor) {
		// Any other editor type leaves domain null rather than throwing.
		domain = editor instanceof HTMLEditDomain ? (HTMLEditDomain) editor : null;
	}

}
