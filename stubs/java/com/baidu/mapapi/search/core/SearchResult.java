// Stand-in for Baidu search's com.baidu.mapapi.search.core.SearchResult (search SDK on Baidu's servers; not on Maven Central).
package com.baidu.mapapi.search.core;

public class SearchResult {
    public enum ERRORNO {
        NO_ERROR, RESULT_NOT_FOUND, AMBIGUOUS_KEYWORD, NETWORK_ERROR
    }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
