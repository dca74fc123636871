/*
 * Reads the GPS position stored in a photo's EXIF data and returns it as decimal degrees in a
 * PhotoLocationBean. It returns null when the file can't be read or when any of the four GPS tags
 * is missing or malformed. convertRationalLatLonToFloat turns each degrees, minutes and seconds
 * string into one signed number.
 */
package com.pritetra.lib_base.base_utils;

import android.media.ExifInterface;

import com.pritetra.lib_base.base_bean.PhotoLocationBean;
import com.vdolrm.lrmutils.LogUtils.MyLog;

public class PhotoLocationUtil {

    /**
     * 获取照片中的地址
     *
     * @return null表示失败, 有的话就是正确的
     */
    public static PhotoLocationBean getPhotoLocation(String path) {

        MyLog.d("getPhotoLocation==" + path);
        PhotoLocationBean location = null;
        try {
            ExifInterface exifInterface = new ExifInterface(path);

            // 获取图片的拍摄时间
            String DATETAG = exifInterface.getAttribute(ExifInterface.TAG_DATETIME);

            // 获取图片的设备信息
            String MAKETAG = exifInterface.getAttribute(ExifInterface.TAG_MAKE);

            // 获取图片的设备信息
            String MODELTAG = exifInterface.getAttribute(ExifInterface.TAG_MODEL);

            // 获取图片的纬度信息
            String latValue = exifInterface
                    .getAttribute(ExifInterface.TAG_GPS_LATITUDE);
            // 获取图片的经度信息
            String lonValue = exifInterface
                    .getAttribute(ExifInterface.TAG_GPS_LONGITUDE);

            // 获取图片的纬度参考系，北纬还是南纬
            String laTag = exifInterface
                    .getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF);
            // 获取图片的经度参考系，东经还是西经
            String lonTag = exifInterface
                    .getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF);

            // All four tags are required, because the reference letters give the sign of the
            // values.
            if (!(latValue == null || laTag == null || lonValue == null || lonTag == null)) {
                //转换
                try {
                    float lat = convertRationalLatLonToFloat(latValue, laTag);
                    float lon = convertRationalLatLonToFloat(lonValue, lonTag);
                    location = new PhotoLocationBean(lat,lon);
                } catch (IllegalArgumentException e) {
                    location = null;
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return location;
    }

    private static float convertRationalLatLonToFloat(String rationalString, String ref) {

        // EXIF stores a coordinate as three comma-separated rationals, such as 30/1,15/1,3600/100.
        // Fewer parts or a missing slash throw ArrayIndexOutOfBoundsException, which the caller's
        // outer catch turns into a null result.
        String[] parts = rationalString.split(",");

        String[] pair;
        pair = parts[0].split("/");
        double degrees = Double.parseDouble(pair[0].trim()) / Double.parseDouble(pair[1].trim());

        pair = parts[1].split("/");
        double minutes = Double.parseDouble(pair[0].trim()) / Double.parseDouble(pair[1].trim());


        pair = parts[2].split("/");
        double seconds = Double.parseDouble(pair[0].trim()) / Double.parseDouble(pair[1].trim());

        // For example, 30/1,15/1,3600/100 gives 30 + 15/60 + 36/3600 = 30.26 degrees.
        double result = degrees + (minutes / 60) + (seconds / 3600);
        // South latitudes and west longitudes become negative; any other reference leaves the
        // value positive.
        if ((ref.equals("S") || ref.equals("W"))) {
            return (float) -result;
        }
        return (float) result;
    }
}
