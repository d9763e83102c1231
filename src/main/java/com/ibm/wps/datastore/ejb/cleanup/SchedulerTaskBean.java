/*
 * Runs the work for one scheduled task in two stages whenever the scheduler calls process with the
 * task's status. First it looks up a list of task runners under a JNDI name and hands the status
 * to each one in list order. It then reads the extension registry for task handler extensions,
 * picks the first extension whose task element uid occurs inside the task name, and instantiates
 * and runs that extension's provider class. findTaskInExtension scans one extension's
 * configuration elements and returns a TaskInfo only when a task matched. Naming and handler
 * exceptions are caught and logged only when logging is on, and the JNDI context is closed
 * whenever it was created.
 */
package com.ibm.wps.datastore.ejb.cleanup;

import com.ibm.portal.ObjectID;
import com.ibm.portal.scheduler.TaskHandler;
import com.ibm.websphere.scheduler.TaskStatus;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Iterator;
import java.util.List;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;

public class SchedulerTaskBean implements SessionBean
{
   private final static String COPYRIGHT=
     "Licensed Materials - Property of Example Corp, " +
     "5724-E76, 5655-R17, and 5655-M44, " +
     "(C) Copyright Example Corp. 2001, 2007 - All Rights reserved. " +
     "US Government Users Restricted Rights - " +
     "Use, duplication or disclosure restricted " +
     "by GSA ADP Schedule Contract with Example Corp.";

	/** UID */
	private static final long serialVersionUID = 3442535112930421073L;

	////////////////////////////
    // Constants

    /** Logger for this bean */
    private static final Logger logger  = LogManager.getLogManager().getLogger(SchedulerTaskBean.class);
    private static final String RESOURCE_CLEANER_FACTORY = "com.ibm.wps.datastore.cleanup.ResourceCleanerFactory";
    private static final String GET_RESOURCE_CLEANER = "getResourceCleaner";
    /**
     * JNDI name whose lookup yields the List of TaskRunner objects run for every task, whatever
     * its name.
     */
    final static String EXT_POINT = "portal:extensions/com.ibm.wps.scheduler.TaskRunner";
    /**
     * Identifier of the extension point whose extensions declare task handlers; it is resolved
     * through the extension registry, not through JNDI.
     */
    final static String EXT_POINT_TASK_HANDLER = "com.ibm.portal.scheduler.TaskHandler";
    private static final String VP_SCOPED_ATTRIBUTE_TASK = "vpScoped";
    private static final String UID_ATTRIBUTE_TASK = "uid";
    /**
     * Element and attribute names read by findTaskInExtension; element names are compared ignoring
     * case, and vpScoped counts as true only for the text "true" in any case.
     */
    private static final String TASK_ELEMENT = "task";
    private static final String PROVIDER_ELEMENT = "provider";
    
    
    /**
     * Held only so getSessionContext can return it; the container sets it through
     * setSessionContext.
     */
    private SessionContext mySessionCtx;

    ////////////////////////////////////////////////////////////////////
    ///                ACCESSORS FOR INSTANCE VARIABLES              ///
    ////////////////////////////////////////////////////////////////////

    /**
     * Getter for instance variable mySessionCtx
     */
    public SessionContext getSessionContext()
    {
        return mySessionCtx;
    }

    /**
     * Sets the session context to the passed value.
     *
     * @param ctx :  SessionContext to set
     */
    public void setSessionContext(SessionContext ctx)
    {
        mySessionCtx = ctx;
    }


    ////////////////////////////////////////////////////////////////////
    ///                   EnterpriseBean methods                     ///
    ////////////////////////////////////////////////////////////////////

    /**
     * NoOp.
     */
    public void ejbCreate() throws CreateException {}

    /**
     * NoOp.
     */
    public void ejbActivate() {}

    /**
     * NoOp.
     */
    public void ejbPassivate() {}

    /**
     * NoOp.
     */
    public void ejbRemove() {}

    ////////////////////////////////////////////////////////////////////
    ///                      HELPER METHODS                          ///
    ////////////////////////////////////////////////////////////////////

   private static IExtensionPoint extPoint = null;
   /**
    * Method name passed to the logger in the trace calls of both process and findTaskInExtension.
    */
   private final static String PROCESS = "process";
    /**
     * Runs all registered task runners and the task handler registered for the given task.
     * @param status
     */
    public void process(TaskStatus status)  {
        
        // Checked once so every trace call below costs only a boolean test when the level is off;
        // findTaskInExtension checks its own level separately.
        boolean logging = logger.isLogging(110);
        String name = status.getName();

        if (logging) {
            logger.entry(110, PROCESS, name);
        }
        
        // Declared outside the try so the finally block can close it even when a lookup fails.
        Context initCtx = null;
        try{
            initCtx = new InitialContext();
            //  get task runner list from registry
            List r = (List) initCtx.lookup(EXT_POINT);
            // Every element of r is cast to TaskRunner below; an element of another type throws
            // ClassCastException, which this method does not catch.
            if(logging){
                logger.text(111, PROCESS, "number of extensions:for '" + EXT_POINT + "' : " + r.size());
            }
            // Runners run in list order with the same status object before any handler lookup, so
            // each of them runs whether or not the task has a handler.
            for (Iterator it = r.iterator(); it.hasNext(); ) {
                
                TaskRunner runner = (TaskRunner) it.next();
                runner.run(status);   
            }
            // for some tasks additionally the method taskHandler.run() is called.
            // get extension registry
            IExtensionRegistry registry = (IExtensionRegistry) initCtx.lookup("services/extensionregistry/global");
            //get extension point from registry and its extensions
            extPoint = registry.getExtensionPoint(EXT_POINT_TASK_HANDLER);
            // extPoint is a static field, so each call overwrites the value shared by all
            // instances of the bean; a missing extension point only skips the handler stage.
            if(extPoint != null) {
                IExtension[] extensions = extPoint.getExtensions();
                    if(logging){
                        logger.text(111, PROCESS, "number of " + "extensions for 'com.ibm.wps.scheduler.TaskRunner' : " + extensions.length);
                    }
                    
                // Stays null when no extension matches, which skips the handler stage entirely.
                TaskInfo taskInfo = null;
                // look for the task in one of the extensions...
                for (int i=0; i<extensions.length; i++) {
                    if(logging){
                        logger.text(111, PROCESS, "Task Handler UID: " + extensions[i].getExtensionPointUniqueIdentifier());
                    }
                    // The first extension containing a matching task wins; the break stops the
                    // search, so later extensions are never checked even if they also match.
                    taskInfo = findTaskInExtension(name, extensions[i].getConfigurationElements());
                    // in which extension was the task registered ?
                    if (taskInfo != null) {
                        break;
                    }
                }

                // only run a task handler if the task was found
                if (taskInfo != null) {
                    TaskHandler taskHandler = null;

                    // create taskHandler Instance from the extension info we found above. 
                    try {
                        if(logging){
                            logger.text(111, PROCESS, "Create taskHandler instance. class=" + taskInfo.providerElement.getAttribute("class"));  
                        }
                        // Builds an instance of the class named by the provider's class attribute;
                        // if the matching extension had no provider element, providerElement is
                        // null and the NullPointerException lands in the generic catch below.
                        taskHandler = (TaskHandler)taskInfo.providerElement.createExecutableExtension("class");
                        ObjectID ownersObjectID = null;
                        if(taskInfo.vpScoped){
                        }
                        if(logging){
                            logger.text(111, PROCESS, "Run taskHandler");  
                        }
                        // The handler receives the full task name, not the uid that matched it.
                        taskHandler.run(name,ownersObjectID);

                    }
                    catch (CoreException ce) {
                        if(logging){
                            logger.text(111, PROCESS, "Creation of taskHandler failed: " + ce);  
                        }
                    }
                    catch (Exception e){
                        // A handler failure ends only the handler stage; process still closes the
                        // context and logs its exit normally.
                        if(logging){
                            logger.text(111, PROCESS, "Failure during execution of taskHandler or task: " + e);  
                        }                    
                        
                    }
                }
            }
            else{
                if(logging){
                    logger.text(111, PROCESS, "Ext point: " + EXT_POINT_TASK_HANDLER + " not found");
                }
                
            }
        }
        catch(NamingException ne){
            // Runner lookup and handler lookup share this try, so a failed lookup of the runner
            // list also skips the handler stage.
            if(logging){
                logger.text(111, PROCESS, "Naming Exception: " + ne);
            }            
        }
        finally {
            // A failure to close is ignored because the context is discarded right after.
            if (initCtx != null) {
                try {
                    initCtx.close();
                } catch (NamingException ne) {
                    // nothing more to release
                }
            }
        }
        // Reached on every path that does not throw, including after caught naming or handler
        // failures.
        if (logging) {
            logger.exit(110, PROCESS);
        }
   
    }
    
    /**
     * Holds the outcome of a match: the provider element to instantiate and whether the task is VP
     * scoped; fields keep their defaults until findTaskInExtension sets them.
     */
    class TaskInfo {
        
        boolean vpScoped = false;
        IConfigurationElement providerElement = null;
        
        public String toString() {
            return "vpScoped= " + vpScoped + "  providerElement:" + providerElement;
        }
    }
    
    /**
     * Creates the TaskInfo lazily, so a provider element and a task element can appear in either
     * order within one extension and still fill the same object.
     */
    private TaskInfo getTaskInfo(TaskInfo taskInfo) {
        if (taskInfo == null)
            return new TaskInfo();
        return taskInfo;
    }       

    /**
     * Scans the elements in order; a provider element is recorded whether or not any task matches,
     * and with several provider elements the last one is kept.
     */
    private TaskInfo findTaskInExtension(String incomingTaskName, IConfigurationElement[] elements) {
        boolean logging = logger.isLogging(111);
        if (logging) {
            logger.entry(111, "findTaskInExtension");
        }
        
        TaskInfo taskInfo = null;
        boolean foundIt = false;
        
        for (int i=0; i < elements.length; i++) {

            // check for task provider
            if (elements[i].getName().equalsIgnoreCase(PROVIDER_ELEMENT)) {
                taskInfo = getTaskInfo(taskInfo);
                taskInfo.providerElement = elements[i];
            }
            // check for task in extension
            else if (elements[i].getName().equalsIgnoreCase(TASK_ELEMENT)) {
                if(logging){
                    logger.text(111, PROCESS, "Task ID: " + elements[i].getAttribute(UID_ATTRIBUTE_TASK));
                }
                // Matches when the task name contains the uid as a substring, e.g. task name
                // "nightlyCleanup_7" matches uid "nightlyCleanup"; with several matching task
                // elements the vpScoped of the last one wins.
                if (incomingTaskName.indexOf((elements[i].getAttribute(UID_ATTRIBUTE_TASK))) != -1) {
                    //check vpScoped attribute
                    String att = elements[i].getAttribute(VP_SCOPED_ATTRIBUTE_TASK);
                    if(logging){
                        logger.text(111, PROCESS, "Found Task in extension.");
                    }
                    // Example: vpScoped="TRUE" gives true, while a missing attribute or "yes"
                    // gives false.
                    if ((att == null) || ( ! att.equalsIgnoreCase("true")) ) {
                        // attribute is missing or not set to true
                        taskInfo = getTaskInfo(taskInfo);
                        taskInfo.vpScoped = false;
                    }
                    else {
                        // attribute vpScoped = true
                        taskInfo = getTaskInfo(taskInfo);
                        taskInfo.vpScoped = true;                        
                    }
                    // The scan continues after a match, so later provider or task elements can
                    // still change the returned TaskInfo.
                    foundIt = true;
                }
            }
        }
        
        if (logging) {
            logger.exit(111, "findTaskInExtension", new Object [] {taskInfo});
        }
        
        // foundIt rather than taskInfo decides the result, because taskInfo may already exist from
        // a provider element even when no task matched.
        return ((foundIt) ? taskInfo  : null);
    }
    
}
