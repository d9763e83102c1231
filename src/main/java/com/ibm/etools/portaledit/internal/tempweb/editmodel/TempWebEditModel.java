/*
 * A J2EE edit model whose deployment descriptor is the web.xml resource at the temporary URI from
 * TempWebEditModelConstants. getWebApp fetches that resource through getWebXmiResource and returns
 * its root only when the root is a WebApp. getDeploymentDescriptorResource and getRootObject
 * delegate to those two methods, so callers get the resource or the WebApp without knowing the
 * URI.
 */
package com.ibm.etools.portaledit.internal.tempweb.editmodel;

import com.ibm.etools.j2ee.common.XMLResource;
import com.ibm.etools.j2ee.workbench.J2EEEditModel;
import com.ibm.etools.webapplication.WebApp;
import com.ibm.etools.webapplication.WebAppResource;
import com.ibm.wtp.emf.workbench.EMFWorkbenchContext;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

public class TempWebEditModel extends J2EEEditModel implements TempWebEditModelConstants 
{
	public TempWebEditModel(String editModelID, EMFWorkbenchContext context, boolean readOnly) 
	{
		super(editModelID, context, readOnly);
	}

	/**
	 * @param editModelID
	 * @param context
	 * @param readOnly
	 * @param knownResourcesAreReadOnly
	 */
	public TempWebEditModel(String editModelID, EMFWorkbenchContext context, boolean readOnly, boolean knownResourcesAreReadOnly) {
		super(editModelID, context, readOnly, knownResourcesAreReadOnly);
	}

	public WebApp getWebApp() 
	{
		WebApp webapp = null;
		// make sure the resource exists
		Resource webResource = getWebXmiResource();
		// make sure the resource is loaded
		if (webResource != null) 
		{
			// An empty resource has no root, so null is returned. Null is also returned when the
			// resource is absent or its root is of another type.
			if (webResource.getContents().size() > 0) 
			{
				EObject root = getRoot(webResource);
				if (root instanceof WebApp) {
					webapp = (WebApp) root;
				}
			}
		}
		return webapp;
	}

	public WebAppResource getWebXmiResource() {
		return (WebAppResource) getResource(TEMPORARY_WEB_XML_URI_OBJ);
	}

	public XMLResource getDeploymentDescriptorResource() 
	{
		return getWebXmiResource();
	}

	public Object getRootObject() 
	{
		return getWebApp();
	}

}
