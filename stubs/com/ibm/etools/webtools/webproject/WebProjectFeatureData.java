// Stand-in for the IDE's web project feature entry (com.ibm.etools.webtools.webproject), a host
// framework: one feature a web project wizard lists, as its plug-in declares it, and whether it is
// chosen.
package com.ibm.etools.webtools.webproject;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;

public class WebProjectFeatureData {
	protected Object wtFeature;
	protected IConfigurationElement wtFeatureElement;
	private String[] types = new String[0];
	private String id;
	private String label;
	private String description;
	private String category;
	private boolean defaultFeature;
	private boolean selected;
	private boolean unlistedFeature;
	private int position;

	public void setFeatureElement(IConfigurationElement element) {
		wtFeatureElement = element;
	}

	/** The feature its element declares (its class attribute), made on first use. */
	public Object getFeature() {
		if (wtFeature == null && wtFeatureElement != null) {
			try {
				wtFeature = wtFeatureElement.createExecutableExtension("class"); //$NON-NLS-1$
			} catch (CoreException e) {
			}
		}
		return wtFeature;
	}

	public String[] getTypes() {
		return types;
	}

	public void setTypes(String[] types) {
		this.types = types;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public boolean isDefaultFeature() {
		return defaultFeature;
	}

	public void setDefaultFeature(boolean defaultFeature) {
		this.defaultFeature = defaultFeature;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public boolean isUnlistedFeature() {
		return unlistedFeature;
	}

	public void setUnlistedFeature(boolean unlistedFeature) {
		this.unlistedFeature = unlistedFeature;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}
}
