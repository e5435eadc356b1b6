/*
 * Base screen that renders HTML text from the subclass's initContent inside a scroll view, with a
 * bottom container for extra views. initView looks up the text view and then sets the content, so
 * setContent works only after that lookup.
 */
package com.zennolia.jutang.base;

import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.zennolia.jutang.R;

public abstract class AbsRichTextActivity extends AbsBaseActivity {
    @Bind(R.id.sc)
    ScrollView sc;
    private TextView tv;

    @Bind(R.id.ct_bottom)
    LinearLayout ctBottom;

    @Override
    protected int layoutId() {
        return R.layout.activity_abs_rich_text;
    }

    @Override
    protected void initView() {
        tv = (TextView) findViewById(R.id.tv);
        setContent(initContent());
    }

    /**
     * 在底部容器中添加视图
     */
    protected void addBottom(View v) {
        // Views are appended in call order below the text, inside the ct_bottom container.
        ctBottom.addView(v);
    }

    protected void setPadding(int l, int t, int r, int b) {
        sc.setPadding(l, t, r, b);
    }

    protected void setContent(String content) {
        // The string is parsed as HTML, so tags in the content are shown as formatted text.
        tv.setText(Html.fromHtml(content));
    }

    @Override
    protected void afterCreated() {
        super.afterCreated();
    }

    protected abstract String initContent();
}
