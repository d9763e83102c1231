/*
 * A dialog that lets the user check exactly one Java locale and returns its string form, such as
 * "en_US". createDialogArea fills a checkbox table through a TableViewer whose content provider
 * wraps each Locale in a LocaleString, whose label provider shows its display name, and whose
 * sorter orders rows by that name. A selection listener unchecks the other rows whenever one is
 * checked. okPressed then stores the checked locales as the result through getSelected.
 */
package com.ibm.etools.portaledit.internal.preference;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.eclipse.ui.help.WorkbenchHelp;

public class SelectSingleLocaleDialog extends SelectionDialog {
	/**
	 * Table size in average characters, turned into pixels in createDialogArea: 60 wide by 18
	 * tall.
	 */
	private int fWidth= 60;
	private int fHeight= 18;

	/**
	 * One buffer shared by both display-name builders and emptied after each use, so calls are
	 * expected on a single thread.
	 */
	private static StringBuffer buf;
	private static final String sep = " - "; //$NON-NLS-1$
	private static final String sep2 = "_"; //$NON-NLS-1$
	/**
	 * Holds the variant-free locales given to the viewer as its input.
	 */
	private Object[] fLocales;
	/**
	 * Content provider for LocaleString[] array.
	 */
	private static class LocaleContentProvider implements IStructuredContentProvider{
	
		/**
		 * Locale[] --> LocaleString[]
		 */
		public Object[] getElements(Object inputElement) {
			// The input is the Object[] of Locale built in createDialogArea, and each element
			// becomes one LocaleString row.
			Object[] locales = (Object[])inputElement;
			ArrayList list = new ArrayList();
			for (int i = 0; i < locales.length; i++) {
				Locale aLocale = (Locale)locales[i];
				list.add(new LocaleString(aLocale));
			}
			return list.toArray();
		}
		public void dispose() {
		}
	
		/*
		 * @see IContentProvider#inputChanged(Viewer, Object, Object)
		 */
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}
	}
	
	private static class LangFilterLabelProvider extends LabelProvider {
		/*
		 * @see ILabelProvider#getText(Object)
		 */
		public String getText(Object element) {
			return ((LocaleString)element).getDisplayName();
		}
	}

	
	/**
	 * Pairs a locale with a display name built on first request and cached, so sorting does not
	 * rebuild it on each compare.
	 */
	private static class LocaleString {
		LocaleString(Locale l) {
			locale = l;
		}

		String getDisplayName() {
			if (displayName == null) {
				displayName = createDisplayNameForLeaf(locale);
			}
			return displayName;
		}

		Locale locale;

		private String displayName;
	}

	/**
	 * @param parentShell
	 */
	public SelectSingleLocaleDialog(Shell parentShell) {
		super(parentShell);
		setShellStyle(getShellStyle() | SWT.RESIZE);
		// Title and message come from Messages keys; the help id is set in createDialogArea.
		setTitle(Messages.getString("_UI_SelectSingleLocaleDialog.0"));
		setMessage(Messages.getString("_UI_SelectSingleLocaleDialog.1"));
	}

	/**
	 * Creates the display name for a root.
	 * 
	 * @param l locale
	 * @return String
	 */
	static String createDisplayNameForRoot(Locale l) {
		if (buf == null) {
			buf = new StringBuffer();
		}
		buf.append(l.getLanguage());
		buf.append(sep);
		buf.append(l.getDisplayName());
		String res = buf.toString();
		buf.delete(0, buf.length());
		return res;
	}

	/**
	 * Creates the display name for a leaf.
	 * 
	 * @param l locale
	 * @return String
	 */
	static String createDisplayNameForLeaf(Locale l) {
		if (buf == null) {
			buf = new StringBuffer();
		}
		buf.append(l.getLanguage());
		if (l.getCountry().length() > 0) {
			buf.append(sep2);
			buf.append(l.getCountry());
		}
		buf.append(sep);
		buf.append(l.getDisplayName());
		String res = buf.toString();
		buf.delete(0, buf.length());
		return res;
	}


	/**
	 * @see org.eclipse.jface.window.Window#createDialogArea(Composite)
	 */
	protected Control createDialogArea(Composite parent) {
		Composite composite= (Composite) super.createDialogArea(parent);
		if (composite != null) {
			WorkbenchHelp.setHelp(composite, "com.ibm.etools.portaledit.internal.preference.SelectSingleLocaleDialog"); //$NON-NLS-1$
		}
		// Create a list with check boxes
		createMessageArea(composite);
		// SWT.CHECK gives each row a checkbox; SWT.SINGLE limits row selection only, so single
		// checking is enforced by the listener below.
		table = new Table(composite, SWT.CHECK | SWT.BORDER | SWT.SINGLE);
		GridData data= new GridData();
		data.widthHint= convertWidthInCharsToPixels(fWidth);
		data.heightHint= convertHeightInCharsToPixels(fHeight);
		table.setLayoutData(data);
		
		table.addSelectionListener(new SelectionAdapter() {
		public void widgetSelected(SelectionEvent event) {
			//For single select, uncheck the previous one for you
				TableItem item = (TableItem) event.item;
				// Acts only when a checkbox was just set, not when a row is clicked or a box is
				// cleared, so clearing the only check leaves none.
				if (event.detail == SWT.CHECK && item.getChecked()) {
						ArrayList checked = new ArrayList();
						findCheckedItem(table, checked);
						TableItem[] checkedItems = new TableItem[checked.size()];
						checked.toArray(checkedItems);
						for (int x = 0; x < checkedItems.length; x++) {
							if (!checkedItems[x].equals(item))
								checkedItems[x].setChecked(false);
						}
				}
			}
		});

		tableviewer = new TableViewer(table);
		tableviewer.setContentProvider(new LocaleContentProvider());
		tableviewer.setLabelProvider(new LangFilterLabelProvider());
		tableviewer.setSorter(new LangFilterSorter());
		
		// Locales with a variant are skipped, so every row is plain language or language_country.
		Locale locales[] = Locale.getAvailableLocales();
		List l = new ArrayList(100);
		for (int i = 0; i < locales.length; i++) {
			Locale locale = locales[i];
			if (locale.getVariant().length() == 0) {
				l.add(locale);
			}
		}
		fLocales = l.toArray();
		
		tableviewer.setInput(fLocales);
		List initSelection = getInitialElementSelections();
		if (initSelection.size() > 0) {
			// The initial selection is expected to hold a locale string such as "en_US", compared
			// with Locale.toString() of each row after sorting.
			String localeString = (String)initSelection.get(0);
			for (int x=0; x < table.getItemCount(); x++) {
				if (((LocaleString)tableviewer.getElementAt(x)).locale.toString().equals(localeString)) {
					table.getItem(x).setChecked(true);
					table.setSelection(x);
				}
			}
		}
		return composite;
	}
	
	    protected void okPressed() {
	    	// The result is the list of checked locale strings, normally one, or empty if none is
	    	// checked.
	    	setResult(getSelected());
	        super.okPressed();
	    }

	private List getSelected() {
		List checked = new ArrayList();
		// Guards against calls after the table was disposed, which gives an empty list.
		if (table == null || table.isDisposed()) {
			return checked;
		}
		for(int x=0; x < table.getItemCount(); x++) {
			if (table.getItem(x).getChecked()) {
				// Row x of the table matches the viewer's sorted element x, so the row's locale
				// string can be read back.
				checked.add(((LocaleString)tableviewer.getElementAt(x)).locale.toString());
			}
		}
		return checked;
	}

	private static class LangFilterSorter extends ViewerSorter {
		private LangFilterSorter() {
		}

		public int compare(Viewer viewer, Object e1, Object e2) {
			LocaleString l1 = (LocaleString)e1;
			LocaleString l2 = (LocaleString)e2;
			// Compares the built display names, so rows sort by language code first, for example
			// "de - ..." before "en - ...".
			return l1.getDisplayName().compareTo(l2.getDisplayName());
		}
	}

	/**
	 * Collects the checked items of the table into the given list.
	 * 
	 * @param t Table
	 * @param checked ArrayList
	 */
	void findCheckedItem(Table t, ArrayList checked) {
		// Collects every checked row; the listener then unchecks all of them except the one just
		// clicked.
		TableItem[] items = t.getItems();
		for (int i = 0; i < items.length; i++) {
			if (items[i].getChecked()) {
				checked.add(items[i]);
			}
		}
	}
	Table table;
	TableViewer tableviewer;
}
