/*
 * Supplies the Korean text of the command-line tool's error and warning messages to Java's
 * ResourceBundle lookup, which picks this class for the ko locale by the suffix on its name. On
 * the first key lookup, ListResourceBundle calls getContents and copies the key and text pairs
 * from the static resources array into its own lookup map. A key with no row here is sought in the
 * parent bundles under the usual ResourceBundle rules. Each text starts with an EJPRC code whose
 * last letter is E for ERROR keys and W for WARN or WARNING keys. Each key carries the same code
 * in the Dutch bundle.
 */
package com.ibm.wps.scriptportlet.cmdln.resources;

import java.util.ListResourceBundle;

/**
 * Extending ListResourceBundle means getContents is the only method written here. The base class
 * answers getString and getObject by key, and throws MissingResourceException when neither this
 * bundle nor a parent holds the key.
 */
public class CommandLineMessages_ko extends ListResourceBundle
{
  /**
   * Returns the static array itself, not a copy. ListResourceBundle reads it once, when the first
   * lookup builds its map, and later lookups use that map. Because of this, the order of the rows
   * below does not affect which text a key returns.
   */
  public Object[][] getContents()
  {
    // ListResourceBundle throws NullPointerException while building its map if any key or value is
    // null. Every row below therefore holds two non-null Strings, and a row added later must do
    // the same.
    return resources;
  }

  /**
   * Each inner array is one key and its Korean text, listed in key order with the ERROR keys ahead
   * of the WARNING and WARN ones. The number at the end of a key equals the count of {n}
   * placeholders in its text, so a caller filling them needs that many arguments. For example,
   * ERROR_CMDLN_CONFLICTING_ARGS_3 uses {0}, {1} and {2}, ERROR_CMDLN_MALFORMED_COMMAND_1 uses
   * only {0}, and any key ending in _0 has none. The Hangul is written as Unicode escapes, so the
   * file is plain ASCII and the compiler turns the escapes into characters.
   */
  private static final Object[][] resources =
  {
      {
          "ERROR_CMDLN_AUTHN_FAILURE_0",
          "EJPRC0001E: \uC778\uC99D \uC2E4\uD328\uB85C \uC560\uD50C\uB9AC\uCF00\uC774\uC158 \uD478\uC2DC\uAC00 \uC2E4\uD328\uD588\uC2B5\uB2C8\uB2E4."
      },
      {
          "ERROR_CMDLN_AUTHN_HANDLER_1",
          "EJPRC0017E: \uC9C0\uC815\uB41C \uC778\uC99D \uD578\uB4E4\uB7EC {0}\uC744(\uB97C) \uC791\uC131\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4."
      },
      {
          "ERROR_CMDLN_BAD_CONFIG_1",
          "EJPRC0005E: \uBA85\uB839\uC774 \uD558\uB098 \uC774\uC0C1\uC758 \uAD6C\uC131 \uC624\uB958\uC640 \uD568\uAED8 \uC2E4\uD328\uD588\uC2B5\uB2C8\uB2E4. \uC138\uBD80\uC0AC\uD56D\uC740 \uB85C\uADF8\uB97C \uCC38\uC870\uD558\uC2ED\uC2DC\uC624({0})."
      },
      {
          "ERROR_CMDLN_BODY_INVALID_JSON_0",
          "EJPRC0029E: \uBCF8\uBB38 \uCEE8\uD150\uCE20\uAC00 \uC720\uD6A8\uD55C JSON\uC774 \uC544\uB2D9\uB2C8\uB2E4."
      },
      {
          "ERROR_CMDLN_CLIENT_PROVIDER_0",
          "EJPRC0018E: \uC120\uD0DD\uB41C \uD074\uB77C\uC774\uC5B8\uD2B8 \uC81C\uACF5\uC790\uB97C \uC791\uC131\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4."
      },
      {
          "ERROR_CMDLN_CMD_FAILED_0",
          "EJPRC0006E: \uBA85\uB839\uC774 \uC608\uC678\uC640 \uD568\uAED8 \uC2E4\uD328\uD588\uC2B5\uB2C8\uB2E4."
      },
      {
          "ERROR_CMDLN_CMD_FAILED_1",
          "EJPRC0004E: \uBA85\uB839\uC774 \uD558\uB098 \uC774\uC0C1\uC758 \uC624\uB958\uC640 \uD568\uAED8 \uC2E4\uD328\uD588\uC2B5\uB2C8\uB2E4. \uC138\uBD80\uC0AC\uD56D\uC740 \uB85C\uADF8\uB97C \uCC38\uC870\uD558\uC2ED\uC2DC\uC624({0})."
      },
      {
          "ERROR_CMDLN_CMD_FAILED_LOG_0",
          "EJPRC0007E: \uBA85\uB839\uC774 \uC608\uC678\uC640 \uD568\uAED8 \uC2E4\uD328\uD588\uC2B5\uB2C8\uB2E4. \uC880 \uB354 \uC790\uC138\uD788 \uC124\uBA85\uD558\uB294 \uC624\uB958 \uC815\uBCF4\uB294 sp-cmdln.log \uD30C\uC77C\uC744 \uCC38\uC870\uD558\uC2ED\uC2DC\uC624."
      },
      {
          "ERROR_CMDLN_CONFIG_ARRAY_STRINGS_1",
          "EJPRC0009E: \uAD6C\uC131 \uAC12 {0}\uC740(\uB294) \uBB38\uC790\uC5F4\uC758 \uBC30\uC5F4\uC774\uC5B4\uC57C \uD569\uB2C8\uB2E4."
      },
      {
          "ERROR_CMDLN_CONFIG_BOOLEAN_1",
          "EJPRC0010E: \uAD6C\uC131 \uAC12 {0}\uC740(\uB294) \uBD80\uC6B8\uC774\uC5B4\uC57C \uD569\uB2C8\uB2E4."
      },
      {
          "ERROR_CMDLN_CONFIG_EXISTS_0",
          "EJPRC0016E: \uAD6C\uC131 \uD30C\uC77C\uC774 \uC788\uC73C\uBA70 \uACB9\uCCD0\uC4F0\uAE30\uAC00 \uD5C8\uC6A9\uB418\uC9C0 \uC54A\uC558\uC2B5\uB2C8\uB2E4."
      },
      {
          "ERROR_CMDLN_CONFIG_INTEGER_1",
          "EJPRC0011E: \uAD6C\uC131 \uAC12 {0}\uC740(\uB294) \uC815\uC218\uC5EC\uC57C \uD569\uB2C8\uB2E4."
      },
      {
          "ERROR_CMDLN_CONFIG_JSON_1",
          "EJPRC0012E: \uAD6C\uC131 \uAC12 {0}\uC740(\uB294) JSON \uC624\uBE0C\uC81D\uD2B8\uC5EC\uC57C \uD569\uB2C8\uB2E4."
      },
      {
          "ERROR_CMDLN_CONFIG_STRING_1",
          "EJPRC0013E: \uAD6C\uC131 \uAC12 {0}\uC740(\uB294) \uBB38\uC790\uC5F4\uC774\uC5B4\uC57C \uD569\uB2C8\uB2E4."
      },
      {
          "ERROR_CMDLN_CONFIG_URL_1",
          "EJPRC0014E: \uAD6C\uC131 \uAC12 {0}\uC740(\uB294) URL\uC774\uC5B4\uC57C \uD569\uB2C8\uB2E4."
      },
      {
          "ERROR_CMDLN_CONFLICTING_ARGS_3",
          "EJPRC0036E: \uCEE8\uD150\uCE20\uB97C \uD478\uC2DC\uD560 \uB54C {0}, {1} \uB610\uB294 {2} \uC911 \uD558\uB098\uB9CC \uC9C0\uC815\uD560 \uC218 \uC788\uC2B5\uB2C8\uB2E4."
      },
      {
          "ERROR_CMDLN_ERROR_LOADING_CONFIG_1",
          "EJPRC0039E: {0} \uAD6C\uC131 \uD30C\uC77C \uB85C\uB4DC \uC624\uB958"
      },
      {
          "ERROR_CMDLN_ERROR_LOGGING_ARCHIVE_0",
          "EJPRC0025E: \uC544\uCE74\uC774\uBE0C \uCEE8\uD150\uCE20\uB97C \uB85C\uADF8\uD558\uB294 \uC911\uC5D0 \uC608\uC678\uAC00 \uBC1C\uC0DD\uD588\uC2B5\uB2C8\uB2E4. \uCD94\uCD9C\uB41C \uD30C\uC77C\uC758 \uBAA9\uB85D\uC774 \uC815\uD655\uD558\uC9C0 \uC54A\uC744 \uC218 \uC788\uC2B5\uB2C8\uB2E4."
      },
      {
          "ERROR_CMDLN_LIST_FAILED_0",
          "EJPRC0021E: \uD558\uB098 \uC774\uC0C1\uC758 \uC624\uB958\uB85C \uC624\uBE0C\uC81D\uD2B8 \uB098\uC5F4\uC774 \uC2E4\uD328\uD588\uC2B5\uB2C8\uB2E4."
      },
      {
          "ERROR_CMDLN_LIST_FAILED_BODY_0",
          "EJPRC0022E: \uC624\uBE0C\uC81D\uD2B8 \uB098\uC5F4\uC5D0 \uC2E4\uD328\uD588\uC2B5\uB2C8\uB2E4. \uC608\uC0C1 \uBCF8\uBB38 \uCEE8\uD150\uCE20\uB97C \uC218\uC2E0\uD558\uC9C0 \uC54A\uC558\uC2B5\uB2C8\uB2E4."
      },
      {
          "ERROR_CMDLN_LIST_TYPE_2",
          "EJPRC0020E: \uBAA9\uB85D \uC624\uBE0C\uC81D\uD2B8 \uC720\uD615\uC740 {0} \uB610\uB294 {1}\uC5EC\uC57C \uD569\uB2C8\uB2E4."
      },
      {
          "ERROR_CMDLN_LOG_INIT_FAILED_0",
          "EJPRC0026E: \uB85C\uADF8 \uD30C\uC77C \uCD08\uAE30\uD654\uC5D0 \uC2E4\uD328\uD588\uC2B5\uB2C8\uB2E4. \uD45C\uC900 \uC624\uB958\uC5D0 \uB85C\uADF8\uD569\uB2C8\uB2E4."
      },
      {
          "ERROR_CMDLN_MALFORMED_COMMAND_1",
          "EJPRC0002E: \uC798\uBABB\uB41C \uD615\uC2DD\uC758 \uBA85\uB839: {0}"
      },
      {
          "ERROR_CMDLN_MISSING_ARG_2",
          "EJPRC0037E: \uCEE8\uD150\uCE20\uB97C \uD478\uC2DC\uD560 \uB54C {0}\uC740(\uB294) {1}\uACFC(\uC640) \uD568\uAED8 \uC0AC\uC6A9\uD574\uC57C \uD569\uB2C8\uB2E4."
      },
      {
          "ERROR_CMDLN_MISSING_ARG_3",
          "EJPRC0035E: \uCEE8\uD150\uCE20\uB97C \uD478\uC2DC\uD560 \uB54C {0}, {1} \uB610\uB294 {2} \uC911 \uD558\uB098\uB97C \uC9C0\uC815\uD574\uC57C \uD569\uB2C8\uB2E4."
      },
      {
          "ERROR_CMDLN_MISSING_HTML_1",
          "EJPRC0032E: \uC9C0\uC815\uB41C \uAE30\uBCF8 HTML \uD30C\uC77C\uC774 \uB8E8\uD2B8 \uD3F4\uB354\uC5D0 \uC5C6\uC74C: {0}"
      },
      {
          "ERROR_CMDLN_MISSING_ZIP_1",
          "EJPRC0033E: \uC9C0\uC815\uB41C \uC0AC\uC804 \uBE4C\uB4DC\uB41C ZIP \uD30C\uC77C\uC774 \uC5C6\uC74C: {0}"
      },
      {
          "ERROR_CMDLN_NO_HTML_ZIP_1",
          "EJPRC0034E: \uC0AC\uC804 \uBE4C\uB4DC\uB41C ZIP \uD30C\uC77C\uC5D0 \uC9C0\uC815\uB41C \uAE30\uBCF8 HTML \uD30C\uC77C\uC774 \uD3EC\uD568\uB418\uC5B4 \uC788\uC9C0 \uC54A\uC74C: {0}"
      },
      {
          "ERROR_CMDLN_NO_VPS_0",
          "EJPRC0023E: \uAC00\uC0C1 \uD3EC\uD138 \uC778\uC2A4\uD134\uC2A4\uB97C \uCC3E\uC744 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4."
      },
      {
          "ERROR_CMDLN_NO_WCM_PROJECTS_0",
          "EJPRC0024E: WCM \uD504\uB85C\uC81D\uD2B8\uB97C \uCC3E\uC744 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4."
      },
      {
          "ERROR_CMDLN_PUSH_FAILED_0",
          "EJPRC0028E: \uD558\uB098 \uC774\uC0C1\uC758 \uC624\uB958\uB85C \uC778\uD574 \uC560\uD50C\uB9AC\uCF00\uC774\uC158 \uD478\uC2DC\uAC00 \uC2E4\uD328\uD588\uC2B5\uB2C8\uB2E4."
      },
      {
          "ERROR_CMDLN_PUSH_FAIL_RESPONSE_0",
          "EJPRC0030E: \uC560\uD50C\uB9AC\uCF00\uC774\uC158 \uD478\uC2DC\uC5D0 \uC2E4\uD328\uD588\uC2B5\uB2C8\uB2E4. \uC608\uC0C1 \uBCF8\uBB38 \uCEE8\uD150\uCE20\uB97C \uC218\uC2E0\uD558\uC9C0 \uC54A\uC558\uC2B5\uB2C8\uB2E4."
      },
      {
          "ERROR_CMDLN_PUSH_REQUIRES_APP_0",
          "EJPRC0031E: \uCEE8\uD150\uCE20 \uD478\uC2DC\uC5D0\uB294 \uC0AC\uC804 \uBE4C\uB4DC\uB41C ZIP \uB610\uB294 \uC720\uD6A8\uD55C \uB8E8\uD2B8 \uD3F4\uB354\uAC00 \uD544\uC694\uD569\uB2C8\uB2E4."
      },
      {
          "ERROR_CMDLN_RESPONSE_PARSE_0",
          "EJPRC0019E: \uC751\uB2F5 \uBCF8\uBB38 \uAD6C\uBB38 \uBD84\uC11D\uC5D0 \uC2E4\uD328\uD588\uC2B5\uB2C8\uB2E4."
      },
      {
          "ERROR_CMDLN_UNHANDLED_DISPOSAL_0",
          "EJPRC0038E: \uBA54\uBAA8\uB9AC \uC815\uB9AC \uC911 \uBB38\uC81C\uC810\uC774 \uBC1C\uC0DD\uD588\uC2B5\uB2C8\uB2E4."
      },
      {
          "ERROR_CMDLN_UNRECOGNIZED_OPTIONS_1",
          "EJPRC0003E: \uC778\uC2DD\uB418\uC9C0 \uC54A\uB294 \uBA85\uB839\uD589 \uC635\uC158: {0}"
      },
      {
          "WARNING_CMDLN_INVALID_ROOT_FOLDER_0",
          "EJPRC0008W: \uC9C0\uC815\uB41C \uB8E8\uD2B8 \uD3F4\uB354\uAC00 \uC5C6\uC2B5\uB2C8\uB2E4. \uACC4\uC18D \uC2DC\uB3C4\uD569\uB2C8\uB2E4."
      },
      {
          "WARN_CMDLN_IGNORING_UNRECOGNIZED_OPTIONS_2",
          "EJPRC0015W: \uC778\uC2DD\uB418\uC9C0 \uC54A\uB294 \uBA85\uB839\uD589 \uC635\uC158 \uBB34\uC2DC: {0} {1}"
      },
      {
          "WARN_CMDLN_LOG_STDERR_0",
          "EJPRC0027W: \uB85C\uADF8\uAC00 \uD45C\uC900 \uC624\uB958\uC5D0 \uAE30\uB85D\uB418\uC5C8\uC2B5\uB2C8\uB2E4."
      }
  };

}
