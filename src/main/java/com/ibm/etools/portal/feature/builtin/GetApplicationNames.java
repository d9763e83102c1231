package com.ibm.etools.portal.feature.builtin;

import com.ibm.etools.portal.feature.addin.IPortletTemplateAddin;
import com.ibm.etools.portal.feature.template.IPortletTemplate;
import com.ibm.etools.portal.feature.utilities.DomUtility;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.sse.model.xml.document.XMLModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.w3c.dom.NodeList;

/**
 * Return the application names present in a project.
 */
public class GetApplicationNames implements IPortletTemplateAddin {
	// Returns the application names
	
	private String projectName = null;
	/**
	 * Cached result for projectName; it stays "" when the project has no web runtime or no
	 * portlet.xml.
	 */
	private String applicationNames = "";
	
	/*
	 * Return the applications names for the selected project.
	 * 
	 *	If the project changes a new set of names is obtained
	 *
	 * @see IPortletTemplateAddin#invoke(java.lang.String[], com.ibm.etools.portal.feature.template.IPortletTemplate)
	 * @param args
	 * 		Not used
	 * @param template
	 * 		The IPortletTemplate in use
	 * @return
	 *		The application names
	 */
	public String invoke(String[] args, IPortletTemplate template) {
		String newProjectName = template.getDataModel().getStringProperty("EditModelOperationDataModel.PROJECT_NAME");
		// Gather the list of application names
		if (! newProjectName.equals(projectName)) {
			applicationNames = "";
			IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
			if (newProjectName.length() > 0) {
				IProject project = root.getProject(newProjectName);
				if (project != null) {			
					J2EEWebNatureRuntime rc = J2EEWebNatureRuntime.getRuntime(project);
					if (rc != null) {
						XMLModel xmlModel = GetProjectName.getXmlModel("portlet.xml", rc);
						if (xmlModel != null) {			
							// Every concrete-portlet-app adds its portlet-app-name prefixed by a
							// newline, so two apps A and B give "\nA\nB".
							NodeList nodes = xmlModel.getDocument().getDocumentElement().getElementsByTagName("concrete-portlet-app");
							for (int n=0; n < nodes.getLength(); n++)
								applicationNames += "\n" + DomUtility.getChildText(nodes.item(n), "portlet-app-name");
							
							// Releases the read reference taken by getXmlModel.
							xmlModel.releaseFromRead();
						}
					}
				}
			}
			// Recorded even when nothing was found, so the lookup is not retried until the project
			// name changes.
			projectName = newProjectName;
		}
		return applicationNames;
	}
}
