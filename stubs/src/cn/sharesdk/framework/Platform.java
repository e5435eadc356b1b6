// Stand-in for cn.sharesdk.framework.Platform (ShareSDK): a sign-in service with one stand-in account.
package cn.sharesdk.framework;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;

/**
 * Signing in needs no client app or network here: showUser signs the stand-in account in,
 * remembers it in the PlatformDb and answers on the main thread, as a platform SDK would after
 * its own authorization screen.
 */
public abstract class Platform {
    static final int ACTION_USER_INFOR = 8;

    private static final String STAND_IN_OPENID = "stub-openid-1";
    private static final String STAND_IN_NICKNAME = "微信用户";
    private static final int STAND_IN_SEX = 1;
    private static final String STAND_IN_HEADIMGURL = "";

    private final PlatformDb db;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private PlatformActionListener listener;

    protected Platform(Context context, String name) {
        db = new PlatformDb(context, name);
    }

    /**
     * True once an account has signed in.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(db.getUserId());
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Chooses between the platform's client app and its web page for signing in. There is no
     * client app here, so both ways reach the same stand-in sign-in.
     */
    public void SSOSetting(boolean disable) {
    }

    /**
     * Asks for the profile of account (null: the signed-in one, signing in first). The answer
     * carries openid, nickname, sex (Integer) and headimgurl.
     */
    public void showUser(String account) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                db.putUserId(STAND_IN_OPENID);
                HashMap<String, Object> res = new HashMap<>();
                res.put("openid", STAND_IN_OPENID);
                res.put("nickname", STAND_IN_NICKNAME);
                res.put("sex", Integer.valueOf(STAND_IN_SEX));
                res.put("headimgurl", STAND_IN_HEADIMGURL);
                if (listener != null) {
                    listener.onComplete(Platform.this, ACTION_USER_INFOR, res);
                }
            }
        });
    }
}
