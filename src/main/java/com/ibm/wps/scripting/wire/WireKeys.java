/*
 * Declares the string keys that name transported aspect values. Each value reads like a type name
 * followed by a member, such as a getter with empty parentheses, a getter with a parameter type, a
 * field-style name or a chained call. Interface fields are implicitly public, static and final,
 * and every one here is a compile-time constant, so its text is copied into each class that uses
 * it.
 */
package com.ibm.wps.scripting.wire;

/**
 * Well known keys for transported aspect data.
 */

public interface WireKeys
	{

    /**
     * Any class that implements this interface inherits these constants and can use them without
     * qualification.
     */
    public static final String COPYRIGHT = Copyright.LONG;

    // Model aspect names

    public static final String KEY_LOCALE_MAP             = "Localized.getLocales()";
    public static final String KEY_DEFAULT_LOCALE         = "MoreLocalized.getDefaultLocale()";
    public static final String KEY_NAME                   = "Named.getName()";
    public static final String KEY_COMMON_NAME            = "CommonlyNamed.getCommonName()";
    public static final String KEY_FLAGS                  = "Whatever.isSomething()";
    public static final String KEY_OID                    = "Identifiable.getObjectID()";
    public static final String KEY_THEME                  = "ThemeProvider.getTheme()";
    public static final String KEY_SKIN                   = "RenderAspect.getSkin()";
    public static final String KEY_TEMPLATE               = "RenderAspect.getTemplateName()";
    public static final String KEY_MARKUP_SET             = "MarkupCapable.getMarkups()";
    public static final String KEY_CONTENT_TYPE           = "ContentNode.getContentNodeType()";
    public static final String KEY_ISACTIVE               = "ActiveFlag.isActive()";
    public static final String KEY_ISSHAREABLE            = "ContentNode.isShareable()";
    public static final String KEY_ISPRIVATE              = "ContentNode.isPrivate()";
    /**
     * KEY_METADATA, and the two LayoutModel flag keys further down, use a bare name without
     * parentheses rather than the call form the other keys use.
     */
    public static final String KEY_METADATA               = "MetaData.instance";
    /**
     * Has the same text as KEY_COMPOSITION_ALLOWED_PORTLETS, so the two constants compare equal
     * and address the same entry in any map keyed by string.
     */
    public static final String KEY_ALLOWEDPORTLETS        = "LayoutModel.getAllowedPortlets()";
    public static final String KEY_PORTLETSALLOWED_FLAG   = "LayoutModel.getAllPortletsAllowedFlag()";

    /**
     * Keys compare as whole strings, so the parameter type inside the parentheses is part of the
     * key text.
     */
    public static final String KEY_CONTENT_URL                  = "ContentURL.getURL(String)";
    public static final String KEY_TREE_PARENT                  = "TreeModel.getParent(Object)";
    public static final String KEY_TREE_CHILDREN                = "TreeModel.getChildren(Object)";

    // Domain model aspects
    
    public static final String KEY_COMPOSITION_ALLOWED_PORTLETS          = "LayoutModel.getAllowedPortlets()";
    /**
     * Differs from the allowed-portlets keys only by the word All, so its text is a distinct key.
     */
    public static final String KEY_COMPOSITION_ALL_ALLOWED_PORTLETS      = "LayoutModel.getAllAllowedPortlets()";
    public static final String KEY_COMPOSITION_MODEL_COMMON_FLAGS        = "LayoutModel.commonFlags";
    public static final String KEY_COMPOSITION_MODEL_NODE_FLAGS          = "LayoutModel.nodeFlags";
    public static final String KEY_DECORATION_FLAGS                      = "Decoration.Flags";
    public static final String KEY_DECORATION_DIR                        = "Decoration.getResourceRoot()";
    public static final String KEY_SKIN_TYPE                             = "Skin.getSkinType()";
    public static final String KEY_COMPOSITION_NODE_TYPE                 = "CompositionNode.getCompositionNodeType()";
    public static final String KEY_COMPOSITION_NODE_METRICS              = "CompositionNode.getMetrics()";
    /**
     * The dotted chained text is only part of the key string; nothing in this interface evaluates
     * it.
     */
    public static final String KEY_CONTROL_PORTLET_ENTITY                = "Control.getPortletHolder().getPortletInstanceID()";
    public static final String KEY_CONTROL_PORTLET_DEFINITION            = "Control.getPortletHolder().getPortletDescriptorID()";
    public static final String KEY_CONTROL_PAGE_OID                      = "Control.getPageOID()";
    public static final String KEY_CONTROL_PORTLET_PREFS                 = "Control.getPortletPreferences()";
    
    /**
     * The repository keys mix the prefixes RepositoryNode, WebModule, Versioned and
     * PortletRepositoryNode, so they are grouped by the KEY_REPOSITORY_ prefix of the constant
     * names, not by their text.
     */
    public static final String KEY_REPOSITORY_TYPE                       = "RepositoryNode.getType()";
    public static final String KEY_REPOSITORY_CONTEXT_ROOT               = "WebModule.getContextRoot()";
    public static final String KEY_REPOSITORY_RESOURCE_ROOT              = "WebModule.getResourceRoot()";
    public static final String KEY_REPOSITORY_GUID                       = "RepositoryNode.getGUID()";
    public static final String KEY_REPOSITORY_VERSION_MAJOR              = "Versioned.getMajorVersion()";
    public static final String KEY_REPOSITORY_VERSION_MINOR              = "Versioned.getMinorVersion()";
    public static final String KEY_REPOSITORY_SERVLET                    = "PortletRepositoryNode.getServletID()";
    
    public static final String KEY_REALM                                 = "VirtualPortal.getRealm()";
    public static final String KEY_LPID                                  = "VirtualPortal.getLPID()";
        
	}
