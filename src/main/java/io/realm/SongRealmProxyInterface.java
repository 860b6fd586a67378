/*
 * Declares accessor pairs, named realmGet$ and realmSet$ followed by a field name, that a Song
 * proxy implements to read and write each stored field. The field types are String, long, int,
 * boolean and byte[], and each getter pairs with a setter of the same type.
 */
package io.realm;

public interface SongRealmProxyInterface {
    public String realmGet$uid();
    public void realmSet$uid(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$duration();
    public void realmSet$duration(String value);
    public String realmGet$artist();
    public void realmSet$artist(String value);
    public String realmGet$category();
    public void realmSet$category(String value);
    public String realmGet$image();
    public void realmSet$image(String value);
    public long realmGet$recentRecorded();
    public void realmSet$recentRecorded(long value);
    public int realmGet$countSing();
    public void realmSet$countSing(int value);
    public boolean realmGet$downloaded();
    public void realmSet$downloaded(boolean value);
    public long realmGet$recentDownloaded();
    public void realmSet$recentDownloaded(long value);
    public int realmGet$countDownload();
    public void realmSet$countDownload(int value);
    public byte[] realmGet$key();
    public void realmSet$key(byte[] value);
    public byte[] realmGet$iv();
    public void realmSet$iv(byte[] value);
    public boolean realmGet$recorded();
    public void realmSet$recorded(boolean value);
}
