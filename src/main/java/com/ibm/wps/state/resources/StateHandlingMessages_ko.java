/*
 * Supplies Korean texts for the state-handling message keys through the standard ResourceBundle
 * lookup. ResourceBundle.getBundle picks this class by its _ko suffix when the locale is Korean.
 * It then calls getContents and indexes the returned key/value pairs, which getString and
 * getObject read. Each value starts with a message code such as EJPEI0053E, followed by text with
 * numbered placeholders like {0} and {1} that a caller fills from its own arguments. The only data
 * is one static table, so every instance of the bundle reads the same pairs.
 */
package com.ibm.wps.state.resources;

import java.util.ListResourceBundle;

/**
 * Locale variant with no constructor of its own. ResourceBundle.getBundle creates it by reflection
 * through the implicit no-argument constructor, so the class and that constructor must stay
 * public. A key not found here is looked up in the parent bundle that getBundle links in. A key
 * found nowhere makes getString throw MissingResourceException.
 */
public class StateHandlingMessages_ko extends ListResourceBundle
{
	/**
	 * ListResourceBundle calls this the first time a key is requested, copies the pairs into a
	 * hash map and caches it, so later changes to what this returns are not seen. Each inner array
	 * must hold a String key at index 0 and a non-null value at index 1. A null key or value makes
	 * that first lookup throw NullPointerException. When two rows share a key, the later row
	 * overwrites the earlier one.
	 */
	public Object[][] getContents()
	{
		// Returns the static array itself, so every call yields the same object; the base class
		// reads it only once per bundle instance.
		return resources;
	}

	/**
	 * Key/text pairs listed in ascending key order; the order only helps readers, since lookup
	 * goes through a hash map. The trailing number in a key matches the placeholders in its text:
	 * FWST_CANNOT_EXECUTE_ENGINE_ACTION_3 uses {0}, {1} and {2}, while FWST_MISSING_SELECTION_0
	 * uses none. Placeholder order in the text can differ from argument order;
	 * FWST_PARSERS_NO_MAPPING_AVAILABLE_4 places {3} before {0}. Texts are written as Unicode
	 * escapes so the source stays ASCII. The code prefix before the colon, ending in E or W, is
	 * part of the returned string. If these patterns are formatted with java.text.MessageFormat,
	 * any literal apostrophe must be doubled.
	 */
	private static final Object[][] resources = {

		// FWST_ACCESSORS_ACTION_ENGINE_CANNOT_INSTANTIATE_COMMAND_2
		{
			"FWST_ACCESSORS_ACTION_ENGINE_CANNOT_INSTANTIATE_COMMAND_2", "EJPEI0053E: \uc561\uc138\uc11c {1}\uc5d0 \uc758\ud574 \uc5d4\uc9c4 \uba85\ub839 {0}\uc774(\uac00) \uc778\uc2a4\ud134\uc2a4\ub97c \uc791\uc131\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."
		},
		// FWST_ACCESSORS_ACTION_ENGINE_INVALID_DIRECTION_2
		{
			"FWST_ACCESSORS_ACTION_ENGINE_INVALID_DIRECTION_2", "EJPEI0052E: \uc561\uc138\uc11c {1}\uc5d0 \uc758\ud574 \ubc1c\uacac\ub41c \uc9c0\uc2dc\ubb38 \ubb38\uc790\uc5f4 {0}\uc744(\ub97c) \uc9c0\uc2dc\ubb38\uc73c\ub85c \ubcc0\ud658\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."
		},
		// FWST_ACCESSORS_ACTION_ENGINE_INVALID_LAYOUT_MODEL_ID_2
		{
			"FWST_ACCESSORS_ACTION_ENGINE_INVALID_LAYOUT_MODEL_ID_2", "EJPEI0051E: \uc561\uc138\uc11c {1}\uc5d0 \uc758\ud574 \ubc1c\uacac\ud55c \ub808\uc774\uc544\uc6c3 \ubaa8\ub378 ID {0}\uc744(\ub97c) ObjectID\ub85c \ubcc0\ud658\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."
		},
		// FWST_ACCESSORS_ACTION_ENGINE_INVALID_PORTLET_ID_2
		{
			"FWST_ACCESSORS_ACTION_ENGINE_INVALID_PORTLET_ID_2", "EJPEI0050E: \uc561\uc138\uc11c {1}\uc5d0 \uc758\ud574 \ubc1c\uacac\ud55c \ud3ec\ud2c0\ub81b ID {0}\uc744(\ub97c) ObjectID\ub85c \ubcc0\ud658\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."
		},
		// FWST_ACCESSORS_COLLECTIONS_ILLEGAL_NODE_0
		{
			"FWST_ACCESSORS_COLLECTIONS_ILLEGAL_NODE_0", "EJPEI0003E: \uc798\ubabb\ub41c \ub178\ub4dc \uac12 \ubc1c\uacac."
		},
		// FWST_ACCESSORS_COLLECTIONS_INVALID_OBJECT_0
		{
			"FWST_ACCESSORS_COLLECTIONS_INVALID_OBJECT_0", "EJPEI0002E: \ucf5c\ub809\uc158\uc5d0 \uc798\ubabb\ub41c \uc624\ube0c\uc81d\ud2b8\uac00 \uc788\uc2b5\ub2c8\ub2e4."
		},
		// FWST_ACCESSORS_COLLECTIONS_INVALID_OBJECT_I_D_MAPPING_3
		{
			"FWST_ACCESSORS_COLLECTIONS_INVALID_OBJECT_I_D_MAPPING_3", "EJPEI0001E: \ucf5c\ub809\uc158 \ub85c\ub354 {2}\uc5d0 \uc624\ub958 \ubc1c\uc0dd: \ubaa8\ub378 {1}\uc758 \ub178\ub4dc {0}\uc5d0 \uc798\ubabb\ub41c \uac12\uc774 \uc788\uc2b5\ub2c8\ub2e4."
		},
		// FWST_ACCESSORS_COLLECTIONS_INVALID_PORTLET_MODE_MAPPING_3
		{
			"FWST_ACCESSORS_COLLECTIONS_INVALID_PORTLET_MODE_MAPPING_3", "EJPEI0163E: \ucf5c\ub809\uc158 \ub85c\ub354 {2}\uc5d0 \uc624\ub958 \ubc1c\uc0dd: \ubaa8\ub378 {1}\uc758 \ub178\ub4dc {0}\uc5d0 \uc798\ubabb\ub41c \uac12\uc774 \uc788\uc2b5\ub2c8\ub2e4."
		},
		// FWST_ACCESSORS_COLLECTIONS_MISSING_ATTRIBUTE_4
		{
			"FWST_ACCESSORS_COLLECTIONS_MISSING_ATTRIBUTE_4", "EJPEI0000E: \ucf5c\ub809\uc158 \ub85c\ub354 {3}\uc5d0 \uc624\ub958 \ubc1c\uc0dd: \ubb38\uc11c \ubaa8\ub378 {2}\uc5d0\uc11c \ub178\ub4dc {1}\uc758 \uc18d\uc131 {0}\ub204\ub77d."
		},
		// FWST_ACCESSORS_INVALID_LABEL_SELECTION_2
		{
			"FWST_ACCESSORS_INVALID_LABEL_SELECTION_2", "EJPEI0013E: \uc561\uc138\uc11c {1}\uc5d0 \uc758\ud574 \ub808\uc774\ube14 ID {0}\uc744(\ub97c) \ub9f5\ud551\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."
		},
		// FWST_ACCESSORS_INVALID_PORTLET_ID_2
		{
			"FWST_ACCESSORS_INVALID_PORTLET_ID_2", "EJPEI0061E: \uc561\uc138\uc11c {1}\uc5d0 \uc758\ud574 \ubc1c\uacac\ud55c \ud3ec\ud2c0\ub81b ID {0}\uc744(\ub97c) ObjectID\ub85c \ubcc0\ud658\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."
		},
		// FWST_ACCESSORS_INVALID_PORTLET_MODE_2
		{
			"FWST_ACCESSORS_INVALID_PORTLET_MODE_2", "EJPEI0060E: \uc561\uc138\uc11c {1}\uc5d0 \uc758\ud574 \ubc1c\uacac\ud55c \ud3ec\ud2c0\ub81b \ubaa8\ub4dc \uc774\ub984 {0}\uc744(\ub97c) PortletMode\ub85c \ubcc0\ud658\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."
		},
		// FWST_ACCESSORS_INVALID_SELECTION_NODE_ID_2
		{
			"FWST_ACCESSORS_INVALID_SELECTION_NODE_ID_2", "EJPEI0059E: \uc561\uc138\uc11c {1}\uc5d0 \uc758\ud574 \ubc1c\uacac\ud55c \uc120\ud0dd ID {0}\uc744(\ub97c) ObjectID\ub85c \ubcc0\ud658\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."
		},
		// FWST_ACCESSORS_INVALID_THEME_ID_2
		{
			"FWST_ACCESSORS_INVALID_THEME_ID_2", "EJPEI0077E: \uc561\uc138\uc11c {1}\uc5d0 \uc758\ud574 \ubc1c\uacac\ud55c \ud14c\ub9c8 ID {0}\uc744(\ub97c) ObjectID\ub85c \ubcc0\ud658\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."
		},
		// FWST_ACCESSORS_INVALID_WINDOW_STATE_2
		{
			"FWST_ACCESSORS_INVALID_WINDOW_STATE_2", "EJPEI0058E: \uc561\uc138\uc11c {1}\uc5d0 \uc758\ud574 \ubc1c\uacac\ub41c \ucc3d \uc0c1\ud0dc \uc774\ub984 {0}\uc744(\ub97c) WindowState\ub85c \ubcc0\ud658\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."
		},
		// FWST_ACCESSORS_LABEL_SELECTION_INVALID_2
		{
			"FWST_ACCESSORS_LABEL_SELECTION_INVALID_2", "EJPEI0057E: \uc561\uc138\uc11c {1}\uc5d0 \uc758\ud574 \ub808\uc774\ube14 ID {0}\uc744(\ub97c) \ub9f5\ud551\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."
		},
		// FWST_ACCESSORS_MAPPERS_INVALID_STRING_REPRESENTATION_2
		{
			"FWST_ACCESSORS_MAPPERS_INVALID_STRING_REPRESENTATION_2", "EJPEI0004E: {0} \ubb38\uc790\uc5f4\uc744 {1} \uc720\ud615\uc73c\ub85c \ubcc0\ud658\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."
		},
		// FWST_ACCESSORS_PORTLET_NAME_INVALID_1
		{
			"FWST_ACCESSORS_PORTLET_NAME_INVALID_1", "EJPEI0012E: \ub80c\ub354\ub9c1 \ub9e4\uac1c\ubcc0\uc218 \uc774\ub984 {0}\uc774(\uac00) \uc62c\ubc14\ub974\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4."
		},
		// FWST_ACCESSORS_PORTLET_NAME_IS_NULL_0
		{
			"FWST_ACCESSORS_PORTLET_NAME_IS_NULL_0", "EJPEI0011E: \uc804\uc1a1\ub41c \ub80c\ub354\ub9c1 \ub9e4\uac1c\ubcc0\uc218 \uc911 \ucd5c\uc18c\ud55c \ud558\ub098\uc5d0 \ube44\uc5b4 \uc788\ub294 \ud0a4\uac00 \uc788\uc2b5\ub2c8\ub2e4."
		},
		// FWST_ACCESSORS_PORTLET_PORTLET_MODE_IS_NULL_0
		{
			"FWST_ACCESSORS_PORTLET_PORTLET_MODE_IS_NULL_0", "EJPEI0010E: \ub300\uc0c1 \ud3ec\ud2c0\ub81b \ubaa8\ub4dc\uac00 \ube44\uc5b4 \uc788\uc73c\ubbc0\ub85c \uc694\uccad\ub41c \ud3ec\ud2c0\ub81b \ubaa8\ub4dc \uc804\ud658\uc744 \uc218\ud589\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."
		},
		// FWST_ACCESSORS_PORTLET_PORTLET_MODE_NOT_ALLOWED_2
		{
			"FWST_ACCESSORS_PORTLET_PORTLET_MODE_NOT_ALLOWED_2", "EJPEI0009E: \ud3ec\ud2c0\ub81b \uc694\uccad {0}\uc758 \ubc94\uc704\uc5d0\uc11c \uc694\uccad\ub41c \ud3ec\ud2c0\ub81b \ubaa8\ub4dc {1}(\uc73c)\ub85c\uc758 \uc804\ud658\uc744 \uc218\ud589\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."
		},
		// FWST_ACCESSORS_PORTLET_PORTLET_TARGET_ACCESSOR_1
		{
			"FWST_ACCESSORS_PORTLET_PORTLET_TARGET_ACCESSOR_1", "EJPEI0008E: \ud3ec\ud2c0\ub81b \ub300\uc0c1 \uc561\uc138\uc11c {0}\uc5d0\uc11c \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4."
		},
		// FWST_ACCESSORS_PORTLET_VALUE_IS_NULL_1
		{
			"FWST_ACCESSORS_PORTLET_VALUE_IS_NULL_1", "EJPEI0007E: \uc804\uc1a1\ub41c \ub80c\ub354\ub9c1 \ub9e4\uac1c\ubcc0\uc218 {0}\uc774(\uac00) \ube44\uc5b4 \uc788\uc2b5\ub2c8\ub2e4."
		},
		// FWST_ACCESSORS_PORTLET_WINDOW_STATE_IS_NULL_0
		{
			"FWST_ACCESSORS_PORTLET_WINDOW_STATE_IS_NULL_0", "EJPEI0006E: \ub300\uc0c1 \ucc3d \uc0c1\ud0dc\uac00 \ube44\uc5b4 \uc788\uc73c\ubbc0\ub85c \uc694\uccad\ub41c \ucc3d \uc0c1\ud0dc \uc804\ud658\uc744 \uc218\ud589\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."
		},
		// FWST_ACCESSORS_PORTLET_WINDOW_STATE_NOT_ALLOWED_2
		{
			"FWST_ACCESSORS_PORTLET_WINDOW_STATE_NOT_ALLOWED_2", "EJPEI0005E: \ud3ec\ud2c0\ub81b \uc694\uccad {0}\uc758 \ubc94\uc704\uc5d0\uc11c \uc694\uccad\ub41c \ucc3d \uc0c1\ud0dc {1}(\uc73c)\ub85c\uc758 \uc804\ud658\uc744 \uc218\ud589\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."
		},
		// FWST_ACCESSORS_STATE_ATTRIBUTE_NOT_IN_REQUEST_2
		{
			"FWST_ACCESSORS_STATE_ATTRIBUTE_NOT_IN_REQUEST_2", "EJPEI0056E: {0} \uc18d\uc131\uc744 \uc694\uccad {1}\uc5d0\uc11c \ubc1c\uacac\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."
		},
		// FWST_ACCESSORS_STATE_NOT_WRITEABLE_2
		{
			"FWST_ACCESSORS_STATE_NOT_WRITEABLE_2", "EJPEI0055E: \uc694\uccad {1}\uc758 \ubc94\uc704\uc5d0\uc11c \uc561\uc138\uc2a4\ub418\ub294 \uc0c1\ud0dc \ud640\ub354 {0}\uc744(\ub97c) \uc4f8 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."
		},
		// FWST_CANNOT_ACCESS_PORTLET_MODE_2
		{
			"FWST_CANNOT_ACCESS_PORTLET_MODE_2", "EJPEI0126E: \ud3ec\ud2c0\ub81b {0}\uc758 \ud3ec\ud2c0\ub81b \ubaa8\ub4dc\uc5d0 \uc561\uc138\uc2a4\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \ubcf4\uae30 \ubaa8\ub4dc \ub9ac\ud134 \uc911. \uc774\uc720: {1}."
		},
		// FWST_CANNOT_ACCESS_PREVIOUS_PORTLET_MODE_2
		{
			"FWST_CANNOT_ACCESS_PREVIOUS_PORTLET_MODE_2", "EJPEI0127E: \ud3ec\ud2c0\ub81b {0}\uc758 \uc774\uc804 \ubaa8\ub4dc\uc5d0 \uc561\uc138\uc2a4\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \ubcf4\uae30 \ubaa8\ub4dc \ub9ac\ud134 \uc911. \uc774\uc720: {1}."
		},
		// FWST_CANNOT_ACCESS_WINDOW_STATE_2
		{
			"FWST_CANNOT_ACCESS_WINDOW_STATE_2", "EJPEI0129E: \ud3ec\ud2c0\ub81b {0}\uc758 \ucc3d \uc0c1\ud0dc\uc5d0 \uc561\uc138\uc2a4\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \uc774\uc720: {1}."
		},
		// FWST_CANNOT_CHANGE_PORTLET_MODE_3
		{
			"FWST_CANNOT_CHANGE_PORTLET_MODE_3", "EJPEI0123E: \uc8fc\uc5b4\uc9c4 \ubaa8\ub4dc \uc218\uc815\uc790 {1}\uc5d0 \ub530\ub77c \ud3ec\ud2c0\ub81b {0}\uc758 \ubaa8\ub4dc\ub97c \ubcc0\uacbd\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \uc774\uc720: {2}."
		},
		// FWST_CANNOT_CHANGE_WINDOW_STATE_3
		{
			"FWST_CANNOT_CHANGE_WINDOW_STATE_3", "EJPEI0124E: \uc694\uccad\ub41c \uc0c1\ud0dc {1}\uc5d0 \ub530\ub77c \ud3ec\ud2c0\ub81b {0}\uc758 \ucc3d \uc0c1\ud0dc\ub97c \ubcc0\uacbd\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \uc774\uc720: {2}."
		},
		// FWST_CANNOT_CLONE_DOCUMENT_MODEL_2
		{
			"FWST_CANNOT_CLONE_DOCUMENT_MODEL_2", "EJPEI0076E: \ubb38\uc11c \ubaa8\ub378 {0}\uc744(\ub97c) \ubcf5\uc81c\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4(\ubcf5\uc81c \uba54\uc18c\ub4dc {1})."
		},
		// FWST_CANNOT_CONVERT_OBJECT_ID_2
		{
			"FWST_CANNOT_CONVERT_OBJECT_ID_2", "EJPEI0136E: ID {0}\uc744(\ub97c) ObjectID\ub85c \ubcc0\ud658\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \uc774\uc720: {1}."
		},
		// FWST_CANNOT_CREATE_BOOKMARK_URL_1
		{
			"FWST_CANNOT_CREATE_BOOKMARK_URL_1", "EJPEI0132E: \ud604\uc7ac \uc120\ud0dd\uc744 \uac00\ub9ac\ud0a4\ub294 \ucc45\uac08\ud53c URL\uc744 \uc791\uc131\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \uc774\uc720: {0}."
		},
		// FWST_CANNOT_CREATE_DELETE_PORTLET_URL_3
		{
			"FWST_CANNOT_CREATE_DELETE_PORTLET_URL_3", "EJPEI0133E: \ud398\uc774\uc9c0 {1}\uc5d0\uc11c \ud3ec\ud2c0\ub81b {0}\uc758 \ud3ec\ud2c0\ub81b \uc0ad\uc81c \uba85\ub839\uc744 \ud2b8\ub9ac\uac70\ud558\ub294 URL\uc744 \uc791\uc131\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \uc774\uc720: {2}."
		},
		// FWST_CANNOT_CREATE_DOCUMENT_0
		{
			"FWST_CANNOT_CREATE_DOCUMENT_0", "EJPEI0075E: \ubb38\uc11c \ubaa8\ub378 \ud329\ud1a0\ub9ac\uac00 \uc0c8 \uc0c1\ud0dc \ubb38\uc11c\ub97c \uc791\uc131\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."
		},
		// FWST_CANNOT_CREATE_MOVE_PORTLET_URL_3
		{
			"FWST_CANNOT_CREATE_MOVE_PORTLET_URL_3", "EJPEI0134E: \ud398\uc774\uc9c0 {1}\uc5d0\uc11c \ud3ec\ud2c0\ub81b {0}\uc758 \ud3ec\ud2c0\ub81b \uc774\ub3d9 \uba85\ub839\uc744 \ud2b8\ub9ac\uac70\ud558\ub294 URL\uc744 \uc791\uc131\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \uc774\uc720: {2}."
		},
		// FWST_CANNOT_CREATE_PORTLET_LAYOUT_WINDOW_2
		{
			"FWST_CANNOT_CREATE_PORTLET_LAYOUT_WINDOW_2", "EJPEI0125E: \ud3ec\ud2c0\ub81b {0}\uc758 \ud3ec\ud2c0\ub81b \ub808\uc774\uc544\uc6c3 \ucc3d\uc744 \uc791\uc131\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \uc774\uc720: {1}."
		},
		// FWST_CANNOT_CREATE_PORTLET_REDIRECT_URL_2
		{
			"FWST_CANNOT_CREATE_PORTLET_REDIRECT_URL_2", "EJPEI0148E: {0} \ud3ec\ud2c0\ub81b\uc5d0 \ub300\ud55c \ud3ec\ud2c0\ub81b \ub9ac\ub514\ub809\uc158 URL\uc744 \uc791\uc131\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \uc774\uc720: {1}."
		},
		// FWST_CANNOT_CREATE_PORTLET_TARGET_URL_2
		{
			"FWST_CANNOT_CREATE_PORTLET_TARGET_URL_2", "EJPEI0130E: \ud3ec\ud2c0\ub81b {0}\uc758 \ud3ec\ud2c0\ub81b \uc870\uce58 URL\uc744 \uc791\uc131\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \uc774\uc720: {1}."
		},
		// FWST_CANNOT_CREATE_TRANSFORMER_FOR_RESUME_MEDIATOR_1
		{
			"FWST_CANNOT_CREATE_TRANSFORMER_FOR_RESUME_MEDIATOR_1", "EJPEI0147W: \uc7ac\uac1c \uc870\uc815\uc790\uc5d0 \ub300\ud55c \ubcc0\ud658\uae30\ub97c \uc791\uc131\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \uc774\uc720 {0}"
		},
		// FWST_CANNOT_CREATE_TRANSFORMER_MEDIATOR_2
		{
			"FWST_CANNOT_CREATE_TRANSFORMER_MEDIATOR_2", "EJPEI0089E: XSL \ud30c\uc77c {0}\uc758 \ubcc0\ud658\uc790 \ucd9c\ub825 \uc870\uc815\uc790\ub97c \uc791\uc131\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \uc774\uc720: {1}."
		},
		// FWST_CANNOT_DECODE_STATE_FROM_STRING_1
		{
			"FWST_CANNOT_DECODE_STATE_FROM_STRING_1", "EJPEI0149E: \uc785\ub825 \uc870\uc815\uc790 {0}\uc774(\uac00) URL\uc5d0\uc11c \uac80\uc0c9\ub41c \ud0d0\uc0c9 \uc0c1\ud0dc \uc815\ubcf4\ub97c \ub514\ucf54\ub4dc\ud558\uc9c0 \ubabb\ud588\uc2b5\ub2c8\ub2e4."
		},
		// FWST_CANNOT_DECODE_URL_2
		{
			"FWST_CANNOT_DECODE_URL_2", "EJPEI0156E: \uc694\uccad\ub41c URL {0}\uc740(\ub294) \ub514\ucf54\ub4dc\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \uc774\uc720: {1}"
		},
		// FWST_CANNOT_DESERIALIZE_ACTION_RESULT_3
		{
			"FWST_CANNOT_DESERIALIZE_ACTION_RESULT_3", "EJPEI0110E: {0} \uc870\uce58\uc758 \uc870\uce58 \uacb0\uacfc {1}\uc744(\ub97c) \uc77c\ub828\ud654 \ud574\uc81c\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \uc774\uc720: {2}"
		},
		// FWST_CANNOT_DETERMINE_AC_USER_CONTEXT_1
		{
			"FWST_CANNOT_DETERMINE_AC_USER_CONTEXT_1", "EJPEI0097E: \ub2e8\uacc4 {0} \uc911 \uc561\uc138\uc2a4 \uc81c\uc5b4 \uc0ac\uc6a9\uc790 \ucee8\ud14d\uc2a4\ud2b8\ub97c \ud310\ubcc4\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."
		},
		// FWST_CANNOT_DETERMINE_SELECTION_0
		{
			"FWST_CANNOT_DETERMINE_SELECTION_0", "EJPEI0109E: \uc120\ud0dd\uc744 \uacb0\uc815\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."
		},
		// FWST_CANNOT_DETERMINE_TARGET_TYPE_2
		{
			"FWST_CANNOT_DETERMINE_TARGET_TYPE_2", "EJPEI0137E: \ud3ec\ud2c0\ub81b {1}\uc5d0\uc11c \uc791\ub3d9\ud558\ub294 \ud3ec\ud2c0\ub81b \ub300\uc0c1 \uc561\uc138\uc11c {0}\uc5d0 \uc758\ud574 \ubc1c\uacac\ub41c \uc778\ucf54\ub4dc\ub41c \ub300\uc0c1 \uc720\ud615\uc744 \uc54c \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \uac70\uc9d3\uc744 \ub9ac\ud134 \uc911\uc785\ub2c8\ub2e4."
		},
		// FWST_CANNOT_EXECUTE_ACTION_INTERNAL_ERROR_1
		{
			"FWST_CANNOT_EXECUTE_ACTION_INTERNAL_ERROR_1", "EJPEI0168E: \ub0b4\ubd80 \uc624\ub958\ub85c \uc778\ud574 \uc218\uc2e0\ub41c {0} \uc870\uce58\ub97c \uc2e4\ud589\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."
		},
		// FWST_CANNOT_EXECUTE_ACTION_INVALID_ACTION_ID_2
		{
			"FWST_CANNOT_EXECUTE_ACTION_INVALID_ACTION_ID_2", "EJPEI0169E: \ubcf4\uc548 \uc704\ubc18\uc73c\ub85c \uc778\ud574 \uc218\uc2e0\ub41c {0} \uc870\uce58\ub97c \uc2e4\ud589\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \uc9c0\uc815\ub41c \uc870\uce58 ID {1}\uc774(\uac00) \uc62c\ubc14\ub974\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4."
		},
		// FWST_CANNOT_EXECUTE_ACTION_MISSING_ACTION_ID_1
		{
			"FWST_CANNOT_EXECUTE_ACTION_MISSING_ACTION_ID_1", "EJPEI0170E: \ubcf4\uc548 \uc704\ubc18\uc73c\ub85c \uc778\ud574 \uc218\uc2e0\ub41c {0} \uc870\uce58\ub97c \uc2e4\ud589\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \uc870\uce58 URL\uc5d0\ub294 \uc870\uce58 ID\uac00 \ud3ec\ud568\ub418\uc5b4 \uc788\uc5b4\uc57c \ud569\ub2c8\ub2e4."
		},
		// FWST_CANNOT_EXECUTE_ENGINE_ACTIONS_1
		{
			"FWST_CANNOT_EXECUTE_ENGINE_ACTIONS_1", "EJPEI0098E: \ub2e8\uacc4 {0} \uc911 \ud558\ub098 \uc774\uc0c1\uc758 \uc5d4\uc9c4 \uc870\uce58\ub97c \uc2e4\ud589\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."
		},
		// FWST_CANNOT_EXECUTE_ENGINE_ACTION_3
		{
			"FWST_CANNOT_EXECUTE_ENGINE_ACTION_3", "EJPEI0112E: id = {0}(\uc73c)\ub85c \uc5d4\uc9c4 \uc870\uce58 {1}\uc744(\ub97c) \uc2e4\ud589\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. (\uc870\uce58 \uad00\ub9ac\uc790 = {2})"
		},
		// FWST_CANNOT_EXECUTE_LOGIN_ACTION_1
		{
			"FWST_CANNOT_EXECUTE_LOGIN_ACTION_1", "EJPEI0100E: \ub2e8\uacc4 {0} \uc911 \uc694\uccad\ub41c \ub85c\uadf8\uc778 \uc870\uce58\ub97c \uc2e4\ud589\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."
		},
		// FWST_CANNOT_EXECUTE_LOGOUT_ACTION_1
		{
			"FWST_CANNOT_EXECUTE_LOGOUT_ACTION_1", "EJPEI0101E: \ub2e8\uacc4 {0} \uc911 \uc694\uccad\ub41c \ub85c\uadf8\uc544\uc6c3 \uc870\uce58\ub97c \uc2e4\ud589\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."
		},
		// FWST_CANNOT_EXECUTE_PORTLET_ACTION_1
		{
			"FWST_CANNOT_EXECUTE_PORTLET_ACTION_1", "EJPEI0099E: \ub2e8\uacc4 {0} \uc911 \uc694\uccad\ub41c \ud3ec\ud2c0\ub81b \uc870\uce58\ub97c \uc2e4\ud589\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."
		},
		// FWST_CANNOT_EXECUTE_PORTLET_ACTION_3
		{
			"FWST_CANNOT_EXECUTE_PORTLET_ACTION_3", "EJPEI0113E: \ud3ec\ud2c0\ub81b \ucee8\ud14c\uc774\ub108\ub85c \ub514\uc2a4\ud328\uce58\ud558\ub294 id = {0}(\uc73c)\ub85c \uc5d4\uc9c4 \uc870\uce58 {1}\uc744(\ub97c) \uc2e4\ud589\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. (\uc870\uce58 \uad00\ub9ac\uc790 = {2})"
		},
		// FWST_CANNOT_EXECUTE_PORTLET_SHADOW_COMMAND_1
		{
			"FWST_CANNOT_EXECUTE_PORTLET_SHADOW_COMMAND_1", "EJPEI0102E: \ub2e8\uacc4 {0} \uc911 \ud558\ub098 \uc774\uc0c1\uc758 \ud3ec\ud2c0\ub81b \uc74c\uc601 \uba85\ub839\uc744 \uc2e4\ud589\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."
		},
		// FWST_CANNOT_GET_KEY_TO_RESUME_USER_SESSION_0
		{
			"FWST_CANNOT_GET_KEY_TO_RESUME_USER_SESSION_0", "EJPEI0093E: \uc0ac\uc6a9\uc790 \uc138\uc158\uc744 \uac80\uc0c9\ud558\uae30 \uc704\ud574 \uc0ac\uc6a9\ub418\ub294 \ud0a4\ub97c \uc791\uc131\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \ub370\uc774\ud130\ubca0\uc774\uc2a4\uc5d0 \uc800\uc7a5\ub418\ub294 \uc0ac\uc6a9\uc790 \uc138\uc158\uc744 \ubb34\uc2dc\ud569\ub2c8\ub2e4."
		},
		// FWST_CANNOT_GET_KEY_TO_SUSPEND_USER_SESSION_0
		{
			"FWST_CANNOT_GET_KEY_TO_SUSPEND_USER_SESSION_0", "EJPEI0094E: \uc0ac\uc6a9\uc790 \uc138\uc158\uc744 \uc77c\uc2dc\uc911\ub2e8\ud558\uae30 \uc704\ud574 \uc0ac\uc6a9\ub418\ub294 \ud0a4\ub97c \uc791\uc131\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \uc0ac\uc6a9\uc790 \uc138\uc158\uc744 \uc77c\uc2dc\uc911\ub2e8\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."
		},
		// FWST_CANNOT_GET_PORTLET_STATE_MANAGER_1
		{
			"FWST_CANNOT_GET_PORTLET_STATE_MANAGER_1", "EJPEI0116E: \ud3ec\ud2c0\ub81b \uc694\uccad {0}\uc5d0\uc11c \ud3ec\ud2c0\ub81b \uc0c1\ud0dc \uad00\ub9ac\uc790\ub97c \uac80\uc0c9\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."
		},
		// FWST_CANNOT_GET_PORTLET_STATE_MANAGER_CONTROLLER_1
		{
			"FWST_CANNOT_GET_PORTLET_STATE_MANAGER_CONTROLLER_1", "EJPEI0115E: \uc870\uce58 \uc694\uccad {0}\uc5d0\uc11c \ud3ec\ud2c0\ub81b \uc0c1\ud0dc \uad00\ub9ac\uc790\ub97c \uac80\uc0c9\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."
		},
		// FWST_CANNOT_GET_SINK_2
		{
			"FWST_CANNOT_GET_SINK_2", "EJPEI0084E: {0} \uc0ac\uc6a9\uc790\uc5d0 \ub300\ud55c \uc2f1\ud06c\ub97c \uc0ac\uc6a9\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \uc774\uc720 {1}."
		},
		// FWST_CANNOT_GET_SOURCE_2
		{
			"FWST_CANNOT_GET_SOURCE_2", "EJPEI0085E: \uc0ac\uc6a9\uc790 {0}\uc5d0 \ub300\ud55c \uc18c\uc2a4\ub97c \uc0ac\uc6a9\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \uc774\uc720 {1}."
		},
		// FWST_CANNOT_INITIALIZE_ACTION_HANDLING_2
		{
			"FWST_CANNOT_INITIALIZE_ACTION_HANDLING_2", "EJPEI0128E: \ud3ec\ud2c0\ub81b {0}\uc758 \ud3ec\ud2c0\ub81b \ucc98\ub9ac\ub97c \ucd08\uae30\ud654\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \uc774\uc720: {1}."
		},
		// FWST_CANNOT_INITIALIZE_ACTION_ID_HANDLER_3
		{
			"FWST_CANNOT_INITIALIZE_ACTION_ID_HANDLER_3", "EJPEI0154E: \uc870\uce58 ID \ud578\ub4e4\ub7ec {0}\uc774(\uac00) \ud574\ub2f9 \uc694\uccad {1} \ubc0f \ud574\ub2f9 \uc0c1\ud0dc \ud30c\ud2f0\uc158 \ub9f5 {2}\uc5d0 \ub300\ud574 \uc81c\ub300\ub85c \ucd08\uae30\ud654\ub418\uc9c0 \ubabb\ud588\uc2b5\ub2c8\ub2e4."
		},
		// FWST_CANNOT_INITIALIZE_LEGACY_INFORMATION_PROVIDER_2
		{
			"FWST_CANNOT_INITIALIZE_LEGACY_INFORMATION_PROVIDER_2", "EJPEI0122E: \ub3d9\uc801 \uc815\ubcf4 \uc81c\uacf5\uc5c5\uccb4(\ub808\uac70\uc2dc)\ub97c \ucd08\uae30\ud654\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. {0}. \uc774\uc720: {1}."
		},
		// FWST_CANNOT_INSTANTIATE_ACCESSOR_1
		{
			"FWST_CANNOT_INSTANTIATE_ACCESSOR_1", "EJPEI0074E: \uc694\uccad\ub41c \uc561\uc138\uc11c {0}\uc758 \uc778\uc2a4\ud134\uc2a4\ub97c \uc791\uc131\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."
		},
		// FWST_CANNOT_INSTANTIATE_OUTPUT_MEDIATOR_1
		{
			"FWST_CANNOT_INSTANTIATE_OUTPUT_MEDIATOR_1", "EJPEI0139E: \ucd9c\ub825 \uc870\uc815\uc790 \ud329\ud1a0\ub9ac {0}\uc740(\ub294) \uc694\uccad\ub41c \ucd9c\ub825 \uc870\uc815\uc790 \uc778\uc2a4\ud134\uc2a4\ub97c \uc791\uc131\ud558\uac70\ub098 \ucd08\uae30\ud654\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."
		},
		// FWST_CANNOT_INSTANTIATE_URL_FACTORY_1
		{
			"FWST_CANNOT_INSTANTIATE_URL_FACTORY_1", "EJPEI0157E: URL \ud329\ud1a0\ub9ac {0}\uc758 \uc778\uc2a4\ud134\uc2a4\ub97c \uc791\uc131\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."
		},
		// FWST_CANNOT_INTERPRET_CODEC_3
		{
			"FWST_CANNOT_INTERPRET_CODEC_3", "EJPEI0073E: \uc785\ub825 \uc870\uc815\uc790 {1}\uc774(\uac00) \uc694\uccad {2}\uc758 \ucf54\ub371 {0}\uc744(\ub97c) \ud574\uc11d\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."
		},
		// FWST_CANNOT_INTERPRET_STATE_2
		{
			"FWST_CANNOT_INTERPRET_STATE_2", "EJPEI0152E: \uc785\ub825 \uc870\uc815\uc790 {0}\uc774(\uac00) URL\uc5d0\uc11c \uac80\uc0c9\ub41c \ud0d0\uc0c9 \uc0c1\ud0dc \uc815\ubcf4\ub97c \ud574\uc11d\ud558\uc9c0 \ubabb\ud588\uc2b5\ub2c8\ub2e4. \uc0c1\ud0dc \uc815\ubcf4: {1}"
		},
		// FWST_CANNOT_ITERATE_LIST_MODEL_1
		{
			"FWST_CANNOT_ITERATE_LIST_MODEL_1", "EJPEI0135E: \uc9c0\uc815\ub41c \ubaa9\ub85d \ubaa8\ub378\uc744 \ubc18\ubcf5\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \uc774\uc720: {0}."
		},
		// FWST_CANNOT_LOAD_PAGES_1
		{
			"FWST_CANNOT_LOAD_PAGES_1", "EJPEI0104E: \ub2e8\uacc4 {0} \uc911 \ud3ec\ud138 \ud398\uc774\uc9c0\ub97c \ub85c\ub4dc\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."
		},
		// FWST_CANNOT_MERGE_PARAMETERS_2
		{
			"FWST_CANNOT_MERGE_PARAMETERS_2", "EJPEI0131E: \ud3ec\ud2c0\ub81b {0}\uc758 \ub80c\ub354\ub9c1 \ub9e4\uac1c\ubcc0\uc218\ub85c \uc694\uccad \ub9e4\uac1c\ubcc0\uc218\ub97c \ubcd1\ud569\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \uc774\uc720: {1}."
		},
		// FWST_CANNOT_OBTAIN_LABEL_SELECTION_ACCESSOR_FACTORY_0
		{
			"FWST_CANNOT_OBTAIN_LABEL_SELECTION_ACCESSOR_FACTORY_0", "EJPEI0108E: \ub808\uc774\ube14 \uc120\ud0dd \uc561\uc138\uc11c \ud329\ud1a0\ub9ac\ub97c \ud655\ubcf4\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."
		},
		// FWST_CANNOT_OBTAIN_PARAMETERS_1
		{
			"FWST_CANNOT_OBTAIN_PARAMETERS_1", "EJPEI0167E: ObjectID\uac00 {0}\uc778 \ud574\ub2f9 \ud3ec\ud2c0\ub81b \ucc3d\uc5d0 \ub300\ud55c \uc624\ub958 \ub9e4\uac1c\ubcc0\uc218\ub97c \uac00\uc838\uc62c \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."
		},
		// FWST_CANNOT_OBTAIN_SELECTION_ACCESSOR_FACTORY_0
		{
			"FWST_CANNOT_OBTAIN_SELECTION_ACCESSOR_FACTORY_0", "EJPEI0107E: \uc120\ud0dd \uc561\uc138\uc11c \ud329\ud1a0\ub9ac\ub97c \ud655\ubcf4\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."
		},
		// FWST_CANNOT_PERFORM_RENDERING_1
		{
			"FWST_CANNOT_PERFORM_RENDERING_1", "EJPEI0105E: \ub2e8\uacc4 {0}\uc5d0\uc11c \ub80c\ub354\ub9c1 \uc911 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4."
		},
		// FWST_CANNOT_PERFORM_SESSION_VALIDATION_1
		{
			"FWST_CANNOT_PERFORM_SESSION_VALIDATION_1", "EJPEI0103E: \ub2e8\uacc4 {0} \uc911 \uc138\uc158 \uc720\ud6a8\uc131 \uac80\uc99d\uc744 \uc218\ud589\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."
		},
		// FWST_CANNOT_PREPROCESS_STATE_0
		{
			"FWST_CANNOT_PREPROCESS_STATE_0", "EJPEI0160E: \ub514\ucf54\ub4dc\ub41c \uc0c1\ud0dc \uc815\ubcf4\uc758 \uc0ac\uc804 \ucc98\ub9ac\uc5d0 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4."
		},
		// FWST_CANNOT_RECEIVE_PORTLET_MODE_1
		{
			"FWST_CANNOT_RECEIVE_PORTLET_MODE_1", "EJPEI0142W: \ud3ec\ud2c0\ub81b \ubaa8\ub4dc \uc2a4\ud0dd\uc5d0\uc11c \ud3ec\ud2c0\ub81b \ubaa8\ub4dc\ub97c \uc81c\uac70\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \uc774\uc720 {0}"
		},
		// FWST_CANNOT_RECEIVE_WINDOW_STATE_1
		{
			"FWST_CANNOT_RECEIVE_WINDOW_STATE_1", "EJPEI0141W: \ucc3d \uc0c1\ud0dc \uc2a4\ud0dd\uc5d0\uc11c \ucc3d \uc0c1\ud0dc\ub97c \uc81c\uac70\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \uc774\uc720 {0}"
		},
		// FWST_CANNOT_REMOVE_PARAMETERS_0
		{
			"FWST_CANNOT_REMOVE_PARAMETERS_0", "EJPEI0166E: \uc81c\uacf5\ub41c \ub9e4\uac1c\ubcc0\uc218\ub97c \uc81c\uacf5\ub41c \uc0c1\ud0dc\uc5d0\uc11c \uc81c\uac70\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."
		},
		// FWST_CANNOT_RESUME_USER_SESSION_1
		{
			"FWST_CANNOT_RESUME_USER_SESSION_1", "EJPEI0095E: \uc0ac\uc6a9\uc790 \uc138\uc158\uc744 \uc7ac\uac1c\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \uc774\uc720: {0}."
		},
		// FWST_CANNOT_RETRIEVE_URL_2
		{
			"FWST_CANNOT_RETRIEVE_URL_2", "EJPEI0072E: \uc785\ub825 \uc870\uc815\uc790 {1}\uc774(\uac00) \uc694\uccad {0}\uc758 URL\uc744 \uac80\uc0c9\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."
		},
		// FWST_CANNOT_SERIALIZE_ACTION_RESULT_3
		{
			"FWST_CANNOT_SERIALIZE_ACTION_RESULT_3", "EJPEI0111E: \uc870\uce58 {0}\uc758 \uc870\uce58 \uacb0\uacfc\ub97c \ub098\ud0c0\ub0b4\ub294 \uc0c1\ud0dc \ubb38\uc11c \ubaa8\ub378 {1}\uc744(\ub97c) \uc77c\ub828\ud654\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \uc774\uc720: {2}"
		},
		// FWST_CANNOT_SET_PARAMETERS_0
		{
			"FWST_CANNOT_SET_PARAMETERS_0", "EJPEI0164E: \uc81c\uacf5\ub41c \ub9e4\uac1c\ubcc0\uc218\ub97c \uc81c\uacf5\ub41c \uc0c1\ud0dc\ub85c \uc124\uc815\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."
		},
		// FWST_CANNOT_SET_PORTLET_MODE_HISTORY_1
		{
			"FWST_CANNOT_SET_PORTLET_MODE_HISTORY_1", "EJPEI0144W: \ud3ec\ud2c0\ub81b \ubaa8\ub4dc \ub0b4\uc5ed\uc744 \uc124\uc815\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \uc774\uc720 {0}"
		},
		// FWST_CANNOT_SET_REDIRECT_1
		{
			"FWST_CANNOT_SET_REDIRECT_1", "EJPEI0081E: \ubc29\ud5a5 \uc7ac\uc9c0\uc815\uc744 \uc2dc\uc791\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. {0}."
		},
		// FWST_CANNOT_SET_REMOTE_CACHE_INFO_1
		{
			"FWST_CANNOT_SET_REMOTE_CACHE_INFO_1", "EJPEI0106E: \ub2e8\uacc4 {0} \uc911 \uc6d0\uaca9 \uce90\uc2dc \uc815\ubcf4 \uc624\ube0c\uc81d\ud2b8\ub97c \uc124\uc815\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."
		},
		// FWST_CANNOT_SET_WINDOW_STATE_HISTORY_1
		{
			"FWST_CANNOT_SET_WINDOW_STATE_HISTORY_1", "EJPEI0143W: \ucc3d \uc0c1\ud0dc \ub0b4\uc5ed\uc744 \uc124\uc815\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \uc774\uc720 {0}"
		},
		// FWST_CANNOT_STORE_STATE_IN_SESSION_1
		{
			"FWST_CANNOT_STORE_STATE_IN_SESSION_1", "EJPEI0090E: \uc0c1\ud0dc\ub97c \uc138\uc158\uc5d0 \uc800\uc7a5\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \uc774\uc720: {0}."
		},
		// FWST_CANNOT_SUSPEND_USER_SESSION_1
		{
			"FWST_CANNOT_SUSPEND_USER_SESSION_1", "EJPEI0096E: \uc0ac\uc6a9\uc790 \uc138\uc158\uc744 \uc77c\uc2dc\uc911\uc9c0\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \uc774\uc720: {0}."
		},
		// FWST_CANNOT_SUSPEND_USER_SESSION_4
		{
			"FWST_CANNOT_SUSPEND_USER_SESSION_4", "EJPEI0082E: \ub9c8\ud06c\uc5c5 {1}\uc5d0 \ud574\ub2f9\ud558\ub294 \uc0ac\uc6a9\uc790 {0}\uc758 \uc0ac\uc6a9\uc790 \uc138\uc158\uc744 \uc77c\uc2dc\uc911\ub2e8\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \uc77c\uc2dc\uc911\ub2e8\ub418\ub294 \uac12: {2}. \uc774\uc720: {3}."
		},
		// FWST_CANNOT_VALIDATE_ACTION_ID_2
		{
			"FWST_CANNOT_VALIDATE_ACTION_ID_2", "EJPEI0155E: \uc870\uce58 ID \ud578\ub4e4\ub7ec {0}\uc774(\uac00) \uc870\uce58 ID {1}\uc744(\ub97c) \uac80\uc99d\ud558\uc9c0 \ubabb\ud588\uc2b5\ub2c8\ub2e4."
		},
		// FWST_CONFIG_CONFIGURED_CLASS_NOT_FOUND_0
		{
			"FWST_CONFIG_CONFIGURED_CLASS_NOT_FOUND_0", "EJPEI0017E: \uad6c\uc131\ub41c \ud074\ub798\uc2a4\ub97c \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."
		},
		// FWST_CONFIG_INSTANTIATION_FAILED_0
		{
			"FWST_CONFIG_INSTANTIATION_FAILED_0", "EJPEI0016E: \uc694\uccad\ub41c \uc624\ube0c\uc81d\ud2b8 \uc778\uc2a4\ud134\uc2a4 \uc791\uc131\uc5d0 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4."
		},
		// FWST_CONFIG_INVALID_CLASS_3
		{
			"FWST_CONFIG_INVALID_CLASS_3", "EJPEI0015E: \ub4f1\ub85d \uc815\ubcf4 \ud30c\uc77c {2}\uc5d0\uc11c \ub4f1\ub85d \uc815\ubcf4 {0}\uc5d0 \uc9c0\uc815\ub41c {1} \ud074\ub798\uc2a4 \uc774\ub984\uc774 \uc778\uc2a4\ud134\uc2a4\ub97c \uc791\uc131\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."
		},
		// FWST_CONFIG_INVALID_TYPE_2
		{
			"FWST_CONFIG_INVALID_TYPE_2", "EJPEI0014E: \uad6c\uc131\ub41c \uc624\ube0c\uc81d\ud2b8 {0}\uc740(\ub294) \ud544\uc218 \uc720\ud615 {1}\uc744(\ub97c) \uc9c0\uc6d0\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4."
		},
		// FWST_DOM_DELTA_DELTA_ILLEGAL_INDEX_4
		{
			"FWST_DOM_DELTA_DELTA_ILLEGAL_INDEX_4", "EJPEI0025E: \ub178\ub4dc {1}\uc758 \ud558\uc704 \ubaa9\ub85d {2}\uc5d0\uc11c \ud558\uc704 \uc0c9\uc778 {0}\uc774(\uac00) \uc798\ubabb\ub418\uc5c8\uc2b5\ub2c8\ub2e4. \ub378\ud0c0 \uc785\ub825\uc774 \ucc44\uc6b0\ub824\uace0 \uc2dc\ub3c4\ud558\ub294 \ubb38\uc11c \ubaa8\ub378\uc740 {3}\uc785\ub2c8\ub2e4."
		},
		// FWST_DOM_DELTA_DELTA_ILLEGAL_INT_TOKEN_2
		{
			"FWST_DOM_DELTA_DELTA_ILLEGAL_INT_TOKEN_2", "EJPEI0024E: \ub370\uc774\ud130 \ubb38\uc790\uc5f4 {0}\uc5d0\uc11c int \ud1a0\ud070 \uc2a4\ud2b8\ub9bc\uc744 \ub514\ucf54\ub4dc\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \ub378\ud0c0 \uc785\ub825\uc774 \ucc44\uc6b0\ub824\uace0 \uc2dc\ub3c4\ud558\ub294 \ubb38\uc11c \ubaa8\ub378\uc740 {1}\uc785\ub2c8\ub2e4."
		},
		// FWST_DOM_DELTA_DELTA_ILLEGAL_START_NODE_3
		{
			"FWST_DOM_DELTA_DELTA_ILLEGAL_START_NODE_3", "EJPEI0023E: \ud544\uc694\ud55c \ub9f5\ud551 \uc815\ubcf4\ub97c \uc0ac\uc6a9\ud560 \uc218 \uc5c6\uc73c\ubbc0\ub85c int \uc785\ub825 \uc2a4\ud2b8\ub9bc\uc5d0\uc11c ID\uac00 {1}\uc778 \ub178\ub4dc\ub97c \ubb38\uc11c \ubaa8\ub378 {2}\uc5d0\uc11c \ubd84\uc11d\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4(\uc0ac\uc6a9 \uac00\ub2a5\ud55c \ub9f5\ud551: {0})."
		},
		// FWST_DOM_DELTA_DELTA_ILLEGAL_VERB_2
		{
			"FWST_DOM_DELTA_DELTA_ILLEGAL_VERB_2", "EJPEI0022E: {0} \uba85\ub839(verb)\uc744 \uc778\uc2dd\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \ub378\ud0c0 \uc785\ub825\uc774 \ucc44\uc6b0\ub824\uace0 \uc2dc\ub3c4\ud558\ub294 \ubb38\uc11c \ubaa8\ub378\uc740 {1}\uc785\ub2c8\ub2e4."
		},
		// FWST_DOM_DELTA_DELTA_ILLEGAL_VERB_TOKEN_2
		{
			"FWST_DOM_DELTA_DELTA_ILLEGAL_VERB_TOKEN_2", "EJPEI0021E: \ub370\uc774\ud130 \ubb38\uc790\uc5f4 {0}\uc5d0\uc11c \uba85\ub839(verb) \ud1a0\ud070 \uc2a4\ud2b8\ub9bc\uc744 \ub514\ucf54\ub4dc\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \ub378\ud0c0 \uc785\ub825\uc774 \ucc44\uc6b0\ub824\uace0 \uc2dc\ub3c4\ud558\ub294 \ubb38\uc11c \ubaa8\ub378\uc740 {1}\uc785\ub2c8\ub2e4."
		},
		// FWST_DOM_DELTA_DELTA_INDEX_OUT_OF_SYNC_3
		{
			"FWST_DOM_DELTA_DELTA_INDEX_OUT_OF_SYNC_3", "EJPEI0020E: \ub514\ucf54\ub4dc\ub41c \ub178\ub4dc \uc0c9\uc778 {1}\uc774(\uac00) \uc608\uc0c1\ub41c \uc0c9\uc778 {0}\uc640(\uacfc) \uc77c\uce58\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4. \ub378\ud0c0 \uc785\ub825\uc774 \ucc44\uc6b0\ub824\uace0 \uc2dc\ub3c4\ud558\ub294 \ubb38\uc11c \ubaa8\ub378\uc740 {2}\uc785\ub2c8\ub2e4."
		},
		// FWST_DOM_DELTA_DELTA_MISSING_TOKEN_1
		{
			"FWST_DOM_DELTA_DELTA_MISSING_TOKEN_1", "EJPEI0019E: \ud1a0\ud070 \uc2a4\ud2b8\ub9bc\uc774 \ucda9\ubd84\ud55c \ud1a0\ud070\uc744 \ud3ec\ud568\ud558\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4. \ub378\ud0c0 \uc785\ub825\uc774 \ucc44\uc6b0\ub824\uace0 \uc2dc\ub3c4\ud558\ub294 \ubb38\uc11c \ubaa8\ub378\uc740 {0}\uc785\ub2c8\ub2e4."
		},
		// FWST_DOM_DELTA_DELTA_NODE_IS_NOT_CHILD_3
		{
			"FWST_DOM_DELTA_DELTA_NODE_IS_NOT_CHILD_3", "EJPEI0018E: {0} \ub178\ub4dc\ub294 \ud544\uc694\ud55c {1} \uc0c1\uc704\uc758 \ud558\uc704 \ub178\ub4dc\uac00 \uc544\ub2d9\ub2c8\ub2e4. \ub378\ud0c0 \uc785\ub825\uc774 \ucc44\uc6b0\ub824\uace0 \uc2dc\ub3c4\ud558\ub294 \ubb38\uc11c \ubaa8\ub378\uc740 {2}\uc785\ub2c8\ub2e4."
		},
		// FWST_DOM_MEDIATORS_S_A_X_MERGE_0
		{
			"FWST_DOM_MEDIATORS_S_A_X_MERGE_0", "EJPEI0027E: \uae30\ubcf8 \ubc0f \ub378\ud0c0 \uc0c1\ud0dc\uc758 \ubcd1\ud569 \uc911 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4."
		},
		// FWST_DOM_MEDIATORS_UNKNOWN_POLICY_1
		{
			"FWST_DOM_MEDIATORS_UNKNOWN_POLICY_1", "EJPEI0026E: \ubcd1\ud569 \uc815\ucc45 {0}\uc744(\ub97c) \uc54c \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."
		},
		// FWST_DOM_PARSERS_S_A_X_SELECTOR_0
		{
			"FWST_DOM_PARSERS_S_A_X_SELECTOR_0", "EJPEI0029E: \uacbd\ub85c \ud45c\ud604\uc2dd\uc744 \uad6c\ubb38 \ubd84\uc11d\ud560 \ub54c \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4."
		},
		// FWST_DOM_PARSERS_UNKNOWN_SYNTAX_1
		{
			"FWST_DOM_PARSERS_UNKNOWN_SYNTAX_1", "EJPEI0028E: \uba54\uc2dc\uc9c0 \ud1a0\ud070 {0}\uc744(\ub97c) \uc54c \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."
		},
		// FWST_DOM_SELECTORS_EMPTY_SUBSTITUTE_1
		{
			"FWST_DOM_SELECTORS_EMPTY_SUBSTITUTE_1", "EJPEI0033E: \uacbd\ub85c \ud45c\ud604\uc2dd {0}\uc774(\uac00) \ubd84\uc11d\ub418\uc9c0 \uc54a\uc740 \ub300\uccb4(substitution)\ub97c \ud3ec\ud568\ud558\ubbc0\ub85c \ucc98\ub9ac\ub420 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."
		},
		// FWST_DOM_SELECTORS_NO_TOKEN_1
		{
			"FWST_DOM_SELECTORS_NO_TOKEN_1", "EJPEI0032E: \uacbd\ub85c \ud45c\ud604\uc2dd {0}\uc5d0 \uad6c\ubb38 \ubd84\uc11d\ud560 \uc218 \uc788\ub294 \ud1a0\ud070\uc774 \uc5c6\uc2b5\ub2c8\ub2e4."
		},
		// FWST_DOM_SELECTORS_TOO_MANY_TOKENS_2
		{
			"FWST_DOM_SELECTORS_TOO_MANY_TOKENS_2", "EJPEI0031E: \uacbd\ub85c \ud45c\ud604\uc2dd {0}\uc5d0 \ub108\ubb34 \ub9ce\uc740 \ud1a0\ud070({1} \ud1a0\ud070 \ubc1c\uacac)\uc774 \uc788\uc2b5\ub2c8\ub2e4."
		},
		// FWST_DOM_SELECTORS_UNSUPPORTED_SYNTAX_2
		{
			"FWST_DOM_SELECTORS_UNSUPPORTED_SYNTAX_2", "EJPEI0030E: \uad6c\ubb38 \uc624\ub958: \uacbd\ub85c \ud45c\ud604\uc2dd {1}\uc758 {0} \ud1a0\ud070\uc774 \uc9c0\uc6d0\ub418\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4."
		},
		// FWST_ERROR_DYNAMIC_INFORMATION_PROVIDER_1
		{
			"FWST_ERROR_DYNAMIC_INFORMATION_PROVIDER_1", "EJPEI0138E: \ub3d9\uc801 \uc815\ubcf4 \uc81c\uacf5\uc790 {0}\uc5d0\uc11c \uc608\uc678\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4."
		},
		// FWST_GZIP_CORRUPT_TRAILER_2
		{
			"FWST_GZIP_CORRUPT_TRAILER_2", "EJPEI0120E: GZIP \uc785\ub825 \uc2a4\ud2b8\ub9bc({0})\uc5d0\uc11c \uc77d\uc740 CRC \uac12\uc774 \uacc4\uc0b0\ub41c CRC \uac12({1})\uacfc \uc77c\uce58\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4."
		},
		// FWST_ICON_NOT_FOUND_1
		{
			"FWST_ICON_NOT_FOUND_1", "EJPEI0086E: {0} \uc544\uc774\ucf58\uc744 \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."
		},
		// FWST_IGNORE_SUSPEND_ERROR_1
		{
			"FWST_IGNORE_SUSPEND_ERROR_1", "EJPEI0083E: \uc0ac\uc6a9\uc790 \uc138\uc158\uc744 \uc800\uc7a5\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \ub2e4\uc74c \uc624\ub958\uac00 {0} \ubb34\uc2dc\ub429\ub2c8\ub2e4."
		},
		// FWST_INPUTMEDIATORS_CODEC_ALREADY_KNOWN_2
		{
			"FWST_INPUTMEDIATORS_CODEC_ALREADY_KNOWN_2", "EJPEI0035E: ID\uac00 {0}\uc778 \ucf54\ub371\uc774 \uc774\ubbf8 \ucf54\ub371 \ub9f5\ud37c {1}\uc5d0 \uc788\uc2b5\ub2c8\ub2e4."
		},
		// FWST_INPUTMEDIATORS_TOKENIZER_ALREADY_KNOWN_3
		{
			"FWST_INPUTMEDIATORS_TOKENIZER_ALREADY_KNOWN_3", "EJPEI0079E: ID\uac00 {0}\uc778 \ucf54\ub371\uc774 \uc774\ubbf8 tokenizer {1}(\uc73c)\ub85c \ub4f1\ub85d\ub418\uc5c8\uc2b5\ub2c8\ub2e4. \uc0c8 tokenizer {2}\uc744(\ub97c) \ub3d9\uc77c\ud55c \ucf54\ub371\uc73c\ub85c \ub4f1\ub85d\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."
		},
		// FWST_INPUTMEDIATORS_UNKNOWN_CODEC_2
		{
			"FWST_INPUTMEDIATORS_UNKNOWN_CODEC_2", "EJPEI0034E: ID\uac00 {0}\uc778 \uc694\uccad\ub41c \ucf54\ub371\uc774 \ucf54\ub371 \ub9f5\ud37c {1}\uc5d0 \uc54c\ub824\uc9c0\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4."
		},
		// FWST_INPUT_MEDIATOR_1
		{
			"FWST_INPUT_MEDIATOR_1", "EJPEI0071E: \uc785\ub825 \uc870\uc815\uc790 {0}\uc5d0\uc11c \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4."
		},
		// FWST_INPUT_MEDIATOR_S_A_X_1
		{
			"FWST_INPUT_MEDIATOR_S_A_X_1", "EJPEI0070E: \uc785\ub825 \uc870\uc815\uc790 {0}\uc5d0\uc11c SAXException\uc774 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4."
		},
		// FWST_INSTANTIATION_1
		{
			"FWST_INSTANTIATION_1", "EJPEI0121E: {0} \ud074\ub798\uc2a4 \uc624\ube0c\uc81d\ud2b8\uc758 \uc778\uc2a4\ud134\uc2a4 \uc791\uc131 \uc911 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4."
		},
		// FWST_INVALID_ACTION_ID_2
		{
			"FWST_INVALID_ACTION_ID_2", "EJPEI0114E: \uc870\uce58 \uad00\ub9ac\uc790 {1}\uc5d0\uc11c \ubc1c\uacac\ud55c \uc870\uce58 ID {0}\uc774(\uac00) \uc798\ubabb\ub418\uc5c8\uc2b5\ub2c8\ub2e4."
		},
		// FWST_INVALID_CONSTANT_1
		{
			"FWST_INVALID_CONSTANT_1", "EJPEI0069E: {0} \uc0c1\uc218\uac00 \uc62c\ubc14\ub974\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4."
		},
		// FWST_INVALID_PROPERTY_2
		{
			"FWST_INVALID_PROPERTY_2", "EJPEI0068E: \ub4f1\ub85d \uc815\ubcf4 \uc138\ud2b8 {1}\uc5d0 \uc9c0\uc815\ub41c \ud0a4 {0}\uc758 \ub4f1\ub85d \uc815\ubcf4 \uac12\uc774 \uc798\ubabb\ub418\uc5c8\uc2b5\ub2c8\ub2e4."
		},
		// FWST_INVALID_RESOURCE_TYPE_1
		{
			"FWST_INVALID_RESOURCE_TYPE_1", "EJPEI0087E: \uc790\uc6d0 \uc720\ud615 {0}\uc774(\uac00) \uc62c\ubc14\ub974\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4."
		},
		// FWST_IO_DECODING_ERROR_1
		{
			"FWST_IO_DECODING_ERROR_1", "EJPEI0150E: \ub514\ucf54\ub4dc \uc911\uc5d0 IO \uc608\uc678\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4. \ub514\ucf54\ub4dc\ud558\uc9c0 \ubabb\ud55c \uc815\ubcf4: {0}"
		},
		// FWST_KEYMANAGER_CANNOT_CREATE_KEY_0
		{
			"FWST_KEYMANAGER_CANNOT_CREATE_KEY_0", "EJPEI0036E: \ud0a4 \uad00\ub9ac\uc790\uac00 \uc694\uccad\ub41c \ud0a4\ub97c \uc791\uc131\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."
		},
		// FWST_MISSING_PROPERTY_2
		{
			"FWST_MISSING_PROPERTY_2", "EJPEI0067E: \ud0a4\uac00 {0}\uc778 \ub4f1\ub85d \uc815\ubcf4\uac00 \ub4f1\ub85d \uc815\ubcf4 \uc138\ud2b8 {1}\uc5d0\uc11c \ub204\ub77d\ub418\uc5c8\uc2b5\ub2c8\ub2e4."
		},
		// FWST_MISSING_SELECTION_0
		{
			"FWST_MISSING_SELECTION_0", "EJPEI0092E: \uc124\uc815\ub41c \uc120\ud0dd\uc774 \uc5c6\uc2b5\ub2c8\ub2e4."
		},
		// FWST_MISSING_SHARED_STATE_ID_0
		{
			"FWST_MISSING_SHARED_STATE_ID_0", "EJPEI0162E: \uc81c\uacf5\ub41c \uacf5\uc720 \uc0c1\ud0dc ID\uac00 \ub110(null)\uc785\ub2c8\ub2e4."
		},
		// FWST_MISSING_UNIQUE_NAME_0
		{
			"FWST_MISSING_UNIQUE_NAME_0", "EJPEI0159E: \uc81c\uacf5\ub41c \uace0\uc720 \uc774\ub984\uc774 \ube44\uc5b4 \uc788\uc2b5\ub2c8\ub2e4."
		},
		// FWST_NO_CODEC_IN_URL_2
		{
			"FWST_NO_CODEC_IN_URL_2", "EJPEI0066E: \uc785\ub825 \uc870\uc815\uc790 {1}\uc774(\uac00) URL {0}\uc744(\ub97c) \ub514\ucf54\ub4dc\ud558\ub294 \ub370 \ud544\uc694\ud55c \ucf54\ub371 \uc815\ubcf4\ub97c \uac80\uc0c9\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."
		},
		// FWST_OUTPUT_MEDIATOR_EXCEPTION_1
		{
			"FWST_OUTPUT_MEDIATOR_EXCEPTION_1", "EJPEI0161E: \ucd9c\ub825 \uc870\uc815\uc790 {0}\uc5d0\uc11c \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4."
		},
		// FWST_OUTPUT_MEDIATOR_S_A_X_1
		{
			"FWST_OUTPUT_MEDIATOR_S_A_X_1", "EJPEI0065E: \ucd9c\ub825 \uc870\uc815\uc790 {0}\uc5d0\uc11c SAXException\uc774 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4."
		},
		// FWST_PARSERS_MISSING_CHARACTER_ENCODING_1
		{
			"FWST_PARSERS_MISSING_CHARACTER_ENCODING_1", "EJPEI0043E: \uc694\uccad {0}\uc5d0\uc11c \ubb38\uc790 \uc778\ucf54\ub529 \uc815\ubcf4\ub97c \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."
		},
		// FWST_PARSERS_MISSING_CONTENT_TYPE_1
		{
			"FWST_PARSERS_MISSING_CONTENT_TYPE_1", "EJPEI0042E: \uc694\uccad {0}\uc5d0\uc11c \ucee8\ud150\uce20 \uc720\ud615 \uc815\ubcf4\ub97c \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."
		},
		// FWST_PARSERS_MISSING_LOCALE_1
		{
			"FWST_PARSERS_MISSING_LOCALE_1", "EJPEI0041E: \uc694\uccad {0}\uc5d0\uc11c \ub85c\ucf00\uc77c \uc815\ubcf4\ub97c \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."
		},
		// FWST_PARSERS_MISSING_SERVER_DATA_1
		{
			"FWST_PARSERS_MISSING_SERVER_DATA_1", "EJPEI0040E: \uc694\uccad {0}\uc5d0\uc11c \uc11c\ubc84 \ub370\uc774\ud130 \uc815\ubcf4\ub97c \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."
		},
		// FWST_PARSERS_MISSING_USER_PRINCIPAL_1
		{
			"FWST_PARSERS_MISSING_USER_PRINCIPAL_1", "EJPEI0039E: \uc694\uccad {0}\uc5d0\uc11c \uc0ac\uc6a9\uc790 \ud504\ub9b0\uc2dc\ud384 \uc815\ubcf4\ub97c \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."
		},
		// FWST_PARSERS_NO_MAPPING_AVAILABLE_4
		{
			"FWST_PARSERS_NO_MAPPING_AVAILABLE_4", "EJPEI0054E: \ub0b4\ubd80 \uc774\ub984 \ub9f5\ud37c {3}\uc5d0\uc11c \uc694\uc18c(\uaddc\uc815\ub41c \uc774\ub984 = {2}, \ub85c\uceec \uc774\ub984 = {1}, namespace URI = {0})\uc758 \ud544\uc218 \uc774\ub984 \ub9f5\ud551\uc744 \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."
		},
		// FWST_PARSERS_S_A_X_INVALID_ATTRIBUTE_VALUE_2
		{
			"FWST_PARSERS_S_A_X_INVALID_ATTRIBUTE_VALUE_2", "EJPEI0038E: \uc694\uc18c {0}\uc758 \ubc1c\uacac\ub41c \uc18d\uc131 {1} \uac12\uc774 \uc798\ubabb\ub418\uc5c8\uc2b5\ub2c8\ub2e4."
		},
		// FWST_PARSERS_S_A_X_MISSING_ATTRIBUTE_2
		{
			"FWST_PARSERS_S_A_X_MISSING_ATTRIBUTE_2", "EJPEI0037E: \uad6c\ubb38 \ubd84\uc11d\ub41c \uc694\uc18c {0}\uc5d0 \ud544\uc218 \uc18d\uc131 {1}\uc774(\uac00) \uc5c6\uc2b5\ub2c8\ub2e4."
		},
		// FWST_PHASE_EXECUTION_ERROR_1
		{
			"FWST_PHASE_EXECUTION_ERROR_1", "EJPEI0080E: \ub80c\ub354\ub9c1 \ud504\ub85c\uc138\uc2a4\uc5d0\uc11c \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4. {0}."
		},
		// FWST_PHASE_EXECUTION_EXCEPTION_1
		{
			"FWST_PHASE_EXECUTION_EXCEPTION_1", "EJPEI0078E: {0} \ub2e8\uacc4 \ucc98\ub9ac \uc2e4\ud589 \uc911 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4."
		},
		// FWST_PORTLET_STATE_MANAGER_SERVICE_INIT_1
		{
			"FWST_PORTLET_STATE_MANAGER_SERVICE_INIT_1", "EJPEI0117E: \ub2e4\uc74c \ud658\uacbd \uc124\uc815\uc5d0\uc11c \ud3ec\ud2c0\ub81b \uc0c1\ud0dc \uad00\ub9ac\uc790\ub97c \ucd08\uae30\ud654\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. {0}."
		},
		// FWST_PRE_PROCESSOR_1
		{
			"FWST_PRE_PROCESSOR_1", "EJPEI0064E: \ud504\ub9ac\ud504\ub85c\uc138\uc11c {0}\uc5d0 \uc624\ub958\uac00 \uc788\uc2b5\ub2c8\ub2e4."
		},
		// FWST_RESOURCE_NOT_FOUND_1
		{
			"FWST_RESOURCE_NOT_FOUND_1", "EJPEI0088E: {0} \uc790\uc6d0\uc744 \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."
		},
		// FWST_STATE_0
		{
			"FWST_STATE_0", "EJPEI0146E: \uc77c\ubc18 \uc2a4\ud0dd \uc608\uc678\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4."
		},
		// FWST_STATE_MANAGER_0
		{
			"FWST_STATE_MANAGER_0", "EJPEI0063E: \uc0c1\ud0dc \uad00\ub9ac\uc790\uc5d0\uc11c \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4."
		},
		// FWST_STORAGE_DOCUMENT_NOT_IN_SESSION_2
		{
			"FWST_STORAGE_DOCUMENT_NOT_IN_SESSION_2", "EJPEI0044E: \uc138\uc158 {1}\uc5d0\uc11c \uc0c1\ud0dc \ubb38\uc11c\ub97c \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \ud0a4 {0} \uc544\ub798 \uc800\uc7a5\ub41c \uac83\uc73c\ub85c \uc608\uc0c1\ub418\uc5c8\uc2b5\ub2c8\ub2e4."
		},
		// FWST_SUSPEND_ERROR_XSLT_FILE_NOT_FOUND_1
		{
			"FWST_SUSPEND_ERROR_XSLT_FILE_NOT_FOUND_1", "EJPEI0119E: \uc9c0\uc815\ub41c xslt \ud30c\uc77c {0}\uc744(\ub97c) \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \uc0ac\uc6a9\uc790 \uc138\uc158\uc744 \uc77c\uc2dc\uc911\ub2e8\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4."
		},
		// FWST_SUSPEND_WITH_NEW_STATE_0
		{
			"FWST_SUSPEND_WITH_NEW_STATE_0", "EJPEI0091E: \ud604\uc7ac \uc694\uccad\uc5d0\uc11c \uc0c1\ud0dc\ub97c \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \ub300\uc2e0 \uc0c8 \uc0c1\ud0dc\uac00 \uc0ac\uc6a9\ub429\ub2c8\ub2e4."
		},
		// FWST_UNKNOWN_ACCESSOR_TYPE_1
		{
			"FWST_UNKNOWN_ACCESSOR_TYPE_1", "EJPEI0062E: \uc561\uc138\uc11c \uc720\ud615 {0}\uc774(\uac00) \uc561\uc138\uc11c \ub808\uc9c0\uc2a4\ud2b8\ub9ac\uc5d0 \uc54c\ub824\uc838 \uc788\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4."
		},
		// FWST_UNKNOWN_CODEC_ID_1
		{
			"FWST_UNKNOWN_CODEC_ID_1", "EJPEI0151E: \ucf54\ub371\uc744 \ub098\ud0c0\ub0b4\ub294 URL \uc815\ubcf4\ub97c \uc54c \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \ub530\ub77c\uc11c URL \ub514\ucf54\ub529\uc73c\ub85c \uc0ac\uc6a9\ub420 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \uc54c \uc218 \uc5c6\ub294 \ucf54\ub371: {0}"
		},
		// FWST_UNKNOWN_NAME_MAPPER_2
		{
			"FWST_UNKNOWN_NAME_MAPPER_2", "EJPEI0153E: \uc774\ub984 \ub9f5\ud37c \ud329\ud1a0\ub9ac {0}\uc774(\uac00) \uc624\ube0c\uc81d\ud2b8 ID {1}\uc744(\ub97c) \uc774\ub984 \ub9f5\ud37c\ub85c \ub9f5\ud551\ud558\uc9c0 \ubabb\ud588\uc2b5\ub2c8\ub2e4. ID\ub97c \uc54c \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."
		},
		// FWST_UNKNOWN_UNIQUE_NAME_1
		{
			"FWST_UNKNOWN_UNIQUE_NAME_1", "EJPEI0158E: \uace0\uc720 \uc774\ub984 {0}\uc744(\ub97c) \uc54c \uc218 \uc5c6\uc73c\uba70 ObjectID\uc5d0 \ub9f5\ud551\ub420 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."
		},
		// FWST_USE_EMERGENCY_MEDIATOR_0
		{
			"FWST_USE_EMERGENCY_MEDIATOR_0", "EJPEI0140W: \uae30\ubcf8 \uc785\ub825 \uc870\uc815\uc790\ub97c \uc0ac\uc6a9\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \ub300\uc2e0 \uae34\uae09 \uc785\ub825 \uc870\uc815\uc790\ub97c \uc0ac\uc6a9\ud558\uc2ed\uc2dc\uc624."
		},
		// FWST_USR_SUS_RES_SERVICE_NOT_AVAILABLE_0
		{
			"FWST_USR_SUS_RES_SERVICE_NOT_AVAILABLE_0", "EJPEI0145W: \uc0ac\uc6a9\uc790 \uc77c\uc2dc\uc911\ub2e8 \ubc0f \uc7ac\uac1c \uc11c\ube44\uc2a4\ub97c \uc0ac\uc6a9\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \uc800\uc7a5\ud560 \uc218 \uc788\ub294 \uc0ac\uc6a9\uc790 \uc138\uc158\uc774 \uc5c6\uc2b5\ub2c8\ub2e4."
		},
		// FWST_UTILS_POOL_OBJECT_INSTANTIATION_1
		{
			"FWST_UTILS_POOL_OBJECT_INSTANTIATION_1", "EJPEI0046E: \uc624\ube0c\uc81d\ud2b8 \uc778\uc2a4\ud134\uc2a4 \uc791\uc131 \uc911 \uc624\ube0c\uc81d\ud2b8 \ud480 {0}\uc5d0\uc11c \uc608\uc678\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4."
		},
		// FWST_UTILS_POOL_OBJECT_INSTANTIATION_ACCESS_1
		{
			"FWST_UTILS_POOL_OBJECT_INSTANTIATION_ACCESS_1", "EJPEI0047E: \uc624\ube0c\uc81d\ud2b8 \uc778\uc2a4\ud134\uc2a4 \uc791\uc131 \uc911 \uc624\ube0c\uc81d\ud2b8 \ud480 {0}\uc5d0\uc11c \uc798\ubabb\ub41c \uc561\uc138\uc2a4 \uc608\uc678\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4."
		},
		// FWST_UTILS_POOL_OBJECT_NOT_FROM_POOL_2
		{
			"FWST_UTILS_POOL_OBJECT_NOT_FROM_POOL_2", "EJPEI0045E: {0} \uc624\ube0c\uc81d\ud2b8\ub97c \uc624\ube0c\uc81d\ud2b8 \ud480 {1}\uc5d0\uc11c \ud398\uce58\ud558\uc9c0 \ubabb\ud588\uc2b5\ub2c8\ub2e4."
		},
		// FWST_VIRTUAL_PORTAL_ALREADY_ASSIGNED_3
		{
			"FWST_VIRTUAL_PORTAL_ALREADY_ASSIGNED_3", "EJPEI0118E: \uc694\uccad \uac00\uc0c1 \ud3ec\ud138\uc758 {0} ID\ub97c \ub450 \ubc88 \uc9c0\uc815\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. {1} ID\uac00 \uc774\ubbf8 {2} \uc694\uccad\uc73c\ub85c \uc9c0\uc815\ub418\uc5c8\uc2b5\ub2c8\ub2e4."
		},
		// FWST_WRONG_CONTENT_NODE_TYPE_2
		{
			"FWST_WRONG_CONTENT_NODE_TYPE_2", "EJPEI0165E: \uc81c\uacf5\ub41c \ub9e4\uac1c\ubcc0\uc218\ub97c \uc124\uc815\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \uc81c\uacf5\ub41c \uc624\ube0c\uc81d\ud2b8 ID\ub294 {0} \uc720\ud615\uc774 \uc544\ub2cc {1} \uc720\ud615\uc785\ub2c8\ub2e4."
		},
		// FWST_XML_S_A_X_I_O_0
		{
			"FWST_XML_S_A_X_I_O_0", "EJPEI0049E: SAXIOException\uc774 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4."
		},
		// FWST_XML_S_A_X_NO_TOKENS_0
		{
			"FWST_XML_S_A_X_NO_TOKENS_0", "EJPEI0048E: \uad6c\ubb38 \ubd84\uc11d\ud560 \ud1a0\ud070\uc744 \uc218\uc2e0\ud558\uc9c0 \ubabb\ud588\uc2b5\ub2c8\ub2e4."
		}};
}
