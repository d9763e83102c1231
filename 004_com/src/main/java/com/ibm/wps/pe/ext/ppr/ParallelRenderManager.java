/*
 * Renders a page's portlets concurrently. render asks the render mode which windows qualify, gives
 * each one a bounded pipe, and starts a work-manager job that writes the portlet's markup into the
 * pipe through a response proxy. performService is later called per portlet on the request thread:
 * it copies markup from that window's pipe to the real response under a deadline, or renders the
 * portlet directly through the helper when no pipe exists. Two maps held as request attributes
 * carry the pipes and proxies from render to performService. init must run before render, since it
 * builds the render mode and looks up the work manager; shutdown drops both.
 */
package com.ibm.wps.pe.ext.ppr;

import com.ibm.websphere.asynchbeans.Work;
import com.ibm.websphere.asynchbeans.WorkException;
import com.ibm.websphere.asynchbeans.WorkItem;
import com.ibm.websphere.asynchbeans.WorkManager;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.ext.PortletContainerExtensionMessages;
import com.ibm.wps.pe.ext.ppr.pipes.InputPipe;
import com.ibm.wps.pe.ext.ppr.pipes.OutputPipe;
import com.ibm.wps.pe.ext.ppr.pipes.Pipe;
import com.ibm.wps.pe.ext.ppr.pipes.PipeFactory;
import com.ibm.wps.pe.ext.ppr.pipes.PipeFactoryImpl;
import com.ibm.wps.pe.ext.ppr.pipes.PipeStatus;
import com.ibm.wps.pe.ext.ppr.pipes.PipeStatusImpl;
import com.ibm.wps.pe.ext.ppr.pipes.PipeWriter;
import com.ibm.wps.pe.ext.ppr.pipes.exceptions.PipeCanceledDuringReadException;
import com.ibm.wps.pe.ext.ppr.pipes.exceptions.PipeTimedOutDuringReadException;
import com.ibm.wps.pe.ext.ppr.response.ResponseProxy;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.legacy.PPRHelper;
import com.ibm.wps.services.pmi.Pmi;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.portlet.PortletException;
import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.pluto.PortletContainerException;

public class ParallelRenderManager implements PipeStatus
{
	private ServletConfig servletConfig = null;
	/**
	 * Handed to every ServiceJob, and used directly for serial rendering in performService.
	 */
	private PPRHelper pprHelper = null;
	/**
	 * Created once in the constructor; render takes one new pipe from it for each parallel
	 * portlet.
	 */
	private PipeFactory pipeFactory = null;
	/**
	 * Set by the JNDI lookup in init. It stays null until then, after a failed lookup, or after
	 * shutdown, and in each of those cases addJob throws.
	 */
	private WorkManager workManager = null;
	/**
	 * Kept only so that log and exception messages can name the JNDI name that was looked up.
	 */
	private String fullJndiName = null;
	/**
	 * Null until init runs and again after shutdown, while render depends on it.
	 */
	private ParallelRenderMode renderMode = null;

    /**
     * Deadline for copying one portlet's markup, counted from the start of the copy in
     * performService. The four-argument init replaces it, as it does the two sizes below.
     */
    private int MAX_TIMEOUT = 2000; // milliseconds
    /**
     * Capacity passed to the pipe factory for each portlet's pipe.
     */
    private int QUEUE_SIZE = 30 * 1024; // bytes
    /**
     * Size of the char buffer and the largest number of chars requested by each read in
     * performService.
     */
    private int READ_CHUNK_SIZE = 1024; // bytes

    /**
     * Request attribute keys for the two per-request maps, both keyed by portlet window id: one
     * holds the input pipe and the other the response proxy.
     */
    private static final String MARKUP_TABLE  = "com.ibm.wps.pe.ext.ppr.ParallelRenderManager.markupTable";
    private static final String MARKUP_TABLE2 = "com.ibm.wps.pe.ext.ppr.ParallelRenderManager.markupTable2";

    private static final Logger logger = LogManager.getLogManager().getLogger(ParallelRenderManager.class);

    /**
     * Only stores the collaborators and builds the pipe factory; render cannot be used until one
     * of the init methods has run.
     */
    public ParallelRenderManager(ServletConfig config, PPRHelper helper)
    {
    	if (logger.isLogging(112))
    		logger.entry(112, "<init>", new Object[] { config });
    	
    	this.servletConfig = config;
    	this.pprHelper = helper;
    	this.pipeFactory = new PipeFactoryImpl();
    	
    	if (logger.isLogging(112))
    		logger.exit(112, "<init>");    	
    }
    
    /**
     * Builds the aggressive render mode and looks up the work manager under java:comp/env/ plus
     * the given name, so the name wm/default resolves to java:comp/env/wm/default. A failed lookup
     * is logged, not thrown.
     */
    public void init(String workManagerName)
    	throws PortletContainerPPRExtException
    {
    	if (logger.isLogging(112))
    		logger.entry(112, "init(String)", new Object[] { workManagerName });
    	
    	this.renderMode = new AggresiveMode();
    	
    	String baseJndiName = "java:comp/env/";
    	
    	// Look up the work manager in the component's environment naming context.
    	try
    	{
	    	InitialContext context = new InitialContext();
	    	// The full name is stored before the lookup so that the failure messages below can
	    	// include it.
	    	this.fullJndiName = baseJndiName + workManagerName;
	    	
	    	this.workManager = (WorkManager) context.lookup(fullJndiName);
	    	// A lookup that returns null is reported with the same message as a NamingException.
	    	if (this.workManager == null)
	    	{
	    		logger.message(100, "init(String)", 
	    					   PortletContainerExtensionMessages.UNABLE_TO_FIND_WORKMANAGER,
	    					   new Object[] { this.fullJndiName });
	    	} else {
	    		if (logger.isLogging(112))
	    			logger.text(112, 
	    						"init(String)", 
	    						"Successfully loaded workmanager.",
	    						new Object[] { this.workManager });
	    	}
    	} catch (NamingException e)
    	{
    		// init still completes normally after this, leaving workManager null, so the failure
    		// only surfaces when addJob is reached.
    		logger.message(100,
    					   "init(String)",
    					   PortletContainerExtensionMessages.UNABLE_TO_FIND_WORKMANAGER,
    					   new Object[] { this.fullJndiName },
    					   e);
    	}
    	
    	if (logger.isLogging(112))
    		logger.exit(112, "init(String)");
    }
 
    /**
     * Validates the three tuning values before changing any state. For example, a timeout of 0 or
     * a negative chunk size throws and keeps the earlier values, while 5000, 16384 and 512 are
     * accepted.
     */
    public void init(String workManagerName, int maxTimeout, int queueSize, int readChunkSize)
    	throws PortletContainerPPRExtException
    {
    	if (logger.isLogging(112))
    		logger.entry(112, "init(String, int, int, int)", 
    					 new Object[] { workManagerName, new Integer(maxTimeout),
    					 				new Integer(queueSize), new Integer(readChunkSize) });
    	
    	if (maxTimeout <= 0 || queueSize <= 0 || readChunkSize <= 0)
    	{
    		logger.message(100, "init(String, int, int, int)",
    					   PortletContainerExtensionMessages.INVALID_PIPE_CONFIG,
    					   new Object[] { workManagerName, new Integer(maxTimeout),
										  new Integer(queueSize), new Integer(readChunkSize) });
    		throw new PortletContainerPPRExtException(PortletContainerExtensionMessages.INVALID_PIPE_CONFIG,
    				new Object[] { workManagerName, new Integer(maxTimeout),
							  	   new Integer(queueSize), new Integer(readChunkSize) });
    	}
    	
    	// The lookup runs before the new values are stored. Because it does not throw when the
    	// work manager is missing, the values are applied even then.
    	this.init(workManagerName);
    	this.MAX_TIMEOUT = maxTimeout;
    	this.QUEUE_SIZE = queueSize;
    	this.READ_CHUNK_SIZE = readChunkSize;
    	
    	if (logger.isLogging(112))
    		logger.exit(112, "init(String, int, int, int)");
    }
    
    /**
     * Once this has run, render and addJob need init to be called again first.
     */
    public void shutdown()
    {
    	//For the lifecycle the only thing we need to do is remove the references to the
    	//WorkManager and the parallel render mode. 
    	this.workManager = null;
    	this.fullJndiName = null;
    	this.renderMode = null;
    }
    
    /**
     * Starts one background job per parallel portlet and returns without waiting for any markup,
     * which performService collects later. Portlets the render mode does not pick get no map
     * entries and therefore render serially.
     */
    public void render(HttpServletRequest req, HttpServletResponse resp, Collection portletWindows)
    	throws PortletContainerPPRExtException
    {
    	if (logger.isLogging(112))
    		logger.entry(112, 
    					 "render(HttpServletRequest, HttpServletResponse, Collection)", 
    					 new Object[] { portletWindows });
    	
    	// Fresh maps are created on every call, replacing any that an earlier call left on the
    	// same request.
    	Map markupTable = new HashMap();
        Map markupTable2 = new HashMap();
            
        req.setAttribute(ParallelRenderManager.MARKUP_TABLE, markupTable);
        req.setAttribute(ParallelRenderManager.MARKUP_TABLE2, markupTable2);
        
        // A null result, as returned by both defensive modes, starts no jobs at all.
        ArrayList parallelPortlets = renderMode.getParallelPortlets(portletWindows, req);
        
        if (parallelPortlets != null)
        {
            ResponseProxy responseProxy = null;
            Object portletId = null;
            WorkItem workItem = null;

            PortletWindow portletWindow;
            Iterator potletWindowIt = parallelPortlets.iterator();
            while (potletWindowIt.hasNext())
            {
                portletWindow = (PortletWindow)potletWindowIt.next();
                // Window ids are the map keys, so two windows with equal ids share one entry and
                // the later one overwrites the earlier.
                portletId = portletWindow.getId();

                try 
                {
                    // ok, try to create a pipe for this portlet

                    // create the pipe and save the input pipe in the hashtable
                    // -------------------------------------------------------
                    OutputPipe proxyOutputPipe;
                    PipeWriter proxyWriter;
                    // Each portlet gets its own pipe of QUEUE_SIZE capacity. The job writes into
                    // the output end, and performService reads the input end.
                    Pipe pipe = pipeFactory.newPipe(QUEUE_SIZE);
                    InputPipe proxyInputPipe = pipe.getInputPipe();

                    // if PMI is enabled, we wrap all calls to the pipe by a PipeStatusImpl
                    // instance. This instance maintains the total number of bytes written
                    // to the pipe, and will inform PMI modules of total markup generated
                    // -------------------------------------------------------------------
                    if (Pmi.isPmiEnabled(7))
                    {
                    	// With PMI enabled, the output end is wrapped with this manager as its
                    	// PipeStatus, so written counts reach onCharactersWritten.
                    	OutputPipe tempOutputPipe = pipe.getOutputPipe();
                    	proxyOutputPipe = new PipeStatusImpl(tempOutputPipe, this);
                        proxyWriter = new PipeWriter(proxyOutputPipe);
                    } else
                    {
                    	proxyOutputPipe = pipe.getOutputPipe();
                    	proxyWriter = new PipeWriter(proxyOutputPipe);
                    }

                    //Save the InputPipe in the markup table so the rendered markup
                    //can be read later.
                    markupTable.put(portletId, proxyInputPipe);
                        
                    // create a new response proxy we give to the portlet container
                    // ---------------------------------------------------------------
                    responseProxy = new ResponseProxy(proxyWriter);

                    // store the proxy in the table
                    markupTable2.put(portletId, responseProxy);

                    // create a new job and add the job to the workManager
                    // ---------------------------------------------------
                    ServiceJob job = new ServiceJob(portletWindow, req, responseProxy, this.pprHelper);
                    // Both map entries are stored before the job is started, so they exist by the
                    // time performService looks for them. addJob throws if the work manager is
                    // missing or rejects the job, and jobs already started for earlier portlets
                    // are not cancelled here.
                    workItem = addJob(job);
                }
                catch (IOException ex)
                {
                	// An IOException from any setup step for one portlet ends the whole loop, and
                	// the remaining portlets get no pipe.
                	logger.message(100,
                				"render(HttpServletRequest, HttpServletResponse, Collection)",
                				PortletContainerExtensionMessages.INIT_PIPE,
                				ex);
                	throw new PortletContainerPPRExtException(PortletContainerExtensionMessages.INIT_PIPE, new Object[0], ex);
                }
            }
        }	
        
        if (logger.isLogging(112))
        	logger.exit(112, "render(HttpServletRequest, HttpServletResponse, Collection)");        
    }
    
    /**
     * Checks the work manager before the job, so a missing manager is reported even when the job
     * is null. WorkManager.startWork runs the job asynchronously, and a WorkException is rewrapped
     * with the job as the message insert.
     */
    private WorkItem addJob(Work job)
    	throws PortletContainerPPRExtException
    {
        if (this.workManager == null)
    	{
    		logger.message(100,
    					   "addJob(Work)",
    					   PortletContainerExtensionMessages.UNABLE_TO_FIND_WORKMANAGER,
    					   new Object[] { this.fullJndiName });
    		throw new PortletContainerPPRExtException(PortletContainerExtensionMessages.UNABLE_TO_FIND_WORKMANAGER,
    												  new Object[] { this.fullJndiName });
    	}
    	if (job == null)
    	{
    		logger.message(100,
    					   "addJob(Work)",
    					   PortletContainerExtensionMessages.NO_JOB_FOUND );
    		throw new PortletContainerPPRExtException(PortletContainerExtensionMessages.NO_JOB_FOUND);    		
    	}
    	
    	try
    	{
    		return this.workManager.startWork(job);
    	} catch (WorkException e)
    	{
    		logger.message(100,
	    				   "addJob(Work)",
	    				   PortletContainerExtensionMessages.ERROR_RUNNING_WORK_OBJECT,
	    				   new Object[] { job },
	    				   e);
    		throw new PortletContainerPPRExtException(PortletContainerExtensionMessages.ERROR_RUNNING_WORK_OBJECT,
    				  								  new Object[] { job }, e);
    	}
    }
    
    /**
     * Chooses per window how to render: if render created a pipe for this window id, it streams
     * that pipe to the servlet writer; otherwise it renders the portlet on this thread. When
     * render was not called for this request, the maps are absent and every portlet renders
     * serially.
     */
    public void performService(PortletWindow  portletWindow, HttpServletRequest  request,
                               HttpServletResponse response)
    	throws PortletException, 
    		   IOException,
    		   PortletContainerException
    {
    	if (logger.isLogging(112))
    		logger.entry(112, 
    					 "performService(PortletWindow, HttpServletRequest, HttpServletResponse)", 
    					 new Object[] { portletWindow });
       // The buffer is allocated on every call, including the serial path, which does not use it.
       char[] charBuffer = new char[READ_CHUNK_SIZE];

       Map markupTable = (Map) request.getAttribute(ParallelRenderManager.MARKUP_TABLE);
       Map markupTable2 = (Map) request.getAttribute(ParallelRenderManager.MARKUP_TABLE2);

       Object portletWindowID = portletWindow.getId();

       // render in serial or parallel?
       boolean serialRendering = true;
       
       if (markupTable != null)
       {
            // The window renders serially exactly when render stored no pipe under its id.
            serialRendering = !markupTable.containsKey(portletWindowID);
       }

       if (!serialRendering)
       {
            if (logger.isLogging(112))
            	logger.text(112,
            				"performService(PortletWindow, HttpServletRequest, HttpServletResponse)",
            				"Rendering in parallel.");

            // get input and output pipes
            // ----------------------------------
            InputPipe reader =
                    (InputPipe)(markupTable.get(portletWindowID));
            ResponseProxy responseProxy  =
                    (ResponseProxy)(markupTable2.get(portletWindowID));

            // render fills both maps together, so a missing entry in either one is reported as an
            // error rather than falling back to serial rendering.
            if ((responseProxy == null) || (reader == null))
            {
            	logger.message(100,
            				   "performService(PortletWindow, HttpServletRequest, HttpServletResponse)",
            				   PortletContainerExtensionMessages.NO_PIPE_OR_PROXY);
            	throw new PortletContainerPPRExtException(PortletContainerExtensionMessages.NO_PIPE_OR_PROXY);
            }

            try
            {
                // output stream we will write the portlet content to
                // --------------------------------------------------
                PrintWriter servletOutput = response.getWriter();

                // read from pipe
                long startTime = System.currentTimeMillis();
                // endTime is absolute, so the whole copy shares one time budget rather than each
                // read getting its own. With the default 2000 and a start at time T, every read
                // must complete before T+2000.
                long endTime   = startTime + MAX_TIMEOUT;
                // The loop ends when read returns zero or less, which marks the end of the
                // portlet's markup. Each chunk of up to READ_CHUNK_SIZE chars is written as soon
                // as it arrives.
                int charsRead = 0;

                // give the PortletContainer a maximum time of
                // MAX_TIMEOUT ms to finish rendering this portlet
                // -------------------------------------------------------
                while((charsRead = reader.read(charBuffer, 0, READ_CHUNK_SIZE, endTime)) > 0)
                {
                    // write chars to servlet's output stream
                    servletOutput.write(charBuffer, 0, charsRead);
                }
            }
            catch (PipeTimedOutDuringReadException ptodre)
            {
                // we ran out of time to complete
                responseProxy.cancelPipe();

                // After the pipe is cancelled, the exception recorded by the proxy, not the
                // timeout exception, is logged and nested as the cause.
                Exception e = responseProxy.getException();
                logger.message(100,
                			   "performService(PortletWindow, HttpServletRequest, HttpServletResponse)",
                			   PortletContainerExtensionMessages.TIMEOUT_READING_FROM_PIPE,
                			   e);
                throw new PortletContainerPPRExtException(PortletContainerExtensionMessages.TIMEOUT_READING_FROM_PIPE,
                										  null, e);
            }
            catch (PipeCanceledDuringReadException pcdre)
            {
                // were we interrupted by the PortletContainer while reading?
                // could be timeout or some other error or reason ...
                // -----------------------------------------------------------
                Exception e = responseProxy.getException();
                // Unlike the timeout case, the pipe is not cancelled here; the proxy's recorded
                // exception is reported as the cause.
                logger.message(100,
                			   "performService(PortletWindow, HttpServletRequest, HttpServletResponse)",
                			   PortletContainerExtensionMessages.CANCEL_PIPE_READ,
                			   e);
                throw new PortletContainerPPRExtException(PortletContainerExtensionMessages.CANCEL_PIPE_READ,
                										  null, e);
            } 
            catch (IOException ex)
            {
            	// Any other IOException, for example one from the servlet writer, is wrapped with
            	// no message inserts.
            	logger.message(100,
            				   "performService(PortletWindow, HttpServletRequest, HttpServletResponse)",
            				   PortletContainerExtensionMessages.ANY_IO_ERROR,
            				   ex);
            	throw new PortletContainerPPRExtException(PortletContainerExtensionMessages.ANY_IO_ERROR,
            											  new Object[0], ex);
            }catch (InterruptedException iee)
            {
	            // the thread was interrupted while waiting for the markup;
	            // cancel the pipe, keep the interrupt status and report the failure
	            // ------------------------------------------------------------------------
	            responseProxy.cancelPipe();
	            // Catching InterruptedException clears the thread's interrupt flag, so setting it
	            // again lets callers further up the stack still see the interrupt.
	            Thread.currentThread().interrupt();
	            logger.message(101,
	            			   "performService(PortletWindow, HttpServletRequest, HttpServletResponse)",
	            			   PortletContainerExtensionMessages.THREAD_INTERRUPTED,
	            			   iee);
	            throw new PortletContainerPPRExtException(PortletContainerExtensionMessages.THREAD_INTERRUPTED,
	            										  null, iee);
            }
        }
        else {
            // serial rendering time
            // -------------------------------
            if (logger.isLogging(112))
            	logger.text(112,
            				"performService(PortletWindow, HttpServletRequest, HttpServletResponse)",
            				"Serial rendering takes time ;-).");
            // The serial path writes straight to the real response, and no timeout applies to it.
            pprHelper.doRenderPortlet(portletWindow, request, response);
        }
        
        if (logger.isLogging(112))
        	logger.exit(112, "performService(PortletWindow, HttpServletRequest, HttpServletResponse)");
    }

    // method invoked while writing to a pipe
    // --------------------------------------
    public void onCharactersWritten(int numWritten, String errorMessage)
    {
        // Receives counts from the PipeStatusImpl wrapper that render builds when PMI is enabled,
        // and reports each count to PMI as generated markup; errorMessage is not used.
        Pmi.generatedMarkup(numWritten);
    }
}
