/*
 * Turns a command-line argument array into string properties in g_prop and then hands control to
 * the LMApp given at construction. run is the entry point: it calls processCmdLineArgs first, and
 * only if that returns true does it call app.LMMain, whose int result becomes the return code.
 * Parsing and the application share state only through the public g_prop, which parsing fills and
 * nothing here clears, so a second parse adds to or overwrites the keys of the first. Any rejected
 * argument prints a message, prints usage through the app and stops parsing at once.
 */
package com.ibm.wcp.runtime.feedback.lm.util;

import com.ibm.wcp.runtime.feedback.lm.LMStrings;

import java.text.MessageFormat;
import java.util.Properties;

public class LMMain {
    
    private static final String COPYRIGHT  = 
        "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "+
        "(C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government "+
        "Users Restricted Rights - Use, duplication or disclosure restricted "+
        "by GSA ADP Schedule Contract with IBM Corp.";
        

    /**
     * Most keys are the option name without its dash, but -reconnect stores "dbreconnect", -b and
     * -batchsize both store "batchsize", and -updateabscvg stores "abscvg". Flags store "1" and
     * -dump stores "true". Values are kept exactly as typed, so port, thread and batch size values
     * are not checked as numbers here.
     */
    public Properties g_prop = new Properties();

    /**
     * Used for printUsage on every rejected argument and for LMMain in run, so it must be set
     * before either method is called.
     */
    LMApp app;


    // ----------------------------------------------------
    // 
    // Constructor (nothing other than setting the variables)
    // 
    public LMMain(LMApp program) {
        // The reference is stored as given with no null check, so a null program fails with a
        // NullPointerException the first time it is used.
        app = program;
    }


    // ----------------------------------------------------
    // 
    //   Parameter processing method
    // 
    public boolean processCmdLineArgs(String[] args) {
        // Declared outside the loop so that value-taking branches can advance it; the for
        // statement still adds one after each branch, so a branch that consumes extra arguments
        // must leave i on the last one it used.
        int i;

        // Arguments are read left to right, and a repeated option overwrites the earlier value
        // because setProperty replaces an existing key.
        for (i = 0; i < args.length; i++) {

            if (args[i].equals("-conf")) {
                // The pre-increment moves onto the value and checks that it exists. The value is
                // taken verbatim even if it starts with a dash, so "-conf -verbose" stores conf =
                // "-verbose" and does not set verbose.
                if (++i == args.length) {
                    System.err.println(LMStrings.getText(LMStrings.IDS_LMMAIN_MISSING_CONF_FILE_NAME));
                    app.printUsage();
                    return false;
                }

                g_prop.setProperty("conf", args[i]);
            } else if (args[i].equals("verbose")) {
                g_prop.setProperty("verbose", "1");
            } else if (args[i].equals("-verbose")) {
                g_prop.setProperty("verbose", "1");
            } else if (args[i].equals("-connect")) {
                g_prop.setProperty("connect", "1");
            } else if(args[i].equals("-updateabscvg")) {
                g_prop.setProperty("abscvg","1");
            } else if (args[i].equals("-help")) {
                // Returning false here keeps run from starting the application even when the other
                // options are valid, and any options after -help are never examined.
                app.printUsage();
                return false;
            }
            else if (args[i].equals("-data")) {
                if (++i == args.length) {
                    System.err.println(LMStrings.getText(LMStrings.IDS_LMMAIN_MISSING_DATA_FILE_NAME));
                    app.printUsage();
                    return false;
                }

                g_prop.setProperty("data", args[i]);
            } else if (args[i].equals("-ctl")) {
                if (++i == args.length) {
                    System.err.println(LMStrings.getText(LMStrings.IDS_LMMAIN_MISSING_CONTROL_FILE_NAME));
                    app.printUsage();
                    return false;
                }

                g_prop.setProperty("ctl", args[i]);
            } else if (args[i].equals("-name")) {
                if (++i == args.length) {
                    System.err.println(LMStrings.getText(LMStrings.IDS_LMMAIN_MISSING_TXSET_NAME));
                    app.printUsage();
                    return false;
                }

                g_prop.setProperty("name", args[i]);
            } else if (args[i].equals("-b") || args[i].equals("-batchsize")) {
                if (++i == args.length) {
                    System.err.println(LMStrings.getText(LMStrings.IDS_LMMAIN_MISSING_BATCHSIZE));
                    app.printUsage();
                    return false;
                }

                g_prop.setProperty("batchsize", args[i]);
            } else if (args[i].equals("-port")) {
                if (++i == args.length) {
                    System.err.println(LMStrings.getText(LMStrings.IDS_LMMAIN_MISSING_PORT_NUMBER));
                    app.printUsage();
                    return false;
                }

                g_prop.setProperty("port", args[i]);
            } else if (args[i].equals("-host")) {
                if (++i == args.length) {
                    System.err.println(LMStrings.getText(LMStrings.IDS_LMMAIN_MISSING_HOST_NAME));
                    app.printUsage();
                    return false;
                }

                g_prop.setProperty("host", args[i]);
            } else if (args[i].equals("-lockapp")) {
                if (++i == args.length) {
                    System.err.println(LMStrings.getText(LMStrings.IDS_LMMAIN_MISSING_LOCK_FILE_NAME));
                    app.printUsage();
                    return false;
                }

                g_prop.setProperty("lockapp", args[i]);
            } else if (args[i].equals("-threads")) {
                if (++i == args.length) {
                    System.err.println(LMStrings.getText(LMStrings.IDS_LMMAIN_MISSING_NUM_THREADS));
                    app.printUsage();
                    return false;
                }

                g_prop.setProperty("threads", args[i]);
            } else if (args[i].equals("-reconnect")) {
                if (++i == args.length) {
                    System.err.println(LMStrings.getText(LMStrings.IDS_LMMAIN_MISSING_COUNT));
                    app.printUsage();
                    return false;
                }

                // Stored under "dbreconnect", not under the option name.
                g_prop.setProperty("dbreconnect", args[i]);
            } else if (args[i].equals("-profile")) {
                g_prop.setProperty("profile", "1");
            } else if (args[i].equals("-prime")) {
                g_prop.setProperty("prime", "1");
            } else if (args[i].equals("-newmentors")) {
                g_prop.setProperty("newmentors", "1");
            } else if (args[i].equals("-rebuildmentors")) {
                g_prop.setProperty("rebuildmentors", "1");
            } else if (args[i].equals("-quickstart")) {
                g_prop.setProperty("quickstart", "1");
            } else if (args[i].equals("-config")) {
                if (++i == args.length) {
                    System.err.println(LMStrings.getText(LMStrings.IDS_LMMAIN_MISSING_CONFIG_PREFIX));
                    app.printUsage();
                    return false;
                }

                g_prop.setProperty("config", args[i]);
            } else if (args[i].equals("-ratingsonly")) {
                g_prop.setProperty("ratingsonly", "1");
            } else if (args[i].equals("-xactionsonly")) {
                g_prop.setProperty("xactionsonly", "1");
            }
            else if ( args[i].equals("-updateabscvg")) {
                g_prop.setProperty("xactionsonly", "1");
                g_prop.setProperty("updateabscvg", "1");
             }
            else if (args[i].equals("-noratablity")) {
                g_prop.setProperty("noratablity", "1");
            } else if (args[i].equals("-noscore")) {
                g_prop.setProperty("noscore", "1");
            } else if (args[i].equals("-addkey")) {
                if (++i == args.length) {
                    System.err.println(LMStrings.getText(LMStrings.IDS_LMMAIN_MISSING_LICENSE_FILE));
                    app.printUsage();
                    return false;
                }

                g_prop.setProperty("addkey", args[i]);
            } else if (args[i].equals("-handler")) {
                if (++i == args.length) {
                    System.err.println(LMStrings.getText(LMStrings.IDS_LMMAIN_MISSING_HANDLER_ID));
                    app.printUsage();
                    return false;
                }

                g_prop.setProperty("handler", args[i]);
            } else if(args[i].equals("-script")) {
                if (++i == args.length) {
                    System.err.println(LMStrings.getText(LMStrings.IDS_LMMAIN_MISSING_SCRIPT_FILE_NAME));
                    app.printUsage();
                    return false;
                }

                g_prop.setProperty("script", args[i]);
            } else if (args[i].equals("-addStr")) {
                if (++i == args.length) {
                    System.err.println(LMStrings.getText(LMStrings.IDS_LMMAIN_MISSING_ADDSTR_STRING));
                    app.printUsage();
                    return false;
                }

                g_prop.setProperty("addStr", args[i]);
            }  else if (args[i].equals("-dump")) {
                g_prop.setProperty("dump", "true");
                // The pattern is optional: the next argument is taken only if it exists and does
                // not start with a dash. "-dump abc -verbose" stores dumpPattern = "abc", while
                // "-dump -verbose" sets only dump and leaves -verbose to the next pass.
                if (i+1 < args.length && !args[i+1].startsWith("-")) {
                    g_prop.setProperty("dumpPattern", args[++i]);
                }
            } else if (args[i].equals("-filter")) {
                if (++i == args.length) {
                    System.err.println(LMStrings.getText(LMStrings.IDS_LMMAIN_MISSING_FILTER_NAME));
                    app.printUsage();
                    return false;
                }

                g_prop.setProperty("filter", args[i]);
            } else if (args[i].equals("-load")) {
                if (++i == args.length) {
                    System.err.println(LMStrings.getText(LMStrings.IDS_LMMAIN_MISSING_LOAD_FILE_NAME));
                    app.printUsage();
                    return false;
                }

                g_prop.setProperty("load", args[i]);
            } else if (args[i].equals("-verify")) {
                g_prop.setProperty("verify", "1");
            } else if (args[i].equals("-delimiter")) {
                if (++i == args.length) {
                    System.err.println(LMStrings.getText(LMStrings.IDS_LMMAIN_MISSING_DELIMITER));
                    app.printUsage();
                    return false;
                }

                g_prop.setProperty("delimiter", args[i]);
            } else if(args[i].equals("-customId")) {
               g_prop.setProperty("customId", "1"); 
            } else if(args[i].equalsIgnoreCase("-uidFile")) { 
                if (++i == args.length) {
                    System.err.println(LMStrings.getText(LMStrings.IDS_LMMAIN_MISSING_UID_FILE_NAME));
                    app.printUsage();
                    return false;
                }

                g_prop.setProperty("uidFile", args[i]);
            } else if(args[i].equals("-testXactionFile")) { 
                if (++i == args.length) {
                    System.err.println(LMStrings.getText(LMStrings.IDS_LMMAIN_MISSING_TESTXACTION_FILE_NAME));
                    app.printUsage();
                    return false;
                }

                g_prop.setProperty("testXactionFile", args[i]);
            } else if(args[i].equals("-searchCount")) { 
                if (++i == args.length) {
                    System.err.println(LMStrings.getText(LMStrings.IDS_LMMAIN_MISSING_SEARCHCOUNT_FILE_NAME));
                    app.printUsage();
                    return false;
                }

                g_prop.setProperty("searchCount", args[i]);
            } else if (args[i].equals("-param")) {
                if (++i == args.length) {
                    System.err.println(LMStrings.getText(LMStrings.IDS_LMMAIN_MISSING_PARAMS));
                    app.printUsage();
                    return false;
                }

                g_prop.setProperty("param", args[i]);
            } else if (args[i].equals ("-cmd")) {
                    if (++i == args.length) {
                        System.err.println(LMStrings.getText(LMStrings.IDS_LMMAIN_MISSING_COMMAND_NAME));
                        app.printUsage();
                        return false;
                    }
                    String strCmdArg = "";
                    // The post-increment stores the command name and moves i to the first word
                    // that may be an argument of the command.
                    g_prop.setProperty("cmd", args[i++]);

                    // Collects every following argument up to the first one that starts with a
                    // dash, each followed by a space. For "-cmd run a b -verbose" this stores cmd
                    // = "run" and cmdArg = "a b " and stops with i on "-verbose".
                    for (; i < args.length; i++)
                    {
                        if (!args[i].startsWith("-"))
                        {
                            strCmdArg += args[i] + " " ;
                        }
                        else
                            break;
                    }

                    // Steps back one so the outer loop's increment lands on the dash argument that
                    // ended the collection, or just past the end when none did; without it that
                    // option would be skipped.
                    i --;

                    // cmdArg is always set, to the empty string when nothing follows the command
                    // name.
                    g_prop.setProperty ("cmdArg", strCmdArg);

            } else if (args[i].equals("-noprompt")) {
                g_prop.setProperty("noprompt", "1");
            } else if (args[i].equals("")) {
                // ignore
            } else {
                // Reached by any argument that is not a known option, including a stray word after
                // a flag such as the "x" in "-verbose x"; empty-string arguments were skipped by
                // the branch above. The message goes to standard output, formatted with the
                // argument as its only parameter.
                System.out.println(MessageFormat.format(LMStrings.getText(LMStrings.IDS_LMMAIN_UNKNOWN_OPTION),
                                        new Object [] {args[i]}));

                app.printUsage();
                return false;
            }
        }

        // True only when every argument matched, including when there are no arguments at all, in
        // which case g_prop is left unchanged.
        return true;
    }




    // ----------------------------------------------------
    // 
    //   some generic wrapper
    //   for a Java application (This method redirects to the real LM application)
    // 
    public int run(String[] args) {
        // Stays -1 when parsing rejects the arguments or a RuntimeException is caught, so callers
        // cannot tell those cases apart from an application that itself returns -1.
        int rc = -1;

        try {
            // The application starts only after the whole array has been parsed, so it sees g_prop
            // complete.
            if(processCmdLineArgs(args))
                rc = app.LMMain();
        } catch (RuntimeException e) {
            // A RuntimeException from parsing or from the application is printed and swallowed,
            // and run returns -1.
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
            // An Error is printed and then rethrown, so it still reaches the caller.
            throw e;
        }

        return rc;
    }
}
