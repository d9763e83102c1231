package com.ibm.portal.model.controller.context;

/**
 * The context for copying a node whose supported markups are copied too.
 */
public interface MarkupCabableCopyCreationContext<T> extends CopyCreationContext<T> {
}
