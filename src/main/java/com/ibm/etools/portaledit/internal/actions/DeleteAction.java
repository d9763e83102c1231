/*
 * Restricts the EMF delete action in the topology tree to one allowed element and asks for
 * confirmation before risky removals. createCommand accepts a single portlet entity, theme or skin
 * application element, or a navigation element, container or window that passes the level and
 * parent rules. It wraps a RemoveCommand that carries the active portal project. run always asks
 * before deleting one of the three application element kinds, and asks before deleting a layout,
 * container or window only when hasDerivedObject finds a layout that refers to it. Declining
 * leaves the model unchanged.
 */
package com.ibm.etools.portaledit.internal.actions;

import com.ibm.etools.portaledit.internal.editor.PortalDesigner;
import com.ibm.etools.portaledit.internal.model.ModelUtil;
import com.ibm.etools.portaledit.internal.model.commands.RemoveCommand;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElement;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElementType;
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
 * Extended implementation of the delete action. This action is added to the SWT
 * context menu of the skeleton tree viewer.
 */
public class DeleteAction extends org.eclipse.emf.edit.ui.action.DeleteAction {

	/**
	 * Checks if the specified object has any derived objects.
	 * 
	 * @param obj
	 * @return true, if there is a derived object
	 */
	@SuppressWarnings("unchecked")
	private boolean hasDerivedObject(EObject obj) {
		// Objects other than layouts, containers and windows return false at once, so they never
		// trigger a derivation warning.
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
		// Walks every layout element of the model root; a layout is only examined further when it
		// has a derivation-parentref parameter.
		for (Iterator iter = ModelUtil.getRoot(obj).getLayoutTree().getLayoutElement().iterator(); iter
				.hasNext();) {
			LayoutElement layout = (LayoutElement) iter.next();
			String derivationParentRef = ModelUtil.getParameter(layout
					.getParameter(), "derivation-parentref");
			if (derivationParentRef != null) {
				if (obj instanceof LayoutElement) {
					// For a selected layout the match is direct: for example a layout whose
					// derivation-parentref is P matches a selected layout with unique name P.
					if (derivationParentRef.equals(uniqueName)) {
						return true;
					}
				} else if (obj instanceof Container || obj instanceof Window) {
					// For a selected container or window, every descendant of the derived layout
					// is checked, and a container or window whose shadow-parentref or shadowref
					// equals the unique name makes the result true.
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
		// No referring layout was found, for instance when the layout tree is empty.
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.emf.edit.ui.action.DeleteAction#createCommand(java.util.Collection
	 * )
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Command createCommand(Collection collection) {
		// A null collection falls through to an unexecutable command.
		if (collection != null) {
			CompoundCommand command = new CompoundCommand(
					CompoundCommand.MERGE_COMMAND_ALL);
			command.setLabel(EMFEditUIPlugin.INSTANCE
					.getString("_UI_Delete_menu_item"));
			List clipboard = new ArrayList(collection);
			// Exactly one object must be selected; any other count gives an unexecutable command
			// and disables the action.
			if (clipboard.size() == 1) {
				Object object = clipboard.get(0);
				if (object instanceof EObject) {
					// An accepted application element falls through to the shared removal code
					// below, just like an allowed navigation element, container or window.
					if (object instanceof ApplicationElement) {
						// only portlet entities, themes and skins can be deleted
						ApplicationElementType type = ((ApplicationElement) object)
								.getType();
						// Any other application element type is refused here, before its container
						// is even looked at.
						if (!ApplicationElementType.PORTLETENTITY_LITERAL.equals(type)
								&& !ApplicationElementType.THEME_LITERAL.equals(type)
								&& !ApplicationElementType.SKIN_LITERAL
										.equals(type)) {
							return UnexecutableCommand.INSTANCE;
						}
					} else if (object instanceof NavigationElement
							|| object instanceof Container
							|| object instanceof Window) {
						if (object instanceof Container) {
							// containers directly below a layout element cannot be deleted
							Container container = (Container) object;
							if (container.eContainer() instanceof LayoutElement) {
								return UnexecutableCommand.INSTANCE;
							}
						} else if (object instanceof NavigationElement) {
							// navigation elements above level 2 cannot be deleted
							if (TopologyModelUtil
									.getLevel((NavigationElement) object) < 2) {
								return UnexecutableCommand.INSTANCE;
							}
						}
					} else {
						// Every other object type is refused, so the inherited delete never sees
						// it.
						return UnexecutableCommand.INSTANCE;
					}
					// The selected object's container is the parent it is removed from; an object
					// without a container gets the unexecutable command at the end.
					EObject obj = ((EObject) object).eContainer();
					if (obj != null) {
						IProject activeProject = null;
						// The project of the file shown in the active portal designer goes to the
						// command; with no active designer the project is null.
						PortalDesigner activeDesigner = ActionUtil
								.getActivePortalDesigner();
						if (activeDesigner != null) {
							IFile file = ((IFileEditorInput) activeDesigner
									.getEditorInput()).getFile();
							activeProject = file.getProject();
						}
						command.append(RemoveCommand.create(domain,
								obj, object, activeProject));
						// unwrap hands back the single RemoveCommand instead of the one-entry
						// compound.
						return command.unwrap();
					}
				}
			}
		}
		return UnexecutableCommand.INSTANCE;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.emf.edit.ui.action.DeleteAction#updateSelection(org.eclipse
	 * .jface.viewers.IStructuredSelection)
	 */
	@Override
	public boolean updateSelection(IStructuredSelection selection) {
		// The inherited result is also applied to the enabled state, so the menu item is disabled
		// whenever createCommand would return an unexecutable command.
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
			// A navigation element is resolved to its linked element, so the prompt is chosen by
			// the type of the referenced element.
			if (obj instanceof NavigationElement) {
				obj = ElementRefUtil.getLinkedElement((NavigationElement) obj);
			}
			String name = null;
			String message1 = null;
			String message2 = null;
			// Application elements of the three deletable kinds always get a confirmation, whether
			// or not anything derives from them; any other application type gets none.
			if (obj instanceof ApplicationElement) {
				ApplicationElementType type = ((ApplicationElement) obj)
						.getType();
				if (ApplicationElementType.PORTLETENTITY_LITERAL.equals(type)) {
					name = Messages.getString("_UI_DeleteAction.0");
					message1 = Messages.getString("_UI_DeleteAction.1") + " "
							+ Messages.getString("_UI_DeleteAction.2");
					message2 = Messages.getString("_UI_DeleteAction.3");
				} else if (ApplicationElementType.THEME_LITERAL.equals(type)) {
					name = Messages.getString("_UI_DeleteAction.4");
					message1 = Messages.getString("_UI_DeleteAction.5") + " "
							+ Messages.getString("_UI_DeleteAction.6") + " "
							+ Messages.getString("_UI_DeleteAction.8");
					message2 = Messages.getString("_UI_DeleteAction.9");
				} else if (ApplicationElementType.SKIN_LITERAL.equals(type)) {
					name = Messages.getString("_UI_DeleteAction.10");
					message1 = Messages.getString("_UI_DeleteAction.11") + " "
							+ Messages.getString("_UI_DeleteAction.12") + " "
							+ Messages.getString("_UI_DeleteAction.14");
					message2 = Messages.getString("_UI_DeleteAction.15");
				}
			} else if (obj instanceof LayoutElement) {
				// For layouts, containers and windows the confirmation is only prepared when a
				// layout refers to the element.
				if (hasDerivedObject((EObject) obj)) {
					name = Messages.getString("_UI_DeleteAction.16");
					message1 = Messages.getString("_UI_DeleteAction.17");
					message2 = Messages.getString("_UI_DeleteAction.18");
				}
			} else if (obj instanceof Container) {
				if (hasDerivedObject((EObject) obj)) {
					name = Messages.getString("_UI_DeleteAction.19");
					message1 = Messages.getString("_UI_DeleteAction.20");
					message2 = Messages.getString("_UI_DeleteAction.21");
				}
			} else if (obj instanceof Window) {
				if (hasDerivedObject((EObject) obj)) {
					name = Messages.getString("_UI_DeleteAction.22");
					message1 = Messages.getString("_UI_DeleteAction.23");
					message2 = Messages.getString("_UI_DeleteAction.24");
				}
			}
			// name is only set when a confirmation is needed. The dialog joins the two message
			// parts with a blank line, and answering no returns before deleting.
			if (name != null
					&& !MessageDialog.openQuestion(Display.getDefault()
							.getActiveShell(), name, message1 + "\n\n"
							+ message2)) {
				return;
			}
		}
		// Reached with no selection, when no confirmation was needed, or after the user agreed.
		super.run();
	}
}
