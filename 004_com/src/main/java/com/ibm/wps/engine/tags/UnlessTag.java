/*
 * Inverts the body decision of IfTag: a body its start tag would include is skipped, and a skipped
 * body is included.
 */
package com.ibm.wps.engine.tags;

import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

public class UnlessTag extends IfTag
{

    private static final String COPYRIGHT = "Licensed Materials - Property of Sample Works, 5724-E76 and 5724-E77, (C) Copyright Sample Works 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Works.";

    /**
     * unlessTagClass is still null when this runs, so classForName supplies the class. The later
     * field declaration has no initializer to undo it.
     */
    private static final Logger logger = LogManager.getLogManager().getLogger((com.ibm.wps.engine.tags.UnlessTag.unlessTagClass != null) ? com.ibm.wps.engine.tags.UnlessTag.unlessTagClass : (com.ibm.wps.engine.tags.UnlessTag.unlessTagClass = classForName("com.ibm.wps.engine.tags.UnlessTag")));

    // cached class object of this tag
    static Class unlessTagClass;

    public UnlessTag()
    {
    }

    /**
     * Tag implementation.
     */
    public int doStartTag()
    {
        int ifResult = super.doStartTag();
        if (ifResult == EVAL_BODY_INCLUDE)
            return SKIP_BODY;
        if (ifResult == SKIP_BODY)
            return EVAL_BODY_INCLUDE;
        // Any code other than the two checked, for example EVAL_BODY_BUFFERED, is logged with its
        // value and the body is skipped, so an unexpected result never includes the body.
        logger.message(101, "doStartTag", EngineMessages.ERROR_UNEXPECTED_RETURN_CODE, new Object[] { new Integer(ifResult) });
        return SKIP_BODY;
    }

    // =======================================================================

    /**
     * Loads the named class, turning a missing class into an error.
     */
    static Class classForName(String className)
    {
        Class result = null;

        try
        {
            result = Class.forName(className);
        }
        catch (ClassNotFoundException ex)
        {
            // This will immediately stop the current action!
            throw new NoClassDefFoundError(ex.getMessage());
        }

        return result;
    }
}
