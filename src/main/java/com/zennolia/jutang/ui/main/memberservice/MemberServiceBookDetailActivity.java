/*
 * Shows a book detail screen: an image pager at the top, three collapsible sections, a list of
 * tasks whose check marks toggle on tap, and two audio players run by a bound MusicService.
 * afterCreated asks for storage permission, then starts and binds the service. When the connection
 * arrives, the two track paths are filled in and a status listener is registered. From then on,
 * play clicks load and start a track, and the service's playing, max and progress callbacks update
 * whichever player's icon and seek bar match the track now playing. musicService is null until
 * connected and after a disconnect, so click and checkbox handlers test it before use.
 */
package com.zennolia.jutang.ui.main.memberservice;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zennolia.jutang.R;
import com.zennolia.jutang.base.AbsBaseActivity;
import com.zennolia.jutang.bean.ItemBookDetailTasks;
import com.zennolia.jutang.service.MusicService;
import com.zennolia.jutang.widget.CircleImageView;
import com.zennolia.jutang.widget.Player.IMusicPlayer;

/**
 * Serves as the click listener for the three section headers and both play buttons; onClick tells
 * them apart by view id.
 */
public class MemberServiceBookDetailActivity extends AbsBaseActivity implements View.OnClickListener {
    private ViewPager vpTop;
    private PagerAdapter pagerAdapter;
    private RecyclerView rvListTasks;
    private RecyclerView.Adapter taskAdapter;
    /**
     * Request code passed to requestPermissions in afterCreated and matched again in
     * onRequestPermissionsResult.
     */
    private final int PERMISSION_CHECKER_WRITER_STORAGE = 1;
    private View ctP3Content;
    private View ctP4Content;
    private View ctP5Content;
    private ImageView ivP3Open;
    private ImageView ivP4Open;
    private ImageView ivP5Open;
    private NestedScrollView sc;
    private ImageView playP1;
    private ImageView playP2;
    /**
     * Keys are appended as the current size, so they run 0 to 4 and equal adapter positions;
     * onBindViewHolder and the row click rely on get(position) finding an entry.
     */
    private SparseArray<ItemBookDetailTasks> tasks = new SparseArray<>();
    /**
     * Pager pages keyed the same way, 0 to 2, so instantiateItem and destroyItem can look a page
     * up by its position.
     */
    private SparseArray<ImageView> vpData = new SparseArray<>();
    /**
     * Set in onServiceConnected and cleared in onServiceDisconnected; each use from a click or
     * checkbox handler is guarded by a null test.
     */
    private MusicService musicService;
    private AppCompatSeekBar progressP1;
    private AppCompatSeekBar progressP2;
    /**
     * Both paths stay null until the service connects; isPlaying is called with them to decide
     * which player's controls a click or status callback affects.
     */
    private String music1;
    private String music2;
    private Intent musicIntent;

    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The binder is cast to MusicService.MusicBinder, so the service must return that
            // binder type from its bind.
            musicService = ((MusicService.MusicBinder) iBinder).getService();
            music1 = Environment.getExternalStorageDirectory().getAbsolutePath() + "/mp3/faded.mp3";
            music2 = Environment.getExternalStorageDirectory().getAbsolutePath() + "/mp3/everything.mp3";
            // bindProgress dereferences musicService, so it has to run after the assignment above.
            bindProgress();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            musicService = null;
        }
    };

    @Override
    protected int layoutId() {
        return R.layout.activity_member_service_book_detail;
    }

    @Override
    protected void initView() {
        vpTop = (ViewPager) findViewById(R.id.vp_top);
        rvListTasks = (RecyclerView) findViewById(R.id.rv_list_p5);
        findViewById(R.id.ct_p3_open).setOnClickListener(this);
        findViewById(R.id.ct_p4_open).setOnClickListener(this);
        findViewById(R.id.ct_p5_open).setOnClickListener(this);
        ctP3Content = findViewById(R.id.ct_p3_content);
        ctP4Content = findViewById(R.id.ct_p4_content);
        ctP5Content = findViewById(R.id.ct_p5_content);
        ivP3Open = (ImageView) findViewById(R.id.iv_p3_open);
        ivP4Open = (ImageView) findViewById(R.id.iv_p4_open);
        ivP5Open = (ImageView) findViewById(R.id.iv_p5_open);
        sc = (NestedScrollView) findViewById(R.id.sc);
        playP1 = (ImageView) findViewById(R.id.p1_play);
        playP1.setOnClickListener(this);
        progressP1 = (AppCompatSeekBar) findViewById(R.id.progress1_p1);
        progressP2 = (AppCompatSeekBar) findViewById(R.id.p2_progress);
        // Both bars start disabled and are enabled only while their own track is shown as playing,
        // so the user cannot seek an idle player.
        progressP1.setEnabled(false);
        progressP2.setEnabled(false);
        CheckBox loopingP1 = (CheckBox) findViewById(R.id.looping_p1);
        // Both looping checkboxes call setLoop on the same service, so the box toggled last sets
        // the flag for whatever track is loaded.
        loopingP1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (musicService != null) {
                    musicService.setLoop(isChecked);
                }
            }
        });
        CheckBox loopingP2 = (CheckBox) findViewById(R.id.looping_p2);
        loopingP2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (musicService != null) {
                    musicService.setLoop(isChecked);
                }
            }
        });
        // Must come after progressP1 and progressP2 are looked up, since it sets listeners on
        // them.
        initSeekListener();
        playP2 = (ImageView) findViewById(R.id.p2_header_play);
        playP2.setOnClickListener(this);
        // Each initializer needs the view it uses (vpTop, rvListTasks) to be found first.
        initViewPager();
        initTaskList();
        commonToolBarStyle("图书详情");
        showCollectMenu(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the clicked view's tag, whatever the toolbar menu stored there.
                Toast.makeText(mActivity, "collect click res : " + view.getTag(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initViewPager() {
        pagerAdapter = new PagerAdapter() {
            @Override
            public Object instantiateItem(View container, int position) {
                ((ViewGroup) container).addView(vpData.get(position));
                return vpData.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(vpData.get(position));
            }

            @Override
            public int getCount() {
                return vpData.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        };
        // The adapter is set while vpData is still empty; notifyDataSetChanged after the appends
        // makes the pager see all three pages.
        vpTop.setAdapter(pagerAdapter);
        // Three pages that each use the same background image.
        vpData.append(vpData.size(), generateImageView(R.mipmap.bg_vp_book_detail));
        vpData.append(vpData.size(), generateImageView(R.mipmap.bg_vp_book_detail));
        vpData.append(vpData.size(), generateImageView(R.mipmap.bg_vp_book_detail));
        pagerAdapter.notifyDataSetChanged();
        vpTop.setCurrentItem(0);
    }

    private ImageView generateImageView(int resId) {
        ImageView retV = new ImageView(mActivity);
        int w = getWindowManager().getDefaultDisplay().getWidth();
        // Each page is as wide as the display.
        retV.setLayoutParams(new ViewGroup.LayoutParams(w, ViewGroup.LayoutParams.MATCH_PARENT));
        retV.setScaleType(ImageView.ScaleType.CENTER_CROP);
        retV.setImageDrawable(getResources().getDrawable(resId));
        return retV;
    }

    private void initTaskList() {
        rvListTasks.setLayoutManager(new LinearLayoutManager(mActivity));
        // Turning off the list's own nested scrolling lets the outer NestedScrollView scroll the
        // rows together with the rest of the page.
        rvListTasks.setNestedScrollingEnabled(false);
        taskAdapter = new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View retV = View.inflate(mActivity, R.layout.wrapper_book_detail_tasks, null);
                // Inflating with a null parent leaves no layout params.
                retV.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new VH_TASKS(retV);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((VH_TASKS) holder).ic.setImageDrawable(getResources().getDrawable(tasks.get(position).getResId()));
                ((VH_TASKS) holder).tvTitle.setText(tasks.get(position).getTitle());
                ((VH_TASKS) holder).tvContent.setText(tasks.get(position).getContent());
                ((VH_TASKS) holder).ivCheck.setImageDrawable(tasks.get(position).isChecked() ? getResources().getDrawable(R.mipmap.check_blue_arr_o) : getResources().getDrawable(R.mipmap.check_tran_arr_o));
            }

            @Override
            public int getItemCount() {
                return tasks.size();
            }

            class VH_TASKS extends RecyclerView.ViewHolder implements View.OnClickListener {

                CircleImageView ic;
                TextView tvTitle;
                TextView tvContent;
                ImageView ivCheck;

                public VH_TASKS(View itemView) {
                    super(itemView);
                    itemView.setOnClickListener(this);
                    ic = (CircleImageView) itemView.findViewById(R.id.iv_wrapper_book_detail_tasks);
                    tvTitle = (TextView) itemView.findViewById(R.id.tv_wrapper_book_detail_tasks_title);
                    tvContent = (TextView) itemView.findViewById(R.id.tv_wrapper_book_detail_tasks_content);
                    ivCheck = (ImageView) itemView.findViewById(R.id.iv_wrapper_book_detail_tasks_check);
                }

                @Override
                public void onClick(View v) {
                    // Flips the tapped task's flag; for example, tapping the first row turns its
                    // initial true into false. notifyDataSetChanged then rebinds every row so the
                    // icon follows.
                    boolean wasChecked = tasks.get(getAdapterPosition()).isChecked();
                    tasks.get(getAdapterPosition()).setChecked(!wasChecked);
                    taskAdapter.notifyDataSetChanged();
                    // Called with the same position after the flag is flipped and the list
                    // redrawn.
                    taskClick(getAdapterPosition());
                }
            }
        };
        rvListTasks.setAdapter(taskAdapter);
        // Only the first task starts checked; the other four start unchecked.
        ItemBookDetailTasks task1 = new ItemBookDetailTasks(R.mipmap.ic_book_detail_task_1, "录音任务", "任务1", true);
        ItemBookDetailTasks task2 = new ItemBookDetailTasks(R.mipmap.ic_book_detail_task_2, "游戏任务", "任务2", false);
        ItemBookDetailTasks task3 = new ItemBookDetailTasks(R.mipmap.ic_book_detail_task_3, "语言学习任务", "任务3", false);
        ItemBookDetailTasks task4 = new ItemBookDetailTasks(R.mipmap.ic_book_detail_task_4, "睡前故事录音", "任务4", false);
        ItemBookDetailTasks task5 = new ItemBookDetailTasks(R.mipmap.ic_book_detail_task_5, "手工剪纸任务", "任务5", false);
        tasks.append(tasks.size(), task1);
        tasks.append(tasks.size(), task2);
        tasks.append(tasks.size(), task3);
        tasks.append(tasks.size(), task4);
        tasks.append(tasks.size(), task5);
        taskAdapter.notifyDataSetChanged();
    }

    private void taskClick(int adapterPosition) {

    }

    @Override
    protected void afterCreated() {
        // PERMISSION_CHECKER_WRITER_STORAGE must match the case handled in
        // onRequestPermissionsResult. The service is started whatever the permission outcome.
        if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // The request is asynchronous; its outcome arrives in onRequestPermissionsResult,
            // while the code below continues at once.
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_CHECKER_WRITER_STORAGE);
        }
        musicIntent = new Intent(mActivity, MusicService.class);
        // Starting the service before binding means it keeps running after unbindService in
        // onDestroy; binding is what delivers the binder to connection.
        startService(musicIntent);
        bindService(musicIntent, connection, BIND_AUTO_CREATE);
    }

    @Override
    public void onClick(View view) {
        // Both animations are loaded fresh on each click, and their duration is fixed at 500 ms
        // here, overriding the resource's value.
        Animation at1 = AnimationUtils.loadAnimation(mActivity, R.anim.slide_up_into_top);
        at1.setDuration(500);
        Animation at2 = AnimationUtils.loadAnimation(mActivity, R.anim.slide_down_from_top);
        at2.setDuration(500);
        switch (view.getId()) {
            case R.id.ct_p3_open:
                // Collapsing: the arrow turns down and the slide-up animation starts; visibility
                // is set to GONE only after the 500 ms the animation runs, so the section stays
                // drawn while it slides.
                if (ctP3Content.getVisibility() == View.VISIBLE) {
                    ivP3Open.setImageDrawable(getResources().getDrawable(R.mipmap.down_o_arr));
                    ctP3Content.startAnimation(at1);
                    animHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ctP3Content.setVisibility(View.GONE);
                        }
                    }, 500);
                } else {
                    ivP3Open.setImageDrawable(getResources().getDrawable(R.mipmap.up_o_arr));
                    // Expanding sets VISIBLE before starting the animation, since an animation on
                    // a GONE view would not be seen.
                    ctP3Content.setVisibility(View.VISIBLE);
                    ctP3Content.startAnimation(at2);
                }
                break;
            case R.id.ct_p4_open:
                if (ctP4Content.getVisibility() == View.VISIBLE) {
                    ivP4Open.setImageDrawable(getResources().getDrawable(R.mipmap.down_o_arr));
                    ctP4Content.startAnimation(at1);
                    // Unlike the first section, this one and the third are hidden right after
                    // their animation starts, without waiting.
                    ctP4Content.setVisibility(View.GONE);
                } else {
                    ivP4Open.setImageDrawable(getResources().getDrawable(R.mipmap.up_o_arr));
                    ctP4Content.setVisibility(View.VISIBLE);
                    ctP4Content.startAnimation(at2);
                }
                break;
            case R.id.ct_p5_open:
                if (ctP5Content.getVisibility() == View.VISIBLE) {
                    ivP5Open.setImageDrawable(getResources().getDrawable(R.mipmap.down_o_arr));
                    ctP5Content.startAnimation(at1);
                    ctP5Content.setVisibility(View.GONE);
                } else {
                    // Runs 50 ms later, after this click handler returns and the newly visible
                    // section can take part in layout. It then scrolls down by 1000 dp turned into
                    // pixels, e.g. 2000 px at a density of 2.0.
                    animHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            sc.smoothScrollBy(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1000, getResources().getDisplayMetrics()));
                        }
                    }, 50);
                    ivP5Open.setImageDrawable(getResources().getDrawable(R.mipmap.up_o_arr));
                    ctP5Content.setVisibility(View.VISIBLE);
                    ctP5Content.startAnimation(at2);
                }
                break;
            case R.id.p1_play:
                if (musicService != null) {
                    // If music1 is playing, this pauses it. Otherwise music1 is loaded with
                    // resetMusic and started, and the second player is shown as stopped with its
                    // bar disabled, so the screen never shows both as playing.
                    if (musicService.isPlaying(music1)) {
                        playP1.setImageDrawable(getResources().getDrawable(R.mipmap.ic_rect_blue_play));
                        progressP1.setEnabled(false);
                        musicService.pause();
                    } else {
                        playP1.setImageDrawable(getResources().getDrawable(R.mipmap.ic_rect_blue_pause));
                        progressP1.setEnabled(true);
                        playP2.setImageDrawable(getResources().getDrawable(R.mipmap.ic_trans_play));
                        progressP2.setEnabled(false);
                        musicService.resetMusic(music1);
                        musicService.play();
                    }
                }
                break;
            case R.id.p2_header_play:
                if (musicService != null) {
                    // Mirror of the first player: pause music2 if it is the track playing,
                    // otherwise load and start it and show the first player as stopped.
                    if (musicService.isPlaying(music2)) {
                        playP2.setImageDrawable(getResources().getDrawable(R.mipmap.ic_trans_play));
                        progressP2.setEnabled(false);
                        musicService.pause();
                    } else {
                        playP2.setImageDrawable(getResources().getDrawable(R.mipmap.ic_trans_stop));
                        progressP2.setEnabled(true);
                        playP1.setImageDrawable(getResources().getDrawable(R.mipmap.ic_rect_blue_play));
                        progressP1.setEnabled(false);
                        musicService.resetMusic(music2);
                        musicService.play();
                    }
                }
                break;
        }
    }

    // The seek bar's tag is true while the user drags it, so only user moves seek the player.
    private void initSeekListener() {
        progressP1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (musicService != null) {
                    // The tag is null before the first touch and false after a drag ends. Progress
                    // set by the service's progress callback therefore does not seek back into the
                    // player.
                    boolean fromUser = progressP1.getTag() != null && (boolean) progressP1.getTag();
                    if (fromUser) {
                        // i is on the scale set by setMax from the service's max callback.
                        musicService.seekTo(i);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                progressP1.setTag(true);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                progressP1.setTag(false);
            }
        });
        progressP2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (musicService != null) {
                    boolean fromUser = progressP2.getTag() != null && (boolean) progressP2.getTag();
                    if (fromUser) {
                        musicService.seekTo(i);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                progressP2.setTag(true);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                progressP2.setTag(false);
            }
        });
    }

    private void bindProgress() {
        // The callbacks do not test musicService for null: the listener is only registered once it
        // is set, and onDestroy clears it.
        musicService.setPlayerStatusListener(new IMusicPlayer.MusicStatusListener() {
            @Override
            public void playing() {
                // Each player is checked separately, so only the one whose path the service
                // reports as playing is updated; if neither matches, nothing changes.
                if (musicService.isPlaying(music1)) {
                    playP1.setImageDrawable(getResources().getDrawable(R.mipmap.ic_rect_blue_pause));
                    progressP1.setEnabled(true);
                }
                if (musicService.isPlaying(music2)) {
                    playP2.setImageDrawable(getResources().getDrawable(R.mipmap.ic_trans_stop));
                    progressP2.setEnabled(true);
                }
            }

            @Override
            public void max(int max) {
                // For example, max(180) while music1 plays sets only progressP1's max to 180 and
                // leaves progressP2 as it was.
                if (musicService.isPlaying(music1)) {
                    progressP1.setMax(max);
                }
                if (musicService.isPlaying(music2)) {
                    progressP2.setMax(max);
                }
            }

            @Override
            public void progress(int progress) {
                // Progress goes to the bar of the track now playing, which keeps the two bars
                // apart even though they share one listener.
                if (musicService.isPlaying(music1)) {
                    progressP1.setProgress(progress);
                }
                if (musicService.isPlaying(music2)) {
                    progressP2.setProgress(progress);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The binding and this screen's status listener are released here; the started service is
        // not stopped.
        if (musicService != null) {
            // Clearing the listener stops service callbacks from touching this screen's views once
            // it is destroyed.
            musicService.setPlayerStatusListener(null);
        }
        // Pairs with the bindService call in afterCreated.
        unbindService(connection);
    }

    /**
     * Posts the delayed collapse and scroll runnables from onClick; being static, one instance is
     * shared by every instance of this screen.
     */
    private static Handler animHandler = new Handler() {
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_CHECKER_WRITER_STORAGE:
                // An empty grantResults array is treated the same as a denial; either way only a
                // toast is shown, and the service started in afterCreated keeps running.
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(mActivity, "无音乐播放权限", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }
}
