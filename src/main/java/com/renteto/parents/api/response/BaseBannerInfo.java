/*
 * A banner item implements this contract to supply its optional title and its image source to the
 * banner widget.
 */
package com.renteto.parents.api.response;

public interface BaseBannerInfo
{

    /**
     * 用来显示标题的字段,广告页根据需要可加可不加(公共模块通用)
     */
    String getXBannerTitle();

    /**
     * 控件中图片地址字段
     */
    Object getXBannerUrl();
}
