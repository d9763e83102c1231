/*
 * Drop-down data for choosing a locale among the languages declared on the
 * "wps.any.globalsettings" application element. createItems builds the choices once, labelling
 * each with its name for the UI locale. createValue makes a single DefaultLocaleValue that reuses
 * those items. With no stored value, that object picks the model's default language or the closest
 * UI-locale match among them. setWatcher watches the owner and the global element's
 * "default-language" and "language" parameters. updateContents skips the update unless there is no
 * owner yet or the selected model object has changed.
 */
package com.ibm.etools.portaledit.internal.attrview.data;

import com.ibm.etools.attrview.AVEditorWatcher;
import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portaledit.PortalEditPlugin;
import com.ibm.etools.portaledit.internal.attrview.AVEMFSelection;
import com.ibm.etools.portaledit.internal.attrview.ContentModelSelection;
import com.ibm.etools.portaledit.internal.attrview.contributor.AVEMFValue;
import com.ibm.etools.portaledit.internal.attrview.editor.ContentModelWatcher;
import com.ibm.etools.portaledit.internal.model.ModelUtil;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElement;
import com.ibm.etools.portaledit.internal.project.ProjectUtil;
import com.ibm.wtp.emf.workbench.ProjectUtilities;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

public class LocaleData extends AVEMFSelectData {
	public LocaleData(AVPage page) {
		super(page);
	}
	
	/**
	 * Both fields are built once and then reused: items only while null, defaultLocaleValue only
	 * on the first createValue. Later selections therefore get the first results.
	 */
	protected DefaultLocaleValue defaultLocaleValue;
	protected AVEMFValueItem [] items;
	
	protected AVEMFValue createValue(AVEMFSelection selection) {
		// Items are built before the value object because DefaultLocaleValue.getValue searches
		// them.
		createItems(selection);
		if (defaultLocaleValue == null) {
			// The inherited value at this first call is captured and kept for every later call.
			defaultLocaleValue = new DefaultLocaleValue(value);
		}
		return defaultLocaleValue;
	}

	class DefaultLocaleValue implements AVEMFValue {
		protected String myValue;
		
		DefaultLocaleValue(String aValue) {
			myValue = aValue;			
		}
		
		/**
		 * Example with no stored value, default language "de" and UI locale "pt_BR": "pt_BR" is
		 * not an item value, so it is cut to "pt". If "pt" is an item value, "pt" is returned;
		 * otherwise no underscore remains, the search ends and "de" is returned. A stored value
		 * skips all of this.
		 */
		public String getValue() {
			String value = myValue;
			if (myValue == null || myValue.length() < 1) {
				value = "en";
				String defaultLanguage = ModelUtil.getDefaultLanguage(owner);
				if (defaultLanguage != null && defaultLanguage.length() > 0) {
					value = defaultLanguage;
				}
				boolean done = false;			
				String uiLocale = PortalEditPlugin.getDefault().getUILocaleString();
				// Look for the UI locale among the items, dropping trailing "_xx" parts until one matches
				while (!done && uiLocale != null && uiLocale.length() > 0) {
					if (items != null) {
						for (int i = 0; !done && i < items.length; i++) {
							if (uiLocale.equals(items[i].getValue())) {
								value = uiLocale;
								done = true;
							} 
						}
						if (!done) {
							int idx = uiLocale.lastIndexOf('_');
							// idx must be above 0, so a locale starting with '_' or with no '_'
							// ends the search rather than becoming empty.
							if (idx > 0) {
								uiLocale = uiLocale.substring(0, idx);
							} else {
								uiLocale = null;
							}
						}					    
					} else {
						uiLocale = null;
					}
				}
			}			
			return value;
		}

		public boolean isSpecified() {
			return true;
		}

		public boolean isUnique() {
			return true;
		}
	}
	
	protected AVEMFValueItem[] createItems(AVEMFSelection selection) {
		if (items == null) {
			List languages = new ArrayList();
			// When this element is missing, languages stays empty and items becomes a zero-length
			// array, which still counts as built.
			ApplicationElement globalSettings = ModelUtil.getApplicationElement(owner, "wps.any.globalsettings");
			if (globalSettings != null) {
				EList params = globalSettings.getParameter();
				if (params != null) {
					languages = ModelUtil.getParameters(params, "language");
				}
			}
			items = new AVEMFValueItem[languages.size()];
			
			Object language = null;
			Object key = null;
			String uiLocale = PortalEditPlugin.getDefault().getUILocaleString();
			IProject project = ProjectUtilities.getProject(globalSettings);
			for (int i = 0; i < languages.size(); i++) {
				language = languages.get(i);
				String lang = language.toString();
				// The label falls back to the language code when no localized name is found, so
				// every item has a non-empty label whenever its code is non-empty.
				String value = ProjectUtil.getLanguageString(project, lang, uiLocale);
				if (value == null || value.length() < 1) {
					value = lang;
				}				
				items[i] = new AVEMFValueItem(value, lang);
			}
		}			
        return items;
	}
		
	protected void setWatcher(AVEMFSelection selection) {
		AVEditorWatcher watcher = page.getEditorContext().getEditorWatcher();
		if (watcher instanceof ContentModelWatcher) {
			List watchedObjects = new ArrayList();
			watchedObjects.add(owner);
			// Changes to the global element's language parameters are watched as well as the
			// owner, because both the choices and the default come from them.
			ApplicationElement globalSettings = ModelUtil.getApplicationElement(owner, "wps.any.globalsettings");
			if (globalSettings != null) {
				List list = ModelUtil.getParameterList(globalSettings, "default-language");
				if (list != null) {
					watchedObjects.addAll(list);
				}
				list = ModelUtil.getParameterList(globalSettings, "language");
				if (list != null) {
					watchedObjects.addAll(list);
				}				
			}
			((ContentModelWatcher)watcher).watch(watchedObjects);
		}		
	}
	
	/**
	 * An update runs only when no owner is set yet (after a reset) or when the first selected
	 * element maps to an object other than owner. Identity, not equality, is compared. Reselecting
	 * the same object, or a selection of another type, leaves the view unchanged.
	 */
	public void updateContents(AVSelection selection) {
		boolean doUpdate = false;
		if (owner == null) {
			doUpdate = true;
			reset();
		} else if (selection != null && selection instanceof ContentModelSelection) {
			ContentModelSelection cmsSelection = (ContentModelSelection)selection;
			ISelection s = cmsSelection.getSelection();
			if (s instanceof IStructuredSelection) {
				IStructuredSelection ss = (IStructuredSelection) s;
				Object obj = ss.getFirstElement();
				EObject modelObject = ModelUtil.getModelObject(obj);
				if (modelObject != owner) {
					doUpdate = true;
				}
			}
		}
		if (doUpdate) {
			update(selection);
		}
	}
}
