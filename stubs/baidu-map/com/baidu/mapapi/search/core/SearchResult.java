// Stand-in for the Baidu Map SDK's search result base (no registry serves it).
package com.baidu.mapapi.search.core;

public class SearchResult {
    public enum ERRORNO { NO_ERROR, RESULT_NOT_FOUND, NETWORK_ERROR }
    public ERRORNO error;
}
