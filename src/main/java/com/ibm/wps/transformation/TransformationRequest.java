package com.ibm.wps.transformation;

/**
 * One request for a transformation of the page model; it carries the attributes that the
 * transformations of the request share (for example the ID of the page they work on).
 */
public interface TransformationRequest {

    public Object getAttribute(String name);

    public void setAttribute(String name, Object value);

    public TransformationSession getTransformationSession();
}
