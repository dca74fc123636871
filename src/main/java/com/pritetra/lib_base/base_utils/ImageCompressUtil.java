/*
 * Reads an image file's dimensions and works out a target width and height under the same
 * downscaling thresholds as HalfTransformation, returning them as {width, height}. A null or
 * missing file yields {0, 0}.
 */
package com.pritetra.lib_base.base_utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.vdolrm.lrmutils.FileUtils.FileUtil;
import com.vdolrm.lrmutils.LogUtils.MyLog;

import java.io.File;

/**
 * 从指定的文件 按缩放规则计算图片的新宽高
 */
public class ImageCompressUtil {
    private static final float cutValue=1280f;
    private static final float cutScale=2.0f;
    private static final float cutValueMax=4000.0f;


    /**
     * 从  文件中提取出  图片的 宽和高，按缩放倍数计算后返回。范围数组{横向，竖向}
     * @param file
     */
    public static int[] getImageScaleNum(File file) {
        if (file==null||!FileUtil.isFileExists(file)) {
            return new int[2];
        }else {
            ThreadUtil.checkNotMain();
            //Decode image size
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, this decode returns no bitmap and only fills outWidth
            // and outHeight.
            Bitmap bitmap= BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            float oldWidth=options.outWidth;
            float oldHeight =options.outHeight;
            float cutRatio=(float)Math.max(oldWidth,oldHeight)/(float)cutValue;
            float pre= (float) Math.max(oldWidth,oldHeight)*1.0f/(float) Math.min(oldWidth,oldHeight)*1.0f;
            MyLog.d("原图宽为"+oldWidth+",高为"+oldHeight+",长短边比为"+pre);
            Matrix matrix = new Matrix();
            // The thresholds work as follows. If the long side is at most 1280, nothing changes. A
            // side ratio up to 2 scales the long side to 1280. Otherwise the short side is scaled
            // to 1280 if it is larger, else the long side to 4000 if it is at least 4000.
            if (cutRatio>1) {
                if (pre<=cutScale) {
                    matrix.postScale(1.0f/cutRatio,1.0f/cutRatio); //长和宽放大缩小的比例
                } else {
                    if (Math.min(oldWidth, oldHeight)>cutValue){
                        matrix.postScale(1.0f/(Math.min(oldWidth, oldHeight)/cutValue),1.0f/(Math.min(oldWidth, oldHeight)/cutValue)); //长和宽放大缩小的比例
                    }else if (Math.max(oldWidth, oldHeight)>=cutValueMax) {
                        matrix.postScale(1.0f/(Math.max(oldWidth, oldHeight)/cutValueMax),1.0f/(Math.max(oldWidth, oldHeight)/cutValueMax)); //长和宽放大缩小的比例
                    }else {
                        matrix.postScale(1.0f,1.0f); //长和宽放大缩小的比例
                    }

                }
            }else {
                matrix.postScale(1.0f,1.0f); //长和宽放大缩小的比例
            }
            float[] value = new float[9];
            try {
               //获取matrix中9个float型的数据
                matrix.getValues(value);
                MyLog.d("新图为原图的"+value[Matrix.MSCALE_X]+"倍");
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
           // scaleNum is the inverse of the matrix scale: 3000x2000 gives a scale near 0.4267 and
           // a scaleNum near 2.34.
           float scaleNum= (1f/value[Matrix.MSCALE_X]);
            MyLog.d("缩放倍数为"+scaleNum);
            options.inSampleSize=(int)scaleNum;
            options.inSampleSize=(int)Math.max(oldWidth,oldHeight);
            options.inJustDecodeBounds = false;// 解码bitmap对象
            //等比例采样
            Bitmap tempPic = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            if (tempPic!=null){
                MyLog.d(" 临时文件图宽"+tempPic.getWidth()+",高"+tempPic.getHeight());
            }
            //求得符合条件的 新横纵数据
            int newXPix= (int) ((float)oldWidth/scaleNum);
            int newYPix= (int) ((float)oldHeight/scaleNum);
            int[] xy=new int[]{newXPix,newYPix};
            MyLog.d(" 新图宽"+xy[0]+",高"+xy[1]);
            //循环调用，必须释放资源
            if (bitmap!=null){
                bitmap.recycle();
            }
            if (tempPic!=null){
                tempPic.recycle();
            }
            return xy;
        }




    }
}
