/*
 * Renders, as a JSP tag, the table cells of a folder breadcrumb trail for a portlet view, printing
 * all of its markup at once from doStartTag. It reads the current folder and the read-view state
 * from the PDMViewBean request attribute. It then takes one of two paths set by the isTreeShown
 * attribute: with the tree hidden it writes a linked trail from the library root down the folder's
 * model path, and with the tree shown it writes a single bold label. Folder links point at the
 * viewFolder action, with the target path built by getPath, and the bidi attributes supply the
 * table direction and the separator image suffix.
 */
package com.ibm.wps.pdm.taglib;

import com.ibm.dm.base.Base;
import com.ibm.dm.content.ContentLibrary;
import com.ibm.dm.content.UserView;
import com.ibm.dm.jcr.log.Log;
import com.ibm.dm.jcr.log.LogFactory;
import com.ibm.dm.services.DMContentItemService;
import com.ibm.dm.services.DMServiceException;
import com.ibm.dm.services.DMServiceManager;
import com.ibm.dm.util.PathUtil;
import com.ibm.icm.log.Log.TraceTypes;
import com.ibm.wps.pdm.PDMPortletEnvironment;
import com.ibm.wps.pdm.ResourceHandler;
import com.ibm.wps.pdm.bean.PDMViewBean;
import com.ibm.wps.pdm.util.PDMUtils;
import com.ibm.wps.struts.common.PortletApiUtils;

import java.util.Arrays;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.PortletURI;

/**
 * This Tag is used to render the trail for the folder the view kicks off with
 */
public class PDMFolderTrailTag extends TagSupport
{
  private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   /**
    * Shared by every instance; the trace calls are guarded by isEntryExitEnabled or
    * isDebugEnabled, so their message strings are only built when tracing is on.
    */
   private static final Log log = LogFactory.getLog(PDMFolderTrailTag.class); 
   
   // attributes
   private boolean isTreeShown = true;
   /**
    * Label for the library root level, used as the root link text, as the bold label at the root,
    * and as the label when no folder is set in the tree-shown layout.
    */
   private String libraryName = null;

	/**bidiImageRTL will be an empty string in LTR 
	   *and -RTL in RTL mode
	   */
	private String bidiImageRTL = "";
	  
	 /**bidiDirLTR will be ltr in LTR for <table> tags and 
	  * empty in RTL mode
	  */
	private String bidiDirLTR = "ltr";

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.servlet.jsp.tagext.Tag#doEndTag()
	 */
	public int doEndTag()
	{
		// Lets the rest of the JSP page run after the tag; all output has already been printed by
		// doStartTag.
		return EVAL_PAGE;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.servlet.jsp.tagext.Tag#doStartTag()
	 */
	public int doStartTag() throws JspException
	{
      if (log.isEntryExitEnabled()){
         log.trace("doStartTag", TraceTypes.TRACE_TYPE_ENTRY, "");
      }
      
      
      // The servlet request is unwrapped into the portlet request so the view bean, the portlet
      // session and the locale can be reached.
      HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
      HttpServletResponse response = (HttpServletResponse)pageContext.getResponse();
      PortletApiUtils portletUtils = PortletApiUtils.getInstance();
      PortletRequest pRequest = (PortletRequest)portletUtils.getPortletRequest(request);
      PortletSession pSession = pRequest.getPortletSession();
      
		// The view bean has to be stored as the request attribute PDMBean before the tag runs; its
		// current folder may be null, which several branches below check for.
		PDMViewBean PDMBean = (PDMViewBean) pRequest.getAttribute("PDMBean");
      PDMPortletEnvironment ppe = (PDMPortletEnvironment)PDMPortletEnvironment.getEnvironment(pSession);
		Base currFolder = PDMBean.getCurrFolder();

		StringBuffer tag = new StringBuffer();
		// The default icon is the large folder image, prefixed with the bean's server base; a
		// folder whose name starts with _view_ gets the view icon instead.
		String folderImage = new StringBuffer().append(PDMBean.getServer()).append(
				"images/icons/FolderLarge.gif").toString();

		if (currFolder != null && currFolder.getName().startsWith("_view_"))
		{
			folderImage = new StringBuffer().append(PDMBean.getServer()).append(
					"images/icons/ViewLarge.gif").toString();
		}
      // The first cell always holds the icon, passed through encodeURL so the response can add
      // session data to the image URL.
      tag.append("\n<td width=\"5%\" nowrap=\"nowrap\" valign=\"middle\">\n");
      tag.append("  <img style=\"vertical-align: middle\" border=\"0\" src=\"").append(response.encodeURL(folderImage)).append("\" alt=\"\" title= \"\">\n");
      tag.append("</td>");
      
		//first level link
      PortletURI pURI = (PortletURI)portletUtils.createPortletURIWithStrutsURL(request, "/viewFolder.do");
      // The root link target is viewFolder with reqFolderName set to the encoded root path "/".
      pURI.addParameter("reqFolderName", PDMUtils.encodeInternal("/"));
      
      String pURI_string = pURI.toString();
         
		// The read-view state picks the label that ends the trail; it is compared with equals, so
		// it has to be non-null.
		String rvState = PDMBean.getReadViewState();

      // Tree hidden: the full trail is written inside a nested one-row table that is closed after
      // the section loop.
      if (!isTreeShown){
         tag.append("<td>\n");
         tag.append("  <table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" dir=\"").append(bidiDirLTR).append("\">\n");
         tag.append("    <tr>\n");
         tag.append("      <td>\n");
   		// At the root in the fvRoot or Standard state the library name is the current location, so
   		// it is bold and unlinked; in every other case it links to the root and is followed by a
   		// separator image.
   		if (currFolder != null && 
   			(currFolder.getModelPath().equals("/")) && ( rvState.equals("fvRoot") || rvState.equals("Standard") ) )
         {
   			tag.append(new StringBuffer().append("<b>").append(libraryName).append("</b>").toString());
   		} else 
   		{
            tag.append("<a href=\"").append(pURI_string).append("\" dir=\"").append(bidiDirLTR).append("\">");
            tag.append(libraryName).append("</a>&nbsp;");
   			//image
            tag.append("<img border=\"0\" src=\"").append(PDMBean.getServer()).append(
               "images/icons/NextLevel").append(bidiImageRTL).append(
               ".gif\">");
   		}
   
   		//nolink
   		if (currFolder != null && currFolder.getModelPath().equals("/"))
   		{
   			// At the root the special list states add their localized label after the root link;
   			// each key is the literal without its leading colon, so ":FolderAllDocuments" looks up
   			// FolderAllDocuments.
   			if (rvState.equals("fvAllDocs"))
   			{
   				tag.append(new StringBuffer().append("<b>").append(ResourceHandler.getMessage(pRequest.getLocale(), ":FolderAllDocuments".substring(1), ppe))
   					.append("</b>").toString());
   			} else if (rvState.equals("fvLockedDocs"))
   			{
   				tag.append(new StringBuffer().append("<b>").append(ResourceHandler.getMessage(pRequest.getLocale(), ":FolderLockedDocuments".substring(1), ppe))
   					.append("</b>").toString());
   			} else if (rvState.equals("fvPendingDrafts") || rvState.equals("fvPendingDraftsWF"))
   			{
   				tag.append(new StringBuffer().append("<b>").append(ResourceHandler.getMessage(pRequest.getLocale(), ":FolderTasks".substring(1), ppe))
   					.append("</b>").toString());
   			} else if (rvState.equals("fvSubmittedDrafts") || rvState.equals("fvSubmittedDraftsAuthor"))
   			{
   				tag.append(new StringBuffer().append("<b>").append(ResourceHandler.getMessage(pRequest.getLocale(), ":FolderTasks2".substring(1), ppe))
   					.append("</b>").toString());
   			}
   		}

			// The model path is split into sections; a relative form such as A/B yields [A, B],
			// which the loop below walks from the top level down.
			String[] sections = null;
			if (currFolder == null)
			{
				// With no current folder the root path is converted instead.
				sections = PathUtil.convertToRelative("/").split("/");
			} else
			{
				sections = PathUtil.convertToRelative(currFolder.getModelPath()).split("/");
			}

   		if (log.isDebugEnabled())
   		{
            log.trace("doStartTag", TraceTypes.TRACE_TYPE_DEBUG, 
            "sections = " + Arrays.asList(sections));
   		}

   		for (int i = 0; i < sections.length; i++)
   		{

   			if (log.isDebugEnabled())
   			{
                  log.trace("doStartTag", TraceTypes.TRACE_TYPE_DEBUG, 
                  "current section = " + sections[i]);
   			}

   			// Every section but the last links to its own folder: for sections [A, B, C] and i =
   			// 1, getPath(sections, 2) gives /A/B; the section text is escaped and followed by the
   			// separator image.
   			if (i != sections.length - 1)
   			{
               PortletURI pvfURI = (PortletURI)portletUtils.createPortletURIWithStrutsURL(request, "/viewFolder.do");
               pvfURI.addParameter("reqFolderName", PDMUtils.encodeInternal(getPath(sections, i + 1)));
               
               String pvfURI_string = pvfURI.toString();
                  
               tag.append("<a href=\"").append(pvfURI_string).append("\" dir=\"").append(bidiDirLTR).append("\">").append(escapeHtml(sections[i])).append("</a>&nbsp;");
   				//image
                  tag.append("<img border=\"0\" src=\"").append(PDMBean.getServer()).append(
                     "images/icons/NextLevel").append(bidiImageRTL).append(".gif\">\n");
   			} else
   			{
   				// The last section is the current location, so its text depends on the view state.
   				if (rvState.equals("fvSearchResults"))
   				{
						// Search results below the root also link the current folder before the
						// bold search-results label; at the root only the label is shown.
						if (currFolder != null && !currFolder.getModelPath().equals("/")){
							//in this case, we do need the link for the last section
							PortletURI pvfURI = (PortletURI)portletUtils.createPortletURIWithStrutsURL(request,
								"/viewFolder.do");
							pvfURI.addParameter("reqFolderName", PDMUtils.encodeInternal(getPath(sections, i + 1)));   
							String pvfURI_string = pvfURI.toString();                                 
							tag.append("<a href=\"").append(pvfURI_string).append("\" dir=\"").append(bidiDirLTR).append("\">").append(escapeHtml(sections[i]))
								.append("</a>&nbsp;");
							//image                              
							tag.append("<img border=\"0\" src=\"").append(PDMBean.getServer()).append("images/icons/NextLevel").append(bidiImageRTL)
								.append(".gif\">\n");
						}
						tag.append(new StringBuffer().append("<b>").append(ResourceHandler.getMessage(
							pRequest.getLocale(), "FolderSearchResults", ppe)).append(
							"</b>").toString());
   				} else if (rvState.equals("fvQueryViews"))
   				{
   					// Query views look up the item at the full path so that a UserView can show
   					// its title; any other item shows its name.
   					DMContentItemService ciService = (DMContentItemService)DMServiceManager
   							.getService(DMContentItemService.class);

   					try
   					{
   						Base base = ciService.getItem(ppe.getContentAPIEnvironment(), getPath(sections, i+1));
   						if (UserView.class.isInstance(base))
   						{
   							tag.append(new StringBuffer().append("<b>").append(
   									escapeHtml(((UserView) base).getTitle())).
   									append("</b>").toString());
   						} else
   						{
   							tag.append(new StringBuffer().append("<b>").append(escapeHtml(base.getName()))
   									.append("</b>").toString());
   						}

   					} catch (DMServiceException e)
   					{
   						// On a lookup failure the stack trace is printed and the escaped section
   						// text is shown, so the trail still renders.
   						e.printStackTrace();
   						tag.append(new StringBuffer().append("<b>").append(escapeHtml(sections[i])).append("</b>")
   								.toString());
   					}
   				}else if (rvState.equals("fvAllDocs")){
               // The list states reuse the same localized labels as the root case above.
               tag.append(new StringBuffer().append("<b>").append(ResourceHandler.getMessage(
                  pRequest.getLocale(), ":FolderAllDocuments".substring(1), ppe)).append(
                  "</b>").toString());
            }else if (rvState.equals("fvLockedDocs")){
               tag.append(new StringBuffer().append("<b>").append(ResourceHandler.getMessage(
                  pRequest.getLocale(), ":FolderLockedDocuments".substring(1), ppe)).append(
                  "</b>").toString());
            }else if (rvState.equals("fvPendingDrafts") || rvState.equals("fvPendingDraftsWF")){
               tag.append(new StringBuffer().append("<b>").append(ResourceHandler.getMessage(
                  pRequest.getLocale(), ":FolderTasks".substring(1), ppe)).append("</b>")
                  .toString());
            }else if (rvState.equals("fvSubmittedDrafts") || rvState.equals("fvSubmittedDraftsAuthor")){
               tag.append(new StringBuffer().append("<b>").append(ResourceHandler.getMessage(
                  pRequest.getLocale(), ":FolderTasks2".substring(1), ppe)).append("</b>")
                  .toString());
            }else{
   					// Plain folders end with the last section in bold and unlinked.
   					tag.append(new StringBuffer().append("<b>").append(escapeHtml(sections[i])).append("</b>")
   							.toString());
   				}
   			}
   		}
         // Closes the nested table and the cell opened at the start of this branch.
         tag.append("      </td>\n");
         tag.append("    </tr>\n");
         tag.append("  </table>\n");
         tag.append("</td>\n");
      }else{
         // Tree shown: only one bold label is written, chosen by the view state.
         if (rvState.equals("fvAllDocs"))
         {
            tag.append("<td valign=\"middle\"><b>").append(ResourceHandler.getMessage(pRequest.getLocale(), ":FolderAllDocuments".substring(1), ppe))
               .append("</b></td>\n");
         } else if (rvState.equals("fvLockedDocs"))
         {
            tag.append("<td valign=\"middle\"><b>").append(ResourceHandler.getMessage(pRequest.getLocale(), ":FolderLockedDocuments".substring(1), ppe))
               .append("</b></td>\n");
         } else if (rvState.equals("fvPendingDrafts") || rvState.equals("fvPendingDraftsWF"))
         {
            tag.append("<td valign=\"middle\"><b>").append(ResourceHandler.getMessage(pRequest.getLocale(), ":FolderTasks".substring(1), ppe))
               .append("</b></td>\n");
         } else if (rvState.equals("fvSubmittedDrafts") || rvState.equals("fvSubmittedDraftsAuthor"))
         {
            tag.append("<td valign=\"middle\"><b>").append(ResourceHandler.getMessage(pRequest.getLocale(), ":FolderTasks2".substring(1), ppe))
               .append("</b></td>\n");
         }else if (rvState.equals("fvQueryViews")){
            // In the query-view state the current folder is cast to UserView, so here it has to be
            // one and non-null.
            tag.append("<td valign=\"middle\"><b>").append(escapeHtml(((UserView)currFolder).getTitle()))
            .append("</b></td>\n");
         }else{
            // At the root the current folder is cast to ContentLibrary; a non-null description
            // adds a second row in normal font under the bold library name.
            if (currFolder != null && currFolder.getModelPath().equals("/")){
      // for the Library; get the description if present and then display
      // library name as bold and description in normal font
               String description = null;
               ContentLibrary cl = (ContentLibrary) currFolder;
               description = cl.getDescription();
               if (description != null)
               {		
                  tag.append("<td valign=\"middle\">\n");
                  tag.append("  <table border=\"0\" cellspacing=\"2\" cellpadding=\"0\" dir=\"").append(bidiDirLTR).append("\">\n");
                  tag.append("    <tr>\n");
                  tag.append("      <td valign=\"middle\"><b>").append(libraryName).append("</b></td>\n");
                  tag.append("    </tr>\n");
                  tag.append("    <tr>\n");
                  tag.append("      <td valign=\"middle\">").append(escapeHtml(description)).append("</td>\n");
                  tag.append("    </tr>\n");
                  tag.append("  </table>\n");
                  tag.append("</td>\n");
               }else{
                  tag.append("<td valign=\"middle\"><b>").append(libraryName).append("</b></td>\n");
               }
            }else {
               // Any other folder shows its escaped name; with no folder the library name is used.
               tag.append("<td valign=\"middle\"><b>").append(currFolder == null ? libraryName : escapeHtml(currFolder.getName())).append("</b></td>\n");
            }
         }
      }

      // The exit trace records the whole generated markup.
      if (log.isEntryExitEnabled()){
         log.trace("doStartTag", TraceTypes.TRACE_TYPE_EXIT, "Tag: " + tag.toString());
      }
      
      try
      {
         // The markup is printed in one call; any failure is rethrown as a JspTagException that
         // carries only the original message.
         pageContext.getOut().print(tag.toString());
      } catch (Exception ex)
      {
         throw new JspTagException(new StringBuffer().append("PDM Folder Trail Tag Exception: ")
            .append(ex.getMessage()).toString());
      }

      // SKIP_BODY means any body given to the tag is not evaluated.
      return SKIP_BODY;
   }

   /**
    * Replaces the five HTML-special characters with entities so folder names, titles and
    * descriptions can go into element text or quoted attributes, e.g. a<b becomes a&lt;b; null
    * input returns null.
    */
   private static String escapeHtml(String value)
   {
      if (value == null)
      {
         return null;
      }
      // Sized to the input length; the buffer grows when entities make the output longer.
      StringBuffer sb = new StringBuffer(value.length());
      for (int i = 0; i < value.length(); i++)
      {
         char c = value.charAt(i);
         switch (c)
         {
            case '<': sb.append("&lt;"); break;
            case '>': sb.append("&gt;"); break;
            case '&': sb.append("&amp;"); break;
            case '"': sb.append("&quot;"); break;
            case '\'': sb.append("&#39;"); break;
            default: sb.append(c);
         }
      }
      return sb.toString();
   }
  /**
   * Builds an absolute path from the first numSections parts of the given array.
   * @param sections
   * @param numSections
   * @return the path, starting with "/"
   */
	public String getPath(String[] sections, int numSections)
	{
		// numSections must not exceed sections.length, or the loop below throws
		// ArrayIndexOutOfBoundsException.
		if (log.isEntryExitEnabled())
		{
			log.trace("getPath", TraceTypes.TRACE_TYPE_EXIT, "sections = " + Arrays.asList(sections) + ", numSections = "	+ numSections);
		}
	
		// The result always starts with / and joins the sections with / and no trailing slash: [A,
		// B, C] with 2 gives /A/B, and 0 gives just /.
		StringBuffer sb = new StringBuffer("/");
		for (int i = 0; i < numSections ; i++)
		{
			sb.append(sections[i]);
			if (i != numSections - 1)
			{
				sb.append("/");
			}
		}
		if (log.isEntryExitEnabled())
		{
			log.trace("getPath", TraceTypes.TRACE_TYPE_EXIT, "result = " + sb.toString());
		}
		return sb.toString();
	}
	
	/**
	 * Trail tag attribute as to whether the folder tree will be shown
	 * @return Returns the isTreeShown.
	 */
	public boolean isTreeShown() {
		return isTreeShown;
	}
	/**
	 * Trail tag attribute as to whether the folder tree will be shown
	 * @param b The isTreeShown to set.
	 */
	public void setIsTreeShown(boolean b) {
		// Set from the tag attribute; the default true selects the single-label layout in
		// doStartTag.
		this.isTreeShown = b;
	}
	/**
	 * @return Returns the libraryName.
	 */
	public String getLibraryName() {
		return libraryName;
	}
	/**
	 * Trail tag attribute containing the name of the library to display
	 * @param value The libraryName to set.
	 */
	public void setLibraryName(String value) {
		this.libraryName = value;
	}

	/**
	 * If bidi mode is LTR, bidiDirLTR is "ltr" otherwise it is empty string
	 * @return Returns bidiDirLTR
	 */
	public String getBidiDirLTR() {
		return bidiDirLTR;
	}
	/**
	 * bidiDirLTR is the dir attribute setting for the rendered tags
	 * if bidi mode is LTR, bidiDirLTR is "ltr" otherwise it is empty string
	 * @param value The bidiDirLTR to set.
	 */
	public void setBidiDirLTR(String value) {
		// Written into the dir attribute of the trail table and of every folder link.
		this.bidiDirLTR = value;
	}

   /**
    * If bidi mode is RTL, bidiImageRTL is "-RTL" otherwise it is empty string
    * @return Returns the bidiImageRTL.
    */
	public String getBidiImageRTL() {
		return bidiImageRTL;
	}
	/**
	 * bidiImageRTL is the suffix for the trail image names
	 * if bidi mode is LTR, bidiImageRTL is "" otherwise it is "-RTL"
	 * @param value The bidiImageRTL to set.
	 */
	public void setBidiImageRTL(String value) {
		// Inserted between images/icons/NextLevel and .gif to pick the separator image file.
		this.bidiImageRTL = value;
	}
}
