/*
 * Inverts the if tag: it runs the inherited doStartTag and includes the body exactly when IfTag
 * would skip it, and skips the body when IfTag would include it.
 */
package com.ibm.wps.engine.tags;

import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * This class implements the functionality of the unless tag, the inverse of
 * the if tag.
 */
public class UnlessTag extends IfTag {
    private static final long serialVersionUID = 7000L;

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. - All Rights reserved.";

    private static final Logger logger = LogManager.getLogManager()
            .getLogger(UnlessTag.class);

    public UnlessTag() {
        // Uses EngineTagParameter.SINGLETON as the IfTag parameters by default.
        this(EngineTagParameter.SINGLETON);
    }

    public UnlessTag(final IfTag.Parameters aParameters) {
        super(aParameters);
    }

    public int doStartTag() {
        final int returnVal = super.doStartTag();

        // Any return code other than these two is logged with the unexpected-code message, and the
        // body is skipped.
        if (returnVal == EVAL_BODY_INCLUDE) {
            return SKIP_BODY;

        } else if (returnVal == SKIP_BODY) {
            return EVAL_BODY_INCLUDE;

        } else {
            logger.message(101,
                    "doStartTag",
                    EngineMessages.ERROR_UNEXPECTED_RETURN_CODE_1,
                    new Object[] { new Integer(returnVal) });
            return SKIP_BODY;
        }
    }
}
