package com.renteto.parents.x.widget.activedialog.bean;

/** An advert shown by the ActiveDialog: its image and the page its link opens. */
public class AdInfo {
    private String id;
    private String img;
    private String link;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setLink(String link) {
        this.link = link;
    }

    /** The page the advert opens. */
    public String getUrl() {
        return link;
    }
}
