/*
 * Command-line entry point that loads portal users and their passwords from a source database,
 * then writes them into a WMM target database. It expects eight arguments: driver, URL, user and
 * password for the source, followed by the same four for the target.
 */
package com.ibm.wps.migration.devmigr;

public class MigrateDevUserInfo {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005"+
        " - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA"+
        " ADP Schedule Contract with IBM Corp.";

    
    
    public MigrateDevUserInfo() {
    }

    public static void main(String args[]) {
        // A wrong argument count prints a message and returns before any database is opened.
        if(args.length != 8){
            System.err.println("Invalid number of arguments - expected 8 received "+args.length);
            return;
        }
        DatabaseContext cxt = null;
        try{
            cxt = new DatabaseContext(args[0],args[1],args[2],args[3]);
            cxt.init();
            PortalDevUsers devu = new PortalDevUsers();
            devu.loadUsers(cxt);
            // The source connection is closed before the target is opened; cxt is then reassigned,
            // so the finally block closes whichever context is current.
            cxt.closeDB();

            cxt = new DatabaseContext(args[4],args[5],args[6],args[7]);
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
