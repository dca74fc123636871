// Stand-in for MultiImageSelector's me.nereo.multi_image_selector.bean.Image (not on Maven Central): one picture on the device.
package me.nereo.multi_image_selector.bean;

public class Image {
    public final String path;

    public Image(String path) {
        this.path = path;
    }
}
