package com.ibm.portal.struts.example.tiles.actions;

import java.io.IOException;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.tiles.ComponentContext;
import org.apache.struts.tiles.ControllerSupport;

/**
 * This class is used to demonstrate a Controller attribute associated
 * with a Tile. It records in the request whether it has been called
 * more than once within that request.
 */
public class SetupController extends ControllerSupport {
	
	private Log log = LogFactory.getLog(this.getClass());


	/**
	 * @see org.apache.struts.tiles.Controller#perform(org.apache.struts.tiles.ComponentContext,
	 *      javax.servlet.http.HttpServletRequest,
	 *      javax.servlet.http.HttpServletResponse, javax.servlet.ServletContext)
	 */
	public void perform(
		ComponentContext context,
		HttpServletRequest request,
		HttpServletResponse response,
		ServletContext servletContext)
		throws ServletException, IOException {

		// Tiles calls this before the tile it is attached to is rendered.
		log.debug("This is from the Setup Controller");
		
		//note whether this controller already ran in this request
		if(request.getAttribute("setup") == null ) {
			// Request attributes last for one request, so the first call in each new request
			// always takes this branch.
			request.setAttribute("setup", "setup controller was called");
		}
		else{
			// Every later call in the same request overwrites the value. It records only first
			// versus repeated calls, not a count.
			request.setAttribute("setup", "setup controller called more than once");	
		}

	}

}
