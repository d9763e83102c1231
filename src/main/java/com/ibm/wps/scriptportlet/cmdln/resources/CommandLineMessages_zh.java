/*
 * Supplies the zh-locale message table for the command-line tool's errors and warnings as a
 * java.util.ListResourceBundle. When ResourceBundle is asked for this bundle family with a zh
 * locale, it resolves to this class, and each lookup maps a symbolic key to a localized template
 * string. The only state is the single static table, which getContents hands to the
 * ListResourceBundle machinery. A lookup for a key that is absent here falls through to whatever
 * parent bundle ResourceBundle has linked behind this one, so a key added elsewhere but not here
 * yields that parent's text.
 */
package com.ibm.wps.scriptportlet.cmdln.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class by name, so the _zh suffix is what binds it to the zh
 * language. Renaming or moving the class makes getBundle choose another candidate or throw
 * MissingResourceException. The implicit public no-argument constructor is needed because
 * getBundle creates the bundle reflectively.
 */
public class CommandLineMessages_zh extends ListResourceBundle {
   /**
    * ListResourceBundle calls this on the first lookup and copies the pairs into its own key map,
    * so the table is read once per bundle instance. Each pair must be a String key followed by a
    * non-null value, or that load throws NullPointerException. If a key appeared twice, the later
    * pair would replace the earlier one. The shared static array is returned directly, not a copy.
    */
   public Object[][] getContents() {
      return resources;
   }

   /**
    * Holds 39 key/template pairs sorted by key, although order has no effect on lookup. Every
    * value starts with an EJPRC code whose last letter matches the key prefix: E for ERROR keys,
    * and W for WARN or WARNING keys. In every entry, the key's trailing digit equals the number of
    * MessageFormat-style placeholders in its value. For example, ERROR_CMDLN_LIST_TYPE_2 carries
    * {0} and {1}, so formatting it with two arguments fills both, while ERROR_CMDLN_NO_VPS_0 takes
    * none. The text is stored as Unicode escapes.
    */
   private static final Object[][] resources = {
      {"ERROR_CMDLN_AUTHN_FAILURE_0", "EJPRC0001E: \u7531\u4e8e\u8ba4\u8bc1\u5931\u8d25\uff0c\u6240\u4ee5\u5e94\u7528\u7a0b\u5e8f\u63a8\u9001\u5931\u8d25\u3002"},
      {"ERROR_CMDLN_AUTHN_HANDLER_1", "EJPRC0017E: \u65e0\u6cd5\u521b\u5efa\u6307\u5b9a\u7684\u8ba4\u8bc1\u5904\u7406\u7a0b\u5e8f {0}\u3002"},
      {"ERROR_CMDLN_BAD_CONFIG_1", "EJPRC0005E: \u547d\u4ee4\u64cd\u4f5c\u5931\u8d25\uff0c\u51fa\u73b0\u4e00\u4e2a\u6216\u591a\u4e2a\u914d\u7f6e\u9519\u8bef\u3002\u8bf7\u53c2\u9605\u65e5\u5fd7\u4ee5\u83b7\u53d6\u8be6\u7ec6\u4fe1\u606f\uff1a({0})\u3002"},
      {"ERROR_CMDLN_BODY_INVALID_JSON_0", "EJPRC0029E: \u4e3b\u4f53\u5185\u5bb9\u4e0d\u662f\u6709\u6548\u7684 JSON\u3002"},
      {"ERROR_CMDLN_CLIENT_PROVIDER_0", "EJPRC0018E: \u65e0\u6cd5\u521b\u5efa\u6240\u9009\u7684\u5ba2\u6237\u673a\u63d0\u4f9b\u7a0b\u5e8f\u3002"},
      {"ERROR_CMDLN_CMD_FAILED_0", "EJPRC0006E: \u547d\u4ee4\u64cd\u4f5c\u5931\u8d25\uff0c\u51fa\u73b0\u4e00\u4e2a\u5f02\u5e38\u3002"},
      {"ERROR_CMDLN_CMD_FAILED_1", "EJPRC0004E: \u547d\u4ee4\u64cd\u4f5c\u5931\u8d25\uff0c\u51fa\u73b0\u4e00\u4e2a\u6216\u591a\u4e2a\u9519\u8bef\u3002\u8bf7\u53c2\u9605\u65e5\u5fd7\u4ee5\u83b7\u53d6\u8be6\u7ec6\u4fe1\u606f\uff1a({0})\u3002"},
      {"ERROR_CMDLN_CMD_FAILED_LOG_0", "EJPRC0007E: \u547d\u4ee4\u64cd\u4f5c\u5931\u8d25\uff0c\u51fa\u73b0\u4e00\u4e2a\u5f02\u5e38\u3002\u8bf7\u67e5\u770b sp-cmdln.log \u6587\u4ef6\uff0c\u4ee5\u83b7\u53d6\u66f4\u591a\u63cf\u8ff0\u6027\u9519\u8bef\u4fe1\u606f\u3002"},
      {"ERROR_CMDLN_CONFIG_ARRAY_STRINGS_1", "EJPRC0009E: \u914d\u7f6e\u503c {0} \u5fc5\u987b\u4e3a\u4e00\u7cfb\u5217\u5b57\u7b26\u4e32\u3002"},
      {"ERROR_CMDLN_CONFIG_BOOLEAN_1", "EJPRC0010E: \u914d\u7f6e\u503c {0} \u5fc5\u987b\u4e3a\u5e03\u5c14\u503c\u3002"},
      {"ERROR_CMDLN_CONFIG_EXISTS_0", "EJPRC0016E: \u5b58\u5728\u914d\u7f6e\u6587\u4ef6\uff0c\u4e0d\u5141\u8bb8\u8fdb\u884c\u8986\u76d6\u3002"},
      {"ERROR_CMDLN_CONFIG_INTEGER_1", "EJPRC0011E: \u914d\u7f6e\u503c {0} \u5fc5\u987b\u4e3a\u6574\u6570\u3002"},
      {"ERROR_CMDLN_CONFIG_JSON_1", "EJPRC0012E: \u914d\u7f6e\u503c {0} \u5fc5\u987b\u4e3a JSON \u5bf9\u8c61\u3002"},
      {"ERROR_CMDLN_CONFIG_STRING_1", "EJPRC0013E: \u914d\u7f6e\u503c {0} \u5fc5\u987b\u4e3a\u5b57\u7b26\u4e32\u3002"},
      {"ERROR_CMDLN_CONFIG_URL_1", "EJPRC0014E: \u914d\u7f6e\u503c {0} \u5fc5\u987b\u4e3a URL\u3002"},
      {"ERROR_CMDLN_CONFLICTING_ARGS_3", "EJPRC0036E: \u63a8\u9001\u5185\u5bb9\u65f6\u53ea\u80fd\u6307\u5b9a {0}\u3001{1} \u6216 {2} \u4e2d\u7684\u4e00\u4e2a\u3002"},
      {"ERROR_CMDLN_ERROR_LOADING_CONFIG_1", "EJPRC0039E: \u88c5\u5165\u914d\u7f6e\u6587\u4ef6 {0} \u65f6\u51fa\u9519"},
      {"ERROR_CMDLN_ERROR_LOGGING_ARCHIVE_0", "EJPRC0025E: \u8bb0\u5f55\u5f52\u6863\u5185\u5bb9\u65f6\u51fa\u73b0\u5f02\u5e38\u3002\u62bd\u53d6\u7684\u6587\u4ef6\u5217\u8868\u53ef\u80fd\u4e0d\u51c6\u786e\u3002"},
      {"ERROR_CMDLN_LIST_FAILED_0", "EJPRC0021E: \u5bf9\u8c61\u5217\u51fa\u64cd\u4f5c\u5931\u8d25\uff0c\u51fa\u73b0\u4e00\u4e2a\u6216\u591a\u4e2a\u9519\u8bef\u3002"},
      {"ERROR_CMDLN_LIST_FAILED_BODY_0", "EJPRC0022E: \u5bf9\u8c61\u5217\u793a\u5931\u8d25\u3002\u672a\u6536\u5230\u671f\u671b\u7684\u4e3b\u4f53\u5185\u5bb9\u3002"},
      {"ERROR_CMDLN_LIST_TYPE_2", "EJPRC0020E: list \u5bf9\u8c61\u7c7b\u578b\u5fc5\u987b\u4e3a {0} \u6216 {1}\u3002"},
      {"ERROR_CMDLN_LOG_INIT_FAILED_0", "EJPRC0026E: \u65e5\u5fd7\u6587\u4ef6\u521d\u59cb\u5316\u5931\u8d25\u3002\u6b63\u5728\u8bb0\u5f55\u5230\u6807\u51c6\u9519\u8bef\u3002"},
      {"ERROR_CMDLN_MALFORMED_COMMAND_1", "EJPRC0002E: \u683c\u5f0f\u4e0d\u6b63\u786e\u7684\u547d\u4ee4\uff1a{0}"},
      {"ERROR_CMDLN_MISSING_ARG_2", "EJPRC0037E: \u5728\u63a8\u9001\u5185\u5bb9\u65f6\uff0c{0} \u5fc5\u987b\u4e0e {1} \u7ed3\u5408\u4f7f\u7528\u3002"},
      {"ERROR_CMDLN_MISSING_ARG_3", "EJPRC0035E: \u63a8\u9001\u5185\u5bb9\u65f6\u5fc5\u987b\u6307\u5b9a {0}\u3001{1} \u6216 {2} \u4e2d\u7684\u4e00\u4e2a\u3002"},
      {"ERROR_CMDLN_MISSING_HTML_1", "EJPRC0032E: \u6839\u6587\u4ef6\u5939\u4e2d\u4e0d\u5305\u542b\u6307\u5b9a\u7684\u4e3b HTML \u6587\u4ef6\uff1a{0}"},
      {"ERROR_CMDLN_MISSING_ZIP_1", "EJPRC0033E: \u6307\u5b9a\u7684\u9884\u6784\u5efa ZIP \u6587\u4ef6\u4e0d\u5b58\u5728\uff1a{0}"},
      {"ERROR_CMDLN_NO_HTML_ZIP_1", "EJPRC0034E: \u9884\u6784\u5efa ZIP \u6587\u4ef6\u4e0d\u5305\u542b\u6307\u5b9a\u7684\u4e3b HTML \u6587\u4ef6\uff1a{0}"},
      {"ERROR_CMDLN_NO_VPS_0", "EJPRC0023E: \u672a\u627e\u5230\u865a\u62df\u95e8\u6237\u7f51\u7ad9\u5b9e\u4f8b\u3002"},
      {"ERROR_CMDLN_NO_WCM_PROJECTS_0", "EJPRC0024E: \u672a\u627e\u5230 WCM \u9879\u76ee\u3002"},
      {"ERROR_CMDLN_PUSH_FAILED_0", "EJPRC0028E: \u5e94\u7528\u7a0b\u5e8f\u63a8\u9001\u5931\u8d25\uff0c\u51fa\u73b0\u4e00\u4e2a\u6216\u591a\u4e2a\u9519\u8bef\u3002"},
      {"ERROR_CMDLN_PUSH_FAIL_RESPONSE_0", "EJPRC0030E: \u5e94\u7528\u7a0b\u5e8f\u63a8\u9001\u5931\u8d25\u3002\u672a\u6536\u5230\u671f\u671b\u7684\u4e3b\u4f53\u5185\u5bb9\u3002"},
      {"ERROR_CMDLN_PUSH_REQUIRES_APP_0", "EJPRC0031E: \u5185\u5bb9\u63a8\u9001\u9700\u8981\u4e00\u4e2a\u9884\u6784\u5efa ZIP \u6216\u6709\u6548\u6839\u6587\u4ef6\u5939\u3002"},
      {"ERROR_CMDLN_RESPONSE_PARSE_0", "EJPRC0019E: \u54cd\u5e94\u4e3b\u4f53\u89e3\u6790\u5931\u8d25\u3002"},
      {"ERROR_CMDLN_UNHANDLED_DISPOSAL_0", "EJPRC0038E: \u5728\u5185\u5b58\u6e05\u9664\u671f\u95f4\u53d1\u751f\u95ee\u9898\u3002"},
      {"ERROR_CMDLN_UNRECOGNIZED_OPTIONS_1", "EJPRC0003E: \u672a\u8bc6\u522b\u7684\u547d\u4ee4\u884c\u9009\u9879\uff1a{0}"},
      {"WARNING_CMDLN_INVALID_ROOT_FOLDER_0", "EJPRC0008W: \u6307\u5b9a\u7684\u6839\u6587\u4ef6\u5939\u4e0d\u5b58\u5728\uff1b\u6b63\u5728\u5c1d\u8bd5\u7ee7\u7eed\u3002"},
      {"WARN_CMDLN_IGNORING_UNRECOGNIZED_OPTIONS_2", "EJPRC0015W: \u6b63\u5728\u5ffd\u7565\u672a\u8bc6\u522b\u7684\u547d\u4ee4\u884c\u9009\u9879\uff1a{0} {1}"},
      {"WARN_CMDLN_LOG_STDERR_0", "EJPRC0027W: \u65e5\u5fd7\u5df2\u5199\u5165\u5230\u6807\u51c6\u9519\u8bef\u3002"}
   };
}
