/*
 * Push-to-talk dictation built on the iFlytek SpeechRecognizer that writes recognized text into an
 * EditText. bindVoiceButton attaches a touch listener: pressing checks the record-audio permission
 * and starts listening, and lifting or cancelling stops it. recognizerListener receives the
 * recognizer callbacks, shows and hides VoiceBeginDialog and VoiceErrorDialog, and passes each
 * result to appendResult or appendTranslation. The singleton keeps one recognizer plus the dialogs
 * and target of the latest bind, so binding another button replaces them. release destroys the
 * recognizer and drops the dialogs, and a later bind creates a new recognizer.
 */
package com.torlavel.more.breaker.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.event.RequestRecordPermissionEvent;
import com.torlavel.more.breaker.ui.dialog.VoiceBeginDialog;
import com.torlavel.more.breaker.ui.dialog.VoiceErrorDialog;
import com.torlavel.more.breaker.util.speech.SpeechResultParser;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * <p> 功能：讯飞听写助手</p>
 */

public class VoiceInputHelper {
    private static VoiceInputHelper instance;
    /**
     * When true, configureRecognizer adds the translation parameters and results go through
     * appendTranslation instead of appendResult.
     */
    boolean translateEnabled = false;//是否开启翻译功能。设置false：关闭翻译；设置true：开启翻译
    /**
     * When true, startRecognition resets and configures but never calls startListening.
     */
    boolean skipStart = false;
    //按着说话按钮时布尔值赋为true，抬起按钮后赋为false。防止讯飞识别直接走到onEnd回调中
    boolean pressed = false;
    /**
     * Field initializers run before the constructor body, so initListener is already set when the
     * constructor creates the recognizer.
     */
    private SpeechRecognizer recognizer;
    /**
     * Cleared by startRecognition before each listening session.
     */
    private StringBuffer resultBuffer = new StringBuffer();
    private VoiceBeginDialog beginDialog;
    private VoiceErrorDialog errorDialog;
    /**
     * Set by each bindVoiceButton call; results for any session go to the most recently bound
     * field.
     */
    private EditText targetEditText;//输入的目标

    private VoiceInputHelper() {
        recognizer = SpeechRecognizer.createRecognizer(UIUtils.getContext(), initListener);
    }

    public static VoiceInputHelper getInstance() {
        if (instance == null) {
            synchronized (VoiceInputHelper.class) {
                if (instance == null) {
                    instance = new VoiceInputHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 讯飞初始化监听。
     */
    private InitListener initListener = new InitListener() {
        @Override
        public void onInit(int code) {
            // Any non-zero init code is shown to the user as a toast holding the raw number.
            if (code != 0) {
                UIUtils.showToastSafe("" + code);
            }
        }
    };

    @SuppressLint("ClickableViewAccessibility")
    public void bindVoiceButton(final Activity activity, final Button button, EditText editText) {
        // After release the recognizer is null, so binding again recreates it.
        if (null == recognizer) {
            recognizer = SpeechRecognizer.createRecognizer(UIUtils.getContext(), initListener);
        }
        // Dialogs are created per bind with this activity, replacing those of any earlier bind.
        beginDialog = new VoiceBeginDialog(activity);
        errorDialog = new VoiceErrorDialog(activity);
        this.targetEditText = editText;
        button.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Tracking runs on every touch event, including moves, not just on press.
                UmengEventTracker.getInstance().trackPageF(activity);
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Log.d("base_net", "down");//仅按下才提示权限
                    // Without the permission a RequestRecordPermissionEvent is posted for a
                    // subscriber to handle, and no recording starts.
                    if (!EasyPermissions.hasPermissions(v.getContext(), Manifest.permission.RECORD_AUDIO)) {
                        EventBus.getDefault().post(new RequestRecordPermissionEvent());
                        return false;
                    }
                    // Set before starting so that results arriving while the button is still held
                    // leave the dialogs open.
                    pressed = true;
                    startRecognition();
                    button.setBackgroundResource(R.drawable.tiwen_voice_pressed);
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                    Log.d("base_net", "cancel or up");
                    pressed = false;
                    stopRecognition();
                    button.setBackgroundResource(R.drawable.tiwen_voice);
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // Moves keep the flag true, so dragging within the gesture does not close the
                    // dialogs.
                    pressed = true;
                } else {
                    Log.d("base_net", "other");
                }
                // Returning false leaves the event unconsumed, so the button's own touch handling
                // still runs.
                return false;
            }
        });
    }

    /**
     * 开始识别
     */
    private void startRecognition() {
        if (null == recognizer) {
            return;
        }
        // The buffer is cleared and all parameters are re-applied before every start.
        resultBuffer.setLength(0);
        configureRecognizer();
        if (skipStart) {
            Log.d("base_net", UIUtils.getString(R.string.text_begin));
        } else {
            // A non-zero start code is only logged; the user sees no message.
            int code = recognizer.startListening(recognizerListener);
            if (code != 0) {
                Log.d("base_net", "" + code);
            } else {
                Log.d("base_net", UIUtils.getString(R.string.text_begin));
            }
        }
    }

    /**
     * 停止识别
     */
    private void stopRecognition() {
        if (null == recognizer) {
            return;
        }
        recognizer.stopListening();
    }

    /**
     * 参数设置
     */
    private void configureRecognizer() {
        if (null == recognizer) {
            return;
        }
        // 清空参数
        recognizer.setParameter("params", null);
        // 设置识别引擎
        recognizer.setParameter("engine_type", "cloud");
        recognizer.setParameter("result_type", "json");

        if (translateEnabled) {
            recognizer.setParameter("", "1");
            recognizer.setParameter("addcap", "translate");
            recognizer.setParameter("", "its");
        }

        // Because lag is fixed to "mandarin", the else branch runs and the accent is set to it.
        String lag = "mandarin";//说话语言
        if (lag.equals("")) {
            // 设置语言
            recognizer.setParameter("language", "");
            recognizer.setParameter("accent", null);

            if (translateEnabled) {
                recognizer.setParameter("orilang", "");
                recognizer.setParameter("translang", "");
            }
        } else {
            // 设置语言
            recognizer.setParameter("language", "");
            // 设置语言区域
            recognizer.setParameter("accent", lag);

            if (translateEnabled) {
                recognizer.setParameter("orilang", "");
                recognizer.setParameter("translang", "");
            }
        }

        recognizer.setParameter("", "3000");

        recognizer.setParameter("", "3000");

        recognizer.setParameter("", "1");

        //设置音频保存格式和路径
        recognizer.setParameter("audio_format", "wav");
        // Recorded audio is saved in WAV format under the external storage root.
        recognizer.setParameter("asr_audio_path", Environment.getExternalStorageDirectory() + "");
    }

    /**
     * 听写监听器。
     */
    private RecognizerListener recognizerListener = new RecognizerListener() {

        @Override
        public void onBeginOfSpeech() {
            Log.d("base_net", "");
            // Speech start calls onSpeechStart, which is empty, and then opens the begin dialog.
            onSpeechStart();
            showBeginDialog();
        }

        @Override
        public void onEndOfSpeech() {
            Log.d("base_net", "");
            // At speech end both dialogs are closed, whether or not the button is still held.
            onSpeechEnd();
            dismissBeginDialog();
            dismissErrorDialog();
        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            Log.d("base_net", "获取到结果：" + results.getResultString());
            // Each partial or final result is added to the target immediately, without waiting for
            // isLast.
            if (translateEnabled) {
                appendTranslation(results);
            } else {
                appendResult(results);
            }
            // After release the dialogs close on the next result; while the button is held they
            // stay open.
            if (!pressed) {
                dismissBeginDialog();
                dismissErrorDialog();
            }
        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {

        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }

        @Override
        public void onError(SpeechError error) {
            // Code 14002 while translating is only logged; other codes either show a toast, open
            // the error dialog for 10118, or toast the error text, and the begin dialog closes in
            // every case.
            if (translateEnabled && error.getErrorCode() == 14002) {
                Log.d("base_net", error.getPlainDescription(true)
                        + "\n请确认是否已开通翻译功能");
            } else {
                Log.d("base_net", error.getPlainDescription(true));
                int errorCode = error.getErrorCode();
                if (errorCode == 20006) {
                    UIUtils.showToastSafe("");
                } else if (errorCode == 10118) {
                    showErrorDialog();
                } else {
                    UIUtils.showToastSafe(error.getPlainDescription(true));
                }
            }
            dismissBeginDialog();
        }
    };

    /**
     * Routes results like recognizerListener but only logs errors and never touches the dialogs.
     */
    private RecognizerDialogListener dialogListener = new RecognizerDialogListener() {

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            if (translateEnabled) {
                appendTranslation(results);
            } else {
                appendResult(results);
            }
        }

        @Override
        public void onError(SpeechError error) {
            if (translateEnabled && error.getErrorCode() == 14002) {
                Log.d("base_net", error.getPlainDescription(true) + "\n"
                        + "请确认是否已开通翻译功能");
            } else {
                Log.d("base_net", error.getPlainDescription(true));
            }
        }

    };

    private void appendResult(RecognizerResult results) {
        // Text comes from SpeechResultParser; if the JSON cannot be parsed the key is null, which
        // a LinkedHashMap accepts, so the text is still appended.
        String text = SpeechResultParser.parse(results.getResultString());
        String sn;
        // 读取json结果中的字段
        try {
            org.json.JSONObject resultJson = new org.json.JSONObject(results.getResultString());
            sn = resultJson.optString("");
        } catch (JSONException e) {
            e.printStackTrace();
            sn = null;
        }

        // The map holds a single entry here, so the local buffer equals the parsed text.
        HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();

        mIatResults.put(sn, text);

        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }

        if (null != targetEditText) {
            // Existing text is trimmed before appending, e.g. "abc " plus "de" becomes "abcde",
            // and the cursor moves to the end at position 5.
            String text1 = targetEditText.getText().toString().trim();
            targetEditText.setText(text1 + resultBuffer.toString());
            targetEditText.setSelection(targetEditText.length());
        }
    }

    private void appendTranslation(RecognizerResult results) {
        String text = SpeechResultParser.parseByKey(results.getResultString(), "");
        String trans = SpeechResultParser.parseByKey(results.getResultString(), "");

        // Both the source text and the translation must be non-empty; unlike appendResult this
        // replaces the field's content instead of appending to it.
        if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(trans)) {
            if (null != targetEditText) {
                targetEditText.setText("" + trans + ""
                        + text);
            }
        } else {
            Log.d("base_net", "解析结果失败，请确认是否已开通翻译功能。");
        }
    }

    private void onSpeechStart() {

    }

    private void onSpeechEnd() {
    }

    public void release() {
        try {
            if (null != recognizer) {
                // 退出时释放连接
                recognizer.cancel();
                recognizer.destroy();
                recognizer = null;
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        // Runs even if cancel or destroy threw, since those exceptions are caught above.
        reset();
    }

    /**
     * 显示开始识别的Dialog
     */
    private void showBeginDialog() {
        // Any RuntimeException from showing or dismissing a dialog is printed instead of
        // propagating into the recognizer callbacks.
        try {
            if (beginDialog != null) {
                beginDialog.show();
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏开始识别的Dialog
     */
    private void dismissBeginDialog() {
        try {
            if (beginDialog != null) {
                beginDialog.dismiss();
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示错误Dialog
     */
    private void showErrorDialog() {
        try {
            if (errorDialog != null) {
                errorDialog.show();
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏错误Dialog
     */
    private void dismissErrorDialog() {
        try {
            if (errorDialog != null) {
                errorDialog.dismiss();
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * 重置单例中所有的变量
     */
    private void reset() {
        // Dialogs are dismissed before their references are dropped so no window stays on screen
        // after release.
        dismissBeginDialog();
        dismissErrorDialog();
        beginDialog = null;
        errorDialog = null;
    }
}///end class
