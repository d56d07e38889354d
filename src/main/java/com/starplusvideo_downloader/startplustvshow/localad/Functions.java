/*
 * Shows a dialog built from the remote configuration entry, loading its image with Glide. A tap on
 * the image launches the configured link as a custom tab through hand-set intent extras, then
 * closes the dialog. A Handler closes it after a delay from the same entry in any case.
 */
package com.starplusvideo_downloader.startplustvshow.localad;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.obrelin.startplustvshow.R;
import com.obrelin.startplustvshow.localad.CustomTabsIntentHolder;
import com.obrelin.startplustvshow.localad.Star_Plus_Model;
import com.obrelin.startplustvshow.localad.Star_Plus_Splace_Activity;

public class Functions {

    /**
     * Shows the quiz popup of the remote configuration: its qureka_image_url, which opens
     * qureka_url as a custom tab when tapped. The popup closes by itself after set_colos_popup_sec
     * milliseconds.
     */
    public static void show(final Activity activity) {
        // Showing a Dialog over a finishing or destroyed activity fails at the window manager, so
        // nothing is built then.
        if (activity.isFinishing() || activity.isDestroyed()) return;
        // get(0) throws IndexOutOfBoundsException if the configuration list is empty, so the
        // splash must have filled it first.
        final Star_Plus_Model config = Star_Plus_Splace_Activity.video_downloader.get(0);
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.qureka_popup);
        ImageView qureka_image = dialog.findViewById(R.id.qureka_image);
        Glide.with(activity).load(config.qureka_image_url).into(qureka_image);
        qureka_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Bundle extras = new Bundle();
                // A SESSION extra, even a null binder, is what marks a VIEW intent as a custom-tab
                // request to the browser.
                extras.putBinder("android.support.customtabs.extra.SESSION", null);
                intent.putExtras(extras);
                intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ContextCompat.getColor(activity, R.color.colorPrimary));
                intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                CustomTabsIntentHolder customTabsIntentHolder = new CustomTabsIntentHolder(intent, null);
                customTabsIntentHolder.intent.setPackage("com.android.chrome");
                customTabsIntentHolder.intent.setData(Uri.parse(config.qureka_url));
                // With null options the activity starts with no extra animation or launch options.
                ContextCompat.startActivity(activity, customTabsIntentHolder.intent, customTabsIntentHolder.options);
                dialog.dismiss();
            }
        });
        dialog.show();
        // new Handler() binds to the calling thread's looper, so show must run on a thread that
        // has one, such as the main thread; if a tap already closed the dialog, this later dismiss
        // does nothing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, config.set_colos_popup_sec);
    }
}
