// Stand-in for cn.sharesdk.onekeyshare.OnekeyShare (ShareSDK one-key share): shares through the system chooser.
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

public class OnekeyShare {
    private String title;
    private String text;
    private String url;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    // The system chooser takes only a subject and a text: the site, title link and view to
    // share that ShareSDK's own panel uses have no place there.

    public void setSiteUrl(String siteUrl) {
    }

    public void setSite(String site) {
    }

    public void setTitleUrl(String titleUrl) {
    }

    public void setViewToShare(View view) {
    }

    /**
     * Opens the system share chooser with the title as subject and the text followed by the url.
     */
    public void show(Context context) {
        String body = text == null ? "" : text;
        if (!TextUtils.isEmpty(url) && !body.contains(url)) {
            body = body.length() == 0 ? url : body + "\n" + url;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, body);
        Intent chooser = Intent.createChooser(send, title);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
