package com.ibm.wps.state.keymanager;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;

/** Group is a collection of objects. A group has its own identifier.
  */
public interface Group extends Identifiable {

   /** Returns <code>true</code> if the group contains the specified object
     * or <code>false</code> otherwise.
     * @param root the object ID of the object to look for.
     * @return <code>true</code> if the group contains the specified object
     * <code>false</code> if the group doesn't contain the specified object 
     */
    public boolean contains(ObjectID root);
}
