/*
 * Provides Korean-locale text for the same keys as the Japanese bundle in this package, in the
 * same order and with the same EJPTN message codes. ResourceBundle.getBundle loads it for locales
 * that resolve to the _ko suffix, and the inherited getString and getObject calls then answer from
 * the table that getContents returns. Callers can therefore change language without changing keys
 * or codes, because only the wording around the code prefix and the argument markers differs
 * between the two bundles.
 */
package com.ibm.wps.favorites.resources;

import java.util.ListResourceBundle;

/**
 * The implicit public no-argument constructor is the one getBundle uses when it instantiates this
 * class by name; adding only a constructor with parameters would remove it and stop the bundle
 * from loading.
 */
public class FavoritesMessages_ko extends ListResourceBundle
{
  /**
   * Hands the base class the static table directly; it takes the first element of each row as the
   * key and the second as the value when it builds its lookup map, so both must be non-null
   * Strings for lookups to work.
   */
  public Object[][] getContents() { return resources; }

  /**
   * Keys must stay identical to those in the other locale bundles, because a key missing here is
   * looked up in whatever parent bundle getBundle attached, and a key missing everywhere makes
   * getString throw MissingResourceException. As a worked case, formatting ERROR_UNFORESEEN_1 with
   * the single argument "disk full" replaces {0} and yields "EJPTN0001E: disk full". A text with
   * suffix 1 given no argument leaves the literal {0} in place under MessageFormat, and
   * BCAST_ONLY_ONE_2 needs two arguments, filling {0} and {1} in the order the caller passes them.
   */
  private static final Object[][] resources = {

      { "BCAST_AREQ_NOT_WRAPPED_0",
          "EJPTN9901W: \uC870\uCE58 \uC694\uCCAD \uC624\uBE0C\uC81D\uD2B8\uAC00 \uB7A9\uD37C\uAC00 \uC544\uB2D9\uB2C8\uB2E4."},
      { "BCAST_ARG_IS_NULL_1",
          "EJPTN9902E: \uC694\uCCAD\uB41C \uC778\uC218 \"{0}\"\uC774(\uAC00) \uB110(null)\uC785\uB2C8\uB2E4."},
      { "BCAST_NO_DETAILS_0",
          "EJPTN9900W: \uBE0C\uB85C\uB4DC\uCE90\uC2A4\uD2B8 \uC138\uBD80\uC0AC\uD56D\uC744 \uC0AC\uC6A9\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4."},
      { "BCAST_ONLY_ONE_2",
          "EJPTN9903E: {0} \uBE0C\uB85C\uB4DC\uCE90\uC2A4\uD2B8 \uB54C\uBB38\uC5D0 {1}\uC744(\uB97C) \uC804\uB2EC\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4."},

      { "CMD_LAUNCH_FAILED_0",
          "EJPTN0034E: \uC990\uACA8\uCC3E\uAE30\uB97C \uC2E4\uD589\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4."},
      { "CMD_RESTORE_FAILED_0",
          "EJPTN0036E: \uB80C\uB354\uB9C1 \uC0C1\uD0DC\uB97C \uBCF5\uC6D0\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4."},
      { "CMD_SAVE_FAILED_0",
          "EJPTN0030E: \uC990\uACA8\uCC3E\uAE30\uB97C \uC791\uC131\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4."},
      { "CMD_SELECT_FAILED_0",
          "EJPTN0035E: \uC990\uACA8\uCC3E\uAE30\uB97C \uC120\uD0DD\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4."},
      { "CMD_WHAT_PAGE_0",
          "EJPTN0031E: \uD604\uC7AC \uD398\uC774\uC9C0\uB97C \uD310\uBCC4\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4."},

      { "ERROR_IMPOSSIBLE_1",
          "EJPTN0003E: {0}"},
      { "ERROR_UNFORESEEN_1",
          "EJPTN0001E: {0}"},

      { "KEY_IS_NULL_0",
          "EJPTN0010E: \uD0A4\uAC00 \uB110(null)\uC785\uB2C8\uB2E4."},
      { "LSH_FAILED_TO_NOTIFY_0",
          "EJPTN0020E: ISC \uCEE8\uD14D\uC2A4\uD2B8\uB97C \uC800\uC7A5\uD558\uAE30 \uC804\uC5D0 \uC54C\uB9AC\uB294 \uB370 \uC2E4\uD328\uD588\uC2B5\uB2C8\uB2E4."},
      { "LSH_FAILED_TO_RESTORE_0",
          "EJPTN0023E: ISC \uCEE8\uD14D\uC2A4\uD2B8\uB97C \uBCF5\uC6D0\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4."},
      { "LSH_FAILED_TO_RESTORE_1",
          "EJPTN0024E: ISC \uCEE8\uD14D\uC2A4\uD2B8\uB97C \uBCF5\uC6D0\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4.\n{0}"},
      { "LSH_FAILED_TO_STORE_0",
          "EJPTN0021E: ISC \uCEE8\uD14D\uC2A4\uD2B8\uB97C \uC800\uC7A5\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4."},
      { "LSH_FAILED_TO_STORE_1",
          "EJPTN0022E: ISC \uCEE8\uD14D\uC2A4\uD2B8\uB97C \uC800\uC7A5\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4. \n{0}"},

      { "MISSING_CMD_PARAM_1", 
          "EJPTN0033E: \uBA85\uB839 \uB9E4\uAC1C\uBCC0\uC218 \"{0}\"\uC774(\uAC00) \uB204\uB77D\uB418\uC5C8\uC2B5\uB2C8\uB2E4."},

      { "NODE_NOT_FAVORITE_1",
          "EJPTN0008E: \"{0}\" \uC624\uBE0C\uC81D\uD2B8\uAC00 \uC800\uC7A5\uB41C \uC990\uACA8\uCC3E\uAE30\uAC00 \uC544\uB2D9\uB2C8\uB2E4."},
      { "NODE_NOT_FOUND_1",
          "EJPTN0006E: \"{0}\" \uB178\uB4DC\uB97C \uCC3E\uC744 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4."},

      { "NO_CMD_PARAMS_0",
          "EJPTN0032E: \uBA85\uB839 \uB9E4\uAC1C\uBCC0\uC218\uAC00 \uB204\uB77D\uB418\uC5C8\uC2B5\uB2C8\uB2E4."},

      { "NO_FAVORITES_PARENT_1",
          "EJPTN0004E: \uC990\uACA8\uCC3E\uAE30\uC758 \uC0C1\uC704 \uB178\uB4DC \"{0}\"\uC744(\uB97C) \uCC3E\uC744 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4."},
 	  { "PARENT_NOT_CONTENT_1", 
          "EJPTN0005E: \uC990\uACA8\uCC3E\uAE30\uC758 \uC0C1\uC704 \uB178\uB4DC \"{0}\"\uC740(\uB294) \uCEE8\uD150\uCE20 \uB178\uB4DC\uAC00 \uC544\uB2D9\uB2C8\uB2E4."},

      {"PHASE_CLEANUP_FAILED_1", 
          "EJPTN0040E: \"{0}\" \uD074\uB9AC\uB108\uB97C \uC2E4\uD589\uD558\uB294 \uB370 \uC2E4\uD328\uD588\uC2B5\uB2C8\uB2E4."},

      { "TSH_BAD_HANDLE_1",
          "EJPTN0019E: \uC9C0\uC815\uB41C \uD578\uB4E4 \"{0}\"\uC774(\uAC00) \uC720\uD6A8\uD558\uC9C0 \uC54A\uC2B5\uB2C8\uB2E4."},
      { "TSH_BAD_TIME_0",
          "EJPTN0018E: TransientStateManager\uB97C \uC0AC\uC6A9\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4."},
      { "TSH_FAILED_TO_DESERIALIZE_0",
          "EJPTN0016E: \uC9C1\uB82C\uD654 \uD574\uC81C\uC5D0 \uC2E4\uD328\uD588\uC2B5\uB2C8\uB2E4."},
      { "TSH_FAILED_TO_FETCH_0",
          "EJPTN0015E: \uC0C1\uD0DC\uB97C \uD398\uCE58\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4."},
      { "TSH_FAILED_TO_SERIALIZE_1",
          "EJPTN0013E: \uC9C1\uB82C\uD654\uC5D0 \uC2E4\uD328\uD588\uC2B5\uB2C8\uB2E4.\n{0}"},
      { "TSH_FAILED_TO_STORE_0",
          "EJPTN0014E: \uC0C1\uD0DC\uB97C \uC800\uC7A5\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4."},
      { "TSH_FAVORITE_NOT_MALLEABLE_0",
          "EJPTN0012E: \uC990\uACA8\uCC3E\uAE30\uAC00 \uC774\uBBF8 \uACE0\uC815\uB418\uC5C8\uC2B5\uB2C8\uB2E4."},
      { "TSH_STATE_ALREADY_STORED_0",
          "EJPTN0011E: \uC0C1\uD0DC\uAC00 \uC774\uBBF8 \uC800\uC7A5\uB418\uC5C8\uC2B5\uB2C8\uB2E4."},
      { "TSH_STATE_NOT_AVAILABLE_0",
          "EJPTN0017E: \uC784\uC2DC \uC0C1\uD0DC\uC5D0 \uB354 \uC774\uC0C1 \uC561\uC138\uC2A4\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4."},

      { "UNAME_NOT_FOUND_1",
          "EJPTN0007E: \"{0}\" \uACE0\uC720 \uC774\uB984\uC744 \uCC3E\uC744 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4."},

      { "WARNING_UNFORESEEN_1",
          "EJPTN0002W: {0}"},
  };

}
