/*
 * Subclass of SQLException that DatabaseContext throws when the driver cannot be loaded or a
 * connection cannot be opened, so callers that catch SQLException also catch it. It carries only a
 * message.
 */
package com.ibm.wps.migration.devmigr;

import java.sql.SQLException;

public class DatabaseException extends SQLException {
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005"+
        " - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA"+
        " ADP Schedule Contract with IBM Corp.";

    public DatabaseException(){
        super();
    }
    
    public DatabaseException(String msg){
        super(msg);
    }
}
