/*
 * Reads and writes a portlet's clipping configuration, kept as one XML string under a single
 * prefixed setting name. Reads take that string from the portlet settings on a request, or from a
 * portlet stub's configuration map, and parse it into a ClippingConfigImpl. Writes serialise a
 * config with toXML and store it through a portlet setting command run as the managing user.
 * Lookups by object id or key first resolve a stub, and return null or do nothing when none is
 * found.
 */
package com.ibm.wps.portlets.clipper.common;

import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.portlets.PortletStub;
import com.ibm.wps.command.portlets.SetPortletSettingCommand;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.pc.legacy.core.PortletUtils;
import com.ibm.wps.puma.User;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Map;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSettings;
import org.xml.sax.SAXException;

public class ConfigStore
{
   private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

   /**
    * Prefixed to config-data to form the single setting key used by every read and write here.
    */
   private static final String PREFIX = "com.ibm.wps.portlets.clipper.";

   private static ConfigStore configStore;

   private ConfigStore()
   {
     init();
   }   // ConfigStore

   private synchronized void init()
   {
   }   // init

   /**
    * Creates the shared instance on the first call and returns it afterwards.
    */
   public static ConfigStore getInstance()
   {
     if (configStore == null)
     {
       configStore = new ConfigStore();
     }   // if

     return configStore;
   }   // getInstance

   public ClippingConfig getConfiguration(PortletRequest request) throws IOException
   {
     return getConfiguration(request, null);
   }   // getConfiguration

   /**
    * Returns null, rather than throwing, when the setting is missing or empty. A parse failure
    * becomes an IOException carrying the SAX message.
    */
   public ClippingConfig getConfiguration(PortletRequest request, User user) throws IOException
   {
	 LogSupport.getInstance().debug("**# ConfigStore getConfiguration() - Entry.");

     PortletSettings settings = request.getPortletSettings();
     // We are directly using the setting support as provided by the Portlet API.
     String xmlConfigData = settings.getAttribute(PREFIX + "config-data");
     ClippingConfig configData = null;

     if (xmlConfigData != null && xmlConfigData.length() > 0)
	 {
     	try
     	{
       		// getBytes uses the platform default charset to turn the stored string back into bytes
       		// for the parser.
       		ByteArrayInputStream bais = new ByteArrayInputStream(xmlConfigData.getBytes());
       		configData = new ClippingConfigImpl(bais);
         }
     	catch (SAXException saxex)
     	{
       		// configuration invalid -> throw exception and hope someone does something about it
       		throw new IOException(saxex.getMessage());
     	}   
     }   
     else
     {
         LogSupport.getInstance().debug("**# ConfigStore getConfiguration() - No config for this portlet.");
     }
 
     LogSupport.getInstance().debug("**# ConfigStore getConfiguration() Exit.");
   
    
     return configData;
   }   // getConfiguration

   /**
    * Returns null when no stub is found for the id under the managing user.
    */
   public ClippingConfig getConfiguration(int oid, User user, User managingUser) throws CommandException, IOException
   {
      PortletStub portletStub = PortletSupport.getPortletStub(oid, managingUser);
      
      ClippingConfig configData = null;
      if (portletStub != null)
      	configData = getConfiguration(portletStub, user, managingUser);   
  
      return configData; 
   }

   /**
    * Applies the same empty-means-null and SAX-to-IOException rules as the request-based read,
    * taking the string from the stub's configuration map instead of the request's settings.
    */
   public ClippingConfig getConfiguration(PortletStub stub, User user, User managingUser) throws CommandException, IOException
   {
     LogSupport.getInstance().debug("**# ConfigStore getConfiguration() - Entry.");

     ClippingConfig configData = null;
     
     
	 LogSupport.getInstance().debug("**# ClippingEditorPortlet getConfiguration() - Retrieving xml-config data from configuration...");
     // The configuration is retrieved from the portlet stub via the Command API.
     Map configuration = stub.getConfiguration();
     String xmlConfigData = (String)configuration.get(PREFIX + "config-data");   
     
     if (xmlConfigData != null && xmlConfigData.length() > 0)
     {
       try
       {
         ByteArrayInputStream bais = new ByteArrayInputStream(xmlConfigData.getBytes());
         configData = new ClippingConfigImpl(bais);
       }   // try
       catch (SAXException saxex)
       {
         // configuration invalid -> throw exception and hope someone does something about it
         throw new IOException(saxex.getMessage());
       }
     }
     else
     {
       LogSupport.getInstance().debug("**# ConfigStore getConfiguration() - No config for the portlet = " + stub.getName() + ".");
     }
     LogSupport.getInstance().debug("**# ConfigStore getConfiguration() Exit.");
    
     
     return configData;
   }   // getConfiguration

   /**
    * Passes a null user; only managingUser is used further down.
    */
   public void setConfiguration(ClippingConfig config, PortletRequest request, User managingUser) throws CommandException
   {
     setConfiguration(config, request, null, managingUser);
   }   // setConfiguration

   public void setConfiguration(ClippingConfig config, PortletRequest request, User user, User managingUser) throws CommandException
   {
     LogSupport.getInstance().debug("**# ConfigStore setConfiguration() Entry.");

     ToDo.toDo("This code is utilizing internal Portal stuff." +
            "  For now, it's the only" +
            "way to do what we need." +
            "  However, it may break later on if these APIs change" +
            "so we need to open a new RFE to be able to " + "the portlet ID of the current" +
            "portlet from the request or the portlet itself.");

     // The container's own request behind any wrappers names the window, whose portlet (the
     // concrete portlet) selects the stub the setting is written to.
     com.ibm.portal.ObjectID id = PortletUtils.getInternalRequest(request).getPortletWindow()
         .getPortletEntity().getPortletDefinition().getId();

     // The definition id becomes an ObjectKey so the write goes through the key-based overload,
     // which looks up the stub as the managing user.
     setConfiguration(config, ObjectKey.getObjectKey(id), user, managingUser);   
     LogSupport.getInstance().debug("**# ConfigStore setConfiguration() Exit.");
   }   // setConfiguration

   public void setConfiguration(ClippingConfig config, ObjectKey pid, User managingUser) throws CommandException
   {
     setConfiguration(config, pid, null, managingUser);
   }

   public void setConfiguration(ClippingConfig config, ObjectKey pid, User user, User managingUser) throws CommandException
   {
     // A key with no stub under the managing user is ignored.
     PortletStub portletStub = PortletSupport.getPortletStub(pid, managingUser);
      
     if (portletStub != null)
     {
       setConfiguration(config, portletStub, user, managingUser);
     }   
   }
  
   /**
    * Stores the full toXML output under the same key the readers use, replacing any previous
    * value. The command runs as managingUser, and failures surface as CommandException.
    */
   public void setConfiguration(ClippingConfig config, PortletStub stub, User user, User managingUser) throws CommandException
   {
     LogSupport.getInstance().debug("**# ConfigStore setConfiguration() Entry.");
 
     LogSupport.getInstance().debug("**# ConfigStore setConfiguration() Using the command API for portlet " + stub.getName());
     SetPortletSettingCommand setPortletSettingCommand = new SetPortletSettingCommand();
     setPortletSettingCommand.setUser(managingUser);
     setPortletSettingCommand.setPortletStub(stub);
     setPortletSettingCommand.setParameterName(PREFIX + "config-data");
     // toXML also logs the XML, with the proxy password masked.
     setPortletSettingCommand.setParameterValue(config.toXML().toString());
     
     
     LogSupport.getInstance().debug("**# ConfigStore setConfiguration() Setting the name/value pair...");
    
     setPortletSettingCommand.execute();
   
     LogSupport.getInstance().debug("**# ConfigStore setConfiguration() Exit.");
   }   // setConfiguration
}   // ConfigStore
