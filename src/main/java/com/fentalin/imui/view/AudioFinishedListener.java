package com.fentalin.imui.view;

/**
 * Receives a finished recording's length and the path of its saved file.
 */
public interface AudioFinishedListener {

    /**
     * 录音完成
     * @param second 录音时长
     * @param filePath 录音保存的路径
     */
    public void onFinish(float second, String filePath);

}
