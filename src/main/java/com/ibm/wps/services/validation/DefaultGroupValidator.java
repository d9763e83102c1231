package com.ibm.wps.services.validation;

import com.ibm.portal.puma.Group;
import com.ibm.portal.puma.GroupState;
import com.ibm.portal.puma.GroupValidator;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.InputStream;

/**
 * The default group validator.
 * 
 * Reads configuration parameters and configures how groups are validated:
 * puma.group.cn 
 * puma.group.extra
 * puma.group.cn.min
 * puma.group.cn.max
 */
public class DefaultGroupValidator implements GroupValidator {

	/**
	 * Creates the validator and reads its configuration.
	 */
	public DefaultGroupValidator() {
		// Configuration is read once, at construction. Calling init again reloads it.
		init();	
	}
	
	/**
	 * reads configuration parameters and configures how groups are validated.
	 */
	public void init(){
		boolean debug = cLogger.isLogging(112) ;
		try {
			// The file is read from the classpath root. getResourceAsStream returns null when it
			// is absent; any failure from here on is caught below.
			InputStream is = this.getClass().getResourceAsStream("/config/puma.properties");
			com.ibm.wps.util.Properties props = new com.ibm.wps.util.Properties();
			try {
				props.load(is);
			} finally {
				if (is != null) {
					try {
						is.close();
					} catch (java.io.IOException closeEx) {
						// the properties are already read; nothing else to release
					}
				}
			}
			// Fields are assigned one by one. A failure partway leaves earlier values from the
			// file and later ones at their field defaults.
			CN = props.getString("puma.group.cn", "cn");
			iCn_extra_chars = props.getString("puma.group.extra", "._- ");
			iCn_min = props.getInteger("puma.group.cn.min", 1);
			iCn_max = props.getInteger("puma.group.cn.max", 255);
			if(debug) {
			cLogger.text(112, "init","puma.group.cn=" + CN);
			cLogger.text(112, "init","puma.group.extra=" + iCn_extra_chars);
			cLogger.text(112, "init","puma.group.cn_min=" + iCn_min);
			cLogger.text(112, "init","puma.group.cn_max=" + iCn_max);
			}
	    } catch (Exception ex) {
			cLogger.message(102, "init", com.ibm.wps.puma.Messages.DEFAULT_VAULES_USED_1, ex );
			// Returns without the exit trace, so that trace is logged only when loading succeeds.
			return;  
	    	}					
		if (debug) {
			cLogger.exit(112, "init");
		}
	}	
	//---- Interface Methods	
	
	/** validates the length and the characters of the group's name attribute */
	public GroupState validate(Group validateGroup) {
		boolean debug = cLogger.isLogging(112);
		
		if(debug) {
			cLogger.entry(112, "validate", validateGroup);
		}
		
		GroupState returnGroupState = new GroupState();
		
		// Both checks report into the same GroupState. With the defaults, the name attribute must
		// be 1 to 255 characters long.
		Util.validateStringLength(validateGroup, CN,iCn_min, iCn_max, returnGroupState, true);
		Util.validateChars(validateGroup, CN,MODE,iCn_extra_chars, returnGroupState, true );
				
		if(debug) {
			cLogger.exit(112, "validate", returnGroupState.isValid());
		}
		
		return returnGroupState;
		
	}
	

	private static String MODE = "unicode";

	/**
	 * Name of the group attribute that both checks read. It can be changed through puma.group.cn.
	 */
	private String CN = "cn";// group's attribute used as name
	private String iCn_extra_chars = "._- ";// extra allowed for cn
	private int iMaxChars = 255; //max unicode chars
	private int iCn_min = 1; // min and max length for cn
	private int iCn_max = 255;
	
    private static final Logger cLogger = LogManager.getLogManager().getLogger(DefaultGroupValidator.class);
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
}
