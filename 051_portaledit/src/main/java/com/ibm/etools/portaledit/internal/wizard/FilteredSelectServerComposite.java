package com.ibm.etools.portaledit.internal.wizard;

import com.ibm.wtp.server.core.IServer;
import com.ibm.wtp.server.ui.actions.NewServerAction;

import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;

/**
 * A composite that allows server selection. The composite's viewing mode is
 * predetermined as a sort order/filter type, but the selection is unaffected.
 * The widget also notifies listeners when a selection occurs, while attempting
 * to preserve the selection on viewing mode changes. An additional type filter
 * is provided.
 * <p>
 * Full interaction with the composite is performed in a way similar to other
 * composites of this type.
 * </p>
 * 
 */
public class FilteredSelectServerComposite extends Composite implements Listener {
	private String[] modelIds;
	private String[] modelValues;
	private FilteredServerComposite servers;
	private Label lblPrompt;
	private Combo cboViewBy;
	private Button butNew;
	private Vector selectionListeners;

	/**
	 * Creates the composite, with the given IServerFilter.
	 * 
	 * @param parent
	 *            The parent composite
	 * @param style
	 *            The style for the tree widget
	 * @param filter
	 *            The filter specifying servers visible in the tree.
	 * @param showNewButton
	 *            Determine if a 'new...' button will be placed for launching the
	 *            new server wizard.
	 */
	public FilteredSelectServerComposite(Composite parent, int style, IServerFilter filter, boolean showNewButton) {
		// The caller's style is not applied here; it is passed on to the server tree below.
		super(parent, SWT.NONE);
		modelIds = null;
		modelValues = null;
		servers = null;
		lblPrompt = null;
		cboViewBy = null;
		butNew = null;

		GridLayout gridLayout = new GridLayout();
		gridLayout.horizontalSpacing = 3;
		gridLayout.verticalSpacing = 3;
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		gridLayout.numColumns = 2;
		setLayout(gridLayout);

		// Row one of the two-column grid: the prompt on the left, the "view by" label and combo on
		// the right.
		lblPrompt = new Label(this, SWT.WRAP);
		lblPrompt.setText("");
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER);
		lblPrompt.setLayoutData(gridData);

		Composite composite = new Composite(this, SWT.NONE);
		gridLayout = new GridLayout();
		gridLayout.horizontalSpacing = 3;
		gridLayout.verticalSpacing = 0;
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		gridLayout.numColumns = 2;
		composite.setLayout(gridLayout);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_END | GridData.VERTICAL_ALIGN_CENTER);
		composite.setLayoutData(gridData);

		Label label1 = new Label(composite, SWT.NONE);
		// add indent to the combo that is not aligned with description
		// label above, and reduce horizontal space to minimize impact
		// to the general layout
		label1.setText("    " + Messages.getString("_UI_FilteredSelectServerComposite.2"));
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_END | GridData.VERTICAL_ALIGN_CENTER);
		label1.setLayoutData(gridData);

		// Each entry's position matches a FilteredServerComposite.VIEW_BY_* value, so the
		// selection index is passed unchanged to setViewBy().
		cboViewBy = new Combo(composite, SWT.DROP_DOWN | SWT.READ_ONLY | SWT.BORDER);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_END | GridData.VERTICAL_ALIGN_CENTER);
		cboViewBy.setLayoutData(gridData);
		cboViewBy.addListener(SWT.Selection, this);

		// Starts grouped by host, whatever the combo later shows.
		servers = new FilteredServerComposite(this, style, filter, FilteredServerComposite.VIEW_BY_HOST);
		gridData = new GridData(GridData.FILL_BOTH);
		gridData.horizontalSpan = 2;
		servers.setLayoutData(gridData);

		if (showNewButton) {
			butNew = new Button(this, SWT.PUSH);
			butNew.setText(Messages.getString("_UI_FilteredSelectServerComposite.3"));
			gridData = new GridData();
			gridData.horizontalSpan = 2;
			butNew.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
		}

		selectionListeners = new Vector();

		// The inner composite keeps its own selection listener list, so this composite receives
		// only the events it forwards, with event.widget set to the inner composite.
		servers.addListener(SWT.Selection, this);
		if (showNewButton)
			butNew.addListener(SWT.Selection, this);

		// Populate the view by combo box
		cboViewBy.add(Messages.getString("_UI_FilteredSelectServerComposite.4"), FilteredServerComposite.VIEW_BY_NAME);
		cboViewBy.add(Messages.getString("_UI_FilteredSelectServerComposite.5"), FilteredServerComposite.VIEW_BY_HOST);
		cboViewBy.add(Messages.getString("_UI_FilteredSelectServerComposite.6"), FilteredServerComposite.VIEW_BY_TYPE);
		cboViewBy.add(Messages
				.getString("_UI_FilteredSelectServerComposite.7"), FilteredServerComposite.VIEW_BY_VERSION);
		cboViewBy.add(Messages.getString("_UI_FilteredSelectServerComposite.8"), FilteredServerComposite.VIEW_BY_VENDOR);

		cboViewBy.setText(Messages.getString("_UI_FilteredSelectServerComposite.9"));
	}

	/**
	 * Notifies listeners of selection changes when a user selects servers in
	 * the tree and changes the viewing mode. It attempts to preserve the
	 * selected server during tree viewing mode changes.
	 */
	public void handleEvent(Event event) {
		if (event.widget == cboViewBy) {
			// getSelectionIndex() returns -1 when nothing is chosen; setViewBy() ignores values
			// outside the VIEW_BY_* range.
			servers.setViewBy(cboViewBy.getSelectionIndex());
		} else if (event.widget == butNew) {
			NewServerAction act;
			// The task values are used only when both arrays were set through
			// setTaskModelValues().
			if (modelIds != null && modelValues != null)
				act = new NewServerAction(modelIds, modelValues);
			else
				act = new NewServerAction();
			act.run();

			// Must run before refreshServers(). After a refresh the new servers are in the
			// snapshot and this returns an empty array. Only the first new server is selected.
			IServer[] allNew = servers.getNewServers();
			if (allNew != null && allNew.length > 0 && allNew[0] != null) {
				servers.refreshServers();
				// If the new server cannot be selected, the exception is swallowed and listeners
				// are not notified.
				try {
					servers.setSelectedServer(allNew[0]);
					for (int i = 0; i < selectionListeners.size(); i++) {
						// The same Event is reused, with this composite as its source.
						// SelectionListeners get a wrapping SelectionEvent; plain Listeners get
						// the event itself.
						event.widget = this;
						Object l = selectionListeners.get(i);
						if (l instanceof SelectionListener)
							((SelectionListener) l).widgetSelected(new SelectionEvent(event));
						else if (l instanceof Listener)
							((Listener) l).handleEvent(event);
					}
				} catch (SetServerException e) {
				}
			}
		} else if (event.widget == servers) {
			// Forwards the inner tree selection. event.data already holds the selected server, or
			// null when a category header is selected.
			for (int i = 0; i < selectionListeners.size(); i++) {
				event.widget = this;
				Object l = selectionListeners.get(i);
				if (l instanceof SelectionListener)
					((SelectionListener) l).widgetSelected(new SelectionEvent(event));
				else if (l instanceof Listener)
					((Listener) l).handleEvent(event);
			}
		}
	}

	/**
	 * Returns the currently selected server in the tree, or null if none exists
	 * 
	 * @return
	 */
	public IServer getSelectedServer() {
		return servers.getSelectedServer();
	}

	/**
	 * Sets the selected server in the tree by instance. This does not set the
	 * tree viewing mode for the server. This method is self-contained and does
	 * not notify the specified listeners.
	 * 
	 * @param server
	 *            The server to attempt to select in the tree composite
	 * @throws SetServerException
	 *             If the server cannot be found to be selected.
	 */
	public void setSelectedServer(IServer server) throws SetServerException {
		servers.setSelectedServer(server);
	}

	/**
	 * Sets the selected server in the tree by id. This does not set the tree
	 * viewing mode for the server The current tree viewing mode is preserved.
	 * This method is self-contained and does not notify the specified listeners
	 * 
	 * @param serverId
	 *            The id of the server to attempt to select
	 * @throws SetServerException
	 *             If the server with the specified id is not found in the tree
	 */
	public void setSelectedServer(String serverId) throws SetServerException {
		servers.setSelectedServer(serverId);
	}

	/**
	 * Specifies prompt text to show above the server tree. This text alone will
	 * not describe ability to filter based on viewing the nodes of the tree.
	 * 
	 * @param text
	 */
	public void setLabelText(String text) {
		lblPrompt.setText(text);
	}

	/**
	 * Both arrays are needed for the new-server action to use them; if either is null the action
	 * runs without task values.
	 */
	public void setTaskModelValues(String[] idArr, String[] valArr) {
		this.modelIds = idArr;
		this.modelValues = valArr;
	}

	/**
	 * Causes all viewable branches of the server tree to become expanded.
	 */
	public void expandAll() {
		servers.expandAll();
	}

	/**
	 * Causes all viewable branches of the server tree to become collapsed.
	 */
	public void collapseAll() {
		servers.collapseAll();
	}

	/**
	 * Adds a SelectionListener for this composite. A <code>SelectionEvent</code>
	 * interface is provided, but the "data" is the Server instance selected.
	 * Also, the source was instance of the composite. SelectionEvent interface
	 * is provided for convenience, expansibility and listener design
	 * consistency.
	 * 
	 * @param listener
	 *            The recipient who will be notified if a selection occurs
	 */
	public void addSelectionListener(SelectionListener listener) {
		selectionListeners.add(listener);
	}

	/**
	 * Removes a listener
	 * 
	 * @param listener
	 *            Listener to remove
	 */
	public void removeSelectionListener(SelectionListener listener) {
		selectionListeners.remove(listener);
	}

	/**
	 * Adds a listener to this composite
	 */
	public void addListener(int eventType, Listener listener) {
		// Selection listeners are kept only in this list and never registered with SWT, so they
		// are called only from handleEvent(), in order of registration. A listener added twice is
		// called twice; remove() drops one occurrence.
		if (eventType == SWT.Selection) {
			selectionListeners.add(listener);
		} else {
			super.addListener(eventType, listener);
		}
	}

	/**
	 * Removes a listener from this composite
	 */
	public void removeListener(int eventType, Listener listener) {
		if (eventType == SWT.Selection) {
			selectionListeners.remove(listener);
		} else {
			super.removeListener(eventType, listener);
		}
	}
}
