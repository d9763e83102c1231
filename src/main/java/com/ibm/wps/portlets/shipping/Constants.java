package com.ibm.wps.portlets.shipping;

/**
 * Constants is a class to hold constants used by the action classes
 */
public final class Constants {

   /**
    * Package name of the shipping portlet classes.
    */
   public static final String Package = "com.ibm.wps.portlets.shipping";

   /* Session attribute keys */
   public static final String ACCOUNT_DETAILS_KEY  = "accountDetails";
   public static final String CUSTOMER_DETAILS_KEY = "customerDetails";
   public static final String ORDER_DETAILS_KEY    = "orderDetails";
   public static final String ORDER_MONTH_KEY      = "orderMonth";
   public static final String TRACKING_DETAILS_KEY = "trackingDetails";
   public static final String ROUTING_DETAILS_KEY  = "routingDetails";

   // Parameter and property names
   public static final String MONTH         = "month";
   /**
    * These names double as the orderInfo map keys, and ORDER_ID and CUSTOMER_ID are also the
    * property names checked with areWiresActive.
    */
   public static final String ORDER_ID      = "orderId";
   public static final String CUSTOMER_ID   = "customerId";
   public static final String CUSTOMER_NAME = "customerName";
   /**
    * OrderDetailsPrepareRenderAction keeps its own TRACKING_ID with this same value.
    */
   public static final String TRACKING_ID   = "trackingId";

   public static final String INITIAL_FORWARD = "initial-forward";

   // Constant for Property Broker "null" value
   public static String NULL = "__null__";
}
