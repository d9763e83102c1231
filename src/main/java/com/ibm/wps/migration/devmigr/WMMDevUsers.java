/*
 * Writes portal users' passwords into the WMM database over one DatabaseContext. updateWMMUsers
 * runs three steps in a fixed order. First it finds the attribute IDs of userPassword and uid.
 * Next it matches WMM person members to portal users by DN, recording the member ID, the login ID
 * and whether a registry row exists. Last it inserts a password attribute value and inserts or
 * updates a registry row for each matched user. The context and the users are kept in fields so
 * the private steps can share them.
 */
package com.ibm.wps.migration.devmigr;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;

public class WMMDevUsers implements DatabaseConstants {


    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005"+
        " - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA"+
        " ADP Schedule Contract with IBM Corp.";

    /**
     * Both IDs stay 0 if findAttrIds finds no matching row; the values are inlined into later SQL.
     */
    private int passwordAttrId = 0;
    private int uidAttrId = 0;
    private DatabaseContext cxt = null;
    private PortalDevUsers portalUsers = null;
    
    public WMMDevUsers() {
    }
    
    public void updateWMMUsers(DatabaseContext cxt, PortalDevUsers portalUsers) throws SQLException{
        this.cxt = cxt;
        this.portalUsers = portalUsers;
        // The order matters: findMemberInfo filters on uidAttrId, and the write step needs member
        // IDs and passwordAttrId.
        findAttrIds();
        findMemberInfo();        
        updateWMMUserPasswords(cxt, portalUsers);
    }



    private void updateWMMUserPasswords(DatabaseContext cxt, PortalDevUsers portalUsers) throws SQLException{
        
        // The attribute ID and the type 'STRING' are inlined; the placeholders are row ID, member
        // ID, value and lower-cased value.
        String sql = "INSERT INTO " + DB_WMM_TABLE_ATTS + " (" +
                     DB_WMM_COL_ATTR_SID + ", " + DB_WMM_COL_ATTR_ID + ", " + DB_WMM_COL_ATTR_TYPE + "," +
                     DB_WMM_COL_MBR_ID + "," + DB_WMM_COL_ATTR_VAL + "," + DB_WMM_COL_ATTR_LVAL + ")  VALUES ( ?, " + 
                     passwordAttrId + ", 'STRING', ?, ?, ? )"; 
       
        PreparedStatement attrStmt = cxt.prepareStatement(sql);
        sql = "INSERT INTO " + DB_WMM_TABLE_UREG + " (USER_ID,LOGONID,LOGONPASSWORD,SALT) "+
        " VALUES ( ?, ?, ?, ? )";
        PreparedStatement insertStmt = cxt.prepareStatement(sql);

        sql = "UPDATE " + DB_WMM_TABLE_UREG + " SET " +
              DB_WMM_COL_UREG_PW + "=?," + DB_WMM_COL_UREG_SLT + "=? " +
              "WHERE " + DB_WMM_COL_UREG_ID + "=? ";
        
        PreparedStatement updateStmt = cxt.prepareStatement(sql);
        
        // Row IDs for new attribute values count down from -10: the first written user gets -10,
        // the next -11, and so on.
        int sid = -10;
        Iterator iter = portalUsers.getDevUsers();
        while(iter.hasNext()){
            DevUser usr = (DevUser) iter.next();            
            // Users with no matching WMM member still have member ID 0 and get neither an
            // attribute row nor a registry row.
            if(usr.getMemberID() !=0){
                attrStmt.setInt(1,sid--);
                attrStmt.setLong(2, usr.getMemberID());
                attrStmt.setString(3,usr.getPassword());
                attrStmt.setString(4,usr.getPassword().toLowerCase());
                cxt.executeUpdate(attrStmt);
                // For an insert, member ID and login ID take positions 1 and 2, so password and
                // salt take 3 and 4. For an update, member ID binds the WHERE clause at position
                // 3, so password and salt take 1 and 2.
                PreparedStatement regStmt = updateStmt;
                int regIndex = 1;
                if(!usr.isInUserReg()){
                    regStmt = insertStmt;
                    insertStmt.setLong(regIndex++, usr.getMemberID());
                    insertStmt.setString(regIndex++, usr.getLoginID());
                }
                else
                    updateStmt.setLong(3,usr.getMemberID());
                regStmt.setBytes(regIndex++, usr.getEncryptedPassword());
                regStmt.setString(regIndex++, usr.getSalt());
                // A failed write rolls back and rethrows before the commit below, so none of the
                // rows are kept.
                cxt.executeUpdate(regStmt);
            }          

        }
        try{
            // One commit covers every inserted and updated row; commit errors are ignored.
            cxt.commit();
        }
        catch(Exception e){}
        
        // Each statement is closed separately so that one failure does not skip the others.
        try{
            attrStmt.close();
        }
        catch(Exception e){}
        try{
            updateStmt.close();
        }catch(Exception e){}
        try{
            insertStmt.close();
        }
        catch(Exception e){}
        
    }


    private void findAttrIds() throws SQLException
    {
        // Reads the ID for each of the two attribute names; if a name appears on several rows, the
        // last row read wins.
        String sql = "SELECT " + DB_WMM_TABLE_ATTR + "." + DB_WMM_COL_ATTR_NAME + ","+ DB_WMM_TABLE_ATTR + "."+ DB_WMM_COL_ATTR_ID+
        " FROM " + DB_WMM_TABLE_ATTR +
        "  WHERE " +  DB_WMM_TABLE_ATTR + "." + DB_WMM_COL_ATTR_NAME + " = '" +
                     DB_WMM_ATTR_PW + "' OR " +
                     DB_WMM_TABLE_ATTR + "." + DB_WMM_COL_ATTR_NAME + " = 'uid'";

        ResultSet rs = cxt.executeQuery(sql);
        while(rs.next()){
            if(rs.getString(1).equals(DB_WMM_ATTR_PW))
                passwordAttrId = rs.getInt(2);
            else if(rs.getString(1).equals("uid"))
                uidAttrId = rs.getInt(2);
        }
        try{
            cxt.commit();
        }
        catch(Exception e){}
    }
    
    private void findMemberInfo() throws SQLException
    {
        // Joins person members (type 'P') to their uid attribute value. TRUNC_MEMBER_DN must match
        // a map key exactly, and column 3, the uid value, becomes the login ID.
        String sql = "SELECT " + 
                     DB_WMM_TABLE_MBR + "." + DB_WMM_COL_MBR_ID + "," +
                     DB_WMM_TABLE_MBR + "." + DB_WMM_COL_MBR_DN + "," +
                     DB_WMM_TABLE_ATTS + "." + DB_WMM_COL_ATTR_VAL +
                     " FROM " +
                     DB_WMM_TABLE_MBR + "," + DB_WMM_TABLE_ATTS +
                     " WHERE " +
                     DB_WMM_TABLE_MBR + "." + DB_WMM_COL_MBR_TYPE + " = 'P'" +
                     "    AND " + DB_WMM_TABLE_MBR + "." + DB_WMM_COL_MBR_ID + " = " + DB_WMM_TABLE_ATTS + "." + DB_WMM_COL_MBR_ID +
                     "    AND " + DB_WMM_TABLE_ATTS + "." + DB_WMM_COL_ATTR_ID + " = " + uidAttrId;
        
        
        ResultSet rs = cxt.executeQuery(sql);
        while(rs.next()){
            long uid = rs.getLong(1);
            String dn = rs.getString(2);
            DevUser du = portalUsers.getUser(dn);
            if(du != null){
                du.setMemberID(uid);
                du.setLoginID(rs.getString(3));
            }
            else {
                // Members with no matching portal user are only reported and are left untouched.
                System.out.println("WMMDevUsers could not find DevUser for "+dn);
            }
        }
        try{
            cxt.commit();
        }
        catch(Exception e){}

        // Lists the DNs of members that already have a user-registry row, so that those users are
        // updated rather than inserted.
        sql = "SELECT " + DB_WMM_TABLE_MBR + "." + DB_WMM_COL_MBR_DN +
              " FROM " + DB_WMM_TABLE_MBR + "," + DB_WMM_TABLE_UREG +
              "  WHERE " + DB_WMM_TABLE_MBR + "." + DB_WMM_COL_MBR_ID + " = " + DB_WMM_TABLE_UREG + "." +
              DB_WMM_COL_UREG_ID + " ";
              
        
        rs = cxt.executeQuery(sql);
        while(rs.next()){
            
            DevUser du = portalUsers.getUser(rs.getString(1));
            if(du != null)            
                du.setInUserReg(true);
            
        }
        try{
            cxt.commit();
        }
        catch(Exception e){}
    }
    public int getPasswordAttrId() {
        return passwordAttrId;
    }

    public int getUiddAttrId(){
        return uidAttrId;
    }
}
