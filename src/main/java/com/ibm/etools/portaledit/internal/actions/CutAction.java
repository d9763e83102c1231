/*
 * Restricts the EMF cut action in the topology tree to a single navigation element, container or
 * window, and warns before cutting something other layouts derive from. createCommand rejects
 * every other selection and wraps a CutToClipboardCommand that carries the active portal project.
 * updateSelection applies the inherited result to the enabled state. run resolves a navigation
 * element to its linked element, asks hasDerivedObject whether any layout refers to it, and lets
 * the user cancel before the inherited cut runs.
 */
package com.ibm.etools.portaledit.internal.actions;

import com.ibm.etools.portaledit.internal.editor.PortalDesigner;
import com.ibm.etools.portaledit.internal.model.ModelUtil;
import com.ibm.etools.portaledit.internal.model.commands.CutToClipboardCommand;
import com.ibm.etools.portaledit.internal.model.topology.Container;
import com.ibm.etools.portaledit.internal.model.topology.LayoutElement;
import com.ibm.etools.portaledit.internal.model.topology.NavigationElement;
import com.ibm.etools.portaledit.internal.model.topology.Window;
import com.ibm.etools.portaledit.internal.selection.TopologyModelUtil;
import com.ibm.etools.portaledit.internal.utils.ElementRefUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.command.UnexecutableCommand;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IFileEditorInput;

/**
 * Extended implementation of the cut action. This action is added to the SWT
 * context menu of the skeleton tree viewer.
 */
public class CutAction extends org.eclipse.emf.edit.ui.action.CutAction {

	/**
	 * Checks if the specified object has any derived objects.
	 * 
	 * @param obj
	 * @return true, if there is a derived object
	 */
	@SuppressWarnings("unchecked")
	private boolean hasDerivedObject(EObject obj) {
		// Only layout elements, containers and windows have a unique name to match; any other type
		// is never treated as a derivation source.
		String uniqueName = null;
		if (obj instanceof LayoutElement) {
			uniqueName = ((LayoutElement) obj).getUniqueName();
		} else if (obj instanceof Container) {
			uniqueName = ((Container) obj).getUniqueName();
		} else if (obj instanceof Window) {
			uniqueName = ((Window) obj).getUniqueName();
		} else {
			return false;
		}
		// Scans every layout element under the model root. Only layouts carrying a
		// derivation-parentref parameter are examined further, so references inside a layout
		// without that parameter are never counted.
		for (Iterator iter = ModelUtil.getRoot(obj).getLayoutTree().getLayoutElement().iterator(); iter
				.hasNext();) {
			LayoutElement layout = (LayoutElement) iter.next();
			String derivationParentRef = ModelUtil.getParameter(layout
					.getParameter(), "derivation-parentref");
			if (derivationParentRef != null) {
				if (obj instanceof LayoutElement) {
					// A layout counts as derived when its derivation-parentref equals the selected
					// layout's unique name; for example derivation-parentref=X matches a selected
					// layout named X.
					if (derivationParentRef.equals(uniqueName)) {
						return true;
					}
				} else if (obj instanceof Container || obj instanceof Window) {
					// For a container or window, every descendant of each derived layout is
					// searched for a container or window whose shadow-parentref or shadowref
					// equals the unique name; either match is enough.
					for (TreeIterator iter2 = layout.eAllContents(); iter2
							.hasNext();) {
						Object object = iter2.next();
						if (object instanceof Container) {
							Container objectContainer = (Container) object;
							String shadowParentRef = ModelUtil
									.getParameter(objectContainer
											.getParameter(),
											"shadow-parentref");
							String shadowRef = ModelUtil.getParameter(
									objectContainer.getParameter(), "shadowref");
							if ((shadowParentRef != null && shadowParentRef
									.equals(uniqueName))
									|| (shadowRef != null && shadowRef
											.equals(uniqueName))) {
								return true;
							}
						} else if (object instanceof Window) {
							Window objectWindow = (Window) object;
							String shadowParentRef = ModelUtil
									.getParameter(objectWindow.getParameter(),
											"shadow-parentref");
							String shadowRef = ModelUtil.getParameter(
									objectWindow.getParameter(), "shadowref");
							if ((shadowParentRef != null && shadowParentRef
									.equals(uniqueName))
									|| (shadowRef != null && shadowRef
											.equals(uniqueName))) {
								return true;
							}
						}
					}
				}
			}
		}
		// Reached when no layout refers to the object, including when the layout tree is empty.
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.emf.edit.ui.action.CutAction#createCommand(java.util.Collection
	 * )
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Command createCommand(Collection collection) {
		// A null collection falls through to the unexecutable command at the end.
		if (collection != null) {
			CompoundCommand command = new CompoundCommand(
					CompoundCommand.MERGE_COMMAND_ALL);
			command.setLabel(EMFEditUIPlugin.INSTANCE
					.getString("_UI_Cut_menu_item"));
			List clipboard = new ArrayList(collection);
			// Only a one-element selection can be cut; an empty or multi-element selection yields
			// an unexecutable command and so disables the action.
			if (clipboard.size() == 1) {
				Object object = clipboard.get(0);
				if (object instanceof EObject) {
					if (object instanceof NavigationElement
							|| object instanceof Container
							|| object instanceof Window) {
						if (object instanceof Container) {
							// containers directly below a layout element cannot be cut
							Container container = (Container) object;
							if (container.eContainer() instanceof LayoutElement) {
								return UnexecutableCommand.INSTANCE;
							}
						} else if (object instanceof NavigationElement) {
							// navigation elements above level 2 cannot be cut
							if (TopologyModelUtil
									.getLevel((NavigationElement) object) < 2) {
								return UnexecutableCommand.INSTANCE;
							}
						}
						// The owner of the selected object is given to the command as the parent
						// it is cut from; an object with no container cannot be cut.
						EObject obj = ((EObject) object).eContainer();
						if (obj != null) {
							IProject activeProject = null;
							// The command receives the project of the file open in the active
							// portal designer, or null when no designer is active.
							PortalDesigner activeDesigner = ActionUtil
									.getActivePortalDesigner();
							if (activeDesigner != null) {
								IFile file = ((IFileEditorInput) activeDesigner
										.getEditorInput()).getFile();
								activeProject = file.getProject();
							}
							command.append(CutToClipboardCommand.create(domain,
									obj, object, activeProject));
							// With one appended command, unwrap returns that command itself rather
							// than the compound wrapper.
							return command.unwrap();
						}
					}
				}
			}
		}
		return UnexecutableCommand.INSTANCE;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.emf.edit.ui.action.CutAction#updateSelection(org.eclipse.
	 * jface.viewers.IStructuredSelection)
	 */
	@Override
	public boolean updateSelection(IStructuredSelection selection) {
		// The inherited check builds the command through createCommand; applying its result here
		// greys out the menu item whenever that command cannot execute.
		boolean state = super.updateSelection(selection);
		setEnabled(state);
		return state;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.action.Action#run()
	 */
	@Override
	public void run() {
		IStructuredSelection selection = getStructuredSelection();
		if (selection != null) {
			Object obj = selection.getFirstElement();
			// A navigation element is replaced by its linked element, so the warning concerns the
			// element it references.
			if (obj instanceof NavigationElement) {
				obj = ElementRefUtil.getLinkedElement((NavigationElement) obj);
			}
			String message1 = null;
			String message2 = null;
			if (obj instanceof LayoutElement) {
				if (hasDerivedObject((EObject) obj)) {
					message1 = Messages.getString("_UI_CutAction.0");
					message2 = Messages.getString("_UI_CutAction.1")
							+ "\n\n"
							+ Messages.getString("_UI_CutAction.2");
				}
				// The question is only shown when a derived object exists; answering no returns
				// before anything is cut.
				if (message1 != null
						&& !MessageDialog.openQuestion(Display.getDefault()
								.getActiveShell(), message1, message2)) {
					return;
				}
			} else if (obj instanceof Container) {
				if (hasDerivedObject((EObject) obj)) {
					message1 = Messages.getString("_UI_CutAction.3");
					message2 = Messages.getString("_UI_CutAction.4")
							+ "\n\n"
							+ Messages.getString("_UI_CutAction.5");
				}
				if (message1 != null
						&& !MessageDialog.openQuestion(Display.getDefault()
								.getActiveShell(), message1, message2)) {
					return;
				}
			} else if (obj instanceof Window) {
				if (hasDerivedObject((EObject) obj)) {
					message1 = Messages.getString("_UI_CutAction.6");
					message2 = Messages.getString("_UI_CutAction.7")
							+ "\n\n"
							+ Messages.getString("_UI_CutAction.8");
				}
				if (message1 != null
						&& !MessageDialog.openQuestion(Display.getDefault()
								.getActiveShell(), message1, message2)) {
					return;
				}
			}
		}
		// Reached with no selection, with no derived objects, after the user confirms, or for any
		// other selected type.
		super.run();
	}
}
