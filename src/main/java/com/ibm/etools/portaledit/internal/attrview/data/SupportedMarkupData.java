/*
 * Supplies the one-column markup table for application and layout elements, and the markup keys
 * and labels that SupportedMarkupAndUrlsData also indexes. update stores the supported-markup
 * value from the selection, marks it specified and unique, and then registers the watcher.
 * createItems builds one row per entry of VALUES, flagged by whether the owner's
 * "supported-markup" parameters contain that key. VALUES and DISPLAY_VALUES are parallel arrays,
 * so an entry added to one needs the same position in the other.
 */
package com.ibm.etools.portaledit.internal.attrview.data;

import com.ibm.etools.attrview.AVEditorWatcher;
import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portaledit.internal.attrview.AVEMFSelection;
import com.ibm.etools.portaledit.internal.attrview.editor.ContentModelWatcher;
import com.ibm.etools.portaledit.internal.attrview.validator.SupportedMarkupValidator;
import com.ibm.etools.portaledit.internal.model.ModelUtil;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElement;
import com.ibm.etools.portaledit.internal.model.topology.LayoutElement;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.EList;

/**
 * SupportedMarkupData.
 * 
 * Supported Markup table data for ApplicationElement and LayoutElement.
 */
public class SupportedMarkupData extends AVEMFTableData {
	
	/**
	 * Stored key for HTML markup; the *_DISPLAY fields hold the matching labels shown in the
	 * table.
	 */
	public static String HTML = "html"; //$NON-NLS-1$

	public static String CHTML = "chtml"; //$NON-NLS-1$

	public static String WML = "wml"; //$NON-NLS-1$

	public static String HTML_DISPLAY = "HTML"; //$NON-NLS-1$

	public static String CHTML_DISPLAY = "cHTML"; //$NON-NLS-1$

	public static String WML_DISPLAY = "WML"; //$NON-NLS-1$

	/**
	 * The order here sets the row order of both markup tables.
	 */
	public static String[] VALUES = { HTML, CHTML, WML };

	public static String[] DISPLAY_VALUES = { HTML_DISPLAY, CHTML_DISPLAY, WML_DISPLAY };

	/**
	 * Constructor for SupportedMarkupData.
	 * @param page
	 */
	public SupportedMarkupData(AVPage page) {
		super(page);
		// One SupportedMarkupValidator is registered here for the life of this data object.
		addValidator(new SupportedMarkupValidator());
		setRowSelectionIndex(new int[0]);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.portaledit.internal.attrview.data.AVEMFTableData#setWatcher(AVEMFSelection)
	 */
	protected void setWatcher(AVEMFSelection selection) {
		AVEditorWatcher watcher = page.getEditorContext().getEditorWatcher();
		if (watcher instanceof ContentModelWatcher) {
			List trigger = new ArrayList();
			trigger.add(owner);
			// Only the markup parameters are watched, because URL parameters don't affect this
			// one-column table.
			trigger.addAll(ModelUtil.getParameterList(owner, "supported-markup")); //$NON-NLS-1$
			((ContentModelWatcher)watcher).watch(trigger);
		}
	}

	/**
	 * @see com.ibm.etools.portaledit.internal.attrview.data.AVEMFData#update(AVSelection)
	 */
	protected void update(AVSelection selection) {
		super.update(selection);
		if (selection != null & selection instanceof AVEMFSelection) {
			// The value is marked specified and unique whatever ModelUtil returns.
			setValue(ModelUtil.getSupportedMarkup(((AVEMFSelection) selection).getSelection()));
			setValueSpecified(true);
			setValueUnique(true);
			// set the watcher
			setWatcher((AVEMFSelection) selection);
		}
	}

	/**
	 * @see com.ibm.etools.portaledit.internal.attrview.data.AVEMFTableData#createItems(AVEMFSelection)
	 */
	protected AVEMFTableValueItem[] createItems(AVEMFSelection selection) {
		// params stays null when the owner is neither an ApplicationElement nor a LayoutElement,
		// and that null is passed on to ModelUtil.getParameters.
		EList params = null;
		if (owner instanceof ApplicationElement) {
			params = ((ApplicationElement)owner).getParameter();
		} else if (owner instanceof LayoutElement) {
			params = ((LayoutElement)owner).getParameter();
		}
		List markupParams = ModelUtil.getParameters(params, "supported-markup"); //$NON-NLS-1$
		AVEMFTableValueItem[] items = new AVEMFTableValueItem[VALUES.length];
		for (int i = 0; i < VALUES.length; i++) {
			// Example: parameters "html" and "wml" give rows HTML and WML flagged true and cHTML
			// flagged false.
			items[i] = new AVEMFTableValueItem(DISPLAY_VALUES[i], VALUES[i], markupParams.contains(VALUES[i]));
		}
		return items;
	}

	/**
	 * Only the markup column.
	 */
	public int getColumnCount() {
		return 1;
	}

}
