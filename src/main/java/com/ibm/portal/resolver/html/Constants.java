/*
 * Gathers the fixed strings used to handle HTML 4 into named constants: a content type, DTD public
 * and system identifiers, element names, attribute names including WAI-ARIA ones, allowed
 * attribute values, and link relation tokens. An interface with no methods and no state holds
 * them. Classes reach them either by qualified reference or by implementing the interface, which
 * brings every name into their scope. Value constants are grouped under the attribute they belong
 * to. Groups with one member, such as checked, nowrap or selected, repeat the attribute's own name
 * as its only value.
 */
package com.ibm.portal.resolver.html;

/**
 * This interface holds the constant values used for the HTML resolver.
 */
public interface Constants {

  /**
   * Holds the bare media type with no parameters. A header value that carries a charset parameter
   * will not match it under String.equals, so comparisons need to drop parameters first and ignore
   * case, because media types are case-insensitive.
   */
  public static final String CONTENT_TYPE_HTML = "text/html";

  /*
   * DOCTYPEs of HTML DTDs
   */
  
  public static final String PUBLIC_HTML_401 = "-//W3C//DTD HTML 4.01//EN";
  /**
   * Public and system identifiers come in pairs, one pair per HTML 4.01 variant: strict here, then
   * transitional and frameset. To write a DOCTYPE, take both strings from one pair. Mixing a
   * public identifier with another variant's system identifier names two different DTDs.
   */
  public static final String SYSTEM_HTML_401 = "http://www.w3.org/TR/html4/strict.dtd";
  
  public static final String PUBLIC_HTML_401_TRANSITIONAL = "-//W3C//DTD HTML 4.01 Transitional//EN";
  /**
   * The transitional system identifier ends in loose.dtd rather than a name matching its public
   * identifier, so code cannot derive one string of a pair from the other and must read both
   * constants.
   */
  public static final String SYSTEM_HTML_401_TRANSITIONAL = "http://www.w3.org/TR/html4/loose.dtd";
  
  public static final String PUBLIC_HTML_401_FRAMESET = "-//W3C//DTD HTML 4.01 Frameset//EN";
  public static final String SYSTEM_HTML_401_FRAMESET = "http://www.w3.org/TR/html4/frameset.dtd";
  
  /**
   * Unlike the DTD pairs above, the three character-entity sets have only public identifiers here,
   * so any mapping to local copies must key on these strings alone. Their word order also differs
   * from the DTD identifiers: ENTITIES replaces DTD and HTML comes last.
   */
  public static final String PUBLIC_HTML_401_LATIN1 = "-//W3C//ENTITIES Latin1//EN//HTML";
  public static final String PUBLIC_HTML_401_SPECIAL = "-//W3C//ENTITIES Special//EN//HTML";
  public static final String PUBLIC_HTML_401_SYMBOLS = "-//W3C//ENTITIES Symbols//EN//HTML";
  
  /*
   * HTML 4 element names
   */
  
  public static final String ELEMENT_A = "a";
  /**
   * Element names are lowercase. HTML tag names are case-insensitive, so a parsed name such as
   * "DIV" matches ELEMENT_DIV only after lowercasing or with equalsIgnoreCase. Several element
   * names share a string with an attribute name, for example abbr, cite, code, dir, label, span,
   * style and title. A map keyed on the bare string therefore cannot tell an element from an
   * attribute.
   */
  public static final String ELEMENT_ABBR = "abbr";
  public static final String ELEMENT_ACRONYM = "acronym";
  public static final String ELEMENT_ADDRESS = "address";
  public static final String ELEMENT_APPLET = "applet";
  public static final String ELEMENT_AREA = "area";
  /**
   * Single-letter names make prefix tests unreliable: "b" is a prefix of base, bdo, big,
   * blockquote, body, br and button, and "i" of iframe, img, input, ins and isindex. Match element
   * names with equals, not startsWith.
   */
  public static final String ELEMENT_B = "b";
  public static final String ELEMENT_BASE = "base";
  public static final String ELEMENT_BASEFONT = "basefont";
  public static final String ELEMENT_BDO = "bdo";
  public static final String ELEMENT_BIG = "big";
  public static final String ELEMENT_BLOCKQUOTE = "blockquote";
  public static final String ELEMENT_BODY = "body";
  /**
   * br is one of the HTML 4 elements whose content is empty, along with area, base, basefont, col,
   * hr, img, input, isindex, link, meta and param. Their end tag is forbidden, so a serializer
   * writing these names must not emit a closing tag.
   */
  public static final String ELEMENT_BR = "br";
  public static final String ELEMENT_BUTTON = "button";
  public static final String ELEMENT_CAPTION = "caption";
  public static final String ELEMENT_CENTER = "center";
  public static final String ELEMENT_CITE = "cite";
  public static final String ELEMENT_CODE = "code";
  public static final String ELEMENT_COL = "col";
  public static final String ELEMENT_COLGROUP = "colgroup";
  public static final String ELEMENT_DD = "dd";
  public static final String ELEMENT_DEL = "del";
  public static final String ELEMENT_DFN = "dfn";
  public static final String ELEMENT_DIR = "dir";
  public static final String ELEMENT_DIV = "div";
  public static final String ELEMENT_DL = "dl";
  public static final String ELEMENT_DT = "dt";
  public static final String ELEMENT_EM = "em";
  public static final String ELEMENT_FIELDSET = "fieldset";
  public static final String ELEMENT_FONT = "font";
  public static final String ELEMENT_FORM = "form";
  public static final String ELEMENT_H1 = "h1";
  public static final String ELEMENT_H2 = "h2";
  public static final String ELEMENT_H3 = "h3";
  public static final String ELEMENT_H4 = "h4";
  public static final String ELEMENT_H5 = "h5";
  public static final String ELEMENT_H6 = "h6";
  public static final String ELEMENT_HEAD = "head";
  public static final String ELEMENT_HR = "hr";
  public static final String ELEMENT_HTML = "html";
  public static final String ELEMENT_I = "i";
  public static final String ELEMENT_IFRAME = "iframe";
  public static final String ELEMENT_IMG = "img";
  public static final String ELEMENT_INPUT = "input";
  public static final String ELEMENT_INS = "ins";
  public static final String ELEMENT_ISINDEX = "isindex";
  public static final String ELEMENT_KBD = "kbd";
  public static final String ELEMENT_LABEL = "label";
  public static final String ELEMENT_LEGEND = "legend";
  public static final String ELEMENT_LI = "li";
  public static final String ELEMENT_LINK = "link";
  public static final String ELEMENT_MAP = "map";
  public static final String ELEMENT_MENU = "menu";
  public static final String ELEMENT_META = "meta";
  public static final String ELEMENT_NOFRAMES = "noframes";
  public static final String ELEMENT_NOSCRIPT = "noscript";
  public static final String ELEMENT_OBJECT = "object";
  public static final String ELEMENT_OL = "ol";
  public static final String ELEMENT_OPTGROUP = "optgroup";
  public static final String ELEMENT_OPTION = "option";
  public static final String ELEMENT_P = "p";
  public static final String ELEMENT_PARAM = "param";
  public static final String ELEMENT_PRE = "pre";
  public static final String ELEMENT_Q = "q";
  public static final String ELEMENT_S = "s";
  public static final String ELEMENT_SAMP = "samp";
  /**
   * The content of script and style is character data that an HTML parser does not read as markup.
   * Escaping or rewriting applied to other elements' text would change the meaning of their
   * bodies.
   */
  public static final String ELEMENT_SCRIPT = "script";
  public static final String ELEMENT_SELECT = "select";
  public static final String ELEMENT_SMALL = "small";
  public static final String ELEMENT_SPAN = "span";
  public static final String ELEMENT_STRIKE = "strike";
  public static final String ELEMENT_STRONG = "strong";
  public static final String ELEMENT_STYLE = "style";
  public static final String ELEMENT_SUB = "sub";
  public static final String ELEMENT_SUP = "sup";
  public static final String ELEMENT_TABLE = "table";
  public static final String ELEMENT_TBODY = "tbody";
  public static final String ELEMENT_TD = "td";
  public static final String ELEMENT_TEXTAREA = "textarea";
  public static final String ELEMENT_TFOOT = "tfoot";
  public static final String ELEMENT_TH = "th";
  public static final String ELEMENT_THEAD = "thead";
  public static final String ELEMENT_TITLE = "title";
  public static final String ELEMENT_TR = "tr";
  public static final String ELEMENT_TT = "tt";
  public static final String ELEMENT_U = "u";
  public static final String ELEMENT_UL = "ul";
  public static final String ELEMENT_VAR = "var";
 
  /*
   *  HTML 4 attribute names
   */
  
  public static final String ATTR_ABBR = "abbr";
  /**
   * Each hyphen in an attribute string becomes an underscore in its constant name, with no letters
   * dropped. For example, ATTR_ACCEPT_CHARSET holds accept-charset and ATTR_HTTP_EQUIV holds
   * http-equiv.
   */
  public static final String ATTR_ACCEPT = "accept";
  public static final String ATTR_ACCEPT_CHARSET = "accept-charset";
  public static final String ATTR_ACCESSKEY = "accesskey";
  public static final String ATTR_ACTION = "action";
  public static final String ATTR_ALIGN = "align";
  public static final String ATTR_ALINK = "alink";
  public static final String ATTR_ALT = "alt";
  public static final String ATTR_ARCHIVE = "archive";
  //WAI-ARIA attributes
  public static final String ATTR_ARIA_ACTIVEDESCENDANT = "aria-activedescendant";
  /**
   * From abbr to width, the attribute names follow the alphabetical order of their strings. That
   * is why the aria- block sits between archive and axis, and role sits between rev and rows. The
   * aria- prefix is part of each string, so each constant holds the full name as it appears in
   * markup.
   */
  public static final String ATTR_ARIA_ATOMIC = "aria-atomic";
  public static final String ATTR_ARIA_AUTOCOMPLETE = "aria-autocomplete";
  public static final String ATTR_ARIA_BUSY = "aria-busy";
  public static final String ATTR_ARIA_CHECKED = "aria-checked";
  public static final String ATTR_ARIA_CONTROLS = "aria-controls";
  public static final String ATTR_ARIA_DESCRIBEDBY = "aria-describedby";
  public static final String ATTR_ARIA_DISABLED = "aria-disabled";
  public static final String ATTR_ARIA_DROPEFFECT = "aria-dropeffect";
  public static final String ATTR_ARIA_EXPANDED = "aria-expanded";
  public static final String ATTR_ARIA_FLOWTO = "aria-flowto";
  /**
   * Of the aria- names, only some have a value group further down. aria-grab has one with false,
   * supported and true, while aria-dropeffect and the reference-valued names such as aria-controls
   * or aria-owns have none.
   */
  public static final String ATTR_ARIA_GRAB = "aria-grab";
  public static final String ATTR_ARIA_HASPOPUP = "aria-haspopup";
  public static final String ATTR_ARIA_HIDDEN = "aria-hidden";
  public static final String ATTR_ARIA_INVALID = "aria-invalid";
  public static final String ATTR_ARIA_LABEL = "aria-label";
  public static final String ATTR_ARIA_LABELLEDBY = "aria-labelledby";
  public static final String ATTR_ARIA_LEVEL = "aria-level";
  public static final String ATTR_ARIA_LIVE = "aria-live";
  public static final String ATTR_ARIA_MULTILINE = "aria-multiline";
  public static final String ATTR_ARIA_MULTISELECTABLE = "aria-multiselectable";
  public static final String ATTR_ARIA_OWNS = "aria-owns";
  public static final String ATTR_ARIA_POSINSET = "aria-posinset";
  public static final String ATTR_ARIA_PRESSED = "aria-pressed";
  public static final String ATTR_ARIA_READONLY = "aria-readonly";
  public static final String ATTR_ARIA_RELEVANT = "aria-relevant";
  public static final String ATTR_ARIA_REQUIRED = "aria-required";
  public static final String ATTR_ARIA_SELECTED = "aria-selected";
  public static final String ATTR_ARIA_SETSIZE = "aria-setsize";
  public static final String ATTR_ARIA_SORT = "aria-sort";
  public static final String ATTR_ARIA_VALUEMAX = "aria-valuemax";
  public static final String ATTR_ARIA_VALUEMIN ="aria-valuemin";
  public static final String ATTR_ARIA_VALUENOW = "aria-valuenow";
  public static final String ATTR_ARIA_VALUETEXT = "aria-valuetext";
  public static final String ATTR_AXIS = "axis";
  public static final String ATTR_BACKGROUND = "background";
  public static final String ATTR_BGCOLOR = "bgcolor";
  public static final String ATTR_BORDER = "border";
  public static final String ATTR_CELLPADDING = "cellpadding";
  public static final String ATTR_CELLSPACING = "cellspacing";
  public static final String ATTR_CHAR = "char";
  public static final String ATTR_CHAROFF = "charoff";
  public static final String ATTR_CHARSET = "charset";
  public static final String ATTR_CHECKED = "checked";
  public static final String ATTR_CITE = "cite";
  public static final String ATTR_CLASS = "class";
  public static final String ATTR_CLASSID = "classid";
  public static final String ATTR_CLEAR = "clear";
  public static final String ATTR_CODE = "code";
  public static final String ATTR_CODEBASE = "codebase";
  public static final String ATTR_CODETYPE = "codetype";
  public static final String ATTR_COLOR = "color";
  public static final String ATTR_COLS = "cols";
  public static final String ATTR_COLSPAN = "colspan";
  public static final String ATTR_COMPACT = "compact";
  public static final String ATTR_CONTENT = "content";
  public static final String ATTR_COORDS = "coords";
  public static final String ATTR_DATA = "data";
  public static final String ATTR_DATETIME = "datetime";
  public static final String ATTR_DECLARE = "declare";
  public static final String ATTR_DEFER = "defer";
  public static final String ATTR_DIR = "dir";
  public static final String ATTR_DISABLED = "disabled";
  public static final String ATTR_ENCTYPE = "enctype";
  public static final String ATTR_FACE = "face";
  public static final String ATTR_FOR = "for";
  public static final String ATTR_FRAME = "frame";
  public static final String ATTR_FRAMEBORDER = "frameborder";
  public static final String ATTR_HEADERS = "headers";
  public static final String ATTR_HEIGHT = "height";
  public static final String ATTR_HREF = "href";
  public static final String ATTR_HREFLANG = "hreflang";
  public static final String ATTR_HSPACE = "hspace";
  /**
   * On a meta element, http-equiv is read together with ATTR_CONTENT: http-equiv names a header
   * and content holds that header's value.
   */
  public static final String ATTR_HTTP_EQUIV = "http-equiv";
  public static final String ATTR_ID = "id";
  public static final String ATTR_ISMAP = "ismap";
  public static final String ATTR_LABEL = "label";
  public static final String ATTR_LANG = "lang";
  /**
   * lang and language are distinct attributes, but "lang" is a prefix of "language", so a
   * startsWith test on lang would also accept language.
   */
  public static final String ATTR_LANGUAGE = "language";
  public static final String ATTR_LINK = "link";
  public static final String ATTR_LONGDESC = "longdesc";
  public static final String ATTR_MARGINHEIGHT = "marginheight";
  public static final String ATTR_MARGINWIDTH = "marginwidth";
  public static final String ATTR_MAXLENGTH = "maxlength";
  public static final String ATTR_MEDIA = "media";
  public static final String ATTR_METHOD = "method";
  public static final String ATTR_MULTIPLE = "multiple";
  public static final String ATTR_NAME = "name";
  public static final String ATTR_NOHREF = "nohref";
  public static final String ATTR_NOSHADE = "noshade";
  public static final String ATTR_NOWRAP = "nowrap";
  public static final String ATTR_OBJECT = "object";
  /**
   * These are the eighteen HTML 4 intrinsic event attributes, from onblur to onunload. Unlike the
   * other attributes, their values are script text rather than tokens or URLs, which matters to
   * any code that filters or rewrites attribute values.
   */
  public static final String ATTR_ONBLUR = "onblur";
  public static final String ATTR_ONCHANGE = "onchange";
  public static final String ATTR_ONCLICK = "onclick";
  public static final String ATTR_ONDBLCLICK = "ondblclick";
  public static final String ATTR_ONFOCUS = "onfocus";
  public static final String ATTR_ONKEYDOWN = "onkeydown";
  public static final String ATTR_ONKEYPRESS = "onkeypress";
  public static final String ATTR_ONKEYUP = "onkeyup";
  public static final String ATTR_ONLOAD = "onload";
  public static final String ATTR_ONMOUSEDOWN = "onmousedown";
  public static final String ATTR_ONMOUSEMOVE = "onmousemove";
  public static final String ATTR_ONMOUSEOUT = "onmouseout";
  public static final String ATTR_ONMOUSEOVER = "onmouseover";
  public static final String ATTR_ONMOUSEUP = "onmouseup";
  public static final String ATTR_ONRESET = "onreset";
  public static final String ATTR_ONSELECT = "onselect";
  public static final String ATTR_ONSUBMIT = "onsubmit";
  public static final String ATTR_ONUNLOAD = "onunload";
  public static final String ATTR_PROFILE = "profile";
  public static final String ATTR_PROMPT = "prompt";
  public static final String ATTR_READONLY = "readonly";
  public static final String ATTR_REL = "rel";
  public static final String ATTR_REV = "rev";
  //WAI-ARIA attributes
  public static final String ATTR_ROLE = "role";
  public static final String ATTR_ROWS = "rows";
  public static final String ATTR_ROWSPAN = "rowspan";
  public static final String ATTR_RULES = "rules";
  public static final String ATTR_SCHEME = "scheme";
  public static final String ATTR_SCOPE = "scope";
  public static final String ATTR_SCROLLING = "scrolling";
  public static final String ATTR_SELECTED = "selected";
  public static final String ATTR_SHAPE = "shape";
  public static final String ATTR_SIZE = "size";
  public static final String ATTR_SPAN = "span";
  public static final String ATTR_SRC = "src";
  public static final String ATTR_STANDBY = "standby";
  public static final String ATTR_START = "start";
  public static final String ATTR_STYLE = "style";
  public static final String ATTR_SUMMARY = "summary";
  public static final String ATTR_TABINDEX = "tabindex";
  public static final String ATTR_TARGET = "target";
  public static final String ATTR_TEXT = "text";
  public static final String ATTR_TITLE = "title";
  public static final String ATTR_TYPE = "type";
  public static final String ATTR_USEMAP = "usemap";
  public static final String ATTR_VALIGN = "valign";
  public static final String ATTR_VALUE = "value";
  public static final String ATTR_VALUETYPE = "valuetype";
  public static final String ATTR_VLINK = "vlink";
  public static final String ATTR_VSPACE = "vspace";
  public static final String ATTR_WIDTH = "width";
  
  /**
   * xmlns and the xml: names stand after width, outside the alphabetical run. The xml: prefix is
   * part of the string, so these match qualified names as written in markup. They do not match the
   * local names lang and space that a namespace-aware DOM reports through getLocalName.
   */
  public static final String ATTR_XMLNS = "xmlns";
  
  public static final String ATTR_XML_LANG = "xml:lang";
  /**
   * xml:space has a value group with preserve as its only token.
   */
  public static final String ATTR_XML_SPACE = "xml:space";
  
  /*
   * HTML 4 attribute values
   */
  
  /* align */
  
  public static final String ATTR_ALIGN_BOTTOM = "bottom";
  /**
   * Values repeat across groups: bottom, middle and top also appear under valign, and left and
   * right under clear. Constants from different groups can therefore be equal strings, so
   * interpret a value by the attribute it was read from, not by which constant it equals.
   */
  public static final String ATTR_ALIGN_CENTER = "center";
  public static final String ATTR_ALIGN_CHAR = "char";
  public static final String ATTR_ALIGN_JUSTIFY = "justify";
  public static final String ATTR_ALIGN_LEFT = "left";
  public static final String ATTR_ALIGN_MIDDLE = "middle";
  public static final String ATTR_ALIGN_RIGHT = "right";
  public static final String ATTR_ALIGN_TOP = "top";
  
  /* WAI-ARIA aria-atomic */
  
  public static final String ATTR_ARIA_ATOMIC_FALSE = "false";
  /**
   * WAI-ARIA states use the strings "true" and "false", not Java booleans. Boolean.parseBoolean
   * turns "mixed" or "undefined" into false, so multi-valued states such as aria-checked must be
   * compared as strings against these constants.
   */
  public static final String ATTR_ARIA_ATOMIC_TRUE = "true";
  
  /* WAI-ARIA aria-autocomplete */
  
  public static final String ATTR_ARIA_AUTOCOMPLETE_BOTH = "both";
  public static final String ATTR_ARIA_AUTOCOMPLETE_INLINE = "inline";
  public static final String ATTR_ARIA_AUTOCOMPLETE_LIST = "list";
  public static final String ATTR_ARIA_AUTOCOMPLETE_NONE = "none";
  
  /* WAI-ARIA aria-busy */
  
  public static final String ATTR_ARIA_BUSY_FALSE = "false";
  public static final String ATTR_ARIA_BUSY_TRUE = "true";
  
  /* WAI-ARIA aria-checked */
  
  public static final String ATTR_ARIA_CHECKED_FALSE = "false";
  /**
   * aria-checked takes four tokens. mixed is the partly checked state between false and true.
   */
  public static final String ATTR_ARIA_CHECKED_MIXED = "mixed";
  public static final String ATTR_ARIA_CHECKED_TRUE = "true";
  /**
   * "undefined" is a literal token in markup, distinct from an absent attribute. Code that wants
   * to treat a missing aria-checked and this token alike has to test for both.
   */
  public static final String ATTR_ARIA_CHECKED_UNDEFINED = "undefined";
  
  /* WAI-ARIA aria-disabled */
  
  public static final String ATTR_ARIA_DISABLED_FALSE = "false";
  public static final String ATTR_ARIA_DISABLED_TRUE = "true";
  
  /* WAI-ARIA aria-expanded */
  
  public static final String ATTR_ARIA_EXPANDED_FALSE = "false";
  public static final String ATTR_ARIA_EXPANDED_TRUE = "true";
  public static final String ATTR_ARIA_EXPANDED_UNDEFINED = "undefined";
    
  /* WAI-ARIA aria-grab */
  
  public static final String ATTR_ARIA_GRAB_FALSE = "false";
  /**
   * aria-grab adds supported as a third token next to true and false, so a two-way boolean reading
   * of it loses a state.
   */
  public static final String ATTR_ARIA_GRAB_SUPPORTED = "supported";
  public static final String ATTR_ARIA_GRAB_TRUE = "true";
  
  /* WAI-ARIA aria-haspopup */
  
  public static final String ATTR_ARIA_HASPOPUP_FALSE = "false";
  public static final String ATTR_ARIA_HASPOPUP_TRUE = "true";
  
  /* WAI-ARIA aria-hidden */
  
  public static final String ATTR_ARIA_HIDDEN_FALSE = "false";
  public static final String ATTR_ARIA_HIDDEN_TRUE = "true";
  
  /* WAI-ARIA aria-invalid */
  
  public static final String ATTR_ARIA_INVALID_FALSE = "false";
  /**
   * grammar and spelling refine the invalid state. A test that compares aria-invalid only against
   * "true" misses them, while a test for anything other than "false" catches all three.
   */
  public static final String ATTR_ARIA_INVALID_GRAMMAR = "grammar";
  public static final String ATTR_ARIA_INVALID_SPELLING = "spelling";
  public static final String ATTR_ARIA_INVALID_TRUE = "true";
  
  /* WAI-ARIA aria-live */
  
  public static final String ATTR_ARIA_LIVE_ASSERTIVE = "assertive";
  /**
   * The aria-live tokens are listed alphabetically, not by urgency. By meaning, off comes first,
   * then polite, then assertive.
   */
  public static final String ATTR_ARIA_LIVE_OFF = "off";
  public static final String ATTR_ARIA_LIVE_POLITE = "polite";
  
  /* WAI-ARIA aria-multiline */
  
  public static final String ATTR_ARIA_MULTILINE_FALSE = "false";
  public static final String ATTR_ARIA_MULTILINE_TRUE = "true";
  
  /* WAI-ARIA aria-multiselectable */
  
  public static final String ATTR_ARIA_MULTISELECTABLE_FALSE = "false";
  public static final String ATTR_ARIA_MULTISELECTABLE_TRUE = "true";
  
  /* WAI-ARIA aria-pressed */
  
  public static final String ATTR_ARIA_PRESSED_FALSE = "false";
  /**
   * aria-pressed uses the same four tokens as aria-checked, with mixed for a partly pressed
   * toggle.
   */
  public static final String ATTR_ARIA_PRESSED_MIXED = "mixed";
  public static final String ATTR_ARIA_PRESSED_TRUE = "true";
  public static final String ATTR_ARIA_PRESSED_UNDEFINED = "undefined";
  
  /* WAI-ARIA aria-readonly */
  
  public static final String ATTR_ARIA_READONLY_FALSE = "false";
  public static final String ATTR_ARIA_READONLY_TRUE = "true";
  
  /* WAI-ARIA aria-required */
  
  public static final String ATTR_ARIA_REQUIRED_FALSE = "false";
  public static final String ATTR_ARIA_REQUIRED_TRUE = "true";
  
  /* WAI-ARIA aria-selected */
  
  public static final String ATTR_ARIA_SELECTED_FALSE = "false";
  public static final String ATTR_ARIA_SELECTED_TRUE = "true";
  public static final String ATTR_ARIA_SELECTED_UNDEFINED = "undefined";
  
  /* WAI-ARIA aria-sort */
  
  public static final String ATTR_ARIA_SORT_ASCENDING = "ascending";
  /**
   * aria-sort distinguishes none, meaning not sorted, from other, meaning sorted by something
   * other than ascending or descending order.
   */
  public static final String ATTR_ARIA_SORT_DESCENDING = "descending";
  public static final String ATTR_ARIA_SORT_NONE = "none";
  public static final String ATTR_ARIA_SORT_OTHER = "other";
    
  /* checked */
  
  public static final String ATTR_CHECKED_CHECKED = "checked";
  
  /* clear */
  
  public static final String ATTR_CLEAR_ALL = "all";
  /**
   * clear takes all, left, none and right. left and right equal the align constants, and none also
   * appears under aria-autocomplete, aria-sort and rules.
   */
  public static final String ATTR_CLEAR_LEFT = "left";
  public static final String ATTR_CLEAR_NONE = "none";
  public static final String ATTR_CLEAR_RIGHT = "right";
  
  /* compact */
  
  public static final String ATTR_COMPACT_COMPACT = "compact";
  
  /* declare */
  
  public static final String ATTR_DECLARE_DECLARE = "declare";
  
  /* defer */
  
  public static final String ATTR_DEFER_DEFER = "defer";
  
  /* dir */
  
  public static final String ATTR_DIR_LTR = "ltr";
  /**
   * These are values of the dir attribute. ELEMENT_DIR holds the same string "dir" but names an
   * element, so the two must not be used in place of each other.
   */
  public static final String ATTR_DIR_RTL = "rtl";
  
  /* disabled */
  
  public static final String ATTR_DISABLED_DISABLED = "disabled";
  
  /* enctype */
  
  public static final String ATTR_ENCTYPE_TEXT = "text/plain";
  /**
   * The enctype values are MIME types. The Content-Type of a multipart submission adds a boundary
   * parameter that the attribute value does not have, so matching a request header needs the
   * parsed type rather than equals on the whole string.
   */
  public static final String ATTR_ENCTYPE_URL_ENCODED = "application/x-www-form-urlencoded";
  public static final String ATTR_ENCTYPE_FORM_DATA = "multipart/form-data";
  
  /* frameborder */
  public static final String ATTR_FRAMEBORDER_0 = "0";
  /**
   * frameborder values are the strings "0" and "1". Under equals, a value such as "00" matches
   * neither constant, even though Integer.parseInt reads it as 0.
   */
  public static final String ATTR_FRAMEBORDER_1 = "1";
  
  /* frame */
  
  public static final String ATTR_FRAME_ABOVE = "above";
  /**
   * frame sets which sides of a table's outer border are drawn. void draws none, box and border
   * draw all four, and hsides and vsides draw the pairs.
   */
  public static final String ATTR_FRAME_BELOW = "below";
  public static final String ATTR_FRAME_BORDER = "border";
  public static final String ATTR_FRAME_BOX = "box";
  public static final String ATTR_FRAME_HSIDES = "hsides";
  public static final String ATTR_FRAME_LHS = "lhs";
  public static final String ATTR_FRAME_RHS = "rhs";
  public static final String ATTR_FRAME_VOID = "void";
  public static final String ATTR_FRAME_VSIDES = "vsides";
  
  /* ismap */
  
  public static final String ATTR_ISMAP_ISMAP = "ismap";
  
  /* method */
  
  public static final String ATTR_METHOD_GET = "get";
  /**
   * These tokens are lowercase, while HTTP request methods are written in uppercase, such as GET.
   * Mapping between the two needs equalsIgnoreCase or an explicit case conversion.
   */
  public static final String ATTR_METHOD_POST = "post";
  
  /* multiple */
  
  public static final String ATTR_MULTIPLE_MULTIPLE = "multiple";
  
  /* nohref */
  
  public static final String ATTR_NOHREF_NOHREF = "nohref";
  
  /* noshade */
  
  public static final String ATTR_NOSHADE_NOSHADE = "noshade";
  
  /* nowrap */
  
  public static final String ATTR_NOWRAP_NOWRAP = "nowrap";
  
  /* readonly */
  
  public static final String ATTR_READONLY_READONLY = "readonly";
  
  /* WAI-ARIA role */
  
  public static final String ATTR_ROLE_ALERT = "alert";
  /**
   * A role attribute may list several space-separated tokens, read in order as fallbacks. Split
   * the value on whitespace before comparing each token with these constants.
   */
  public static final String ATTR_ROLE_ALERTDIALOG = "alertdialog";
  public static final String ATTR_ROLE_APPLICATION = "application";
  public static final String ATTR_ROLE_ARTICLE = "article";
  public static final String ATTR_ROLE_BANNER = "banner";
  /**
   * Role tokens overlap other groups. button equals ELEMENT_BUTTON and ATTR_TYPE_BUTTON, img
   * equals ELEMENT_IMG, link equals ELEMENT_LINK and ATTR_LINK, menu and option equal element
   * names, and search equals ATTR_REL_SEARCH.
   */
  public static final String ATTR_ROLE_BUTTON = "button";
  public static final String ATTR_ROLE_CHECKBOX = "checkbox";
  public static final String ATTR_ROLE_COLUMNHEADER = "columnheader";
  public static final String ATTR_ROLE_COMBOBOX = "combobox";
  public static final String ATTR_ROLE_COMPLEMENTARY = "complementary";
  public static final String ATTR_ROLE_CONTENTINFO = "contentinfo";
  public static final String ATTR_ROLE_DEFINITION = "definition";
  public static final String ATTR_ROLE_DIALOG = "dialog";
  public static final String ATTR_ROLE_DIRECTORY = "directory";
  public static final String ATTR_ROLE_DOCUMENT = "document";
  public static final String ATTR_ROLE_GRID = "grid";
  public static final String ATTR_ROLE_GRIDCELL = "gridcell";
  public static final String ATTR_ROLE_GROUP = "group";
  public static final String ATTR_ROLE_HEADING = "heading";
  public static final String ATTR_ROLE_IMG = "img";
  public static final String ATTR_ROLE_LINK = "link";
  public static final String ATTR_ROLE_LIST = "list";
  public static final String ATTR_ROLE_LISTBOX = "listbox";
  public static final String ATTR_ROLE_LISTITEM = "listitem";
  public static final String ATTR_ROLE_LOG = "log";
  public static final String ATTR_ROLE_MAIN = "main";
  public static final String ATTR_ROLE_MARQUEE = "marquee";
  public static final String ATTR_ROLE_MATH = "math";
  public static final String ATTR_ROLE_MENU = "menu";
  public static final String ATTR_ROLE_MENUBAR = "menubar";
  public static final String ATTR_ROLE_MENUITEM = "menuitem";
  public static final String ATTR_ROLE_MENUITEMCHECKBOX = "menuitemcheckbox";
  public static final String ATTR_ROLE_MENUITEMRADIO = "menuitemradio";
  public static final String ATTR_ROLE_NAVIGATION = "navigation";
  public static final String ATTR_ROLE_NOTE = "note";
  public static final String ATTR_ROLE_OPTION = "option";
  public static final String ATTR_ROLE_PRESENTATION = "presentation";
  public static final String ATTR_ROLE_PROGRESSBAR = "progressbar";
  public static final String ATTR_ROLE_RADIO = "radio";
  public static final String ATTR_ROLE_RADIOGROUP = "radiogroup";
  public static final String ATTR_ROLE_REGION = "region";
  public static final String ATTR_ROLE_ROW = "row";
  public static final String ATTR_ROLE_ROWHEADER = "rowheader";
  public static final String ATTR_ROLE_SEARCH = "search";
  public static final String ATTR_ROLE_SEPARATOR = "separator";
  public static final String ATTR_ROLE_SLIDER = "slider";
  public static final String ATTR_ROLE_SPINBUTTON = "spinbutton";
  public static final String ATTR_ROLE_STATUS = "status";
  public static final String ATTR_ROLE_TAB = "tab";
  public static final String ATTR_ROLE_TABLIST = "tablist";
  public static final String ATTR_ROLE_TABPANEL = "tabpanel";
  public static final String ATTR_ROLE_TEXTBOX = "textbox";
  public static final String ATTR_ROLE_TIMER = "timer";
  public static final String ATTR_ROLE_TOOLBAR = "toolbar";
  public static final String ATTR_ROLE_TOOLTIP = "tooltip";
  public static final String ATTR_ROLE_TREE = "tree";
  public static final String ATTR_ROLE_TREEGRID = "treegrid";
  public static final String ATTR_ROLE_TREEITEM = "treeitem";

  /* rules */
  
  public static final String ATTR_RULES_ALL = "all";
  /**
   * rules values cols and rows repeat the attribute names ATTR_COLS and ATTR_ROWS, and all and
   * none repeat clear values. Again, only the attribute being read gives a token its meaning.
   */
  public static final String ATTR_RULES_COLS = "cols";
  public static final String ATTR_RULES_GROUPS = "groups";
  public static final String ATTR_RULES_NONE = "none";
  public static final String ATTR_RULES_ROWS = "rows";

  /* scope */
  
  public static final String ATTR_SCOPE_COL = "col";
  /**
   * scope values col and colgroup are the same strings as ELEMENT_COL and ELEMENT_COLGROUP, while
   * row and rowgroup have no element of the same name here.
   */
  public static final String ATTR_SCOPE_COLGROUP = "colgroup";
  public static final String ATTR_SCOPE_ROW = "row";
  public static final String ATTR_SCOPE_ROWGROUP = "rowgroup";
  
  /* scrolling */
  
  public static final String ATTR_SCROLLING_AUTO = "auto";
  /**
   * scrolling takes yes, no and auto as text. Boolean.parseBoolean("yes") returns false, so these
   * must be compared as strings.
   */
  public static final String ATTR_SCROLLING_NO = "no";
  public static final String ATTR_SCROLLING_YES = "yes";
  
  /* selected */
  
  public static final String ATTR_SELECTED_SELECTED = "selected";
  
  /* shape */
  
  public static final String ATTR_SHAPE_CIRCLE = "circle";
  /**
   * ATTR_SHAPE_DEFAULT is the token "default", which makes an area cover the whole region. It is
   * not the value assumed when shape is missing; HTML 4 defines that as rect.
   */
  public static final String ATTR_SHAPE_DEFAULT = "default";
  public static final String ATTR_SHAPE_POLY = "poly";
  public static final String ATTR_SHAPE_RECT = "rect";

  /* type */
  
  public static final String ATTR_TYPE_BUTTON = "button";
  /**
   * The type group merges two sets that share one attribute name. The input control types are
   * button, checkbox, file, hidden, image, password, radio, reset, submit and text. The list
   * bullet styles are circle, disc and square. Which set is valid depends on the element carrying
   * the attribute.
   */
  public static final String ATTR_TYPE_CHECKBOX = "checkbox";
  /**
   * circle here is a bullet style and equals ATTR_SHAPE_CIRCLE, so both constants compare equal
   * despite their different meanings.
   */
  public static final String ATTR_TYPE_CIRCLE = "circle";
  public static final String ATTR_TYPE_DISC = "disc";
  public static final String ATTR_TYPE_FILE = "file";
  public static final String ATTR_TYPE_HIDDEN = "hidden";
  public static final String ATTR_TYPE_IMAGE = "image";
  public static final String ATTR_TYPE_PASSWORD = "password";
  public static final String ATTR_TYPE_RADIO = "radio";
  public static final String ATTR_TYPE_RESET = "reset";
  public static final String ATTR_TYPE_SQUARE = "square";
  public static final String ATTR_TYPE_SUBMIT = "submit";
  public static final String ATTR_TYPE_TEXT = "text";
  
  /* valign */

  public static final String ATTR_VALIGN_BASELINE = "baseline";
  /**
   * valign adds baseline to the top, middle and bottom it shares with align. The align group has
   * no baseline token.
   */
  public static final String ATTR_VALIGN_BOTTOM = "bottom";
  public static final String ATTR_VALIGN_MIDDLE = "middle";
  public static final String ATTR_VALIGN_TOP = "top";

  /* valuetype */
  
  public static final String ATTR_VALUETYPE_DATA = "data";
  /**
   * valuetype tells how a param value is read: as data, as a reference, or as the id of an object
   * in the same document. data and object equal ATTR_DATA and ATTR_OBJECT.
   */
  public static final String ATTR_VALUETYPE_OBJECT = "object";
  public static final String ATTR_VALUETYPE_REF = "ref";
  
  /* xml:space */
  
  public static final String ATTR_XML_SPACE_PRESERVE = "preserve";
  
    
  /*
   *  link rel attribute values
   */
  
  public static final String ATTR_REL_ALTERNATE = "alternate";
  /**
   * rel holds a space-separated list of link types, compared case-insensitively. Split the value
   * and lowercase each token before matching it against these constants.
   */
  public static final String ATTR_REL_APPENDIX = "appendix";
  public static final String ATTR_REL_ARCHIVES = "archives";
  public static final String ATTR_REL_AUTHOR = "author";
  public static final String ATTR_REL_BOOKMARK = "bookmark";
  public static final String ATTR_REL_CANONICAL = "canonical";
  public static final String ATTR_REL_CHAPTER = "chapter";
  public static final String ATTR_REL_CONTENTS = "contents";
  public static final String ATTR_REL_COPYRIGHT = "copyright";
  public static final String ATTR_REL_CURRENT = "current";
  public static final String ATTR_REL_DESCRIBEDBY = "describedby";
  public static final String ATTR_REL_DUPLICATE = "duplicate";
  public static final String ATTR_REL_EDIT = "edit";
  public static final String ATTR_REL_EDIT_MEDIA = "edit-media";
  public static final String ATTR_REL_ENCLOSURE = "enclosure";
  public static final String ATTR_REL_FIRST = "first";
  public static final String ATTR_REL_GLOSSARY = "glossary";
  public static final String ATTR_REL_HELP = "help";
  public static final String ATTR_REL_HUB = "hub";
  public static final String ATTR_REL_ICON = "icon";
  public static final String ATTR_REL_INDEX = "index";
  public static final String ATTR_REL_LAST = "last";
  public static final String ATTR_REL_LATEST_VERSION = "latest-version";
  public static final String ATTR_REL_LICENSE = "license";
  public static final String ATTR_REL_LRDD = "lrdd";
  public static final String ATTR_REL_MONITOR = "monitor";
  public static final String ATTR_REL_MONITOR_GROUP = "monitor-group";
  public static final String ATTR_REL_NEXT = "next";
  public static final String ATTR_REL_NEXT_ARCHIVE = "next-archive";
  public static final String ATTR_REL_NOFOLLOW = "nofollow";
  public static final String ATTR_REL_NOREFERRER = "noreferrer";
  public static final String ATTR_REL_PAYMENT = "payment";
  public static final String ATTR_REL_PREDECESSOR_VERSION = "predecessor-version";
  public static final String ATTR_REL_PREFETCH = "prefetch";
  /**
   * prev and previous are separate constants with different strings. Code that treats them as one
   * relation has to accept both.
   */
  public static final String ATTR_REL_PREV = "prev";
  public static final String ATTR_REL_PREVIOUS = "previous";
  public static final String ATTR_REL_PREV_ARCHIVE = "prev-archive";
  public static final String ATTR_REL_RELATED = "related";
  public static final String ATTR_REL_REPLIES = "replies";
  public static final String ATTR_REL_SEARCH = "search";
  public static final String ATTR_REL_SECTION = "section";
  public static final String ATTR_REL_SELF = "self";
  public static final String ATTR_REL_SERVICE = "service";
  /**
   * The start link type shares its string with ATTR_START, so "start" means a relation in rel but
   * a different thing when it is the attribute's own name.
   */
  public static final String ATTR_REL_START = "start";
  public static final String ATTR_REL_STYLESHEET = "stylesheet";
  public static final String ATTR_REL_SUBSECTION = "subsection";
  public static final String ATTR_REL_SUCCESSOR_VERSION = "successor-version";
  public static final String ATTR_REL_TAG = "tag";
  public static final String ATTR_REL_UP = "up";
  public static final String ATTR_REL_VERSION_HISTORY = "version-history";
  public static final String ATTR_REL_VIA = "via";
  /**
   * Several relation tokens are prefixes of others: edit of edit-media, monitor of monitor-group,
   * next of next-archive, and working-copy of working-copy-of. Token matching must use equals on
   * whole tokens, never startsWith.
   */
  public static final String ATTR_REL_WORKING_COPY = "working-copy";
  public static final String ATTR_REL_WORKING_COPY_OF = "working-copy-of";
}
