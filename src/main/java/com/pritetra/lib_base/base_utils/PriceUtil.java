/*
 * Rounds a string of digits to two significant figures, rounding half up on the third digit, and
 * returns the result as a string. One-digit input is returned as is, empty input gives an empty
 * string, and any parse failure returns the input unchanged.
 */
package com.pritetra.lib_base.base_utils;

import com.vdolrm.lrmutils.OtherUtils.StringUtils;

public class PriceUtil {



    /**
     * 取整
     */
    public static String getStandredPrice(String originString) {
        String finalString = "";

        try{
            if (StringUtils.isEmpty(originString)) {
                finalString = "";
            } else if (originString.length() == 1) {
                finalString = originString;
            } else if (originString.length() == 2) {
                String prefix = originString.substring(0, 1);
                String suffix = originString.substring(1);

                if (Integer.parseInt(suffix) < 5) {
                    finalString = String.valueOf(Integer.parseInt(prefix) * 10);
                } else {
                    finalString = String.valueOf((Integer.parseInt(prefix) + 1) * 10);
                }
            } else {

                // Longer input keeps its first two digits and scales them back by 10 to the power
                // of length minus 2. For example, 1264 keeps 12, the third digit 6 rounds it up to
                // 13, and 13 * 100 gives 1300. Digits after the third are ignored.
                double num = Math.pow(10.0, originString.length() - 2);

                String prefix = originString.substring(0, 2);
                String suffix = originString.substring(2, 3);

                if (Integer.parseInt(suffix) < 5) {
                    finalString = String.valueOf(Integer.parseInt(prefix) * (int) num);
                } else {
                    finalString = String.valueOf((Integer.parseInt(prefix) + 1) * (int) num);
                }
            }
        }catch (RuntimeException e){
            e.printStackTrace();
            finalString =originString;
        }

        return finalString;
    }

}
