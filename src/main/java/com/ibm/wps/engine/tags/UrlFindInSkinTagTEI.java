/*
 * Tells the JSP container which scripting variable the tag declares: one new com.ibm.portal.URL
 * variable, in scope from the tag's start, named by the var attribute or, if var is absent, by id.
 */
package com.ibm.wps.engine.tags;

import com.ibm.portal.URL;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 * <p> Base class for TagExtraInfo of UrlFindInSkinTag. </p>
 */
public class UrlFindInSkinTagTEI
    extends TagExtraInfo
{
    public VariableInfo[] getVariableInfo( TagData data )
    {
        VariableInfo[] varInfos = null;

        String id = data.getAttributeString( "var" );
        // var wins over id, so when both are given the variable takes the var name.
        if( id == null )
        {
            id = data.getAttributeString( "id" );
        }

        // With neither attribute, null is returned and no variable is declared.
        if( id != null )
        {
            varInfos = new VariableInfo[1];
            varInfos[0] = new VariableInfo( id, URL.class.getName(), true, VariableInfo.AT_BEGIN );
        }
        return varInfos;
    }
}
