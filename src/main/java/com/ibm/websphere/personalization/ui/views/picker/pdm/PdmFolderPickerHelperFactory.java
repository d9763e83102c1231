package com.ibm.websphere.personalization.ui.views.picker.pdm;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.pdm.PdmDocumentHelperManager;

import javax.jcr.Workspace;

/**
 * This class defines methods to be implemented by the factory.
 */
public abstract class PdmFolderPickerHelperFactory {

	private static final Logger log = LogFactory.getLog(PdmFolderPickerHelperFactory.class);
	private static final String className = PdmFolderPickerHelperFactory.class.getName();

	
	/**
	 * Get the folder picker helper factory implementation.
	 * @return PdmFolderPickerHelperFactory implementation.
	 */
	public static PdmFolderPickerHelperFactory getFactory() {
		if (log.isEntryExitEnabled()) {
			log.entering(className, "getFactory");
		}
		// Created on the first call from the class name configured in PdmDocumentHelperManager;
		// later calls reuse the same instance.
		if (factory == null) {	
			String folderPickerHelperFactoryClass = PdmDocumentHelperManager.getInstance().getFolderPickerHelperFactoryClass();
			try {
				// The class needs a public no-argument constructor and must extend this factory; a
				// failed cast is caught like a failed load.
				factory = (PdmFolderPickerHelperFactory) Class.forName(folderPickerHelperFactoryClass).newInstance();
			} catch (Exception e) {
				log.error(PdmFolderPickerHelperFactory.class.getName(), "getFactory", "Could not load factory class " + folderPickerHelperFactoryClass, e);
			}
		}
		if (log.isEntryExitEnabled()) {
			log.exiting(className, "getFactory", factory);
		}
		// Null if loading failed, and the next call tries again.
		return factory;	
	}
	
	
	/**
	 * Get the appropriate IPdmFolderPickerHelper instance
	 * for the PDM provider being used.  
	 * @return IPdmFolderPickerHelper implementation instance.
	 */
	public abstract IPdmFolderPickerHelper createFolderPickerHelper(Workspace workspace);

	
	private static PdmFolderPickerHelperFactory factory = null;

	
}
