/*
 * Supplies one positional argument to the enclosing TextTag, taken from the value attribute or,
 * when that is absent, from the tag body. Arguments are added in document order, so the first
 * param fills {0} and the second {1}. A parent that is not a TextTag gets nothing, and an error is
 * logged.
 */
package com.ibm.wps.engine.tags;

import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.Tag;

public class TextParamTag extends BodyTagSupport
{
    private static final String COPYRIGHT = com.ibm.wps.config.WPCopyright.COPYRIGHT;
    
    private static final Logger logger = LogManager.getLogManager().getLogger(TextParamTag.class);
    
    private String iValue;
    
    public TextParamTag()
    {
        super();
    }
    
    public int doStartTag()
    {
        int result = SKIP_BODY;
        if (iValue != null)
        {
            // With a value attribute, the param is added at once and the body is ignored.
            setParam(getParent(), iValue);
        }
        else
        {
            // Without a value attribute, the body is buffered so doEndTag can read it as the
            // value.
            result = EVAL_BODY_TAG;
        }

        return result;
    }

    public int doEndTag()
    {
        // Skipped when a value was given at start, which keeps that param from being added twice.
        if (iValue == null && bodyContent != null)
        {
            String value = bodyContent.getString();
            if (value != null)
            {
                setParam(getParent(), value);
            }
        }
        // Clears the value so a reused handler does not carry it into the next use.
        resetCustomAttributes();
        return EVAL_PAGE;
    }
    
    public void setValue( String aValue )
    {
        iValue = aValue;
    }

    /**
     * Cleans out all the attributes that this tag has.
     */
    public void resetCustomAttributes()
    {
        iValue = null;
    }
    
    private static void setParam( Tag aTag, String aValue )
    {
        if ( (aTag != null) && (aTag instanceof TextTag) )
        {        
            ((TextTag)aTag).addParam( aValue );
        }
        else
        {
            logger.message( 100, "setParam", EngineMessages.ERROR_TEXTTAG );
        }
    }
}
