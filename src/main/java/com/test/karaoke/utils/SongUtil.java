/*
 * Song helpers: a confirm dialog that marks a song as not recorded, saves it and deletes its
 * recording; reading an audio file's length as "mm:ss" or as seconds; and drawing a shareable
 * cover image. The cover takes the stored background, draws the song name, the user name, the app
 * name, the website and the launcher logo, then writes the result to a temporary file.
 */
package com.test.karaoke.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.test.karaoke.api.model.Cover;
import com.test.karaoke.api.model.Song;
import com.test.karaoke.dao.AppDAO;
import com.test.karaoke.dao.SongDAO;
import com.test.karaoke.ui.MainActivity;

import core.lib.base.MyApplication;
import core.lib.utils.BitmapManager;
import core.lib.utils.DebugUtil;
import core.lib.utils.MaterialDialogUtil;
import core.lib.utils.MediaStoreUtils;
import core.lib.widget.KitKatToast;

import obrivex.mobi.R;

public class SongUtil {

    public static void showDialogAskDeleteSong(final Activity context, final Song song) {
        MaterialDialogUtil.getMaterialDialog(context)
                .title(core.lib.R.string.delete)
                .content(R.string.askDeleteSong)
                .iconRes(R.mipmap.ic_menu_delete)
                .positiveText(R.string.ok)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The song's own getSong result is what gets updated and saved.
                        Song obj = song.getSong();
                        // The flag is saved before the recording is deleted, so the stored song
                        // stops counting as recorded even when the deletion has nothing to remove.
                        obj.setRecorded(false);
                        SongDAO dao = new SongDAO(context);
                        dao.saveOrUpdate(obj);
                        dao.close();
                        obj.deleteRecordedSong();
                        KitKatToast.makeText(context, R.string.msgSongHasBeenDeleted, Toast.LENGTH_SHORT).show();
                        // Outside MainActivity the calling screen is closed after the delete.
                        if (!(context instanceof MainActivity)) {
                            context.finish();
                        }
                    }
                })
                .show();
    }


    /**
     * Get the duration of an audio
     *
     * @param pathAudio : path of the audio file
     * @return (09:50) Minute : Second
     */
    public static String getAudioDuration(String pathAudio) {
        String durationText = "";
        MediaMetadataRetriever metaRetriever = null;
        try {
            String duration;
            long dur;
            String sec;
            String min;
            metaRetriever = new MediaMetadataRetriever();
            metaRetriever.setDataSource(pathAudio);
            // Duration metadata is in milliseconds; if it is missing, parseLong throws and the
            // catch returns "".
            duration = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            dur = Long.parseLong(duration);
            // Example: 590000 ms gives sec = (590000 % 60000) / 1000 = 50 and min = 590000 / 60000
            // = 9, shown as "09:50".
            sec = String.valueOf((dur % 60000) / 1000);
            min = String.valueOf(dur / 60000);

            if (sec.length() == 1)
                sec = "0" + sec;
            // Only single digits are padded; 100 minutes or more prints all digits, e.g. "125:07".
            if (min.length() == 1)
                min = "0" + min;
            durationText = min + ":" + sec;
        } catch (Exception ex) {
            // Any failure, such as a bad path or unreadable file, yields an empty string, which
            // callers treat as unknown.
            durationText = "";
        } finally {
            try {
                // Releases the retriever on every path; an error during release is ignored so the
                // result is still returned.
                if (metaRetriever != null) metaRetriever.release();
            } catch (Exception ignored) {
            }
        }
        return durationText;
    }


    public static int getAudioDurationSecond(String pathAudio) {
        int second = 0;
        String duration = getAudioDuration(pathAudio);

        // An empty string means the duration could not be read, so 0 is returned. Example: "09:50"
        // gives 9 * 60 + 50 = 590.
        if (!duration.isEmpty()) {
            int minute = Integer.parseInt(duration.split(":")[0]);
            int s = Integer.parseInt(duration.split(":")[1]);
            second = minute * 60 + s;
        }
        return second;
    }

    public static boolean createImageCover(Context context, String songName, String username, String appName, String website) {
        // currentThreadTimeMillis measures this thread's CPU time, so the logged duration is not
        // wall-clock time.
        long t1 = SystemClock.currentThreadTimeMillis();
        Cover cover = AppDAO.getCover(context);
        // The user name is upper-cased and prefixed with the localized "by" string and a space.
        username = context.getString(core.lib.R.string.by) + " " + username.toUpperCase();

        DebugUtil.logInfo(new Exception(), songName);

        // The bitmap must be mutable so the Canvas below can draw onto it.
        Bitmap bitmapBackground = BitmapManager.convertToMutable(BitmapManager.getBitmapFromFile(AppDAO.getCover(context).getPathLocal()));
        //Tạo 2 paint để vẽ chữ
        Paint paintSongName = new Paint();
        paintSongName.setStyle(Paint.Style.FILL);
        paintSongName.setColor(Color.WHITE);
        paintSongName.setTypeface(MyApplication.fontNotoNormal);
        // Text sizes are given in dp and turned into pixels, so text scales with screen density.
        paintSongName.setTextSize(convertToPixels(context, 16));

        Paint paintTexts = new Paint();
        paintTexts.setStyle(Paint.Style.FILL);
        paintTexts.setColor(Color.WHITE);
        paintTexts.setTypeface(MyApplication.fontNotoNormal);
        paintTexts.setTextSize(convertToPixels(context, 14));

        // The padding is in raw pixels, not dp, so the margins do not scale with density.
        int padding = 60;
        int Xpos = padding;
        int Ypos = padding;
        Canvas canvas = new Canvas(bitmapBackground);

        Bitmap logo = BitmapManager.getBitmapFromDrawable(context, R.mipmap.ic_launcher);

        //Xác định vị trí của dòng chữ app name
        Rect boundAppName = new Rect();
        Rect boundWebsite = new Rect();
        paintTexts.getTextBounds(appName, 0, appName.length(), boundAppName);
        paintTexts.getTextBounds(website, 0, website.length(), boundWebsite);


        //Vẽ tên ứng dụng
        canvas.drawText(appName, canvas.getWidth() - boundAppName.width() - 30, logo.getHeight() + boundAppName.height() + padding, paintTexts);
        // Right-aligned 20 px from the edge; the baseline sits one text-height above the bottom
        // edge.
        canvas.drawText(website, canvas.getWidth() - boundWebsite.width() - 20, canvas.getHeight() - boundWebsite.height(), paintTexts);

        //Vẽ tên bài hát
        if (cover.getColorTitle() != 0)
            paintSongName.setColor(cover.getColorTitle());
        // drawText places the baseline at y, so the song name's baseline is 60 px from the top.
        canvas.drawText(songName, Xpos, Ypos, paintSongName);

        //Vẽ người sáng tác
        if (cover.getColorUsername() != 0)
            paintSongName.setColor(cover.getColorUsername());
        // Baseline 60 px above the bottom, at the same left margin as the title.
        canvas.drawText(username, Xpos, canvas.getHeight() - Ypos, paintSongName);

        //Vẽ logo
        canvas.drawBitmap(logo, canvas.getWidth() - logo.getWidth() - padding, Ypos, null);

        //Lưu hình.
        BitmapManager.saveBitmapToFile(bitmapBackground, com.test.karaoke.base.MyApplication.fileTmpImageCover, MediaStoreUtils.QUALITY_GALLERY_90);
        long t2 = SystemClock.currentThreadTimeMillis();
        DebugUtil.logDebug(new Exception(), "Duration : " + (t2 - t1));
        // Always returns true; no step here reports failure through the result.
        return true;
    }

    private static int convertToPixels(Context context, int nDP) {
        final float conversionScale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 16 dp at density 2.75 gives
        // 44.0 + 0.5 = 44.5, so 44.
        return (int) ((nDP * conversionScale) + 0.5f);
    }
}
