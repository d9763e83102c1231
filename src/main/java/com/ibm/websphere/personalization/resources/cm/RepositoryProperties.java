package com.ibm.websphere.personalization.resources.cm;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.query.callbacks.CmPathUtil;

import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

/**
 * Encapsulates mappings of repository nodes and properties to user friendly names.
 */

public class RepositoryProperties {

    private static final Logger log;
    private static final String BUNDLE_NAME = "com.ibm.websphere.personalization.resources.cm.repository";
    private static final String CONSTANTS_BUNDLE_NAME = "com.ibm.websphere.personalization.resources.cm.repositoryconstants";
    private static final String NAMESPACE_PREFIX = "namespace.";
    private static final String NODE_TYPE_PREFIX = "nodeType.";
    private static final String PROPERTY_NAME_PREFIX = "property.";
    private static final String NODE_PREFIX = "node.";
    private static final String NODE_NAME_PREFIX = "nodeName.";
    private static final String IMAGE_URI_PREFIX = "imageUri.";
    private static final String TYPE_DESCRIPTION_PREFIX = "typeDescription.";
    private static final String COLLECTION_NODE_TYPE_PREFIX = "collection.nodeType.";
    private static final String COLLECTION_NAMESPACE_PREFIX = "collection.namespace.";
    private static final String DEFAULT_NODE_TYPE_KEY = "nodeType";
    private static final String DEFAULT_IMAGE_URI_KEY = "imageUri";
    /**
     * Maps a node type to the type whose bundle keys it shares. It is filled once in the static
     * block and only read afterwards.
     */
    private static final Map EQUIVALENT_TYPES;

    /**
     * Returns the mapped type, or the input unchanged. For example, "ibmcmnt:contentFolder"
     * becomes "nt:folder". A null type makes Hashtable throw NullPointerException, and only
     * getTypeDescription checks for null first.
     */
    private static String getEquivalentType(String type) {
        if (EQUIVALENT_TYPES.containsKey(type))
            return (String)EQUIVALENT_TYPES.get(type);
        return type;
    }

    /**
     * Creates the properties for the given locale.
     *
     * @param locale The locale to use for retrieving properties.
     */     public RepositoryProperties(Locale locale) {
        // getBundle throws MissingResourceException if neither bundle can be found for any
        // fallback locale, so construction fails.
        this._bundle = PropertyResourceBundle.getBundle("com.ibm.websphere.personalization.resources.cm.repository", locale);
        this._constantsBundle = PropertyResourceBundle.getBundle("com.ibm.websphere.personalization.resources.cm.repositoryconstants", locale);
    }

    /**
     * Returns the name of the namespace based on the namespace prefix passed.
     *
     * @param namespace The prefix of the namespace name to return.
     * @return The name of the namespace prefix passed, or <code>null</code>
     *          if a name for the namespace prefix cannot be determined.
     */  public String getNamespace(String namespace) {
        String value = null;
        // A null prefix returns null instead of looking up "namespace.null".
        if (namespace != null)
            try {
                value = this._bundle.getString("namespace." + namespace);
            } catch (MissingResourceException _ex) {
            }
        return value;
    }

    /**
     * Returns the description of the node type passed.
     *
     * @param nodeType The node type to return a description for.
     * @return The description of the node passed, or <code>null</code>
     *          if a description cannot be determined.
     */  public String getTypeDescription(String nodeType) {
        if (log.isEntryExitEnabled())
            log.entering(RepositoryProperties.class.getName(), "getTypeDescription", new Object[] {
            nodeType
        });
        String value = null;
        if (nodeType != null)
            try {
                // The key uses the equivalent type, so a content folder shares the folder
                // description.
                value = this._bundle.getString("typeDescription." + getEquivalentType(nodeType));
            } catch (MissingResourceException _ex) {
            }
        if (log.isEntryExitEnabled())
            log.exiting(RepositoryProperties.class.getName(), "getTypeDescription", value);
        return value;
    }

    /**
     * Returns the name of the node type determined by finding a user friendly for the 
     * node type, adding the namespace description to the type name if the node type
     * prefix is recognized.
     *
     * @param nodeType The node type to return a name for.
     * @return The name of the node type passed, or the nodeType passed
     *          if a name cannot be determined.
     */    public String getExtendedNodeType(String nodeType) {
        if (log.isEntryExitEnabled())
            log.entering(RepositoryProperties.class.getName(), "getExtendedNodeType", new Object[] {
            nodeType
        });
        // Keys are looked up under coreType. The caller's nodeType is used again only in the final
        // fallback.
        String coreType = getEquivalentType(nodeType);
        String type = coreType;
        boolean fResetType = false;
        try {
            type = this._bundle.getString("nodeType." + coreType);
        } catch (MissingResourceException e) {
            // No bundle name was found. fResetType records this so the fallback can be discarded
            // later.
            type = CmPathUtil.getGeneralType(coreType);
            fResetType = true;
        }
        String namespace = getNamespace(CmPathUtil.getNamespace(coreType));
        // The namespace entry is a MessageFormat pattern, and {0} receives the type name. A
        // pattern "{0} item" with type "Folder" gives "Folder item". Quotes and braces in the
        // pattern are format syntax.
        if (namespace != null)
            type = MessageFormat.format(namespace, new Object[] {
                type
            });
        else if (fResetType)
            type = nodeType;
        if (log.isEntryExitEnabled())
            log.exiting(RepositoryProperties.class.getName(), "getExtendedNodeType", type);
        return type;
    }

    /**
     * Returns the name of the node type determined by finding a user friendly for the 
     * node type.  If no name is found then the default node type name is returned,
     * or the nodeType itself if there is no default.
     *
     * @param nodeType The node type to return a name for.
     * @return The name of the node type passed, the default node type name, or the
     *          nodeType passed if no name can be determined.
     */  public String getNodeType(String nodeType) {
        if (log.isEntryExitEnabled())
            log.entering(RepositoryProperties.class.getName(), "getNodeType", new Object[] {
            nodeType
        });
        String coreType = getEquivalentType(nodeType);
        String value = null;
        try {
            value = this._bundle.getString("nodeType." + coreType);
        } catch (MissingResourceException _ex) {
            try {
                // A missing specific key falls back to the single "nodeType" default. The caller's
                // nodeType is returned only if both keys are absent.
                value = this._bundle.getString("nodeType");
            } catch (MissingResourceException _ex2) {
                value = nodeType;
            }
        }
        if (log.isEntryExitEnabled())
            log.exiting(RepositoryProperties.class.getName(), "getNodeType", value);
        return value;
    }

    /**
     * Returns the image URI for the node type passed, falling back to the default
     * image URI and then to the nodeType itself.
     *
     * @param nodeType The node type to return an image URI for.
     * @return The image URI for the node type.
     */
    public String getImageUri(String nodeType) {
        if (log.isEntryExitEnabled())
            log.entering(RepositoryProperties.class.getName(), "getImageUri", new Object[] {
            nodeType
        });
        String value = null;
        try {
            // Image URIs come from the constants bundle, not the display bundle. The last fallback
            // returns the type name itself.
            value = this._constantsBundle.getString("imageUri." + getEquivalentType(nodeType));
        } catch (MissingResourceException _ex) {
            try {
                value = this._constantsBundle.getString("imageUri");
            } catch (MissingResourceException _ex2) {
                value = nodeType;
            }
        }
        if (log.isEntryExitEnabled())
            log.exiting(RepositoryProperties.class.getName(), "getImageUri", value);
        return value;
    }

    /**
     * Returns the user friendly name for a property based on the propertyName passed.
     * If no user friendly name can be determined then the propertyName passed is returned.
     *
     * @param propertyName The property name to return a user friendly name for.
     * @return The user friendly name for the property name passed, or the propertyName passed
     *          if a user friendly name cannot be determined.
     */   public String getPropertyName(String propertyName) {
        return getPropertyName(propertyName, true);
    }

    /**
     * Returns the user friendly name for a property based on the propertyName passed.
     * If no user friendly name can be determined then the propertyName passed is returned
     * if <code>returnOriginalIfNotFound</code> is true.
     *
     * @param propertyName The property name to return a user friendly name for.
     * @param returnOriginalIfNotFound If <code>true</code> and a user friendly name cannot
     *         be determined then <code>propertyName</code> is returned, otherwise <code>null</code>
     *         is returned if a user friendly name cannot be determined.
     * @return The user friendly name for the property name passed.
     */ public String getPropertyName(String propertyName, boolean returnOriginalIfNotFound) {
        String value = null;
        try {
            // A null name looks up "property.null". With returnOriginalIfNotFound false, an
            // unknown name gives null.
            value = this._bundle.getString("property." + propertyName);
        } catch (MissingResourceException _ex) {
            if (returnOriginalIfNotFound)
                value = propertyName;
        }
        return value;
    }

    /**
     * Returns a user friendly name for a node, looking it up first under the
     * node name keys and then under the node keys.
     *
     * @param nodeName The name of the node to return a name for.
     * @return The user friendly name for the nodeName passed, or the nodeName
     *           itself if none is found.
     */ public String getNodeName(String nodeName) {
        String value = null;
        try {
            // "nodeName." keys take precedence over "node." keys. If neither exists, the name is
            // returned as given.
            value = this._bundle.getString("nodeName." + nodeName);
        } catch (MissingResourceException _ex) {
            try {
                value = this._bundle.getString("node." + nodeName);
            } catch (MissingResourceException _ex2) {
                value = nodeName;
            }
        }
        return value;
    }

    /**
     * Returns a user friendly path name.
     *
     * @param path The path to return a name for.
     * @return A user friendly path name.
     */   public String getPathName(String path) {
        // A null path throws NullPointerException. An empty path, a whitespace-only path, or "/"
        // shows the root node type name.
        if (path.trim().length() == 0 || path.equals("/")) {
            path = getNodeType("icm:rootNodeType");
        } else {
            String segments[] = CmPathUtil.getSegments(path);
            // When the first segment starts with ".", only the last segment is translated and the
            // other segments are dropped.
            if (segments.length > 0 && segments[0] != null && segments[0].startsWith(".")) {
                path = getNodeName(segments[segments.length - 1]);
            } else {
                // Each segment is translated on its own, and the segments are then joined back
                // into a path.
                for (int i = 0; i < segments.length; i++)
                    segments[i] = getNodeName(segments[i]);

                path = CmPathUtil.combineSegments(segments);
            }
        }
        return path;
    }

    /**
     * Returns the value of a setting of the constants bundle, such as the picker page's ID
     * ("pickerPageOid"), which the authoring URL tags read.
     */
    public String getString(String key) {
        return this._constantsBundle.getString(key);
    }

    static {
        // Assigns the static finals when the class is initialised, before any instance can use
        // them. A new equivalence needs another put here.
        log = LogFactory.getLog(com.ibm.websphere.personalization.resources.cm.RepositoryProperties.class);
        EQUIVALENT_TYPES = new Hashtable();
        EQUIVALENT_TYPES.put("ibmcmnt:contentFolder", "nt:folder");
    }

    /**
     * Both bundles are fixed per locale at construction. _bundle holds display names and
     * _constantsBundle holds image URIs.
     */
    private ResourceBundle _bundle;
    private ResourceBundle _constantsBundle;
}
