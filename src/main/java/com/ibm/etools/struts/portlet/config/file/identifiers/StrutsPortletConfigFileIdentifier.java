/*
 * Recognizes Struts action servlets in portlet projects and reports their URL mappings. Servlets
 * are matched against a list of two ActionServletDataInfo entries, each naming a servlet class and
 * the init-parameter that holds its mapping. A mapping taken from that init-parameter wins over
 * the servlet's own mappings: the preferred-mapping lookup returns it alone, and the all-mappings
 * list puts it first.
 */
package com.ibm.etools.struts.portlet.config.file.identifiers;

import com.ibm.etools.struts.portlet.Logger;
import com.ibm.etools.struts.config.file.identifiers.StrutsConfigFileIdentifier;
import com.ibm.etools.struts.index.webtools.Util;
import com.ibm.etools.struts.nature.StrutsActionServletList;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.struts.portlet.StrutsPortletConstants;
import com.ibm.etools.webapplication.Servlet;
import com.ibm.etools.webapplication.ServletMapping;
import com.ibm.itp.wt.nature.WebEditModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;

public class StrutsPortletConfigFileIdentifier extends StrutsConfigFileIdentifier {

	private static final String STRUTS_SERVLET_MAPPING_INIT_PARMNAME =
		StrutsPortletConstants.INIT_PARAM_SERVLET_MAPPING;

	/**
	 * The action servlet classes recognized in portlet projects: the Struts
	 * portlet itself and the portlet wrapper configured to run it.
	 */
	private static final StrutsActionServletList actionServlets =
		getActionServletList();

	/**
	 * Builds a new list on each call. Matching a servlet against the entries is done by
	 * StrutsActionServletList.getMatchingServletDataInfo.
	 */
	private static final StrutsActionServletList getActionServletList() {
		StrutsActionServletList.ActionServletDataInfo wpsPortletStruts =
			new StrutsActionServletList.ActionServletDataInfo(
				StrutsPortletConstants.WPS_STRUTS_PORTLET,
				STRUTS_SERVLET_MAPPING_INIT_PARMNAME,
				null,
				null);
		return new StrutsActionServletList(new StrutsActionServletList.ActionServletDataInfo[]{
			wpsPortletStruts, 
			new StrutsActionServletList.ActionServletDataInfo(
				"com.ibm.wps.pb.wrapper.PortletWrapper",
				STRUTS_SERVLET_MAPPING_INIT_PARMNAME,
				StrutsPortletConstants.WPS_STRUTS_PORTLET,
				"c2a-application-portlet-class"//$NON-NLS-1$
				)
		});
	}
	/**
	 * Opens the web edit model under a private access key. It returns the init-parameter mapping
	 * if one is set, and otherwise the URL pattern of the preferred entry among the servlet's
	 * mappings. It returns null if there is no model, no servlet or no match.
	 */
	public String getPreferredActionServletMapping(IProject project) {
		WebEditModel model = null;
		Object accessKey = new Object();
		try {
			model= Util.getWebEditModel(project,accessKey);
			if(model==null) return null;
			Servlet actionServlet =this.getStrutsActionServlet(model);
			if(actionServlet==null)return null;
			String mapping = getPortletServletMapping(actionServlet);
			if(mapping!=null) return mapping;
			List mappings = actionServlet.getMappings();
			ServletMapping preferred = getPreferredServletMappingFromList(mappings);
			return preferred == null ? null : preferred.getUrlPattern();
		}catch(Exception e){
			// Any failure is logged and yields null, and the finally block still runs.
			Logger.log(StrutsConfigFileIdentifier.class,e);
			return null;
		}
		finally{ 		
			// Access is released with the same key it was acquired with, on every path out of the
			// try.
			if(model!=null)
				model.releaseAccess(accessKey);
			model=null;
		}
	}
	
	/**
	 * Returns null when the servlet matches no entry or lacks the parameter.
	 */
	private String getPortletServletMapping(Servlet servlet){
		StrutsActionServletList.ActionServletDataInfo data = getActionServletDataForServlet(servlet);
		String mapping = null;
		if(data!=null)
			mapping = servlet.getParamsAsProperties().getProperty(data.getInitParamServletMapping());
		return mapping;
	}
	public boolean isActionServlet(Servlet servlet) {
		return getActionServletDataForServlet(servlet) != null;
	}

	private StrutsActionServletList.ActionServletDataInfo getActionServletDataForServlet(Servlet servlet) {
		return getActionServletList().getMatchingServletDataInfo(servlet);
	}
    /**
     * Collects the init-parameter pattern first, then every non-null mapping pattern. Duplicates
     * are kept.
     */
    public List getAllActionServletUrlMappingFromServlet(IProject p){
		
		Servlet actionServlet = (Servlet) getStrutsActionServlet(p);
		
		ArrayList urlPatterns = new ArrayList();

		StrutsActionServletList.ActionServletDataInfo data = getActionServletDataForServlet(actionServlet);
		if(data!=null&& data.getInitParamServletMapping()!=null){
		     String urlPattern=actionServlet.getParamsAsProperties().getProperty(data.getInitParamServletMapping());
		     if(urlPattern!=null)
		            urlPatterns.add(urlPattern);			
		}		
		
		List mappingList=actionServlet.getMappings(); 
		if(mappingList!=null && !mappingList.isEmpty()){
			for(Iterator iterat=mappingList.iterator();iterat.hasNext();){
		        ServletMapping servletMapping=(ServletMapping)iterat.next();
		        if(servletMapping!=null){
		            String urlPattern=servletMapping.getUrlPattern();
		        	if(urlPattern!=null)
		        	{
	    	           urlPatterns.add(urlPattern);
		        	}
		        }
			}
		}
		return urlPatterns;
	}

	/**
	 * Supplies the message text looked up by key through ResourceHandler.
	 */
	protected String getStrutsServletInitParamMessage() {
		return ResourceHandler.getString("wizard.project.message.initparam.undo");
	}	
	
}
