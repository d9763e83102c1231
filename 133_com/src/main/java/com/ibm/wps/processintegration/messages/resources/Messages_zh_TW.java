/*
 * Holds the "zh_TW" locale's message texts for ResourceBundle, which searches this more specific
 * suffix before "zh" and then the parent bundles, so a key missing here would be taken from those
 * instead.
 */
package com.ibm.wps.processintegration.messages.resources;

import java.util.ListResourceBundle;

public class Messages_zh_TW extends ListResourceBundle
{
  @Override
public Object[][] getContents() {
    return resources;
}

  /**
   * Keys must match the ones callers look up exactly; the rows are sorted by key, so the EJPTI
   * codes do not run in numeric order.
   */
  private static final Object[][] resources = {

    {"ERROR_COMMUNICATION_EXCEPTION", "EJPTI0001E: \u9023\u63A5\u57FA\u790E\u8CC7\u6E90\u6642\uFF0C\u767C\u751F\u4E00\u4E9B\u901A\u8A0A\u7570\u5E38\u72C0\u6CC1\u3002"}, 
    {"ERROR_COULD_NOT_DELETE_PAGE", "EJPTI0004E: \u7121\u6CD5\u522A\u9664\u66AB\u6642\u6027\u9801\u9762\u3002"}, 
    {"ERROR_COULD_NOT_SET_SELECTION", "EJPTI0005E: \u7121\u6CD5\u8A2D\u5B9A\u91CD\u65B0\u5C0E\u5411\u9078\u9805\u3002"}, 
    {"ERROR_CREATE_EXCEPTION", "EJPTI0002E: \u5EFA\u7ACB\u57FA\u790E Entity EJB \u5931\u6557\u3002"}, 
    {"ERROR_IO_EXCEPTION", "EJPTI0006E: \u767C\u751F\u4E00\u4E9B IOException\u3002"}, 
    {"ERROR_MODEL_EXCEPTION", "EJPTI0007E: \u767C\u751F\u4E00\u4E9B ModelException\u3002"}, 
    {"ERROR_NAMING_EXCEPTION", "EJPTI0003E: \u89E3\u6790 JNDI \u540D\u7A31\u671F\u9593\u767C\u751F\u4E00\u4E9B\u932F\u8AA4\u3002"} 

  };
}
