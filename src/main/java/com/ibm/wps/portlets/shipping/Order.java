package com.ibm.wps.portlets.shipping;

import java.util.HashMap;
import java.util.Map;

/**
 * This class holds the information about an order being tracked
 */
public class Order implements Dumpable {

    private String orderId;
    private String customerId;
    private String status;
    /**
     * Filled once in the constructor under the ORDER_ID and CUSTOMER_ID keys. A null id is stored
     * as a null value, which HashMap accepts.
     */
    private Map orderInfo = new HashMap();

    /**
     * Creates a new <code>Order</code> instance.
     *
     * @param orderId Order id.
     * @param customerId  Customer for the order.
     * @param status Status of the order.
     */
    public Order(String orderId, String customerId, String status) {
        this.orderId = orderId;
        this.customerId = customerId;
        this.status = status;

        // Expose the order id and customer id through the orderInfo map.
        orderInfo.put(Constants.ORDER_ID, orderId);
        orderInfo.put(Constants.CUSTOMER_ID, customerId);
    }

    /**
     * Query method to safely retrieve the order id.
     *
     * @return a <code>String</code> value
     */
    public String getOrderId() {
        return orderId;
    }

    /**
     * Query method to safely retrieve the customer id.
     *
     * @return a <code>String</code> value
     */
    public String getCustomerId() {
        return customerId;
    }

    /**
     * Query method to safely retrieve the order status.
     *
     * @return a <code>String</code> value
     */
    public String getStatus() {
        return status;
    }

    /**
     * Query method to safely retrieve the order info map.  This 
     * map contains orderId and customerId mapped to their 
     * values.
     *
     * @return a <code>Map</code> value
     */
    public Map getOrderInfo() {
        // Returns the map itself, not a copy. Changes made by a caller are seen by every later
        // caller, but the orderId and customerId fields are not affected.
        return orderInfo;
    }

   public void dump() {
      System.out.println ("Order id = " + orderId);
      System.out.println ("Customer id = " + customerId);
      System.out.println ("Status = " + status);
   }
}
