/*
 * Chooses one IPdmDocumentHelper when the class loads and hands it out through getInstance. The
 * class name comes from the pdm.documentHelper.class setting and defaults to Pdm60DocumentHelper.
 */
package com.ibm.websphere.personalization.pdm;

import com.ibm.websphere.personalization.PersConfig;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

public class PdmDocumentHelperManager {
	private static final Logger log;
	private static final String className;
	static {
		log = LogFactory.getLog(
			PdmDocumentHelperManager.class);
		className = PdmDocumentHelperManager.class.getName();
	}
	static IPdmDocumentHelper DOCUMENT_HELPER = null;
	
	static {
		// Static blocks run in textual order, so log and className are already set when this block
		// logs.
		String helperClass = PersConfig.getString("pdm.documentHelper.class", 
				"com.ibm.websphere.personalization.pdm.Pdm60DocumentHelper");
		try {
			DOCUMENT_HELPER = (IPdmDocumentHelper)Class.forName(helperClass).newInstance();
			log.debug("static initializer","Using Pdm document helper " + helperClass);
		} catch (Exception e) {
			//fall back to the 6.0 helper
			log.error(className,"static initializer","Could not load helper class " + helperClass + ", using 6.0 helper", e);
			// An Exception such as ClassNotFoundException, or a ClassCastException from a class
			// not implementing IPdmDocumentHelper, falls back to Pdm60DocumentHelper.
			DOCUMENT_HELPER = new Pdm60DocumentHelper();
			
		}
	}
	/**
	 * Gets the configured document helper.
	 */
	public static IPdmDocumentHelper getInstance() {
		return DOCUMENT_HELPER;	
	}
	
}
