/*
 * A reusable builder that shows a list of strings as a modal ListPopupWindow anchored under a
 * view. Calls to with(), setList() and addListener() store settings. Then show() builds a new
 * window from them each time and reports the tapped position to the listener before closing. The
 * context is held weakly, and show() returns null once it has been collected or if with() was
 * never called.
 */
package com.zennolia.jutang.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.ListPopupWindow;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.zennolia.jutang.R;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

public class PopupListMaker {

    public interface PopuplistListener {
        void click(int position);
    }

    private WeakReference<Context> wkContext;
    private List<String> list;
    private PopuplistListener lis;

    private ListPopupWindow listPopupWindow;

    public PopupListMaker with(Context context) {
        this.wkContext = new WeakReference<>(context);
        return this;
    }

    public PopupListMaker setList(String[] arr) {
        // Arrays.asList gives a fixed-size list view backed by the array, which the adapter only
        // reads.
        this.list = Arrays.asList(arr);
        return this;
    }

    public PopupListMaker setList(List arr) {
        this.list = arr;
        return this;
    }

    public PopupListMaker addListener(PopuplistListener listener) {
        this.lis = listener;
        return this;
    }

    public ListPopupWindow show(final View view) {
        if (wkContext != null && wkContext.get() != null) {
            listPopupWindow = new ListPopupWindow(wkContext.get());
            listPopupWindow.setAdapter(new ArrayAdapter<String>(wkContext.get(), android.R.layout.simple_list_item_1, list));
            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                    if (lis != null) {
                        lis.click(pos);
                    }
                    listPopupWindow.dismiss();
                }
            });
            listPopupWindow.setAnchorView(view);
            // The context given to with() must be an Activity; show() reads the screen width and
            // resources through it.
            Activity act = (Activity) wkContext.get();
            listPopupWindow.setHorizontalOffset((int) act.getResources().getDimension(R.dimen.offset_10));
            listPopupWindow.setVerticalOffset(0);
            // The width leaves one offset_10 margin on each side, matching the horizontal offset
            // above. For example, a 1080 px wide screen with offset_10 of 30 px gives a 1020 px
            // list starting 30 px to the right of the anchor.
            int width = (int) (act.getWindowManager().getDefaultDisplay().getWidth() - act.getResources().getDimension(R.dimen.offset_10) * 2);
            listPopupWindow.setWidth(width);
            listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // Modal, so a tap outside closes the list instead of reaching the views underneath.
            listPopupWindow.setModal(true);
            listPopupWindow.setDropDownGravity(Gravity.NO_GRAVITY);
            listPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
            listPopupWindow.show();

            return listPopupWindow;
        }
        return null;
    }

}
