package com.ibm.portal.model.controller.context;

import com.ibm.portal.CreationContext;

/**
 * The context for creating a node as a copy of a node of type T.
 */
public interface CopyCreationContext<T> extends CreationContext {
}
