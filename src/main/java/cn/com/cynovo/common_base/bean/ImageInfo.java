package cn.com.cynovo.common_base.bean;

import java.io.Serializable;

/**
 * One image of the full-screen viewer: its path or URL and an optional description. Passed to
 * ImageShowActivity as a Serializable extra.
 */
public class ImageInfo implements Serializable {
    public String imagePath;
    public String imageDesc;

    public ImageInfo(String imagePath) {
        this(imagePath, null);
    }

    public ImageInfo(String imagePath, String imageDesc) {
        this.imagePath = imagePath;
        this.imageDesc = imageDesc;
    }
}
