package com.ibm.etools.portal.project.features;

import com.ibm.etools.portal.tools.internal.Sorter;
import com.ibm.etools.webtools.webproject.IWebProjectFeature;
import com.ibm.etools.webtools.webproject.WebProjectFeatureData;
import com.ibm.etools.webtools.webproject.WebProjectWizardRegistryReader;

import java.text.Collator;
import java.util.Vector;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.Platform;

/**
 * Portlet Project Feature Registry Reader. <p>
 * <p>
 * Note well:<br>
 * All parsing is based on the extension point management capability provided 
 * by the com.ibm.etools.webtools.webproject plug-in.
 */
public class PortletRegistryReader extends WebProjectWizardRegistryReader
{
	/**
	 * Indices into wtPortletFeatureData and PORTLET_TYPE; keep the same order. Even values are
	 * unlisted, odd values are listed.
	 */
	public static final int HIDDEN_NATURE = 0;
	public static final int VISIBLE_NATURE = 1;
	public static final int PORTLET_WIZARD = 2;
	public static final int PORTLET_FEATURE = 3;
	public static final int HIDDEN_FEATURE = 4;

	protected static final String PLUGIN_ID = "com.ibm.etools.portal.project"; // $NON-NLS$
	protected static final String EXTENSION_POINT_ID = PLUGIN_ID + ".PortletProjectFeature"; // $NON-NLS$
	protected static final String PARSER_EXT_POINT_ID = PLUGIN_ID + ".PortletFeatureParser"; // $NON-NLS$

	protected static final String PORTLET_FEATURE_ELEMENT = "portlet-project-feature";
	/**
	 * Names are matched against types[i][0]. The array length sets how many rows
	 * createPortletFeatureData builds.
	 */
	private static final String[] PORTLET_TYPE = new String[] {"HIDDEN_NATURE", "VISIBLE_NATURE", "PORTLET_WIZARD", "PORTLET_FEATURE", "HIDDEN_FEATURE"}; //$NON-NLS$
	
	/**
	 * flag to include features marked as project features.
	 */
	private boolean createProject;
	private PortletProjectFeatureData[][] wtPortletFeatureData;
	private Vector positions;
	private String[] wtPositions;
	private String portletType; //Portlet platform type
	private IFeatureParser[] featureParsers = null;
	//If it's set to any, will return all features.
	private boolean canSwitch = false;
	private Vector portletTypes;
	private String[] wtPortletTypes;

	/**
	 * Opens a registry on specified portlet platform.
	 * @param javaComponentRequired boolean to indicate if features marked as project features are included
	 * @param portletType portlet platform type ('*' = wildcard)
	 * @throws CoreException thrown on fatal parsing errors.
	 */
	public PortletRegistryReader(boolean javaComponentRequired, String portletType) throws CoreException {
		super();
		this.createProject = javaComponentRequired;
		this.portletType = portletType;
		// A wildcard reader may switch type later and skips the supports filter in
		// parsePortletProjectWizardFeature. isSupported still compares against "*", so only
		// features whose supports is or lists "*" pass in createPortletFeatureData.
		this.canSwitch = "*".equals(portletType);
		// Order matters. Parsers must exist before getFeature may run during
		// createPortletFeatureData, and parsePortletFeatures fills wtPositions and wtPortletTypes,
		// which it reads.
		loadFeaturParsers();
		parsePortletFeatures();
		createPortletFeatureData();
	}

	/**
	 * prevent J2EE data to be parsed 
	 */
	protected void parse() throws CoreException
	{
		;
	}
	
	protected void parsePortletFeatures() throws CoreException 
	{
		IExtensionPoint extPoint =  Platform.getExtensionRegistry().getExtensionPoint(EXTENSION_POINT_ID);
		// Without the extension point, wtFeatures and the position and type arrays stay unset.
		if (extPoint == null)
		{
			return;
		}
		wtExtensions = extPoint.getExtensions();	
		if (wtExtensions.length > 0)
		{
			parsePortletElements();
			parseAttributes();
		}	
	}

	/**
	 * Parse Portlet Feature details, and filter portal extension data
	 * @throws CoreException thrown on fatal parsing errors.
	 */
	protected void parsePortletElements() throws CoreException 
	{
		Vector vector = new Vector();
		// Loop all the extensions
		for (int i = 0; i < wtExtensions.length; i++)
		{
			// Loop the configuration elements in this extension
			IConfigurationElement[] elements = wtExtensions[i].getConfigurationElements();
			for (int j = 0; j < elements.length; j++)
			{
				String name = elements[j].getName();
				/**
				 * remove web data, etc.
				 */
				if (name.equals(PORTLET_FEATURE_ELEMENT))
				{
					vector.add(elements[j]);
				}
			}
		}
		wtFeatures = (IConfigurationElement[])vector.toArray(new IConfigurationElement[vector.size()]);
	}

	protected void parseAttributes()
	{
		// Must be fresh before super.parseAttributes, because the parseType override appends to
		// them there. Index i must line up with wtIds, wtLabels and the other per-feature arrays
		// used in createPortletFeatureData.
		positions = new Vector();
		portletTypes = new Vector();
		super.parseAttributes();
		wtPositions = (String[])positions.toArray(new String[positions.size()]);
		wtPortletTypes = (String[])portletTypes.toArray(new String[portletTypes.size()]);
		
		// get the configuration element objects for each feature
		for (int i = 0; i < wtFeatures.length; i++)
		{
			parseProjectWizardFeature(wtFeatures[i]);
		}
	}

	/**
	 * Parses the configuration element of the given feature data.
	 * If a parser can parse the element, its result is used, otherwise the element is parsed by the base reader.
	 * @param data feature data holding the <code>IConfigurationElement</code> to parse
	 * @return The delegate object implementation for the newly parsed configuration element.
	 */
	public IPortletProjectFeature parsePortletProjectWizardFeature(PortletProjectFeatureData data) 
	{
		IConfigurationElement element = data.getConfigurationElement();
		
		/**
		 * Don't add the feature if it is a project feature
		 * and the flag 'createProject' is set to false
		 */
		if (createProject == false && "true".equals((element.getAttribute("project"))))
			return null;
		
		// The supports filter is skipped for a null or wildcard platform type.
		if (portletType != null && !canSwitch && !isSupported(element.getAttribute("supports")))
			return null;
		if (featureParsers != null){
			// The first parser returning non-null wins, in extension registry order.
			for (int i = 0; i < featureParsers.length; i++) {
				IPortletProjectFeature feature = featureParsers[i].parseProjectWizardFeature(data, portletType);
				if (feature != null) {
					return feature;
				}
			}
		}
		// The base result must implement IPortletProjectFeature, or the cast throws
		// ClassCastException.
		return (IPortletProjectFeature) super.parseProjectWizardFeature(element);
	}
	
	/**
	 * parses the complete and truncated list of Web Project Aspects and their extension configuration details. <p>
	 * <p>
	 * @param features vector holding the xml configuration for this portlet aspect.
	 * @param element <code>IConfigurationElement</code> to evaluate.
	 */
	protected void parseType(Vector features, IConfigurationElement element)
	{
		super.parseType(features,element);
		// Either attribute may be null. isSupported reads a null supports as WP4, and a null
		// position fails parseInt and is ignored.
		positions.add(element.getAttribute("position"));
		portletTypes.add(element.getAttribute("supports"));
	}
	
	public PortletProjectFeatureData getSelectedPortletTypeData() {
		// Searches only PORTLET_WIZARD features; the first selected one wins.
		PortletProjectFeatureData[] data = getPortletFeatureData(PORTLET_WIZARD);
		for (int i = 0; i < data.length; i ++) {
			if (data[i].isSelected())
				return data[i];
		}
		return null;
	}
	
	public WebProjectFeatureData[] getPortletFeatureData(boolean listed) {
		WebProjectFeatureData[] data = null;
		for (int i = 0; i < wtPortletFeatureData.length; i++) {
			// Unlisted requests merge all five rows; listed requests take rows 1 and 3. Example:
			// row sizes 2,1,0,3,1 give 7 and 4 entries.
			if (!listed || i % 2 == 1) {
				data = (WebProjectFeatureData[]) PortletProjectWizardRegistryReader.mergeArray(data, getPortletFeatureData(i));
			}
		}

		return data;
	}
	
	public PortletProjectFeatureData[] getPortletFeatureData(int projectType) {
		// projectType must be 0 to 4, or the array access throws.
		PortletProjectFeatureData[] data = wtPortletFeatureData[projectType];
		Vector datas = new Vector();
		
		for (int i = 0; i < data.length; i ++) {
			// Re-filters by the current platform using the supports string stored at index 1 of
			// the types.
			if (isSupported(data[i].getTypes()[1])) {
				datas.add(data[i]);
			}
		}

		return (PortletProjectFeatureData[]) datas.toArray(new PortletProjectFeatureData[datas.size()]);
	}
	
	/**
	 * Process the set of project wizard features which are parsed doing the parse of the
	 * web-project extension point into this extended portlet web project wizard registry reader. Discriminate among them 
	 * and exposes each group via its own method.
	 */
	public void createPortletFeatureData()
	{

		// Rebuilds all rows with new data objects, so selection state set on earlier objects is
		// not carried over.
		wtPortletFeatureData = new PortletProjectFeatureData[PORTLET_TYPE.length][0];
		for (int m = 0; m < PORTLET_TYPE.length; m++) {		
			Vector portletFeatureData = new Vector();
			for (int i = 0; i < wtWebProjectFeatures.length; i++) 
			{
				String defaultChoice;
				IConfigurationElement featureElement = wtWebProjectFeatures[i];
				boolean isDefaultBool;
				
				/**
				 * Only features of the current type which support the portlet type
				 */
				if (types[i][0].equals(PORTLET_TYPE[m]) && isSupported(featureElement.getAttribute("supports")))
				{
					defaultChoice = wtDefaultChoices[i];
					isDefaultBool = ("true".equals(defaultChoice));
				
					/**
					 * Create the proper feature data based upon object and data parsed above
					 */
					PortletProjectFeatureData data = new PortletProjectFeatureData(this);
					data.setFeatureElement(wtWebProjectFeatures[i]);
					/**
					 * Keep the supported portlet types as second element.
					 */				
					data.setTypes(new String[] { types[i][0], 
							wtPortletTypes[i] });					
					data.setId(wtIds[i]);
					
					/**
					 * Indicate whether this is a newly instantiated feature which should be selected
					 */
					data.setDefaultFeature(isDefaultBool);
					// Default features start out selected.
					data.setSelected(isDefaultBool);
					
					/**
					 * If a label was not placed in the registry, use the default
					 * label obtained from the newly instantiated feature
					 */
					if (wtLabels[i] == null)
					{
						// Forces the feature to be parsed now, through the feature parsers or the
						// base reader.
						data.setLabel(((IWebProjectFeature) data.getFeature()).getLabel());
					}
					else
					{
						data.setLabel(wtLabels[i]);
					}
					/**
					 * If a description was not placed in the registry, use the default
					 * description obtained from the newly instantiated feature
					 */
					if (wtDescriptions[i] == null)
					{
						data.setDescription(((IWebProjectFeature) data.getFeature()).getDescription());
					}
					else
					{
						data.setDescription(wtDescriptions[i]);
					}
					
					/**
					 * Save category info when the relevant count > 0
					 */
					if (getCategoryCount() > 0 && wtFeatureCategory[i] != null)
					{
						data.setCategory(wtFeatureCategory[i]);
					}
					
					/**
					 * Features of the even indexed types are unlisted.
					 */
					data.setUnlistedFeature(m % 2 == 0);
					
					try{
						// A missing or non-numeric position leaves the data object's own position
						// unchanged.
						data.setPosition(Integer.parseInt(wtPositions[i]));	
					}catch (NumberFormatException nfe){
						;
					}

					portletFeatureData.add(data);
				} 
			}
			
			// Each type row is sorted on its own.
			wtPortletFeatureData[m] = sortByLabel((PortletProjectFeatureData[])portletFeatureData.toArray(new PortletProjectFeatureData[portletFeatureData.size()]));
			
		}
	}
	
	/**
	 * Sort the project feature data by position, then by LABEL. <p>
	 *
	 * @param features array to be sorted
	 * @return sorted array
	 */
	private PortletProjectFeatureData[] sortByLabel(PortletProjectFeatureData[] features)
	{
		final class LabelSorter extends Sorter
		{
			/**
			 * Labels compare in the default locale's collation order.
			 */
			private Collator collator = Collator.getInstance();

			public boolean compare(Object object1, Object object2)
			{
				int position1 = ((PortletProjectFeatureData)object1).getPosition();
				int position2 = ((PortletProjectFeatureData)object2).getPosition();
				if (position1 != position2){
					// True when object1 has the smaller position, for example 1 against 3. Equal
					// positions fall through to the label comparison.
					return position2 > position1 ? true : false;
				}

				String label1 = ((PortletProjectFeatureData)object1).getLabel();
				String label2 = ((PortletProjectFeatureData)object2).getLabel();
				return collator.compare(label2, label1) > 0 ? true : false;
			}
		}
		
		LabelSorter sorter = new LabelSorter();
		
		//The objects is a flat collection of Web Project Feature caches
		Object[] array = new Object[features.length];
		//The sorted collection of web project feature caches
		PortletProjectFeatureData[] sortedArray = new PortletProjectFeatureData[features.length];
		
		// Sorter works on Object arrays, so the data is copied out and back into a typed array.
		System.arraycopy(features, 0, array, 0, features.length);
		
		array = sorter.sort(array);
		System.arraycopy(array, 0, sortedArray, 0, array.length);
	
		return sortedArray;
	}
	
	private boolean isSupported(String supportedTypes) {
		// A missing supports attribute means WP4 only.
		if (supportedTypes == null)
			supportedTypes = "WP4";
		else 
			supportedTypes = supportedTypes.trim();
		
		boolean supported = false;
		// "*" supports every platform. Otherwise the value is a comma-separated list, trimmed and
		// compared case-insensitively. Example: " wp5 , JSR168" matches WP5. An empty string
		// matches nothing.
		supported = "*".equals(supportedTypes);
		String platform;
		while (!supported && supportedTypes.length() > 0) {
			int c = supportedTypes.indexOf(',');
			if (c != -1) {
				platform = supportedTypes.substring(0, c).trim();
				supportedTypes = supportedTypes.substring(c+1).trim();
			} else {
				platform = supportedTypes;
				supportedTypes = "";
			}
			// Requires a non-null portletType.
			supported = portletType.equalsIgnoreCase(platform);
		}
		return supported;
	}
	/**
	 * This opens the feature parser extension point and detects the actual parsers to be used
	 * in the further processes
	 */
	private void loadFeaturParsers(){
	   Vector vParsers = new Vector();
	   IExtensionPoint extPoint = Platform.getExtensionRegistry().getExtensionPoint(PARSER_EXT_POINT_ID);
	   if (extPoint!=null){
		   IExtension ext[] = extPoint.getExtensions();
		   if (ext!=null && ext.length>0){
			  for (int i=0; i<ext.length; i++){
				 IConfigurationElement config[] = ext[i].getConfigurationElements();
				 if (config!=null && config.length>0){
					try{
						// Only the first configuration element of each extension is used. A failed
						// instantiation is skipped, but a wrong class still throws
						// ClassCastException.
						IFeatureParser parser = (IFeatureParser)config[0].createExecutableExtension("class");
						if (parser!=null) vParsers.add(parser);
					}catch (CoreException ce){
						;
					}
				 }
			  }
		   }
	   }
	   // Never null; the array is empty when no parser loaded.
	   featureParsers = (IFeatureParser[])vParsers.toArray(new IFeatureParser[vParsers.size()]);
	}
	
	public boolean setPortletType(String portletType) {
		// Only a wildcard reader can switch, and asking for the current type returns false.
		// canSwitch stays true after a switch, so the type can change again.
		if (canSwitch && !portletType.equals(this.portletType)) {
			this.portletType = portletType;
			createPortletFeatureData();
			return true;
		} else 
			return false;
	}
}
