/*
 * Gives BaseBannerInfo implementations a default banner title of null.
 */
package com.renteto.parents.api.response;

public abstract class SimpleBannerInfo implements BaseBannerInfo {

    @Override
    public String getXBannerTitle() {
        return null;
    }

}
