package com.ibm.wps.services.pipepool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import com.ibm.wps.pe.ext.ppr.ServiceJobManager;
import com.ibm.wps.pe.ext.ppr.pipes.DisposableInputPipe;
import com.ibm.wps.pe.ext.ppr.pipes.DisposableOutputPipe;
import com.ibm.wps.pe.ext.ppr.pipes.DisposablePipe;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.util.Properties;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The pipe pool service, started by the service manager, hands the render managers' job manager a
 * pipe and takes it back once the pipe and both its ends are disposed.
 */
public class PipePoolServiceImplTest {

    @BeforeClass
    public static void start() throws Exception {
        ServiceManager.destroy(null);
        Properties services = new Properties();
        services.put(PipePoolService.class.getName(), PipePoolServiceImpl.class.getName());
        ServiceManager.init(new EngineServletConfig(), services);
    }

    @Test
    public void aJobsPipeCarriesTheMarkupAndGoesBackToThePool() throws Exception {
        ServiceJobManager jobs = new ServiceJobManager(null, null, 1000);
        DisposablePipe pipe = jobs.getPipe(false);
        // as the serial render manager and its service job take it
        DisposableInputPipe in = pipe.newInputPipe();
        DisposableOutputPipe out = pipe.newOutputPipe();
        pipe.dispose();
        out.write("<p>portlet</p>", 0, 14);
        out.close();
        out.dispose();
        char[] read = new char[64];
        assertEquals("<p>portlet</p>", new String(read, 0, in.read(read, 0, read.length, 0)));
        // held by its reader, the pipe stays out of the pool; disposed, it is handed out again
        DisposablePipe other = jobs.getPipe(false);
        assertNotSame(pipe, other);
        in.dispose();
        DisposablePipe again = jobs.getPipe(false);
        assertSame(pipe, again);
        other.dispose();
        // open and empty
        DisposableOutputPipe out2 = again.newOutputPipe();
        out2.write("x", 0, 1);
        out2.close();
        assertEquals(1, again.newInputPipe().read(read, 0, read.length, 0));
    }

    @Test(timeout = 10000)
    public void aResizablePipeTakesMoreThanItsQueueBeforeItIsRead() throws Exception {
        DisposablePipe pipe = new ServiceJobManager(null, null, 1000).getPipe(true);
        String markup = new String(new char[3 * 5 * 1024]).replace('\0', 'm');
        pipe.newOutputPipe().write(markup, 0, markup.length());
        pipe.close();
        char[] read = new char[markup.length() + 1];
        assertEquals(markup.length(), pipe.newInputPipe().read(read, 0, read.length, 0));
    }

    @Test(timeout = 10000)
    public void aReadPastItsDeadlineReturnsTheMarkupItTook() throws Exception {
        DisposablePipe pipe = new ServiceJobManager(null, null, 1000).getPipe(false);
        pipe.newOutputPipe().write("<p>", 0, 3);
        char[] read = new char[64];
        assertEquals(3, pipe.newInputPipe().read(read, 0, read.length, System.currentTimeMillis() + 100));
    }

    @AfterClass
    public static void stop() {
        ServiceManager.destroy(null);
    }
}
