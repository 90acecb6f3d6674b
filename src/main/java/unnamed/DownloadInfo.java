/*
 * Holds a download's byte count, expected size and optional MD5, and serializes itself into a
 * sidecar file named after the data file plus ".info", so an interrupted download can resume from
 * the saved offset.
 */
package unnamed;

import java.io.File;
import java.io.Serializable;

public class DownloadInfo implements Serializable {
    /**
     * A fixed serial ID keeps previously saved .info records readable across compatible class
     * changes.
     */
    private static final long serialVersionUID = -6130816328272636648L;

    /**
     * Bytes written to the data file so far; doDownload skips this many from the response and
     * seeks to it.
     */
    long downloaded;
    long totalSize;
    String path;
    String infoPath;
    String md5;

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public DownloadInfo(String path) {
        this.path = path;
        infoPath = path + ".info";
    }

    public DownloadInfo(String path, String md5) {
        this.path = path;
        infoPath = path + ".info";
        this.md5 = md5;
    }

    /**
     * Synchronized so saves of the same record do not interleave.
     */
    public synchronized void save() {
        StreamCloser.writeObject(this, infoPath);
    }

    public boolean deleteInfo() {
        File infoFile = new File(infoPath);
        return infoFile.delete();
    }

    public static String getInfoPath(String path) {
        return path + ".info";
    }
}
