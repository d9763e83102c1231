package com.ibm.websphere.personalization.resources.cm;

import com.ibm.websphere.personalization.i18n.AbstractBundle;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.util.PathUtil;

import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;

/**
 * This class implements logic to get values for automatic node localization.
 */
public class RepositoryProperties extends AbstractBundle {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    private static final Logger log = LogFactory.getLog(RepositoryProperties.class);
    private static final String BUNDLE_NAME = "com.ibm.websphere.personalization.PznAuthorStrings";
    private static final String CONSTANTS_BUNDLE_NAME = "com.ibm.websphere.personalization.PznAuthorStringsConstants";
    private static final String NAMESPACE_PREFIX = "namespace.";
    private static final String NODE_TYPE_PREFIX = "nodeType.";
    private static final String PROPERTY_NAME_PREFIX = "property.";
    private static final String NODE_NAME_PREFIX = "nodeName.";
    private static final String LIBRARY_NAME_PREFIX = "libraryName.";
    private static final String IMAGE_URI_PREFIX = "imageUri.";
    private static final String TYPE_DESCRIPTION_PREFIX = "typeDescription.";
    private static final String COLLECTION_NODE_TYPE_PREFIX = "collection.nodeType.";
    private static final String COLLECTION_NAMESPACE_PREFIX = "collection.namespace.";
    private static final String DEFAULT_NODE_TYPE_KEY = "nodeType";
    private static final String DEFAULT_IMAGE_URI_KEY = "imageUri";
    private static Hashtable bundles;
    
    //Equivaent nodes 
    private static final Map                 EQUIVALENT_TYPES      =  new Hashtable();
    
    static {
        // put equivalent types into the hashtable
        EQUIVALENT_TYPES.put("icm:folder", "nt:folder"); 
        
        bundles = new Hashtable();
    }

    private static String getEquivalentType(String type){
        String equivalentType = type;
        // The null check comes first because Hashtable.containsKey throws NullPointerException on
        // a null key; a null type is returned unchanged.
        if(type != null){
            if (EQUIVALENT_TYPES.containsKey(type)){
                equivalentType = (String) EQUIVALENT_TYPES.get(type);
            }          
        }
        
        return equivalentType;
    }
    // constructor allows to pass-in a language locale
    public RepositoryProperties(Locale locale) {
        super(locale);
        // The nested bundle uses the two-argument constructor, which sets no nested bundle of its
        // own; calling the one-argument constructor here would recurse without end.
        setNestedBundle(new RepositoryProperties(locale, CONSTANTS_BUNDLE_NAME));
    }
    
    // constructor for a bundle backed by the given bundle name, without a nested bundle
    public RepositoryProperties(Locale locale, String bundleName) {
        super(locale, bundleName);
    }

    /**
     * Returns the cached bundle for the given locale, creating it if needed.
     * @param locale the bundle's Locale
     */
    public static RepositoryProperties getBundle(Locale locale) {
        // Bundles are cached per Locale and never removed, so each locale is built on its first
        // request and the same instance is reused afterwards.
        RepositoryProperties bundle = (RepositoryProperties) bundles.get(locale);
        if(bundle == null){
            bundle = new RepositoryProperties(locale);
            bundles.put(locale, bundle);
        }
        return bundle;
    }

    /**
     * Get the localized namespace format for the given namespace prefix.
     */
    public String getNamespace(String prefix){
        String namespace = null;
        if (prefix != null){
            namespace = getStringForKey(NAMESPACE_PREFIX + prefix);
        }
        
        return namespace;
    }

    /**
     * Get the localized description for a normalized nodeType.
     */
    public String getTypeDescription(String nodeType){
    	if (log.isEntryExitEnabled()) {
			log.entering(RepositoryProperties.class.getName(),
					"getTypeDescription", new Object[] { nodeType });
		}

        String typeDescription = null;
        if (nodeType != null){
            typeDescription = getStringForKey(TYPE_DESCRIPTION_PREFIX + getEquivalentType(nodeType));
        }
    	
    	if (log.isEntryExitEnabled()) {
			log.exiting(RepositoryProperties.class.getName(),
					"getTypeDescription", typeDescription);
		}

    	return typeDescription;
    }

    /**
     * Get the extended node type for the given nodeType. The localized node
     * type, or the general type if none is configured, is formatted with the
     * namespace pattern of the type's namespace. Without a namespace pattern,
     * the localized node type is returned, or the given nodeType if none is
     * configured.
     */
    public String getExtendedNodeType(String nodeType) {
    	if (log.isEntryExitEnabled()) {
			log.entering(RepositoryProperties.class.getName(),
					"getExtendedNodeType", new Object[] { nodeType });
		}

    	// Lookups use the equivalent type, so "icm:folder" reads the "nt:folder" keys.
    	String equivalentType = getEquivalentType(nodeType);
        boolean useGeneralNodeType = false;

        String generalNodeType = getStringForKey(NODE_TYPE_PREFIX + equivalentType);

        if (generalNodeType == null) {
            generalNodeType = PathUtil.getGeneralType(equivalentType);
            useGeneralNodeType = true;
        }
        String extendedNodeType = generalNodeType;
        String namespacePrefix = PathUtil.getNamespace(equivalentType);
        String namespace = getNamespace(namespacePrefix);
        if (namespace != null) {
        	final Object[] args = { generalNodeType };
            // The namespace value is a MessageFormat pattern with {0} as the localized type; for
            // example, a pattern "{0} (X)" with "Folder" gives "Folder (X)". Single quotes in the
            // pattern are MessageFormat quoting, not literal text.
            extendedNodeType = MessageFormat.format(namespace, args);
        }
        else if (useGeneralNodeType) {
            // With no localized type and no namespace pattern, the caller's original nodeType is
            // returned, not the equivalent or general type, so "icm:folder" stays "icm:folder".
            extendedNodeType = nodeType;
        }
        
    	if (log.isEntryExitEnabled()) {
			log.exiting(RepositoryProperties.class.getName(),
					"getExtendedNodeType", extendedNodeType);
		}

        
		return extendedNodeType;
    }


    /**
     * Get the localized nodeType for the given extended node type. If none is
     * configured, the localized default node type is used, and if that is
     * missing too, the given extended node type is returned.
     */
    public String getNodeType(String extendedNodeType) {
    	if (log.isEntryExitEnabled()) {
			log.entering(RepositoryProperties.class.getName(),
					"getNodeType", new Object[] { extendedNodeType });
		}

    	String equivalentType = getEquivalentType(extendedNodeType);
        String nodeType = null;
        String key = NODE_TYPE_PREFIX + equivalentType;
        nodeType = getStringForKey(key);
        if (nodeType == null) {
            // There's no special-case localized node type for this node.
            // Use the localized default node type
            nodeType = getStringForKey(DEFAULT_NODE_TYPE_KEY);
            // Last fallback is the caller's value as given, not its equivalent type.
            if (nodeType == null) {
                nodeType = extendedNodeType;
            }
        }
        
    	if (log.isEntryExitEnabled()) {
			log.exiting(RepositoryProperties.class.getName(),
					"getNodeType", nodeType);
		}

        
        return nodeType;
    }

    /**
     * Get the imageURI for the node type.
     */
    public String getImageUri(String nodeType){
    	if (log.isEntryExitEnabled()) {
			log.entering(RepositoryProperties.class.getName(),
					"getImageUri", new Object[] { nodeType });
		}

    	String imageUri = null;
        // Get the localized image URI for the node type, falling back to the default
        imageUri = getStringForKey(IMAGE_URI_PREFIX + getEquivalentType(nodeType));
        // The default image URI is used for any type without its own entry; the result is null
        // only if both keys yield null.
        if (imageUri == null){
            imageUri = getStringForKey(DEFAULT_IMAGE_URI_KEY);
        }
        
    	if (log.isEntryExitEnabled()) {
			log.exiting(RepositoryProperties.class.getName(),
					"getImageUri", imageUri);
		}

    	return imageUri;
    }
    
    /**
     * Get the localized property name for the given RCM property name
     */
    public String getPropertyName(String rcmPropertyName) {
    	return getPropertyName(rcmPropertyName, true);
    }

    /**
     * Get the localized property name for the given RCM property name
     */
    public String getPropertyName(String rcmPropertyName, boolean returnRcmPropertyName) {
    	String propertyName = null;
    	String key = PROPERTY_NAME_PREFIX + rcmPropertyName;
        propertyName = getStringForKey(key);
        // Passing false lets callers get null when no localized name is found. A null
        // rcmPropertyName is concatenated into the key "property.null".
        if (propertyName == null && returnRcmPropertyName) {
            // The rcmPropertyName is the default
        	propertyName = rcmPropertyName;
        }
        return propertyName;
    }

    /**
     * Get a localized node name for the given node name.
     */
    public String getNodeName(String nodeName){
        String localizedName = getStringForKey(NODE_NAME_PREFIX + nodeName);
        // Unlike getPropertyName, this always falls back to the given name.
        if (localizedName == null){
            localizedName = nodeName;
        }
        return localizedName;
    }

    /**
     * Get a localized library name for the given library name.
     */
    public String getLibraryName(String libraryName){
        String localizedName = getStringForKey(LIBRARY_NAME_PREFIX + libraryName);
        if (localizedName == null){
            localizedName = libraryName;
        }
        return localizedName;
    }

    /**
     * Translate an RCM path by each node name segment of the path.
     * 
     * @param path RCM path to localize.
     */
    public String getPathName(String path) {
        String localizedPath;

        // A null path throws NullPointerException here; a blank or whitespace-only path is treated
        // like the root "/".
        if (path.trim().length() == 0 || path.equals("/")) {
            // The path is empty or the root node. Return the root node type name.
            localizedPath = getNodeType("icm:rootNodeType");
        } else {
            String[] segments = PathUtil.getSegments(path);
            // A first segment starting with "." marks a property path; only its last segment is
            // translated, and the result is a single name, not a combined path.
            if (segments.length > 0 && segments[0] != null && segments[0].startsWith(".")) {
                // This is a property path. Translate the last segment.
                localizedPath = getNodeName(segments[segments.length - 1]);
            } else {
                int i;
                for (i = 0; i < segments.length; i++) {
                    // Each segment is replaced in place before the segments are joined again, so
                    // the result keeps the original segment count and order.
                    segments[i] = getNodeName(segments[i]);
                }
                localizedPath = PathUtil.combineSegments(segments);
            }
        }
        return localizedPath;
    }

    protected String getDefaultBundleName() {
        return BUNDLE_NAME;
    }

    protected String getStringForMissingKey(String key) {
        // A missing key yields the key itself.
        return key; // By default, just return the key and move on
    }
}
