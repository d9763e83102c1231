// Stand-in for the process server's task client model (com.ibm.task.clientmodel): the base of its
// commands on the objects a client selected.
package com.ibm.task.clientmodel.command;

import com.ibm.bpc.clientcore.ClientException;
import com.ibm.bpc.clientcore.exception.NoObjectsSelectedException;

import java.util.List;

public abstract class HTMCommand {

    protected void checkSelectedItems(List selectedItems) throws ClientException {
        if (selectedItems == null || selectedItems.isEmpty()) {
            throw new NoObjectsSelectedException(null);
        }
    }
}
