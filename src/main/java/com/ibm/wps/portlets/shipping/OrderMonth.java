/*
 * Holds the orders of one month together with two flags telling whether the order id and the
 * customer id are wired. OrderMonthAction builds it with both flags false and stores it in the
 * session. OrderMonthPrepareRenderAction then overwrites the flags before each render. The flag
 * getters return new boxed Booleans for the view.
 */
package com.ibm.wps.portlets.shipping;

/**
 * This class stores a list of orders placed during one month
 */
public class OrderMonth implements Dumpable {
    private String month;
    private Order[] orders;
    /**
     * Starts false; the constructor and the setter overwrite it, and the setter is the one used
     * before rendering.
     */
    private boolean orderIdIsWired = false;
    private boolean customerIdIsWired = false;

    /**
     * The array is stored as given without copying, so later changes to it by the caller show up
     * here.
     */
    public OrderMonth(String month, Order[] orders, boolean isWiredOrderId,
                                                    boolean isWiredCustomerId ){
        this.month = month;
        this.orders = orders;
        this.orderIdIsWired = isWiredOrderId;
        this.customerIdIsWired = isWiredCustomerId;
    }

    public String getMonth() {
        return month;
    }

    public Boolean getOrderIdIsWired() {
        return new Boolean(orderIdIsWired);
    }

    public Boolean getCustomerIdIsWired() {
        return new Boolean(customerIdIsWired);
    }

    public void setOrderIdIsWired( boolean t ) {
        orderIdIsWired = t;
    }

    public void setCustomerIdIsWired( boolean t ) {
        customerIdIsWired = t;
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public Order[] getOrders(){
        return orders;
    }

    public void dump() {
        System.out.println ("Month = " + month);

        System.out.println ("\nOrders ======= \n");
        // Tolerates a null array; any null element inside a non-null array would throw at dump.
        if (orders != null) {
            for (int i=0; i<orders.length; i++) {
                System.out.println ("Order " + i);
                System.out.println ("\n=======> \n");
                orders[i].dump();
                System.out.println ("\n<======= \n");
            }
        }
    }

}
