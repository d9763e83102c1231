/*
 * Shared string constants for the migration transforms. They hold the XML element and attribute
 * names looked for while parsing (theme, skin, client, uniquename and others), the markup pieces
 * used to write XML by hand (OPEN, ENDOPEN, CLOSE, EQUALSQUOTE, QUOTE, SPACE), and fixed values
 * such as role names and the unique-name prefix. Handlers compare parsed names against these with
 * equals, so matching is case-sensitive and exact.
 */
package com.ibm.wps.migration.xforms.helpers;

public class CommonStrings {
 public static final String ACCESS_CONTROL = "access-control";
 public static final String ACCESS_RIGHT = "access-right";
 public static final String ACTION = "action";
 public static final String ACTIONSET = "actionset";
 public static final String ACTIVE = "active";
 public static final String ALLOWED_PORTLET = "allowed-portlet";
 public static final String ALLOWED_SKIN = "allowed-skin";
 public static final String CLIENT = "client";
 /**
  * CLOSE, OPEN and ENDOPEN are joined with an element name to build tags, e.g. OPEN + "theme" +
  * CLOSE gives <theme> and ENDOPEN + "theme" + CLOSE gives </theme>.
  */
 public static final String CLOSE = ">";
 public static final String COMPOSITIONREF = "compositionref";
 public static final String COMPONENT = "component";
 public static final String COMPOSITION = "composition";
 public static final String CREATE_TYPE = "create-type";
 public static final String CREDENTIALSEGMENT = "credential-segment";
 public static final String CREDENTIALSLOT = "credential-slot";
 public static final String DEFAULT = "default";
 public static final String DEFAULTLOCALE = "defaultlocale";
 /**
  * EDITOR, MANAGER, USER and PRIVILEGED_USER are written as the actionset of role-block elements
  * by OutputHandlerHelper, so their capitals and spacing appear verbatim in the output.
  */
 public static final String EDITOR = "Editor";
 /**
  * Prefixed to a value to force it into a String, and compared against SAX local names to detect
  * an empty one.
  */
 public static final String EMPTY_STRING = "";
 public static final String ENDOPEN = "</";
 /**
  * Together with QUOTE and SPACE this forms an attribute, e.g. SPACE + "type" + EQUALSQUOTE + "x"
  * + QUOTE gives type="x" with a leading space.
  */
 public static final String EQUALSQUOTE = "=\"";
 public static final String ERROR_FILE = "error.file.pm.write";
 public static final String GLOBALID = "globalid";
 public static final String GROUP = "group";
 public static final String HANDLE = "handle";
 public static final String IMPLICIT = "implicit";
 public static final String LOCALE_DATA = "localedata";
 public static final String MANAGER = "Manager";
 public static final String MANUFACTURER = "manufacturer";
 public static final String MAP = "map";
 public static final String MARKUP = "markup";
 public static final String MARKUPVERSION = "markup-version";
 public static final String NAME = "name";
 public static final String OBJECTID = "objectid";
 public static final String OPEN = "<";
 public static final String ORDINAL = "ordinal";
 public static final String PACKAGE = "package";
 public static final String PAGE = "page";
 public static final String PAGEGROUP = "pagegroup";
 public static final String PARENTREF = "parentref";
 public static final String PORTLET = "portlet";
 public static final String PORTLETINSTANCE = "portletinstance";
 public static final String PORTLET_APP = "portlet-app";
 public static final String PORTLET_TEMPLATE = "portlettemplate";
 public static final String PRIVILEGED_USER = "Privileged User";
 public static final String QUOTE = "\"";
 public static final String REQUEST = "request";
 public static final String RESOURCEROOT = "resourceroot";
 public static final String ROOTCOMPOSITION = "Root.Composition";
 public static final String SERVLET = "servlet";
 public static final String SKIN = "skin";
 public static final String SPACE = " ";
 public static final String SUBJECTID = "subjectid";
 public static final String SUBJECTTYPE = "subjecttype";
 public static final String SUP_MARKUP = "supported-markup";
 public static final String THEME = "theme";
 public static final String THEMEREF = "themeref";
 public static final String THREESPACES = "   ";
 public static final String TRUE = "true";
 public static final String TYPE = "type";
 public static final String UID = "uid";
 public static final String UNDEFINED = "undefined";
 public static final String UPDATE = "update";
 public static final String UNIQUENAME = "uniquename";
 /**
  * determineUniqueName puts this in front of a map's tagname and objectkey, e.g. tagname page and
  * objectkey 12 give wps.migration.page12.
  */
 public static final String UNIQUENAMEPREFIX = "wps.migration.";
 public static final String USER = "User";
 public static final String VERSION = "version";
 public static final String WEB_APP = "web-app";
}
