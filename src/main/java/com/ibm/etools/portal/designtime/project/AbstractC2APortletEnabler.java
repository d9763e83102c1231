package com.ibm.etools.portal.designtime.project;

import com.ibm.etools.portal.designtime.utils.DesignTimeUtil;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.wps.pb.property.Action;
import com.ibm.wps.pb.property.Parameter;
import com.ibm.wps.pb.property.Property;
import com.ibm.wps.pb.utils.wsdl.WSDLExtensionsHolder;
import com.ibm.wps.pb.utils.wsdl.WSDLReaderExtension;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;

/**
 * Reads the cooperative (C2A) side of a portlet project: which WSDL a portlet names, and from that
 * WSDL (read by the property broker's reader) the data types, the actions with their input
 * parameters and the output properties. The subclasses find the portlet in the project's
 * descriptor: legacy portlets (C2APortletEnabler) and JSR 168 portlets (C2AStdPortletEnabler).
 */
public abstract class AbstractC2APortletEnabler {

	protected final IProject project;

	protected AbstractC2APortletEnabler(IProject project) {
		this.project = project;
	}

	/** The C2A info of the project's portlet of that id, or null when it names no WSDL. */
	public static C2APortletInfo getPortletInfo(IProject project, String portletId) {
		AbstractC2APortletEnabler enabler = DesignTimeUtil.isWPPortletProject(project)
			? (AbstractC2APortletEnabler) new C2APortletEnabler(project) : new C2AStdPortletEnabler(project);
		return enabler.findPortletInfo(portletId);
	}

	protected abstract C2APortletInfo findPortletInfo(String portletId);

	/** The web content folder, where the WSDL paths of the descriptor start. */
	protected IContainer getWebContent() {
		J2EEWebNatureRuntime web = J2EEWebNatureRuntime.getRuntime(project);
		return web == null ? project : web.getModuleServerRoot();
	}

	/** The WSDL file (web-content path) and the data types of its properties, or null if unreadable. */
	public C2ASchemaInfo getSchemaInfo(String wsdlFile) {
		if (wsdlFile == null)
			return null;
		IFile file = getWebContent().getFile(new Path(wsdlFile));
		WSDLExtensionsHolder wsdl = read(file);
		if (wsdl == null)
			return null;
		List types = new ArrayList();
		Set seen = new HashSet();
		Property[] properties = wsdl.getProperties();
		for (int i = 0; i < properties.length; i++) {
			if (seen.add(properties[i].getType()))
				types.add(new C2ADataTypeInfo(properties[i].getType(), properties[i].getNamespace()));
		}
		return new C2ASchemaInfo(file, types);
	}

	/** The WSDL's action inputs, then its output properties, of that data type; null if none. */
	public C2AMessageInfo[] getMessageInfos(C2APortletInfo portlet, IFile wsdlFile, String dataType) {
		WSDLExtensionsHolder wsdl = read(wsdlFile);
		if (wsdl == null || dataType == null)
			return null;
		List result = new ArrayList();
		Action[] actions = wsdl.getActions();
		for (int i = 0; i < actions.length; i++) {
			Parameter[] params = actions[i].getParameters();
			for (int j = 0; params != null && j < params.length; j++) {
				Property property = params[j].getProperty();
				if (property.getDirection() == Property.IN && dataType.equals(property.getType()))
					result.add(new C2AMessageInfo(true, actions[i].getName(), property.getName(), dataType, actions[i].getTitle(), params[j].getTitle()));
			}
		}
		Property[] properties = wsdl.getProperties();
		for (int i = 0; i < properties.length; i++) {
			if (properties[i].getDirection() == Property.OUT && dataType.equals(properties[i].getType()))
				result.add(new C2AMessageInfo(false, null, properties[i].getName(), dataType, properties[i].getTitle(), properties[i].getTitle()));
		}
		return result.isEmpty() ? null : (C2AMessageInfo[]) result.toArray(new C2AMessageInfo[result.size()]);
	}

	private static WSDLExtensionsHolder read(IFile file) {
		if (file == null || !file.exists())
			return null;
		try {
			InputStream in = file.getContents();
			try {
				return WSDLReaderExtension.getWSDLExtensions(file.getName(), in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		}
	}
}
