/*
 * Shows an image-source popup below a view and carries the choice through to a cropped result. The
 * popup reports the chosen type and, for the camera, an image Uri and file; these are kept here
 * and passed to the single ChooserListener. The hosting activity must feed its results back: the
 * OK methods test request and result codes, cutPhoto hands a picked or captured image to the popup
 * for cropping, and cutPhotoData delivers the final result by type.
 */
package com.zennolia.jutang.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.zennolia.jutang.app.AppConstant;
import com.zennolia.jutang.widget.MyPopupWindow;

import java.io.File;

/**
 * 下拉popwindow封装类
 */
public class Chooser implements PopupWindow.OnDismissListener {
    private Activity mActivity;
    private MyPopupWindow myPopupWindow;
    /**
     * Only one listener is held; addChooserListener replaces any earlier one, and while it is null
     * the events are dropped.
     */
    private ChooserListener chooserListener;
    /**
     * Stays null until the popup reports a type, and cutPhotoData does nothing while it is null.
     */
    private MyPopupWindow.Type type;
    private Uri ImgUri;
    private File file;

    public Chooser(Activity tmp) {
        mActivity = tmp;
        myPopupWindow = new MyPopupWindow(mActivity, mActivity);
        myPopupWindow.setOnDismissListener(this);
        myPopupWindow.setOnGetTypeClickListener(new MyPopupWindow.onGetTypeClickListener() {
            @Override
            public void getType(MyPopupWindow.Type type) {
                Chooser.this.type = type;
                if (chooserListener != null) {
                    chooserListener.getType(type);
                }
            }

            @Override
            public void getImgUri(Uri ImgUri, File file) {
                Chooser.this.ImgUri = ImgUri;
                Chooser.this.file = file;
                if (chooserListener != null) {
                    chooserListener.getImgUri(ImgUri, file);
                }
            }

            @Override
            public void cancel() {
                if (chooserListener != null) {
                    chooserListener.cancel();
                }
            }
        });
    }

    public void openChooser(View belowView) {
        // If any of the three permissions is missing, the popup is not shown; the caller has to
        // call openChooser again once permission is granted.
        if (needPermission()) {
            requestPermission();
        } else {
            myPopupWindow.showPopupWindow(belowView);
        }
    }

    public void addChooserListener(ChooserListener tmpListener) {
        chooserListener = tmpListener;
    }

    public interface ChooserListener {
        void getImgUri(Uri ImgUri, File file);

        void cancel();

        void getType(MyPopupWindow.Type type);

        void getCutPhotoResult(Bitmap photo);

        void getCutPhotoResult(File file);
    }

    public void cutPhoto(Intent data, int x, int y) {
        if (data != null) {
            // A null result Intent is ignored.
            myPopupWindow.onPhoto(data.getData(), x, y);
        }
    }

    /**
     * Uses the Uri saved from the last getImgUri callback, so it only has an image to crop after a
     * camera choice has been reported; otherwise a null Uri is passed.
     */
    public void cutPhoto(int x, int y) {
        myPopupWindow.onPhoto(ImgUri, x, y);
    }

    /**
     * 检查权限
     *
     * @return 若缺少任一权限返回true，否则返回false
     */
    private boolean needPermission() {
        return ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) != PackageManager
                .PERMISSION_GRANTED || ContextCompat.checkSelfPermission(mActivity, Manifest
                .permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(mActivity, Manifest.permission
                        .READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 请求权限
     */
    private void requestPermission() {
        // REQUEST_PER_CHOOSER is 1, the same number cameraOK checks. Permission results and
        // activity results arrive through different callbacks.
        ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission
                .READ_EXTERNAL_STORAGE}, AppConstant.PERMISSION_REQUEST.REQUEST_PER_CHOOSER);
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams params = mActivity.getWindow().getAttributes();
        // Sets the activity window back to fully opaque when the popup closes, whatever alpha was
        // set while it was open.
        params.alpha = 1.0f;
        mActivity.getWindow().setAttributes(params);
    }

    public boolean cameraOK(int requestCode, int resultCode) {
        return (resultCode == Activity.RESULT_OK && requestCode == MyPopupWindow.REQUEST_CODE_CAMERA);
    }

    public boolean choosePhotoOK(int requestCode, int resultCode) {
        return (resultCode == Activity.RESULT_OK && requestCode == MyPopupWindow.REQUEST_CODE_PHOTO);
    }

    public boolean cutPhotoOK(int requestCode, int resultCode) {
        return (resultCode == Activity.RESULT_OK && requestCode == MyPopupWindow.REQUEST_CODE);
    }

    public void cutPhotoData(Intent data) {
        if (type == MyPopupWindow.Type.PHOTO) {
            if (data != null) {
                // A PHOTO crop returns the image as the Bitmap in the "data" extra; a missing
                // bitmap produces no callback.
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                if (bitmap != null) {
                    if (chooserListener != null) {
                        chooserListener.getCutPhotoResult(bitmap);
                    }
                }
            }
        } else {
            // A CAMERA crop reports the file saved from getImgUri, which must have run first
            // because its path is logged before the callback.
            if (type == MyPopupWindow.Type.CAMERA) {
                Log.i("myInfo", file.getPath());
                if (chooserListener != null) {
                    chooserListener.getCutPhotoResult(file);
                }
            }
        }
    }
}
