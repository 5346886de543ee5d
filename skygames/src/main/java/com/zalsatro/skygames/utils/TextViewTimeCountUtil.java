/*
 * Counts down and writes the remaining time into a TextView on each tick, then replaces it with
 * the finish text in a fixed color when time runs out. Nothing is shown until the caller invokes
 * start(), inherited from CountDownTimer.
 */
package com.zalsatro.skygames.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.zalsatro.skygames.R;

/**
 * 倒计时显示在 TextView 上：计时中显示 "前缀 + 剩余时间"，结束后显示结束文字
 */
public class TextViewTimeCountUtil extends CountDownTimer {

    private Context context;
    private TextView textView;
    private String prefixText;
    private String finishText;

    /**
     * @param millisInFuture    倒计时总时长（毫秒）
     * @param countDownInterval 刷新间隔（毫秒）
     * @param textView          显示的控件
     * @param prefixText        剩余时间前面的文字，如 "距离开服还剩"
     * @param finishText        结束后显示的文字，如 "新服已开"
     */
    public TextViewTimeCountUtil(long millisInFuture, int countDownInterval, Context context, TextView textView, String prefixText, String finishText) {
        super(millisInFuture, countDownInterval);
        this.context = context;
        this.textView = textView;
        this.prefixText = prefixText;
        this.finishText = finishText;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setText(prefixText + formatTime(millisUntilFinished));
    }

    @Override
    public void onFinish() {
        textView.setText(finishText);
        textView.setTextColor(context.getResources().getColor(R.color.put_forward_fail));
    }

    /**
     * 例如 90061000 毫秒显示 "1天01:01:01"，不到一天显示 "01:01:01"
     */
    private static String formatTime(long millis) {
        // Leftover milliseconds below one second are dropped; e.g. 3725000 ms is 3725 s, giving 0
        // days, 1 hour, 2 minutes and 5 seconds, so "01:02:05".
        long seconds = millis / 1000;
        long day = seconds / 86400;
        long hour = seconds % 86400 / 3600;
        // seconds % 3600 is enough for minutes because whole days are multiples of 3600.
        long minute = seconds % 3600 / 60;
        long second = seconds % 60;
        String time = String.format("%02d:%02d:%02d", hour, minute, second);
        return day > 0 ? day + "天" + time : time;
    }
}
