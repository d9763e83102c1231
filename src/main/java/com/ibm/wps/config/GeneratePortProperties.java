/*
 * Ant task that turns a prefix and a starting port into a run of consecutive properties named
 * prefix_0, prefix_1 and so on, each holding the next port number. Build attributes arrive through
 * the setters as strings and are parsed into the fields. execute then checks the prefix and adds
 * one property per port through the inherited addProperty.
 */
package com.ibm.wps.config;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.taskdefs.Property;

/**
 * Creates numbered port properties from a prefix and a base port.
 */
public class GeneratePortProperties extends Property {

   /**
    * Class constants
    */
   private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, " +
                                           "(C) Copyright Example Corp. 2001, 2003 - " +
                                           "All Rights reserved. " +
                                           "US Government Users Restricted Rights - Use, duplication or " +
                                           "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   /**
    * Count of properties produced when the numberOfPorts attribute is not given.
    */
   private static final int DEFAULT_NUMBER_OF_PORTS = 50;

   protected int numberOfPortsNeeded;
   
   protected String prefix;
   
   protected int basePort;
   
   protected boolean debug = false;

   /**
    * Constructor for GeneratePortProperties.
    */
   public GeneratePortProperties() 
   {
     super();
     this.numberOfPortsNeeded = DEFAULT_NUMBER_OF_PORTS;
     this.prefix = "";
   }

    public void setNumberOfPorts(String numberOfPorts)
    {
        try
        {
            // Any text that is not a decimal int, including null, ends the build with a
            // BuildException naming the value; zero or negative counts are accepted here and
            // simply produce no properties in execute.
            this.numberOfPortsNeeded = Integer.parseInt(numberOfPorts);
        }
        catch(Exception e)
        {
            throw new BuildException("Attribute numberOfPorts is not valid " +
                                     "numberOfPorts = " + numberOfPorts); 
        }                                         
    }
    
    public void setPrefix(String prefix)
    {
        this.prefix = prefix;
    }
    
    public void setBasePort(String basePort)
    {
        try
        {
            this.basePort = Integer.parseInt(basePort);
        }
        catch(Exception e)
        {
            throw new BuildException("Attribute basePort is not valid " +
                                     "basePort = " + basePort); 
        }                                         
    }
    
    public void setDebug(boolean debug)
    {
        this.debug = debug;
    }
    
	/**
	 * Validate configuration and generate properties.
	 * @throws BuildException
	 */
	public void execute() 
	   throws BuildException
	{      
	    String propName = "";
	    // Rejects a null prefix as well as one that is empty or only whitespace, so a generated
	    // name can never begin with a bare underscore.
	    if(null == prefix || true == prefix.trim().equals(""))
	    {
	        if(null == prefix)
	            throw new BuildException("prefix Attribute must be set");
	        else	    
	            throw new BuildException("prefix Attribute must not be empty");
	    }
        
	    try
        {
	        // Names count from 0 while ports count up from basePort: with prefix "was", basePort
	        // 9080 and 3 ports this yields was_0=9080, was_1=9081 and was_2=9082. basePort stays 0
	        // if never set.
	        for(int i = 0; i < numberOfPortsNeeded; i++)
	        {
                Property p = new Property();
                propName = prefix + "_" + i;
                String val = Integer.toString(basePort + i); 
                if(debug)
                {
                    System.out.println("Propery name value pair = ("
                        + propName + "," + val + ")");
                }
                addProperty(propName,val);
	        }
	           
	    }
	    catch(Exception e)
	    {
	        // Any failure while adding properties is reported with this single generic message.
	        throw new BuildException("Unable to create properties");
	    }
	    return;
	}
}
