/*
 * A holder for one static method that cannot be instantiated, because its constructor is private;
 * getTransaction returns whatever DataStore.getTransaction() supplies, so callers never reference
 * DataStore directly.
 */
package com.ibm.wps.command;

import com.ibm.wps.services.datastore.DataStore;
import com.ibm.wps.services.datastore.Transaction;

public class TransactionFactory
{
    private TransactionFactory() 
    {
    }

    public static Transaction getTransaction()
    {
        return DataStore.getTransaction();
    }
    
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";    
}
