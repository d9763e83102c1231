/*
 * Shows the JVM's available locales as a two-level checked tree and returns the codes of the
 * checked entries. The shell constructor groups the variant-free locales into LocaleString nodes:
 * a root for each language-only locale, with a child for every locale of that language. The label
 * provider and sorter both use each node's lazily built display name, and the content provider
 * walks the parent and children links. setInitialElementSelections maps incoming codes to child
 * nodes, and computeResult cuts the code back out of each checked child's name. The roots list and
 * the name buffer are static, so they are shared by every instance of the dialog.
 */
package com.ibm.etools.portaledit.internal.vctedit.dialogs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.CheckedTreeSelectionDialog;
import org.eclipse.ui.help.WorkbenchHelp;

public class WpsSelectLocaleDialog extends CheckedTreeSelectionDialog {

    /**
     * Casts every element to LocaleString, so the viewer must only be given LocaleString nodes.
     */
    private static class LangFilterLabelProvider extends LabelProvider {
        /*
         * (non-Javadoc)
         * 
         * @see org.eclipse.jface.viewers.ILabelProvider#getText(java.lang.Object)
         */
        public String getText(Object element) {
            LocaleString ls = (LocaleString) element;

            return ls.getDisplayName();
        }
    }

    private static class LangFilterSorter extends ViewerSorter {
    	
    	private final WpsSelectLocaleDialog dialog;
    	
    	private LangFilterSorter(WpsSelectLocaleDialog dialog) {
    		this.dialog = dialog;
    	}
    	
        /*
         * (non-Javadoc)
         * 
         * @see org.eclipse.jface.viewers.ViewerSorter#compare(org.eclipse.jface.viewers.Viewer,
         *      java.lang.Object, java.lang.Object)
         */
        public int compare(Viewer viewer, Object e1, Object e2) {
            LocaleString ls1 = (LocaleString) e1;
            LocaleString ls2 = (LocaleString) e2;
            // Plain String comparison of display names, which begin with the locale code. Roots
            // therefore order by language, and within a root "en - ..." sorts before "en_GB - ..."
            // because a space (32) is lower than an underscore (95).
            return ls1.getDisplayName().compareTo(ls2.getDisplayName());
        }
    }

    /**
     * Tree node wrapping one Locale. A null parent marks a root; children stay null for leaves.
     */
    private static class LocaleString {
        private Locale locale;

        private LocaleString parent;

        private Object[] children;

        private String displayName;

        LocaleString(Locale locale) {
            this.locale = locale;
        }

        String getDisplayName() {
            if (displayName == null) {
                // The format depends on whether a parent is set when this is first called, and the
                // result is cached afterwards. Children get their parent in setChildren before
                // they are ever displayed, so they use the leaf format, while roots keep the root
                // format.
                displayName = (parent != null) ? createDisplayNameForLeaf(locale) : createDisplayNameForRoot(this.locale);
            }
            return displayName;
        }

        List getChildren() {
            // Returns null when setChildren was never called, and the content provider treats that
            // as a leaf. Every root matches its own language, so each root has at least one child.
            return (children != null) ? Arrays.asList(children) : null;
        }

        LocaleString getParent() {
            return parent;
        }

        void setChildren(List nodeList) {
            // Copies the list into a new array, which lets the constructor empty and reuse the
            // same list for the next root.
            children = nodeList.toArray();
            for (int i = 0; i < children.length; i++) {
                ((LocaleString) children[i]).setParent(this);
            }
        }

        void setParent(LocaleString parent) {
            this.parent = parent;
        }
    }

    private static class LangTreeContentProvider implements ITreeContentProvider {
        /*
         * (non-Javadoc)
         * 
         * @see org.eclipse.jface.viewers.ITreeContentProvider#getChildren(java.lang.Object)
         */
        public Object[] getChildren(Object parentElement) {
            if (!(parentElement instanceof LocaleString))
                return null;
            List children = ((LocaleString) parentElement).getChildren();
            // Returns null for foreign objects and for leaves.
            return (children != null) ? children.toArray() : null;

        }

        /*
         * (non-Javadoc)
         * 
         * @see org.eclipse.jface.viewers.ITreeContentProvider#getParent(java.lang.Object)
         */
        public Object getParent(Object element) {
            if (!(element instanceof LocaleString))
                return null;
            return ((LocaleString) element).getParent();
        }

        /*
         * (non-Javadoc)
         * 
         * @see org.eclipse.jface.viewers.ITreeContentProvider#hasChildren(java.lang.Object)
         */
        public boolean hasChildren(Object element) {
            // Casts without checking the type, unlike getChildren and getParent.
            return ((LocaleString) element).getChildren() != null;
        }

        /*
         * (non-Javadoc)
         * 
         * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
         */
        public Object[] getElements(Object inputElement) {
            // The input is expected to be the List of roots; any other input produces no elements.
            if (inputElement instanceof List) {
                List listInput = (List) inputElement;
                return listInput.toArray();
            }
            return null;
        }

        /*
         * (non-Javadoc)
         * 
         * @see org.eclipse.jface.viewers.IContentProvider#dispose()
         */
        public void dispose() {
        // not used

        }

        /*
         * (non-Javadoc)
         * 
         * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer,
         *      java.lang.Object, java.lang.Object)
         */
        public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
        // not used
        }
    }

    /**
     * Variant-free available locales, filled by the shell constructor and scanned again for each
     * root.
     */
    private Object[] fLocales;
    
    /**
     * One buffer shared by both name builders across all instances; each builder empties it before
     * returning, so the next call starts empty.
     */
    private static StringBuffer buf;
    
    /**
     * Separates the code from the display name; computeResult cuts each name at the first
     * occurrence of this separator.
     */
    private static final String sep=" - ";
    
    private static final String sep2="_";

    /**
     * Static, so each dialog built with the shell constructor replaces the roots that
     * setInitialElementSelections searches for every instance.
     */
    private static List roots;
    
    /**
     * 
     * @param parent
     * @param labelProvider
     * @param contentProvider
     */
    public WpsSelectLocaleDialog(Shell parent, ILabelProvider labelProvider, ITreeContentProvider contentProvider) {
        super(parent, labelProvider, contentProvider);        
        setShellStyle(getShellStyle()|SWT.RESIZE);
        // The sorter is installed on this path as well, so custom providers must still supply
        // LocaleString elements.
        setSorter(new LangFilterSorter(this));
    }

    /**
     * 
     * @param shell
     */
    public WpsSelectLocaleDialog(Shell shell) {
        this(shell, new LangFilterLabelProvider(), new LangTreeContentProvider());
        // Initialize a list of Locale objects.
        // Add to fLocales only those Locale objects with zero-length variant
        // values
        // so as not to include variants in the list of candidate locales
        Locale[] availLocales = Locale.getAvailableLocales();
        // The capacities are only sizing hints.
        List localeList = new ArrayList(100);
        for (int idx = 0; idx < availLocales.length; idx++) {
            if (availLocales[idx].getVariant().length() == 0) {
                localeList.add(availLocales[idx]);
            }
        }
        fLocales = localeList.toArray();

        // Build the root node objects from the locales that have no
        // country code
        roots = new ArrayList(60);
        for (int idx = 0; idx < fLocales.length; idx++) {
            // A locale with an empty country becomes a root, for example "fr" but not "fr_CA".
            if (((Locale) fLocales[idx]).getCountry().length() == 0) {
                roots.add(new LocaleString((Locale) fLocales[idx]));
            }
        }

        // Iterate the list of candidate Locale objects and create
        // a child wrapper object for each locale whose language code
        // equals the language code of the root node
        List childList = new ArrayList();
        for (Iterator iter = roots.iterator(); iter.hasNext();) {
            LocaleString lsRoot = (LocaleString) iter.next();
            for (int idx = 0; idx < fLocales.length; idx++) {
                // A root's own language matches itself, so the root locale also
                // appears as its own child. Example: "en - English" gets children en, en_US, en_GB
                // and so on.
                if (lsRoot.locale.getLanguage().equals(((Locale) fLocales[idx]).getLanguage())) {
                    // A new node is made for each match, so a locale that is a root is also
                    // wrapped a second time as a separate leaf.
                    childList.add(new LocaleString((Locale) fLocales[idx]));
                }
            }
            lsRoot.setChildren(childList);
            // Removing the list from itself empties it; setChildren has already copied the
            // contents, so the root keeps its children.
            childList.removeAll(childList);
        }
        setTitle(Messages.getString("_UI_WpsSelectLocaleDialog.0")); //$NON-NLS-1$
        setMessage(Messages.getString("_UI_WpsSelectLocaleDialog.1")); //$NON-NLS-1$
        // In container mode, checking a root also checks its children in the tree.
        setContainerMode(true);
        setInput(roots);
    }
    
    /* (non-Javadoc)
     * @see org.eclipse.ui.dialogs.CheckedTreeSelectionDialog#setInitialElementSelections(java.util.List)
     */
    public void setInitialElementSelections(List selections) {
		// Only two- or five-character codes are tried, such as "en" or "en_US"; other entries are
		// skipped, and each entry adds at most one node. The root is chosen by the first two
		// characters, then the first child (in available-locale order) whose name starts with the
		// whole code. So "en_GB" picks "en_GB - ...", while "en" picks whichever English child
		// comes first, which may carry a country.
		List initialElements = new ArrayList();
		// For each language or locale code, select the first matching child locale
		for (Iterator lsIter = selections.iterator(); lsIter.hasNext();) {
			int done=0;
			String selection = (String) lsIter.next();
			if (selection.length()==2 ||
				selection.length()==5) {
				for (Iterator iter=roots.iterator(); iter.hasNext(); ) {
					LocaleString root = (LocaleString)iter.next();
					if (root.locale.getLanguage().equals(selection.substring(0,2))) {
						for ( Iterator iterChild=root.getChildren().iterator(); iterChild.hasNext(); ) {
							LocaleString child = (LocaleString)iterChild.next();
							if (child.getDisplayName().startsWith(selection)) {
								initialElements.add(child);
								done=1;
								break;
							}
						}
					}
					// Stops scanning roots once a child has been chosen for this code.
					if (done==1)
						break;
				}
			}
		}
		super.setInitialElementSelections(initialElements);
    }
    
    /**
     * Builds the language code, the separator and the full display name in the default locale, for
     * example "fr - " followed by the name of Locale("fr").
     */
    static String createDisplayNameForRoot(Locale local) {
        if (buf==null) {
            buf=new StringBuffer();
        }
        buf.append(local.getLanguage());
        buf.append(sep);
        buf.append(local.getDisplayName());
        String rtn=buf.toString();
        buf.delete(0,buf.length());
        return rtn;
    }
    
    /**
     * Adds "_" and the country only when a country is present, so en_US gives "en_US - ..." and a
     * bare "en" leaf gives "en - ...", the same text as its root.
     */
    static String createDisplayNameForLeaf(Locale local) {
        if (buf==null) {
            buf=new StringBuffer();
        }
        buf.append(local.getLanguage());
        if (local.getCountry().length()>0) {
        	buf.append(sep2);
        	buf.append(local.getCountry());        	
        }
        buf.append(sep);
        buf.append(local.getDisplayName());
        String rtn=buf.toString();
        buf.delete(0,buf.length());
        return rtn;
    }
    
    protected void computeResult() {
        // Container mode can return checked roots as well; those have no parent and are skipped,
        // so only leaf codes reach the result. This local variable hides the static roots field.
        Object[] roots=getTreeViewer().getCheckedElements();
        List locales = new ArrayList(3);
        for (int i=0; i<roots.length; i++) {
            LocaleString ls = (LocaleString)roots[i];
            if (ls.getParent()!=null) {
                String name=ls.getDisplayName();
                // Takes the text before the first " - ", so "en_US - English (United States)"
                // yields "en_US".
                locales.add(name.substring(0,name.indexOf(sep)));
            }
        }
        setResult(locales);
    }
    
    /* (non-Javadoc)
     * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
     */
    protected Control createDialogArea(Composite parent) {
		Control rtnControl = super.createDialogArea(parent);
		// Set Help Context Id
		if (rtnControl != null) {
			// The help context is attached only when the superclass actually created a control.
			WorkbenchHelp.setHelp(
				rtnControl,
				"com.ibm.etools.portaledit.vctedit.wpsselectlocaleDlg");
		}
		return rtnControl;
	}
    
}
