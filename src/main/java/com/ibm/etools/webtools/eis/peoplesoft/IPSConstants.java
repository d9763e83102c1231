package com.ibm.etools.webtools.eis.peoplesoft;

import com.ibm.etools.webtools.eis.IEISToolsConstants;

/**
 * Constants used throughout the plugin.
 */
public interface IPSConstants extends IEISToolsConstants {

	/** PeoplesoftSDOFeature */
	public static final String
		PeoplesoftSDOFEATURE_ID = "PeoplesoftSDOFeature";
	
		
	/** PALETTE_ACTION__RECORDLIST */
	public static final String
		PALETTE_ACTION__RECORDLIST = "peoplesoft.recordlist.create";

	/** PALETTE_ACTION__RECORD */
	public static final String
		PALETTE_ACTION__RECORD = "peoplesoft.record.create";
		
	/** WIZARD_MODEL_ID__DO */
	public static final String
		WIZARD_MODEL_ID__DO = "PeopleSoftDataObjectCreationModel";

	/** WIZARD_MODEL_ID__DL */
	public static final String
		WIZARD_MODEL_ID__DL = "PeopleSoftDataListCreationModel";

	/** MEDIATOR_METADATA__DEFAULT_NAMESPACE */
	public static final String
		MEDIATOR_METADATA__DEFAULT_NAMESPACE = "com.ibm.wps.wpai.mediator.peoplesoft";

	/** EIS_TYPE */
	public static final String
		EIS_TYPE = "Peoplesoft";				

	/** CONNPROPS__LANGUAGE */		
	public static final String
		CONNPROPS__LANGUAGE = "language";
		
	/** CONNPROPS__LIBPATH */		
	public static final String
		CONNPROPS__LIBPATH = "jarPath";

	/** CONNPROPS__CONNECTSTRING */		
	public static final String
		CONNPROPS__CONNECTSTRING = "connectionString";

	/** TYPE_COMP_INTERFACE */
	public static final String
		TYPE_COMP_INTERFACE = "discovery.object";

	/** TYPE_COMP_INTERFACE_PROPERTY */
	public static final String
		TYPE_COMP_INTERFACE_PROPERTY = "discovery.field";
		
	/** SDO_TOOLS_FACTORY_ID */		
	public static final String
		SDO_TOOLS_FACTORY_ID = "peoplesoftSDOToolsFactory";

	/**
	 * SEARCH__GETKEY_OPERATORS - operators for Get by Keys search operation.
	 */
	public static final String[]
		SEARCH__GETKEY_OPERATORS = new String[]{"="};
	/**
	 * SEARCH__FINDKEY_OPERATORS - operators for Find by Keys search operation.
	 */
	public static final String[]
		SEARCH__FINDKEY_OPERATORS = new String[]{"LIKE"};

	/** HELP_CONTEXT_ID_WP51_SETUP */
	public static final String 
		HELP_CONTEXT_ID_WP51_SETUP = 
			PeoplesoftPlugin.getDefault().getBundle().getSymbolicName() + ".sdopsoft";
}
