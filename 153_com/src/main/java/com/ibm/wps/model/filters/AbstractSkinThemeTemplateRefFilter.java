/*
 * Accepts a candidate only when both it and the stored comparison theme expose metadata holding a
 * String "skinRef" value, and then leaves the decision to a subclass that compares the two
 * references. Metadata is read through getMetaData, so candidates that are not a MetaDataProvider,
 * or that have no "skinRef", are rejected with false.
 */
package com.ibm.wps.model.filters;

import com.ibm.portal.MetaData;
import com.ibm.portal.MetaDataProvider;
import com.ibm.portal.admin.Theme;
import com.ibm.wps.model.factory.ModelFilter;

public abstract class AbstractSkinThemeTemplateRefFilter <E>
        implements ModelFilter<E> {

    /** Copyright statement */
    @SuppressWarnings("unused")
    private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Software, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Northwind Software 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Software.";

    /**
     * The theme every candidate is measured against; if it is null or has no metadata, accept
     * returns false for every candidate.
     */
    private final Theme compareTheme;

    public AbstractSkinThemeTemplateRefFilter(final Theme theme){
        this.compareTheme = theme;
    }

    public boolean accept( final E theme)
    {
        final MetaData myMetaData = getMetaData(theme);
        final MetaData compareThemeMetaData = getMetaData(compareTheme);
        if(myMetaData != null && compareThemeMetaData != null){
            final Object myMetaDataDefaultSkinReferenceValue = myMetaData.getValue("skinRef");
            final Object compareThemeDefaultSkinReferenceValue = compareThemeMetaData.getValue("skinRef");
            if(myMetaDataDefaultSkinReferenceValue != null && myMetaDataDefaultSkinReferenceValue instanceof String &&
            		compareThemeDefaultSkinReferenceValue != null && compareThemeDefaultSkinReferenceValue instanceof String ){
                // Argument order is fixed: the comparison theme's reference is referenceX and the
                // candidate's is referenceY, which matters to any subclass whose comparison is not
                // symmetric.
                return compareTemplatesReferences((String)compareThemeDefaultSkinReferenceValue,(String)myMetaDataDefaultSkinReferenceValue);
            }
        }
        return false;
    }

    public abstract boolean compareTemplatesReferences(String referenceX,String referenceY);

    /**
     * Yields null for anything that is not a MetaDataProvider, including a null instance, because
     * instanceof is false for null.
     */
    private MetaData getMetaData(Object instance){
        MetaData meta = null;
        if(instance instanceof MetaDataProvider){
            final MetaDataProvider metaProvider = (MetaDataProvider)instance;
            meta = metaProvider.getMetaData();
        }
        return meta;
    }

}
