/*
 * Coordinates one exclusive lock among running instances, using rows of a configuration table as
 * lock records. The constructor schedules a monitor alarm whose callback repeats acquireLock:
 * findLockOwner reads the first matching row, createLock inserts a row when none exists, and
 * removeLock deletes this instance's losing row or an owner's stale one. Once this instance owns
 * the first row, an update alarm repeats updateLock so that its row keeps changing. releaseLock
 * clears appRunning, which stops both alarms from rescheduling, and deletes this instance's row.
 */
package com.ibm.wcp.runtime.feedback.lm.util;

import com.ibm.wcp.runtime.feedback.lm.LMWorkManagerFactory;
import com.ibm.wcp.runtime.feedback.lm.db.PrefDB;
import com.ibm.wcp.runtime.feedback.lm.db.PrefDBSQL;
import com.ibm.wcp.runtime.feedback.lm.share.PrefRow;
import com.ibm.wcp.runtime.feedback.lm.share.PrefRowSet;
import com.ibm.websphere.personalization.workmanager.Alarm;
import com.ibm.websphere.personalization.workmanager.AlarmListener;
import com.ibm.websphere.personalization.workmanager.ThreadFactory;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class PrefAppLock implements AlarmListener {

   private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, " +
"(C) Copyright Example Vendor 2001, 2004 - " +
"All Rights reserved. US Government Users Restricted Rights - " +
"Use, duplication or disclosure restricted by GSA ADP Schedule " +
"Contract with Example Vendor.";

   /**
    * Lock number and lock instance identify the lock rows: they are bound into the minvalue and
    * defaultvalue columns of every query here.
    */
   int lockName;
   String lockNameInstance;
   /**
    * On databases whose type is not 1, this is written into the timestamp column and incremented
    * by each insert and refresh, so a live owner's row keeps changing.
    */
   int lockCount = 0;

   String instanceId;

   PrefDB m_pDB;

   /**
    * Cleared only by releaseLock; it also stops updateLock from running SQL and stops fired from
    * resetting alarms.
    */
   boolean appRunning = true;

   AppLockListener listener;
   ThreadFactory factory = null;
   
   String	strName;
   String 	strValue;
   String	strDescription;
   String	strMinvalue;
   String	strDefaultvalue;
   String 	strTimestamp;
   String	strConfigTable;

   /**
    * findLockOwner moves the current owner and count into prevOwner and oldLockCount before each
    * read; failCount counts consecutive polls in which the owner's count did not change.
    */
   String currentLockOwner = null;
   int currentLockCount;
   int failCount;
   String prevOwner;
   int oldLockCount;

   /**
    * Alarm contexts that fired uses to tell the two alarms apart; each is also passed as the third
    * createAlarm argument.
    */
   public static final Integer UPDATE_ALARM = new Integer(5000);
   public static final Integer MONITOR_ALARM = new Integer(5500);
   
   public PrefAppLock(int lock, AppLockListener listen) {
      this(lock, listen, "-1");
   }

   public PrefAppLock(int lock, AppLockListener listen, String lockInstance) {
      listener = listen;
      lockName = lock;
      lockNameInstance = lockInstance;
      
      try {
         // The owner id is made of the host name and the creation time; a random 16-character
         // string replaces the host name when the host cannot be found.
         instanceId = new StringBuffer()
             .append(InetAddress.getLocalHost().getHostName())
             .append(System.currentTimeMillis()).toString();
      }
      catch (UnknownHostException e) {
         instanceId = new StringBuffer().append(PrefUtil.createRandomString(16))
             .append(System.currentTimeMillis()).toString();
      }
      
      m_pDB = PrefDB.getDB();
      
      // Without a connection, or further down without a thread factory, no alarm is scheduled and
      // lockFailed is the only callback.
      if (!m_pDB.isConnected()) {
         listener.lockFailed();
         return;
      }
      
		strConfigTable = m_pDB.getStringConfigValue("lps.config");
		if ( strConfigTable == null || strConfigTable.equals("")) {
			strConfigTable = "lps_cfg";
		}
		strConfigTable = m_pDB.getDBTableName(strConfigTable);
      strName = m_pDB.getStringConfigValue("lps.config.name");
      if ( strName == null || strName.equals("")) {
		 strName = "name";
      }
      strValue = m_pDB.getStringConfigValue("lps.config.value");
      if ( strValue == null || strValue.equals("")) {
		 strValue = "value";
      }
      strDescription = m_pDB.getStringConfigValue("lps.config.description");
      if ( strDescription == null || strDescription.equals("")) {
		 strDescription = "description";
      }
      strMinvalue = m_pDB.getStringConfigValue("lps.config.minvalue");
      if ( strMinvalue == null || strMinvalue.equals("")) {
		 strMinvalue = "minvalue";
      }
      strDefaultvalue = m_pDB.getStringConfigValue("lps.config.defaultvalue");
      if ( strDefaultvalue == null || strDefaultvalue.equals("")) {
		 strDefaultvalue = "defaultvalue";
      }
      strTimestamp = m_pDB.getStringConfigValue("lps.config.timestamp");
      if ( strTimestamp == null || strTimestamp.equals("")) {
		 strTimestamp = "time_stamp";
      }
      
      try {
         factory = LMWorkManagerFactory.getThreadFactory();
      }
      catch (Exception e) {
         Logger.getLogger("Server").error(e);
         listener.lockFailed();
         return;
      }

      //If we fail to get the lock, we want to keep trying
      factory.createAlarm(this, MONITOR_ALARM, 100);
   }

   /**
    * Makes one polling step. It returns true when polling may stop (lock won, reported failed, or
    * object released) and false while polling should continue. Only callers other than the monitor
    * alarm schedule a new alarm, since fired resets that alarm itself.
    */
   public boolean acquireLock(boolean alarmFired) {
            
      PrefRowSet results = new PrefRowSet();
      // After releaseLock a pending monitor alarm neither inserts a row nor reports the lock.
      if (!appRunning) {
         return true;
      }
      findLockOwner();

      //We've got the (single, exclusive) lock
      if (instanceId.equals(currentLockOwner)) {
         startUpdateThread();
         listener.lockAcquired();
        return true;
      }
      //If there was a previous lock owner but they somehow
      //released the lock we can't acquire it now.
      else if ( (prevOwner != null) && (currentLockOwner == null) ) {
         listener.lockFailed();
         return true;
      }
      //We found an existing lock
      else if (currentLockOwner != null) {
         //found the lock but we still report it failed because we
         //want single owner
         removeLock(instanceId);
         
         //check to see if we can unlock it forcefully if we failed
         //to acquire it multiple times
         if (currentLockCount == oldLockCount) {
            // Deleting this instance's own row above leaves the owner's row in place. If the
            // owner's count first reads 7 and four more polls still read 7, failCount goes 1, 2,
            // 3, 4, and the fourth poll forces the owner's row out.
            failCount++;
         }
         else {
            failCount = 0;
         }
         if (failCount > 3) {
            //The lock hasn't been updated for several tries so remove it
            removeLock(currentLockOwner);
            // removeLock has nulled currentLockOwner, so this retry records prevOwner as null and
            // cannot take the previous-owner-released branch.
            return acquireLock(alarmFired);
         }
         
         //If we aren't currently waiting on the alarm we should start it back up
         if (!alarmFired) {
            factory.createAlarm(this, MONITOR_ALARM, MONITOR_ALARM);
         }
         return false;
      }
      else {
         //No locks exist so add one
         createLock();
         //now that we have tried to create the lock
         //we check again on the next poll to see if we got it
         if (!alarmFired) {
            // The insert alone wins nothing: the next poll reads rows ordered by name, and only
            // the instance whose row comes first owns the lock.
            factory.createAlarm(this, MONITOR_ALARM, MONITOR_ALARM);
         }
         return false;
      }
   }
   
   /**
    * Each alarm keeps resetting until its step reports completion (acquireLock returns true, or
    * updateLock returns false) or appRunning is cleared.
    */
   public void fired(Alarm alarm) {
      Integer id = (Integer)alarm.getContext();
      if(id.equals(MONITOR_ALARM)) {
	      if (!acquireLock(true) && appRunning) {
	         //Reschedule this alarm to start back up
	         alarm.reset(id);
	      }     
      }
      else if(id.equals(UPDATE_ALARM)) {
	      if (updateLock(true) && appRunning) {
	         //Reschedule this alarm to start back up
	         alarm.reset(id);
	      }        	
      }
   }
   
   /**
    * Selects this lock's rows ordered by the name column, which createLock fills with
    * PrefDBSQL.getTimeStampString(), and takes the first row as the owner, reading field 2 as the
    * owner id and field 5 as the counter. SQL exceptions while binding or reading are ignored.
    */
   private String findLockOwner() {
      PrefRowSet results = new PrefRowSet();
      
      String sql = " select $select from $table where $where ORDER BY $order_by ASC ";
   
      prevOwner = currentLockOwner;
      oldLockCount = currentLockCount;

      String strSelect = new StringBuffer().append(strName).append(", ")
		  .append(strValue).append(", ")
		  .append(strDescription).append(", ")
		  .append(strMinvalue).append(", ")
		  .append(strDefaultvalue).append(", ")
		  .append(strTimestamp).toString();
		
      String strWhere = new StringBuffer().append(strValue).append(" = ? and ")
		  .append(strMinvalue).append(" = ? and ")
		  .append(strDefaultvalue).append(" = ?").toString();

	  sql = PrefUtil.str_subst(sql, "$select", strSelect);
	  sql = PrefUtil.str_subst(sql, "$table", strConfigTable);
	  sql = PrefUtil.str_subst(sql, "$where", strWhere);
	  sql = PrefUtil.str_subst(sql, "$order_by", strName);
      
      PreparedStatement stmt = (PreparedStatement)
         m_pDB.getDataSource().getStatement(sql);

      try {
		stmt.setString(1, "PrefAppLock");
		stmt.setInt(2, lockName);
		stmt.setString(3, lockNameInstance);
         m_pDB.getFields(stmt, results);
      }
      catch (SQLException e) {}

      PrefRow row = results.getRow(0);
      if (row.getSize() > 0) {
      	currentLockOwner = row.getField(2).getStringValue();
      	currentLockCount = row.getField(5).getIntValue();
      } else {
      	currentLockOwner = null;
      }
      // A new or missing owner restarts the stale count, so misses counted against one owner never
      // carry over to the next.
      if ((currentLockOwner == null) || (!currentLockOwner.equals(prevOwner))) {
         failCount = 0;
      } 
      return currentLockOwner;
   }
      
   /**
    * Inserts this instance's row. The name column gets the timestamp string, and value,
    * description, minvalue and defaultvalue get "PrefAppLock", instanceId, lockName and
    * lockNameInstance. The timestamp column gets SYSDATE on database type 1 and the next lockCount
    * otherwise.
    */
   private void createLock() {

   	  String sql = " insert into $insert ( $fields ) values ( $values ) ";
      
   String strFields = new StringBuffer().append(strName).append(", ")
		 .append( strValue).append(", ")
		 .append( strDescription).append(", ")
		 .append( strMinvalue).append(", ")
		 .append( strDefaultvalue).append(", ")
		 .append(strTimestamp).toString();
		
	  String strValues = new StringBuffer().append(PrefDBSQL.getTimeStampString()).append(", ")
		.append("?, ")
		.append("?, ")
		.append("?, ")
		.append("?, ").toString();
	
	  strValues = new StringBuffer().append(strValues).append( (m_pDB.getDBType() == 1) ? " SYSDATE " : "?" ).toString();

	  sql = PrefUtil.str_subst(sql, "$insert", strConfigTable);
	  sql = PrefUtil.str_subst(sql, "$fields", strFields);
	  sql = PrefUtil.str_subst(sql, "$values", strValues);

      PreparedStatement pstmt = (PreparedStatement)
         m_pDB.getDataSource().getStatement(sql);
      try {
	    pstmt.setString(1, "PrefAppLock");
	    pstmt.setString(2, instanceId);
	    pstmt.setInt(3, lockName);
	    pstmt.setString(4, lockNameInstance);
	    if (m_pDB.getDBType() != 1) {
		  pstmt.setInt(5, lockCount++);
	    }
	  }
       catch (SQLException sqle) { }

	  int numTries = 0;
	  boolean passed = false;
	  
	  // Makes up to two tries with the two-argument updateFields, 1100 ms apart, then one last try
	  // with the one-argument form; all tries reuse the parameters bound above.
	  while ((numTries < 2) && (!passed)) {
		passed = m_pDB.updateFields(pstmt, false);
		numTries++;
		if (!passed) {
			try { 
				Thread.sleep(1100); 
			} catch (java.lang.InterruptedException e) {}
		}
	  }
	  if (!passed) {
		// just do the default
		m_pDB.updateFields(pstmt);
	  }
  
   }
 
   /**
    * Deletes the row whose description holds the given id; the cached owner is cleared when it was
    * that id, even if no statement was obtained.
    */
   private void removeLock(String id) {

      String sql = " delete from $delete where $where ";

   String strWhere = new StringBuffer().append(strValue).append(" = ? and ")
		 .append(strMinvalue).append(" = ? and ")
		 .append(strDefaultvalue).append(" = ? and ")
		 .append(strDescription).append(" = ?").toString();

	  sql = PrefUtil.str_subst(sql, "$delete", strConfigTable);
	  sql = PrefUtil.str_subst(sql, "$where", strWhere);
	  
      PreparedStatement pstmt = (PreparedStatement)
		m_pDB.getDataSource().getStatement(sql);
      if ( pstmt != null ) {
	      try {
		    pstmt.setString(1, "PrefAppLock");
		    pstmt.setInt(2, lockName);
		    pstmt.setString(3, lockNameInstance);
		    pstmt.setString(4, id);
		    m_pDB.updateFields(pstmt);
		 }
		 catch (SQLException sqle) { }
	 }

      if (id.equals(currentLockOwner)) {
         currentLockOwner = null;
      }
   }

   /**
    * Refreshes this instance's row so that waiting instances see its counter or time change, and
    * returns appRunning so fired can decide whether to reset the alarm.
    */
   public boolean updateLock(boolean alarmFired) {

     String sql = " update $update set $set where $where ";

   String strWhere = new StringBuffer().append(strValue).append(" = ? and ")
		 .append(strDescription).append(" = ? and ")
		 .append(strMinvalue).append(" = ? and ")
		 .append(strDefaultvalue).append(" = ?").toString();

	  sql = PrefUtil.str_subst(sql, "$update", strConfigTable);
	  sql = PrefUtil.str_subst(sql, "$where", strWhere);
	  
      if (appRunning) {
	 String set = (m_pDB.getDBType() == 1) ? " SYSDATE " : "?";

         // Other databases bind the set clause's "?" as parameter 1, so the four where parameters
         // move to positions 2 to 5.
         int shift = (m_pDB.getDBType() == 1) ? 0 : 1;
		  
	  String uSql = PrefUtil.str_subst(sql, "$set", new StringBuffer().append(strTimestamp).append(" = ")
			.append(set).toString() );
	  
         PreparedStatement pstmt = (PreparedStatement)
            m_pDB.getDataSource().getStatement(uSql);
         try {
	        pstmt.setString(1 + shift, "PrefAppLock");
	        pstmt.setString(2 + shift, instanceId);
	        pstmt.setInt(3 + shift, lockName);
	        pstmt.setString(4 + shift, lockNameInstance);
	        if (m_pDB.getDBType() != 1) {
	  	           pstmt.setInt(1, lockCount++);
        }
         }
         catch (SQLException sqle) { }
         
         m_pDB.updateFields(pstmt);

         if (!alarmFired) {
            factory.createAlarm(this, UPDATE_ALARM, UPDATE_ALARM);
         }
      }
      return appRunning;
   }
   
   /**
    * Setting the flag before deleting the row means alarms that fire later stop rescheduling.
    */
   public void releaseLock() {
      appRunning = false;
      removeLock(instanceId);
   }
   
   private void startUpdateThread() {
	   updateLock(false);
   }
}
