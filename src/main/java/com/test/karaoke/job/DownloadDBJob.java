/*
 * Downloads a zipped song database from a URI into the public Downloads folder on a background
 * thread, then extracts it, decodes its data file and stores its contents through AppDAO and
 * SongDAO. startDownload builds a job from a DatabaseUrl and executes it. doInBackground streams
 * the bytes, reports progress to onProgressUpdate and hands off to mapDatabase, whose boolean
 * reaches the DownloadListener in onPostExecute. The archive path fixed in the constructor is the
 * one state shared between the download and extraction steps.
 */
package com.test.karaoke.job;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import com.google.firebase.crash.FirebaseCrash;
import com.test.karaoke.api.model.DatabaseUrl;
import com.test.karaoke.api.model.MapDatabase;
import com.test.karaoke.dao.AppDAO;
import com.test.karaoke.dao.SongDAO;
import com.test.karaoke.listener.DownloadListener;
import com.test.karaoke.utils.FirebaseAnalyticsUtil;

import core.lib.base.MyApplication;
import core.lib.utils.DebugUtil;
import core.lib.utils.MyBase64Utils;
import core.lib.utils.MyGoogleAnalytics;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;

public class DownloadDBJob extends AsyncTask<Void, Integer, Boolean> {
    private Context context = null;
    /**
     * Full path of the downloaded archive. doInBackground writes it, and mapDatabase opens it,
     * derives the password from its name and deletes it.
     */
    private String pathFileSongTmp = "";
    private String uri = null;
    private DownloadListener listener = null;

    public DownloadDBJob(Context context, String uri, DownloadListener listener) {
        this.context = context;
        this.uri = uri;
        this.listener = listener;
        // getBaseName drops both the directory part and the extension, so a URI ending in
        // /db/v3.zip gives v3. The archive is saved under that bare name, and two URIs with the
        // same base name write to the same file.
        String filename = FilenameUtils.getBaseName(uri);
        pathFileSongTmp = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS).toString()
                + File.separator + filename;
    }

    public static void startDownload(Context context, DatabaseUrl databaseUrl, DownloadListener listener) {
        DownloadDBJob downloadJob = new DownloadDBJob(context, databaseUrl.getUrl(), listener);

        // An AsyncTask instance runs only once, so every download goes through a fresh job created
        // here.
        downloadJob.execute();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        super.onProgressUpdate(progress);
        int total = progress[0];
        int byte_downloaded = progress[1];
        int percent = progress[2];
        // Only the percent, the third value passed to publishProgress, is logged.
        DebugUtil.logInfo(new Exception(),"progress : " + percent);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        if (result) {
            // Runs on the UI thread with doInBackground's result. listener must be non-null or
            // this call throws.
            listener.success();
        } else {
            listener.failed();
        }

    }

    @Override
    protected Boolean doInBackground(Void... voids) {
            InputStream input = null;
            OutputStream output = null;
            try {
                URL url = new URL(uri);

                // The analytics event is sent before the connection opens, so it is recorded even
                // when the download then fails.
                FirebaseAnalyticsUtil.logEvent(context, uri, DownloadDBJob.class.getName(), FirebaseAnalyticsUtil.CONTENT_TYPE.DownloadDB.toString());

                URLConnection connection = url.openConnection();
                connection.connect();

                // this will be useful so that you can show a typical 0-100%
                // progress bar
                int totalByte = connection.getContentLength();

                // download the file
                input = new BufferedInputStream(
                        connection.getInputStream(), 8192);
                output =
                        new FileOutputStream(pathFileSongTmp);

                byte data[] = new byte[2048];
                long byteDownloaded = 0;
                long preSize = 0;

                int count = 0;
                while ((count = input.read(data)) != -1) {
                    byteDownloaded += count;
                    // Without a content length (-1 or 0) there is no percent to give.
                    int percent = totalByte > 0 ? (int) (byteDownloaded * 100 / totalByte) : 0;
                    // Progress is published about every 20 KB rather than on every 2048-byte read.
                    // After 10 reads, 20480 > 20000 publishes and preSize becomes 20480. The next
                    // publish comes after 20 reads at 40960, which gives a percent of 4 for a
                    // 1,000,000-byte file.
                    if (byteDownloaded > preSize + 20000) {
                        publishProgress(totalByte, (int) byteDownloaded, percent);
                        preSize = byteDownloaded;
                    }
                    output.write(data, 0, count);
                }

                // The streams are closed before mapDatabase so the whole archive is on disk when
                // ZipFile opens it.
                output.flush();
                output.close();
                input.close();

                // mapDatabase handles ZipException and IOException itself and returns false on
                // them. Any other exception from it reaches the catch below and makes the result
                // false.
                return mapDatabase();

            } catch (Exception e) {
                // closeQuietly ignores null and already closed streams, so this cleanup holds
                // wherever the try stopped.
                IOUtils.closeQuietly(output);
                IOUtils.closeQuietly(input);
                // Error reporting has its own catch so a failure while reporting cannot escape the
                // task. The result stays false.
                try {
                    FirebaseCrash.report(e);
                    MyGoogleAnalytics.newInstance(context);
                    MyGoogleAnalytics.sendError(context, e);
                } catch (Exception e2) {
                }
            }
        return false;
    }

    /**
     * Extracts the archive into Downloads/<package name>/ and reads data.bin, which is Base64 text
     * holding MapDatabase JSON. It stores the last update, categories and songs, then deletes the
     * archive. Returns whether the database was loaded.
     */
    private boolean mapDatabase() {
        final File tmpFile = new File(pathFileSongTmp);
        long t1 = System.currentTimeMillis();
        String filename = tmpFile.getName();
        // The zip password is the Base64 encoding of the archive's file name, so it follows from
        // the URI's base name. It is only applied when the archive is encrypted.
        String pwd = MyBase64Utils.encode(filename);
        boolean mapped = false;
        DebugUtil.logInfo(new Exception(), tmpFile.getAbsolutePath());
        DebugUtil.logInfo(new Exception(), tmpFile.length());
        DebugUtil.logInfo(new Exception(), filename);
        // The trailing separator lets data.bin be appended directly below.
        String destination = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS).toString()
                + File.separator + context.getPackageName()+File.separator;

        try {
            ZipFile zipFile = new ZipFile(tmpFile);
            if (zipFile.isEncrypted()) {
                zipFile.setPassword(pwd);
            }
            // All entries are checked before anything is extracted. One bad entry throws
            // ZipException, which the handler below catches, so nothing is written and the method
            // returns false.
            checkEntries(zipFile, destination);
            zipFile.extractAll(destination);

            final String dataFile = destination + "data.bin";

            try {
                String json = FileUtils.readFileToString(new File(dataFile));
                json = MyBase64Utils.decode(json);
                MapDatabase db = MyApplication.gson.fromJson(json, MapDatabase.class);
                AppDAO.setLastUpdate(context, db.getLastUpdate());
                AppDAO.setCategories(context, db.getCategories());
                SongDAO dao = new SongDAO(context);
                dao.saveOrUpdateAll(db.getSongs());
                DebugUtil.logInfo(new Exception(),"count : "+ dao.count());
                // The DAO is closed on the success path only. An exception from saveOrUpdateAll or
                // count skips this and reaches doInBackground's catch.
                dao.close();
                com.test.karaoke.base.MyApplication.getCategories(context);
                DebugUtil.logInfo(new Exception(),db);
                long t2 = System.currentTimeMillis();
                DebugUtil.logInfo(new Exception(),(t2-t1));
                mapped = true;
            } catch (IOException e) {
                e.printStackTrace();
                try {
                    FirebaseCrash.report(e);
                    MyGoogleAnalytics.newInstance(context);
                    MyGoogleAnalytics.sendError(context, e);
                } catch (Exception e2) {
                }
            }
        } catch (ZipException e) {
            e.printStackTrace();
        }

        // Reached after success, after a ZipException and after an IOException. An unchecked
        // exception from parsing or the DAOs skips this cleanup.
        tmpFile.delete();
        new File(destination).delete();
        return mapped;
    }

    /**
     * Throws ZipException if any entry's canonical path resolves outside destination. For example,
     * an entry named ../x under /sdcard/Download/pkg/ resolves to /sdcard/Download/x and is
     * rejected.
     */
    private static void checkEntries(ZipFile zipFile, String destination) throws ZipException {
        try {
            String base = new File(destination).getCanonicalPath();
            // Comparing against base plus a separator keeps sibling folders out.
            // /sdcard/Download/pkg2/a starts with /sdcard/Download/pkg but not with
            // /sdcard/Download/pkg/.
            String basePrefix = base.endsWith(File.separator) ? base : base + File.separator;
            for (Object header : zipFile.getFileHeaders()) {
                String name = ((FileHeader) header).getFileName();
                String target = new File(destination, name).getCanonicalPath();
                if (!target.equals(base) && !target.startsWith(basePrefix)) {
                    throw new ZipException("Entry outside destination: " + name);
                }
            }
        } catch (IOException e) {
            // getCanonicalPath failures are rethrown as ZipException so mapDatabase's single
            // ZipException handler covers them.
            throw new ZipException(e.getMessage());
        }
    }
}
