/*
 * Copy creation context for skins that joins the decoration, localized and markup copy contexts
 * under one type parameter.
 */
package com.ibm.portal.model.controller.context;

import com.ibm.portal.admin.Skin;

/**
 * Adds no members; each parent is given the same Skin-bound T.
 */
public interface SkinCopyCreationContext<T extends Skin> extends CopyCreationContext<T>,
                                                                 DecorationCopyCreationContext<T>,
                                                                 LocalizedCopyCreationContext<T>,
                                                                 MarkupCabableCopyCreationContext<T> {

}
