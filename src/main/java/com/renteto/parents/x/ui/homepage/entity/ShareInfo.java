/*
 * Holds the four strings a share needs: link, image URL, title and description. Instances are
 * built through the full constructor or left empty, and are read only through getters. DEFAULT is
 * an anonymous subclass that overrides every getter with fixed text, so its own fields are never
 * read.
 */
package com.renteto.parents.x.ui.homepage.entity;

public class ShareInfo {

    /**
     * Every getter is overridden, so DEFAULT's fields stay null and still return the fixed values;
     * a new getter added to ShareInfo would need an override here too.
     */
    public static ShareInfo DEFAULT = new ShareInfo() {
        @Override
        public String getLink() {
            return "www.baidu.com";
        }

        @Override
        public String getImageUrl() {
            return "https://imgsa.baidu.com/baike/c0%3Dbaike150%2C5%2C5%2C150%2C50/sign=80a1838ce6cd7b89fd6132d16e4d29c2/a8773912b31bb051acbf306e367adab44bede0d9.jpg";
        }

        @Override
        public String getTitle() {
            return "微信mars大驾";
        }

        @Override
        public String getDescription() {
            return "微信终端跨平台组件mars开源";
        }
    };


    /**
     * link : www.baidu.com
     * imageUrl : https://imgsa.baidu.com/baike/c0%3Dbaike150%2C5%2C5%2C150%2C50/sign=80a1838ce6cd7b89fd6132d16e4d29c2/a8773912b31bb051acbf306e367adab44bede0d9.jpg
     * title : 微信mars大驾
     * description : 微信终端跨平台组件mars开源
     */
    private String link;
    private String imageUrl;
    private String title;
    private String description;

    /**
     * The no-argument constructor leaves all four fields null, so every getter returns null until
     * another instance is used.
     */
    public ShareInfo() {
    }

    public ShareInfo(String link, String imageUrl, String title, String description) {
        this.link = link;
        this.imageUrl = imageUrl;
        this.title = title;
        this.description = description;
    }

    public String getLink() {
        return link;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
