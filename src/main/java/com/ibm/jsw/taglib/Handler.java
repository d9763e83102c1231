package com.ibm.jsw.taglib;

/**
 * A handler tag: it maps the events of the element that names it to actions.
 */
public interface Handler {
}
