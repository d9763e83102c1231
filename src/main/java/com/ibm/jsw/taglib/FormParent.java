package com.ibm.jsw.taglib;

/**
 * A tag that holds form fields: the form and its sections. Nested field tags find it with
 * findAncestorWithClass and add themselves to its script object.
 */
public abstract class FormParent extends HandlerAttrSupport {
}
