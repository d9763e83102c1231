package com.ibm.struts.taglib.html;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.struts.taglib.html.BaseHandlerTag;

/**
 * <p>Tag for rendering a cancel button. When the enclosing form validates,
 * clicking the button sets the form's cancel variable so that the
 * validation script is skipped.</p>
 * 
 */
public class CancelTag extends org.apache.struts.taglib.html.CancelTag
{
	/**
	 * Process the end of this tag.
	 * 
	 * @exception JspException
	 *                if there is an error rendering the "onclick" script
	 */
	public int doEndTag() throws JspException
	{
		/* get the enclosing form */
		FormTag form = ((FormTag) TagSupport.findAncestorWithClass(this,
				com.ibm.struts.taglib.html.FormTag.class));

		/* modify onclick to set the cancel variable */
		if (form != null)
		{
			boolean validate = form.getValidate();
			// onclick is replaced only when the enclosing form validates. Otherwise any onclick
			// given on the tag is kept.
			if (validate)
			{
				String beanName = form.getEncodedBeanName();
				// For example, an encoded bean name "userForm" gives "bUserFormCancel", and the
				// button's onclick becomes "bUserFormCancel=true".
				String cancelVar = new StringBuffer("b").append(
						beanName.substring(0, 1).toUpperCase()).append(
						beanName.substring(1)).append("Cancel").toString();
				setOnclick(new StringBuffer(cancelVar).append("=true")
						.toString());
			}
		}

		return super.doEndTag();
	}

	/**
	 * Release all allocated resources.
	 */
	public void release()
	{
		super.release();
	}
}
