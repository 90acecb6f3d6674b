package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a process's files under /proc: cmdline, comm, status and cgroup.
 */
public final class ProcFiles {

    private ProcFiles() {
    }

    /** The whole file as text; NUL separators (cmdline) become spaces. */
    public static String readFile(String path) throws IOException {
        InputStream in = new FileInputStream(new File(path));
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8").replace('\0', ' ');
        } finally {
            in.close();
        }
    }

    /** One line of /proc/[pid]/cgroup: "id:subsystems:path". */
    public static final class CgroupEntry {
        public final int id;
        public final String subsystems;
        public final String path;

        CgroupEntry(String line) {
            String[] parts = line.split(":", 3);
            this.id = Integer.parseInt(parts[0]);
            this.subsystems = parts[1];
            this.path = parts[2];
        }
    }

    /** All lines of /proc/[pid]/cgroup. */
    public static final class CgroupSet implements Parcelable {
        public final String content;
        public final List<CgroupEntry> entries = new ArrayList<CgroupEntry>();

        CgroupSet(String content) {
            this.content = content;
            for (String line : content.split("\n")) {
                if (line.trim().length() > 0) {
                    entries.add(new CgroupEntry(line.trim()));
                }
            }
        }

        public static CgroupSet forPid(int pid) {
            try {
                return new CgroupSet(readFile(String.format("/proc/%d/cgroup", pid)));
            } catch (IOException e) {
                return new CgroupSet("");
            }
        }

        /** The entry whose subsystem list holds the name, or null. */
        public CgroupEntry getSubsystem(String name) {
            for (CgroupEntry entry : entries) {
                for (String s : entry.subsystems.split(",")) {
                    if (s.equals(name)) {
                        return entry;
                    }
                }
            }
            return null;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(content);
        }

        public static final Creator<CgroupSet> CREATOR = new Creator<CgroupSet>() {
            @Override
            public CgroupSet createFromParcel(Parcel source) {
                return new CgroupSet(source.readString());
            }

            @Override
            public CgroupSet[] newArray(int size) {
                return new CgroupSet[size];
            }
        };
    }

    /** /proc/[pid]/comm: the process's short name. */
    public static final class ProcComm {
        private final String name;

        ProcComm(String name) {
            this.name = name;
        }

        public static ProcComm forPid(int pid) throws IOException {
            return new ProcComm(readFile(String.format("/proc/%d/comm", pid)).trim());
        }

        public String getName() {
            return name;
        }
    }

    /** /proc/[pid]/status: the real uid from its "Uid:" line. */
    public static final class ProcStatus {
        private final String content;

        ProcStatus(String content) {
            this.content = content;
        }

        public static ProcStatus forPid(int pid) throws IOException {
            return new ProcStatus(readFile(String.format("/proc/%d/status", pid)));
        }

        public int getUid() {
            for (String line : content.split("\n")) {
                if (line.startsWith("Uid:")) {
                    return Integer.parseInt(line.substring(4).trim().split("\\s+")[0]);
                }
            }
            return -1;
        }
    }
}
