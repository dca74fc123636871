/*
 * Holds one page of Infos items together with the address of the next page, using plain getters
 * and setters with no checks.
 */
package com.fentalin.imui.bean;

import java.util.List;

public class InfosDto {

    private String nextPageUrl;
    private List<Infos> infosList;

    public List<Infos> getInfoList() {
        return infosList;
    }

    public void setInfoList(List<Infos> infosList) {
        this.infosList = infosList;
    }

    public String getNextPageUrl() {
        return nextPageUrl;
    }

    public void setNextPageUrl(String nextPageUrl) {
        this.nextPageUrl = nextPageUrl;
    }

}
