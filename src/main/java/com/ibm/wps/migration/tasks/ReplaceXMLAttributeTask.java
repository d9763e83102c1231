package com.ibm.wps.migration.tasks;

import com.ibm.wps.config.logging.Level;
import com.ibm.wps.migration.util.InputStreamOpener;
import com.ibm.wps.migration.util.ReplaceHandler;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import org.apache.xerces.parsers.SAXParser;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

/** 
 * <p>ReplaceXmlAttributeTask replace an attribute in an XML file.
 * 
 */
public class ReplaceXMLAttributeTask extends MigrationTask
{
	//Private Members
	private String m_attr			= null;
	private String m_element		= null;
	private String m_infile			= null;
	private String m_outfile		= null;
	private String m_value			= null;
    
	//Private constants
	private final int REPLACE_ATTR	= 1;

	//constants
	private static final String	FAILED			= "error.migrate";
	private static final String	EXECUTE 		= "execute";
	private static final String	CREATESOURCE 	= "createSource";

	
	/**
	 * Creates a InputSource for the input file (used by the parser).
	 *
	 * @return InputSource for a file.
	 */
	private InputSource createSource()
	{
		// When the file is missing, is stays null and the InputSource returned carries no stream,
		// so the parse in execute has nothing to read.
		InputStream is = null;
		try
		{
			is = InputStreamOpener.openInputStream(m_infile);
		} //end try
		catch (FileNotFoundException e)
		{
			if (m_logger != null)
			{
				m_logger.logp(getProject(), Level.SEVERE, this.getClass().getName(), CREATESOURCE, "missing.file.pm", m_infile);
			} //end if
			handleException(e, CREATESOURCE, false);
		} //end catch
		
		return new InputSource(is);
	}


	/**
	 * Executes the task. Parses the input file and writes it to the
	 * output file with the attribute value replaced.
	 */
	public void execute()
	{
		//create inputsource to get xml file
		InputSource xmlFile = createSource();
			
		//create new parser
		SAXParser reader = new  SAXParser();
			
		//set features for the parser
		try 
        {
			// Reports prefixed qualified names and xmlns declarations as attributes to the
			// handler.
			reader.setFeature("http://xml.org/sax/features/namespace-prefixes", true );
		    reader.setFeature("http://xml.org/sax/features/namespaces", true);
		    // Keeps the parser from loading external general and parameter entities while reading
		    // the input.
		    reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
		    reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } //end try
		catch(SAXNotRecognizedException snre)
		{
			// If handleException returns, parsing goes ahead without the rejected feature setting.
			if (m_logger != null)
			{
				m_logger.logp(getProject(), Level.SEVERE, this.getClass().getName(), EXECUTE, FAILED);
			} //end if
			handleException(snre, "ReplaceXmlAttributeTask", false);
		} //end catch
        catch(SAXNotSupportedException snse)
		{
			if (m_logger != null)
			{
				m_logger.logp(getProject(), Level.SEVERE, this.getClass().getName(), EXECUTE, FAILED);
			} //end if
			handleException(snse, "ReplaceXmlAttributeTask", false);
		}	
       
		//create the handler that replaces the attribute value
		ReplaceHandler repHandler = new ReplaceHandler(REPLACE_ATTR, m_element, m_attr, m_value);
		
		// specify output filename
		try
        {
			repHandler.setWriter(m_outfile);
        } //end try
		catch (UnsupportedEncodingException e1) 
        {
			// A failure to open the output is logged and passed to handleException, and
			// parsing does not run.
			if (m_logger != null)
			{
				m_logger.logp(getProject(), Level.SEVERE, this.getClass().getName(), EXECUTE, FAILED);
			} //end if
			handleException(e1, EXECUTE, false);
			return;
		} //end catch
		catch (IOException e1) 
        {
			if (m_logger != null)
			{
				m_logger.logp(getProject(), Level.SEVERE, this.getClass().getName(), EXECUTE, FAILED);
			} //end if
			handleException(e1, EXECUTE, false);
			return;
		} //end catch

		reader.setContentHandler(repHandler);
		
		try
		{	
			// Parse and read errors are both logged and handed to handleException; execute
			// declares no exception of its own.
			reader.parse(xmlFile);
		} //end try
		catch (SAXException e)
		{
			if (m_logger != null)
			{
				m_logger.logp(getProject(), Level.SEVERE, this.getClass().getName(), EXECUTE, FAILED);
			} //end if
			handleException(e, EXECUTE, false);
		} //end catch
		catch (IOException e)
		{
			if (m_logger != null)
			{
				m_logger.logp(getProject(), Level.SEVERE, this.getClass().getName(), EXECUTE, FAILED);
			} //end if
			handleException(e, EXECUTE, false);
		} //end catch

	}


	/**
	 * All required attribute setters have been set.
	 * 
	 * @return <b>boolean</b> - true all required input is present.
	 * @see com.ibm.wps.migration.tasks.MigrationTask#inputComplete()
	 */
	public boolean inputComplete()
	{
        // All five attributes are required: attribute, element, infile, outfile and value.
        if( (m_attr != null) && (m_element != null) && (m_infile != null) && (m_outfile != null) && (m_value != null))
        { 
            return true;
		} //end if

		return false;
	}



	/**
	 * Sets the Attribute name of the attribute value to be changed
	 * 
	 * @param attr Attribute Name of the attribute value to be changed
	 */
	public void setAttribute(String attr)
        {
	m_attr = attr;
        }

	
	/**
	 * Sets the Element name of the attribute value to be changed
	 * 
	 * @param element Element Name of the attribute value to be changed
	 */
	public void setElement(String element)
        {
	    m_element = element;
        }


	/**
	 * Sets the infile of the XML file from which to get the attributes
	 * 
	 * @param infile File
	 */
	public void setInfile(String infile)
        {
	    // Input and output are separate paths; the input is parsed and the result written to
	    // outfile.
	    m_infile = infile;
        }

	
	/**
	 * Sets the outfile of the XML file from to write the new attributes
	 * 
	 * @param outfile File
	 */
	public void setOutfile(String outfile)
        {
	    m_outfile = outfile;
        }


	/**
	 * Sets the value of the new attribute
	 * 
	 * @param val new attribute value
	 */
	public void setValue(String val)
        {
	m_value = val;
        }

} //end class file
