/*
 * Checks the WSDL info command-line tool by answering its menu through a replaced standard input
 * and reading what it prints. One test packs a portlet WAR as a zip whose portlet.xml preference
 * points to a WSDL entry in the same archive, then lists that portlet's actions. The other runs
 * the tool on a stand-alone WSDL file that is invalid and on a path that does not exist. The run
 * helper swaps System.in, System.out and java.io.tmpdir for one call and restores all three
 * afterwards.
 */
package com.ibm.wps.propertybroker.tools;

import static org.junit.Assert.assertTrue;

import com.ibm.wps.config.launch.WpsConfigLauncherTest;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PropertyBrokerWSDLInfoTest
{
    /** A portlet's property broker WSDL: one action with an input and an output parameter. */
    public static final String WSDL = "<definitions targetNamespace='urn:orders' xmlns='http://schemas.xmlsoap.org/wsdl/'"
        + " xmlns:tns='urn:orders' xmlns:xsd='http://www.w3.org/2001/XMLSchema' xmlns:portlet='http://www.ibm.com/wps/c2a'>"
        + "<message name='OrderRequest'><part name='orderId' type='tns:OrderID'/></message>"
        + "<message name='OrderResponse'><part name='customerId' type='tns:CustomerID'/></message>"
        + "<portType name='OrderService'><operation name='showOrder'>"
        + "<input message='tns:OrderRequest'/><output message='tns:OrderResponse'/></operation></portType>"
        + "<binding name='OrderBinding' type='tns:OrderService'><portlet:binding/><operation name='showOrder'>"
        + "<portlet:action name='showOrderAction' type='standard' caption='order.show'/>"
        + "<input><portlet:param name='order' partname='orderId'/></input>"
        + "<output><portlet:param name='customer' partname='customerId' boundTo='request-attribute'/></output>"
        + "</operation></binding></definitions>";

    /**
     * A fresh folder for each test, removed after it. It holds the WAR, the WSDL files and each
     * run's temporary directory.
     */
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void listsTheActionsAndParametersOfAPortletWar() throws Exception
    {
        final File war = dir.newFile("orders.war");
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(war));
        zip.putNextEntry(new ZipEntry("WEB-INF/portlet.xml"));
        // The preference value is the WSDL's path inside the archive with a leading slash. It
        // names the entry written next, so the tool can find the WSDL from portlet.xml.
        zip.write(("<portlet-app><portlet><portlet-name>OrderPortlet</portlet-name><portlet-preferences><preference>"
            + "<name>com.ibm.portal.propertybroker.wsdllocation</name><value>/wsdl/orders.wsdl</value>"
            + "</preference></portlet-preferences></portlet></portlet-app>").getBytes(StandardCharsets.UTF_8));
        zip.putNextEntry(new ZipEntry("wsdl/orders.wsdl"));
        zip.write(WSDL.getBytes(StandardCharsets.UTF_8));
        // Closing the stream writes the zip's central directory, and the file cannot be opened as
        // a zip until that is written.
        zip.close();

        // menu: [1] show the properties and actions, then [3] quit
        String text = run("1\n3\n", war.getPath());
        assertTrue(text, text.contains("Properties and actions of portlet OrderPortlet"));
        // The input parameter order is bound to part orderId, which has type tns:OrderID, so the
        // tool reports the type as OrderID.
        assertTrue(text, text.contains("Action : showOrderAction input parameter : order Matching Type : type : OrderID"));
        assertTrue(text, text.contains("Output parameter : customer from action : showOrderAction"));
    }

    /** The tool's output for the given answers to its menu. */
    private String run(String answers, final String... args) throws Exception {
        // The saved values are put back in the finally block, so a failing run does not leave
        // later tests reading the canned answers or printing into the buffer.
        InputStream in = System.in;
        PrintStream out = System.out;
        String tmp = System.getProperty("java.io.tmpdir");
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(answers.getBytes(StandardCharsets.UTF_8)));
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        // Each run gets a new folder of the rule as its temporary directory, so files the tool
        // creates there are removed with the test.
        System.setProperty("java.io.tmpdir", dir.newFolder().getPath());
        try {
            WpsConfigLauncherTest.runWithoutExit(new Runnable() { public void run() {
                PropertyBrokerWSDLInfo.main(args);
            } });
        } finally {
            System.setIn(in);
            System.setOut(out);
            System.setProperty("java.io.tmpdir", tmp);
        }
        // Every run of whitespace becomes one space, so the assertions still match when the tool
        // breaks its lines or pads its text.
        return printed.toString("UTF-8").replaceAll("\\s+", " ");
    }

    @Test
    public void aMissingOrInvalidWsdlIsReportedBeforeTheMenu() throws Exception {
        File wsdl = dir.newFile("orders.wsdl");
        // Renaming the referenced part to orderNo makes the binding refer to a part that the
        // message OrderRequest does not declare.
        java.nio.file.Files.write(wsdl.toPath(), WSDL.replace("partname='orderId'", "partname='orderNo'").getBytes(StandardCharsets.UTF_8));
        String text = run("3\n", wsdl.getPath());
        // If the menu's "[3]" option is absent, the tool stopped at the error before it offered
        // the menu.
        assertTrue(text, text.contains("The WSDL file is not valid:") && !text.contains("[3]"));
        // This file is never created, so the path does not exist.
        text = run("3\n", new File(dir.getRoot(), "none.wsdl").getPath());
        assertTrue(text, text.contains("File not found: ") && !text.contains("[3]"));
    }
}
