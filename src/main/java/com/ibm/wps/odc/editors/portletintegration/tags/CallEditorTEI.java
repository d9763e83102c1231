/*
 * Translation-time check for the call-editor tag. A type or mode given as a literal must parse, or
 * the page is rejected. Attributes that MiscUtils reports as runtime values are skipped here, and
 * CallEditorTag checks them when the tag ends.
 */
package com.ibm.wps.odc.editors.portletintegration.tags;

import com.ibm.wps.odc.editors.portletintegration.Constants;
import com.ibm.wps.odc.editors.portletintegration.EditorMode;
import com.ibm.wps.odc.editors.portletintegration.EditorType;
import com.ibm.wps.odc.editors.portletintegration.util.MiscUtils;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;

public class CallEditorTEI extends TagExtraInfo {
  public CallEditorTEI() {
  }

  public boolean isValid(TagData data) {
    if (MiscUtils.checkTagDataForRuntime(data, Constants.EDITOR_TYPE_ATTR_NAME) == false)
    {
      EditorType edType = EditorType.parseEditorType((String)data.getAttribute(Constants.EDITOR_TYPE_ATTR_NAME));

      if (edType == null)
        return false;
    }

    if (MiscUtils.checkTagDataForRuntime(data, Constants.EDITOR_MODE_ATTR_NAME) == false)
    {
      EditorMode edMode = EditorMode.parseEditorMode((String)data.getAttribute(Constants.EDITOR_MODE_ATTR_NAME));

      if (edMode == null)
        return false;
    }

    return true;
  }
}
