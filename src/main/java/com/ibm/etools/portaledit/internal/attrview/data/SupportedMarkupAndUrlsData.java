/*
 * Builds a two-column table for an application element, pairing each known markup kind with the
 * URL stored for it, and registers which model objects should refresh that table. createItems
 * reads the element's "supported-markup", "url" and "type" parameters and yields one row per entry
 * of SupportedMarkupData.VALUES. setWatcher lists the owner plus its markup and URL parameter
 * elements for a ContentModelWatcher. The owner is cast to ApplicationElement, so it must be one.
 */
package com.ibm.etools.portaledit.internal.attrview.data;

import com.ibm.etools.attrview.AVEditorWatcher;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portaledit.internal.attrview.AVEMFSelection;
import com.ibm.etools.portaledit.internal.attrview.editor.ContentModelWatcher;
import com.ibm.etools.portaledit.internal.model.ModelUtil;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElement;

import java.util.ArrayList;
import java.util.List;

/**
 * SupportedMarkupAndUrlsData.
 * 
 * Supported Markup table data for ApplicationElement.
 */
public class SupportedMarkupAndUrlsData extends AVEMFTableData {
	
	/**
	 * Constructor for SupportedMarkupAndUrlsData.
	 * @param page
	 */
	public SupportedMarkupAndUrlsData(AVPage page) {
		super(page);
		setRowSelectionIndex(new int[0]);
	}

	protected AVEMFTableValueItem[] createItems(AVEMFSelection selection) {
		// Markups and URLs are matched by position: the URL at index n belongs to the markup at
		// index n.
		List markupItems = ModelUtil.getParameters(((ApplicationElement)owner).getParameter(), "supported-markup"); //$NON-NLS-1$
		List urlItems = ModelUtil.getParameters(((ApplicationElement)owner).getParameter(), "url"); //$NON-NLS-1$
		Object type = ModelUtil.getParameter(((ApplicationElement)owner).getParameter(), "type"); //$NON-NLS-1$
		String defaultString = "";	//$NON-NLS-1$
		if ("external".equals(type)) { //$NON-NLS-1$
			defaultString = "http://"; //$NON-NLS-1$
		}
		AVEMFEditableTableValueItem[] items = new AVEMFEditableTableValueItem[SupportedMarkupData.VALUES.length];
		int loc = -1;
		for (int i = 0; i < SupportedMarkupData.VALUES.length; i++) {
			// Example: markups ["wml","html"] and URLs ["u0","u1"] give html -> "u1" listed, chtml
			// -> default string not listed, wml -> "u0" listed.
			loc = markupItems.indexOf(SupportedMarkupData.VALUES[i]);
			if (loc == -1) {
				items[i] = new AVEMFEditableTableValueItem(SupportedMarkupData.DISPLAY_VALUES[i], SupportedMarkupData.VALUES[i], defaultString, false);
			} else {
				// If fewer URLs than markups are stored, the missing positions fall back to the
				// default string instead of failing on get.
				items[i] = new AVEMFEditableTableValueItem(SupportedMarkupData.DISPLAY_VALUES[i], SupportedMarkupData.VALUES[i], loc < urlItems.size() ? (String)urlItems.get(loc) : defaultString, true);
			}
		}
		return items;
	}
	/**
	 * @see com.ibm.etools.portaledit.internal.attrview.data.AVEMFTableData#setWatcher(AVEMFSelection)
	 */
	protected void setWatcher(AVEMFSelection selection) {
		AVEditorWatcher watcher = page.getEditorContext().getEditorWatcher();
		if (watcher instanceof ContentModelWatcher) {
			List trigger = new ArrayList();
			trigger.add(owner);
			// URL parameters are watched too, since a URL change alters the second column.
			trigger.addAll(ModelUtil.getParameterList(owner, "supported-markup")); //$NON-NLS-1$
			trigger.addAll(ModelUtil.getParameterList(owner, "url")); //$NON-NLS-1$
			((ContentModelWatcher)watcher).watch(trigger);
		}
	}

	/**
	 * Markup column and url column.
	 */
	public int getColumnCount() {
		return 2;
	}

}
