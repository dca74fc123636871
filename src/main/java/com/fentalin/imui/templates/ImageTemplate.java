/*
 * Image chat row that sizes the picture from the message's width, height and rotation, then loads
 * a thumbnail into it. Tapping it opens the gallery on the full-size URL. While uploading, an
 * overlay shows the progress percentage. refresh sets the overlay to the same size as the image,
 * so the two stay aligned.
 */
package com.fentalin.imui.templates;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ayo.im.msg.IMMessage;
import ayo.im.msg.content.IMImageMessage;

import car.more.worse.ui.tool.gallery.GalleryActivity;
import car.more.worse.ui.tool.gallery.ImageBean;

import com.fentalin.imui.R;

import java.util.ArrayList;

import org.torbevo.imageloader.VanGogh;
import org.torbevo.lang.Lang;
import org.torbevo.view.AyoViewLib;
import org.torbevo.view.Display;

public class ImageTemplate extends IMTemplate {

    String url;
    public Context mContext;

    public ImageTemplate(Context context) {
        super(context);
        mContext=context;
    }

    @Override
    protected View createContentView(IMMessage msg) {
        View v = View.inflate(getContext(), R.layout.item_chat_image, null);
        return v;
    }

    @Override
    public void refresh(final IMMessage msg, boolean isSend) {

        // The body must be an IMImageMessage. Width and height arrive as decimal strings and are
        // truncated, so "640.0" becomes 640.
        final IMImageMessage m = (IMImageMessage) msg.body;

        ImageView iv = (ImageView) findViewById(R.id.iv);

        int w = (int) Double.parseDouble(m.width);
        int h = (int) Double.parseDouble(m.height) ;

        int roate = Lang.toInt(m.rotate);

        // At 90 or 270 degrees the image is shown turned, so the sides are swapped before sizing:
        // 640x480 at 90 is laid out as 480x640.
        if (roate == 90 || roate == 270) {
            int x = w;
            w = h;
            h = x;
        }

        // Portrait images get 100dp width, others 150dp. Height keeps the displayed height/width ratio,
        // truncated: 640x480 with dip2px(150)=450 gives 480*450/640 = 337. A zero height becomes
        // -1 without scaling.
        int rw = w;
        if (w < h) {
            w = Display.dip2px(100);
        } else {
            w = Display.dip2px(150);
        }
        if(h == 0){
            h = -1;
        }else {
            h = h * w / rw;
        }


        AyoViewLib.setViewSize(iv, w, h);

        View overflow = findViewById(R.id.fl_overflow);
        AyoViewLib.setViewSize(overflow, w, h);


        // The thumbnail URL is preferred; the raw URL is used when it is empty.
        String s = Lang.isEmpty(m.thumbUrl)?m.rawUrl:m.thumbUrl;

        // A URL with a "/0/w/320" path suffix and no "imageView2" gets the query form instead:
        // ".../a.jpg/0/w/320" becomes ".../a.jpg?imageView2/0/w/320".
        if(s != null && s.indexOf("imageView2") == -1){
            s = s.replace("/0/w/320", "?imageView2/0/w/320");
        }

        iv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<SimpleImageBean> list = new ArrayList<SimpleImageBean>();

                for(int i = 0; i < 1 ; i++){
                    String thumbUrl = Lang.isEmpty(m.thumbUrl) ? m.rawUrl : m.thumbUrl;

                    String bigUrl = thumbUrl;

                    if(bigUrl != null){
                        // Dropping "/0/w/320" turns the thumbnail URL back into the full-size one
                        // for the gallery.
                        bigUrl = bigUrl.replace("/0/w/320", "");
                    }

                    SimpleImageBean tb = new SimpleImageBean(bigUrl, VanGogh.getLocalCachePath(bigUrl), "");
                    list.add(tb);
                }


                //启动Gallery 进行图片预览
                GalleryActivity.start((android.app.Activity) mContext, list, list.get(0).getUri(),null);

            }
        });
        VanGogh.paper(iv).paintMiddleImage(s, null, false);
    }

    /**
     * Gallery entry: the full-size URL, the image loader's local cache path for that URL as the
     * thumbnail, and empty meta.
     */
    public class SimpleImageBean implements ImageBean{
        public String url;
        public String thumbUrl_or_localCachePath;
        public String meta;

        public SimpleImageBean(String url, String thumbUrlOrLocalCachePath, String meta) {
            this.url = url;
            this.thumbUrl_or_localCachePath = thumbUrlOrLocalCachePath;
            this.meta = meta;
        }

        @Override
        public String getUri() {
            return url;
        }

        @Override
        public String getThumbUri() {
            return thumbUrl_or_localCachePath ;
        }

        @Override
        public String getMeta() {
            return meta;
        }
    }

    @Override
    public void setProgress(int current, int total) {
        TextView tv_progress = (TextView) findViewById(R.id.tv_progress);
        View overflow = findViewById(R.id.fl_overflow);

        // Only current is read. At 100 or more the overlay hides; below that it stays shown with
        // text such as "45%".
        if (current >= 100) {
            overflow.setVisibility(View.GONE);
        }else{
            overflow.setVisibility(View.VISIBLE);
        }

        tv_progress.setText(current + "%");
    }

}
