/*
 * Builds an IMMessage for each kind of content and sends it through AyoIM. Every status change and
 * progress step mutates the same IMMessage object that was posted in the first event, so listeners
 * always hold the live message. This class inserts each message into IMDao once, before sending.
 * It never writes a later status or uploaded url back to IMDao itself.
 */
package car.more.worse.ui.chat;

import android.graphics.BitmapFactory;

import ayo.im.ActionCallback;
import ayo.im.AyoIM;
import ayo.im.msg.IMContent;
import ayo.im.msg.IMMessage;
import ayo.im.msg.IMUserInfo;
import ayo.im.msg.content.IMImageMessage;
import ayo.im.msg.content.IMTextMessage;
import ayo.im.msg.content.IMVoiceMessage;

import car.more.worse.UserInfo;
import car.more.worse.model.bean.chat.PreOrderClosedMessage;
import car.more.worse.model.http.worker.WorkerStuffCore;
import car.more.worse.ui.chat.plugin.MsgType;
import car.more.worse.utils.UploadUtils;

import com.fentalin.imui.IMApp;
import com.fentalin.imui.db.IMDao;
import com.fentalin.imui.event.MessageSendEvent;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.torbevo.http.callback.BaseHttpCallback;
import org.torbevo.http.callback.FailInfo;
import org.torbevo.http.callback.HttpProblem;
import org.torbevo.lang.Lang;

/**
 * Sends the chat messages of an order over XMPP (type 1 text, 2 image, 3 voice, 205 the car owner
 * closed the order). A chat message is stored and announced with MessageSendEvent as new (status 0),
 * a file is uploaded first (progress comes as status 0 too, on the same message), and the outcome
 * of the send is announced as status 1 (sent) or 2 (failed) before the callback hears it.
 */
public class IM {

    public static final String MSG_TEXT = "1";
    public static final String MSG_IMAGE = "2";
    public static final String MSG_VOICE = "3";

    /**
     * @param hideTime how long the server keeps the message ("1", or "0" for the first message of a
     *                 new order)
     */
    public static void sendTextMessage(String text, String from, String to, String hideTime, ActionCallback callback) {
        IMTextMessage body = new IMTextMessage();
        body.text = text;
        IMMessage msg = newMessage(MSG_TEXT, body, from, to);
        msg.hideTime = hideTime;
        // Stored and shown before any network call. The status becomes final only in send's
        // callback.
        show(msg);
        send(msg, true, callback);
    }

    /**
     * path is a local picture; it is uploaded and sent as its url.
     */
    public static void sendImageMessage(String path, String from, String to, final ActionCallback callback) {
        final IMImageMessage body = new IMImageMessage();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the file's header, so outWidth and outHeight are filled without decoding
        // pixels. A 4000×3000 photo gives "4000" and "3000". A file that cannot be decoded leaves
        // -1 in both.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        body.width = "" + options.outWidth;
        body.height = "" + options.outHeight;
        body.rotate = "0";
        // Both urls stay the local path until the upload succeeds, so the first event points at
        // the file on disk. The server urls are copied in before send serializes the message.
        body.rawUrl = path;
        body.thumbUrl = path;
        final IMMessage msg = newMessage(MSG_IMAGE, body, from, to);
        show(msg);
        UploadUtils.uploadFile(new File(path), new BaseHttpCallback<UploadUtils.QiniuResponse>() {
            @Override
            public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, UploadUtils.QiniuResponse r) {
                if (isSuccess) {
                    body.rawUrl = r.url;
                    body.thumbUrl = r.thumbUrl;
                    send(msg, true, callback);
                } else {
                    // A null resp gives a fixed reason. Otherwise the server's dataErrorReason is
                    // passed on as it is.
                    fail(msg, resp == null ? "上传失败" : resp.dataErrorReason, callback);
                }
            }
        }, progress(msg));
    }

    /**
     * filePath is a local recording of the given length in seconds.
     */
    public static void sendVoiceMessage(String filePath, float seconds, String from, String to, final ActionCallback callback) {
        final IMVoiceMessage body = new IMVoiceMessage();
        body.rawUrl = filePath;
        body.time = seconds;
        final IMMessage msg = newMessage(MSG_VOICE, body, from, to);
        show(msg);
        WorkerStuffCore.uploadFileVoice(new File(filePath), new BaseHttpCallback<WorkerStuffCore.QiniuResponse>() {
            @Override
            public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, WorkerStuffCore.QiniuResponse r) {
                if (isSuccess) {
                    // Only rawUrl is replaced. A voice body carries no thumbnail.
                    body.rawUrl = r.url;
                    send(msg, true, callback);
                } else {
                    fail(msg, resp == null ? "上传失败" : resp.dataErrorReason, callback);
                }
            }
        }, progress(msg));
    }

    /**
     * Tells the technician that the car owner ended the order; it is no chat message, so it is
     * neither stored nor shown.
     */
    public static void sendOrderCloseByBreakerMessage(String orderNum, String from, String to, ActionCallback callback) {
        PreOrderClosedMessage body = new PreOrderClosedMessage();
        body.orderId = orderNum;
        IMMessage msg = newMessage(MsgType.MSG_CLODED_BY_BREAKER, body, from, to);
        // chat=false: the outcome still sets the status, but no event is posted, to match a
        // message that was never shown.
        send(msg, false, callback);
    }

    private static IMMessage newMessage(String type, IMContent body, String from, String to) {
        IMMessage msg = new IMMessage();
        msg.type = type;
        msg.body = body;
        msg.from = from;
        msg.to = to;
        msg.createTime = Lang.getTimeStamp() + "";
        // The user's own messages start out read.
        msg.isread = IMMessage.READ;
        msg.status = IMMessage.STATUS_NEW;
        // Needs a logged-in user: a null currentUser makes the next line throw
        // NullPointerException.
        UserInfo u = UserInfo.currentUser();
        msg.sender = new IMUserInfo();
        msg.sender.jid = u.jid;
        msg.sender.icon = u.icon;
        msg.sender.name = u.nickname;
        msg.sender.from = from;
        return msg;
    }

    /**
     * Stores the message (which gives it its id) and announces it as new.
     */
    private static void show(IMMessage msg) {
        msg.flat();
        new IMDao(IMApp.app).insert(msg);
        // Progress 0 of 0 marks a plain status change rather than an upload step.
        announce(msg, 0, 0);
    }

    private static IMApp.ProgressCallback progress(final IMMessage msg) {
        return new IMApp.ProgressCallback() {
            @Override
            public void onProgress(int current, int total) {
                // Upload steps go out as events on the same message object, with its status still
                // new.
                announce(msg, current, total);
            }
        };
    }

    private static void send(final IMMessage msg, final boolean chat, final ActionCallback callback) {
        AyoIM.getDefault().sendMessage(msg, new ActionCallback() {
            @Override
            public void onFinish(boolean isSuccess, String message, Throwable exception, Object data) {
                // The status is set before both the event and the caller's callback, so both see
                // the final value. AyoIM delivers this callback on the main thread.
                msg.status = isSuccess ? IMMessage.STATUS_SEND_OK : IMMessage.STATUS_SEND_ERROR;
                if (chat) {
                    announce(msg, 0, 0);
                }
                if (callback != null) {
                    callback.onFinish(isSuccess, message, exception, data);
                }
            }
        });
    }

    private static void fail(IMMessage msg, String reason, ActionCallback callback) {
        // Used when the upload fails, so sendMessage is never reached and the message goes
        // straight to the failed status.
        msg.status = IMMessage.STATUS_SEND_ERROR;
        announce(msg, 0, 0);
        if (callback != null) {
            callback.onFinish(false, reason, null, null);
        }
    }

    private static void announce(IMMessage msg, int progress, int total) {
        MessageSendEvent e = new MessageSendEvent();
        e.content = msg;
        e.progress = progress;
        e.total = total;
        EventBus.getDefault().post(e);
    }
}
