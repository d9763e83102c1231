package com.ibm.wps.pe.ext.render;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.ext.ppr.PortletContainerPPRExtException;
import com.ibm.wps.pe.ext.ppr.ServiceJob;
import com.ibm.wps.pe.ext.ppr.ServiceJobManager;
import com.ibm.wps.pe.ext.ppr.pipes.InputPipe;
import com.ibm.wps.pe.ext.ppr.pipes.PipeStatus;
import com.ibm.wps.pe.ext.ppr.pipes.exceptions.PipeCanceledDuringReadException;
import com.ibm.wps.pe.ext.ppr.pipes.exceptions.PipeTimedOutDuringReadException;
import com.ibm.wps.pe.ext.ppr.pipes.pool.PipePoolFactory;
import com.ibm.wps.pe.ext.ppr.pipes.pool.PipePoolFactoryImpl;
import com.ibm.wps.pe.ext.ppr.response.ResponseProxy;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.legacy.PPRHelper;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.pipepool.PipePoolService;
import com.ibm.wps.services.pmi.Pmi;
import com.ibm.wps.util.Properties;

import java.io.IOException;
import java.io.PrintWriter;

import javax.portlet.PortletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.pluto.PortletContainerException;

/**
 * Class to render the various component portlets, and include their results in the output stream
 * perhaps in parallel.
 */
public abstract class AbstractRenderManager implements RenderManager, PipeStatus
{
   private static final String COPYRIGHT =
      "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, "
         + "(C) Copyright Example Vendor Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights"
         + " - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

   /** Configuration parameter: the size, in bytes, of the pipe buffer. */
   public static final String PARALLEL_RENDERING_QUEUESIZE = "parallelRenderingQueueSize";

   /** Configuration parameter: the size, in characters, of a block to read from the pipe. */
   public static final String PARALLEL_RENDERING_CHUNKSIZE = "parallelRenderingChunkSize";

   /**
    * Configuration parameter: the amount of time, in milliseconds, allowed to read a full block from
    * the pipe
    */
   public static final String PARALLEL_RENDERING_TIMEOUT = "parallelRenderingTimeOut";

   /**
    * Configuration parameter: the amount of time, in milliseconds, allowed to wait for initial pipe
    * data
    */
   public static final String PARALLEL_RENDERING_WAIT_TIMEOUT = "parallelRenderingWaitTimeOut";

   /**
    * Configuration parameter: the level of hysteresis by which to throttle the pool size reduction
    */
   public static final String PARALLEL_RENDERING_POOL_HYSTERESIS = "parallelRenderingPoolHysteresis";

   /**
    * Configuration parameter: the percentage of calls which must use a below-average number of
    * pipes before gradual pool shrinkage takes place.
    */
   public static final String PARALLEL_RENDERING_POOL_COMPACT = "parallelRenderingPoolCompactRate";

   /** Key for the ServiceJobManager. */
   public static final String JOB_MANAGER = "com.ibm.wps.pe.ext.ppr.AbstractRenderManager.jobManager";

   /** Key of the request attribute marking that endRender has been called. */
   public static final String ENDRENDER_CALLED = "com.ibm.wps.pe.ext.ppr.AbstractRenderManager.endRender";

   /** The size of the read buffer to use when transferring data from a pipe to the writer. */
   protected int READ_CHUNK_SIZE = 1024;

   /** The amount of time allowed for a read call */
   protected int MAX_TIMEOUT = 2000;

   /** The amount of time allowed for an wait call */
   protected int MAX_WAIT_TIMEOUT = 1;

   /** The logger associated with this class. */
   private static final Logger logger = LogManager.getLogManager().getLogger(AbstractRenderManager.class);

   private PipePoolFactory pipePoolFactory;

   protected PPRHelper pprHelper;

   /**
    * Create a new render manager, using the supplied PPR helper.
    * 
    * @param ppr the ppr helper.
    */
   protected AbstractRenderManager(PPRHelper ppr)
   {
      boolean tracing = logger.isLogging(112);
      if (tracing)
         logger.entry(112, "<init>", new Object[] { ppr });
      pprHelper = ppr;
      pipePoolFactory = new PipePoolFactoryImpl();
      if (tracing)
         logger.exit(112, "<init>");
   }

   /**
    * Obtain the service job manager from the request.
    * 
    * @param request Servelt request
    * @return The service job manager
    */
   protected ServiceJobManager getServiceJobManager(HttpServletRequest request)
   {
      return getServiceJobManager(request, true);
   }

   /**
    * Obtain the service job manager from the request, optionally creating it.
    * 
    * @param request Servelt request
    * @param create True if the job manager should created if it is not present
    * @return The service job manager
    */
   protected ServiceJobManager getServiceJobManager(HttpServletRequest request, boolean create)
   {
      ServiceJobManager jobManager = (ServiceJobManager) request.getAttribute(JOB_MANAGER);
      if (jobManager == null && create)
      {
         // Cached on the request, so every portlet window of one request shares this manager. It
         // keeps the MAX_WAIT_TIMEOUT in force when it was created.
         jobManager = new ServiceJobManager(this, pprHelper, MAX_WAIT_TIMEOUT);
         request.setAttribute(JOB_MANAGER, jobManager);
      }
      return jobManager;
   }

   /**
    * Initialize the render manager
    * 
    * @param configs Properties associated with the render manager
    * @return true if successfully initialized
    */
   public boolean init(Properties configs)
   {
      boolean tracing = logger.isLogging(110);
      if (tracing)
         logger.entry(110, "init", new Object[] { configs });

      // Timeout and chunk size must be above 0, but the wait timeout may be 0. Bad values fall
      // back to the current field value, so a second init keeps the earlier setting, not the
      // built-in one.
      MAX_TIMEOUT = getPositiveInteger(configs, PARALLEL_RENDERING_TIMEOUT, MAX_TIMEOUT);
      READ_CHUNK_SIZE = getPositiveInteger(configs, PARALLEL_RENDERING_CHUNKSIZE, READ_CHUNK_SIZE);
      MAX_WAIT_TIMEOUT = getNonNegativeInteger(configs, PARALLEL_RENDERING_WAIT_TIMEOUT, MAX_WAIT_TIMEOUT);

      if (tracing)
      {
         logger.text(110, "init", "values: " + MAX_TIMEOUT + ", " + READ_CHUNK_SIZE + ", "
            + MAX_WAIT_TIMEOUT);
         logger.exit(110, "init", true);
      }
      return true;
   }

   /**
    * Obtain the integer property from the properties object and verify that it is greater than 0
    * 
    * @param properties The portal configuration properties
    * @param key The key of the integer attribute
    * @param defaultvalue The default value of the attribute
    * @return The value of the attribute
    */
   private int getPositiveInteger(Properties properties, String key, int defaultvalue)
   {
      int value = properties.getInteger(key, defaultvalue);
      if (value <= 0)
      {
         logger.message(101, "getPositiveInteger",
            com.ibm.wps.pe.pc.PortletContainerMessages.INVALID_CONFIG_NEGATIVE_2, new Object[] { key,
               new Integer(defaultvalue) });
         // For example, a chunk size of -5 is logged and replaced by the default passed in, 1024
         // on a first init.
         value = defaultvalue;
      }
      return value;
   }

   /**
    * Obtain the integer property from the properties object and verify that it is greater than -1
    * 
    * @param properties The portal configuration properties
    * @param key The key of the integer attribute
    * @param defaultvalue The default value of the attribute
    * @return The value of the attribute
    */
   private int getNonNegativeInteger(Properties properties, String key, int defaultvalue)
   {
      int value = properties.getInteger(key, defaultvalue);
      if (value < 0)
      {
         logger.message(101, "getNonNegativeInteger",
            com.ibm.wps.pe.pc.PortletContainerMessages.INVALID_CONFIG_NOT_POSITIVE_2, new Object[] { key,
               new Integer(defaultvalue) });
         value = defaultvalue;
      }
      return value;
   }

   /**
    * Renders one window. Output from a parallel job that has already started is copied into the
    * response; otherwise the portlet is rendered on this thread.
    */
   public void performService(PortletWindow portletWindow, HttpServletRequest request, HttpServletResponse response)
      throws PortletException, IOException, PortletContainerException
   {
      boolean tracing = logger.isLogging(112);
      if (tracing)
         logger.entry(112, "performService(PortletWindow, HttpServletRequest, HttpServletResponse)",
            new Object[] { portletWindow });

      // Uses the creating overload, so the manager is never null here.
      ServiceJobManager jobManager = getServiceJobManager(request);
      Object windowKey = portletWindow.getId();
      ServiceJob job = (jobManager != null) ? jobManager.getJob(windowKey) : null;

      boolean runSerial = true;
      if (job != null)
      {
         // False means the job is already running and its output must be drained from the pipe.
         // True means it was stopped before starting and the portlet renders serially instead.
         runSerial = jobManager.cancelJobIfNotStarted(windowKey, job);
      }

      if (runSerial == false)
      { // Job must have already started
         if (tracing)
            logger.text(112,
               "performService(PortletWindow, HttpServletRequest, HttpServletResponse)",
               "Rendering in parallel.");

         ResponseProxy responseProxy = job.getResponseProxy();
         if (responseProxy == null)
         {
            throw new IllegalStateException("Service job not started");
         }
         InputPipe reader = job.getInputPipe();
         if (reader == null)
         {
            throw new IllegalStateException("Could not get input pipe from service job");
         }

         try
         {
            PrintWriter writer = response.getWriter();

            // One deadline covers the whole drain, not each chunk. With MAX_TIMEOUT 2000, all
            // output must arrive within 2 seconds of this point.
            long endTime = System.currentTimeMillis() + MAX_TIMEOUT;
            char out[] = new char[READ_CHUNK_SIZE];
            int read = 0;
            while (true)
            {
               try
               {
                  // A result of 0 or less ends the copy. After an interrupt, the loop retries with
                  // the same deadline.
                  read = reader.read(out, 0, READ_CHUNK_SIZE, endTime);
                  if (read <= 0)
                  {
                     break;
                  }
                  writer.write(out, 0, read);
               }
               catch (InterruptedException e)
               {
                  // Interrupted while waiting; keep reading from the pipe.
               }
            }
            // Attributes set by the portlet reach the request only after its full output has been
            // copied, and never when a read throws.
            job.transferAttributes();
         }
         catch (PipeTimedOutDuringReadException e)
         {
            // The cause is whatever the rendering side stored and may be null.
            Throwable origEx = responseProxy.getException();
            logger.message(100,
               "performService(PortletWindow, HttpServletRequest, HttpServletResponse)",
               com.ibm.wps.pe.pc.PortletContainerMessages.TIMEOUT_READING_FROM_PIPE_1,
               new Object[] { portletWindow }, origEx);
            throw new PortletContainerPPRExtException(
               com.ibm.wps.pe.pc.PortletContainerMessages.TIMEOUT_READING_FROM_PIPE_1,
               new Object[] { portletWindow }, origEx);
         }
         catch (PipeCanceledDuringReadException e)
         {
            Throwable origEx = responseProxy.getException();
            logger.message(100,
               "performService(PortletWindow, HttpServletRequest, HttpServletResponse)",
               com.ibm.wps.pe.pc.PortletContainerMessages.CANCEL_PIPE_READ_1, new Object[] { portletWindow },
               origEx);
            throw new PortletContainerPPRExtException(
               com.ibm.wps.pe.pc.PortletContainerMessages.CANCEL_PIPE_READ_1, new Object[] { portletWindow },
               origEx);
         }
         finally
         {
            // Cancel the pipe and release the job
            reader.cancel();
            // Runs on success as well, so the pipe is always cancelled and the job released once
            // the read loop ends.
            jobManager.releaseJob(windowKey);
         }
      }
      else
      {
         if (tracing)
            logger.text(112,
               "performService(PortletWindow, HttpServletRequest, HttpServletResponse)",
               "Portlet is rendering serial.");

         // Also the path when no job exists for this window.
         pprHelper.doRenderPortlet(portletWindow, request, response);
      }
      if (tracing)
         logger.exit(112,
            "performService(PortletWindow, HttpServletRequest, HttpServletResponse)");
   }

   /**
    * @throws PortletContainerException
    * @see com.ibm.wps.pe.ext.render.RenderManager#endRender(HttpServletRequest, HttpServletResponse)
    */
   public void endRender(HttpServletRequest request, HttpServletResponse response) throws PortletContainerException
   {
      boolean tracing = logger.isLogging(112);
      if (tracing)
         logger.entry(112, "endRender", new Object[] { request, response });

      // The marker attribute makes the pool compact once per request. The second and later calls
      // skip it.
      Boolean endRenderCalled = (Boolean) request.getAttribute(ENDRENDER_CALLED);
      //
      // This PipePool.compact() should only be done once per portal request, and not after every portlet.
      // 
      if (endRenderCalled == null)
      {
         request.setAttribute(ENDRENDER_CALLED, Boolean.TRUE);
         {
            PipePoolService pp = (PipePoolService)ServiceManager.getService( PipePoolService.class, true ); 
            pp.compact();
         }
      }

      if (tracing)
         logger.exit(112, "endRender");
   }

   /**
    * Counts the written characters as generated markup.
    * @see com.ibm.wps.pe.ext.ppr.pipes.PipeStatus#onCharactersWritten(int, java.lang.String)
    */
   public void onCharactersWritten(int chars, String type)
   {
      // The type is ignored, and every written character is counted as generated markup.
      Pmi.generatedMarkup(chars);
   }
}
