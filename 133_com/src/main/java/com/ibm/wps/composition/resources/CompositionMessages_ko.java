package com.ibm.wps.composition.resources;

import java.util.ListResourceBundle;

/**
 * WPS composition messages (EJPEFxxxx messages)
 * Korean (ko)
 *
 *
 */
public class CompositionMessages_ko extends ListResourceBundle  {
	
	/* (non-Javadoc)
	 * @see java.util.ListResourceBundle#getContents()
	 */
	public Object[][] getContents()	{
		// Returns the shared static table itself. ListResourceBundle reads it the first time a key
		// is requested and copies the pairs into its own lookup map, so later lookups do not call
		// this method again. A null key or value in the table would make that load throw
		// NullPointerException. A key not found here is looked up in the parent bundle chain, and
		// the lookup ends in MissingResourceException if no bundle has it.
		return resources;
	}
	
	/**
	 * Each row is {key, pattern}, with 24 rows, one for each number from EJPEF0001 to EJPEF0024.
	 * The digit at the end of every key equals the number of placeholders in its pattern:
	 * CANNOT_CREATE_CHANGE_PAGE_LOOP_URL_4 uses {0} through {3}, and MENU_TREE_0 uses none, so
	 * callers must supply that many arguments. Rows are sorted by key rather than by number, which
	 * is harmless because the keys are hashed. A duplicate key would silently replace the earlier
	 * row. Only EJPEF0016 carries severity W; all others end in E.
	 */
	private static final Object[][] resources= {
       {"CANNOT_CHANGE_PORTLET_MODE_3", "EJPEF0020E: \ud3ec\ud2c0\ub81b {0}\uc758 \ud3ec\ud2c0\ub81b \ubaa8\ub4dc\ub97c {1}(\uc73c)\ub85c \ubcc0\uacbd\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \uc774\uc720: {2}"},
       {"CANNOT_CHANGE_WINDOW_STATE_3", "EJPEF0023E: \ud3ec\ud2c0\ub81b {0}\uc758 \ucc3d \uc0c1\ud0dc\ub294 {1}(\uc73c)\ub85c \ubcc0\uacbd\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \uc774\uc720: {2}"},
       {"CANNOT_CREATE_CHANGE_EXPAND_STATE_URL_3", "EJPEF0018E: \ud0d0\uc0c9 \ub178\ub4dc {0}\uc5d0\uc11c {1}(\uc73c)\ub85c\uc758 \ud655\uc7a5 \uc0c1\ud0dc\ub97c \ubcc0\uacbd\ud558\uae30 \uc704\ud55c URL\uc744 \uc791\uc131\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \uc774\uc720: {2}"},
       {"CANNOT_CREATE_CHANGE_PAGE_LOOP_URL_4", "EJPEF0021E: \ud0d0\uc0c9 \ub808\ubca8 {0}\uc758 \ud45c\uc2dc \ud398\uc774\uc9c0 \ud0ed\uc744 {1} \uc0c9\uc778\uc73c\ub85c \ubcc0\uacbd\ud558\uae30 \uc704\ud55c URL \ubc0f \ud45c\uc2dc \ud0ed \ud06c\uae30 {2}\uc744(\ub97c) \uc791\uc131\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \uc774\uc720: {3}"},
       {"CANNOT_CREATE_CHANGE_PORTLET_MODE_URL_3", "EJPEF0019E: \ud3ec\ud2c0\ub81b {0}\uc758 \ud3ec\ud2c0\ub81b \ubaa8\ub4dc\uc5d0\uc11c {1}(\uc73c)\ub85c \ubcc0\uacbd\ud558\uae30 \uc704\ud55c URL\uc744 \uc791\uc131\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \uc774\uc720: {2}"},
       {"CANNOT_CREATE_CHANGE_SELECTION_URL_2", "EJPEF0024E: {0}(\uc73c)\ub85c \uc120\ud0dd\uc744 \ubcc0\uacbd\ud558\uae30 \uc704\ud55c URL\uc744 \uc791\uc131\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \uc774\uc720: {1}"},      
       {"CANNOT_CREATE_CHANGE_WINDOW_STATE_URL_3", "EJPEF0022E: \ud3ec\ud2c0\ub81b {0}\uc758 \ucc3d \uc0c1\ud0dc\ub97c {1}(\uc73c)\ub85c \ubcc0\uacbd\ud558\uae30 \uc704\ud55c URL\uc744 \uc791\uc131\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \uc774\uc720: {2}"},           
       {"CANNOT_DETERMINE_JSR168_COMPLIANCE_1", "EJPEF0016W: ID\uac00 {0}\uc778 \ud3ec\ud2c0\ub81b\uc774 JSR168\uc744 \uc900\uc218\ud558\ub294\uc9c0 \uc5ec\ubd80\ub97c \ud310\ubcc4\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."},           
       {"CANNOT_FIND_CURRENT_SELECTION_0", "EJPEF0017E: \ud604\uc7ac \uc0ac\uc6a9 \uac00\ub2a5\ud55c \uc120\ud0dd\uc774 \uc5c6\uc2b5\ub2c8\ub2e4."},           
       {"CANNOT_INCLUDE_PORTLET_TITLE_2", "EJPEF0015E: \ud3ec\ud2c0\ub81b \ud640\ub354\uac00 ID {0}\uc758 \ud3ec\ud2c0\ub81b \uc81c\ubaa9\uc744 \ud3ec\ud568\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \uc774\uc720: {1}."},      
       {"CANNOT_LOAD_ALL_ALLOWED_PORTLETS_1", "EJPEF0014E: \ud5c8\uc6a9\ub41c \ubaa8\ub4e0 \ud3ec\ud2c0\ub81b\uc744 \ub85c\ub4dc\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \uc774\uc720: {0}."},      
       {"CANNOT_LOAD_PAGE_2", "EJPEF0001E: ObjectID {0}\uc758 \ud398\uc774\uc9c0\ub97c \ub85c\ub4dc\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \uc774\uc720: {1}."},      
       {"COMPONENT_UNEXPECTED_ERROR_1", "EJPEF0007E: \uad6c\uc131\uc694\uc18c \ub80c\ub354\ub9c1 \ud504\ub85c\uc138\uc2a4 \uc911\uc5d0 \uc608\uae30\uce58 \uc54a\uc740 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4. \uc774\uc720: {0}."},      
       {"COMPOSITION_MAP_UNEXPECTED_ERROR_1", "EJPEF0006E: \uc791\uc131 \ub9f5\uc5d0\uc11c \uc608\uae30\uce58 \uc54a\uc740 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4. \uc774\uc720: {0}."},      
       {"CONTROL_UNEXPECTED_ERROR_1", "EJPEF0008E: \uc81c\uc5b4 \ub80c\ub354\ub9c1 \ud504\ub85c\uc138\uc2a4 \uc911\uc5d0 \uc608\uae30\uce58 \uc54a\uc740 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4. \uc774\uc720: {0}."},      
       {"COULD_NOT_FIND_ALL_PORTLETS_0", "EJPEF0002E: \ud398\uc774\uc9c0\ub97c \ub85c\ub4dc\ud558\ub294 \uc911\uc5d0 \ubaa8\ub4e0 \ud3ec\ud2c0\ub81b\uc744 \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."},      
       {"ERROR_WHILE_ASSEMBLING_2", "EJPEF0003E: ObjectID {0}\uc758 \ud398\uc774\uc9c0\ub97c \uc5b4\uc148\ube14\ub9c1\ud558\ub294 \uc911\uc5d0 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4. \uc774\uc720: {1}."},      
       {"ERROR_WHILE_COMPONENT_INIT_2", "EJPEF0004E: ObjectID {0}\uc758 \uad6c\uc131\uc694\uc18c\ub97c \ucd08\uae30\ud654\ud558\ub294 \uc911\uc5d0 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4. \uc774\uc720: {1}."},    
       {"HASSELECTABLE_CONTENT_ERROR_2", "EJPEF0010E: {0} \ub9c8\ud06c\uc5c5\uc758 \ucee8\ud150\uce20 \ubaa8\ub378\uc5d0\uc11c \uc120\ud0dd \uac00\ub2a5\ud55c \ucee8\ud150\uce20\ub97c \ud310\ubcc4\ud558\ub294 \uc911\uc5d0 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4. \uc774\uc720: {1}."},    
       {"IMAGE_UNEXPECTED_ERROR_1", "EJPEF0009E: \uc774\ubbf8\uc9c0 \ub80c\ub354\ub9c1 \ud504\ub85c\uc138\uc2a4 \uc911\uc5d0 \uc608\uae30\uce58 \uc54a\uc740 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4. \uc774\uc720: {0}."},    
       {"MENU_TREE_0", "EJPEF0012E: \ud3ec\ud2c0\ub81b \uba54\ub274 \ud2b8\ub9ac\uc5d0 \ub300\ud55c \ud638\ucd9c \uc911\uc5d0 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4."},    
       {"NODE_FACTORY_0", "EJPEF0013E: \ub178\ub4dc \ud329\ud1a0\ub9ac\uc5d0\uc11c \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4."},    
       {"PAC_NO_ACCESS_1", "EJPEF0005E: \uad8c\ud55c \uc561\uc138\uc2a4 \uc81c\uc5b4\uc5d0 \uc561\uc138\uc2a4\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \uc774\uc720: {0}."},    
       {"PORTLET_NODES_UNEXPECTED_ERROR_1", "EJPEF0011E: \ud3ec\ud2c0\ub81b \ub178\ub4dc\ub97c \uac00\uc838\uc624\ub294 \uc911\uc5d0 \uc608\uae30\uce58 \uc54a\uc740 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4. \uc774\uc720: {0}."},    
};
   
}
