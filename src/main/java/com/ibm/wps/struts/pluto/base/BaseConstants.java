package com.ibm.wps.struts.pluto.base;

/**
* BaseConstants is the repository of default constants and strings used to
* get and set names in the request.
*/
public final class BaseConstants
{
     /**
      * Copyright
      */
     private static final String COPYRIGHT =
             "Licensed Materials - Property of Sample Vendor, 5724-B88, (C) Copyright" +
             " Sample Vendor 2002 - All Rights reserved.";

      /**
 	   * locale request attribute property name.
 	   */
 	  public final static String LOCALE = "locale";

      /**
	   * mode request attribute property name.
	   */
	  public final static String MODE = "mode";

      /**
	   * portlet mode request attribute property name.
	   */
	  public final static String PORTLET_MODE = "portletMode";

      /**
 	   * Property key value of the markup.
 	   */
 	  public final static String MARKUP_NAME = "markupName";

      /**
       * Property Key for the manufacturer
       */
      public final static String MANUFACTURER="manufacturer";

      /**
       * Property Key for model
       */
      public final static String MODEL="model";

      /**
       * Property key for the version
       */
      public final static String VERSION="version";

      /**
       * Default release number
       */
      public final static int BASE_RELEASE_NUMBER = 1;

      /**
       * key used to store portlet requests in request objects
       */
      public final static String PORTLET_REQUEST = "portlet_request";

      /**
       * key used to store portlet responses in request objects
       */
      public final static String PORTLET_RESPONSE = "portlet_response";

    /**
       * key used to store portlet config in request objects
       */
      public final static String PORTLET_CONFIG = "portlet_config";

}
