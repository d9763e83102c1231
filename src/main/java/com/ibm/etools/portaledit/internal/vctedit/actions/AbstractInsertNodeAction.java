package com.ibm.etools.portaledit.internal.vctedit.actions;

import com.ibm.etools.portaledit.internal.vctedit.commands.InsertWPSNodeCommand;
import com.ibm.etools.portaledit.internal.vctedit.factories.WPSAttributeNodeFactory;
import com.ibm.etools.webedit.common.commands.EditRangeCommand;
import com.ibm.etools.webedit.common.commands.RangeCommand;
import com.ibm.etools.webedit.common.commands.factories.NodeFactory;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * AbstractInsertNodeAction - base class for WPS node insert action in PTE
 */
public abstract class AbstractInsertNodeAction extends AbstractInsertAction {
	/**
	 * A separate field from the wpsTagName in AbstractInsertAttrAction. Subclasses set it in their
	 * constructors; a null here gives a null node factory.
	 */
	protected String wpsTagName;

	/**
	 * Constructor for the class
	 */
	public AbstractInsertNodeAction(String id, String text) {
		super(id, text);
	}

	/**
	 * Constructor for the class
	 */
	public AbstractInsertNodeAction(String id, String text,
			ImageDescriptor image, ImageDescriptor disabledImage,
			ImageDescriptor hoverImage) {
		super(id, text, image, disabledImage, hoverImage);
	}

	/**
	 * Constructor for the class
	 */
	public AbstractInsertNodeAction(String id, String text, String tooltip,
			ImageDescriptor image, ImageDescriptor disabledImage,
			ImageDescriptor hoverImage) {
		super(id, text, tooltip, image, disabledImage, hoverImage);
	}

	/*
	 * @see AbstractInsertAction#getCommandForExec()
	 */
	protected Command getCommandForExec() {
		HTMLEditDomain domain = getTarget();
		if (domain == null) {
			return null;
		}
		// A fresh factory and command are built on every execution, unlike the cached update
		// command.
		NodeFactory nodeFactory = createNodeFactory();
		return createInsertNodeCommand(nodeFactory);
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

		// Cached after the first portal-project check, so later calls do not rebuild it even if
		// wpsTagName changes.
		if (commandForUpdate == null) {
			NodeFactory nodeFactory = createNodeFactory();
			commandForUpdate = createInsertNodeCommand(nodeFactory);
		}
		return commandForUpdate;
	}

	/**
	 * Must be a node factory implementor for Portal specific node which node tag
	 * name defined by property <code>wpsTagName</code>.
	 */
	protected NodeFactory createNodeFactory() {
		// A null tag name yields a null factory, which is passed on to the command unchanged.
		return wpsTagName != null ? (NodeFactory) new WPSAttributeNodeFactory(
				wpsTagName) : null;
	}

	/**
	 * Create InsertWPSNodeCommand instance
	 */
	protected EditRangeCommand createInsertNodeCommand(NodeFactory fnodeFactory) {
		EditRangeCommand command = new InsertWPSNodeCommand(fnodeFactory);
		command.setFreeLayoutSupport(RangeCommand.FLM_NA);
		return command;
	}
}
