/*
 * Supplies the English texts for the page-launching transformation's error messages as a
 * ListResourceBundle, selected by ResourceBundle.getBundle for an English locale through the _en
 * suffix. Each key maps to a text that begins with its EJPTQ code. The bundles for the other
 * languages use the same codes, so a code read in any language points to the same error.
 */
package com.ibm.wps.transformation.pagelaunching.resources;

import java.util.ListResourceBundle;

/**
 * Stays public with its implicit no-argument constructor so that ResourceBundle.getBundle can
 * instantiate it.
 */
public class TransformationMessages_en extends ListResourceBundle
{
	/**
	 * Gives the inherited lookup the static table as is; ListResourceBundle builds its map from it
	 * on first use.
	 */
	public Object [][] getContents()
	{
		return resources;
	}


	/**
	 * Row order does not matter, since lookup goes by key. A key needs one row here, and a null
	 * key or text would make loading throw a NullPointerException.
	 */
	private static final Object[][] resources = { 
		{"ERROR_BASEPAGE_IS_NOT_OF_TYPE_CONTENTPAGE", "EJPTQ0008E: Basepage specified by page definition ID is not of type content page."},
		{"ERROR_COULD_NOT_ADD_PAGE", "EJPTQ0000E: Could not add transient page."},
		{"ERROR_COULD_NOT_ADD_PORTLET", "EJPTQ0001E: Could not add portlet to the transient page specified."},
		{"ERROR_COULD_NOT_CALL_EXISTS_PAGE", "EJPTQ0002E: Could not determine if transient page specified exists."},
		{"ERROR_COULD_NOT_CALL_GETLAUNCHED_PAGES", "EJPTQ0003E: Could not determine launched pages for specified basepage."},
		{"ERROR_COULD_NOT_CALL_GET_PAGES", "EJPTQ0012E: Could not determine the transient pages under the specified extension point."},
		{"ERROR_COULD_NOT_CREATE_CONTROL_NODE", "EJPTQ0010E: Could not create control node."},
		{"ERROR_COULD_NOT_DETERMINE_TITLES_AND_DESCRIPTIONS", "EJPTQ0006E: Could not determine titles and descriptions."	},
		{"ERROR_COULD_NOT_FIND_BASEPAGE", "EJPTQ0007E: Could not find basepage specified by portlet definition ID."},
		{"ERROR_COULD_NOT_PERFORM_TRANSFORM_OPERATION", "EJPTQ0005E: Could not perform transform operation."},
		{"ERROR_COULD_NOT_TRANSFORM_NODE", "EJPTQ0009E: Could not transform node."},
		{"ERROR_COULD_NOT_TRAVERSE_MODEL", "EJPTQ0004E: Could not traverse model."},
		{"ERROR_DATABACKEND_EXCEPTION", "EJPTQ0014E: A DataBackEndException occurred."},
		{"ERROR_EXCEPTION", "EJPTQ0020E: Error occurred."},
		{"ERROR_FACTORY_EXCEPTION", "EJPTQ0015E: A FactoryException occurred."},
		{"ERROR_ILLEGAL_STATE_FOR_SETNAME_CALL", "EJPTQ0017E: The setName() method in the TransientPreferenceImpl class was called during an illegal state."},
		{"ERROR_MODELFACTORY_EXCEPTION", "EJPTQ0019E: A ModelFactoryException occurred."},
		{"ERROR_MODEL_EXCEPTION", "EJPTQ0018E: A ModelException occurred."},
		{"ERROR_NO_MORE_PAGES_CAN_BE_LAUNCHED", "EJPTQ0011E: It is not allowed to launch more transient pages."},
		{"ERROR_TRANSFORMATION_EXCEPTION", "EJPTQ0016E: A TransformationException occurred."},
		{"ERROR_VALUE_FOR_MAX_LAUNCHABLE_PAGES_NOT_PARSABLE", "EJPTQ0013E: The value specified for the maximum amount of launchable pages could not be parsed as an Integer."}
	};		
}
