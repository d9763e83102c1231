package com.ibm.portal.portlet.transientstate;

import java.io.Serializable;
import java.util.Set;

/** The transient state that a portlet stored with a favorite, read back when it is restored. */
public interface RetrieveTransientState {

    Serializable get(String key);

    Set keySet();
}
