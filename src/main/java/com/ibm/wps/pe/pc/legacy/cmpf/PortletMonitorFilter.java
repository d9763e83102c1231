/*
 * Logs each portlet lifecycle call to standard output with its start and end times. Around service
 * calls it also writes a configured heading and ending into the portlet's output and adapts that
 * output to the client's markup. doService checks the content types in the portlet definition. If
 * the requested markup is listed, the portlet runs unchanged, or with lowercased output when the
 * doFilter parameter is set. If only HTML is listed and the client wants VXML or WML, the HTML is
 * buffered, its tags are stripped and the text is framed in VXML or WML. Buffering combines
 * MyBufferedPortletResponse, which captures output in memory, with MyBufferedPortletRequest, which
 * reports the markup "html". init must run first, because every method uses the stored
 * configuration.
 */
package com.ibm.wps.pe.pc.legacy.cmpf;

import com.ibm.websphere.servlet.response.ServletOutputStreamAdapter;
import com.ibm.wps.pe.om.definition.ContentType;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.definition.ServletDefinition;
import com.ibm.wps.pe.pc.legacy.core.InternalPortletRequest;
import com.ibm.wps.pe.pc.legacy.core.PortletUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Locale;
import java.util.StringTokenizer;

import javax.servlet.ServletOutputStream;
import javax.servlet.ServletResponse;

import org.apache.jetspeed.portlet.Client;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;

public class PortletMonitorFilter extends PortletFilterAdapter implements PortletFilter { 

    /**
     * Stays null without a "heading" parameter, and string concatenation then writes the text
     * "null" into the output; endMessage behaves the same for "ending".
     */
    private String startMessage = null;
    private String endMessage = null;
    /**
     * Becomes true only when a doFilter parameter equals yes or true, ignoring case and
     * surrounding spaces.
     */
    private boolean doFilter = false;
    /**
     * One formatter is shared by all instances and threads, and SimpleDateFormat is not
     * thread-safe. DateFormat.format(Date) calls this three-argument format, so making it
     * synchronized serializes the timestamp formatting below.
     */
    private static SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss.SSS") {
        public synchronized StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition pos) {
            return super.format(date, toAppendTo, pos);
        }
    }; 

    /**
     * An inner, non-static class, so it must be created through a filter instance (filter.new
     * MyClient); every call except getMarkupName goes to the real client.
     */
    public class MyClient extends ClientWrapper {

        public MyClient(final Client aClient) {
            super(aClient);
        }

        /**
         * Always answers "html", whatever the real client is, so a portlet that reads its markup
         * from this client renders HTML.
         */
        public String getMarkupName(){            
            return "html";
        }
    }


    /**
     * Reached through the final PortletRequestWrapper.getClient, which builds its client from the
     * MyClient returned by getClientWrapper, so everything further down the chain gets that client
     * instead of the real one.
     */
    public static class MyBufferedPortletRequest extends PortletRequestWrapper {
        private ClientWrapper myClient = null;
         private final PortletMonitorFilter filter;

        public MyBufferedPortletRequest(final PortletMonitorFilter filter,final PortletRequest req) {
            super(req);
            this.filter = filter;
            // The real client is read once, when the wrapper is constructed.
            this.myClient = filter.new MyClient(req.getClient());           
        }

        protected ClientWrapper getClientWrapper(){
            return this.myClient;
        }
    }
    

    /**
     * Keeps all portlet output in memory instead of sending it to the client; doService copies it
     * to the real writer afterwards.
     */
    public static class MyBufferedPortletResponse extends PortletResponseWrapper {
        private ByteArrayOutputStream stream = null;
        private PrintWriter writer = null;
        private final  PortletMonitorFilter filter;
        public MyBufferedPortletResponse(final PortletMonitorFilter filter,final PortletResponse resp) {
            super(resp);
            this.filter = filter;
            stream = new ByteArrayOutputStream();
            writer = new PrintWriter(this.stream);
        }

        public ServletOutputStream getOutputStream()throws IOException {
            // Each call returns a new adapter, but all of them write straight into the same byte
            // buffer, bypassing the writer.
            return new ServletOutputStreamAdapter(stream);
        }


        public PrintWriter getWriter()throws IOException {
            // Returns one PrintWriter for the wrapper's whole life; it buffers, so its text
            // reaches the byte buffer only after a flush.
            return writer;
        }


        /**
         * Does not flush the writer, so call toString or flushBuffer first to include text written
         * through getWriter.
         */
        public byte[] toByteArray() {
            return stream.toByteArray();
        }
        public String toString() {
            // Flushes first so text still held in the writer is included; decoding uses the
            // platform default charset, as the writer's encoding does.
            this.writer.flush();           
            return stream.toString();
        }

        public void flushBuffer() throws IOException{
            // Moves writer text only into the in-memory buffer; nothing reaches the wrapped
            // response.
            this.writer.flush(); 
        }       
    }  

   public void init(PortletFilterConfig aFilterConfig) throws PortletException{
        super.init(aFilterConfig);
        // Names are compared ignoring case, so if both "Heading" and "heading" are present,
        // whichever the enumeration returns last wins.
        for (Enumeration params = this.getFilterConfig().getInitParameterNames(); params.hasMoreElements(); ) {
            String name = (String)params.nextElement();
            if (name.equalsIgnoreCase("heading")) {
               this.startMessage = this.getFilterConfig().getInitParameter(name);
            }
            if (name.equalsIgnoreCase("ending")) {
               this.endMessage = this.getFilterConfig().getInitParameter(name);
            }
            if ( name.equalsIgnoreCase("doFilter")) {
               String doFilterString = this.getFilterConfig().getInitParameter(name).trim();
               if ( doFilterString.equalsIgnoreCase("yes") || doFilterString.equalsIgnoreCase("true") )
                    this.doFilter = true;
            }
        }

    }
    /**
     * Reduces buffered HTML to its text, one line per text run. The first call splits only on "<";
     * after each text token the delimiters become "<>", which stay in effect, so the next token is
     * the tag's contents and is discarded. For example "Hello <b>World</b>!" prints "Hello ",
     * "World" and "!".
     */
    private void applyTagFilter( MyBufferedPortletResponse aNewPortletResponse, PrintWriter aWriter ) {
        String portletOutput = aNewPortletResponse.toString();
              
        StringTokenizer st = new StringTokenizer(portletOutput, "<");
        while (st.hasMoreTokens() ){                            
             aWriter.println(st.nextToken());
             if (st.hasMoreTokens())
                st.nextToken("<>");
        }
             
    }

    /**
     * Lowercases markup and text alike, using the default locale, and writes it without an added
     * line break.
     */
    private void applyLowerFilter( MyBufferedPortletResponse aNewPortletResponse, PrintWriter aWriter ) {
        String portletOutput = aNewPortletResponse.toString().toLowerCase();                
        aWriter.print(portletOutput);            
    }
    
    /**
     * Only the service call is framed and transformed; the other overrides just log. A
     * PortletException thrown below skips the ending message and the end-time log.
     */
    public void doService(PortletRequest portletRequest,PortletResponse portletResponse,PortletFilterChain filterChain)throws PortletException, IOException {       
        Client client = portletRequest.getClient();           
        String markup = client.getMarkupName();                    
        // The US-locale title only serves as the name in the log lines.
        String servletName = portletRequest.getPortletSettings().getTitle(Locale.US, client);

        System.out.println("PORTLETFILTER: " + this.getFilterConfig().getFilterName() + " Markup: " + markup +" Method: Service  called for: " + servletName);
        System.out.println("PORTLETFILTER: current time: " + this.df.format(new Date(System.currentTimeMillis())));

        // The real response's writer gets the heading, any transformed output and the ending; the
        // buffered wrappers below never write to it directly.
        PrintWriter writer = portletResponse.getWriter();
       
        // Asks the real client, not MyClient, so the check follows the markup the browser or
        // device actually wants.
        if (portletRequest.getClient().getMarkupName().equalsIgnoreCase("HTML"))
            writer.println("<br>--  "+this.startMessage+"  -- <br> ");
        else { // send via html comment for nonHTML protocols
             writer.println("<!-- "+this.startMessage+"  --> ");
             // Flushing the writer and then the response buffer sends the comment to the client
             // before the portlet starts producing content.
             writer.flush(); ((ServletResponse)portletResponse).flushBuffer(); // flush!
        
        }  
            
       // send startmessage in HTML so that only include need be used (no need to merge)         
        
        MyBufferedPortletResponse newPortletResponse = new MyBufferedPortletResponse(this, portletResponse);
        // Created even on the pass-through branch, because the portlet definition lookup below is
        // done through it.
        MyBufferedPortletRequest newPortletRequest = new MyBufferedPortletRequest(this, portletRequest); 

       boolean supportsHTML = false;
       boolean supportsRequestedMarkup = false;
       // The chain from window to entity to definition leads to the servlet definition, whose
       // content types list the markups the portlet declares.
       InternalPortletRequest internalPortletRequest = PortletUtils.getInternalRequest(newPortletRequest);
       PortletDefinition portletDefinition = internalPortletRequest.getPortletWindow().getPortletEntity().getPortletDefinition();
       ServletDefinition servletDefinition = portletDefinition.getServletDefinition();
       Iterator it = servletDefinition.getContentTypeSet().iterator();
       // Every entry is checked and both flags may end up true. For example, markup "wml" with
       // types {"html"} sets only supportsHTML, which selects the WML branch.
       while ( it.hasNext()) {
           ContentType ct = (ContentType)it.next();
           String contentType = ct.getContentType();
           if ( contentType.equalsIgnoreCase(markup) ) 
               supportsRequestedMarkup = true; 
           if ( contentType.equalsIgnoreCase("HTML") ) 
               supportsHTML = true; 
       }
	   
       if ( supportsRequestedMarkup ) {  
          // With doFilter set, the portlet writes into the buffer while seeing "html" markup, and
          // its whole output is then lowercased into the real writer; otherwise the original
          // objects go on untouched and output streams straight through.
          if (this.doFilter) {
             filterChain.doFilter(newPortletRequest, newPortletResponse );
             this.applyLowerFilter(newPortletResponse, writer );
          }
          else filterChain.doFilter(portletRequest,portletResponse);
       }
       else { // no real supported markup defined... try WML/VXML over html
            // The opening tags go to the real writer before the portlet runs into the separate
            // buffer, so the order comes out as opening tags, stripped text, closing tags.
            if (markup.equalsIgnoreCase("VXML") && supportsHTML) {
               writer.println("<!-- generated by transcoding --><form name=generated><block><prompt>");
               filterChain.doFilter(newPortletRequest, newPortletResponse );
               this.applyTagFilter(newPortletResponse, writer );
               writer.println("</prompt></block></form>");
            }
            else if (markup.equalsIgnoreCase("WML") && supportsHTML) {
               writer.println("<!-- generated by transcoding --><p>");
               filterChain.doFilter(newPortletRequest, newPortletResponse );
               this.applyTagFilter(newPortletResponse, writer );
               writer.println("</p>");
            }
            else throw new PortletException("The Markup is neither supported by the portlet nor by the filter :" + markup);
       }
         
      System.out.println("PORTLETFILTER: ending time: " + this.df.format(new Date(System.currentTimeMillis())));        
      
      // The ending follows the same HTML-or-comment rule as the heading, but it is not flushed
      // here.
      if (portletRequest.getClient().getMarkupName().equalsIgnoreCase("HTML"))
          writer.println("<br>-- "+this.endMessage+" -- ");
      else writer.println("<!-- "+this.endMessage+" --> ");
      
    }   
    
    /**
     * Logs the filter name, the title and the start time, passes the original request and response
     * on unchanged, then logs the end time; if the chain throws, the end time is not logged.
     */
    public void doLogin(PortletRequest portletRequest,PortletResponse portletResponse,PortletFilterChain filterChain)throws PortletException, IOException {
        
        Client client = portletRequest.getClient();           
        client.getMarkupName();                  
        String servletName = portletRequest.getPortletSettings().getTitle(Locale.US, client);
        System.out.println("PORTLETFILTER: " + this.getFilterConfig().getFilterName() + " Method: Login  called for: " + servletName);
        System.out.println("PORTLETFILTER: current time: " + this.df.format(new Date(System.currentTimeMillis())));
                        
        filterChain.doFilter(portletRequest,portletResponse);
        
        System.out.println("PORTLETFILTER: ending time: " + this.df.format(new Date(System.currentTimeMillis())));    
    }   
    /**
     * Same log, pass-through, log sequence as doLogin, labelled beginPage.
     */
    public void doBeginPage(PortletRequest portletRequest,PortletResponse portletResponse,PortletFilterChain filterChain)throws PortletException, IOException {
        
        Client client = portletRequest.getClient();           
        client.getMarkupName();                  
        String servletName = portletRequest.getPortletSettings().getTitle(Locale.US, client);
        System.out.println("PORTLETFILTER: " + this.getFilterConfig().getFilterName() + " Method: beginPage  called for: " + servletName);
        System.out.println("PORTLETFILTER: current time: " + this.df.format(new Date(System.currentTimeMillis())));
                        
        filterChain.doFilter(portletRequest,portletResponse);
    
        System.out.println("PORTLETFILTER: ending time: " + this.df.format(new Date(System.currentTimeMillis())));
        
    }    
    /**
     * Same sequence, labelled endPage; the output is not touched.
     */
    public void doEndPage(PortletRequest portletRequest,PortletResponse portletResponse,PortletFilterChain filterChain)throws PortletException, IOException {
        
        Client client = portletRequest.getClient();           
        client.getMarkupName();                  
        String servletName = portletRequest.getPortletSettings().getTitle(Locale.US, client);
        System.out.println("PORTLETFILTER: " + this.getFilterConfig().getFilterName() + " Method: endPage  called for: " + servletName);
        System.out.println("PORTLETFILTER: current time: " + this.df.format(new Date(System.currentTimeMillis())));
                        
        filterChain.doFilter(portletRequest,portletResponse);
    
        System.out.println("PORTLETFILTER: ending time: " + this.df.format(new Date(System.currentTimeMillis())));
        
    } 
    /**
     * Same sequence, labelled doTitle.
     */
    public void doTitle(PortletRequest portletRequest,PortletResponse portletResponse,PortletFilterChain filterChain)throws PortletException, IOException {
        
        Client client = portletRequest.getClient();           
        client.getMarkupName();                  
        String servletName = portletRequest.getPortletSettings().getTitle(Locale.US, client);
        System.out.println("PORTLETFILTER: " + this.getFilterConfig().getFilterName() + " Method: doTitle  called for: " + servletName);
        System.out.println("PORTLETFILTER: current time: " + this.df.format(new Date(System.currentTimeMillis())));
                        
        filterChain.doFilter(portletRequest,portletResponse);
    
        System.out.println("PORTLETFILTER: ending time: " + this.df.format(new Date(System.currentTimeMillis())));
        
    }  
    /**
     * Same sequence, but the log labels it doAction rather than ActionEvent.
     */
    public void doActionEvent(PortletRequest portletRequest,PortletResponse portletResponse,PortletFilterChain filterChain)throws PortletException, IOException {
        
        Client client = portletRequest.getClient();           
        client.getMarkupName();                  
        String servletName = portletRequest.getPortletSettings().getTitle(Locale.US, client);
        System.out.println("PORTLETFILTER: " + this.getFilterConfig().getFilterName() + " Method: doAction  called for: " + servletName);
        System.out.println("PORTLETFILTER: current time: " + this.df.format(new Date(System.currentTimeMillis())));
                        
        filterChain.doFilter(portletRequest,portletResponse);
        
        System.out.println("PORTLETFILTER: ending time: " + this.df.format(new Date(System.currentTimeMillis()))); 
    }         
    
    /**
     * Same sequence, labelled Message Event.
     */
    public void doMessageEvent(PortletRequest portletRequest,PortletResponse portletResponse,PortletFilterChain filterChain)throws PortletException, IOException {
        
        Client client = portletRequest.getClient();           
        client.getMarkupName();                  
        String servletName = portletRequest.getPortletSettings().getTitle(Locale.US, client);
        System.out.println("PORTLETFILTER: " + this.getFilterConfig().getFilterName() + " Method: Message Event  called for: " + servletName);
        System.out.println("PORTLETFILTER: current time: " + this.df.format(new Date(System.currentTimeMillis())));
                        
        filterChain.doFilter(portletRequest,portletResponse);
        
        System.out.println("PORTLETFILTER: ending time: " + this.df.format(new Date(System.currentTimeMillis()))); 
    }    
    
    /**
     * Same sequence, labelled Window Event.
     */
    public void doWindowEvent(PortletRequest portletRequest,PortletResponse portletResponse,PortletFilterChain filterChain)throws PortletException, IOException {
        
        Client client = portletRequest.getClient();           
        client.getMarkupName();                  
        String servletName = portletRequest.getPortletSettings().getTitle(Locale.US, client);
        System.out.println("PORTLETFILTER: " + this.getFilterConfig().getFilterName() + " Method: Window Event  called for: " + servletName);
        System.out.println("PORTLETFILTER: current time: " + this.df.format(new Date(System.currentTimeMillis())));
                        
        filterChain.doFilter(portletRequest,portletResponse);
        
        System.out.println("PORTLETFILTER: ending time: " + this.df.format(new Date(System.currentTimeMillis()))); 
    }      
}
