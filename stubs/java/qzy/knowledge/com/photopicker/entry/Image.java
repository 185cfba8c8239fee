// Stand-in for the photopicker library's Image entry (qzy.knowledge.com.photopicker; no registry
// serves it): one picked image.
package qzy.knowledge.com.photopicker.entry;

import java.io.Serializable;

public class Image implements Serializable {
    public final String path;
    public final long time;
    public final String name;
    public final boolean selected;

    public Image(String path, long time, String name, boolean selected) {
        this.path = path;
        this.time = time;
        this.name = name;
        this.selected = selected;
    }
}
