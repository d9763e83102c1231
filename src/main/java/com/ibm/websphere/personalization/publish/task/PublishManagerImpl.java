/*
 * Coordinates publishing in both directions: on the source side it starts and tracks asynchronous
 * publish tasks, and on the target side it accepts, imports into, commits and rolls back publish
 * requests against a temporary publish workspace. Two static Hashtables hold all shared state:
 * task statuses keyed by task ID, and request statuses keyed by the request's task ID. A thread
 * factory built once at class load runs source tasks. A target request must first be accepted,
 * which creates its publish workspace; it may then receive data any number of times while it stays
 * TARGET_ACCEPTED, and it ends by being committed (merged into the target) or rolled back, either
 * explicitly or after a failure. Smart deletion runs after each import and removes nodes an
 * earlier publish from the same source workspace left behind.
 */
package com.ibm.websphere.personalization.publish.task;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.publish.PublishCmUtility;
import com.ibm.websphere.personalization.publish.PublishMessage;
import com.ibm.websphere.personalization.publish.TaskIdGenerator;
import com.ibm.websphere.personalization.publish.command.PublishCommandException;
import com.ibm.websphere.personalization.publish.request.IPublishRequestInfo;
import com.ibm.websphere.personalization.publish.request.IPublishRequestStatus;
import com.ibm.websphere.personalization.publish.request.PublishRequestState;
import com.ibm.websphere.personalization.publish.request.PublishRequestStatusImpl;
import com.ibm.websphere.personalization.publish.task.content.CmImportContentHandler;
import com.ibm.websphere.personalization.servlet.xml.XmlObjectFactory;
import com.ibm.websphere.personalization.utils.RepositoryNotFoundException;
import com.ibm.websphere.personalization.utils.WorkspaceNotFoundException;
import com.ibm.websphere.personalization.workmanager.ThreadAdapter;
import com.ibm.websphere.personalization.workmanager.ThreadAdapterException;
import com.ibm.websphere.personalization.workmanager.ThreadFactory;
import com.ibm.websphere.query.callbacks.CmPathUtil;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import javax.jcr.ItemNotFoundException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.Workspace;
import javax.jcr.access.AccessDeniedException;
import javax.jcr.query.Query;
import javax.jcr.query.QueryResultIterator;
import javax.jcr.query.UnsupportedQueryLanguageException;
import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * Implementation of a publish manager.
 */
public class PublishManagerImpl implements IPublishManager
{
   // ==============================================================
   // Constants
   // ==============================================================

   /**
    * Logger instance for this class
    */
   private static final Logger log =
      LogFactory.getLog( PublishManagerImpl.class );

   /**
    * JNDI name of the work manager reference that the static initializer hands to ThreadFactory to
    * obtain threads for publish tasks.
    */
   private static final String WORK_MANAGER_REFERENCE_JNDI =
      "java:comp/env/wm/wpsdmpublish";

   /**
    * Builds the XPath date literal compared against ibmpzn:publishedOnDate. The static initializer
    * sets it to GMT so the literal 'Z' suffix is accurate. SimpleDateFormat is not thread-safe, so
    * every format call holds this object's monitor.
    */
   private static final DateFormat XPATH_DATE_FORMATTER =
      new SimpleDateFormat( "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" );

   /**
    * Node types queried one at a time by performSmartDelete, but only for the two database types
    * that need per-type queries; every other database type uses a single wildcard query instead.
    */
   private static final String[] PUBLISHABLE_TYPES = new String[]{
      "ibmpznnt:dynamicAttribute",
      "ibmpznnt:rule",
      "ibmpznnt:ruleSpotMapping",
      "ibmpznnt:campaign",
      "ibmpznnt:resourceCollection",
      "ibmpznnt:contentSpot",
      "ibmpznnt:ruleEvent",
       "ibmpznnt:previewProfile",
       "ibmpznnt:applicationObject",   
       "ibmpznnt:publishTarget"
   };

   // ==============================================================
   // Membership
   // ==============================================================

   /** Mapping between Strings (tasks IDs) and IModifiablePublishTaskStatus */
   private static Map s_tasks = null;

   /** Mapping between Strings (tasks IDs) and IPublishRequestStatus */
   private static Map s_requests = null;

   /** Factory to create thread */
   private static ThreadFactory s_threadFactory = null;

   // ==============================================================
   // Constructors
   // ==============================================================
   static {
      // The fields are explicitly reset before being rebuilt, so a failed ThreadFactory
      // construction below always leaves s_threadFactory null.
      s_tasks = null;
      s_requests = null;
      s_threadFactory = null;
      
      // Must run before any formatting happens, because performSmartDelete compares these strings
      // with dates stored in UTC.
      XPATH_DATE_FORMATTER.setTimeZone( TimeZone.getTimeZone( "GMT" ) );
      
      // Hashtables synchronize each individual call, but compound operations in this class
      // (containsKey followed by get, or a full iteration) also lock the map object itself.
      s_tasks = new Hashtable();
      s_requests = new Hashtable();
      
      try
      {
         // If this fails, the class still loads and the read-only methods keep working; only
         // startPublishTask is affected, since it rejects every call while the factory is null.
         s_threadFactory = new ThreadFactory( WORK_MANAGER_REFERENCE_JNDI );
      }
      catch ( ThreadAdapterException e )
      {
         log.error( PublishManagerImpl.class.getName(),
                    "<static init>",
                    "No thread manager",
                    e );
         // A null factory is the signal startPublishTask checks to report
         // publish.error.misconfiguration.
         s_threadFactory = null;
      }
   }

   // ==============================================================
   // Methods
   // ==============================================================

   public void removeTask( final String taskId )
   {
      // Deletes a finished or failed task's status from the table. A null or unknown ID is
      // silently ignored, and so is a task that is still running or not yet started, which stays
      // listed.
      if ( log.isEntryExitEnabled() )
         log.entering( PublishManagerImpl.class.getName(),
                       "cancelTask",
                       new Object[]{taskId} );

      // Holding the map lock makes the lookup, state check and removal atomic with respect to
      // startPublishTask's duplicate scan.
      synchronized( s_tasks )
      {
         try
         {
            if ( (taskId != null) && s_tasks.containsKey( taskId ) )
            {
               final IPublishTaskStatus task =
                  (IPublishTaskStatus) s_tasks.get( taskId );
               
               // only remove tasks that are neither running nor waiting to start
               if ( (task.getStatus() != PublishTaskState.SOURCE_RUNNING) &&
                    (task.getStatus() != PublishTaskState.SOURCE_NOT_STARTED) )
                  s_tasks.remove( taskId );
            }
         }
         catch ( RuntimeException e )
         {
            // A runtime failure here, for example from the task's getStatus, is only logged and
            // the caller sees a normal return.
            log.debug( "removeTask", "unable to remove the task", e );
         }
      }

      if ( log.isEntryExitEnabled() )
         log.exiting( PublishManagerImpl.class.getName(), "cancelTask" );
   }
   
   /**
    * Returns a snapshot array of every known task status, in Hashtable iteration order, which is
    * unspecified. An empty table yields a zero-length array, never null.
    */
   public IPublishTaskStatus[] getStatusOfAllPublishTasks()
   {
      if ( log.isEntryExitEnabled() )
         log.entering( PublishManagerImpl.class.getName(),
                       "getStatusOfAllPublishTasks" );

      IPublishTaskStatus[] status = null;

      synchronized( s_tasks )
      {
         // The values are copied while the lock is held, so callers can walk the returned array
         // while other threads add or remove tasks.
         final List items = new ArrayList( s_tasks.size() );

         for ( Iterator iterValues = s_tasks.values().iterator();
               iterValues.hasNext(); )
            items.add( iterValues.next() );

         // The array holds the live status objects themselves, so later state changes made by
         // running tasks show through it.
         status =
            (IPublishTaskStatus[])(items.toArray( new IPublishTaskStatus[items.size()] ));
      }

      if ( log.isEntryExitEnabled() )
         log.exiting( PublishManagerImpl.class.getName(),
                      "getStatusOfAllPublishTasks",
                      status );

      return status;
   }

   /**
    * Looks up one task status. It returns null for a null ID or an ID that was never registered or
    * has been removed.
    */
   public IPublishTaskStatus getStatusOfPublishTask( final String taskId )
   {
      if ( log.isEntryExitEnabled() )
         log.entering( PublishManagerImpl.class.getName(),
                       "getStatusOfPublishTask",
                       new Object[]{taskId} );

      IPublishTaskStatus status = null;

      // The lock covers containsKey and get together, so a concurrent removeTask cannot remove the
      // entry between the two calls.
      synchronized( s_tasks )
      {
         if ( (taskId != null) && s_tasks.containsKey( taskId ) )
            status = (IPublishTaskStatus) s_tasks.get( taskId );
      }

      if ( log.isEntryExitEnabled() )
         log.exiting( PublishManagerImpl.class.getName(),
                      "getStatusOfPublishTask",
                      status );

      return status;
   }

   /**
    * Target-side counterpart of getStatusOfPublishTask, reading the request table. It is also used
    * internally by the accept, process, commit and rollback methods, and returns null when the ID
    * is null or unknown.
    */
   public IPublishRequestStatus getStatusOfPublishRequest( final String taskId )
   {
      if ( log.isEntryExitEnabled() )
         log.entering( PublishManagerImpl.class.getName(),
                       "getStatusOfPublishRequest",
                       new Object[]{taskId} );

      IPublishRequestStatus status = null;

      synchronized( s_requests )
      {
         if ( (taskId != null) && s_requests.containsKey( taskId ) )
            status = (IPublishRequestStatus) s_requests.get( taskId );
      }

      if ( log.isEntryExitEnabled() )
         log.exiting( PublishManagerImpl.class.getName(),
                      "getStatusOfPublishRequest",
                      status );

      return status;
   }

   /**
    * Registers a new source-side task and starts it asynchronously. The returned status is the
    * same object the task updates as it runs. It throws InvalidTaskException when an equal task is
    * already pending or running, and PublishCommandException when no thread factory exists or the
    * thread cannot be started.
    */
   public IPublishTaskStatus startPublishTask( final IPublishTaskInfo taskInfo,
                                               final IUserInfo user )
   throws InvalidTaskException,
          PublishCommandException
   {
      if ( log.isEntryExitEnabled() )
         log.entering( PublishManagerImpl.class.getName(),
                       "startPublishTask",
                       new Object[]{taskInfo, user} );

      IModifiablePublishTaskStatus status = null;
      IPublishTask task = null;
      
      // Checked before any state is touched, so a misconfigured server never leaves a
      // half-registered task behind.
      if ( null == s_threadFactory )
      {
         log.error( PublishManagerImpl.class.getName(),
                    "startPublishTask",
                    "can't start publish task, no thread/async bean adapter",
                    null );
         throw new PublishCommandException( "publish.error.misconfiguration" );         
      }
      
      // The whole duplicate check, registration and thread start run under the table lock, so two
      // concurrent identical requests cannot both pass the check.
      synchronized( s_tasks )
      {
         // ensure that there is not already a duplicate task in progress
         IModifiablePublishTaskStatus newStatus =
            new MultithreadedPublishTaskStatus( TaskIdGenerator.generateTaskId( taskInfo ), taskInfo, user );
         // A new ID is generated and a status object built even when the request turns out to be a
         // duplicate; that status is then simply discarded by the throw.
         IModifiablePublishTaskStatus oldStatus = null;

         for ( Iterator iterTasks = s_tasks.values().iterator();
               iterTasks.hasNext(); )
         {
            // Finished or failed tasks with equal info do not block a new run; for example, a task
            // that ended in failure can be started again with the same info.
            oldStatus = (IModifiablePublishTaskStatus)iterTasks.next();
            // Only a task in SOURCE_RUNNING or SOURCE_NOT_STARTED with equal task info counts as a duplicate.
            if ( ((PublishTaskState.SOURCE_RUNNING == oldStatus.getStatus()) ||
                  (PublishTaskState.SOURCE_NOT_STARTED == oldStatus.getStatus())) &&
                 taskInfo.isEqual( oldStatus.getTaskInfo() ) )
            {
               // found a matching task that is running, abort this request
               throw new InvalidTaskException( "publish.error.duplicateTask" );
            }
         }
         
         // this task is not a duplicate, add it to the table of tasks
         task = new HttpPublishTask( newStatus );
         // The status is registered before the thread starts, so the task can be found by ID as
         // soon as it begins running. If the start then fails, the entry stays in the table in a
         // failed state.
         s_tasks.put( newStatus.getTaskId(), newStatus );
         status = newStatus;
         
         // submit it to the work manager to start it
         try
         {
            // The HttpPublishTask holds newStatus, and that shared object is the only channel
            // through which the background work reports its progress.
            final ThreadAdapter adapter = s_threadFactory.createThreadAdapter( task );
            // The call returns once the thread is submitted; the publish itself runs concurrently
            // with the rest of this method.
            adapter.start();
         }
         catch ( ThreadAdapterException e )
         {
            // Only the thread-start failure is caught here. The task was already added to the
            // table above, so it must be marked failed rather than removed.
            log.error( PublishManagerImpl.class.getName(),
                       "startPublishTask",
                       "can't start publish task",
                       e );
            // set the task to failed so the error is reported to the user
            status.taskFailed(
               new Date( System.currentTimeMillis() ),
               new PublishMessage( "publish.error.unableToStart", null ) );
            // The caller gets a generic error, while the specific unableToStart message stays on
            // the task status, where getStatusOfPublishTask can report it.
            throw new PublishCommandException( "publish.error.unknown" );
         }
      }

      if ( log.isEntryExitEnabled() )
         log.exiting( PublishManagerImpl.class.getName(),
                      "startPublishTask",
                      status );

      return status;
   }

   public boolean acceptPublishRequest( final IPublishRequestInfo request,
                                        final IUserInfo user )
   throws InvalidTaskException,
          PublishCommandException
   {
      // Target-side first step. It creates and opens a publish workspace for the request and
      // registers the request as TARGET_ACCEPTED. It returns true only when both workspace steps
      // succeed. It returns false without error if the ID is already registered, and throws
      // PublishCommandException for any failure.
      if ( log.isEntryExitEnabled() )
         log.entering( PublishManagerImpl.class.getName(),
                       "acceptPublishRequest",
                       new Object[]{request, user} );

      boolean fAcceptTask = false;

      // getStatusOfPublishRequest locks s_requests again; Java monitors are reentrant, so this
      // nested lock is allowed and the lookup and insert stay atomic.
      synchronized( s_requests )
      {
         IPublishRequestStatus status =
            getStatusOfPublishRequest( request.getTaskId() );

         if ( null == status )
         {
            // The status is built before the workspace work so the finally block has an object to
            // roll back. It is entered into the table only once the workspace work has succeeded.
            final PublishRequestStatusImpl newStatus =
               new PublishRequestStatusImpl( request.getTaskId(), request );
            newStatus.setStatus( PublishRequestState.TARGET_ACCEPTED );
            
            final Calendar startTime = request.getPublishStartTime();
            // A request with no start time records the epoch, Date(0), as its start.
            newStatus.setStartTime( (null != startTime) ? startTime.getTime() : new Date( 0 ) );

            try
            {            
               PublishCmUtility util =
                  PublishCmUtility.getPublishInstance( request, user );

               // create the publish workspace
               if ( log.isDebugEnabled() )
                  log.debug( "acceptPublishRequest",
                             "create publish workspace" );
               // The workspace is created first and then fetched, so a creation that silently
               // produces nothing usable still fails here and triggers the rollback.
               util.createPublishWorkspace();

               if ( log.isDebugEnabled() )
                  log.debug( "acceptPublishRequest",
                             "retrieve the publish workspace" );
               util.getPublishWorkspace();

               // The flag is set before the put, so the finally block skips the rollback once both
               // workspace calls have returned.
               fAcceptTask = true;
            
               // register this task as running
               s_requests.put( request.getTaskId(), newStatus );
            }
            catch ( AccessDeniedException e )
            {
               log.error( PublishManagerImpl.class.getName(),
                          "acceptPublishRequest",
                          "insufficient access rights to publish to this database",
                          e );
   
               // AccessDeniedException must be caught before the generic Exception handler, which
               // would otherwise report it with the same key but under a different log message.
               throw new PublishCommandException( "publish.error.taskAcceptFailure",
                                                  null,
                                                  e );         
            }
            catch ( RepositoryNotFoundException e )
            {
               log.debug( "acceptPublishRequest", "repository does not exist", e );
   
               // The message key carries the target repository name as its single substitution
               // argument.
               throw new PublishCommandException(
                  "publish.error.noRepository_S",
                  new String[]{request.getTargetRepository()},
                  e );         
            }
            catch ( WorkspaceNotFoundException e )
            {
               log.debug( "acceptPublishRequest", "workspace does not exist", e );
   
               throw new PublishCommandException(
                  "publish.error.noWorkspace_S",
                  new String[]{request.getTargetWorkspace()},
                  e );         
            }
            catch ( Exception e )
            {
               log.error( PublishManagerImpl.class.getName(),
                          "acceptPublishRequest",
                          "other throwable",
                          e );
   
               throw new PublishCommandException( "publish.error.taskAcceptFailure",
                                                  null,
                                                  e );
            }         
            finally
            {
               // This runs for every thrown exception, before it propagates. Because newStatus is
               // still TARGET_ACCEPTED, rollbackPublish deletes any partly created workspace and
               // marks the unregistered status TARGET_FAILED.
               if ( ! fAcceptTask )
               {
                  if ( log.isDebugEnabled() )
                     log.debug( "acceptPublishRequest", "rolling back publish" );
   
                  // The failed status never enters s_requests, so a later accept with the same ID
                  // is treated as brand new.
                  rollbackPublish( newStatus, PublishRequestState.TARGET_FAILED, user );
               }
            }         
         }
         else
         {
            // A second accept for a known ID returns false and does not change the existing
            // request, whatever state it is in.
            log.debug( "acceptPublishRequest",
                       "A request with that ID is already running on this server" );
         }
      }

      if ( log.isEntryExitEnabled() )
         log.exiting( PublishManagerImpl.class.getName(),
                      "acceptPublishRequest",
                      new Boolean( fAcceptTask ) );

      return fAcceptTask;
   }

   public IPublishTaskResults processTaskData( final IPublishData data,
                                               final IUserInfo user )
   throws PublishCommandException
   {
      if ( log.isEntryExitEnabled() )
         log.entering( PublishManagerImpl.class.getName(),
                       "processTaskData",
                       new Object[]{data, user} );

      // Imports one chunk of serialized data into the request's publish workspace and then runs
      // smart deletion under the chunk's constrained path. It always returns null. An unknown ID
      // or a request not in TARGET_ACCEPTED is only logged.
      IPublishRequestStatus status =
            getStatusOfPublishRequest( data.getTaskId() );

      if ( null != status )
      {
         // Locking the status object serializes the data, commit and rollback calls for one
         // request, while different requests proceed in parallel.
         synchronized( status )
         {
            // Once a failure has marked the request TARGET_FAILED, later data chunks for it fall
            // through to the unexpected-state branch and are ignored.
            if ( status.getStatus() == PublishRequestState.TARGET_ACCEPTED )
            {
               if ( log.isDebugEnabled() )
                  log.debug( "processTaskData",
                             "writing data" );

               boolean fImported = false;
               final PublishRequestStatusImpl statusImpl =
                  (PublishRequestStatusImpl) status;

               try
               {
                  PublishCmUtility util =
                        PublishCmUtility.getPublishInstance( status.getRequestInfo(),
                                                             user );
                  
                  final Workspace workspace = util.getPublishWorkspace();
               
                  // import the sys view data into the workspace
                  
                  final XmlObjectFactory factory =
                     new XmlObjectFactory();
   
                  final CmImportContentHandler publishHandler =
                     new CmImportContentHandler( factory );

                  // Property merging is enabled only for DeleteMode.DELETE_EXISTING; every other
                  // delete mode imports with merging turned off.
                  publishHandler.setMergeProperties( DeleteMode.DELETE_EXISTING == status.getRequestInfo().getDeleteMode() );

                  // The stream is parsed straight into the publish workspace under the chunk's
                  // target path, so the target workspace is not touched until commitPublish
                  // merges.
                  publishHandler.parse( data.getInputStream(),
                                        data.getTargetPath(),
                                        workspace );
                  
                  // perform the post import processing, including smart deletes
                  
                  performSmartDelete( util,
                                      status.getRequestInfo(),
                                      data.getTargetConstrainedPath() );
                  
                  // no failure has occurred, record the success
                  fImported = true;
                  
               }
               catch ( RepositoryNotFoundException e )
               {
                  log.debug( "processTaskData", "repository does not exist", e );
   
                  throw new PublishCommandException(
                     "publish.error.noRepository_S",
                     new String[]{status.getRequestInfo().getTargetRepository()},
                     e );
               }         
               catch ( WorkspaceNotFoundException e )
               {
                  log.debug( "processTaskData", "workspace does not exist", e );
   
                  throw new PublishCommandException(
                     "publish.error.noWorkspace_S",
                     new String[]{status.getRequestInfo().getTargetWorkspace()},
                     e );      
               }
               catch ( ParserConfigurationException e )
               {
                  log.error( PublishManagerImpl.class.getName(),
                             "processTaskData",
                             "cannot import the sys view data",
                             e );
   
                  throw new PublishCommandException( "publish.error.unableToImport",
                                                     null,
                                                     e );         
               }
               catch ( IOException e )
               {
                  log.error( PublishManagerImpl.class.getName(),
                             "processTaskData",
                             "cannot import the sys view data",
                             e );
   
                  // I/O failures get their own communicationError key, unlike the parse and
                  // repository failures, which all map to unableToImport.
                  throw new PublishCommandException( "publish.error.communicationError",
                                                     null,
                                                     e );
               }
               catch ( SAXException e )
               {
                  log.error( PublishManagerImpl.class.getName(),
                             "processTaskData",
                             "cannot import the sys view data",
                             e );
   
                  throw new PublishCommandException( "publish.error.unableToImport",
                                                     null,
                                                     e );
               }
               catch ( RepositoryException e )
               {
                  log.error( PublishManagerImpl.class.getName(),
                             "processTaskData",
                             "cannot import the sys view data",
                             e );
   
                  throw new PublishCommandException( "publish.error.unableToImport",
                                                     null,
                                                     e );
               }
               catch ( RuntimeException e )
               {
                  log.error( PublishManagerImpl.class.getName(),
                             "processTaskData",
                             "unable to import",
                             e );
   
                  throw new PublishCommandException( "publish.error.unableToImport",
                                                     null,
                                                     e );
               }
               finally
               {
                  // The rollback deletes the publish workspace and sets TARGET_FAILED before the
                  // exception reaches the caller, so a later commitPublish finds the request in
                  // the wrong state and does nothing.
                  if ( ! fImported )
                  {
                     if ( log.isDebugEnabled() )
                        log.debug( "commitPublish", "rolling back publish due to failure" );
                     
                     // mark the target as failed to ward off subsequent requests
                     rollbackPublish( status, PublishRequestState.TARGET_FAILED, user );                           
                  }
               }
            }
            else
            {
               log.debug( "processTaskData",
                          "The task was in an unexpected state" );
            }
         }
      }
      else
      {
         log.debug( "processTaskData",
                    "Task not found on this server" );
      }

      if ( log.isEntryExitEnabled() )
         log.exiting( PublishManagerImpl.class.getName(),
                      "performPublish",
                      null );
      return null;
   }

   public IPublishTaskResults commitPublish( final String taskId,
                                             final IUserInfo user )
   throws PublishCommandException
   {
      if ( log.isEntryExitEnabled() )
         log.entering( PublishManagerImpl.class.getName(),
                       "commitPublish",
                       new Object[]{taskId, user} );

      // Merges the request's publish workspace into the target and marks the request
      // TARGET_COMMITTED with a finish time. It always returns null. An unknown request, or one
      // not in TARGET_ACCEPTED, is only logged.
      IPublishRequestStatus status = getStatusOfPublishRequest( taskId );

      if ( null != status )
      {
         synchronized( status )
         {
            // Only accepted requests can be committed; a request already committed, failed or
            // rolled back is left as it is.
            if ( status.getStatus() == PublishRequestState.TARGET_ACCEPTED )
            {
               boolean fMerged = false;
               PublishCmUtility util = null;
                              
               try
               {
                  util = PublishCmUtility.getPublishInstance(
                     status.getRequestInfo(),
                     user );
                  // The workspace is fetched before the merge so that a missing publish workspace
                  // fails here, not partway through the merge.
                  util.getPublishWorkspace();

                  // now merge the publish workspace in with the target workspace
                  util.mergePublishWorkspace();        
                  
                  // the workspace has successfully been merged, adjust the
                  // status flag
                  ((PublishRequestStatusImpl)status).setStatus( PublishRequestState.TARGET_COMMITTED );
                  ((PublishRequestStatusImpl)status).setFinishTime( new Date( System.currentTimeMillis() ) );
                  
                  // mark the scope of the merge
                  fMerged = true;
               }
               catch ( RepositoryException e )
               {
                  log.error( PublishManagerImpl.class.getName(),
                             "commitPublish",
                             "problem when finalizing workspace",
                             e );
   
                  // The original exception is logged but not attached to the
                  // PublishCommandException, so the caller sees only the message key.
                  throw new PublishCommandException( "publish.error.unableToImport" );
               }
               catch ( RuntimeException e )
               {
                  log.error( PublishManagerImpl.class.getName(),
                             "commitPublish",
                             "unknown error",
                             e );
   
                  throw new PublishCommandException( "publish.error.unknown" );
               }
               finally
               {
                  // On failure the request is still TARGET_ACCEPTED, so rollbackPublish deletes
                  // the publish workspace and marks the request TARGET_FAILED.
                  if ( ! fMerged )
                  {
                     if ( log.isDebugEnabled() )
                        log.debug( "commitPublish", "rolling back publish due to failure" );
                     
                     // mark the target as failed to ward off subsequent requests
                     rollbackPublish( status, PublishRequestState.TARGET_FAILED, user );            
                  }
                  else
                  {
                     // otherwise we are successful and can attempt to
                     // cleanup the temporary workspace
                     try
                     {
                        // util is null only if getPublishInstance itself failed, and that path is
                        // the failure branch above, so this check is purely defensive.
                        if ( null != util )
                           util.deletePublishWorkspace();
                     }
                     catch ( RepositoryException e )
                     {
                        // Cleanup failure after a successful merge is logged only; the request
                        // stays TARGET_COMMITTED and no error reaches the caller.
                        log.error( PublishManagerImpl.class.getName(),
                                   "commitPublish",
                                   "can't delete publish workspace",
                                   e );
                     }
                  }
               }
            }
            else
            {
               log.debug( "commitPublish",
                          "The task was in an unexpected state" );
            }
         }
      }
      else
      {
         log.debug( "commitPublish",
                    "Task not found on this server" );
      }

      if ( log.isEntryExitEnabled() )
         log.exiting( PublishManagerImpl.class.getName(),
                      "commitPublish",
                      null );
      
      return null;
   }

   public IPublishTaskResults rollbackPublish( final String taskId,
                                               final IUserInfo user )
   {
      if ( log.isEntryExitEnabled() )
         log.entering( PublishManagerImpl.class.getName(),
                       "rollbackPublish",
                       new Object[]{taskId, user} );

      // Caller-requested rollback. The status lock makes it wait for any import or commit running
      // on the same request, and the helper then acts only if the request is accepted or failed.
      // It always returns null.
      IPublishRequestStatus status = getStatusOfPublishRequest( taskId );

      if ( null != status )
      {
         synchronized( status )
         {
            // Using TARGET_ROLLEDBACK here, rather than TARGET_FAILED, tells an explicit rollback
            // apart from one caused by a failure. A request that already failed can still be moved
            // to TARGET_ROLLEDBACK this way.
            rollbackPublish( status, PublishRequestState.TARGET_ROLLEDBACK, user );
         }
      }
      else
         log.debug( "rollbackPublish", "the specified task does not exist" );
      
      if ( log.isEntryExitEnabled() )
         log.exiting( PublishManagerImpl.class.getName(),
                      "rollbackPublish",
                      null );
      return null;
   }

   // ==============================================================
   // Helper Methods
   // ==============================================================

   private void performSmartDelete( final PublishCmUtility util,
                                    final IPublishRequestInfo info,
                                    final String rootPath )
   throws RepositoryException
   {
      // Deletes nodes under rootPath that an earlier publish from the same source workspace
      // created and the current publish did not refresh. It acts only in SMART_DELETE or
      // DELETE_ALL mode. The publish workspace is saved in every mode, so callers can rely on
      // their import being persisted.
      if ( log.isEntryExitEnabled() )
         log.entering( PublishManagerImpl.class.getName(),
                       "performSmartDelete",
                       new Object[]{util, info, rootPath} );

      final Workspace workspace = util.getPublishWorkspace();
      
      // The null check comes before the mode check, so even a request with no delete mode fails on
      // a null workspace.
      if ( null == workspace )
         throw new IllegalArgumentException( "Invalid workspace argument" );
      
      // we need to find all the items beneath the specified path that were
      // published to this workspace previously and not published in the most
      // recent request to this workspace
      
      if ( (DeleteMode.SMART_DELETE == info.getDeleteMode()) ||
           (DeleteMode.DELETE_ALL == info.getDeleteMode()) )
      {
         if ( log.isDebugEnabled() )
            log.debug( "performSmartDelete",
                       "publish start time",
                       info.getPublishStartTime() );
   
         // The start time is cloned so that moving it back does not change the Calendar held by
         // the request info.
         Date startTime = (Date) info.getPublishStartTime().getTime().clone();
         // The cutoff is one second before the publish start. For example, a start of 10:00:05.250
         // GMT gives the literal 2000-01-01T10:00:04.250Z (with that day's date), and only nodes
         // stamped earlier than that are candidates for deletion.
         startTime.setTime( startTime.getTime() - 1000 );
         String publishDate;
         synchronized( XPATH_DATE_FORMATTER )
         {
            publishDate = XPATH_DATE_FORMATTER.format( startTime );
         }
         QueryResultIterator iterator = null;
   
         try
         {
            // The absolute path is XML-encoded because it is pasted directly into the XPath text
            // built below.
            final String formattedPath = CmPathUtil.xmlEncodePath( CmPathUtil.getAbsPath( rootPath ) );
   
            // The two database types listed here get one query per type in PUBLISHABLE_TYPES;
            // every other type uses a single wildcard type test.
            boolean fQueryByType =
               (PublishCmUtility.DatabaseType.DB2OS400 == util.getDatabaseType()) ||
                  (PublishCmUtility.DatabaseType.DB2ZOS == util.getDatabaseType());
            String[] nodeTypes = null;
            
            if ( fQueryByType )
               nodeTypes = PUBLISHABLE_TYPES;
            else
               nodeTypes = new String[]{"*"};
   
            // The same cutoff and source filter apply to every node type. Each iteration runs its
            // own query and its own deletion pass.
            for ( int i = 0; i < nodeTypes.length; i++ )
            {
               // construct the query
               String predicate = new StringBuffer().append( "// element(*," ).append( nodeTypes[i] ).append( ") " ).toString();
               // When the path is "/", the predicate stays a bare descendant search from the root;
               // otherwise the path is placed in front, so the query becomes formattedPath//
               // element(*,type) followed by the filter.
               if ( ! "/".equals(formattedPath) )
                  predicate = new StringBuffer().append( formattedPath ).append( predicate ).toString();
                  
               String queryString = null;
               // The query selects nodes stamped before the cutoff whose source workspace matches
               // this request's source workspace, so content published from other sources is never
               // selected.
               queryString = new StringBuffer().
                                 append( predicate ).
                                 append( "[(@ibmpzn:publishedOnDate < '" ).
                                 append( publishDate ).
                                 append( "') and (@ibmpzn:sourceWorkspace = '" ).
                                 append( quoteLiteralContent( info.getSourceWorkspaceUuid() ) ).
                                 append( "')]" ).toString();
               if ( log.isDebugEnabled() )
                  log.debug( "performSmartDelete",
                             "performing query",
                             queryString );
               
               // query language 1: XPath
               final Query query =
                  workspace.getQueryManager().createQuery( queryString, 1 );
               // The root node is obtained once per type; every path collected below is removed
               // relative to it.
               final Node rootNode = workspace.getRootNode();
      
               // add the NP selected by the query, then remove them all, this
               // will prevent revisiting the same query results as related nodes
               // are removed from the query results
               final List paths = new ArrayList();
      
               // execute the query to retrieve all the NP that were not
               // published in the most recent publish request
               iterator = query.execute();
               // Paths are gathered fully before any deletion starts, so removals cannot disturb
               // the live iterator. A result that throws a runtime exception is logged and
               // skipped, and the rest are still collected.
               while ( iterator.hasNext() )
               {
                  // save all the paths from this result
                  try
                  {
                     final String[] nodePaths =
                        iterator.nextQueryResult().getNodePaths();
                     
                     for ( int j = 0; j < nodePaths.length; j++ )
                        paths.add( nodePaths[j] );
                  }
                  catch ( RuntimeException e )
                  {
                     log.error( PublishManagerImpl.class.getName(),
                                "performSmartDelete",
                                "cannot process nodes from this query result",
                                e );
                  }
               }
               
               Iterator iterPaths;
               
               try
               {
                  // The cast is the point where NoClassDefFoundError appears when the CM node
                  // class is missing at run time; the catch below then repeats the loop using the
                  // plain Node API.
                  final com.ibm.icm.jcr.Node cmRootNode =
                     (com.ibm.icm.jcr.Node)rootNode;
               
                  iterPaths = paths.iterator();
                  while ( iterPaths.hasNext() )
                  {
                     final String path = (String)iterPaths.next();
                     
                     if ( log.isDebugEnabled() )
                        log.debug( "performSmartDelete",
                                   "delete path",
                                   path );
                     
                     try
                     {
                        // Removing a parent can also remove paths still in the list, which is why
                        // path-not-found and item-not-found are treated as already handled below.
                        cmRootNode.remove( path, true, false );
                                                
                        // save after each removal so subsequent query results stay correct
                        cmRootNode.save();
                     }
                     catch ( PathNotFoundException e )
                     {
                        // Each failure is logged at debug level and the loop moves on, so one node
                        // that cannot be deleted never stops the others or the import.
                        log.debug( "performSmartDelete", "already removed this path" );
                     }
                     catch ( ItemNotFoundException e )
                     {
                        log.debug( "performSmartDelete", "already removed this path" );
                     }
                     catch ( AccessDeniedException e )
                     {
                        // insufficient permissions to delete this node, don't propagate
                        log.debug( "performSmartDelete", "insufficient permission to remove this path" );
                     }
                     catch ( RepositoryException e )
                     {
                        // attempt to perform the operation failed, don't propagate
                        log.debug( "performSmartDelete", "attempt to remove a path failed", e );
                     }
                     catch ( RuntimeException e )
                     {
                        // attempt to perform the operation failed for an unknown reason
                        log.debug( "performSmartDelete", "attempt to remove a path failed", e );
                     }
                  }
               }
               catch ( NoClassDefFoundError noCmError )
               {
                  // this must be a non-CM environment, skip the optimization
                  if ( log.isDebugEnabled() )
                     log.debug( "performSmartDelete", "not running on a CM jcr" );
                  
                  // Same deletion loop as above, but it uses the standard Node remove with just
                  // the path, plus a save after each node.
                  iterPaths = paths.iterator();
                  while ( iterPaths.hasNext() )
                  {
                     final String path = (String)iterPaths.next();
                     
                     if ( log.isDebugEnabled() )
                        log.debug( "performSmartDelete",
                                   "delete path",
                                   path );
                     
                     try
                     {
                        // The save after each removal means each successful deletion is persisted
                        // even if a later one fails.
                        rootNode.remove( path );
                                                
                        // save after each removal so subsequent query results stay correct
                        rootNode.save();
                     }
                     catch ( PathNotFoundException e )
                     {
                        log.debug( "performSmartDelete", "already removed this path" );
                     }
                     catch ( ItemNotFoundException e )
                     {
                        log.debug( "performSmartDelete", "already removed this path" );
                     }
                     catch ( AccessDeniedException e )
                     {
                        // insufficient permissions to delete this node, don't propagate
                        log.debug( "performSmartDelete", "insufficient permission to remove this path" );
                     }
                     catch ( RepositoryException e )
                     {
                        // attempt to perform the operation failed, don't propagate
                        log.debug( "performSmartDelete", "attempt to remove a path failed", e );
                     }
                     catch ( RuntimeException e )
                     {
                        // attempt to perform the operation failed for an unknown reason
                        log.debug( "performSmartDelete", "attempt to remove a path failed", e );
                     }
                  }                  
               }
            }
         }
         catch ( UnsupportedQueryLanguageException e )
         {
            // This error is logged but not rethrown, so the import is still treated as successful
            // and the workspace save below still runs.
            log.error( PublishManagerImpl.class.getName(),
                       "performSmartDelete",
                       "unsupported query language",
                       e );
         }
      }
      
      // save the work to this point
      workspace.save();
      
      if ( log.isEntryExitEnabled() )
         log.exiting( PublishManagerImpl.class.getName(), "performSmartDelete" );
   }
   
   /**
    * Doubles every apostrophe so the value can sit inside an XPath string literal delimited by
    * apostrophes; for example, ab'c becomes ab''c. A null value is returned unchanged, and
    * StringBuffer.append then writes it into the query as the text null.
    */
   private static String quoteLiteralContent( final String value )
   {
      if ( null == value )
         return value;

      // The buffer is sized to the input length; it grows by itself when apostrophes add extra
      // characters.
      final StringBuffer buffer = new StringBuffer( value.length() );
      for ( int i = 0; i < value.length(); i++ )
      {
         final char c = value.charAt( i );
         if ( '\'' == c )
            buffer.append( '\'' );
         buffer.append( c );
      }
      return buffer.toString();
   }

   /**
    * Shared rollback step. For a request in TARGET_ACCEPTED or TARGET_FAILED, it deletes the
    * publish workspace and records the given state and the current time as the finish time.
    * Requests in any other state, such as committed or already rolled back, are left untouched,
    * which also keeps commits from being undone.
    */
   private IPublishTaskResults rollbackPublish( final IPublishRequestStatus status,
                                                final PublishRequestState state,
                                                final IUserInfo user )
   {
      if ( log.isEntryExitEnabled() )
         log.entering( PublishManagerImpl.class.getName(),
                       "rollbackPublish",
                       new Object[]{status, state} );

      if ( null != status )
      {
         // Allowing TARGET_FAILED here is what lets a failed request be cleaned up again and then
         // marked TARGET_ROLLEDBACK by an explicit rollback.
         if ( (status.getStatus() == PublishRequestState.TARGET_ACCEPTED) ||
              (status.getStatus() == PublishRequestState.TARGET_FAILED) )
         {
            try
            {
               PublishCmUtility util = PublishCmUtility.getPublishInstance(
                  status.getRequestInfo(),
                  user );

               // getPublishInstance sits inside the try, so a RepositoryException thrown while
               // looking up the utility is handled the same way as a failed delete.
               util.deletePublishWorkspace();
            }
            catch ( RepositoryException e )
            {
               log.error( PublishManagerImpl.class.getName(),
                          "rollbackPublish",
                          "failed to successfully delete the task workspace",
                          e );
            }
         
            // regardless of whether or not the workspace was successfully deleted, mark the
            // publish task with the given state
            ((PublishRequestStatusImpl)status).setStatus( state );
            ((PublishRequestStatusImpl)status).setFinishTime( new Date( System.currentTimeMillis() ) );
         }
         else
         {
            log.debug( "rollbackPublish",
                       "The task was in an unexpected state" );
         }
      }
      else
      {
         log.debug( "rollbackPublish",
                    "Task not found on this server" );
      }

      if ( log.isEntryExitEnabled() )
         log.exiting( PublishManagerImpl.class.getName(),
                      "rollbackPublish",
                      null );
      // The result is always null; callers learn the outcome only from the request status.
      return null;
   }

}
