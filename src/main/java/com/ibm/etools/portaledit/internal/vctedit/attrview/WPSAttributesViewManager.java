/*
 * Chooses the folder the attributes view shows for the current node selection and keeps built
 * folders in a small cache. Each selected node is resolved to its nearest element. The page
 * descriptor for that element gives a folder descriptor, and a cached folder with that same
 * descriptor instance is reused; otherwise a new folder is built by the factory. nowFolder tracks
 * the folder last handed out. After dispose, every lookup returns null.
 */
package com.ibm.etools.portaledit.internal.vctedit.attrview;

import com.ibm.etools.attrview.AVContents;
import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.AttributesView;
import com.ibm.etools.attrview.sdk.AVFolder;
import com.ibm.etools.portaledit.internal.vctedit.attrview.folders.WPSFolder;
import com.ibm.etools.webedit.common.attrview.HTMLFolderDescriptor;
import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.folders.HTMLFolder;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * <P>WPS Attributes View Manager
 */
public final class WPSAttributesViewManager {

	private AttributesView view;
	/**
	 * Used to tell whether a reused folder has to be pointed at the new page descriptor.
	 */
	private AVFolder nowFolder;

	private static final int CACHE_SIZE = 8;
	/**
	 * Newest folder first; found folders are not moved, so removal follows order of creation.
	 */
	private List folders = new ArrayList();

	public WPSAttributesViewManager(AttributesView view) {
		this.view = view;
	}

	/**
	 * Disposes every cached folder and then drops the list, which makes findFolder and putFolder
	 * return early from then on.
	 */
	public void dispose() {
		if (folders != null) {
			disposeFolders();
			
			folders.clear();
			folders = null;
		}

		view = null;
	}

	public AVContents getContentsFor(AVEditorContextProvider cp) {
		AVSelection selection = cp.getSelection();
		if (!(selection instanceof NodeSelection))
			return null;

		NodeList nodeList = ((NodeSelection) selection).getNodeList();
		if (nodeList == null)
			return null;

		for (int i = 0; i < nodeList.getLength(); i++) {
			Node node = nodeList.item(i); 
			// Text and other non-element nodes are replaced by their nearest element ancestor.
			while (node != null && node.getNodeType() != Node.ELEMENT_NODE) {
				node = node.getParentNode();
			}

			// A node with no element ancestor ends the search for the whole selection instead of
			// moving on to the next node.
			if (node == null)
				return null;
			
			if (node.getNodeType() != Node.ELEMENT_NODE)
				continue;
			
			// The first selected element that yields a folder decides the contents.
			AVContents contents = findFolder(node);

			if (contents != null)
				return contents;
		}

		return null;
	}

	private void disposeFolders() {
		if (folders == null)
			return;

		int size = folders.size();
		for (int i = 0; i < size; i++) {
			AVContents folder = (AVContents) folders.get(i);
			if (folder == null || false == folder instanceof AVFolder)
				continue;

			((AVFolder) folder).dispose();
		}
	}

	private AVContents findFolder(Node node) {
		if (folders == null || node == null)
			return null;

		HTMLPageDescriptor page = WPSAttributesViewSpecification.findPage(node);
		if (page == null)
			return null;

		HTMLFolderDescriptor desc = page.getFolder();
		if (desc == null)
			return null;

		AVContents folder = null;

		int size = folders.size();
		for (int i = 0; i < size; i++) {
			folder = (AVContents) folders.get(i);

			if (folder == null || false == folder instanceof WPSFolder)
				continue;

			// Descriptors are compared by identity, so only the same descriptor instance counts as
			// a match.
			if (((WPSFolder) folder).getFolderDescriptor() != desc)
				continue;

			// When the cached folder is already current, its page descriptor is left as it is.
			if (((HTMLFolder) folder) != nowFolder) {
				((HTMLFolder) folder).setPageDescriptor(page);
				nowFolder = (HTMLFolder) folder;
			}

			return folder;
		}

		folder = WPSAttributesViewFactory.createFolder(desc); 
		// The folder gets its folder descriptor, page, and view before createContents runs, and
		// only then is it cached and made current.
		if (folder != null) {
			((HTMLFolder) folder).setFolderDescriptor(desc);
			((HTMLFolder) folder).setPageDescriptor(page);
			((HTMLFolder) folder).setView(this.view);
			((HTMLFolder) folder).createContents();

			putFolder(folder);

			nowFolder = (HTMLFolder) folder;
			return folder;
		}
		
		return null;
	}

	private void putFolder(AVContents folder) {
		if (folders == null || folder == null)
			return;

		int size = folders.size();
 		// Entries at index CACHE_SIZE and beyond are disposed before the new folder is added at
 		// the front. With 9 entries, the one at index 8 goes and the new one brings the size back
 		// to 9; with 8 entries nothing is removed.
 		if (CACHE_SIZE <= size) {
			for (int i = size - 1; CACHE_SIZE <= i; i--) {
				AVContents obj = (AVContents) folders.get(i);
				if (obj != null && obj instanceof AVFolder)
					((AVFolder) obj).dispose();

				folders.remove(i);
			}
		}

		folders.add(0, folder);
	}
}
