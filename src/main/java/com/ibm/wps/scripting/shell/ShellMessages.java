package com.ibm.wps.scripting.shell;

/** 
 * Constant definitions for  trace and message catalog names. 
 * 
 */
public interface ShellMessages
{

   /**
    * Advanced detail content.
    */
   public static final String MSG_ID_CONTENT_DETAILS_ALL_4 = "MSG_ID_CONTENT_DETAILS_ALL_4";

   /**
    * Advanced detail repository.
    */
   public static final String MSG_ID_REPO_DETAILS_ALL_3 = "MSG_ID_REPO_DETAILS_ALL_3";

   /**
    * Advanced detail layout.
    */
   public static final String MSG_ID_LAYOUT_DETAILS_ALL_3 = "MSG_ID_LAYOUT_DETAILS_ALL_3";

   /**
    * Advanced detail container layout.
    */
   public static final String MSG_ID_LAYOUT_DETAILS_CONTAINER_1 = "MSG_ID_LAYOUT_DETAILS_CONTAINER_1";

   /**
    * Welcome message.
    */
   public static final String MSG_ID_WELCOME_3 = "MSG_ID_WELCOME_3";

   /**
    * The all purpose informational message.
    * <dl>
    * <b>Param:</b><dt><dd>String text message
    * </dl>
    */
   public static final String MSG_ID_USER_1 = "MSG_ID_USER_1";

   /**
    * Report on exception.
    * <dl>
    * <b>Param:</b><dl>string error message
    *                 string error trace
    * </dl>
    */
   public static final String MSG_ID_EXCEPTION_2 = "MSG_ID_EXCEPTION_2";

   /**
    * No help available for an object.
    * <dl>
    * <b>Param:</b><dt><dd>object's toString()
    * </dl>
    */
   public static final String MSG_ID_NO_HELP_FOR_1 = "MSG_ID_NO_HELP_FOR_1";

   /**
    * Help initialization failed.
    */
   public static final String MSG_ID_HELP_INIT_FAILED_0 = "MSG_ID_HELP_INIT_FAILED_0";

   /**
    * All purpose done message.
    */
   public static final String MSG_ID_DONE_0 = "MSG_ID_DONE_0";

   /**
    * Repository details messages.
    */
   public static final String MSG_ID_REPO_DETAILS_MODULE_3 = "MSG_ID_REPO_DETAILS_MODULE_3";
   /**
    * Each key equals its own name. The trailing digit gives the number of format arguments the
    * message expects, as with the three arguments warnSwitch passes to MSG_ID_SWITCH_WARNING_3 and
    * the single keyword argument of MSG_ID_PACLIST_SHOW_FLAG_1. Renaming a key therefore means
    * changing the catalog entry that uses the same text.
    */
   public static final String MSG_ID_REPO_DETAILS_SERVLET_2 = "MSG_ID_REPO_DETAILS_SERVLET_2";

   /**
    * All purpose warning message - switch default hit.
    * <dl>
    * <b>Args[3]:</b><dt><dd>class name
    *                       method name
    *                       number value
    * </dl>
    */
   public static final String MSG_ID_SWITCH_WARNING_3 = "MSG_ID_SWITCH_WARNING_3";


   /**
    * Pac list display flag message.
    * <dl>
    * <b>Args[1]:</b><dt><dd>action set keyword
    * </dl>
    */
   public static final String MSG_ID_PACLIST_SHOW_FLAG_1 = "MSG_ID_PACLIST_SHOW_FLAG_1";


   /**
    * There are too many objects of the same type in the scope.
    */
   public static final String MSG_ID_MULTIPLE_MBEANS_1 = "MSG_ID_MULTIPLE_MBEANS_1";


   /**
    * Cannot find an object of the type in the expected scope.
    */
   public static final String MSG_ID_MBEAN_NOT_FOUND_1 = "MSG_ID_MBEAN_NOT_FOUND_1";

}
