/*
 * Offers the skin choice for the selected object in a content-model topology. createItems finds
 * the default theme and reads that theme's allowed-skin parameters. Each allowed skin that matches
 * a skin application element becomes an item labelled with that element's title, after a leading
 * empty item. The default value is the model's default skin and counts as unspecified when absent.
 * The watcher covers the topology root, the owner, every skin element and the owner's skin
 * reference parameters.
 */
package com.ibm.etools.portaledit.internal.attrview.data;

import com.ibm.etools.attrview.AVEditorWatcher;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portaledit.internal.attrview.AVEMFSelection;
import com.ibm.etools.portaledit.internal.attrview.ContentModelSelection;
import com.ibm.etools.portaledit.internal.attrview.contributor.AVEMFValue;
import com.ibm.etools.portaledit.internal.attrview.editor.ContentModelWatcher;
import com.ibm.etools.portaledit.internal.model.ModelUtil;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElement;
import com.ibm.etools.portaledit.internal.model.topology.IbmPortalTopology;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;

/**
 * This class is skin data instance imple
 */
public class SkinData extends AVEMFSelectData {

	/**
	 * constructor
	 * 
	 * @param page AVPage
	 */
	public SkinData(AVPage page) {
		super(page);
	}

	protected AVEMFValue createValue(AVEMFSelection selection) {
		// The selection is cast to ContentModelSelection, so any other AVEMFSelection type throws
		// ClassCastException.
		return new DefaultSkinValue((ContentModelSelection)selection);
	}

	protected AVEMFValueItem[] createItems(AVEMFSelection selection) {
		IbmPortalTopology root = (IbmPortalTopology)((ContentModelSelection)selection).getRootObject();
		
		List titleItem =new ArrayList();
		List uniqueNameItem =new ArrayList(); 
		String theme = ModelUtil.getDefaultTheme(selection.getSelection(), true);
		ApplicationElement parentElement =  ModelUtil.getApplicationElement(root, theme);
		// Without a matching theme element, the result holds only the empty item.
		if(parentElement!=null) {
		    Object param = null;
		    List allowedSkin = ModelUtil.getParameters(parentElement.getParameter(),
			    "allowed-skin"); //$NON-NLS-1$
		    		    
		    Iterator iterator = allowedSkin.iterator();
		    EList applicationElementList = ModelUtil.getSkinApplicationTree(root).getApplicationElement();
		    
		    // The nested loop keeps the allowed-skin order and adds one item for each matching
		    // skin element. A name with no match adds nothing, and a name matched by two elements
		    // adds two items. titleItem and uniqueNameItem grow in step, which the index loop
		    // below relies on.
		    while(iterator.hasNext()) {
			String allowedSkinRefUniqueName = (String)iterator.next();
			Iterator elementIterator = applicationElementList.iterator();
			while(elementIterator.hasNext()) {
			    ApplicationElement element =  (ApplicationElement)elementIterator.next();			    
			    if (element.getUniqueName().equals(allowedSkinRefUniqueName)){
				titleItem.add(ModelUtil.getTitleString(element.getTitle()));
				uniqueNameItem.add(allowedSkinRefUniqueName);
			    }
			}
			
		    }
		}
		// One slot is added for the leading empty item; for example, two matching skins give an
		// array of three, with the skins at indexes 1 and 2.
		AVEMFValueItem[] ret = new AVEMFValueItem[titleItem.size() + 1];
		ret[0] = new AVEMFValueItem("", null);	 //$NON-NLS-1$
		for(int i = 0; i < titleItem.size(); i++) {
		    ret[i + 1] = new AVEMFValueItem((String)titleItem.get(i), (String)uniqueNameItem.get(i) );	
		}
		return ret;
	}

	class DefaultSkinValue implements AVEMFValue {
		private String defaultSkin;

		DefaultSkinValue(ContentModelSelection selection) {			
			defaultSkin =ModelUtil.getDefaultSkin(((AVEMFSelection)selection).getSelection());
		}

		public String getValue() {
			return defaultSkin;
		}

		public boolean isSpecified() {
			return defaultSkin != null;
		}

		public boolean isUnique() {
			return true;
		}
	}

	protected void setWatcher(AVEMFSelection selection) {
		AVEditorWatcher editorWatcher = page.getEditorContext().getEditorWatcher();
		if (editorWatcher instanceof ContentModelWatcher) {
			List list = new ArrayList();
			IbmPortalTopology root = (IbmPortalTopology)((ContentModelSelection)selection).getRootObject();
			list.add(root);
			// The owner is added only when it is not the root itself, so the root is not listed
			// twice.
			if (owner != null && owner != root) {
				list.add(owner);
			}
			for (Iterator iter = ModelUtil.getSkinElements(root).iterator(); iter.hasNext();) {
				Object element = iter.next();
				list.add(element);
				// The default parameters of each skin element are watched only when the owner is
				// the topology root.
				if (owner instanceof IbmPortalTopology) {
					list.addAll(ModelUtil.getParameterList(element, "default")); //$NON-NLS-1$
				}
			}

			list.addAll(ModelUtil.getParameterList(owner, "skinref")); //$NON-NLS-1$
			list.addAll(ModelUtil.getParameterList(owner, "defaultskinref")); //$NON-NLS-1$
			list.addAll(ModelUtil.getParameterList(owner, "allowed-skin")); //$NON-NLS-1$
			((ContentModelWatcher)editorWatcher).watch(list);
		}
	}
}
