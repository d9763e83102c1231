package com.ibm.wps.scripting.script;

import com.ibm.wps.scripting.shell.MessageCatalog;

/** Message ids and default texts for the scripting commands. */
interface Messages extends MessageCatalog {

    /**
     * Every field of an interface is implicitly public, static and final, so the mixed modifier
     * orders below make no difference.
     */
    public static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, " //$NON-NLS-1$
            + "(C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - " //$NON-NLS-1$
            + "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    /** {0}=topic */
    public static final String MSG_ID_NO_HELP_FOR = "script.NHF.fmt"; //$NON-NLS-1$
    public static final String MSG_DF_NO_HELP_FOR = "no help for ${0}"; //$NON-NLS-1$

    /**
     * Each MSG_ID_ key pairs with the MSG_DF_ default text right below it. Keys ending in ".fmt"
     * belong to texts with placeholders, keys ending in ".msg" to texts without. Keep the suffix
     * in step when adding or removing arguments.
     */
    public static final String MSG_ID_HELP_INIT_FAILED = "script.HIF.msg"; //$NON-NLS-1$
    /**
     * Default texts use MessageFormat pattern syntax: braces mark placeholders, and a single quote
     * starts a quoted section, so an apostrophe must be written twice to appear. None of the texts
     * here contains one.
     */
    public static final String MSG_DF_HELP_INIT_FAILED = "help not initialized"; //$NON-NLS-1$

    /** Operation completed. */
    public static final String MSG_ID_DONE = "script.DONE.msg"; //$NON-NLS-1$
    public final static String MSG_DF_DONE = "done"; //$NON-NLS-1$

    /** {0}.{1}=location, {2}=value */
    public final static String MSG_ID_SWITCH_WARNING =
            "script.SWITCH.fmt"; //$NON-NLS-1$
    /**
     * Argument {2} is formatted as number,integer, so it must be a Number; a String there makes
     * formatting fail. Example: ("Foo", "run", 7) gives "WARNING: unexpected switch value 7 in
     * Foo.run".
     */
    public final static String MSG_DF_SWITCH_WARNING =
            "WARNING: unexpected switch value {2,number,integer} in {0}.{1}"; //$NON-NLS-1$

    /** Could not establish a connection. */
    public final static String MSG_ID_CONNECT_FAILED = "script.XCNC.msg"; //$NON-NLS-1$
    public final static String MSG_DF_CONNECT_FAILED = "could not connect"; //$NON-NLS-1$

    /** {0}=message from login failure */
    public final static String MSG_ID_LOGIN_FAILED = "script.XLIF.fmt"; //$NON-NLS-1$
    /**
     * {0} is the failure text, inserted unchanged.
     */
    public final static String MSG_DF_LOGIN_FAILED = "login failed: {0}"; //$NON-NLS-1$

    /** {0}=bean name */
    public final static String MSG_ID_BEAN_EXISTS = "script.XBAE.fmt"; //$NON-NLS-1$
    public static final String MSG_DF_BEAN_EXISTS = "${0} already exists"; //$NON-NLS-1$

    /** {0}=bean name */
    public final static String MSG_ID_BEAN_NOT_ENABLED = "script.XBNE.fmt"; //$NON-NLS-1$
    public static final String MSG_DF_BEAN_NOT_ENABLED = "${0} not enabled"; //$NON-NLS-1$

    /** Missing OID argument. */
    public final static String MSG_ID_MISSING_OID = "script.XMOID.msg"; //$NON-NLS-1$
    public final static String MSG_DF_MISSING_OID = "missing OID argument"; //$NON-NLS-1$

    /** No current selection. */
    public final static String MSG_ID_NO_SELECTION = "script.XNCS.msg"; //$NON-NLS-1$
    public final static String MSG_DF_NO_SELECTION = "no current selection"; //$NON-NLS-1$

    /** No parent node. */
    public final static String MSG_ID_NO_PARENT = "script.XHNP.msg"; //$NON-NLS-1$
    public final static String MSG_DF_NO_PARENT = "no parent"; //$NON-NLS-1$

    /** Missing keyword for OBJ "select". */
    public static final String MSG_ID_MISSING_SELECT = "script.XMSLCT.msg"; //$NON-NLS-1$
    public static final String MSG_DF_MISSING_SELECT = "missing select keyword"; //$NON-NLS-1$

    /** {0}=argument, {1}=valid selects. */
    public static final String MSG_ID_UNKNOWN_SELECT = "script.XUSLCT.fmt"; //$NON-NLS-1$
    /**
     * The list of valid names {1} starts on its own line; every "known are" text below uses the
     * same layout.
     */
    public static final String MSG_DF_UNKNOWN_SELECT = "unknown select keyword {0}, known are:\n{1}"; //$NON-NLS-1$

    /** {0}=path that does not parse. */
    public static final String MSG_ID_BAD_INDEX_PATH = "script.XBIP.fmt"; //$NON-NLS-1$
    public static final String MSG_DF_BAD_INDEX_PATH = "malformed index path {0}"; //$NON-NLS-1$

    /** {0}=path component, {1}=index */
    public static final String MSG_ID_INVALID_INDEX_PATH = "script.XIIP.fmt"; //$NON-NLS-1$
    /**
     * The arguments appear in reverse order: the index {1} is printed before the path component
     * {0}, and both must be numbers. Example: (2, 5) gives "invalid index 5 at path component 2".
     */
    public static final String MSG_DF_INVALID_INDEX_PATH = "invalid index {1,number,integer} at path component {0,number,integer}"; //$NON-NLS-1$

    /** Missing attribute name. */
    public static final String MSG_ID_MISSING_ATTR = "script.XMATTR.msg"; //$NON-NLS-1$
    public static final String MSG_DF_MISSING_ATTR = "missing attribute name"; //$NON-NLS-1$

    /** {0}=name, {1}=valid names */
    public static final String MSG_ID_UNKNOWN_ATTR = "script.XUATTR.fmt"; //$NON-NLS-1$
    public static final String MSG_DF_UNKNOWN_ATTR = "unknown attribute {0}, known are:\n{1}"; //$NON-NLS-1$

    /** {0}=attr name, {1}=obj type */
    public static final String MSG_ID_BAD_ATTR = "script.XBATTR.fmt"; //$NON-NLS-1$
    public static final String MSG_DF_BAD_ATTR = "attribute {0} not supported for type {1}"; //$NON-NLS-1$

    /** {0}=attr name */
    public static final String MSG_ID_BAD_NLS_SET = "script.XBNLSET.fmt"; //$NON-NLS-1$
    public static final String MSG_DF_BAD_NLS_SET = "locale specific attribute {0} cannot be modified"; //$NON-NLS-1$

    /** Missing locale. */
    public static final String MSG_ID_MISSING_LOCALE = "script.XMLCLE.msg"; //$NON-NLS-1$
    public static final String MSG_DF_MISSING_LOCALE = "missing locale"; //$NON-NLS-1$

    /** {0}=locale */
    public static final String MSG_ID_BAD_LOCALE = "script.XBLCLE.fmt"; //$NON-NLS-1$
    public static final String MSG_DF_BAD_LOCALE = "invalid locale {0}"; //$NON-NLS-1$

    /** {0}=attName {1}=relativeFilePath */
    public static final String MSG_ID_MISSING_LOCALE_LIST = "script.XMLCLL.fmt"; //$NON-NLS-1$
    /**
     * {0} is the property name and {1} the file path, in the same order as they appear in the
     * text.
     */
    public static final String MSG_DF_MISSING_LOCALE_LIST = "missing locale list property {0} in file {1}"; //$NON-NLS-1$

    /** Missing list name. */
    public static final String MSG_ID_MISSING_LIST = "script.XMLIST.msg"; //$NON-NLS-1$
    public static final String MSG_DF_MISSING_LIST = "missing list name"; //$NON-NLS-1$

    /** {0}=name, {1}=valid names */
    public static final String MSG_ID_UNKNOWN_LIST = "script.XULIST.fmt"; //$NON-NLS-1$
    public static final String MSG_DF_UNKNOWN_LIST = "unknown list {0}, known are:\n{1}"; //$NON-NLS-1$

    /** Missing type name. */
    public static final String MSG_ID_MISSING_TYPE = "script.XMTYPE.msg"; //$NON-NLS-1$
    public static final String MSG_DF_MISSING_TYPE = "missing type name"; //$NON-NLS-1$

    /** {0}=name, {1}=valid names */
    public static final String MSG_ID_UNKNOWN_TYPE = "script.XUTYPE.fmt"; //$NON-NLS-1$
    public static final String MSG_DF_UNKNOWN_TYPE = "unknown type {0}, known are:\n{1}"; //$NON-NLS-1$

    /** Missing search criteria. */
    public static final String MSG_ID_MISSING_CRITERIA = "script.XMSCRT.msg"; //$NON-NLS-1$
    public static final String MSG_DF_MISSING_CRITERIA = "missing search criteria"; //$NON-NLS-1$

    /** {0}=name, {1}=valid names */
    public static final String MSG_ID_UNKNOWN_CRITERIA = "script.XUSCRT.fmt"; //$NON-NLS-1$
    public static final String MSG_DF_UNKNOWN_CRITERIA = "unknown search criteria {0}, known are:\n{1}"; //$NON-NLS-1$

    /** Missing index keyword. */
    public static final String MSG_ID_MISSING_INDEX = "script.XMINDX.msg"; //$NON-NLS-1$
    public static final String MSG_DF_MISSING_INDEX = "missing index keyword"; //$NON-NLS-1$

    /** {0}=name, {1}=valid names */
    public static final String MSG_ID_UNKNOWN_INDEX = "script.XUINDX.fmt"; //$NON-NLS-1$
    public static final String MSG_DF_UNKNOWN_INDEX = "unknown index keyword {0}, known are:\n{1}"; //$NON-NLS-1$

    /** Missing flag name. */
    public static final String MSG_ID_MISSING_FLAG = "script.XMFLAG.msg"; //$NON-NLS-1$
    public static final String MSG_DF_MISSING_FLAG = "missing flag name"; //$NON-NLS-1$

    /** {0}=name, {1}=valid names */
    public static final String MSG_ID_UNKNOWN_FLAG = "script.XUFLAG.fmt"; //$NON-NLS-1$
    public static final String MSG_DF_UNKNOWN_FLAG = "unknown flag name {0}, known are:\n{1}"; //$NON-NLS-1$

    /** Missing cache scope. */
    public static final String MSG_ID_MISSING_CACHE_SCOPE = "script.XMCSCO.msg"; //$NON-NLS-1$
    public static final String MSG_DF_MISSING_CACHE_SCOPE = "missing cache scope"; //$NON-NLS-1$

    /** {0}=scope, {1}=valid scopes. */
    public final static String MSG_ID_UNKNOWN_CACHE_SCOPE = "script.XUCSCO.fmt"; //$NON-NLS-1$
    public final static String MSG_DF_UNKNOWN_CACHE_SCOPE = "unknown cache scope {0}, known are:\n{1}"; //$NON-NLS-1$

    /** Missing ActionSet name. */
    public static final String MSG_ID_MISSING_ACTIONSET = "script.XMASET.msg"; //$NON-NLS-1$
    public final static String MSG_DF_MISSING_ACTIONSET = "missing action set"; //$NON-NLS-1$

    /** {0}=name, {1}=valid ActionSets */
    public final static String MSG_ID_UNKNOWN_ACTIONSET = "script.XUASET.fmt"; //$NON-NLS-1$
    public final static String MSG_DF_UNKNOWN_ACTIONSET = "unknown action set {0}, known are:\n{1}"; //$NON-NLS-1$

    /** Missing principal style. */
    public static final String MSG_ID_MISSING_PRINCIPAL_STYLE = "script.XMPSTY.msg"; //$NON-NLS-1$
    public static final String MSG_DF_MISSING_PRINCIPAL_STYLE = "missing principal style"; //$NON-NLS-1$

    /** {0}=name, {1}=valid principal style */
    public static final String MSG_ID_UNKNOWN_PRINCIPAL_STYLE = "script.XUPSTY.fmt"; //$NON-NLS-1$
    public static final String MSG_DF_UNKNOWN_PRINCIPAL_STYLE = "unknown principal style {0}, known are:\n{1}"; //$NON-NLS-1$

    /** Missing principal. */
    public static final String MSG_ID_MISSING_PRINCIPAL = "script.XMPRIN.msg"; //$NON-NLS-1$
    public static final String MSG_DF_MISSING_PRINCIPAL = "missing principal"; //$NON-NLS-1$

    /** {0}=name, {1}=valid principal */
    public static final String MSG_ID_UNKNOWN_PRINCIPAL = "script.XUPRIN.fmt"; //$NON-NLS-1$
    public static final String MSG_DF_UNKNOWN_PRINCIPAL = "unknown principal {0}, known are:\n{1}"; //$NON-NLS-1$

    /** Find does not find anything. */
    public static final String MSG_ID_FIND_NONE = "script.XFNM.msg"; //$NON-NLS-1$
    public final static String MSG_DF_FIND_NONE = "no match"; //$NON-NLS-1$

    /** Find finds multiple things. */
    public static final String MSG_ID_FIND_MANY = "script.XFMM.msg"; //$NON-NLS-1$
    public final static String MSG_DF_FIND_MANY = "multiple matches"; //$NON-NLS-1$

    /** {0}=value, {1}=expected values */
    public static final String MSG_ID_UNKNOWN_KEYWORD = "script.XUKW.fmt"; //$NON-NLS-1$
    /**
     * Unlike the "known are" texts, the expected values follow on the same line.
     */
    public final static String MSG_DF_UNKNOWN_KEYWORD = "unknown keyword {0}, expected {1}"; //$NON-NLS-1$

    /** Missing boolean argument. */
    public static final String MSG_ID_MISSING_BOOL = "script.XMBOOL.msg"; //$NON-NLS-1$
    public static final String MSG_DF_MISSING_BOOL = "missing boolean value"; //$NON-NLS-1$

    /** {0}=arg, {1}=valid booleans */
    public static final String MSG_ID_UNKNOWN_BOOL = "script.XUBOOL.fmt"; //$NON-NLS-1$
    public static final String MSG_DF_UNKNOWN_BOOL = "unknown boolean value {0}, known are:\n{1}"; //$NON-NLS-1$

    /** Missing integer argument. */
    public static final String MSG_ID_MISSING_INT = "script.XMINT.msg"; //$NON-NLS-1$
    public final static String MSG_DF_MISSING_INT = "missing integer value"; //$NON-NLS-1$

    /** {0}=int */
    public static final String MSG_ID_BAD_INT = "script.XBINT.fmt"; //$NON-NLS-1$
    public final static String MSG_DF_BAD_INT = "bad integer {0}"; //$NON-NLS-1$

    /** Missing move style. */
    public static final String MSG_ID_MISSING_MOVE = "script.XMMOVE.msg"; //$NON-NLS-1$
    public static final String MSG_DF_MISSING_MOVE = "missing move style"; //$NON-NLS-1$

    /** {0}=arg, {1}=valid moves */
    public static final String MSG_ID_UNKNOWN_MOVE = "script.XUMOVE.fmt"; //$NON-NLS-1$
    public static final String MSG_DF_UNKNOWN_MOVE = "unknown move style {0}, known are:\n{1}"; //$NON-NLS-1$

    /** Transfer to offspring is not possible. */
    public static final String MSG_ID_TRANSFER_OFFSPRING = "script.XTOFF.msg"; //$NON-NLS-1$
    public static final String MSG_DF_TRANSFER_OFFSPRING = "cannot transfer node to offspring";  //$NON-NLS-1$

    /** Cannot delete a node that has children. */
    public static final String MSG_ID_DELETE_NON_LEAF = "script.XDNLN.msg"; //$NON-NLS-1$
    public static final String MSG_DF_DELETE_NON_LEAF = "cannot delete node with children"; //$NON-NLS-1$

    /** {0}=themeId */
    public static final String MSG_ID_CONTENT_NOT_A_THEME = "script.content.XNAT.fmt"; //$NON-NLS-1$
    public static final String MSG_DF_CONTENT_NOT_A_THEME = "bad theme identifier {0}"; //$NON-NLS-1$

    /** Need to set the title to add a locale. */
    public static final String MSG_ID_CONTENT_NEW_LOCALE = "script.content.XNLBT.msg"; //$NON-NLS-1$
    public final static String MSG_DF_CONTENT_NEW_LOCALE = "set title to add locale"; //$NON-NLS-1$

    /** At least one markup has to be supported. */
    public static final String MSG_ID_CONTENT_NEED_MARKUP = "script.content.XNOM.msg"; //$NON-NLS-1$
    public final static String MSG_DF_CONTENT_NEED_MARKUP = "one markup must be supported"; //$NON-NLS-1$

    /** Set URL on node that is not of type URL. */
    public static final String MSG_ID_CONTENT_URL_ONLY = "script.content.XURLO.msg"; //$NON-NLS-1$
    public final static String MSG_DF_CONTENT_URL_ONLY = "not a URL node"; //$NON-NLS-1$

    /** {0}=markup not supported by the node */
    public static final String MSG_ID_CONTENT_MARKUP_UNSUPPORTED = "script.content.XMNS.fmt"; //$NON-NLS-1$
    public final static String MSG_DF_CONTENT_MARKUP_UNSUPPORTED = "markup {0} not supported by node"; //$NON-NLS-1$

    /** Can only derive a composition. */
    public static final String MSG_ID_CONTENT_DERIVE_PAGE_ONLY = "script.content.XDFPO.msg"; //$NON-NLS-1$
    public final static String MSG_DF_CONTENT_DERIVE_PAGE_ONLY = "can only derive a composition"; //$NON-NLS-1$

    /** name, oid, type, children */
    public final static String MSG_ID_CONTENT_DETAILS_ALL = "script.content.UDA.fmt"; //$NON-NLS-1$
    /**
     * {3} goes through a choice format: 0 prints "no children", any value of 1 or more prints "has
     * children", and a negative value falls back to the first choice. Example: a count of 4 gives
     * "has children". {0} to {2} are name, id and type, each on its own line.
     */
    public final static String MSG_DF_CONTENT_DETAILS_ALL =
            "name: {0}\nid  : {1}\ntype: {2}\n{3,choice,0#no children|1#has children}\n"; //$NON-NLS-1$

    /** The new parent is not a container. */
    public static final String MSG_ID_LAYOUT_TO_CONTROL = "script.layout.XT2C.msg"; //$NON-NLS-1$
    public final static String MSG_DF_LAYOUT_TO_CONTROL = "new parent has to be a container"; //$NON-NLS-1$

    /** Missing orientation Keyword. */
    public static final String MSG_ID_LAYOUT_MISSING_ORIENTATION = "script.layout.XMORI.msg"; //$NON-NLS-1$
    public final static String MSG_DF_LAYOUT_MISSING_ORIENTATION = "missing orientation"; //$NON-NLS-1$

    /** {0}=name, {1}=valid names. */
    public final static String MSG_ID_LAYOUT_UNKNOWN_ORIENTATION = "script.layout.XUORI.fmt"; //$NON-NLS-1$
    public final static String MSG_DF_LAYOUT_UNKNOWN_ORIENTATION = "unknown orientation {0}, known are:\n{1}"; //$NON-NLS-1$

    /** Unset layout node's width. */
    public final static String MSG_ID_LAYOUT_UNSET_WIDTH = "script.layout.XUWDTH.msg"; //$NON-NLS-1$
    public final static String MSG_DF_LAYOUT_UNSET_WIDTH = "width can not be unset"; //$NON-NLS-1$

    /** {0}=skinId */
    public static final String MSG_ID_LAYOUT_NOT_A_SKIN = "script.layout.XNAS.fmt"; //$NON-NLS-1$
    public static final String MSG_DF_LAYOUT_NOT_A_SKIN = "bad skin identifier {0}"; //$NON-NLS-1$

    /** The selected node is not a container. */
    public final static String MSG_ID_LAYOUT_SELECT_CONTAINER = "script.layout.XSContainer.msg"; //$NON-NLS-1$
    public final static String MSG_DF_LAYOUT_SELECT_CONTAINER = "a container has to be selected"; //$NON-NLS-1$

    /** The selected node must not be a control. */
    public final static String MSG_ID_LAYOUT_SELECT_NO_CONTROL = "script.layout.XSNotControl.msg"; //$NON-NLS-1$
    public final static String MSG_DF_LAYOUT_SELECT_NO_CONTROL = "selection must not be a control"; //$NON-NLS-1$

    /** {0}=pid */
    public static final String MSG_ID_LAYOUT_NEED_PORTLET = "script.layout.XNAP.fmt"; //$NON-NLS-1$
    public static final String MSG_DF_LAYOUT_NEED_PORTLET = "bad portlet identifier {0}"; //$NON-NLS-1$

    /** name, oid, type */
    public final static String MSG_ID_LAYOUT_DETAILS_ALL = "script.layout.UDA.fmt"; //$NON-NLS-1$
    /**
     * This is the same default text as MSG_DF_REPO_DETAILS_ALL but under its own key, so a catalog
     * can reword either without affecting the other.
     */
    public final static String MSG_DF_LAYOUT_DETAILS_ALL = "name: {0}\nid  : {1}\ntype: {2}\n"; //$NON-NLS-1$

    /** ori = orientation */
    public final static String MSG_ID_LAYOUT_DETAILS_CONTAINER = "script.layout.UDContainer.fmt"; //$NON-NLS-1$
    /**
     * Takes a single argument, the orientation, and ends with a newline like the other detail
     * texts.
     */
    public final static String MSG_DF_LAYOUT_DETAILS_CONTAINER = "ori.: {0}\n"; //$NON-NLS-1$

    /**
     * The repository keys up to MSG_ID_REPO_DETAILS_ALL follow the same pairing: ".msg" texts take
     * no argument, and ".fmt" texts take {0}, the object type or the object.
     */
    public static final String MSG_ID_REPO_NO_MODULE = "script.repository.XHNM.msg"; //$NON-NLS-1$
    public final static String MSG_DF_REPO_NO_MODULE = "no web module"; //$NON-NLS-1$
    public static final String MSG_ID_REPO_NO_SERVLET = "script.repository.XHNS.msg"; //$NON-NLS-1$
    public final static String MSG_DF_REPO_NO_SERVLET = "no servlet"; //$NON-NLS-1$
    public static final String MSG_ID_REPO_TYPE_NO_ACL = "script.repository.XTypeNoACL.fmt"; //$NON-NLS-1$
    public final static String MSG_DF_REPO_TYPE_NO_ACL = "no ACL for objects of type {0}"; //$NON-NLS-1$
    public static final String MSG_ID_REPO_OBJECT_NO_ACL = "script.repository.XObjNoACL.fmt"; //$NON-NLS-1$
    public final static String MSG_DF_REPO_OBJECT_NO_ACL = "no ACL for object {0}"; //$NON-NLS-1$

    /** name, oid, type */
    public final static String MSG_ID_REPO_DETAILS_ALL = "script.repository.UDAll.fmt"; //$NON-NLS-1$
    public final static String MSG_DF_REPO_DETAILS_ALL = "name: {0}\nid  : {1}\ntype: {2}\n"; //$NON-NLS-1$

    /** mjv,mnv,dir */
    public final static String MSG_ID_REPO_DETAILS_MODULE = "script.repository.UDModule.fmt"; //$NON-NLS-1$
    /**
     * The directory {2} is printed before the version {0}.{1}. number,integer rounds to a whole
     * number and applies the locale's digit grouping. So (5, 1, "d") gives "dir : d" then "version
     * 5.1", while a major version of 1234 prints as "1,234" in an English locale.
     */
    public final static String MSG_DF_REPO_DETAILS_MODULE = "dir : {2}\nversion {0,number,integer}.{1,number,integer}\n"; //$NON-NLS-1$

    /** mjv,mnv */
    public final static String MSG_ID_REPO_DETAILS_SERVLET = "script.repository.UDServlet.fmt"; //$NON-NLS-1$
    /**
     * Same version formatting as the module text, without the directory line.
     */
    public final static String MSG_DF_REPO_DETAILS_SERVLET = "version {0,number,integer}.{1,number,integer}\n"; //$NON-NLS-1$

    /** {0}=user name */
    public final static String MSG_ID_PORTAL_WHO_AM_I = "script.portal.WHOAMI.fmt"; //$NON-NLS-1$
    public final static String MSG_DF_PORTAL_WHO_AM_I = "logged in as {0}"; //$NON-NLS-1$

    /** Resync on server failed. */
    public final static String MSG_ID_PORTAL_FAILED_RESYNC = "script.portal.XFRS.msg"; //$NON-NLS-1$
    public final static String MSG_DF_PORTAL_FAILED_RESYNC = "failed to resync on server"; //$NON-NLS-1$

    /** Already have a session */
    public final static String MSG_ID_PORTAL_CONNECT_SESSION = "script.portal.XCSES.msg"; //$NON-NLS-1$
    public final static String MSG_DF_PORTAL_CONNECT_SESSION = "cannot reconnect while logged in"; //$NON-NLS-1$

    /** Offline mode */
    public final static String MSG_ID_PORTAL_CONNECT_OFFLINE = "script.portal.XCOFF.msg"; //$NON-NLS-1$
    public final static String MSG_DF_PORTAL_CONNECT_OFFLINE = "cannot connect in LOCAL mode"; //$NON-NLS-1$

    /** Missing list argument */
    public final static String MSG_ID_PACLIST_MISSING = "script.paclist.NULL.msg"; //$NON-NLS-1$
    public final static String MSG_DF_PACLIST_MISSING = "missing PacList argument"; //$NON-NLS-1$

    public final static String MSG_ID_PACLIST_SHOW_FLAG = "script.paclist.FLAG.fmt"; //$NON-NLS-1$
    /**
     * Choice limits are -1, 0 and 1. Values below 0 print "not set", including anything below -1,
     * since the first choice also catches smaller numbers. Values from 0 up to but not including 1
     * print "blocked", and 1 or more prints "allowed". Example: -1 gives "not set", 0 gives
     * "blocked", 2 gives "allowed".
     */
    public final static String MSG_DF_PACLIST_SHOW_FLAG = "{0,choice,-1#not set|0#blocked|1#allowed}"; //$NON-NLS-1$

    /**
     * No arguments; this and MSG_ID_PACLIST_READ_ONLY are ".msg" keys without javadoc.
     */
    public final static String MSG_ID_PACLIST_MODIFIED = "script.paclist.XMOD.msg"; //$NON-NLS-1$
    public final static String MSG_DF_PACLIST_MODIFIED = "pending modifications"; //$NON-NLS-1$

    public final static String MSG_ID_PACLIST_READ_ONLY = "script.paclist.XRO.msg"; //$NON-NLS-1$
    public final static String MSG_DF_PACLIST_READ_ONLY = "read only"; //$NON-NLS-1$

}
