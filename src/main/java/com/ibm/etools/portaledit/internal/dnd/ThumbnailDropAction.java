/*
 * Handles files dropped from outside the editor that are skin or theme preview images, and assigns
 * the matching skin or theme in the portal model. A path must have at least four segments and end
 * in RADpreview.gif or preview.gif. The fourth segment from the end must be "skins" or "themes",
 * and the second from the end is the resource root used to find the element. getDragObjectInfo
 * applies this test to describe the drag, run repeats it and executes a command, and
 * getApplicationElement does the lookup.
 */
package com.ibm.etools.portaledit.internal.dnd;

import com.ibm.etools.portaledit.internal.model.ModelUtil;
import com.ibm.etools.portaledit.internal.model.commands.ChangeDefaultSkinCommand;
import com.ibm.etools.portaledit.internal.model.commands.ChangeDefaultThemeCommand;
import com.ibm.etools.portaledit.internal.model.commands.SetSkinCommand;
import com.ibm.etools.portaledit.internal.model.commands.SetThemeCommand;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElement;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElementType;
import com.ibm.etools.portaledit.internal.model.topology.IbmPortalTopology;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.FileTransfer;

public class ThumbnailDropAction extends AbstractDropAction {

	/**
	 * Returns the drag info for a dropped skin or theme preview image.
	 */
	public DragObjectInfo getDragObjectInfo(DropTargetEvent ev) {
		DragObjectInfo info = null;
		IPath path = null;
		// Only file transfers are considered; any other data type yields null.
		if (FileTransfer.getInstance().isSupportedType(ev.currentDataType)) {
			String[] filenames =
				(String[]) FileTransfer.getInstance().nativeToJava(ev.currentDataType);
			// Only the first dropped file is examined.
			path = new Path(filenames[0]);
			int segmentCount = path.segmentCount();
			// Example: "/x/skins/html/Corner/preview.gif" has 5 segments, so segment(1) is "skins"
			// and the drop counts as a skin.
			if (segmentCount >= 4
				&& ("RADpreview.gif".equals(path.lastSegment())
					|| "preview.gif".equals(path.lastSegment()))) {
				String folderName = path.segment(segmentCount - 4);
				if ("skins".equals(folderName)) {
					info = new DragObjectInfo(6);
				} else if ("themes".equals(folderName)) {
					info = new DragObjectInfo(7);
				}
			}
		}
		return info;
	}
	/**
	 * Sets the skin or theme of the dropped preview image on the target.
	 */
	public boolean run(DropTargetEvent ev, DropEditingInfo info) {
		boolean result = false;
		Command command = null;
		ApplicationElement element = null;
		IPath path = null;
		if (FileTransfer.getInstance().isSupportedType(ev.currentDataType)) {
			EditingDomain editingDomain = info.getEditingDomain();
			EObject target = info.getTarget();
			String[] filenames =
				(String[]) FileTransfer.getInstance().nativeToJava(ev.currentDataType);
			path = new Path(filenames[0]);
			int segmentCount = path.segmentCount();
			if (segmentCount >= 4
				&& ("RADpreview.gif".equals(path.lastSegment())
					|| "preview.gif".equals(path.lastSegment()))) {
				// For the same example, segment(3) gives "Corner" as the resource root.
				String resourceRoot = path.segment(segmentCount - 2);
				String folderName = path.segment(segmentCount - 4);
				if ("skins".equals(folderName)) {
					// The lookup starts from the model root, so a drop on any nested element
					// searches the whole application tree.
					element =
						getApplicationElement(
							ModelUtil.getRoot(target),
							ApplicationElementType.SKIN_LITERAL,
							resourceRoot);
					// A drop on the topology itself changes the portal default, with the element
					// as owner and the topology as value. Any other target has the skin set on
					// itself, with the element as value.
					if (target instanceof IbmPortalTopology) {
						command =
							editingDomain.createCommand(
								// ChangeDefaultSkinCommand
								ChangeDefaultSkinCommand.class,
								new CommandParameter(element, null, target, -1));
						editingDomain.getCommandStack().execute(command);
						result = true;
					} else {
						command =
							editingDomain.createCommand(
								// SetSkinCommand
								SetSkinCommand.class,
								new CommandParameter(target, null, element, -1));
						editingDomain.getCommandStack().execute(command);
						result = true;
					}
				} else if ("themes".equals(folderName)) {
					element =
						getApplicationElement(
							ModelUtil.getRoot(target),
							ApplicationElementType.THEME_LITERAL,
							resourceRoot);
					// Same split as for skins: the topology changes its default theme, and other
					// targets get the theme set directly.
					if (target instanceof IbmPortalTopology) {
						command =
							editingDomain.createCommand(
								// ChangeDefaultThemeCommand
								ChangeDefaultThemeCommand.class,
								new CommandParameter(element, null, target, -1));
						editingDomain.getCommandStack().execute(command);
						result = true;
					} else {
						command =
							editingDomain.createCommand(
								// SetThemeCommand
								SetThemeCommand.class,
								new CommandParameter(target, null, element, -1));
						editingDomain.getCommandStack().execute(command);
						result = true;
					}
				}

			}
		}
		// False when the data is not a file, the path fails the test, or the folder is neither
		// "skins" nor "themes".
		return result;
	}
	public static ApplicationElement getApplicationElement(
		IbmPortalTopology portalTopology,
		ApplicationElementType applicationElementType,
		String parameterValue) {
		ApplicationElement result = null;
		// Returns null when there is no topology or the resource root is null or empty.
		if (portalTopology == null
			|| parameterValue == null
			|| parameterValue.length() == 0) {
			return result;
		}
		TreeIterator treeIterator =
			portalTopology.getApplicationTree().eAllContents();
		// eAllContents visits every descendant of the application tree, and the first element of
		// the requested type whose "resourceroot" parameter equals the value wins.
		while (treeIterator.hasNext()) {
			Object next = treeIterator.next();
			if (next instanceof ApplicationElement) {
				ApplicationElement element = (ApplicationElement) next;
				if (element.getType().equals(applicationElementType)) {
					String elementValue =
						ModelUtil.getParameter(element.getParameter(), "resourceroot");
					if (parameterValue.equals(elementValue)) {
						result = element;
						break;
					}
				}
			}
		}
		return result;
	}

}
