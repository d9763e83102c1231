package com.ibm.wps.engine.tags;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.TagSupport;
import javax.servlet.jsp.tagext.VariableInfo;

public class ComponentTag extends TagSupport {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    public ComponentTag() {
        super();
    }

    @Override
    public int doStartTag() throws JspException
    {

        // The request attribute is copied into a page attribute named by id. When the request
        // attribute is absent, nothing is set.
        Object temp = this.pageContext.getRequest().getAttribute("com.ibm.wps.composition.element");


        if (temp != null) {
            this.pageContext.setAttribute(this.iID, temp);
        }
        
        return SKIP_BODY;
    }

	/**
	* @see javax.servlet.jsp.tagext.Tag#doEndTag()
	*/
	public int doEndTag()
	{
		return EVAL_PAGE;
	}

	/**
	* @see javax.servlet.jsp.tagext.Tag#release()
	*/
	public void release()
	{
		resetCustomAttributes();
		super.release();
	}
    
    public void resetCustomAttributes()
    {
        // This is called from release, so the id stays set while a pooled handler is reused with
        // the same attributes and is cleared when the container releases the handler.
        this.iID = null;
    }


	/**
	 * The value is trimmed before it is stored. Null throws NullPointerException, and an all-blank
	 * value throws IllegalArgumentException.
	 */
	public void setId( String aID )
	{
		this.iID = aID.trim();
		if (this.iID.length() == 0)
		{
			throw new IllegalArgumentException("ComponentTag: Attribute \"id\" cannot be an empty string.");
		}
	}

    private String iID;


   /************************************************************************
	*
	* TEI using internal TagExtraInfo class.
	*
	***********************************************************************/
	public static class TEI extends TagExtraInfo
	{
		private static VariableInfo[]	EMPTY=new VariableInfo[0];

		public TEI()
		{
		}

	   /**
		* Returns an array with a single VariableInfo object if an ID is associated with
		* this tag instance, otherwise, a zero element array.
		*
		* @return  VariableInfo
		* @param tagData  TagData
		**/
		public VariableInfo[] getVariableInfo(TagData tagData)
		{
			// Without an id attribute no variable is declared, and the shared empty array is
			// returned.
			VariableInfo[] infos=EMPTY;
			String variableName=tagData.getAttributeString("id");
			if (variableName != null)
			{
				// The variable is typed as LayoutNode and is visible from the start tag onward.
				infos=new VariableInfo[] { new VariableInfo(variableName,"com.ibm.portal.content.LayoutNode",true,VariableInfo.AT_BEGIN ) };
			}
			return infos;
		}
	}
}
