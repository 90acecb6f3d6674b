/*
 * Parcel creator for ProcessInfo that builds instances and arrays, returning null instead of
 * throwing when construction fails.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

 final class ProcessInfoCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel in) {
        return this.createProcessInfo(in);
    }

    @Override
    public Object[] newArray(int size) {
        return this.newProcessInfoArray(size);
    }

    /**
     * Any error from the Parcel constructor is swallowed, so callers of createFromParcel may
     * receive null.
     */
    public ProcessInfo createProcessInfo(Parcel in) {
        try{
            return new ProcessInfo(in);
        }catch (Throwable th) {

        }
        return null;
    }

    public ProcessInfo[] newProcessInfoArray(int size) {
        try{
            return new ProcessInfo[size];
        }catch (Throwable th) {

        }
        return null;
    }
}
