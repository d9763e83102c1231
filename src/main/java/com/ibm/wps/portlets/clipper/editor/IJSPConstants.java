/*
 * Collects the fixed strings that tie together a multi-page clipping editor: the folder and file
 * names of its JSP pages, the action name for each step, the kinds of submit, two session
 * attribute keys, and the form and field names each page uses. Every member is a String constant.
 * An interface field is implicitly public, static and final, so every class that implements or
 * names this interface shares one copy that cannot change at run time. Several values repeat
 * across groups (none, remove, comment, html), so a value alone does not show which group it came
 * from.
 */
package com.ibm.wps.portlets.clipper.editor;

/**
 * Declares no methods, so implementing it only brings these names into scope without qualifying
 * them by the interface name.
 */
public interface IJSPConstants
{

  /////////////////////////////////////////////////////////////////
  //
  // The location of the JSP files
  //
  /////////////////////////////////////////////////////////////////
  static final String JSP_PREFIX = "/WEB-INF/jsp/";

  /////////////////////////////////////////////////////////////////
  //
  // The mapping of the different pages
  //
  /////////////////////////////////////////////////////////////////
  static final String JSP_CHOOSEACTION              = "index.jsp"; 
  /**
   * Page names carry no folder. Joined after the /WEB-INF/jsp/ prefix, basicSettings.jsp becomes
   * /WEB-INF/jsp/basicSettings.jsp. A servlet container does not serve files under WEB-INF to
   * browsers directly, so these pages are reached only by forwarding or including from server
   * code.
   */
  static final String JSP_BASIC_SETTINGS            = "basicSettings.jsp";
  static final String JSP_LOCALE_TITLE              = "localeTitle.jsp";
  static final String JSP_LOCALE_EDIT               = "localeEdit.jsp";
  static final String JSP_CLIPPING_SETTINGS         = "clippingSettings.jsp";
  static final String JSP_FIREWALL_SETTINGS         = "firewallSettings.jsp";
  static final String JSP_SECURITY_SETTINGS         = "securitySettings.jsp";
  static final String JSP_AUTH_SETTINGS             = "authSettings.jsp";
  static final String JSP_REWRITE_SETTINGS          = "urlRewriteSettings.jsp";
  static final String JSP_HTMLCLIPPING              = "html.jsp";
  static final String JSP_COMMENTCLIPPING           = "comment.jsp";
  static final String JSP_FINISH                    = "finish.jsp";
  /**
   * The help page name breaks the lowercase-first pattern of the other page names, so a lookup on
   * a case-sensitive file system needs this exact spelling.
   */
  static final String JSP_HELP                      = "WpsClippingHelp.jsp";

  /////////////////////////////////////////////////////////////////
  //
  // The different action names
  // 
  /////////////////////////////////////////////////////////////////
  static final String ACTION_CHOOSEACTION           = "ChooseAction";
  /**
   * Action names start with a capital letter while page names start lowercase. String.equals is
   * case-sensitive, so BasicSettings does not equal basicSettings.
   */
  static final String ACTION_BASIC_SETTINGS         = "BasicSettings";
  static final String ACTION_LOCALE_TITLE_SETTINGS  = "LocaleTitleSettings";
  static final String ACTION_LOCALE_EDIT_SETTINGS   = "LocaleEditSettings";
  static final String ACTION_CLIPPING_SETTINGS      = "ClippingSettings";
  static final String ACTION_FIREWALL_SETTINGS      = "FirewallSettings";
  static final String ACTION_AUTH_SETTINGS          = "AuthSettings";
  static final String ACTION_REWRITE_SETTINGS       = "RewriteSettings";
  static final String ACTION_SECURITY_SETTINGS      = "SecuritySettings";
  static final String ACTION_HTMLCLIPPING           = "HtmlClipping";
  static final String ACTION_COMMENTCLIPPING        = "CommentClipping";
  /**
   * Finish differs from FINISH_TYPE below only in case (Finish against finish), so String.equals
   * keeps the two apart.
   */
  static final String ACTION_FINISH                 = "Finish";

  // The different types of possible submits
  //
  static final String SUBMIT_TYPE                  = "SubmitType";
  /**
   * Submit kinds are lowercase single words. REMOVE_TYPE has the same value, remove, as
   * CLIPPING_ACTION_REMOVE, so the field that was read decides which meaning applies.
   */
  static final String ADD_TYPE                     = "add";
  static final String REMOVE_TYPE                  = "remove";
  static final String EDIT_TYPE                    = "edit";
  static final String CANCEL_TYPE                  = "cancel";
  static final String NEXT_TYPE                    = "next";
  static final String FINISH_TYPE                  = "finish";
  static final String DONE_TYPE                    = "done";

  // The User Object in the session
  //
  static final String SESSION_USER                 = "session.user";

  // Default width for the lists of labels and values
  //
  static final String DEFAULT_LIST_WIDTH           = "350";
  
  /////////////////////////////////////////////////////////////////
  //
  // Names for the different forms
  // 
  /////////////////////////////////////////////////////////////////

  // Choose Action Page
  static final String CHOOSEACTION_FORM            = "choose_action";
  /**
   * Form field names use underscores, while the session keys use a dotted session. prefix. This
   * keeps a field name from ever equalling a session key.
   */
  static final String CLIPPER_CHOICE               = "clipper_choice";
  static final String SESSION_SELECTED_OID         = "session.selectedOID";

  // Basic Settings Page
  static final String BASIC_SETTINGS_FORM          = "basic_settings";
  /**
   * A servlet request returns each parameter as a String, so the value under the timeout field is
   * text and must be parsed before it can be used as a number.
   */
  static final String PORTLET_NAME                 = "portlet_name";
  static final String PORTLET_DESC                 = "portlet_desc";
  static final String CONTENT_URL                  = "content_url";
  static final String TIMEOUT                      = "timeout";
  /**
   * There are seven modify_* values, one for each settings area that has its own section below:
   * locale title, locale edit, clipping, firewall, authentication, rewriting and security.
   * MODIFY_AUTH_TYPE spells out authentication in its value, while its name shortens it.
   */
  static final String MODIFY_LOCALE_TITLE_TYPE     = "modify_locale_title";
  static final String MODIFY_LOCALE_EDIT_TYPE      = "modify_locale_edit";
  static final String MODIFY_CLIPPING_TYPE         = "modify_clipping";
  static final String MODIFY_FIREWALL_TYPE         = "modify_firewall";
  static final String MODIFY_AUTH_TYPE             = "modify_authentication";
  static final String MODIFY_REWRITING_TYPE        = "modify_rewriting";
  static final String MODIFY_SECURITY_TYPE         = "modify_security";

  // Locale Title Page
  static final String TITLE_LOCALE                 = "title_locale";
  /**
   * The title and description fields sit on the same form as TITLE_LOCALE, the locale field.
   */
  static final String NEW_TITLE                    = "new_title";
  static final String NEW_DESC                     = "new_desc";
  static final String LOCALE_TITLE_FORM            = "locale_title_form";

  // Locale Edit Page
  static final String LOCALE_EDIT_FORM             = "locale_edit_form";

  // Clipping Page
  static final String CLIPPING_TYPE_FORM           = "clipping_type_settings";
  /**
   * CLIPPING_TYPE is the field name, and the next three values are its choices. The value none
   * repeats AUTH_TYPE_NONE and FIREWALL_TYPE_NONE. The values comment and html equal the base
   * names of comment.jsp and html.jsp.
   */
  static final String CLIPPING_TYPE                = "clipping_type";
  static final String CLIPPING_TYPE_NONE           = "none";
  static final String CLIPPING_TYPE_COMMENT        = "comment";
  static final String CLIPPING_TYPE_HTML           = "html";
  /**
   * The clipping action field has two choices, keep and remove.
   */
  static final String CLIPPING_ACTION_TYPE         = "clipping_action";
  static final String CLIPPING_ACTION_KEEP         = "keep";
  static final String CLIPPING_ACTION_REMOVE       = "remove";
  /**
   * Three field names for the comment-based clipping form: the start tag, the end tag and the
   * include choice.
   */
  static final String COMMENT_START_TAG            = "comment_start_tag";
  static final String COMMENT_END_TAG              = "comment_end_tag";
  static final String COMMENT_INCLUDE_TAG          = "comment_include_tag";

  // Authentication Page
  static final String AUTH_SETTINGS_FORM           = "authentication_settings";
  /**
   * AUTH_TYPE has three choices: none, http_basic and html_form. AUTH_CREDENTIALS has two:
   * auth_cred_user and auth_cred_shared.
   */
  static final String AUTHENTICATION               = "authentication";
  static final String AUTH_TYPE                    = "auth_type";
  static final String AUTH_TYPE_NONE               = "none";
  static final String AUTH_TYPE_BASIC              = "http_basic";
  static final String AUTH_TYPE_FORM               = "html_form";
  static final String AUTH_CREDENTIALS             = "auth_credentials";
  static final String AUTH_CRED_USER               = "auth_cred_user";
  static final String AUTH_CRED_SHARED             = "auth_cred_shared";
  /**
   * AUTH_USERNAME, AUTH_FORM_USER and AUTH_FORMUSERNAME are three separate names with three
   * separate values: auth_username, auth_form_user and auth_formusername. The password fields
   * follow the same pattern, so mixing them up reads or writes the wrong field.
   */
  static final String AUTH_USERNAME                = "auth_username";
  static final String AUTH_PASSWORD                = "auth_password";
  static final String AUTH_FORM_URL                = "auth_form_url";
  static final String AUTH_FORM_USER               = "auth_form_user";
  static final String AUTH_FORM_PASSWORD           = "auth_form_password";
  static final String AUTH_FORM_REQUEST            = "auth_form_request";
  /**
   * The two choices of the AUTH_FORM_REQUEST field, one for GET and one for POST.
   */
  static final String AUTH_FORM_REQ_GET            = "auth_form_req_get";
  static final String AUTH_FORM_REQ_POST           = "auth_form_req_post";
  static final String AUTH_FORMUSERNAME            = "auth_formusername";
  static final String AUTH_FORMPASSWORD            = "auth_formpassword";
  /**
   * AUTH_REALM and AUTH_DATA carry an auth_form prefix in their values, auth_form_realm and
   * auth_form_add_data, though their names do not.
   */
  static final String AUTH_REALM                   = "auth_form_realm";
  static final String AUTH_DATA                    = "auth_form_add_data";

  // URL Rewriting Page
  static final String URL_REWRITING_FORM           = "url_rewriting_settings";
  /**
   * Rules come in two kinds, noproxy and newwindow. Each kind has a rule-text field, a rules name
   * and a list name, which makes six names after the two kind values.
   */
  static final String URL_REWRITING                = "url_rewriting";
  static final String REWRITING_NOPROXY            = "noproxy";
  static final String REWRITING_NEWWINDOW          = "newwindow";
  static final String REWRITING_NOPROXY_RULE       = "noproxy_rule_text";
  static final String REWRITING_NEWWINDOW_RULE     = "newwindow_rule_text";
  static final String RULES_NOPROXY                = "rules_noproxy";
  static final String RULES_NEWWINDOW              = "rules_newwindow";
  static final String RULES_NOPROXY_LIST           = "rules_noproxy_list";
  static final String RULES_NEWWINDOW_LIST         = "rules_newwindow_list";

  // Firewall Page
  static final String FIREWALL_FORM                = "firewall_settings";
  /**
   * FIREWALL_TYPE has three choices: none, use_proxy and use_socks. Like every request parameter,
   * the port field arrives as text.
   */
  static final String FIREWALL_TYPE                = "firewall_type";
  static final String FIREWALL_TYPE_NONE           = "none";
  static final String FIREWALL_TYPE_PROXY          = "use_proxy";
  static final String FIREWALL_TYPE_SOCKS          = "use_socks";
  static final String FIREWALL_HOST                = "firewall_host";
  static final String FIREWALL_PORT                = "firewall_port";
  static final String FIREWALL_USER                = "firewall_user";
  static final String FIREWALL_PASSWORD            = "firewall_password";

  // Security Page
  static final String SECURITY_SETTINGS_FORM       = "security_settings";
  /**
   * The security form has this one option besides its form name.
   */
  static final String SECURITY_REMOVE_JAVASCRIPT   = "remove_javascript";

  // HTML Clipping Page
  static final String HTML_CLIPPING_FORM           = "html_clipping";
  /**
   * PREVIEW_SERVLET_URI has no leading slash, so as a URL it resolves relative to the current
   * path. The stylesheet and script names are bare file names with no folder.
   */
  static final String HTTML_CLIP_ELEMENTS          = "html_clip_elements";
  static final String ID_HTML_DOC                  = "clipping_htmlDocument";
  static final String PREVIEW_SERVLET_URI          = "WebClippingPreview";
  static final String CLIPPING_STYLESHEET          = "clipping.css";
  static final String CLIPPING_JAVASCRIPT          = "clipping.js";
  /**
   * A fixed window name for the preview. A browser that targets an already-open window of that
   * name reuses it instead of opening another.
   */
  static final String PREVIEW_TARGET_WINDOW        = "WebClippingPreviewWindow";
  static final String PREVIEW_FORM                 = "html_clipping_preview";

  // Comment Clipping Page
  static final String COMMENT_CLIPPING_FORM        = "comment_clipping";
  /**
   * The two ID_ values start with clipping_, the same as ID_HTML_DOC above.
   */
  static final String COMMENT_SNIPPET              = "comment_snippet";
  static final String ID_SNIPPETS                  = "clipping_commentSnippets";
  static final String ID_SELECTED_SNIPPETS         = "clipping_selectedSnippets";

  // Finish Page
  static final String FINISH_FORM                  = "finish_preview";
  /**
   * The finish form has a preview form name and one content name.
   */
  static final String FINISH_PREVIEW_CONTENT       = "preview_content";

  // Misc
  static final String DELIMITER                    = "|";
}
