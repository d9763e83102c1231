/*
 * Holds the version strings and the element names, attribute names and attribute values that
 * annotation documents use, as plain string constants; fields of an interface are implicitly
 * public, static and final.
 */
package com.ibm.wps.portlets.clipper.common;

/**
 * Contains constants used while parsing annotation docs of version 1.0 and 2.0.
 */

public interface IAnnotationConstants {
	/**
	 * These are compile-time constants, so classes that use them copy the value in, and a changed
	 * value only takes effect after those classes are recompiled.
	 */
	String ANNOT_VERSION_ONE              = "1.0";
	String ANNOT_VERSION_TWO              = "2.0";
	/**
	 * The default is bound to the version-two constant, so switching it means pointing it at the
	 * other constant rather than editing a literal.
	 */
	String ANNOT_DEFAULT_VERSION          = ANNOT_VERSION_TWO;

	String ANNOT_ELEMENT_NAME             = "annot";
	
	String DESCRIPTION_ELEMENT_NAME       = "description";
	String COMMENT_ELEMENT_NAME           = "comment";

	/**
	 * The element names keep and remove share their spelling with the clipping values below, but
	 * they are separate constants, so renaming one leaves the other unchanged.
	 */
	String KEEP_ELEMENT_NAME              = "keep";
	String REMOVE_ELEMENT_NAME            = "remove";
	String TABLE_ELEMENT_NAME             = "table";
	String COLUMN_ELEMENT_NAME            = "column";
	String ROW_ELEMENT_NAME               = "row";
	
	String REPLACE_ELEMENT_NAME           = "replace";
	String TEXT_ELEMENT_NAME              = "text";
	
	String FORM_ELEMENT_NAME              = "form";
	String FIELD_ELEMENT_NAME             = "field";
	String OPTION_ELEMENT_NAME            = "option";

	String INSERTATTRIBUTE_ELEMENT_NAME   = "insertattribute";
	String INSERTCOMMENT_ELEMENT_NAME     = "insertcomment";
	String INSERTHTML_ELEMENT_NAME        = "inserthtml";
	String REPLACEWITHHTML_ELEMENT_NAME   = "replacewithhtml";
	String INSERTMARKUP_ELEMENT_NAME      = "insertmarkup";
	String SPLITPOINT_ELEMENT_NAME        = "splitpoint";
	
	String VERSION_ATTRIBUTE_NAME         = "version";
	String CONDITION_ATTRIBUTE_NAME       = "condition";
	String TAKE_EFFECT_ATTRIBUTE_NAME     = "take-effect";
	String TARGET_ATTRIBUTE_NAME          = "target";
	String INDEX_ATTRIBUTE_NAME           = "index";
	String CLIPPING_ATTRIBUTE_NAME        = "clipping";
	String MAJORAXIS_ATTRIBUTE_NAME       = "majoraxis";
	String TAG_ATTRIBUTE_NAME             = "tag";
	String NAME_ATTRIBUTE_NAME            = "name";
	String VALUE_ATTRIBUTE_NAME           = "value";
	String TYPE_ATTRIBUTE_NAME            = "type";
	String LABEL_ATTRIBUTE_NAME           = "label";
	
	/**
	 * The prefixes tie each value to its attribute: take-effect, tag, clipping and type.
	 */
	String TAKE_EFFECT_BEFORE_VALUE       = "before";
	String TAKE_EFFECT_AFTER_VALUE        = "after";
	String TAG_ALL_VALUE                  = "all";
	String CLIPPING_KEEP_VALUE            = "keep";
	String CLIPPING_REMOVE_VALUE          = "remove";
	String TYPE_HIDDEN_VALUE              = "hidden";
	String TYPE_SELECT_VALUE              = "select";
	String TYPE_SUBMIT_VALUE              = "submit";
	String TYPE_RESET_VALUE               = "reset";
}
