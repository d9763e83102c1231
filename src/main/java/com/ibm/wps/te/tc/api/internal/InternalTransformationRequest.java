package com.ibm.wps.te.tc.api.internal;

import com.ibm.wps.te.om.association.TransformationAssociation;
import com.ibm.wps.transformation.TransformationRequest;

/**
 * The engine's side of a transformation request: it also names the association that is
 * transformed.
 */
public interface InternalTransformationRequest extends TransformationRequest {

    TransformationAssociation getTransformationAssociation();
}
