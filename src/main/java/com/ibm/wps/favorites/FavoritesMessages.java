/*
 * Declares a fixed set of message codes for the favorites package as public constants, each
 * created once when the class is initialized. Every constant pairs an identifier string with the
 * bundle name held in RESOURCE, a key that spells out the constant's own name, and the class
 * loader that loaded this class. Callers use the constants directly, and the class holds no other
 * state.
 */
package com.ibm.wps.favorites;

import com.ibm.wps.util.MessageCode;

public final class FavoritesMessages
{
  /**
   * Private so that no code outside this class can create an instance; the class only holds
   * constants.
   */
  private FavoritesMessages()
  {}

  /**
   * Bundle name shared by every constant below, so changing it moves all of them to another
   * resource at once.
   */
  private static final String RESOURCE = "com.ibm.wps.favorites.resources.FavoritesMessages";

  /**
   * The key argument repeats the field name, and the same holds for every constant below. Renaming
   * a field leaves its key unchanged unless this string is edited to match.
   */
  public static final MessageCode ERROR_UNFORESEEN_1 = new MessageCode("EJPTN0001E", RESOURCE, "ERROR_UNFORESEEN_1",
    FavoritesMessages.class.getClassLoader());

  public static final MessageCode WARNING_UNFORESEEN_1 = new MessageCode("EJPTN0002W", RESOURCE, "WARNING_UNFORESEEN_1",
    FavoritesMessages.class.getClassLoader());

  public static final MessageCode ERROR_IMPOSSIBLE_1 = new MessageCode("EJPTN0003E", RESOURCE, "ERROR_IMPOSSIBLE_1",
    FavoritesMessages.class.getClassLoader());

  /**
   * This constant and the next four continue the first block of identifiers, which runs from 0001
   * to 0008.
   */
  public static final MessageCode NO_FAVORITES_PARENT_1 = new MessageCode("EJPTN0004E", RESOURCE, "NO_FAVORITES_PARENT_1",
    FavoritesMessages.class.getClassLoader());

  public static final MessageCode PARENT_NOT_CONTENT_1 = new MessageCode("EJPTN0005E", RESOURCE, "PARENT_NOT_CONTENT_1",
    FavoritesMessages.class.getClassLoader());

  public static final MessageCode NODE_NOT_FOUND_1 = new MessageCode("EJPTN0006E", RESOURCE, "NODE_NOT_FOUND_1",
    FavoritesMessages.class.getClassLoader());

  public static final MessageCode UNAME_NOT_FOUND_1 = new MessageCode("EJPTN0007E", RESOURCE, "UNAME_NOT_FOUND_1",
    FavoritesMessages.class.getClassLoader());

  public static final MessageCode NODE_NOT_FAVORITE_1 = new MessageCode("EJPTN0008E", RESOURCE, "NODE_NOT_FAVORITE_1",
    FavoritesMessages.class.getClassLoader());

  /**
   * Identifier 0009 is skipped and this block starts at 0010. Every identifier in this class is
   * distinct, so a new constant needs one that is not already taken.
   */
  public static final MessageCode KEY_IS_NULL_0 = new MessageCode("EJPTN0010E", RESOURCE, "KEY_IS_NULL_0",
    FavoritesMessages.class.getClassLoader());

  /**
   * The constants prefixed TSH_ take the identifiers from 0011 to 0019 in order.
   */
  public static final MessageCode TSH_STATE_ALREADY_STORED_0 = new MessageCode("EJPTN0011E", RESOURCE, "TSH_STATE_ALREADY_STORED_0",
    FavoritesMessages.class.getClassLoader());

  public static final MessageCode TSH_FAVORITE_NOT_MALLEABLE_0 = new MessageCode("EJPTN0012E", RESOURCE, "TSH_FAVORITE_NOT_MALLEABLE_0",
    FavoritesMessages.class.getClassLoader());

  public static final MessageCode TSH_FAILED_TO_SERIALIZE_1 = new MessageCode("EJPTN0013E", RESOURCE, "TSH_FAILED_TO_SERIALIZE_1",
    FavoritesMessages.class.getClassLoader());

  public static final MessageCode TSH_FAILED_TO_STORE_0 = new MessageCode("EJPTN0014E", RESOURCE, "TSH_FAILED_TO_STORE_0",
    FavoritesMessages.class.getClassLoader());

  public static final MessageCode TSH_FAILED_TO_FETCH_0 = new MessageCode("EJPTN0015E", RESOURCE, "TSH_FAILED_TO_FETCH_0",
    FavoritesMessages.class.getClassLoader());

  public static final MessageCode TSH_FAILED_TO_DESERIALIZE_0 = new MessageCode("EJPTN0016E", RESOURCE, "TSH_FAILED_TO_DESERIALIZE_0",
    FavoritesMessages.class.getClassLoader());

  public static final MessageCode TSH_STATE_NOT_AVAILABLE_0 = new MessageCode("EJPTN0017E", RESOURCE, "TSH_STATE_NOT_AVAILABLE_0",
    FavoritesMessages.class.getClassLoader());

  public static final MessageCode TSH_BAD_TIME_0 = new MessageCode("EJPTN0018E", RESOURCE, "TSH_BAD_TIME_0",
    FavoritesMessages.class.getClassLoader());

  public static final MessageCode TSH_BAD_HANDLE_1 = new MessageCode("EJPTN0019E", RESOURCE, "TSH_BAD_HANDLE_1",
    FavoritesMessages.class.getClassLoader());

  /**
   * The LSH_ constants take 0020 to 0024. The store and restore pairs that differ only in their
   * trailing digit still get separate identifiers and keys.
   */
  public static final MessageCode LSH_FAILED_TO_NOTIFY_0 = new MessageCode("EJPTN0020E", RESOURCE, "LSH_FAILED_TO_NOTIFY_0",
    FavoritesMessages.class.getClassLoader());

  public static final MessageCode LSH_FAILED_TO_STORE_0 = new MessageCode("EJPTN0021E", RESOURCE, "LSH_FAILED_TO_STORE_0",
    FavoritesMessages.class.getClassLoader());

  public static final MessageCode LSH_FAILED_TO_STORE_1 = new MessageCode("EJPTN0022E", RESOURCE, "LSH_FAILED_TO_STORE_1",
    FavoritesMessages.class.getClassLoader());

  public static final MessageCode LSH_FAILED_TO_RESTORE_0 = new MessageCode("EJPTN0023E", RESOURCE, "LSH_FAILED_TO_RESTORE_0",
    FavoritesMessages.class.getClassLoader());

  public static final MessageCode LSH_FAILED_TO_RESTORE_1 = new MessageCode("EJPTN0024E", RESOURCE, "LSH_FAILED_TO_RESTORE_1",
    FavoritesMessages.class.getClassLoader());

  /**
   * The command constants, including the two about command parameters, use 0030 to 0036.
   */
  public static final MessageCode CMD_SAVE_FAILED_0 = new MessageCode("EJPTN0030E", RESOURCE, "CMD_SAVE_FAILED_0",
    FavoritesMessages.class.getClassLoader());

  public static final MessageCode CMD_WHAT_PAGE_0 = new MessageCode("EJPTN0031E", RESOURCE, "CMD_WHAT_PAGE_0",
    FavoritesMessages.class.getClassLoader());

  public static final MessageCode NO_CMD_PARAMS_0 = new MessageCode("EJPTN0032E", RESOURCE, "NO_CMD_PARAMS_0",
    FavoritesMessages.class.getClassLoader());

  public static final MessageCode MISSING_CMD_PARAM_1 = new MessageCode("EJPTN0033E", RESOURCE, "MISSING_CMD_PARAM_1",
    FavoritesMessages.class.getClassLoader());

  public static final MessageCode CMD_LAUNCH_FAILED_0 = new MessageCode("EJPTN0034E", RESOURCE, "CMD_LAUNCH_FAILED_0",
    FavoritesMessages.class.getClassLoader());

  public static final MessageCode CMD_SELECT_FAILED_0 = new MessageCode("EJPTN0035E", RESOURCE, "CMD_SELECT_FAILED_0",
    FavoritesMessages.class.getClassLoader());

  public static final MessageCode CMD_RESTORE_FAILED_0 = new MessageCode("EJPTN0036E", RESOURCE, "CMD_RESTORE_FAILED_0",
    FavoritesMessages.class.getClassLoader());

  /**
   * This is the only constant in the 0040 range.
   */
  public static final MessageCode PHASE_CLEANUP_FAILED_1 = new MessageCode("EJPTN0040E", RESOURCE, "PHASE_CLEANUP_FAILED_1",
    FavoritesMessages.class.getClassLoader());

  /**
   * The BCAST_ constants sit apart at 9900 to 9903. Their identifiers include both ones ending in
   * W and ones ending in E.
   */
  public static final MessageCode BCAST_NO_DETAILS_0 = new MessageCode("EJPTN9900W", RESOURCE, "BCAST_NO_DETAILS_0",
    FavoritesMessages.class.getClassLoader());

  public static final MessageCode BCAST_AREQ_NOT_WRAPPED_0 = new MessageCode("EJPTN9901W", RESOURCE, "BCAST_AREQ_NOT_WRAPPED_0",
    FavoritesMessages.class.getClassLoader());

  public static final MessageCode BCAST_ARG_IS_NULL_1 = new MessageCode("EJPTN9902E", RESOURCE, "BCAST_ARG_IS_NULL_1",
    FavoritesMessages.class.getClassLoader());

  public static final MessageCode BCAST_ONLY_ONE_2 = new MessageCode("EJPTN9903E", RESOURCE, "BCAST_ONLY_ONE_2",
    FavoritesMessages.class.getClassLoader());

  /**
   * Licensing notice kept as a private string constant; it is not passed to any MessageCode.
   */
  private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Acme Software 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

}
