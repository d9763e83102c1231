/*
 * Compares an old and a new portal configuration XML file and writes the resulting release diff as
 * XML. The static main hands the command line to one shared instance. Its run method first starts
 * the portal services in a local test environment, with console output sent to
 * releasebuilder/SystemOut.log. It then restores the console streams and parses the -inNew, -inOld
 * and -out arguments into the instance fields. Finally an Engine built from the new input
 * processes the parsed old document and writes its output.
 */
package com.ibm.wps.releasebuilder;

import com.ibm.portal.WpsException;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.xml.Engine;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.XmlCommandMessages;
import com.ibm.wps.command.xml.XmlUtils;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.xml.XmlAccessServiceImpl;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.Writer;
import java.util.Locale;
import java.util.Properties;

import javax.servlet.ServletConfig;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import com.ibm.wps.services.xml.XmlAccessService;

/**
 * Main class for ReleaseBuilder PortalMgr tool
 *
 */
public class ReleaseBuilder
{
    /** 
     * Constructor for direct instantiation of <code>ReleaseBuilder</code> object
     */
    ReleaseBuilder()
    {
        // The shared instance is created during class initialization, before main calls setUp, so
        // the streams captured here are the original console streams that run restores after setUp
        // redirects output.
        super();
        //
        // Initialize Output stream and err stream
        //
        myOut = System.out;
        myErr = System.err;
    }

    /**
     * Builds the default output writer on System.out. When os.name does not start with windows
     * (case-insensitive), the platform default encoding is used. On Windows the encoding follows
     * the default locale: Cp850 unless the language is zh, ja or ko. For example, zh_TW yields
     * Cp950 and any other zh country yields GB18030. An unsupported encoding name surfaces as an
     * IOException, which parseArguments turns into RB_CANNOT_READ_FILE_0.
     */
    private static PrintWriter getConsoleWriter() throws IOException
    {
        if (!System.getProperty("os.name").toLowerCase().startsWith("windows"))
        {
            return new PrintWriter(new OutputStreamWriter(System.out));
        }
    
        String  encoding    = "Cp850";
        Locale  locale      = Locale.getDefault();
        String  lang        = locale.getLanguage();
        String  country     = locale.getCountry();

        if (lang.equals("zh"))
        {
            encoding    = country.equals("TW") ? "Cp950" : "GB18030";
        }            
        else if (lang.equals("ja"))
        {
            encoding    = "Cp943";
        }
        else if (lang.equals("ko"))
        {
            encoding    = "Cp949";
        }

        return new PrintWriter(new OutputStreamWriter(System.out, encoding));
    }

    /**
     * The main method which is invoked after starting the java program
     * 
     * @param args the command line arguments
     */
    public static void main(String[] args)
    {
        // The notice is printed before run redirects the streams, so it reaches the console; a
        // ReleaseBuilderException from run is a WpsException and ends here as its localized
        // message.
        System.err.println(COPYRIGHT);
        try
        {
            builder.run(args);
        }
        catch (WpsException e)
        {
            System.err.println(e.getLocalizedMessage());
        }
    }

    /**
     * Returns the inputSourceNew.
     * @return InputSource
     */
    public InputSource getInputSourceNew()
    {
        return inputSourceNew;
    }

    /**
     * Returns the inputSourceOld.
     * @return InputSource
     */
    public InputSource getInputSourceOld()
    {
        return inputSourceOld;
    }

    /**
     * Returns the outputWriter.
     * @return Writer
     */
    public Writer getOutputWriter()
    {
        return outputWriter;
    }

    /**
     * Returns the user.
     * @return User
     */
    public User getUser()
    {
        return user;
    }

    /**
     * Parses the arguments from the command line.
     * @param args commandline parameters
     * @return boolean indicates if the parameters have been complete
     * @throws ReleaseBuilderException
     */
    private boolean parseArguments(String[] args) throws ReleaseBuilderException
    {
        // go through the whole list of passed in arguments. 
        for (int i = 0; i < args.length;)
        {
            // Arguments come as flag/value pairs: sPrev is the flag, and the token after it is
            // taken as the value even if it starts with a dash.
            String sPrev = args[i++];
            

            //usage needed (no value passed for "-" argument
            if (i == args.length)
            {
                usage();
                return false;
            }
            String sArg = args[i++];

            //try to find all values for the parameter, get until next "-" is apearing
            int j = i;
            // Following tokens up to the next one starting with a dash are joined to the value
            // with single spaces, so paths containing blanks work unquoted; j runs one token ahead
            // of i. Example: for -inNew my file.xml -out x.xml, the value is my file.xml, i ends
            // at 3 and the loop resumes at -out.
            if (j < args.length)
            {
                String sNext = args[j++];
                while (!sNext.startsWith("-"))
                {
                    sArg = sArg + " " + args[i++];
                    if (j == args.length)
                    {
                        break;
                    }
                    sNext = args[j++];
                }
            }
            try
            {
                // Input files are decoded as UTF-8 and the output file is encoded as UTF-8. The
                // streams are stored on the shared builder rather than on this; when run is called
                // from main, both are the same object, and a repeated flag replaces the earlier
                // stream.
                if ("-inNew".equals(sPrev))
                {
                    FileInputStream fis = new FileInputStream(sArg);
                    InputSource is = new InputSource(new InputStreamReader(fis, "UTF-8"));
                    builder.setInputSourceNew(is);
                }
                else if ("-inOld".equals(sPrev))
                {
                    FileInputStream fis = new FileInputStream(sArg);
                    InputSource is2 = new InputSource(new InputStreamReader(fis, "UTF-8"));
                    builder.setInputSourceOld(is2);
                }
                else if ("-out".equals(sPrev))
                {
                    FileOutputStream fos = new FileOutputStream(sArg);
                    Writer w = new OutputStreamWriter(fos, "UTF-8");
                    builder.setOutputWriter(w);
                }
                else
                {
                    // An unknown flag prints usage and returns false; streams opened for earlier
                    // flags stay set on the builder.
                    usage();
                    return false;
                }
            }
            catch (IOException ex)
            {
                // Open failures, such as a missing input file, carry the joined path as the
                // message parameter.
                throw new ReleaseBuilderException(XmlCommandMessages.RB_IOERROR_1, new Object[] { sArg }, ex);
            }
        }
        //
        // Set the default output writer
        //
        if (builder.getOutputWriter() == null)
        {
            // Without -out the diff goes to the console writer; this default is skipped when
            // parsing returned false early.
            try
            {
                PrintWriter p = getConsoleWriter();
                builder.setOutputWriter(p);
            }
            catch (IOException ex)
            {
                throw new ReleaseBuilderException(XmlCommandMessages.RB_CANNOT_READ_FILE_0, null, ex);
            }
        }

        return true;
    }

    /**
     * Run method for the ReleaseBuilder
     * @param args commandline arguments
     */
    public void run(String[] args) throws ReleaseBuilderException
    {
        try
        {
            // setUp redirects System.out and System.err into the log file; they are put back
            // before parsing so that usage text and the default console writer reach the real
            // console.
            setUp();
            // redirect SystemOut, SystemErr again
            System.setOut(myOut);
            System.setErr(myErr);
            // The boolean result is not checked; what happens next depends only on which fields
            // parsing managed to set.
            parseArguments(args);
        }
        catch (ReleaseBuilderException e)
        {
            throw e;
        }
        catch (Exception ex)
        {
            // Other failures from setup or parsing, for example a failed service cast in setUp,
            // are wrapped in RB_OUTPUT_ERR_0.
            throw new ReleaseBuilderException(XmlCommandMessages.RB_OUTPUT_ERR_0, null,ex);
        }
        finally
        {
            // Restores the console streams even when setup fails after redirecting them.
            System.setOut(myOut);
            System.setErr(myErr);
        }
        
        //
        // now compute the release diff ( call Engine )
        //
        if (inputSourceNew != null && inputSourceOld != null)
        {
            // Runs only when both inputs were given; otherwise usage is printed. The new input
            // goes to the Engine together with the user and the output writer, while the old input
            // is parsed here into a DOM Document for processReleaseDiff.
            Engine engine = null;
            try
            {
                engine = Engine.forInputSource(inputSourceNew, user, outputWriter);

                Document inputDocumentOld = XmlUtils.parseDocument(inputSourceOld);

                if (logger.isLogging(112))
                {
                    logger.text(112, "execute", "using new engine {0}", new Object[] { engine });
                }

                if (logger.isLogging(112))
                {
                    logger.text(112, "execute", "processing started", new Object[] { engine });
                }

                engine.processReleaseDiff(inputDocumentOld);
                if (logger.isLogging(112))
                {
                    logger.text(112, "execute", "processing finished", new Object[] { engine });
                }

                //
                // only write the output result to the given writer when
                // the writer has been set.
                //
                if (outputWriter != null)
                {
                    // outputWriter can be null here only when parsing stopped early after both
                    // inputs had already been set.
                    engine.writeXmlOutput(outputWriter);
                }
            }
            catch (XmlCommandException ex)
            {
                // Engine errors are not rethrown: the text goes to stdout and the stack trace to
                // stderr, so main prints nothing more for them.
                System.out.println("Exception occurred: ");
                ex.printStackTrace();
            }
        }
        else
            usage();
    }

    /**
     * Sets the inputSourceNew.
     * @param inputSourceNew The inputSourceNew to set
     */
    public void setInputSourceNew(InputSource inputSourceNew)
    {
        this.inputSourceNew = inputSourceNew;
    }

    /**
     * Sets the inputSourceOld.
     * @param inputSourceOld The inputSourceOld to set
     */
    public void setInputSourceOld(InputSource inputSourceOld)
    {
        this.inputSourceOld = inputSourceOld;
    }

    /**
     * Sets the outputWriter.
     * @param outputWriter The outputWriter to set
     */
    public void setOutputWriter(Writer outputWriter)
    {
        this.outputWriter = outputWriter;
    }

    /**
     * do the set up:  sets up the files and starts up the framework
     * @throws Exception
     */
    private void setUp() throws Exception
    {
        try
        {
            // The result of mkdir is not checked, so an existing releasebuilder directory is
            // reused; its absolute path becomes wps.home for the services.
            File testenvDir = new File("releasebuilder");
            testenvDir.mkdir();

            File systemOut = new File(
                "releasebuilder" + System.getProperty("file.separator") + "SystemOut.log");

            Properties props = new Properties();
            props.put("wps.home", testenvDir.getAbsolutePath());

            //
            // redirect SystemOut to file
            //
            try
            {
                // The log file is truncated on every run and receives both stdout and stderr; if
                // it cannot be opened, the stack trace is printed and setup continues on the
                // console streams.
                OutputStream os = new FileOutputStream(systemOut, false);
                PrintStream ps = new PrintStream(os);
                System.setErr(ps);
                System.setOut(ps);
            }
            catch (IOException ioe)
            {
                ioe.printStackTrace();
            }

            // 
            // configure Services
            props.put(CONST_TESTENV, "true");
            // wps.home and the wps.testenv flag reach the services as init parameters of the mock
            // servlet config.
            ServletConfig servletConfig = new ServletConfigMock(props);

            com.ibm.wps.util.Properties pcConfigFiles = new com.ibm.wps.util.Properties();

            // Each entry pairs a schema name with a classpath resource, separated by a comma, all
            // added under the Engine class name; the 1.2 name is paired with the 1.2.1 resource.
            pcConfigFiles.add(
                "com.ibm.wps.command.xml.Engine",
                "PortalConfig_1.2.xsd,/com/ibm/wps/command/xml/PortalConfig_1.2.1.xsd");
            pcConfigFiles.add(
                "com.ibm.wps.command.xml.Engine",
                "PortalConfig_1.2.1.xsd,/com/ibm/wps/command/xml/PortalConfig_1.2.1.xsd");
            //runtime versions
            pcConfigFiles.add(
                "com.ibm.wps.command.xml.Engine",
                "PortalConfig_1.3.xsd,/com/ibm/wps/command/xml/PortalConfig_1.3.xsd");
            pcConfigFiles.add(
                "com.ibm.wps.command.xml.Engine",
                "PortalConfig_1.3.1.xsd,/com/ibm/wps/command/xml/PortalConfig_1.3.1.xsd");

            System.out.println("Initializing ServiceManager with: " + serviceMgrProperties + " and " + servicesPropertyDir);
            // ServiceManager must be initialized before getService is called. An XmlAccessService
            // implementation other than XmlAccessServiceImpl fails the cast with
            // ClassCastException, which run wraps in RB_OUTPUT_ERR_0.
            ServiceManager.init(servletConfig, serviceMgrProperties, servicesPropertyDir );

            XmlAccessServiceImpl svc =
                (XmlAccessServiceImpl) ServiceManager.getService(
                    XmlAccessService.class);
            svc.init(pcConfigFiles);

            if (logger.isLogging(111))
            {
                logger.text(102,"setUp()","setup of logger and services successfull for : " + getClass().getName());
            }
        }
        catch (WpsException ex)
        {
            // Only WpsException becomes RB_SERVICES_NOT_INIT_0; other exceptions propagate to run.
            throw new ReleaseBuilderException(XmlCommandMessages.RB_SERVICES_NOT_INIT_0, null, ex);
        }
    }

    /**
     * Setter method.
     * @param user value to set user.
     */
    public void setUser(User user)
    {
        this.user = user;
    }

    /**
     * Usage: 
     *
     * Prints out the usage to the console
     */
    private void usage()
    {
        // The exception is built only to resolve the localized RB_USAGE_0 text, which is printed
        // to stdout and never thrown.
        XmlCommandException ex = new XmlCommandException(XmlCommandMessages.RB_USAGE_0, null, null, null);
        System.out.println(ex.getLocalizedMessage());
    }       
    
    // Copyright notice
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
        
    /**
     * Init parameter that setUp sets to true in the mock servlet config.
     */
    public static final String CONST_TESTENV         = "wps.testenv";
    /**
     * Classpath resource and resource directory handed to ServiceManager.init in setUp.
     */
    protected static final String serviceMgrProperties  = "/com/ibm/wps/releasebuilder/services.properties";
    protected static final String servicesPropertyDir   = "/com/ibm/wps/releasebuilder/";

    private static final Logger logger = LogManager.getLogManager().getLogger( 
        ReleaseBuilder.class);
    /**
     * Both inputs must be set by parseArguments before run computes the diff.
     */
    private InputSource     inputSourceNew = null;
    private InputSource     inputSourceOld = null;
    private PrintStream     myErr = null;
    private PrintStream     myOut = null;
    /**
     * Holds the -out file writer or the console writer; it is passed to the Engine and, when
     * non-null, receives its XML output.
     */
    private Writer          outputWriter = null;
    /**
     * Passed to the Engine as is; null unless setUser is called.
     */
    private User            user = null;

    /**
     * Shared instance used by main and parseArguments.
     */
    private static ReleaseBuilder builder = new ReleaseBuilder();
}
