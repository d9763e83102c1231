package com.ibm.wps.propertybroker.tools;

import com.ibm.portal.portlet.PortletAPIVersion;
import com.ibm.wps.pb.utils.wsdl.WSDLExtensionsHolder;
import com.ibm.wps.pb.utils.wsdl.WSDLFileNotValidException;
import com.ibm.wps.pb.utils.wsdl.WSDLReaderExtension;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;

/**
 * Small Utility to preparse a WSDL File and to analyze 
 * its propertybroker capabilities.
 * It is possible to directly analyze a complete war file.
 */
public class PropertyBrokerWSDLInfo
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * These are the menu numbers the user types. The values must match the [1] to [3] labels
	 * printed in runChecker.
	 */
	private static final int OPTION_SHOW_PROPERTY_AND_ACTION_INFO  = 1;
	private static final int OPTION_SHOW_POTENTIAL_WIRES = 2;
	private static final int OPTION_QUIT  = 3;

	/** java.util.ResourceBundle for localization support */
	private ResourceBundle msg;

	public static final String MESSAGE_RESOURCES = "com.ibm.wps.propertybroker.tools.resources.PBWSDLInfoResources";


	/** holds the WAR file objects */
	private final List iWARFiles = new ArrayList();

	/** interactive reader to read the input commands 
	 * Currently of the form 
	 * [1] show property and action info
	 * [2] show potential wires
	 * [3] quit
	 */ 
	private BufferedReader iInReader = new BufferedReader ( new InputStreamReader ( System.in ) );	 

	/** fake war file to hold the standalone WSDL files */
	private final FakeWarFile iFakeWarFile = new FakeWarFile("StandAlone_WSDLs");
	
	 /**
	  *main entry; call: PropertyBrokerWSDLInfo <wsdl or war file> [, <wsdl or war file> ...]
	  */
	public static void main( String[] args )
	{
		System.out.println(COPYRIGHT);
		System.out.println();
		System.out.println();

		PropertyBrokerWSDLInfo propertyBrokerWSDLInfo = new PropertyBrokerWSDLInfo();

		// Exit status is 0 after the user quits, and 1 on missing or unknown arguments or any read
		// or parse failure.
		System.exit(propertyBrokerWSDLInfo.runChecker(args));
	}

	PropertyBrokerWSDLInfo()
	{
		msg = ResourceBundle.getBundle(MESSAGE_RESOURCES, Locale.getDefault());
	}

	/*
	 * Initializes the parser and <br>
	 * processes Input data.
	 */
	private int runChecker( String[] args )
	{

		if( args.length == 0 )
		{
			usage();
			return 1;
		}

		//process command line parameters to input information
		//once this is performed Input data exists for further processing
		for( int i = 0; i < args.length; i++ )
		{
			System.out.println( MessageFormat.format(msg.getString("investigateInput"), new Object[]{args[i]} ));

			// The kind of input is decided only by a case-sensitive extension. A .wsdl file is
			// parsed now, a .war file is handed to RealWarFile, and anything else prints usage and
			// stops.
			String wsdlfile = args[i];
			File zipFile = new File(wsdlfile);
			try
			{
				if( wsdlfile.endsWith(".wsdl") )
				{
					// Only the base file name is passed as the location, and it becomes the
					// portlet name in reports.
					FileInputStream wsdlIn = new FileInputStream(zipFile);
					try
					{
						processWsdlFile(zipFile.getName(), wsdlIn);
					}
					finally
					{
						wsdlIn.close();
					}
				}
				else if( wsdlfile.endsWith(".war") ) 
				{
	        				iWARFiles.add(new RealWarFile(wsdlfile));	 
				}
				else
				{
					usage();
					return 1;
				}
			}
			catch (FileNotFoundException e)
			{
				// The first failing argument ends the run with status 1, and nothing read before
				// it is reported.
				System.out.println( MessageFormat.format(msg.getString("fileNotFound"), new Object[] { zipFile.getAbsolutePath()}) );
				return 1;
			} catch (WSDLFileNotValidException wfex) {
				System.out.println( msg.getString("parsingWSDLError"));

				// Prints the message of each exception in the cause chain, outermost first, one
				// per line.
				Throwable curEx = wfex;
				while(curEx != null) {
					System.out.print("\t");
					System.out.println(curEx.getMessage());
					curEx = curEx.getCause();
				}

				return 1;	  
			} catch( IOException ioex ) {
				//Bad luck (filehandling went wrong)
				System.out.println( MessageFormat.format(msg.getString("ioProblems"), new Object[] {args[i]}) );

				Throwable curEx = ioex;
				while(curEx != null) {
					System.out.print("\t");
					System.out.println(curEx.getMessage());
					curEx = curEx.getCause();
				}

				return 1;
			} 
			catch (ParserConfigurationException pcex) {
				System.out.println( MessageFormat.format(msg.getString("parsingError"), new Object[] {args[i]}) );

				Throwable curEx = pcex;
				while(curEx != null) {
					System.out.print("\t");
					System.out.println(curEx.getMessage());
					curEx = curEx.getCause();
				}
				return 1;
			} catch (FactoryConfigurationError fcex) {
				System.out.println( MessageFormat.format(msg.getString("parsingError"), new Object[] {args[i]}) );

				Throwable curEx = fcex;
				while(curEx != null) {
					System.out.print("\t");
					System.out.println(curEx.getMessage());
					curEx = curEx.getCause();
				}
				return 1;
			} catch (SAXException saxex) {
				System.out.println( MessageFormat.format(msg.getString("parsingError"), new Object[] {args[i]}) );

				Throwable curEx = saxex;
				while(curEx != null) {
					System.out.print("\t");
					System.out.println(curEx.getMessage());
					curEx = curEx.getCause();
				}
				return 1;
			} catch (TransformerException tex) {
				System.out.println( MessageFormat.format(msg.getString("parsingError"), new Object[] {args[i]}) );

				Throwable curEx = tex;
				while(curEx != null) {
					System.out.print("\t");
					System.out.println(curEx.getMessage());
					curEx = curEx.getCause();
				}
				return 1;
			}
 		}   // end for

		try
		{
			//ok input analyzed successfully (well, no errors were thrown)
			// at least no errors, so proceed

			System.out.println();
			System.out.println( msg.getString("inputAnalyzedSuccessfully"));
			System.out.println( );		

			int mode = 0;
			System.out.println("----------------------------------------------------------------------");
			System.out.println("[1] \t" + msg.getString("showPropertyAndActionInfo"));
			System.out.println("[2] \t" + msg.getString("showPotentialWires"));
			System.out.println("[3] \t" + msg.getString("quit"));
			System.out.println("----------------------------------------------------------------------");			
			System.out.println();			
			// The menu is shown once here and again after each pass of the loop.
			mode = getInputInteger(msg.getString("selectNextAction")); 

			System.out.println();
			while(mode != OPTION_QUIT)
			{
				switch(mode)
				{
					case OPTION_SHOW_PROPERTY_AND_ACTION_INFO:
						dumpParsedInformation(System.out);
					break;
					
					case OPTION_SHOW_POTENTIAL_WIRES:
						
						List allPortletDefs = new ArrayList();
						
						// Standalone WSDL definitions come first, followed by each WAR's
						// definitions in command-line order.
						allPortletDefs.addAll(iFakeWarFile.getPortlets());
						Iterator it = iWARFiles.iterator();						
						while(it.hasNext())
						{
							AbstractWarFile f = (AbstractWarFile)it.next();
							allPortletDefs.addAll(f.getPortlets());
						}
						
						List potentialWires = WireMatcher.determinePotentialWires(allPortletDefs,false);
						Iterator wit = potentialWires.iterator();
						while(wit.hasNext())
						{
							PBWire pbw = (PBWire)wit.next();
							pbw.dumpWireInformation(System.out);							
						}
					break;

					// Never reached, because the loop exits when mode is OPTION_QUIT.
					case OPTION_QUIT : {}
					break;
					
					default :
						mode = getInputInteger(msg.getString("selectNextAction")) ;
						continue;
					}
					
				System.out.println();
				System.out.println("----------------------------------------------------------------------");
				System.out.println("[1] \t" + msg.getString("showPropertyAndActionInfo"));
				System.out.println("[2] \t" + msg.getString("showPotentialWires"));
				System.out.println("[3] \t" + msg.getString("quit"));
				System.out.println("----------------------------------------------------------------------");			
				System.out.println();			
				mode = getInputInteger(msg.getString("selectNextAction"));				

			}
		}
		catch (IOException ioex)
		{
			System.out.println( "i/o problem occurred" );

			Throwable curEx = ioex;
			while(curEx != null) {
				System.out.print("\t");
				System.out.println(curEx.getMessage());
				curEx = curEx.getCause();
			}
			return 1;
		}			


		return 0; // success

	}
  
  
	/*
	 *processes a WSDL file and adds the portlet it reflects to the internal fakewarfile..
	 */
	private void processWsdlFile(String wsdlLocation, InputStream wsdlStream) throws WSDLFileNotValidException {

		// Parsed as a JSR 168 portlet WSDL. An invalid file throws WSDLFileNotValidException,
		// which runChecker reports.
		WSDLExtensionsHolder parsedWSDL = WSDLReaderExtension.getWSDLExtensions(wsdlLocation, wsdlStream, PortletAPIVersion.JSR_168);            
		// The constructor reads the actions, so a WSDL with a multi-input action throws a
		// RuntimeException here. runChecker does not catch it.
		iFakeWarFile.addFakePortletDefinition(new FakePortletDefinition(wsdlLocation, parsedWSDL));

	}



	// ------------------------------------------- Print routines
	/**
	 * This method dumps human readable information about the
	 * parsed wsdls to the PrintStream
	 */ 
	private void dumpParsedInformation( PrintStream stream )
	{

		// Standalone WSDLs are printed before the WAR files.
		if( iFakeWarFile.getPortlets() != null && iFakeWarFile.getPortlets().size() > 0)
		{
			iFakeWarFile.dumpInformation(stream);
		}

		//Print out the stuff
		if( iWARFiles.size() > 0 )
		{
			Iterator it = iWARFiles.iterator();		
			while( it.hasNext() )
			{
				// iWARFiles holds only RealWarFile objects, added in runChecker.
				RealWarFile rwf = (RealWarFile)it.next();
				rwf.dumpInformation(stream);
			}
		}

	}

	/** Prints the usage for this program on the console. 
	 */
	private void usage()
	{
		System.out.println(msg.getString("usage"));
	}

	// ---------------------------------------------- Console reader utils
	
	/**
	 * prints the message to the user and reads an integer from the console,
	 * asking again until the input is a valid number.
	 */
	private int getInputInteger(String message) throws IOException, NumberFormatException
	{
		System.out.println(message);

		boolean cont = true;
		int result = -1;
		while(cont)
		{
			// readLine returns null at end of input, which is reported as an IOException.
			String tmpS = iInReader.readLine();
			if (tmpS == null)
			{
				throw new IOException("end of input reached");
			}
			try {
				// Surrounding blanks are ignored. Any non-integer, including an empty line,
				// prompts again.
				result = Integer.parseInt(tmpS.trim());
				cont = false;
			} catch( NumberFormatException nfe)
			{
				System.out.println("Input not valid, please try again");
			}
		}
		return result;
	}


}
