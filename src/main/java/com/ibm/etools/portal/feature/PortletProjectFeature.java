/*
 * Wizard feature backed by a PortletTemplate that the plugin registry supplies through
 * setInitializationData, from the extension's portlet-template attribute and the declaring bundle.
 * Labels, descriptions, page counts, page IDs and pages all come from the template's page
 * controls, one page per control, so the template must exist before any of them are called.
 * getWizardPages builds the pages once and keeps them, also capturing the first data model it sees
 * for getWebProjectWizardInfo; createOperation passes the template on to a
 * PortletProjectOperation.
 */
package com.ibm.etools.portal.feature;

import com.ibm.etools.portal.feature.template.PortletTemplate;
import com.ibm.etools.portal.feature.ui.PageControl;
import com.ibm.etools.portal.feature.ui.PortletProjectFeaturePage;
import com.ibm.etools.portal.project.features.IPortletProjectFeature;
import com.ibm.etools.portal.project.wizard.IPortletFeatureInfo;
import com.ibm.etools.portal.project.wizard.PortletProjectCreationDataModel;
import com.ibm.etools.webtools.webproject.IWebProjectFeatureOperation;
import com.ibm.etools.webtools.webproject.IWebProjectWizard;
import com.ibm.iwt.webproject.IWebProjectWizardInfo;
import com.ibm.iwt.webproject.WebProjectInfo;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.common.operation.WTPOperationDataModel;
import com.ibm.wtp.common.ui.wizard.extensions.IExtendedWizardPage;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.wizard.IWizardPage;
import org.osgi.framework.Bundle;

public class PortletProjectFeature implements IExecutableExtension, IPortletFeatureInfo, IPortletProjectFeature {

	public final static String copyright = "\n\nProduct #5724-E76, #5724-E77,(C) COPYRIGHT International Business Machines Corp., 2002, 2004.\nAll Rights Reserved * Licensed Materials - Property of IBM\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n"; //$NON-NLS-1$

	protected static final String PAGE_NAME = "PortletProjectFeaturePage"; //$NON-NLS-1$

	protected PortletProjectFeaturePage[] pages = null;
	protected PortletTemplate template = null;

	public void setWebProjectWizard(IWebProjectWizard webProjectWizard) {
	}

	public IWebProjectWizard getWebProjectWizard() {
		return null;
	}

	public IWebProjectFeatureOperation createFeatureOperation(IWebProjectWizardInfo info) {
		return null;
	}

	public WTPOperation createOperation(WTPOperationDataModel dataModel) {

		return new PortletProjectOperation(dataModel,template);
	}

	public String[] getWizardPageIDs() {
		String[] ids = null;
		PageControl[] pct = template.getPageControls();
		if (pct != null) {
			ids = new String[pct.length];
			for (int i=0; i<pct.length; i++) {
				ids[i] = getFeaturePageID(pct[i]);
			}
		}
		// Returns an empty array rather than null when the template has no page controls.
		return ids != null ? ids : new String[0];
	}

	public IWizardPage[] getPages() {
		return new IWizardPage[0];
	}

	public IWizardPage getLastPage() {
		return null;
	}

	public IWizardPage getFirstPage() {
		return null;
	}

	public String getLabel() {
		return template.getLabel();
	}

	public String getDescription() {
		return template.getDescription();
	}

	/**
	 * @see org.eclipse.core.runtime.IExecutableExtension#setInitializationData(org.eclipse.core.runtime.IConfigurationElement, java.lang.String, java.lang.Object)
	 */
	public void setInitializationData(IConfigurationElement config, String propertyName, Object data) {
		String s = config.getAttribute("portlet-template"); //$NON-NLS-1$
		Bundle bundle = Platform.getBundle(config.getDeclaringExtension().getNamespace());
		// If the declaring bundle can't be found, template stays null and isCompatible returns
		// true for any project.
		if (bundle != null) {
			this.template = new PortletTemplate(this, bundle, s);
		}
	}

	public boolean isCompatible(WebProjectInfo info) {
		return this.template == null || this.template.isCompatible(info);
	}

	public PortletTemplate getTemplate() {
		return this.template;
	}

	/* feature ID used as the prefix of the page IDs */
	protected String featureID = null;

	/**
	 * this method creates the feature page id
	 */
	private String getFeaturePageID(PageControl pageControl) {
		// A null featureID is appended as the text null; with featureID f1 and control ID page2
		// the result is f1/page2.
		String fid = featureID;
		String pid = pageControl.getID();
		StringBuffer buf = new StringBuffer();
		buf.append(fid);
		buf.append("/"); //$NON-NLS-1$
		buf.append(pid);
		return buf.toString();
	}

	/**
	 * sets the feature ID
	 * @param featureID
	 */
	public void setFeatureID(String featureID) {
		this.featureID = featureID;
	}

	protected List supportedPortalVersionLst = null;

	public void setSupportedPortalVersions(String supportedPortalVersions) {
		// Null or empty input leaves the list as it was, which may still be null for
		// getSupportedPortalVersion.
		if (supportedPortalVersions == null || supportedPortalVersions.length() == 0) {
			return;
		}
		
		// The list is created lazily and kept across calls, so later calls add to earlier ones
		// rather than replacing them.
		if (supportedPortalVersionLst == null) {
			supportedPortalVersionLst = new ArrayList();
		}
		
		// Commas and spaces both separate entries and empty tokens are dropped, so "6.0, 6.1,6.0"
		// adds 6.0 and 6.1 once each, in first-seen order.
		StringTokenizer tok = new StringTokenizer(supportedPortalVersions, ", ", false); //$NON-NLS-1$
		while (tok.hasMoreTokens()) {
			String tmpStr = tok.nextToken();
			if (supportedPortalVersionLst.contains(tmpStr)) {
				continue;
			}
			supportedPortalVersionLst.add(tmpStr);
		}
	}
	
	public List getSupportedPortalVersion() {
		return supportedPortalVersionLst;
	}
	
	/**
	 * getWizardPages fills this only when it is still null, and getWebProjectWizardInfo reads it.
	 */
	public WTPOperationDataModel model;
	public boolean pagesLoaded() {
		// True once getWizardPages has built the array, which needs a template with page controls.
		return pages != null;
	}

	public IWebProjectWizardInfo getWebProjectWizardInfo() {
		return PortletProjectCreationDataModel.getWebProjectInfo(this.model);
	}
	
	public int getPageCount() {
		PageControl[] pageControls = template.getPageControls();
		return pageControls != null ? pageControls.length : 0;
	}

	public IExtendedWizardPage[] getWizardPages(WTPOperationDataModel dataModel, String helpPrefix) {
		if (this.model == null) {
			this.model = dataModel;
		}
		// Pages are built on the first call only; later calls return the cached array even for a
		// different data model, and null comes back if the template has no page controls.
		if (pages == null) {
			PageControl[] pageControls = template.getPageControls();
			if (pageControls != null) {
				pages = new PortletProjectFeaturePage[pageControls.length];
				for (int i=0; i<pageControls.length; i++) {
					// Each page gets the same feature-prefixed ID that getWizardPageIDs reports
					// for its control, so IDs and pages stay index-aligned.
					pages[i] = new PortletProjectFeaturePage(dataModel, getFeaturePageID(pageControls[i]), this.template, pageControls[i]);
				}
			}
		}
		return pages;
	}
}
