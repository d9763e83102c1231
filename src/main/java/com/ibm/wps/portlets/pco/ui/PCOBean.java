package com.ibm.wps.portlets.pco.ui;

import com.ibm.wps.engine.RunData;
import com.ibm.wps.pco.PCOAccessDeniedException;
import com.ibm.wps.pco.PCOContent;
import com.ibm.wps.pco.PCOContentFormat;
import com.ibm.wps.pco.PCOOverAllAdmin;
import com.ibm.wps.pco.service.PCOContentService;

import java.io.Serializable;
import java.util.Stack;

import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletLog;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.service.PortletServiceException;
import org.apache.jetspeed.portlet.service.PortletServiceNotFoundException;
import org.apache.jetspeed.portlet.service.PortletServiceUnavailableException;

/**
 * Holds the selected content and format for a portlet across requests. The transient fields are
 * not serialized. After deserialization, content and contentFormat are looked up again from
 * contentUri and contentFormatName, which are kept.
 */
public class PCOBean implements Serializable {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-B88, (C) Copyright Example Corp. 2001, 2002 - All Rights reserved."; //$NON-NLS-1$

	private transient PCOContent content = null;
	private transient PCOContentFormat contentFormat = null;
	private transient PCOContentService pcoService = null;
	private transient PCOOverAllAdmin PCOAdmin = null;
	private transient PortletLog log = null;

	private String contentFormatName = ""; //$NON-NLS-1$
	private String contentUri = ""; //$NON-NLS-1$

	private Stack uriStack = new Stack();
	private String currentContentSelection = ""; //$NON-NLS-1$

	private PortletContext context = null;

	// Default Constructor
	public PCOBean(){
	}
   /**
	* gets the PCOContentService and sets it to pcoService member variable.
	* @return the PCOContentService.
	*/
	public PCOContentService getPCOContentService(PortletRequest request, PortletContext context){
		// The service is looked up only once and then cached. Any lookup failure leaves pcoService
		// null, so this returns null and the next call tries again.
		if(pcoService == null) {
			request.getPortletSession();
			try{
				pcoService = (PCOContentService) context.getService(PCOContentService.class);
			} catch (PortletServiceUnavailableException psue) {
			} catch (PortletServiceNotFoundException psnfe) {
			} catch (PortletServiceException pse) {
			} catch (Exception e) {
			}
		}
		return pcoService;
	}
   /**
	* sets the PCOContentService to pcoService member variable.
	*/
	public void setPCOContentService(PCOContentService service){
		pcoService = service;
	}
   /**
	* gets the Content and sets it to content member variable.
	* @return the Content.
	*/
	public PCOContent getContent(PortletRequest request){
		// Loads only when nothing is cached and contentUri is non-empty. The service is obtained
		// with the stored context set by setPortletContext, not with a passed one. Any failure
		// leaves content null, so null is returned.
		if(content == null){
			if(contentUri != null && !contentUri.equals("")){ //$NON-NLS-1$
				try{
					RunData runData = RunData.from(request);
					content = this.getPCOContentService(request, context).getPCOContent(contentUri, runData);
				} catch (PCOAccessDeniedException ade) {
					logError("Access denied loading content " + contentUri, ade); //$NON-NLS-1$
				} catch (PortletException pe) {
					logError("Could not load content " + contentUri, pe); //$NON-NLS-1$
		 		} catch (Exception ce){
					logError("Could not load content " + contentUri, ce); //$NON-NLS-1$
				}
			}
		}
		return content;
	}

	private void logError(String msg, Throwable t){
		PortletLog target = (log != null) ? log : (context != null ? context.getLog() : null);
		if(target != null){
			target.error(msg, t);
		}
	}
	/**
	 * Returns the cached content only; it never loads from contentUri.
	 */
	public PCOContent getContent(){
		return content;
	}
   /**
	* sets the Content to content member variable.
	*/
	public void setContent(PCOContent _content){
		// _content must be non-null. Its URI is kept so the content can be reloaded once the
		// transient field is lost.
		content = _content;
		contentUri = content.getUri();
	}
   /**
	* gets the ContentFormat member variable.
	* @return the ContentFormat.
	*/
	public PCOContentFormat getContentFormat(PortletRequest request){
		// Same lazy pattern as getContent. An unknown format name falls back to the "Document"
		// format, and that result is cached as well.
		if(contentFormat == null){
			if(contentFormatName != null && !contentFormatName.equals("")){ //$NON-NLS-1$
				contentFormat = this.getPCOAdmin().getPCOContentFormatInstance(contentFormatName);
				if(contentFormat == null){
					// if the format doesn't exist, use the document format instead.
					contentFormat=this.getPCOAdmin().getPCOContentFormatInstance("Document"); //$NON-NLS-1$
				}
			}
		}
		return contentFormat;
	}
   /**
	* sets the PCOContentFormat member variable.
	*/
	public void setContentFormat(PCOContentFormat _contentFormat){
		contentFormat = _contentFormat;
		// _contentFormat must be non-null. Its name is kept so the format can be looked up again
		// later.
		contentFormatName = contentFormat.getName();
	}

   /**
	* gets the PCOOverAllAdmin and sets it to PCOAdmin member variable.
	* @return the PCOOverAllAdmin.
	*/
	public PCOOverAllAdmin getPCOAdmin(){
		// Fetched from PCOOverAllAdmin on first use, then reused.
		if(PCOAdmin == null){
			PCOAdmin = PCOOverAllAdmin.getPCOOverAllAdmin();
		}

		return PCOAdmin;
	}
   /**
	* sets the PCOOverAllAdmin to PCOAdmin member variable.
	*/
	public void setPCOAdmin(PCOOverAllAdmin admin){
		PCOAdmin = admin;
	}
   /**
	* gets the portlet log.
	* @return the portlet log.
	*/
	public PortletLog getPortletLog(){
		return log;
	}
   /**
	* sets the portlet log.
	*/
	public void setPortletLog(PortletLog _log){
		log = _log;
	}
   /**
	* gets the portlet context.
	* @return the portlet context.
	*/
	public PortletContext getPortletContext(){
		return context;
	}
   /**
	* sets the portlet context.
	*/
	public void setPortletContext(PortletContext _context){
		context = _context;
	}
	//uri stack implementation
	public Stack getUriStack(){
		return uriStack;
	}
	public void setUriStack(Stack NewStack){
		uriStack = NewStack;
	}

	public void setCurrentSelection(String temp){
		currentContentSelection = temp;
	}

	public String getCurrentSelection(){
		return currentContentSelection;
	}
}
