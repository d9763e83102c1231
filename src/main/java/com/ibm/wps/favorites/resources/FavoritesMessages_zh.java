/*
 * Supplies one locale's message texts for the favorites code as a java.util.ListResourceBundle,
 * keyed by symbolic names such as CMD_SAVE_FAILED_0. ResourceBundle.getBundle picks this class by
 * its _zh suffix for Chinese locales, calls getContents once when it loads the bundle, and answers
 * later lookups from those pairs. Any key missing here is looked up in the parent bundle further
 * along the locale chain.
 */
package com.ibm.wps.favorites.resources;

import java.util.ListResourceBundle;

/**
 * The class name must keep the _zh suffix and this package, because ResourceBundle.getBundle finds
 * locale bundles by name; for zh_TW it serves as the parent of the _zh_TW bundle.
 */
public class FavoritesMessages_zh extends ListResourceBundle
{
  /*
   * @see java.util.ListResourceBundle#getContents()
   */
  public Object[][] getContents()
  {
    // Returns the same static array on every call, with no copy; ListResourceBundle reads it into
    // its own lookup table on first access, so later changes to the array do not reach lookups.
    return resources;
  }

  
  /**
   * Each row is a key and a pattern, kept in key order. The trailing digit of each key equals the
   * number of placeholders in its text: BCAST_ONLY_ONE_2 uses {0} and {1}, the _1 keys use only
   * {0}, and the _0 keys use none. Each text begins with an EJPTN code whose last letter, W or E,
   * matches the key's kind, and the codes per key are the same as in the zh_TW bundle. Where a _1
   * text has \n before {0}, the inserted detail goes on its own line.
   */
  private static final Object[][] resources = {
      { "BCAST_AREQ_NOT_WRAPPED_0", "EJPTN9901W: \u64CD\u4F5C\u8BF7\u6C42\u5BF9\u8C61\u4E0D\u662F\u5305\u88C5\u5668\u3002" },
      { "BCAST_ARG_IS_NULL_1",      "EJPTN9902E: \u5FC5\u9700\u7684\u5B9E\u53C2\u201C{0}\u201D\u4E3A\u7A7A\u3002" },
      { "BCAST_NO_DETAILS_0",       "EJPTN9900W: \u5E7F\u64AD\u8BE6\u7EC6\u4FE1\u606F\u4E0D\u53EF\u7528\u3002" },
      { "BCAST_ONLY_ONE_2",         "EJPTN9903E: \u5E7F\u64AD {0} \u963B\u6B62 {1}\u3002" },
      { "CMD_LAUNCH_FAILED_0",      "EJPTN0034E: \u65e0\u6cd5\u542f\u52a8\u6536\u85cf\u5939\u3002" },
      { "CMD_RESTORE_FAILED_0",     "EJPTN0036E: \u65e0\u6cd5\u6062\u590d\u5448\u73b0\u72b6\u6001\u3002" },
      { "CMD_SAVE_FAILED_0",        "EJPTN0030E: \u65e0\u6cd5\u521b\u5efa\u6536\u85cf\u5939\u3002" },
      { "CMD_SELECT_FAILED_0",      "EJPTN0035E: \u65e0\u6cd5\u9009\u62e9\u6536\u85cf\u5939\u3002" },
      { "CMD_WHAT_PAGE_0",          "EJPTN0031E: \u65e0\u6cd5\u786e\u5b9a\u5f53\u524d\u9875\u3002" },
      { "ERROR_IMPOSSIBLE_1",       "EJPTN0003E: {0}" },
      { "ERROR_UNFORESEEN_1",       "EJPTN0001E: {0}" },
      { "KEY_IS_NULL_0",            "EJPTN0010E: \u952e\u4e3a\u7a7a\u3002" },
      { "LSH_FAILED_TO_NOTIFY_0",   "EJPTN0020E: \u65e0\u6cd5\u5728\u5b58\u50a8 ISC \u4e0a\u4e0b\u6587\u524d\u901a\u77e5\u3002" },
      { "LSH_FAILED_TO_RESTORE_0",  "EJPTN0023E: \u65e0\u6cd5\u6062\u590d ISC \u4e0a\u4e0b\u6587\u3002" },
      { "LSH_FAILED_TO_RESTORE_1",  "EJPTN0024E: \u65e0\u6cd5\u6062\u590d ISC \u4e0a\u4e0b\u6587\u3002\n{0}" },
      { "LSH_FAILED_TO_STORE_0",    "EJPTN0021E: \u65e0\u6cd5\u5b58\u50a8 ISC \u4e0a\u4e0b\u6587\u3002" },
      { "LSH_FAILED_TO_STORE_1",    "EJPTN0022E: \u65e0\u6cd5\u5b58\u50a8 ISC \u4e0a\u4e0b\u6587\u3002\n{0}" },
      { "MISSING_CMD_PARAM_1",      "EJPTN0033E: \u7f3a\u5c11\u547d\u4ee4\u53c2\u6570\u201c{0}\u201d\u3002" },
      { "NODE_NOT_FAVORITE_1",      "EJPTN0008E: \u5bf9\u8c61\u201c{0}\u201d\u4e0d\u662f\u5df2\u5b58\u50a8\u7684\u6536\u85cf\u5939\u3002" },
      { "NODE_NOT_FOUND_1",         "EJPTN0006E: \u672a\u627e\u5230\u8282\u70b9\u201c{0}\u201d\u3002" },
      { "NO_CMD_PARAMS_0",          "EJPTN0032E: \u7f3a\u5c11\u547d\u4ee4\u53c2\u6570\u3002" },
      { "NO_FAVORITES_PARENT_1",    "EJPTN0004E: \u6536\u85cf\u5939\u7684\u7236\u8282\u70b9\u201c{0}\u201d\u672a\u627e\u5230\u3002" },
      { "PARENT_NOT_CONTENT_1",     "EJPTN0005E: \u6536\u85cf\u5939\u7684\u7236\u8282\u70b9\u201c{0}\u201d\u4e0d\u662f\u5185\u5bb9\u8282\u70b9\u3002" },
      { "PHASE_CLEANUP_FAILED_1",   "EJPTN0040E: \u65e0\u6cd5\u6267\u884c\u6e05\u9664\u7a0b\u5e8f\u201c{0}\u201d\u3002" },
      { "TSH_BAD_HANDLE_1",         "EJPTN0019E: \u6307\u5b9a\u7684\u53e5\u67c4\u201c{0}\u201d\u65e0\u6548\u3002" },
      { "TSH_BAD_TIME_0",           "EJPTN0018E: \u65e0\u6cd5\u4f7f\u7528 TransientStateManager\u3002" },
      { "TSH_FAILED_TO_DESERIALIZE_0", "EJPTN0016E: \u53cd\u5e8f\u5217\u5316\u5931\u8d25\u3002" },
      { "TSH_FAILED_TO_FETCH_0",    "EJPTN0015E: \u65e0\u6cd5\u8bbf\u5b58\u72b6\u6001\u3002" },
      { "TSH_FAILED_TO_SERIALIZE_1","EJPTN0013E: \u5e8f\u5217\u5316\u5931\u8d25\u3002\n{0}" },
      { "TSH_FAILED_TO_STORE_0",    "EJPTN0014E: \u65e0\u6cd5\u5b58\u50a8\u72b6\u6001\u3002" },
      { "TSH_FAVORITE_NOT_MALLEABLE_0","EJPTN0012E: \u6536\u85cf\u5939\u5df2\u51bb\u7ed3\u3002" },
      { "TSH_STATE_ALREADY_STORED_0","EJPTN0011E: \u72b6\u6001\u5df2\u5b58\u50a8\u3002" },
      { "TSH_STATE_NOT_AVAILABLE_0", "EJPTN0017E: \u77ac\u6001\u72b6\u6001\u4e0d\u518d\u53ef\u8bbf\u95ee\u3002" },
      { "UNAME_NOT_FOUND_1",        "EJPTN0007E: \u672a\u627e\u5230\u552f\u4e00\u540d\u79f0\u201c{0}\u201d\u3002" },
      { "WARNING_UNFORESEEN_1",     "EJPTN0002W: {0}" }
  };
}
