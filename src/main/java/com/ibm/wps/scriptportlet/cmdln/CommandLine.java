/*
 * Entry point of the command-line tool. It answers help and usage requests directly; otherwise it
 * parses the options into an overrides object and merges them with configs loaded from the home
 * folder and the content root. It then configures the logger, and builds and runs one push, pull
 * or list command against the content root. The config must be set before the logger and any
 * command are created, because they read it through ConfigUtilities. The finally block hands the
 * logger to Utilities.safeDispose on every exit, including the early help returns where it is
 * still null.
 */
package com.ibm.wps.scriptportlet.cmdln;

import com.ibm.json.java.JSONObject;
import com.ibm.wps.Version;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Thin shell to detect the requested command to execute, and to give it the state
 * it needs to run.
 *
 */

public class CommandLine
{

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	private static final String SCRIPTPORTLET_HELP = "help"; //$NON-NLS-1$

	private static final String SCRIPTPORTLET_USAGE = "usage"; //$NON-NLS-1$

	// URL to online help
	private static final String SP_CMD_LINE_URL = "https://help.hcltechsw.com/digital-experience/8.5/script/script-portlet/cmd_line_push_ovr.dita"; //$NON-NLS-1$

	private static final String UTF_8 = "UTF-8"; //$NON-NLS-1$


	/**
	 * @param args the command and its options
	 */
	public static void main(String[] args) 
	{
		// Stays null until the config is loaded, so the catch blocks use it to decide whether an
		// error can go to the log file.
		Logger logger = null;

		try {

			// Handle the help and usage commands first

			if (args.length == 0 || SCRIPTPORTLET_HELP.equalsIgnoreCase(args[0])) {
				// With no arguments, or a first argument of help in any letter case, only a short
				// message and the online help address are printed, and no config is read.
				System.out.println(Messages.getString("CommandLine.1")); //$NON-NLS-1$
				System.out.println(SP_CMD_LINE_URL);
				return;
			} else if ("help_en".equalsIgnoreCase(args[0])) { //$NON-NLS-1$
				// help_en and usage_en print a bundled text file chosen by the default locale.
				printDoc(SCRIPTPORTLET_HELP);
				return;
			} else if ("usage_en".equalsIgnoreCase(args[0])) { //$NON-NLS-1$
				printDoc(SCRIPTPORTLET_USAGE);
				return;
			}

			// Parse out the content source

			List<String> nonOptionArguments = new ArrayList<String>();
			// Options go into the returned JSON, and the remaining words, such as push or list
			// with its argument, are added to nonOptionArguments.
			JSONObject overridesJson = ConfigUtilities.parseOverrides(args, nonOptionArguments);
			File contentRoot = new File(ConfigUtilities.getString(overridesJson, "contentRoot", ".")); //$NON-NLS-1$ //$NON-NLS-2$
			// A missing content root only warns; loading its config and running the command still
			// go ahead.
			if (!contentRoot.exists()) {
				Logger.log(System.err, CommandLineMessages.WARNING_CMDLN_INVALID_ROOT_FOLDER_0.formatMessage());
			}

			// Load & instantiate the config data

			File homeDir = ConfigUtilities.getHomeFolder();
			// With no home folder an empty object is used, so only content-root settings and
			// overrides apply.
			JSONObject homeJson = (homeDir != null) ? ConfigUtilities.loadConfig(homeDir) : new JSONObject();
			JSONObject contentJson = ConfigUtilities.loadConfig(contentRoot);
			ConfigUtilities.setConfig(homeJson, contentJson, overridesJson);
			Logger.configLogger(contentRoot);
			logger = Logger.getLogger();

			logger.logf(Messages.getString("CommandLine.7"), Version.SERVER_VERSION); //$NON-NLS-1$
			logger.logf(Messages.getString("CommandLine.BuildNumber"), Version.BUILD_NUMBER); //$NON-NLS-1$
			logger.logf(Messages.getString("CommandLine.8"), (homeDir != null) ? homeDir.getCanonicalPath() : Messages.getString("CommandLine.9")); //$NON-NLS-1$ //$NON-NLS-2$

			logger.logJavaEnv();
			logger.logConfig();

			// Create the command to invoke

			GenericCommand command = null;

			// push and pull need exactly one word and list exactly two; for example "list foo"
			// gives [list, foo] and a ListCommand for foo. Anything else, such as push with an
			// extra word, reaches the error branch and leaves command null.
			if (nonOptionArguments.size() == 1 && "push".equalsIgnoreCase(nonOptionArguments.get(0))) { //$NON-NLS-1$
				command = new PushCommand(contentRoot);
			} else if (nonOptionArguments.size() == 1 && "pull".equalsIgnoreCase(nonOptionArguments.get(0))) { //$NON-NLS-1$
				command = new PullCommand(contentRoot);
			} else if (nonOptionArguments.size() == 2 && "list".equalsIgnoreCase(nonOptionArguments.get(0))) { //$NON-NLS-1$
				command = new ListCommand(contentRoot, nonOptionArguments.get(1));
			} else {
				// Echoes every raw argument, each followed by a space, to both the log and
				// standard error.
				StringBuilder sb = new StringBuilder();
				for (String arg : args) {
					sb.append(arg).append(" "); //$NON-NLS-1$
				}
				String malformedCommand = CommandLineMessages.ERROR_CMDLN_MALFORMED_COMMAND_1.formatMessage(new Object[] { sb.toString() });
				logger.logf(malformedCommand);
				System.err.println(malformedCommand);

				if (nonOptionArguments.size() > 0) {
					sb = new StringBuilder();
					for (String arg : nonOptionArguments) {
						sb.append(arg).append(" "); //$NON-NLS-1$
					}
					String unrecognizedOptions = CommandLineMessages.ERROR_CMDLN_UNRECOGNIZED_OPTIONS_1.formatMessage(new Object[] { sb.toString() });
					logger.logf(unrecognizedOptions);
					System.err.println(unrecognizedOptions);
				}
			}

			// Run the command, if any

			if (command != null) {
				if (command.validateConfig()) {
					// Any entry collected by Utilities.listErrors from the invoke result counts as
					// failure; either way the user is pointed at the log path.
					List<String> errors = Utilities.listErrors(command.invoke(), new ArrayList<String>());
					if (errors.size() > 0) {
						System.err.println(CommandLineMessages.ERROR_CMDLN_CMD_FAILED_1.formatMessage(new Object[] { logger.getLogPath() }));
					} else {
						System.out.println(MessageFormat.format(Messages.getString("CommandLine.20"), logger.getLogPath())); //$NON-NLS-1$
					}
				} else {
					System.err.println(CommandLineMessages.ERROR_CMDLN_BAD_CONFIG_1.formatMessage(new Object[] { logger.getLogPath() }));
				}
			}
            
		} catch (ConfigLoadingIOException ce) {
			// This specific handler catches config-load failures before the general one below; the
			// file path is shown only when a cause is attached.
			Throwable original = ce.getCause();
			String filename = (original == null) ? "" : ce.getConfigFilepath(); //$NON-NLS-1$
			if (logger != null) {
				logger.log(CommandLineMessages.ERROR_CMDLN_ERROR_LOADING_CONFIG_1.formatMessage(new Object[] { filename }), original);
				System.err.println(CommandLineMessages.ERROR_CMDLN_ERROR_LOADING_CONFIG_1.formatMessage(new Object[] { filename }));
			} else {
				System.err.println(CommandLineMessages.ERROR_CMDLN_ERROR_LOADING_CONFIG_1.formatMessage(new Object[] { filename }));
				original.printStackTrace(System.err);
			}
		} 
		catch (Exception e) {
			// With a logger, the full exception goes to the log and a short pointer to standard
			// error; without one, the stack trace goes to standard error.
			if (logger != null) {
				logger.log(CommandLineMessages.ERROR_CMDLN_CMD_FAILED_0.formatMessage(), e);
				System.err.println(CommandLineMessages.ERROR_CMDLN_CMD_FAILED_LOG_0.formatMessage());
			} else {
				System.err.println(CommandLineMessages.ERROR_CMDLN_CMD_FAILED_0.formatMessage());
				e.printStackTrace(System.err);
			}
		}
		finally {

			Utilities.safeDispose(logger);
		}
	}

	/**
	 * Prints the bundled help or usage text from the first resource found among the default
	 * locale's candidates, most specific first, read as UTF-8.
	 */
	private static void printDoc(String help_usage) throws IOException 
	{
		InputStream is = null;
		InputStreamReader isr = null;
		BufferedReader br = null;
		
		/*
		 * Figure out where to start by locale
		 */
		ResourceBundle.Control control = ResourceBundle.Control.getControl(ResourceBundle.Control.FORMAT_PROPERTIES);
		// For a default locale of fr_CA the candidates are fr_CA, fr and the root locale, giving
		// help_fr_CA.txt, help_fr.txt and help.txt. The names are relative, so they are looked up
		// in this class's package.
		List<Locale> candidates = control.getCandidateLocales(help_usage, Locale.getDefault());
		
		try {
			for (Locale candidate : candidates) {
				String bundleName = control.toBundleName(help_usage, candidate);
				String resourceName = control.toResourceName(bundleName, "txt"); //$NON-NLS-1$
				is = CommandLine.class.getResourceAsStream(resourceName);
				// If no candidate resource exists, nothing is printed and no error is raised.
				if (is != null) {
					isr = new InputStreamReader(is, UTF_8);
					br = new BufferedReader(isr);
					String s = null;
					while ((s = br.readLine()) != null) {
						System.out.println(s);		
					}				
					break;
				}
			}
		}
		finally {
			// Closed in reverse order of creation; each may still be null when no resource was
			// found.
			Utilities.safeDispose(br);
			Utilities.safeDispose(isr);
			Utilities.safeDispose(is);
		}
	}
}
