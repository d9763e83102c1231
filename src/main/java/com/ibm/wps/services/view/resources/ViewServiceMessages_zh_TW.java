/*
 * Supplies the zh_TW-locale texts for the same five keys. ResourceBundle chooses this class ahead
 * of ViewServiceMessages_zh, which serves as its parent bundle.
 */
package com.ibm.wps.services.view.resources;

import java.util.ListResourceBundle;

public class ViewServiceMessages_zh_TW extends ListResourceBundle
{
  /**
   * Hands ListResourceBundle the static array of pairs to build its lookup from.
   */
  public Object[][] getContents()
  {
    return resources;
  }

  /**
   * Holds the same keys and message ids as the zh bundle, so none of these lookups falls back to
   * the parent. Only the wording after each id differs, and the {0} slots stay on the same keys.
   */
  private static final Object[][] resources = {
     { "EXCEPTION_DURING_JSP_REGISTER", "EJPEH0101E: \u767B\u9304 JSP \u578B\u9762\u677F\u7684\u6AA2\u8996\u756B\u9762\u6642\uFF0C\u767C\u751F\u554F\u984C\u3002" },
     { "EXCEPTION_DURING_VIEW_REGISTER", "EJPEH0002E: \u6AA2\u8996\u63D0\u4F9B\u8005 {0} \u6B63\u5728\u767B\u9304\u6AA2\u8996\u756B\u9762\u6642\uFF0C\u767C\u751F\u932F\u8AA4\u3002" },
     { "MODEL_EXCEPTION_IN_VIEW_SERVICE", "EJPEH0001E: \u5728\u300C\u6AA2\u8996\u300D\u670D\u52D9\u4E2D\u767C\u751F ModelException\u3002" },
     { "NO_RENDERER_EXECUTED", "EJPEH0004E: \u672A\u9078\u64C7\u63D0\u4F9B\u5668\u4F86\u5448\u73FE\u5143\u4EF6\u3002" },
     { "REGISTRY_CANNOT_PARSE_PATH", "EJPEH0003E: \u7121\u6CD5\u5256\u6790\u5143\u4EF6\u6AA2\u8996\u63D0\u4F9B\u8005\u6240\u7D66\u5B9A\u7684\u8DEF\u5F91 {0}\u3002" }
  };
}
