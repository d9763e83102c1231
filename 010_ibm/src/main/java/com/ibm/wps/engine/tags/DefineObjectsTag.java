package com.ibm.wps.engine.tags;

import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.streams.misc.ResettableXmlEscapeWriter;
import com.ibm.wps.state.utils.LeafWriter;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.TagSupport;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 * This Tag handler defines the scripting variable escapeXmlWriter, a writer
 * that XML-escapes what it writes to the page output.
 *
 * @see javax.servlet.jsp.tagext.TagSupport
 */
public class DefineObjectsTag extends TagSupport {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    /**
     * This is both the page attribute name and the scripting variable name declared in TEI.
     */
    public final static String KEY_WRITER = "escapeXmlWriter";
    
    /**
     * There is one writer per handler instance. reset rebinds it to the current page output on
     * each use.
     */
    protected final ResettableWriter delegate=new ResettableXmlEscapeWriter(new LeafWriter());

    @Override
    public int doStartTag() throws JspException{

        /**
         * The writer is only set if the page does not have one yet.
         */
        if (pageContext.getAttribute(KEY_WRITER) == null)
        {
            try {
                    // The escaping writer is pointed at the current JspWriter before it is
                    // published.
                    delegate.reset(pageContext.getOut());
                    pageContext.setAttribute(KEY_WRITER,delegate);
                } catch (IOException e) {
                    throw new JspException(e);
                }
        }

        return SKIP_BODY;
    }
    
    /**
     * The TagExtraInfo declares the escaping writer as a scripting variable.
     */
    public static class TEI extends TagExtraInfo {
    	/**
    	 * Variables declared by the tag.
    	 */
        protected final static VariableInfo[] INFO =
        {
        	new VariableInfo(
                KEY_WRITER,
                "java.io.Writer",
                true, 
                VariableInfo.AT_BEGIN
            ),
        };
        
        @Override
        public VariableInfo[] getVariableInfo(TagData data) {
            // The same array is returned every time. The variable is declared even when a writer
            // set earlier on the page is kept.
            return INFO;
        }
    }
}
