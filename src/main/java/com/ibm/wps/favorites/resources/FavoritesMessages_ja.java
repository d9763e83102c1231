/*
 * Supplies Japanese-locale text for a fixed set of message keys through the standard
 * ListResourceBundle mechanism. ResourceBundle.getBundle picks this class when the requested
 * locale resolves to the _ja suffix of the bundle family. It then serves getString and getObject
 * lookups from the key/value table that getContents returns. Each value opens with a message code
 * made of EJPTN, four digits and a closing E or W, so a logged message can be matched to its cause
 * whatever the language. The numeric suffix on every key equals the number of argument markers its
 * text carries.
 */
package com.ibm.wps.favorites.resources;

import java.util.ListResourceBundle;

/**
 * Only getContents has to be written here, because the key lookup and key enumeration come from
 * ListResourceBundle; the class must stay public with a no-argument constructor, since getBundle
 * creates it by class name.
 */
public class FavoritesMessages_ja extends ListResourceBundle
{
  /**
   * Returns the shared static table itself, not a copy; the base class reads its rows to build its
   * own key map, and a row whose key or value is null makes that loading fail with
   * NullPointerException.
   */
  public Object[][] getContents() { return resources; }

  /**
   * Each row is a pair of a String key and its String text, and lookup goes by key, so the order
   * and the blank-line grouping by prefix carry no meaning. Markers such as {0} follow
   * MessageFormat pattern syntax, for example BCAST_ONLY_ONE_2 holds {0} and {1}, matching its
   * suffix 2, while every _0 key has none. In that syntax the double quotes around {0} are literal
   * text, but a single quote is a quoting character, so any apostrophe added to a text would have
   * to be doubled. The LSH_*_1 and TSH_FAILED_TO_SERIALIZE_1 texts put a line break before {0}, so
   * the supplied detail starts on its own line.
   */
  private static final Object[][] resources = {

      { "BCAST_AREQ_NOT_WRAPPED_0",
          "EJPTN9901W: \u30A2\u30AF\u30B7\u30E7\u30F3\u8981\u6C42\u30AA\u30D6\u30B8\u30A7\u30AF\u30C8\u306F\u3001\u30E9\u30C3\u30D1\u30FC\u3067\u306F\u3042\u308A\u307E\u305B\u3093\u3002"},
      { "BCAST_ARG_IS_NULL_1",
          "EJPTN9902E: \u5FC5\u8981\u306A\u5F15\u6570 \"{0}\" \u304C NULL \u3067\u3059\u3002"},
      { "BCAST_NO_DETAILS_0",
          "EJPTN9900W: \u30D6\u30ED\u30FC\u30C9\u30AD\u30E3\u30B9\u30C8\u8A73\u7D30\u306F\u5229\u7528\u3067\u304D\u307E\u305B\u3093\u3002"},
      { "BCAST_ONLY_ONE_2",
          "EJPTN9903E: \u30D6\u30ED\u30FC\u30C9\u30AD\u30E3\u30B9\u30C8 {0} \u306B\u3088\u308A\u3001{1} \u306F\u751F\u3058\u307E\u305B\u3093\u3002"},

      { "CMD_LAUNCH_FAILED_0",
          "EJPTN0034E: \u305D\u306E\u304A\u6C17\u306B\u5165\u308A\u306F\u3001\u8D77\u52D5\u3067\u304D\u307E\u305B\u3093\u3067\u3057\u305F\u3002"},
      { "CMD_RESTORE_FAILED_0",
          "EJPTN0036E: \u30EC\u30F3\u30C0\u30EA\u30F3\u30B0\u72B6\u614B\u3092\u5FA9\u5143\u3067\u304D\u307E\u305B\u3093\u3067\u3057\u305F\u3002"},
      { "CMD_SAVE_FAILED_0",
          "EJPTN0030E: \u305D\u306E\u304A\u6C17\u306B\u5165\u308A\u306F\u3001\u4F5C\u6210\u3067\u304D\u307E\u305B\u3093\u3067\u3057\u305F\u3002"},
      { "CMD_SELECT_FAILED_0",
          "EJPTN0035E: \u305D\u306E\u304A\u6C17\u306B\u5165\u308A\u306F\u3001\u9078\u629E\u3067\u304D\u307E\u305B\u3093\u3067\u3057\u305F\u3002"},
      { "CMD_WHAT_PAGE_0",
          "EJPTN0031E: \u73FE\u884C\u30DA\u30FC\u30B8\u3092\u5224\u5225\u3067\u304D\u307E\u305B\u3093\u3067\u3057\u305F\u3002"},

      { "ERROR_IMPOSSIBLE_1",
          "EJPTN0003E: {0}"},
      { "ERROR_UNFORESEEN_1",
          "EJPTN0001E: {0}"},

      { "KEY_IS_NULL_0",
          "EJPTN0010E: \u3053\u306E\u30AD\u30FC\u306F NULL \u3067\u3059\u3002"},
      { "LSH_FAILED_TO_NOTIFY_0",
          "EJPTN0020E: ISC \u30B3\u30F3\u30C6\u30AD\u30B9\u30C8\u4FDD\u7BA1\u524D\u306E\u901A\u77E5\u306B\u5931\u6557\u3057\u307E\u3057\u305F\u3002"},
      { "LSH_FAILED_TO_RESTORE_0",
          "EJPTN0023E: ISC \u30B3\u30F3\u30C6\u30AD\u30B9\u30C8\u3092\u5FA9\u5143\u3067\u304D\u307E\u305B\u3093\u3067\u3057\u305F\u3002"},
      { "LSH_FAILED_TO_RESTORE_1",
          "EJPTN0024E: ISC \u30B3\u30F3\u30C6\u30AD\u30B9\u30C8\u3092\u5FA9\u5143\u3067\u304D\u307E\u305B\u3093\u3067\u3057\u305F\u3002\n{0}"},
      { "LSH_FAILED_TO_STORE_0",
          "EJPTN0021E: ISC \u30B3\u30F3\u30C6\u30AD\u30B9\u30C8\u3092\u4FDD\u7BA1\u3067\u304D\u307E\u305B\u3093\u3067\u3057\u305F\u3002"},
      { "LSH_FAILED_TO_STORE_1",
          "EJPTN0022E: ISC \u30B3\u30F3\u30C6\u30AD\u30B9\u30C8\u3092\u4FDD\u7BA1\u3067\u304D\u307E\u305B\u3093\u3067\u3057\u305F\u3002\n{0}"},

      { "MISSING_CMD_PARAM_1", 
          "EJPTN0033E: \u30B3\u30DE\u30F3\u30C9\u30FB\u30D1\u30E9\u30E1\u30FC\u30BF\u30FC \"{0}\" \u304C\u6B20\u843D\u3057\u3066\u3044\u307E\u3059\u3002"},

      { "NODE_NOT_FAVORITE_1",
          "EJPTN0008E: \u30AA\u30D6\u30B8\u30A7\u30AF\u30C8 \"{0}\" \u306F\u3001\u4FDD\u7BA1\u3055\u308C\u305F\u304A\u6C17\u306B\u5165\u308A\u3067\u306F\u3042\u308A\u307E\u305B\u3093\u3002"},
      { "NODE_NOT_FOUND_1",
          "EJPTN0006E: \u30CE\u30FC\u30C9 \"{0}\" \u304C\u691C\u7D22\u3067\u304D\u307E\u305B\u3093\u3067\u3057\u305F\u3002"},

      { "NO_CMD_PARAMS_0",
          "EJPTN0032E: \u30B3\u30DE\u30F3\u30C9\u30FB\u30D1\u30E9\u30E1\u30FC\u30BF\u30FC\u304C\u6B20\u843D\u3057\u3066\u3044\u307E\u3059\u3002"},

      { "NO_FAVORITES_PARENT_1",
          "EJPTN0004E: \u304A\u6C17\u306B\u5165\u308A\u306E\u89AA\u30CE\u30FC\u30C9 \"{0}\" \u306F\u691C\u7D22\u3055\u308C\u307E\u305B\u3093\u3067\u3057\u305F\u3002"},
 	  { "PARENT_NOT_CONTENT_1", 
          "EJPTN0005E: \u304A\u6C17\u306B\u5165\u308A\u306E\u89AA\u30CE\u30FC\u30C9 \"{0}\" \u306F\u30B3\u30F3\u30C6\u30F3\u30C4\u30FB\u30CE\u30FC\u30C9\u3067\u306F\u3042\u308A\u307E\u305B\u3093\u3002"},

      {"PHASE_CLEANUP_FAILED_1", 
          "EJPTN0040E: \u30AF\u30EA\u30FC\u30CA\u30FC \"{0}\" \u306E\u5B9F\u884C\u306B\u5931\u6557\u3057\u307E\u3057\u305F\u3002"},

      { "TSH_BAD_HANDLE_1",
          "EJPTN0019E: \u6307\u5B9A\u3055\u308C\u305F\u30CF\u30F3\u30C9\u30EB \"{0}\" \u304C\u7121\u52B9\u3067\u3059\u3002"},
      { "TSH_BAD_TIME_0",
          "EJPTN0018E: TransientStateManager \u3092\u4F7F\u7528\u3059\u308B\u3053\u3068\u304C\u3067\u304D\u307E\u305B\u3093\u3002"},
      { "TSH_FAILED_TO_DESERIALIZE_0",
          "EJPTN0016E: \u975E\u9010\u6B21\u5316\u306B\u5931\u6557\u3057\u307E\u3057\u305F\u3002"},
      { "TSH_FAILED_TO_FETCH_0",
          "EJPTN0015E: \u305D\u306E\u72B6\u614B\u306F\u3001\u53D6\u308A\u51FA\u305B\u307E\u305B\u3093\u3067\u3057\u305F\u3002"},
      { "TSH_FAILED_TO_SERIALIZE_1",
          "EJPTN0013E: \u9010\u6B21\u5316\u306B\u5931\u6557\u3057\u307E\u3057\u305F\u3002\n{0}"},
      { "TSH_FAILED_TO_STORE_0",
          "EJPTN0014E: \u305D\u306E\u72B6\u614B\u306F\u4FDD\u7BA1\u3067\u304D\u307E\u305B\u3093\u3067\u3057\u305F\u3002"},
      { "TSH_FAVORITE_NOT_MALLEABLE_0",
          "EJPTN0012E: \u305D\u306E\u304A\u6C17\u306B\u5165\u308A\u306F\u3001\u3059\u3067\u306B\u51CD\u7D50\u3055\u308C\u3066\u3044\u307E\u3059\u3002"},
      { "TSH_STATE_ALREADY_STORED_0",
          "EJPTN0011E: \u305D\u306E\u72B6\u614B\u306F\u3059\u3067\u306B\u4FDD\u7BA1\u3055\u308C\u3066\u3044\u307E\u3059\u3002"},
      { "TSH_STATE_NOT_AVAILABLE_0",
          "EJPTN0017E: \u904E\u6E21\u72B6\u614B\u306F\u3001\u3082\u3046\u30A2\u30AF\u30BB\u30B9\u53EF\u80FD\u3067\u306F\u3042\u308A\u307E\u305B\u3093\u3002"},

      { "UNAME_NOT_FOUND_1",
          "EJPTN0007E: \u56FA\u6709\u540D \"{0}\" \u304C\u898B\u3064\u304B\u308A\u307E\u305B\u3093\u3067\u3057\u305F\u3002"},

      { "WARNING_UNFORESEEN_1",
          "EJPTN0002W: {0}"},
  };

}
