/*
 * Records a voice clip from the microphone into the cache directory, lets the user play it back,
 * and confirms before submitting. Two state fields drive the screen: btn1Step moves the record
 * button between idle, recording and finished, and btn2Step toggles playback between waiting and
 * listening. Starting a take stops any playback and disables listening until that take ends. A
 * self-reposting handler updates the elapsed-time label once a second while recording. The
 * recorder and player are built in afterCreated and released in onDestroy.
 */
package com.zennolia.jutang.ui.main.event.honeyvoice;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jaydenxiao.common.commonutils.ToastUitl;
import com.zennolia.jutang.R;
import com.zennolia.jutang.base.AbsBaseActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class HoneyVoiceDetailJoinRecodingActivity extends AbsBaseActivity {

    @Bind(R.id.iv_record)
    ImageView ivRecord;
    @Bind(R.id.tv_record)
    TextView tvRecord;
    @Bind(R.id.iv_listen)
    ImageView ivListen;
    @Bind(R.id.tv_listen)
    TextView tvListen;
    @Bind(R.id.tv_seconds)
    TextView tvSeconds;
    @Bind(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Set by record() for each take and read by play() and clickSubmit(); it stays null until the
     * first take.
     */
    private File audioFile;//录制的音频
    private MediaRecorder recorder;
    private MediaPlayer mediaPlayer;


    /**
     * Elapsed seconds of the current take, reset to 0 when a take starts.
     */
    private int seconds = 0;//秒数

    /**
     * Record-button states. clickRecord only tests for the recording state, so the idle and
     * finished states both start a new take on the next tap.
     */
    private final int BTN_1_STEP_BEFORE_RECORD = 0;//录音前
    private final int BTN_1_STEP_IS_RECORDING = 1;//录音中
    private final int BTN_1_STEP_RECORDED_FINISH = 2;//录音结束
    private final int BTN_2_STEP_BLOCK = -1;//无用,录音中
    /**
     * Listen-button states.
     */
    private final int BTN_2_STEP_WAIT = 0;//未试听
    private final int BTN_2_STEP_LISTENING = 1;//试听中

    private int btn1Step = BTN_1_STEP_BEFORE_RECORD;

    private int btn2Step = BTN_2_STEP_WAIT;

    @Override
    protected int layoutId() {
        return R.layout.activity_honey_voice_detail_join_recoding;
    }

    @Override
    protected void initView() {
        commonToolBarStyle("报名");
        // Listening stays off until a take has been stopped.
        ivListen.setEnabled(false);
    }

    /**
     * Built in a field initializer on the main thread, so it runs on the main looper and may touch
     * views.
     */
    private Handler tickHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // When the take ends this test fails, no tick is reposted, and the chain stops.
            if (btn1Step == BTN_1_STEP_IS_RECORDING) {
                seconds++;
                // Worked example: 3725 seconds gives 1 hour, 2 minutes and 5 seconds, shown as
                // 01:02:05. Values above 9 skip the leading zero, so 100 hours prints as 100.
                int hour = seconds / 60 / 60;
                int minute = seconds / 60 % 60;
                int second = seconds % 60;
                tvSeconds.setText((hour > 9 ? String.valueOf(hour) : ("0" + String.valueOf(hour)))
                        + ":" +
                        (minute > 9 ? String.valueOf(minute) : ("0" + String.valueOf(minute)))
                        + ":" +
                        (second > 9 ? String.valueOf(second) : ("0" + String.valueOf(second))));
                tickHandler.sendEmptyMessageDelayed(0, 1000);
            }
        }
    };

    @Override
    protected void afterCreated() {
        recorder = new MediaRecorder();
        mediaPlayer = new MediaPlayer();

        // When playback ends on its own, the button returns to waiting. The player is stopped and
        // reset so play() can load a new source.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                btn2Step = BTN_2_STEP_WAIT;
                tvListen.setText("试听");
                mediaPlayer.stop();
                mediaPlayer.reset();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ticks stop with the screen, and the recorder and player are released.
        tickHandler.removeCallbacksAndMessages(null);
        // Both objects come from afterCreated, which must have run before this.
        recorder.release();
        recorder = null;
        mediaPlayer.release();
    }

    @OnClick(R.id.iv_record)
    void clickRecord() {
        // Any state but recording starts a take, including a retake after a finished one.
        if (btn1Step != BTN_1_STEP_IS_RECORDING) {
            //录音前
            btn1Step = BTN_1_STEP_IS_RECORDING;
            tvRecord.setText("结束录音");
            //初始化计时
            tvSeconds.setText("00:00:00");
            seconds = 0;
            // The first tick is posted at once; later ones chain every 1000 ms from handleMessage.
            // A tick still pending from the last take is dropped so only one chain runs.
            tickHandler.removeMessages(0);
            tickHandler.sendEmptyMessage(0);

            // Playback and recording never overlap: an active preview is stopped before the new
            // take begins.
            if (btn2Step == BTN_2_STEP_LISTENING) {
                btn2Step = BTN_2_STEP_WAIT;
                tvListen.setText("试听");
                //停止试听
                pause();
            }
            ivListen.setEnabled(false);

            try {
                // record() throws IOException from prepare; here it is only logged.
                record();
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else {
            //录音结束
            btn1Step = BTN_1_STEP_RECORDED_FINISH;
            // The label now offers a retake, and listening becomes possible.
            tvRecord.setText("重录");
            ivListen.setEnabled(true);
            //保存录音
            save();
        }
    }

    @OnClick(R.id.iv_listen)
    void clickListen() {
        // The first tap previews the take; a tap while listening stops it.
        if (btn2Step == BTN_2_STEP_WAIT) {
            btn2Step = BTN_2_STEP_LISTENING;
            tvListen.setText("暂停");
            //试听
            try {
                play();
            } catch (IOException e) {
                // Nothing plays, so the button goes back to waiting.
                btn2Step = BTN_2_STEP_WAIT;
                tvListen.setText("试听");
                e.printStackTrace();
            }

        } else {
            // Stopping resets the label, and the next preview starts again from the beginning.
            btn2Step = BTN_2_STEP_WAIT;
            tvListen.setText("试听");
            pause();
        }
    }

    @OnClick(R.id.tv_submit)
    void clickSubmit() {
        // audioFile is null until the first take; the path check also covers an empty path.
        if (audioFile == null || TextUtils.isEmpty(audioFile.getAbsolutePath())) {
            ToastUitl.showShort("尚无录音");
        } else {

            // Confirming opens the detail screen. The cancel button has no listener, so it only
            // closes the dialog.
            new AlertDialog.Builder(mActivity)
                    .setTitle("确认提交？")
                    .setMessage("提交后无法修改，是否确认提交，并交费？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //提交并且交费
                            startActivity(new Intent(mActivity, HoneyVoiceDetailActivity.class));
                        }
                    })
                    .setNegativeButton("取消", null)
                    .create()
                    .show();
        }
    }


    /**
     * 开始录音，录音文件存放在缓存目录
     */
    private void record() throws IOException {

        // reset returns the recorder to its initial state so a retake can be configured again.
        // Source, format and encoder must be set in this order, before prepare.
        recorder.reset();
        //设置录音的声音来源
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        //设置录制的声音的输出格式
        recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        //设置声音的编码格式
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

        // Each take gets a new file named by the current time in milliseconds, so earlier takes
        // remain in the cache.
        audioFile = new File(getCacheDir(), "recoder_" +
                System.currentTimeMillis() + ".mp3");
        recorder.setOutputFile(audioFile.getAbsolutePath());

        // prepare can throw IOException, which propagates to clickRecord.
        recorder.prepare();

        recorder.start();
    }

    private void save() {
        // Stop finalizes the file; record() resets the recorder before it is reused. A take
        // stopped before any audio arrived, or one that never started, fails to stop and leaves
        // no playable file.
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    private void play() throws IOException {
        // Only reached after a take has been stopped, because the listen button is enabled only
        // then, so audioFile is set.
        File f = new File(audioFile.getAbsolutePath());
        if (f.exists()) {
            // Clears the previous source; a stopped player must be reset before setDataSource.
            mediaPlayer.reset();
            // The player reads through the file descriptor of a stream opened here, which may be
            // closed once the source is set.
            FileInputStream in = new FileInputStream(f);
            mediaPlayer.setDataSource(in.getFD());
            in.close();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mediaPlayer.start();//必须等到准备以后才播放
                }
            });
            // Runs synchronously and throws IOException for an unreadable file, which clickListen
            // catches to restore the button.
            mediaPlayer.prepare();
        } else {
            // With no file on disk nothing plays, and the toast reports it.
            ToastUitl.showShort("文件不存在");
        }
    }

    private void pause() {
        // Uses stop, not pause; play() resets the player, so the next preview replays from the
        // start.
        mediaPlayer.stop();
    }

}
