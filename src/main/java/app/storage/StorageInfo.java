/*
 * Reports free space on the device's data partition and primary external storage from cached
 * StatFs objects, shared through one lazily created instance. Each query first sets up the
 * directories and stats once under a lock. It then refreshes the stats if more than two minutes of
 * uptime have passed since the last refresh, and multiplies block size by available blocks. A stat
 * that cannot be obtained stays null, and callers see it as zero available bytes.
 */
package app.storage;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;

import com.facebook.common.internal.Throwables;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class StorageInfo {

    private static final long REFRESH_INTERVAL_MILLIS = TimeUnit.MINUTES.toMillis(2L);
    private static StorageInfo instance;
    private volatile StatFs internalStat = null;
    private volatile File internalDir;
    private volatile StatFs externalStat = null;
    private volatile File externalDir;
    /**
     * Volatile so that a thread taking the unlocked first check in ensureInitialized and seeing
     * true also sees the directories and stats written before it.
     */
    private volatile boolean initialized = false;
    private long lastRefreshTime;
    private final Lock lock = new ReentrantLock();

    protected StorageInfo() {
    }

    protected static StatFs createStatFs(String path) {
        return new StatFs(path);
    }

    private void ensureInitialized() {
        if (!initialized) {
            lock.lock();
            try {
                if (!initialized) {
                    internalDir = Environment.getDataDirectory();
                    externalDir = Environment.getExternalStorageDirectory();
                    refresh();
                    initialized = true;
                }
            } finally {
                lock.unlock();
            }
        }
    }

    public static synchronized StorageInfo getInstance() {
        if (instance == null) {
            instance = new StorageInfo();
        }
        return instance;
    }

    @SuppressLint("DeprecatedMethod")
    public long getAvailableBytes(StorageType storageType) {
        ensureInitialized();
        refreshIfStale();
        StatFs statFs = storageType == StorageType.INTERNAL ? internalStat : externalStat;
        if (statFs != null) {
            // Older releases use the int getters. Casting the block size to long first makes the
            // product long, so 4096-byte blocks times 1,000,000 blocks gives 4,096,000,000 without
            // int overflow.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ? statFs.getBlockSizeLong()
                    * statFs.getAvailableBlocksLong()
                    : (long) statFs.getBlockSize() * statFs.getAvailableBlocks();
        }
        return 0L;
    }

    // Returns false when the available space is unknown or below requiredBytes.
    public boolean hasEnoughSpace(StorageType type, long requiredBytes) {
        ensureInitialized();
        long available = getAvailableBytes(type);
        return available > 0L && available >= requiredBytes;
    }

    private void refreshIfStale() {
        // With tryLock, a caller that finds the lock held skips the refresh and reads the current
        // stats without waiting.
        if (lock.tryLock()) {
            try {
                if (SystemClock.uptimeMillis() - lastRefreshTime > REFRESH_INTERVAL_MILLIS) {
                    refresh();
                }
            } finally {
                lock.unlock();
            }
        }
    }

    private void refresh() {
        internalStat = statOrRestat(internalStat, internalDir);
        externalStat = statOrRestat(externalStat, externalDir);
        lastRefreshTime = SystemClock.uptimeMillis();
    }

    private StatFs statOrRestat(StatFs statFs, File path) {
        StatFs result = null;
        // A null or missing path yields null even when a stat was cached, so a directory that
        // disappears reports 0 bytes afterwards.
        if (path != null && path.exists()) {
            try {
                if (statFs == null) {
                    result = createStatFs(path.getAbsolutePath());
                } else {
                    statFs.restat(path.getAbsolutePath());
                    result = statFs;
                }
            } catch (IllegalArgumentException ignored) {
                // Ignore
            } catch (Throwable t) {
                throw Throwables.propagate(t);
            }
        }
        return result;
    }

    public enum StorageType {
        INTERNAL,
        EXTERNAL
    }
}
