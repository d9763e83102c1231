/*
 * Holds descriptive data for one resource collection: the resource class name, collection name,
 * identifier, type, CM node type, context id, class loader and configuration properties. The first
 * constructor takes the configuration directly, while the second passes a vocabulary provider to
 * the superclass and leaves the configuration null. The other fields are filled through setters;
 * setResourceCollectionIsCmType sets both the CM flag and the node type from one value.
 * attributesToString and toString render every field after the superclass attributes as text.
 */
package com.ibm.websphere.personalization.ui.resources.model;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.ui.utils.PznUtility;
import com.ibm.websphere.personalization.vocabulary.model.IVocabularyProvider;

import java.util.Locale;
import java.util.Properties;

/**
 * Information on a specific resource collection
 */
public class ResourceCollectionInfo
    extends AbstractResourceClassInfo
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, (C) Copyright Sample Vendor 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

    private static final Logger log = LogFactory.getLog(ResourceCollectionInfo.class);
    public static final String CONTEXT_ID_USER = "pzn.user";

    /**
     * Holds the value exposed as getResourceName, the resource class name, not the collection
     * name.
     */
    private String _resourceCollectionClass;
    private String _resourceCollectionName;
    private String _resourceCollectionUuid;
    private String _resourceCollectionType;
    /**
     * The flag and the node type below change only through setResourceCollectionIsCmType, so a CM
     * node type is present exactly when the flag is true.
     */
    private boolean _fIsCmType = false;
    private String _resourceCollectionCmNodeType = null;
    private String _pznContextId;
    
    private ClassLoader _resourceClassLoader;
    
    private Properties _config;               //  Collection properties

    public ResourceCollectionInfo(String resourceName,
                                  String resourceCollectionName,
                                  Properties resourceCollectionConfig,
                                  ClassLoader resourceClassLoader,
                                  Locale defaultLocale)
    {
        super(defaultLocale);
        _resourceCollectionClass = resourceName;
        _resourceCollectionName = resourceCollectionName;
        _resourceClassLoader = resourceClassLoader;
        _config = resourceCollectionConfig;
    }

    public ResourceCollectionInfo(String resourceName,
                                  String resourceCollectionName,
                                  IVocabularyProvider vocabularyProvider,
                                  ClassLoader resourceClassLoader,
                                  Locale defaultLocale)
    {
        // This constructor never assigns _config, so getConfig returns null and attributesToString
        // prints config:null for instances built here.
        super(vocabularyProvider, defaultLocale);
        _resourceCollectionClass = resourceName;
        _resourceCollectionName = resourceCollectionName;
        _resourceClassLoader = resourceClassLoader;
    }

    /**
     *  Class name of the resource
     * @return Returns the name.
     */
    public String getResourceName()
    {
        return _resourceCollectionClass;
    }

    /**
     * @param resourceName The name to set.
     */
    public void setResourceName(String resourceName)
    {
        _resourceCollectionClass = resourceName;
    }

    /**
     * Classifier for the Resource.
     */
    public String getResourceCollectionType()
    {
        return _resourceCollectionType;
    }

    public void setResourceCollectionType(String resourceCollectionType)
    {
        _resourceCollectionType = resourceCollectionType;
    }

    /**
     * @return Returns the resourceCollectionName.
     */
    public String getResourceCollectionName()
    {
        return _resourceCollectionName;
    }

    /**
     * @param resourceCollectionName The resourceCollectionName to set.
     */
    public void setResourceCollectionName(String resourceCollectionName)
    {
        _resourceCollectionName = resourceCollectionName;
    }

    public boolean isCmType()
    {
        return _fIsCmType;
    }

    public String getResourceCollectionCmType()
    {
        return _resourceCollectionCmNodeType;
    }

    public void setResourceCollectionIsCmType(String value)
    {
        // A null or whitespace-only value clears the CM state; e.g. "  " gives false and null,
        // while " node " gives true and stores " node " untrimmed.
        if ((value == null) || (value.trim().length() <= 0))
        {
            _fIsCmType = false;
            _resourceCollectionCmNodeType = null;
        }
        else
        {
            _fIsCmType = true;
            _resourceCollectionCmNodeType = value;
        }
    }

    /**
     * @return Returns the pznContextId.
     */
    public String getPznContextId()
    {
        return _pznContextId;
    }

    /**
     * @param pznContextId The PZN context id to set.
     */
    public void setPznContextId(String pznContextId)
    {
        _pznContextId = pznContextId;
    }

    public String getResourceSimpleName()
    {
        // Derived on each call from the current resource name, so it follows any later
        // setResourceName.
        return (PznUtility.trimPackage(getResourceName()));
    }

    public String getResourceCollectionUuid()
    {
        return _resourceCollectionUuid;
    }

    public void setResourceCollectionUuid(String uuid)
    {
        _resourceCollectionUuid = uuid;
    }

    /**
     * @return Returns the config.
     */
    public Properties getConfig()
    {
        // Returns the same Properties object that was passed to the constructor, so changes made
        // through it are also seen by that caller.
        return _config;
    }

    /**
     * @see com.ibm.websphere.personalization.ui.resources.model.AbstractResourceClassInfo#attributesToString()
     */
    protected String attributesToString()
    {
        StringBuffer sb = new StringBuffer();
        // Superclass attributes come first, then this class's fields in alphabetical order of
        // label, each prefixed by a space; null fields print as "null".
        sb.append(super.attributesToString());
        sb.append(" config:");
        sb.append(_config);
        sb.append(" isCmType:");
        sb.append(_fIsCmType);
        sb.append(" pznContextId:");
        sb.append(_pznContextId);
        sb.append(" resourceCollectionClass:");
        sb.append(_resourceCollectionClass);
        sb.append(" resourceCollectionCmNodeType:");
        sb.append(_resourceCollectionCmNodeType);
        sb.append(" resourceCollectionName:");
        sb.append(_resourceCollectionName);
        sb.append(" resourceCollectionType:");
        sb.append(_resourceCollectionType);
        sb.append(" resourceCollectionUuid:");
        sb.append(_resourceCollectionUuid);
        return (sb.toString());
    }

    public String toString()
    {
        // Produces text like "[ResourceCollectionInfo@12345 ... config:...
        // resourceCollectionUuid:...]", with the hash code directly followed by the attribute
        // text.
        return ("[ResourceCollectionInfo@" + hashCode() + attributesToString() + "]");
    }
}
