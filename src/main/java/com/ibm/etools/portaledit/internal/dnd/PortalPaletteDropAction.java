/*
 * Turns a drop from the portal palette into an EMF command and runs it on the editing domain's
 * command stack, so the change can be undone. getDragObjectInfo looks at the template held by
 * GEF's TemplateTransfer to describe what is being dragged. run reads the PortalObjectData carried
 * by the event and picks the command parameters from the command class that data names. The
 * portlet case first opens InsertPortletDialog and builds its command from the user's choice.
 */
package com.ibm.etools.portaledit.internal.dnd;

import com.ibm.etools.portaledit.internal.actions.ActionUtil;
import com.ibm.etools.portaledit.internal.commands.AddPortletInPortletProjectCommand;
import com.ibm.etools.portaledit.internal.dialogs.insert.InsertPortletDialog;
import com.ibm.etools.portaledit.internal.editor.PortalDesigner;
import com.ibm.etools.portaledit.internal.model.commands.AddPageCommand;
import com.ibm.etools.portaledit.internal.model.commands.AddPageWithRowAndColumnCommand;
import com.ibm.etools.portaledit.internal.model.commands.AddPortletCommand;
import com.ibm.etools.portaledit.internal.model.commands.AddPortletEntityAndPortletCommand;
import com.ibm.etools.portaledit.internal.model.commands.AddURLCommand;
import com.ibm.etools.portaledit.internal.model.topology.Container;
import com.ibm.etools.portaledit.internal.palette.model.PortalObjectData;
import com.ibm.etools.portaledit.internal.project.ProjectUtil;
import com.ibm.etools.webedit.extension.AbstractEventDropAction;
import com.ibm.sse.editor.extension.IExtendedSimpleEditor;
import com.ibm.wtp.emf.workbench.ProjectUtilities;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.gef.dnd.TemplateTransfer;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.widgets.Display;

public class PortalPaletteDropAction extends AbstractEventDropAction implements DropAction {

	/**
	 * Constructor for PortalPaletteDropAction
	 */
	public PortalPaletteDropAction() {
		super();
	}

	public boolean run(DropTargetEvent ev, DropEditingInfo dropResource) {
		boolean result = false;
		// Only PortalObjectData is handled; any other data leaves result false so the caller knows
		// the drop was not consumed.
		if (ev.data instanceof PortalObjectData) {
			PortalObjectData data = (PortalObjectData) ev.data;
			EditingDomain domain = dropResource.getEditingDomain();
			EObject target = dropResource.getTarget();
			Class commandClass = data.getCommandClass();

			// Special Processing Check
			if (commandClass
				== AddPortletEntityAndPortletCommand.class) {
				// AddPortletEntityAndPortlet
				// start wizard
				InsertPortletDialog dialog =
					new InsertPortletDialog(Display.getCurrent().getActiveShell());
				// A cancelled dialog changes nothing, yet run still returns true because the data
				// type matched.
				if (dialog.open() == Window.OK) {
					// A unique name means an existing portlet was picked, so AddPortletCommand
					// gets that name as its value and no insert location.
					if (dialog.getSelectedPortletUniqueName() != null) {
						String uniqueName = dialog.getSelectedPortletUniqueName();
						Command command =
							domain.createCommand(
								// AddPortletCommand
								AddPortletCommand.class,
								new CommandParameter(target, null, uniqueName));
						domain.getCommandStack().execute(command);
					} else if (
						dialog.getSelectedProjectName() != null
							&& dialog.getSelectedPortletWebAppUid() != null
							&& dialog.getSelectedPortletPortletAppUid() != null
							&& dialog.getSelectedPortletName() != null) {

						// This branch runs only when the project, web app uid, portlet app uid and
						// portlet name are all non-null.
						String projectName = dialog.getSelectedProjectName();
						String webAppUid = dialog.getSelectedPortletWebAppUid();
						String appUid = dialog.getSelectedPortletPortletAppUid();
						String portletName = dialog.getSelectedPortletName();
						Command command = null;
						// A Container target gets the project-aware command, which is given both
						// the target's own project and the workspace project named in the dialog.
						if (target instanceof Container) {
							IProject containerProject = null;
							containerProject = ProjectUtilities.getProject(target);
							// Check portlet project name
							IStatus nameStatus = ResourcesPlugin.getWorkspace().validateName(projectName, IResource.PROJECT);
							// The command is built only if the name is non-empty and the workspace
							// accepts it as a project name.
							if (null != projectName
								&& projectName.length() > 0
								&& nameStatus.isOK()) {
								command =
									AddPortletInPortletProjectCommand.create(
										containerProject,
										ResourcesPlugin.getWorkspace().getRoot().getProject(projectName),
										domain,
										target,
										webAppUid,
										appUid,
										portletName,
										dialog.getSelectedPortletTitle(),
										dropResource.getInsertLocation());
							}
						} else {
							// Any other target gets a plain AddPortletCommand keyed by portlet
							// name at the drop's insert location.
							command = domain.createCommand(
							// AddPortletCommand
							AddPortletCommand.class,
							new CommandParameter(target, null, portletName, dropResource.getInsertLocation()));
						}// end if (target instanceof Container)
						domain.getCommandStack().execute(command);
					}
				}
			} else if (
				// AddURLCommand
				commandClass
					== AddURLCommand.class) {

				AddURLCommand.Detail detail =
					new AddURLCommand.Detail("external", "http://", null, ActionUtil.getDisplayLocale());

				Command command =
					domain.createCommand(
						commandClass,
						new CommandParameter(target, detail, null, dropResource.getInsertLocation()));
				domain.getCommandStack().execute(command);
			} else if (
				// Normal Action
			commandClass
				!= AddPageWithRowAndColumnCommand.class
				&& commandClass
					!= AddPageCommand.class) {
				// Every other command class except the two page commands gets the display locale
				// as its feature and the drop's insert location.
				Command command =
					domain.createCommand(
						commandClass,
						new CommandParameter(target, ActionUtil.getDisplayLocale(), null, dropResource.getInsertLocation()));
				domain.getCommandStack().execute(command);
			} else {
				// The page commands also get a Boolean value that is false when
				// ProjectUtil.isPortalVersion502x reports true for the target, and true otherwise.
				Command command =
					domain.createCommand(
						commandClass,
						new CommandParameter(
							target,
							ActionUtil.getDisplayLocale(),
							new Boolean(!ProjectUtil.isPortalVersion502x(target)),
							dropResource.getInsertLocation()));
				domain.getCommandStack().execute(command);
			}
			// Set for every branch once the data is PortalObjectData, whether or not a command
			// ran.
			result = true;
		}
		return result;
	}

	public DragObjectInfo getDragObjectInfo(DropTargetEvent ev) {
		DragObjectInfo info = null;
		// The dragged object is read from TemplateTransfer, not from the event. A selection maps
		// to a fixed kind code, PortalObjectData is wrapped as is, and anything else yields null.
		Object obj = TemplateTransfer.getInstance().getTemplate();
		if (obj instanceof IStructuredSelection) {
			IStructuredSelection structuredSelection =
				(IStructuredSelection) obj;
			structuredSelection.getFirstElement().toString();
			info = new DragObjectInfo(13);
		} else if (obj instanceof PortalObjectData) {
			PortalObjectData data = (PortalObjectData) obj;
			info = new DragObjectInfo(data);
		}
		return info;
	}

	protected boolean doDrop(DropTargetEvent ev, IExtendedSimpleEditor editor) {
		boolean result = false;
		PortalDesigner designer = (PortalDesigner) editor;
		// Nothing runs in this block, so doDrop returns false for every input.
		if (ev != null && designer != null) {
			
		}
		return result;		
	}

}
