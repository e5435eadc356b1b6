/*
 * Shows the signed-in user's profile screen, with a grid of shortcuts to other screens and a
 * header of points, name and avatar. After creation it reads the user id and asks the presenter
 * for the record, which comes back through getMyRecordSuccess. Tapping the avatar checks the
 * camera and storage permissions and requests them if needed, then shows a popup whose callbacks
 * store the chosen source type, image Uri and file. onActivityResult routes the camera, album and
 * crop results. A cropped bitmap is shown at once and uploaded as a base64 PNG data URI from a
 * background task.
 */
package com.zennolia.jutang.ui.personal.main;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jaydenxiao.common.security.Base64;
import com.zennolia.jutang.R;
import com.zennolia.jutang.adapter.PersonalAdapter;
import com.zennolia.jutang.app.AppConstant;
import com.zennolia.jutang.base.AbsBaseActivity;
import com.zennolia.jutang.bean.bo.TmpUserInfo;
import com.zennolia.jutang.ui.common.h5.H5Opener;
import com.zennolia.jutang.ui.personal.AddressActivity;
import com.zennolia.jutang.ui.personal.BabyActivity;
import com.zennolia.jutang.ui.personal.OrderActivity;
import com.zennolia.jutang.ui.personal.SettingActivity;
import com.zennolia.jutang.ui.personal.collect.CollectActivity;
import com.zennolia.jutang.ui.personal.main.contract.PersonalContract;
import com.zennolia.jutang.ui.personal.main.model.PersonalModelImpl;
import com.zennolia.jutang.ui.personal.main.presenter.PersonalPresenterImpl;
import com.zennolia.jutang.ui.personal.message.MyMessageActivity;
import com.zennolia.jutang.ui.personal.myevent.MyEventActivity;
import com.zennolia.jutang.ui.personal.recordhistory.HistoryActivity;
import com.zennolia.jutang.utils.UserHelper;
import com.zennolia.jutang.widget.MyPopupWindow;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class PersonalActivity extends AbsBaseActivity<PersonalPresenterImpl, PersonalModelImpl> implements View.OnClickListener, PopupWindow.OnDismissListener, PersonalContract.View {

	/**
	 * Reused for every navigation Intent, so it holds only the one started last.
	 */
	Intent intent;

	/**
	 * Filled by PersonalActivity$$ViewBinder; ivHead uses R.id.imageView, so it is the same view
	 * as the imageView field found in initView.
	 */
	@Bind(R.id.tv_record)
	TextView tvRecord;
	@Bind(R.id.imageView)
	ImageView ivHead;
	@Bind(R.id.tv_name)
	TextView tvName;

	private GridView gv;
	private LinearLayout rl_title;
	private ImageView iv_change;
	private ImageView iv_message;
	private ImageView imageView;
    /**
     * Created in initView with this activity as its listener; it is shown from onClick or doNext
     * and also receives images in onActivityResult.
     */
    private MyPopupWindow myPopupWindow;
    /**
     * The source chosen in the popup, set through getType; onActivityResult reads it to tell an
     * album crop from a camera crop.
     */
    private MyPopupWindow.Type type;

	/**
	 * Set in afterCreated and left at 0 if reading the user fails; it is sent with the record
	 * request and with every avatar upload.
	 */
	private int userId;
	private TmpUserInfo recordBo;


	@Override
	protected int layoutId() {
		return R.layout.activity_personal;
	}

	@Override
	protected void initPresenter() {
		// Wires this view and the model into the presenter; getMyRecord and upLoadHead depend on
		// this.
		mPresenter.setVM(this, mModel);
	}

	private void initData() {
		gv.setAdapter(new PersonalAdapter(this));
	}

	@Override
	protected void initView() {
		// The popup is built here, before any click can reach onClick, which shows it.
		myPopupWindow = new MyPopupWindow(this, this);
		myPopupWindow.setOnDismissListener(this);

		gv = (GridView) findViewById(R.id.gv);
		rl_title = (LinearLayout) findViewById(R.id.rl_title);
		rl_title.setOnClickListener(this);
		iv_change = (ImageView) findViewById(R.id.iv_change);
		iv_change.setOnClickListener(this);
		imageView = (ImageView) findViewById(R.id.imageView);
		imageView.setOnClickListener(this);
		iv_message = (ImageView) findViewById(R.id.iv_message);
		iv_message.setOnClickListener(this);
		// ivHead is the same view as imageView, so this sets the same listener again; taps arrive
		// in onClick under R.id.imageView.
		ivHead.setOnClickListener(this);

        initGV();

		commonToolBarStyle("个人中心");
	}

    private void initGV() {
        // Each grid position maps to a fixed destination, so reordering PersonalAdapter's items
        // changes where each cell leads; positions past 8 do nothing.
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        intent = new Intent(PersonalActivity.this, MyEventActivity.class);
                        startActivity(intent);
                        break;
                    case 1:
                        // Reads the user again instead of using the userId field; if that fails,
                        // the stack trace is printed and the tap does nothing.
                        try {
                            int userId = UserHelper.getUser(mActivity).getUserId();
                            H5Opener.open(mActivity, "BABY_INFO", "userId", String.valueOf(userId));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 2:
                        intent = new Intent(PersonalActivity.this, BabyActivity.class);
                        startActivity(intent);
                        break;
                    case 3:
                        intent = new Intent(PersonalActivity.this, AddressActivity.class);
                        startActivity(intent);
                        break;
                    case 4:
                        intent = new Intent(PersonalActivity.this, OrderActivity.class);
                        startActivity(intent);
                        break;
                    case 5:
                        intent = new Intent(PersonalActivity.this, CollectActivity.class);
                        startActivity(intent);
                        break;
                    case 6:
                        intent = new Intent(PersonalActivity.this, HistoryActivity.class);
                        startActivity(intent);
                        break;
                    case 7:
                        intent = new Intent(PersonalActivity.this, MyMessageActivity.class);
                        startActivity(intent);
                        break;
                    case 8:
                        intent = new Intent(PersonalActivity.this, SettingActivity.class);
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
	protected void afterCreated() {
		// The grid adapter is set before the user lookup, so the grid works even when the lookup
		// throws and the record load is skipped.
		initData();
		try {
			userId = UserHelper.getUser(mActivity).getUserId();
			loadRecord();
		} catch (Exception e) {
			e.printStackTrace();
			ToastUitl.showShort("用户信息异常，请重新先登录");
		}
	}

	private void loadRecord() {
		try {
			// The record comes back asynchronously through getMyRecordSuccess.
			mPresenter.getMyRecord(userId);
		} catch (Exception e) {
			e.printStackTrace();
			showErrorTip("用户信息异常，请重新登陆");
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_change:

				try {
					int userId = UserHelper.getUser(mActivity).getUserId();
					H5Opener.open(mActivity, "PERSONAL_INFO", "userId", String.valueOf(userId));
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case R.id.imageView:
				// If any of the three permissions is missing, all three are requested together and
				// the flow continues in doNext; otherwise the popup opens at once.
				if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(
								this,
								new String[]{Manifest.permission.CAMERA,
										Manifest.permission.WRITE_EXTERNAL_STORAGE,
										Manifest.permission.READ_EXTERNAL_STORAGE
								},
								AppConstant.PERMISSION_REQUEST.REQUEST_PER_CHOOSER);
				}
				else if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
					myPopupWindow.showPopupWindow(findViewById(R.id.set_act_parent));
				}

				// Registered on every avatar tap, including the permission path, so the listener
				// is in place before the user picks a source from a popup that doNext may show
				// later.
				myPopupWindow.setOnGetTypeClickListener(new MyPopupWindow.onGetTypeClickListener() {
					@Override
					public void getType(MyPopupWindow.Type type) {
						PersonalActivity.this.type = type;
					}

					@Override
					public void getImgUri(Uri ImgUri, File file) {
						// The camera path needs both values: ImgUri goes to onPhoto after the
						// shot, and file is decoded after cropping.
						PersonalActivity.this.ImgUri = ImgUri;
						PersonalActivity.this.file = file;
					}

					@Override
					public void cancel() {

					}
				});
				break;

			case R.id.iv_message:
				intent = new Intent(this, MyMessageActivity.class);
				startActivity(intent);
				break;
		}
	}

	@Override
	public void onBackPressed() {
		// finish runs first, then the slide animation replaces the default exit transition.
		finish();
		overridePendingTransition(R.anim.slide_in_from_right,
				R.anim.slide_out_to_left);
	}

	@Override
	protected void naviClick() {
		onBackPressed();
	}

	@Override
	public void getMyRecordSuccess(TmpUserInfo tmp) {
		// Kept in recordBo; the points value is turned into text with String.valueOf before
		// display.
		recordBo = tmp;
		tvRecord.setText(String.valueOf(recordBo.getIntegrationnum()));
		tvName.setText(recordBo.getUsername());
		ImageLoaderUtils.display(mActivity, ivHead, recordBo.getPic());
	}

	@Override
	public void uploadPicSuccess() {

	}

	@Override
	public void onDismiss() {
		// Restores full window opacity whenever the popup closes, whatever closed it.
		WindowManager.LayoutParams attributes = getWindow().getAttributes();
		attributes.alpha = 1f;
		getWindow().setAttributes(attributes);
	}

    /**
     * 对Activity返回结果的处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The popup's request codes mark the camera shot written to ImgUri, the album pick and
        // the crop. Cancelled results are ignored. These codes are separate from the permission
        // request code.
        if (resultCode == RESULT_OK) {
            if (requestCode == MyPopupWindow.REQUEST_CODE_CAMERA) {
                //判断是否有SD存储卡
                if (MyPopupWindow.hasSDCard()) {
                    // The shot was written to ImgUri, which goes to onPhoto with the values 300
                    // and 300.
                    myPopupWindow.onPhoto(ImgUri, 300, 300);
                } else {
                    ToastUitl.showShort("未找到存储卡，无法存储照片!");
                }
            }
            //相册
            else if (requestCode == MyPopupWindow.REQUEST_CODE_PHOTO) {
                // A null Intent carries no picked image, so nothing happens.
                if (data != null) {
                    Uri uri = data.getData();
                    myPopupWindow.onPhoto(uri, 300, 300);
                }
            }
            //裁剪
            else if (requestCode == MyPopupWindow.REQUEST_CODE) {
                // The crop result is read according to the saved source type. The album path takes
                // the bitmap from the "data" extra, and the camera path decodes the cropped image
                // from file. If type is neither, the result is dropped.
                if (type == MyPopupWindow.Type.PHOTO) {
                    if (data != null) {
                        Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                        if (bitmap != null) {
                            ivHead.setImageBitmap(bitmap);
                            uploadPic(bitmap);
                        }
                    }
                }
                else if (type == MyPopupWindow.Type.CAMERA) {
                    // The file is decoded twice, giving one Bitmap for display and a separate one
                    // for the upload.
                    ivHead.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
                    uploadPic(BitmapFactory.decodeFile(file.getPath()));
                    Log.i("myInfo", file.getPath());
                }
            }
        }
    }

    private void uploadPic( final Bitmap bitmap) {
        // PNG compression and base64 encoding run in doInBackground, off the main thread;
        // onPostExecute runs on the main thread and passes the data URI to the presenter.
        new AsyncTask<Object, Object, String>() {

            @Override
            protected String doInBackground(Object... params) {
                // Builds a data URI: the fixed prefix followed by the base64 text of the PNG
                // bytes.
                return "data:image/png;base64," + bitMapToString(bitmap);
            }

            @Override
            protected void onPostExecute(String base64) {
                super.onPostExecute(base64);
                mPresenter.upLoadHead(userId, base64);
            }
        }.execute();
    }


    //运行时权限
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        doNext(requestCode, grantResults);
    }

    private void doNext(int requestCode, int[] grantResults) {
        // Only the chooser request code is handled; an empty grantResults, as when the request is
        // interrupted, falls through to the toast.
        if (requestCode == AppConstant.PERMISSION_REQUEST.REQUEST_PER_CHOOSER) {
            // grantResults[0] answers CAMERA, the first permission in the request built in
            // onClick.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                myPopupWindow.showPopupWindow(findViewById(R.id.set_act_parent));
            } else {
                ToastUitl.showShort("请在应用管理中心打开\"相机\"权限!");
            }
        }
    }

    private Uri ImgUri;
    private File file;


    /**
     * Compresses to PNG, which is lossless, so the quality argument 100 has no effect; the
     * resulting bytes are then base64-encoded into a String.
     */
    public String bitMapToString(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] b = baos.toByteArray();
        return new String(Base64.encode(b));
    }
}
