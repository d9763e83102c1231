/*
 * Loads every portal user that has a password attribute into an in-memory map keyed by normalized
 * DN, for WMMDevUsers to look up and iterate. loadUsers must run before getUser or getDevUsers
 * return any entries.
 */
package com.ibm.wps.migration.devmigr;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;

public class PortalDevUsers implements DatabaseConstants {
    
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005"+
        " - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA"+
        " ADP Schedule Contract with IBM Corp.";

    /**
     * Keys are DNs after DevUser's normalization, so two portal rows that normalize to the same DN
     * collapse into one entry, and the later row replaces the earlier.
     */
    private HashMap devUsers = new HashMap();
    
    public PortalDevUsers() {
    }

    public void loadUsers(DatabaseContext cxt) throws SQLException
    {
           
        // Joins each user to its attribute rows on OID = USER_DESC_OID and keeps only the
        // userPassword row. Column 1 is the user's DN and column 2 is the password value.
        String sql = "SELECT " + 
                       DB_WPS_TABLE_USER + "." + DB_WPS_COL_USER_DN + "," +
                       DB_WPS_TABLE_USER_DD + "." + DB_WPS_COL_USER_ATTV +
                      " FROM " +
                      DB_WPS_TABLE_USER + "," +
                      DB_WPS_TABLE_USER_DD +
                      " WHERE " +
                      DB_WPS_TABLE_USER + "." + DB_WPS_COL_USER_UID + " = " +
                      DB_WPS_TABLE_USER_DD + "." + DB_WPS_COL_USER_ATID +
                      " AND " +
                      DB_WPS_TABLE_USER_DD + "." + DB_WPS_COL_USER_ATTR + " = '" +
                      DB_WPS_ATTR_PW + "'";
        
        // On failure executeQuery rolls back and rethrows, so no users are loaded.
        ResultSet rs = cxt.executeQuery(sql);
        DevUser user = null;
        while(rs.next()){
            user = new DevUser(rs.getString(1),rs.getString(2));
            devUsers.put(user.getDN(),user);
        }
        try{
            // Auto-commit is off, so this commit ends the read transaction; any error here is
            // ignored.
            cxt.commit();
        }
        catch(Exception e){}
    }
    
    /**
     * The argument must already be in normalized form to match a key.
     */
    public DevUser getUser(String u){
        return (DevUser) devUsers.get(u);
    }
    
    public Iterator getDevUsers(){
        return devUsers.values().iterator();
    }
   

    /**
     * Runs the same two-phase flow as MigrateDevUserInfo, using connection settings written into
     * the code.
     */
    public static void main(String[] args) {
        DatabaseContext cxt = null;
        try{
            cxt = new DatabaseContext("COM.ibm.db2.jdbc.net.DB2Driver", "jdbc:db2://127.0.0.1:6789/wps4","db2admin","PASSWORD_PLACEHOLDER");
            cxt.init();
            PortalDevUsers devu = new PortalDevUsers();
            devu.loadUsers(cxt);
            cxt.closeDB();
            

            cxt = new DatabaseContext("com.ibm.db2j.jdbc.DB2jDriver", "jdbc:db2j:wps50","db2admin","PASSWORD_PLACEHOLDER");
            cxt.init();
            WMMDevUsers devwmm = new WMMDevUsers();
            devwmm.updateWMMUsers(cxt,devu);
        }
        catch(Exception e){
            e.printStackTrace();
        }
        finally{
            if(cxt != null)
                cxt.closeDB();
        }
    }




}
