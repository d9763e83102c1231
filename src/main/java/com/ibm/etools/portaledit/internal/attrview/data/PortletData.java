/*
 * Shows the portlet name of the selected model object and keeps three extra fields: a project
 * name, a web application uid and a portlet application uid. These fields are filled either
 * through their setters or by copying them from an AVEMFMultiBrowseStringPart passed to setValue.
 * The watcher covers the owner and its portlet-name, portlet-app-uid and web-app-uid parameters.
 */
package com.ibm.etools.portaledit.internal.attrview.data;

import com.ibm.etools.attrview.AVEditorWatcher;
import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVPart;
import com.ibm.etools.portaledit.internal.attrview.AVEMFSelection;
import com.ibm.etools.portaledit.internal.attrview.contributor.AVEMFMultiBrowseStringPart;
import com.ibm.etools.portaledit.internal.attrview.editor.ContentModelWatcher;
import com.ibm.etools.portaledit.internal.model.ModelUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is implemented Portlet Data
 */
public class PortletData extends AVEMFData {
		
	/**
	 * Update does not touch these three fields; each keeps whatever was last set until setValue
	 * receives a multi-browse part or a setter is called.
	 */
	protected String portletProjectName;
	protected String webAppUid;
	protected String portletAppUid;
	
	/**
	 * constructor
	 * 
	 * @param page AVPage
	 */
	public PortletData(AVPage page) {
		super(page);
	}
	
	/**
	 * The three parameter lists are appended in order, so the watch list is the owner, then the
	 * portlet-name, portlet-app-uid and web-app-uid parameters.
	 */
	protected void setWatcher(AVEMFSelection selection) {
		AVEditorWatcher editorWatcher = page.getEditorContext().getEditorWatcher();
		if (editorWatcher instanceof ContentModelWatcher) {
			List list = new ArrayList();
			list.add(owner);
			list.addAll(ModelUtil.getParameterList(owner, "portlet-name")); //$NON-NLS-1$
			list.addAll(ModelUtil.getParameterList(owner, "portlet-app-uid")); //$NON-NLS-1$
			list.addAll(ModelUtil.getParameterList(owner, "web-app-uid")); //$NON-NLS-1$
			((ContentModelWatcher)editorWatcher).watch(list);
		}
	}
	
	protected void update(AVSelection selection) {
		super.update(selection);
		if (selection != null & selection instanceof AVEMFSelection) {
			setValue(ModelUtil.getPortletName(((AVEMFSelection)selection).getSelection()));
			setValueSpecified(true);
			setValueUnique(true);
			setWatcher((AVEMFSelection)selection);
		}
	}

	/**
	 * @return the portletAppUid
	 */
	public String getPortletAppUid() {
		return portletAppUid;
	}

	/**
	 * @param portletAppUid the portletAppUid to set
	 */
	public void setPortletAppUid(String portletAppUid) {
		this.portletAppUid = portletAppUid;
	}
	
	/**
	 * @return the portletProjectName
	 */
	public String getPortletProjectName() {
		return portletProjectName;
	}
	
	/**
	 * @param portletProjectName the portletProjectName to set
	 */
	public void setPortletProjectName(String portletProjectName) {
		this.portletProjectName = portletProjectName;
	}
	
	/**
	 * @return the webAppUid
	 */
	public String getWebAppUid() {
		return webAppUid;
	}
	
	/**
	 * @param webAppUid the webAppUid to set
	 */
	public void setWebAppUid(String webAppUid) {
		this.webAppUid = webAppUid;
	}

	/**
	 * The base class stores the part first; the two uids and the project name are then copied only
	 * from a multi-browse part, and any other part leaves them unchanged.
	 */
	protected void setValue(AVPart value) {
		super.setValue(value);
		if (value instanceof AVEMFMultiBrowseStringPart) {
			AVEMFMultiBrowseStringPart part = (AVEMFMultiBrowseStringPart)value; 
			portletAppUid = part.getPortletAppUid();
			portletProjectName = part.getPortletProjectName();
			webAppUid = part.getWebAppUid();
		}
	}		
}
