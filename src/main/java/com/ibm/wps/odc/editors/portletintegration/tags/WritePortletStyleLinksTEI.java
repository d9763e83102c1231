package com.ibm.wps.odc.editors.portletintegration.tags;

import com.ibm.wps.odc.editors.portletintegration.Constants;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;

/**
 * write portlet style links tag extra info;
 * 
 *
 * Should this class be translated?
 * No
 *
 */
public class WritePortletStyleLinksTEI extends TagExtraInfo
{
    
    public boolean isValid(TagData tagData)
    {
        
        //   check if there's "invokerVar" attribute in tagData
        Object invokerVar = tagData.getAttribute(Constants.ACTION_INVOKER_VAR_ATTR_NAME);
        Object docId = tagData.getAttribute(Constants.DOC_ID_ATTR_NAME);               
        
        if(invokerVar==null && docId==null) {
            return false;
        }
        
        else {    
            return true;
        }       
                        
    }
}
