/*
 * Shows a full-screen About dialog built from a layout resource. The shorter Execute overloads
 * fill in default arguments and all pass through to the five-argument version, which does the
 * work. That version inflates the layout, fills in the app version, and wires three views: the web
 * text opens a browser, the email text opens a mail app, and the close button dismisses the
 * dialog. The layout has to supply the views it looks up, because each one is used without a null
 * check.
 */
package com.taldavik.arcstandard;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mhm.arbstandard.ArbSystem;

public class ArcAbout {

    public void Execute(final Activity activity) {
        Execute(activity, "", "", true);
    }

    public void Execute(final Activity activity, String prepared) {
        Execute(activity, prepared, "", true);
    }

    public void Execute(final Activity activity, String prepared, String add, boolean isAuthor) {
        // Uses the library's own arg_about layout when the caller gives none.
        Execute(activity, prepared, add, isAuthor, R.layout.arg_about);
    }

    public void Execute(final Activity activity,
                        String prepared,
                        String add,
                        boolean isAuthor,
                        int layoutID) {


        // The device-default light fullscreen theme makes the dialog cover the whole screen rather
        // than float as a box.
        final Dialog dialog = new Dialog(activity,
                android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);

        // The layout must contain textVersion, textWeb, textEmail and buttonClose; a missing id
        // makes the matching findViewById return null, and the next call on it throws.
        dialog.setContentView(layoutID);
        dialog.setTitle("About");
        dialog.setCanceledOnTouchOutside(true);


        TextView textVersion = dialog.findViewById(R.id.textVersion);
        // The version name is read from the running package, so the dialog needs no hard-coded
        // version.
        textVersion.setText("Version: " + ArbSystem.getVersionName(activity));


        final TextView textWeb = dialog.findViewById(R.id.textWeb);
        textWeb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent =
                        new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://" + textWeb.getText().toString() + "/"));
                activity.startActivity(myIntent);
            }
        });

        final TextView textMail = dialog.findViewById(R.id.textEmail);
        textMail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mail address comes from the shown text at click time, so changing the text
                // in the layout changes the recipient.
                Intent myIntent =
                        new Intent(Intent.ACTION_VIEW,
                                Uri.parse("mailto:" + textMail.getText().toString()));
                activity.startActivity(myIntent);
            }
        });

        Button buttonClose = dialog.findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The click listeners are attached before show, so they work from the first frame.
        dialog.show();
    }
}
