/*
 * Supplies the NETWORKS insert text in one of two forms: the database fills ID through DEFAULT and
 * only IP_ADDRESS is bound, or ID and IP_ADDRESS are bound as two parameters, matching the order
 * the base getInsertStatement uses when batched.
 */
package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

public class DBTokenLocatorHelperIPDB2 extends DBTokenLocatorHelperIP
{						  
    private static final String NON_BATCHED_INSERT="NETWORKS(ID, IP_ADDRESS) VALUES (DEFAULT, ?)";
    private static final String BATCHED_INSERT = "NETWORKS(ID, IP_ADDRESS) VALUES (?, ?)";

    private byte maxIPString[] = new byte[250];

	private static Logger logger = new Logger ("com.ibm.wcp.runtime.feedback.sa.webmart." +
					       "DBTokenLocatorHelperIPDB2",
					       "WebMart");
     private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Software\n\n" +
        "5724-B88\n\n" + "© Copyright Northwind Software  2001, 2002";


	protected String insertSQL()
	{

		// Cached in mInsert, so the batched flag at the first call decides the form; because the
		// base setBatched always clears the flag, the DEFAULT form results unless batched is set
		// another way.
		if (mInsert==null)
		{
			if(batched)
				mInsert = format("INSERT INTO ", getTokenLocator().getDataSource().getSchema(), BATCHED_INSERT);
			else
				mInsert = format("INSERT INTO ", getTokenLocator().getDataSource().getSchema(), NON_BATCHED_INSERT);
		}
		return mInsert;
	}
}
