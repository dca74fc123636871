/*
 * Starts a WeChat Pay payment from a server prepay id and nonce. It fills a PayReq, signs it on
 * the device with an uppercase MD5 over the parameters in sorted key order plus the merchant key,
 * and sends it through an IWXAPI kept in a static field. Empty arguments or a null activity return
 * at once with no message.
 */
package com.torlavel.more.breaker.util;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.baseproject.utils.logger.Logger;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vdolrm.lrmutils.OtherUtils.Md5Util;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;

public class WeChatPayHelper {
    /**
     * Created with the first activity passed in and reused on later calls.
     */
    private static IWXAPI api;
    private static final String LOG_TAG = "wechatpay";

    /**
     * 调用微信支付
     *
     * @param activity 调用的界面
     * @param prepayId 预支付交易会话ID
     * @param nonceStr 随机字符串
     */
    public static void payWithWeChat(Activity activity, String prepayId, String nonceStr) {
        if (TextUtils.isEmpty(prepayId) || TextUtils.isEmpty(nonceStr) || activity == null) {
            return;
        }
        if (api == null) {
            api = WXAPIFactory.createWXAPI(activity, "");
        }
        api.registerApp("");
        PayReq payRequest = new PayReq();

        payRequest.appId = "";//应用ID
        payRequest.partnerId = UIUtils.getString(R.string._wechat_shanghu_id);//商户号
        payRequest.prepayId = prepayId;//预支付交易会话ID
        payRequest.nonceStr = nonceStr;//随机字符串
        // Unix time in seconds, e.g. 12345678 ms becomes "12345".
        payRequest.timeStamp = System.currentTimeMillis() / 1000 + "";//时间戳
        payRequest.packageValue = "Sign=WXPay";//扩展字段

        // Keys are joined in ASCII order, as the WeChat Pay signature format expects; changing the
        // order or any field changes the signature.
        String stringSignTemp = "appid=" + payRequest.appId + "&noncestr=" + payRequest.nonceStr
                + "&package=" + payRequest.packageValue + "&partnerid=" + payRequest.partnerId
                + "&prepayid=" + payRequest.prepayId + "&timestamp=" + payRequest.timeStamp;
        Logger.d(LOG_TAG, "" + stringSignTemp);
        //然后再拼接上key
        String keys = "&key=" + UIUtils.getString(R.string._wechat_const_key);
        stringSignTemp = stringSignTemp + keys;
        //日志中隐藏key
        Logger.d(LOG_TAG, "stringSignTemp = " + stringSignTemp.replace(keys, "&key=***"));
        String md5 = Md5Util.getMD5(stringSignTemp);
        Logger.d(LOG_TAG, "" + md5);
        //将md5转换成大写，并赋值给参数sign
        if (!TextUtils.isEmpty(md5)) {
            String sign = md5.toUpperCase();
            Logger.d(LOG_TAG, "sign = " + sign);
            payRequest.sign = sign;
            //发送至支付
            boolean sendReq = api.sendReq(payRequest);
            Logger.d(LOG_TAG, "" + sendReq);
            // sendReq returning false is reported as WeChat not being installed.
            if (!sendReq) {
                UIUtils.showToastSafe("请先下载安装微信");
            }
        } else {
            //如果获取的md5为空,那么消息框提示
            Toast.makeText(activity, "调用失败,请更换其他支付方式或稍后重试", Toast.LENGTH_SHORT).show();
        }
    }
}
