package com.ibm.etools.portaledit.internal.attrview.data;

import com.ibm.etools.attrview.AVEditorWatcher;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portaledit.internal.attrview.AVEMFSelection;
import com.ibm.etools.portaledit.internal.attrview.ContentModelSelection;
import com.ibm.etools.portaledit.internal.attrview.editor.ContentModelWatcher;
import com.ibm.etools.portaledit.internal.model.ModelUtil;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElement;
import com.ibm.etools.portaledit.internal.model.topology.IbmPortalTopology;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Builds a two-column table with one row for each element in the topology's skin application tree,
 * showing its title and unique name. A row is marked selected when the owner, an application
 * element, has an "allowed-skin" parameter equal to that unique name. The watcher follows the
 * topology, the owner, those parameters and the skin elements ModelUtil returns.
 */
public class AllowedSkinData extends AVEMFTableData {

	public static final String NAME_COLUMN = Messages.getString("_UI_AllowedSkinData.0"); //$NON-NLS-1$
	public static final String UNIQUENAME_COLUMN = Messages.getString("_UI_AllowedSkinData.1"); //$NON-NLS-1$
	public static final String[] COLUMNS = new String[] {NAME_COLUMN, UNIQUENAME_COLUMN};
	
	public AllowedSkinData(AVPage page) {
		super(page);
		// Starts with an empty row selection instead of null.
		setRowSelectionIndex(new int[] {});
	}

	protected AVEMFTableValueItem[] createItems(AVEMFSelection sourcePart) {
		IbmPortalTopology topModel = (IbmPortalTopology)((ContentModelSelection)sourcePart).getRootObject();
		List names = new ArrayList();
		List uniquenames = new ArrayList();
		List selected = new ArrayList();
		// The cast requires that update set owner to an ApplicationElement.
		List parameters = ModelUtil.getParameters(((ApplicationElement)owner).getParameter(), "allowed-skin"); //$NON-NLS-1$
		String uniqueName = null;
		String name = null;
		String title = null;
		ApplicationElement applicationElement = null;
		boolean isSelected = false;
		// The names, uniquenames and selected lists grow together, so index i in each one refers
		// to the same skin, in the tree's order.
		for (Iterator iter = ModelUtil.getSkinApplicationTree(topModel).getApplicationElement().iterator(); iter.hasNext();) {
			applicationElement = (ApplicationElement) iter.next();
			uniqueName = applicationElement.getUniqueName();
			title = ModelUtil.getTitleString(applicationElement.getTitle());
			names.add(title);
			uniquenames.add(uniqueName);
			isSelected = false;
			if(parameters.size() > 0) {
				Iterator skinIter = parameters.iterator();
				// The scan stops at the first parameter whose string form equals the unique name
				// exactly, case included.
				while( skinIter.hasNext() && !isSelected) {
					String parameterName = skinIter.next().toString();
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
			watchList.addAll(ModelUtil.getParameterList(owner,"allowed-skin")); //$NON-NLS-1$
			// The watched skins come from ModelUtil.getSkinElements, while the rows come from
			// getSkinApplicationTree.
			for (Iterator iter = ModelUtil.getSkinElements(topModel).iterator(); iter.hasNext();) {
			    watchList.add(iter.next()); // add skins
			}
			((ContentModelWatcher)watcher).watch(watchList);
		}
	}


	public int getColumnCount() {
		// Two columns: the name and the unique name.
		return COLUMNS.length;
	}


}
