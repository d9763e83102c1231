/*
 * Supplies one locale's message texts to Java's ResourceBundle lookup, which finds this class by
 * its "_zh" name suffix and asks it for key and value pairs; each value starts with its EJPTI
 * message code, so the code appears whichever locale is used.
 */
package com.ibm.wps.processintegration.messages.resources;

import java.util.ListResourceBundle;

public class Messages_zh extends ListResourceBundle
{
  @Override
public Object[][] getContents() {
    // Returns the shared static table itself, not a copy.
    return resources;
}

  private static final Object[][] resources = {

    {"ERROR_COMMUNICATION_EXCEPTION", "EJPTI0001E: \u8FDE\u63A5\u5230\u57FA\u7840\u8D44\u6E90\u65F6\u53D1\u751F\u901A\u4FE1\u5F02\u5E38\u3002"}, 
    {"ERROR_COULD_NOT_DELETE_PAGE", "EJPTI0004E: \u65E0\u6CD5\u5220\u9664\u77AC\u6001\u9875\u9762\u3002"}, 
    {"ERROR_COULD_NOT_SET_SELECTION", "EJPTI0005E: \u65E0\u6CD5\u8BBE\u7F6E\u91CD\u5B9A\u5411\u9009\u62E9\u3002"}, 
    {"ERROR_CREATE_EXCEPTION", "EJPTI0002E: \u521B\u5EFA\u57FA\u7840\u5B9E\u4F53 EJB \u5931\u8D25\u3002"}, 
    {"ERROR_IO_EXCEPTION", "EJPTI0006E: \u53D1\u751F\u4E00\u4E9B IOException\u3002"}, 
    {"ERROR_MODEL_EXCEPTION", "EJPTI0007E: \u53D1\u751F\u4E00\u4E9B ModelException\u3002"}, 
    {"ERROR_NAMING_EXCEPTION", "EJPTI0003E: \u89E3\u6790 JNDI \u540D\u671F\u95F4\u53D1\u751F\u4E00\u4E9B\u9519\u8BEF\u3002"} 

  };
}
