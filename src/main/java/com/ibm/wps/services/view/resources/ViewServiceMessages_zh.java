/*
 * Supplies the zh-locale texts for five view-service message keys. java.util.ResourceBundle picks
 * this class by its _zh name suffix and reads the key/value pairs through getContents.
 */
package com.ibm.wps.services.view.resources;

import java.util.ListResourceBundle;

public class ViewServiceMessages_zh extends ListResourceBundle
{
  /**
   * Returns the static array itself; ListResourceBundle builds its key lookup from these pairs.
   */
  public Object[][] getContents()
  {
    return resources;
  }

  /**
   * Each row pairs a key with its text. Every text starts with an EJPEH message id, and the two
   * register/path messages carry a {0} slot for one argument.
   */
  private static final Object[][] resources = {
     { "EXCEPTION_DURING_JSP_REGISTER", "EJPEH0101E: \u4E3A\u57FA\u4E8E JSP \u7684\u5916\u8868\u6CE8\u518C\u89C6\u56FE\u65F6\u9047\u5230\u95EE\u9898\u3002" },
     { "EXCEPTION_DURING_VIEW_REGISTER", "EJPEH0002E: \u5F53\u89C6\u56FE\u63D0\u4F9B\u7A0B\u5E8F {0} \u6CE8\u518C\u89C6\u56FE\u65F6\u9047\u5230\u9519\u8BEF\u3002" },
     { "MODEL_EXCEPTION_IN_VIEW_SERVICE", "EJPEH0001E: \u5728\u89C6\u56FE\u670D\u52A1\u4E2D\u9047\u5230 ModelException\u3002" },
     { "NO_RENDERER_EXECUTED", "EJPEH0004E: \u672A\u9009\u62E9\u6E32\u67D3\u7A0B\u5E8F\u6765\u6E32\u67D3\u7EC4\u4EF6\u3002" },
     { "REGISTRY_CANNOT_PARSE_PATH", "EJPEH0003E: \u65E0\u6CD5\u8BED\u6CD5\u5206\u6790\u7EC4\u4EF6\u89C6\u56FE\u63D0\u4F9B\u7A0B\u5E8F\u7ED9\u5B9A\u7684\u8DEF\u5F84 {0}\u3002" }
  };
}
