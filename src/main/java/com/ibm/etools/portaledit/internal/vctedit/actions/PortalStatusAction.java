/*
 * Lets the user view and change the portal status (logged in or not, and the current screen) that
 * the design view uses. The status is kept in each design viewer's OptionSet as a PortalStatusImpl
 * under the engine.tld key. The dialog starts from the first viewer's status, and its result is
 * written to every viewer. Views are refreshed only when a value changed.
 */
package com.ibm.etools.portaledit.internal.vctedit.actions;

import com.ibm.etools.portaledit.internal.vctedit.dialogs.VctStatusDialog;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.editparts.HTMLGraphicalViewer;
import com.ibm.etools.webedit.viewer.vct.OptionSet;
import com.ibm.sse.editor.extension.IExtendedEditorAction;
import com.ibm.sse.editor.extension.IExtendedSimpleEditor;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.window.Window;

public class PortalStatusAction extends Action implements IExtendedEditorAction {
	/**
	 * Set by setActiveExtendedEditor; when null, run does nothing.
	 */
	HTMLEditDomain domain;

	public void run() {
		if (domain == null) {
			return;
		}

		IProject project = ActionUtil.getProject(domain);
		VctStatusDialog dialog = new VctStatusDialog(domain.getDialogParent(), project);

		// These defaults are shown when no viewer or option set holds a PortalStatusImpl yet.
		boolean login = true;
		String screen = "Home";

		HTMLGraphicalViewer[] viewers = getViewers();
		if (viewers.length > 0) {
			OptionSet optionSet = (OptionSet) viewers[0].getAdapter(OptionSet.class);
			if (optionSet != null) {
				Object o = optionSet.getOption("/WEB-INF/tld/engine.tld");
				if (o != null && o instanceof PortalStatusImpl) {
					PortalStatusImpl impl = (PortalStatusImpl) o;
					login = impl.isLoggedIn();
					screen = impl.getScreen();
				}
			}
		}

		dialog.setLoggedIn(login);
		dialog.setScreen(screen);
		// Cancelling or closing the dialog in any way other than OK leaves every option set
		// unchanged.
		if (dialog.open() != Window.OK) {
			return;
		}

		boolean newLogin = dialog.isLoggedIn();
		String newScreen = dialog.getScreen();

		for (int i = 0; i < viewers.length; i++) {
			OptionSet optionSet = (OptionSet) viewers[i].getAdapter(OptionSet.class);
			if (optionSet != null) {
				Object o = optionSet.getOption("/WEB-INF/tld/engine.tld");
				// A viewer with no stored status gets a new PortalStatusImpl, so after OK every
				// viewer that has an OptionSet holds the chosen values.
				if (o == null)
					o = new PortalStatusImpl();

				if (o instanceof PortalStatusImpl) {
					PortalStatusImpl impl = (PortalStatusImpl) o;
					impl.setLoggedIn(newLogin);
					impl.setScreen(newScreen);
				}

				// The option is stored again even when it already existed; an object that is not a
				// PortalStatusImpl is put back unchanged.
				optionSet.addOption("/WEB-INF/tld/engine.tld", o);
			}
		}

		// The old values are compared with the dialog's so that a plain OK with no change does not
		// cause a redraw.
		if (login != newLogin || !screen.equals(newScreen)) {
			// 0: the design page is active
			if (domain.getActivePageType() == 0) {
				domain.getDesignPart().refreshAllViews();
			}
		}
	}

	public boolean isVisible() {
		return true;
	}

	public void setActiveExtendedEditor(IExtendedSimpleEditor editor) {
		// Any editor that is not an HTMLEditDomain clears the domain and disables run.
		domain = (editor instanceof HTMLEditDomain) ? (HTMLEditDomain) editor : null;
	}

	public void update() {
		if (domain == null) {
			setEnabled(false);
		}

		setEnabled(ActionUtil.isPortalProject(domain));
	}

	/**
	 * Only called after the domain has been checked for null, because it reads the domain's design
	 * part.
	 */
	HTMLGraphicalViewer[] getViewers() {
		return domain.getDesignPart().getAllViewers(false);
	}
}
