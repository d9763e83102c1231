package com.ibm.wps.engine.tags;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 * ComponentLoopTagTEI is the tag extra info class for the "ComponentLoop" tag.
 */

public class ComponentLoopTagTEI extends TagExtraInfo
{
    /**
     * Constructor.
     */
    public ComponentLoopTagTEI()
    {
        super();
    }

    /** (non-Javadoc)
     * @see javax.servlet.jsp.tagext.TagExtraInfo#getVariableInfo(TagData tagData)
     */
    public VariableInfo[] getVariableInfo(TagData tagData)
    {
        // Shared zero-length array: when neither "var" nor "id" is given, no scripting variable is
        // declared.
        VariableInfo[] result = EMPTY;
        
        // Prefer the "var" attribute, fall back to "id".
        String id = tagData.getAttributeString("var");
        if (id == null)
        {
            id = tagData.getAttributeString("id");
        }
        
        if (id != null)
        {
            result = new VariableInfo[1];
            // Declared as a new NESTED variable, so in scripting it exists only between the start
            // and end tags, typed as LayoutNode.
            result[0] = new VariableInfo(id, "com.ibm.portal.content.LayoutNode", true, VariableInfo.NESTED); 
        }
        
        return result;
    }
    
    private final static VariableInfo[] EMPTY = new VariableInfo[] { };
}
