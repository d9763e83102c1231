package com.ibm.wps.config.util;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.Job;
import com.ibm.as400.access.ProgramCall;
import com.ibm.as400.access.SystemValue;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.taskdefs.Property;

/**
 * Changes the CCSID of the IBM i job this runs in. The first run records the job's CCSID so a
 * later run with switchBack can restore it.
 */
public class SwitchCCSID extends Property {
    /**
     * Stack traces print only when the JVM system property DEBUG is "true", in any case.
     */
    private final boolean DEBUG = System.getProperty ("DEBUG", "false").equalsIgnoreCase ("true");

  private static final String COPYRIGHT =
    "Licensed Materials - Property of IBM, 5724-E76, "
      + "5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2010 - All "
      + "Rights reserved. "
      + "US Government Users Restricted Rights - Use, duplication or disclosure"
      + " restricted by GSA ADP Schedule Contract with IBM Corp.";

    public static final int PROBLEM_CCSID = 65535;
    public static final int DEFAULT_CCSID = 37;

    /**
     * Defaults to the same number as DEFAULT_CCSID but is not read from it.
     */
    int newCCSID = 37;
    boolean switchBack = false;
    boolean force = false;
    /**
     * Static, so the value survives across task instances for the life of the loaded class.
     */
    static int originalCCSID = 0;
    static boolean originalSet = false;

    public void execute ( ) throws BuildException { 
       
        // Retrieve the job number, job name, and job user of the server job
        AS400 sys = new AS400("localhost","*CURRENT","*CURRENT");
        try {
            ProgramCall pc = new ProgramCall(sys);
            // In thread-safe mode getServerJob returns the job running this JVM, so the CCSID
            // changed is this process's own.
            pc.setThreadSafe(true);
            String callingJobNum = pc.getServerJob().getNumber();
            String callingJobName = pc.getServerJob().getName();
            String callingJobUserName = pc.getServerJob().getUser();
            
            // create a job object for the current job
            Job job = new Job(sys,callingJobName,callingJobUserName,callingJobNum);
            
            // retrieve the CCSID for the job
            int currentCCSID = job.getCodedCharacterSetID();

            // Save current CCSID first time through
            if (!originalSet) {
                // Only the first run records a value. A switchBack on that same run restores the
                // CCSID it just read.
                originalCCSID = currentCCSID;
                originalSet = true;
            }
            
            // If switchBack is selected, set CCSID back to original value
            if (switchBack) {
                // switchBack takes precedence over force, and force over the automatic checks
                // below.
                System.out.println("CCSID switchBack selected.  Changing from current CCSID " + currentCCSID + " to original CCSID " + originalCCSID);
                job.setCodedCharacterSetID(originalCCSID);
                job.commitChanges();
            }
            // if forced switching, do it
            else if (force) {
                System.out.println("Changing to CCSID = " + newCCSID);
                job.setCodedCharacterSetID(newCCSID);
                job.commitChanges();
            }
            // if current ccsid is a problem value, switch it
            else if (currentCCSID == PROBLEM_CCSID) {
                // Only PROBLEM_CCSID triggers an automatic switch; other positive values are left
                // alone.
                System.out.println("Changing to CCSID = " + newCCSID);
                job.setCodedCharacterSetID(newCCSID);
                job.commitChanges();
            }
            // if current ccsid is special value of -1, get qccsid system value and see if it is a problem value.
            else if (currentCCSID == -1){
                //retrieve the CCSID system value
                SystemValue systemValue = new SystemValue(sys,"QCCSID");
                // QCCSID comes back as an Integer, hence the cast.
                int qccsid = ((Integer) systemValue.getValue()).intValue();
                if (qccsid == PROBLEM_CCSID) {
                  System.out.println("System value QCCSID is 65535, changing job ccsid to newCCSID " + newCCSID);
                  job.setCodedCharacterSetID(newCCSID);
                  job.commitChanges();
                }
            }
            // if current ccsid is set to -2, leave it alone since we
            // can't determine if it is a problem.
            else if (currentCCSID == -2) {
              // The job CCSID is left unchanged in this case.
              System.out.println("Initial User Value QCCSID, unable to determine if it is 65535");
            }

        } catch (Exception e) {
            // Every failure, including connecting to the system, only prints this. The build
            // continues.
            System.out.println("SwitchCCSID failed");
            if (DEBUG) e.printStackTrace();
        } finally {
            sys.disconnectAllServices();
        }
    }

    /**
     * Ant attributes newCCSID, switchBack and force. Without them the defaults are 37, false and
     * false.
     */
    public void setNewCCSID (int newCCSID) {this.newCCSID=newCCSID;}
    public void setSwitchBack (boolean switchBack) {this.switchBack=switchBack;}
    public void setForce (boolean force) {this.force=force;}
}
