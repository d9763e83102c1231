package com.ibm.wps.pdm.table;

import com.ibm.psw.wcl.components.message.MessageInfo;
import com.ibm.psw.wcl.components.message.WMessageBox;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.markup.WHyperlink;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.IOutput;
import com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper;
import com.ibm.psw.wcl.core.renderer.output.html.IHTMLDocumentFragmentOutput;
import com.ibm.psw.wcl.core.skin.AStyleInfo;
import com.ibm.psw.wcl.core.skin.StyleDescriptor;
import com.ibm.psw.wcl.renderers.core.html.HTMLContainerRenderer;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.Tracker;
import com.ibm.wps.pdm.PDMPortletEnvironment;
import com.ibm.wps.pdm.ResourceHandler;

import java.awt.ComponentOrientation;
import java.util.Iterator;
import java.util.Vector;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;
import org.w3c.dom.html.HTMLAnchorElement;
import org.w3c.dom.html.HTMLBRElement;
import org.w3c.dom.html.HTMLDivElement;
import org.w3c.dom.html.HTMLElement;
import org.w3c.dom.html.HTMLImageElement;
import org.w3c.dom.html.HTMLInputElement;
import org.w3c.dom.html.HTMLScriptElement;

/**
 * A Renderer that knows how to render messages from a
 * <code>WMessageBox</code>.
 */
public class PDMMessageBoxRenderer extends HTMLContainerRenderer {

/**
 * This will render this message box.
 *
 * @param rc The context to use when rendering.
 * @param renderObject The Render Object.
 * @return The <code>IOutput</code>.
 * @throws RendererException A rendering error occurred.
 */
public IOutput render(RenderingContext rc, Object renderObject) throws RendererException {
	
	PortletRequest pRequest = (PortletRequest) rc.getRequest();
	PortletSession pSession = pRequest.getPortletSession();

        // Used for the locale-specific alt-text lookups.
        PDMPortletEnvironment ppe = (PDMPortletEnvironment) PDMPortletEnvironment.getEnvironment(pSession);

	IOutput out = null;
   try	{
	WMessageBox message = (WMessageBox)renderObject;
	if (message.hasMessages())
	{ 
	    HTMLDocumentFragmentWrapper doc = rc.getDocumentFactory().createHTMLDocumentFragmentWrapper();

	    HTMLElement messageElement = doc.createSPANElement();
		
	    // Render Anchor for messages
	    String anchorHash = rc.getParameter("wclAnchorHash");
		
	    // Add anchor if anchorHash parameter was in the URL
	    if (anchorHash != null)
	    { 
		HTMLAnchorElement anchor = doc.createAElement();
		anchor.setName (anchorHash);
		anchor.appendChild (doc.createTextNode (""));
		  	
		messageElement.appendChild (anchor);
	    }
            // Add script maker of anchor if no anchorhash parameter is in the URL
	    else
	    {
		HTMLScriptElement script = doc.createSCRIPTElement ();
		script.setType("text/javascript");
		StringBuffer scriptText = new StringBuffer();
			
		// Compose Javascript code for detecting anchor name in document.url string
		scriptText.append ("\nvar href = document.location.href;\n");
		scriptText.append ("var anchorIndex = href.indexOf( \"#\" );\n");
		scriptText.append ("if ( anchorIndex != -1 )\n");
		scriptText.append ("{\n");
		scriptText.append ("    var anchorName = href.substring( anchorIndex + 1 );\n");
		// Escapes the hash fragment before document.write so it cannot add markup to the page. The
		// & is replaced first so the entities added afterwards are not escaped again.
		scriptText.append ("    anchorName = anchorName.replace( /&/g, \"&amp;\" ).replace( /</g, \"&lt;\" ).replace( />/g, \"&gt;\" ).replace( /\"/g, \"&quot;\" ).replace( /'/g, \"&#39;\" );\n");
		// The written anchor holds a zero-size IMG_BLANK image shown as a block element.
		scriptText.append ("    document.write( '<A name=\"' + anchorName + '\"><img src=\"" +
                                   getImageValue(rc, message, "IMG_BLANK") + 
				   "\" width=\"0\" height=\"0\" alt=\"\" style=\"display:block;\"/></A>' );\n");
		scriptText.append ("}\n");
	  	  
		script.appendChild (doc.createTextNode(scriptText.toString()));			
		doc.appendToContentFragment(script); 	
	    }
		
	    // Hidden input field for the message-closed state
	    HTMLInputElement hiddenIds = doc.createINPUTElement();
            // Passing the field name through rc.encodeName means the submitted parameter carries
            // the encoded name rather than the bare one.
            hiddenIds.setName(rc.encodeName("wclMessageClosed"));
	    hiddenIds.setAttribute("type", "hidden");
	    messageElement.appendChild(hiddenIds);
		
	    // Get type of incoming messages
	    int type;
                     
	    // Copy iterator from message-box
	    Vector copyMessages = new Vector();
	    // Work on a copy, because getNextMessages removes entries as it groups them and the box's
	    // own collection must stay untouched.
	    Iterator iter = message.getMessages();
	    while (iter.hasNext())
		copyMessages.add (iter.next());

	    // Get all incoming messages (for one display-event)
	    Vector nextMessages = getNextMessages(copyMessages);
          
	    // Render one group of messages per iteration until
	    // no messages remain in the copied container.

            while (nextMessages.size() > 0) {
		if (nextMessages.size() > 0) {
		    // Get the type of the incoming messages
		    type = ((MessageInfo) nextMessages.elementAt(0)).getMsgType();

		    // Created once; later line breaks are shallow clones of it.
		    HTMLBRElement br = doc.createBRElement();
                    messageElement.appendChild(br);

		    HTMLDivElement messageDivElement = doc.createDIVElement();
		    renderCssStyles(rc,message,messageDivElement,"wpsStatusMsg");
		    HTMLImageElement image = doc.createIMGElement();
      		    
		    // get the current locale "right-to-left indicator"
		    boolean isRTL = false;
		    // A null orientation is treated as left-to-right.
		    ComponentOrientation orientation = getComponentOrientation(rc,message);
		    if(orientation != null){
		    	if(orientation.equals(ComponentOrientation.RIGHT_TO_LEFT)){
		    		isRTL = true;
		    	}
		    }
		    		    
		    String imgSrc = null;
		    String imgWidth = null;
		    String imgHeight = null;
		    		    

		    // Types 1, 2 and 3 select the error, warning and information icon and alt text; the
		    // styles for the message text follow the same mapping below.
		    if (type == 1) {
			image.setAlt(ResourceHandler.getMessage(rc.getLocale(), "error_alt_text", ppe));
			
			// The icon URL is the portal base URL plus a fixed image path.
			imgSrc = new StringBuffer().append(Tracker.getBaseURL(RunData.from(pRequest))).append("/images/icons/error.gif").toString();
			imgWidth = getImageWidth(rc, message, "IMG_MESSAGE_ERROR");
			imgHeight = getImageHeight(rc, message, "IMG_MESSAGE_ERROR");
		    }
		    else if (type == 2) {
			image.setAlt(ResourceHandler.getMessage(rc.getLocale(), "warning_alt_text", ppe));
			imgSrc = new StringBuffer().append(Tracker.getBaseURL(RunData.from(pRequest))).append("/images/icons/warning.gif").toString();
			imgWidth = getImageWidth(rc, message, "IMG_MESSAGE_WARNING");
			imgHeight = getImageHeight(rc, message, "IMG_MESSAGE_WARNING");
}
		    else if (type == 3 ) {
			image.setAlt(ResourceHandler.getMessage(rc.getLocale(), "info_alt_text", ppe));
			
			       	if(isRTL) {
		    	    	imgSrc = new StringBuffer().append(Tracker.getBaseURL(RunData.from(pRequest))).append("/images/icons/information.gif").toString();
		    	    	imgWidth = getImageWidth(rc, message, "IMG_MESSAGE_INFORMATION");
				imgHeight = getImageHeight(rc, message, "IMG_MESSAGE_INFORMATION");
			}
		    	if(imgSrc == null){
		    	    	imgSrc = new StringBuffer().append(Tracker.getBaseURL(RunData.from(pRequest))).append("/images/icons/information.gif").toString();
		    	    	imgWidth = getImageWidth(rc, message, "IMG_MESSAGE_INFORMATION");
				imgHeight = getImageHeight(rc, message, "IMG_MESSAGE_INFORMATION");
		    	}
		    }
		    else {
			image.setAlt(ResourceHandler.getMessage(rc.getLocale(), "unknown_alt_text", ppe));
			imgSrc = getImageValue(rc, message, "IMG_BLANK");
		    }
		    
		    image.setSrc(imgSrc);

			imgWidth = "36";
			imgHeight = "18";

		    image.setWidth(imgWidth);
		    image.setHeight(imgHeight);
		    image.setBorder("0");
		    image.setAlign("absmiddle");

		    renderDirection(rc,message,messageDivElement);

		    messageDivElement.appendChild(br.cloneNode(false));
                           
		    boolean hasResponse = false;
		    // Get the incoming messages one by one
		    Iterator iter1 = nextMessages.iterator();
                               
		    while(iter1.hasNext()) {
			// Output the image
			messageDivElement.appendChild(image.cloneNode(false));

			MessageInfo info = (MessageInfo)iter1.next();
                                   
			hasResponse = info.isResponse();

			// Add MsgID with icon, hyperlink or just text
			HTMLElement linkSpan = doc.createSPANElement();
			// When a component is registered under the message ID, its output is rendered into
			// linkSpan and its head fragment is merged into the document. Otherwise a non-empty ID
			// is added as plain text, and a null or empty ID leaves the span empty.
			WHyperlink idLink = (WHyperlink) (Object) message.
			    getMessageBoxComponent(info.getMsgID());
			if (idLink != null) {
			    if (info.getIDLinkScript() != null)
				idLink.setOnClick(info.getIDLinkScript());
			
			    ((IHTMLDocumentFragmentOutput) idLink.getOutput (rc)).appendContentFragment(linkSpan);
			    ((IHTMLDocumentFragmentOutput) idLink.getOutput (rc)).appendHeadFragment(doc.getHeadFragment());
			}
			else if (info.getMsgID() == null || 
				 (info.getMsgID()).length() <= 0) {  

			}
			else {
			    linkSpan.appendChild(doc.createTextNode(info.getMsgID()));
			}
			messageDivElement.appendChild(linkSpan);

			HTMLElement spanText = doc.createSPANElement();
		    
			if (type == 1)
			    renderCssStyles(rc, message, spanText, "wpsFieldErrorText"); 
			else if (type == 2)
			    renderCssStyles(rc, message, spanText, "wpsFieldWarningText");
			else if (type == 3 )
			    renderCssStyles(rc, message, spanText, "wpsFieldInfoText");

			// Message text goes in as markup, like the &nbsp; entities below, whereas the ID above
			// uses createTextNode.
			spanText.appendChild(doc.createMarkupTextNode(info.getMsgText()));
			messageDivElement.appendChild(spanText);
                                       
                                       // Add buttons if message in iteration is a question!!!
			AStyleInfo messageStyle = getStyleInfo (rc, message);
			StyleDescriptor msgButtonDescriptor = null;
			StyleDescriptor msgButtonMouseOverDescriptor = null;
			// Without message-box style info, no button descriptors are copied.
			if( messageStyle != null ){
			    msgButtonDescriptor = messageStyle.getStyleDescriptor("b1");
			    msgButtonMouseOverDescriptor = messageStyle.getStyleDescriptor("b2");
			}

			AStyleInfo buttonStyle = rc.getSkin().getStyleInfo(WButton.class );
			// Two Style Descriptors (with names b1 and b2) only need to be added
			if ((buttonStyle != null) &&
			    (msgButtonDescriptor != null) &&
			    (msgButtonMouseOverDescriptor != null)){
			    // Both b1 and b2 are copied into the shared WButton style, and only when both
			    // exist.
			    buttonStyle.addStyleDescriptor(msgButtonDescriptor);
			    buttonStyle.addStyleDescriptor(msgButtonMouseOverDescriptor);
			}
      
			if (info.getButtonNames() != null){
			    messageDivElement.appendChild(br.cloneNode(false));
			    messageDivElement.appendChild(br.cloneNode(false));

			    // Add some blank space
			    messageDivElement.appendChild(doc.createMarkupTextNode("&nbsp;"));
			    messageDivElement.appendChild(doc.createMarkupTextNode("&nbsp;"));
			    messageDivElement.appendChild(doc.createMarkupTextNode("&nbsp;"));

			    for (int i=0; i< info.getButtonNames().length; i++) {		
				// Each button name must map to a WButton component. Any other type throws
				// ClassCastException, which the catch below reports with its not-a-WMessageBox
				// text.
				WButton button = (WButton)message.getMessageBoxComponent (info.getButtonNames()[i]);

				button.setStyleInfo (buttonStyle);
				((IHTMLDocumentFragmentOutput)
				 button.getOutput (rc)).appendContentFragment(messageDivElement);
			
				((IHTMLDocumentFragmentOutput)
				 button.getOutput (rc)).appendHeadFragment (doc.getHeadFragment());
                      
				// Add some blank space
				messageDivElement.appendChild(doc.createMarkupTextNode("&nbsp;"));
				messageDivElement.appendChild(doc.createMarkupTextNode("&nbsp;"));
				messageDivElement.appendChild(doc.createMarkupTextNode("&nbsp;"));
			    }
			}
                            
			messageDivElement.appendChild(br.cloneNode(false));
			messageDivElement.appendChild(br.cloneNode(false));
		    }

		    messageElement.appendChild(messageDivElement);
		    // This terminates because every non-empty call removes at least one message from
		    // copyMessages.
		    nextMessages = getNextMessages(copyMessages);
		}
                        
		doc.appendToContentFragment(messageElement);
            }   
	    out = doc.createOutput(rc);
	}
   }
   catch (ClassCastException cce) {
		   // This catches every cast inside the try, not only the cast of renderObject.
		   throw new RendererException(
		"HTMLMessageBoxRenderer: render(): Render object is not a WMessageBox."
		);
   }
   // Returns null when the box has no messages.
   return out;
}

/**
 * Removes and returns the next group of messages for one display event:
 * either the non-response messages of the first message's type up to the
 * next response, or a single response message.
 */
private Vector getNextMessages(Vector messages) {
	Vector nextMessages = new Vector();
	// Each call on a non-empty vector removes at least its first element, so repeated calls always
	// drain it. An empty vector yields an empty group.
	if (messages.size() > 0) {
		// Iterate over a snapshot so that entries can be removed from messages inside the loop;
		// removing from the vector being iterated would make its iterator throw
		// ConcurrentModificationException.
		Vector clone = (Vector) messages.clone();
		// The group type comes from the first remaining message. Non-response messages of other
		// types are skipped and left for later calls. For example, [E1, W1, E2, R] gives [E1, E2],
		// then [W1], then [R].
		int type = ((MessageInfo) clone.elementAt(0)).getMsgType();

		Iterator iter = clone.iterator();
		while (iter.hasNext()) {
			MessageInfo info = (MessageInfo) iter.next();
			int msgType = info.getMsgType();
			boolean response = info.isResponse();
			// A response ends a group that has already started. The response stays in messages and
			// becomes the head of the next call.
			if (response && nextMessages.size()>0) {
				//getting ready to handle the next question.
				return nextMessages;
			} else if (response && nextMessages.size()==0) {
				//question and response
				nextMessages.add(info);
				messages.remove(info);
				return nextMessages;
			} else if (type == msgType && !response) {
				//we are in the initial set of messages (no question yet)
				nextMessages.add(info);
				messages.remove(info);
			}
		}
		return nextMessages;
	}
	return nextMessages;
}

/**
 * Return the JavaScript text of this renderer, which is empty.
 *
 * @return The JavaScript text.
 */
public String getJavaScriptText()
{
	StringBuffer script = new StringBuffer("");
	return script.toString();
}

private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, " +
	"(C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users " +
	"Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " +
	"Contract with Example Corp.";

}
