/*
 * Checks Faces portlet descriptors for page parameters named com.ibm.faces.portlet.page.<mode>.
 * validate picks the files: with no deltas it uses WEB-INF/portlet.xml under the web module's
 * server root, and otherwise each changed file. validateFile clears earlier messages, opens the
 * project's portlet application model for reading and sends it to validatePortletApp or
 * validateIBMPortletApp by its type. Both checks cover only portlets whose class descends from a
 * given Faces portlet class, found by walking the Java type hierarchy in isSubclassOf. They report
 * a supported mode with no page parameter, an empty parameter value, or a value naming a page that
 * does not exist.
 */
package com.ibm.etools.jsf.portlet.validation;

import com.ibm.etools.portal.model.PortletAppModel;
import com.ibm.etools.portal.model.app10.InitParamType;
import com.ibm.etools.portal.model.app10.PortletAppType;
import com.ibm.etools.portal.model.app10.PortletModeType;
import com.ibm.etools.portal.model.app10.PortletType;
import com.ibm.etools.portal.model.app10.SupportsType;
import com.ibm.etools.portal.model.wps.ConcretePortlet;
import com.ibm.etools.portal.model.wps.ConcretePortletApp;
import com.ibm.etools.portal.model.wps.ConfigParam;
import com.ibm.etools.portal.model.wps.Configure;
import com.ibm.etools.portal.model.wps.Edit;
import com.ibm.etools.portal.model.wps.Help;
import com.ibm.etools.portal.model.wps.Markup;
import com.ibm.etools.portal.model.wps.Portlet;
import com.ibm.etools.portal.model.wps.PortletAppDef;
import com.ibm.etools.portal.model.wps.View;
import com.ibm.etools.portal.tools.editmodel.PortletEditModel;
import com.ibm.etools.portal.tools.nature.IPortletProjectNature;
import com.ibm.etools.portal.tools.nature.PortletProjectNatureRuntime;
import com.ibm.etools.validate.IWorkbenchHelper;
import com.ibm.etools.validation.IFileDelta;
import com.ibm.etools.validation.IHelper;
import com.ibm.etools.validation.IMessage;
import com.ibm.etools.validation.IReporter;
import com.ibm.etools.validation.IValidator;
import com.ibm.etools.validation.Message;
import com.ibm.etools.webapplication.Servlet;
import com.ibm.etools.webapplication.ServletType;
import com.ibm.etools.webapplication.WebApp;
import com.ibm.itp.wt.nature.IBaseWebNature;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.itp.wt.nature.WebEditModel;
import com.ibm.itp.wt.nature.WebNatureRuntimeUtilities;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

public class FacesPortletValidator implements IValidator {


   /**
    * Used only to build the WEB-INF path for a full validation.
    */
   protected static final String PORTLET_XML_FILE = "portlet.xml";

   public FacesPortletValidator() {   	
   }


   public void validate(IHelper helper, IReporter reporter, IFileDelta[] deltaItems) {
   	  // With any other kind of helper, nothing is validated.
   	  if (helper instanceof IWorkbenchHelper) {
   	  	IWorkbenchHelper wbHelper = (IWorkbenchHelper) helper;
   	  	IProject prj = wbHelper.getProject();
   	  	
   	  	// An empty delta array means a full validation of the project.
   	  	if (deltaItems.length == 0) {
   	  		// A full validate, go get portlet.xml and use it	   	  		
	  		IBaseWebNature wbNature = WebNatureRuntimeUtilities.getRuntime(prj);
			// For a server root named WebContent this is WebContent/WEB-INF/portlet.xml; if that
			// file is absent nothing is checked.
			IFile file = prj.getFile(wbNature.getModuleServerRootName() + '/' + "WEB-INF" + '/' + PORTLET_XML_FILE);	   	  			
			if (file != null && file.exists()) {
		      validateFile(reporter, file);			  
			}
   	    } else {
   	      for (int i = 0; i < deltaItems.length; i++) {
		     // Deltas that do not map to a file are skipped.
		     IResource res = wbHelper.getResource(deltaItems[i]);
		     if (res instanceof IFile) {
		       validateFile(reporter, (IFile) res);			  
		     }
   	      }
   	    }   	  		   	  	
     }
   }


  /**
   * @param reporter
   * @param file
   */
  private void validateFile(IReporter reporter, IFile file) {
  	   // Each call clears all messages this validator reported before, so every run reports from
  	   // scratch.
  	   reporter.removeAllMessages(this);
  	   
  	   // The file only locates the project and serves as the message target; the whole portlet
  	   // application model of that project is checked.
  	   IPortletProjectNature portletNature = PortletProjectNatureRuntime.getNature(file.getProject());
	   PortletEditModel em = null;
		
	   // Read access is taken with this validator as the accessor and released in finally even if
	   // validation throws; em stays null if the lookup itself fails.
	   try{
		  em = portletNature.getPortletAppEditModelForRead(this);
	
	      PortletAppModel model = em.getPortletAppModel();
	      // A model of neither type is not checked.
	      if (model instanceof PortletAppDef) {
	         validateIBMPortletApp((PortletAppDef)model, reporter, file);
		  } else if (model instanceof PortletAppType) {
	         validatePortletApp((PortletAppType)model, reporter, file);
		  }

		  	
	   } 
	   finally {
	   	if (em != null){
		   em.releaseAccess(this);
	   	}
	   }
  }

  /**
   * Returns true when classToTest is the ancestor itself or descends from it, recursing one
   * superclass at a time. For MyPortlet extending com.ibm.faces.webapp.FacesGenericPortlet, the
   * first call finds MyPortlet, the names differ, the superclass resolves to the Faces class and
   * the recursive call matches. A null name, a type the project cannot find, or an unresolved
   * superclass gives false.
   */
  private boolean isSubclassOf(String classToTest, String ancestorClassName, IJavaProject javaProject) {
  	if (classToTest == null)
  		return false;
  		
  	IType classType = null;
  	try {
  	  classType = javaProject.findType(classToTest);
	} catch (JavaModelException e) {
	   e.printStackTrace();
	}
  	if (classType == null)
  		return false;
  		
  	if (classType.getFullyQualifiedName().equals(ancestorClassName)) 
  		return true;
  		
  	String parentName = getFullyQualifiedSuperclassName(classType);
  	if (parentName == null)
  		return false;
  		
  	return isSubclassOf(parentName, ancestorClassName, javaProject);
  }

  /**
   * Turns a type's superclass reference into a qualified name, or null when there is no
   * superclass, resolution fails or a JavaModelException occurs.
   */
  private String getFullyQualifiedSuperclassName(IType type) {
  	try {
	  	String simpleName = type.getSuperclassName();
	  	if (simpleName == null)
	  		return null;
	  		
	  	// For binary types the superclass name is returned as given, without resolving.
	  	if (type.isBinary()) 
	  		return simpleName;
	  	else {
	  		// resolveType returns package and simple-name pairs, and only the first pair is used:
	  		// {"com.example", "Base"} becomes com.example.Base, and an empty package gives just
	  		// Base.
	  		String [][] resolvedTypes = type.resolveType(simpleName);
	  		if (resolvedTypes == null)
	  			return null;
	  		if (resolvedTypes[0][0].equals(""))  //$NON-NLS-1$
	  			return resolvedTypes[0][1];
	  		else
	  			return resolvedTypes[0][0] + '.' + resolvedTypes[0][1];
	  	}  	
  	} catch (JavaModelException ex) {
	   ex.printStackTrace();
	   
	}
	return null;
  }

  private void validatePortletApp(PortletAppType portletApp, IReporter reporter, IFile file) {  	
	// Handles the standard portlet application model.
	Iterator it = portletApp.getPortlet().iterator();
	while (it.hasNext()) {
	   PortletType portlet = (PortletType) it.next();
	   String className = portlet.getPortletClass();
	  
	   // if this portlet isn't a subclass of FacesGenericPortlet then we don't need to validate it.
	   if (!isSubclassOf(className, "com.ibm.faces.webapp.FacesGenericPortlet", JavaCore.create(file.getProject())))//$NON-NLS-1$
	     continue;

       // Keyed by each supported mode value, such as view or edit; the empty-string values are
       // only markers. It is rebuilt for each portlet, repeated modes collapse into one key, and
       // each key is removed when its page parameter is found.
       Map defaultPages = new HashMap();
       Iterator supportsIt = portlet.getSupports().iterator();
       while (supportsIt.hasNext()) {
       	 SupportsType supports = (SupportsType) supportsIt.next();
       	 Iterator modesIt = supports.getPortletMode().iterator();
       	 while (modesIt.hasNext()) {
       	   PortletModeType mode = (PortletModeType) modesIt.next();
	       defaultPages.put(mode.getValue(), "");//$NON-NLS-1$
       	 }
       }

	    Iterator it2 = portlet.getInitParam().iterator();
	    while (it2.hasNext()) {
	      InitParamType param = (InitParamType) it2.next();
	      
 	      String paramName = param.getName().getValue();
	      // The page name is the text after the last dot, so com.ibm.faces.portlet.page.view gives
	      // view.
	      if (paramName.startsWith("com.ibm.faces.portlet.page.")) {//$NON-NLS-1$

	        String pageName = paramName.substring(paramName.lastIndexOf('.')+1);
	        Object obj = defaultPages.get(pageName);
	        if (obj != null) {
	           defaultPages.remove(pageName);	        	
	        }

	        String paramValue = param.getValue().getValue();
	        // A present but empty parameter is reported as missing, with the page name and the
	        // full parameter name.
	        if (paramValue == null || paramValue.equals("")) {//$NON-NLS-1$
	           IMessage msg = new Message("jsfportlet", 1, "Validator.MissingPageParam");//$NON-NLS-1$ //$NON-NLS-2$
			   msg.setTargetObject(file);
			   msg.setParams(new String[] {paramName.substring(paramName.lastIndexOf('.')+1), paramName});
			   reporter.addMessage(this, msg);
		    } else {
			    IProject prj = file.getProject();

   	  		    IBaseWebNature wbNature = WebNatureRuntimeUtilities.getRuntime(prj);
		        // The value is resolved under the web module's server root, so pages/View.jsp is
		        // looked up as <root>/pages/View.jsp.
		        IResource page = prj.getFile(wbNature.getModuleServerRootName() + '/' + paramValue);
		         
			   if (!page.exists()) {
			  	   IMessage msg = new Message("jsfportlet", 1, "Validator.PageDoesNotExist");//$NON-NLS-1$ //$NON-NLS-2$
				   msg.setTargetObject(file);
				   msg.setParams(new String[] {paramValue});
			       reporter.addMessage(this, msg);								  			  
			   } 
		    }
 	      } 	        	    
       }
       // Modes left in the map had no page parameter and are reported with the parameter name they
       // expect.
       for (Iterator i = defaultPages.keySet().iterator(); i.hasNext();) {
       	 String pageName = (String) i.next();
           IMessage msg = new Message("jsfportlet", 1, "Validator.MissingPageParam");//$NON-NLS-1$ //$NON-NLS-2$
		   msg.setTargetObject(file);
		   msg.setParams(new String[] {pageName, "com.ibm.faces.portlet.page." + pageName});//$NON-NLS-1$
		   reporter.addMessage(this, msg);
       }
    }
  }

  /**
   * Returns a class name only for a servlet-type web entry; a null servlet or another web type
   * gives null, which isSubclassOf treats as no match.
   */
  private String getServletClassName(Servlet servlet) {
  	if (servlet == null)
  	  return null;
  	else if (servlet.getWebType().isServletType()) 
  	  return ((ServletType) servlet.getWebType()).getClassName();
  	else
  	  return null;  	  
  }
  
   
  /**
   * Checks the IBM portlet application model. Its default-page map spans the whole application and
   * uses portletName$mode keys, because concrete portlets are matched to their portlets by name.
   */
  private void validateIBMPortletApp(PortletAppDef portletAppDef, IReporter reporter, IFile file) {  	
  	WebEditModel wem = null;
  	// Default page entries keyed by portlet name and mode ("name$mode")
  	Map defaultPages = new HashMap();

  	try {
  		// The web application model is held only while default pages are collected, and is
  		// released in finally.
  		wem = J2EEWebNatureRuntime.getRuntime(file.getProject()).getWebAppEditModelForRead(this);
	  	WebApp webApp = wem.getWebApp();
  	
       Portlet portlet = null;
       for (Iterator i = portletAppDef.getPortletApp().getPortlets().iterator();i.hasNext();){
          portlet = (Portlet)i.next();
		  // The servlet is found by the portlet's id, and its class is what the Faces class check
		  // uses.
		  String className = getServletClassName(webApp.getServletNamed(portlet.getId()));		  
		  // if this portlet isn't a subclass of WPFacesGenericPortlet then we don't need to validate it.
		  if (!isSubclassOf(className, "com.ibm.faces.webapp.WPFacesGenericPortlet", JavaCore.create(file.getProject())))//$NON-NLS-1$
		     continue;
			      
		   // Each markup adds a key for each mode it defines, and several markups with the same
		   // mode share one key. The configure mode uses the key suffix config, so its parameter
		   // must end in .config.
		   for (Iterator ii = portlet.getSupports().getMarkups().iterator(); ii.hasNext();) {
		      Markup markup = (Markup) ii.next();
			  //build a map of possible default pages
			  View view = markup.getView();
			  if (view != null) {
				   defaultPages.put(portlet.getPortletName() + '$' + "view", view);
			  }

			  Edit edit = markup.getEdit();
			  if (edit != null) {
				  defaultPages.put(portlet.getPortletName() + '$' + "edit", edit);
			  }
			  
			  Help help = markup.getHelp();
			  if (help != null) {
				 defaultPages.put(portlet.getPortletName() + '$' + "help", help);
			  }
			  
			  Configure configure = markup.getConfigure();
			  if (configure != null) {
				defaultPages.put(portlet.getPortletName() + '$' + "config", configure);
			  }
		   }
       }
  	} finally {
  		if (wem != null)
  		  wem.releaseAccess(this);
  	}
  
       // This loop reads only portletAppDef, so it runs after the web model has been released.
       Iterator concreteIt = portletAppDef.getConcretePortletApps().iterator();
       while (concreteIt.hasNext())  {
        // Now check each of the concrete portlet instances 
        ConcretePortletApp cpa = (ConcretePortletApp) concreteIt.next();

        Iterator cpIt = cpa.getConcretePortlets().iterator();
        while (cpIt.hasNext()) {
        	ConcretePortlet cp = (ConcretePortlet) cpIt.next();
        	
      	    // Config parameters are checked on every concrete portlet, whether or not its portlet
      	    // passed the Faces class check above.
      	    Iterator i = cp.getConfigParams().iterator();
    	    while (i.hasNext()) {
		      ConfigParam param = (ConfigParam) i.next();
		      String paramName = param.getParamName();

 		      if (paramName.startsWith("com.ibm.faces.portlet.page.")) {//$NON-NLS-1$
        
		        String pageName = paramName.substring(paramName.lastIndexOf('.')+1);
		        // A parameter com.ibm.faces.portlet.page.view on a concrete portlet named
		        // MyPortlet removes the key MyPortlet$view.
		        String mapKey = cp.getPortletName() + '$' + pageName;
		        Object obj = defaultPages.get(mapKey);
		        if (obj != null) {
		           defaultPages.remove(mapKey);
		        }
        
		        String paramValue = param.getParamValue();
		        if (paramValue == null || paramValue.equals("")) {//$NON-NLS-1$
		      	   IMessage msg = new Message("jsfportlet", 1, "Validator.MissingPageParam"); //$NON-NLS-1$ //$NON-NLS-2$
				   msg.setTargetObject(file);
				   msg.setParams(new String[] {paramName.substring(paramName.lastIndexOf('.')+1), paramName});
				   reporter.addMessage(this, msg);								  			  			  
		        } else {
			      IProject prj = file.getProject();

				  IBaseWebNature wbNature = WebNatureRuntimeUtilities.getRuntime(prj);
			      IResource page = prj.getFile(wbNature.getModuleServerRootName() + '/' + paramValue);
			      if (!page.exists()) { 
				     IMessage msg = new Message("jsfportlet", 1, "Validator.PageDoesNotExist");//$NON-NLS-1$ //$NON-NLS-2$
				     msg.setTargetObject(file);
				     msg.setParams(new String[] {paramValue});
				     reporter.addMessage(this, msg);								  			  			  
			      } 
		        }
 		     }
           }
        }
     }


	   // Leftover keys are reported with the page name after the first '$', so MyPortlet$edit
	   // gives edit.
	   for (Iterator i = defaultPages.keySet().iterator(); i.hasNext();) {
       	 String mapKey = (String) i.next();
       	 String pageName = mapKey.substring(mapKey.indexOf('$')+1);
         IMessage msg = new Message("jsfportlet", 1, "Validator.MissingPageParam");//$NON-NLS-1$ //$NON-NLS-2$
		 msg.setTargetObject(file);
		 msg.setParams(new String[] {pageName, "com.ibm.faces.portlet.page." + pageName});//$NON-NLS-1$
		 reporter.addMessage(this, msg);
       }
  }



   /**
    * There is no state held between runs, so nothing is released here.
    */
   public void cleanup(IReporter reporter) {
   	  // should be no-op
   }  

}
