package com.ibm.portal.struts.plugins;

import com.ibm.portal.struts.command.StrutsViewActionCommand;
import com.ibm.portal.struts.command.StrutsViewCommand;
import com.ibm.portal.struts.command.StrutsViewErrorCommand;
import com.ibm.portal.struts.command.StrutsViewJspCommand;
import com.ibm.portal.struts.command.StrutsViewStaticCommand;
import com.ibm.portal.struts.command.StrutsViewTilesCommand;
import com.ibm.portal.struts.command.StrutsViewXmlCommand;
import com.ibm.portal.struts.command.ViewCommandExecutionContext;
import com.ibm.wps.struts.common.ModuleContext;
import com.ibm.portal.struts.portlet.ErrorResponseInfo;
import com.ibm.portal.struts.portlet.StrutsConstants;
import com.ibm.wps.standard.struts.util.WpsStrutsUtil;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

import javax.portlet.PortletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Creates the StrutsViewCommand matching a URI and keeps one factory
 * per module context.
 * 
 * <p>Subclasses may override the protected methods to change how URIs
 * are classified.
 */
public class ViewCommandFactory 
{
  /** Copyright string */
  private final static String COPYRIGHT = "Copyright Example Corp. All rights reserved.";   

  /** Logger instance */
  protected static Log log = LogFactory.getLog(ViewCommandFactory.class);
  
  /** 
   * Default constructor
   */
  public ViewCommandFactory()
  {
  }
  
  /**
   * Stores the view command factory to be used for the given module context.
   * 
   * @param moduleContext the module context
   * @param factory the view command factory specific to this module context
   */
  public static void setFactory(ModuleContext moduleContext, ViewCommandFactory factory)
  {
    log.debug("ViewCommandFactory.setFactory");
    log.debug("set factory for module context " + moduleContext.getPrefix());
    moduleContext.storeObject(StrutsConstants.VIEW_COMMAND_FACTORY_KEY, factory);
  }
  
  /**
   * Returns the view command factory for the specified module context. The factory returned
   * can be null, which indicates no factory has been stored for the module context. 
   * 
   * @param moduleContext the module context
   * @return the view command factory specified by the module context
   */
  public static ViewCommandFactory getFactory(ModuleContext moduleContext)
  {
    log.debug("ViewCommandFactory.getFactory");
    log.debug("get factory for module context " + moduleContext.getPrefix());
    Object factoryAsObject = moduleContext.getObject(StrutsConstants.VIEW_COMMAND_FACTORY_KEY);
    if (factoryAsObject == null)
    {
      log.debug("could not find command factory");
    }
    else
    {
      log.debug("found command factory " + factoryAsObject.getClass().getName());
    }
    return (ViewCommandFactory)factoryAsObject;
  }

  /**
   * Returns the view command factory for the specified view command execution context.
   * 
   * @param viewCommandExecutionContext the request correlation information
   * @return the appropriate factory
   */
  public static ViewCommandFactory getFactory(ViewCommandExecutionContext viewCommandExecutionContext)
  {
    return getFactory(viewCommandExecutionContext.getModuleContext());
  }
  
  /**
   * Returns the appropriate StrutsViewCommand for the URI
   * specified.
   * @param uri 
   * @param portletRequest
   * @param viewCommandExecutionContext 
   * @return view command
   */
  public StrutsViewCommand createCommand(String uri, PortletRequest portletRequest, ViewCommandExecutionContext viewCommandExecutionContext)
  {
    final String methodName = "createCommand";
    log.debug("entry - ViewCommandFactory.createCommand");
    log.debug(" uri is " + uri);
    StrutsViewCommand command = null;
    String queryString = WpsStrutsUtil.extractQueryString(uri);
    String baseUri = WpsStrutsUtil.extractUrlWithoutQuery(uri);
    String extension = getExtensionLowerCase(baseUri);
    String corrVal;

    ModuleContext moduleContext = viewCommandExecutionContext.getModuleContext();
    if (WpsStrutsUtil.matchesServletMapping(baseUri,
        WpsStrutsUtil.getWpActionServlet(portletRequest).getStrutsInfo())) {
      command = new StrutsViewActionCommand(baseUri, portletRequest);
    } else {
      if (isStaticallyIncludedContent(baseUri, extension)) {
        // Look for XML file - and do the right thing if it is
        if ("xml".equals(extension)) {
          command = new StrutsViewXmlCommand(baseUri, portletRequest, viewCommandExecutionContext);
        } else {
          // A clipped URL is resolved through the transcoding correlation map
          corrVal = portletRequest.getParameter("clippingurl");
          if (corrVal != null) {
            Map corrMap = (Map)portletRequest.getPortletSession().getAttribute("TranscodingFilterCorrelationMap");
            if (log.isTraceEnabled()) {
              log.trace(methodName + " - Found clippingurl parameter, value is " + corrVal );
            }
            if (corrMap != null) {
              baseUri = (String)corrMap.get(corrVal);
              if (log.isTraceEnabled()) {
                log.trace(methodName + " - Found correlationMap, uri is " + baseUri);
              }
            } 
          }
          command = new StrutsViewStaticCommand(baseUri, portletRequest);
        }
      } else {
        if (isTilesIncludedContent(baseUri, extension, portletRequest)) {
          command = new StrutsViewTilesCommand(baseUri, portletRequest);
        } else {
          if (isDynamicallyIncludedContent(baseUri, extension)) {
            command = new StrutsViewJspCommand(baseUri, portletRequest);
          } else {
            command = handleUnrecognizedExtension(baseUri, portletRequest, viewCommandExecutionContext);
          }
        }
      }
    }

    if (command instanceof StrutsViewJspCommand)
    {
      ((StrutsViewJspCommand)command).setQueryString(portletRequest, queryString);
    }
    
    // make sure to pass the prefix to the command
    if(moduleContext != null){
    	command.setPrefix(portletRequest, moduleContext.getPrefix());
    }
    
    command.saveAttributes(portletRequest, viewCommandExecutionContext);
    log.debug("exit - ViewCommandFactory.createCommand");
    return command;
  } 

  /** 
   * Create a StrutsViewCommand for an error response.
   * <br>
   * @param errorInfo
   * @param portletRequest
   * @param viewCommandExecutionContext
   * @return view command
   */
  public StrutsViewCommand createCommand(ErrorResponseInfo errorInfo, PortletRequest portletRequest, ViewCommandExecutionContext viewCommandExecutionContext)
  {
    StrutsViewCommand command = new StrutsViewErrorCommand(errorInfo,portletRequest);
    command.saveAttributes(portletRequest, viewCommandExecutionContext);
	return command;
  }

  /**
   * Returns whether the URI denotes static content: an absolute URL,
   * or a file with an htm, html or xml extension.
   * @param uri
   * @return true if statically included content
   */
  protected boolean isStaticallyIncludedContent(String uri)
  {
    return isStaticallyIncludedContent(uri, getExtensionLowerCase(uri));
  }

  /**
   * Returns whether the URI denotes static content: an absolute URL,
   * or a file with an htm, html or xml extension.
   * @param uri
   * @param extension
   * @return true if statically included content
   */
  protected boolean isStaticallyIncludedContent(String uri, String extension)
  {

    boolean staticallyIncluded = false;
    try {
      new URL(uri);
      staticallyIncluded = true;
    } catch (MalformedURLException e){
      if (extension != null)
      {
        if (extension.equals("htm") || extension.equals("html"))
        {
        staticallyIncluded = true;
        }
        else if (extension.equals("xml")){
          staticallyIncluded = true;
        }
      }
    }
    return staticallyIncluded;
  }

  /**
   * Returns whether the URI denotes dynamic content, i.e. has a jsp extension.
   * @param uri
   * @return true if dynamically included content
   */
  protected boolean isDynamicallyIncludedContent(String uri)
  {
    return isDynamicallyIncludedContent(uri, getExtensionLowerCase(uri));
  }
  
  /**
   * Returns whether the URI denotes dynamic content, i.e. has a jsp extension.
   * @param uri
   * @param extension
   * @return true if dynamically included content
   */
  protected boolean isDynamicallyIncludedContent(String uri, String extension)
  {
    boolean dynamicallyIncluded = false;
    if (extension != null)
    {
      if (extension.equals("jsp"))
      {
        dynamicallyIncluded = true;
      }
    }
    return dynamicallyIncluded;
  }
  
  /**
   * Returns whether the URI denotes dynamic content and a Tiles definition
   * is set on the portlet request.
   * @param uri
   * @param extension
   * @param portletRequest
   * @return true if template included content
   */
  protected boolean isTilesIncludedContent(String uri, String extension, PortletRequest portletRequest)
  {
    boolean tilesIncluded = false;
    if (isDynamicallyIncludedContent(uri, extension))
    {
      if (portletRequest.getAttribute("spf_TilesDefinition") != null) {
        tilesIncluded = true;
      }
    }
    return tilesIncluded;
  }

  /**
   * Returns a view command built on the assumption that the URI is for a
   * a dynamically included piece of content.
   * @param uri
   * @param portletRequest
   * @param viewCommandExecutionContext
   * @return view command
   */
  protected StrutsViewCommand handleUnrecognizedExtension(
      String uri,
      PortletRequest portletRequest,
      ViewCommandExecutionContext viewCommandExecutionContext)
  {
    // By default assume that the URI is a dynamically included piece of content
    return new StrutsViewJspCommand(uri, portletRequest);
  }

  /** 
   * Extract the 'extension' of the request URL.
   * @param uri 
   * @return lowercase extension
   */
  protected String getExtensionLowerCase(String uri)
  {
    String extension = null;
    int extensionPosition = uri.lastIndexOf('.');
    if (extensionPosition > 0)
    {
      extension = uri.substring(extensionPosition+1).toLowerCase();
    }
    return extension;
  }
  
  /** 
   * Extract the 'extension' of the request URL.
   * @param uri 
   * @return uppercase extension
   */
  protected String getExtensionUpperCase(String uri)
  {
    String extension = null;
    int extensionPosition = uri.lastIndexOf('.');
    if (extensionPosition > 0)
    {
      extension = uri.substring(extensionPosition+1).toUpperCase();
    }
    return extension;
  }
 
}
