/*
 * Reports ReleaseBuilder failures as a WpsException carrying a message code, optional message
 * parameters and an optional cause, each constructor passing its arguments unchanged to the
 * matching superclass constructor.
 */
package com.ibm.wps.releasebuilder;

import com.ibm.portal.WpsException;
import com.ibm.wps.util.MessageCode;

public class ReleaseBuilderException extends WpsException
{
    public ReleaseBuilderException(MessageCode msgcode, Object[] params, Throwable cause)
    {
        super(msgcode, params, cause);
    }

    public ReleaseBuilderException(MessageCode msgcode, Object[] params)
    {
        super(msgcode, params);
    }

    public ReleaseBuilderException(MessageCode code)
    {
        super(code);
    }

}
