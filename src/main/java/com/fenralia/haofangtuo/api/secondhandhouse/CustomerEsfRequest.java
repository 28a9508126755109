/*
 * Public fields holding keyword, order status, offset and page size.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

public class CustomerEsfRequest {
    public String keyword = "";
    public int order_status;
    public int offset;
    public int page_size;
}
