/*
 * Unwraps the server's JSON envelope of code, message and result: a code of 0 yields the inner
 * result string, any other code reports a business failure to the callback and yields null.
 */
package car.more.worse.model.http;

import org.torbevo.converter.fastjson.JsonUtils;
import org.torbevo.http.TopLevelConverter;
import org.torbevo.http.callback.BaseHttpCallback;
import org.torbevo.http.callback.FailInfo;
import org.torbevo.http.callback.HttpProblem;

public class SampleTopLevelConverter implements TopLevelConverter {

    @Override
    public String convert(String json, BaseHttpCallback callback) {
        String result = null;
        TopLevelBean bean = JsonUtils.getBean(json, TopLevelBean.class);
        if (bean.isOk()) {
            result = bean.result;
        } else {
            // The failure goes out as LOGIC_FAIL with status 200 and code "2001", carrying the
            // envelope's message; with no callback, the failure only shows as the null return.
            if(callback != null) {//有的不写callback
                //业务失败时回调错误信息
                callback.onFinish(false, HttpProblem.LOGIC_FAIL, new FailInfo(200, "2001", bean.getErrorMsg()), null);
            }
        }
        return result;
    }

    public static class TopLevelBean {

        public int code;//code=0呢，就成功了。其他的就是失败了。
        public String message;//错误信息
        public String result;//最终的业务字段

        /**
         * Any nonzero code counts as failure: code 0 returns result, while code 1 or -1 both take
         * the callback path.
         */
        public boolean isOk() {
            return code == 0;
        }

        public String getErrorMsg() {
            return message;
        }
    }
}
