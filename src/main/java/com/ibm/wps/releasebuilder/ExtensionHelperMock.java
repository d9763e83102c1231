/*
 * Adapts a DataSourceMock to the ExtensionHelper interface: getTransactionControl delegates to the
 * DataSourceMock passed to the constructor, while getDatabaseHelper throws an Error on every call.
 */
package com.ibm.wps.releasebuilder;

import com.ibm.ws.extensionhelper.DatabaseHelper;
import com.ibm.ws.extensionhelper.ExtensionHelper;
import com.ibm.ws.extensionhelper.TransactionControl;

import java.util.Map;

public class ExtensionHelperMock implements ExtensionHelper {

    /**
     * Constructor for ExtensionHelperMock.
     */
    public ExtensionHelperMock(DataSourceMock aDataSourceMock) {
        iDataSourceMock = aDataSourceMock;
    }

    /**
     * Set once by the constructor; package-private and not final.
     */
    DataSourceMock iDataSourceMock;

    /**
     * @see com.ibm.ws.extensionhelper.ExtensionHelper#getTransactionControl()
     */
    public TransactionControl getTransactionControl() {
        return iDataSourceMock.getTransactionControl();
    }

    /**
     * @see com.ibm.ws.extensionhelper.ExtensionHelper#getDatabaseHelper(Map)
     */
    public DatabaseHelper getDatabaseHelper(Map dbData) {
        throw new Error("Not implemented");
    }

}
