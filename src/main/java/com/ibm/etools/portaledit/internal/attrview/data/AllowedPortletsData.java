package com.ibm.etools.portaledit.internal.attrview.data;

import com.ibm.etools.attrview.AVEditorWatcher;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portaledit.internal.attrview.AVEMFSelection;
import com.ibm.etools.portaledit.internal.attrview.ContentModelSelection;
import com.ibm.etools.portaledit.internal.attrview.editor.ContentModelWatcher;
import com.ibm.etools.portaledit.internal.model.ModelUtil;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElement;
import com.ibm.etools.portaledit.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portaledit.internal.model.topology.LayoutElement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Builds a two-column table with one row for each application element in the topology's portlet
 * application tree, showing its title and unique name. A row is marked selected when the owner, a
 * layout element, has an "allowed-portlet" parameter equal to that unique name. The watcher
 * follows the topology, the owner, those parameters and every portlet element. An availability
 * flag is mapped to the number getAvailability returns.
 */
public class AllowedPortletsData extends AVEMFTableData {

	public static final String NAME_COLUMN = Messages.getString("_UI_AllowedPortletsData.0"); //$NON-NLS-1$
	public static final String UNIQUENAME_COLUMN = Messages.getString("_UI_AllowedPortletsData.1"); //$NON-NLS-1$
	public static final String[] COLUMNS = new String[] {NAME_COLUMN, UNIQUENAME_COLUMN};
	
	/**
	 * Read by getAvailability; changed only through setAvailability.
	 */
	private boolean availability = true;


	public AllowedPortletsData(AVPage page) {
		super(page);
		// Starts with an empty row selection instead of null.
		setRowSelectionIndex(new int[] {});
	}

	protected AVEMFTableValueItem[] createItems(AVEMFSelection sourcePart) {
		IbmPortalTopology topModel = (IbmPortalTopology)((ContentModelSelection)sourcePart).getRootObject();
		List names = new ArrayList();
		List uniquenames = new ArrayList();
		List selected = new ArrayList();
		// The cast requires that update set owner to a LayoutElement.
		List parameters = ModelUtil.getParameters(((LayoutElement)owner).getParameter(), "allowed-portlet"); //$NON-NLS-1$
		String uniqueName = null;
		String name = null;
		String title = null;
		boolean isSelected = false;
		// The three lists grow together, so index i in names, uniquenames and selected always
		// refers to the same portlet, in the tree's order.
		for (Iterator iter = ModelUtil.getPortletApplicationTree(topModel).getApplicationElement().iterator(); iter.hasNext();) {
			ApplicationElement portlet = (ApplicationElement) iter.next();
			uniqueName = portlet.getUniqueName();
			title = ModelUtil.getTitleString(portlet.getTitle());
			names.add(title);
			uniquenames.add(uniqueName);
			isSelected = false;
			if( (parameters != null) && (parameters.size() > 0) ) {
				Iterator parIter = parameters.iterator();
				// The scan stops at the first parameter whose string form equals the unique name
				// exactly. For example, parameters "p1" and "p2" with unique name "p2" mark the
				// row selected.
				while( parIter.hasNext() && !isSelected) {
					String parameterName = parIter.next().toString();
					if (uniqueName.equals(parameterName)) {
						isSelected = true;
					}
				}
			}
			if (isSelected) { 
				selected.add(Boolean.TRUE);
			} else {
				selected.add(Boolean.FALSE);
			}
		}
		AVEMFTableValueItem[] items = new AVEMFTableValueItem[names.size()];
		for (int i = 0; i < names.size(); i++) {
			// Each row shows the title and keeps the unique name as its value.
			items[i] = new AVEMFTableValueItem((String)names.get(i), (String)uniquenames.get(i), (Boolean)selected.get(i));
		}
		return items;
	}

	protected void setWatcher(AVEMFSelection part) {
		AVEditorWatcher watcher = page.getEditorContext().getEditorWatcher();
		if( watcher instanceof ContentModelWatcher) {
			List watchList = new ArrayList();
			IbmPortalTopology topModel = (IbmPortalTopology)((ContentModelSelection)part).getRootObject();
			watchList.add(topModel); // add topology
			watchList.add(owner);
			// The topology is added first, then the owner, its allowed-portlet parameters and each
			// portlet element.
			watchList.addAll(ModelUtil.getParameterList(owner, "allowed-portlet")); //$NON-NLS-1$
			for (Iterator iter = ModelUtil.getPortletApplicationTree(topModel).getApplicationElement().iterator(); iter.hasNext();) {
			    watchList.add(iter.next()); // add applicationelements
			}
			((ContentModelWatcher)watcher).watch(watchList);
		}
	}


	public int getColumnCount() {
		return COLUMNS.length;
	}

	public int getAvailability() {
		// Returns 0 while availability is true and 3 otherwise.
		if(availability)
			return 0;
		else
			return 3;
	}

	public void setAvailability(boolean b) {
		availability = b;
	}

}
