/*
 * Copy creation context for themes that joins the decoration, localized and markup copy contexts
 * and adds the default skin's ID.
 */
package com.ibm.portal.model.controller.context;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.admin.Theme;

public interface ThemeCopyCreationContext<T extends Theme> extends CopyCreationContext<T>,
                                                                   DecorationCopyCreationContext<T>,
                                                                   LocalizedCopyCreationContext<T>,
                                                                   MarkupCabableCopyCreationContext<T> {
  /**
   * Object ID of the default skin; failures surface as ModelException.
   */
  public ObjectID getDefaultSkinObjectID() throws ModelException;

}
