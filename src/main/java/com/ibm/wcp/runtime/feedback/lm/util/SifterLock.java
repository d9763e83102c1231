/*
 * Coordinates which server instance works on users marked for sifting by using rows in a shared
 * configuration table as lock records and tagging claimed user rows in an owner column with this
 * instance's id plus "id" and a batch number. acquireLock checks for eligible users, inserts this
 * instance's lock record and claims a batch. If it claims nobody, it inspects the other lock
 * holder, counts calls where that holder's counter has not moved, and releases the holder's claims
 * when the holder has vanished or stalled. The UPDATE_ALARM path calls updateLock, which refreshes
 * this instance's lock record, re-marks users held over an hour and drops the record once no
 * batches remain. doneSifting and markSiftable update single users, and every outcome of
 * acquireLock is reported to the listener.
 */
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
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Iterator;

/**
 * Receives its own alarms through fired, so one instance both schedules and handles the update and
 * monitor cycles.
 */
public class SifterLock implements AlarmListener
  {
   // constants
   private static final String COPYRIGHT =
      "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, "
         + "(C) Copyright Example Corp. 2001, 2004 - All Rights reserved. "
         + "US Government Users Restricted Rights - Use, duplication or "
         + "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   /**
    * Written to and matched against the minvalue column of every lock record this class inserts,
    * updates or deletes.
    */
   int lockName;
   /**
    * Counter stored in the timestamp column on databases other than type 1; other instances
    * compare it between calls to detect progress.
    */
   int lockCount = 0;
   /**
    * Unique per object; it goes into the description column of the lock record and prefixes every
    * owner tag this instance writes.
    */
   String instanceId;
   PrefDB m_pDB;    
   /**
    * Set by startUpdateThread on the first claimed user and cleared by removeLockInfo for this
    * instance; it gates all updateLock work and alarm rescheduling.
    */
   boolean appRunning = false;
   /**
    * Makes createLockInfo insert at most one lock record until removeLockInfo clears the flag.
    */
   boolean lockCreated = false;
   /**
    * True when findLockOwner derived the owner from a tagged user row rather than from a lock
    * record.
    */
   boolean abandonedUsers = true;
   boolean m_poolBuilding = false;
   SifterLockListener listener;
   ThreadFactory factory = null;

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

   PreparedStatement mentorPoolStmt;

   /**
    * Source of batch numbers for owner tags; claimUsers keeps it in the range 0 to 31999.
    */
   int  batchCount = 0;

   /**
    * Replaced by acquireLock on each call and filled by claimUsers; the same list object is stored
    * in workingSiftees, so removals there also shrink it.
    */
   IntList m_sifteeList = new IntList();
   /**
    * Maps the claim time, in milliseconds since startOffset, to the user ids claimed in that
    * batch.
    */
   UnsortedIntObjectTable workingSiftees = new UnsortedIntObjectTable();
   String currentLockOwner = null;
   /**
    * Last value read from the other holder's timestamp column; oldLockCount keeps the value from
    * the previous findLockOwner call for the progress comparison.
    */
   int currentLockCount;
   /**
    * Number of consecutive acquireLock calls in which the other holder's counter did not change;
    * more than 3 makes this instance take over its users.
    */
   int failCount = 0;
   String prevOwner;
   int oldLockCount;
   int lMaxToFetch;
   
   /**
    * Used both as the alarm context and as the second createAlarm argument, so fired can tell the
    * alarm kinds apart by value.
    */
   public static final Integer UPDATE_ALARM = new Integer(5000);
   public static final Integer MONITOR_ALARM = new Integer(5500);

   /**
    * Base for the int keys of workingSiftees, so subtracting keeps the millisecond difference
    * small enough to fit an int.
    */
   long startOffset = System.currentTimeMillis();

   PrefRowSet results = new PrefRowSet();
   PrefRow row;


   //**********************************************************
   // Constructor
   //**********************************************************
   public SifterLock(String p_strSifterPriorityName, String p_strSifterConstraint,
     int lMaxFetch, SifterLockListener listen)
      {
      // Reads every table and column name from configuration, falling back to a default when the
      // value is null or empty, and then builds the SQL fragments used by all other methods.
      String strMaxSiftPri;
      String strWhere;

      listener = listen;
      lockName = 3;
      lMaxToFetch = lMaxFetch;

      //  Params regarding the sifter_priority column name on the database
      //  (eg: "siftable").
      m_strSifterPriorityName = p_strSifterPriorityName;

      //  Params that determine whether the user is sifable.
      m_strSifterConstraint = p_strSifterConstraint;

      
      // Host name plus the current time in milliseconds gives each instance a distinct id; if the
      // host cannot be resolved, a 16-character random string replaces the host name.
      try {
		instanceId = InetAddress.getLocalHost().getHostName() 
	 	   + (new Long(System.currentTimeMillis())).toString();
      } 
      catch (UnknownHostException unknownEx) 
      {
		instanceId = PrefUtil.createRandomString(16) 
	 	   + (new Long(System.currentTimeMillis())).toString();
      }
      Logger.getLogger("Server").debug(this, "SifterLock", instanceId);

      //  Extract the users for sifting.
      strMaxSiftPri = m_strSifterPriorityName + " > 0";


      //***************************************************************
	  //  get appropriate database table information
   	  //***************************************************************
   	  m_pDB = PrefDB.getDB();
   	  
	  // The configured config table name is resolved through getDBTableName only after the default
	  // is applied, so the default goes through the same mapping.
	  strConfigTable = m_pDB.getStringConfigValue("lps.config");
	  if (strConfigTable == null || strConfigTable.equals(""))
		 strConfigTable = "lps_cfg";
	  strConfigTable = m_pDB.getDBTableName(strConfigTable);

	  strOwner=m_pDB.getStringConfigValue("lps.config.passwd_hint");
	  if (strOwner == null || strOwner.equals(""))
		 strOwner = "passwd_hint";

	  strName = m_pDB.getStringConfigValue("lps.config.name");
	  if (strName == null || strName.equals(""))
		 strName = "name";

	  strValue = m_pDB.getStringConfigValue("lps.config.value");
	  if (strValue == null || strValue.equals(""))
		 strValue = "value";

	  strDescription = m_pDB.getStringConfigValue("lps.config.description");
	  if (strDescription == null || strDescription.equals(""))
		 strDescription = "description";

	  strMinvalue = m_pDB.getStringConfigValue("lps.config.minvalue");
	  if (strMinvalue == null || strMinvalue.equals(""))
		 strMinvalue = "minvalue";
		 
	  strDefaultvalue = m_pDB.getStringConfigValue("lps.config.defaultvalue");
	  if (strDefaultvalue == null || strDefaultvalue.equals(""))
		 strDefaultvalue = "defaultvalue";

	  strTimestamp = m_pDB.getStringConfigValue("lps.config.timestamp");
	  if (strTimestamp == null || strTimestamp.equals(""))
		 strTimestamp = "time_stamp";

      strUserTable = m_pDB.getDBTableName("user_data");
	  if (strUserTable == null || strUserTable.equals(""))
	     strUserTable = "lps_user_data";

	  strUserColumn = m_pDB.getDBFieldName("user_id");
	  if (strUserColumn == null || strUserColumn.equals(""))
		 strUserColumn = "user_id";

      //  Using the above column names, generate the text for working w/ the sifter priorities
      strSiftPriDone = m_strSifterPriorityName + " = 0, " + strOwner + " = null";
      // strSiftNeeded sets priority 1 to queue a user again, and strSiftPriDone sets it to 0; both
      // also clear the owner tag.
      strSiftNeeded  = m_strSifterPriorityName + " = 1, " + strOwner + " = null";


      //  Database type 4 does not get the max() subquery.
      if (m_pDB.getDBType() != 4)
         {
         // Limits the selection to users at the highest priority present; for a priority column
         // named siftable the clause becomes "siftable > 0  and siftable = ( select max(siftable)
         // from <user table> )".
         strMaxSiftPri += "  and "
          + m_strSifterPriorityName
          + " = ( select max(" + m_strSifterPriorityName
          + ") from " + strUserTable + " )";
         }

      // A blank or whitespace-only constraint is ignored; otherwise it is joined with "and" ahead
      // of the priority condition.
      if (m_strSifterConstraint != null && !m_strSifterConstraint.trim().equals(""))
         {
         m_strGetSiftPri = m_strSifterConstraint + " and " + strMaxSiftPri ;
         }
      else
         {
         m_strGetSiftPri = strMaxSiftPri;
         }

      mentorPoolSql = " select $select from $table where $where ";
	  // The two placeholders are bound in determinePoolBuilding, with 4 for minvalue and the
	  // priority column name for defaultvalue.
	  strWhere = strValue + " = 'PrefAppLock' and "
		   + strMinvalue + " = ? and "
		   + strDefaultvalue + " = ?";
      mentorPoolSql = PrefUtil.str_subst(mentorPoolSql,"$select", strDescription);
      mentorPoolSql = PrefUtil.str_subst(mentorPoolSql, "$table", strConfigTable);
      mentorPoolSql = PrefUtil.str_subst(mentorPoolSql, "$where", strWhere);
     
      // A failure to get the thread factory is only logged, leaving factory null for the later
      // createAlarm calls.
      try 
        {
          factory = LMWorkManagerFactory.getThreadFactory();
        } 
      catch (Exception e) 
      {
		Logger.getLogger("Server").error(e);			        
      }
   }

   // Try to get (or renew) a lock, and then claim some users
   public boolean acquireLock(boolean alarmFired) {
   	  // Returns true only after reporting a list through sifterLockAcquired, possibly empty; every
   	  // false return first calls sifterLockFailed.
   	  String methodName = "acquireLock";
   	  IntList sifteeList = new IntList();
   	  
   	  //get in
	  Logger.getLogger("Server").entering(this, methodName, Boolean.toString(alarmFired));
	  
      PrefRowSet results = new PrefRowSet();

      // A lost connection fails at once, before any query or lock record is touched.
      if (!m_pDB.isConnected()) 
        {
	    Logger.getLogger("Server").debug(this, methodName, "Could not connect to db");		    	  
	    listener.sifterLockFailed();
	    return false;
        }

      // A new list, so batches stored in workingSiftees by earlier calls keep their own list
      // objects.
      m_sifteeList = new IntList();

      // See if there is anybody to process
      String sql = " select $select from $table where $where ";
	  // Users tagged by this instance are excluded, so only untagged users or users tagged by
	  // another instance count as work.
	  sql = PrefUtil.str_subst(sql,"$select", strUserColumn);
	  sql = PrefUtil.str_subst(sql, "$table", strUserTable);
	  sql = PrefUtil.str_subst(sql, "$where", m_strGetSiftPri +
	                                          " and (" +
						  				       strOwner +
									   	       " is null or " +
										        strOwner +
					                            " <> '" +
							                    instanceId +
							                    "')");

      boolean worked = m_pDB.getFields(sql,results);	                                        

      Logger.getLogger("Server").debug(this, methodName,
		"users valid: " + worked + " found " + results.getSize() +
		"  siftableusers ");	                                       	                                        

	// An empty first row is taken to mean that no user matched the query.
	PrefRow row = results.getRow(0);
	if (row.getSize() == 0)
	  {
	  listener.sifterLockFailed();
	  Logger.getLogger("Server").exiting(this, methodName, "No available users, false");											
	  return false;
	  }
      
	//Try to get the lock
	if (createLockInfo() == false) {
		// When the lock record cannot be inserted, the listener still gets a success with zero
		// users, and no claim is made.
		Logger.getLogger("Server").exiting(this, methodName, "Could not create lock info, returning 0 users, true");											
	    listener.sifterLockAcquired(sifteeList);  // return 0 users
	    return true;
	}

	//We got the lock, instace info updated, now claim some users
	if(claimUsers(sifteeList)) {
		Logger.getLogger("Server").exiting(this, methodName, "Acquired " + sifteeList.size() + " users, true");											
	    listener.sifterLockAcquired(sifteeList);  
	    return true;  
	}

	// Fills currentLockOwner, currentLockCount and abandonedUsers, and resets failCount when the
	// owner differs from the one seen on the previous call.
	findLockOwner();

	//We did not find anybody to work on - see if we are the current 'owner'
	// or there is no owner. If so remove our lock info and abort.
	// Nobody to update so no use in creating a monitor or update thread
 	if(instanceId.equals(currentLockOwner) || currentLockOwner == null)
        {
		// With no other owner, or when this instance is itself the owner, there is nothing to take
		// over, so the lock record is dropped.
		Logger.getLogger("Server").debug(this, methodName, "not acquired, removing lock info instance: "
			+ instanceId  + " fired: " + alarmFired);							              
        removeLockInfo(instanceId);
        listener.sifterLockFailed();
        Logger.getLogger("Server").exiting(this, methodName);									               
	    return false;
        }

	//Another instance holds the lock but we can see if there are any users...
	//Count how often the previous owner shows no progress
	if (checkLockOwnerPresent(currentLockOwner)) {
		// Both counts come from the other holder's timestamp column, so equal values across calls
		// mean it did not refresh its record between them.
		if(currentLockCount == oldLockCount)
			failCount++;
		else
		    failCount = 0;

		Logger.getLogger("Server").debug(this, methodName,
			"Previous owner still present failures: " + failCount);							              
	}
	else
	  {
	  // Here the holder has no eligible users tagged with its id, so its lock record is deleted,
	  // along with its user tags when they were found through abandoned users.
	  Logger.getLogger("Server").debug(this, methodName,
		"Current lock owner has dissapeared, abandoned users: " + abandonedUsers +
		     " current owner: " + currentLockOwner);							              
	  // When the owner came from a lock record, abandonedUsers is false and its user tags are left
	  // as they are.
	  if(abandonedUsers)
		clearUserLock(currentLockOwner);
	  removeLockInfo(currentLockOwner);	
	  if(claimUsers(sifteeList)) {
		Logger.getLogger("Server").debug(this, methodName, "Acquired " + sifteeList.size() + " users, true");											
	    listener.sifterLockAcquired(sifteeList);  
	    return true;  
	    }
	  }

	//At this point another instance is present and there are presumably users there to claim
	if(failCount > 3) {
		// Four or more calls without progress in a row, counting from a reset, are treated as a
		// dead holder whose users may be taken.
		Logger.getLogger("Server").debug(this, methodName, "Previous owner seems to have died, clearing");							              

		//Clear the users and remove instance info
		clearUserLock(currentLockOwner);
		// Dropping the other holder's record lets the next findLockOwner call see a different
		// owner, which resets failCount.
		removeLockInfo(currentLockOwner);

		//Claim users
	    if(claimUsers(sifteeList) ) {
			Logger.getLogger("Server").exiting(this, methodName, "Acquired " + sifteeList.size() + " users, true");											
	        listener.sifterLockAcquired(sifteeList);  
	        return true;  
	    }
	}

	//If we are starting up our check thread then we will be updating a lock
	if (!alarmFired)
		factory.createAlarm(this, UPDATE_ALARM, UPDATE_ALARM);

	//If we made it to here no users could be cliaming, remove and abort
	Logger.getLogger("Server").debug(this, methodName, "not acquired, removing lock info instance: "
		+ instanceId  + " fired: "  + alarmFired);							              

	// Lock info is removed even when the update alarm was just scheduled; later updateLock calls
	// do nothing while appRunning stays false.
	removeLockInfo(instanceId);
    listener.sifterLockFailed();
	Logger.getLogger("Server").exiting(this, methodName);									               
	return false;
   }
						
	public boolean poolBuilding()
	{
		return m_poolBuilding;
	}


	//Call when we are done working on the user.
	//Either because processing is done, no more work to do or we could not
	// handle the user
    	public void doneSifting(PrefUser toUser)
  		{
        // Sets the user's priority to 0 and removes its id from the first working batch that holds
        // it, so updateLock will not re-mark it.
        String methodName = "doneSifting";
  		Logger.getLogger("Server").entering(this, methodName, toUser);
  		
		//Mark the user in the db
	    int id = toUser.getID();
		// The id is an int, so it is concatenated into the SQL without quotes.
		String sql = " update $update set $set where $where ";
		sql = PrefUtil.str_subst(sql, "$update", strUserTable);
		sql = PrefUtil.str_subst(sql, "$set", strSiftPriDone);
		sql = PrefUtil.str_subst(sql, "$where", strUserColumn + " = " + id);

		m_pDB.updateFields(sql);

		//find in working users and remove it.
		Iterator iter = workingSiftees.values();
		// Only logged; a user missing from every batch is still marked done in the database.
		boolean userFound = false;
		// The loop stops at the first match, so an id held by two batches is removed from only
		// one.
		while (iter.hasNext()) {
				
			IntList list = (IntList)iter.next();
			int index = list.indexOf(id);
			if (index != -1) {
				userFound =true;
				list.remove(index);
				break;		
			}
		}

		Logger.getLogger("Server").exiting(this, methodName, Boolean.toString(userFound));									               
  		}
  		

	// reset a user to get siftered again
    public void markSiftable(int id)
	  {
	  // Sets the priority back to 1 and clears the owner tag, so any instance, this one included,
	  // can claim the user again.
	  String sql = " update $update set $set where $where ";
      sql = PrefUtil.str_subst(sql,"$update", strUserTable );
      sql = PrefUtil.str_subst(sql,"$set", strSiftNeeded );
      sql = PrefUtil.str_subst(sql,"$where", strUserColumn + " = " + id);
	  m_pDB.updateFields(sql);

		//find in working users, if need to remove...
		Iterator iter = workingSiftees.values();
		// Removes the id from the first batch list holding it, so a user re-marked here is not
		// re-marked again by updateLock.
		while (iter.hasNext()) {
				
					IntList list = (IntList)iter.next();
					int index = list.indexOf(id);
					if (index != -1) {
						list.remove(index);
						break;		
					}
		}
	  return;
	  }

 //********************************************************
  //  Claim a batch of users marked for sifting by tagging them
  //  with this instance's id, then add the claimed user ids
  //  to sifteeList.
  //********************************************************
 private boolean claimUsers(IntList sifteeList) {
	// Tags up to the fetch limit of eligible users in a single update, then reads back the rows
	// carrying the tag to learn which ids were won.
	String methodName = "claimUsers";
	Logger.getLogger("Server").entering(this, methodName, sifteeList.toString());									               

    String SQL; 
    String strSET; 
  	String strWHERE;
  	// Post-increment then modulo: with batchCount 31999 the batch id is 31999 and batchCount wraps
  	// to 0.
  	int batchId = batchCount++;
  	batchCount = batchCount % 32000;
  	
  	SQL = " update $update set $set where $where ";
    // For instance id "hostA123" and batch 7 the tag is "hostA123id7"; checkLockOwnerPresent and
    // findLockOwner depend on this "id" separator.
    strSET = strOwner + " = '" + instanceId + "id" +  batchId + "'";
  	// The update's where clause is built by PrefDBSQL from the user column, owner column, table,
  	// sift condition and maxToFetch.
  	strWHERE = PrefDBSQL.getSiftPriSub(strUserColumn, strOwner, strUserTable, m_strGetSiftPri, lMaxToFetch);
    
  	SQL = PrefUtil.str_subst(SQL, "$update", strUserTable );
  	SQL = PrefUtil.str_subst(SQL, "$set", strSET );
  	SQL = PrefUtil.str_subst(SQL, "$where", strWHERE);
  
  	// Another instance may tag some of the same rows, so the tag is read back in the next step
  	// rather than assumed.
  	m_pDB.updateFields(SQL);
  		
	SQL = " select $select from $table where $where ";
    // Filtering by the exact batch tag returns only rows tagged in this call, not rows from
    // earlier batches of this instance.
    strWHERE = m_strGetSiftPri + " and " + strOwner + " = '" + instanceId + "id" + batchId + "'"; 	
	SQL = PrefUtil.str_subst(SQL,"$select", strUserColumn);
	SQL = PrefUtil.str_subst(SQL, "$table", strUserTable);
	SQL = PrefUtil.str_subst(SQL, "$where", strWHERE);
	
  	// A null iterator skips the bookkeeping, and the method then decides only from what
  	// m_sifteeList already holds.
  	PrefGetFieldsIterator  pIter = m_pDB.getFields(SQL);
	  
	if (pIter != null)
	  { 
	  // updateLock re-marks these users if they are not done within an hour.
		workingSiftees.put((int)(System.currentTimeMillis() - startOffset), 
		      m_sifteeList);

	  // Each id is inserted at index 0, so the list ends up in the reverse of the row order.
	  while (pIter.hasMoreRows()) 
		  {
		  PrefField lUserID = new PrefField();

		  pIter.getField(0, lUserID);
		  // Every claimed id is added to the list already stored in workingSiftees, so the batch
		  // entry fills as rows are read.
		  m_sifteeList.add(0, lUserID.getIntValue());	
		  
		  // Runs on the first claimed user only, since startUpdateThread sets appRunning to true
		  // before calling updateLock.
		  if (appRunning == false)
		  	startUpdateThread();
	  	 }
	  
	  Logger.getLogger("Server").debug(this, methodName, "Users claimed by " 
			+ instanceId + ": " + m_sifteeList.size());									               
	 }



	// The caller's list receives this batch's ids only when at least one was claimed.
	if (m_sifteeList.size != 0) {
		sifteeList.addAll(m_sifteeList);
		Logger.getLogger("Server").exiting(this, methodName, "true");									               
		return true;
	}

	Logger.getLogger("Server").exiting(this, methodName, "false");									               
	return false;
	}

	/**
	 * Returns true when any eligible user carries a tag starting with owner plus "id", and then
	 * also refreshes currentLockCount from that owner's lock record.
	 */
	private boolean checkLockOwnerPresent(String owner) {
		String methodName = "checkLockOwnerPresent";
		Logger.getLogger("Server").entering(this, methodName, owner);									               
		PrefRowSet results = new PrefRowSet();

		//Try to find users
		String strSQL = " select $select from $table where $where ";
		// The owner string is quoted directly into a LIKE pattern, so "%" and "_" in it act as
		// wildcards.
		String strWHERE = m_strGetSiftPri + " and " + strOwner + " like '" + owner + "id%'"; 	
		strSQL = PrefUtil.str_subst(strSQL,"$select", strUserColumn);
		strSQL = PrefUtil.str_subst(strSQL, "$table", strUserTable);
		strSQL = PrefUtil.str_subst(strSQL, "$where", strWHERE);

		m_pDB.getFields(strSQL,results);
	
		PrefRow row = results.getRow(0);
		// Zero eligible tagged users counts as absent even when the owner's lock record still
		// exists.
		int count = row.getSize();	
	
		// The second query reuses the same result set, and its first row then gives the owner's
		// counter.
		if (count > 0) {
			//try to find lock record 	
			strSQL = " select $select from $table where $where ";
			// Lock records are found by 'SifterLock' in the value column and the instance id in
			// the description column, as createLockInfo writes them.
			strWHERE = strValue + " = 'SifterLock' and " + strDescription + " = '" + owner + "'";
			strSQL = PrefUtil.str_subst(strSQL,"$select", strTimestamp);
			strSQL = PrefUtil.str_subst(strSQL, "$table", strConfigTable);
			strSQL = PrefUtil.str_subst(strSQL, "$where", strWHERE);

			Logger.getLogger("Server").debug(this, methodName, "Checking progress");									               
				
			m_pDB.getFields(strSQL,results);
		
			row = results.getRow(0);
			// When no lock record is found, currentLockCount keeps its earlier value and the owner
			// still counts as present.
			if (row.getSize() > 0)
				currentLockCount = row.getField(0).getIntValue();
				
			Logger.getLogger("Server").exiting(this, methodName, "true: " + Integer.toString(currentLockCount));									               
			return true;
		}

		Logger.getLogger("Server").exiting(this, methodName, "false");										               
		return false;	
	}

	/**
	 * Looks first for a lock record of another instance; failing that, it derives an owner from a
	 * tagged eligible user; it returns null when it finds neither or when the statement cannot be
	 * prepared or bound.
	 */
	private String findLockOwner() {
		String methodName = "findLockOwner";
		Logger.getLogger("Server").entering(this, methodName);									               
		//check for dud users
		abandonedUsers = false;
		// Saving the previous owner and count first is what lets acquireLock compare this call's
		// values with the last call's.
		prevOwner = currentLockOwner;
		oldLockCount = currentLockCount;

		//check for lock record.
		PrefRowSet results = new PrefRowSet();
		String strSQL = " select $select from $table where $where ";
		String lockOwner = null;
		
		String strSelect = strDescription + ", " + strTimestamp;
		// Records with this instance's own id are excluded through the bound parameter.
		String strWhere = strValue + " = 'SifterLock' and " + strDescription + " <> ?";
		
		strSQL = PrefUtil.str_subst(strSQL,"$select", strSelect);
		strSQL = PrefUtil.str_subst(strSQL, "$table", strConfigTable);
		strSQL = PrefUtil.str_subst(strSQL, "$where", strWhere);

		// Returning early here leaves currentLockOwner unchanged and abandonedUsers false.
		PreparedStatement pstmt = (PreparedStatement) m_pDB.getDataSource().getStatement(strSQL);
		if (pstmt == null)
			return null;

		try {
			pstmt.setString(1, instanceId);									
		}catch (SQLException sqle) {
			return null;
		}
		
		// The first matching record is used; with several other instances holding records, only
		// one is examined per call.
		m_pDB.getFields(pstmt,results);
	
		PrefRow row = results.getRow(0);
		if (row.getSize() > 0)
		{
			currentLockOwner = row.getField(0).getStringValue();
			currentLockCount = row.getField(1).getIntValue();

			// failCount restarts whenever the owner seen differs from the previous call's owner.
			if(currentLockOwner == null || !currentLockOwner.equals(prevOwner))
				failCount = 0;

			Logger.getLogger("Server").exiting(this, methodName, "owner: " + currentLockOwner + " count: " + failCount);										               
			return currentLockOwner;
		}

		//Look for abandoned users
		strSQL = " select $select from $table where $where ";
		// A non-null tag on an eligible user with no matching lock record marks that user as
		// abandoned.
		strWhere = m_strGetSiftPri + " and " + strOwner + " is not null";

		strSQL = PrefUtil.str_subst(strSQL,"$select", strOwner);
		strSQL = PrefUtil.str_subst(strSQL, "$table", strUserTable);
		strSQL = PrefUtil.str_subst(strSQL, "$where", strWhere);

		m_pDB.getFields(strSQL,results);	
		row = results.getRow(0);
		if (row.getSize() > 0)
		{
			//At this point we have an abandoned user that is no longer being worked on -
			// and because of the sifter contsraint might never get done.  So we will try to
			// kick someone out of the job
			String strTmp = row.getField(0).getStringValue();
			// Strips everything from the last "id": a tag of "hostA123id7" gives owner "hostA123";
			// a tag without "id" is used whole.
			if (strTmp.indexOf("id") != -1)									
				currentLockOwner = strTmp.substring(0, strTmp.lastIndexOf("id"));
			else
				currentLockOwner = strTmp;
		}
		else
		{
			currentLockOwner = null;
		}
		// Set even when no tagged user was found, in which case currentLockOwner is null.
		abandonedUsers = true;
		
		// Covers the abandoned-user path as well, so a newly seen owner starts with a fail count
		// of zero.
		if(currentLockOwner == null || !currentLockOwner.equals(prevOwner))
			failCount = 0;

		Logger.getLogger("Server").exiting(this, methodName, "users: " + abandonedUsers + " owner: " + currentLockOwner + " count: " + failCount);										               
		return currentLockOwner;
	}


	//Create lock info in db, uses lockCreated as a flag
	private boolean createLockInfo() {
		// Inserts the lock record once per claim cycle; the name column holds PrefDBSQL's
		// timestamp string, and the timestamp column holds SYSDATE on database type 1 and the
		// lockCount counter otherwise.
		String methodName = "createLockInfo";
		Logger.getLogger("Server").entering(this, methodName, Boolean.toString(lockCreated));									               

		// Repeat calls return without touching the database while the flag is set.
		if(lockCreated)
			return true;

		String strSQL = " insert into $insert ( $fields ) values ( $values ) ";
	    String strFields = strName + ", " + strValue + ", " + strDescription + ", "
			 + strMinvalue + ", " + strTimestamp;
		String strValues = PrefDBSQL.getTimeStampString() + ", ?, ?, ?, ";
	    // On database type 1 the fourth placeholder is replaced by SYSDATE, so only three
	    // parameters get bound.
	    strValues += (m_pDB.getDBType() == 1 ? " SYSDATE " : "?"); 	

	    strSQL = PrefUtil.str_subst(strSQL, "$insert", strConfigTable);
	    strSQL = PrefUtil.str_subst(strSQL, "$fields", strFields);
	    strSQL = PrefUtil.str_subst(strSQL, "$values", strValues);

		PreparedStatement pstmt = (PreparedStatement) m_pDB.getDataSource().getStatement(strSQL);
		if (pstmt != null) {
			try {
				pstmt.setString(1, "SifterLock");									
				pstmt.setString(2, instanceId);
				pstmt.setInt(3, lockName);

				// Post-increment stores the current count and advances it, so updateLock writes a
				// higher value later.
				if (m_pDB.getDBType() != 1)
					pstmt.setInt(4, lockCount++);
			}catch (SQLException sqle) {
			}
		}

		//At this point craeate the lock, use locakCreated as a flag
		int numTries = 0;
		// Up to two attempts with a 1.1 second pause after each failure; after the second failure
		// one more insert runs inside the catch block, and any exception from it leaves the
		// method.
		while (numTries < 2 && lockCreated == false)  {
			try {
				m_pDB.updateFields(pstmt);
				lockCreated = true;
			} catch (Throwable t) {
				numTries++;	
			    try {Thread.sleep(1100);} catch (InterruptedException ie) {};
				// Reached only on the second failure, when the loop would otherwise end with no
				// record.
				if (numTries == 2) {
				    m_pDB.updateFields(pstmt);
				    lockCreated = true;
				}
  			}
		}

		Logger.getLogger("Server").exiting(this, methodName, Boolean.toString(lockCreated));									               

		return lockCreated;
	}

	//Called by threading object
    public void  fired(Alarm alarm)
    	{
    	// The context is the Integer set when the alarm was created, and equals compares values,
    	// not references.
    	Integer id = (Integer)alarm.getContext();
        
        //Process alarm depending on type
  		if (id.equals(MONITOR_ALARM))
  		 {
  		  // The monitor alarm is rescheduled only while this instance still has an update cycle
  		  // running.
  		  if (acquireLock(true) == false && appRunning == true)
  		  	alarm.reset(id);
  		 }
  		 else if (id.equals(UPDATE_ALARM))
  		 {
  		 	// Once appRunning is false the update alarm is not reset, which ends the update cycle.
  		 	if ( appRunning ) {
  		 		updateLock(true);
                // reset the alarm to retry after another interval.	
				alarm.reset(id);
           }
  		 		else
  		 	 Logger.getLogger("Server").debug(this, "fired", "App stoped, disabling updates");			                        

  		 }

      }
      
    // call this when ending to release locked data
    public void releaseLock() {
    	// User tags are cleared before the lock record is deleted; the LIKE pattern on this
    	// instance's id matches every batch tag it wrote.
    	clearUserLock(instanceId);
    	removeLockInfo(instanceId);
    }
    
	//Clear user associated w/ the lock
	private void clearUserLock(String id) {
		
		// Clears the owner column of every user row whose tag starts with the given id, whatever
		// its priority.
		Logger.getLogger("Server").debug(this, "clearUserLock", 
				"Clearing user lock " + id);
		
      	String SQL = " update $update set $set where $where ";
      	String strSET = strOwner + " = null";
      	// Prefix match without the "id" separator, so an id that is a prefix of another instance's
      	// id also clears that instance's tags.
      	String strWHERE = strOwner + " like '" + id + "%'";
      	
      	SQL = PrefUtil.str_subst(SQL, "$update", strUserTable );
      	SQL = PrefUtil.str_subst(SQL, "$set", strSET );
      	SQL = PrefUtil.str_subst(SQL, "$where", strWHERE);
      	m_pDB.updateFields(SQL);
  
	}

	//Assumes not holding record lock - remove instance info
	private void removeLockInfo(String id)
	{
		
		Logger.getLogger("Server").debug(this, "removeLockInfo", 
				"Removing lock info " + id);
		
		//make stop working on any users.
		if (id.equals(instanceId)) {
			// Removing this instance's own record also stops the update cycle and allows
			// createLockInfo to insert a new record.
			lockCreated = false;
			appRunning = false;
		}

	    String sql = " delete from $delete where $where ";
	    // Deletes only records whose minvalue equals lockName and whose description equals the
	    // given id.
	    String strWhere = strValue + " = 'SifterLock' and " +
		                  strMinvalue + " = ? and " +
		                  strDescription + " = ?";
	    sql = PrefUtil.str_subst(sql,"$delete", strConfigTable);
	    sql = PrefUtil.str_subst(sql,"$where", strWhere);

		PreparedStatement pstmt =
			(PreparedStatement) m_pDB.getDataSource().getStatement(sql);
			
		if (pstmt != null)
		{
			try
			{
				pstmt.setInt(1, this.lockName);
				pstmt.setString(2, id);
			}
			catch (SQLException slqe)
			{}
		}
		// The update runs even when preparing or binding the statement failed.
		m_pDB.updateFields(pstmt);
		return;
	}
   
	/**
	 * Sets m_poolBuilding to true when the config table holds at least one 'PrefAppLock' row
	 * matching the bound values; a SQL error clears the flag and the statement.
	 */
	public void determinePoolBuilding() {

		mentorPoolStmt = (PreparedStatement) m_pDB.getDataSource().getStatement(mentorPoolSql);

		if (mentorPoolStmt != null)
		{
		   try
		   	{
			// Both placeholders of mentorPoolSql are bound on every call, since the statement is
			// fetched anew each time.
			mentorPoolStmt.setInt(1, 4);
			mentorPoolStmt.setString(2, m_strSifterPriorityName);
			m_pDB.getFields(mentorPoolStmt, results);
			row = results.getRow(0);
			// Results go into the shared results field, and its first row decides the flag.
			m_poolBuilding = (row.getSize() > 0 ? true : false);
		    }
			catch (SQLException sqle)
				{
				// The error path logs and leaves the flag false, so the caller sees no pool
				// building.
				mentorPoolStmt = null;
				m_poolBuilding = false;
				Logger.getLogger("Server").error(this.getClass().getName() + " determinePoolBuilding", sqle);			        
				}
		}

		Logger.getLogger("Server").debug(this, "determinePoolbuilding", 
				Boolean.toString(m_poolBuilding));
	
	}


	/**
	 * Does nothing while appRunning is false; otherwise refreshes the lock record, expires old
	 * batches, may drop the record, and rechecks pool building.
	 */
	public void updateLock(boolean alarmFired) {
		String methodName = "updateLock";
		Logger.getLogger("Server").debug(this, methodName, "Alarm: " + 
			alarmFired + " id: " + instanceId + " running: " + appRunning);									               

		String SQL = " update $update set $set where $where ";
		String strWHERE = strValue + " = 'SifterLock' and " +
	                      strDescription + " = ? and " + 
		                  strMinvalue + " = ?";
		IntList keyList = new IntList();
	        
		SQL = PrefUtil.str_subst(SQL, "$update", strConfigTable);
		SQL = PrefUtil.str_subst(SQL, "$where", strWHERE);

		if (appRunning) {
			//Advance the timestamp of our lock record
			String set = (m_pDB.getDBType() == 1) ? " SYSDATE " : "?"; 	
			// On other databases the timestamp placeholder comes first: the counter binds to 1,
			// the instance id to 2 and lockName to 3; on type 1 they bind to 1 and 2 with no
			// counter.
			int shift = m_pDB.getDBType() == 1 ? 0 : 1;  //accomidate open param
	

			// The new timestamp value is what checkLockOwnerPresent on other instances reads as
			// currentLockCount.
			String uSql = PrefUtil.str_subst(SQL, "$set", strTimestamp + " = " + set);
			PreparedStatement pstmt = (PreparedStatement)m_pDB.getDataSource().getStatement(uSql);
			
			if (pstmt != null) {
				try {	
					// A SQLException while binding or updating is swallowed, and the expiry pass
					// below still runs.
					pstmt.setString(1+shift, instanceId);			
					pstmt.setInt(2+shift, lockName);
					if (m_pDB.getDBType() != 1)
						pstmt.setInt(1, lockCount++);
				
					m_pDB.updateFields(pstmt);
				} catch (SQLException sqle) {
				}
			}
	
	    	//Drop empty entries and re-mark the users of entries older than an hour
	    
			int currentTime = (int)(System.currentTimeMillis() - startOffset);
			// Keys are copied into keyList first because entries are removed from workingSiftees
			// in the loop below.
			IntIterator iter = workingSiftees.keys();
			keyList.clear();
			while (iter.hasNext())
				keyList.add(iter.next());
			
			iter = keyList.iterator();
			while (iter.hasNext()) {
			   int key = iter.next();
			   IntList list = (IntList)workingSiftees.get(key);	
			   // Empty batches, emptied by doneSifting or markSiftable, are dropped.
			   if (list.size() == 0) {
					workingSiftees.remove(key);
			   }
			   else if (currentTime - key > 3600000) {
					// Batches older than 3600000 ms, one hour, have their users set back to
					// priority 1 with the owner tag cleared.
					Logger.getLogger("Server").debug(this, methodName, "siftees dropped, re-marking");									               
					// The entry is removed before its users are re-marked, so markSiftable's
					// search cannot find this list.
					workingSiftees.remove(key);
			  		IntIterator intList = list.iterator();		   
			  		while (intList.hasNext()) 
			  			markSiftable(intList.next());
				}
			}

			Logger.getLogger("Server").debug(this, methodName, workingSiftees.size() + " working siftees");									               
			
			// With no batches left, this instance's lock record goes away and appRunning becomes
			// false, so no further alarm is scheduled.
			if(workingSiftees.size() == 0)
				removeLockInfo(instanceId);
				    

		
			// Runs even when the lock record was just removed in the step above.
			determinePoolBuilding();			
		
			// schedule the update alarm if this call did not come from it.
			if (!alarmFired)
				factory.createAlarm(this, UPDATE_ALARM, UPDATE_ALARM);
		}
			  	
		Logger.getLogger("Server").exiting(this, methodName, instanceId);										               
		return;	
	}
	

	/**
	 * appRunning must be set before updateLock runs, since updateLock does nothing while it is
	 * false; the call with false schedules the first update alarm.
	 */
	private void startUpdateThread() {
		appRunning = true;
		updateLock(false);
		return;
	}      		

}  //  End of class definition
