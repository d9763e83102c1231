package com.ibm.wps.odc.editors.portletintegration.tags;

import com.ibm.wps.odc.editors.portletintegration.ActionType;
import com.ibm.wps.odc.editors.portletintegration.Constants;
import com.ibm.wps.odc.editors.portletintegration.util.MiscUtils;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;

/**
 * call Portlet action tag extra info.
 * 
 *
 * Should this class be translated?
 * No
 *
 */
public class CallPortletActionTEI extends TagExtraInfo {

    public boolean isValid(TagData tagData) {

        //   check if there's "invokerVar" attribute in tagData
        Object invokerVar = tagData.getAttribute(Constants.ACTION_INVOKER_VAR_ATTR_NAME);
        Object docId = tagData.getAttribute(Constants.DOC_ID_ATTR_NAME);

        if (invokerVar == null && docId == null) {
            return false;
        }

        // check if action type attribute value represents the portlet action.
        if (MiscUtils.checkTagDataForRuntime(tagData, Constants.ACTION_TYPE_ATTR_NAME)) {
            return true;
        }

        else {
            if (ActionType.parseActionType((String) tagData.getAttribute(Constants.ACTION_TYPE_ATTR_NAME)) == null) {
                return false;
            }

            return true;
        }

    }
}
