package com.ibm.wps.pe.mgr.deployment.transformation;

import com.ibm.wps.pe.mgr.deployment.xmlhandler.transformation.TransformationData;

/**
 * Title:        TransformationInfoImpl
 * Description:  An implementation of the TransformationInfo interface to
 *               represent a Transformation
 */

public class TransformationInfoImpl extends com.ibm.wps.pe.mgr.TransformationInfoImpl {

    public static final String NOT_DEFINED = "Transformation Name not available";

    /**
     * Constructor with an instance of TransformationData as argument.
     *
     * @param transformationData the TransformationData
     */
    public TransformationInfoImpl(TransformationData transformationData)
    {
        // Name order is display name, then transformation name, then id; a null argument throws a
        // NullPointerException.
        super(transformationData.getDisplayName() != null ? transformationData.getDisplayName() :
              (transformationData.getTransformationName() != null ? transformationData.getTransformationName() : transformationData.getId()),
              transformationData.getDescription());
    }
}
