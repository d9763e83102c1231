/*
 * Supplies the zh_TW message table for the command-line tool's errors and warnings, again as a
 * java.util.ListResourceBundle backed by one static array. When ResourceBundle resolves a zh_TW
 * locale, it prefers this class over the plain zh bundle and chains that bundle behind it as the
 * parent. This table defines the same 39 keys as the zh table, so each lookup of those keys is
 * answered here. The parent is reached only for a key added there but not here.
 */
package com.ibm.wps.scriptportlet.cmdln.resources;

import java.util.ListResourceBundle;

/**
 * getBundle matches the _zh_TW suffix against a locale with language zh and country TW. A zh
 * locale with any other country skips this class and lands on the zh bundle. Renaming the class or
 * changing its package breaks that match, and getBundle then picks another candidate or throws
 * MissingResourceException.
 */
public class CommandLineMessages_zh_TW extends ListResourceBundle {
   /**
    * ListResourceBundle invokes this lazily on its first lookup, builds a key map from these pairs
    * and reuses that map afterwards. Keys must be Strings and values must be non-null, or that
    * load throws NullPointerException. A repeated key would keep only its last value. The static
    * array itself is returned, not a copy.
    */
   public Object[][] getContents() {
      return resources;
   }

   /**
    * Lists the same keys in the same order as the zh table. Each value opens with an EJPRC code
    * ending in E for ERROR keys and in W for WARN or WARNING keys. Each key's final digit gives
    * the number of placeholders in its value. For instance, ERROR_CMDLN_CONFLICTING_ARGS_3 has
    * {0}, {1} and {2}. If it is formatted with java.text.MessageFormat and only two arguments are
    * passed, the {2} stays in the output literally.
    */
   private static final Object[][] resources = {
      {"ERROR_CMDLN_AUTHN_FAILURE_0", "EJPRC0001E: \u61c9\u7528\u7a0b\u5f0f\u63a8\u9001\u7531\u65bc\u9451\u5225\u5931\u6557\u800c\u5931\u6557\u3002"},
      {"ERROR_CMDLN_AUTHN_HANDLER_1", "EJPRC0017E: \u7121\u6cd5\u5efa\u7acb\u6307\u5b9a\u7684\u9451\u5225\u8655\u7406\u7a0b\u5f0f {0}\u3002"},
      {"ERROR_CMDLN_BAD_CONFIG_1", "EJPRC0005E: \u6307\u4ee4\u5931\u6557\uff0c\u767c\u751f\u4e00\u6216\u591a\u500b\u914d\u7f6e\u932f\u8aa4\u3002\u8acb\u53c3\u95b1\u65e5\u8a8c\u4ee5\u53d6\u5f97\u8a73\u7d30\u8cc7\u6599\uff1a({0})\u3002"},
      {"ERROR_CMDLN_BODY_INVALID_JSON_0", "EJPRC0029E: \u4e3b\u9ad4\u5167\u5bb9\u4e0d\u662f\u6709\u6548\u7684 JSON\u3002"},
      {"ERROR_CMDLN_CLIENT_PROVIDER_0", "EJPRC0018E: \u7121\u6cd5\u5efa\u7acb\u9078\u64c7\u7684\u7528\u6236\u7aef\u63d0\u4f9b\u8005\u3002"},
      {"ERROR_CMDLN_CMD_FAILED_0", "EJPRC0006E: \u6307\u4ee4\u5931\u6557\uff0c\u767c\u751f\u7570\u5e38\u72c0\u6cc1\u3002"},
      {"ERROR_CMDLN_CMD_FAILED_1", "EJPRC0004E: \u6307\u4ee4\u5931\u6557\uff0c\u767c\u751f\u4e00\u6216\u591a\u500b\u932f\u8aa4\u3002\u8acb\u53c3\u95b1\u65e5\u8a8c\u4ee5\u53d6\u5f97\u8a73\u7d30\u8cc7\u6599\uff1a({0})\u3002"},
      {"ERROR_CMDLN_CMD_FAILED_LOG_0", "EJPRC0007E: \u6307\u4ee4\u5931\u6557\uff0c\u767c\u751f\u7570\u5e38\u72c0\u6cc1\u3002\u8acb\u53c3\u95b1 sp-cmdln.log \u6a94\u4ee5\u53d6\u5f97\u66f4\u5177\u6558\u8ff0\u6027\u7684\u932f\u8aa4\u8cc7\u8a0a\u3002"},
      {"ERROR_CMDLN_CONFIG_ARRAY_STRINGS_1", "EJPRC0009E: \u914d\u7f6e\u503c {0} \u5fc5\u9808\u662f\u5b57\u4e32\u7684\u9663\u5217\u3002"},
      {"ERROR_CMDLN_CONFIG_BOOLEAN_1", "EJPRC0010E: \u914d\u7f6e\u503c {0} \u5fc5\u9808\u662f\u5e03\u6797\u3002"},
      {"ERROR_CMDLN_CONFIG_EXISTS_0", "EJPRC0016E: \u914d\u7f6e\u6a94\u5b58\u5728\u4e14\u4e0d\u5bb9\u8a31\u6539\u5beb\u3002"},
      {"ERROR_CMDLN_CONFIG_INTEGER_1", "EJPRC0011E: \u914d\u7f6e\u503c {0} \u5fc5\u9808\u662f\u6574\u6578\u3002"},
      {"ERROR_CMDLN_CONFIG_JSON_1", "EJPRC0012E: \u914d\u7f6e\u503c {0} \u5fc5\u9808\u662f JSON \u7269\u4ef6\u3002"},
      {"ERROR_CMDLN_CONFIG_STRING_1", "EJPRC0013E: \u914d\u7f6e\u503c {0} \u5fc5\u9808\u662f\u5b57\u4e32\u3002"},
      {"ERROR_CMDLN_CONFIG_URL_1", "EJPRC0014E: \u914d\u7f6e\u503c {0} \u5fc5\u9808\u662f URL\u3002"},
      {"ERROR_CMDLN_CONFLICTING_ARGS_3", "EJPRC0036E: \u63a8\u9001\u5167\u5bb9\u6642\u50c5\u80fd\u6307\u5b9a {0}\u3001{1} \u6216 {2} \u4e2d\u7684\u4e00\u500b\u3002"},
      {"ERROR_CMDLN_ERROR_LOADING_CONFIG_1", "EJPRC0039E: \u8f09\u5165\u914d\u7f6e\u6a94 {0} \u6642\u767c\u751f\u932f\u8aa4"},
      {"ERROR_CMDLN_ERROR_LOGGING_ARCHIVE_0", "EJPRC0025E: \u8a18\u8f09\u4fdd\u5b58\u5167\u5bb9\u6642\u767c\u751f\u7570\u5e38\u72c0\u6cc1\u3002\u89e3\u58d3\u7e2e\u7684\u6a94\u6848\u6e05\u55ae\u53ef\u80fd\u4e0d\u6e96\u78ba\u3002"},
      {"ERROR_CMDLN_LIST_FAILED_0", "EJPRC0021E: \u7269\u4ef6\u6e05\u55ae\u5931\u6557\uff0c\u767c\u751f\u4e00\u6216\u591a\u500b\u932f\u8aa4\u3002"},
      {"ERROR_CMDLN_LIST_FAILED_BODY_0", "EJPRC0022E: \u7269\u4ef6\u6e05\u55ae\u5931\u6557\u3002\u672a\u6536\u5230\u9810\u671f\u7684\u4e3b\u9ad4\u5167\u5bb9\u3002"},
      {"ERROR_CMDLN_LIST_TYPE_2", "EJPRC0020E: \u6e05\u55ae\u7269\u4ef6\u985e\u578b\u5fc5\u9808\u662f {0} \u6216 {1}\u3002"},
      {"ERROR_CMDLN_LOG_INIT_FAILED_0", "EJPRC0026E: \u65e5\u8a8c\u6a94\u8d77\u59cb\u8a2d\u5b9a\u5931\u6557\u3002\u8a18\u8f09\u6a19\u6e96\u932f\u8aa4\u3002"},
      {"ERROR_CMDLN_MALFORMED_COMMAND_1", "EJPRC0002E: \u5f62\u614b\u7570\u5e38\u7684\u6307\u4ee4\uff1a{0}"},
      {"ERROR_CMDLN_MISSING_ARG_2", "EJPRC0037E: \u63a8\u9001\u5167\u5bb9\u6642\u5fc5\u9808\u4f7f\u7528 {0} \u7d50\u5408 {1}\u3002"},
      {"ERROR_CMDLN_MISSING_ARG_3", "EJPRC0035E: \u63a8\u9001\u5167\u5bb9\u6642\u5fc5\u9808\u6307\u5b9a {0}\u3001{1} \u6216 {2} \u4e2d\u7684\u4e00\u500b\u3002"},
      {"ERROR_CMDLN_MISSING_HTML_1", "EJPRC0032E: \u6307\u5b9a\u7684\u4e3b\u8981 HTML \u6a94\u6848\u4e0d\u5b58\u5728\u65bc\u6839\u8cc7\u6599\u593e\uff1a{0}"},
      {"ERROR_CMDLN_MISSING_ZIP_1", "EJPRC0033E: \u6307\u5b9a\u7684\u9810\u5efa ZIP \u6a94\u6848\u4e0d\u5b58\u5728\uff1a{0}"},
      {"ERROR_CMDLN_NO_HTML_ZIP_1", "EJPRC0034E: \u9810\u5efa\u7684 ZIP \u6a94\u6848\u4e0d\u5305\u542b\u6307\u5b9a\u7684\u4e3b\u8981 HTML \u6a94\u6848\uff1a{0}"},
      {"ERROR_CMDLN_NO_VPS_0", "EJPRC0023E: \u627e\u4e0d\u5230\u865b\u64ec\u5165\u53e3\u7db2\u7ad9\u5be6\u4f8b\u3002"},
      {"ERROR_CMDLN_NO_WCM_PROJECTS_0", "EJPRC0024E: \u627e\u4e0d\u5230 WCM \u5c08\u6848\u3002"},
      {"ERROR_CMDLN_PUSH_FAILED_0", "EJPRC0028E: \u61c9\u7528\u7a0b\u5f0f\u63a8\u9001\u5931\u6557\uff0c\u767c\u751f\u4e00\u6216\u591a\u500b\u932f\u8aa4\u3002"},
      {"ERROR_CMDLN_PUSH_FAIL_RESPONSE_0", "EJPRC0030E: \u61c9\u7528\u7a0b\u5f0f\u63a8\u9001\u5931\u6557\u3002\u672a\u6536\u5230\u9810\u671f\u7684\u4e3b\u9ad4\u5167\u5bb9\u3002"},
      {"ERROR_CMDLN_PUSH_REQUIRES_APP_0", "EJPRC0031E: \u5167\u5bb9\u63a8\u9001\u9700\u8981\u9810\u5efa ZIP \u6216\u6709\u6548\u7684\u6839\u8cc7\u6599\u593e\u3002"},
      {"ERROR_CMDLN_RESPONSE_PARSE_0", "EJPRC0019E: \u56de\u61c9\u4e3b\u9ad4\u5256\u6790\u5931\u6557\u3002"},
      {"ERROR_CMDLN_UNHANDLED_DISPOSAL_0", "EJPRC0038E: \u5728\u8a18\u61b6\u9ad4\u6e05\u7406\u671f\u9593\u767c\u751f\u554f\u984c\u3002"},
      {"ERROR_CMDLN_UNRECOGNIZED_OPTIONS_1", "EJPRC0003E: \u7121\u6cd5\u8fa8\u8b58\u7684\u6307\u4ee4\u884c\u9078\u9805\uff1a{0}"},
      {"WARNING_CMDLN_INVALID_ROOT_FOLDER_0", "EJPRC0008W: \u6307\u5b9a\u7684\u6839\u8cc7\u6599\u593e\u4e0d\u5b58\u5728\uff1b\u6b63\u5728\u5617\u8a66\u7e7c\u7e8c\u3002"},
      {"WARN_CMDLN_IGNORING_UNRECOGNIZED_OPTIONS_2", "EJPRC0015W: \u5ffd\u7565\u7121\u6cd5\u8fa8\u8b58\u7684\u6307\u4ee4\u884c\u9078\u9805\uff1a{0} {1}"},
      {"WARN_CMDLN_LOG_STDERR_0", "EJPRC0027W: \u65e5\u8a8c\u5beb\u5165\u6a19\u6e96\u932f\u8aa4\u3002"}
   };
}
