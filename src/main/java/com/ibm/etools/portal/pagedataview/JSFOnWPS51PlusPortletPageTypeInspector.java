/*
 * Narrows the portlet page-type check so that a page gets JSF_ON_WPS51_PLUS only when several
 * conditions hold. It must be a portlet page backed by an existing workspace file. Its project
 * must have the portlet nature and a target runtime whose type id is RUNTIMETYPE_V51_PORTAL. It
 * must also be a JSF page. Every other page yields null rather than the base portlet type.
 * isValidPageType wraps this check behind a lazily created shared inspector.
 */
package com.ibm.etools.portal.pagedataview;

import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.portal.tools.nature.PortletProjectNatureRuntime;
import com.ibm.etools.webtools.pagedatamodel.api.IPageTypeInspector;
import com.ibm.sse.model.util.ResourceUtil;
import com.ibm.sse.model.xml.document.XMLDocument;
import com.ibm.wtp.server.core.IRuntime;
import com.ibm.wtp.server.core.ServerCore;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.w3c.dom.Document;

public class JSFOnWPS51PlusPortletPageTypeInspector
	extends PortletPageTypeInspector {

	public static final String JSF_ON_WPS51_PLUS = "JSF_PORLTET_ON_WPS51+" ; //$NON-NLS-1$
	public static final String RUNTIMETYPE_V51_PORTAL = "com.ibm.etools.websphere.runtime.v51.portal.base" ; //$NON-NLS-1$
	public static final String RUNTIMETYPE_V50_PORTAL = "com.ibm.etools.websphere.runtime.v50.portal.base" ; //$NON-NLS-1$

	
	/*
	 * @see com.ibm.etools.webtools.pagedatamodel.api.IPageTypeInspector#getPageType(org.w3c.dom.Document)
	 */
	public String getPageType(Document pageDOM) {
		String pt = super.getPageType(pageDOM);
		if (pt != null && ( pt.equals(PAGE_TYPE_IBM_PORTLET) || pt.equals(PAGE_TYPE_PORTLET))) {
			// The cast assumes the DOM is an XMLDocument; any other Document implementation makes
			// it throw ClassCastException.
			IFile file = ResourceUtil.getFileFor(((XMLDocument)pageDOM).getModel());
			if (file != null && file.exists()) {
				IProject project = file.getProject();
				IRuntime runtime = ServerCore.getProjectProperties(project).getRuntimeTarget();
				// The JSF test runs only after the target runtime has passed, so non-JSF checks on
				// other targets end here with null.
				if (isValidTargetServer(runtime, project)) {
					boolean jsfPage = JsfComponentUtil.isJsfPage(pageDOM);
					if(jsfPage)
						return  JSF_ON_WPS51_PLUS;
				}
			}
		}
		return null;
	}
	
	/**
	 * 
	 * @param document - the page DOM
	 * @return - true if valid Page Type
	 */
	public static boolean isValidPageType(Document document){
		String pageType = null;
		if(pageTypeInspector == null)
			pageTypeInspector = new JSFOnWPS51PlusPortletPageTypeInspector();
		pageType = pageTypeInspector.getPageType(document);
		if (pageType != null && pageType.equals(JSF_ON_WPS51_PLUS)) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Compares the runtime type id case-insensitively; a null runtime or a project without the
	 * portlet nature gives false.
	 */
	public static boolean isValidTargetServer(IRuntime runtimeTarget, IProject project) {
		if(runtimeTarget != null && PortletProjectNatureRuntime.getNature(project) != null) {
			String id			= runtimeTarget.getRuntimeType().getId();
			if(id.equalsIgnoreCase(JSFOnWPS51PlusPortletPageTypeInspector.RUNTIMETYPE_V51_PORTAL)) {
				return true;	
			}
		}
		return false;
	}
	/**
	 * Created on the first isValidPageType call and reused on every later call.
	 */
	private static IPageTypeInspector pageTypeInspector = null;
}
