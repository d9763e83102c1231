package com.ibm.portal.state.accessors.action.engine.closetransientpage;

import com.ibm.portal.ObjectID;
import com.ibm.portal.state.accessors.Accessor;

/**
 * Writes the engine action that closes a transient (launched) page into a state: the page and the
 * extension point it was launched into.
 */
public interface CloseTransientPageActionAccessorController extends Accessor {

  public void setExtensionPointID(ObjectID extensionPointID);

  public void setPageID(ObjectID pageID);

}
