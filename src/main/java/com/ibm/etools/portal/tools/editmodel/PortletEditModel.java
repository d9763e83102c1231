/*
 * Wraps WEB-INF/portlet.xml as an EMF edit model. The descriptor URI is added to the known
 * resources, loaded through getPortletXmiResource, and its root taken as a PortletAppModel. Name
 * queries then go to the JSR or the legacy utility class depending on the root's runtime type.
 * Portlet creation and release go to a helper fetched lazily from another plugin. Helper failures
 * are swallowed, so callers see null or no effect.
 */
package com.ibm.etools.portal.tools.editmodel;

import com.ibm.etools.j2ee.common.XMLResource;
import com.ibm.etools.j2ee.workbench.J2EEEditModel;
import com.ibm.etools.portal.model.PortletAppModel;
import com.ibm.etools.portal.model.PortletAppResource;
import com.ibm.etools.portal.model.app10.PortletAppType;
import com.ibm.etools.portal.model.plugin.PortletInit;
import com.ibm.etools.portal.model.wps.PortletAppDef;
import com.ibm.etools.portal.tools.instantmodel.IPortletTypeInfo;
import com.ibm.etools.portal.tools.internal.IPortletModelHelper;
import com.ibm.etools.portal.tools.internal.IPortletModelHelperPlugin;
import com.ibm.etools.portal.tools.internal.JSREditModelUtil;
import com.ibm.etools.portal.tools.internal.LegacyEditModelUtil;
import com.ibm.wtp.emf.workbench.EMFWorkbenchContext;

import java.util.List;

import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.EObject;

public class PortletEditModel extends J2EEEditModel implements
		IPortletEditModelConstants {

	public PortletEditModel(String editModelId, EMFWorkbenchContext context,
			boolean readOnly) {
		super(editModelId, context, readOnly);
	}

	public PortletEditModel(String editModelId, EMFWorkbenchContext context,
			boolean readOnly, boolean loadKnownResourcesAsReadOnly) {
		super(editModelId, context, readOnly, loadKnownResourcesAsReadOnly);
	}

	public PortletAppModel getPortletAppModel() {
		PortletAppResource res = getPortletXmiResource();
		// An empty resource, or one whose root is not a PortletAppModel, yields null rather than
		// an exception.
		if (res != null && res.getContents().size() > 0) {
			EObject eobj = getRoot(res);
			if (eobj instanceof PortletAppModel) {
				return (PortletAppModel) eobj;
			}
		}
		return null;
	}

	/**
	 * @param uris
	 */
	protected void initializeKnownResourceUris(List uris) {
		// Adds the descriptor URI to the list the base class fills as this model's known resource
		// URIs.
		uris.add(PORTLETAPP_DD_URI_OBJ);
	}

	public PortletAppResource getPortletXmiResource() {
		// Runs before every lookup, ahead of getResource, so the portlet model initialization
		// always precedes loading the descriptor.
		PortletInit.init();
		return (PortletAppResource) getResource(PORTLETAPP_DD_URI_OBJ);
	}

	public XMLResource getDeploymentDescriptorResource() {
		return getPortletXmiResource();
	}

	public void addPortlet(IPortletTypeInfo portletTypeInfo) {
		// Read-only models ignore the request silently instead of failing.
		if (isReadOnly())
			return;
		// Any exception, including a missing helper, is discarded, so the caller gets no sign that
		// the portlet was not added.
		try {
			getModelHelper().addPortlet(portletTypeInfo);
		} catch (Exception e) {
		}
	}

	public IPortletTypeInfo createPortletTypeInfo() {
		return createPortletTypeInfo(getProject().getName());
	}

	public IPortletTypeInfo createPortletTypeInfo(String newProjectName) {
		if (isReadOnly())
			return null;
		try {
			return getModelHelper().createPortletTypeInfo(newProjectName);
		} catch (Exception e) {
		}
		return null;
	}

	public void releasePortletTypeInfo(IPortletTypeInfo portletTypeInfo) {
		try {
			getModelHelper().releasePortletTypeInfo(portletTypeInfo);
		} catch (Exception e) {
		}
	}

	public String getPortletType() {
		PortletAppResource resource = getPortletXmiResource();
		if (resource != null) {
			// Type code 1 maps to WP4 and 2 to JSR168; any other code, or a missing resource,
			// falls through to null.
			switch (resource.getPortletType()) {
			case 1: {
				return PORTLET_WP4;
			}
			case 2: {
				return PORTLET_JSR168;
			}
			}
		}
		return null;
	}

	public String[] getConcretePortletApplicationNames() {
		PortletAppModel model = getPortletAppModel();
		// Only legacy roots (PortletAppDef) carry concrete application names; a JSR root or a
		// missing model gives null.
		if (model != null && model instanceof PortletAppDef) {
			return LegacyEditModelUtil
					.getConcretePortletApplicationNames((PortletAppDef) model);
		}
		return null;
	}

	public String[] getConcretePortletNames(String applicationName) {
		PortletAppModel model = getPortletAppModel();
		if (model != null && model instanceof PortletAppDef) {
			return LegacyEditModelUtil.getConcretePortletNames(
					(PortletAppDef) model, applicationName);
		}
		return null;
	}

	public String[] getPortletNames() {
		PortletAppModel model = getPortletAppModel();
		if (model != null) {
			// A JSR root goes to JSREditModelUtil and a legacy root to LegacyEditModelUtil; any
			// other root type gives null.
			if (model instanceof PortletAppType) {
				return JSREditModelUtil.getPortletNames((PortletAppType) model);
			} else if (model instanceof PortletAppDef) {
				return LegacyEditModelUtil
						.getPortletNames((PortletAppDef) model);
			}
		}
		return null;
	}

	/**
	 * Cached per model on first successful lookup and reused afterward.
	 */
	private IPortletModelHelper modelHelper = null;

	private IPortletModelHelper getModelHelper() throws Exception {
		// If the plugin is absent or returns no helper, the field stays null, so a plain Exception
		// is thrown and the lookup is retried on the next call.
		if (modelHelper == null) {
			IPortletModelHelperPlugin plugin = (IPortletModelHelperPlugin) Platform
					.getPlugin("com.ibm.etools.portal.model.helper");
			if (plugin != null)
				modelHelper = plugin.getPortletModelHelper(getProject(), this);
			if (modelHelper == null)
				throw new Exception();
		}
		return modelHelper;
	}
}
