/*
 * Wraps a stored resource node of type ibmpersonalization:resourceCollection and reads and writes
 * its settings as named properties on the underlying Resource returned by getResource(). The
 * class-name getters turn a missing value into an empty string. The predefined-type and
 * current-resource-key accessors return the raw value and derive flags from it. Collection
 * properties are loaded lazily into a cached Properties object that callers edit in place.
 * prepareForSync serializes that cache back onto the resource and drops it, and streams go through
 * CmResource.putBinaryValue with a media type when the resource is a CmResource, otherwise through
 * a plain put.
 */
package com.ibm.websphere.personalization.ui.resources.model;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.resources.Resource;
import com.ibm.websphere.personalization.resources.cm.CmResource;
import com.ibm.websphere.personalization.ui.PersonalizationAuthoringException;
import com.ibm.websphere.personalization.ui.PznContext;
import com.ibm.websphere.personalization.ui.managers.AbstractPznManagedArtifact;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Properties;

public class ResourceCollection extends AbstractPznManagedArtifact {
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, (C) Copyright Sample Vendor 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

    private static final Logger log = LogFactory.getLog(ResourceCollection.class);
    public static final String NODE_TYPE = "ibmpersonalization:resourceCollection";

    /**
     * Property keys under which each setting is stored on the underlying resource; the class-name
     * keys are read back as strings, while the collectionProperties and collectionDefinition keys
     * hold streams.
     */
    public static final String TRANSLATOR_CM_PROP_NAME = "ibmpersonalization:translatorClass";
    public static final String DOMAIN_CM_PROP_NAME = "ibmpersonalization:domainClass";
    public static final String AUTHORING_DOMAIN_CM_PROP_NAME =
        "ibmpersonalization:authoringDomainClass";
    public static final String MANAGER_CM_PROP_NAME = "ibmpersonalization:managerClass";
    public static final String RESOURCE_CLASS_CM_PROP_NAME = "ibmpersonalization:resourceClass";

    public static final String PREDEFINED_TYPE_CM_PROP_NAME =
        "ibmpersonalization:predefinedType";
    public static final String CURRENT_RESOURCE_KEY_CM_PROP_NAME =
        "ibmpersonalization:currentResourceKey";
    public static final String COLLECTION_PROPS_CM_PROP_NAME =
        "ibmpersonalization:collectionProperties";
    public static final String COLLECTION_HREF_CM_PROP_NAME =
        "ibmpersonalization:collectionDefinition";

    /**
     * Lazily filled cache of the collection properties; null means not yet loaded, or already
     * written back by storeCollectionProperties.
     */
    private Properties _collectionProps = null;

    public ResourceCollection(String pathFromContentRoot, PznContext pznContext)
    {
        super(pathFromContentRoot, pznContext);
    }

    public ResourceCollection(Resource resource, PznContext context)
    {
        super(resource, context);
    }

    public String getResourceNodeType() 
    {
    	return NODE_TYPE;
    }

    public String getTranslatorClassName()
    {
        // A missing property yields "" rather than null, so callers can compare or display the
        // result without a null check; the same pattern holds for the other class-name getters
        // below.
        String translatorClassName =
            (String) getResource().get(TRANSLATOR_CM_PROP_NAME);
        if (translatorClassName == null)
        {
            translatorClassName = "";
        }
        return translatorClassName;
    }
    public void setTranslatorClassName(String name)
    {
        getResource().put(TRANSLATOR_CM_PROP_NAME, name);
    }

    public String getDomainClassName()
    {
        String domainClassName =
            (String) getResource().get(DOMAIN_CM_PROP_NAME);
        if (domainClassName == null)
        {
            domainClassName = "";
        }
        return domainClassName;
    }
    public void setDomainClassName(String name)
    {
        getResource().put(DOMAIN_CM_PROP_NAME, name);
    }

    public String getAuthoringDomainClassName()
    {
        String authoringDomainClassName =
            (String) getResource().get(AUTHORING_DOMAIN_CM_PROP_NAME);
        if (authoringDomainClassName == null)
        {
            authoringDomainClassName = "";
        }
        return authoringDomainClassName;
    }
    public void setAuthoringDomainClassName(String name)
    {
        getResource().put(AUTHORING_DOMAIN_CM_PROP_NAME, name);
    }

    public String getManagerClassName()
    {
        String managerClassName =
            (String) getResource().get(MANAGER_CM_PROP_NAME);
        if (managerClassName == null)
        {
            managerClassName = "";
        }
        return managerClassName;
    }
    public void setManagerClassName(String name)
    {
        getResource().put(MANAGER_CM_PROP_NAME, name);
    }

    public String getResourceClassName()
    {
        String resourceClassName =
            (String) getResource().get(RESOURCE_CLASS_CM_PROP_NAME);
        // When the current key is absent the legacy key is tried; setResourceClassName only writes
        // the current key, so once it is set the legacy value is no longer consulted.
        if (resourceClassName == null)
        {
            //  For back-level support, check old-style cm property name.
            resourceClassName =
                (String) getResource().get("ibmpersonalization:class");
        }
        if (resourceClassName == null)
        {
            resourceClassName = "";
        }
        return resourceClassName;
    }
    public void setResourceClassName(String name)
    {
        getResource().put(RESOURCE_CLASS_CM_PROP_NAME, name);
    }

    public String getPredefinedType()
    {
        // Returns the stored value unchanged, possibly null; isCustomType and isCmPredefinedType
        // interpret it.
        return (String) getResource().get(PREDEFINED_TYPE_CM_PROP_NAME);
    }
    public Properties getCollectionProperties()
    {
    	if (log.isEntryExitEnabled()) {
			log.entering(ResourceCollection.class.getName(), "getCollectionProperties");
		}
        // Loads only on the first call after construction or after a store; later calls return the
        // same object, so edits callers make on it are what storeCollectionProperties later
        // writes.
        if (_collectionProps == null)
        {
            if (log.isDebugEnabled()) {
            	log.debug("getCollectionProperties", "getResource()", getResource());
            }
            InputStream is = (InputStream)getResource().get(COLLECTION_PROPS_CM_PROP_NAME);
            Properties props = new Properties();
            // With no stored stream the result is an empty Properties, which is still cached.
            if (is != null) {
            	try {
            		props.load(is);
            	} catch (IOException e) {
					log.error(ResourceCollection.class.getName(), "getCollectionProperties", "unable to load properties", e);
					// A failed load can leave some entries already read; clearing keeps the cache
					// empty rather than partly filled.
					props.clear();
				} finally {
					try {
						// The stream is closed on both success and failure of the load.
						is.close();
					} catch (IOException e) {
						log.error(ResourceCollection.class.getName(), "getCollectionProperties", "unable to close stream", e);
					}
				}
            }
            _collectionProps = props;
        }
        if (log.isEntryExitEnabled()) {
			log.exiting(ResourceCollection.class.getName(), "getCollectionProperties", _collectionProps);
		}
        return _collectionProps;
    }
    private void storeCollectionProperties() {
    	InputStream collectionPropStream = null;
    	// Nothing was loaded or edited since the last store, so the resource keeps its current
    	// value.
    	if (_collectionProps == null) {
    		return;
    	}
    	if (_collectionProps != null) {
    		try {
				ByteArrayOutputStream collectionPropsOut = new ByteArrayOutputStream();
				_collectionProps.store(collectionPropsOut, null);
				collectionPropStream = new ByteArrayInputStream(collectionPropsOut.toString("UTF-8").getBytes("UTF-8"));
			} catch (UnsupportedEncodingException e) {
				log.debug("storeCollectionProperties", "Unable to save properties", e);
				// An unavailable UTF-8 encoding surfaces as an unchecked exception, so
				// prepareForSync fails instead of completing.
				throw new UnsupportedOperationException(e.getMessage());
			} catch (IOException e) {
				log.error(ResourceCollection.class.getName(), "storeCollectionProperties", "Unable to save properties", e);
			}
			// Clearing the cache forces the next getCollectionProperties call to reload from what
			// was just stored.
			_collectionProps = null;
    	}
        Resource res = getResource();
        // CM resources receive the bytes as a binary value tagged text/plain; other resources get
        // the stream through a plain put.
        if (res instanceof CmResource) {
        	CmResource cmRes = (CmResource)res;
        	cmRes.putBinaryValue(COLLECTION_PROPS_CM_PROP_NAME, collectionPropStream, "text/plain");
        } else {
        	res.put(COLLECTION_PROPS_CM_PROP_NAME, collectionPropStream);
        }
    }
    public InputStream getCollectionDefinition()
    {
        // Returns the stored stream as is, or null when none was set.
        return (InputStream)getResource().get(COLLECTION_HREF_CM_PROP_NAME);
    }
    /**
     * Set the contents of the collection definition.
     * @param hrfContents Contents
     */
    public void setCollectionDefinition(String hrfContents)
    {
    	InputStream collectionDefStream = null;
        try {
			// A null argument leaves the stream null, and that null is stored, replacing any
			// previous definition.
			if (hrfContents != null) {
				collectionDefStream = new ByteArrayInputStream(hrfContents.getBytes("UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			log.debug("setCollectionDefinition", "Unable to save collection definition", e);
			throw new UnsupportedOperationException(e.getLocalizedMessage());
		}
        Resource res = getResource();
        // Same dispatch as storeCollectionProperties, but the definition is tagged text/xml.
        if (res instanceof CmResource) {
        	CmResource cmRes = (CmResource)res;
        	cmRes.putBinaryValue(COLLECTION_HREF_CM_PROP_NAME, collectionDefStream, "text/xml");
        } else {
        	getResource().put(COLLECTION_HREF_CM_PROP_NAME, collectionDefStream);
        }
    }
    public void setPredefinedTypeFromString(String predefinedType)
    {
        getResource().put(PREDEFINED_TYPE_CM_PROP_NAME, predefinedType);
    }
    public boolean isCmPredefinedType()
    {
        // Only the exact string "cmrc" counts; for example " cmrc " is neither CM (not equal) nor
        // custom (non-blank after trimming).
        return ("cmrc".equals(getPredefinedType()));
    }
    public void setCmPredefinedType()
    {
        getResource().put(PREDEFINED_TYPE_CM_PROP_NAME, "cmrc");
    }
    public void setCustomType()
    {
        getResource().put(PREDEFINED_TYPE_CM_PROP_NAME, null);
    }
    public boolean isCustomType()
    {
        // Null, as stored by setCustomType, and blank values such as "  " both count as custom.
        return ((getPredefinedType() == null) ||
                (getPredefinedType().trim().length() == 0));
    }
    public boolean isCurrentResourceAvailable()
    {
        // setDefaultCurrentResourceKey makes this true because "pzn.userName" is non-blank, and
        // setNoCurrentResourceKey makes it false because it stores an empty string.
        return ((getCurrentResourceKey() != null) &&
                (getCurrentResourceKey().trim().length() > 0));
    }
    protected String getCurrentResourceKey()
    {
        return (String)getResource().get(CURRENT_RESOURCE_KEY_CM_PROP_NAME);
    }
    public void setDefaultCurrentResourceKey()
    {
        getResource().put(CURRENT_RESOURCE_KEY_CM_PROP_NAME, "pzn.userName");
    }
    public void setNoCurrentResourceKey()
    {
        getResource().put(CURRENT_RESOURCE_KEY_CM_PROP_NAME, "");
    }

    public String getErrorTextKey (int errorKey)
    {
        // Maps a numeric error code to a message key, e.g. 2 gives "ERR_COLLECTION_EXISTS"; any
        // code other than 1, 2 or 3, such as 0 or 7, falls through to "ERR_UNKNOWN".
        String errorTextKey = "ERR_UNKNOWN";
        switch (errorKey)
        {
            case 1:
                errorTextKey = "ERR_COLLECTION_SAVE";
                break;
            case 2:
                errorTextKey = "ERR_COLLECTION_EXISTS";
                break;
            case 3:
                errorTextKey = "ERR_COLLECTION_ADD";
                break;
        }
        return errorTextKey;
    }
    
    public void prepareForSync()
        throws PersonalizationAuthoringException
    {
        // The superclass preparation runs first, then the cached collection properties are
        // serialized onto the resource.
        super.prepareForSync();
        storeCollectionProperties();
    }
}
