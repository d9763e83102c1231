// Stand-in for the IDE's reader of web project features (com.ibm.etools.webtools.webproject), a host
// framework: the features that plug-ins declare, each element's attributes read into lists that run
// side by side, and the feature entries of each kind of project.
package com.ibm.etools.webtools.webproject;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;

public class WebProjectWizardRegistryReader {
	protected IExtension[] wtExtensions = new IExtension[0];
	/** The declared feature elements, and those read by parseType. */
	protected IConfigurationElement[] wtFeatures = new IConfigurationElement[0];
	protected IConfigurationElement[] wtWebProjectFeatures = new IConfigurationElement[0];
	/** Per element read: its type (and more), id, label, description, default choice and category. */
	protected String[][] types = new String[0][];
	protected String[] wtIds = new String[0];
	protected String[] wtLabels = new String[0];
	protected String[] wtDescriptions = new String[0];
	protected String[] wtDefaultChoices = new String[0];
	protected String[] wtFeatureCategory = new String[0];
	protected WebProjectFeatureData[] wtPortletFeatureData = new WebProjectFeatureData[0];
	protected WebProjectFeatureData[] wtPortletListedFeatureData = new WebProjectFeatureData[0];
	protected WebProjectFeatureData[] wtJ2EEFeatureData = new WebProjectFeatureData[0];
	protected WebProjectFeatureData[] wtJ2EEListedFeatureData = new WebProjectFeatureData[0];
	protected String[] wtPortletCategoryData = new String[0];
	protected String[] wtJ2EECategoryData = new String[0];
	protected boolean wtUnlistedPortletFeatures;
	protected boolean wtUnlistedJ2EEFeatures;
	private final List ids = new ArrayList(), labels = new ArrayList(), descriptions = new ArrayList(),
			defaults = new ArrayList(), categories = new ArrayList(), typeList = new ArrayList();

	public WebProjectWizardRegistryReader() throws CoreException {
		parse();
	}

	protected void parse() throws CoreException {
	}

	/** Reads each feature element with parseType, in order. */
	protected void parseAttributes() {
		Vector features = new Vector();
		for (int i = 0; i < wtFeatures.length; i++) {
			parseType(features, wtFeatures[i]);
		}
		wtWebProjectFeatures = (IConfigurationElement[]) features.toArray(new IConfigurationElement[features.size()]);
		types = (String[][]) typeList.toArray(new String[typeList.size()][]);
		wtIds = (String[]) ids.toArray(new String[ids.size()]);
		wtLabels = (String[]) labels.toArray(new String[labels.size()]);
		wtDescriptions = (String[]) descriptions.toArray(new String[descriptions.size()]);
		wtDefaultChoices = (String[]) defaults.toArray(new String[defaults.size()]);
		wtFeatureCategory = (String[]) categories.toArray(new String[categories.size()]);
	}

	protected void parseType(Vector features, IConfigurationElement element) {
		features.add(element);
		typeList.add(new String[] {element.getAttribute("type")}); //$NON-NLS-1$
		ids.add(element.getAttribute("id")); //$NON-NLS-1$
		labels.add(element.getAttribute("label")); //$NON-NLS-1$
		descriptions.add(element.getAttribute("description")); //$NON-NLS-1$
		defaults.add(element.getAttribute("default")); //$NON-NLS-1$
		categories.add(element.getAttribute("category")); //$NON-NLS-1$
	}

	/** The feature the element declares (its class attribute), or null when it cannot be made. */
	protected IWebProjectFeature parseProjectWizardFeature(IConfigurationElement element) {
		try {
			return (IWebProjectFeature) element.createExecutableExtension("class"); //$NON-NLS-1$
		} catch (CoreException e) {
			return null;
		}
	}

	/** The distinct categories of the entries of a kind of project. */
	protected void parseFeaturesCategories(WebProjectFeatureData[] data, int projectType) {
		List found = new ArrayList();
		for (int i = 0; i < data.length; i++) {
			if (data[i].getCategory() != null && !found.contains(data[i].getCategory())) {
				found.add(data[i].getCategory());
			}
		}
		String[] categoryData = (String[]) found.toArray(new String[found.size()]);
		if (projectType == 2) {
			wtPortletCategoryData = categoryData;
		} else {
			wtJ2EECategoryData = categoryData;
		}
	}

	public int getCategoryCount() {
		int count = 0;
		for (int i = 0; i < wtFeatureCategory.length; i++) {
			if (wtFeatureCategory[i] != null) {
				count++;
			}
		}
		return count;
	}

	public IConfigurationElement[] getFeatures() {
		return wtWebProjectFeatures;
	}

	/** The wizard elements other than features of a kind of project: none are declared here. */
	public IWebProjectElementData[] getElements(int projectType) {
		return new IWebProjectElementData[0];
	}

	/** The feature entries of a kind of project: 2 for a portlet project, else a J2EE web project. */
	public WebProjectFeatureData[] getFeatureData(int projectType) {
		return projectType == 2 ? wtPortletFeatureData : wtJ2EEFeatureData;
	}
}
