/*
 * Provides a PageContext that holds the JspWriter, request and response given at construction and
 * keeps only page-scope attributes, in a HashMap owned by the instance. Every attribute operation
 * routes through the scope-taking overloads, whose switch acts only on PAGE_SCOPE; request,
 * session, application and unknown scopes are accepted and ignored, so reads from them yield null
 * and writes to them are dropped. Navigation and lifecycle methods do nothing, and page exceptions
 * are logged rather than rethrown, so a page rendered with this context carries on after an error
 * report.
 */
package com.ibm.wps.engine.templates.support;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Enumeration;
import java.util.HashMap;

import javax.servlet.Servlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

/**
* SimplePageContext is a minimal stub-like implementation of PageContext that
* supplies only output and keeps page-scope attributes in memory.
*/


 public class SimplePageContext extends PageContext
 {
   private static final String COPYRIGHT =
     "Licensed Materials - Property of Examplesoft, 5724-E76 and 5724-E77, (C) Copyright Examplesoft 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

   /** Internal logger. **/
   private static final Logger logger = LogManager.getLogManager().getLogger(com.ibm.wps.engine.templates.support.SimplePageContext.simplePageContextClass == null ? (com.ibm.wps.engine.templates.support.SimplePageContext.simplePageContextClass = loadClass("com.ibm.wps.engine.templates.support.SimplePageContext")) : com.ibm.wps.engine.templates.support.SimplePageContext.simplePageContextClass);
   
   /**
    * Page-scope store; a HashMap accepts null names and values, so setAttribute(name, null) leaves
    * the name present.
    */
   protected HashMap attributes = new HashMap();
   protected JspWriter out;
   protected ServletRequest request;
   protected ServletResponse response;

   static Class simplePageContextClass;
     
   /**
    * No null checks: getOut, getRequest and getResponse later return exactly what was passed, and
    * getSession depends on the request's type.
    */
   public SimplePageContext(JspWriter out, ServletRequest request, ServletResponse response) {
       super();
       this.out = out;
       this.request = request;
       this.response = response;
   }
     
   /**
    * Searches page, request and session scopes in that order and returns the first non-null value;
    * since only page scope is stored, a name set with setAttribute("x", v) is found and any other
    * name returns null.
    */
   public Object findAttribute(String name){
       Object result = this.getAttribute(name,PageContext.PAGE_SCOPE);
       if (result == null)
           result = this.getAttribute(name, PageContext.REQUEST_SCOPE);
       if (result == null)
           result = this.getAttribute(name, PageContext.SESSION_SCOPE);
       return result;
   }
         
   public void  forward(String name){
   }
     
   public Object getAttribute(String name) {
       return this.getAttribute(name, PageContext.PAGE_SCOPE);
   }
     
   public Object getAttribute(String name, int scope) {
       Object result = null;
       switch (scope){
           case PageContext.PAGE_SCOPE :
               result = attributes.get(name);
               break;
           case PageContext.REQUEST_SCOPE :
               break;
           case PageContext.SESSION_SCOPE :
               break;
           case PageContext.APPLICATION_SCOPE :
               break;
           default :
               break;
       }
       return result;
   }
     
   public Enumeration getAttributeNamesInScope(int scope) {
       return null;
   }
     
   /**
    * Reports page scope for a name that is set, and 0 for one that is not.
    */
   public int getAttributesScope(String name) {
       // Example: after setAttribute("a", null), getAttribute("a") returns null but this still
       // returns PAGE_SCOPE, because containsKey checks the key, not the value.
       return attributes.containsKey(name) ? PageContext.PAGE_SCOPE : 0;
   }
     
   public Exception getException() {
       return null;
   }
     
   public JspWriter getOut() {
       return out;
   }
     
   public Object getPage() {
       return null;
   }
     
   public ServletRequest getRequest() {
       return request;
   }
     
   public ServletResponse getResponse() {
       return response;
   }
     
   public ServletConfig getServletConfig() {
       return null;
   }
     
   public ServletContext getServletContext() {
       return null;
   }
     
   public HttpSession getSession() {
       // Only an HttpServletRequest can supply a session; its no-argument getSession creates one
       // if none exists, while any other request type yields null.
       if (request instanceof HttpServletRequest){
           HttpServletRequest hr = (HttpServletRequest)request;
           return hr.getSession();
       }
       return null;
   }
     
   public void include(String sName){
   }
     
   public void initialize(Servlet servlet, ServletRequest request, ServletResponse response, String errorPageURL, boolean needsSession, int bufferSize, boolean autoFlush){
   }
     
   public void release(){
   }
     
   public void removeAttribute(String name){
       removeAttribute(name, PageContext.PAGE_SCOPE);
   }
     
   public void removeAttribute(String name, int scope){
       switch (scope){
           case PageContext.PAGE_SCOPE :
               attributes.remove(name);
               break;
           case PageContext.REQUEST_SCOPE :
               break;
           case PageContext.SESSION_SCOPE :
               break;
           case PageContext.APPLICATION_SCOPE :
               break;
           default :
               break;
       }       
   }
     
   public void setAttribute(String name, Object value){
       setAttribute(name,value,PageContext.PAGE_SCOPE);
   }

   /**
    * The no-scope setAttribute and removeAttribute both land in these switches with PAGE_SCOPE, so
    * they decide all storage; a value set in REQUEST_SCOPE cannot be read back from any scope.
    */
   public void setAttribute(String name, Object value, int scope){
       switch (scope){
           case PageContext.PAGE_SCOPE :
               attributes.put(name, value);
               break;
           case PageContext.REQUEST_SCOPE :
               break;
           case PageContext.SESSION_SCOPE :
               break;
           case PageContext.APPLICATION_SCOPE :
               break;
           default :
               break;
       }       
   }
     
   /**
    * Logs the exception at level 100 under the method name render and returns normally; the
    * Throwable overload below does the same.
    */
   public void handlePageException(Exception e) {
       logger.text(100,"render", "Page exception:", e);
   }
     
   public void handlePageException(Throwable t) {
        logger.text(100,"render", "Page exception:", t);
   }

   static Class loadClass(String className) {
        try { return Class.forName(className); }
        catch( ClassNotFoundException x ) { throw new NoClassDefFoundError(x.getMessage()); }
        }
}
