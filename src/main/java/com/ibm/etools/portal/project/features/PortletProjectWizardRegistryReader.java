package com.ibm.etools.portal.project.features;

import com.ibm.etools.webtools.webproject.WebProjectFeatureData;
import com.ibm.etools.webtools.webproject.WebProjectWizardRegistryReader;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;

/**
 * Extended registry reader for Web Project Wizard extension points.
 *
 */
public class PortletProjectWizardRegistryReader extends WebProjectWizardRegistryReader
{
	//Reader for portlet relevant project wizard extension points.
	private PortletRegistryReader portletReader;
	protected WebProjectFeatureData[] wtOriginalFeatureData;
	protected WebProjectFeatureData[] wtOriginalListedFeatureData;
	
	/**
	 * ctor of the reader to parse portlet relevant features.
	 * @param javaComponentMode boolean to indicate if project features should be included
	 * @param portletPlatformType portlet platform type, "WP4" if null
	 * @throws CoreException thrown on fatal parsing problems.
	 */
	public PortletProjectWizardRegistryReader(boolean javaComponentMode, String portletPlatformType) throws CoreException 
	{
		super();
		
		// Remove the previous project feature data before parsing portlet extension points.
		if (!wtUnlistedPortletFeatures) {
			wtPortletListedFeatureData = wtPortletFeatureData;
			wtUnlistedPortletFeatures = true;
		}
		
		// Empty arrays, not null, so the merges below have a defined base.
		wtPortletFeatureData = new WebProjectFeatureData[0];
		wtPortletListedFeatureData = new WebProjectFeatureData[0];
		wtWebProjectFeatures = new IConfigurationElement[0];
		// Snapshots of the empty arrays. resetFeatureData merges onto these, so repeated resets
		// replace the data instead of growing it.
		wtOriginalFeatureData = wtPortletFeatureData;
		wtOriginalListedFeatureData = wtPortletListedFeatureData;
		
		// Null becomes WP4, the same default PortletRegistryReader uses for a missing supports
		// attribute.
		if (portletPlatformType == null)
		   portletPlatformType = "WP4"; //Default platform type.
		
		//Create a portlet registry reader to read the portlet features
		portletReader = new PortletRegistryReader(javaComponentMode, portletPlatformType);
		
		//Use the full set of Web Project Features parsed by the portlet reader. 
		wtWebProjectFeatures = (IConfigurationElement[])mergeArray(portletReader.getFeatures(), wtWebProjectFeatures);
        // Must follow creation of portletReader, which it reads.
        resetFeatureData();
	}

	/**
	 * prevent J2EE features to be parsed
	 */
	protected void parse() throws CoreException
	{
		;	
	}
	
	/**
	 * parses a project wizard feature
	 * @param data the project feature which describe the project wizard feature and its access to the extension
	 * @return A fully-usable portlet feature implementing IPortletProjectFeature (parsed from project wizard feature details)
	 */
	public IPortletProjectFeature parsePortletProjectWizardFeature(PortletProjectFeatureData data)
	{
		return portletReader.parsePortletProjectWizardFeature(data);
	}
	
	/**
	 * @param projectType index of the portlet feature type
	 * @return the supported portlet features of the given type
	 */
	public PortletProjectFeatureData[] getPortletFeatureData(int projectType)
	{
		return portletReader.getPortletFeatureData(projectType);
	}

	/**
	 * retrieve the selected portlet type which matches the current portlet platform that the wizard runs in.
	 * @return	the selected portlet wizard feature or null if none is selected.
	 */
	public PortletProjectFeatureData getSelectedPortletTypeData() {
		return portletReader.getSelectedPortletTypeData();
	}

	/**
	 * Helper method to merge arrays of any kind
	 *
	 * @param arrayA	the first array
	 * @param arrayB	the second array
	 *
	 * @return	the merged array
	 */
	static public Object[] mergeArray(Object[] arrayA, Object[] arrayB)
	{
		// If either argument is null, the other array is returned as is, not copied; if both are
		// null, the result is null.
		if (arrayA == null) {
			return arrayB;
		}
		else if (arrayB == null) {
			return arrayA;
		}

		List mergeList = new ArrayList(Arrays.asList(arrayA));

		mergeList.addAll(Arrays.asList(arrayB));

		// The result array has the component type of the first array
		return mergeList.toArray((Object[])Array.newInstance(arrayA.getClass().getComponentType(), mergeList.size()));
	}
	
	/**
	 * Reset the feature data types and merged the java and portlet data, 
	 * should be called when portlet bundle is parsed and when the portlet type is changed.
	 */
    private void resetFeatureData() {
    	/**
		 * Merge the portlet feature data with the original feature data.
		 */
		wtPortletFeatureData = (WebProjectFeatureData[])mergeArray(portletReader.getPortletFeatureData(false), wtOriginalFeatureData);
		// Listed data holds only the odd type indices, VISIBLE_NATURE and PORTLET_FEATURE.
		wtPortletListedFeatureData = (WebProjectFeatureData[])mergeArray(portletReader.getPortletFeatureData(true), wtOriginalListedFeatureData);

		/**
		 * After setting unlisted and listed feature data
		 * inititialize category data
		 */
		parseFeaturesCategories(wtPortletFeatureData, 2);

		/**
		 * Expose the portlet feature data as the J2EE feature data.
		 */
		wtUnlistedJ2EEFeatures = true;
		// The J2EE fields share the portlet arrays, so base reader code reading J2EE data sees
		// portlet data.
		wtJ2EEFeatureData = wtPortletFeatureData;
		wtJ2EEListedFeatureData = wtPortletListedFeatureData;
		wtJ2EECategoryData = wtPortletCategoryData;
    }

    public boolean setPortletType(String portletType) {
    	// Data is rebuilt only when the reader accepts the switch; on false nothing changes.
    	if (portletReader.setPortletType(portletType)) {
    		resetFeatureData();
    		return true;
    	} else {
    		return false;
    	}
    }
}
