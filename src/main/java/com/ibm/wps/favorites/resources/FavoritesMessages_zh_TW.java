/*
 * Supplies the message texts for the favorites code for the Taiwan Chinese locale as a
 * java.util.ListResourceBundle, with the same keys as the _zh bundle. ResourceBundle.getBundle
 * chooses this class for zh_TW by its name and uses the _zh bundle as its parent, so a key missing
 * here would come from there. getContents hands over the whole table at once; single lookups then
 * go through ResourceBundle.getString or getObject.
 */
package com.ibm.wps.favorites.resources;

import java.util.ListResourceBundle;

/**
 * Renaming this class or dropping the _zh_TW suffix would stop getBundle from selecting it, and
 * zh_TW users would get the _zh texts instead.
 */
public class FavoritesMessages_zh_TW extends ListResourceBundle
{
  /*
   * @see java.util.ListResourceBundle#getContents()
   */
  public Object[][] getContents()
  {
    // The static array is returned directly rather than copied, and ListResourceBundle builds its
    // lookup table from it once when the bundle loads.
    return resources;
  }

  
  /**
   * Rows pair a key with its localized pattern, and the keys, the EJPTN codes and the placeholder
   * counts match the _zh bundle row for row. The digit that ends each key counts the placeholders:
   * BCAST_ONLY_ONE_2 fills {0} and {1}, and TSH_FAILED_TO_SERIALIZE_1 fills only {0}, after a \n
   * line break. The values use escaped double quotes around {0}, where the _zh texts use escaped
   * typographic quote characters.
   */
  private static final Object[][] resources = {
    { "BCAST_AREQ_NOT_WRAPPED_0",   "EJPTN9901W: \u52D5\u4F5C\u8981\u6C42\u7269\u4EF6\u4E0D\u662F wrapper \u7A0B\u5F0F\u3002" },
    { "BCAST_ARG_IS_NULL_1",        "EJPTN9902E: \u5FC5\u8981\u7684\u5F15\u6578 \"{0}\" \u662F\u7A7A\u503C\u3002" },
    { "BCAST_NO_DETAILS_0",         "EJPTN9900W: \u6C92\u6709\u53EF\u7528\u7684\u5EE3\u64AD\u8A73\u7D30\u8CC7\u6599\u3002" },
    { "BCAST_ONLY_ONE_2",           "EJPTN9903E: \u5EE3\u64AD {0} \u9632\u6B62 {1}\u3002" },
    { "CMD_LAUNCH_FAILED_0",        "EJPTN0034E: \u7121\u6CD5\u555F\u52D5\u6211\u7684\u6700\u611B\u3002" },
    { "CMD_RESTORE_FAILED_0",       "EJPTN0036E: \u7121\u6CD5\u9084\u539F\u5448\u73FE\u72C0\u614B\u3002" },
    { "CMD_SAVE_FAILED_0",          "EJPTN0030E: \u7121\u6CD5\u5EFA\u7ACB\u6211\u7684\u6700\u611B\u3002" },
    { "CMD_SELECT_FAILED_0",        "EJPTN0035E: \u7121\u6CD5\u9078\u53D6\u6211\u7684\u6700\u611B\u3002" },
    { "CMD_WHAT_PAGE_0",            "EJPTN0031E: \u7121\u6CD5\u5224\u5B9A\u73FE\u884C\u9801\u9762\u3002" },
    { "ERROR_IMPOSSIBLE_1",         "EJPTN0003E: {0}" },
    { "ERROR_UNFORESEEN_1",         "EJPTN0001E: {0}" },
    { "KEY_IS_NULL_0",              "EJPTN0010E: \u9375\u503C\u662F\u7A7A\u503C\u3002" },
    { "LSH_FAILED_TO_NOTIFY_0",     "EJPTN0020E: \u7121\u6CD5\u5728\u5132\u5B58 ISC \u74B0\u5883\u5B9A\u7FA9\u4E4B\u524D\u901A\u77E5\u3002" },
    { "LSH_FAILED_TO_RESTORE_0",    "EJPTN0023E: \u7121\u6CD5\u9084\u539F ISC \u74B0\u5883\u5B9A\u7FA9\u3002" },
    { "LSH_FAILED_TO_RESTORE_1",    "EJPTN0024E: \u7121\u6CD5\u9084\u539F ISC \u74B0\u5883\u5B9A\u7FA9\u3002\n{0}" },
    { "LSH_FAILED_TO_STORE_0",      "EJPTN0021E: \u7121\u6CD5\u5132\u5B58 ISC \u74B0\u5883\u5B9A\u7FA9\u3002" },
    { "LSH_FAILED_TO_STORE_1",      "EJPTN0022E: \u7121\u6CD5\u5132\u5B58 ISC \u74B0\u5883\u5B9A\u7FA9\u3002\n{0}" },
    { "MISSING_CMD_PARAM_1",        "EJPTN0033E: \u907A\u6F0F\u6307\u4EE4\u53C3\u6578 \"{0}\"\u3002" },
    { "NODE_NOT_FAVORITE_1",        "EJPTN0008E: \u7269\u4EF6 \"{0}\" \u6C92\u6709\u5132\u5B58\u5728\u6211\u7684\u6700\u611B\u4E2D\u3002" },
    { "NODE_NOT_FOUND_1",           "EJPTN0006E: \u627E\u4E0D\u5230\u7BC0\u9EDE \"{0}\"\u3002" },
    { "NO_CMD_PARAMS_0",            "EJPTN0032E: \u907A\u6F0F\u6307\u4EE4\u53C3\u6578\u3002" },
    { "NO_FAVORITES_PARENT_1",      "EJPTN0004E: \u627E\u4E0D\u5230\u6211\u7684\u6700\u611B\u7684\u6BCD\u7BC0\u9EDE \"{0}\"\u3002" },
    { "PARENT_NOT_CONTENT_1",       "EJPTN0005E: \u6211\u7684\u6700\u611B\u7684\u6BCD\u7BC0\u9EDE \"{0}\" \u4E0D\u662F\u5167\u5BB9\u7BC0\u9EDE\u3002" },
    { "PHASE_CLEANUP_FAILED_1",     "EJPTN0040E: \u7121\u6CD5\u57F7\u884C\u6E05\u9664\u7A0B\u5F0F \"{0}\"\u3002" },
    { "TSH_BAD_HANDLE_1",           "EJPTN0019E: \u6307\u5B9A\u7684\u63A7\u9EDE \"{0}\" \u7121\u6548\u3002" },
    { "TSH_BAD_TIME_0",             "EJPTN0018E: \u7121\u6CD5\u4F7F\u7528 TransientStateManager\u3002" },
    { "TSH_FAILED_TO_DESERIALIZE_0",   "EJPTN0016E: \u89E3\u9664\u5E8F\u5217\u5316\u5931\u6557\u3002" },
    { "TSH_FAILED_TO_FETCH_0",      "EJPTN0015E: \u7121\u6CD5\u63D0\u53D6\u72C0\u614B\u3002" },
    { "TSH_FAILED_TO_SERIALIZE_1",  "EJPTN0013E: \u5E8F\u5217\u5316\u5931\u6557\u3002\n{0}" },
    { "TSH_FAILED_TO_STORE_0",      "EJPTN0014E: \u7121\u6CD5\u5132\u5B58\u72C0\u614B\u3002" },
    { "TSH_FAVORITE_NOT_MALLEABLE_0", "EJPTN0012E: \u6211\u7684\u6700\u611B\u5DF2\u51CD\u7D50\u3002" },
    { "TSH_STATE_ALREADY_STORED_0", "EJPTN0011E: \u72C0\u614B\u5DF2\u5132\u5B58\u3002" },
    { "TSH_STATE_NOT_AVAILABLE_0",  "EJPTN0017E: \u7121\u6CD5\u518D\u5B58\u53D6\u66AB\u6642\u6027\u72C0\u614B\u3002" },
    { "UNAME_NOT_FOUND_1",          "EJPTN0007E: \u5C1A\u672A\u627E\u5230\u552F\u4E00\u7684\u540D\u7A31 \"{0}\"\u3002" },
    { "WARNING_UNFORESEEN_1",       "EJPTN0002W: {0}" }
  };
}
