/*
 * Holds the message keys of a clipping editor's interface, grouped by page: status message types,
 * error keys, button labels shared by pages, and the labels, choices and task texts of each
 * settings page. Most values are dotted keys rather than display text. The part before the first
 * dot names a group (error, common or a page name), which keeps keys apart even when the rest is
 * the same, as with task-description. The first constant holds a dotted base name and the second
 * an HTML file name instead of keys.
 */
package com.ibm.wps.portlets.clipper.editor;

/**
 * Has only constant fields, which Java makes public, static and final, so any class can use a key
 * without an instance.
 */
public interface IStringConstants
{
  /////////////////////////////////////////////////////////////////
  //
  // The name of the Clipper Resource Bundle
  //
  /////////////////////////////////////////////////////////////////
  static final String CLIPPER_BUNDLE = "nls.clipper";
  /**
   * An HTML file name, separate from the WpsClippingHelp.jsp page listed among the JSP constants.
   */
  static final String WEB_CLIPPING_HELP = "web_clipping.html";

  /////////////////////////////////////////////////////////////////
  //
  // Strings for success and error messages
  //
  /////////////////////////////////////////////////////////////////
  
  static final String STATUS_SUCCESS_TYPE   = "success";
  /**
   * Status type values are not always the constant names in lowercase. STATUS_WARN_TYPE is
   * warning, STATUS_FATAL_TYPE is critical and STATUS_HELP_TYPE is the camel-case inlineHelp. Code
   * that builds or compares a type should therefore use these constants, not text derived from the
   * names.
   */
  static final String STATUS_INFO_TYPE      = "info";
  static final String STATUS_WARN_TYPE      = "warning";
  static final String STATUS_ERROR_TYPE     = "error";
  static final String STATUS_FATAL_TYPE     = "critical";
  static final String STATUS_HELP_TYPE      = "inlineHelp";

  /**
   * Error keys share the error. prefix and use dashed words after it. The word order often differs
   * from the constant name: STATUS_TAG_NOT_SUPPORTED maps to error.unsupported-tag, and
   * STATUS_URL_NOT_VALID maps to error.invalid-url.
   */
  static final String STATUS_NO_CLIPPINGS_FOUND         = "error.missing-clippings";
  static final String STATUS_FETCH_FAILED               = "error.fetch-failed";
  static final String STATUS_TAG_NOT_SUPPORTED          = "error.unsupported-tag";
  static final String STATUS_STORE_CONFIG_FAILED        = "error.store-config-failed";
  static final String STATUS_FETCH_CONFIG_FAILED        = "error.fetch-config-failed";
  static final String STATUS_CREATE_CLIPPER_FAILED      = "error.create-clipper-failed";
  static final String STATUS_DELETE_CLIPPER_FAILED      = "error.delete-clipper-failed";
  static final String STATUS_SELECTION_REQUIRED         = "error.selection-required";
  static final String STATUS_ELEMENT_SELECTION_REQUIRED = "error.element-selection-required";
  static final String STATUS_SNIPPET_SELECTION_REQUIRED = "error.snippet-selection-required";
  static final String STATUS_NAME_NOT_VALID             = "error.invalid-name";
  static final String STATUS_URL_REQUIRED               = "error.url-required";
  static final String STATUS_URL_NOT_VALID              = "error.invalid-url";
  
  /**
   * Timeout has only an invalid key, with no separate required key as the URL has.
   */
  static final String STATUS_TIMEOUT_NOT_VALID          = "error.invalid-timeout";

  /**
   * Clipping type has two keys, one for a type that is required and one for a type that is not
   * valid. The comment start and end strings have one required key each.
   */
  static final String STATUS_CLIPPING_TYPE_REQUIRED     = "error.clipping-type-required";
  static final String STATUS_CLIPPING_TYPE_NOT_VALID    = "error.invalid-clipping-type";
  static final String STATUS_COMMENT_START_REQUIRED     = "error.comment-start-required";
  static final String STATUS_COMMENT_END_REQUIRED       = "error.comment-end-required";
  /**
   * The proxy keys name four fields: host, port, username and password. The matching form fields
   * in the JSP constants use firewall_ names, not proxy ones.
   */
  static final String STATUS_PROXY_HOST_REQUIRED        = "error.proxy-host-required";
  static final String STATUS_PROXY_PORT_REQUIRED        = "error.proxy-port-required";
  static final String STATUS_PROXY_USERNAME_REQUIRED    = "error.proxy-username-required";
  static final String STATUS_PROXY_PASSWORD_REQUIRED    = "error.proxy-password-required";

  /**
   * The port has two more keys besides required: one for a value out of range and one for a value
   * that is not valid.
   */
  static final String STATUS_PROXY_PORT_OUT_OF_RANGE    = "error.proxy-port-oob";
  static final String STATUS_PROXY_PORT_NOT_VALID       = "error.invalid-proxy-port";

  /**
   * Nine authentication keys. Two of them spell out words that the constant names shorten:
   * STATUS_AUTH_PWD_PARM_REQUIRED is error.auth-password-parm-required, and
   * STATUS_AUTH_PWD_REQUIRED is error.auth-password-required.
   */
  static final String STATUS_AUTH_TYPE_REQUIRED         = "error.auth-type-required";
  static final String STATUS_AUTH_REALM_REQUIRED        = "error.auth-realm-required";
  static final String STATUS_AUTH_URL_REQUIRED          = "error.auth-url-required";
  static final String STATUS_AUTH_URL_NOT_VALID         = "error.invalid-auth-url";
  static final String STATUS_AUTH_USER_PARM_REQUIRED    = "error.auth-user-parm-required";
  static final String STATUS_AUTH_PWD_PARM_REQUIRED     = "error.auth-password-parm-required";
  static final String STATUS_AUTH_TYPE_NOT_VALID        = "error.invalid-auth-type";
  static final String STATUS_AUTH_USER_REQUIRED         = "error.auth-user-required";
  static final String STATUS_AUTH_PWD_REQUIRED          = "error.auth-password-required";

  /**
   * A single key for a proxied request that failed, apart from the proxy field checks above.
   */
  static final String STATUS_FAILED_PROXY_REQUEST       = "error.failed-proxy-request";

  /**
   * Two more error keys that follow the flat error. pattern.
   */
  static final String STATUS_ENTER_EDIT_MODE            = "error.enter-edit-mode";
  static final String STATUS_CONFIG_NOT_FOUND           = "error.config-not-found";

  /////////////////////////////////////////////////////////////////
  //
  // Strings that occur on multiple pages
  //
  /////////////////////////////////////////////////////////////////
  static final String HELP                        =  "common.help";
  /**
   * There are thirteen common. keys for buttons used on several pages. Seven of them share a word
   * with a submit kind in the JSP constants (add, edit, remove, cancel, next, finish, done). The
   * submit values themselves carry no common. prefix, so the two sets never collide.
   */
  static final String BACK                        =  "common.back";
  static final String NEXT                        =  "common.next";
  static final String CANCEL                      =  "common.cancel";
  static final String FINISH                      =  "common.finish";
  static final String ADD                         =  "common.add";
  static final String EDIT                        =  "common.edit";
  static final String REMOVE                      =  "common.remove";
  static final String DONE                        =  "common.done";
  static final String PREVIEW                     =  "common.preview";
  static final String CLOSE                       =  "common.close";
  static final String CLEAR                       =  "common.clear";
  static final String SAVE                        =  "common.save";

  /////////////////////////////////////////////////////////////////
  //
  // Strings for the Choose Action Page
  //
  /////////////////////////////////////////////////////////////////
  
  static final String CHOOSE_ACTION_TASK_DESCRIPTION   = "action_page.task-description";
  /**
   * Choose action keys use the action_page prefix with dashed words.
   */
  static final String CLIPPER_CHOICE_HEADER         = "action_page.choice-header";

  /**
   * These two keys nest a page name under error. (error.action_page.), unlike the flat error keys
   * above. CONFIRM_CLIPPER_DELETE uses a delete_page prefix although it sits with the choose
   * action strings.
   */
  static final String STATUS_REMOVE_SELECTION_REQUIRED  = "error.action_page.remove-selection-required";
  static final String STATUS_EDIT_SELECTION_REQUIRED    = "error.action_page.edit-selection-required";
  static final String CONFIRM_CLIPPER_DELETE            = "delete_page.confirm-delete";


  /////////////////////////////////////////////////////////////////
  //
  // Strings for the Basic Settings Page
  //
  /////////////////////////////////////////////////////////////////
  
  static final String BASIC_SETTINGS_ADD_TASK_DESCRIPTION  = "basic_settings_page.add-task-description";
  /**
   * Two task descriptions for the same page, one for add and one for edit.
   */
  static final String BASIC_SETTINGS_EDIT_TASK_DESCRIPTION = "basic_settings_page.edit-task-description";

  /**
   * CONTENT_URL_LABEL points to a key ending in base-url-label, so searching the key text for
   * content will not find it.
   */
  static final String PORTLET_NAME_LABEL                   = "basic_settings_page.portlet-name-label";
  static final String PORTLET_DESC_LABEL                   = "basic_settings_page.portlet-desc-label";
  static final String SET_LOCALE_SETTINGS_LABEL            = "basic_settings_page.set-locale-settings";
  static final String CONTENT_URL_LABEL                    = "basic_settings_page.base-url-label";
  static final String CONNECTION_TIMEOUT_LABEL             = "basic_settings_page.timeout-label";

  /**
   * Label and task description pairs for five areas: clipping, firewall, auth, rewriting and
   * security. Locale has no pair here; SET_LOCALE_SETTINGS_LABEL above is its only entry.
   */
  static final String MODIFY_CLIPPING_LABEL                = "basic_settings_page.modify-clipping-label";
  static final String MODIFY_CLIPPING_TASK_DESCRIPTION     = "basic_settings_page.modify-clipping-task-description";
  static final String MODIFY_FIREWALL_LABEL                = "basic_settings_page.modify-firewall-label";
  static final String MODIFY_FIREWALL_TASK_DESCRIPTION     = "basic_settings_page.modify-firewall-task-description";
  static final String MODIFY_AUTH_LABEL                    = "basic_settings_page.modify-auth-label";
  static final String MODIFY_AUTH_TASK_DESCRIPTION         = "basic_settings_page.modify-auth-task-description";
  static final String MODIFY_REWRITING_LABEL               = "basic_settings_page.modify-rewriting-label";
  static final String MODIFY_REWRITING_TASK_DESCRIPTION    = "basic_settings_page.modify-rewriting-task-description";
  static final String MODIFY_SECURITY_LABEL                = "basic_settings_page.modify-security-label";
  static final String MODIFY_SECURITY_TASK_DESCRIPTION     = "basic_settings_page.modify-security-task-description";

  /////////////////////////////////////////////////////////////////
  //
  // Strings for the Locale Title Page
  //
  /////////////////////////////////////////////////////////////////
  static final String LOCALE_SETTINGS_TASK_DESCRIPTION     = "locale_settings_page.title-task-description";
  /**
   * After the dot, these keys use camel case (editTitles, setTitle) instead of dashes, and must be
   * written exactly so.
   */
  static final String LOCALE_SETTINGS_EDIT_LABEL           = "locale_settings_page.editTitles";
  static final String LOCALE_SETTINGS_LOCALE_LABEL         = "locale_settings_page.locale";
  static final String LOCALE_SETTINGS_TITLE_LABEL          = "locale_settings_page.title";
  static final String LOCALE_SETTINGS_SELECT_TITLE_LABEL   = "locale_settings_page.setTitle";

  // Locale specific resource bundle labels
  //
  static final String LOCALE_EN                            = "locale_settings_page.locale_en";
  /**
   * Ten locale label keys end in a lowercase language code, with an underscore before the region,
   * as in pt_br and zh_tw. Locale.toString gives pt_BR for Brazilian Portuguese, so a key built
   * from a Locale needs the region lowercased to match.
   */
  static final String LOCALE_ES                            = "locale_settings_page.locale_es";
  static final String LOCALE_DE                            = "locale_settings_page.locale_de";
  static final String LOCALE_FR                            = "locale_settings_page.locale_fr";
  static final String LOCALE_IT                            = "locale_settings_page.locale_it";
  static final String LOCALE_JA                            = "locale_settings_page.locale_ja";
  static final String LOCALE_KO                            = "locale_settings_page.locale_ko";
  static final String LOCALE_PT_BR                         = "locale_settings_page.locale_pt_br";
  static final String LOCALE_ZH                            = "locale_settings_page.locale_zh";
  static final String LOCALE_ZH_TW                         = "locale_settings_page.locale_zh_tw";

  // Locale Validation Error Messages
  //
  static final String LOCALE_STATUS_NO_LOCALE              = "locale_settings_page.noLocale";
  /**
   * These two validation keys use the page prefix, not error., unlike the other status keys in
   * this interface.
   */
  static final String LOCALE_STATUS_TITLE_TOO_LONG         = "locale_settings_page.titleTooLong";    
  

  /////////////////////////////////////////////////////////////////
  //
  // Strings for the Clipping Settings Page
  //
  /////////////////////////////////////////////////////////////////
  static final String CLIPPING_SETTINGS_TASK_DESCRIPTION   = "clipping_settings_page.task-description";
  /**
   * Three choices: HTML, text and no clipping, each with its own task description. The text choice
   * is called text-clipping here, while the JSP constants call the same kind comment.
   */
  static final String CLIPPING_SETTINGS_HTML_CLIPPING      = "clipping_settings_page.html-clipping-choice";
  static final String CLIPPING_SETTINGS_HTML_TASK_DESCRIPTION = "clipping_settings_page.html-clipping-task-description";
  static final String CLIPPING_SETTINGS_TEXT_CLIPPING      = "clipping_settings_page.text-clipping-choice";
  static final String CLIPPING_SETTINGS_TEXT_TASK_DESCRIPTION = "clipping_settings_page.text-clipping-task-description";
  /**
   * Labels for the start string, the end string and the inclusive choice of the text clipping
   * option.
   */
  static final String CLIPPING_SETTINGS_START_LABEL        = "clipping_settings_page.start-string-label";
  static final String CLIPPING_SETTINGS_END_LABEL          = "clipping_settings_page.end-string-label";
  static final String CLIPPING_SETTINGS_INCLUDE_LABEL      = "clipping_settings_page.inclusive-choice";
  static final String CLIPPING_SETTINGS_NO_CLIPPING        = "clipping_settings_page.no-clipping-choice";
  static final String CLIPPING_SETTINGS_NO_TASK_DESCRIPTION = "clipping_settings_page.no-clipping-task-description";

  /////////////////////////////////////////////////////////////////
  //
  // Strings for the Auth Settings Page
  //
  /////////////////////////////////////////////////////////////////
  static final String AUTH_SETTINGS_TASK_DESCRIPTION       = "auth_settings_page.task-description";
  /**
   * The page has two top-level choices, not required and required, followed by labels for
   * credentials and for each of the basic and form methods.
   */
  static final String AUTH_NOT_REQUIRED                    = "auth_settings_page.no-authentication-choice";
  static final String AUTH_REQUIRED                        = "auth_settings_page.authentication-required-choice";
  static final String AUTH_USERNAME_LABEL                  = "auth_settings_page.username-label";
  static final String AUTH_PASSWORD_LABEL                  = "auth_settings_page.password-label";
  /**
   * A confirm-password label exists here and on the firewall page. The only password error keys
   * are the required keys, with none for a mismatch.
   */
  static final String AUTH_CONFIRM_PASSWORD_LABEL          = "auth_settings_page.confirm-password-label";
  static final String AUTH_BASIC_CHOICE                    = "auth_settings_page.basic-authentication-choice";
  static final String AUTH_REALM_LABEL                     = "auth_settings_page.realm-label";
  static final String AUTH_FORM_CHOICE                     = "auth_settings_page.form-authentication-choice";
  static final String AUTH_FORM_URL_LABEL                  = "auth_settings_page.form-url-label";
  static final String AUTH_USER_PARAMETER_LABEL            = "auth_settings_page.user-parm-label";
  static final String AUTH_PASSWORD_PARAMETER_LABEL        = "auth_settings_page.password-parm-label";
  /**
   * Labels for the additional parameters section and its key and value columns.
   */
  static final String AUTH_ADDITIONAL_KEY_VALUE_PAIRS      = "auth_settings_page.additional-parms-label";
  static final String AUTH_KEY                             = "auth_settings_page.key-label";
  static final String AUTH_VALUE                           = "auth_settings_page.value-label";

  /////////////////////////////////////////////////////////////////
  //
  // Strings for the Rewrite Settings Page
  //
  /////////////////////////////////////////////////////////////////
  static final String REWRITE_SETTINGS_TASK_DESCRIPTION    = "rewrite_settings_page.task-description";
  /**
   * Besides the task description, the page has a task help key, as do the HTML clipping, comment
   * clipping, preview and finish pages.
   */
  static final String REWRITE_SETTINGS_TASK_HELP           = "rewrite_settings_page.task-help";
  static final String REWRITE_STANDARD_CHOICE              = "rewrite_settings_page.standard-rewriting-choice";
  static final String REWRITE_SPECIFY_RULES_CHOICE         = "rewrite_settings_page.specify-rules-choice";
  /**
   * Two rule lists, each with a description and a header key. Their wording (exclusion, new
   * window) differs from the field names noproxy and newwindow.
   */
  static final String REWRITE_EXCLUSION_RULES_DESCRIPTION  = "rewrite_settings_page.exclusion-rules-description";
  static final String REWRITE_EXCLUSION_RULES_HEADER       = "rewrite_settings_page.exclusion-rules-header";
  static final String REWRITE_NEW_WINDOW_RULES_DESCRIPTION = "rewrite_settings_page.new-window-rules-description";
  static final String REWRITE_NEW_WINDOW_RULES_HEADER      = "rewrite_settings_page.new-window-rules-header";

  /////////////////////////////////////////////////////////////////
  //
  // Strings for the Firewall Settings Page
  //
  /////////////////////////////////////////////////////////////////
  static final String FIREWALL_SETTINGS_TASK_DESCRIPTION   = "firewall_settings_page.task-description";
  /**
   * The firewall page keys speak of a proxy server throughout, though the section and its prefix
   * say firewall.
   */
  static final String NO_PROXY_SERVER_CHOICE               = "firewall_settings_page.no-proxy-server-choice";
  static final String PROXY_SERVER_CHOICE                  = "firewall_settings_page.proxy-server-choice";
  static final String PROXY_HOST_LABEL                     = "firewall_settings_page.proxy-host-label";
  static final String PROXY_PORT_LABEL                     = "firewall_settings_page.proxy-port-label";
  static final String PROXY_USER_LABEL                     = "firewall_settings_page.proxy-user-label";
  static final String PROXY_PASSWORD_LABEL                 = "firewall_settings_page.proxy-password-label";
  /**
   * Confirm label for the proxy password. The JSP constants hold only a single firewall_password
   * field name.
   */
  static final String CONFIRM_PROXY_PASSWORD_LABEL         = "firewall_settings_page.confirm-proxy-password-label";



  /////////////////////////////////////////////////////////////////
  //
  // Strings for the Security Settings Page
  //
  /////////////////////////////////////////////////////////////////
  static final String SECURITY_SETTINGS_TASK_DESCRIPTION   = "security_settings_page.task-description";
  /**
   * The security page has one choice, which has both a label and its own task description.
   */
  static final String SECURITY_REMOVE_JAVASCRIPT_CHOICE    = "security_settings_page.remove-javascript-choice";
  static final String SECURITY_REMOVE_JAVASCRIPT_TASK_DESCRIPTION  = "security_settings_page.remove-javascript-task-description";

  /////////////////////////////////////////////////////////////////
  //
  // Strings for the HTML Clipping Page
  //
  /////////////////////////////////////////////////////////////////
  static final String HTML_CLIPPING_TASK_DESCRIPTION       = "html_clipping_page.task-description";
  /**
   * Keys for the HTML clipping page use the html_clipping_page prefix.
   */
  static final String HTML_CLIPPING_TASK_HELP              = "html_clipping_page.task-help";

  /////////////////////////////////////////////////////////////////
  //
  // Strings for the Text Clipping Page
  //
  /////////////////////////////////////////////////////////////////
  static final String COMMENT_CLIPPING_TASK_DESCRIPTION    = "comment_clipping_page.task-description";
  /**
   * The section heading says text, but the keys use the comment_clipping_page prefix, matching the
   * comment names in the JSP constants.
   */
  static final String COMMENT_CLIPPING_TASK_HELP           = "comment_clipping_page.task-help";

  /////////////////////////////////////////////////////////////////
  //
  // Strings for the Preview Page
  //
  /////////////////////////////////////////////////////////////////
  static final String PREVIEW_WINDOW_TITLE                 = "preview_page.title";
  /**
   * The preview page has a window title key instead of a task description.
   */
  static final String PREVIEW_TASK_HELP                    = "preview_page.task-help";

  /////////////////////////////////////////////////////////////////
  //
  // Strings for the Finish Page
  //
  /////////////////////////////////////////////////////////////////
  static final String FINISH_TASK_DESCRIPTION              = "finish_page.task-description";
  /**
   * The finish page has a task description and a task help key, like most pages above.
   */
  static final String FINISH_TASK_HELP                     = "finish_page.task-help";

}
