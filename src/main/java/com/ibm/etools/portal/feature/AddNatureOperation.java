/*
 * Gives a project the portlet project nature, and for a new project created without a portlet also
 * seeds a portlet.xml under WEB-INF. execute reads its flags from the operation data model and
 * picks one of two document shapes by portlet type. It writes the file through createXml, then
 * adds the nature last in every path, even when the file step is skipped or fails.
 */
package com.ibm.etools.portal.feature;

import com.ibm.etools.portal.tools.internal.LegacyEditModelUtil;
import com.ibm.etools.portal.tools.nature.PortletProjectNatureRuntime;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.wtp.common.logger.proxy.Logger;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.common.operation.WTPOperationDataModel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;

public class AddNatureOperation extends WTPOperation {

	public AddNatureOperation(WTPOperationDataModel dataModel) {
		super(dataModel);
	}

	protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
		IProject project = getOperationDataModel().getTargetProject();
    	// The descriptor is written only when the project is new and no portlet is being created;
    	// otherwise execute goes straight to adding the nature.
    	if(operationDataModel.getBooleanProperty("PortletProjectCreationDataModel.NEW_PROJECT") && !operationDataModel.getBooleanProperty("PortletProjectCreationDataModel.CREATE_PORTLET")) //$NON-NLS-1$ //$NON-NLS-2$
    	{
		J2EEWebNatureRuntime wnature = J2EEWebNatureRuntime.getRuntime(project);
		// A project without the web nature has no WEB-INF path to write to, so the file step is
		// skipped.
		if (wnature != null) {
			IPath webinfPath = wnature.getWEBINFPath();
			String xml;
			// "WP4" selects the DTD-based portlet-app-def document; any other value, including a
			// missing one, gets the schema-based portlet-app document whose id attribute comes
			// from getAppID.
			boolean typewp4 = "WP4".equals(operationDataModel.getStringProperty("PortletProjectCreationDataModel.PORTLET_TYPE")); //$NON-NLS-1$ //$NON-NLS-2$
			if (typewp4)
				xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<!DOCTYPE portlet-app-def PUBLIC \"-//IBM//DTD Portlet Application 1.1//EN\" \"portlet_1.1.dtd\">\n<portlet-app-def>\n</portlet-app-def>\n"; //$NON-NLS-1$
			else {
				StringBuffer xmlBuf = new StringBuffer ();
				xmlBuf.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<portlet-app xmlns=\"http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd\" version=\"1.0\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:schemaLocation=\"http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd\" id=\""); //$NON-NLS-1$
				xmlBuf.append(getAppID(project));
				xmlBuf.append("\">\n</portlet-app>\n"); //$NON-NLS-1$
				xml=xmlBuf.toString();
			}
			IFile portletXML = project.getFile(webinfPath.append("portlet.xml")); //$NON-NLS-1$
			createXml(portletXML, xml);
		}
    	}

		PortletProjectNatureRuntime.addNature(project);
	}

	/**
	 * Joins the project name and the first ten characters of the unique ID with a dot, so project
	 * MyPortlet gives MyPortlet. followed by ten characters; the ID must be at least ten long or
	 * substring throws.
	 */
	private static String getAppID(IProject project) {
		StringBuffer id = new StringBuffer();
		id.append(project.getName());
		id.append('.');
		id.append(LegacyEditModelUtil.getUID().substring(0, 10));
		return id.toString();
	}

	/**
	 * An existing file is never overwritten. The text is encoded as UTF-8 to match the XML
	 * declaration. Any exception is caught and logged here, so execute goes on to add the
	 * nature.
	 */
	private static void createXml(IFile file, String xml) {
		if (!file.exists()) {
			try {
				ByteArrayOutputStream os = new ByteArrayOutputStream();
				OutputStreamWriter w = new OutputStreamWriter(os, "UTF-8"); //$NON-NLS-1$
				w.write(xml);
				// Closing flushes the encoder, so the bytes read on the next line hold the whole
				// text.
				w.close();
				file.create(new ByteArrayInputStream(os.toByteArray()), true, null);
			} catch (Exception e) {
				Logger.getLogger().logError(e);
			}
		}
	}
}
