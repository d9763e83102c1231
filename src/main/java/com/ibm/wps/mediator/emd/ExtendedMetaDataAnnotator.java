/*
 * Declares setter and getter pairs that attach metadata to an EMF structural feature. The metadata
 * is either boolean flags, such as key, read-only or fixed choice, or strings and Properties, such
 * as a command name or a value hint. Every method takes the feature first, and the constants
 * supply the annotation source, the detail key strings and a reference name.
 */
package com.ibm.wps.mediator.emd;

import com.ibm.wps.mediator.emd.impl.EMDAnnotatorImpl;

import java.util.Properties;

import org.eclipse.emf.ecore.EStructuralFeature;

public interface ExtendedMetaDataAnnotator {
	
	public static ExtendedMetaDataAnnotator INSTANCE = EMDAnnotatorImpl.getInstance();
	
	/**
	 * Source string held as an interface constant, so every caller that uses it sees the same
	 * value.
	 */
	public static String ANNOTATIONS_SOURCE = "http:///com/ibm/wps/wpai/mediator/ExtendedMetaData";
		
	public void setIsKey(EStructuralFeature feature, boolean b);
	
	public boolean getIsKey(EStructuralFeature feature);

	public void setIsPrimaryKey(EStructuralFeature feature, boolean b);

	public boolean getIsPrimaryKey(EStructuralFeature feature);

	public void setIsCalculated(EStructuralFeature feature, boolean b);
	
	public boolean getIsCalculated(EStructuralFeature feature);
	
	public void setIsReadonly(EStructuralFeature feature, boolean b);
	
	public boolean getIsReadonly(EStructuralFeature feature);

	public void setIsFixedChoice(EStructuralFeature feature, boolean b);
	
	public boolean getIsFixedChoice(EStructuralFeature feature);

	/**
	 * Fixed-choice data spans several pairs: the plain flag, the command-form flag, the command
	 * name and namespace, and an explicit Properties of choice values.
	 */
	public void setIsFixedChoiceSpecifiedAsCommand(EStructuralFeature feature, boolean b);
	
	public boolean getIsFixedChoiceSpecifiedAsCommand(EStructuralFeature feature);

	public void setFixedChoiceCommand(EStructuralFeature feature, String cmdName);
	
	public String getFixedChoiceCommand(EStructuralFeature feature);

	public void setFixedChoiceCommandNamespace(EStructuralFeature feature, String cmdNamespace);
	
	public String getFixedChoiceCommandNamespace(EStructuralFeature feature);

	public void setFixedChoiceValues(EStructuralFeature feature, Properties vals);
	
	public Properties getFixedChoiceValues(EStructuralFeature feature);
	
	public void setSampleValueHint(EStructuralFeature feature, String hint);
	
	public String getSampleValueHint(EStructuralFeature feature);
	
	public void setIsRequiredSearchKey(EStructuralFeature feature, boolean b);
	
	public boolean getIsRequiredSearchKey(EStructuralFeature feature);
	

	// detail keys...
	public static String D_KEY_KEY 					= "key";
	public static String D_PRIMARY_KEY_KEY 			= "primaryKey";
	public static String D_READ_ONLY_KEY            = "readOnly";
	public static String D_CALC_KEY         		= "caculated";
	public static String D_FIXED_CHOICE_KEY			= "fixedChoice";
	public static String D_FIXED_CHOICE_SPEC_KEY	= "fixedChoiceSpec";
	public static String D_FIXED_CHOICE_CMD_KEY		= "fixedChoiceCommandName";
	public static String D_FIXED_CHOICE_CMDNS_KEY	= "fixedChoiceCommandNamespace";
	public static String D_FIXED_CHOICE_VALUES_KEY	= "fixedChoiceValues";
	public static String D_SAMPLE_VALUE_HINT_KEY	= "sampleValueHint";
	public static String D_REQUIRED_SEARCH_KEY_KEY	= "requiredSearchKey";		
	
	/**
	 * Reference name constant kept beside the detail keys; its value is the literal shown.
	 */
	public static String E_REFERENCE_NAME_DEFAULTS_TREE = "wpai_internal_defaults";
}
