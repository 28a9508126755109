/*
 * An empty type with no fields or methods, so instances carry no data.
 */
package com.fenralia.haofangtuo.api.order;

public class NewHouseCustomerReportData {
}
