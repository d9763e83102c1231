/*
 * Reverses the body decision of its parent IfTag. The inherited doStartTag evaluates the
 * condition, and this override swaps the results for including and skipping the body.
 */
package com.ibm.wps.engine.tags;

import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

public class UnlessTag extends IfTag {
    
    /***********************************************************************************************
     * Static section: Declaration of constants that help to identify the compilation unit
     **********************************************************************************************/
    private static final String COPYRIGHT = "Licensed Materials - " +
                                            "Property of Example Corp, " +
                                            "5724-E76, " +
                                            "5724-E77, and " +
                                            "5655-M44, " +
                                            "(C) Copyright Example Corp. " +
                                            "2001, 2005 - All Rights reserved. " +
                                            "US Government Users Restricted Rights - " +
                                            "Use, duplication or disclosure restricted by " +
                                            "GSA ADP Schedule Contract with Example Corp.";
    private static final Logger logger = LogManager.getLogManager().getLogger(UnlessTag.class);

    
    /***********************************************************************************************
     * Tag - Webspecific methods
     **********************************************************************************************/
    public int doStartTag() {

        // All condition handling and attribute state are inherited; only the return code is
        // reinterpreted here.
        int ifResult = super.doStartTag();
        
        // The inherited method says to include the body, so this tag skips it, and the reverse
        // holds below.
        if (ifResult == EVAL_BODY_INCLUDE) {
            return SKIP_BODY;
        }
        
        if (ifResult == SKIP_BODY) {
            return EVAL_BODY_INCLUDE;
        }
        
        // Any other return code is logged with its numeric value, and the body is skipped.
        logger.message(101, "doStartTag", EngineMessages.ERROR_UNEXPECTED_RETURN_CODE, new Object[]{new Integer(ifResult)});        
        return SKIP_BODY;
                
    }

}
