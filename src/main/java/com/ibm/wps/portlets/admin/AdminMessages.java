/*
 * Defines a fixed set of MessageCode constants for the admin portlets, each binding a message
 * identifier to a key in one resource bundle. Callers only read its static fields, since the class
 * cannot be instantiated. A single static initializer fills every field. It runs once, when the
 * class is first initialized, so any read of a field sees it already built. Adding a message takes
 * two edits, a declaration and a matching assignment, because each blank static final must be
 * assigned exactly once or the class does not compile.
 */
package com.ibm.wps.portlets.admin;

import com.ibm.wps.util.MessageCode;

public final class AdminMessages {

  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  
  /**
   * Bundle base name shared by every code below. Being a compile-time constant, it is inlined
   * wherever it is used, and each code pairs it with a key spelled exactly as its own field name.
   */
  private static final String RESOURCE = "com.ibm.wps.portlets.admin.resources.AdminMessages";

  /**
   * Private and empty, so this final class can have no instances or subclasses and serves only as
   * a holder of constants.
   */
  private AdminMessages()
  {
  }

  /**
   * These are blank finals with no initializer here; the static block gives each its single value.
   * Declaration order need not match assignment order: search_EXCEEDED_0 is declared among the
   * search codes but assigned last.
   */
  public static final MessageCode search_NORTSC_0;
  public static final MessageCode search_NOSI_0;
  public static final MessageCode search_NOCC_0;
  public static final MessageCode search_CNOTVALID_0;
  public static final MessageCode search_CCNOTBESET_0;
  public static final MessageCode search_EMPTYVALUE_0;
  public static final MessageCode search_INVALIDDATA_0;
  public static final MessageCode search_TOOMUCHDATA_0;
  public static final MessageCode search_NORESULTS_QUERY_0;
  public static final MessageCode search_NORESULTS_ERROR_0;
  public static final MessageCode search_EXCEEDED_0;
  public static final MessageCode customizer_MODIFY_PAGE_ACTIVEFLAG_ERROR_0;
  public static final MessageCode customizer_NO_AUTHORIZTION_ERROR_0;
  public static final MessageCode loadClass_CLASS_NOT_FOUND_0;
  public static final MessageCode loadClass_INITIALIZER_ERROR_0;
  public static final MessageCode loadClass_CONSTRUCTOR_ERROR_0;
  public static final MessageCode loadClass_DEPENDENCY_ERROR_0;
  public static final MessageCode loadClass_UNKNOWN_ERROR_0;
  public static final MessageCode loadClass_METHOD_NOT_FOUND_0;
  public static final MessageCode loadClass_ACCESS_ERROR_0;
  public static final MessageCode loadClass_INVOCATION_ERROR_0;
  public static final MessageCode loadClass_INSTANTIATION_ERROR_0;
  public static final MessageCode localizedsettings_ACTION_FAIL_0;
  /**
   * The trailing number in each name (_0, _1, _2) is also part of the key string, so renaming a
   * field means changing the matching key literal in the static block as well.
   */
  public static final MessageCode localizedsettings_TITLE_TOOLONG_1;
  public static final MessageCode localizedsettings_EMPTY_TITLE_0;
  public static final MessageCode localizedsettings_EMPTY_DESCRIPTION_0;
  public static final MessageCode localizedsettings_CLASS_NOT_FOUND_1;
  public static final MessageCode localizedsettings_DESCRIPTION_TOOLONG_1;
  public static final MessageCode localizedsettings_RESOURCE_OID_NOT_FOUND_0;
  public static final MessageCode localizedsettings_CREATE_LOCALIZED_INFO_FAIL_0;
  public static final MessageCode localizedsettings_LOCALIZER_NOT_FOUND_2;
  public static final MessageCode localizedsettings_RESOURCE_OID_NOT_PROVIDED_0;
  public static final MessageCode localizedsettings_GET_DEFAULT_LOCALE_FAIL_0;
  public static final MessageCode versionutil_GREATER_THAN_OR_EQUAL_TO_ERROR_2;
  public static final MessageCode adminnavhelper_ADMIN_NAV_HELPER_NOT_FOUND_0;

  static {
    // Every code is handed this class's own class loader.
    search_NORTSC_0 = new MessageCode("EJPAB0001E", RESOURCE, "search_NORTSC_0", AdminMessages.class.getClassLoader());
    // Each call passes the identifier, the bundle base name, a key equal to the field name, and
    // the loader. A typo in the key string would not be caught by the compiler, unlike a typo in
    // the field name.
    search_NOSI_0 = new MessageCode("EJPAB0002E", RESOURCE, "search_NOSI_0", AdminMessages.class.getClassLoader());
    search_NOCC_0 = new MessageCode("EJPAB0003E", RESOURCE, "search_NOCC_0", AdminMessages.class.getClassLoader());
    search_CNOTVALID_0 = new MessageCode("EJPAB0004E", RESOURCE, "search_CNOTVALID_0", AdminMessages.class.getClassLoader());
    search_CCNOTBESET_0 = new MessageCode("EJPAB0005E", RESOURCE, "search_CCNOTBESET_0", AdminMessages.class.getClassLoader());
    search_EMPTYVALUE_0 = new MessageCode("EJPAB0006E", RESOURCE, "search_EMPTYVALUE_0", AdminMessages.class.getClassLoader());
    search_INVALIDDATA_0 = new MessageCode("EJPAB0007E", RESOURCE, "search_INVALIDDATA_0", AdminMessages.class.getClassLoader());
    search_TOOMUCHDATA_0 = new MessageCode("EJPAB0008E", RESOURCE, "search_TOOMUCHDATA_0", AdminMessages.class.getClassLoader());
    // Identifiers mostly run upward from EJPAB0001 in declaration order. This one and
    // search_EXCEEDED_0 end in I, where all the others end in E.
    search_NORESULTS_QUERY_0 = new MessageCode("EJPAB0009I", RESOURCE, "search_NORESULTS_QUERY_0", AdminMessages.class.getClassLoader());
    search_NORESULTS_ERROR_0 = new MessageCode("EJPAB0010E", RESOURCE, "search_NORESULTS_ERROR_0", AdminMessages.class.getClassLoader());
    customizer_MODIFY_PAGE_ACTIVEFLAG_ERROR_0 = new MessageCode("EJPAB0011E", RESOURCE, "customizer_MODIFY_PAGE_ACTIVEFLAG_ERROR_0", AdminMessages.class.getClassLoader());
    customizer_NO_AUTHORIZTION_ERROR_0 = new MessageCode("EJPAB0012E", RESOURCE, "customizer_NO_AUTHORIZTION_ERROR_0", AdminMessages.class.getClassLoader());
    loadClass_CLASS_NOT_FOUND_0 = new MessageCode("EJPAB0013E", RESOURCE, "loadClass_CLASS_NOT_FOUND_0", AdminMessages.class.getClassLoader());
    loadClass_INITIALIZER_ERROR_0 = new MessageCode("EJPAB0014E", RESOURCE, "loadClass_INITIALIZER_ERROR_0", AdminMessages.class.getClassLoader());
    loadClass_CONSTRUCTOR_ERROR_0 = new MessageCode("EJPAB0015E", RESOURCE, "loadClass_CONSTRUCTOR_ERROR_0", AdminMessages.class.getClassLoader());
    loadClass_DEPENDENCY_ERROR_0 = new MessageCode("EJPAB0016E", RESOURCE, "loadClass_DEPENDENCY_ERROR_0", AdminMessages.class.getClassLoader());
    loadClass_UNKNOWN_ERROR_0 = new MessageCode("EJPAB0017E", RESOURCE, "loadClass_UNKNOWN_ERROR_0", AdminMessages.class.getClassLoader());
    loadClass_METHOD_NOT_FOUND_0 = new MessageCode("EJPAB0018E", RESOURCE, "loadClass_METHOD_NOT_FOUND_0", AdminMessages.class.getClassLoader());
    loadClass_ACCESS_ERROR_0 = new MessageCode("EJPAB0019E", RESOURCE, "loadClass_ACCESS_ERROR_0", AdminMessages.class.getClassLoader());
    loadClass_INVOCATION_ERROR_0 = new MessageCode("EJPAB0020E", RESOURCE, "loadClass_INVOCATION_ERROR_0", AdminMessages.class.getClassLoader());
    loadClass_INSTANTIATION_ERROR_0 = new MessageCode("EJPAB0021E", RESOURCE, "loadClass_INSTANTIATION_ERROR_0", AdminMessages.class.getClassLoader());
    // The localized-settings codes start at EJPAB0030E, leaving 0023 through 0029 unused in this
    // class.
    localizedsettings_ACTION_FAIL_0 = new MessageCode("EJPAB0030E", RESOURCE, "localizedsettings_ACTION_FAIL_0", AdminMessages.class.getClassLoader());
    localizedsettings_TITLE_TOOLONG_1 = new MessageCode("EJPAB0031E", RESOURCE, "localizedsettings_TITLE_TOOLONG_1", AdminMessages.class.getClassLoader());
    localizedsettings_EMPTY_TITLE_0 = new MessageCode("EJPAB0032E", RESOURCE, "localizedsettings_EMPTY_TITLE_0", AdminMessages.class.getClassLoader());
    localizedsettings_EMPTY_DESCRIPTION_0 = new MessageCode("EJPAB0033E", RESOURCE, "localizedsettings_EMPTY_DESCRIPTION_0", AdminMessages.class.getClassLoader());
    localizedsettings_CLASS_NOT_FOUND_1 = new MessageCode("EJPAB0034E", RESOURCE, "localizedsettings_CLASS_NOT_FOUND_1", AdminMessages.class.getClassLoader());
    // EJPAB0051E is out of sequence with its neighbours (0034, 0035) and is the highest identifier
    // here. A new code should check the whole block for collisions rather than take the number
    // after the last line.
    localizedsettings_DESCRIPTION_TOOLONG_1 = new MessageCode("EJPAB0051E", RESOURCE, "localizedsettings_DESCRIPTION_TOOLONG_1", AdminMessages.class.getClassLoader());
    localizedsettings_RESOURCE_OID_NOT_FOUND_0 = new MessageCode("EJPAB0035E", RESOURCE, "localizedsettings_RESOURCE_OID_NOT_FOUND_0", AdminMessages.class.getClassLoader());
    localizedsettings_CREATE_LOCALIZED_INFO_FAIL_0 = new MessageCode("EJPAB0036E", RESOURCE, "localizedsettings_CREATE_LOCALIZED_INFO_FAIL_0", AdminMessages.class.getClassLoader());
    localizedsettings_LOCALIZER_NOT_FOUND_2 = new MessageCode("EJPAB0037E", RESOURCE, "localizedsettings_LOCALIZER_NOT_FOUND_2", AdminMessages.class.getClassLoader());
    localizedsettings_RESOURCE_OID_NOT_PROVIDED_0 = new MessageCode("EJPAB0038E", RESOURCE, "localizedsettings_RESOURCE_OID_NOT_PROVIDED_0", AdminMessages.class.getClassLoader());
    localizedsettings_GET_DEFAULT_LOCALE_FAIL_0 = new MessageCode("EJPAB0039E", RESOURCE, "localizedsettings_GET_DEFAULT_LOCALE_FAIL_0", AdminMessages.class.getClassLoader());
    versionutil_GREATER_THAN_OR_EQUAL_TO_ERROR_2 = new MessageCode("EJPAB0040E", RESOURCE, "versionutil_GREATER_THAN_OR_EQUAL_TO_ERROR_2", AdminMessages.class.getClassLoader());
    // Follows 0040 directly in the block, with 0041 to 0049 unused in this class.
    adminnavhelper_ADMIN_NAV_HELPER_NOT_FOUND_0 = new MessageCode("EJPAB0050E", RESOURCE, "adminnavhelper_ADMIN_NAV_HELPER_NOT_FOUND_0", AdminMessages.class.getClassLoader());
    // Assigned last although declared with the search codes; its identifier EJPAB0022I continues
    // just after the loadClass range that ends at 0021. The position is harmless because no
    // assignment in this block reads another field.
    search_EXCEEDED_0 = new MessageCode("EJPAB0022I", RESOURCE, "search_EXCEEDED_0", AdminMessages.class.getClassLoader());
  }
}
