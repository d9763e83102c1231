/*
 * Supplies the Korean-locale texts for the engine's log messages and tag errors as a
 * ListResourceBundle, pairing each lookup key with a message string that begins with a code such
 * as EJPEJ0001E. Standard ResourceBundle lookup calls getContents, loads the pairs into its own
 * map, and then answers getString or getObject by key. Placeholders such as {0} are left for a
 * formatter like MessageFormat to fill; for example, ERROR_ITEM_3 takes three arguments for {0},
 * {1} and {2}. Several keys appear twice with identical text, so the later pair replaces the
 * earlier in the map and lookups return the same string either way.
 */
package com.ibm.wps.engine.resources;

import java.util.ListResourceBundle;

/**
 * Properties specific to the Korean locale for messages and tags 
 * which are logged to the log.
 */
public class EngineMessages_ko extends ListResourceBundle
{
    /**
     * Contents
     */
    @Override
    public Object[][] getContents()
    {
        // Returns the static table itself rather than a copy, so callers must not change the
        // array. The table is already built here because static fields are initialized when the
        // class loads, before any instance can call this method. Every key and value must be
        // non-null, since ListResourceBundle throws a NullPointerException when it meets a null in
        // either slot while loading the table.
        return resources;
    }

    /**
     * The message bundle
     */
    private static final Object[][] resources = {

            //error messages
            {"ERROR_COMMAND_EXCEPTION_0","EJPEJ0001E: \uba85\ub839 \uc608\uc678\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4."},
            {"ERROR_CREATE_URL_0","EJPEJ0002E: CreateUrlCommand\ub97c \uc2e4\ud589\ud558\ub294 \uc911\uc5d0 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4."},
            {"ERROR_UPDATE_URL_0","EJPEJ0003E: URL\uc5d0 \uc870\ud68c \ub370\uc774\ud130\ub97c \ucd94\uac00\ud558\ub294 \uc911\uc5d0 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4."},
            {"ERROR_UNEXPECTED_EXCEPTION_0","EJPEJ0004E: \uc608\uc0c1\ud558\uc9c0 \ubabb\ud55c \uc608\uc678\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4."},
            {"ERROR_PAC_LOOKUP_0","EJPEJ0005E: \uc561\uc138\uc2a4 \uad8c\ud55c\uc744 \ucc3e\uc544\ubcf4\uc9c0 \ubabb\ud588\uc2b5\ub2c8\ub2e4."},
            {"ERROR_CURRENT_PAGE_NOT_FOUND_0","EJPEJ0006E: \ud604\uc7ac \ud398\uc774\uc9c0\ub97c \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."},
            {"ERROR_PAGE_ID_NOT_FOUND_0","EJPEJ0007E: \ud604\uc7ac \ud398\uc774\uc9c0 ID\ub97c \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."},
            {"ERROR_CREATE_PAGE_ID_NOT_FOUND_0","EJPEJ0008E: \uc791\uc131 \ud398\uc774\uc9c0 ID\ub97c \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."},
            {"ERROR_PAGE_NOT_FOUND_0","EJPEJ0009E: \ud398\uc774\uc9c0\uac00 \uc5c6\uc2b5\ub2c8\ub2e4."},
            {"ERROR_PARENT_0","EJPEJ0062E: \uc0c1\uc704\uac00 PopupMenuItemTag\uac00 \uc544\ub2d9\ub2c8\ub2e4."},
            {"ERROR_WRONG_PARENT_0","EJPEJ0010E: UrlParamTag\ub97c UrlTag \ub610\ub294 UrlGenerationTag \ub0b4\uc5d0\uc11c \ud638\ucd9c\ud574\uc57c \ud569\ub2c8\ub2e4."},
            {"ERROR_WRONG_NAV_ID_0","EJPEJ0011E: \ud574\ub2f9 \ud0d0\uc0c9 \ub178\ub4dc ID \ub610\ub294 \ub8e8\ud2b8 ID\ub97c \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."},
            {"ERROR_WRONG_CONT_ID_0","EJPEJ0012E: \uc81c\uacf5\ub41c \ucee8\ud150\uce20 \ub178\ub4dc ID\uc5d0 \ub300\uc751\ub418\ub294 \ub178\ub4dc ID \ubc0f \ub8e8\ud2b8 ID\ub97c \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."},
            {"ERROR_CREATEURL_EXECUTION_0","EJPEJ0013E: CreateUrlCommand\uc758 \uc2e4\ud589\uc5d0 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4."},
            {"ERROR_DESERIALIZE_ROOT_0","EJPEJ0014E: \ub8e8\ud2b8 ID\ub97c \uc77c\ub828\ud654 \ud574\uc81c\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."},
            {"ERROR_DESERIALIZE_NAVNODE_0","EJPEJ0015E: \ud0d0\uc0c9 \ub178\ub4dc ID\ub97c \uc77c\ub828\ud654 \ud574\uc81c\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."},
            {"ERROR_DESERIALIZE_CONTNODE_0","EJPEJ0016E: \ucee8\ud150\uce20 \ub178\ub4dc ID\ub97c \uc77c\ub828\ud654 \ud574\uc81c\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."},
            {"ERROR_DESERIALIZE_COMPNODE_0","EJPEJ0017E: \ub808\uc774\uc544\uc6c3 \ub178\ub4dc ID\ub97c \uc77c\ub828\ud654 \ud574\uc81c\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."},
            {"ERROR_INVALID_URL_0","EJPEJ0018E: \uc81c\uacf5\ub41c URL\uc758 \ud615\uc2dd \ub610\ub294 \uc778\uc218\uac00 \uc62c\ubc14\ub974\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4."},
            {"ERROR_INVALID_URL_STATE_CHANGE_0","EJPEJ0019E: \uc81c\uacf5\ub41c URL\uc774 \uc62c\ubc14\ub974\uc9c0 \uc54a\uc740 \uc0c1\ud0dc \ubcc0\uacbd \uc694\uccad\uc744 \ud3ec\ud568\ud569\ub2c8\ub2e4."},
            {"ERROR_INVALID_ARGUMENT_1","EJPEJ0020E: \uc608\uc0c1 \uc778\uc218\uac00 \uc9c0\uc815\ub418\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4. \uc778\uc218 = {0}"},
            {"ERROR_PORTLET_MODE_CHANGE_0","EJPEJ0021E: \uc694\uccad\ub41c \ud3ec\ud2c0\ub81b \ubaa8\ub4dc \ubcc0\uacbd\uc5d0 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4."},
            {"ERROR_CONTAINER_OPERATION_2","EJPEJ0023E: \ud3ec\ud2c0\ub81b \uc778\uc2a4\ud134\uc2a4\uc5d0 \ub300\ud55c PortletContainer \uc870\uc791 \uc911\uc5d0 \uc624\ub958 \ubc1c\uc0dd: {0} : {1}"},
            {"ERROR_ACTION_DISPATCHER_2","EJPEJ0022E: \ub2e4\uc74c\uc758 \ud3ec\ud2c0\ub81b \uc778\uc2a4\ud134\uc2a4\ub97c \ud638\ucd9c\ud560 \uc218 \uc5c6\uc74c: {0} : {1}"},
            {"ERROR_IF_TAG_0","EJPEJ0024E: IfTag/UnlessTag: \uc608\uae30\uce58 \uc54a\uc740 \uc608\uc678\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4."},
            {"ERROR_WRITE_URL_0","EJPEJ0025E: \ucd9c\ub825 \uc2a4\ud2b8\ub9bc\uc5d0 \uc4f8 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."},
            {"ERROR_NOT_VALID_STARTLEVEL_0","EJPEJ0026E: StartLevel\uc774 \uc62c\ubc14\ub978 \uc22b\uc790\uac00 \uc544\ub2d9\ub2c8\ub2e4."},
            {"ERROR_STARTLEVEL_0","EJPEJ0027E: 1 \ubbf8\ub9cc\uc758 StartLevel\uc740 \ubb34\uc2dc\ub429\ub2c8\ub2e4."},
            {"ERROR_NOT_VALID_STOPLEVEL_0","EJPEJ0028E: StopLevel\uc774 \uc62c\ubc14\ub978 \uc22b\uc790\uac00 \uc544\ub2d9\ub2c8\ub2e4."},
            {"ERROR_STOPLEVEL_0","EJPEJ0029E: 1 \ubbf8\ub9cc\uc758 StopLevel\uc740 \ubb34\uc2dc\ub429\ub2c8\ub2e4."},
          {"ERROR_WRONG_NAV_PARENT_0","EJPEJ0030E: NavigationLoopTag\ub97c NavigationTag \ub0b4\ubd80\uc5d0\uc11c \ud638\ucd9c\ud574\uc57c \ud569\ub2c8\ub2e4."},
            {"ERROR_NOT_VALID_MAXNUMBER_0","EJPEJ0031E: MaxNumber\uac00 \uc62c\ubc14\ub978 \uc22b\uc790\uac00 \uc544\ub2d9\ub2c8\ub2e4."},
           {"ERROR_MAXNUMBER_0","EJPEJ0032E: 1 \ubbf8\ub9cc\uc758 Maxnumber\ub294 \ubb34\uc2dc\ub429\ub2c8\ub2e4."},
            {"ERROR_TERMINATING_MONITOR_FOR_1","EJPEJ0037E: UpdateTrigger\uc5d0\uc11c {0}\uc5d0 \ub300\ud55c \ubaa8\ub2c8\ud130 \uc885\ub8cc"},
            {"ERROR_UPT_STOPPING_MONITOR_0","EJPEJ0038E: UpdateTimer\uac00 \ubaa8\ub2c8\ud130\ub97c \uc911\uc9c0\ud568:"},
            {"ERROR_REFERENCE_COMPONENT_0","EJPEJ0040E: \ucc38\uc870 \uad6c\uc131\uc694\uc18c\ub97c \ud310\ubcc4\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \uba85\ub839 \uc2e4\ud589\uc774 \uacc4\uc18d\ub429\ub2c8\ub2e4."},
            {"ERROR_COMPLETE_COMMAND_0","EJPEJ0041E: \uba85\ub839\uc744 \uc644\ub8cc\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."},
            {"ERROR_RUNLEVEL_1","EJPEJ0042E: \uc608\uc678\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4. {0}"},
            {"ERROR_COMPOSITION_ID_1","EJPEJ0043E: \uc791\uc131\uc744 \ucc3e\uc744 \uc218 \uc5c6\uc74c: \uc624\ube0c\uc81d\ud2b8 ID {0}\uc758 \uad6c\uc131\uc694\uc18c\ub97c \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."},
            {"ERROR_PORTLET_MODE_TAG_0","EJPEJ0064E: \ud3ec\ud2c0\ub81b \ubaa8\ub4dc \ud0dc\uadf8\ub97c \ucc98\ub9ac\ud558\ub294 \uc911\uc5d0 \uc608\uae30\uce58 \uc54a\uc740 \uc608\uc678\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4."},
            {"ERROR_PORTLET_INACTIVE_0","EJPEJ0065E: \ud3ec\ud2c0\ub81b\uc774 \ube44\ud65c\uc131 \uc0c1\ud0dc\ub85c \uc124\uc815\ub418\uc5b4 \uc788\uc2b5\ub2c8\ub2e4."},
		{"ERROR_UNEXPECTED_RETURN_CODE_1","EJPEJ0068E: \uba54\uc18c\ub4dc\uc5d0\uc11c \uc608\uae30\uce58 \uc54a\uc740 \ub9ac\ud134 \ucf54\ub4dc {0}\uc744(\ub97c) \uc218\uc2e0\ud588\uc2b5\ub2c8\ub2e4."},
            {"ERROR_REQUEST_PROCESSING_0","EJPEJ0070E: \uc694\uccad\uc744 \ucc98\ub9ac\ud558\ub294 \uc911\uc5d0 \uc608\uc678\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4."},
            {"ERROR_CALLERS_SUBJECT_0","EJPEJ0082E: \ud638\ucd9c\uc790\uc758 \uc8fc\uc81c\ub97c \uac00\uc838\uc62c \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."},

            //warnings
            {"WARNING_MISSING_PAGE_GROUP_0","EJPEJ0050W: \ud398\uc774\uc9c0/\uadf8\ub8f9 \ubaa9\ub85d \ud56d\ubaa9\uc774 \ub204\ub77d\ub418\uc5c8\uc2b5\ub2c8\ub2e4. \uc774 \ud0dc\uadf8\uac00 \ud398\uc774\uc9c0(\uadf8\ub8f9) \ub8e8\ud504\uc5d0\uc11c \uc2e4\ud589 \uc911\uc785\ub2c8\uae4c?"},
            {"WARNING_IVALID_OBJECT_TYPE_0","EJPEJ0048W: \uc62c\ubc14\ub974\uc9c0 \uc54a\uc740 ObjectType"},
            {"WARNING_OBJECT_INACTIVE_1","EJPEJ0036W: \uc624\ube0c\uc81d\ud2b8\uac00 \ube44\ud65c\uc131 \uc0c1\ud0dc\uac00 \ub418\uc5c8\uc73c\ubbc0\ub85c UpdateTrigger\uac00 \ubaa8\ub2c8\ud130\ub97c \uc885\ub8cc\ud568: {0}"},
            {"WARNING_PAGE_CONTAINER_1","EJPEJ0046W: \ud398\uc774\uc9c0 \ucee8\ud14c\uc774\ub108 {0}\uc774(\uac00) LayeredContainer\uac00 \uc544\ub2d9\ub2c8\ub2e4."},
            {"WARNING_PLACE_CONTAINER_1","EJPEJ0047W: \uacf5\uac04 \ucee8\ud14c\uc774\ub108 {0}\uc774(\uac00) LayeredContainer\uac00 \uc544\ub2d9\ub2c8\ub2e4."},
		{"WARNING_IO_OCCURED_0","EJPEJ0056W: I/O \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4."},
		{"WARNING_CMN_NOT_FOUND_2","EJPEJ0071W: {1} \ub85c\ucf00\uc77c\uc758 {0}\uc5d0 \ub300\ud574 \ubb38\uc790 \uc138\ud2b8 \uc815\uc758\ub97c \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."},

            {"ERROR_COMPOSITION_TREE_0","EJPEJ0053E: \uc791\uc131 \ud2b8\ub9ac\ub97c \ub80c\ub354\ub9c1\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."},
            {"ERROR_PD_NOT_FOUND_0","EJPEJ0049E: PortletDescriptor\uac00 \uc5c6\uc2b5\ub2c8\ub2e4."},
            {"ERROR_WRONG_CONTROL_ID_0","EJPEJ0090E: \uc81c\uacf5\ub41c \uc791\uc131 \ub178\ub4dc ID\uc5d0 \ub300\ud55c \uc81c\uc5b4\ub97c \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."},
		{"ERROR_NOT_CREATE_URL_0","EJPEJ0077E: RunData\uac00 \uc5c6\uc2b5\ub2c8\ub2e4. URL\uc744 \uc791\uc131\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."},
		{"ERROR_NOT_AUTHENTICATE_USER_1","EJPEJ0081E: {0} \uc0ac\uc6a9\uc790\ub97c \uc778\uc99d\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."},
		{"ERROR_JAAS_LOGIN_FAILED_1","EJPEJ0084E: {0} \uc0ac\uc6a9\uc790\uc5d0 \ub300\ud55c JAAS \ub85c\uadf8\uc778\uc5d0 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4."},
		{"ERROR_RETRIEVE_USER_0","EJPEJ0083E: \uc0ac\uc6a9\uc790 DN\uc744 \uac80\uc0c9\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."},
		{"ERROR_CHILD_RENDER_0","EJPEJ0052E: \ud558\uc704\ub97c \ub80c\ub354\ub9c1\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."},
       	{"ERROR_PID_1","EJPEJ0078E: PID= {0}\uc744(\ub97c) \uc0ac\uc6a9\ud558\uc5ec \ucf58\ud06c\ub9ac\ud2b8 \ud3ec\ud2c0\ub81b\uc744 \uac00\uc838\uc62c \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."},
		{"ERROR_SID_NOT_FOUND_1","EJPEJ0086E: {0} ID\uc758 ServletDescriptor\ub97c \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."},
		{"ERROR_PID_NOT_FOUND_1","EJPEJ0085E: {0} ID\uc758 PortletDescriptor\ub97c \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."},
		{"ERROR_DATA_BACKEND_EXCEPTION_0","EJPEJ0063E: DataBackendException\uc774 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4."},
		{"ERROR_KEY_NOT_FOUND_2","EJPEJ0076E: {0} \ud0a4\ub97c {1} \ubc88\ub4e4\uc5d0\uc11c \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."},
		{"ERROR_CONTEXTKEY_0","EJPEJ0051E: contextKey \ub9e4\uac1c\ubcc0\uc218\uac00 \uc9c0\uc815\ub418\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4."},
		{"ERROR_PORTLET_RENDER_0","EJPEJ0066E: \ud3ec\ud2c0\ub81b\uc744 \ub80c\ub354\ub9c1\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."},
		{"ERROR_NOT_READ_PROPARTIES_0","EJPEJ0072E: \ub4f1\ub85d \uc815\ubcf4 \ud30c\uc77c\uc744 \uc77d\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."},
		{"ERROR_NOT_VALID_BY_1","EJPEJ0033E: \uae30\uc900\uc774 \uc62c\ubc14\ub978 \uc22b\uc790\uac00 \uc544\ub2d8: {0}"},
		{"ERROR_IMAGE_LOCATED_0","EJPEJ0059E: \uc774\ubbf8\uc9c0\ub97c \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."},
		{"ERROR_OBJECT_INACTIVE_1","EJPEJ0035E: \uc624\ube0c\uc81d\ud2b8\uac00 \ube44\ud65c\uc131\uc774\ubbc0\ub85c UpdateTrigger\uac00 \ubaa8\ub2c8\ud130\ub97c \uc2dc\uc791\ud560 \uc218 \uc5c6\uc74c: {0}"},
		{"ERROR_TEXTTAG_0","EJPEJ0067E: \uc0c1\uc704\uac00 TextTag\uac00 \uc544\ub2d9\ub2c8\ub2e4."},
      {"WARNING_DESERIALIZE_CONTNODE_1","EJPEJ0099W: \ucee8\ud150\uce20 ID\ub97c \uc77c\ub828\ud654 \ud574\uc81c\ud560 \uc218 \uc5c6\uc74c: {0}"},
      {"WARNING_DESERIALIZE_COMPNODE_1","EJPEJ0100W: \ub808\uc774\uc544\uc6c3 \ub178\ub4dc ID\ub97c \uc77c\ub828\ud654 \ud574\uc81c\ud560 \uc218 \uc5c6\uc74c: {0}"},
		{"ERROR_TERMINATING_MONITOR_FOR_1","EJPEJ0037E: UpdateTrigger\uc5d0\uc11c {0}\uc5d0 \ub300\ud55c \ubaa8\ub2c8\ud130 \uc885\ub8cc"},

		{"ERROR_URL_PARSING_1","EJPEJ0069E: URL \uad6c\ubb38 \ubd84\uc11d \ubb38\uc81c\uc810, URL= {0}"},
		{"ERROR_PATTERN_STYLE_0","EJPEJ0055E: \ud328\ud134 \uc2a4\ud0c0\uc77c\uc744 \uc120\ud0dd\ud588\uc9c0\ub9cc \uc9c0\uc815\ub41c \ud328\ud134\uc774 \uc5c6\uc2b5\ub2c8\ub2e4."},
		{"WARNING_INVALID_ARGUMENT_1","EJPEJ0054E: \uc62c\ubc14\ub974\uc9c0 \uc54a\uc740 \uc778\uc218 {0}\uc744(\ub97c) \ubc1c\uacac\ud588\uc2b5\ub2c8\ub2e4."},
		{"WARNING_INVALID_STYLE_1","EJPEJ0057W: \uc62c\ubc14\ub974\uc9c0 \uc54a\uc740 {0} \uc2a4\ud0c0\uc77c\uc744 \ubc1c\uacac\ud588\uc2b5\ub2c8\ub2e4."},
            {"ERROR_UNKNOWN_PARAMETER_2","EJPEJ0058E: {1} \uc18d\uc131\uc5d0 \ub300\ud574 {0} \ub9e4\uac1c\ubcc0\uc218\ub97c \uc54c \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."},
		{"ERROR_ITEM_3","EJPEJ0060E: {0}\uc740(\ub294) {1} \uc774\uc0c1\uc774\uace0 {2} \uc774\ud558\uc5ec\uc57c \ud569\ub2c8\ub2e4."},
		{"ERROR_INVALID_ARGUMENT_1","EJPEJ0020E: \uc608\uc0c1 \uc778\uc218\uac00 \uc9c0\uc815\ub418\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4. \uc778\uc218 = {0}"},
		{"INFO_UNAUTHORIZED_ACCESS_TO_URI_1","EJPEJ0044I: \uc561\uc138\uc2a4 \uad8c\ud55c\uc774 \uc5c6\uc2b5\ub2c8\ub2e4. {0}"},
		{"ERROR_CREATE_URL_0","EJPEJ0002E: CreateUrlCommand\ub97c \uc2e4\ud589\ud558\ub294 \uc911\uc5d0 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4."},
		{"ERROR_FIRE_WINDOW_EVENT_1","EJPEJ0045E: \ucc3d \uc774\ubca4\ud2b8 {0}\uc744(\ub97c) \ubc1c\uc0dd\uc2dc\ud0ac \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."},
		{"EXCEPTION_OCCURRED_ERROR_0","EJPEJ0091E: \uc608\uc678\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4."},
		{"ERROR_NO_PROP_FILE_FOUND_1","EJPEJ0079E: \ucf5c\ubc31 \uba38\ub9ac\uae00 \ub4f1\ub85d \uc815\ubcf4 \ud30c\uc77c\uc744 \ub85c\ub4dc\ud558\ub294 \ub370 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4. {0} \ud504\ub85c\ud30c\uc77c\uc744 \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."},
		{"ERROR_UNEXPECTED_EXCEPTION_0","EJPEJ0004E: \uc608\uc0c1\ud558\uc9c0 \ubabb\ud55c \uc608\uc678\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4."},
		{"ERROR_NUMERIC_PARAM_1","EJPEJ0061E: {0}\uc740(\ub294) \uc22b\uc790\uc5ec\uc57c \ud569\ub2c8\ub2e4."},
		{"ERROR_CREATE_PAGE_ID_NOT_FOUND_0","EJPEJ0008E: \uc791\uc131 \ud398\uc774\uc9c0 ID\ub97c \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."},
		{"ERROR_NOT_ACCESS_CLASS_PCH_0","EJPEJ0073E: PumaControllerHTML \ud074\ub798\uc2a4\uc5d0 \uc561\uc138\uc2a4\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."},
		{"ERROR_NOT_INSTANTIATE_PCH_0","EJPEJ0074E: PumaControllerHTML \uc778\uc2a4\ud134\uc2a4\ub97c \uc791\uc131\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."},
		{"ERROR_NOT_FOUND_PCH_0","EJPEJ0075E: PumaControllerHTML \ud074\ub798\uc2a4\ub97c \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."},
		{"ERROR_PID_NOT_FOUND_1","EJPEJ0085E: {0} ID\uc758 PortletDescriptor\ub97c \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."},
		{"ERROR_MRE_EXCEPTION_0","EJPEJ0080E: MissingResourceException\uc774 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4."},

		// Placement Filter Error Messages
		{"ERROR_PLACEMENTFILTER_CANNOT_ADD_PORTLET_1","EJPEJ0094E: \ud3ec\ud2c0\ub81b\uc744 ID {0}\uc758 \ucee8\ud14c\uc774\ub108\uc5d0 \ucd94\uac00\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."},
		{"ERROR_PLACEMENTFILTER_CANNOT_MOVE_PORTLET_1","EJPEJ0095E: \ud3ec\ud2c0\ub81b\uc744 ID {0}\uc758 \ub808\uc774\uc544\uc6c3 \ub178\ub4dc\ub85c \uc774\ub3d9\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."},


		{"ERROR_NAVIGATION_NODE_0","EJPEJ0039E: \ud0d0\uc0c9 \ub178\ub4dc \uc548\ub0b4\ub97c \ud574\uc11d\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \uba85\ub839 \uc2e4\ud589\uc774 \ucde8\uc18c\ub429\ub2c8\ub2e4."},
		{"ERROR_PAGELAUNCHERSERVICE_0","EJPEJ0087E: PageLauncher \ud638\ucd9c \uc911\uc5d0 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4."},
		{"ERROR_PENDINGTASKSINFORMATIONACCESSOR_0","EJPEJ0088E: PendingTasksInformationAccessor \ud638\ucd9c \uc911\uc5d0 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4."},
		{"WARNING_COMPOSITIONRENDERTAG_0","EJPEJ0089W: \ub354 \uc774\uc0c1 \uc0ac\uc6a9\ub418\uc9c0 \uc54a\ub294 wps:CompositionRender \ud0dc\uadf8\ub97c \uc0ac\uc6a9\ud588\uc2b5\ub2c8\ub2e4."},


		{"INFO_PORTLETACTION_GET_0","EJPEJ0092I: \ud3ec\ud2c0\ub81b \uc870\uce58\ub294 POST \uc694\uccad\uc73c\ub85c \ubc1c\ud589\ub418\uc5b4\uc57c \ud569\ub2c8\ub2e4."},

		// VPs
		{"ERROR_SET_VIRTUAL_PORTAL_2","EJPEJ0097E: \ub2e4\uc74c\uc758 {1} \uc694\uccad \uc911\uc5d0\ub294 \uac00\uc0c1 \ud3ec\ud138 ID(ObjectID) {0}\uc744(\ub97c) threadlocal \ubcc0\uc218\uc5d0 \uc800\uc7a5\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."},
		{"ERROR_VIRTUAL_PORTAL_URL_3","EJPEJ0098E: \uac00\uc0c1 \ud3ec\ud138(ObjectID: {0})\uc740 \ud638\uc2a4\ud2b8 \uc774\ub984({1}) \ubc0f URL \ub9f5\ud551 {2}(\uc73c)\ub85c\uc815\uc758\ub429\ub2c8\ub2e4. \ud638\uc2a4\ud2b8 \uc774\ub984\uacfc URL \ub9f5\ud551\uc740 \ub3d9\uc77c\ud55c \uac00\uc0c1 \ud3ec\ud138\uc5d0 \uc18d\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."},
		{"WARNING_PORTLETENTITY_DELETED_0","EJPEJ0093W: PortletEntity\uac00 \uc0ad\uc81c\ub418\uc5c8\uc2b5\ub2c8\ub2e4."},

		{"ERROR_WRONG_CONTROL_ID_0","EJPEJ0090E: \uc81c\uacf5\ub41c \uc791\uc131 \ub178\ub4dc ID\uc5d0 \ub300\ud55c \uc81c\uc5b4\ub97c \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."},

    };
}
