package com.ibm.wps.portlets.shipping;

/**
 * Request bean of the order month portlet's views: the month shown and its orders.
 */
public class OrderMonthBean extends ShippingBaseBean
{
    private String month = null;

    private Order[] orders = null;

    public void setMonth(String month)
    {
        this.month = month;
    }

    public String getMonth()
    {
        return this.month;
    }

    public void setOrders(Order[] orders)
    {
        this.orders = orders;
    }

    public Order[] getOrders()
    {
        return this.orders;
    }
}
