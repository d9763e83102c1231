/*
 * Command-line tool that loads WSDL and WAR files named as arguments and then offers a console
 * menu. The menu prints their property and action information or the potential wires between their
 * portlets. Each .wsdl argument is parsed at once into a fake portlet definition held by one
 * shared fake war, and each .war argument is kept as a RealWarFile. After all arguments have
 * loaded, menu choices are read from standard input until 3 is entered. Any unusable argument, any
 * load error or the end of input prints a message and ends the program with exit status 1.
 */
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
 * This class is a standalone desktop tool that is used to inform about the 
 * various input and output possibilities for communication targets existing 
 * in the candidate war files a user can choose.
 * 
 *
 */
public class PropertyBrokerWSDLInfo
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    
    /**
     * The numbers the user types at the menu prompt; they must match the "[1]" to "[3]" labels
     * printed in runChecker.
     */
    private final static int OPTION_SHOW_PROPERTY_AND_ACTION_INFO = 1;
    private final static int OPTION_SHOW_POTENTIAL_WIRES = 2;
    private final static int OPTION_QUIT = 3;
    
    /**
     * Filled in the constructor for the default locale; every user-facing text except the menu
     * rules and a few fixed English lines is looked up here by key.
     */
    private ResourceBundle msg;
    public static final String MESSAGE_RESOURCES = "com.ibm.wps.propertybroker.tools.resources.PBWSDLInfoResources";
    
    /**
     * Holds one RealWarFile per .war argument, in argument order; dumpParsedInformation casts each
     * element back to RealWarFile.
     */
    private final List iWARFiles = new ArrayList();
    /**
     * A single reader serves the whole session, so every prompt reads the next line of the same
     * standard input.
     */
    private BufferedReader iInReader = new BufferedReader(new InputStreamReader(System.in));
    /**
     * Gathers every standalone WSDL file as if they were portlets of one war file.
     */
    private final FakeWarFile iFakeWarFile = new FakeWarFile(
            "StandAlone_WSDLs");
    
    public static void main(String[] args)
    {
    	System.out.println(COPYRIGHT);
    	System.out.println();
    	System.out.println();
    	// The exit status is whatever runChecker returns: 0 after choosing quit, 1 after a usage
    	// or load error.
    	System.exit(new PropertyBrokerWSDLInfo().runChecker(args));
    }
    
    PropertyBrokerWSDLInfo() {
        msg = ResourceBundle.getBundle(MESSAGE_RESOURCES, Locale.getDefault());
    }


    private int runChecker(String[] args)
    {
        // Running without arguments only prints the usage text and ends with status 1.
        if (args.length == 0)
        {
            usage();
            return 1;
        }

        // Arguments are handled in order, and the first failing one ends the run even though
        // earlier files were already loaded.
        for (int i = 0; i < args.length; i++)
        {
            System.out.println(MessageFormat.format(msg.getString("investigateInput"), args[i]));
            String _name = args[i];
            File _file = new File(_name);
           
            try
            {
                // The suffix test is case-sensitive: "a.WSDL" matches neither branch and ends in
                // the usage text.
                if(_name.endsWith(".wsdl")) {
                    FileInputStream _in = new FileInputStream(_file);
                    // The finally block closes the stream whether or not parsing throws.
                    try {
                        processWsdlFile(_file.getName(), _in);
                    }
                    finally {
                        _in.close();
                    }
                }
                else 
                if(_name.endsWith(".war")) {
                    iWARFiles.add(new RealWarFile(_name));
                }
                else {
                    // An argument with any other suffix aborts the whole run, not just that
                    // argument.
                    usage();
                    return 1;
                }
            }
            catch (FileNotFoundException _ex)
            {
                // This catch must come before the IOException catch, because FileNotFoundException
                // is a subclass and would otherwise get the general I/O message.
                System.out.println(MessageFormat.format(msg.getString("fileNotFound"), _file.getAbsolutePath()));
                return 1;
            }
            catch (WSDLFileNotValidException _ex)
            {
                System.out.println(msg.getString("parsingWSDLError"));
                Throwable _throwable = _ex;
                // Prints the message of the exception and then of each cause in its chain, one per
                // line and indented by a tab.
                while (_throwable != null)
                {
                    System.out.print("\t");
                    System.out.println(_throwable.getMessage());
                    _throwable = _throwable.getCause();
                }
                return 1;
            }
            catch (IOException _ex)
            {
            	System.out.println(MessageFormat.format(msg.getString("ioProblems"), args[i]));
            	Throwable _throwable = _ex;
                while (_throwable != null)
                {
                	System.out.print("\t");
                	System.out.println(_throwable.getMessage());
                    _throwable = _throwable.getCause();
                }
                return 1;
            }
            catch (ParserConfigurationException _ex)
            {
            	System.out.println(MessageFormat.format(msg.getString("parsingError"), args[i]));
            	Throwable _throwable = _ex;
                while (_throwable != null)
                {
                	System.out.print("\t");
                	System.out.println(_throwable.getMessage());
                    _throwable = _throwable.getCause();
                }
                return 1;
            }
            catch (FactoryConfigurationError _ex)
            {
            	// FactoryConfigurationError is an Error, not an Exception, so it needs its own
            	// catch.
            	System.out.println(MessageFormat.format(msg.getString("parsingError"), args[i]));
            	Throwable _throwable = _ex;
                while (_throwable != null)
                {
                	System.out.print("\t");
                	System.out.println(_throwable.getMessage());
                    _throwable = _throwable.getCause();
                }
                return 1;
            }
            catch (SAXException _ex)
            {
            	System.out.println(MessageFormat.format(msg.getString("parsingError"), args[i]));
            	Throwable _throwable = _ex;
                while (_throwable != null)
                {
                	System.out.print("\t");
                	System.out.println(_throwable.getMessage());
                    _throwable = _throwable.getCause();
                }
                return 1;
            }
            catch (TransformerException _ex)
            {
            	System.out.println(MessageFormat.format(msg.getString("parsingError"), args[i]));
            	Throwable _throwable = _ex;
                while (_throwable != null)
                {
                	System.out.print("\t");
                	System.out.println(_throwable.getMessage());
                    _throwable = _throwable.getCause();
                }
                return 1;
            }            
        }

        try
        {
            System.out.println();
            System.out.println(msg.getString("inputAnalyzedSuccessfully"));
            System.out.println();

            int _choice = -1;
            System.out.println("----------------------------------------------------------------------");
            System.out.println("[1] \t"+msg.getString("showPropertyAndActionInfo"));
            System.out.println("[2] \t"+msg.getString("showPotentialWires"));
            System.out.println("[3] \t"+msg.getString("quit"));
            System.out.println("----------------------------------------------------------------------");
            System.out.println();
            
            // Only a whole number comes back from getInputInteger; end of input throws the
            // IOException handled at the end of this method.
            _choice = getInputInteger(msg.getString("selectNextAction"));
            System.out.println();
            
            // The choice is read once before the loop and again at the end of each pass. Option 3
            // ends the loop, and any other number asks again.
            while(_choice!=OPTION_QUIT) {
            	
                switch(_choice) {
                case OPTION_SHOW_PROPERTY_AND_ACTION_INFO:
                	dumpParsedInformation(System.out);
                	break;
                case OPTION_SHOW_POTENTIAL_WIRES:
                	List _wires = new ArrayList();
                	// Potential wires are computed across all portlets together: the standalone
                	// WSDL portlets first, then each war's portlets in argument order.
                	List _portlets = new ArrayList();
                	_portlets.addAll(iFakeWarFile.getPortlets());
                	for (Iterator _it= iWARFiles.iterator(); _it.hasNext();) {
                        AbstractWarFile _war = (AbstractWarFile)_it.next();
                        _portlets.addAll(_war.getPortlets());
                    }
                	_wires = WireMatcher.determinePotentialWires(_portlets, false);
                	for (Iterator _it = _wires.iterator(); _it.hasNext();) {
                        PBWire _element = (PBWire)_it.next();
                        _element.dumpWireInformation(System.out);
                    }
                	break;	
                case OPTION_QUIT:
                	// do nothing, loop will be exited
                	break;
                default:
                	// An unknown number such as 7 prompts again without reprinting the menu, and
                	// continue skips the menu block below.
                	_choice = getInputInteger(msg.getString("selectNextAction"));
                	continue;
                }
                System.out.println();
                System.out.println("----------------------------------------------------------------------");
                System.out.println("[1] \t"+msg.getString("showPropertyAndActionInfo"));
                System.out.println("[2] \t"+msg.getString("showPotentialWires"));
                System.out.println("[3] \t"+msg.getString("quit"));
                System.out.println("----------------------------------------------------------------------");
                System.out.println();
                
                // The menu is reprinted after each completed option, then the next choice is read.
                if (_choice != OPTION_QUIT) _choice = getInputInteger(msg.getString("selectNextAction"));
            }
            
            
        }
        catch (IOException _ex)
        {
            // This text is fixed English, not taken from the resource bundle.
            System.out.println("i/o problem occurred");
            Throwable _throwable = _ex;
            while (_throwable != null)
            {
                System.out.print("\t");
                System.out.println(_throwable.getMessage());
                _throwable = _throwable.getCause();
            }
        	return 1;
        }
        
        return 0;
    }

    
    private void processWsdlFile(String aFileName, 
                                 InputStream aWsdlInputStream) 
        throws WSDLFileNotValidException
    {
        // The WSDL is read under the JSR 168 portlet API version, and its file name becomes the
        // name of the fake portlet.
        WSDLExtensionsHolder _wsdlExtensions = WSDLReaderExtension.getWSDLExtensions(aFileName,
                                                                                     aWsdlInputStream, 
                                                                                     PortletAPIVersion.JSR_168);
        iFakeWarFile.addFakePortletDefinition(new FakePortletDefinition(aFileName, _wsdlExtensions));
    }
    
    
    private void dumpParsedInformation(PrintStream anOut) {
        // Both a null and an empty portlet list skip the standalone WSDL section.
        if (iFakeWarFile.getPortlets() != null
           && iFakeWarFile.getPortlets().size() > 0) {
            iFakeWarFile.dumpInformation(anOut);
        }
        if (iWARFiles.size() > 0) {
            for (Iterator _it = iWARFiles.iterator(); _it.hasNext();) {
                RealWarFile _warFile = (RealWarFile)_it.next();
                _warFile.dumpInformation(anOut);
            }
        }
    }
    
    
    private void usage() {
    	System.out.println(msg.getString("usage"));
    }
    
    /**
     * Keeps reading lines until one parses as an integer after trimming, so " 2 " gives 2, while
     * "two" prints a retry message and reads again without repeating the prompt. A null line,
     * meaning end of input, throws IOException instead of looping forever.
     */
    private int getInputInteger(String aPrompt) 
    throws IOException, NumberFormatException{
        
    	System.out.println(aPrompt);
    	int _result = -1;
        boolean _isOK = false;
        String _line = null;
        
        while(!_isOK) {
        	_line = iInReader.readLine();
        	if (_line == null) throw new IOException("end of input reached");
        	try {
        		_result = Integer.parseInt(_line.trim());
        		_isOK = true;
        	}
        	catch (NumberFormatException _nfe) {
        		System.out.println("Input not valid, please try again");
        	}
        }
        return _result;
    }
}
