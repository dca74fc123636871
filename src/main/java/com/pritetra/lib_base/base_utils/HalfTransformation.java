/*
 * A Picasso Transformation that shrinks large bitmaps by uniform scaling. It recycles the source
 * whenever a new bitmap is produced, as Picasso expects, and key names it for caching.
 */
package com.pritetra.lib_base.base_utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.squareup.picasso.Transformation;
import com.vdolrm.lrmutils.LogUtils.MyLog;

/**
 * 按长边与长短边比例缩小图片的解码器
 *
 * 图片显示建议采二次Imageloader 参数优化的方法进行，此方法不再启用
 */
@Deprecated
public class HalfTransformation implements Transformation {
    private static final float cutValue=1280f;
    private static final float cutScale=2.0f;
    private static final float cutValueMax=4000.0f;


    @Override
    public Bitmap transform(Bitmap source) {
        int w = source.getWidth(); //得到图片的宽，高
        int h = source.getHeight();
        float cutRatio=(float)Math.max(w,h)/(float)cutValue;
        float pre= (float) Math.max(w,h)*1.0f/(float) Math.min(w,h)*1.0f;
        MyLog.d("原图宽为"+w+",高为"+h+",长短边比为"+pre+",所占字节数为"+(source.getByteCount()*1.0f/1024f/1024f));
        Matrix matrix = new Matrix();
        // If the long side is at most 1280, the size is kept. If the side ratio is up to 2, the
        // long side becomes 1280 (3000x2000 to about 1280x853). At a wider ratio, the short side
        // is cut to 1280 if it exceeds that (3000x1400 to about 2743x1280). Otherwise the long
        // side is cut to 4000 if it is at least 4000 (5000x1000 to 4000x800), and anything else,
        // such as 3000x1000, is unchanged.
        if (cutRatio>1) {
            if (pre<=cutScale) {
                matrix.postScale(1.0f/cutRatio,1.0f/cutRatio); //长和宽放大缩小的比例
            } else {
                if (Math.min(w, h)>cutValue){
                  matrix.postScale(1.0f/(Math.min(w, h)/cutValue),1.0f/(Math.min(w, h)/cutValue)); //长和宽放大缩小的比例
                }else if (Math.max(w, h)>=cutValueMax) {

                    matrix.postScale(1.0f/(Math.max(w, h)/cutValueMax),1.0f/(Math.max(w, h)/cutValueMax)); //长和宽放大缩小的比例
                }else {
                    matrix.postScale(1.0f,1.0f); //长和宽放大缩小的比例
                }

            }
        }else {
            matrix.postScale(1.0f,1.0f); //长和宽放大缩小的比例
        }
        try {
            MyLog.d("新图为原图的"+matrix.toShortString()+"倍");
        } catch (RuntimeException e) {
            e.printStackTrace();
        }

        Bitmap newbm = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);

        // createBitmap can return the source itself for an identity matrix, so only a different
        // result allows the source to be recycled.
        if (newbm!=source){
            source.recycle();
        }else {
                 MyLog.d("图片默认符合规则，没被处理"+MyLog.printSimpleBaseInfo());
        }
        MyLog.d("新图宽"+newbm.getWidth()+",高"+newbm.getHeight());
        return newbm;
    }

    @Override
    public String key() {
        return "HalfTransformation";
    }



}
