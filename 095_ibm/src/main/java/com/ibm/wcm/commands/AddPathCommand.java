/*
 * Adds a folder path to a resource collection from request parameters. execute checks and
 * normalizes the PATH value and refuses read-only workspaces. It can swap the path for a generated
 * unique child path, then checks content-create authority. It attaches metadata built from
 * "wpcpmetadata."-prefixed parameters and stores the path through PathManager inside a
 * transaction, which is committed or rolled back and then closed. createResponseObject picks the
 * response type that execute later fills with errors or the generated path.
 */
package com.ibm.wcm.commands;

import com.ibm.wcm.commands.response.APIResponse;
import com.ibm.wcm.commands.response.AddPathResponse;
import com.ibm.wcm.commands.response.Response;
import com.ibm.wcm.resources.Cmcontext;
import com.ibm.wcm.resources.Path;
import com.ibm.wcm.resources.PathManager;
import com.ibm.wcm.resources.WPCPMetadata;
import com.ibm.wcm.resources.gen.PathGen;
import com.ibm.wcm.usermanagement.IDGenerator;
import com.ibm.wcm.usermanagement.UMConstants;
import com.ibm.wcm.utils.CMUtility;
import com.ibm.wcm.utils.DBUtility;
import com.ibm.wcm.utils.SpectUtility;
import com.ibm.wcm.utils.UIUtility;
import com.ibm.websphere.personalization.resources.AddResourceException;
import com.ibm.websphere.personalization.resources.DuplicateResourceException;
import com.ibm.websphere.personalization.resources.Resource;
import com.ibm.websphere.personalization.resources.ResourceContext;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;

public class AddPathCommand extends CMCommandAdapter
{




	public void init(Hashtable parms)
	{
	}

	public Response createResponseObject(Hashtable parameters, PrintWriter writer)
	{
		Response response = null;
		// Only the exact value "api" selects APIResponse; any other value, or none, gives an
		// AddPathResponse that also carries currentNodeId.
		String resp = (String) parameters.get("wcp.response");
		if (resp != null && resp.equals("api"))
		{
			response = new APIResponse((UIUtility)parameters.get("utility"), writer);
		}
		else
		{
			response = new AddPathResponse((UIUtility)parameters.get("utility"), writer);
			((AddPathResponse)response).setNodeId((String)parameters.get("currentNodeId"));
		}
		return response;
	}

	public void execute(Hashtable parameters, Response response) throws IOException
	{
		String beanName = (String)parameters.get("beanName");

		String path = (String)parameters.get("PATH");
		if(path==null)
		{
			response.setErrorMsg("blankPath");
			return;
		}
		else
		{
			// Trimming comes first, so a whitespace-only PATH is reported as blankPath just like a
			// missing one.
			path = path.trim();
			if(path.length()==0)
			{
				response.setErrorMsg("blankPath");
				return;
			}
		}
		if(!CMUtility.isValidFilePathName(path))
		{
			response.setErrorMsg("illegalPath");
			return;
		}

		Cmcontext context = (Cmcontext)parameters.get("cmcontext");
		if ( CMUtility.isWorkspaceReadOnly( context ))
		{
			String workspaceName = context.currentWorkspace().getNAME();
			response.setErrorMsg1("readOnlyWorkspace", workspaceName);
			return;
		}

		// Normalization turns "\docs\img" into "docs/img/", strips leading slashes so "//a"
		// becomes "a/", and turns a lone "/" into "" and then back into "/".
		path = path.replace('\\','/');
		while (path.equals("/"))
			path = "";
		while (path.startsWith("/"))
			path = path.substring(1);
		if (!path.endsWith("/"))
			path += "/";
		
		// Only the presence of the UNIQUE key matters; its value is ignored.
		boolean unique =  parameters.get("UNIQUE") != null;


		try
		{

			// If the connection cannot be created, the method returns here, before the try whose
			// finally would close it.
			DBUtility.createTransactionDBConnection(context, true);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			response.setErrorMsg("auditNoDBConnection");
			return;
		}
		
		try
		{
			if (unique) {
				// This undoes the "/" that normalization gives for a root path, so the unique
				// child is created at top level, e.g. "uX/" rather than "/uX/".
				if (path.equals("/"))
					path = "";
				path = getUniquePath(path, beanName, context);
				// API callers learn the generated path through the response message.
				if (response instanceof APIResponse) {
					((APIResponse) response).setMessage(path);
				}
			}
			
			Path resource;
			resource = new Path(path);
			resource.setRESOURCECOLLECTION(beanName);

			
	        boolean errorFound = false;
	        PathManager manager = new PathManager();
       		// A false result from checkAuthority skips the add and leads to the rollback below.
       		errorFound = !Path.checkAuthority(UMConstants.CONTENTCREATE, resource, context, response);

	        	        
	        if (!errorFound) {
		        // The metadata class is looked up once and cached in the static field for later
		        // calls.
		        BeanInfo bifo = Introspector.getBeanInfo(wpcpMetadataClass == null ? (wpcpMetadataClass = loadClass("com.ibm.wcm.resources.WPCPMetadata")) : wpcpMetadataClass);
		        WPCPMetadata metaData = null;
		        
		        String metaPrefix = "wpcpmetadata.";
		        Hashtable nestedProperties = new Hashtable();
	        	Enumeration enumParms = parameters.keys();
	        	for (;enumParms.hasMoreElements();) {
	        		String nestedKey = (String)enumParms.nextElement();
	        		// The prefix is stripped from each key, so "wpcpmetadata.title" is stored
	        		// under "title".
	        		if (nestedKey.startsWith(metaPrefix))
			        	nestedProperties.put(nestedKey.substring(metaPrefix.length()), parameters.get(nestedKey));

	        	}

		        // Metadata is only built and attached when at least one prefixed parameter was
		        // sent.
		        if (nestedProperties.size() > 0) {
			        //Set up the metaData
			        metaData = WPCPMetadata.getWPCPMetadataFromResource(resource);
			        SpectUtility.updateBean2(metaData, bifo.getPropertyDescriptors(), nestedProperties);
		        }
		        
				if(metaData != null)
					resource.put("WPCPMETADATA", metaData);
			
				manager.add(resource,context);
	        }
	        
			if (!errorFound) {
				DBUtility.commitTransaction(context);
			} else {
				DBUtility.rollbackTransaction(context);
			}

		}
		catch(DuplicateResourceException dupexc)
		{
			try
			{
				DBUtility.rollbackTransaction(context);
				// The trailing slash is dropped and the last segment is kept, so "docs/img/" is
				// reported as "folderAlreadyExists, img".
				path = path.substring(0, path.length() - 1);
				if (path.lastIndexOf("/") != -1)
					path = path.substring(path.lastIndexOf("/") + 1);
				response.setErrorMsg("folderAlreadyExists, " + path);
			}
			catch(Exception sexc)
			{
				response.setException("addPath", sexc);
			}
			return;
		}
		catch(AddResourceException addexc)
		{
			try
			{
				// The rollback runs, and the error is then set on the response.
				DBUtility.rollbackTransaction(context);
			}
			catch(Exception sexc)
			{
				// If the rollback fails, the stack trace of the add failure is printed, not that
				// of the rollback failure.
				addexc.printStackTrace();
			}
			response.setException("addPath", addexc);
			return;
		}
		catch(Exception exc)
		{
			try
			{
				DBUtility.rollbackTransaction(context);
			}
			catch(Exception sexc)
			{
				exc.printStackTrace();
			}
			response.setException("addPath", exc);
			return;
		}
		finally
		{
			try
			{
				// This runs for every outcome once the connection exists, including the early
				// returns in the catch blocks.
				DBUtility.closeTransactionDBConnection(context);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Keeps generating candidates until findById finds no path with that id in the collection;
	 * there is no limit on attempts.
	 */
	private String getUniquePath(String parentPath, String beanName, ResourceContext context) {
		String path = getUniquePathId(parentPath);
		PathManager manager = new PathManager();
		Resource dupPath = manager.findById(path, beanName, context);
		while (dupPath != null) {
			path = getUniquePathId(parentPath);
			dupPath = manager.findById(path, beanName, context);
		}
		return path;
	}
	
	private String getUniquePathId(String parentPath) {
	      IDGenerator idGen = IDGenerator.getInstance();
	      String id = idGen.getNewID(3);
	      StringBuffer sb = new StringBuffer();
	      // With parent "docs/" and a generated id X, the result is "docs/uX/", slash-terminated
	      // like normalized paths.
	      sb.append(parentPath).append("u").append(id).append("/");
	      return sb.toString();
	}
	
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// The checked exception becomes an Error, so the caller can use loadClass inline
			// inside an expression.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	static Class wpcpMetadataClass;

}
