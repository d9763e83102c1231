/*
 * Copy creation context restricted to types that extend Decoration.
 */
package com.ibm.portal.model.controller.context;

import com.ibm.portal.admin.Decoration;

public interface DecorationCopyCreationContext<T extends Decoration> extends CopyCreationContext<T> {
}
