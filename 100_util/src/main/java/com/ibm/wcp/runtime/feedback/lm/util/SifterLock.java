package com.ibm.wcp.runtime.feedback.lm.util;

import com.ibm.wcp.runtime.feedback.lm.LMWorkManagerFactory;
import com.ibm.wcp.runtime.feedback.lm.db.PrefDB;
import com.ibm.wcp.runtime.feedback.lm.db.PrefDBSQL;
import com.ibm.wcp.runtime.feedback.lm.db.PrefGetFieldsIterator;
import com.ibm.wcp.runtime.feedback.lm.share.PrefField;
import com.ibm.wcp.runtime.feedback.lm.share.PrefRow;
import com.ibm.wcp.runtime.feedback.lm.share.PrefRowSet;
import com.ibm.wcp.runtime.feedback.lm.share.PrefUser;
import com.ibm.websphere.personalization.workmanager.Alarm;
import com.ibm.websphere.personalization.workmanager.AlarmListener;
import com.ibm.websphere.personalization.workmanager.ThreadFactory;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Iterator;

/**
 * This class does the locking for sifting threads.
 */
public class SifterLock implements AlarmListener {

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " +
	"5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All " +
	"Rights reserved. US Government Users Restricted Rights - Use, " +
	"duplication or disclosure restricted by GSA ADP Schedule Contract " +
	"with IBM Corp.";
	
	int lockName; //Lock type, stored in the minvalue column
	int lockCount = 0; //lock progress counter
	String instanceId; //Lock owner name 
	PrefDB m_pDB; //Preference DB
	
	boolean appRunning = false; //Lock updates running flag
	boolean lockCreated = false; //Lock created flag
	boolean abandonedUsers = true; //Used to designate users who don't have a sift owner
	boolean m_poolBuilding = false;
	
	SifterLockListener listener; //Used to allow sifterlock to notify user of lock status
	ThreadFactory factory = null;
	//General table information
	String strName;
	String strValue;
	String strDescription;
	String strMinvalue;
	String strDefaultvalue;

	String strTimestamp;
	String strUserTable;
	String strUserColumn;
	String m_strGetSiftPri;
	String m_strSifterConstraint;
	String strOwner;
	String m_strSifterPriorityName;
	String strSiftPriDone;
	String strSiftNeeded;
	String mentorPoolSql;
	String strConfigTable;
	
	
	int batchCount = 0; //Used to make batch ids by combining a name followed by this count.
	//Used to make batch ids unique if multiple batches from one process.
	IntList m_sifteeList = new IntList(); //Used to pass the sift list to the calling method.
	UnsortedIntObjectTable workingSiftees = new UnsortedIntObjectTable();
	// The Key is used as the timestamp, and the value is the user IDs. 

	//Lock Owner Flags
	String currentLockOwner = null;
	int currentLockCount;
	/**
	 * Counts consecutive checks where the current owner's progress value did not change.
	 */
	int failCount = 0;
	String prevOwner;
	int oldLockCount;
	//Max to fetch at any time.
	int lMaxToFetch;
	//Constants.
	public static final Integer UPDATE_ALARM = new Integer(5000);
	public static final Integer MONITOR_ALARM = new Integer(5500);

	//The timestamps for workingSiftees are offset by the time this instance
	// is created, so they stay non-negative and fit in an int.
	long startOffset = System.currentTimeMillis();
	PrefRowSet results = new PrefRowSet();
	PrefRow row;
	
	
	/***
	 * Constructor SifterLock
	 * @param p_strSifterPriorityName Name of the sift priority column
	 * @param p_strSifterConstraint Extra constraint joined with 'and' to the sift query
	 * @param lMaxFetch Maximum fetch size
	 * @param listen Listener notified of the lock status
	 */
	public SifterLock(String p_strSifterPriorityName, String p_strSifterConstraint, int lMaxFetch, SifterLockListener listen) {
		listener = listen;
		// Stored in the minvalue column and matched when the lock row is updated or deleted.
		lockName = 3; //We only have one type of lock in the new version.
		lMaxToFetch = lMaxFetch;
		m_strSifterPriorityName = p_strSifterPriorityName;
		m_strSifterConstraint = p_strSifterConstraint;
		try {
			// Host name plus creation time in ms gives a distinct owner id per instance. Without a
			// host name, a 16-character random string takes its place.
			instanceId = (InetAddress.getLocalHost()).getHostName()+  System.currentTimeMillis();

		} catch (UnknownHostException e) {
			instanceId = PrefUtil.createRandomString(16) + System.currentTimeMillis();
		}
		m_pDB = PrefDB.getDB();
		strConfigTable = m_pDB.getStringConfigValue("lps.config");
		if (strConfigTable==null || strConfigTable.equals("")) {
			strConfigTable = "lps_cfg";
		}
		strConfigTable = m_pDB.getDBTableName(strConfigTable);
		strOwner = m_pDB.getStringConfigValue("lps.config.passwd_hint");
	
		if (strOwner == null || strOwner.equals("")) {
			strOwner = "passwd_hint";
		}
		strName = m_pDB.getStringConfigValue("lps.config.name");
		if (strName == null || strName.equals("")) {
			strName = "name";
		}
		strValue = m_pDB.getStringConfigValue("lps.config.value");
		if (strValue == null || strValue.equals("")) {
			strValue = "value";
		}
		strDescription = m_pDB.getStringConfigValue("lps.config.description");
		if (strDescription == null || strDescription.equals("")) {
			strDescription = "description";
		}
		strMinvalue = m_pDB.getStringConfigValue("lps.config.minvalue");
		if (strMinvalue == null || strMinvalue.equals("")) {
			strMinvalue = "minvalue";
		}
		strDefaultvalue = m_pDB.getStringConfigValue("lps.config.defaultvalue");
		if (strDefaultvalue == null || strDefaultvalue.equals("")) {
			strDefaultvalue = "defaultvalue";
		}
		strTimestamp = m_pDB.getStringConfigValue("lps.config.timestamp");
		if (strTimestamp == null || strTimestamp.equals("")) {
			strTimestamp = "time_stamp";
		}
		strUserTable = m_pDB.getDBTableName("user_data");
		if (strUserTable == null || strUserTable.equals("")) {
			strUserTable = "lps_user_data";
		}
		strUserColumn = m_pDB.getDBFieldName("user_id");
		if (strUserColumn == null || strUserColumn.equals("")) {
			strUserColumn = "user_id";
		}

		/*
		Create the language specific strings for 
		our queries.
		*/
		String strMaxSiftPri;
		// Done sets priority 0 and needed sets 1. Both clear the owner so the user can be claimed
		// again.
		strSiftPriDone = m_strSifterPriorityName   +" = 0, " + strOwner + " = null";
		strSiftNeeded = m_strSifterPriorityName   +" = 1, " + strOwner + " = null";
		strMaxSiftPri = m_strSifterPriorityName   + " > 0";

		// For database type 4 the max-priority subquery is left out, so any positive priority
		// qualifies.
		if (m_pDB.getDBType() !=4) {
			strMaxSiftPri += "  and " + m_strSifterPriorityName + " = ( select max(" + m_strSifterPriorityName + ") " +
			"from " +  strUserTable + " )";
		}
		// A null or blank constraint adds nothing to the query.
		if (m_strSifterConstraint != null && !m_strSifterConstraint.trim().equals("")) {
			m_strGetSiftPri = m_strSifterConstraint + " and " + strMaxSiftPri;
		} else {
			m_strGetSiftPri = strMaxSiftPri;
		}
		mentorPoolSql = " select $select from $table where $where ";
		// Matches rows with minvalue 4 for this priority column. This class writes its own lock
		// rows with lockName 3, so they never match.
		String strWhere = strValue + " = 'PrefAppLock' and " + strMinvalue + " = " + 4 + " and " + strDefaultvalue + " = '" + m_strSifterPriorityName + "'";
		mentorPoolSql = PrefUtil.str_subst(mentorPoolSql, "$select", strDescription);
		mentorPoolSql = PrefUtil.str_subst(mentorPoolSql, "$table", strConfigTable);
		mentorPoolSql = PrefUtil.str_subst(mentorPoolSql, "$where", strWhere);
		try {
			factory = LMWorkManagerFactory.getThreadFactory();
		} catch ( Exception e) { 
			Logger.getLogger("Server").error(e);
		}
		
	}

	
	
	/***
	 * This acquires the lock for this class
	 */
	public boolean acquireLock(boolean alarmFired) {
		IntList sifteeList = new IntList();
		PrefRowSet results = new PrefRowSet();

		if (!m_pDB.isConnected()) {
			listener.sifterLockFailed();
			return false;
		}
		m_sifteeList = new IntList(); //Used by claimUsers
		/*
		Check if we can claim users, if so return them.
		Simple case.
		*/
		/* return one row bulk fetch, or no rows */
		String sql = " select $select from $table where $where ";
		
		sql = PrefUtil.str_subst(sql, "$select", strUserColumn);
		sql = PrefUtil.str_subst(sql, "$table", strUserTable);
		// Only the first row is read; any siftable user whose owner is null or not exactly
		// instanceId counts.
		sql = PrefUtil.str_subst(sql, "$where",  m_strGetSiftPri + " and (" + strOwner + " is null or " + strOwner + " <> '" + instanceId + "')");
		
		m_pDB.getFields(sql, results);
		PrefRow row = results.getRow(0);
		if (row.getSize() != 0) {
			//OK at this point it is clear that the user have a valid sift in them.
			//Check if there is a lock yet.  
			
			if (!createLockInfo()) { //No lock info could be written; report an empty list.
				listener.sifterLockAcquired(sifteeList);
				return true;
			} else { // We got the lock so claim users and return them. 
				if (claimUsers(sifteeList)) { //If we claim some users, return them 
					listener.sifterLockAcquired(sifteeList);
					return true;
				}
			}
		} else {
			//There are no siftable users. return and go to sleep.
			listener.sifterLockFailed();
			return false;
		}
		
		/*
		So if we are here there are siftable users that
		could not be claimed. Find out who holds them and
		whether that owner is still making progress.
		*/
		findLockOwner();
		// Now we must check if the lock holder is still running.
		//This is the steps.
		/*
			1.  Is the lock owner us?
			--If so
			
			2. Is the lock owner a valid instance?
			3.  Is the lock advancing? 
			If we answer yes to all three, then we sit here and wait.
			Otherwise we treat the lock as invalid and delete it from
			the config table, allowing the next instance of sifting to come
			along and sift the user.
			
		*/
		if (currentLockOwner!= null) {
			// A lock owner was found...check it and try to claim some users.
			if (!checkLockOwnerPresent(currentLockOwner)) { //Check #2 and #3.  If not valid
				//clean out, and we got the lock, so claim users.
				if (abandonedUsers){
					clearUserLock(currentLockOwner);
				}
				removeLockInfo(currentLockOwner);
				if (claimUsers(sifteeList)){
					listener.sifterLockAcquired(sifteeList);
					return true;
				}
			} else //Owner is present, so check whether its lock is advancing.
				if(currentLockCount == oldLockCount){
					// oldLockCount holds the value seen on the previous check, copied in
					// findLockOwner. Equal values mean the owner wrote no progress since then.
					failCount++;
				} else {
					failCount = 0;
				}
			// This check runs in both branches above; the else only guards the counter update.
			// Four checks in a row with an unchanged progress value (failCount reaches 4) hand the
			// users over.
			if (failCount > 3){ //Lock holder can't make progress,
				//Clean out and get the lock.
				clearUserLock(currentLockOwner);
				removeLockInfo(currentLockOwner);
				if (claimUsers(sifteeList)){
					listener.sifterLockAcquired(sifteeList);
					return true;
				}
			}
			// fired rearms the alarm itself, so a new one is created only on a direct call.
			if (!alarmFired) {
				factory.createAlarm(this, SifterLock.UPDATE_ALARM, SifterLock.UPDATE_ALARM);	
			}
		}
		/*
		FINALLY, if we could not claim folks yet, they are going to wait for the lock 
		owner to finish.
		*/
		//Tell LPS they could not get any folks to sift.
		removeLockInfo(instanceId);
		listener.sifterLockFailed();
	return false;
	}
	
	public boolean poolBuilding() {
		return m_poolBuilding;
	}
	
	/**
	* A user was removed from sifting, so note that in the DB
	*/
	public void doneSifting(PrefUser toUser) {
		int id = toUser.getID();
		
		String sql = " update $update set $set where $where ";
		
		sql = PrefUtil.str_subst(sql, "$update", strUserTable);
		sql = PrefUtil.str_subst(sql, "$set", strSiftPriDone);
		sql = PrefUtil.str_subst(sql, "$where", strUserColumn + " = " + id);
		
		m_pDB.updateFields(sql);

		Iterator iter = workingSiftees.values();
		boolean userFound = false;
		while (iter.hasNext()) {
			IntList list = (IntList) iter.next();
			// The id is removed from the first working list that holds it; updateLock purges
			// emptied lists later.
			int index = list.indexOf(id);
			if (index != -1) {
				userFound = true;
				list.remove(index);
				break;
			}
		}
	}
	
	/**
	* Marks a user as needing to be sifted again and removes it from the working lists.
	* @param id The user's id.
	*/
	public void markSiftable(int id) {
		
		String sql = " update $update set $set where $where ";
		
		sql = PrefUtil.str_subst(sql, "$update", strUserTable);
		sql = PrefUtil.str_subst(sql, "$set", strSiftNeeded);
		sql = PrefUtil.str_subst(sql, "$where", strUserColumn + " = " + id);
		
		m_pDB.updateFields(sql);
		
		Iterator iter = workingSiftees.values();
		while (iter.hasNext()) {
			IntList list = (IntList) iter.next();
			int index = list.indexOf(id);
			if (index != -1) {
				list.remove(index);
				break;
			}
		}
	}
	
	
	/***
	* This claims any users belonging to the current instance,
	* that are up for sifting.
	* We also add them to the lock table.
	*/
	private boolean claimUsers(IntList sifteeList) {
		String sql = " update $update set $set where $where ";
	
		
		int batchId = batchCount++;
		
		// Batch ids run from 0 to 31999; after 31999 the next id is 0 again.
		batchCount %= 32000; //Keep the batch count bounded
		// Owner values have the form instanceId + "id" + batch id, e.g. "hostA1700000000000id7".
		// findLockOwner strips from the last "id", and clearUserLock and checkLockOwnerPresent
		// match the instance prefix with like.
		String strSet = strOwner + " = '" + instanceId + "id"+ batchId + "'";
		String strWhere = 
			PrefDBSQL.getSiftPriSub(
					strUserColumn, strOwner, strUserTable, m_strGetSiftPri, lMaxToFetch);
		
		sql = PrefUtil.str_subst(sql, "$update", strUserTable);
		sql = PrefUtil.str_subst(sql, "$set", strSet);
		sql = PrefUtil.str_subst(sql, "$where", strWhere);
		
		m_pDB.updateFields(sql);
		/*
		Ok we think we hold the lock, so continue.
		Since we can't trust LOCKING to work, we actually get the user ids
		now and process them.
		*/
		sql = " select $select from $table where $where ";
		strWhere = m_strGetSiftPri  + " and " + strOwner + " = '" + instanceId + "id" + batchId+ "'";
		
		sql = PrefUtil.str_subst(sql, "$select", strUserColumn);
		sql = PrefUtil.str_subst(sql, "$table", strUserTable);
		sql = PrefUtil.str_subst(sql, "$where", strWhere);
		
		PrefGetFieldsIterator pIter = m_pDB.getFields(sql);
		if (pIter != null) {//Keep threads from doing the same list.
			//The timestamp for working sifting should always be based on this clock.
			workingSiftees.put((int)(System.currentTimeMillis()-startOffset), m_sifteeList);
			while (pIter.hasMoreRows()) {
				//We loop through the result set and add all users to the local list.
				PrefField lUserID = new PrefField();
				pIter.getField(0, lUserID);
				m_sifteeList.add(0, lUserID.getIntValue()); 
				// Starts periodic progress updates on the first claimed row. startUpdateThread
				// sets appRunning, so this runs once per lock.
				if (!appRunning) {
					startUpdateThread(); //so we have a local object to monitor
				}
			}
		}
		
		if (m_sifteeList.size != 0) {
			// The caller's list receives the ids while m_sifteeList stays registered in
			// workingSiftees.
			sifteeList.addAll(m_sifteeList);
			return true;
		} else {
			return false;
		}
	}
	
	
	
	/***
	 * Returns true if any siftable user is owned by the given lock owner, otherwise false
	 */
	private boolean checkLockOwnerPresent(String owner) {
		
		PrefRowSet results = new PrefRowSet();
		String sql;
		String strWhere;
		
		sql = " select $select from $table where $where ";
		strWhere = m_strGetSiftPri  + " and " + strOwner + " like '" + owner + "id%'";
		
		sql = PrefUtil.str_subst(sql, "$select", strUserColumn);
		sql = PrefUtil.str_subst(sql, "$table", strUserTable);
		sql = PrefUtil.str_subst(sql, "$where", strWhere);
		
		m_pDB.getFields(sql, results);
		PrefRow row = results.getRow(0);
		// A SifterLock row is optional. Without one, currentLockCount keeps its old value and the
		// owner still counts as present.
		if (row.getSize() > 0) { //OK there are guys who if Sifted would make progress.
			//How much progress? Let's check.
			sql = " select $select from $table where $where ";
			strWhere = strValue + " = 'SifterLock' and " + strDescription + " = '" + owner + "'";
			
			sql = PrefUtil.str_subst(sql, "$select", strTimestamp);
			sql = PrefUtil.str_subst(sql, "$table", strConfigTable);
			sql = PrefUtil.str_subst(sql, "$where", strWhere);
			
			m_pDB.getFields(sql, results);
			row = results.getRow(0);
			if (row.getSize() > 0) { //OK we have some progress
				currentLockCount = row.getField(0).getIntValue();
			}
			return true;
			
		} else {
			return false;
		}
		
	}
	
	/***
	* If there is a lock owner return the owner of the lock, or null
	*/
	private String findLockOwner(){

		// Set before the queries so the early return for a lock row leaves it false. It only
		// becomes true when the owner comes from the user table.
		abandonedUsers = false;
		prevOwner = currentLockOwner;
		oldLockCount =currentLockCount;
		String strWhere;
		PrefRowSet results = new PrefRowSet();
		String sql = " select $select from $table where $where ";
		String lockOwner = null;
		
		//First let's see if there is a sifter lock.
		String strSelect = strDescription + ", " + strTimestamp;
		strWhere = strValue + " = 'SifterLock' and " + strDescription + " <> '" + instanceId + "'";
		
		sql = PrefUtil.str_subst(sql, "$select", strSelect);
		sql = PrefUtil.str_subst(sql, "$table", strConfigTable);
		sql = PrefUtil.str_subst(sql, "$where", strWhere);
		
		m_pDB.getFields(sql, results);
		PrefRow row = results.getRow(0);
		if (row.getSize() > 0) {
			currentLockOwner = row.getField(0).getStringValue();
			currentLockCount = row.getField(1).getIntValue();
			//If its a different guy, reset fail count.
			if (currentLockOwner == null || !currentLockOwner.equals(prevOwner) ){
				failCount=0;
			}
			
			return currentLockOwner;
		} 
	
		/*
		So there is no sift lock, but there may still be siftable users
		that are claimed by some owner which has no lock.
		*/
		sql = " select $select from $table where $where ";
		strWhere = m_strGetSiftPri  + " and " + strOwner + " is not null";
		
		sql = PrefUtil.str_subst(sql, "$select", strOwner);
		sql = PrefUtil.str_subst(sql, "$table", strUserTable);
		sql = PrefUtil.str_subst(sql, "$where", strWhere);
		
		m_pDB.getFields(sql, results);
		row = results.getRow(0);
		if (row.getSize() > 0) {
			String strTmp = row.getField(0).getStringValue();
			// Recover the instance id from an owner value, so "hostA1700000000000id12" gives
			// "hostA1700000000000". Using the last "id" keeps any "id" inside the host name. A
			// value without "id" is used whole.
			if (strTmp.indexOf("id") != -1 ) {
				// This path can yield this instance's own id, which the SifterLock query above
				// excludes. acquireLock's ownership branch relies on it.
				currentLockOwner = strTmp.substring(0, strTmp.lastIndexOf("id"));	
			} else {
				currentLockOwner = strTmp;
			}
		} else {
			currentLockOwner = null;
		}
		
		//We had to have run the above query to determine if we are in an abandonedUsers state.
		//We should not be doing the checks in the other function unless we know there
		// probably exists abandoned users.
		abandonedUsers = true;

		// A new owner starts its stall count from zero.
		if (currentLockOwner== null || !currentLockOwner.equals(prevOwner) ){
			failCount=0;
		}
		return currentLockOwner;
	}
	
	
	/**
	* If this instance has a lock in place, return true.
	* Otherwise try to insert one; return true if that succeeds,
	* otherwise false.
	*/
	private boolean createLockInfo() {
		// The row is inserted once and reused until removeLockInfo clears this flag for this
		// instance.
		if (lockCreated){
			return true;
		}
		String strFields;
		String strValues;
		
	
		String sql = " insert into $insert ( $fields ) values ( $values ) ";
		strFields = strName   + ", " +  strValue + ", " +  strDescription + ", " +  strMinvalue + ", " +  strTimestamp;
		// Name gets the insert time, description the owner, minvalue the lock type and the
		// timestamp column the progress counter. lockCount grows on every write so other instances
		// see the value move.
		strValues = PrefDBSQL.getTimeStampString() + ", " + "'SifterLock'" + ", '" + instanceId + "', " +  lockName + ", " + PrefDBSQL.getProgressString(lockCount++);
		
		sql = PrefUtil.str_subst(sql, "$insert", strConfigTable);
		sql = PrefUtil.str_subst(sql, "$fields", strFields);
		sql = PrefUtil.str_subst(sql, "$values", strValues);
		
		int numTries = 0;
		while (numTries < 2 && !lockCreated){
			try {
				m_pDB.updateFields(sql);
				lockCreated = true;
				
			} catch (Throwable t ){
				numTries ++;
				try {
					// An interrupt is ignored and the retry still runs.
					Thread.sleep(1100);// wait a sec+ -- this is for timestamp resolution which is 1 sec.
				} catch (InterruptedException ie){
				}
				// The third attempt runs outside the catch, so a failure there goes to the caller.
				// If it succeeds, the lock counts as created.
				if (numTries == 2){	//On our last time throw the exception
					m_pDB.updateFields(sql);
					lockCreated = true;
				}
			}
		}
		return lockCreated;
	}

	/**
	* One alarm listener handles both the monitor and the update alarms.
	*/
	public void fired (Alarm alarm) {
		Integer id = (Integer)alarm.getContext();
		// The monitor alarm keeps firing until acquireLock succeeds; the update alarm rearms
		// while lock updates are running.
		if (id.equals(MONITOR_ALARM)) {
			if (!acquireLock(true)) {
				alarm.reset(id);
			}
		} else if (id.equals(UPDATE_ALARM)) {
			updateLock(true);
			if (appRunning) {
				alarm.reset(id);
			}
		}
	}
	
	/*
	This releases the lock for a given instance.
	*/
	public void releaseLock(){
		clearUserLock(instanceId);
		removeLockInfo(instanceId);
	}
	
	/**
	* This clears out all of the user locks for a given instance,
	* releasing every user that instance is responsible for sifting.
	*/
	private void clearUserLock(String id){
		String sql = " update $update set $set where $where ";
		
	
		String strSet = strOwner + " = null";
		// The trailing % releases every batch of the instance.
		String strWhere = strOwner + " like '" + id + "%'";
		
		sql = PrefUtil.str_subst(sql, "$update", strUserTable);
		sql = PrefUtil.str_subst(sql, "$set", strSet);
		sql = PrefUtil.str_subst(sql, "$where", strWhere);
		
		m_pDB.updateFields(sql);
	}
	
	/**
	* This removes the lock information for the given owner.
	*/
	private void removeLockInfo(String id){
		// Only our own row resets the local flags; deleting another owner's row leaves them.
		if (id.equals(instanceId)){
			lockCreated = false;
			appRunning = false;
		}
		String sql = " delete from $delete where $where ";
		String strWhere = strValue + " = 'SifterLock' and " +  strMinvalue + " = " +  lockName + " and " + strDescription + " = '" + id +"'";
		
		sql = PrefUtil.str_subst(sql, "$delete", strConfigTable);
		sql = PrefUtil.str_subst(sql, "$where", strWhere);
		
		m_pDB.updateFields(sql);
	}
	
	/***
	 * Checks whether a pool building lock exists for this sifter priority.
	 */
	public void determinePoolBuilding() {
		// Uses the instance fields results and row, not locals.
		m_pDB.getFields(mentorPoolSql, results);
		row = results.getRow(0);
		m_poolBuilding = (row.getSize() > 0);
	}
	
	/**
	 * Updates the lock timestamp and marks users siftable again when their
	 * batch has been working for over an hour.
	 */
	public void updateLock(boolean alarmFired) {
		String sql = " update $update set $set where $where ";
		
		String strWhere = strValue + " = 'SifterLock' and " + 
		strDescription + " = '" + instanceId + "' and " + 
		strMinvalue + " = " + lockName;
		
		IntList keyList = new IntList();
		sql = PrefUtil.str_subst(sql, "$update", strConfigTable);
		sql = PrefUtil.str_subst(sql, "$where", strWhere);
		
		// Progress is written only while this instance holds claimed users. Otherwise the call
		// does nothing, and fired stops rearming the update alarm.
		if (appRunning) {			
			String strSet = strTimestamp + " = " + PrefDBSQL.getProgressString(lockCount++);
			String uSql = PrefUtil.str_subst(sql, "$set", strSet);
			
			m_pDB.updateFields(uSql);
			int currentTime = (int)(System.currentTimeMillis()-startOffset);
			IntIterator iter = workingSiftees.keys();
			keyList.clear();
			while (iter.hasNext()) {
				keyList.add(iter.next());
			}
			// Iterates a copy of the keys because entries are removed from workingSiftees inside
			// the loop.
			iter = keyList.iterator();
			while (iter.hasNext()) {
				int key = iter.next();
				IntList list = (IntList) workingSiftees.get(key);
				if (list.size() == 0) {
					workingSiftees.remove(key);
					
				} else if (currentTime - key > 3600000) {  // 1 hour
					workingSiftees.remove(key);
					IntIterator intList = list.iterator();
					while (intList.hasNext()) {
						markSiftable(intList.next());
					}
				}
			}
			// With no batches left the lock row is deleted. That also clears appRunning, so
			// updates stop until claimUsers starts them again.
			if (workingSiftees.size() == 0) {
				removeLockInfo(instanceId);
			}
			determinePoolBuilding();
			// fired rearms the alarm itself, so a new one is created only on a direct call.
			if (!alarmFired) {
				factory.createAlarm(this, SifterLock.UPDATE_ALARM, SifterLock.UPDATE_ALARM);	
			}
		}
	}

	/**
	* We have claimed users, so start the lock updates to monitor progress.
	*/
	private void startUpdateThread(){
		appRunning = true;
		updateLock(false);
	}

}
