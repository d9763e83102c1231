package com.ibm.portal.model.controller.context;

/**
 * The context for copying a node whose titles and descriptions are copied too.
 */
public interface LocalizedCopyCreationContext<T> extends CopyCreationContext<T> {
}
