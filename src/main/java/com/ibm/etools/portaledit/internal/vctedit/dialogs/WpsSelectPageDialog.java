/*
 * Lets the user pick one page of the project's portal layout tree from a three-column table
 * showing title, unique name and object id. createDialogArea builds the table and the sort radios,
 * then fills the rows with getPages, sorts them by title and preselects any page given earlier
 * through setInitialSelection. Column header clicks and the radios both re-sort the rows, and
 * header clicks also move the radio selection. Every selection event runs isValidSelection, which
 * copies the chosen row's texts into fields that the getters return and that decide whether OK is
 * enabled. setInitialSelection only has an effect if it is called before the dialog area is
 * created.
 */
package com.ibm.etools.portaledit.internal.vctedit.dialogs;

import com.ibm.etools.portaledit.PortalEditPlugin;
import com.ibm.etools.portaledit.internal.PortalProjectNature;
import com.ibm.etools.portaledit.internal.editmodel.PortalEditModel;
import com.ibm.etools.portaledit.internal.model.ModelUtil;
import com.ibm.etools.portaledit.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portaledit.internal.model.topology.LayoutElement;
import com.ibm.etools.portaledit.internal.model.topology.LayoutTree;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/**
 * This dialog is used to select the Page to be inserted.
 */
public class WpsSelectPageDialog extends InsertDialog implements SelectionListener {

	/**
	 * These labels are resolved once, when the class is loaded.
	 */
	private static final String LABEL_TITLE = Messages.getString("_UI_WpsSelectPageDialog.0"); //$NON-NLS-1$
	private static final String LABEL_PAGELIST = Messages.getString("_UI_WpsSelectPageDialog.1"); //$NON-NLS-1$
	/**
	 * Key under which getPages obtains and later releases read access to the edit model; the two
	 * calls must use the same key.
	 */
	private static final String ACCESS_KEY = "WpsSelectionPageDialogAccessKey";

	protected Table pageTable = null;
	protected Button titleRadio = null;
	protected Button uniqueNameRadio = null;
	protected Button objectIdRadio = null;
	protected String initialSelectedPage = null;

	protected String selectedPageTitle = null;
	protected String selectedPageUniqueName = null;
	protected String selectedPageObjectId = null;
	protected IProject activeProject = null;

	/**
	 * Column indices, used both for TableItem.getText and as the sort key; they must match the
	 * order in which the columns are created below.
	 */
	protected static final int TITLE = 0;
	protected static final int UNIQUENAME = 1;
	protected static final int OBJECTID = 2;

	public WpsSelectPageDialog(Shell parentShell, IProject activeProject) {
		super(parentShell);
		title = LABEL_TITLE;
		this.activeProject = activeProject;
	}

	protected Control createDialogArea(Composite parent) {

		Composite topComposite = createBaseComposite(parent, 1, false);

		createSelectPageGroup(topComposite);

		return topComposite;
	}

	/**
	 * Create the page table and the radio buttons to select the sort order.
	 * 
	 * @param parent
	 */
	protected void createSelectPageGroup(Composite parent) {

		// label
		Composite labelComposite = new Composite(parent, SWT.NONE);
		labelComposite.setLayout(new GridLayout());
		labelComposite.setLayoutData(new GridData(GridData.FILL_BOTH));

		Label label = new Label(labelComposite, SWT.NONE);
		label.setText(LABEL_PAGELIST);

		// main
		Composite mainComposite = new Composite(parent, SWT.NONE);
		mainComposite.setLayout(new GridLayout(2, false));
		mainComposite.setLayoutData(new GridData(GridData.FILL_BOTH));

		pageTable = new Table(mainComposite, SWT.SINGLE | SWT.READ_ONLY
				| SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION);

		GridData tableData = new GridData(GridData.FILL_BOTH);
		tableData.widthHint = 300;
		tableData.heightHint = 300;
		pageTable.setLayoutData(tableData);

		TableLayout tableLayout = new TableLayout();
		// Three equal weights give the three columns equal widths.
		tableLayout.addColumnData(new ColumnWeightData(300, true));
		tableLayout.addColumnData(new ColumnWeightData(300, true));
		tableLayout.addColumnData(new ColumnWeightData(300, true));
		pageTable.setLayout(tableLayout);

		pageTable.setHeaderVisible(true);
		pageTable.setLinesVisible(true);

		TableColumn col;

		col = new TableColumn(pageTable, SWT.NONE);
		col.setText(Messages.getString("_UI_WpsSelectPageDialog.2")); //$NON-NLS-1$
		col.setResizable(true);
		// Header clicks can happen only after this method finishes, but the radios are created
		// later in the method, hence the null checks.
		col.addListener(SWT.Selection, new Listener() {
			/*
			 * (non-Javadoc)
			 * 
			 * @see org.eclipse.swt.widgets.Listener#handleEvent(org.eclipse.swt.widgets.Event)
			 */
			public void handleEvent(Event event) {
				sort(TITLE);
				if (titleRadio != null && uniqueNameRadio != null
						&& objectIdRadio != null) {
					titleRadio.setSelection(true);
					uniqueNameRadio.setSelection(false);
					objectIdRadio.setSelection(false);
				}
			}
		});

		col = new TableColumn(pageTable, SWT.NONE);
		col.setText(Messages.getString("_UI_WpsSelectPageDialog.3")); //$NON-NLS-1$
		col.setResizable(true);
		col.addListener(SWT.Selection, new Listener() {
			/*
			 * (non-Javadoc)
			 * 
			 * @see org.eclipse.swt.widgets.Listener#handleEvent(org.eclipse.swt.widgets.Event)
			 */
			public void handleEvent(Event event) {
				sort(UNIQUENAME);
				if (titleRadio != null && uniqueNameRadio != null
						&& objectIdRadio != null) {
					titleRadio.setSelection(false);
					uniqueNameRadio.setSelection(true);
					objectIdRadio.setSelection(false);
				}
			}
		});

		col = new TableColumn(pageTable, SWT.NONE);
		col.setText(Messages.getString("_UI_WpsSelectPageDialog.4")); //$NON-NLS-1$
		col.setResizable(true);
		col.addListener(SWT.Selection, new Listener() {
			/*
			 * (non-Javadoc)
			 * 
			 * @see org.eclipse.swt.widgets.Listener#handleEvent(org.eclipse.swt.widgets.Event)
			 */
			public void handleEvent(Event event) {
				sort(OBJECTID);
				if (titleRadio != null && uniqueNameRadio != null
						&& objectIdRadio != null) {
					titleRadio.setSelection(false);
					uniqueNameRadio.setSelection(false);
					objectIdRadio.setSelection(true);
				}
			}
		});

		tableLayout.layout(pageTable, true);
		// The dialog itself listens for row selection so it can enable or disable OK.
		pageTable.addSelectionListener(this);

		Composite sortcomposite = new Composite(mainComposite, SWT.NONE);
		GridLayout gl = new GridLayout();
		gl.marginWidth = 0;
		gl.marginHeight = 0;
		sortcomposite.setLayout(gl);
		GridData sort = new GridData();
		sort.verticalAlignment = GridData.FILL;
		sort.horizontalAlignment = GridData.FILL;
		sortcomposite.setLayoutData(sort);

		Group sortGroup = new Group(sortcomposite, SWT.NULL);
		sortGroup.setText(Messages.getString("_UI_WpsSelectPageDialog.5")); //$NON-NLS-1$
		sortGroup.setLayout(new GridLayout(1, true));

		titleRadio = new Button(sortGroup, SWT.RADIO);
		// Starts selected to match the initial sort(TITLE) below.
		titleRadio.setSelection(true);
		titleRadio.setText(Messages.getString("_UI_WpsSelectPageDialog.2")); //$NON-NLS-1$
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 1;
		titleRadio.setLayoutData(gridData);
		titleRadio.addListener(SWT.Selection, new Listener() {
			/*
			 * (non-Javadoc)
			 * 
			 * @see org.eclipse.swt.widgets.Listener#handleEvent(org.eclipse.swt.widgets.Event)
			 */
			public void handleEvent(Event event) {
				sort(TITLE);
			}
		});

		uniqueNameRadio = new Button(sortGroup, SWT.RADIO);
		uniqueNameRadio.setSelection(false);
		uniqueNameRadio.setText(Messages.getString("_UI_WpsSelectPageDialog.3")); //$NON-NLS-1$
		uniqueNameRadio.addListener(SWT.Selection, new Listener() {
			/*
			 * (non-Javadoc)
			 * 
			 * @see org.eclipse.swt.widgets.Listener#handleEvent(org.eclipse.swt.widgets.Event)
			 */
			public void handleEvent(Event event) {
				sort(UNIQUENAME);
			}
		});

		objectIdRadio = new Button(sortGroup, SWT.RADIO);
		objectIdRadio.setSelection(false);
		objectIdRadio.setText(Messages.getString("_UI_WpsSelectPageDialog.4")); //$NON-NLS-1$
		objectIdRadio.addListener(SWT.Selection, new Listener() {
			/*
			 * (non-Javadoc)
			 * 
			 * @see org.eclipse.swt.widgets.Listener#handleEvent(org.eclipse.swt.widgets.Event)
			 */
			public void handleEvent(Event event) {
				sort(OBJECTID);
			}
		});

		// Rows are filled and then sorted before the preselection search, so the index passed to
		// setSelection refers to the sorted order.
		getPages();
		sort(TITLE);

		if (this.initialSelectedPage != null) {
			TableItem[] items = pageTable.getItems();
			for (int i = 0; i < items.length; i++) {
				// The initial value is matched against the unique name or the object id, never the
				// title; the first matching row wins. A programmatic setSelection sends no
				// selection event, so the selectedPage fields are filled here directly.
				if (items[i].getText(UNIQUENAME).equals(initialSelectedPage)
						|| items[i].getText(OBJECTID)
								.equals(initialSelectedPage)) {
					pageTable.setSelection(i);
					isValidSelection(null);
					return;
				}
			}
			// If no row matches, the initial value is cleared, which makes create() leave OK
			// disabled.
			this.initialSelectedPage = null;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.portaledit.internal.vctedit.dialogs.InsertDialog#create()
	 */
	public void create() {
		super.create();

		// The OK button exists only after super.create() has built the button bar, so this must
		// run after that call.
		Button okBtn = getButton(OK);
		// OK starts enabled only if the initial page was found and selected during
		// createDialogArea.
		okBtn.setEnabled(this.initialSelectedPage != null);
	}

	/**
	 * Fills the page table with the layout elements of the project's portal topology.
	 */
	protected void getPages() {
		PortalEditModel peModel = null;
		PortalProjectNature ppn = PortalEditPlugin
				.getPortalProjectNature(activeProject);
		if (ppn != null) {
			try {
				// Read access is released in the finally block even if building the rows throws;
				// if the project has no portal nature, the table stays empty.
				peModel = ppn.getPortalEditModelForRead(ACCESS_KEY);
				if (peModel != null) {
					IbmPortalTopology ipt = peModel.getIbmPortalTopology();
					if (ipt != null) {
						LayoutTree lt = ipt.getLayoutTree();
						if (lt != null) {
							for (Iterator i = lt.getLayoutElement().iterator(); i
									.hasNext();) {
								Object target = i.next();
								// Entries in the layout tree that are not LayoutElements are
								// skipped.
								if (target instanceof LayoutElement) {
									LayoutElement le = (LayoutElement) target;
									// The title is resolved in the plugin's UI locale.
									String titleStr = ModelUtil
											.getTitleString(
													le.getTitle(),
													PortalEditPlugin
															.getDefault()
															.getUILocale());
									String uniqueName = ModelUtil
											.getUniqueName(le);
									String objectId = ModelUtil.getObjectId(le);

									TableItem item = new TableItem(pageTable,
											SWT.NONE);
									item.setText(new String[] { titleStr,
											uniqueName, objectId });
								}
							}
						}
					}
				}
			} finally {
				if (peModel != null) {
					peModel.releaseAccess(ACCESS_KEY);
				}
			}
		}
	}

	/**
	 * 
	 * @param selectedPage
	 */
	public void setInitialSelection(String selectedPage) {
		// An empty string is stored as null, while null and non-empty values are stored as given.
		if (selectedPage != null && selectedPage.length() <= 0) {
			this.initialSelectedPage = null;
		} else {
			this.initialSelectedPage = selectedPage;
		}
	}

	public String getSelectedPageUniqueName() {
		// The selection getters return the texts copied by the last isValidSelection call, or null
		// when no single row was selected.
		return this.selectedPageUniqueName;
	}

	public String getSelectedPageObjectId() {
		return this.selectedPageObjectId;

	}

	/**
	 * 
	 * @param event
	 * @return true if exactly one page is selected
	 */
	protected boolean isValidSelection(SelectionEvent event) {
		TableItem[] items = this.pageTable.getSelection();
		// The table uses SWT.SINGLE, so there is at most one selected row; when none is selected,
		// all three fields are reset to null.
		if (items.length == 1) {
			this.selectedPageTitle = items[0].getText(TITLE);
			this.selectedPageUniqueName = items[0].getText(UNIQUENAME);
			this.selectedPageObjectId = items[0].getText(OBJECTID);
			return true;
		}

		this.selectedPageTitle = null;
		this.selectedPageUniqueName = null;
		this.selectedPageObjectId = null;
		return false;
	}

	/**
	 * 
	 * @param sortType
	 */
	protected void sort(final int sortType) {
		// Guards against calls made before the table has been created.
		if (this.pageTable == null)
			return;

		TableItem[] items = this.pageTable.getItems();

		List l = new ArrayList();
		int i = 0;
		for (; i < items.length; i++) {
			l.add(items[i]);
		}

		Collections.sort(l, new Comparator() {
			// Compares with a Collator for the UI locale, so the order follows that locale's rules
			// rather than raw character codes.
			Collator c = Collator.getInstance(PortalEditPlugin.getDefault()
					.getUILocale());

			public int compare(Object o1, Object o2) {
				TableItem i1 = (TableItem) o1;
				TableItem i2 = (TableItem) o2;
				String s1 = i1.getText(sortType);
				String s2 = i2.getText(sortType);
				return c.compare(s1, s2);
			}
		});

		Iterator iter = l.iterator();
		while (iter.hasNext()) {
			TableItem target = (TableItem) iter.next();
			String[] texts = new String[] { target.getText(TITLE),
					target.getText(UNIQUENAME), target.getText(OBJECTID) };
			// Each item is disposed and re-added at the end with the same texts; after the loop
			// only the re-added rows remain, now in sorted order. The recreated rows carry no row
			// selection.
			target.dispose();
			new TableItem(this.pageTable, SWT.NONE).setText(texts);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent event) {
		// Single clicks and default selection (such as a double-click) are handled the same way:
		// OK is enabled only when exactly one row is selected.
		if (this.isValidSelection(event)) {
			this.getButton(OK).setEnabled(true);
		} else {
			this.getButton(OK).setEnabled(false);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent event) {
		if (this.isValidSelection(event)) {
			this.getButton(OK).setEnabled(true);
		} else {
			this.getButton(OK).setEnabled(false);
		}
	}
}
