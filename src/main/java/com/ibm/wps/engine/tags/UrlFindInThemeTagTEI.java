/*
 * Declares for the JSP container one new scripting variable of type com.ibm.portal.URL, visible
 * from the tag's start, named by var or else by id.
 */
package com.ibm.wps.engine.tags;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 * <p> Base class for TagExtraInfo of UrlFindInThemeTag. </p>
 */
public class UrlFindInThemeTagTEI
        extends TagExtraInfo {
    public VariableInfo[] getVariableInfo(TagData data) {
        VariableInfo[] varInfos = null;

        String id = data.getAttributeString("var");
        // id is read only when var is not set.
        if (id == null) {
            id = data.getAttributeString("id");
        }

        // With no name, the array stays null, so the page gets no variable.
        if (id != null) {
            varInfos = new VariableInfo[1];
            varInfos[0] = new VariableInfo(id, "com.ibm.portal.URL", true, VariableInfo.AT_BEGIN);
        }
        return varInfos;
    }
}
