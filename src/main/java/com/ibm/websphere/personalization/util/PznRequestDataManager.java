package com.ibm.websphere.personalization.util;

import com.ibm.websphere.personalization.PersConfig;
import com.ibm.websphere.personalization.context.PersonalizationContext;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.workmanager.Task;
import com.ibm.websphere.personalization.workmanager.ThreadAdapter;
import com.ibm.websphere.personalization.workmanager.ThreadAdapterException;
import com.ibm.websphere.personalization.workmanager.ThreadFactory;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

/**
 * The class that initializes and clears the Personalization RequestData.
 * The per-thread data of a request is discarded when the request is cleared.
 *
 */
public class PznRequestDataManager { 

   private static final Logger log = LogFactory.getLog(PznRequestDataManager.class);
   
   private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   private static final String REQUESTMANAGER_WORKMANAGER_KEY = PersConfig.getString("requestManager.workmanager.key", "scheduler.workManager");
   private static ThreadFactory threadFactory = null;
   static {
	   try {
		   // The value under REQUEST_MANAGER key names another config key, whose value names the
		   // work manager, with "wm/Default" as the default. If the factory cannot be created,
		   // threadFactory stays null.
		   threadFactory = new ThreadFactory(PersConfig.getString(REQUESTMANAGER_WORKMANAGER_KEY, "wm/Default"));
	   }
	   catch (ThreadAdapterException tfe) {
		  log.error(PznRequestDataManager.class.getName(), "<static init>", "No thread manager", tfe);
		  threadFactory = null;
	   }
   }

   /**
    * Static, so one ThreadLocal serves every caller, while each thread holds its own Hashtable.
    */
   private static ThreadLocal threadData = new ThreadLocal();
   private static final String NODE_CACHE = PznRequestDataManager.class.getName()+".nodeCache";
   
   private static PznRequestDataManager MANAGER = new PznRequestDataManager();

   public static PznRequestDataManager getInstance(){
	   return MANAGER;
   }

   private ThreadLocal getThreadLocal() {
	   return threadData;
   }

   // The key to the Hashtable, for an invocation of a request, is an object kept
   // in the HttpServletRequest's attributes under REQUEST_ID, so that it lasts as
   // long as the request, and a request object that the container reuses starts anew.
   private static final String REQUEST_ID = "pzn.rdm.rid";
   private static final String CLEAR_TIME = "pzn.rdm.cleartime";
   private static final String INIT_STACK = "pzn.rdm.initstack";
   
   /* Key under which the map that was on the thread before the current request
    * was initialized is kept, so it can be restored when the request is cleared. */
   private static final String PREV_MAP = "pzn.rd.prevmap";
   
 /**
  * Holds the tables of cleared requests, keyed by their request's REQUEST_ID, until CLEAR_TIMEOUT has
  * passed. Its daemon thread from threadFactory runs only while tables are pending.
  */
 static class ClearRequestTask implements Task {
    Hashtable TablesToBeDiscardedMap;
    boolean released= false;
    boolean running= false;

    public ClearRequestTask () {
      TablesToBeDiscardedMap= new Hashtable();
    }


    /**
     * Periodically removes expired discarded tables until none remain
     * or the task is released.
     */
    public void run() {

      if (log.isEntryExitEnabled()) 
         log.entering(ClearRequestTask.class.getName(),"run");
      // Resetting released lets a task that was released run again when the next discardMap starts
      // it.
      running= true;
      released= false;
      if (log.isDebugEnabled()) 
         log.debug("run", "running = " + running + "; released = " +released);

      // The loop sweeps every 10 seconds, so a table is kept at least CLEAR_TIMEOUT and up to
      // about 10 seconds longer. With the default 10000 ms, a table cleared just after one sweep
      // is removed two sweeps later, close to 20 seconds on.
      while (running && !released) {
         // An interrupt only cuts the wait short; the loop still stops only on the flags.
         try {Thread.sleep(10000);} 
         catch (InterruptedException ie) {}
           // Remove expired entries from the cross-request discarded tables map.
           if (log.isDebugEnabled()) log.debug("run", "ClearRequestTask examining discarded list (TablesToBeDiscardedMap)");
           // Same lock as discardMap and fetchMap. Without it, a put from another thread during
           // this loop could make the keySet iterator throw ConcurrentModificationException.
           synchronized (CLEAR_REQUEST_LOCK) {
              Long clearTime;
              // Keys are collected first and removed after the loop, because removing from the map
              // while iterating its keySet would break the iterator.
              ArrayList removeKeys= new ArrayList();
              for (Iterator keys= TablesToBeDiscardedMap.keySet().iterator(); keys.hasNext(); ) {
                 Object key= keys.next();
                 Hashtable map= (Hashtable) TablesToBeDiscardedMap.get(key);
                 clearTime= (Long) map.get(CLEAR_TIME);
                 // A table without CLEAR_TIME is dropped on the first sweep.
                 if (clearTime == null) removeKeys.add(key);
                 else if (clearTime.longValue() + CLEAR_TIMEOUT < System.currentTimeMillis())
                    removeKeys.add(key);
              }
              for (Iterator rmKeys = removeKeys.iterator(); rmKeys.hasNext(); )
                 TablesToBeDiscardedMap.remove(rmKeys.next());
              // The task ends once nothing is pending; the next discardMap starts it again.
              if (TablesToBeDiscardedMap.isEmpty())
                 running= false;
           }
      }
      if (log.isDebugEnabled()) log.debug("run", "ClearRequestTask completed run released: "+ released+" running: "+running);
    }

    public boolean isRunning() {
       return running && !released;
    }

    /**
     * A table with a REQUEST_ID is time-stamped and kept under that id for reuse by fetchMap; a
     * later table with the same id replaces it. A table without one is emptied at once.
     */
    public void discardMap(Hashtable hashTable){
      if (log.isEntryExitEnabled()) log.entering(ClearRequestTask.class.getName(),"discardMap", new Object[]{hashTable});
      if (TablesToBeDiscardedMap != null) {
         Object keyId= hashTable.get(REQUEST_ID);
         if (keyId != null && threadFactory != null) {
            // Set the clear time.
            hashTable.put(CLEAR_TIME, new Long(System.currentTimeMillis()));
            synchronized (CLEAR_REQUEST_LOCK) {
               TablesToBeDiscardedMap.put(keyId, hashTable);
               // This check runs under CLEAR_REQUEST_LOCK, where run also sets running to false. A
               // table added here is therefore either seen by the current sweep loop or starts a
               // new thread.
               if (!isRunning()) {
                 running= true;
                 released= false;
                 ThreadAdapter taskThread= threadFactory.createThreadAdapter(this);
                 try {
                   taskThread.setDaemon(true);
                   taskThread.start();
                 }
                 catch(ThreadAdapterException tae) {
                   running= false;
                   log.error(PznRequestDataManager.class.getName(),
                     "clearRequest", "Unable to start clear request thread", tae);
                 }
               }  
            }
         }
         else hashTable.clear();
      }
      if (log.isEntryExitEnabled()) log.exiting(ClearRequestTask.class.getName(),"discardMap");
   }

   // Stops the cleanup loop.
   public void release() {
      if (log.isDebugEnabled()) 
         log.debug("run", "ClearRequestTask released");
      // Only sets the flag. A running loop notices it after its current sleep and sweep.
      released = true;
   }

   public Hashtable getDiscardMap(){
      return TablesToBeDiscardedMap;
   }
}

   private static ClearRequestTask CLEAR_TASK = new ClearRequestTask();
   private static Object CLEAR_REQUEST_LOCK = new Object();
   static long CLEAR_TIMEOUT;
   static {
      // How long discarded request tables are kept, configured in seconds.
      // Default is 10 seconds.
      try {

         // Configured in seconds, kept in milliseconds: "30" gives 30000. A value that does not
         // parse falls back to 10000.
         CLEAR_TIMEOUT = Long.parseLong(PersConfig.getString("rulesEngine.requestCacheTimeout", "10")) * 1000;
      }
      catch (Exception e) {
         CLEAR_TIMEOUT = 10000;
      }
   }
   
   private void discardCurrentMap() {
      if (log.isEntryExitEnabled()) log.entering(PznRequestDataManager.class.getName(), "discardCurrentMap");
      Hashtable currentHashtable = getLocalThreadData();
      // Read PREV_MAP before the map goes to the task. discardMap empties a map that has no
      // REQUEST_ID, and that would also remove this entry.
      Hashtable previousHashtable = (Hashtable)getLocalThreadData().get(PREV_MAP);
      CLEAR_TASK.discardMap(currentHashtable);
      // Puts back the map that was active before initRequest, so a nested request returns the
      // outer request's data to the thread. With no previous map the ThreadLocal becomes null, and
      // the next getLocalThreadData call starts an empty map.
      getThreadLocal().set(previousHashtable); //Set previous map back into current thread local
      if (log.isEntryExitEnabled()) log.exiting(PznRequestDataManager.class.getName(), "discardCurrentMap");
   }
   
   /**
    * Pull the map off the task in progress map. If the map is null then this is
    * the first time a request with this id has been made so create a new one.
    *
    * @param request A web request
    * @return Hashtable
    */
   private Hashtable fetchMap(HttpServletRequest request) {
      if (log.isEntryExitEnabled()) {
          if (request == null) {
            log.entering(PznRequestDataManager.class.getName(), "fetchMap", request);
          }
          else {
            log.entering(PznRequestDataManager.class.getName(), "fetchMap", 
               new Integer(request.hashCode()));
          }
      }

      // Same key as the REQUEST_ID stored by initRequest. A table discarded within CLEAR_TIMEOUT
      // is handed back when the same request is initialized again. request must not be null here.
      Object keyId= request.getAttribute(REQUEST_ID);
      if (keyId == null) {
         keyId= new Object();
         request.setAttribute(REQUEST_ID, keyId);
      }
      Hashtable table= null;
      Hashtable discardedTables= CLEAR_TASK.getDiscardMap();
      synchronized(CLEAR_REQUEST_LOCK) {
         table= (Hashtable) discardedTables.remove(keyId);
      }
      // The table is live again; discardMap sets a fresh CLEAR_TIME when it is next discarded.
      if (table != null) {
         table.remove(CLEAR_TIME);
         table.remove(PREV_MAP);
      }
      else {
         // New request, create a new hashtable.
         table = new Hashtable();
      }
      // Set on every init so that clearRequest keeps the table for reuse rather than emptying it.
      table.put(REQUEST_ID, keyId);
      if (log.isEntryExitEnabled()) log.exiting(PznRequestDataManager.class.getName(), "fetchMap", table);
      return table;
   }

   /**
    * Initializes the request data for the current thread at the start of
    * dispatching on a request.
    * 
    * @param request
    * @return boolean - always true
    */
   public boolean initRequest(HttpServletRequest request) {
      Hashtable currentHashTabble;
      // Get the Hashtable from the ThreadLocal and set as PREV_MAP on new Hashtable
      currentHashTabble = (Hashtable)getThreadLocal().get();
      // A map already on the thread means a nested initRequest. It becomes PREV_MAP of the new map
      // and is restored by clearRequest. Reading the ThreadLocal directly avoids creating a map
      // here.
      if (currentHashTabble != null) {
        if (log.isDebugEnabled()) log.debug("initRequest", "Initializing with previous map");
        Hashtable prevHashtable = currentHashTabble;
        currentHashTabble = fetchMap(request);   
        currentHashTabble.put(PREV_MAP, prevHashtable);
        getThreadLocal().set(currentHashTabble);
      }
      else {
        if (log.isDebugEnabled()) log.debug("initRequest", "Initializing with new map");
        currentHashTabble = fetchMap(request);
        getThreadLocal().set(currentHashTabble);
      }
      // The creation stack is recorded only when debug logging is on; it shows where this request
      // data was initialized.
      if (log.isDebugEnabled())
        currentHashTabble.put(INIT_STACK, new Exception("PznRequestDataManager initialized"));

      PersonalizationContext.getRequestContext(request);
      return true;
   }

   
   /**
    * Discards the request data of the current thread at the end of
    * dispatching on a request.
    */
   public void clearRequest() {
      if (log.isEntryExitEnabled()) log.entering(PznRequestDataManager.class.getName(), "clearRequest");
      discardCurrentMap();
      if (log.isEntryExitEnabled()) log.exiting(PznRequestDataManager.class.getName(), "clearRequest");;
   }
   

   /**
    * Obtain the node cache of the local thread.
    * 
    * @return A hash table of cached nodes for the local thread.
    */
   public Hashtable getNodeCache()
   {
      if (log.isEntryExitEnabled()) log.entering(PznRequestDataManager.class.getName(), "getNodeCache");
      Hashtable nodeCache = getLocalNodeCache();
      if (log.isEntryExitEnabled()) log.exiting(PznRequestDataManager.class.getName(), "getNodeCache",nodeCache);
      return nodeCache;
   }
   
   public static Hashtable getLocalNodeCache()
   {
      if (log.isEntryExitEnabled()) log.entering(PznRequestDataManager.class.getName(), "getLocalNodeCache");
      // The node cache lives inside the current thread's map, so it is discarded and restored with
      // that map. Each nested request map gets its own cache.
      Hashtable nodeCache = (Hashtable)getLocalThreadData().get(NODE_CACHE);
      if (nodeCache == null) {
         if (log.isDebugEnabled()) log.debug("getLocalNodeCache", "Resetting thread cache");
         nodeCache = new Hashtable();
         getLocalThreadData().put(NODE_CACHE, nodeCache);
      }
      if (log.isEntryExitEnabled()) log.exiting(PznRequestDataManager.class.getName(), "getLocalNodeCache",nodeCache);
      return nodeCache;
   }
   
   /**
    * Obtain the thread data.
    * 
    */
   public Hashtable getThreadData()
   {
      if (log.isEntryExitEnabled()) log.entering(PznRequestDataManager.class.getName(), "getThreadData");
      Hashtable localThreadData = getLocalThreadData();
      if (log.isEntryExitEnabled()) log.exiting(PznRequestDataManager.class.getName(), "getThreadData",localThreadData);
      return localThreadData;
   }
   
   /**
    * Obtain the thread data.
    * 
    * @return A hash table of objects for the local thread.
    */
   public static Hashtable getLocalThreadData()
   {
      if (log.isEntryExitEnabled()) log.entering(PznRequestDataManager.class.getName(), "getLocalThreadData");
      // Never returns null. A thread with no map gets an empty one installed, with no REQUEST_ID.
      Hashtable hashTable = (Hashtable) getInstance().getThreadLocal().get();
         if (hashTable == null) {
            if (log.isDebugEnabled()) log.debug("getLocalThreadData","No hashtable on current ThreadLocal so creating new hashtable and setting in ThreadLocal");
            hashTable = new Hashtable();
            getInstance().getThreadLocal().set(hashTable);
         }
      else if (log.isDebugEnabled()) log.debug("getLocalThreadData","hashtable already on ThreadLocal and initialized");
      if (log.isEntryExitEnabled()) log.exiting(PznRequestDataManager.class.getName(), "getLocalThreadData",hashTable);
      return hashTable;
   }
   
}
