/*
 * Holds two tests of the site analyzer log. The first checks the formatter's line shape before its
 * date alarm has fired, then switches on the page logger, sends a real HTTP request with a chosen
 * User-Agent, and matches the record written to a temporary file. The second drives the file
 * handler by itself, calling init, then setConfig with only a file name, then logRecord. It checks
 * that this first record creates the log file.
 */
package com.ibm.wps.services.siteanalyzer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.util.Properties;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * With the page logger of the site analyzer log service switched on in its settings, the engine's
 * render of a page writes the page's record to the site analyzer log file.
 */
public class SiteAnalyzerPageLoggerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void aPageRequestWritesThePageRecordToTheLogFile() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        Server server = PortalLauncher.start(0, "memory:wps", "src/main/webapp");
        try {
            // formatted before the formatter's alarm has fired once
            String line = new SiteAnalyzerFormatter().format(new SiteAnalyzerLogRecord("test-agent"));
            // A common-log style line: anything, then `- - [`, a two-digit day, a three-letter
            // month, a four-digit year, the time and a signed four-digit zone offset.
            assertTrue(line, line.matches(".* - - \\[\\d\\d/\\w{3}/\\d{4}:\\d\\d:\\d\\d:\\d\\d [+-]\\d{4}\\] .*"));

            File log = new File(tmp.getRoot(), "sa.log");
            Properties settings = new Properties();
            try (InputStream in = getClass().getResourceAsStream("/config/services/SiteAnalyzerLogService.properties")) {
                settings.load(in);
            }
            settings.put("SiteAnalyzerFileHandler.fileName", log.getPath());
            settings.put("SiteAnalyzerPageLogger.isLogging", "true");
            ServiceManager.reconfigure(SiteAnalyzerLogService.class, settings, false);
            Thread.sleep(1500); // the formatter's date is set by its alarm each second

            // Reads the port the first connector actually bound, since the launcher was given port
            // 0.
            int port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
            HttpURLConnection con = (HttpURLConnection) new URL("http://localhost:" + port + "/wps/portal").openConnection();
            // Set so that the last quoted field of the record can be matched against this agent.
            con.setRequestProperty("User-Agent", "test-agent");
            assertEquals(200, con.getResponseCode());
            // The response is fully opened and closed before the log file is read.
            con.getInputStream().close();

            String text = new String(Files.readAllBytes(log.toPath()), "UTF-8");
            assertTrue(text, text.matches("(?s)(127\\.0\\.0\\.1|localhost) - - \\[\\d\\d/\\w{3}/\\d{4}:\\d\\d:\\d\\d:\\d\\d [+-]\\d{4}\\] "
                    + "\"GET /Page/\\S+ HTTP/1\\.1\" 200 -1 \"\" \"test-agent\" .*"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void withoutAPeriodTheFirstRecordOpensTheLogFile() throws Exception {
        File log = new File(tmp.getRoot(), "sa.log");
        SiteAnalyzerFileHandler handler = new SiteAnalyzerFileHandler();
        // The handler is built on its own, without the server, and init comes before its settings.
        handler.init();
        java.util.Properties settings = new java.util.Properties();
        settings.put("fileName", log.getPath());
        // Only fileName is given, so no period setting reaches the handler.
        handler.setConfig(settings);
        handler.logRecord(new SiteAnalyzerLogRecord("test-agent"));
        // The file can exist only because the first record opened it.
        assertTrue(log.exists());
    }
}
