/*
 * Tests the command line client's list, pull, push and prompt handling against an HTTP server
 * running in the same process on a free localhost port. Before invoking a command, each test sets
 * the shared fields contentType, body and status. The single handler replies with those values on
 * every request and stores the query string in lastQuery, so the test can check which URI the
 * command asked for. Most tests call configure and then invoke a command object directly; one test
 * goes through main with command line flags instead.
 */
package com.ibm.wps.scriptportlet.cmdln;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.json.java.JSONObject;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The script portlet command line client against a small HTTP server on this machine. */
public class CommandLineTest {

    /**
     * A new empty folder for each test, used as the content root and removed after the test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The handler thread reads these fields on each request, so a test must set contentType and
     * body before its command sends anything.
     */
    private HttpServer server;
    private String contentType;
    private byte[] body;
    private String lastQuery;
    /**
     * Stays 200 unless a test sets it; only the bad-request test does.
     */
    private int status = 200;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which serverUrl reads back; backlog 0 asks for
        // the system default.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        // Only paths under /wps/mycontenthandler get an answer, and each answer is whatever the
        // fields hold at that moment.
        server.createContext("/wps/mycontenthandler", exchange -> {
            lastQuery = exchange.getRequestURI().getQuery();
            exchange.getResponseHeaders().add("Content-Type", contentType);
            // The content length is body.length, so a null body makes this request fail instead of
            // sending a reply.
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        // A delay of 0 closes the server at once, without waiting for open exchanges.
        server.stop(0);
    }

    private String serverUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    private void answerJson(String json) {
        contentType = "application/json";
        body = json.getBytes(StandardCharsets.UTF_8);
    }

    /**
     * The pairs alternate key and value, so ("wcmContentID", "c42") adds one key; an odd count
     * throws at pairs[i + 1].
     */
    private void configure(File root, String... pairs) {
        JSONObject config = new JSONObject();
        config.put("scriptPortletServer", serverUrl());
        config.put("performAuth", "false");
        for (int i = 0; i < pairs.length; i += 2) {
            config.put(pairs[i], pairs[i + 1]);
        }
        ConfigUtilities.setConfig(config);
        Logger.configLogger(root);
    }

    @Test
    public void mainListsTheProjectsOfThePortal() throws Exception {
        answerJson("{\"response\":{\"status\":\"success\",\"list\":{\"entry\":["
                + "{\"label\":\"Sales\",\"value\":\"p1\"},{\"label\":\"Marketing\",\"value\":\"p2\"}]}}}");
        File root = tmp.newFolder();
        // System.out is redirected into a buffer so the listing can be checked, and the finally
        // block restores it for later tests.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            // Here the server, auth flag and content root come from flags, not from configure.
            CommandLine.main(new String[] {"list", "projects", "-scriptPortletServer", serverUrl(),
                    "-performAuth", "false", "-contentRoot", root.getPath()});
        } finally {
            System.setOut(out);
        }
        String text = printed.toString("UTF-8");
        // Each entry is printed as label, " : ", value.
        assertTrue(text, text.contains("Marketing : p2"));
        assertTrue(lastQuery, lastQuery.contains("uri=scriptportletutil:project"));
        // The log file under the content root must record the successful list.
        assertTrue(new String(Files.readAllBytes(new File(root, "sp-cmdln.log").toPath()), StandardCharsets.UTF_8)
                .contains("List was successful."));
    }

    @Test
    public void listReportsAFailedStatusAndAMalformedBody() throws Exception {
        File root = tmp.newFolder();
        configure(root);
        answerJson("{\"response\":{\"status\":\"failed\"}}");
        // A "failed" status and a response with no status map to two different messages.
        JSONObject result = new ListCommand(root, "vportals").invoke();
        assertEquals(CommandLineMessages.ERROR_CMDLN_LIST_FAILED_0.formatMessage(), result.get(GenericResponseHandler.ERROR));

        answerJson("{\"response\":{}}");
        result = new ListCommand(root, "vportals").invoke();
        assertEquals(CommandLineMessages.ERROR_CMDLN_LIST_FAILED_BODY_0.formatMessage(), result.get(GenericResponseHandler.ERROR));
        // The malformed-body result holds exactly one error message.
        assertEquals(1, Utilities.listErrors(result, new ArrayList<String>()).size());
    }

    @Test
    public void pullUnpacksTheContentIntoTheRootFolder() throws Exception {
        // One entry whose content is 9 bytes long, the size asserted below.
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream zos = new ZipOutputStream(zip)) {
            zos.putNextEntry(new ZipEntry("app/index.html"));
            zos.write("<p>hi</p>".getBytes(StandardCharsets.UTF_8));
        }
        contentType = "application/zip";
        body = zip.toByteArray();
        File root = tmp.newFolder();
        configure(root, "wcmContentID", "c42");

        JSONObject result = new PullCommand(root).invoke();

        assertNull(result.get(GenericResponseHandler.ERROR));
        // The configured wcmContentID c42 ends up in the requested URI.
        assertTrue(lastQuery, lastQuery.contains("uri=scriptportlet:c42"));
        JSONObject entries = (JSONObject) Utilities.getObject(result, GenericResponseHandler.PULL_RESPONSE, GenericResponseHandler.BODY);
        // The pull result maps each unpacked path to its size as a Long.
        assertEquals(Long.valueOf(9), entries.get("app/index.html"));
        assertEquals("<p>hi</p>", new String(Files.readAllBytes(new File(root, "app/index.html").toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void pushNeedsTheMainHtmlFileAndSendsTheZippedRoot() throws Exception {
        File root = tmp.newFolder();
        configure(root);
        // Validation fails while the root has no index.html and passes once that file exists.
        assertFalse(new PushCommand(root).validateConfig());

        Files.write(new File(root, "index.html").toPath(), "<p>hi</p>".getBytes(StandardCharsets.UTF_8));
        answerJson("{\"status\":\"ok\"}");
        PushCommand push = new PushCommand(root);
        assertTrue(push.validateConfig());
        JSONObject result = push.invoke();
        assertNull(result.get(GenericResponseHandler.ERROR));
        assertNotNull(Utilities.getObject(result, GenericResponseHandler.PUSH_RESPONSE, GenericResponseHandler.BODY));
    }

    /**
     * The timeout makes the test fail instead of hanging if a prompt blocks on input.
     */
    @Test(timeout = 10000)
    public void aPromptWithNoInputLeftFails() throws Exception {
        InputStream in = System.in;
        // An empty stdin ends at once, so both prompts must throw IOException.
        System.setIn(new ByteArrayInputStream(new byte[0]));
        try {
            try {
                ConfigUtilities.getStringOrPrompt(new JSONObject(), "portalUser", "User: ");
                fail();
            } catch (IOException expected) {
            }
            try {
                ConfigUtilities.getUrlOrPrompt(new JSONObject(), "scriptPortletServer", "URL: ");
                fail();
            } catch (IOException expected) {
            }
        } finally {
            System.setIn(in);
        }
    }

    @Test
    public void pullAndPushReportABadRequestAsFailed() throws Exception {
        File root = tmp.newFolder();
        configure(root, "wcmContentID", "c42");
        Files.write(new File(root, "index.html").toPath(), "<p>hi</p>".getBytes(StandardCharsets.UTF_8));
        // A 400 status makes both commands fail even though the body is well-formed JSON.
        status = 400;
        answerJson("{\"status\":\"bad request\"}");

        // Pull is checked against its literal message text, push against its message key.
        assertEquals("Application pull failed.", new PullCommand(root).invoke().get(GenericResponseHandler.ERROR));
        assertEquals(CommandLineMessages.ERROR_CMDLN_PUSH_FAILED_0.formatMessage(),
                new PushCommand(root).invoke().get(GenericResponseHandler.ERROR));
    }
}
