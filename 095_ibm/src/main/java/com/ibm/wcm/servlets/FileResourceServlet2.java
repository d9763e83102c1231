/*
 * Serves content-management resources over HTTP, mostly driven by custom request headers. A GET
 * maps either the URL path or the WCM-FILENAME header to a file resource id, or takes an id and
 * type from headers; getResource then streams the file's bytes or writes the bean's properties as
 * XML. A POST goes to doPut, which sends the request to doQuery (save a serialized query to a
 * view, or run it and return resources), doResourcePut (add or update a bean from XML) or
 * doFilePut (raw upload through putFile). Each of these works on the Cmcontext built by
 * getCmcontext and opens a transactional connection on it, then commits or rolls back and closes
 * it in a finally block. The static defaultBufferSize, settable through init parameters, sizes the
 * copy buffers of getResource, putFile and doQuery.
 */
package com.ibm.wcm.servlets;

import com.ibm.wcm.Fileresource;
import com.ibm.wcm.FileresourceManager;
import com.ibm.wcm.cache.ContextCache;
import com.ibm.wcm.commands.DesktopCommand;
import com.ibm.wcm.resources.AuthoringManagerWrapper;
import com.ibm.wcm.resources.CMView;
import com.ibm.wcm.resources.CMViewManager;
import com.ibm.wcm.resources.Cmcontext;
import com.ibm.wcm.resources.Cmworkspace;
import com.ibm.wcm.resources.CmworkspaceManager;
import com.ibm.wcm.resources.LinksTable;
import com.ibm.wcm.resources.LocksManager;
import com.ibm.wcm.resources.Path;
import com.ibm.wcm.resources.Projects;
import com.ibm.wcm.resources.ProjectsManager;
import com.ibm.wcm.resources.WPCPMetadata;
import com.ibm.wcm.usermanagement.IAuthCheckResult;
import com.ibm.wcm.usermanagement.IDGenerator;
import com.ibm.wcm.usermanagement.UMConstants;
import com.ibm.wcm.usermanagement.User;
import com.ibm.wcm.usermanagement.UserManager;
import com.ibm.wcm.utils.AbstractUIUtility;
import com.ibm.wcm.utils.CMUtility;
import com.ibm.wcm.utils.DBUtility;
import com.ibm.wcm.utils.UIUtility;
import com.ibm.wcm.utils.XMLUtility;
import com.ibm.websphere.personalization.common.ClasspathManager;
import com.ibm.websphere.personalization.resources.Resource;
import com.ibm.websphere.personalization.resources.ResourceContext;
import com.ibm.websphere.query.base.SelectQuery;

import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.security.Principal;
import java.sql.Timestamp;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.ServletException;
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class FileResourceServlet2 extends HttpServlet
{

    /**
     * Init parameter names read by init; when a parameter is absent, the field defaults below stay
     * in place.
     */
    public static final String PARAM_DEFAULT_PAGE = "default.page";
    public static final String PARAM_BUFFER_SIZE = "bufferSize";
    private String defaultPage = "index.html";
    /**
     * Static, so it is shared by every instance and by the static getResource, putFile and
     * doQuery; an init parameter read by any instance changes it for all of them.
     */
    private static int defaultBufferSize = 4096; // size of block to copy when sending to client
    /**
     * Written as the first line of every XML response this servlet produces.
     */
    public static final String xmlVersion = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
    public FileResourceServlet2()
    {
        super();
    }

    public void init()
        throws ServletException
    {
        // A missing default.page parameter keeps "index.html".
        String defPage = getInitParameter(PARAM_DEFAULT_PAGE);
        if(defPage != null)
        {
            defaultPage = defPage;
        }
        String stringBufferSize = getInitParameter(PARAM_BUFFER_SIZE);
        if (stringBufferSize != null)
        {
            try
            {
            // Only a value that parses as an int replaces the buffer size; otherwise the previous
            // size is kept.
            int tempBufferSize = Integer.parseInt(stringBufferSize);
            defaultBufferSize = tempBufferSize;
            } catch (NumberFormatException nfe) {
                //ignore the error if string used in init parameter
                //is not a valid number
            }
        }
System.out.println("FileResourceServlet2: inited");
    }

    protected void doPost( HttpServletRequest  		req,
                           HttpServletResponse 		resp )
                    throws ServletException, IOException
    {
        // POST bodies are handled exactly like PUT bodies.
        doPut( req, resp );
    }

    protected void doGet( HttpServletRequest req,
                          HttpServletResponse resp )
      throws ServletException, IOException
    {
    	// A GET names its target through these headers; when all three are absent, the URL names
    	// it instead.
    	String resId = req.getHeader("WCM-ID");
    	String resType = req.getHeader("WCM-TYPE");
    	String filename = req.getHeader("WCM-FILENAME");
        String encryptSID = req.getHeader("PDM-SID");
        // When a PDM-SID header is present, the value ServletEncrypt derives from it is returned
        // in the pdmsid response header; a failure there is only logged and the request goes on.
        if(encryptSID != null) {
            try {
                resp.setHeader("pdmsid", ServletEncrypt.getEncryptResp(encryptSID));
            } catch(Exception exc){
                exc.printStackTrace();
            }
        }
	// No naming headers: the file is taken from the path after the servlet, or from the servlet
	// path when there is no path info.
	if ((resType == null) && (resId == null) && (filename == null))
	{ // send the requested file to the client
		// get path after the servlet name (includes leading '/')
		String servletPath = null;
                String pathInfo = null;
		String path = null;
		servletPath = req.getServletPath(); // does not include PathInfo
		pathInfo = req.getPathInfo();
		// The translated or real path is only checked for existence; when neither resolves, the
		// request ends with 404 before any lookup.
		path = req.getPathTranslated();
		if (path == null)
		{
			path = getServletContext ().getRealPath(servletPath);
			if (path == null)
			{
				resp.sendError(HttpServletResponse.SC_NOT_FOUND);
				return;
			}
		}
		if (pathInfo == null)
		{
			pathInfo = servletPath;
		}
		if (pathInfo != null)
		{
			// For example, path info "/docs/a.txt" gives the filename "docs/a.txt".
			filename = removeLeadingSlashes(pathInfo.trim());
		}
	}
	// A filename from either the header or the URL wins over WCM-ID and WCM-TYPE and always
	// selects the file resource type.
	if (filename != null)
	{
		resId = removeLeadingSlashes(filename.trim());
		resType = com.ibm.wcm.Fileresource.class.getName();
	}

	Cmcontext cmcontext = getCmcontext(req);
	// getResource returns 0 once it has written the body, otherwise an HTTP status that is sent
	// here as an error.
	int rtn = getResource(cmcontext, resId, resType, resp.getOutputStream(), resp);
	if (rtn > 0)
		resp.sendError(rtn);
    }

    /**
     * Returns 0 after writing content to outputStream, or an HTTP status for the caller to send.
     * resp may be null; content type and date headers are then skipped and only the stream is
     * written.
     */
    public static int getResource(Cmcontext cmcontext, String resId, String resType,
		OutputStream outputStream, HttpServletResponse resp)
      throws IOException
    {
      if (resType == null)
        return HttpServletResponse.SC_NOT_FOUND;
      // Only this exact class name streams raw bytes; any other type is written as bean XML.
      boolean bFileRequest = resType.equals("com.ibm.wcm.Fileresource");
	try
	{
		// Start a UOW for all accesses
      	DBUtility.createTransactionDBConnection( cmcontext, true);

		// The project class loader is needed so resource types defined by the project resolve to
		// their authoring manager.
		ClassLoader loader = ClasspathManager.getInstance().getProjectClassLoader( cmcontext );

		AuthoringManagerWrapper manager = com.ibm.wcm.utils.CMUtility.getAuthoringManagerWrapperFromName(cmcontext, resType, loader);

		if (manager != null)
		{
			Resource resource = manager.findById(resId, cmcontext);
                        if(resource == null) {
                            System.out.println("FRS2.getResource: manager.findById(" + resId + ") returned null");
				// Returning inside the try still runs the finally block, which commits and closes
				// the connection.
				return HttpServletResponse.SC_NOT_FOUND;
                        }

			InputStream content = null;
			// Bean XML keeps text/plain; files use the MIME type stored with the resource.
			String mimeType = "text/plain";

			if (bFileRequest)
			{
				byte[] data = ((Fileresource)resource).getCONTENT();
				if (data != null)
				{
					content = new ByteArrayInputStream(data);
					mimeType = ((Fileresource)resource).getMIMETYPE();
				}
				else
				{
					// A file resource with no stored bytes answers 204 rather than an empty 200.
					return HttpServletResponse.SC_NO_CONTENT;
				}
			}
			if (resp != null && mimeType != null && mimeType.length() > 0)
			resp.setContentType(mimeType);

			long modified = 0;
			// The last-modified time comes from the resource metadata and is sent only when
			// positive, as an HTTP date header in milliseconds.
			WPCPMetadata md = WPCPMetadata.getWPCPMetadataFromResource(resource);
			// Modified date
			modified = md.getLastModifiedAslong();
			// used to set file modified date
			if (resp != null && modified > 0)
			{
				resp.setDateHeader("last-modified", modified );
			}

			if (bFileRequest)
			{
				BufferedInputStream in = new BufferedInputStream(content);
				try
				{
					// Copies in blocks of defaultBufferSize; a failure while copying is logged and
					// the method still returns 0.
					byte [] buf = new byte [defaultBufferSize];
					int numRead = in.read(buf);
					while (numRead != -1)
					{
						outputStream.write(buf, 0, numRead);
						numRead = in.read(buf);
					}
				} catch (Exception exc)
				{
					exc.printStackTrace();
				}
				in.close();
			}
			else
			{
				// The root element is named after the resource type's class name, followed by the
				// escaped bean description and display name when BeanInfo has them, then the
				// property section.
				PrintWriter writer = new PrintWriter(
                                                 new OutputStreamWriter(
                                                     outputStream, "UTF-8"));
				writer.println(xmlVersion);
				writer.println("<" + resType + ">");
				BeanInfo bifo = Introspector.getBeanInfo(resource.getClass());
				BeanDescriptor bdesc = bifo.getBeanDescriptor();

				String description = bdesc.getShortDescription ();
				if (description != null)
				writer.println(" <description>" + XMLUtility.escapeStringForXML(description) + "</description>");

				String displayName = bdesc.getDisplayName ();
				if (displayName != null)
				writer.println(" <displayName>" + XMLUtility.escapeStringForXML(displayName) + "</displayName>");

				XMLUtility.createPropertiesSection(resource,writer);
				writer.println("</" + resType + ">");

				// Flushing pushes the buffered UTF-8 text into the response stream; the writer is
				// not closed, so the stream stays open.
				writer.flush();
			}

                        return 0;
		} else {
			return HttpServletResponse.SC_INTERNAL_SERVER_ERROR;
                }
	} catch (Exception exc)
	{
		exc.printStackTrace();
		return HttpServletResponse.SC_INTERNAL_SERVER_ERROR;
	} finally {
          try
          {
            DBUtility.commitTransaction( cmcontext );
          } catch (Exception commitExc)
          {
            commitExc.printStackTrace();
          }
          try
          {
            DBUtility.closeTransactionDBConnection( cmcontext );
          } catch (Exception closeExc)
          {
            closeExc.printStackTrace();
          }
	}
    }

      /**
       * Returns the text after all leading slashes, or null when src is empty or made only of
       * slashes. For example "//a/b" gives "a/b" and "///" gives null.
       */
      public String removeLeadingSlashes(String src)
      {
        String result = null;
        int i = 0;
        int len = src.length();
        boolean done = false;
        while (!done && i < len)
        {
          if (src.charAt(i) == '/')
          {
            i++;
          }
          else
            done = true;
        }

        if (done)
        {
          result = src.substring(i);
        }
        return result;
      }


      /**
       * Builds the request's Cmcontext, falling back to a cached or newly initialized context for
       * the caller, then applies the WCM-PROJECTID and WCM-WORKSPACE headers. Returns null when no
       * context can be found.
       */
      private static Cmcontext getCmcontext( HttpServletRequest req)
      {
        Cmcontext cmcontext = CMUtility.getCmcontext(req);
		// fall back to the caller's own context, which the request header may name
        if (cmcontext == null)
        {
          String contextName = req.getHeader("WCM-CONTEXT");
          Principal principal = req.getUserPrincipal();

			// The WCM-CONTEXT header is kept only when it equals the principal's name; otherwise
			// the principal's name is used, and without a principal no context is built. For
			// example, header "bob" with principal "alice" gives "alice".
			if (contextName == null || principal == null || !contextName.equals(principal.getName()))
			{
	            // Get userid from principal
	             contextName = null;
	             if (principal != null)
	             {
	               contextName = principal.getName();
	             }
	          }
          if (contextName != null)
          {
            // A cached context is cloned so the project and workspace changes below are made on
            // the object clone returns rather than on the cached instance.
            cmcontext = (Cmcontext)ContextCache.getContextFromId(contextName);
            if (cmcontext==null) {
              // With nothing cached, the session context is initialized for that name and read
              // back from the request.
              CMUtility.initializeSessionContext(req,contextName);
              //set cmcontext from the newly initialized session
              cmcontext = CMUtility.getCmcontext(req);
            }
            else {
              cmcontext = (Cmcontext)cmcontext.clone();
            }
          }
        }

        if (cmcontext != null)
        {
          String projectId = req.getHeader("WCM-PROJECTID");
          // The project is replaced only when the header names a different one; whatever findById
          // returns is set as the project.
          if(projectId != null && !projectId.equals(cmcontext.getProjectId()))
          {
            // Set the project id into the context based on the request
            ProjectsManager projManager = new ProjectsManager();

            Projects project = (Projects)projManager.findById(projectId);
            cmcontext.setProject(project);
          }

          String workspace = req.getHeader("WCM-WORKSPACE");
          if (workspace != null)
		  {
			  CmworkspaceManager wsm = new CmworkspaceManager();
			  // The workspace is looked up within the header's project id, which is null when that
			  // header is absent; an unknown workspace leaves the current one in place.
			  Cmworkspace ws = (Cmworkspace)(wsm.findById((String)workspace,projectId, null));
			  if (ws != null)
			  {
				  cmcontext.setCurrentWorkspace(ws);
			  }
		  }
        }
        return cmcontext;
      }

    protected void doPut( HttpServletRequest req,
                          HttpServletResponse resp )
                throws ServletException, IOException
    {
	String filename = null;

        filename = req.getHeader("WCM-FILENAME");
	String parentPath = req.getHeader("WCM-PATH");
	String query = req.getHeader("WCM-QUERY");
	String encryptSID = req.getHeader("PDM-SID");
        if(encryptSID != null) {
            try {
                resp.setHeader("pdmsid", ServletEncrypt.getEncryptResp(encryptSID));
            } catch(Exception exc){
                exc.printStackTrace();
            }
        }

	// Dispatch order: WCM-QUERY wins; otherwise no filename and no path means an XML bean;
	// anything else is a file upload.
	if (query != null)
	{
		doQuery(req, resp);
	}
	else if ((filename == null) && (parentPath == null))
	{
		doResourcePut(req, resp);
	}
	else // Update or add a file
	{
		doFilePut(req, resp);
	}
    }
        protected void doFilePut( HttpServletRequest request, HttpServletResponse resp )
              throws ServletException, IOException
    {
	// A missing filename becomes "" so the trim below cannot fail.
	String filename = request.getHeader("WCM-FILENAME");
	if (filename == null)
		filename = "";

	String extension = request.getHeader("WCM-EXT");
	// Only the presence of WCM-ADDFILE matters; its value is ignored.
	boolean bAdding = request.getHeader("WCM-ADDFILE") != null;
	String path = request.getHeader("WCM-PATH");

	String lastModified = request.getHeader("LastModified");
	Cmcontext context = getCmcontext(request);
	// Without a context the client gets a plain "noContext" body with a normal status.
	if(context==null)
	{
		PrintWriter writer = resp.getWriter();
		writer.println("noContext");
		writer.flush();
		return;
	}

	String resId = removeLeadingSlashes(filename.trim());

	// Only a positive code (500 when no manager is found) becomes an HTTP error; negative codes
	// are left as they are, and all of them except -1 have already written a message line.
	int rtn = putFile(context, path, resId, extension, bAdding, lastModified,
		request.getInputStream(), resp.getWriter());
	if (rtn > 0)
		resp.sendError(rtn);
    }

   /*
    * Returns 0 on success, or after writing an update error to the writer.
    * Returns -1 if failed to connect to the database.
    * Returns -2 if workspace is read-only
    * Returns -3 if adding existing file
    * Returns -4 if updating non-existent file
    * Returns -5 resource is lock by another user
    * Returns -6 if no authority
    * Returns 500 if the file resource manager is not found
    */
   public static int putFile(Cmcontext context, String path, String fileId, String extension, boolean bAdding, String lastModified, InputStream inputStream, PrintWriter writer)
   throws IOException
   {
     // Start a UOW for all accesses
     try
     {
     	// A connection failure returns -1 before anything is written to the client.
     	DBUtility.createTransactionDBConnection( context, true);
      } catch (Exception db)
      {
      	db.printStackTrace();
      	return -1;
      }
      // Tells the finally block whether to roll back.
      boolean bCommited = false;
      String filename = null;

      try
      {
     	// Determine if context is read-only
		// return error to client
     	if (CMUtility.isWorkspaceReadOnly(context))
     	{
     		writer.println("readOnlyWorkspace,"+context.currentWorkspace().getNAME());
     		writer.flush();
     		return -2;
   		}

		// The file manager is looked up by class name without a context.
		AuthoringManagerWrapper manager = com.ibm.wcm.utils.CMUtility.getAuthoringManagerWrapperFromName(null, "com.ibm.wcm.Fileresource");
		if (manager == null)
		{
			// Returning inside the try still rolls back and closes in the finally block.
			return HttpServletResponse.SC_INTERNAL_SERVER_ERROR;
		}

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int size = 0;
		byte [] buffer = new byte [defaultBufferSize];
		int bytesRead = 0;
		// The whole body is buffered in memory before the resource is looked up or checked.
		while ((bytesRead = inputStream.read(buffer)) >= 0)
		{
			size += bytesRead;
			baos.write(buffer, 0, bytesRead);
		}
		baos.flush();
		baos.close();
		byte [] content = baos.toByteArray();

		// With WCM-PATH, the client's id is replaced by a generated one under that path, for
		// example "docs/" plus extension "txt" gives "docs/u" followed by a new id and ".txt".
		if (path != null) // we have to create unique id first
		{
			// create unique id starting with the specified path
			fileId = getUniqueFilename(path, extension, context);
		}

		// Existing resource, or null, looked up by id through the underlying FileresourceManager's
		// findById2.
		Fileresource resource = (Fileresource)((FileresourceManager)(Object)manager.getAuthoringManager3()).findById2(fileId, context);

        // When adding, set and add or update as appropriate
        // When updating use the new field values (don't set path, filename, etc.)

		if (resource != null)
		{
			// The name used in reply messages: an existing resource's display name built from its
			// metadata, otherwise the id itself.
			filename = getFilename(resource);
		}
		else
		{
			filename = fileId;
		}
		// Adding is allowed when no resource exists or when the existing one is marked deleted; in
		// the deleted case a new Fileresource replaces it, so old field values are not carried
		// over.
		if (bAdding)
		{
			// make sure this resource doesn't exist yet
			// creating a new resource if the result is null
			if (resource == null)
			{
				resource = new Fileresource(fileId);
			}
       		else if (!com.ibm.wcm.resources.WPCPMetadata.isResourceDeleted(resource))
       		{
	       		writer.println("fileAlreadyExists,"+" "+filename);
	       		writer.flush();
	       		return -3;
       		}
	      	   else
	          	resource = new Fileresource(fileId);
		}
		else
		{
			// if one doesn't exist, thats an error
			if (resource == null)
			{
				writer.println("fileDoesNotExist," + " " + filename);
				writer.flush();
				return -4;
			}
		}
		// The content is set before the lock and authority checks; a failed check returns without
		// commit, so the finally block rolls back.
		resource.setCONTENT(content);

		String resourceWorkspace = (String)resource.get("WORKSPACE");
		String currentWorkspace = context.getCurrentWorkspaceName();

	      // determine if resource is locked by someone else, if so, we cannot edit

	      String lockedByOtherUserId  = CMUtility.isResourceLockedByOtherUser(context,
	      																		 resource);
	      // A lock held by another user stops the save; the reply names that user's id.
	      if (lockedByOtherUserId != null)
	      {
	      	writer.println("resourceLockedByOther," + " " + filename +", " + lockedByOtherUserId);
	      	writer.flush();
	      	return -5;
	      }
	      // check authority

	     boolean authorized = false;
	     // Adding is checked as ADDCHILD through Path.checkAuthority; updating is checked as EDIT
	     // on fileId through UserManager.
	     if (bAdding)
		 {
			if (Path.checkAuthority( UMConstants.ADDCHILD,	resource, context, null))
				authorized = true;
	     }
		 else
		 {
			   UserManager userManager = UserManager.getInstance();

				IAuthCheckResult acr =
					   userManager.verifyAuthority(
							   UMConstants.EDIT,
							   context,
							   resource,
							   fileId);

				if (acr.isSuccess())
					authorized = true;
		  }

		 // return if not authorized

	  	 if (!authorized)
	  	 {
	  	 	writer.println("notAuthorized," + " " + filename);
	  	 	writer.flush();
	  	 	return -6;
	  	 }

        	// save the supplied last-modified time (in seconds)
        	if (lastModified != null)
        	{
          	 // LastModified is in seconds and is scaled to milliseconds, for example "1700000000"
          	 // becomes 1700000000000. A non-numeric value throws and is reported as
          	 // couldNotUpdateFile. The MIME type is reset from the id only in this branch.
          	 com.ibm.wcm.resources.WPCPMetadata md = com.ibm.wcm.resources.WPCPMetadata.getWPCPMetadataFromResource(resource);
          	 Long modified = new Long(lastModified);
          	 md.setLastModified(new Timestamp(1000 * modified.longValue()));
                 // set type from the file name
                md.setType(Fileresource.getMimeType(fileId));
        	}
		if (bAdding)
		{
        	        // The resourceCreate key is present in the context only for the duration of
        	        // add.
        	        context.put("resourceCreate", "true");
			manager.add(resource, context);
        	        context.remove("resourceCreate");
    	}
    	else
		{
        	        // This flag is removed again in the finally block, whichever way the update
        	        // ends.
        	        context.put("WCP.RESET.VERSION", Boolean.TRUE);
			manager.sync(resource, context);
		}

		// Locking and link updates run before the commit; an exception in either skips the commit
		// and leads to rollback.
		LocksManager.lockIfInWorkspace(resource, context);
                if (resource != null)
                {
                  LinksTable.updateFileResourceLinks(context, resource);
                }

		DBUtility.commitTransaction(context);
		bCommited = true;

		// When the id was generated from WCM-PATH, the reply carries the name so the client learns
		// it.
		if (path != null) // new file created, return its name
		    writer.println("OK " + filename);
                else
                    writer.println("OK");
	}
	catch (Exception exc)
	{
		// Exceptions become a text line for the client; the method still returns 0.
		writer.println("couldNotUpdateFile," + " " + filename + " " + exc.getMessage());
	}
	finally {
        context.remove("WCP.RESET.VERSION");
		if (!bCommited)
		{
			try
			{
				DBUtility.rollbackTransaction( context );
			} catch (Exception sexc)
			{
				sexc.printStackTrace();
			}
		}
		try
		{
			DBUtility.closeTransactionDBConnection(context);
		} catch (Exception cexc)
		{
			cexc.printStackTrace();
		}
		writer.flush();
	}
	// Reached after success and after a caught exception alike.
	return 0;
   }

        /**
         * accept XML content from client and update/add resource bean
         */
    protected void doResourcePut( HttpServletRequest req, HttpServletResponse resp )
             throws ServletException, IOException
    {
      // Every outcome of this method is reported as a text line in the response body, not as an
      // HTTP status.
      PrintWriter writer = resp.getWriter();
	  String lastModified = req.getHeader("LastModified");
      Cmcontext context = null;
      // ensure that context is valid (not null)
      context = getCmcontext(req);
      if(context == null)
      {
	  	// The context is null here, so the message shows "null".
	  	writer.println("Context [" + context + "] not valid.");
        System.out.println( "Context [" + context + "] not valid.");
        return;
      }

      	String resId = null;
      	String resPath = req.getHeader("WCM-PATH");

	    String resType = null;
	    String collName = req.getHeader("WCM-COLLNAME");
	    boolean bAdding = req.getHeader("WCM-ADD") != null;

	    // The table maps resource type class names to collection names; the first key whose value
	    // equals WCM-COLLNAME, in Hashtable enumeration order, becomes the resource type.
	    Hashtable collTable = CMUtility.getListOfResourceCollections(context.getProjectId(),
                                                                    context);

	    Enumeration enumKeys = collTable.keys();
	    while(enumKeys.hasMoreElements() )
	    {
	      String key = (String)enumKeys.nextElement();
	      String val = (String)collTable.get(key);
	      if(val.equals(collName))
	      {
	         resType = key;
	         break;
	      }
	    }

	    if(resType == null)
	    {
			writer.println("Restype not valid.");
	      System.out.println( "Restype not valid " + collName);
	      return;
	    }

       // Supplies messages localized to the request's locale for the replies below.
       UIUtility utility = new UIUtility();
       utility.setResourceBundle(req.getLocale());

       AbstractUIUtility.browserSetup(req);

       // Determine if context is read-only
       // return error to client
      if (CMUtility.isWorkspaceReadOnly(context))
      {
        // error string with context info
        String errorStr = utility.getString("readOnlyWorkspace", new Object [] {context.currentWorkspace().getNAME()});
		writer.println(errorStr);

        System.out.println("readOnlyWorkspace," + context.currentWorkspace().getNAME());
        return;
      }

      boolean bCommited = false;

      try
      {
        	// A connection failure returns without writing anything to the client.
        	DBUtility.createTransactionDBConnection( context, true);
      } catch (Exception db)
      {
        	db.printStackTrace();
        	return;
      }
      try
      {
        ServletInputStream sis = req.getInputStream( );
        ClassLoader loader = ClasspathManager.getInstance().getProjectClassLoader(context);
        AuthoringManagerWrapper manager = com.ibm.wcm.utils.CMUtility.getAuthoringManagerWrapperFromName(context, resType);
        if (manager == null)
        {
          writer.println(utility.getString("authoringManagerNotFound", new Object [] { resType }));
          System.out.println("authoringManagerNotFound," + resType);
          // Returning inside the try still rolls back and closes in the finally block.
          return;
        }
          InputStreamReader isr = new InputStreamReader(sis, "UTF-8");
          // The body is parsed as UTF-8 XML into a resource bean, with classes resolved by the
          // project loader.
          Resource resourceNew = (Resource)XMLUtility.createResourceFromXML(isr, loader);

		  if (resourceNew == null)
		  {
			System.out.println("Could not parse input XML stream");
			return;
		  }

          //try to retrieve by resourceId, if found, then call update, otherwise call add
          resId = resourceNew.getId();

		System.out.println("doPutResource resId="+resId );
		Resource resource = (Resource)manager.findById(resId, context);

        // When adding, an existing id silently turns the add into an update; when updating, the id
        // must already exist.
        if (bAdding)
		{
			if (resource != null)
				bAdding = false;
		}
        else
		{
            // if one doesn't exist, thats an error
            if (resource == null)
		    {
			  writer.println(utility.getString("couldNotFindResource", new Object [] { resId }));
			  return;
    	    }
        }

		// The workspace comes from the stored resource, or from the current workspace for new
		// resources, replacing any value the XML carried.
		String resWorkspace = null;
		if (resource != null)
			resWorkspace = (String)resource.get("WORKSPACE");
  	    else
			resWorkspace = context.currentWorkspace().getNAME();
		resourceNew.put("WORKSPACE", resWorkspace); // set workspace to appropriate value

		if (resPath != null)
		{
			// Paths longer than one character lose leading slashes and gain a trailing one, for
			// example "/a/b" becomes "a/b/"; "/" and "" are kept as given.
			if (resPath.length() > 1)
			{
				while (resPath.startsWith("/"))
					resPath = resPath.substring(1);
				if (!resPath.endsWith("/"))
					resPath = resPath + "/";
			}
			resourceNew.put("PATH",resPath); // set path to appropriate value
		}

		// From here on, the parsed bean with its workspace and path adjusted is what is checked
		// and saved.
		resource = resourceNew;

        String curWorkspace = context.getCurrentWorkspaceName();

        // determine if resource is locked by someone else, if so, we cannot edit

	      String lockedByOtherUserId  = CMUtility.isResourceLockedByOtherUser(context,
	      																		 resource);
	      // A lock by another user blocks the save only when the resource belongs to another
	      // workspace or the current workspace is the base one. For example, a locked resource in
	      // the current non-base workspace still proceeds.
	      if (lockedByOtherUserId != null &&
	      	(  !resWorkspace.equals(curWorkspace) || context.getBaseWorkspaceName().equals(curWorkspace) ) )
	      {
	      // error string with context info
	      	String errorStr = utility.getString("resourceLockedByOther", new Object [] { resId, lockedByOtherUserId});
			writer.println(errorStr);

	      	return;
	      }

	      // The permission checked follows bAdding after the existence check, so an add that
	      // became an update needs CONTENTUPDATE.
	      boolean authorized = Path.checkAuthority(bAdding ? UMConstants.CONTENTCREATE : UMConstants.CONTENTUPDATE,
					resource,
					context,
					null);

		if (authorized)
		{
        	if (lastModified != null)
        	{
          	 com.ibm.wcm.resources.WPCPMetadata md = com.ibm.wcm.resources.WPCPMetadata.getWPCPMetadataFromResource(resource);
          	 Long modified = new Long(lastModified);
          	 md.setLastModified(new Timestamp(1000 * modified.longValue()));
          	 // The MIME type is taken from the resource id.
          	 md.setType(Fileresource.getMimeType(resId));
        	}

        	if (bAdding)
        	{
        	        context.put("resourceCreate", "true");
        		manager.add(resource, context);
        	        context.remove("resourceCreate");
        	}
        	else
        	{
        	        context.put("WCP.RESET.VERSION", Boolean.TRUE);
        		manager.sync(resource, context);
        	}
		}
		else
		{
			writer.println("notAuthorized, " + resId);
			return;
		}

        // commit updates on resource bean

	     DBUtility.commitTransaction( context );
        bCommited = true;
        writer.println("OK");

      } //try
      catch (Exception ex)
      {
		ex.printStackTrace();
    	  // error string with context info
    	  String errorStr = utility.getString("couldNotUpdateFile", new Object [] { resId, ex.toString() });
	    writer.println(errorStr);
      }
      finally
      {
        context.remove("WCP.RESET.VERSION");
    	  if (!bCommited)
    	  {
            try
            {
        	    DBUtility.rollbackTransaction( context );
            } catch (Exception sexc)
            {
        	    sexc.printStackTrace();
            }
    	  }

    	  try
    	  {
          DBUtility.closeTransactionDBConnection(context);
    	  } catch (Exception cexc)
    	  {
    	  	cexc.printStackTrace();
    	  }
      }
      // Reached only when the try block ends without a return; earlier returns leave flushing to
      // the container.
      writer.flush();
    }

       /**
        * accept a serialized query from the client, then either save it to a view or
        * execute it and return the resulting resources, written as UTF-8 XML.
        */
    protected void doQuery( HttpServletRequest request, HttpServletResponse resp )
            throws ServletException, IOException
    {
	   // Header names are upper-cased so later lookups such as "WCM-TYPE" match whatever case the
	   // client sent; only the first value of each header is kept.
	   Hashtable parameters = new Hashtable();
	   Enumeration headerNames = request.getHeaderNames();
       while (headerNames.hasMoreElements())
       {
       	String key = (String)headerNames.nextElement();
       	Object val = (Object)request.getHeader(key);
        parameters.put(key.toUpperCase(), val);
       }

       OutputStreamWriter writer =
				    new OutputStreamWriter(resp.getOutputStream(), "UTF-8");
       // The context may be null; the static doQuery reports that as noContext.
       doQuery(getCmcontext(request), parameters, request.getInputStream(), writer);
    }

    public static void doQuery( Cmcontext context, Hashtable parameters,
                InputStream inputStream, OutputStreamWriter outputStream )
                throws IOException
    {
       // Only the presence of WCM-RECEIVE matters: it makes the manager stream the results instead
       // of this method writing XML.
       String respType = (String)(parameters).get("WCM-RECEIVE");
       boolean bStreamResp = false;
       if (respType != null)
                bStreamResp = true;

       Cmcontext cmcontext = null;
       cmcontext = context;
       String resType = (String)(parameters).get("WCM-TYPE");
       String queryType = null;
       String viewName = null;
       String extraParm = null;
       int viewId = 0;
       // Each error is reported in the body as a single Response element whose rc attribute starts
       // with "error:".
       if (resType == null)
       {
       	PrintWriter writer = new PrintWriter(outputStream);
       	writer.println(xmlVersion);
		writer.println("<Response type=\"query\" rc=\"error: resTypeNotSpecified\"/>");
       	writer.flush();
       	return;
       }
       if (cmcontext == null)
       {
       	PrintWriter writer = new PrintWriter(outputStream);
       	writer.println(xmlVersion);
		writer.println("<Response type=\"query\" rc=\"error: noContext\"/>");
       	writer.flush();
       	return;
       }
       queryType = (String)(parameters).get("WCM-QUERY");
       // Exactly "save" stores the query in a view; any other value runs it.
       boolean bSaveQuery = queryType.equals("save");
       viewName = (String)(parameters).get("WCM-VIEWNAME");
       extraParm = (String)(parameters).get("WCM-EXTRAPARM");
       if (extraParm != null)
         cmcontext.put("WCM-EXTRAPARM", extraParm);
       viewId = 0;
       try
       {
         // A missing WCM-VIEWID leaves 0; a non-numeric one answers viewIdInvalid.
         if ((parameters).get("WCM-VIEWID")!= null)
            viewId = Integer.parseInt((String)(parameters).get("WCM-VIEWID"));
       }
       catch (Exception e)
       {
       	PrintWriter writer = new PrintWriter(outputStream);
       	writer.println(xmlVersion);
		writer.println("<Response type=\"query\" rc=\"error: viewIdInvalid\"/>");
       	writer.flush();
       	return;
       }
       if (bSaveQuery && viewName == null)
       {
       	PrintWriter writer = new PrintWriter(outputStream);
       	writer.println(xmlVersion);
		writer.println("<Response type=\"query\" rc=\"error: viewNameNotSpecified\"/>");
       	writer.flush();
       	return;
       }

       if (bSaveQuery &&
       	  (!CMUtility.isValidFileName(viewName)))
       {
       	PrintWriter writer = new PrintWriter(outputStream);
       	writer.println(xmlVersion);
		writer.println("<Response type=\"query\" rc=\"error: illegalCharacter\"/>");
       	writer.flush();
       	return;
       }
       // read the query from the input stream, then either save it to a view
       // or execute it and stream the resources back as xml
       Enumeration enumItems = null;
       AuthoringManagerWrapper manager = null;
       boolean bCommited = false;
       try
       {
       		// The whole body is buffered before the transaction is opened.
       		ByteArrayOutputStream baos = new ByteArrayOutputStream();
       		byte[] buf = new byte[defaultBufferSize];
			int numRead = inputStream.read(buf);
			while (numRead >= 0)
			{
				baos.write(buf, 0, numRead);
			  	numRead = inputStream.read(buf);
			}
			baos.close();

	        DBUtility.createTransactionDBConnection( cmcontext, true);

		    // the query is sent as a serialized object: only the query model's classes, the
		    // java.lang, java.util, java.math and java.sql values it holds and their arrays are read
		    ObjectInputStream oisData = new ObjectInputStream( new ByteArrayInputStream( baos.toByteArray() ))
		    {
		      // Strips the object-array wrapper, so "[[Ljava.lang.String;" is checked as
		      // "java.lang.String". A class is accepted only when it sits directly in the query
		      // model package or in java.lang, java.util, java.math or java.sql, not in their
		      // subpackages, or when it is a primitive array such as "[I". Anything else throws
		      // InvalidClassException, which is reported as an error response.
		      protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
		      {
		        String name = desc.getName().replaceFirst("^\\[+L(.*);$", "$1");
		        if (!name.matches("(com\\.ibm\\.websphere\\.query\\.base|java\\.lang|java\\.util|java\\.math|java\\.sql)\\.[^.]+|\\[+[ZBCSIJFD]"))
		          throw new InvalidClassException(name, "Unexpected class in query");
		        return super.resolveClass(desc);
		      }
		    };

			// A top-level object that is not a SelectQuery fails the cast and is reported as an
			// error response.
			SelectQuery sqlQuery = (SelectQuery)oisData.readObject();
			// save the query to a view; no results are returned
			if (bSaveQuery)
			{
				// The view's owner is the id of the user stored in the context under WCP.IUSER.
				User user = (User)context.getPropertyValue("WCP.IUSER");
				String uuid = user.getUserID();

				// view is looked up by id
				CMViewManager vManager = new CMViewManager();
				// With no view under that id, a new one is created with the given name for the
				// current user; otherwise the existing view's query is replaced and the view
				// synced, and its name is left unchanged.
				CMView qView = (CMView)vManager.findById(viewId, cmcontext);
				if (qView == null)
				{
				  qView = new CMView();
				  qView.setName(viewName);
				  qView.setType(1);
				  qView.setUuid(uuid);
				  vManager.add(qView, cmcontext);
				  qView.addQuery("", resType, sqlQuery, cmcontext);
				}
				else
				{
				  qView.updateQuery("", resType, sqlQuery, cmcontext);
				  vManager.sync(qView, cmcontext);
				}
			}
			else // we execute the query now and stream back resources
			{
			    ClassLoader loader = ClasspathManager.getInstance().getProjectClassLoader( cmcontext );

			    // An unknown type name throws ClassNotFoundException, which is reported as an
			    // error response.
			    Class beanClass = Class.forName(resType, true, loader);
				BeanInfo bifo = Introspector.getBeanInfo(beanClass);

			    manager = com.ibm.wcm.utils.CMUtility.getAuthoringManagerWrapperFromName(cmcontext, resType, loader);
			    if (manager != null)
			    {
				    PropertyDescriptor[] properties = bifo.getPropertyDescriptors ();
				    PropertyDescriptor primaryPD = com.ibm.wcm.utils.SpectUtility.getPrimaryDescriptor(bifo, properties);

					if (primaryPD == null)
					{
						// could not get primary descriptor, use the first property
						primaryPD = properties[0];
					}
				    enumItems = manager.findResourcesByQuery(sqlQuery, cmcontext);
				}
				else
				{
                  PrintWriter writer = new PrintWriter(outputStream);
	                writer.println(xmlVersion);
			// Returning inside the try still rolls back and closes in the finally block.
			writer.println("<Response type=\"query\" rc=\"error: manager not found\"/>");
			writer.flush();
		return;
                }
			}
			DBUtility.commitTransaction( cmcontext );
			bCommited = true;
		} catch (Exception exc)
		{
			exc.printStackTrace();

			PrintWriter writer = new PrintWriter(outputStream);
			writer.println(xmlVersion);
			writer.println("<Response type=\"query\" rc=\"error: " + exc + "\"/>");
			writer.flush();
			return;
		} finally
		{
		  // Rollback and close failures are ignored without logging.
		  try
		  {
             if (!bCommited)
                DBUtility.rollbackTransaction( cmcontext );
          } catch (Exception commitExc)
          {
              // do nothing
          }
          try
		  {
			  DBUtility.closeTransactionDBConnection(cmcontext);
		  } catch (Exception closeExc)
		  {
		  	  // do nothing
		  }

		}
		// A saved query answers with a bare ok Response and no resources.
		if (bSaveQuery)
		{
		      PrintWriter writer = new PrintWriter(outputStream);
                      writer.println(xmlVersion);
		      writer.println("<Response type=\"query\" rc=\"ok\"/>");
		      writer.flush();
		      return;
		}

	    // Null here when the manager's query returned no enumeration.
	    if (enumItems == null)
		{
		      PrintWriter writer = new PrintWriter(outputStream);
                      writer.println(xmlVersion);
		      writer.println("<Response type=\"query\" rc=\"error: couldNotGetItemList\"/>");
		      writer.flush();
		      return;
		}

	    // Without WCM-RECEIVE, each non-null resource is written as one info tag against the base
	    // workspace name; an empty result gives a self-closing ok Response.
	    if (!bStreamResp)
	    {
	    	PrintWriter writer = new PrintWriter(outputStream);
            writer.println(xmlVersion);
	    	if (enumItems.hasMoreElements() )
			{
				writer.println("<Response type=\"query\" rc=\"ok\">");

	    		String baseWSName = context.getBaseWorkspaceName();

			while (enumItems.hasMoreElements() )
		  	{
				  Resource resObj = (Resource)enumItems.nextElement();
				  if (resObj != null)
					  DesktopCommand.formatResourceInfoXMLTag(resObj, null, baseWSName, writer, context);
			}
			writer.println("</Response>");
			writer.flush();
		}
		else
		{
			writer.println("<Response type=\"query\" rc=\"ok\"/>");
			writer.flush();
		}
	    }
	    else
	    {
		  	try
		  	{
		  		// Streaming is left to the manager; a failure is only logged after whatever output
		  		// was already written.
		  		manager.writeResourcesToStream(outputStream, enumItems, context, "IBMWCP");
                        }
		  	catch (Exception exc)
		  	{
		  		exc.printStackTrace();
		  	}
	    }
    }

    /**
     * Generates ids under parentPath until one matches no existing file resource, then returns it.
     */
    private static String getUniqueFilename(String parentPath, String extension, ResourceContext context)
    {
      // ensure new file name unique, it is very rare that an id already exists, but possible

      String filename = getUniqueResourceId(parentPath, extension);

      AuthoringManagerWrapper manager = com.ibm.wcm.utils.CMUtility.getAuthoringManagerWrapperFromName(null, "com.ibm.wcm.Fileresource");
      Fileresource dupResource = (Fileresource)((FileresourceManager)(Object)manager.getAuthoringManager3()).findById2(filename, context);
      while(dupResource != null)
      {
        // if unlikely event that this filename already exists, pick another one
        filename = getUniqueResourceId(parentPath, extension);
        dupResource = (Fileresource)((FileresourceManager)(Object)manager.getAuthoringManager3()).findById2(filename, context);
      }

      return filename;
    }

    /**
     * Builds parentPath, then "u", then a new id, then "." and the extension when one is given. No
     * separator is added, so parentPath "docs/" with "txt" gives "docs/u" followed by the id and
     * ".txt"; a blank extension adds no dot.
     */
    private static String getUniqueResourceId(String parentPath, String extension)
    {
	    IDGenerator idGen = IDGenerator.getInstance();
	    String id = idGen.getNewID(4);

	    StringBuffer sb = new StringBuffer();
	    sb.append(parentPath);
	    sb.append("u"); // add a u so it is not all numeric
	    sb.append(id);
	    if (extension != null && !extension.trim().equals(""))
	    {
	    	sb.append(".");
	    	sb.append(extension);
	    }
	    return sb.toString();
	  }

    /**
     * Builds the display name: nothing for the root path "/", otherwise ConfigField9 when set or
     * else the path, followed by ConfigField10. For example, path "docs/" with ConfigField9 null
     * and ConfigField10 "a.txt" gives "docs/a.txt".
     */
    private static String getFilename(Fileresource fileResource)
    {
		StringBuffer filename = new StringBuffer();
		String path = fileResource.getPath();
		if (!path.equals("/"))
		{
			if (fileResource.getWPCPMetadata().getConfigField9() != null)
			{
				filename.append(fileResource.getWPCPMetadata().getConfigField9());
			}
			else
				filename.append(path);
		}
		filename.append(fileResource.getWPCPMetadata().getConfigField10());
		return filename.toString();
	}

}
