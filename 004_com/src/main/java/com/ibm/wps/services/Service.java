package com.ibm.wps.services;

import com.ibm.wps.diagnosis.Formatter;
import com.ibm.wps.util.Properties;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;

/**
 * All services must extend this class.
 */
public abstract class Service {

    /**
     * Method containing service inspection data for data interpretation and formatting.
     * This method allows a service to make service specific
     * data available for inspection.
     *
     * @param aFormatter Formatter ready to receive new information to format.
     *        New Paragraphs and Ordered and Unordered lists
     *        can be added to the existing formatted text or a
     *        new sub-Formatter can be added.
     */
    public void inspect(Formatter aFormatter) {
      // Subclasses with nothing to report can rely on this single fixed paragraph.
      aFormatter.addParagraph("Nothing to inspect.");
    }

    /**
     * Service constructor.
     */
    protected Service() {}

    /**
     * Initializes this object in a servlet context.
     * @param aConfig Servlet configuration.
     * @param aProperties Properties for this service.
     * @throws Exception if an error occurs during initialization.
     */
    protected void init(ServletConfig aConfig, Properties aProperties) throws Exception {
      // A null config skips the ServletContext overload entirely. A subclass that overrides only
      // that overload is not called when the manager has no ServletConfig.
      if ( aConfig != null ) {
        init(aConfig.getServletContext(), aProperties);
      }
      else {
        init(aProperties);
      }
    }

    /**
     * Initializes this object in a servlet context.
     * @param aContext Servlet context.
     * @param aProperties Properties for this service.
     * @throws Exception if an error occurs during initialization.
     */
    protected void init(ServletContext aContext, Properties aProperties) throws Exception {
      // By default this falls through to the properties-only init. A subclass can override
      // whichever overload matches what it needs.
      init(aProperties);
    }

    /**
     * Initializes this object.
     * @param aProperties Properties for this service.
     * @throws Exception if an error occurs during initialization.
     */
    protected void init(Properties aProperties) throws Exception {
      // Nothing to do
    }

    /**
     * Destroys this object.
     * @throws Exception if an error occurs during clean-up.
     */
    protected void destroy() throws Exception {
      // Nothing to do
    }

}
