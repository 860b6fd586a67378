/*
 * Text and video shares build an ACTION_SEND intent and wrap it in a chooser started from the
 * given context; mail is handed to SharedIntent.
 */
package core.lib.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Share intents; each opens the system chooser, except the mail that goes to Gmail when present.
 */
public class ShareApp {

    public static void shareToGMail(Context context, String email, String subject, String content) {
        // SharedIntent.sendGmail takes the address last, after subject and content.
        SharedIntent.sendGmail(context, subject, content, email);
    }

    /**
     * Shares a text, with title as the subject and the chooser's title.
     */
    public static void shareAppTo(Context context, String title, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The chooser is shown even when the user has set a default app for text.
        context.startActivity(Intent.createChooser(intent, title));
    }

    /**
     * Shares the video file at path, with its title and the website as text.
     */
    public static void shareVideo(Context context, String title, String website, String path) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/mp4");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        // E.g. title "My song" and website "example.com" give "My song - example.com".
        intent.putExtra(Intent.EXTRA_TEXT, title + " - " + website);
        context.startActivity(Intent.createChooser(intent, title));
    }
}
