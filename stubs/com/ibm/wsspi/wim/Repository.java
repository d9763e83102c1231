/* Stand-in for the application server's virtual member manager SPI (com.ibm.wsspi.wim.Repository):
 * what the member manager calls on a repository adapter, each call a data graph in and out. */
package com.ibm.wsspi.wim;

import com.ibm.websphere.wim.exception.WIMException;

import commonj.sdo.DataObject;

public interface Repository {
    void initialize(DataObject reposConfig) throws WIMException;

    DataObject create(DataObject root) throws WIMException;

    DataObject createSchema(DataObject root) throws WIMException;

    DataObject delete(DataObject root) throws WIMException;

    DataObject get(DataObject root) throws WIMException;

    DataObject getSchema(DataObject root) throws WIMException;

    DataObject login(DataObject root) throws WIMException;

    DataObject search(DataObject root) throws WIMException;

    DataObject update(DataObject root) throws WIMException;
}
