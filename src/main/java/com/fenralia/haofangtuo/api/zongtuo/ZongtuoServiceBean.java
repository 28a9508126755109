/*
 * Plain pair of a service title and URL string, both null until set; each getter returns whatever
 * was last stored.
 */
package com.fenralia.haofangtuo.api.zongtuo;

import com.fenralia.palibrary.entity.BaseBean;

public class ZongtuoServiceBean extends BaseBean {
    private String serviceTitle;
    private String serviceURL;
    
    public String getServiceTitle() {
        return serviceTitle;
    }
    public String getServiceURL() {
        return serviceURL;
    }
    public void setServiceTitle(String serviceTitle) {
        this.serviceTitle = serviceTitle;
    }
    public void setServiceURL(String serviceURL) {
        this.serviceURL = serviceURL;
    }
}
