/*
 * Picks, builds and caches the attribute-view folder for whatever the editor has selected.
 * getContentsFor turns the editor's selection into a model object. findFolder then maps that
 * object through PortalAttributesViewSpecification to a page descriptor and its folder descriptor,
 * and either reuses a cached PortalFolder with that descriptor or creates, populates and caches a
 * new one. Before a folder is returned, setPageDescriptor sets its page, keeping the page group of
 * the previously returned folder when both folders fall in one hard-coded group. After dispose,
 * getContentsFor returns null.
 */
package com.ibm.etools.portaledit.internal.attrview;

import com.ibm.etools.attrview.AVContents;
import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.AttributesView;
import com.ibm.etools.attrview.sdk.AVFolder;
import com.ibm.etools.portaledit.internal.attrview.folders.PortalFolder;
import com.ibm.etools.portaledit.internal.model.ModelUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

public final class PortalAttributesViewManager {

	private AttributesView view;
	/**
	 * putFolder trims before it inserts. With nine cached folders, the one at index 8 is disposed
	 * and removed, and the new folder then goes to index 0, so the list again holds nine.
	 */
	private static final int CACHE_SIZE = 8;
	/**
	 * Ordered newest first by creation; a folder reused by findFolder keeps its position. dispose
	 * sets this to null, and after that findFolder and putFolder return at once.
	 */
	private List folders;
	/**
	 * The folder findFolder returned last; setPageDescriptor reads its folder and page descriptors
	 * to pick the page of the next folder.
	 */
	private AVFolder nowFolder;

	// ////////////////////////////////////////////////////////////////////////
	//				Controls
	// ////////////////////////////////////////////////////////////////////////
	public PortalAttributesViewManager(AttributesView view) {
		super();
		folders = new ArrayList();
		this.view = view;
	}

	public void dispose() {
		if (folders != null) {

			// Each cached AVFolder has its dispose called before the list is cleared; clearing
			// alone would drop the folders without calling it.
			disposeFolders();

			folders.clear();
			folders = null;
		}
		this.view = null;
	}

	public AVContents getContentsFor(AVEditorContextProvider editor) {
		AVContents result = null;
		// get the selected object from the editor
		AVSelection selection = editor.getSelection();
		// Any other kind of selection yields null.
		if (selection instanceof ContentModelSelection) {
			// allow the model to be the focus
			EObject base = ((ContentModelSelection) selection).getRootObject();
			// but if the editor had an actual selection that maps to an
			// object, then that is the new focus.
			ISelection edSel = ((ContentModelSelection) selection).getSelection();
			// Only the first element of a structured selection is used, and if ModelUtil maps it
			// to null the root object stays the focus.
			if (edSel instanceof IStructuredSelection) {
				EObject selObj = ModelUtil.getModelObject(((IStructuredSelection) edSel).getFirstElement());
				if (selObj != null) {
					base = selObj;
				}
			}
			result = findFolder(base);
		}

		return result;
	}

	// ////////////////////////////////////////////////////////////////////////
	//				Internals
	// ////////////////////////////////////////////////////////////////////////
	private void disposeFolders() {
		if (folders == null) {
			return;
		}

		// dispose all of the cached folders
		int size = folders.size();
		// Folders are disposed but not removed here; dispose clears the list afterward.
		for (int folder = 0; folder < size; ++folder) {
			AVContents fo = (AVContents) folders.get(folder);
			if ((fo != null) && (fo instanceof AVFolder)) {
				((AVFolder) fo).dispose();
			}
		}

	}

	/**
	 * Adds a folder to the front of the cache, disposing the folders beyond
	 * the cache size.
	 * 
	 * @param folder
	 *            com.ibm.etools.attrview.AVContents
	 */
	private void putFolder(AVContents folder) {
		if (folders == null || folder == null) {
			return;
		}

		int size = folders.size();

		// remove the elements over maximum
		if (CACHE_SIZE <= size) {
			// Walks from the end down to index CACHE_SIZE, so each remove leaves the indices still
			// to visit unchanged; with eight or fewer entries nothing is removed.
			for (int indexFolder = size - 1; CACHE_SIZE <= indexFolder; indexFolder--) {

				AVContents oldFolder = (AVContents) folders.get(indexFolder);
				if ((oldFolder != null) && (oldFolder instanceof AVFolder)) {
					((AVFolder) oldFolder).dispose();
				}

				folders.remove(indexFolder);
			}
		}

		// add the new folder
		folders.add(0, folder);
	}

	private AVContents findFolder(EObject element) {
		if (folders == null || element == null) {
			return null;
		}

		PortalFolder fo = null;
		// The object maps to a page descriptor, and the page maps to its folder descriptor; a null
		// at either step returns null and leaves nowFolder unchanged.
		PortalPageDescriptor descriptr = PortalAttributesViewSpecification.findPage(element);
		if (descriptr == null) {
			return null;
		}

		PortalFolderDescriptor descriptor = descriptr.getFolder();

		if (descriptor == null) {
			return null;
		}

		// search for cached folder
		AVContents news = null;
		int size = folders.size();
		// Folders are matched by identity of the folder descriptor, so all pages sharing one
		// folder descriptor share one folder instance.
		for (int s = 0; s < size; ++s) {
			AVContents folder = (AVContents) folders.get(s);
			if ((folder != null) && (folder instanceof PortalFolder)) {
				final PortalFolder absa = (PortalFolder) folder;
				if (absa.getFolderDescriptor() == descriptor) {
					news = folder;
					break;
				}
			}
		}

		if (news == null) {

			// folder not yet available!
			// create new folder
			fo = PortalAttributesViewFactory.createFolder(descriptor);
			if (fo != null) {
				// set descriptor
				fo.setFolderDescriptor(descriptor);
				setPageDescriptor(fo, descriptr);

				// set SWT view to folder, and populate
				fo.setView(view);
				fo.createContents();

				// store folder in cache
				putFolder(fo);

				news = fo;
			}
		} else {
			// A cached folder gets a page chosen again on every lookup but is not moved in the
			// cache.
			fo = (PortalFolder) news;
			setPageDescriptor(fo, descriptr);
		}

		// nowFolder changes only after setPageDescriptor has run, so the group check compares
		// against the folder returned before this one.
		if (fo != null && fo != nowFolder) {
			nowFolder = fo;
		}

		return news;

	}

	/**
	 * Sets the page of the folder, keeping the page group of the current
	 * folder when both folders belong to the same group.
	 * 
	 * @param folder
	 * @param page
	 */
	private void setPageDescriptor(final PortalFolder folder, final PortalPageDescriptor page) {
		// Starts with the page that findPage gave and keeps it when there is no previous folder or
		// the two folders are in different groups.
		PortalPageDescriptor leto = page;
		if (nowFolder != null) {
			PortalFolderDescriptor newDescr = folder.getFolderDescriptor();
			PortalFolderDescriptor oldDescr = ((PortalFolder) nowFolder).getFolderDescriptor();
			if (isSameGroupFolder(newDescr, oldDescr)) {
				PortalPageDescriptor nowPage = ((PortalFolder) nowFolder).getPageDescriptor();
				PortalPageDescriptor[] pages = newDescr.getPages();
				// The first page in the new folder's getPages order that shares a group with the
				// previous page wins. For example, if the previous folder showed LABEL_PAGE and
				// the new folder is NAVIGATION_ELEMENT_LABEL_FOLDER, then
				// NAVIGATION_ELEMENT_LABEL_PAGE, if among its pages, would be chosen.
				for (int loop = 0; loop < pages.length; loop++) {
					if (isSameGroupPage(pages[loop], nowPage)) {
						leto = pages[loop];
						break;
					}
				}
			}
		}
		folder.setPageDescriptor(leto);
	}

	private boolean isSameGroupFolder(PortalFolderDescriptor newDescr, PortalFolderDescriptor oldDescr) {
		// Each row is one group, and descriptors are compared by identity.
		PortalFolderDescriptor[][] pair = {
				// navigation node labels
				{ PortalAttributesViewSpecification.NAVIGATION_ELEMENT_LABEL_FOLDER,
						PortalAttributesViewSpecification.NAVIGATION_ELEMENT_LABEL_LEVEL1_FOLDER,
						PortalAttributesViewSpecification.NAVIGATION_ELEMENT_LABEL_NO_THEME_FOLDER,
						PortalAttributesViewSpecification.LABEL_FOLDER,
						PortalAttributesViewSpecification.LABEL_LEVEL1_FOLDER,
						PortalAttributesViewSpecification.LABEL_NO_THEME_FOLDER },
				// navigation node pages
				{ PortalAttributesViewSpecification.NAVIGATION_ELEMENT_PAGE_FOLDER,
						PortalAttributesViewSpecification.NAVIGATION_ELEMENT_PAGE_LEVEL1_FOLDER,
						PortalAttributesViewSpecification.NAVIGATION_ELEMENT_PAGE_NO_THEME_FOLDER,
						PortalAttributesViewSpecification.NAVIGATION_ELEMENT_PAGE_NO_THEME_OR_CACHE_FOLDER,
						PortalAttributesViewSpecification.NAVIGATION_ELEMENT_PAGE_NO_CACHE_FOLDER,
						PortalAttributesViewSpecification.PAGE_FOLDER,
						PortalAttributesViewSpecification.PAGE_LEVEL1_FOLDER,
						PortalAttributesViewSpecification.PAGE_NO_THEME_FOLDER,
						PortalAttributesViewSpecification.PAGE_NO_THEME_OR_CACHE_FOLDER,
						PortalAttributesViewSpecification.PAGE_NO_CACHE_FOLDER },
				// navigation node urls
				{ PortalAttributesViewSpecification.NAVIGATION_ELEMENT_URL_DEPLOYED_FOLDER,
						PortalAttributesViewSpecification.NAVIGATION_ELEMENT_URL_FOLDER,
						PortalAttributesViewSpecification.URL_LINK_DEPLOYED_FOLDER,
						PortalAttributesViewSpecification.URL_LINK_FOLDER } };

		// The same descriptor counts as one group even if it is listed in no row.
		if (newDescr == oldDescr) {
			return true;
		}

		boolean res = false;
		for (int loop = 0; loop < pair.length; loop++) {
			boolean firstFound = false;
			boolean secondFound = false;
			for (int subLoop = 0; subLoop < pair[loop].length; subLoop++) {
				firstFound |= (pair[loop][subLoop] == newDescr);
				secondFound |= (pair[loop][subLoop] == oldDescr);

				if (firstFound && secondFound) {
					return true;
				}
			}

			// only one of them belongs to this group
			if (firstFound || secondFound) {
				res = false;
				break;
			}
		}

		return res;
	}

	private boolean isSameGroupPage(PortalPageDescriptor newDescr, PortalPageDescriptor oldDescr) {
		// Uses the same test as isSameGroupFolder, over page descriptors, with an extra row that
		// pairs TITLE_PAGE with TITLE_DISPLAY_PAGE.
		PortalPageDescriptor[][] pair = {
				// navigation node labels
				{ PortalAttributesViewSpecification.NAVIGATION_ELEMENT_LABEL_PAGE,
						PortalAttributesViewSpecification.NAVIGATION_ELEMENT_LABEL_LEVEL1_PAGE,
						PortalAttributesViewSpecification.NAVIGATION_ELEMENT_LABEL_NO_THEME_PAGE,
						PortalAttributesViewSpecification.LABEL_PAGE,
						PortalAttributesViewSpecification.LABEL_LEVEL1_PAGE,
						PortalAttributesViewSpecification.LABEL_NO_THEME_PAGE },
				// navigation node pages
				{ PortalAttributesViewSpecification.NAVIGATION_ELEMENT_PAGE_PAGE,
						PortalAttributesViewSpecification.NAVIGATION_ELEMENT_PAGE_LEVEL1_PAGE,
						PortalAttributesViewSpecification.NAVIGATION_ELEMENT_PAGE_NO_THEME_PAGE,
						PortalAttributesViewSpecification.NAVIGATION_ELEMENT_PAGE_NO_THEME_OR_CACHE_PAGE,
						PortalAttributesViewSpecification.NAVIGATION_ELEMENT_PAGE_NO_CACHE_PAGE,
						PortalAttributesViewSpecification.PAGE_PAGE,
						PortalAttributesViewSpecification.PAGE_LEVEL1_PAGE,
						PortalAttributesViewSpecification.PAGE_NO_THEME_PAGE,
						PortalAttributesViewSpecification.PAGE_NO_THEME_OR_CACHE_PAGE,
						PortalAttributesViewSpecification.PAGE_NO_CACHE_PAGE },
				// navigation node titles
				{ PortalAttributesViewSpecification.TITLE_PAGE,
						PortalAttributesViewSpecification.TITLE_DISPLAY_PAGE },
				// navigation node urls
				{ PortalAttributesViewSpecification.NAVIGATION_ELEMENT_URL_DEPLOYED_PAGE,
						PortalAttributesViewSpecification.NAVIGATION_ELEMENT_URL_PAGE,
						PortalAttributesViewSpecification.URL_LINK_PAGE,
						PortalAttributesViewSpecification.URL_LINK_DEPLOYED_PAGE } };

		if (newDescr == oldDescr) {
			return true;
		}

		boolean res = false;
		for (int loop = 0; loop < pair.length; loop++) {
			boolean firstFound = false;
			boolean secondFound = false;
			for (int subLoop = 0; subLoop < pair[loop].length; subLoop++) {
				firstFound |= (pair[loop][subLoop] == newDescr);
				secondFound |= (pair[loop][subLoop] == oldDescr);

				if (firstFound && secondFound) {
					return true;
				}
			}

			// only one of them belongs to this group
			if (firstFound || secondFound) {
				res = false;
				break;
			}
		}

		return res;
	}

}
