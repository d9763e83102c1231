/*
 * Hooks into the portal transformation mechanism and swaps the runtime tree model for a
 * PznTransformationTreeModel wrapper when the incoming model is both a RuntimeContentModel and a
 * RuntimeContentModelLocator. Any other model is returned unchanged, with a debug message naming
 * its class. The init and destroy hooks do nothing, so each transform call is independent of
 * earlier ones.
 */
package com.ibm.websphere.personalization.transformation;

import com.ibm.portal.content.runtime.RuntimeContentModel;
import com.ibm.portal.content.runtime.RuntimeContentModelLocator;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeTreeModel;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.wps.transformation.Transformation;
import com.ibm.wps.transformation.TransformationConfig;
import com.ibm.wps.transformation.TransformationRequest;

public class PznTransformation implements Transformation {

    public static final String RULE_KEY = "com.ibm.portal.navigation.rule";
    public static final String RULE_KEY_SITE_MGMT = "com.ibm.portal.navigation.rule.sitemgmt";
    
    private static final Logger log = LogFactory.getLog(PznTransformation.class);
    
	/** Default constructor */
	public PznTransformation() {
	}
	
      /** Not used. */
    public void destroy() {
    }
      /** Not used */
    public void init(TransformationConfig transformationConfig) {
    }
	    

	/**
	 *   This is the method which performs the transformation.  The wrapper
	 *   class PznTransformationTreeModel is returned only if model is an instance of both RuntimeContentModel 
	 *   and RuntimeContentModelLocator.  
	 */

	public RuntimeTreeModel transform(RuntimeContext context,
			RuntimeTreeModel model, TransformationRequest request) {
		// Entry and exit tracing is checked first, so nothing is logged or built when tracing is
		// off.
		if ( log.isEntryExitEnabled() )
			log.entering(PznTransformation.class.getName(),
						 "transform");
		// Starting from the original model means unsupported model types pass straight through.
		RuntimeTreeModel distModel = model;
		// Both interfaces are required, and the wrapper is built from the model viewed as a
		// RuntimeContentModel.
		if( model instanceof RuntimeContentModel &&
			model instanceof RuntimeContentModelLocator) {
			distModel = new PznTransformationTreeModel((RuntimeContentModel)model);
		} else if ( log.isDebugEnabled()) {
			// Here distModel still equals model, so the logged class is that of the incoming
			// model.
			log.debug(PznTransformation.class.getName(),
					  "transform", 
					  " unknown model type " + distModel.getClass().getName() +
					  ", using original model");
		}
			
		if ( log.isEntryExitEnabled() )
			log.exiting(PznTransformation.class.getName(),
						 "transform");
		return distModel;
	}
}
