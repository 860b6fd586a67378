/*
 * A Realm-persisted song record keyed by uid, with an indexed category and non-null title, artist
 * and image. Field access goes through the realmGet$/realmSet$ methods of SongRealmProxyInterface,
 * which here read and write the fields directly. setSong merges in another song's data and getSong
 * makes a separate copy. The remaining methods derive local file paths from the title or uid under
 * MyApplication's directories, and check or delete those files.
 */
package com.test.karaoke.api.model;

import com.test.karaoke.base.MyApplication;

import core.lib.utils.Encrypter;

import io.realm.RealmObject;
import io.realm.SongRealmProxyInterface;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.annotations.Required;

import java.io.File;

@RealmClass
public class Song extends RealmObject implements SongRealmProxyInterface {
    /**
     * As the primary key, uid cannot be shared by two stored songs.
     */
    @PrimaryKey
    @Required
    private String uid;
    @Required
    private String title;
    @Required
    private String artist;
    private String duration;
    /**
     * On a new Song the counts default to 0 and the flags to false.
     */
    private int countSing;
    private int countDownload;
    @Index
    private String category;
    @Required
    private String image;
    private byte[] key;
    private byte[] iv;
    private boolean downloaded;
    private boolean recorded;
    private long recentDownloaded;
    private long recentRecorded;

    public String getUid() {
        return realmGet$uid();
    }

    public void setUid(String uid) {
        realmSet$uid(uid);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public String getArtist() {
        return realmGet$artist();
    }

    public void setArtist(String artist) {
        realmSet$artist(artist);
    }

    public String getDuration() {
        return realmGet$duration();
    }

    public void setDuration(String duration) {
        realmSet$duration(duration);
    }

    public int getCountSing() {
        return realmGet$countSing();
    }

    public void setCountSing(int countSing) {
        realmSet$countSing(countSing);
    }

    public int getCountDownload() {
        return realmGet$countDownload();
    }

    public void setCountDownload(int countDownload) {
        realmSet$countDownload(countDownload);
    }

    public String getCategory() {
        return realmGet$category();
    }

    public void setCategory(String category) {
        realmSet$category(category);
    }

    public String getImage() {
        return realmGet$image();
    }

    public void setImage(String image) {
        realmSet$image(image);
    }

    public byte[] getKey() {
        return realmGet$key();
    }

    public void setKey(byte[] key) {
        realmSet$key(key);
    }

    public byte[] getIv() {
        return realmGet$iv();
    }

    public void setIv(byte[] iv) {
        realmSet$iv(iv);
    }

    public boolean isDownloaded() {
        return realmGet$downloaded();
    }

    public void setDownloaded(boolean downloaded) {
        realmSet$downloaded(downloaded);
    }

    public boolean isRecorded() {
        return realmGet$recorded();
    }

    public void setRecorded(boolean recorded) {
        realmSet$recorded(recorded);
    }

    public long getRecentDownloaded() {
        return realmGet$recentDownloaded();
    }

    public void setRecentDownloaded(long recentDownloaded) {
        realmSet$recentDownloaded(recentDownloaded);
    }

    public long getRecentRecorded() {
        return realmGet$recentRecorded();
    }

    public void setRecentRecorded(long recentRecorded) {
        realmSet$recentRecorded(recentRecorded);
    }

    /**
     * Copies the eight descriptive fields from song into this object and returns this for
     * chaining. key, iv, the downloaded and recorded flags and both recent timestamps are left
     * untouched, so merging another song's metadata keeps this object's download and recording
     * state and its key.
     */
    public Song setSong(Song song) {
        this.setUid(song.getUid());
        this.setArtist(song.getArtist());
        this.setCategory(song.getCategory());
        this.setCountDownload(song.getCountDownload());
        this.setCountSing(song.getCountSing());
        this.setDuration(song.getDuration());
        this.setImage(song.getImage());
        this.setTitle(song.getTitle());
        return this;
    }

    /**
     * Builds a new Song with all fourteen fields copied, so the result is a separate object;
     * because it is created with new, it is not attached to any Realm.
     */
    public Song getSong() {
        Song song = new Song();
        song.setTitle(this.getTitle());
        song.setImage(this.getImage());
        song.setDuration(this.getDuration());
        song.setArtist(this.getArtist());
        song.setCategory(this.getCategory());
        song.setCountDownload(this.getCountDownload());
        song.setCountSing(this.getCountSing());
        song.setUid(this.getUid());
        song.setKey(this.getKey());
        song.setIv(this.getIv());
        song.setDownloaded(this.isDownloaded());
        song.setRecorded(this.isRecorded());
        song.setRecentDownloaded(this.getRecentDownloaded());
        song.setRecentRecorded(this.getRecentRecorded());
        return song;
    }

    /**
     * Pairs the stored key and iv into an Encrypter.KeyEncrypt, making a new one on each call.
     */
    public Encrypter.KeyEncrypt getKeyEncrypt() {
        return new Encrypter.KeyEncrypt(this.getKey(), this.getIv());
    }

    /**
     * The recording path is pathMyRecording plus the title with no separator. Two songs with the
     * same title therefore share one recording file, unlike the uid-based download paths.
     */
    public String getPathMyRecordedSong() {
        return MyApplication.pathMyRecording + this.getTitle();
    }

    /**
     * The image path is the same base plus the _jpg suffix: the title Hello gives pathMyRecording
     * followed by Hello_jpg.
     */
    public String getPathMyImageSong() {
        return MyApplication.pathMyRecording + this.getTitle() + Configure.EXTENSION_RECORDED_IMAGE;
    }

    /**
     * The download paths use the uid: pathTmp plus uid for the temporary copy and pathRootData
     * plus uid for the main one.
     */
    public String getPathTmpFromSDCard() {
        return MyApplication.pathTmp + this.getUid();
    }

    public String getPathFromSDCard() {
        return MyApplication.pathRootData + this.getUid();
    }

    /**
     * File.delete returns false both when the file is missing and when deletion fails, so a false
     * result does not tell the two apart.
     */
    public boolean deleteTmpFileFromSDCard() {
        File fileToDelete = new File(this.getPathTmpFromSDCard());
        return fileToDelete.delete();
    }

    public boolean deleteFileFromSDCard() {
        File fileToDelete = new File(this.getPathFromSDCard());
        return fileToDelete.delete();
    }

    /**
     * The image file is removed first and its result is ignored, so the return value reflects only
     * the recording file.
     */
    public boolean deleteRecordedSong() {
        File imageFile = new File(this.getPathMyImageSong());
        imageFile.delete();

        File fileToDelete = new File(this.getPathMyRecordedSong());
        return fileToDelete.delete();
    }

    /**
     * Serialises this object with the shared Gson instance from core.lib.base.MyApplication, which
     * is a different class from the com.test.karaoke.base.MyApplication used for paths.
     */
    public String toJson() {
        return core.lib.base.MyApplication.gson.toJson(this);
    }

    /**
     * Checks the uid-based file under pathRootData without looking at the downloaded flag, so the
     * two can disagree.
     */
    public boolean isDownloadedFileExist() {
        File f = new File(this.getPathFromSDCard());
        return f.exists();
    }

    /**
     * Looks only for the recording file, not its _jpg image.
     */
    public boolean isRecordedFileExist() {
        File f = new File(this.getPathMyRecordedSong());
        return f.exists();
    }

    // Realm proxy accessors
    @Override
    public String realmGet$artist() {
        return artist;
    }

    @Override
    public String realmGet$category() {
        return category;
    }

    @Override
    public int realmGet$countDownload() {
        return countDownload;
    }

    @Override
    public int realmGet$countSing() {
        return countSing;
    }

    @Override
    public boolean realmGet$downloaded() {
        return downloaded;
    }

    @Override
    public String realmGet$duration() {
        return duration;
    }

    @Override
    public String realmGet$image() {
        return image;
    }

    @Override
    public byte[] realmGet$iv() {
        return iv;
    }

    @Override
    public byte[] realmGet$key() {
        return key;
    }

    @Override
    public long realmGet$recentDownloaded() {
        return recentDownloaded;
    }

    @Override
    public long realmGet$recentRecorded() {
        return recentRecorded;
    }

    @Override
    public boolean realmGet$recorded() {
        return recorded;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public String realmGet$uid() {
        return uid;
    }

    @Override
    public void realmSet$artist(String artist) {
        this.artist = artist;
    }

    @Override
    public void realmSet$category(String category) {
        this.category = category;
    }

    @Override
    public void realmSet$countDownload(int countDownload) {
        this.countDownload = countDownload;
    }

    @Override
    public void realmSet$countSing(int countSing) {
        this.countSing = countSing;
    }

    @Override
    public void realmSet$downloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    @Override
    public void realmSet$duration(String duration) {
        this.duration = duration;
    }

    @Override
    public void realmSet$image(String image) {
        this.image = image;
    }

    @Override
    public void realmSet$iv(byte[] iv) {
        this.iv = iv;
    }

    @Override
    public void realmSet$key(byte[] key) {
        this.key = key;
    }

    @Override
    public void realmSet$recentDownloaded(long recentDownloaded) {
        this.recentDownloaded = recentDownloaded;
    }

    @Override
    public void realmSet$recentRecorded(long recentRecorded) {
        this.recentRecorded = recentRecorded;
    }

    @Override
    public void realmSet$recorded(boolean recorded) {
        this.recorded = recorded;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$uid(String uid) {
        this.uid = uid;
    }
}
