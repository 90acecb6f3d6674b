/*
 * Describes one Linux process by pid from its /proc data. The first constructor reads the process
 * name, the cgroup set, a background flag and the uid. The getters split the name or read the
 * status and comm files on demand. A second constructor rebuilds an instance from a Parcel through
 * CREATOR.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import unnamed.ProcFiles.CgroupEntry;
import unnamed.ProcFiles.CgroupSet;
import unnamed.ProcFiles.ProcComm;
import unnamed.ProcFiles.ProcStatus;

public class ProcessInfo {
    public final String processName;
    public final int pid;
    private final CgroupSet cgroups;
    public boolean background;
    public int uid;
    public ProcessInfo(int pid) {
        this.pid = pid;
        this.processName = readProcessName(pid);
        this.cgroups = CgroupSet.forPid(pid);
        try {
            CgroupEntry cpuacct = cgroups.getSubsystem("cpuacct");
            CgroupEntry cpu = cgroups.getSubsystem("cpu");

            this.background = cpu.path.contains("bg_non_interactive");
            // For a cpuacct path such as /uid_10023/pid_4321, split gives "", "uid_10023", ..., so
            // index 1 yields uid 10023. Any failure in this block falls back to the uid from /proc
            // status.
            this.uid = Integer.parseInt(cpuacct.path.split("/")[1].replace("uid_",""));

        } catch (Throwable th) {
            ErrorLogger2.report(th);

            if(getProcStatus() != null)
                this.uid = getProcStatus().getUid();
        }
    }

    public String getPackageName() {
        try {
            // For "com.example.app:remote" this gives "com.example.app"; a null name throws and
            // yields "".
            return this.processName.split(":")[0];
        }catch (Throwable th) {
            return "";
        }
    }

    /**
     * Returns the part after the first colon with the colon kept, e.g. ":remote", or "" when there
     * is no colon.
     */
    public String getProcessSuffix() {
        try {
            if(this.processName.split(":").length> 1)
                return ":"+this.processName.split(":")[1];
            return "";
        }catch (Throwable th) {
            return "";
        }
    }

    public CgroupSet getCgroups() {
        return cgroups;
    }

    public static final Parcelable.Creator CREATOR = new ProcessInfoCreator();

    protected ProcessInfo(Parcel in) {
        this.processName = in.readString();
        this.pid = in.readInt();
        this.cgroups = in.readParcelable(CgroupSet.class.getClassLoader());
        // uid is not read from the parcel, so it stays 0.
        this.background = in.readByte() != 0;
    }

    static String readProcessName(int pid) {
        String procName  =null;

        try{
            procName = ProcFiles.readFile(String.format("/proc/%d/cmdline", pid)).trim();
            // An empty cmdline falls back to the comm name.
            if(TextUtils.isEmpty(procName)){
                procName = ProcComm.forPid(pid).getName();
            }
        }catch (Throwable th) {
            ErrorLogger2.report(th);
        }
        return procName;
    }

    public ProcStatus getProcStatus() {
        try {
            return ProcStatus.forPid(pid);
        } catch (Throwable th) {
            ErrorLogger2.report(th);
            return null;
        }
    }

    public ProcComm getProcComm() {
        try {
            return ProcComm.forPid(pid);
        } catch (Throwable th) {
            return null;
        }
    }
}
