/*
 * Stand-in for the web component library (com.ibm.psw.wcl), outside code that is not to be had:
 * the tag of a button. When it ends it makes a button, sets its attributes and adds it to the
 * enclosing foundation tag, which renders it.
 */
package com.ibm.psw.wcl.tags.core.form;

import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.tags.core.FoundationTag;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class WButtonTag extends BodyTagSupport {

    /** the stand-in's button tags take no attributes of their own */
    protected void setWButtonAttributes(WButton button) throws JspException {
    }

    public int doEndTag() throws JspException {
        FoundationTag core = (FoundationTag) findAncestorWithClass(this, FoundationTag.class);
        if (core == null)
            throw new JspTagException("a button tag must be nested inside a foundation tag");
        WButton button = new WButton();
        setWButtonAttributes(button);
        core.add(button);
        return EVAL_PAGE;
    }
}
