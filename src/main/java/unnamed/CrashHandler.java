/*
 * Installs itself as the process-wide uncaught-exception handler. On a crash it shows a toast,
 * gathers the app version and android.os.Build fields into the shared deviceInfo map, writes that
 * map plus the stack trace chain to a log file, then kills the process. getInstance must be
 * followed by init(context) before any crash, because handleException uses the stored context. The
 * handler that was installed before is kept, and it receives the throwable only when
 * handleException returns false, which happens just for a null throwable.
 */
package unnamed;

public class CrashHandler
        implements java.lang.Thread.UncaughtExceptionHandler {
    public static final java.lang.String TAG = "JIAOGEFEIJI";
    /**
     * volatile lets the double-checked lock in getInstance publish a fully constructed instance to
     * other threads.
     */
    private static volatile CrashHandler instance = null;
    private java.lang.Thread.UncaughtExceptionHandler defaultHandler;
    private android.content.Context appContext;
    private java.util.Map<java.lang.String, java.lang.String> deviceInfo = new java.util.HashMap<java.lang.String, java.lang.String>();

    private java.text.DateFormat dateFormat = new java.text.SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        if (instance == null) {
            synchronized (CrashHandler.class) {
                if (instance == null) {
                    instance = new CrashHandler();
                }
            }
        }
        return instance;
    }

    public void init(android.content.Context context) {
        appContext = context;
        // Read before the replacement below; swapping the two lines would save this instance as
        // its own fallback.
        defaultHandler = java.lang.Thread.getDefaultUncaughtExceptionHandler();
        java.lang.Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public void uncaughtException(java.lang.Thread thread, java.lang.Throwable throwable) {
        // With a null throwable and a saved handler the crash is passed on; every other case ends
        // the process here, including a null throwable with no saved handler.
        if (!handleException(throwable) && defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        } else {
            try {
                // Leaves the toast thread about two seconds to show its message before the process
                // is killed.
                java.lang.Thread.sleep(2000);
            } catch (java.lang.InterruptedException e) {
                e.printStackTrace();
            }
            android.os.Process.killProcess(android.os.Process.myPid());
            java.lang.System.exit(1);
        }
    }

    private boolean handleException(java.lang.Throwable ex) {
        if (ex == null) {
            return false;
        }
        // Toast needs a Looper on the thread that shows it, so this new thread prepares one and
        // then blocks in loop() until the process dies.
        new java.lang.Thread() {
            public void run() {
                android.os.Looper.prepare();
                android.widget.Toast.makeText(appContext, "很抱歉，软件出现错误，请重启软件！", android.widget.Toast.LENGTH_LONG).show();
                android.os.Looper.loop();
            }
        }.start();

        // Device info must be in the map before the next two steps, since both format the map's
        // entries into their text.
        collectDeviceInfo(appContext);

        collectCrashInfo(ex);

        saveCrashInfoToFile(ex);

        return true;
    }

    public void collectDeviceInfo(android.content.Context ctx) {
        try {
            android.content.pm.PackageManager pm = ctx.getPackageManager();
            android.content.pm.PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), android.content.pm.PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                // A missing versionName is stored as the text "null", so the map never holds a
                // null value.
                java.lang.String versionName = pi.versionName == null ? "null" : pi.versionName;
                java.lang.String versionCode = pi.versionCode + "";
                deviceInfo.put("versionName", versionName);
                deviceInfo.put("versionCode", versionCode);
            }
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Each declared static field of android.os.Build is read reflectively and stored under its
        // field name; a field whose value is null makes toString throw, which the catch prints
        // before moving on to the next field.
        java.lang.reflect.Field[] fields = android.os.Build.class.getDeclaredFields();
        for (java.lang.reflect.Field field : fields) {
            try {
                field.setAccessible(true);
                deviceInfo.put(field.getName(), field.get(null).toString());
            } catch (java.lang.Exception e) {
                e.printStackTrace();
            }
        }
    }

    private java.lang.String saveCrashInfoToFile(java.lang.Throwable ex) {
        java.lang.StringBuffer sb = new java.lang.StringBuffer();
        for (java.util.Map.Entry<java.lang.String, java.lang.String> entry : deviceInfo.entrySet()) {
            java.lang.String key = entry.getKey();
            java.lang.String value = entry.getValue();
            sb.append(key + "=" + value + "\n");
        }

        java.io.Writer writer = new java.io.StringWriter();
        java.io.PrintWriter pw = new java.io.PrintWriter(writer);
        ex.printStackTrace(pw);
        java.lang.Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(pw);
            cause = cause.getCause();
        }
        pw.close();
        java.lang.String result = writer.toString();
        sb.append(result);

        try {
            // The name joins the formatted local time with the epoch millis, as
            // crash-<time>-<millis>.log, so two crashes within the same second still get different
            // files.
            long timestamp = java.lang.System.currentTimeMillis();
            java.lang.String time = dateFormat.format(new java.util.Date());
            java.lang.String fileName = "crash-" + time + "-" + timestamp + ".log";
            // The write is skipped unless external storage is mounted, yet the file name is still
            // returned in that case; null comes back only when writing threw.
            if (android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
                java.io.FileOutputStream fos = new java.io.FileOutputStream(FileUtil.getLogFile(fileName));
                fos.write(sb.toString().getBytes());
                fos.close();
            }
            return fileName;
        } catch (java.lang.Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public void collectCrashInfo(java.lang.Throwable ex) {
        java.lang.StringBuffer sb = new java.lang.StringBuffer();
        for (java.util.Map.Entry<java.lang.String, java.lang.String> entry : deviceInfo.entrySet()) {
            java.lang.String key = entry.getKey();
            java.lang.String value = entry.getValue();
            sb.append(key + "=" + value + "\n");
        }

        java.io.Writer writer = new java.io.StringWriter();
        java.io.PrintWriter pw = new java.io.PrintWriter(writer);
        ex.printStackTrace(pw);

        java.lang.Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(pw);
            cause = cause.getCause();
        }
        pw.close();
        java.lang.String result = writer.toString();
        sb.append(result);
    }
}
