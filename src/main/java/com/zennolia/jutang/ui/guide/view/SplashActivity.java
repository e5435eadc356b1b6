/*
 * Shows a splash layout for three seconds, then opens WelcomeActivity on the first launch and
 * MainActivity on every later one. The first-launch flag lives under "isFirstLogin" in the
 * "userInfo" preferences and is cleared when the welcome screen is opened. The wait runs on a
 * background thread and the navigation is posted back to the UI thread.
 */
package com.zennolia.jutang.ui.guide.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.zennolia.jutang.R;
import com.zennolia.jutang.ui.main.view.MainActivity;

public class SplashActivity extends AppCompatActivity {

    private ImageView mImgSplash;
    private SharedPreferences sp;
    /**
     * Read once in firstLogin, before the wait, so the routing decision uses the value from launch
     * time.
     */
    private boolean isFirstLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        initView();
        sp = getSharedPreferences("userInfo", MODE_PRIVATE);
        firstLogin();
    }

    private void initView() {
        mImgSplash = (ImageView) findViewById(R.id.img_splash);
    }


    private void firstLogin() {

        // A missing key defaults to true, so a fresh install counts as the first launch.
        isFirstLogin = sp.getBoolean("isFirstLogin", true);

        // Sleeping on a separate thread keeps the UI thread free to draw the splash during the
        // three seconds.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(3 * 1000);
                    // Starting activities and finishing must happen on the UI thread, hence the
                    // post back.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A splash left with back during the wait opens nothing.
                            if (isFinishing()) {
                                return;
                            }
                            // The flag is written as false before WelcomeActivity starts, so the
                            // next launch goes straight to MainActivity.
                            if (isFirstLogin) {
                                //清除首次标识
                                sp.edit().putBoolean("isFirstLogin", false).commit();
                                //启动welcome
                                startActivity(new Intent(SplashActivity.this, WelcomeActivity.class));
                                finish();
                                overridePendingTransition(R.anim.slide_in_from_right_common, R.anim.slide_out_to_left_common);
                            } else {
                                //启动主页面
                                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                                finish();
                                overridePendingTransition(R.anim.slide_in_from_right_common, R.anim.slide_out_to_left_common);
                            }
                        }
                    });
                } catch (InterruptedException e) {
                    // An interrupted wait opens no next screen.
                    e.printStackTrace();
                }

            }
        }).start();
    }

}
