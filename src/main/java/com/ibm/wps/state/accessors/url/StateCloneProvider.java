/*
 * Provides a normalization clone whose TransformationClone type adds access to a compiled
 * transformation Templates object.
 */
package com.ibm.wps.state.accessors.url;

import javax.xml.transform.Templates;

public interface StateCloneProvider
        extends com.ibm.portal.state.Constants {

    public interface TransformationClone
            extends com.ibm.portal.state.Constants.Clone {
        Templates getTransformation();
    }
    
    TransformationClone getNormalizationClone();
    
}
