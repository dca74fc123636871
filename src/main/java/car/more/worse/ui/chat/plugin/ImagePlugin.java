/*
 * Lets the user pick images and sends each one as its own chat image message. A click stores the
 * sender and receiver, then attaches an ImagePickerDelegate to the activity with uncompressed
 * output, a camera directory and VanGogh thumbnails, and starts it. The hosting activity must
 * route its results to onActivityResult, which relays them to the delegate; the delegate's
 * callback then delivers the chosen paths.
 */
package car.more.worse.ui.chat.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import ayo.im.ActionCallback;

import car.more.worse.ui.chat.IM;
import car.more.worse.ui.delegate.ImagePickerDelegate;

import com.learnncode.mediachooser.MediaChooser;

import java.util.List;

import org.torbevo.file.Files;
import org.torbevo.imageloader.VanGogh;

/**
 * 聊天插件
 */
public class ImagePlugin extends  ChatPlugin{

    ImagePickerDelegate imagePickerDelegate;

    @Override
    public void onPluginClicked(Activity activity, String from, String to, Object... args) {
        this.from = from;
        this.to = to;

        imagePickerDelegate = ImagePickerDelegate.attach(activity)
                .albumDefaultDir("")
                .cameraOutputDir(Files.path.getCameraPath())
                .shouldCompress(false)
                .imageLoader(new MediaChooser.IImageLoader() {
                    @Override
                    public void loadImage(Context context, ImageView imageView, String path) {
                        VanGogh.paper(imageView).paintSmallImage(path, null);
                    }
                })
                .callback(new ImagePickerDelegate.Callback() {
                    @Override
                    public void onImagesComing(List<String> newSelectedImages) {
                        for(String s: newSelectedImages){
                            sendImageMessage(s);
                        }
                    }
                });
        imagePickerDelegate.startForResult(9, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Must come after onPluginClicked, since the delegate is created there and is null before
        // the first click.
        imagePickerDelegate.onActivityResult(requestCode, resultCode, data);
    }

    private void sendImageMessage(String path) {
        // The send result is ignored, so failures do not reach the caller.
        IM.sendImageMessage(path, from, to, new ActionCallback() {
            @Override
            public void onFinish(boolean isSuccess, String errorInfo, Throwable t, Object extra) {
                //发送完了
            }
        });
    }
}
