/*
 * A full-screen, transparent popup that lets the user take a photo with the camera or pick one
 * from the gallery. Both choices are launched from the activity with startActivityForResult. The
 * registered listener is told which source was chosen and, for a camera shot, where the picture
 * will be saved. The chosen source is kept in type so that a later onPhoto() call, made from the
 * activity's result handling, can decide whether the crop writes its output back to the camera
 * file. Every close, including closes from the click handlers, plays a slide-out animation before
 * the window is really dismissed.
 */
package com.zennolia.jutang.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zennolia.jutang.R;

import java.io.File;

public class MyPopupWindow extends PopupWindow implements View.OnClickListener {
    /**
     * The activity tells results apart by these request codes: 1 for a camera shot, 2 for a
     * gallery pick and 3 for the crop started by onPhoto().
     */
    public static final int REQUEST_CODE_CAMERA = 1;
    public static final int REQUEST_CODE_PHOTO = 2;
    public static final int REQUEST_CODE = 3;

    private TextView mTxtCamera;
    private TextView mTxtPhoto;
    private TextView mTxtCancel;

    private Context mContext;
    private Activity mActivity;

    private LinearLayout ctAnim;
    private LinearLayout bg;

    private onGetTypeClickListener listener;

    /**
     * Target Uri and File of the most recent camera shot; each camera click replaces both with a
     * new file.
     */
    private Uri ImgUri;
    private File file;

    /**
     * Source of the last choice; it stays null until one is made, and onPhoto() reads it.
     */
    private Type type;

    /**
     * The context is used to inflate the layout and load animations; the activity launches the
     * intents and has its window dimmed.
     */
    public MyPopupWindow(Context context, Activity activity) {
        initView(context);
        this.mActivity = activity;
    }

    private void initView(Context context) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.my_popupwindow, null);
        setContentView(view);

        mTxtCamera = (TextView) view.findViewById(R.id.txt_camera);
        mTxtPhoto = (TextView) view.findViewById(R.id.txt_photo);
        mTxtCancel = (TextView) view.findViewById(R.id.txt_cancel);
        // bg fills the whole popup behind the animated panel ct_anim, so a tap on it acts as the
        // outside tap that setOutsideTouchable(false) turns off, and it cancels like the cancel
        // button.
        bg = ((LinearLayout) view.findViewById(R.id.bg));
        ctAnim = (LinearLayout) view.findViewById(R.id.ct_anim);

        mTxtCamera.setOnClickListener(this);
        mTxtPhoto.setOnClickListener(this);
        mTxtCancel.setOnClickListener(this);
        bg.setOnClickListener(this);

        // 设置SelectPicPopupWindow弹出窗体的宽
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置SelectPicPopupWindow弹出窗体的高
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置SelectPicPopupWindow弹出窗体可点击
        setTouchable(true);
        // 设置SelectPicPopupWindow弹出窗体可聚焦
        setFocusable(true);
        //设置 SelectPicPopupWindow弹出窗体外部不可触摸
        setOutsideTouchable(false);
        update();

        // 设置SelectPicPopupWindow弹出窗体的背景
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);
    }

    /**
     * Works as a toggle: the first call shows the popup at the bottom, slides the panel in and
     * dims the activity window to 40% alpha, and a call while it is showing closes it.
     */
    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            ctAnim.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.popu_show_from_bottom));
            WindowManager.LayoutParams wl = mActivity.getWindow().getAttributes();
            wl.alpha = 0.4f;
            mActivity.getWindow().setAttributes(wl);
        } else {
            this.dismiss();
        }
    }

    public void setOnGetTypeClickListener(onGetTypeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bg:
                if (listener != null)
                    listener.cancel();
                dismiss();
                break;
            case R.id.txt_camera:
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // 判断存储卡是否可用，存储照片文件
                if (hasSDCard()) {
                    // The file name is the current time in milliseconds plus ".png", so each shot
                    // gets a fresh file in the public Pictures directory.
                    file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".png");

                    ImgUri = Uri.fromFile(file);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, ImgUri);

                    type = Type.CAMERA;
                    // The listener gets the Uri and File here because a camera given EXTRA_OUTPUT
                    // writes the picture to that file rather than returning it with the result.
                    if (listener != null) {
                        listener.getType(type);
                        listener.getImgUri(ImgUri, file);
                    }
                }

                // This also runs when storage is not mounted; the intent then has no output path,
                // type is left unchanged and the listener is not called.
                mActivity.startActivityForResult(intent, REQUEST_CODE_CAMERA);
                dismiss();
                break;
            case R.id.txt_photo:
                Intent intent_photo = new Intent(Intent.ACTION_PICK);
                intent_photo.setType("image/*");
                mActivity.startActivityForResult(intent_photo, REQUEST_CODE_PHOTO);

                // No Uri is passed for a gallery pick, since the picked image comes back in the
                // result of REQUEST_CODE_PHOTO.
                type = Type.PHOTO;
                if (listener != null) {
                    listener.getType(type);
                }

                dismiss();
                break;
            case R.id.txt_cancel:
                if (listener != null)
                    listener.cancel();
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Starts a square (1:1) crop of uri scaled to outputX by outputY. A camera shot is written back
     * over its own file as PNG; a gallery picture is left as it is and the crop comes back as data.
     * The result arrives under REQUEST_CODE.
     */
    public void onPhoto(Uri uri, int outputX, int outputY) {
        // Whether EXTRA_OUTPUT is added depends on type from the last click, so a crop started
        // before any choice (type null) gets no output path.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        if (type == Type.CAMERA) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }
        intent.putExtra("return-data", true);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        intent.putExtra("onFaceDetection", true);
        mActivity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * 检查设备是否存在SDCard的工具方法
     */
    public static boolean hasSDCard() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public interface onGetTypeClickListener {
        void getType(Type type);

        void getImgUri(Uri uri, File file);

        void cancel();
    }

    public enum Type {
        PHOTO, CAMERA
    }

    /**
     * Every close goes through this override: it starts the hide animation and, 300 ms later,
     * calls trueClose() through a Handler on the calling thread, so the panel animates out before
     * the window disappears.
     */
    @Override
    public void dismiss() {
        ctAnim.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.popu_hide_from_top));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                trueClose();
            }
        }, 300);
    }

    /**
     * Reaches PopupWindow.dismiss() directly, because calling dismiss() here would only start the
     * animation again.
     */
    private void trueClose() {
        super.dismiss();
    }
}
