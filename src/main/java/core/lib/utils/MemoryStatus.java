/*
 * Reports free space on the external storage volume in bytes, KB, MB or GB, and whether that
 * volume is mounted for reading and writing.
 */
package core.lib.utils;

import android.os.Environment;
import android.os.StatFs;

public class MemoryStatus {
   public static long getAvailableSpaceInBytes() {
      long availableSpace = 0;
      StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
      // Each factor is cast to long before multiplying: 1,000,000 blocks of 4096 bytes make
      // 4,096,000,000, past the int limit of 2,147,483,647.
      availableSpace = (long) stat.getAvailableBlocks() * (long) stat.getBlockSize();
      return availableSpace;
   }

   public static long getAvailableSpaceInKB() {
      final long SIZE_KB = 1024L;
      long availableSpace = getAvailableSpaceInBytes();
      return availableSpace / SIZE_KB;
   }

   public static long getAvailableSpaceInMB() {
      final long SIZE_KB = 1024L;
      final long SIZE_MB = SIZE_KB * SIZE_KB;
      long availableSpace = getAvailableSpaceInBytes();
      return availableSpace / SIZE_MB;
   }

   public static long getAvailableSpaceInGB() {
      final long SIZE_KB = 1024L;
      final long SIZE_MB = SIZE_KB * SIZE_KB;
      final long SIZE_GB = SIZE_MB * SIZE_KB;
      long availableSpace = getAvailableSpaceInBytes();
      // Integer division truncates, so 1,610,612,736 bytes reports 1 GB.
      return availableSpace / SIZE_GB;
   }

   public static boolean canWriteToSdCard(){
      boolean canWrite = false;
      // MEDIA_MOUNTED_READ_ONLY and every other state give false.
      if( Environment.getExternalStorageState().equals( Environment.MEDIA_MOUNTED )){
         canWrite = true;
      }
      return canWrite;
   }
}
