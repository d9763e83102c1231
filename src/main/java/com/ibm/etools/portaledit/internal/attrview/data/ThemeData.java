/*
 * Offers the topology's themes as a choice list for the selected element's default theme, with an
 * empty first entry for no theme. createValue finds the navigation level of the selected object
 * and, for levels up to MAX_DEPTH, reads the current default theme and whether admin themes are
 * allowed. createItems reads the depth and allowAdmin fields, so it depends on createValue having
 * run for the same selection. When admin themes are not allowed, themes whose "uniquename"
 * parameter matches an admin theme name for the project's portal version are left out. setWatcher
 * watches the topology, the owner, every theme and related parameters.
 */
package com.ibm.etools.portaledit.internal.attrview.data;

import com.ibm.etools.attrview.AVEditorWatcher;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portaledit.internal.PortalProjectNature;
import com.ibm.etools.portaledit.internal.attrview.AVEMFSelection;
import com.ibm.etools.portaledit.internal.attrview.ContentModelSelection;
import com.ibm.etools.portaledit.internal.attrview.contributor.AVEMFValue;
import com.ibm.etools.portaledit.internal.attrview.editor.ContentModelWatcher;
import com.ibm.etools.portaledit.internal.model.ModelUtil;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElement;
import com.ibm.etools.portaledit.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portaledit.internal.model.topology.NavigationElement;
import com.ibm.etools.portaledit.internal.project.ProjectUtil;
import com.ibm.etools.portaledit.internal.resource.PortalProjectArchiveInfo;
import com.ibm.etools.portaledit.ui.UiPlugin;
import com.ibm.wtp.emf.workbench.ProjectUtilities;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * ThemeData.
 * 
 * Theme selection data; lists the themes of the topology.
 */
public class ThemeData extends AVEMFSelectData {
	
	/**
	 * Deepest navigation level that may choose a theme; deeper levels get an unspecified value and
	 * only the empty entry.
	 */
	public static final int MAX_DEPTH = 2;
	public static final int INVALID_DEPTH = -1;
    /**
     * Level of the selection's navigation element; set in createValue only when such an element is
     * found, and read by createItems.
     */
    protected int depth = INVALID_DEPTH;
    /**
     * Whether admin themes may be listed; set only on the createValue path for levels up to
     * MAX_DEPTH.
     */
    protected boolean allowAdmin = false;
    
	/**
	 * Constructor for ThemeData.
	 * @param page
	 */
	public ThemeData(AVPage page) {
		super(page);
	}
	
	protected AVEMFValue createValue(AVEMFSelection selection) {
		Object value = null;
		EObject target = null;
		ISelection modelSelection = selection.getSelection();
		if (modelSelection instanceof IStructuredSelection) {
			// Only the first element of a structured selection is considered.
			target = ModelUtil.getModelObject((((IStructuredSelection)modelSelection).getFirstElement()));
			NavigationElement navElem = ModelUtil.getNavigationElementFor(target);
			if( navElem != null ) depth = ProjectUtil.getLevel(navElem);
		}
		// Example: an element at level 3 gets DefaultThemeValue(null), which reports no value and
		// is not specified.
		if (depth > MAX_DEPTH) value = new DefaultThemeValue(null);
		else {
		    allowAdmin = ProjectUtil.isAdminThemeAllowed( target );
		    value = new DefaultThemeValue((ContentModelSelection) selection);
		}
		
		return (AVEMFValue)value;
	}
	
	protected AVEMFValueItem[] createItems(AVEMFSelection selection) {
		IbmPortalTopology topology = (IbmPortalTopology)((ContentModelSelection)selection).getRootObject();
		List titles = new ArrayList();
		List values = new ArrayList();
		if (topology != null && (depth <= MAX_DEPTH)) {
			List resultThemes;
			String[] adminThemes = new String[0];
			String version = null;
			int i = 0;
			
			// Admin theme names come from the project's portal nature and portal version. If
			// getNature throws, the error is logged and adminThemes stays empty, so no theme is
			// filtered out.
			if( !allowAdmin ) {
			    try {
					IProject project = ProjectUtilities.getProject( topology );
					PortalProjectNature nature = (PortalProjectNature) project.getNature( "com.ibm.etools.portaledit.portalprojectnature" ); //$NON-NLS-1$
					version = nature.getPortalSettings().getPortalVersion();				
					adminThemes = PortalProjectArchiveInfo.getInstance( version ).getAdminThemes();
			    }
			    catch( CoreException ce ) {
			        UiPlugin.getDefault().log( ce );
			    }
			}
			
			boolean invalid = false;
	        
			resultThemes = ModelUtil.getThemeElements(topology);
			for (Iterator iter = resultThemes.iterator(); iter.hasNext();) {
				ApplicationElement appElement = (ApplicationElement) iter.next();
				String uniqueName = appElement.getUniqueName();

				// The filter compares against this "uniquename" parameter value, while the value
				// put in the list is getUniqueName().
				Object uniqueNameString = ModelUtil.getParameter(appElement.getParameter(), "uniquename"); //$NON-NLS-1$

	            invalid = false;
				if( !allowAdmin ) {
				    
			        // Stops at the first match; e.g. admin names ["a","b"] and a uniquename
			        // parameter "b" mark the theme invalid at index 1.
			        for( i = 0; !invalid && i < adminThemes.length; i++ ) {
			            invalid = adminThemes[i].equals(uniqueNameString);
		            }
				}				
				
				if( !invalid ) {
				    titles.add(ModelUtil.getTitleString(appElement.getTitle()));
					values.add(uniqueName);
				}
			}
		}
		// Slot 0 is kept for the empty entry, so themes are shifted by one while titles and values
		// stay parallel.
		AVEMFValueItem[] items = new AVEMFValueItem[titles.size() + 1];
		items[0] = new AVEMFValueItem("", null);	//$NON-NLS-1$ // "empty"
		for (int i = 0; i < titles.size(); i++) {
			items[i+1] = new AVEMFValueItem((String) titles.get(i), (String) values.get(i));
		}
		return items;
	}
	
	/**
	 * Holds the default theme; a null selection gives a null, unspecified value, and the value
	 * always reports unique.
	 */
	class DefaultThemeValue implements AVEMFValue {
		private String defaultTheme;

		/**
		 * Constructor for DefaultThemeValue.
		 */
		DefaultThemeValue(ContentModelSelection selection) {
			if( selection != null )
				defaultTheme = ModelUtil.getDefaultTheme(((AVEMFSelection) selection).getSelection(), false);
			else
			    defaultTheme = null;
		}

		public String getValue() {
			return defaultTheme;
		}

		public boolean isSpecified() {
			return (defaultTheme != null);
		}

		public boolean isUnique() {
			return true;
		}
	}

	/**
	 * @see com.ibm.etools.portaledit.internal.attrview.data.AVEMFTableData#setWatcher(AVEMFSelection)
	 */
	protected void setWatcher(AVEMFSelection selection) {
		AVEditorWatcher watcher = page.getEditorContext().getEditorWatcher();
		if (watcher instanceof ContentModelWatcher) {
			List trigger = new ArrayList();
			IbmPortalTopology topo = (IbmPortalTopology)(((ContentModelSelection)selection).getRootObject());
			// always trigger on the topology.
			trigger.add(topo);
			// trigger when we are changing/selecting default theme
			if (owner != null && owner != topo)
			    trigger.add(owner);
			// trigger, if we add/remove theme or change the default flag of a theme.
			for (Object elem : ModelUtil.getThemeElements(topo)) {
				trigger.add(elem);
				// When the owner is the topology itself, each theme's "default" parameters are
				// also watched, since changing them changes which theme is the default.
				if (owner instanceof IbmPortalTopology) {
				    // also watch the "default" parameters of each theme
				    trigger.addAll(ModelUtil.getParameterList(elem, "default")); //$NON-NLS-1$
				}
			}
			// The owner's "themeref" parameters are watched, covering a theme reference set
			// directly on the element.
			trigger.addAll(ModelUtil.getParameterList(owner, "themeref")); //$NON-NLS-1$
			((ContentModelWatcher)watcher).watch(trigger);
		}
	}

}
