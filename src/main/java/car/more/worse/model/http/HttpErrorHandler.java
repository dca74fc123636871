/*
 * Maps an HTTP failure category to a long toast; offline and server errors get fixed text, data
 * and logic failures show the response's reason, and other categories show nothing.
 */
package car.more.worse.model.http;

import org.torbevo.http.callback.FailInfo;
import org.torbevo.http.callback.HttpProblem;
import org.torbevo.notify.toaster.Toaster;

public class HttpErrorHandler {

    public static void notifyHttpError(HttpProblem problem, FailInfo resp){
        if(problem == HttpProblem.OFFLINE){
            Toaster.toastLong("请检查网络设置");
        }else if(problem == HttpProblem.SERVER_ERROR){
            Toaster.toastLong("服务器出问题了！");
        }else if(problem == HttpProblem.DATA_ERROR){
            // Only this branch and the next read resp.
            Toaster.toastLong(resp.dataErrorReason);
        }else if(problem == HttpProblem.LOGIC_FAIL){
            Toaster.toastLong(resp.dataErrorReason);
        }
    }
}
