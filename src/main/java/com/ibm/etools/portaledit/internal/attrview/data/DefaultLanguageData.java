/*
 * Drop-down attribute data for the default language of the selected application element.
 * createValue wraps the selection in a DefaultLanguageValue, which reads the stored default
 * language once, when it is built. When asked for its value, that object falls back to the locale
 * preference and then to "en". createItems builds the choices from the element's "language"
 * parameters and labels each one with a name looked up for the UI locale. setWatcher watches only
 * the owner.
 */
package com.ibm.etools.portaledit.internal.attrview.data;

import com.ibm.etools.attrview.AVEditorWatcher;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portaledit.PortalEditPlugin;
import com.ibm.etools.portaledit.internal.attrview.AVEMFSelection;
import com.ibm.etools.portaledit.internal.attrview.contributor.AVEMFValue;
import com.ibm.etools.portaledit.internal.attrview.editor.ContentModelWatcher;
import com.ibm.etools.portaledit.internal.model.ModelUtil;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElement;
import com.ibm.etools.portaledit.internal.preference.PortalDesignerPreferenceManager;
import com.ibm.etools.portaledit.internal.project.ProjectUtil;
import com.ibm.wtp.emf.workbench.ProjectUtilities;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

public class DefaultLanguageData extends AVEMFSelectData {
	public DefaultLanguageData(AVPage page) {
		super(page);
	}
		
	protected AVEMFValue createValue(AVEMFSelection selection) {
		return new DefaultLanguageValue(selection);
	}

	class DefaultLanguageValue implements AVEMFValue {
		/**
		 * Stays null when the selection passed in was null, which sends getValue down its fallback
		 * chain.
		 */
		protected String myValue = null;
		
		DefaultLanguageValue(AVEMFSelection selection) {
			if (selection != null) {
				ISelection s = selection.getSelection();				
				myValue = ModelUtil.getDefaultLanguage(s);					
			}
		}
		
		/**
		 * Precedence is model value, then preference locale, then "en". With no stored value and
		 * preference "de" the result is "de"; with stored "fr" it is "fr" whatever the preference
		 * says; with neither it is "en".
		 */
		public String getValue() {
			String value = "en";
			String globalLocale = PortalDesignerPreferenceManager.getDefault().getLocale();
			if (globalLocale != null && globalLocale.length() > 0) {
				value = globalLocale;
			}
			if (myValue != null && myValue.length() > 0) {
				value = myValue;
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
		List languages = new ArrayList();
		ApplicationElement languagePaletteSelected = null;
		// selection is used without a null check, so callers must pass a non-null one here.
		ISelection selectedPalette = selection.getSelection();
		if (selectedPalette instanceof IStructuredSelection) {
			IStructuredSelection ss = (IStructuredSelection) selectedPalette;
			EObject obj = ModelUtil.getModelObject(ss.getFirstElement());
			EList params = null;
			if (obj instanceof ApplicationElement) {
				languagePaletteSelected = (ApplicationElement) obj;
				params = languagePaletteSelected.getParameter();
			}
			if (params != null) {
				languages = ModelUtil.getParameters(params, "language");
			}
			
		}
		// languages stays empty unless the first selected element maps to an ApplicationElement
		// whose parameter list is non-null, so any other selection yields a zero-length array.
		// When the element is found, the loop fills every slot.
		AVEMFValueItem [] items = new AVEMFValueItem[languages.size()];
		
		if (languagePaletteSelected != null) {
			Object language = null;
			Object key = null;
			String uiLocale = PortalEditPlugin.getDefault().getUILocaleString();
			IProject project = ProjectUtilities.getProject(languagePaletteSelected);
			for (int i = 0; i < languages.size(); i++) {
				language = languages.get(i);
				String lang = language.toString();
				// A missing or empty localized name falls back to the raw code, so "pt_BR" with no
				// name is shown as "pt_BR". The code itself is always the item's stored value.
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
			// Only the owner is handed to the watcher; the element's language parameters are not
			// added.
			watchedObjects.add(owner);
			((ContentModelWatcher)watcher).watch(watchedObjects);
		}				
	}
}
