package com.ibm.etools.portaledit.internal.wizard;

import com.ibm.etools.portaledit.ui.UiPlugin;
import com.ibm.wtp.server.core.IServer;
import com.ibm.wtp.server.core.ServerCore;
import com.ibm.wtp.server.ui.ServerImageResource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

/**
 * A composite that shows servers in a tree. The tree can be organized to show
 * the servers grouped several different ways. The servers viewable are
 * filtered as specified by the IServerFilter interface.
 * <p>
 * Full interaction with the composite is performed similarly to other server
 * viewing widgets and the IServer interface is referenced for server details.
 * </p>
 * 
 */
public class FilteredServerComposite extends Composite implements Comparator, Listener {
	/**
	 * These values double as combo indexes, and setViewBy() accepts the range
	 * VIEW_BY_NAME..VIEW_BY_VENDOR, so they must stay contiguous.
	 */
	public static final int VIEW_BY_NAME = 0;
	public static final int VIEW_BY_HOST = 1;
	public static final int VIEW_BY_TYPE = 2;
	public static final int VIEW_BY_VERSION = 3;
	public static final int VIEW_BY_VENDOR = 4;

	/**
	 * Servers that passed the filter at the last getServers(). fillTree() sorts this array in
	 * place.
	 */
	private Object[] portalServer;
	private int viewBy;
	/**
	 * Shared workbench image; the workbench owns it, so this composite must not dispose it.
	 */
	private Image folderImage = null;
	private Vector selectionListeners;
	private IServerFilter filter;
	/**
	 * Remembers the last expandAll()/collapseAll() call so it can be reapplied after the tree is
	 * rebuilt.
	 */
	private boolean expandAll;
	private Tree tree;

	/**
	 * Creates the composite, with the given IServerFilter. This composite will
	 * default to View By Host.
	 * 
	 * @param parent
	 *            The parent composite
	 * @param style
	 *            The style for the tree widget
	 * @param filter
	 *            The filter specifying servers visible in the tree
	 */
	public FilteredServerComposite(Composite parent, int style, IServerFilter filter) {
		this(parent, style, filter, VIEW_BY_HOST);
	}

	/**
	 * Creates the composite, with the given IServerFilter and viewing mode.
	 * 
	 * @param parent
	 *            The parent composite
	 * @param style
	 *            The style for the tree widget
	 * @param filter
	 *            The filter specifying servers visible in the tree
	 * @param viewBy
	 *            The initial sorting mode of the tree
	 */
	public FilteredServerComposite(Composite parent, int style, IServerFilter filter, int viewBy) {
		super(parent, SWT.NONE);

		// Use Shared Image
		folderImage = PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJ_FOLDER);

		GridLayout gridLayout = new GridLayout(1, false);
		gridLayout.marginHeight = 0;
		gridLayout.marginWidth = 0;
		gridLayout.horizontalSpacing = 0;
		gridLayout.verticalSpacing = 0;
		setLayout(gridLayout);

		tree = new Tree(this, style);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		tree.setLayoutData(gridData);
		tree.addListener(SWT.Selection, this);

		expandAll = false;

		// The filter must be set before getServers() runs, and it must not be null.
		this.filter = filter;
		this.viewBy = viewBy;

		getServers();
		selectionListeners = new Vector();

		fillTree();
	}

	private void getServers() {
		Iterator s = ServerCore.getResourceManager().getServers().iterator();

		List list = new ArrayList();
		while (s.hasNext()) {
			IServer server = (IServer) s.next();
			if (filter.includeServer(server))
				list.add(server);
		}

		portalServer = list.toArray();
	}

	private void fillTree() {
		// sort servers
		Arrays.sort(portalServer, this);
		tree.removeAll();
		switch (viewBy) {
		case VIEW_BY_NAME:
			fillByName();
			break;
		case VIEW_BY_TYPE:
			fillByType();
			break;
		case VIEW_BY_HOST:
			fillByHost();
			break;
		case VIEW_BY_VERSION:
			fillByVersion();
			break;
		case VIEW_BY_VENDOR:
			fillByVendor();
			break;
		}
	}

	/**
	 * Flat list with no category items.
	 */
	private void fillByName() {
		for (int i = 0; i < portalServer.length; i++) {
			IServer server = (IServer) portalServer[i];
			TreeItem ti = new TreeItem(tree, SWT.NONE);
			ti.setText(server.getName());
			ti.setImage(ServerImageResource.getImage(server.getServerType().getId()));
			ti.setData("server", server);
		}
	}

	private void fillByType() {
		// find out which group this one belongs to
		TreeItem oldTi = null;

		for (int i = 0; i < portalServer.length; i++) {
			IServer server = (IServer) portalServer[i];
			// See if this is the same as an already made header
			if (oldTi == null || !oldTi.getText().equals(server.getServerType().getName())) {
				oldTi = createCategory(server.getServerType().getName());
			}

			createTreeItem(oldTi, server);
		}
	}

	private void fillByHost() {
		// find out which group this one belongs to
		TreeItem oldTi = null;

		for (int i = 0; i < portalServer.length; i++) {
			IServer server = (IServer) portalServer[i];
			// See if this is the same as an already made header
			if (oldTi == null || !oldTi.getText().equals(server.getHostname())) {
				oldTi = createCategory(server.getHostname());
			}

			createTreeItem(oldTi, server);
		}
	}

	private void fillByVersion() {
		// find out which group this one belongs to
		TreeItem oldTi = null;

		for (int i = 0; i < portalServer.length; i++) {
			IServer server = (IServer) portalServer[i];
			// See if this is the same as an already made header
			if (oldTi == null || !oldTi.getText().equals(server.getServerType().getRuntimeType().getVersion())) {
				oldTi = createCategory(server.getServerType().getRuntimeType().getVersion());
			}

			createTreeItem(oldTi, server);
		}
	}

	private void fillByVendor() {
		// find out which group this one belongs to
		TreeItem oldTi = null;

		for (int i = 0; i < portalServer.length; i++) {
			IServer server = (IServer) portalServer[i];
			// See if this is the same as an already made header
			if (oldTi == null || !oldTi.getText().equals(server.getServerType().getRuntimeType().getVendor())) {
				oldTi = createCategory(server.getServerType().getRuntimeType().getVendor());
			}

			createTreeItem(oldTi, server);
		}
	}

	/**
	 * Top-level header. It carries no "server" data, so selecting it yields a null server.
	 */
	private TreeItem createCategory(String text) {
		TreeItem oldTi = new TreeItem(tree, SWT.NONE);
		oldTi.setText(text);
		oldTi.setImage(folderImage);
		return oldTi;
	}

	private void createTreeItem(TreeItem parent, IServer server) {
		TreeItem ti = new TreeItem(parent, SWT.NONE);
		ti.setText(server.getName());
		ti.setImage(ServerImageResource.getImage(server.getServerType().getId()));
		ti.setData("server", server);
	}

	/**
	 * The primary key depends on viewBy, and ties fall back to the server name. For VIEW_BY_NAME
	 * both keys stay "", so only names are compared.
	 */
	public int compare(Object o1, Object o2) {
		IServer s1 = (IServer) o1;
		IServer s2 = (IServer) o2;

		String n1 = "";
		String n2 = "";
		switch (viewBy) {
		case VIEW_BY_HOST:
			n1 = s1.getHostname();
			n2 = s2.getHostname();
			break;
		case VIEW_BY_VENDOR:
			n1 = s1.getServerType().getRuntimeType().getVendor();
			n2 = s2.getServerType().getRuntimeType().getVendor();
			break;
		case VIEW_BY_VERSION:
			n1 = s1.getServerType().getRuntimeType().getVersion();
			n2 = s2.getServerType().getRuntimeType().getVersion();
			break;
		case VIEW_BY_TYPE:
			n1 = s1.getServerType().getName();
			n2 = s2.getServerType().getName();
			break;
		}

		if (!n1.equals(n2))
			return n1.compareTo(n2);

		return s1.getName().compareTo(s2.getName());
	}

	/**
	 * Returns the currently selected server in the tree, or null if none exists
	 * 
	 * @return
	 */
	public IServer getSelectedServer() {
		if (tree.getSelectionCount() == 0)
			return null;

		// With several items selected, only the first is considered.
		TreeItem ti = tree.getSelection()[0];
		if (ti == null)
			return null;

		Object server = ti.getData("server");

		if (server instanceof IServer)
			return (IServer) server;

		return null;
	}

	/**
	 * Returns the servers that pass the filter but are not yet shown in this
	 * tree. To find servers created since the last refresh, call this method
	 * before refreshing.
	 * 
	 * @return
	 */
	public IServer[] getNewServers() {
		// Matches by id against the current snapshot, not the tree. A snapshot server with a null
		// id never matches, and each match still scans the whole array.
		Iterator s = ServerCore.getResourceManager().getServers().iterator();

		List list = new ArrayList();
		while (s.hasNext()) {
			IServer ser = (IServer) s.next();
			if (filter.includeServer(ser)) {
				boolean found = false;
				for (int i = 0; i < portalServer.length; i++) {
					IServer s1 = (IServer) portalServer[i];
					if (s1.getId() != null && s1.getId().equals(ser.getId()))
						found = true;
				}
				if (!found)
					list.add(ser);
			}
		}

		return (IServer[]) list.toArray(new IServer[0]);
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
		setSelectedServer(server.getId());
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
		// Depth-first search through headers and their children; the first item with a matching id
		// is selected.
		TreeItem[] tis = tree.getItems();
		for (int i = 0; i < tis.length; i++) {
			if (setSelectedServer(serverId, tis[i]))
				return;
		}

		throw (new SetServerException(Messages.getString("_UI_FilteredServerComposite.0"), serverId));
	}

	private boolean setSelectedServer(String serverId, TreeItem ti) {
		if (ti.getData("server") != null) {
			IServer server = (IServer) ti.getData("server");
			// serverId must not be null.
			if (serverId.equals(server.getId())) {
				TreeItem[] sel = new TreeItem[1];
				sel[0] = ti;
				tree.setSelection(sel);
				return true;
			}
		}
		TreeItem[] tis = ti.getItems();
		for (int i = 0; i < tis.length; i++) {
			if (setSelectedServer(serverId, tis[i]))
				return true;
		}

		return false;
	}

	/**
	 * Gets the sorting mode of the tree. The possible values are VIEW_BY_NAME,
	 * VIEW_BY_HOST, VIEW_BY_TYPE, VIEW_BY_VERSION and VIEW_BY_VENDOR.
	 * 
	 * @return
	 */
	public int getViewBy() {
		return viewBy;
	}

	/**
	 * Sets the sorting mode of the tree. The possible inputs are VIEW_BY_NAME,
	 * VIEW_BY_HOST, VIEW_BY_TYPE, VIEW_BY_VERSION and VIEW_BY_VENDOR; other
	 * values are ignored. Changing the mode refreshes the tree's grouping and may expand it.
	 * 
	 * @param newViewBy
	 *            The new sorting mode
	 */
	public void setViewBy(int newViewBy) {
		// Cache off if something is selectd
		IServer selServer = getSelectedServer();
		// An out-of-range value returns before anything changes, including -1 from an empty combo
		// selection.
		if (newViewBy < VIEW_BY_NAME || newViewBy > VIEW_BY_VENDOR)
			return;
		viewBy = newViewBy;

		// removeAll() discards expansion and selection, which is why the selection was cached
		// first and expansion is reapplied next.
		fillTree();

		if (expandAll)
			expandAll();

		// Reselect if something was selected
		if (selServer != null) {
			try {
				// Failure to reselect, e.g. when the server has since left the snapshot, is logged
				// and not thrown.
				setSelectedServer(selServer);
			} catch (SetServerException e) {
				UiPlugin.getDefault().log(e);
			}
		}
	}

	/**
	 * Refreshes the server listing in the tree, and attempts to preserve the
	 * selected server on the refresh. It does not preserve expanded branches,
	 * so if expanding is enabled, the tree will <code>expandAll()</code>. This
	 * method should be called if external changes are made regarding servers.
	 */
	public void refreshServers() {
		// Cache off if something is selectd
		IServer selServer = getSelectedServer();
		// Re-reads and re-filters all servers; afterwards getNewServers() no longer reports the
		// ones just added.
		getServers();
		fillTree();

		if (expandAll)
			expandAll();

		// Reselect if something was selected
		if (selServer != null) {
			try {
				setSelectedServer(selServer);
			} catch (SetServerException e) {
				UiPlugin.getDefault().log(e);
			}
		}
	}

	/**
	 * Causes all viewable branches of the server tree to become expanded.
	 */
	public void expandAll() {
		// Only top-level items are expanded. Servers sit one level below headers, so this reveals
		// every server; in name view there are no children.
		TreeItem[] tis = tree.getItems();
		for (int i = 0; i < tis.length; i++)
			tis[i].setExpanded(true);
		expandAll = true;
	}

	/**
	 * Causes all viewable branches of the server tree to become collapsed.
	 */
	public void collapseAll() {
		TreeItem[] tis = tree.getItems();
		for (int i = 0; i < tis.length; i++)
			tis[i].setExpanded(false);
		expandAll = false;
	}

	/**
	 * Adds a SelectionListener for this composite. A <code>SelectionEvent</code>
	 * interface is provided, but the "data" is the Server instance selected. Also, the source was instance of the
	 * composite. SelectionEvent interface is provided for convenience, expansibility and listener design consistency.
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

	public void handleEvent(Event event) {
		// Rebuilds the event so listeners see this composite as the source and the selected server
		// as data.
		if (event.type == SWT.Selection && event.widget == tree) {
			IServer server = getSelectedServer();

			Event newEvent = new Event();
			newEvent.data = server;
			newEvent.display = getDisplay();
			newEvent.item = event.item;
			newEvent.time = event.time;
			newEvent.type = SWT.Selection;
			newEvent.widget = this;

			for (int i = 0; i < selectionListeners.size(); i++) {
				Object l = selectionListeners.get(i);
				if (l instanceof SelectionListener)
					((SelectionListener) l).widgetSelected(new SelectionEvent(newEvent));
				else if (l instanceof Listener)
					((Listener) l).handleEvent(newEvent);
			}
		}
	}
}
