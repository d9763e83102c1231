/*
 * Portlet project feature that splices the pages of a pluggable portlet type feature into the
 * template's own pages. setPortletTypeFeature must run first: it takes the type info provider from
 * the template's user object, and createOperation, getPageCount, the page lists, the label and the
 * description all go through the type feature. Page IDs and pages walk the template's page
 * controls in order; a control whose condition is the $InsertTypeFeature$ marker is replaced by
 * all of the type feature's pages, and any other control is kept only when its condition evaluates
 * true.
 */
package com.ibm.etools.portal.feature;

import com.ibm.etools.portal.feature.ui.PageControl;
import com.ibm.etools.portal.tools.feature.IPortletFeatureValidator;
import com.ibm.etools.portal.tools.feature.IPortletTypeFeature;
import com.ibm.etools.portal.tools.instantmodel.IPortletTypeInfo;
import com.ibm.etools.webtools.webproject.IWebProjectWizard;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.common.operation.WTPOperationDataModel;
import com.ibm.wtp.common.ui.wizard.extensions.IExtendedWizardPage;

import java.util.Arrays;
import java.util.Vector;

public class PortletApplicationFeature extends PortletProjectFeature implements IPortletFeatureValidator {

    IPortletTypeFeature  typeFeature = null;
    IPortletTypeInfoProvider typeInfoProvider = null;
    IPortletTypeInfo     typeInfo = null;

	protected WTPOperationDataModel dataModel;

	public WTPOperation createOperation(WTPOperationDataModel dataModel) {
		// Defaults are reapplied on the provider right before the type feature's operation is
		// built from typeInfo.
		typeInfoProvider.setDefaultValues();
		return new PortletApplicationOperation(dataModel,template, typeFeature.createOperation(dataModel, typeInfo));
	}

	public int getPageCount() {
		// The marker control is counted once in the template total but stands for the type
		// feature's pages, so it is subtracted: 3 controls and 2 type pages give 3 + 2 - 1 = 4.
		return super.getPageCount() + typeFeature.getPageCount() - 1;
	}

	public String[] getWizardPageIDs() {
		String[] ids = super.getWizardPageIDs();
		Vector v = new Vector();
		PageControl[] pct = template.getPageControls();
		for (int i=0; i<pct.length; i++) {
			String condition = pct[i].getCondition();
			if ("$InsertTypeFeature$".equals(condition)) { //$NON-NLS-1$
				String[] id = typeFeature.getWizardPageIDs();
				if (id != null) {
					v.addAll(Arrays.asList(id));
				}
			}
			else {
				if (template.evaluateBooleanValue(condition))
				{
				v.add(ids[i]);
			}
		}
		}
		return (String[])v.toArray(new String[v.size()]);
	}

	public IExtendedWizardPage[] getWizardPages(
			WTPOperationDataModel dataModel, String helpId) {

		// Called for its side effect: it builds and caches the inherited pages array that pages[i]
		// below reads, index-aligned with the page controls.
		super.getWizardPages(dataModel,helpId);

		Vector v = new Vector();
		PageControl[] pct = template.getPageControls();
		for (int i=0; i<pct.length; i++) {
			String condition = pct[i].getCondition();
			if ("$InsertTypeFeature$".equals(condition)) { //$NON-NLS-1$
				IExtendedWizardPage[] pages = typeFeature.getWizardPages(dataModel, helpId);
				if (pages != null) {
					v.addAll(Arrays.asList(pages));
				}
			}
			else {
				if (template.evaluateBooleanValue(condition)) {
				v.add(pages[i]);
			}
		}
		}
		return (IExtendedWizardPage[])v.toArray(new IExtendedWizardPage[v.size()]);
	}

	public String getDescription() {
       return typeFeature.getDescription();
	}

	public String getLabel() {
        return typeFeature.getLabel();
	}

	public void setWebProjectWizard(IWebProjectWizard wizard) {
		try {
			super.setWebProjectWizard(wizard);
			typeFeature.setPortletWizardInfo(typeInfo);
		} catch(Exception e) {
            e.printStackTrace();
		}
	}

    public void setPortletTypeFeature(IPortletTypeFeature typeFeature) {
    	this.typeFeature = typeFeature;
        // The template's user object must implement IPortletTypeInfoProvider, otherwise this cast
        // throws.
        this.typeInfoProvider = (IPortletTypeInfoProvider)template.getUserObject();
        this.typeInfoProvider.setDefaultValues();
        this.typeInfo = typeInfoProvider.getPortletTypeInfo();
        typeFeature.setPortletWizardInfo(typeInfo);
    }

	public IPortletTypeFeature getPortletTypeFeature() {
		return this.typeFeature;
	}


	public void setDataModel(WTPOperationDataModel dataModel) {
		this.dataModel = dataModel;
		if (this.typeFeature instanceof IPortletFeatureValidator) {
			((IPortletFeatureValidator)this.typeFeature).setDataModel(this.dataModel);
		}
	}

	public String validate(int page) {
		if (this.typeFeature instanceof IPortletFeatureValidator) {
			return ((IPortletFeatureValidator)this.typeFeature).validate(page);
		}
		return null;
	}
}
