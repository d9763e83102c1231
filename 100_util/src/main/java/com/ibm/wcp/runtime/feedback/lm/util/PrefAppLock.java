/*
 * Keeps one lock among several instances by storing a row in a configuration table that is keyed
 * by lock number and instance string. Each instance has an id made from its host name and the
 * start time. Alarms from the LM thread factory drive everything: MONITOR_ALARM polls acquireLock
 * until this instance owns the earliest row, then UPDATE_ALARM keeps writing an increasing counter
 * into that row as a heartbeat. Another instance deletes the owner's row once the counter stops
 * changing for several polls. Column names come from configuration with defaults, and releaseLock
 * stops both alarms and deletes this instance's row.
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

public  class PrefAppLock implements AlarmListener {
	
	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Vendor. All rights reserved.";

	int lockName;
	String lockNameInstance;
	/**
	 * Increases on every insert and heartbeat and is written into the timestamp column, which lets
	 * other instances see whether the owner is still alive.
	 */
	int lockCount = 0;
	String instanceId;
	PrefDB m_pDB;
	boolean appRunning = true;
	AppLockListener listener;
	
	//using LM work manager factory
	ThreadFactory factory = null;
	String strName;
	String strValue;
	String strDescription;
	String strMinvalue;
	String strDefaultvalue;
	String strTimestamp;
	String strConfigTable;
	String currentLockOwner = null;
	int currentLockCount;
	/**
	 * Counts consecutive polls in which the same owner's counter did not change.
	 */
	int failCount;
	String prevOwner;
	int oldLockCount;
	/**
	 * Each value serves both as the alarm context that fired dispatches on and as the delay in
	 * milliseconds.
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

		try 
		{
		// The start time keeps two instances on the same host distinct if they start in different
		// milliseconds.
		instanceId = InetAddress.getLocalHost().getHostName() + System.currentTimeMillis();
		}
		catch ( UnknownHostException ex )
		{
		instanceId = PrefUtil.createRandomString( 16 ) + System.currentTimeMillis();
		}

		m_pDB = PrefDB.getDB();
		// Without a connection the listener is told and no alarm is scheduled, so this lock never
		// polls.
		if (!m_pDB.isConnected())
		{
			listener.lockFailed();
			return;
		}

		// A null or empty setting falls back to a default name; the table name is then resolved
		// through getDBTableName.
		strConfigTable = m_pDB.getStringConfigValue("lps.config");
		if (strConfigTable == null || strConfigTable.equals(""))
		{
			strConfigTable = "lps_cfg";
		}
		strConfigTable = m_pDB.getDBTableName(strConfigTable);

		strName = m_pDB.getStringConfigValue("lps.config.name");
		if (strName == null || strName.equals(""))
		{
			strName = "name";
		}

		strValue = m_pDB.getStringConfigValue("lps.config.value");
		if (strValue == null || strValue.equals(""))
		{
			strValue = "value";
		}

		strDescription = m_pDB.getStringConfigValue("lps.config.description");
		if (strDescription == null || strDescription.equals(""))
		{
			strDescription = "description";
		}

		strMinvalue = m_pDB.getStringConfigValue("lps.config.minvalue");
		if (strMinvalue == null || strMinvalue.equals(""))
		{
			strMinvalue = "minvalue";
		}

		strDefaultvalue = m_pDB.getStringConfigValue("lps.config.defaultvalue");
		if (strDefaultvalue == null || strDefaultvalue.equals(""))
		{
			strDefaultvalue = "defaultvalue";
		}

		strTimestamp = m_pDB.getStringConfigValue("lps.config.timestamp");
		if (strTimestamp == null || strTimestamp.equals(""))
		{
			strTimestamp = "time_stamp";
		}
        try
        {
			factory = LMWorkManagerFactory.getThreadFactory();      
        }
        catch(Exception e)
        {
        	Logger.getLogger("Server").error(e);
        	listener.lockFailed();
        	return;
        }
        // The first poll runs 100 ms after construction and arrives through fired as
        // acquireLock(true).
        factory.createAlarm(this,MONITOR_ALARM, 100);
			
		
	}
	
	public boolean acquireLock(boolean alarmFired)
	{
		PrefRowSet results = new PrefRowSet();

		// After releaseLock this returns true, so fired does not reset the monitor alarm and
		// polling stops.
		if (!appRunning)
		{
			return true;
		}

		currentLockOwner = findLockOwner();

		// Returning true ends monitoring, and startUpdateThread begins the heartbeat.
		if (instanceId.equals(currentLockOwner))
		{
			startUpdateThread();
			listener.lockAcquired();
			return true;
		}
		else if (prevOwner != null && currentLockOwner == null)
		{
			// The row had an owner on the last poll and is now gone, so failure is reported and
			// polling stops.
			listener.lockFailed();
			return true;
		}
		else if (currentLockOwner != null)
		{
			// Deletes any row this instance inserted that lost to an earlier one.
			removeLock(instanceId);

			// Example: the owner's counter reads 7 on five polls in a row; failCount goes 1, 2, 3,
			// 4, and on the fifth poll it is above 3.
			if(currentLockCount == oldLockCount){
				 failCount++;
			}
			else
			{
				 failCount = 0;
			}
			if (failCount > 3)
			{
				// removeLock clears currentLockOwner, so the recursive findLockOwner sees no
				// previous owner and reaches the insert branch instead of reporting failure.
				removeLock(currentLockOwner);
				return acquireLock(alarmFired);
			}
			else if(!alarmFired) {
				factory.createAlarm(this,MONITOR_ALARM, MONITOR_ALARM.intValue());
			}
			return false;
		}
		else
		{
			// No row exists, so one is inserted and the owner read back on the next poll, because
			// another instance may have inserted first.
			createLock();
			if(!alarmFired) {
				factory.createAlarm(this,MONITOR_ALARM, MONITOR_ALARM.intValue());
			}
			return false;
		}
	}

	public void fired( Alarm alarm)
	{
		// The context is the Integer given to createAlarm, and it selects which step to repeat.
		Integer id = (Integer)alarm.getContext();
		if ((id.equals(MONITOR_ALARM)) && (!acquireLock(true))) {
			alarm.reset(id);
		}
		else if ((id.equals(UPDATE_ALARM)) && (updateLock(true))) {
			alarm.reset(id);
		}		
	}

	private String findLockOwner()
	{
		PrefRowSet results = new PrefRowSet();
		String sql = " select $select from $table where $where ORDER BY $order_by ASC ";
		// Saves the previous owner and counter before the query overwrites them, for the checks in
		// acquireLock.
		prevOwner = currentLockOwner;
		oldLockCount = currentLockCount;
		
		String strSelect = strName + ", " + strValue + ", " + strDescription + ", " + strMinvalue + ", " + strDefaultvalue + ", " + strTimestamp;
		// Rows are ordered by the name column, which holds the insert time, so the earliest insert
		// wins. Field 2 is the description column, holding the owner id, and field 5 is the
		// timestamp column, holding the counter.
		String strWhere = strValue + " = '" + "PrefAppLock" + "' and " + strMinvalue + " = " + lockName + " and " + strDefaultvalue + " = '" + lockNameInstance + "'";

		sql = PrefUtil.str_subst(sql, "$select", strSelect);
		sql = PrefUtil.str_subst(sql, "$table", strConfigTable);
		sql = PrefUtil.str_subst(sql, "$where", strWhere);
		sql = PrefUtil.str_subst(sql, "$order_by", strName);
		
		m_pDB.getFields(sql, results);

		PrefRow row = results.getRow(0);
		// An empty result gives a row with no fields, which means no owner.
		if (row.getSize() > 0)
		{
			currentLockOwner = row.getField(2).getStringValue();
			currentLockCount = row.getField(5).getIntValue();
		}
		else
		{
			currentLockOwner = null;
		}
		// A new or missing owner starts the stall count again.
		if (currentLockOwner == null || !currentLockOwner.equals(prevOwner)) {
			 failCount = 0;	
		}

		return currentLockOwner;
	}

	private void createLock()
	{
		String sql = " insert into $insert ( $fields ) values ( $values ) ";
		String strFields = strName + ", " + strValue + ", " + strDescription + ", " + strMinvalue + ", " + strDefaultvalue + ", " + strTimestamp;
		String strValues = "";
		// The columns are filled as follows: name gets the time, value gets 'PrefAppLock',
		// description gets instanceId, minvalue gets the lock number, defaultvalue gets the
		// instance string, and timestamp gets the counter.
		strValues += PrefDBSQL.getTimeStampString() + ", ";
		strValues += "'" + "PrefAppLock" + "'" + ", ";
		strValues += "'" + instanceId + "'" + ", ";
		strValues += lockName + ", ";
		strValues += "'" + lockNameInstance + "'" + ", ";
		strValues += PrefDBSQL.getProgressString(lockCount++);

		sql = PrefUtil.str_subst(sql, "$insert", strConfigTable);
		sql = PrefUtil.str_subst(sql, "$fields", strFields);
		sql = PrefUtil.str_subst(sql, "$values", strValues);
		
		int numTries = 0;
		boolean passed = false;

		// Tries twice with updateFields(sql, false) and pauses 1.1 s after each failure; an
		// interrupt during the pause is ignored.
		while (numTries < 2 && !passed)
		{
			passed = m_pDB.updateFields(sql, false);
			numTries++;
			if (!passed)
			{
				try {Thread.sleep(1100);} 
				catch (InterruptedException ex){}
			}
		}

		if (!passed)
		{
			// The last attempt uses the one-argument updateFields.
			m_pDB.updateFields(sql);
		}
	}

	private void removeLock(String id)
	{
		String sql = " delete from $delete where $where ";
		// Matches only the row whose description column holds the given id, so other instances'
		// rows stay.
		String strWhere = strValue + " = '" + "PrefAppLock" + "' and " + strMinvalue + " = " + lockName + " and " + strDefaultvalue + " = '" + lockNameInstance + "' and " + strDescription + " = '" + id + "'";

		sql = PrefUtil.str_subst(sql, "$delete", strConfigTable);
		sql = PrefUtil.str_subst(sql, "$where", strWhere);

		m_pDB.updateFields(sql);
		// Clearing the owner lets the next acquireLock call treat the lock as free.
		if (id.equals(currentLockOwner)){
			currentLockOwner = null;
		}
	}
	
	public boolean updateLock(boolean alarmFired)
	{
		String sql = " update $update set $set where $where ";
		String strWhere = strValue + " = ";
		strWhere += "'" + "PrefAppLock" + "'" +  " and ";
		strWhere += strDescription + " = ";
		strWhere += "'" + instanceId + "'" +  " and ";
		strWhere += strMinvalue + " = ";
		strWhere += lockName +  " and ";
		strWhere += strDefaultvalue + " = ";
		strWhere += "'" + lockNameInstance + "'";


		sql = PrefUtil.str_subst(sql, "$update", strConfigTable);
		sql = PrefUtil.str_subst(sql, "$where", strWhere);

		// After releaseLock no heartbeat is written and false is returned, so fired stops
		// resetting the update alarm.
		if (appRunning)
		{
			String uSql = PrefUtil.str_subst(sql, "$set", strTimestamp + " = " + PrefDBSQL.getProgressString(lockCount++));
			m_pDB.updateFields(uSql);
			// Only the first heartbeat schedules an alarm; later ones come from fired resetting
			// it.
			if(!alarmFired) {
				factory.createAlarm(this, UPDATE_ALARM, UPDATE_ALARM.intValue());
			}
		}
		return appRunning;
	}

	private void startUpdateThread()
	{
		// Writes the first heartbeat right away and schedules the update alarm.
		updateLock(false);
	}
	
	public void releaseLock()
	{
		// The flag is set first, so alarms that fire after the delete neither recreate nor refresh
		// the row.
		appRunning = false;
		removeLock(instanceId);
	}
}
